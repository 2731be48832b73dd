/*
 * Wires a TransferSelectedProductViewHolder to its row layout. The constructor looks up five
 * required views in the source view by id and stores each one in the matching holder field, and it
 * fails if any view is absent or of the wrong type. unbind sets those fields back to null and
 * drops the holder reference, so each binding can be released only once.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class TransferSelectedProductRecyclerAdapter$TransferSelectedProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled until unbind clears it; a null value afterwards marks the
   * binding as released.
   */
  private TransferSelectedProductRecyclerAdapter.TransferSelectedProductViewHolder target;

  public TransferSelectedProductRecyclerAdapter$TransferSelectedProductViewHolder_ViewBinding(
      TransferSelectedProductRecyclerAdapter.TransferSelectedProductViewHolder target, View source
  ) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.itemIcon, "field 'itemIcon'", ImageView.class);
    target.itemSubtract = Utils.findRequiredViewAsType(source, R.id.boxItemSubtractIcon, "field 'itemSubtract'", ImageView.class);
    target.itemQty = Utils.findRequiredViewAsType(source, R.id.boxSettlementItemCountView, "field 'itemQty'", EditText.class);
    target.itemAdd = Utils.findRequiredViewAsType(source, R.id.boxItemAddIcon, "field 'itemAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    TransferSelectedProductRecyclerAdapter.TransferSelectedProductViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemIcon = null;
    target.itemSubtract = null;
    target.itemQty = null;
    target.itemAdd = null;
  }
}
