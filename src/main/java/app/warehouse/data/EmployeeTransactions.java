/*
 * Wraps the "TransactionEmp" JSON array as TransferItem objects; both getters return that same
 * list, or a new empty list when Gson found no such key.
 */
package app.warehouse.data;

import app.stock.model.TransferItem;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EmployeeTransactions {

    @SerializedName("TransactionEmp")
    private List<TransferItem> transactionEmployees;

    public List<TransferItem> getTransactionEmployees() {
        return transactionEmployees != null ? transactionEmployees : new ArrayList<>();
    }

    public List<TransferItem> getTransferItems() { return getTransactionEmployees(); }
}
