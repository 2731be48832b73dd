/*
 * Binds thirteen views of a transfer item row by id into the matching fields of
 * TransferItemInfoViewHolder, and unbind sets the same fields back to null. Every lookup goes
 * through findRequiredViewAsType, which throws when an id is absent from the layout or its view is
 * not of the requested class. The row layout must therefore hold all thirteen ids with those
 * types.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class TransferInfoItemRecyclerAdapter$TransferItemInfoViewHolder_ViewBinding implements Unbinder {
  private TransferInfoItemRecyclerAdapter.TransferItemInfoViewHolder target;

  public TransferInfoItemRecyclerAdapter$TransferItemInfoViewHolder_ViewBinding(
      TransferInfoItemRecyclerAdapter.TransferItemInfoViewHolder target, View source) {
    this.target = target;

    // When a lookup fails, the description string names the field in the exception message.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", ConstraintLayout.class);
    target.productNameText = Utils.findRequiredViewAsType(source, R.id.productNameText, "field 'productNameText'", TextView.class);
    target.palletsText = Utils.findRequiredViewAsType(source, R.id.palletsText, "field 'palletsText'", TextView.class);
    target.receivingStatusText = Utils.findRequiredViewAsType(source, R.id.receivingStatusText, "field 'receivingStatusText'", TextView.class);
    // Both icons are requested as ImageView, so a layout that uses an incompatible widget class
    // for these ids fails here.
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
  @CallSuper
  public void unbind() {
    TransferInfoItemRecyclerAdapter.TransferItemInfoViewHolder target = this.target;
    // The target is read and cleared before the fields are nulled, so a second unbind throws
    // rather than touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound, which leaves the holder with no reference
    // to the row's views.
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
