/*
 * Pairs a user id with the ModulesModel entries under "AppFunctions"; the getter returns a new
 * empty list when that key was absent.
 */
package com.dormedor.corporate.helpers.corporate.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class EnabledFunctionModel {

    @SerializedName("UserID")
    private int userID;
    @SerializedName("AppFunctions")
    private ArrayList<ModulesModel> functionList;

    public EnabledFunctionModel() {
    }

    public ArrayList<ModulesModel> getFunctionList() {
        if (functionList!=null){
            return functionList;
        }
        return new ArrayList<>();
    }

    /**
     * The list is stored by reference, so later edits to the caller's list show through
     * getFunctionList.
     */
    public EnabledFunctionModel(int userID, ArrayList<ModulesModel> functionList) {
        this.userID = userID;
        this.functionList = functionList;
    }

    public int getUserID() {
        return userID;
    }

    public void setFunctionList(ArrayList<ModulesModel> functionList) {
        this.functionList = functionList;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
