/*
 * Connects a TransferSelectProductViewHolder to the fourteen views of a product row. The
 * constructor looks each view up by id and stores it in the holder field of the same name, and
 * unbind sets them all to null. Only radio has an id that differs from its field name, so a rename
 * of item_select_product_radio in the layout must be matched here and in the holder's annotation.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class TransferSelectProductRecyclerAdapter$TransferSelectProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared by unbind; null marks a binding that has already been
   * cleared.
   */
  private TransferSelectProductRecyclerAdapter.TransferSelectProductViewHolder target;

  public TransferSelectProductRecyclerAdapter$TransferSelectProductViewHolder_ViewBinding(
      TransferSelectProductRecyclerAdapter.TransferSelectProductViewHolder target, View source) {
    this.target = target;

    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", ConstraintLayout.class);
    target.productNameText = Utils.findRequiredViewAsType(source, R.id.productNameText, "field 'productNameText'", TextView.class);
    target.palletsText = Utils.findRequiredViewAsType(source, R.id.palletsText, "field 'palletsText'", TextView.class);
    target.receivingStatusText = Utils.findRequiredViewAsType(source, R.id.receivingStatusText, "field 'receivingStatusText'", TextView.class);
    // The two icons are checked against ImageView and radio against MaterialRadioButton. A type
    // mismatch in the layout throws when the row is created.
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.itemIcon, "field 'itemIcon'", ImageView.class);
    target.locationIcon = Utils.findRequiredViewAsType(source, R.id.locationIcon, "field 'locationIcon'", ImageView.class);
    target.palletsHeadingText = Utils.findRequiredViewAsType(source, R.id.palletsHeadingText, "field 'palletsHeadingText'", TextView.class);
    target.storingPositionHeadingText = Utils.findRequiredViewAsType(source, R.id.storingPositionHeadingText, "field 'storingPositionHeadingText'", TextView.class);
    target.itemFromHeadText = Utils.findRequiredViewAsType(source, R.id.itemFromHeadText, "field 'itemFromHeadText'", TextView.class);
    target.itemFromText = Utils.findRequiredViewAsType(source, R.id.itemFromText, "field 'itemFromText'", TextView.class);
    target.itemToHeadText = Utils.findRequiredViewAsType(source, R.id.itemToHeadText, "field 'itemToHeadText'", TextView.class);
    target.itemToText = Utils.findRequiredViewAsType(source, R.id.itemToText, "field 'itemToText'", TextView.class);
    target.storingPosText = Utils.findRequiredViewAsType(source, R.id.storingPosText, "field 'storingPosText'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.item_select_product_radio, "field 'radio'", MaterialRadioButton.class);
  }

  @Override
  public void unbind() {
    TransferSelectProductRecyclerAdapter.TransferSelectProductViewHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder keeps no view references, and bind would hit null fields if called on
    // it again.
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
    target.radio = null;
  }
}
