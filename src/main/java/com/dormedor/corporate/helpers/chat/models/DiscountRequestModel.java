/*
 * Carries the details of a discount request made at a point of sale: account, cashier, customer,
 * gross and net totals, POS number, remarks and store name. Firebase reads and writes it through
 * the no-argument constructor and the public accessors. Strings read as empty when null, and
 * numbers default to 0.
 */
package com.dormedor.corporate.helpers.chat.models;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Keys in a stored record that match no property here are ignored on read instead of producing
 * warnings.
 */
@IgnoreExtraProperties
public class DiscountRequestModel {
    private int accountID;
    private int cashierID;
    private String cashierName;
    private String customerName;
    private String customerPhoneNumber;
    /**
     * The two totals are independent; nothing here checks how netTotal relates to grossTotal.
     */
    private double grossTotal;
    private double netTotal;
    private String posNumber;
    private String remarks;
    private String storeName;

    /**
     * Firebase needs this to build the object before applying a record's values.
     */
    public DiscountRequestModel(){

    }

    /**
     * Copies every argument as given; null strings stay null in the fields, and only the getters
     * turn them into empty strings.
     */
    public DiscountRequestModel(int accountID, int cashierID, String cashierName, String customerName, String customerPhoneNumber, double grossTotal, double netTotal, String posNumber, String remarks, String storeName) {
        this.accountID = accountID;
        this.cashierID = cashierID;
        this.cashierName = cashierName;
        this.customerName = customerName;
        this.customerPhoneNumber = customerPhoneNumber;
        this.grossTotal = grossTotal;
        this.netTotal = netTotal;
        this.posNumber = posNumber;
        this.remarks = remarks;
        this.storeName = storeName;
    }

    public int getAccountID() {
        return accountID;
    }

    public int getCashierID() {
        return cashierID;
    }

    public String getCashierName() {
        return (cashierName != null) ? cashierName : "";
    }

    public String getCustomerName() {
        return (customerName != null) ? customerName : "";
    }

    public String getCustomerPhoneNumber() {
        return (customerPhoneNumber != null) ? customerPhoneNumber : "";
    }

    public double getGrossTotal() {
        return grossTotal;
    }

    public double getNetTotal() {
        return netTotal;
    }

    public String getPosNumber() {
        return (posNumber != null) ? posNumber : "";
    }

    public String getRemarks() {
        return (remarks != null) ? remarks : "";
    }

    public String getStoreName() {
        return (storeName != null) ? storeName : "";
    }

    public void setAccountID(int accountID) {
        this.accountID = accountID;
    }

    public void setCashierID(int cashierID) {
        this.cashierID = cashierID;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    public void setGrossTotal(double grossTotal) {
        this.grossTotal = grossTotal;
    }

    public void setNetTotal(double netTotal) {
        this.netTotal = netTotal;
    }

    public void setPosNumber(String posNumber) {
        this.posNumber = posNumber;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
