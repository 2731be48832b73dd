/*
 * Holds one package record decoded by Gson: its own fields first, then document, package type,
 * employee and sales order columns. Annotated fields take the keys named in their annotations, and
 * unannotated ones only keys spelled like the field. Most String getters return the raw field, so
 * they yield null when unset. Only getName and getOrderNo fall back to an empty string, which
 * means getName and getPackageName can differ for the same package.
 */
package app.stock.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Shipment implements Serializable {

    /**
     * PackageID and PackageName are the only keyed fields in the first group. The rest are filled
     * only by matching key names or by setters.
     */
    @SerializedName("PackageID")
    private int packageId;
    private int lineCount;
    @SerializedName("PackageName")
    private String packageName;
    private int weightGrams;
    private int packageCount;
    private String destinationCode;
    private String carrierCode;
    private String trackingNumber;
    private int status;
    private int stopCount;
    private int priority;
    /**
     * IsSelected is an int flag, passed through unchanged by getSelected.
     */
    @SerializedName("IsSelected")
    private int selected;
    private int zoneId;
    private String note;

    /**
     * No-argument constructor for Gson; fields start at 0 or null.
     */
    public Shipment() {
    }

    public void setStopCount(int stopCount) {
        this.stopCount = stopCount;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the raw field, so null when destinationCode was never set; trackingNumber,
     * carrierCode and note behave the same way.
     */
    public String getDestinationCode() {
        return destinationCode;
    }

    public int getPriority() {
        return priority;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public int getLineCount() {
        return lineCount;
    }

    public int getWeightGrams() {
        return weightGrams;
    }

    public int getSelected() {
        return selected;
    }

    public int getPackageId() {
        return packageId;
    }

    /**
     * May return null. getName reads the same field but returns an empty string instead.
     */
    public String getPackageName() {
        return packageName;
    }

    public int getPackageCount() {
        return packageCount;
    }

    public int getZoneId() {
        return zoneId;
    }

    public String getNote() {
        return note;
    }

    public int getStopCount() {
        return stopCount;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setWeightGrams(int weightGrams) {
        this.weightGrams = weightGrams;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    // === TransactionPackage columns under the names the warehouse screens call them ===

    @SerializedName("DocumentID")
    private int documentId;
    @SerializedName("PackageTypeID")
    private int packageTypeId;
    @SerializedName("EmployeeCode")
    private int employeeCode;
    /**
     * SOID is an int here, unlike the long SOID field in Sale, and is exposed through getOrderId
     * and setOrderId.
     */
    @SerializedName("SOID")
    private int soId;
    @SerializedName("SONumber")
    private String soNumber;

    public int getDocumentId() { return documentId; }
    public void setDocumentId(int documentId) { this.documentId = documentId; }
    public int getEmployeeCode() { return employeeCode; }
    public void setEmployeeCode(int employeeCode) { this.employeeCode = employeeCode; }
    /**
     * Reads the same packageName field as getPackageName, but turns null into an empty string.
     */
    public String getName() { return packageName != null ? packageName : ""; }
    public int getPackageTypeId() { return packageTypeId; }
    public void setPackageTypeId(int packageTypeId) { this.packageTypeId = packageTypeId; }
    /** Sales order the package belongs to. */
    public int getOrderId() { return soId; }
    public void setOrderId(int soId) { this.soId = soId; }
    /**
     * Returns an empty string when SONumber was absent.
     */
    public String getOrderNo() { return soNumber != null ? soNumber : ""; }
    public void setOrderNo(String soNumber) { this.soNumber = soNumber; }
}
