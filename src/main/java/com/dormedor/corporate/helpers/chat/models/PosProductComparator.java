/*
 * Orders point-of-sale products by their isManualDiscount value, largest first, so a product with
 * 1 sorts ahead of one with 0.
 */
package com.dormedor.corporate.helpers.chat.models;

import java.util.Comparator;

public class PosProductComparator implements Comparator<PosProductModel> {

    private String callType;

    public PosProductComparator(String callType) {
        this.callType = callType;
    }

    @Override
    public int compare(PosProductModel o1, PosProductModel o2) {
        // The arguments are swapped relative to ascending order, which makes the sort descending;
        // equal values return 0 and keep the sort's relative order.
        return Integer.compare(o2.getIsManualDiscount(), o1.getIsManualDiscount());
    }
}
