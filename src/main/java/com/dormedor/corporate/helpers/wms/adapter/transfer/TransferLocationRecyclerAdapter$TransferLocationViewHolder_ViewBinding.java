/*
 * Binds the location row's radio button, title and description by id into
 * TransferLocationViewHolder, and unbind clears them. A missing id or a view of another class
 * makes findRequiredViewAsType throw when the binding is built.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class TransferLocationRecyclerAdapter$TransferLocationViewHolder_ViewBinding implements Unbinder {
  private TransferLocationRecyclerAdapter.TransferLocationViewHolder target;

  public TransferLocationRecyclerAdapter$TransferLocationViewHolder_ViewBinding(
      TransferLocationRecyclerAdapter.TransferLocationViewHolder target, View source) {
    this.target = target;

    // The radio's view in the layout must be a MaterialRadioButton, not a plain RadioButton, for
    // this lookup to pass.
    target.radio = Utils.findRequiredViewAsType(source, R.id.item_transfer_location_radio, "field 'radio'", MaterialRadioButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_transfer_location_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.item_transfer_location_description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferLocationRecyclerAdapter.TransferLocationViewHolder target = this.target;
    // Unbinding twice throws because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio = null;
    target.title = null;
    target.description = null;
  }
}
