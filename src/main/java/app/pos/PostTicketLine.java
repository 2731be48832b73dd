/*
 * One sale line that Gson serializes under the keys in @SerializedName: ticket number, barcode,
 * quantity, price, discount type and amount, VAT percentage and amount, amount with VAT, cost,
 * description, remarks, document type and two voucher numbers. The class has setters only, so
 * values leave it through Gson or toString. No setter derives one amount from another: with price
 * 10, quantity 2 and VAT 19, vatAmount and amountWithVAT still hold only what their own setters
 * were given.
 */
package app.pos;

import com.google.gson.annotations.SerializedName;

public class PostTicketLine {

    @SerializedName("TicketNo")
    private String ticketNo;

    @SerializedName("Barcode")
    private String barcode;

    /**
     * An int, so fractional quantities cannot be held here.
     */
    @SerializedName("Quantity")
    private int quantity;

    @SerializedName("Price")
    private double price;

    @SerializedName("DiscountType")
    private String discountType;

    @SerializedName("DiscountAmount")
    private double discountAmount;

    /**
     * The output key is the annotation text, so renaming the field leaves the JSON unchanged while
     * editing the annotation changes it.
     */
    @SerializedName("VATPurcentage")
    private double vatPercentage;

    @SerializedName("VATAmount")
    private double vatAmount;

    @SerializedName("AmountWithVAT")
    private double amountWithVAT;

    /**
     * Sent as IsProcessed; false unless setProcessed(true) is called.
     */
    @SerializedName("IsProcessed")
    private boolean processed;

    @SerializedName("CostValue")
    private double costValue;

    @SerializedName("ProductDescription")
    private String productDescription;

    @SerializedName("Remarks")
    private String remarks;

    /**
     * A String, not a number, so it is written as JSON text.
     */
    @SerializedName("DocumentTypeID")
    private String documentTypeID;

    @SerializedName("VoucherNumber")
    private String voucherNumber;

    @SerializedName("ExchangeVoucherNumber")
    private String exchangeVoucherNumber;

    public PostTicketLine() {
    }

    /**
     * The setter name uses Vat while the field uses VAT; both refer to amountWithVAT.
     */
    public void setAmountWithVat(double amountWithVat) {
        this.amountWithVAT = amountWithVat;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setCostValue(double costValue) {
        this.costValue = costValue;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    /**
     * Parameter and setter spell Id while the field and key spell ID.
     */
    public void setDocumentTypeId(String documentTypeId) {
        this.documentTypeID = documentTypeId;
    }

    public void setExchangeVoucherNumber(String exchangeVoucherNumber) {
        this.exchangeVoucherNumber = exchangeVoucherNumber;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public void setVatAmount(double vatAmount) {
        this.vatAmount = vatAmount;
    }

    public void setVatPercentage(double vatPercentage) {
        this.vatPercentage = vatPercentage;
    }

    public void setVoucherNumber(String voucherNumber) {
        this.voucherNumber = voucherNumber;
    }

    @Override
    public String toString() {
        // Strings are printed without quotes, so null shows as null and an empty string shows
        // nothing after the equals sign.
        return "PostTicketDetailLines{" +
                "ticketNo=" + ticketNo +
                ", barcode=" + barcode +
                ", quantity=" + quantity +
                ", price=" + price +
                ", discountType=" + discountType +
                ", discountAmount=" + discountAmount +
                ", vatPercentage=" + vatPercentage +
                ", vatAmount=" + vatAmount +
                ", amountWithVAT=" + amountWithVAT +
                ", isProcessed=" + processed +
                ", costValue=" + costValue +
                ", productDescription=" + productDescription +
                ", remarks=" + remarks +
                ", documentTypeID=" + documentTypeID +
                ", voucherNumber=" + voucherNumber +
                ", exchangeVoucherNumber=" + exchangeVoucherNumber +
                "}";
    }
}
