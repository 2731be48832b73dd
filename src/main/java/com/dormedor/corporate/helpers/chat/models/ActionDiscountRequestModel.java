/*
 * Holds one discount request as Gson reads it from JSON, with each field bound to the PascalCase
 * key in its @SerializedName, a getter and setter per field, and one derived value, the discount.
 * Within this package, ActionMessageResponseModel.ActionMessage builds it from referenceText when
 * the message type is 1. Most String getters return "" in place of null, so callers can show them
 * without a null check. currencyIcon and customerCountryCode are returned as stored and may be
 * null.
 */
package com.dormedor.corporate.helpers.chat.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ActionDiscountRequestModel
{
    /**
     * The ids, counts and amounts are primitives, so a key missing from the JSON leaves 0 or 0.0
     * here, never null.
     */
    @SerializedName("BusinessID")
    private int businessID;
    @SerializedName("CurrencyIcon")
    private
    String currencyIcon;
    @SerializedName("CustomerCountryCode")
    private
    String customerCountryCode;
    @SerializedName("CustomerID")
    private int customerID;
    @SerializedName("CustomerMobile")
    private
    String customerMobile;
    @SerializedName("CustomerName")
    private
    String customerName;
    @SerializedName("DiscountRequestID")
    private int discountRequestID;
    @SerializedName("GrandTotalAmount")
    private double grandTotalAmount;
    /**
     * Items is the only nested structure in this model. It stays null when the JSON has no Items
     * key, and nothing here keeps itemsCount equal to its size.
     */
    @SerializedName("Items")
    private List<CartItem> items;
    @SerializedName("ItemsCount")
    private int itemsCount;
    @SerializedName("LocationName")
    private
    String locationName;
    @SerializedName("PosID")
    private int posID;
    @SerializedName("PosName")
    private
    String posName;
    @SerializedName("RefAccountID")
    private int refAccountID;
    @SerializedName("Remarks")
    private
    String remarks;
    @SerializedName("RoleName")
    private
    String roleName;
    @SerializedName("TotalAmount")
    private double totalAmount;
    @SerializedName("Type")
    private int type;
    @SerializedName("TypeValue")
    private double typeValue;
    @SerializedName("UserID")
    private int userID;
    @SerializedName("UserName")
    private
    String userName;

    /**
     * Formats totalAmount minus grandTotalAmount to two decimals: 120.0 and 99.5 give "20.50", and
     * a grand total above the total gives a negative string such as "-5.00". String.format uses
     * the default locale, so the decimal separator may be a comma on some devices.
     */
    public String totalDiscount()
    {
        return String.format("%.2f", totalAmount - grandTotalAmount);
    }

    public int getBusinessID()
    {
        return businessID;
    }

    /**
     * Returned as stored, so unlike getCustomerName this can be null.
     */
    public String getCurrencyIcon()
    {
        return currencyIcon;
    }

    public String getCustomerCountryCode()
    {
        return customerCountryCode;
    }

    public int getCustomerID()
    {
        return customerID;
    }

    /**
     * Null becomes "" here and in the other String getters written the same way. The setters store
     * null as given, so the substitution happens on every read.
     */
    public String getCustomerMobile()
    {
        return customerMobile != null ? customerMobile : "";
    }

    public String getCustomerName()
    {
        return customerName != null ? customerName : "";
    }

    public int getDiscountRequestID()
    {
        return discountRequestID;
    }

    public double getGrandTotalAmount()
    {
        return grandTotalAmount;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object, and the
     * result may be null.
     */
    public List<CartItem> getItems()
    {
        return items;
    }

    public int getItemsCount()
    {
        return itemsCount;
    }

    public String getLocationName()
    {
        return locationName != null ? locationName : "";
    }

    public int getPosID()
    {
        return posID;
    }

    public String getPosName()
    {
        return posName != null ? posName : "";
    }

    public int getRefAccountID()
    {
        return refAccountID;
    }

    public String getRemarks()
    {
        return remarks != null ? remarks : "";
    }

    public String getRoleName()
    {
        return roleName != null ? roleName : "";
    }

    public double getTotalAmount()
    {
        return totalAmount;
    }

    public int getType()
    {
        return type;
    }

    public double getTypeValue()
    {
        return typeValue;
    }

    public int getUserID()
    {
        return userID;
    }

    public String getUserName()
    {
        return userName != null ? userName : "";
    }

    public void setBusinessID(int businessID)
    {
        this.businessID = businessID;
    }

    public void setCurrencyIcon(String currencyIcon)
    {
        this.currencyIcon = currencyIcon;
    }

    public void setCustomerCountryCode(String customerCountryCode)
    {
        this.customerCountryCode = customerCountryCode;
    }

    public void setCustomerID(int customerID)
    {
        this.customerID = customerID;
    }

    public void setCustomerMobile(String customerMobile)
    {
        this.customerMobile = customerMobile;
    }

    public void setCustomerName(String customerName)
    {
        this.customerName = customerName;
    }

    public void setDiscountRequestID(int discountRequestID)
    {
        this.discountRequestID = discountRequestID;
    }

    public void setGrandTotalAmount(double grandTotalAmount)
    {
        this.grandTotalAmount = grandTotalAmount;
    }

    /**
     * Keeps the caller's list without copying it.
     */
    public void setItems(List<CartItem> items)
    {
        this.items = items;
    }

    public void setItemsCount(int itemsCount)
    {
        this.itemsCount = itemsCount;
    }

    public void setLocationName(String locationName)
    {
        this.locationName = locationName;
    }

    public void setPosID(int posID)
    {
        this.posID = posID;
    }

    public void setPosName(String posName)
    {
        this.posName = posName;
    }

    public void setRefAccountID(int refAccountID)
    {
        this.refAccountID = refAccountID;
    }

    public void setRemarks(String remarks)
    {
        this.remarks = remarks;
    }

    public void setRoleName(String roleName)
    {
        this.roleName = roleName;
    }

    public void setTotalAmount(double totalAmount)
    {
        this.totalAmount = totalAmount;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setTypeValue(double typeValue)
    {
        this.typeValue = typeValue;
    }

    public void setUserID(int userID)
    {
        this.userID = userID;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }
}
