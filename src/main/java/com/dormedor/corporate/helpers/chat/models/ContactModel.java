/*
 * Describes one contact user with the business, department, role and unit they belong to, plus
 * selection and list-position state. Gson fills it from JSON using the @SerializedName keys, and
 * fields without the annotation are matched by their own names. String getters return an empty
 * string for null, and getContactID returns the id boxed.
 */
package com.dormedor.corporate.helpers.chat.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization works here because every field is a primitive or a string.
 */
public class ContactModel implements Serializable {
    @SerializedName("BusinessID") private int businessID;
    @SerializedName("BusinessName") private String businessName;
    @SerializedName("UserID") private int contactID;
    @SerializedName("UserUUID") private String contactUUID;
    private String contactName;
    private String contactPhone;
    @SerializedName("DepartmentID") private int departmentID;
    @SerializedName("DepartmentName") private String departmentName;
    /**
     * isSelected and originalPosition are neither annotated nor transient, so Gson also writes
     * them out under their field names when serializing.
     */
    private boolean isSelected;
    /**
     * Set only through its setter; nothing here keeps it in step with any list.
     */
    private int originalPosition;
    @SerializedName("RoleID") private int roleID;
    @SerializedName("RoleName") private String roleName;
    @SerializedName("UnitID") private int unitID;
    @SerializedName("UnitName") private String unitName;

    public ContactModel() {
    }

    /**
     * Every other field stays at its default: ids 0 and strings null, which the getters read as
     * "".
     */
    public ContactModel(int contactID, String contactName) {
        this.contactID = contactID;
        this.contactName = contactName;
    }

    /**
     * contactUUID is not a parameter of either constructor; only Gson or setContactUUID fill it.
     */
    public ContactModel(int contactID, String contactName, String contactPhone, int roleID, String roleName, int unitID, String unitName, int departmentID, String departmentName, int businessID, String businessName) {
        this.contactID = contactID;
        this.contactName = contactName;
        this.contactPhone = contactPhone;
        this.roleID = roleID;
        this.roleName = roleName;
        this.unitID = unitID;
        this.unitName = unitName;
        this.departmentID = departmentID;
        this.departmentName = departmentName;
        this.businessID = businessID;
        this.businessName = businessName;
    }

    public int getBusinessID() {
        return businessID;
    }

    public String getBusinessName() {
        return (businessName != null) ? businessName : "";
    }

    public Integer getContactID() {
        return contactID;
    }

    public String getContactName() {
        return (contactName != null) ? contactName : "";
    }

    public String getContactPhone() {
        return (contactPhone != null) ? contactPhone : "";
    }

    public String getContactUUID() {
        return (contactUUID != null) ? contactUUID : "";
    }

    public int getDepartmentID() {
        return departmentID;
    }

    public String getDepartmentName() {
        return (departmentName != null) ? departmentName : "";
    }

    public int getOriginalPosition() {
        return originalPosition;
    }

    public int getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return (roleName != null) ? roleName : "";
    }

    public int getUnitID() {
        return unitID;
    }

    public String getUnitName() {
        return (unitName != null) ? unitName : "";
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBusinessID(int businessID) {
        this.businessID = businessID;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setContactID(int contactID) {
        this.contactID = contactID;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContactUUID(String contactUUID) {
        this.contactUUID = contactUUID;
    }

    public void setDepartmentID(int departmentID) {
        this.departmentID = departmentID;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setOriginalPosition(int originalPosition) {
        this.originalPosition = originalPosition;
    }

    public void setRoleID(int roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUnitID(int unitID) {
        this.unitID = unitID;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
