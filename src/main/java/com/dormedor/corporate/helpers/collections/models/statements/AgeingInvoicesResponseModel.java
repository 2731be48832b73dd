/*
 * Wraps a response whose JSON "data" array Gson reads into a list of StatementModel rows, while
 * the code, message and callback go to BaseResponse through the constructor. The getter hands back
 * the stored list itself, so changes made through it reach this object.
 */
package com.dormedor.corporate.helpers.collections.models.statements;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class AgeingInvoicesResponseModel extends BaseResponse {

    @SerializedName("data")
    private ArrayList<StatementModel> statements;

    public AgeingInvoicesResponseModel(int responseCode, String responseMessage, ResponseCallback responseCallback, ArrayList<StatementModel> statements) {
        super(responseCode, responseMessage, responseCallback);
        this.statements = statements;
    }

    public ArrayList<StatementModel> getStatements() {
        return statements;
    }

    public void setStatements(ArrayList<StatementModel> statements) {
        this.statements = statements;
    }
}
