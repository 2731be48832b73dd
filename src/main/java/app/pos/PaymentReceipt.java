/*
 * Carries one payment receipt that Gson reads from JSON keys such as "PaymentAmount", "Cash",
 * "Visa" and "Change". No setters or constructors exist, so the fields come only from Gson, and
 * getters return "" for any missing string.
 */
package app.pos;

import com.google.gson.annotations.SerializedName;

public class PaymentReceipt implements java.io.Serializable {
    @SerializedName("PhoneNumber")
    private String phoneNumber;

    @SerializedName("TicketNumber")
    private String ticketNumber;

    /**
     * The date stays as the raw JSON string.
     */
    @SerializedName("TransDate")
    private String transDate;

    /**
     * paymentAmount, cash, visa and change are read independently. Nothing here checks that they
     * add up, and an absent key leaves 0.0.
     */
    @SerializedName("PaymentAmount")
    private double paymentAmount;

    @SerializedName("Cash")
    private double cash;

    @SerializedName("Visa")
    private double visa;

    @SerializedName("Change")
    private double change;

    @SerializedName("CashierName")
    private String cashierName;

    @SerializedName("CustomerName")
    private String customerName;

    public double getCash() {
        return cash;
    }

    public String getCashierName() {
        return cashierName != null ? cashierName : "";
    }

    public double getChange() {
        return change;
    }

    public String getCustomerName() {
        return customerName != null ? customerName : "";
    }

    public String getPhoneNumber() {
        return phoneNumber != null ? phoneNumber : "";
    }

    public String getTicketNumber() {
        return ticketNumber != null ? ticketNumber : "";
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public String getTransDate() {
        return transDate != null ? transDate : "";
    }

    public double getVisa() {
        return visa;
    }
}
