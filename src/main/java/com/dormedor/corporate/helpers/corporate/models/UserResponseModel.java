/*
 * Extends BaseResponse with a UserModel read from the JSON key "data".
 */
package com.dormedor.corporate.helpers.corporate.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class UserResponseModel extends BaseResponse {
    @SerializedName(value = "data")
    private UserModel userModel;

    public UserResponseModel(int type, String message, ResponseCallback responseCallback, UserModel userModel) {
        super(type, message, responseCallback);
        this.userModel = userModel;
    }

    public UserModel getUserModel() {
        // A missing user yields a fresh empty UserModel that is not stored, so edits to it are
        // lost.
        return userModel != null ? userModel : new UserModel();
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }
}
