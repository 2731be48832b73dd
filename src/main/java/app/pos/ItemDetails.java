/*
 * Carries a sale's statement values: customer name, phones, address and loyalty card, shop, POS
 * and cashier codes, remarks, dates, payment amounts and two flags, filled one setter at a time.
 * No setter derives one value from another, so setting cash to 20 and totalPaidAmount to 15 stores
 * both unchanged, and change keeps whatever was last given, 0.0 if never set.
 */
package app.pos;

/**
 * One tbl_transaction_statement row, its columns in the order PosDatabase selects them. Only
 * ticketNumber and newCustomer can be read back; the others can only be set here.
 */
public class ItemDetails {

    /**
     * Stored as text; nothing here parses it.
     */
    private String zDateTime;

    private String customerName;

    private String district;

    private String otherPhone2;

    private String loyaltyCardNo;

    /**
     * Fifteen strings in one declaration, each null until its setter runs; otherPhone and
     * otherPhone2 are separate fields.
     */
    private String ticketNumber, shop, rwCustomer, remarks, phoneType, addressLine1, category, otherPhone,
            cashierCode, customerPhone, postalCode, addressLine2, transDate, posNo, country;

    /**
     * Six doubles that default to 0.0 and are stored with no rounding or sign check.
     */
    private double visa, amountWithVat, cash, redemption, totalPaidAmount, change;

    /**
     * processed can only be set here; newCustomer is one of the two fields that can be read back.
     */
    private boolean processed, newCustomer;

    public ItemDetails() {
    }

    public void setTotalPaidAmount(double totalPaidAmount) {
        this.totalPaidAmount = totalPaidAmount;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public void setVisa(double visa) {
        this.visa = visa;
    }

    public void setZDateTime(String zDateTime) {
        this.zDateTime = zDateTime;
    }

    public String getTicketNumber() {
        // A null ticket number reads as an empty string.
        return ticketNumber != null ? ticketNumber : "";
    }

    /**
     * False until setNewCustomer(true) is called.
     */
    public boolean isNewCustomer() {
        return newCustomer;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAmountWithVat(double amountWithVat) {
        this.amountWithVat = amountWithVat;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public void setCashierCode(String cashierCode) {
        this.cashierCode = cashierCode;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Taken as given; not computed from cash and totalPaidAmount.
     */
    public void setChange(double change) {
        this.change = change;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLoyaltyCardNo(String loyaltyCardNo) {
        this.loyaltyCardNo = loyaltyCardNo;
    }

    public void setNewCustomer(boolean newCustomer) {
        this.newCustomer = newCustomer;
    }

    public void setOtherPhone(String otherPhone) {
        this.otherPhone = otherPhone;
    }

    public void setOtherPhone2(String otherPhone2) {
        this.otherPhone2 = otherPhone2;
    }

    public void setPosNo(String posNo) {
        this.posNo = posNo;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public void setRedemption(double redemption) {
        this.redemption = redemption;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRwCustomer(String rwCustomer) {
        this.rwCustomer = rwCustomer;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }
}
