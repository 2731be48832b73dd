/*
 * A ticket line that Gson fills from the keys in @SerializedName, with quantity, price, discount
 * and amount all held as strings. Each string getter returns "" for null, so a missing amount
 * reads as "" and must be checked before it is parsed. Only selected and extraText have setters;
 * they have no annotation, so Gson maps them by field name.
 */
package app.pos;

import com.google.gson.annotations.SerializedName;

public class TicketLine implements java.io.Serializable {

    @SerializedName("Barcode")
    private String barcode;

    /**
     * A string such as "2"; arithmetic needs a parse, and "" from the getter fails to parse as a
     * number.
     */
    @SerializedName("Quantity")
    private String quantity;

    @SerializedName("Price")
    private String price;

    @SerializedName("DiscountAmount")
    private String discountAmount;

    @SerializedName("AmountWithVAT")
    private String amountWithVAT;

    @SerializedName("ProductDescription")
    private String productDescription;

    @SerializedName("Remarks")
    private String remarks;

    /**
     * Defaults to false and is changed only through setSelected.
     */
    private boolean selected;

    /**
     * Not among the annotated keys; getExtraText returns "" until setExtraText is called.
     */
    private String extraText;

    public TicketLine() {
    }

    public String getAmountWithVAT() {
        return amountWithVAT != null ? amountWithVAT : "";
    }

    public String getBarcode() {
        return barcode != null ? barcode : "";
    }

    public String getDiscountAmount() {
        return discountAmount != null ? discountAmount : "";
    }

    public String getExtraText() {
        return extraText != null ? extraText : "";
    }

    public String getPrice() {
        return price != null ? price : "";
    }

    public String getProductDescription() {
        return productDescription != null ? productDescription : "";
    }

    public String getQuantity() {
        return quantity != null ? quantity : "";
    }

    public String getRemarks() {
        return remarks != null ? remarks : "";
    }

    public boolean isSelected() {
        return selected;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
