/*
 * Carries a list of unit-user links under the JSON key data, on top of the status, message and
 * callback passed to BaseResponse.
 */
package com.dormedor.corporate.helpers.corporate.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class UnitUserResponseModel extends BaseResponse {

    @SerializedName(value = "data")
    private ArrayList<UnitUserModel> unitUserList;

    public UnitUserResponseModel(int status, String message, ResponseCallback response, ArrayList<UnitUserModel> unitUserList) {
        super(status, message, response);
        this.unitUserList = unitUserList;
    }

    /**
     * Gives a fresh empty list that is not stored when data is null, so callers can loop without a
     * null check.
     */
    public ArrayList<UnitUserModel> getUnitUserList() {
        if (unitUserList != null) {
            return unitUserList;
        } else {
            return new ArrayList<>();
        }
    }

    public void setUnitUserList(ArrayList<UnitUserModel> unitUserList) {
        this.unitUserList = unitUserList;
    }
}
