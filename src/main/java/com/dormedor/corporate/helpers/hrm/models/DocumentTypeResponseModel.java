/*
 * Wraps the document types listed under the JSON key data together with the BaseResponse status
 * code, message and callback.
 */
package com.dormedor.corporate.helpers.hrm.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class DocumentTypeResponseModel extends BaseResponse {
    
    @SerializedName("data")
    private ArrayList<DocumentTypeModel> documentTypeList;
    

    public DocumentTypeResponseModel(int statusCode, String message, ResponseCallback responseCallback, ArrayList<DocumentTypeModel> documentTypeList) {
        super(statusCode, message, responseCallback);
        this.documentTypeList = documentTypeList;
    }

    /**
     * Falls back to a new empty list on each call when data was absent; the fallback is not kept
     * in the field.
     */
    public ArrayList<DocumentTypeModel> getDocumentTypeList() {
        return documentTypeList != null ? documentTypeList : new ArrayList<>();
    }
    public void setDocumentTypeList(ArrayList<DocumentTypeModel> documentTypeList) {
        this.documentTypeList = documentTypeList;
    }
    
    
    
    
    
}
