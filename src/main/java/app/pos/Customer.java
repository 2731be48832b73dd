/*
 * Holds one customer record that Gson reads and writes under the keys in @SerializedName, and that
 * Java serialization can also store. Each String getter returns "" in place of null, so a setter
 * given null still reads back as "", and callers can concatenate or compare without null checks.
 * Numeric and boolean getters return the stored value, which defaults to 0 or false. Several keys
 * differ from their field names (firstName is "Name", phoneType is "TypeOfPhone", smsSentCount is
 * "NoofSMSSend", customerType is "RetailWholesaleCustomer", priceCategory is "PrcCategory",
 * loyaltyExpiry is "LoyaltyCardExpiryDate"), so a search by JSON key must go through the
 * annotations.
 */
package app.pos;

import com.google.gson.annotations.SerializedName;

public class Customer implements java.io.Serializable {

    /**
     * A long, and 0 when the key is absent.
     */
    @SerializedName("BusinessClientCustomersID")
    private long clientId;

    /**
     * Has no annotation, so Gson uses the name "index"; there is a setter but no getter in this
     * class.
     */
    private int index;

    /**
     * Also unannotated and mapped as "approved"; it defaults to false until setApproved runs.
     */
    private boolean approved;

    @SerializedName("PhoneNumber")
    private String phoneNumber;

    @SerializedName("OtherPhone1")
    private String otherPhone1;

    @SerializedName("OtherPhone2")
    private String otherPhone2;

    @SerializedName("LoyaltyCardNo")
    private String loyaltyCardNo;

    @SerializedName("Name")
    private String firstName;

    @SerializedName("Surname")
    private String surname;

    @SerializedName("AppDownLoaded")
    private boolean appDownloaded;

    /**
     * Kept as text with no parsing, so any format the JSON holds passes through unchanged.
     */
    @SerializedName("DownLoadedDate")
    private String downloadedDate;

    @SerializedName("TypeOfPhone")
    private String phoneType;

    /**
     * An int count, 0 when absent; its setter takes any value, negatives included.
     */
    @SerializedName("NoofSMSSend")
    private int smsSentCount;

    @SerializedName("AddressLine1")
    private String addressLine1;

    @SerializedName("AddressLine2")
    private String addressLine2;

    @SerializedName("District")
    private String district;

    @SerializedName("PostalCode")
    private String postalCode;

    @SerializedName("Country")
    private String country;

    /**
     * Reward points and outstanding balance are doubles, so fractional values survive a round
     * trip.
     */
    @SerializedName("RewardPoints")
    private double rewardPoints;

    @SerializedName("IsDeleted")
    private boolean deleted;

    @SerializedName("RetailWholesaleCustomer")
    private String customerType;

    @SerializedName("PrcCategory")
    private String priceCategory;

    @SerializedName("OutstandingBalance")
    private double outstandingBalance;

    @SerializedName("Notes")
    private String notes;

    /**
     * The expiry is a plain string; nothing here compares it with a date.
     */
    @SerializedName("LoyaltyCardExpiryDate")
    private String loyaltyExpiry;

    @SerializedName("IsVerified")
    private boolean verified;

    public Customer() {
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAppDownloaded(boolean appDownloaded) {
        this.appDownloaded = appDownloaded;
    }

    public void setDownloadedDate(String downloadedDate) {
        this.downloadedDate = downloadedDate;
    }

    public String getAddressLine1() {
        // Turning null into "" means an empty result cannot tell a missing line from one set to an
        // empty string.
        return addressLine1 != null ? addressLine1 : "";
    }

    public String getAddressLine2() {
        return addressLine2 != null ? addressLine2 : "";
    }

    public String getDownloadedDate() {
        return downloadedDate != null ? downloadedDate : "";
    }

    public long getClientId() {
        return clientId;
    }

    public String getCountry() {
        return country != null ? country : "";
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLoyaltyExpiry(String loyaltyExpiry) {
        this.loyaltyExpiry = loyaltyExpiry;
    }

    public String getDistrict() {
        return district != null ? district : "";
    }

    public String getLoyaltyExpiry() {
        return loyaltyExpiry != null ? loyaltyExpiry : "";
    }

    public void setLoyaltyCardNo(String loyaltyCardNo) {
        this.loyaltyCardNo = loyaltyCardNo;
    }

    public String getLoyaltyCardNo() {
        return loyaltyCardNo != null ? loyaltyCardNo : "";
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return firstName != null ? firstName : "";
    }

    public boolean isAppDownloaded() {
        return appDownloaded;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public void setSmsSentCount(int smsSentCount) {
        this.smsSentCount = smsSentCount;
    }

    public int getSmsSentCount() {
        return smsSentCount;
    }

    public boolean isApproved() {
        return approved;
    }

    /**
     * Stores null as given; getNotes turns it into "" on the next read.
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes != null ? notes : "";
    }

    public void setOtherPhone1(String otherPhone1) {
        this.otherPhone1 = otherPhone1;
    }

    public String getOtherPhone1() {
        return otherPhone1 != null ? otherPhone1 : "";
    }

    public void setOtherPhone2(String otherPhone2) {
        this.otherPhone2 = otherPhone2;
    }

    public String getOtherPhone2() {
        return otherPhone2 != null ? otherPhone2 : "";
    }

    public void setOutstandingBalance(double outstandingBalance) {
        this.outstandingBalance = outstandingBalance;
    }

    public double getOutstandingBalance() {
        return outstandingBalance;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber != null ? phoneNumber : "";
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPostalCode() {
        return postalCode != null ? postalCode : "";
    }

    public void setPriceCategory(String priceCategory) {
        this.priceCategory = priceCategory;
    }

    public String getPriceCategory() {
        return priceCategory != null ? priceCategory : "";
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCustomerType() {
        return customerType != null ? customerType : "";
    }

    public void setRewardPoints(double rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public double getRewardPoints() {
        return rewardPoints;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getSurname() {
        return surname != null ? surname : "";
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getPhoneType() {
        return phoneType != null ? phoneType : "";
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }
}
