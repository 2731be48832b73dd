/*
 * Wraps a BaseResponse whose "data" array becomes a list of FunctionModel records. The list starts
 * empty, and the getter hands back the field itself with no null fallback.
 */
package com.dormedor.corporate.helpers.corporate.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CorporateFunctionResponseModel extends BaseResponse {
    @SerializedName("data")
    ArrayList<FunctionModel> functionModelArrayList = new ArrayList<>();

    public CorporateFunctionResponseModel(int errorCode, String message, ResponseCallback callback) {
        super(errorCode, message, callback);
    }

    public ArrayList<FunctionModel> getFunctionModelArrayList() {
        return functionModelArrayList;
    }

    public void setFunctionModelArrayList(ArrayList<FunctionModel> functionModelArrayList) {
        this.functionModelArrayList = functionModelArrayList;
    }

    public static class FunctionModel {
        public int FunctionIDCorporate;
        public String FunctionName;
        public String GreekFunctionName;
        public String FunctionDescription;
        public int SequenceID;
        public int FuncitonCost;
        public int CreatedBy;
        public String CreationDate;
        /**
         * Setting these to null matches the Java default and changes nothing.
         */
        public String LastUpdateDate = null;
        public String DeletedDate = null;
        public String UpdatedBy = null;
        public String DeletedBy = null;
        public String FuncitonIcon;
        public int SpecificForAccount;
        public int ParentID;
        public int IsDefault;
        public int FunctionUsedFor;
        public int localOrder;
    }
}
