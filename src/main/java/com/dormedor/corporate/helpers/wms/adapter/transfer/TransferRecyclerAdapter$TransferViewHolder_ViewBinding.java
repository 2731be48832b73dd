/*
 * Connects a TransferViewHolder to the views of its transfer header row. The constructor finds
 * each of the eighteen views by id in source and writes it into the holder field of the same name.
 * unbind sets all eighteen fields back to null and drops the reference to the holder. The holder's
 * bindItem writes into these fields, so they must be assigned before any bind call.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class TransferRecyclerAdapter$TransferViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks a binding that has already been cleared.
   */
  private TransferRecyclerAdapter.TransferViewHolder target;

  public TransferRecyclerAdapter$TransferViewHolder_ViewBinding(
      TransferRecyclerAdapter.TransferViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of another type. A layout
    // change that renames or retypes one of these views therefore fails here, when the row is
    // created, rather than later in bindItem.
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
    target.itemsLayout = Utils.findRequiredViewAsType(source, R.id.itemsLayout, "field 'itemsLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TransferRecyclerAdapter.TransferViewHolder target = this.target;
    // Calling unbind twice throws instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After clearing, the holder keeps no view references, and a later bindItem call on it would
    // hit these null fields.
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
