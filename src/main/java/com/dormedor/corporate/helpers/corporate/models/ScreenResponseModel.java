/*
 * Extends BaseResponse with the list of ScreenModel entries read from the data key.
 */
package com.dormedor.corporate.helpers.corporate.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ScreenResponseModel extends BaseResponse {
    @SerializedName("data")
    ArrayList<ScreenModel> screens;

    /**
     * Returns the field unchanged, so it is null when the data key was missing; check it before
     * iterating.
     */
    public ArrayList<ScreenModel> getScreens() {
        return screens;
    }

    public void setScreens(ArrayList<ScreenModel> screens) {
        this.screens = screens;
    }

    public ScreenResponseModel(int statusCode, String message, ResponseCallback callBack, ArrayList<ScreenModel> screens) {
        super(statusCode, message, callBack);
        this.screens = screens;
    }
}
