/*
 * Wraps the "TransactionPackageType" JSON array as Transfer objects; getPackageTypes and
 * getTransfers return that list, or a new empty one when missing.
 */
package app.warehouse.data;

import app.stock.model.Transfer;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TransactionPackageTypes {

    @SerializedName("TransactionPackageType")
    private List<Transfer> packageTypes;

    public List<Transfer> getPackageTypes() {
        return packageTypes != null ? packageTypes : new ArrayList<>();
    }

    public List<Transfer> getTransfers() { return getPackageTypes(); }
}
