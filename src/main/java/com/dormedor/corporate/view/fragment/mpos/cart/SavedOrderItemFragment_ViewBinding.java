/*
 * Implements ButterKnife's Unbinder for SavedOrderItemFragment. The constructor looks up each
 * annotated view by id in the inflated layout and assigns it to the fragment's package-private
 * field, and unbind clears those fields again.
 */
package com.dormedor.corporate.view.fragment.mpos.cart;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class SavedOrderItemFragment_ViewBinding implements Unbinder {
    private SavedOrderItemFragment target;

    /**
     * findRequiredViewAsType throws when an id is absent or its view has another type; the quoted
     * field name goes into that error message.
     */
    public SavedOrderItemFragment_ViewBinding(SavedOrderItemFragment target, View source) {
        this.target = target;

        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.saved_order_item_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.homeButton = Utils.findRequiredViewAsType(source, R.id.sales_logo, "field 'homeButton'", ImageView.class);
        target.salesTitle = Utils.findRequiredViewAsType(source, R.id.sales_title, "field 'salesTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.saved_order_item_recycler, "field 'recyclerView'", RecyclerView.class);
        target.searchProgress = Utils.findRequiredViewAsType(source, R.id.saved_order_item_progress, "field 'searchProgress'", ProgressBar.class);
        target.savedOrderPay = Utils.findRequiredViewAsType(source, R.id.saved_order_item_pay, "field 'savedOrderPay'", Button.class);
        target.savedOrderNew = Utils.findRequiredViewAsType(source, R.id.saved_order_item_new, "field 'savedOrderNew'", Button.class);
        target.savedOrderItemSubLayout = Utils.findRequiredViewAsType(source, R.id.saved_order_item_sub_layout, "field 'savedOrderItemSubLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        SavedOrderItemFragment target = this.target;
        // A second unbind call fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewGroup = null;
        target.homeButton = null;
        target.salesTitle = null;
        target.recyclerView = null;
        target.searchProgress = null;
        target.savedOrderPay = null;
        target.savedOrderNew = null;
        target.savedOrderItemSubLayout = null;

        // Clearing target marks the binding as used, which the null check above relies on.
        this.target = null;
    }
}
