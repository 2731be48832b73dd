/*
 * Holds a saved order: id, timestamp, customer name and phone, amount, paid flag, status, table id
 * and its list of CartItem2 lines. It does no arithmetic. Getters return "" for unset strings and
 * an empty list for unset items.
 */
package app.pos;

import java.util.ArrayList;
import java.util.List;

/**
 * A saved order with its items. amount and tableId are set by callers and are
 * not recomputed from items.
 */
public class Sale implements java.io.Serializable {
    private int id;
    /**
     * A raw long stored as given; this class does not fix its unit.
     */
    private long timestamp;
    private String customerName;
    private String customerPhone;
    private double amount;
    private boolean paid;
    private int tableId;
    private String status;
    private List<CartItem2> items;

    /**
     * When items is null, the returned empty list is new on each call and is not kept, so lines
     * added to it do not reach the sale; call setItems instead.
     */
    public List<CartItem2> getItems() {
        return items != null ? items : new ArrayList<>();
    }

    public String getCustomerName() {
        return customerName != null ? customerName : "";
    }


    public String getCustomerPhone() {
        return customerPhone != null ? customerPhone : "";
    }

    public String getStatus() {
        return status != null ? status : "";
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

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }


    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setId(int id) {
        this.id = id;
    }


    /**
     * Keeps the given list itself, not a copy, so later changes to that list show in the sale.
     */
    public void setItems(List<CartItem2> items) {
        this.items = items;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }


    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }


}
