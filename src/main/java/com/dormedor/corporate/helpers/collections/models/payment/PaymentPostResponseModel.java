/*
 * Extends BaseResponse with the receipt returned after a payment is posted, read from the JSON
 * "data" object into the nested Reciept type.
 */
package com.dormedor.corporate.helpers.collections.models.payment;

import ge.BaseResponse;
import ge.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class PaymentPostResponseModel extends BaseResponse {
  @SerializedName("data")
  private Reciept reciept;

  public PaymentPostResponseModel(int code, String message, ResponseCallback responseCallback, Reciept reciept) {
    super(code, message, responseCallback);
    this.reciept = reciept;
  }

  public Reciept getReciept() {
    return reciept;
  }

  public static class Reciept {
    int receipt;
    String receiptUrl;

    public int getReceipt() {
      return receipt;
    }

    public String getReceiptUrl() {
      return receiptUrl;
    }

    public void setReceiptUrl(String receiptUrl) {
      this.receiptUrl = receiptUrl;
    }
  }
}
