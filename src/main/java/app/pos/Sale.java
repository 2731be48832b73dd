package app.pos;

import java.util.ArrayList;
import java.util.List;

/**
 * A finished or pending sale with its cart lines. amount and itemCount are set by callers and are
 * not recomputed from items.
 */
public class Sale {
    private int id;
    private long timestamp;
    private String ticketNumber;
    private String transDate;
    private double amount;
    private boolean paid;
    /**
     * Write-only here: there is no getter, so the value is stored but never read in this class.
     */
    private int itemCount;
    private String cashierName;
    private List<CartItem2> items;

    public List<CartItem2> getItems() {
        // Returns a new empty list when items is unset. Additions to that list are not saved, so
        // use setItems.
        return items != null ? items : new ArrayList<>();
    }

    public String getTicketNumber() {
        return ticketNumber != null ? ticketNumber : "";
    }


    public String getTransDate() {
        return transDate != null ? transDate : "";
    }

    public String getCashierName() {
        return cashierName != null ? cashierName : "";
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }


    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setItems(List<CartItem2> items) {
        this.items = items;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }


    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }


}
