package app.stock.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * A product held at one warehouse location, as getproductbylocation returns it, with the quantity
 * the user picks to transfer. The picked lines are sent as JSON to createtwlmobileapp.
 */
public class StockItem implements Serializable {

    @SerializedName("ProductID")
    private int productId;
    @SerializedName("ProductName")
    private String description;
    @SerializedName("ImageUrl")
    private String unit;
    @SerializedName("ERPCode")
    private String code;
    @SerializedName("Barcode")
    private String barcode;
    @SerializedName("UnitofMeasurement")
    private String name;
    @SerializedName("LocationName")
    private String location;
    /** Quantity available at the location. */
    @SerializedName("Quantity")
    private int id;
    /** Quantity chosen for the transfer. */
    @SerializedName("QuantityTransfer")
    private int counted;
    /** Position of the item in the list it was loaded in. */
    private transient int expected;
    /** Picked for the transfer (toggled on the product list). */
    private transient boolean scanned;

    public int getProductId() { return productId; }
    public String getDescription() { return description != null ? description : ""; }
    /** Image URL of the product ("" when it has none). */
    public String getUnit() { return unit != null ? unit : ""; }
    public String getCode() { return code != null ? code : ""; }
    public String getBarcode() { return barcode != null ? barcode : ""; }
    public String getName() { return name != null ? name : ""; }
    public String getLocation() { return location != null ? location : ""; }
    public int getId() { return id; }
    public int getCounted() { return counted; }
    public void setCounted(int counted) { this.counted = counted; }
    public int getExpected() { return expected; }
    public void setExpected(int expected) { this.expected = expected; }
    /** Picked for the transfer. */
    public boolean isScanned() { return scanned; }
    public void setScanned(boolean scanned) { this.scanned = scanned; }
    public boolean getHasScan() { return isScanned(); }
}
