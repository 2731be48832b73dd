package app.pos;

import app.serialization.ColumnName;

/**
 * Ticket line for sending, with typed amounts instead of the text used by TicketLine.
 */
public class PostTicketLine {

    @ColumnName("TicketNo")
    private String ticketNo;

    @ColumnName("Barcode")
    private String barcode;

    @ColumnName("Quantity")
    private int quantity;

    @ColumnName("Price")
    private double price;

    @ColumnName("DiscountType")
    private String discountType;

    @ColumnName("DiscountAmount")
    private double discountAmount;

    /**
     * The column is spelled VATPurcentage; the annotation must keep that spelling for the mapping
     * to match.
     */
    @ColumnName("VATPurcentage")
    private double vatPercentage;

    @ColumnName("VATAmount")
    private double vatAmount;

    /**
     * Setters store each amount as given; VAT amount and amount with VAT are not derived from
     * price, quantity or the percentage.
     */
    @ColumnName("AmountWithVAT")
    private double amountWithVAT;

    @ColumnName("IsProcessed")
    private boolean processed;

    @ColumnName("CostValue")
    private double costValue;

    @ColumnName("ProductDescription")
    private String productDescription;

    @ColumnName("Remarks")
    private String remarks;

    /**
     * Several ids and vouchers are strings; none is validated here.
     */
    @ColumnName("DocumentTypeID")
    private String documentTypeID;

    @ColumnName("VoucherNumber")
    private String voucherNumber;

    @ColumnName("ExchangeVoucherNumber")
    private String exchangeVoucherNumber;

    public PostTicketLine() {
    }

    /**
     * Setter names differ from field casing (Vat vs VAT, Id vs ID), which matters for code that
     * matches by name.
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
        // Strings are printed without quotes, so a null and the text null look the same.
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
