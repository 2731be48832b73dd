/*
 * Extends BaseResponse with the customer payload. The JSON "data" object is read into a
 * CustomersDataModel, while code, message and callback go to the superclass constructor.
 */
package com.dormedor.corporate.helpers.collections.models.customer;

import ge.BaseResponse;
import ge.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class CustomersResponseModel extends BaseResponse {
  @SerializedName("data")
  private CustomersDataModel customersDataModel;

  public CustomersResponseModel(int code, String message, ResponseCallback responseCallback, CustomersDataModel customersDataModel) {
    super(code, message, responseCallback);
    this.customersDataModel = customersDataModel;
  }

  public CustomersDataModel getCustomersDataModel() {
    return customersDataModel;
  }
}
