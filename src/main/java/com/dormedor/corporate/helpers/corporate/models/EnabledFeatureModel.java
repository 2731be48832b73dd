/*
 * Pairs a user id with the FeaturePermissionModel entries parsed from the "Permission" key; the
 * getter turns a missing list into an empty one.
 */
package com.dormedor.corporate.helpers.corporate.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class EnabledFeatureModel {

    @SerializedName("UserID")
    private int userID;
    /**
     * The blank line below does not detach this annotation; it still applies to permissionList.
     */
    @SerializedName("Permission")

    private ArrayList<FeaturePermissionModel> permissionList;

    public EnabledFeatureModel() {
    }

    /**
     * A null list gives a new empty list on each call, and that list is not stored.
     */
    public ArrayList<FeaturePermissionModel> getPermissionList() {
        if (permissionList!=null){
            return permissionList;
        }

        return new ArrayList<>();
    }

    public EnabledFeatureModel(int userID, ArrayList<FeaturePermissionModel> permissionList) {
        this.userID = userID;
        this.permissionList = permissionList;
    }

    public int getUserID() {
        return userID;
    }

    public void setPermissionList(ArrayList<FeaturePermissionModel> permissionList) {
        this.permissionList = permissionList;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
