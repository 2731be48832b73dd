/*
 * Wires an order header row: the constructor finds each required child view by id, checks its
 * class and stores it in the holder's field of the same name, and unbind later drops every one of
 * those references. SalesOrderViewHolder triggers this through ButterKnife.bind in its own
 * constructor. The 18 fields, two of them ConstraintLayouts used as click areas by bindOrder, are
 * therefore ready before any bind. A binding can be released once; unbinding twice throws.
 */
package com.dormedor.corporate.helpers.wms.adapter.sales;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc.app.R;

public class SalesRecyclerAdapter$SalesOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, which is how a repeated unbind is
   * detected.
   */
  private SalesRecyclerAdapter.SalesOrderViewHolder target;

  /**
   * source is the inflated item_wms_transfer_header row handed to the holder.
   */
  public SalesRecyclerAdapter$SalesOrderViewHolder_ViewBinding(SalesRecyclerAdapter.SalesOrderViewHolder target,
      View source) {
    this.target = target;
    // A missing id or a view of another class makes this throw at holder creation, with the quoted
    // field name in the message, instead of failing later at bind time.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", ConstraintLayout.class);
    target.receiptBinHeading = Utils.findRequiredViewAsType(source, R.id.receiptBinHeading, "field 'receiptBinHeading'", TextView.class);
    target.purchaseOrderHeading = Utils.findRequiredViewAsType(source, R.id.purchaseOrderHeading, "field 'purchaseOrderHeading'", TextView.class);
    target.senderNameHeading = Utils.findRequiredViewAsType(source, R.id.senderNameHeading, "field 'senderNameHeading'", TextView.class);
    target.arrivalDateHeading = Utils.findRequiredViewAsType(source, R.id.arrivalDateHeading, "field 'arrivalDateHeading'", TextView.class);
    target.startTaskHeading = Utils.findRequiredViewAsType(source, R.id.startTaskHeading, "field 'startTaskHeading'", TextView.class);
    target.completeByHeading = Utils.findRequiredViewAsType(source, R.id.completeByHeading, "field 'completeByHeading'", TextView.class);
    target.warehouseNameText = Utils.findRequiredViewAsType(source, R.id.warehouseNameText, "field 'warehouseNameText'", TextView.class);
    target.receiptBinText = Utils.findRequiredViewAsType(source, R.id.receiptBinText, "field 'receiptBinText'", TextView.class);
    target.purchaseOrderStatus = Utils.findRequiredViewAsType(source, R.id.purchaseOrderStatus, "field 'purchaseOrderStatus'", TextView.class);
    target.purchaseOrderText = Utils.findRequiredViewAsType(source, R.id.purchaseOrderText, "field 'purchaseOrderText'", TextView.class);
    target.orderPriorityStatus = Utils.findRequiredViewAsType(source, R.id.orderPriorityStatus, "field 'orderPriorityStatus'", TextView.class);
    target.senderNameText = Utils.findRequiredViewAsType(source, R.id.senderNameText, "field 'senderNameText'", TextView.class);
    target.arrivalDateText = Utils.findRequiredViewAsType(source, R.id.arrivalDateText, "field 'arrivalDateText'", TextView.class);
    target.startTaskText = Utils.findRequiredViewAsType(source, R.id.startTaskText, "field 'startTaskText'", TextView.class);
    target.completeByText = Utils.findRequiredViewAsType(source, R.id.completeByText, "field 'completeByText'", TextView.class);
    target.itemsText = Utils.findRequiredViewAsType(source, R.id.itemsText, "field 'itemsText'", TextView.class);
    // itemsLayout is the second clickable area; bindOrder attaches the "view_item" listener to it.
    target.itemsLayout = Utils.findRequiredViewAsType(source, R.id.itemsLayout, "field 'itemsLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesRecyclerAdapter.SalesOrderViewHolder target = this.target;
    // Unbinding an already released binding is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the same 18 fields filled above, leaving the holder without view references.
    target.parentLayout = null;
    target.receiptBinHeading = null;
    target.purchaseOrderHeading = null;
    target.senderNameHeading = null;
    target.arrivalDateHeading = null;
    target.startTaskHeading = null;
    target.completeByHeading = null;
    target.warehouseNameText = null;
    target.receiptBinText = null;
    target.purchaseOrderStatus = null;
    target.purchaseOrderText = null;
    target.orderPriorityStatus = null;
    target.senderNameText = null;
    target.arrivalDateText = null;
    target.startTaskText = null;
    target.completeByText = null;
    target.itemsText = null;
    target.itemsLayout = null;
  }
}
