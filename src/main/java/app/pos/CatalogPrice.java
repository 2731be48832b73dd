/*
 * Carries one catalog price row that Gson reads from JSON keys such as "StoreItemID" and "Price".
 * With no setters or constructor, the fields change only through Gson, and the getters turn null
 * strings into "".
 */
package app.pos;

import com.google.gson.annotations.SerializedName;

public class CatalogPrice {
    @SerializedName("StoreItemID")
    private int storeItemId;
    @SerializedName("CatalogPriceTypeID")
    private int catalogPriceTypeId;
    @SerializedName("Price")
    private double price;
    @SerializedName("IsDeleted")
    private boolean deleted;
    @SerializedName("UserCode")
    private String userCode;
    /**
     * Kept as the raw string from the JSON; nothing here parses it as a date.
     */
    @SerializedName("LastUpdateDate")
    private String lastUpdateDate;

    public int getCatalogPriceTypeId() {
        return catalogPriceTypeId;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate != null ? lastUpdateDate : "";
    }

    public double getPrice() {
        return price;
    }

    public int getStoreItemId() {
        return storeItemId;
    }

    public String getUserCode() {
        return userCode != null ? userCode : "";
    }

    public boolean isDeleted() {
        return deleted;
    }
}
