/*
 * Holds one document type record from JSON, with string getters that replace null by an empty
 * string.
 */
package com.dormedor.corporate.helpers.hrm.models;

import com.google.gson.annotations.SerializedName;

/**
 * A document type entry; each field is bound to its JSON key by the SerializedName annotation.
 */
public class DocumentTypeModel {
    
    @SerializedName("DocumentTypeID")
    private int documentTypeID;
    
    @SerializedName("DocumentTypeName")
    private String documentTypeName;
    
    @SerializedName("DeletedDate")
    private String deletedDate;

    /**
     * Used by Gson or by callers that fill the fields afterwards through the setters.
     */
    public DocumentTypeModel() {
    }

    public DocumentTypeModel(int documentTypeID, String documentTypeName, String deletedDate) {
        this.documentTypeID = documentTypeID;
        this.documentTypeName = documentTypeName;
        this.deletedDate = deletedDate;
    }

    /**
     * An empty result means no DeletedDate was received; it cannot be told apart from an empty
     * string sent in the JSON.
     */
    public String getDeletedDate() {
        return deletedDate != null ? deletedDate : "";
    }

    public int getDocumentTypeID() {
        return documentTypeID;
    }

    /**
     * Never returns null, so the name can be shown or compared directly.
     */
    public String getDocumentTypeName() {
        return documentTypeName != null ? documentTypeName : "";
    }
  
    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setDocumentTypeID(int documentTypeID) {
        this.documentTypeID = documentTypeID;
    }

    public void setDocumentTypeName(String documentTypeName) {
        this.documentTypeName = documentTypeName;
    }

    
    
    
    
}
