/*
 * Holds one discount rule read by Gson, with a client id, product id, product category id,
 * discount type and amount. No setters exist, and nothing here applies the discount.
 */
package app.pos;

import com.google.gson.annotations.SerializedName;

public class ProductDiscountModel {
    @SerializedName("ClientID")
    private long clientId;
    @SerializedName("ProductID")
    private long productId;
    @SerializedName("ProductCategoryID")
    private long productCategoryId;
    @SerializedName("DiscountType")
    private String discountType;
    @SerializedName("DiscountAmount")
    private double discountAmount;
    public long getClientId() {
        return clientId;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountType() {
        return discountType != null ? discountType : "";
    }

    public long getProductCategoryId() {
        return productCategoryId;
    }

    public long getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        // Prints discountType as stored, so a missing one shows as "null" rather than the "" its
        // getter returns. productId appears under the storeItemID label.
        return "ProductDiscountModel{ clientID=" + clientId + ", storeItemID=" + productId + ", productCategoryID=" + productCategoryId + ", discountType=" + discountType + ", discountAmount=" + discountAmount + '}';
    }
}
