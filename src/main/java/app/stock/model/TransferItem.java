/*
 * Plain Serializable data holder for one transfer row, exposed through getters and setters with no
 * other logic. The @SerializedName fields take their JSON keys from the annotations (PhoneNumber,
 * Name, ID, DocumentID, EmployeeCode, Role). The remaining fields carry no annotation. The same
 * class also carries document-employee columns, so WmsRepository.saveEmployeesAsync stores
 * employees through the same insert path as transfer items.
 */
package app.stock.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class TransferItem implements Serializable {

    private String binCode;
    private String locationName;
    /**
     * JSON key is "PhoneNumber", not the field name, so renaming this field does not change
     * parsing.
     */
    @SerializedName("PhoneNumber")
    private String phoneNumber;
    @SerializedName("Name")
    private String name;
    private String reference;
    private String warehouse;
    private String unit;
    private String lotNumber;
    private String barcode;

    /**
     * The int fields default to 0 when absent from the JSON or never set.
     */
    private int quantity;
    private int sourceId;
    private int sortOrder;
    private int itemCount;
    private int status;
    private int priority;


    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getBarcode() {
        return barcode;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getBinCode() {
        return binCode;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getReference() {
        return reference;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public String getLocationName() {
        return locationName;
    }

    public int getPriority() {
        return priority;
    }

    public String getUnit() {
        return unit;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setBinCode(String binCode) {
        this.binCode = binCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    // === TransactionEmp columns: who works on a document, in which role ===

    @SerializedName("ID")
    private int id;
    /**
     * Holds the JSON "DocumentID" value, which links this row to a document.
     */
    @SerializedName("DocumentID")
    private int documentId;
    /**
     * Filled from JSON "EmployeeCode" but read and written through getUserId and setUserId.
     */
    @SerializedName("EmployeeCode")
    private int employeeCode;
    /**
     * Kept as a String even though the documented role values are numbers.
     */
    @SerializedName("Role")
    private String role;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getDocumentId() { return documentId; }
    public void setDocumentId(int documentId) { this.documentId = documentId; }
    /** The employee (the app's user id). */
    public int getUserId() { return employeeCode; }
    public void setUserId(int employeeCode) { this.employeeCode = employeeCode; }
    /** Role on the document: 0 picker, 1 packer, 2 loader, 3 driver, 6 checker, 7 approver. */
    public String getRole() { return role != null ? role : ""; }
    public void setRole(String role) { this.role = role; }
    /**
     * Returns exactly getRole(), the same string including "" when unset; no number is parsed.
     */
    public String getRoleId() { return getRole(); }
}
