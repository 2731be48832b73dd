/*
 * Connects a TransferPackageTypesRecyclerAdapter.PackageTypeSelectionViewHolder to the icon, radio
 * button and title of one package type row, and clears them again on unbind.
 */
package com.dormedor.corporate.helpers.wms.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class TransferPackageTypesRecyclerAdapter$PackageTypeSelectionViewHolder_ViewBinding implements Unbinder {
  private TransferPackageTypesRecyclerAdapter.PackageTypeSelectionViewHolder target;

  public TransferPackageTypesRecyclerAdapter$PackageTypeSelectionViewHolder_ViewBinding(
      TransferPackageTypesRecyclerAdapter.PackageTypeSelectionViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the id is absent under source or the
    // view has another class.
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_package_icon, "field 'icon'", ImageView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.item_package_radio, "field 'radio'", RadioButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_package_type_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferPackageTypesRecyclerAdapter.PackageTypeSelectionViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.radio = null;
    target.title = null;
  }
}
