/*
 * Holds one stock row that Gson decodes from the ID, RName, Title and Inventory keys, with RName
 * filling recordName. reservedCount is unannotated, so it is read only from a key of that spelling
 * or set directly. String getters never return null.
 */
package app.stock.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StockEntry implements Serializable {

    @SerializedName("ID")
    private int id;

    @SerializedName("RName")
    private String recordName;

    @SerializedName("Title")
    private String title;

    @SerializedName("Inventory")
    private int inventory;

    /**
     * Stays 0 when no reservedCount key arrives; nothing here relates it to inventory.
     */
    private int reservedCount;

    public StockEntry() {
    }

    public int getInventory() {
        return inventory;
    }

    public int getReservedCount() {
        return reservedCount;
    }

    public int getId() {
        return id;
    }

    public String getRecordName() {
        return recordName != null ? recordName : "";
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setReservedCount(int reservedCount) {
        this.reservedCount = reservedCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
