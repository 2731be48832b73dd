/*
 * Describes one document linked to a leave type and a document type, read from JSON, plus local
 * fields that track the file a user picks for it and whether it has been uploaded. Gson reads the
 * annotated fields from their capitalised keys and skips transient fields, so the picked Uri and
 * File exist only in memory. String getters fall back to empty strings.
 */
package com.dormedor.corporate.helpers.hrm.models;

import android.net.Uri;

import com.dormedor.corporate.helpers.chat.models.MessageFileModel;

import java.io.File;

import com.google.gson.annotations.SerializedName;

public class DocumentRelationModel {

    @SerializedName("DocumentID")
    private int documentID;

    @SerializedName("LeaveTypeID")
    private int leaveTypeID;

    @SerializedName("DocumentTypeID")
    private int documentTypeID;

    @SerializedName("DocumentNameID")
    private int documentNameID;

    /**
     * Stored as the int the JSON carries, not converted to a boolean.
     */
    @SerializedName("IsRequired")
    private int isRequired;

    @SerializedName("DeletedDate")
    private String deletedDate;

    /**
     * Has no SerializedName annotation, so it is set only through the constructor or setter here.
     */
    private int DocumentRequiredAfterTenure;

    /**
     * Fields from here on have no SerializedName annotation; Gson, when used on this class,
     * matches them by their own field names.
     */
    private String documentName;
    private boolean isUploaded;
    private String fileType;
    /**
     * transient keeps Gson from reading or writing the picked file's Uri and File, which hold
     * device-local references.
     */
    private transient Uri fileUri;
    private transient File file;
    /**
     * Not transient, so unlike the Uri and File it takes part in Gson serialization of this
     * object.
     */
    private MessageFileModel messageFileModel;

    public DocumentRelationModel() {
    }

    /**
     * Leaves DocumentRequiredAfterTenure at 0 and all local file fields unset; the next
     * constructor adds the tenure value.
     */
    public DocumentRelationModel(int documentID, int leaveTypeID, int documentTypeID, int documentNameID, int isRequired, String deletedDate) {
        this.documentID = documentID;
        this.leaveTypeID = leaveTypeID;
        this.documentTypeID = documentTypeID;
        this.documentNameID = documentNameID;
        this.isRequired = isRequired;
        this.deletedDate = deletedDate;
    }

    public DocumentRelationModel(int documentID, int leaveTypeID, int documentTypeID, int documentNameID, int isRequired, String deletedDate, int DocumentRequiredAfterTenure) {
        this.documentID = documentID;
        this.leaveTypeID = leaveTypeID;
        this.documentTypeID = documentTypeID;
        this.documentNameID = documentNameID;
        this.isRequired = isRequired;
        this.deletedDate = deletedDate;
        this.DocumentRequiredAfterTenure = DocumentRequiredAfterTenure;
    }

    public String getDeletedDate() {
        return deletedDate != null ? deletedDate : "";
    }

    public String getDocumentName() {
        return documentName != null ? documentName : "";
    }

    public int getDocumentNameID() {
        return documentNameID;
    }

    public int getDocumentID() {
        return documentID;
    }

    public int getDocumentRequiredAfterTenure() {
        return DocumentRequiredAfterTenure;
    }

    public int getDocumentTypeID() {
        return documentTypeID;
    }

    /**
     * Null until setFile is called, and not restored by deserialization because the field is
     * transient.
     */
    public File getFile() {
        return file;
    }

    public String getFileType() {
        return fileType != null ? fileType : "";
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public int getIsRequired() {
        return isRequired;
    }

    public int getLeaveTypeID() {
        return leaveTypeID;
    }

    public MessageFileModel getMessageFileModel() {
        return messageFileModel;
    }

    /**
     * False until setUploaded(true) is called; no JSON key is annotated for it.
     */
    public boolean isUploaded() {
        return isUploaded;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public void setDocumentNameID(int documentNameID) {
        this.documentNameID = documentNameID;
    }

    public void setDocumentID(int documentID) {
        this.documentID = documentID;
    }

    public void setDocumentRequiredAfterTenure(int DocumentRequiredAfterTenure) {
        this.DocumentRequiredAfterTenure = DocumentRequiredAfterTenure;
    }

    public void setDocumentTypeID(int documentTypeID) {
        this.documentTypeID = documentTypeID;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public void setIsRequired(int isRequired) {
        this.isRequired = isRequired;
    }

    public void setLeaveTypeID(int leaveTypeID) {
        this.leaveTypeID = leaveTypeID;
    }

    public void setMessageFileModel(MessageFileModel messageFileModel) {
        this.messageFileModel = messageFileModel;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }
}
