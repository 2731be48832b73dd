/*
 * Looks up each child view of a sale-line row by id and stores it in the matching field of the
 * holder, then on unbind sets all those fields back to null. The holder's constructor creates this
 * binding through ButterKnife.bind, so the fields are filled before any bindItem call reads them.
 * One instance serves one bind and one unbind, and the target field is the marker that tells the
 * two apart.
 */
package com.dormedor.corporate.helpers.wms.adapter.sales;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc.app.R;

public class SalesInfoItemRecyclerAdapter$SalesOrderItemInfoViewHolder_ViewBinding implements
    Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value here means the views were
   * already released.
   */
  private SalesInfoItemRecyclerAdapter.SalesOrderItemInfoViewHolder target;

  public SalesInfoItemRecyclerAdapter$SalesOrderItemInfoViewHolder_ViewBinding(
      SalesInfoItemRecyclerAdapter.SalesOrderItemInfoViewHolder target, View source) {
    this.target = target;
    // Each lookup throws if the id is absent from the inflated layout or the view is not of the
    // given class; the quoted text names the field in that error.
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
  @CallSuper
  public void unbind() {
    SalesInfoItemRecyclerAdapter.SalesOrderItemInfoViewHolder target = this.target;
    // A second unbind fails here rather than silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same thirteen fields the constructor filled, so the holder stops referencing the
    // row's views.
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
