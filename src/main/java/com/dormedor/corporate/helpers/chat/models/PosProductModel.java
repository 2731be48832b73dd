/*
 * Holds one point-of-sale line item attached to a chat message: description, discount type and
 * value, a manual-discount flag, unit price, quantity and subtotal. The database mapper builds it
 * through the no-argument constructor and setters, and PosProductComparator sorts lists of it by
 * the manual-discount flag.
 */
package com.dormedor.corporate.helpers.chat.models;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Stored keys that have no matching property here are skipped when the item is read.
 */
@IgnoreExtraProperties
public class PosProductModel {

    private String description;
    private int discountType;
    private double discountValue;
    /**
     * Kept as an int rather than a boolean; PosProductComparator ranks higher values first.
     */
    private int isManualDiscount;
    private double price;
    /**
     * A double, so fractional quantities such as 1.5 can be held.
     */
    private double quantity;
    /**
     * Stored as given; nothing in this class derives it from price, quantity or discount, so
     * whoever sets those must keep the subtotal in step with them.
     */
    private double subtotal;

    public PosProductModel() {
    }

    public PosProductModel(String description, int discountType, double discountValue, int isManualDiscount, double price, double quantity, double subtotal) {
        this.description = description;
        this.discountType = discountType;
        this.discountValue = discountValue;
        this.isManualDiscount = isManualDiscount;
        this.price = price;
        this.quantity = quantity;
        this.subtotal = subtotal;
    }

    /**
     * Gives an empty string in place of a missing description.
     */
    public String getDescription() {
        if(description != null)
            return description;
        else
            return "";
    }

    public int getDiscountType() {
        return discountType;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public int getIsManualDiscount() {
        return isManualDiscount;
    }

    public double getPrice() {
        return price;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public void setIsManualDiscount(int isManualDiscount) {
        this.isManualDiscount = isManualDiscount;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }
}
