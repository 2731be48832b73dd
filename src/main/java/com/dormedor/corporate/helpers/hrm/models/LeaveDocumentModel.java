/*
 * Holds one attachment of a leave request, decoded by Gson from keys such as "AttachmentUrl" and
 * "DocumentType". Every String getter turns null into "", so callers can use the values without
 * null checks.
 */
package com.dormedor.corporate.helpers.hrm.models;

import com.google.gson.annotations.SerializedName;

public class LeaveDocumentModel {
    @SerializedName("DocumentID")
    private int documentID;
    @SerializedName("LeaveID")
    private int leaveID;
    /**
     * The JSON key "AttachmentUrl" feeds documentUrl. If the key and this annotation stop
     * matching, nothing fails; getDocumentUrl() simply returns "".
     */
    @SerializedName("AttachmentUrl")
    private String documentUrl;
    /**
     * This field has no SerializedName, so Gson reads it from a "documentName" key. The
     * five-argument constructor never sets it, so getDocumentName() returns "" until the setter
     * runs.
     */
    private String documentName;
    @SerializedName("DocumentType")
    private String documentType;
    @SerializedName("DeletedDate")
    private String deletedDate;

    public LeaveDocumentModel() {
    }

    public LeaveDocumentModel(int documentID, int leaveID, String documentUrl, String documentType, String deletedDate) {
        this.documentID = documentID;
        this.leaveID = leaveID;
        this.documentUrl = documentUrl;
        this.documentType = documentType;
        this.deletedDate = deletedDate;
    }

    public String getDeletedDate() {
        return deletedDate != null ? deletedDate : "";
    }

    public int getDocumentID() {
        return documentID;
    }

    public String getDocumentName() {
        return documentName != null ? documentName : "";
    }

    public String getDocumentType() {
        return documentType != null ? documentType : "";
    }

    public String getDocumentUrl() {
        return documentUrl != null ? documentUrl : "";
    }

    public int getLeaveID() {
        return leaveID;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setDocumentID(int documentID) {
        this.documentID = documentID;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public void setLeaveID(int leaveID) {
        this.leaveID = leaveID;
    }
}
