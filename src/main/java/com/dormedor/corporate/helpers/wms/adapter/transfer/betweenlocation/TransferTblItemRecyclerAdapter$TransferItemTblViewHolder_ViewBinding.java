/*
 * Binds a TransferItemTblViewHolder to its row layout by looking up thirteen required views by id
 * and storing each in the holder field of the same name. It fails at once if any view is missing
 * or of the wrong type. unbind reverses this by nulling those fields and the holder reference, so
 * each binding can be released only once.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer.betweenlocation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class TransferTblItemRecyclerAdapter$TransferItemTblViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it stays set until unbind, and a null value afterwards records that
   * the bindings were cleared.
   */
  private TransferTblItemRecyclerAdapter.TransferItemTblViewHolder target;

  public TransferTblItemRecyclerAdapter$TransferItemTblViewHolder_ViewBinding(
      TransferTblItemRecyclerAdapter.TransferItemTblViewHolder target, View source
  ) {
    this.target = target;

    // Each lookup names its field in the description, so a missing or mismatched view reports
    // which holder field failed.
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
    TransferTblItemRecyclerAdapter.TransferItemTblViewHolder target = this.target;
    // Calling unbind again after the target is cleared throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view set in the constructor is nulled here, so the holder keeps no references to the
    // row's views after unbinding.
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
