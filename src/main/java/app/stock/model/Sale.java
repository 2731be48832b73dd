package app.stock.model;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable record for one sale line. The accessors are interleaved rather than grouped per
 * field. Most String getters map null to "", but getOwnerName returns the raw value and can be
 * null.
 */
public class Sale implements Serializable {

    private int saleId;
    /**
     * Prices are floats and so are only approximate. Add them up in a wider or exact type when
     * totals must match to the cent.
     */
    private float unitPrice;
    @SerializedName("QuantityExcept")
    private int refundCount;
    private float shippingCost;
    private float marginRate;
    private long accountId;
    private int channelCode;
    private float weight;
    private float volume;
    private int stockLevel;
    private float costPrice;
    private float retailPrice;
    private float listPrice;
    private float netPrice;
    private float grossPrice;
    private int tierLevel;
    @SerializedName("TransferFromName")
    private String customerName;
    @SerializedName("TransferFromTitle")
    private String customerPhone;
    private int shipmentCount;
    @SerializedName("TransferToName")
    private String storeName;
    private String regionName;
    @SerializedName("TransferToTitle")
    private String terminalName;
    private int batchSize;
    @SerializedName("Barcode")
    private String barcodeValue;
    private String productTitle;
    @SerializedName("ERPCode")
    private String productCode;
    @SerializedName("UnitofMeasurement")
    private String skuCode;
    private String vendorCode;
    @SerializedName("IsProcessed")
    private int sizeCode;
    /**
     * Explicit snake_case column names for the two timestamp fields. The other fields carry no
     * annotation.
     */
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("updated_at")
    private Date updatedAt;
    private Date cancelledAt;
    /**
     * These millis fields are stored independently of the matching Date fields and are never
     * derived from them.
     */
    private long createdMillis;
    private long updatedMillis;
    private long cancelledMillis;
    @SerializedName("IsSelected")
    private int page;
    @SerializedName("PackageID")
    private int sortOrder;
    private int version;
    @SerializedName("LineID")
    private long ownerId;
    private String ownerName;
    @SerializedName("DocumentID")
    private long ticketId;
    @SerializedName("SOID")
    private long orderId;
    @SerializedName("ProductName")
    private String receiptNumber;
    private long invoiceId;
    private long paymentId;
    @SerializedName("ImageUrl")
    private String memo;
    private String reason;
    private String category;
    private long expiresMillis;
    @SerializedName("Quantity")
    private int flagCount;
    @SerializedName("QuantitySuccess")
    private int retryCount;
    private int errorCode;
    private String note;

    public Sale() {
    }

    public int getOrderId() {
        return (int) orderId;
    }

    /**
     * The sale id is an int while orderId, invoiceId and paymentId are longs. A value above
     * 2147483647 does not fit in saleId.
     */
    public void setSaleId(int saleId) {
        this.saleId = saleId;
    }

    public String getReceiptNumber() {
        return receiptNumber != null ? receiptNumber : "";
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getBarcodeValue() {
        return barcodeValue != null ? barcodeValue : "";
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public int getFlagCount() {
        return flagCount;
    }

    public void setBarcodeValue(String barcodeValue) {
        this.barcodeValue = barcodeValue;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setFlagCount(int flagCount) {
        this.flagCount = flagCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getProductTitle() {
        return productTitle != null ? productTitle : "";
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getProductCode() {
        return productCode != null ? productCode : "";
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getSkuCode() {
        return skuCode != null ? skuCode : "";
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getVendorCode() {
        return vendorCode != null ? vendorCode : "";
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public int getVersion() {
        return version;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getOwnerName() {
        // Unlike the other String getters, this one returns null when unset.
        return ownerName;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public float getNetPrice() {
        return netPrice;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public float getListPrice() {
        return listPrice;
    }

    public void setNetPrice(float netPrice) {
        this.netPrice = netPrice;
    }

    public int getTierLevel() {
        return tierLevel;
    }

    public void setListPrice(float listPrice) {
        this.listPrice = listPrice;
    }

    public String getCustomerName() {
        return customerName != null ? customerName : "";
    }

    public void setTierLevel(int tierLevel) {
        this.tierLevel = tierLevel;
    }

    public String getCustomerPhone() {
        return customerPhone != null ? customerPhone : "";
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getShipmentCount() {
        return shipmentCount;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getStoreName() {
        return storeName != null ? storeName : "";
    }

    public void setShipmentCount(int shipmentCount) {
        this.shipmentCount = shipmentCount;
    }

    public String getRegionName() {
        return regionName != null ? regionName : "";
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTerminalName() {
        return terminalName != null ? terminalName : "";
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getNote() {
        return note != null ? note : "";
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public Date getUpdatedAt() {
        // Returns the stored Date or null, since both branches give the same result. The object is
        // shared with the caller.
        return updatedAt != null ? updatedAt : null;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getUpdatedMillis() {
        return updatedMillis;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public float getRetailPrice() {
        return retailPrice;
    }

    public void setUpdatedMillis(long updatedMillis) {
        this.updatedMillis = updatedMillis;
    }

    public float getCostPrice() {
        return costPrice;
    }

    public void setRetailPrice(float retailPrice) {
        this.retailPrice = retailPrice;
    }

    public long getInvoiceId() {
        return invoiceId;
    }

    public int getStockLevel() {
        return stockLevel;
    }

    public void setCostPrice(float costPrice) {
        this.costPrice = costPrice;
    }

    public long getPaymentId() {
        return paymentId;
    }

    public void setInvoiceId(long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setStockLevel(int stockLevel) {
        this.stockLevel = stockLevel;
    }

    public String getReason() {
        return reason != null ? reason : "";
    }

    public void setPaymentId(long paymentId) {
        this.paymentId = paymentId;
    }

    public Date getCreatedAt() {
        return createdAt != null ? createdAt : null;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getCreatedMillis() {
        return createdMillis;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public float getGrossPrice() {
        return grossPrice;
    }

    public void setCreatedMillis(long createdMillis) {
        this.createdMillis = createdMillis;
    }

    public long getCancelledMillis() {
        return cancelledMillis;
    }

    public void setGrossPrice(float grossPrice) {
        this.grossPrice = grossPrice;
    }

    public Date getCancelledAt() {
        return cancelledAt != null ? cancelledAt : null;
    }

    public void setCancelledMillis(long cancelledMillis) {
        this.cancelledMillis = cancelledMillis;
    }

    public float getMarginRate() {
        return marginRate;
    }

    public void setCancelledAt(Date cancelledAt) {
        this.cancelledAt = cancelledAt;
    }

    public float getShippingCost() {
        return shippingCost;
    }

    public void setMarginRate(float marginRate) {
        this.marginRate = marginRate;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public void setShippingCost(float shippingCost) {
        this.shippingCost = shippingCost;
    }

    public long getTicketId() {
        return ticketId;
    }

    public void setRefundCount(int refundCount) {
        this.refundCount = refundCount;
    }

    public String getCategory() {
        return category != null ? category : "";
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public String getMemo() {
        return memo != null ? memo : "";
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getSizeCode() {
        return sizeCode;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public int getPage() {
        return page;
    }

    public void setSizeCode(int sizeCode) {
        this.sizeCode = sizeCode;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public long getExpiresMillis() {
        return expiresMillis;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public float getVolume() {
        return volume;
    }

    public void setExpiresMillis(long expiresMillis) {
        this.expiresMillis = expiresMillis;
    }

    public float getWeight() {
        return weight;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public int getChannelCode() {
        return channelCode;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setChannelCode(int channelCode) {
        this.channelCode = channelCode;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSaleId() {
        return saleId;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    // === TransactionLines columns under the names the warehouse screens call them ===

    @SerializedName("ProductID")
    private int productId;
    @SerializedName("SONumber")
    private String documentNo;

    public int getLineProductId() { return productId; }
    public void setLineProductId(int productId) { this.productId = productId; }
    /** Sales order number of the line. */
    public String getDocumentNo() { return documentNo != null ? documentNo : ""; }
    public void setDocumentNo(String documentNo) { this.documentNo = documentNo; }

    public int getLineId() { return (int) ownerId; }
    public int getId() { return (int) ownerId; }
    /** Document (transaction header) of the line, as the reference update-transaction takes. */
    public String getOrderReference() { return String.valueOf(ticketId); }

    public int getQuantity() { return flagCount; }
    public int getCompletedQuantity() { return retryCount; }

    /** Processing stage of the line (0 open, 1 partly done, 2 done, higher: later stages). */
    public int getStatus() { return sizeCode; }

    public int getSelected() { return page; }
    public void setSelected(int selected) { this.page = selected; }
    public int getPackageId() { return sortOrder; }

    /** Image URL and name of the product, as the quantity sheet shows them. */
    public String getImageUrl() { return getMemo(); }
    public String getProductName() { return getReceiptNumber(); }
}
