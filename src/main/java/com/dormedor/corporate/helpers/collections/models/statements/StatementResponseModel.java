/*
 * Wraps a response whose JSON "data" object Gson reads into one StatementDataModel holding
 * statement rows and an age-analysis summary. The code, message and callback go to BaseResponse
 * through the constructor.
 */
package com.dormedor.corporate.helpers.collections.models.statements;

import ge.BaseResponse;
import ge.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class StatementResponseModel extends BaseResponse {

    /**
     * Package-private, so classes in this package can read or replace it without the accessors.
     */
    @SerializedName("data")
    StatementDataModel statementDataModel;


    public StatementResponseModel(int responseCode, String responseMessage, ResponseCallback responseCallback, StatementDataModel statementDataModel) {
        super(responseCode, responseMessage, responseCallback);
        this.statementDataModel = statementDataModel;
    }

    public StatementDataModel getStatementDataModel() {
        return statementDataModel;
    }

    public void setStatementDataModel(StatementDataModel statementDataModel) {
        this.statementDataModel = statementDataModel;
    }
}
