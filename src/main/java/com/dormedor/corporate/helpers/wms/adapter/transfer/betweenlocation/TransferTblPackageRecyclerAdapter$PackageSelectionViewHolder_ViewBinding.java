/*
 * Connects a package row's view holder to its layout. The constructor looks up six child views of
 * the row by id, checking that each is present and of the expected widget type, and stores them in
 * the holder's fields. unbind later nulls those same fields. The two calls must come in that
 * order, and unbind may run only once.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer.betweenlocation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class TransferTblPackageRecyclerAdapter$PackageSelectionViewHolder_ViewBinding implements Unbinder {
  private TransferTblPackageRecyclerAdapter.PackageSelectionViewHolder target;

  public TransferTblPackageRecyclerAdapter$PackageSelectionViewHolder_ViewBinding(
      TransferTblPackageRecyclerAdapter.PackageSelectionViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once, with an error naming the field, if the id is missing from the row
    // or the view has another type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_package_icon, "field 'icon'", ImageView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.item_package_radio, "field 'radio'", RadioButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_package_title, "field 'title'", TextView.class);
    target.itemCountTitle = Utils.findRequiredViewAsType(source, R.id.item_package_item_title, "field 'itemCountTitle'", TextView.class);
    target.itemCount = Utils.findRequiredViewAsType(source, R.id.item_package_item, "field 'itemCount'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.item_package_status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferTblPackageRecyclerAdapter.PackageSelectionViewHolder target = this.target;
    // A second unbind reaches this throw, because the first one set target to null on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.radio = null;
    target.title = null;
    target.itemCountTitle = null;
    target.itemCount = null;
    target.status = null;
  }
}
