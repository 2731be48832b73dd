/*
 * Holds one catalog row that Gson decodes from the ID, Name, Barcode, Title and Inventory keys.
 * reservedCount has no annotation, so under Gson's default naming it is filled only from a key
 * spelled reservedCount, or through its setter. String getters turn a missing value into an empty
 * string. The int fields stay 0 when their keys are absent.
 */
package app.stock.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CatalogItem implements Serializable {

    @SerializedName("ID")
    private int id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Barcode")
    private String barcode;

    @SerializedName("Title")
    private String title;

    @SerializedName("Inventory")
    private int inventory;

    /**
     * Stays 0 when no reservedCount key arrives, and nothing in this class subtracts it from
     * inventory.
     */
    private int reservedCount;

    /**
     * Gson can build an instance through this no-argument constructor, then fill the fields; every
     * field starts at null or 0.
     */
    public CatalogItem() {
    }

    public String getBarcode() {
        return barcode != null ? barcode : "";
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name != null ? name : "";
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

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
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
}
