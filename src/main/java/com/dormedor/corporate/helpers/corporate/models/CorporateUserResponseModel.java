/*
 * Wraps a CorporateUserModel under the "data" key, on top of the code, message and callback passed
 * to BaseResponse.
 */
package com.dormedor.corporate.helpers.corporate.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class CorporateUserResponseModel extends BaseResponse {
    @SerializedName("data")
    private CorporateUserModel corporateUserModel;

    public CorporateUserResponseModel(int responseCode, String responseMessage, ResponseCallback responseCallback,
                                      CorporateUserModel corporateUserModel) {
        super(responseCode, responseMessage, responseCallback);
        this.corporateUserModel = corporateUserModel;
    }

    /**
     * A missing "data" yields a new empty CorporateUserModel on each call, and it is not stored
     * here, so changes made to it are lost; use setCorporateUserModel to keep one.
     */
    public CorporateUserModel getCorporateUserModel() {
        if (corporateUserModel!=null){
            return corporateUserModel;
        }
        return new CorporateUserModel();
    }

    public void setCorporateUserModel(CorporateUserModel corporateUserModel) {
        this.corporateUserModel = corporateUserModel;
    }
}
