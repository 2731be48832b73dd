/*
 * Holds one stock row that Gson decodes from the ID, zname, Title and Inventory keys.
 * reservedCount is unannotated and is filled only by a key of the same spelling or its setter.
 * String getters return an empty string for missing values.
 */
package app.stock.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StockRecord implements Serializable {

    @SerializedName("ID")
    private int id;

    /**
     * The lower-case key zname fills zoneName. Any other spelling leaves it null, which
     * getZoneName reports as an empty string.
     */
    @SerializedName("zname")
    private String zoneName;

    @SerializedName("Title")
    private String title;

    @SerializedName("Inventory")
    private int inventory;

    private int reservedCount;

    public StockRecord() {
    }

    public int getInventory() {
        return inventory;
    }

    public int getReservedCount() {
        return reservedCount;
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public int getId() {
        return id;
    }

    public String getZoneName() {
        return zoneName != null ? zoneName : "";
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setReservedCount(int reservedCount) {
        this.reservedCount = reservedCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
