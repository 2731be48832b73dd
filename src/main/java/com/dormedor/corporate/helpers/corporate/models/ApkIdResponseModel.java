/*
 * A BaseResponse whose JSON data object is read into an ApkIdModel.
 */
package com.dormedor.corporate.helpers.corporate.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class ApkIdResponseModel extends BaseResponse {
    @SerializedName(value = "data")
    private ApkIdModel apkIdModel;

    public ApkIdResponseModel(int errorCode, String message, ResponseCallback responseCallback, ApkIdModel apkIdModel) {
        super(errorCode, message, responseCallback);
        this.apkIdModel = apkIdModel;
    }

    public ApkIdModel getApkIdModel() {
        // A missing data object yields a new empty ApkIdModel, and changes to that object are not
        // kept here.
        return apkIdModel != null ? apkIdModel : new ApkIdModel();
    }

    public void setApkIdModel(ApkIdModel apkIdModel) {
        this.apkIdModel = apkIdModel;
    }
}
