/*
 * A BaseResponse that also carries a list of surveys, which is passed in through the constructor
 * and returned by getData.
 */
package com.dormedor.corporate.helpers.survey.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

public class SurveyResponseModel extends BaseResponse {
        ArrayList<SurveyModel> data;
        public SurveyResponseModel(int statusCode, String statusTextValue, ResponseCallback callback, ArrayList<SurveyModel> data) {
            super(statusCode, statusTextValue, callback);
            this.data = data;
        }

        public ArrayList<SurveyModel> getData() {
            return data;
        }
}
