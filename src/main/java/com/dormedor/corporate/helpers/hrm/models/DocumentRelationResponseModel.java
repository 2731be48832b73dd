/*
 * Carries the list of document relations under the JSON key data alongside the BaseResponse status
 * code, message and callback.
 */
package com.dormedor.corporate.helpers.hrm.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class DocumentRelationResponseModel extends BaseResponse {
    
    @SerializedName("data")
    private ArrayList<DocumentRelationModel> documentRelationList;
    

    public DocumentRelationResponseModel(int statusCode, String message, ResponseCallback responseCallback, ArrayList<DocumentRelationModel> documentRelationList) {
        super(statusCode, message, responseCallback);
        this.documentRelationList = documentRelationList;
    }

    /**
     * Substitutes a fresh empty list for null; it is not saved back, so additions to it are
     * dropped.
     */
    public ArrayList<DocumentRelationModel> getDocumentRelationList() {
        return documentRelationList != null ? documentRelationList : new ArrayList<>();
    }
    public void setDocumentRelationList(ArrayList<DocumentRelationModel> documentRelationList) {
        this.documentRelationList = documentRelationList;
    }
    
    
    
    
    
}
