/*
 * Wraps the "TransactionHeader" JSON array as Order objects; both getters return that list, or a
 * new empty list when Gson found no such key.
 */
package app.warehouse.data;

import app.stock.model.Order;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TransactionHeaders {

    @SerializedName("TransactionHeader")
    private List<Order> transactionHeaders;

    public List<Order> getTransactionHeaders() {
        return transactionHeaders != null ? transactionHeaders : new ArrayList<>();
    }

    public List<Order> getOrders() { return getTransactionHeaders(); }
}
