/*
 * Holds one document name record read from JSON, with getters that turn missing strings into empty
 * ones.
 */
package com.dormedor.corporate.helpers.hrm.models;

import com.google.gson.annotations.SerializedName;

/**
 * A document name entry; each field is bound to its JSON key by the SerializedName annotation.
 */
public class DocumentNameModel {
    
    
    @SerializedName("DocumentNameID")
    private int documentNameID;
    
    @SerializedName("DocumentName")
    private String documentName;
    
    @SerializedName("DeletedDate")
    private String deletedDate;

    /**
     * Gson can build instances through this no-argument constructor, leaving fields at their
     * defaults until JSON values are set.
     */
    public DocumentNameModel() {
    }

    public DocumentNameModel(int documentNameID, String documentName, String deletedDate) {
        this.documentNameID = documentNameID;
        this.documentName = documentName;
        this.deletedDate = deletedDate;
    }

    /**
     * Returns an empty string rather than null when the JSON had no DeletedDate, so callers can
     * use string methods without a null check.
     */
    public String getDeletedDate() {
        return deletedDate != null ? deletedDate : "";
    }

    public String getDocumentName() {
        return documentName != null ? documentName : "";
    }

    public int getDocumentNameID() {
        return documentNameID;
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
    
    
    
}
