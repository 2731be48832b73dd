/*
 * Wraps a receipts response and holds one Receipts entry per receipt in the list field data. With
 * no @SerializedName on that field, Gson matches it to the JSON key of the same name, while the
 * code, message and callback go to BaseResponse. Receipts maps capitalized wire keys such as
 * Amount and ReceiptNo onto private fields and offers a getter and a setter for each.
 */
package com.dormedor.corporate.helpers.collections.models.trasurerdash;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class ReceiptsResponseModel extends BaseResponse {

    /**
     * Package-private, and getData hands out this same list, so edits made through either path
     * change this response.
     */
    ArrayList<Receipts> data;

    public ReceiptsResponseModel(int responseCode, String responseMessage, ResponseCallback responseCallback,
            ArrayList<Receipts> data) {
        super(responseCode, responseMessage, responseCallback);
        this.data = data;
    }

    public ArrayList<Receipts> getData() {
        return data;
    }

    public void setData(ArrayList<Receipts> data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson can build it without an enclosing ReceiptsResponseModel; with no
     * declared constructor, the implicit no-argument one is used.
     */
    public static class Receipts {

        /**
         * Boxed number fields stay null when their key is absent, so getAmount and getReceiptNo
         * can return null.
         */
        @Expose
        @SerializedName("Amount")
        private Double amount;
        @Expose
        @SerializedName("BusinessName")
        private String businessName;
        @Expose
        @SerializedName("CollectionDate")
        private String collectionDate;
        @Expose
        @SerializedName("CustomerName")
        private String customerName;
        @Expose
        @SerializedName("Date")
        private String date;
        @Expose
        @SerializedName("PaymentMethod")
        private String paymentMethod;
        @Expose
        @SerializedName("ReceiptNo")
        private Integer receiptNo;
        @SerializedName("ReceiptUrl")
        private String receiptUrl;
        @Expose
        @SerializedName("SalesPerson")
        private String salesPerson;

        public Double getAmount() {
            return amount;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getCollectionDate() {
            return collectionDate;
        }

        /**
         * The only getter that replaces null: a receipt whose CustomerName is missing or null
         * yields "", so callers can use the string directly. Every other getter returns its field
         * as stored.
         */
        public String getCustomerName() {
            return customerName == null ? "" : customerName;
        }

        public String getDate() {
            return date;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public Integer getReceiptNo() {
            return receiptNo;
        }

        public String getReceiptUrl() {
            return receiptUrl;
        }

        public String getSalesPerson() {
            return salesPerson;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public void setCollectionDate(String collectionDate) {
            this.collectionDate = collectionDate;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public void setReceiptNo(Integer receiptNo) {
            this.receiptNo = receiptNo;
        }

        public void setReceiptUrl(String receiptUrl) {
            this.receiptUrl = receiptUrl;
        }

        public void setSalesPerson(String salesPerson) {
            this.salesPerson = salesPerson;
        }
    }

}
