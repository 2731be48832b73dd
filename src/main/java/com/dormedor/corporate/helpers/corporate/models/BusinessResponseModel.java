/*
 * Wraps a BaseResponse whose "data" array becomes a list of BusinessModel, and getBusinessList
 * never returns null.
 */
package com.dormedor.corporate.helpers.corporate.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Business Response Model
 */
public class BusinessResponseModel extends BaseResponse {

    @SerializedName("data")
    private ArrayList<BusinessModel> businessList;

    public BusinessResponseModel(int errorCode, String message, ResponseCallback callback,
                                 ArrayList<BusinessModel> businessList) {
        super(errorCode, message, callback);
        this.businessList = businessList;
    }

    public ArrayList<BusinessModel> getBusinessList() {
        if (businessList != null) {
            return businessList;
        } else {
            // Returns a new empty list on each call without storing it, so items added to it are
            // lost; use setBusinessList to keep a list.
            return new ArrayList<>();
        }
    }

    public void setBusinessList(ArrayList<BusinessModel> businessList) {
        this.businessList = businessList;
    }
}
