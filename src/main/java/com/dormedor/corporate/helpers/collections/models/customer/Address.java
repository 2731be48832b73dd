/*
 * Holds one address record read from or written to JSON through Gson. Each field is bound to a
 * capitalized JSON key by @SerializedName and marked @Expose. Values pass in and out only through
 * plain getters and setters, which do no checking or conversion, so whatever Gson or a caller
 * stores is returned unchanged. CustomerModel in this package keeps one Address and reads its two
 * text lines to build a one-line address string.
 */
package com.dormedor.corporate.helpers.collections.models.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Package-private, so only code in this package, such as CustomerModel, can name the type
 * directly. It is Serializable so that it can be serialized as part of a CustomerModel.
 */
class Address implements Serializable {

  @Expose
  @SerializedName("AddressID")
  private Integer addressID;
  @Expose
  @SerializedName("BuildingName")
  private String buildingName;
  @Expose
  @SerializedName("BuildingNumber")
  private String buildingNumber;
  /**
   * Typed String, unlike the Integer IDs around it, so callers get text and must parse it
   * themselves if they need a number.
   */
  @Expose
  @SerializedName("CityID")
  private String cityID;
  /**
   * Fields typed Object take whatever JSON shape arrives: with Gson a number becomes a Double,
   * text a String, true or false a Boolean, an object a Map, and null stays null. Callers must
   * check the runtime type before casting.
   */
  @Expose
  @SerializedName("CountryID")
  private Object countryID;
  @Expose
  @SerializedName("CreatedBy")
  private Integer createdBy;
  /**
   * Dates are kept as raw strings; nothing here parses or validates their format.
   */
  @Expose
  @SerializedName("CreationDate")
  private String creationDate;
  @Expose
  @SerializedName("DeletedBy")
  private Object deletedBy;
  @Expose
  @SerializedName("DeletedDate")
  private Object deletedDate;
  @Expose
  @SerializedName("IsDefaultShippingAddress")
  private Object isDefaultShippingAddress;
  @Expose
  @SerializedName("LastUpdateDate")
  private String lastUpdateDate;
  @Expose
  @SerializedName("Latitude")
  private Object latitude;
  @Expose
  @SerializedName("Line1")
  private String line1;
  @Expose
  @SerializedName("Line2")
  private String line2;
  @Expose
  @SerializedName("Longitude")
  private Object longitude;
  @Expose
  @SerializedName("Name")
  private Object name;
  @Expose
  @SerializedName("NoID")
  private Object noID;
  @Expose
  @SerializedName("PhoneNumber")
  private Object phoneNumber;
  @Expose
  @SerializedName("PostCode")
  private String postCode;
  @Expose
  @SerializedName("Region")
  private String region;
  @Expose
  @SerializedName("UpdatedBy")
  private Object updatedBy;
  @Expose
  @SerializedName("UserID")
  private Integer userID;

  public Integer getAddressID() {
    return addressID;
  }

  public String getBuildingName() {
    return buildingName;
  }

  public String getBuildingNumber() {
    return buildingNumber;
  }

  public String getCityID() {
    return cityID;
  }

  public Object getCountryID() {
    return countryID;
  }

  public Integer getCreatedBy() {
    return createdBy;
  }

  public String getCreationDate() {
    return creationDate;
  }

  public Object getDeletedBy() {
    return deletedBy;
  }

  public Object getDeletedDate() {
    return deletedDate;
  }

  public Object getIsDefaultShippingAddress() {
    return isDefaultShippingAddress;
  }

  public String getLastUpdateDate() {
    return lastUpdateDate;
  }

  public Object getLatitude() {
    return latitude;
  }

  public String getLine1() {
    return line1;
  }

  public String getLine2() {
    return line2;
  }

  public Object getLongitude() {
    return longitude;
  }

  public Object getName() {
    return name;
  }

  public Object getNoID() {
    return noID;
  }

  public Object getPhoneNumber() {
    return phoneNumber;
  }

  public String getPostCode() {
    return postCode;
  }

  public String getRegion() {
    return region;
  }

  public Object getUpdatedBy() {
    return updatedBy;
  }

  public Integer getUserID() {
    return userID;
  }

  /**
   * Setters store the value as given, including null. No field here is derived from another, so
   * they can be called in any order.
   */
  public void setAddressID(Integer addressID) {
    this.addressID = addressID;
  }

  public void setBuildingName(String buildingName) {
    this.buildingName = buildingName;
  }

  public void setBuildingNumber(String buildingNumber) {
    this.buildingNumber = buildingNumber;
  }

  public void setCityID(String cityID) {
    this.cityID = cityID;
  }

  public void setCountryID(Object countryID) {
    this.countryID = countryID;
  }

  public void setCreatedBy(Integer createdBy) {
    this.createdBy = createdBy;
  }

  public void setCreationDate(String creationDate) {
    this.creationDate = creationDate;
  }

  public void setDeletedBy(Object deletedBy) {
    this.deletedBy = deletedBy;
  }

  public void setDeletedDate(Object deletedDate) {
    this.deletedDate = deletedDate;
  }

  public void setIsDefaultShippingAddress(Object isDefaultShippingAddress) {
    this.isDefaultShippingAddress = isDefaultShippingAddress;
  }

  public void setLastUpdateDate(String lastUpdateDate) {
    this.lastUpdateDate = lastUpdateDate;
  }

  public void setLatitude(Object latitude) {
    this.latitude = latitude;
  }

  public void setLine1(String line1) {
    this.line1 = line1;
  }

  public void setLine2(String line2) {
    this.line2 = line2;
  }

  public void setLongitude(Object longitude) {
    this.longitude = longitude;
  }

  public void setName(Object name) {
    this.name = name;
  }

  public void setNoID(Object noID) {
    this.noID = noID;
  }

  public void setPhoneNumber(Object phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public void setPostCode(String postCode) {
    this.postCode = postCode;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public void setUpdatedBy(Object updatedBy) {
    this.updatedBy = updatedBy;
  }

  public void setUserID(Integer userID) {
    this.userID = userID;
  }
}
