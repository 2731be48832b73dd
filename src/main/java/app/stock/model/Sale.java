/*
 * Holds one document line for the warehouse screens, decoded by Gson. Annotated fields take their
 * capitalised or snake_case keys, and unannotated ones only keys spelled like the field. String
 * getters mostly replace null with an empty string, Date getters return null when unset, and
 * numeric fields default to 0. Besides the line's own quantities, prices and product data, it
 * carries the ids that tie it to its document (DocumentID), sales order (SOID), package
 * (PackageID) and product (ProductID). getOrderReference turns the document id into a string.
 */
package app.stock.model;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class Sale implements Serializable {

    /**
     * saleId is unannotated and independent of lineId (LineID) and of the document and order ids;
     * nothing here derives one from another.
     */
    private int saleId;
    private float unitPrice;
    /**
     * QuantityExcept is one of three independent counts, alongside Quantity and QuantitySuccess.
     * Nothing here checks that they add up or stay non-negative.
     */
    @SerializedName("QuantityExcept")
    private int quantityExcept;
    private float shippingCost;
    private float marginRate;
    private long accountId;
    private int channelCode;
    private float weight;
    private float volume;
    private int stockLevel;
    /**
     * The price and rate floats are stored as given, and nothing in this class computes net, gross
     * or margin values from the others.
     */
    private float costPrice;
    private float retailPrice;
    private float listPrice;
    private float netPrice;
    private float grossPrice;
    private int tierLevel;
    /**
     * Source and destination names and titles come from the TransferFrom and TransferTo keys; each
     * getter returns an empty string when its key was absent.
     */
    @SerializedName("TransferFromName")
    private String transferFromName;
    @SerializedName("TransferFromTitle")
    private String transferFromTitle;
    private int shipmentCount;
    @SerializedName("TransferToName")
    private String transferToName;
    private String regionName;
    @SerializedName("TransferToTitle")
    private String transferToTitle;
    private int batchSize;
    /**
     * The JSON key Barcode fills barcodeValue, which is read through getBarcodeValue; this class
     * has no getBarcode method.
     */
    @SerializedName("Barcode")
    private String barcodeValue;
    private String productTitle;
    /**
     * ERPCode fills productCode, and UnitofMeasurement, with a lower-case "of", fills
     * unitOfMeasurement. A key spelled any other way leaves the field null, which reads back as an
     * empty string.
     */
    @SerializedName("ERPCode")
    private String productCode;
    @SerializedName("UnitofMeasurement")
    private String unitOfMeasurement;
    private String vendorCode;
    /**
     * IsProcessed is an int stage, not a boolean, and any value is kept without a range check.
     */
    @SerializedName("IsProcessed")
    private int processed;
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("updated_at")
    private Date updatedAt;
    private Date cancelledAt;
    private long createdMillis;
    private long updatedMillis;
    private long cancelledMillis;
    /**
     * IsSelected arrives as an int flag and getSelected returns it unchanged.
     */
    @SerializedName("IsSelected")
    private int selected;
    @SerializedName("PackageID")
    private int packageId;
    private int version;
    /**
     * LineID and DocumentID are longs here, wider than the int document ids in Order and Shipment.
     */
    @SerializedName("LineID")
    private long lineId;
    private String ownerName;
    @SerializedName("DocumentID")
    private long documentId;
    /**
     * SOID is stored as a long, but getOrderId narrows it to int.
     */
    @SerializedName("SOID")
    private long orderId;
    @SerializedName("ProductName")
    private String productName;
    private long invoiceId;
    private long paymentId;
    @SerializedName("ImageUrl")
    private String imageUrl;
    private String reason;
    private String category;
    private long expiresMillis;
    @SerializedName("Quantity")
    private int quantity;
    @SerializedName("QuantitySuccess")
    private int quantitySuccess;
    private int errorCode;
    private String note;

    /**
     * No-argument constructor for Gson; every field starts at 0 or null.
     */
    public Sale() {
    }

    /**
     * The cast keeps only the low 32 bits. An SOID of 3000000000 comes back as -1294967296, while
     * any id up to 2147483647 passes through unchanged.
     */
    public int getOrderId() {
        return (int) orderId;
    }

    public void setSaleId(int saleId) {
        this.saleId = saleId;
    }

    public String getProductName() {
        return productName != null ? productName : "";
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getBarcodeValue() {
        return barcodeValue != null ? barcodeValue : "";
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setBarcodeValue(String barcodeValue) {
        this.barcodeValue = barcodeValue;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantitySuccess() {
        return quantitySuccess;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getProductTitle() {
        return productTitle != null ? productTitle : "";
    }

    public void setQuantitySuccess(int quantitySuccess) {
        this.quantitySuccess = quantitySuccess;
    }

    public String getProductCode() {
        return productCode != null ? productCode : "";
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getUnitOfMeasurement() {
        return unitOfMeasurement != null ? unitOfMeasurement : "";
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getVendorCode() {
        return vendorCode != null ? vendorCode : "";
    }

    public void setUnitOfMeasurement(String unitOfMeasurement) {
        this.unitOfMeasurement = unitOfMeasurement;
    }

    public int getVersion() {
        return version;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    /**
     * Unlike most String getters here, this returns the raw field, so it yields null when
     * ownerName was never set.
     */
    public String getOwnerName() {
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

    public String getTransferFromName() {
        return transferFromName != null ? transferFromName : "";
    }

    public void setTierLevel(int tierLevel) {
        this.tierLevel = tierLevel;
    }

    public String getTransferFromTitle() {
        return transferFromTitle != null ? transferFromTitle : "";
    }

    public void setTransferFromName(String transferFromName) {
        this.transferFromName = transferFromName;
    }

    public int getShipmentCount() {
        return shipmentCount;
    }

    public void setTransferFromTitle(String transferFromTitle) {
        this.transferFromTitle = transferFromTitle;
    }

    public String getTransferToName() {
        return transferToName != null ? transferToName : "";
    }

    public void setShipmentCount(int shipmentCount) {
        this.shipmentCount = shipmentCount;
    }

    public String getRegionName() {
        return regionName != null ? regionName : "";
    }

    public void setTransferToName(String transferToName) {
        this.transferToName = transferToName;
    }

    public String getTransferToTitle() {
        return transferToTitle != null ? transferToTitle : "";
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getNote() {
        return note != null ? note : "";
    }

    public void setTransferToTitle(String transferToTitle) {
        this.transferToTitle = transferToTitle;
    }

    /**
     * Returns null when updated_at was missing, and otherwise the same Date instance the field
     * holds.
     */
    public Date getUpdatedAt() {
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

    /**
     * invoiceId and paymentId are unannotated longs, filled only from keys of the same spelling or
     * through their setters.
     */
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

    public int getQuantityExcept() {
        return quantityExcept;
    }

    public void setShippingCost(float shippingCost) {
        this.shippingCost = shippingCost;
    }

    /**
     * Returns the full long. getOrderReference converts this same value to a string, so an unset
     * id gives "0" and an id of 1542 gives "1542".
     */
    public long getDocumentId() {
        return documentId;
    }

    public void setQuantityExcept(int quantityExcept) {
        this.quantityExcept = quantityExcept;
    }

    public String getCategory() {
        return category != null ? category : "";
    }

    public void setDocumentId(long documentId) {
        this.documentId = documentId;
    }

    public String getImageUrl() {
        return imageUrl != null ? imageUrl : "";
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** Processing stage of the line (0 open, 1 partly done, 2 done, higher: later stages). */
    public int getProcessed() {
        return processed;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public int getSelected() {
        return selected;
    }

    public void setProcessed(int processed) {
        this.processed = processed;
    }

    public long getLineId() {
        return lineId;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * expiresMillis, like createdMillis, updatedMillis and cancelledMillis, is kept apart from the
     * Date fields, and nothing keeps the two forms in step.
     */
    public long getExpiresMillis() {
        return expiresMillis;
    }

    public void setLineId(long lineId) {
        this.lineId = lineId;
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

    public int getPackageId() {
        return packageId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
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
    /**
     * SONumber fills documentNo, which is read through getDocumentNo; ProductID fills productId,
     * which is read through getLineProductId.
     */
    @SerializedName("SONumber")
    private String documentNo;

    /**
     * Returns 0 when ProductID was missing from the decoded line.
     */
    public int getLineProductId() { return productId; }
    public void setLineProductId(int productId) { this.productId = productId; }
    /** Sales order number of the line. */
    public String getDocumentNo() { return documentNo != null ? documentNo : ""; }
    public void setDocumentNo(String documentNo) { this.documentNo = documentNo; }

    /** Document (transaction header) of the line, as the reference update-transaction takes. */
    public String getOrderReference() { return String.valueOf(documentId); }

}
