/*
 * Wraps the list found under the JSON key data, on top of the status code, message and callback
 * passed to the BaseResponse constructor.
 */
package com.dormedor.corporate.helpers.hrm.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class DocumentNameResponseModel extends BaseResponse {
    
    @SerializedName("data")
    private ArrayList<DocumentNameModel> documentNameList;
    

    public DocumentNameResponseModel(int statusCode, String message, ResponseCallback responseCallback, ArrayList<DocumentNameModel> documentNameList) {
        super(statusCode, message, responseCallback);
        this.documentNameList = documentNameList;
    }

    /**
     * A null list yields a new empty list that is not stored, so items added to it are not kept.
     */
    public ArrayList<DocumentNameModel> getDocumentNameList() {
        return documentNameList != null ? documentNameList : new ArrayList<>();
    }
    public void setDocumentNameList(ArrayList<DocumentNameModel> documentNameList) {
        this.documentNameList = documentNameList;
    }
    
    
    
    
    
}
