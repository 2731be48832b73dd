/*
 * Wraps the "TransactionLines" JSON array as Sale objects; getTransactionLines and getSales return
 * that list, or a new empty list when it is missing.
 */
package app.warehouse.data;

import app.stock.model.Sale;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TransactionLines {

    @SerializedName("TransactionLines")
    private List<Sale> transactionLines;

    public List<Sale> getTransactionLines() {
        return transactionLines != null ? transactionLines : new ArrayList<>();
    }

    public List<Sale> getSales() { return getTransactionLines(); }
}
