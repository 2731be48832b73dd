package app.warehouse.data;

import app.stock.model.Transfer;

import java.util.ArrayList;
import java.util.List;

import yb.c_2;

/**
 * Wraps the "TransactionPackageType" list of Transfer.
 */
public class TransactionPackageTypes {

    @c_2("TransactionPackageType")
    private List<Transfer> packageTypes;

    public List<Transfer> getPackageTypes() {
        // A null list gives a new empty list each call; it is never stored back.
        return packageTypes != null ? packageTypes : new ArrayList<>();
    }
}
