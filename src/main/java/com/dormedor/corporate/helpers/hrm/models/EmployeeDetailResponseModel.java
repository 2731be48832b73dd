/*
 * Wraps the employee detail object found under the JSON key data, with the status code, message
 * and callback kept by BaseResponse.
 */
package com.dormedor.corporate.helpers.hrm.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class EmployeeDetailResponseModel extends BaseResponse {
    
    @SerializedName("data")
    private EmployeeDetailModel employeeDetailModel;

    public EmployeeDetailResponseModel(int statusCode, String message, ResponseCallback responseCallback, EmployeeDetailModel employeeDetailModel) {
        super(statusCode, message, responseCallback);
        this.employeeDetailModel = employeeDetailModel;
    }

    /**
     * When data was missing, returns a new empty EmployeeDetailModel whose getters yield empty
     * lists; that object is not stored.
     */
    public EmployeeDetailModel getEmployeeDetailModel() {
        return employeeDetailModel != null ? employeeDetailModel : new EmployeeDetailModel();
    }
    public void setEmployeeDetailModel(EmployeeDetailModel employeeDetailModel) {
        this.employeeDetailModel = employeeDetailModel;
    }
    
    
    
    
    
}
