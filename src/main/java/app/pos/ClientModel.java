/*
 * Holds one client's contact, address, company, tax and loyalty details, with two lists of
 * DateTimeEntry for history and transactions. Fields are filled only through setters, since there
 * is no constructor with arguments and no Gson mapping. Getters give "" for unset strings.
 */
package app.pos;

import java.util.ArrayList;

public class ClientModel {
    /**
     * A long that setClientId stores as given; this class does not check its uniqueness or sign.
     */
    private long clientId;
    /**
     * No setter here writes title, middleName or suffix, so their getters return "" on an object
     * filled only through this class's methods.
     */
    private String title;
    /**
     * phone and mobile are separate strings, and neither is copied into the other.
     */
    private String phone;
    /**
     * address sits alongside street, city, postalCode, region, district and country; no getter
     * joins them into one line.
     */
    private String address;
    private String city;
    private String postalCode;
    private String country;
    private String region;
    private String district;
    private String street;
    private String suffix;
    private String middleName;
    private String lastName;
    private String mobile;
    private String companyName;
    /**
     * Stored as text, so leading zeros and letters survive; no format check is made.
     */
    private String vatNumber;
    /**
     * Kept as a string with no format check; getBirthDate returns it unchanged, or "" when unset.
     */
    private String birthDate;
    private String note;
    /**
     * A raw long stored as given; this class does not fix its unit or epoch.
     */
    private long createdAt;
    /**
     * Stored as given; negative values are not rejected.
     */
    private double balance;
    private int loyaltyPoints;
    private String tag;
    /**
     * Starts as an empty list, so a fresh client never has null here, but setHistory and
     * setTransactions store whatever they get, null included.
     */
    private ArrayList<DateTimeEntry> history = new ArrayList<>();
    private ArrayList<DateTimeEntry> transactions = new ArrayList<>();

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLoyaltyPoints(int loyaltyPoints) {
        this.loyaltyPoints = loyaltyPoints;
    }


    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }


    public void setTransactions(ArrayList<DateTimeEntry> transactions) {
        this.transactions = transactions;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setHistory(ArrayList<DateTimeEntry> history) {
        this.history = history;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddress() {
        return address != null ? address : "";
    }

    public String getCity() {
        return city != null ? city : "";
    }

    public String getPostalCode() {
        return postalCode != null ? postalCode : "";
    }

    public String getCompanyName() {
        return companyName != null ? companyName : "";
    }

    public String getDistrict() {
        return district != null ? district : "";
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getLastName() {
        return lastName != null ? lastName : "";
    }

    public String getMiddleName() {
        return middleName != null ? middleName : "";
    }

    public String getStreet() {
        return street != null ? street : "";
    }

    public String getBirthDate() {
        return birthDate != null ? birthDate : "";
    }

    public String getNote() {
        return note != null ? note : "";
    }


    public String getSuffix() {
        return suffix != null ? suffix : "";
    }

    public int getLoyaltyPoints() {
        return loyaltyPoints;
    }


    public String getVatNumber() {
        return vatNumber != null ? vatNumber : "";
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public double getBalance() {
        return balance;
    }


    public long getClientId() {
        return clientId;
    }

    public String getPhone() {
        return phone != null ? phone : "";
    }

    public String getRegion() {
        return region != null ? region : "";
    }

    public String getMobile() {
        return mobile != null ? mobile : "";
    }

    public String getCountry() {
        return country != null ? country : "";
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }


    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }


    public void setDistrict(String district) {
        this.district = district;
    }


}
