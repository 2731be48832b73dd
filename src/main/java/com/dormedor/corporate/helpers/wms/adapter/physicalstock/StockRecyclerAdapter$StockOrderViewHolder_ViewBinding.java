/*
 * Fills the view fields of a StockRecyclerAdapter order row holder from its inflated row.
 * ButterKnife.bind, called in the holder's constructor, finds this binder by its class name. The
 * constructor then looks up eighteen views by id and writes each one into the matching
 * package-private field of the holder. The binder keeps only a reference to the holder, and unbind
 * clears that reference.
 */
package com.dormedor.corporate.helpers.wms.adapter.physicalstock;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class StockRecyclerAdapter$StockOrderViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It stays non-null from construction until the first unbind, and a null
     * value is how a repeated unbind is detected.
     */
    private StockRecyclerAdapter.StockOrderViewHolder target;

    public StockRecyclerAdapter$StockOrderViewHolder_ViewBinding(StockRecyclerAdapter.StockOrderViewHolder target, View view) {
        this.target = target;
        // Each lookup throws IllegalStateException when the row view has no view with that id or
        // the view is of another type. The row layout must therefore contain all eighteen ids, and
        // the quoted field name only labels that error message.
        target.parentLayout = Utils.findRequiredViewAsType(view, R.id.parentLayout, "field 'parentLayout'", ConstraintLayout.class);
        target.receiptBinHeading = Utils.findRequiredViewAsType(view, R.id.receiptBinHeading,
                "field 'receiptBinHeading'", TextView.class);
        target.purchaseOrderHeading = Utils.findRequiredViewAsType(view, R.id.purchaseOrderHeading,
                "field 'purchaseOrderHeading'", TextView.class);
        target.senderNameHeading = Utils.findRequiredViewAsType(view, R.id.senderNameHeading,
                "field 'senderNameHeading'", TextView.class);
        target.arrivalDateHeading = Utils.findRequiredViewAsType(view, R.id.arrivalDateHeading,
                "field 'arrivalDateHeading'", TextView.class);
        target.startTaskHeading = Utils.findRequiredViewAsType(view, R.id.startTaskHeading, "field 'startTaskHeading'", TextView.class);
        target.completeByHeading = Utils.findRequiredViewAsType(view, R.id.completeByHeading, "field 'completeByHeading'", TextView.class);
        target.warehouseNameText = Utils.findRequiredViewAsType(view, R.id.warehouseNameText,
                "field 'warehouseNameText'", TextView.class);
        target.receiptBinText = Utils.findRequiredViewAsType(view, R.id.receiptBinText, "field 'receiptBinText'", TextView.class);
        target.purchaseOrderStatus = Utils.findRequiredViewAsType(view, R.id.purchaseOrderStatus,
                "field 'purchaseOrderStatus'", TextView.class);
        target.purchaseOrderText = Utils.findRequiredViewAsType(view, R.id.purchaseOrderText, "field 'purchaseOrderText'", TextView.class);
        target.orderPriorityStatus = Utils.findRequiredViewAsType(view, R.id.orderPriorityStatus,
                "field 'orderPriorityStatus'", TextView.class);
        target.senderNameText = Utils.findRequiredViewAsType(view, R.id.senderNameText, "field 'senderNameText'", TextView.class);
        target.arrivalDateText = Utils.findRequiredViewAsType(view, R.id.arrivalDateText, "field 'arrivalDateText'", TextView.class);
        target.startTaskText = Utils.findRequiredViewAsType(view, R.id.startTaskText, "field 'startTaskText'", TextView.class);
        target.completeByText = Utils.findRequiredViewAsType(view, R.id.completeByText, "field 'completeByText'", TextView.class);
        target.itemsText = Utils.findRequiredViewAsType(view, R.id.itemsText, "field 'itemsText'", TextView.class);
        target.itemsLayout = Utils.findRequiredViewAsType(view, R.id.itemsLayout, "field 'itemsLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind fails fast instead of doing nothing. Only this binder's reference is
        // cleared; the holder keeps its view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
