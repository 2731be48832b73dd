/*
 * Connects the sales-order item row holder to its inflated layout. The constructor looks up
 * thirteen views by id in source, which are a ConstraintLayout, two ImageViews and ten TextViews,
 * and assigns each one to the holder field of the same name. unbind then clears this object's
 * reference to the holder.
 */
package com.dormedor.corporate.helpers.wms.adapter.sales.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class SalesOrderItemRecyclerAdapter$SalesOrderItemViewHolder_ViewBinding implements Unbinder {
  private SalesOrderItemRecyclerAdapter.SalesOrderItemViewHolder target;

  public SalesOrderItemRecyclerAdapter$SalesOrderItemViewHolder_ViewBinding(SalesOrderItemRecyclerAdapter.SalesOrderItemViewHolder target,
      View source) {
    // The holder is stored first so that unbind can later check whether the bindings are still
    // held.
    this.target = target;

    // Each lookup throws if its id is absent from source or the found view is not of the requested
    // class, so the layout must contain every one of these views, including the pallet views that
    // the holder only hides.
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
    // A second unbind throws because target is already null; the holder's own view fields are not
    // cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
