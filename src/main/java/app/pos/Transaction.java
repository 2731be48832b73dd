/*
 * Holds one sale transaction that Gson reads from keys such as "TicketNumber" and "Amount", plus a
 * voided flag and a Ticket object set locally. setTicket and setCustomer write the same field.
 */
package app.pos;

import com.google.gson.annotations.SerializedName;

public class Transaction implements java.io.Serializable {
    @SerializedName("TicketNumber")
    private String ticketNumber;
    @SerializedName("TransDate")
    private String transDate;
    @SerializedName("Amount")
    private double amount;
    @SerializedName("POSNo")
    private String posNumber;
    @SerializedName("PhoneNumber")
    private String phoneNumber;
    @SerializedName("CustomerName")
    private String customerName;
    private boolean voided;
    private Ticket customer;

    public Ticket getCustomer() {
        // When no Ticket is set, builds a new one on each call and does not store it, so changes
        // to that Ticket are lost.
        return customer != null ? customer : new Ticket();
    }

    public double getAmount() {
        return amount;
    }

    public String getCustomerName() {
        return customerName != null ? customerName : "";
    }


    public String getPhoneNumber() {
        return phoneNumber != null ? phoneNumber : "";
    }

    public String getPosNumber() {
        return posNumber != null ? posNumber : "";
    }

    public String getTicketNumber() {
        return ticketNumber != null ? ticketNumber : "";
    }


    public String getTransDate() {
        return transDate != null ? transDate : "";
    }

    public boolean isVoided() {
        return voided;
    }

    public void setVoided(boolean voided) {
        this.voided = voided;
    }


    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public void setCustomer(Ticket customer) {
        this.customer = customer;
    }

    public void setTicket(Ticket ticket) {
        setCustomer(ticket);
    }
}
