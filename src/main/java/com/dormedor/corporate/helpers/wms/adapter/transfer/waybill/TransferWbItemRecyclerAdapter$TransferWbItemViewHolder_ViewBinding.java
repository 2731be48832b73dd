/*
 * Attaches the thirteen child views of a waybill item row to the fields of
 * TransferWbItemViewHolder and detaches them again. The constructor finds each view in the row by
 * id, requires it to exist and to have the field's widget type, and assigns it. unbind sets the
 * holder reference and every one of those fields back to null. Binding must come before unbind,
 * and unbind works only once.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer.waybill;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class TransferWbItemRecyclerAdapter$TransferWbItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind; null marks bindings that are already cleared.
   */
  private TransferWbItemRecyclerAdapter.TransferWbItemViewHolder target;

  public TransferWbItemRecyclerAdapter$TransferWbItemViewHolder_ViewBinding(
      TransferWbItemRecyclerAdapter.TransferWbItemViewHolder target, View source) {
    this.target = target;

    // parentLayout must be a ConstraintLayout in the row layout. A missing id or another view type
    // makes this lookup throw, with the field name in the message.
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
    TransferWbItemRecyclerAdapter.TransferWbItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind throw above instead of
    // nulling the fields twice.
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
