/*
 * Carries a list of UserModel entries under the JSON key data, with status, message and callback
 * handed to BaseResponse.
 */
package com.dormedor.corporate.helpers.corporate.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class UserListResponseModel extends BaseResponse {
    @SerializedName(value = "data")
    private ArrayList<UserModel> userList;

    public UserListResponseModel(int status, String message, ResponseCallback response, ArrayList<UserModel> userList) {
        super(status, message, response);
        this.userList = userList;
    }

    /**
     * Returns the stored list, or, when data is null, a new empty one that is not kept.
     */
    public ArrayList<UserModel> getUserList() {
        if (userList != null) {
            return userList;
        } else {
            return new ArrayList<>();
        }
    }

    public void setUserList(ArrayList<UserModel> userList) {
        this.userList = userList;
    }
}
