/*
 * Reads "data" directly as an array of ModulesModel with no user id wrapper, unlike
 * EnabledFunctionModel, which nests the same entries under "AppFunctions".
 */
package com.dormedor.corporate.helpers.corporate.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class EnabledFunctionResponseModel extends BaseResponse {
    @SerializedName("data")
    private ArrayList<ModulesModel> moduleList;

    public EnabledFunctionResponseModel(int responseCode, String responseMessage, ResponseCallback responseCallback, ArrayList<ModulesModel> moduleList) {
        super(responseCode, responseMessage, responseCallback);
        this.moduleList = moduleList;
    }

    /**
     * A null list gives a fresh empty list that is not stored, so iterating is fine but adding
     * must go through setModuleList.
     */
    public ArrayList<ModulesModel> getModuleList() {
        if (moduleList!=null){
            return moduleList;
        }
        return new ArrayList<>();
    }

    public void setModuleList(ArrayList<ModulesModel> moduleList) {
        this.moduleList = moduleList;
    }
}
