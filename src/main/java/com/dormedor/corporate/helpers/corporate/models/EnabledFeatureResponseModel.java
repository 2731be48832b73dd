/*
 * Wraps an EnabledFeatureModel under "data", beside the code, message and callback passed to
 * BaseResponse.
 */
package com.dormedor.corporate.helpers.corporate.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class EnabledFeatureResponseModel  extends BaseResponse {
    @SerializedName("data")
    private EnabledFeatureModel enabledFeatureModel;

    public EnabledFeatureResponseModel(int responseCode, String responseMessage, ResponseCallback responseCallback,
                                       EnabledFeatureModel enabledFeatureModel) {
        super(responseCode, responseMessage, responseCallback);
        this.enabledFeatureModel = enabledFeatureModel;
    }

    /**
     * When "data" is missing, each call builds a new EnabledFeatureModel with userID 0 and an
     * empty permission list. It is not stored, so set one through setEnabledFeatureModel before
     * editing.
     */
    public EnabledFeatureModel getEnabledFeatureModel() {
        if (enabledFeatureModel!=null){
            return enabledFeatureModel;
        }
        return new EnabledFeatureModel();
    }

    public void setEnabledFeatureModel(EnabledFeatureModel enabledFeatureModel) {
        this.enabledFeatureModel = enabledFeatureModel;
    }
}
