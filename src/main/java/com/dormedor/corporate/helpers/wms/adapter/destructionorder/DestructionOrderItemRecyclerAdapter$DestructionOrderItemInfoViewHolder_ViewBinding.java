/*
 * Connects each view field of the item row holder in DestructionOrderItemRecyclerAdapter to its
 * view in an inflated row, and later detaches them. The constructor looks up each view by id in
 * source, casts it to the field's type and stores it on the target; unbind sets the same fields
 * back to null. ButterKnife.bind in the holder's constructor creates this object, so every id
 * listed here must exist in purchase_items_list_item or row creation fails.
 */
package com.dormedor.corporate.helpers.wms.adapter.destructionorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc.app.R;

public class DestructionOrderItemRecyclerAdapter$DestructionOrderItemInfoViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; it is kept only so unbind can reach it, and it is null once unbind
     * has run.
     */
    private DestructionOrderItemRecyclerAdapter.DestructionOrderItemInfoViewHolder target;

    public DestructionOrderItemRecyclerAdapter$DestructionOrderItemInfoViewHolder_ViewBinding(DestructionOrderItemRecyclerAdapter.DestructionOrderItemInfoViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, with the quoted field name in its
        // message, when an id is missing from source or its view is not of the given class, so a
        // layout change that drops or retypes one of these views fails here.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", ConstraintLayout.class);
        target.productNameText = Utils.findRequiredViewAsType(source, R.id.productNameText, "field 'productNameText'", TextView.class);
        target.palletsText = Utils.findRequiredViewAsType(source, R.id.palletsText, "field 'palletsText'", TextView.class);
        target.receivingStatusText = Utils.findRequiredViewAsType(source, R.id.receivingStatusText, "field 'receivingStatusText'", TextView.class);
        target.itemIcon = Utils.findRequiredViewAsType(source, R.id.itemIcon, "field 'itemIcon'", ImageView.class);
        target.locationIcon = Utils.findRequiredViewAsType(source, R.id.locationIcon, "field 'locationIcon'", ImageView.class);
        target.palletsHeadingText = Utils.findRequiredViewAsType(source, R.id.palletsHeadingText, "field 'palletsHeadingText'", TextView.class);
        target.storingPositionHeadingText = Utils.findRequiredViewAsType(source, R.id.storingPositionHeadingText, "field 'storingPositionHeadingText'", TextView.class);
        target.itemFromHeadText = Utils.findRequiredViewAsType(source, R.id.itemFromHeadText, "field 'itemFromHeadText'", TextView.class);
        target.itemFromText = Utils.findRequiredViewAsType(source, R.id.itemFromText, "field 'itemFromText'", TextView.class);
        target.itemToHeadText = Utils.findRequiredViewAsType(source, R.id.itemToHeadText, "field 'itemToHeadText'", TextView.class);
        target.itemToText = Utils.findRequiredViewAsType(source, R.id.itemToText, "field 'itemToText'", TextView.class);
        target.storingPosText = Utils.findRequiredViewAsType(source, R.id.storingPosText, "field 'storingPosText'", TextView.class);
    }

    @Override
    public void unbind() {
        DestructionOrderItemRecyclerAdapter.DestructionOrderItemInfoViewHolder target = this.target;
        // A second unbind throws instead of doing nothing, so each binding is released exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentLayout = null;
        target.productNameText = null;
        target.palletsText = null;
        target.receivingStatusText = null;
        target.itemIcon = null;
        target.locationIcon = null;
        target.palletsHeadingText = null;
        target.storingPositionHeadingText = null;
        target.itemFromHeadText = null;
        target.itemFromText = null;
        target.itemToHeadText = null;
        target.itemToText = null;
        target.storingPosText = null;
    }
}
