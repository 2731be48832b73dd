/*
 * Gson fills the fields from the capitalised JSON keys named in SerializedName; keys missing from
 * the payload leave numbers at 0 and the name null. Price, quantity, discount and total are all
 * doubles, so fractional quantities survive parsing.
 */
package com.dormedor.corporate.helpers.chat.models;

import com.google.gson.annotations.SerializedName;

/**
 * One product line of a discount request ({@link ActionDiscountRequestModel#getItems()}), read
 * from the action message payload.
 */
public class CartItem {

    @SerializedName("ProductName")
    private String productName;
    @SerializedName("DiscountType")
    private int discountType;
    @SerializedName("Discount")
    private double discount;
    @SerializedName("Price")
    private double price;
    @SerializedName("Quantity")
    private double quantity;
    @SerializedName("Total")
    private double total;

    public String getProductName() {
        // Returns an empty string for a missing name, so callers never receive null.
        return productName != null ? productName : "";
    }

    /** 1 is a percentage, 2 an amount (see DiscountProductAdapter). */
    public int getDiscountType() {
        return discountType;
    }

    public double getDiscount() {
        return discount;
    }

    public double getPrice() {
        return price;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getTotal() {
        return total;
    }
}
