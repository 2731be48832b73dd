/*
 * Wraps a BaseResponse whose "data" object becomes a BrandDataModel, and the getter never returns
 * null.
 */
package com.dormedor.corporate.helpers.corporate.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import com.google.gson.annotations.SerializedName;

/**
 * Brand Application Response
 */
public class BrandDetailResponseModel extends BaseResponse {

    @SerializedName("data")
    private BrandDataModel brandDataModel;

    public BrandDetailResponseModel(int errorCode, String message, ResponseCallback callback, BrandDataModel brandDataModel) {
        super(errorCode, message, callback);
        this.brandDataModel = brandDataModel;
    }

    public BrandDataModel getBrandDataModel() {
        if (brandDataModel != null) {
            return brandDataModel;
        } else {
            // A fresh BrandDataModel is built on every call and never stored, so edits to it are
            // lost; call setBrandDataModel to keep one.
            return new BrandDataModel();
        }
    }

    public void setBrandDataModel(BrandDataModel brandDataModel) {
        this.brandDataModel = brandDataModel;
    }
}
