/*
 * Describes a document by id, URL, name and type; a plain holder with no logic beyond null
 * handling.
 */
package com.dormedor.corporate.helpers.chat.models;

public class MessageFileModel {

    private int documentID;
    private String documentUrl;
    private String documentName;
    private String documentType;

    public MessageFileModel() {
    }

    public MessageFileModel(int documentID, String documentUrl, String documentName, String documentType) {
        this.documentID = documentID;
        this.documentUrl = documentUrl;
        this.documentName = documentName;
        this.documentType = documentType;
    }

    public int getDocumentID() {
        return documentID;
    }

    /**
     * Each string getter returns an empty string when its field is null, so a model built with the
     * no-argument constructor reads as a document with id 0 and empty strings.
     */
    public String getDocumentName() {
        return (documentName != null) ? documentName:"";
    }

    public String getDocumentType() {
        return (documentType != null) ? documentType:"";
    }

    public String getDocumentUrl() {
        return (documentUrl != null) ? documentUrl:"";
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
}
