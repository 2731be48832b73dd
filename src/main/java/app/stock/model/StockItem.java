/*
 * Gson-mapped product line at one location, with two extra fields that live only on the device.
 * The @SerializedName keys tie each field to the server's JSON. transient marks position and
 * scanned, so Gson neither reads nor writes them and Java serialization drops them.
 */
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
    private String productName;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("ERPCode")
    private String code;
    @SerializedName("Barcode")
    private String barcode;
    @SerializedName("UnitofMeasurement")
    private String unitOfMeasurement;
    @SerializedName("LocationName")
    private String location;
    /** Quantity available at the location. */
    @SerializedName("Quantity")
    private int quantity;
    /** Quantity chosen for the transfer. */
    @SerializedName("QuantityTransfer")
    private int quantityTransfer;
    /** Position of the item in the list it was loaded in. */
    private transient int position;
    /** Picked for the transfer (toggled on the product list). */
    private transient boolean scanned;

    public int getProductId() { return productId; }
    /**
     * String getters return "" for a null field, whether the JSON omitted the key or sent null, so
     * callers need no null checks.
     */
    public String getProductName() { return productName != null ? productName : ""; }
    /** Image URL of the product ("" when it has none). */
    public String getImageUrl() { return imageUrl != null ? imageUrl : ""; }
    public String getCode() { return code != null ? code : ""; }
    public String getBarcode() { return barcode != null ? barcode : ""; }
    public String getUnitOfMeasurement() { return unitOfMeasurement != null ? unitOfMeasurement : ""; }
    public String getLocation() { return location != null ? location : ""; }
    public int getQuantity() { return quantity; }
    public int getQuantityTransfer() { return quantityTransfer; }
    /**
     * Stores the value as given; it is serialized under the QuantityTransfer key.
     */
    public void setQuantityTransfer(int quantityTransfer) { this.quantityTransfer = quantityTransfer; }
    /**
     * After deserialization position is 0 and scanned is false, since transient fields are not
     * restored.
     */
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    /** Picked for the transfer. */
    public boolean isScanned() { return scanned; }
    public void setScanned(boolean scanned) { this.scanned = scanned; }
}
