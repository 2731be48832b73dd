/*
 * Wraps the "TransactionPackage" JSON array as Shipment objects; getTransactionPackages and
 * getShipments return that list, or a new empty list when Gson left it null.
 */
package app.warehouse.data;

import app.stock.model.Shipment;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TransactionPackages {

    @SerializedName("TransactionPackage")
    private List<Shipment> transactionPackages;

    public List<Shipment> getTransactionPackages() {
        return transactionPackages != null ? transactionPackages : new ArrayList<>();
    }

    public List<Shipment> getShipments() { return getTransactionPackages(); }
}
