/*
 * Wraps a slot payload under the JSON key data, on top of the status, message and callback passed
 * to BaseResponse.
 */
package com.dormedor.corporate.helpers.corporate.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class SlotResponseModel extends BaseResponse {

    @SerializedName(value = "data")
    private SlotDataModel slotDataModel;

    public SlotResponseModel(int status, String message, ResponseCallback response, SlotDataModel slotDataModel) {
        super(status, message, response);
        this.slotDataModel = slotDataModel;
    }

    /**
     * On a null payload, returns a new empty SlotDataModel whose getters all yield empty lists.
     * That model is not stored, so later sets on it are lost.
     */
    public SlotDataModel getSlotDataModel() {
        if (slotDataModel != null) {
            return slotDataModel;
        } else {
            return new SlotDataModel();
        }
    }

    public void setSlotDataModel(SlotDataModel slotDataModel) {
        this.slotDataModel = slotDataModel;
    }
}
