/*
 * Represents one customer as received in JSON, mapping each capitalized key onto a field and
 * nesting an Address under the lower-case key "address". Most accessors return fields as stored,
 * but several convert for display: the ID and code come back as strings, a missing salesperson
 * becomes an empty string, and the address collapses into one comma-joined line. AmountModel reads
 * the outstanding balance from here when it is built for a customer.
 */
package com.dormedor.corporate.helpers.collections.models.customer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerModel implements Serializable {

  @SerializedName("CustomerID")
  private Integer customerID;
  @SerializedName("CustomerCode")
  private String customerCode;
  @SerializedName("CustomerCategoryID")
  private Integer customerCategoryID;
  @SerializedName("CreditLimitInDays")
  private String creditLimitInDays;
  @SerializedName("CustomerAddressID")
  private Integer customerAddressID;
  @SerializedName("CreditLimitInAmount")
  private String creditLimitInAmount;
  @SerializedName("CustomerName")
  private String customerName;
  @SerializedName("CustomerEmail")
  private String customerEmail;
  @SerializedName("CustomerCountryCode")
  private String customerCountryCode;
  @SerializedName("CustomerMobile")
  private String customerMobile;
  @SerializedName("Status")
  private Integer status;
  @SerializedName("address")
  private Address address;
  /**
   * Primitive double, unlike the Double overdueAmount, so an absent key leaves 0.0 rather than
   * null.
   */
  @SerializedName("OutstandingBalance")
  private double outstandingBalance;
  @SerializedName("LastPaymentDate")
  private String lastPaymentDate;
  @SerializedName("CategoryName")
  private String categoryName;
  @SerializedName("SalesPerson")
  private String salesPerson;
  @SerializedName("OverdueAmount")
  private Double overdueAmount;

  /**
   * Every argument is stored as passed. The outstandingBalance argument is unboxed into the
   * primitive field, so passing null here throws NullPointerException.
   */
  public CustomerModel(Integer customerID, String customerCode, Integer customerCategoryID, String creditLimitInDays,
      Integer customerAddressID, String creditLimitInAmount, String customerName, String customerEmail,
      String customerCountryCode, String customerMobile, Integer status, Address address, Double outstandingBalance,
      String lastPaymentDate, String categoryName, String salesPerson, Double overdueAmount) {
    this.customerID = customerID;
    this.customerCode = customerCode;
    this.customerCategoryID = customerCategoryID;
    this.creditLimitInDays = creditLimitInDays;
    this.customerAddressID = customerAddressID;
    this.creditLimitInAmount = creditLimitInAmount;
    this.customerName = customerName;
    this.customerEmail = customerEmail;
    this.customerCountryCode = customerCountryCode;
    this.customerMobile = customerMobile;
    this.status = status;
    this.address = address;
    this.outstandingBalance = outstandingBalance;
    this.lastPaymentDate = lastPaymentDate;
    this.categoryName = categoryName;
    this.salesPerson = salesPerson;
    this.overdueAmount = overdueAmount;
  }

  /**
   * Joins the two address lines with a comma and no space, e.g. "12 Hill Rd" and "Flat 3" give "12
   * Hill Rd,Flat 3". A null line is rendered as the text "null", and no address at all yields an
   * empty string.
   */
  public String getAddress() {
    if (address == null) {
      return "";
    }
    return address.getLine1() + ',' + address.getLine2();
  }

  public String getCategoryName() {
    return categoryName;
  }

  public String getCreditLimitInAmount() {
    return creditLimitInAmount;
  }

  public String getCreditLimitInDays() {
    return creditLimitInDays;
  }

  /**
   * Declared to return Object even though the field is an Integer, so callers receive the boxed
   * value and must cast.
   */
  public Object getCustomerAddressID() {
    return customerAddressID;
  }

  public Integer getCustomerCategoryID() {
    return customerCategoryID;
  }

  /**
   * Appending an empty string turns a null code into the text "null" instead of returning null.
   */
  public String getCustomerCode() {
    return customerCode + "";
  }

  public String getCustomerCountryCode() {
    return customerCountryCode;
  }

  public String getCustomerEmail() {
    return customerEmail;
  }

  /**
   * Converts the Integer to text, so 42 becomes "42" and a null ID becomes "null".
   */
  public String getCustomerID() {
    return customerID + "";
  }

  public String getCustomerMobile() {
    return customerMobile;
  }

  public String getCustomerName() {
    return customerName;
  }

  public String getLastPaymentDate() {
    return lastPaymentDate;
  }

  /**
   * Boxes the primitive field, so this never returns null.
   */
  public Double getOutstandingBalance() {
    return outstandingBalance;
  }

  public Double getOverdueAmount() {
    return overdueAmount;
  }

  public String getSalesPerson() {
    // Null is mapped to an empty string so callers can display the value without a null check.
    return salesPerson == null ? "" : salesPerson;
  }

  public Integer getStatus() {
    return status;
  }

  public void setAddress(Address address) {
    this.address = address;
  }

  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }

  public void setCreditLimitInAmount(String creditLimitInAmount) {
    this.creditLimitInAmount = creditLimitInAmount;
  }

  public void setCreditLimitInDays(String creditLimitInDays) {
    this.creditLimitInDays = creditLimitInDays;
  }

  public void setCustomerAddressID(Integer customerAddressID) {
    this.customerAddressID = customerAddressID;
  }

  public void setCustomerCategoryID(Integer customerCategoryID) {
    this.customerCategoryID = customerCategoryID;
  }

  public void setCustomerCode(String customerCode) {
    this.customerCode = customerCode;
  }

  public void setCustomerCountryCode(String customerCountryCode) {
    this.customerCountryCode = customerCountryCode;
  }

  public void setCustomerEmail(String customerEmail) {
    this.customerEmail = customerEmail;
  }

  public void setCustomerID(Integer customerID) {
    this.customerID = customerID;
  }

  public void setCustomerMobile(String customerMobile) {
    this.customerMobile = customerMobile;
  }

  public void setCustomerName(String customerName) {
    this.customerName = customerName;
  }

  public void setLastPaymentDate(String lastPaymentDate) {
    this.lastPaymentDate = lastPaymentDate;
  }

  /**
   * Unboxing into the primitive field means a null argument throws NullPointerException.
   */
  public void setOutstandingBalance(Double outstandingBalance) {
    this.outstandingBalance = outstandingBalance;
  }

  public void setOverdueAmount(Double overdueAmount) {
    this.overdueAmount = overdueAmount;
  }

  public void setSalesPerson(String salesPerson) {
    this.salesPerson = salesPerson;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }
}
