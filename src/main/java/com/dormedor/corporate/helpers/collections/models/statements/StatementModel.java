/*
 * Holds one statement line that Gson reads from JSON, with wire keys such as ID, DebitAmount and
 * PaidAmount mapped onto fields by @SerializedName, plus selection and overdue flags that have no
 * wire name of their own. The no-argument constructor, which Gson uses when it builds rows, marks
 * a row selected for payment and not excluded, while the field-by-field constructor leaves both
 * flags at zero. clone() copies through a JSON round trip, and a private reflective copier walks
 * declared fields recursively. The debit, credit and balance getters box primitive doubles, so
 * they never return null, unlike the boxed allocation and payment fields.
 */
package com.dormedor.corporate.helpers.collections.models.statements;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class StatementModel implements Serializable {

    /**
     * Selection flags are ints, not booleans: the no-argument constructor starts them at 1 and 0,
     * and the thirteen-argument one leaves both at 0. Gson reads and writes them, and isOverdue,
     * under their field names.
     */
    private int isSelectedForPayment;
    private int isSelectedForExclude;
    private boolean isOverdue;

    /**
     * Boxed, so a JSON record without ID leaves it null, whereas the primitive CustID and
     * SupplierID fall back to 0.
     */
    @SerializedName("ID")
    private Integer iD;

    @SerializedName("CustID")
    private int custID;

    @SerializedName("SupplierID")
    private int supplierID;

    @SerializedName("InvoiceDate")
    private String invoiceDate;

    @SerializedName("DocumentNo")
    private String documentNo;

    @SerializedName("DocumentType")
    private String documentType;

    @SerializedName("Remarks")
    private String remarks;

    /**
     * These primitive doubles default to 0.0 when their key is absent; their getters box them, so
     * getDebitAmount, getCreditAmount and getBalances never return null.
     */
    @SerializedName("DebitAmount")
    private double debitAmount;

    @SerializedName("CreditAmount")
    private double creditAmount;

    @SerializedName("Balances")
    private double balances;

    @SerializedName("Status")
    private int status;

    @SerializedName("CreatedAt")
    private Date createdAt;

    @SerializedName("UpdatedAt")
    private Date updatedAt;

    @Expose
    @SerializedName("DocumentDate")
    private String allocateddocumentDate;

    @Expose
    @SerializedName("InvoiceAmount")
    private Double allocatedinvoiceAmount;

    @Expose
    @SerializedName("InvoiceStatus")
    private Double allocatedinvoiceStatus;

    @Expose
    @SerializedName("PaidAmount")
    private Double allocatedpaidAmount;

    @Expose
    @SerializedName("RemainingAmount")
    private Double allocatedremainingAmount;


    @SerializedName("SrcDocCode")
    private String srcDocCode;

    @SerializedName("AmountPaid")
    private Double amountPaid;

    @SerializedName("DocID")
    private Long docId;

    private Double srcPaidAmount;

    public void setIsSelectedForPayment(int isSelectedForPayment) {
        this.isSelectedForPayment = isSelectedForPayment;
    }

    /**
     * The int overload always stores a boxed value; only the Integer overload can set iD back to
     * null.
     */
    public void setiD(int iD) {
        this.iD = iD;
    }

    // Deep-copies non-final, non-null fields via reflection; returns null on any failure.
    private static Object cloneObject(Object obj) {
        try {
            // newInstance needs an accessible no-argument constructor. For this class it runs the
            // constructor that sets the flags to 1 and 0, which the loop then overwrites with the
            // source's values, since primitive fields are never null.
            Object clone = obj.getClass().newInstance();
            for (Field field : obj.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                // A null source field is skipped, so the clone keeps whatever its constructor gave
                // it; final fields are skipped as well.
                if (field.get(obj) == null || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                // Primitives are tested first because their getSuperclass() is null. Primitives,
                // String, Boolean and direct Number subclasses such as Integer, Double and Long
                // are copied as the same value or reference.
                if (field.getType().isPrimitive() || field.getType().equals(String.class)
                        || field.getType().getSuperclass().equals(Number.class)
                        || field.getType().equals(Boolean.class)) {
                    field.set(clone, field.get(obj));
                } else {
                    Object childObj = field.get(obj);
                    // A field pointing at the object itself is pointed at the clone instead of
                    // being recursed into, which would never end.
                    if (childObj == obj) {
                        field.set(clone, clone);
                    } else {
                        // Any other reference is copied by a recursive call. If that call fails it
                        // yields null, and that null is stored in the field while the outer copy
                        // carries on.
                        field.set(clone, cloneObject(field.get(obj)));
                    }
                }

            }
            return clone;
        } catch (Exception e) {
            return null;
        }
    }

    // Copies through a JSON round trip.
    @Override
    public StatementModel clone() {
        // A default Gson copies every non-transient field whatever its @Expose. Null fields are
        // left out of the JSON and come back null, and passing getClass() returns a subclass
        // instance as that subclass.
        Gson jsonSerializer = new Gson();
        return jsonSerializer.fromJson(jsonSerializer.toJson(this), this.getClass());
    }

    public void setiD(Integer iD) {
        this.iD = iD;
    }

    /**
     * Gson calls this constructor when it builds rows, so a row whose JSON lacks
     * isSelectedForPayment starts selected (1) and not excluded (0).
     */
    public StatementModel() {

        isSelectedForPayment = 1;
        isSelectedForExclude = 0;
    }

    /**
     * Unlike the no-argument constructor, this leaves isSelectedForPayment at 0, isOverdue false,
     * and every allocation, source and DocID field null.
     */
    public StatementModel(int ID, int custID, int supplierID, String invoiceDate, String documentNo, String documentType,
                          String remarks, double debitAmount, double creditAmount, double balances,
                          int status, Date createdAt, Date updatedAt) {
        this.iD = ID;
        this.custID = custID;
        this.supplierID = supplierID;
        this.invoiceDate = invoiceDate;
        this.documentNo = documentNo;
        this.documentType = documentType;
        this.remarks = remarks;
        this.debitAmount = debitAmount;
        this.creditAmount = creditAmount;
        this.balances = balances;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public String getAllocateddocumentDate() {
        return allocateddocumentDate;
    }

    public Double getAllocatedinvoiceAmount() {
        return allocatedinvoiceAmount;
    }

    public Double getAllocatedinvoiceStatus() {
        return allocatedinvoiceStatus;
    }

    public Double getAllocatedpaidAmount() {
        return allocatedpaidAmount;
    }

    public Double getAllocatedremainingAmount() {
        return allocatedremainingAmount;
    }

    public Double getAmountPaid() {
        return amountPaid;
    }

    public Double getBalances() {
        return balances;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Double getCreditAmount() {
        return creditAmount;
    }

    public int getCustID() {
        return custID;
    }

    public Double getDebitAmount() {
        return debitAmount;
    }

    public Long getDocId() {
        return docId;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public int getIsSelectedForExclude() {
        return isSelectedForExclude;
    }

    public int getIsSelectedForPayment() {
        return isSelectedForPayment;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSrcDocCode() {
        return srcDocCode;
    }

    public Double getSrcPaidAmount() {
        return srcPaidAmount;
    }

    public int getStatus() {
        return status;
    }

    public int getSupplierID() {
        return supplierID;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public Integer getiD() {
        return iD;
    }

    public boolean isOverdue() {
        return isOverdue;
    }

    public void setAmountPaid(Double amountPaid) {
        this.amountPaid = amountPaid;
    }

    public void setBalances(double balances) {
        this.balances = balances;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreditAmount(double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setCustID(int custID) {
        this.custID = custID;
    }

    public void setDebitAmount(double debitAmount) {
        this.debitAmount = debitAmount;
    }

    public void setDocId(Long docId) {
        this.docId = docId;
    }

    public void setDocumentNo(String documentNo) {
        this.documentNo = documentNo;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setIsSelectedForExclude(int isSelectedForExclude) {
        this.isSelectedForExclude = isSelectedForExclude;
    }

    public void setOverdue(boolean overdue) {
        isOverdue = overdue;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSrcDocCode(String srcDocCode) {
        this.srcDocCode = srcDocCode;
    }

    public void setSrcPaidAmount(Double srcPaidAmount) {
        this.srcPaidAmount = srcPaidAmount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupplierID(int supplierID) {
        this.supplierID = supplierID;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
