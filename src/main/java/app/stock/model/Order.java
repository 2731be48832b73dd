/*
 * Carries one document header, decoded by Gson, for the warehouse screens to read. Annotated
 * fields take the JSON keys named in their annotations. The rest are filled only from keys spelled
 * like the field under Gson's default naming, or through setters; otherwise they stay 0 or null.
 * String getters turn null into an empty string, while Date getters hand back null, so date
 * callers must check for it. The last section exposes a few header columns under several getter
 * names each; every alias reads one shared field, so a single setter changes all of them at once.
 */
package app.stock.model;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class Order implements Serializable {

    /**
     * Not annotated, so it is filled only from a key spelled orderNumber or by setOrderNumber; it
     * is unrelated to the documentId that getOrderId returns.
     */
    private long orderNumber;
    private String trackingCode;
    /**
     * Both cent amounts are plain longs stored as given; nothing here derives them from taxRate,
     * discountRate or each other.
     */
    private long subtotalCents;
    private long taxCents;
    /**
     * The LinesCount key fills itemCount, which getItemCount reads. It is separate from lineCount
     * further down and nothing copies one into the other, so getLineCount stays 0 unless set
     * directly.
     */
    @SerializedName("LinesCount")
    private int itemCount;
    /**
     * Weight and height are bare floats, kept without any conversion or bound check.
     */
    private float weightKg;
    private float heightCm;
    private int quantity;
    /**
     * If an expected-date key is missing, the field stays null and its getter returns null.
     */
    @SerializedName("ExpectedDeliveryDate")
    private Date expectedDeliveryDate;
    @SerializedName("ExpectedCompletionDate")
    private Date expectedCompletionDate;
    /**
     * Decoded from Status as a bare int with no range check, so any value the source sends is
     * kept.
     */
    @SerializedName("Status")
    private int status;
    /**
     * Unannotated String fields like this one are read only from keys matching the field name, and
     * their getters fall back to an empty string.
     */
    private String currency;
    /**
     * Priority arrives under a capitalised key and is kept unchanged; nothing here orders
     * documents by it.
     */
    @SerializedName("Priority")
    private int priority;
    private String carrier;
    private int packageCount;
    private int warehouseId;
    /**
     * The rates are stored as floats and are never applied to subtotalCents or taxCents inside
     * this class.
     */
    private float discountRate;
    private float taxRate;
    private int lineCount;
    private int returnCount;
    private int retryCount;
    private float shippingFee;
    private String couponCode;
    private String paymentMethod;
    private String channel;
    private String region;
    private String language;
    private String source;
    /**
     * The Reference key fills reference, which getReference returns as an empty string when
     * absent.
     */
    @SerializedName("Reference")
    private String reference;
    /**
     * The timestamps come from snake_case keys, unlike the capitalised keys used for most other
     * annotated fields.
     */
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("updated_at")//name of colum is updated_at
    private Date updatedAt;
    /**
     * cancelledAt has no annotation. The millisecond longs below it are stored apart from the Date
     * fields, and nothing keeps the two forms in step.
     */
    private Date cancelledAt;
    private int version;
    private long createdMillis;
    private String label;
    private long updatedMillis;
    /**
     * The Remarks1 key fills description, so getDescription is where that remark text surfaces.
     */
    @SerializedName("Remarks1")
    private String description;
    private long expiresMillis;
    private int rank;
    private int attempts;
    private int flags;
    private int sequence;
    private int level;
    private int lineIndex;
    private int grade;
    private String comment;
    /**
     * The document number and party names come from capitalised keys, and each reads back as an
     * empty string when its key was missing.
     */
    @SerializedName("DocumentNumber")
    private String documentNumber;
    @SerializedName("CustomerName")
    private String customerName;
    private String shippingAddress;
    @SerializedName("TransferFromName")
    private String transferFromName;
    @SerializedName("TransferToName")
    private String transferToName;
    private String contactEmail;

    /**
     * These lifecycle dates have no annotation and are not tied to status; each one is set and
     * read independently.
     */
    private Date paidDate;
    private String notes;
    private Date confirmedDate;
    private Date placedDate;
    private Date packedDate;
    private Date returnedDate;

    /**
     * Gson can use this no-argument constructor; every field starts at 0 or null until decoding or
     * a setter fills it.
     */
    public Order() {
    }

    public long getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Returns an empty string instead of null, so callers can compare or display the value without
     * a null check.
     */
    public String getTrackingCode() {
        return trackingCode != null ? trackingCode : "";
    }

    public void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

    public long getSubtotalCents() {
        return subtotalCents;
    }

    public void setSubtotalCents(long subtotalCents) {
        this.subtotalCents = subtotalCents;
    }

    public long getTaxCents() {
        return taxCents;
    }

    public void setTaxCents(long taxCents) {
        this.taxCents = taxCents;
    }

    /** Lines of the document. */
    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public float getWeightKg() {
        return weightKg;
    }

    public void setWeightKg(float weightKg) {
        this.weightKg = weightKg;
    }

    public float getHeightCm() {
        return heightCm;
    }

    public void setHeightCm(float heightCm) {
        this.heightCm = heightCm;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * The conditional passes the stored reference through unchanged. It returns null when unset
     * and the same Date instance otherwise, so mutating the result changes this Order.
     */
    public Date getExpectedDeliveryDate() {
        return expectedDeliveryDate != null ? expectedDeliveryDate : null;
    }

    public void setExpectedDeliveryDate(Date expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    public Date getExpectedCompletionDate() {
        return expectedCompletionDate != null ? expectedCompletionDate : null;
    }

    public void setExpectedCompletionDate(Date expectedCompletionDate) {
        this.expectedCompletionDate = expectedCompletionDate;
    }

    /** Document status: 2 is complete. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCurrency() {
        return currency != null ? currency : "";
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getCarrier() {
        return carrier != null ? carrier : "";
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public int getPackageCount() {
        return packageCount;
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public float getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(float discountRate) {
        this.discountRate = discountRate;
    }

    public float getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(float taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * Reads the unannotated lineCount field, not the LinesCount value behind getItemCount.
     */
    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public int getReturnCount() {
        return returnCount;
    }

    public void setReturnCount(int returnCount) {
        this.returnCount = returnCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public float getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(float shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getCouponCode() {
        return couponCode != null ? couponCode : "";
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getPaymentMethod() {
        return paymentMethod != null ? paymentMethod : "";
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getChannel() {
        return channel != null ? channel : "";
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getRegion() {
        return region != null ? region : "";
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getLanguage() {
        return language != null ? language : "";
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSource() {
        return source != null ? source : "";
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getReference() {
        return reference != null ? reference : "";
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Like the other Date getters, this yields null when created_at was missing, not a default
     * date.
     */
    public Date getCreatedAt() {
        return createdAt != null ? createdAt : null;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt != null ? updatedAt : null;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Date getCancelledAt() {
        return cancelledAt != null ? cancelledAt : null;
    }

    public void setCancelledAt(Date cancelledAt) {
        this.cancelledAt = cancelledAt;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getCreatedMillis() {
        return createdMillis;
    }

    public void setCreatedMillis(long createdMillis) {
        this.createdMillis = createdMillis;
    }

    public String getLabel() {
        return label != null ? label : "";
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getUpdatedMillis() {
        return updatedMillis;
    }

    public void setUpdatedMillis(long updatedMillis) {
        this.updatedMillis = updatedMillis;
    }

    /**
     * The value comes from the Remarks1 key, not from any key named Description.
     */
    public String getDescription() {
        return description != null ? description : "";
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getExpiresMillis() {
        return expiresMillis;
    }

    public void setExpiresMillis(long expiresMillis) {
        this.expiresMillis = expiresMillis;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getAttempts() {
        return attempts;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLineIndex() {
        return lineIndex;
    }

    public void setLineIndex(int lineIndex) {
        this.lineIndex = lineIndex;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getComment() {
        return comment != null ? comment : "";
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDocumentNumber() {
        return documentNumber != null ? documentNumber : "";
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getCustomerName() {
        return customerName != null ? customerName : "";
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }


    public String getShippingAddress() {
        return shippingAddress != null ? shippingAddress : "";
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public String getTransferFromName() {
        return transferFromName != null ? transferFromName : "";
    }

    public void setTransferFromName(String transferFromName) {
        this.transferFromName = transferFromName;
    }

    public String getTransferToName() {
        return transferToName != null ? transferToName : "";
    }

    public void setTransferToName(String transferToName) {
        this.transferToName = transferToName;
    }

    public String getContactEmail() {
        return contactEmail != null ? contactEmail : "";
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }


    public Date getPaidDate() {
        return paidDate != null ? paidDate : null;
    }

    public void setPaidDate(Date paidDate) {
        this.paidDate = paidDate;
    }

    public String getNotes() {
        return notes != null ? notes : "";
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }


    public Date getConfirmedDate() {
        return confirmedDate != null ? confirmedDate : null;
    }

    public void setConfirmedDate(Date confirmedDate) {
        this.confirmedDate = confirmedDate;
    }

    public Date getPlacedDate() {
        return placedDate != null ? placedDate : null;
    }

    public void setPlacedDate(Date placedDate) {
        this.placedDate = placedDate;
    }

    public Date getPackedDate() {
        return packedDate != null ? packedDate : null;
    }

    public void setPackedDate(Date packedDate) {
        this.packedDate = packedDate;
    }

    public Date getReturnedDate() {
        return returnedDate != null ? returnedDate : null;
    }

    public void setReturnedDate(Date returnedDate) {
        this.returnedDate = returnedDate;
    }

    // === TransactionHeader columns the warehouse screens read (wms_db; the sync stores them) ===
    // The screens name one column in several ways: each getter below is one of those names.

    @SerializedName("DocumentID")
    private int documentId;
    /**
     * The DocumentType code string; its getter and both of its aliases return an empty string when
     * the key was absent.
     */
    @SerializedName("DocumentType")
    private String documentType;
    /**
     * LoadingZone, IsPackerSame and IsLoaderSame arrive as ints, not booleans, and are read as
     * flags by comparing them with 0, as the notes on their getters say.
     */
    @SerializedName("LoadingZone")
    private int loadingZone;
    @SerializedName("IsPackerSame")
    private int packerSame;
    @SerializedName("IsLoaderSame")
    private int loaderSame;

    /**
     * getDocumentId, getTransferId, getWaybillId and getOrderId all read documentId. A document
     * with DocumentID 57 reports 57 through each of them, whatever orderNumber holds.
     */
    public int getDocumentId() { return documentId; }
    public void setDocumentId(int documentId) { this.documentId = documentId; }
    public int getTransferId() { return documentId; }
    public int getWaybillId() { return documentId; }
    public int getOrderId() { return documentId; }

    /** "twl", "tbl", "wb" (transfers), "so", "sr", "pst" (stock taking), "do" (destruction). */
    public String getDocumentType() { return documentType != null ? documentType : ""; }
    public void setDocumentType(String documentType) { this.documentType = documentType; }
    /**
     * Both aliases go through getDocumentType, so they share its empty-string fallback instead of
     * returning null.
     */
    public String getShipmentMode() { return getDocumentType(); }
    public String getOrderType() { return getDocumentType(); }

    /** Above 0: the goods go to (or come from) a loading zone / hub. */
    public int getLoadingZone() { return loadingZone; }
    public void setLoadingZone(int loadingZone) { this.loadingZone = loadingZone; }
    /**
     * The hub and drop-zone aliases return the same loadingZone value unchanged; a header with
     * LoadingZone 3 gives 3 from all three getters.
     */
    public int getHubId() { return loadingZone; }
    public int getDropToLoadingZone() { return loadingZone; }

    /** Above 0: the flow has a packing step (items are packed into packages). */
    public int getPackerSame() { return packerSame; }
    public void setPackerSame(int packerSame) { this.packerSame = packerSame; }
    /**
     * All five aliases return packerSame unchanged. With IsPackerSame 1, getPackCount, getCount
     * and getDirection each give 1, so no separate count or direction is stored.
     */
    public int getPackStepFlag() { return packerSame; }
    public int getPackCount() { return packerSame; }
    public int getCount() { return packerSame; }
    public int getDirection() { return packerSame; }
    public int getDirectPacking() { return packerSame; }

    /** Above 0: the short flow (sales orders) / a receiving step first (returns). */
    public int getLoaderSame() { return loaderSame; }
    public void setLoaderSame(int loaderSame) { this.loaderSame = loaderSame; }
    /**
     * Both aliases return loaderSame unchanged, so the short-flow flag and the receive count are
     * always the same number.
     */
    public int getShortFlowFlag() { return loaderSame; }
    public int getReceiveCount() { return loaderSame; }
}
