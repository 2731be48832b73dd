package com.dormedor.corporate.helpers.corporate.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper whose "data" key holds locations. The list starts empty, but
 * setLocationArrayList(null) makes it null.
 */
public class LocationResponseModel extends BaseResponse {

    @SerializedName("data")
    ArrayList<Location> locationArrayList=new ArrayList<>();

    public LocationResponseModel(int responseCode, String responseMessage, ResponseCallback responseCallback) {
        super(responseCode, responseMessage, responseCallback);
    }

    public ArrayList<Location> getLocationArrayList() {
        return locationArrayList;
    }

    public void setLocationArrayList(ArrayList<Location> locationArrayList) {
        this.locationArrayList = locationArrayList;
    }

    /**
     * These public fields have no SerializedName keys, so the field names themselves must match the incoming
     * keys. The fields are boxed, so any of them may be null.
     */
    public static class Location {
        public Long BusinessID;
        public String ExternalUnitCode;
        public Long LocationID;
        public String UnitDescription;
        public String UnitName;
    }
}
