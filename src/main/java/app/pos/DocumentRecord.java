/*
 * Holds company settings used on POS output: name, description, four address lines, three Facebook
 * and three website values, ticket footer notes, three price type ids, two on-POS type values and
 * a set of flags. No setter checks its input or touches any other field, so the fields can be
 * filled in any order and partly. clientId, declared last, is an int with a setter and no getter
 * here, so once set it cannot be read back from this class.
 */
package app.pos;

/**
 * Business row with a setter and getter for each field. String getters turn null into an empty
 * string; numeric and boolean getters return the stored value, which defaults to zero or false.
 */
public class DocumentRecord {

    /**
     * Serial and the three price type ids are longs.
     */
    private long serial;

    /**
     * Retail, VIP and wholesale price type ids each default to 0 until set.
     */
    private long retailPriceTypeId;

    private long vipPriceTypeId;

    private long wholesalePriceTypeId;

    /**
     * Footer text for the ticket; like every string here it reads back as "" when null.
     */
    private String ticketFooterNotes;

    private String companyName;

    private String addressLine1;

    private String description;

    private String addressLine2;

    private String addressLine3;

    private String addressLine4;

    /**
     * The three Facebook and three website slots are separate fields; nothing fills a later slot
     * from an earlier one.
     */
    private String facebook1;

    private String facebook2;

    private String facebook3;

    private String website1;

    private String website2;

    private String website3;

    /**
     * The two on-POS types accept any int, negatives included.
     */
    private int usernameTypeOnPos;

    private int cnameTypeOnPos;

    /**
     * The seven flags default to false and change only through their own setters.
     */
    private boolean allowOutstandingBalance;

    private boolean deleted;

    private boolean displayCodeInDescription;

    private boolean handleCreditNoteAsVoucher;

    private boolean printYouSavedToday;

    private boolean printWebsiteOnPos;

    /**
     * Like the other print flags, this one is only stored; nothing in the class acts on it.
     */
    private boolean printCaddressOnPos;

    /**
     * Leaves strings null, numbers 0 and flags false until the setters run.
     */
    public DocumentRecord() {
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public void setAddressLine4(String addressLine4) {
        this.addressLine4 = addressLine4;
    }

    public void setAllowOutstandingBalance(boolean allowOutstandingBalance) {
        this.allowOutstandingBalance = allowOutstandingBalance;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCnameTypeOnPos(int cnameTypeOnPos) {
        this.cnameTypeOnPos = cnameTypeOnPos;
    }

    public void setRetailPriceTypeId(long retailPriceTypeId) {
        this.retailPriceTypeId = retailPriceTypeId;
    }

    public void setVipPriceTypeId(long vipPriceTypeId) {
        this.vipPriceTypeId = vipPriceTypeId;
    }

    public void setWholesalePriceTypeId(long wholesalePriceTypeId) {
        this.wholesalePriceTypeId = wholesalePriceTypeId;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayCodeInDescription(boolean displayCodeInDescription) {
        this.displayCodeInDescription = displayCodeInDescription;
    }

    public void setFacebook1(String facebook1) {
        this.facebook1 = facebook1;
    }

    public void setFacebook2(String facebook2) {
        this.facebook2 = facebook2;
    }

    public void setFacebook3(String facebook3) {
        this.facebook3 = facebook3;
    }

    public void setHandleCreditNoteAsVoucher(boolean handleCreditNoteAsVoucher) {
        this.handleCreditNoteAsVoucher = handleCreditNoteAsVoucher;
    }

    public void setSerial(long serial) {
        this.serial = serial;
    }

    public void setPrintWebsiteOnPos(boolean printWebsiteOnPos) {
        this.printWebsiteOnPos = printWebsiteOnPos;
    }

    public void setPrintCaddressOnPos(boolean printCaddressOnPos) {
        this.printCaddressOnPos = printCaddressOnPos;
    }

    public void setPrintYouSavedToday(boolean printYouSavedToday) {
        this.printYouSavedToday = printYouSavedToday;
    }

    public void setTicketFooterNotes(String ticketFooterNotes) {
        this.ticketFooterNotes = ticketFooterNotes;
    }

    public void setUsernameTypeOnPos(int usernameTypeOnPos) {
        this.usernameTypeOnPos = usernameTypeOnPos;
    }

    public void setWebsite1(String website1) {
        this.website1 = website1;
    }

    public void setWebsite2(String website2) {
        this.website2 = website2;
    }

    public void setWebsite3(String website3) {
        this.website3 = website3;
    }

    /**
     * Returns "" for a null line, so a printed address never shows the text null.
     */
    public String getAddressLine1() {
        return addressLine1 != null ? addressLine1 : "";
    }

    public String getAddressLine2() {
        return addressLine2 != null ? addressLine2 : "";
    }

    public String getAddressLine3() {
        return addressLine3 != null ? addressLine3 : "";
    }

    public String getAddressLine4() {
        return addressLine4 != null ? addressLine4 : "";
    }

    public String getCompanyName() {
        return companyName != null ? companyName : "";
    }

    public int getCnameTypeOnPos() {
        return cnameTypeOnPos;
    }

    public long getRetailPriceTypeId() {
        return retailPriceTypeId;
    }

    public long getVipPriceTypeId() {
        return vipPriceTypeId;
    }

    public long getWholesalePriceTypeId() {
        return wholesalePriceTypeId;
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    public String getFacebook1() {
        return facebook1 != null ? facebook1 : "";
    }

    public String getFacebook2() {
        return facebook2 != null ? facebook2 : "";
    }

    public String getFacebook3() {
        return facebook3 != null ? facebook3 : "";
    }

    /**
     * Returns the stored long as is, with 0 meaning it was never set.
     */
    public long getSerial() {
        return serial;
    }

    public String getTicketFooterNotes() {
        return ticketFooterNotes != null ? ticketFooterNotes : "";
    }

    public int getUsernameTypeOnPos() {
        return usernameTypeOnPos;
    }

    public String getWebsite1() {
        return website1 != null ? website1 : "";
    }

    public String getWebsite2() {
        return website2 != null ? website2 : "";
    }

    public String getWebsite3() {
        return website3 != null ? website3 : "";
    }

    public boolean isAllowOutstandingBalance() {
        return allowOutstandingBalance;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isDisplayCodeInDescription() {
        return displayCodeInDescription;
    }

    public boolean isHandleCreditNoteAsVoucher() {
        return handleCreditNoteAsVoucher;
    }

    public boolean isPrintWebsiteOnPos() {
        return printWebsiteOnPos;
    }

    public boolean isPrintCaddressOnPos() {
        return printCaddressOnPos;
    }

    public boolean isPrintYouSavedToday() {
        return printYouSavedToday;
    }

    /**
     * An int, unlike the long serial and price type ids.
     */
    private int clientId;

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }
}
