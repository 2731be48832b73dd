/*
 * Holds one business record bound to server JSON keys by Gson, plus two fields the client sets
 * itself: a selection flag and a colour code. String getters give "" in place of null, while the
 * int and boolean getters return the stored value. The full constructor fills the nine server
 * fields other than appID. The no-arg constructor leaves every field at its default, so anything
 * not set later reads as "", 0 or false.
 */
package com.dormedor.corporate.helpers.corporate.models;

import com.google.gson.annotations.SerializedName;

/**
 * Business Model
 */
public class BusinessModel {

    @SerializedName("BusinessID")
    private int businessID;
    @SerializedName("BusinessName")
    private String businessName;
    @SerializedName("CountryOfIncorporation")
    private String countryOfIncorporation;
    @SerializedName("CompanyAddress")
    private String companyAddress;
    @SerializedName("RegistrationNumber")
    private String registrationNumber;
    @SerializedName("IndustrySelector")
    private String industrySelector;
    @SerializedName("VatNumber")
    private String vatNumber;
    @SerializedName("TicNumber")
    private String ticNumber;
    @SerializedName("CreationDate")
    private String creationDate;
    /**
     * AppID arrives here as a String, while BrandDetailModel and ColorSetModel hold AppID as an
     * int, so comparing IDs across these models needs a conversion.
     */
    @SerializedName("AppID")
    private String appID;
    private boolean isSelected;
    private int colorCode;

    /**
     * Nine positional parameters, eight of them Strings in a row, so a swapped pair still
     * compiles; appID, isSelected and colorCode have to be set afterwards through setters.
     */
    public BusinessModel(int businessID, String businessName, String countryOfIncorporation, String companyAddress,
                         String registrationNumber, String industrySelector, String vatNumber, String ticNumber,
                         String creationDate) {
        this.businessID = businessID;
        this.businessName = businessName;
        this.countryOfIncorporation = countryOfIncorporation;
        this.companyAddress = companyAddress;
        this.registrationNumber = registrationNumber;
        this.industrySelector = industrySelector;
        this.vatNumber = vatNumber;
        this.ticNumber = ticNumber;
        this.creationDate = creationDate;
    }

    /**
     * Leaves all fields at their Java defaults, so every String getter returns "" until a setter
     * runs.
     */
    public BusinessModel() {
    }

    /*GETTERS*/
    public String getAppID() {
        // Returns "" when no AppID was received or set, which is the case for objects built with
        // either constructor until setAppID is called.
        if (appID != null) {
            return appID;
        } else {
            return "";
        }
    }

    public int getBusinessID() {
        return businessID;
    }

    public String getBusinessName() {
        if (businessName != null) {
            return businessName;
        } else {
            return "";
        }
    }

    public int getColorCode() {
        return colorCode;
    }

    public String getCompanyAddress() {
        if (companyAddress != null) {
            return companyAddress;
        } else {
            return "";
        }
    }

    public String getCountryOfIncorporation() {
        if (countryOfIncorporation != null) {
            return countryOfIncorporation;
        } else {
            return "";
        }
    }

    public String getCreationDate() {
        if (creationDate != null) {
            return creationDate;
        } else {
            return "";
        }
    }

    public String getIndustrySelector() {
        if (industrySelector != null) {
            return industrySelector;
        } else {
            return "";
        }
    }

    public String getRegistrationNumber() {
        if (registrationNumber != null) {
            return registrationNumber;
        } else {
            return "";
        }
    }

    public String getTicNumber() {
        if (ticNumber != null) {
            return ticNumber;
        } else {
            return "";
        }
    }

    public String getVatNumber() {
        if (vatNumber != null) {
            return vatNumber;
        } else {
            return "";
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    /*SETTERS*/
    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setBusinessID(int businessID) {
        this.businessID = businessID;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCountryOfIncorporation(String countryOfIncorporation) {
        this.countryOfIncorporation = countryOfIncorporation;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setIndustrySelector(String industrySelector) {
        this.industrySelector = industrySelector;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    /**
     * This setter is the only thing that changes the flag, and nothing in the class resets it, so
     * a caller that reuses the object must clear it itself.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTicNumber(String ticNumber) {
        this.ticNumber = ticNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }
}
