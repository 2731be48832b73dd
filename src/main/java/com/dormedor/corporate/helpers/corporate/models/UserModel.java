/*
 * Holds one user's account, profile, address and contact data. Gson fills it from JSON whose keys
 * are given by each @SerializedName, or code fills it through the constructor and setters. Getters
 * for String fields turn null into "", so callers can read any text field without a null check.
 * Int fields read as 0 when never set. Implementing Serializable lets instances travel through
 * Java object serialization.
 */
package com.dormedor.corporate.helpers.corporate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserModel implements Serializable {
    /**
     * The JSON key "UserID", not the field name, fills ID, so changing the annotation value
     * changes which key Gson reads.
     */
    @SerializedName(value = "UserID")
    private int ID;
    private String role;
    private int managerID;
    @SerializedName(value = "AccountID")
    private int accountID;
    @SerializedName(value = "Title")
    private String title;
    @SerializedName(value = "FirstName")
    private String name;
    @SerializedName(value = "Surname")
    private String surname;
    @SerializedName(value = "DateOfBirth")
    private String dob;
    @SerializedName(value = "GenderID")
    private String genderID;
    @SerializedName(value = "NoID")
    private int noID;
    @SerializedName(value = "IsDefaultShippingAddress")
    private int isDefaultShippingAddress;
    /**
     * Although the key is "CityID", the value is kept as a String, and getCity returns it
     * unchanged.
     */
    @SerializedName(value = "CityID")
    private String city;
    /**
     * The key "Region" fills district, so the JSON name and the Java name differ here.
     */
    @SerializedName(value = "Region")
    private String district;
    @SerializedName(value = "Line1")
    private String addressLine1;
    @SerializedName(value = "Line2")
    private String addressLine2;
    @SerializedName(value = "PostCode")
    private String postalCode;
    @SerializedName(value = "BuildingName")
    private String addressBuildingName;
    @SerializedName(value = "BuildingNumber")
    private String addressBuildingNumber;
    @SerializedName(value = "CountryID")
    private String country;
    @SerializedName(value = "PhoneNumber")
    private String phone;
    @SerializedName(value = "EmailAddress")
    private String email;
    @SerializedName(value = "Image")
    private String image;
    /**
     * This key is lowercase "status", unlike the capitalised keys around it, and JSON keys are
     * matched case-sensitively.
     */
    @SerializedName(value = "status")
    private int status;
    @SerializedName(value = "DeletedDate")
    private String deletedDate;
    /**
     * Address, badgeCount and badges have no annotation, so they bind to keys matching their field
     * names.
     */
    private String address;
    private int badgeCount;
    private String badges;


    /**
     * With no arguments, every String starts null and every int starts 0, and the getters turn
     * those nulls into "".
     */
    public UserModel() {
    }

    /**
     * Role, managerID, accountID, image and status are not parameters here, so after this
     * constructor they stay 0 or null until their setters run.
     */
    public UserModel(int ID, String title, String name, String surname, String dob, String genderID, int noID, int isDefaultShippingAddress, String city, String district, String addressLine1, String addressLine2, String postalCode, String addressBuildingName, String addressBuildingNumber, String country, String phone, String email, String deletedDate, String address, int badgeCount, String badges) {
        this.ID = ID;
        this.title = title;
        this.name = name;
        this.surname = surname;
        this.dob = dob;
        this.genderID = genderID;
        this.noID = noID;
        this.isDefaultShippingAddress = isDefaultShippingAddress;
        this.city = city;
        this.district = district;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.postalCode = postalCode;
        this.addressBuildingName = addressBuildingName;
        this.addressBuildingNumber = addressBuildingNumber;
        this.country = country;
        this.phone = phone;
        this.email = email;
        this.deletedDate = deletedDate;
        this.address = address;
        this.badgeCount = badgeCount;
        this.badges = badges;
    }

    /**
     * Int getters return the stored value directly, so a missing JSON key and an explicit 0 read
     * the same.
     */
    public int getAccountID() {
        return accountID;
    }

    /**
     * Null is swapped for "" on every read rather than on write. For example, if the JSON lacks a
     * key that fills address, getAddress() returns "".
     */
    public String getAddress() {
        return address != null ? address : "";
    }

    public String getAddressBuildingName() {
        return addressBuildingName != null ? addressBuildingName : "";
    }

    public String getAddressBuildingNumber() {
        return addressBuildingNumber != null ? addressBuildingNumber : "";
    }

    public String getAddressLine1() {
        return addressLine1 != null ? addressLine1 : "";
    }

    public String getAddressLine2() {
        return addressLine2 != null ? addressLine2 : "";
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public String getBadges() {
        return badges != null ? badges : "";
    }

    public String getCity() {
        return city != null ? city : "";
    }

    public String getCountry() {
        return country != null ? country : "";
    }

    public String getDeletedDate() {
        return deletedDate != null ? deletedDate : "";
    }

    public String getDistrict() {
        return district != null ? district : "";
    }

    public String getDob() {
        return dob != null ? dob : "";
    }

    public String getEmail() {
        return email != null ? email : "";
    }

    public String getGenderID() {
        return genderID != null ? genderID : "";
    }

    public int getID() {
        return ID;
    }

    public String getImage() {
        return image != null ? image : "";
    }

    /**
     * This flag is kept as an int, not a boolean, and is returned exactly as parsed.
     */
    public int getIsDefaultShippingAddress() {
        return isDefaultShippingAddress;
    }

    public int getManagerID() {
        return managerID;
    }

    public String getName() {
        return name != null ? name : "";
    }

    public int getNoID() {
        return noID;
    }

    public String getPhone() {
        return phone != null ? phone : "";
    }

    public String getPostalCode() {
        return postalCode != null ? postalCode : "";
    }

    public String getRole() {
        return role != null ? role : "";
    }

    public int getStatus() {
        return status;
    }

    public String getSurname() {
        return surname != null ? surname : "";
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public void setAccountID(int accountID) {
        this.accountID = accountID;
    }

    /**
     * Setters store null as given, and only the matching getter converts it to "" when read.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressBuildingName(String addressBuildingName) {
        this.addressBuildingName = addressBuildingName;
    }

    public void setAddressBuildingNumber(String addressBuildingNumber) {
        this.addressBuildingNumber = addressBuildingNumber;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setBadges(String badges) {
        this.badges = badges;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGenderID(String genderID) {
        this.genderID = genderID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsDefaultShippingAddress(int isDefaultShippingAddress) {
        this.isDefaultShippingAddress = isDefaultShippingAddress;
    }

    public void setManagerID(int managerID) {
        this.managerID = managerID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoID(int noID) {
        this.noID = noID;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * Setting role to null is allowed, and getRole will still return "".
     */
    public void setRole(String role) {
        this.role = role;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
