package app.stock.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable transfer record. Its String getters return null when unset, with no "" fallback.
 */
public class Transfer implements Serializable {

    @SerializedName("ID")
    private int transferId;
    @SerializedName("BusinessID")
    private int sourceWarehouse;
    @SerializedName("Name")
    private String sourceCode;
    private int destinationWarehouse;
    @SerializedName("Length")
    private int quantityMoved;
    /**
     * Nothing here relates reservedQty to quantityMoved, and no bound is enforced on either value.
     */
    @SerializedName("Width")
    private int reservedQty;
    private String reasonCode;
    private String approvedBy;
    private String requestCode;
    @SerializedName("Height")
    private int lineCount;
    private int priority;
    private int retryCount;
    @SerializedName("IsSelected")
    private int errorCode;

    public Transfer() {
    }

    public void setApprovedBy(String approvedBy) {
        this.approvedBy = approvedBy;
    }

    public void setQuantityMoved(int quantityMoved) {
        this.quantityMoved = quantityMoved;
    }

    public int getSourceWarehouse() {
        return sourceWarehouse;
    }

    public int getLineCount() {
        return lineCount;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public int getReservedQty() {
        return reservedQty;
    }

    public int getTransferId() {
        return transferId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getDestinationWarehouse() {
        return destinationWarehouse;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public int getPriority() {
        return priority;
    }

    public String getApprovedBy() {
        return approvedBy;
    }

    public int getQuantityMoved() {
        return quantityMoved;
    }

    public void setSourceWarehouse(int sourceWarehouse) {
        this.sourceWarehouse = sourceWarehouse;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public void setReservedQty(int reservedQty) {
        this.reservedQty = reservedQty;
    }

    public void setTransferId(int transferId) {
        this.transferId = transferId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setDestinationWarehouse(int destinationWarehouse) {
        this.destinationWarehouse = destinationWarehouse;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** Package type id (TransactionPackageType.ID). */
    public int getTypeId() { return transferId; }
}
