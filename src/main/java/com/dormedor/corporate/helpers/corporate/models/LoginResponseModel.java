/*
 * Wraps a LoginModel under "data", with the code, message and callback passed to BaseResponse.
 */
package com.dormedor.corporate.helpers.corporate.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class LoginResponseModel extends BaseResponse {
    @SerializedName("data")
    private LoginModel loginModel;

    public LoginResponseModel(int responseCode, String responseMessage,
                              ResponseCallback responseCallback, LoginModel loginModel) {
        super(responseCode, responseMessage, responseCallback);
        this.loginModel = loginModel;
    }

    /**
     * With no "data", each call returns a new LoginModel whose token is "" and whose account list
     * is empty; that object is not stored.
     */
    public LoginModel getLoginModel() {
        if (loginModel!=null){
            return loginModel;
        }
        return new LoginModel();
    }

    public void setLoginModel(LoginModel loginModel) {
        this.loginModel = loginModel;
    }
}
