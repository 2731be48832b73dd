package com.dormedor.corporate.helpers.wms.adapter.physicalstock;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import binding.ViewFinder;

public class StockRecyclerAdapter$StockOrderViewHolder_ViewBinding implements Unbinder {
    private StockRecyclerAdapter.StockOrderViewHolder target;

    /**
     * Every field that bind uses must be assigned here. A field left out stays null, and bind then
     * fails when it sets text or visibility on that view.
     */
    public StockRecyclerAdapter$StockOrderViewHolder_ViewBinding(StockRecyclerAdapter.StockOrderViewHolder target, View view) {
        this.target = target;
        // The quoted string in each call names the target field, for use in the error raised when
        // a view is missing or has the wrong type.
        target.parentLayout = ViewFinder.findViewAsType(view, R.id.parentLayout, "field 'parentLayout'", ConstraintLayout.class);
        target.receiptBinHeading = ViewFinder.findViewAsType(view, R.id.receiptBinHeading,
                "field 'receiptBinHeading'", TextView.class);
        target.purchaseOrderHeading = ViewFinder.findViewAsType(view, R.id.purchaseOrderHeading,
                "field 'purchaseOrderHeading'", TextView.class);
        target.senderNameHeading = ViewFinder.findViewAsType(view, R.id.senderNameHeading,
                "field 'senderNameHeading'", TextView.class);
        target.arrivalDateHeading = ViewFinder.findViewAsType(view, R.id.arrivalDateHeading,
                "field 'arrivalDateHeading'", TextView.class);
        target.startTaskHeading = ViewFinder.findViewAsType(view, R.id.startTaskHeading, "field 'startTaskHeading'", TextView.class);
        target.completeByHeading = ViewFinder.findViewAsType(view, R.id.completeByHeading, "field 'completeByHeading'", TextView.class);
        target.warehouseNameText = ViewFinder.findViewAsType(view, R.id.warehouseNameText,
                "field 'warehouseNameText'", TextView.class);
        target.receiptBinText = ViewFinder.findViewAsType(view, R.id.receiptBinText, "field 'receiptBinText'", TextView.class);
        // The order of assignment does not matter, because each lookup is independent of the
        // others.
        target.purchaseOrderStatus = ViewFinder.findViewAsType(view, R.id.purchaseOrderStatus,
                "field 'purchaseOrderStatus'", TextView.class);
        target.purchaseOrderText = ViewFinder.findViewAsType(view, R.id.purchaseOrderText, "field 'purchaseOrderText'", TextView.class);
        target.orderPriorityStatus = ViewFinder.findViewAsType(view, R.id.orderPriorityStatus,
                "field 'orderPriorityStatus'", TextView.class);
        target.senderNameText = ViewFinder.findViewAsType(view, R.id.senderNameText, "field 'senderNameText'", TextView.class);
        target.arrivalDateText = ViewFinder.findViewAsType(view, R.id.arrivalDateText, "field 'arrivalDateText'", TextView.class);
        target.startTaskText = ViewFinder.findViewAsType(view, R.id.startTaskText, "field 'startTaskText'", TextView.class);
        target.completeByText = ViewFinder.findViewAsType(view, R.id.completeByText, "field 'completeByText'", TextView.class);
        target.itemsText = ViewFinder.findViewAsType(view, R.id.itemsText, "field 'itemsText'", TextView.class);
        // itemsLayout receives its own click listener in bind, so it must resolve as a
        // ConstraintLayout in the row layout.
        target.itemsLayout = ViewFinder.findViewAsType(view, R.id.itemsLayout, "field 'itemsLayout'", ConstraintLayout.class);
    }

}
