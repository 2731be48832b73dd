/*
 * Holds one record decoded by Gson. ID, BusinessID, Name, the Length, Width and Height dimensions,
 * and IsSelected come from their capitalised keys. The other fields are filled only from keys
 * spelled like the field, or through setters. Every getter returns the stored value as is, so
 * String getters yield null when unset and int getters yield 0.
 */
package app.stock.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Transfer implements Serializable {

    @SerializedName("ID")
    private int id;
    @SerializedName("BusinessID")
    private int businessId;
    @SerializedName("Name")
    private String name;
    private int destinationWarehouse;
    /**
     * The dimensions are whole ints, and no unit conversion is applied here.
     */
    @SerializedName("Length")
    private int length;
    /**
     * Nothing here relates width to length, and no bound is enforced on either value.
     */
    @SerializedName("Width")
    private int width;
    /**
     * reasonCode, approvedBy and requestCode have no annotation and no empty-string fallback, so
     * callers must handle null.
     */
    private String reasonCode;
    private String approvedBy;
    private String requestCode;
    @SerializedName("Height")
    private int height;
    private int priority;
    private int retryCount;
    /**
     * IsSelected is an int flag kept as received; getSelected returns it unchanged.
     */
    @SerializedName("IsSelected")
    private int selected;

    /**
     * No-argument constructor for Gson; all fields start at 0 or null.
     */
    public Transfer() {
    }

    public void setApprovedBy(String approvedBy) {
        this.approvedBy = approvedBy;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getBusinessId() {
        return businessId;
    }

    public int getHeight() {
        return height;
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

    public int getWidth() {
        return width;
    }

    /** Package type id (TransactionPackageType.ID). */
    public int getId() {
        return id;
    }

    public int getSelected() {
        return selected;
    }

    public int getDestinationWarehouse() {
        return destinationWarehouse;
    }

    /**
     * Returns null, not an empty string, when the Name key was absent.
     */
    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public String getApprovedBy() {
        return approvedBy;
    }

    public int getLength() {
        return length;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setHeight(int height) {
        this.height = height;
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

    public void setWidth(int width) {
        this.width = width;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setDestinationWarehouse(int destinationWarehouse) {
        this.destinationWarehouse = destinationWarehouse;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
