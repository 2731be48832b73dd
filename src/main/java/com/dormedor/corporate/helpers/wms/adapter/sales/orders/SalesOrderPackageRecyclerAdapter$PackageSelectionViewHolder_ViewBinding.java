/*
 * Looks up each view of a package selection row by id in the source view and stores it in the
 * matching field of a PackageSelectionViewHolder, so the holder needs no lookups of its own;
 * unbind only drops the reference to that holder.
 */
package com.dormedor.corporate.helpers.wms.adapter.sales.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class SalesOrderPackageRecyclerAdapter$PackageSelectionViewHolder_ViewBinding implements Unbinder {
  private SalesOrderPackageRecyclerAdapter.PackageSelectionViewHolder target;

  public SalesOrderPackageRecyclerAdapter$PackageSelectionViewHolder_ViewBinding(
      SalesOrderPackageRecyclerAdapter.PackageSelectionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view found is not of the
    // requested class, and the quoted field name appears in that error message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_package_icon, "field 'icon'", ImageView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.item_package_radio, "field 'radio'", RadioButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_package_title, "field 'title'", TextView.class);
    target.itemCountTitle = Utils.findRequiredViewAsType(source, R.id.item_package_item_title, "field 'itemCountTitle'", TextView.class);
    target.itemCount = Utils.findRequiredViewAsType(source, R.id.item_package_item, "field 'itemCount'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.item_package_status, "field 'status'", TextView.class);
    target.viewItem = Utils.findRequiredViewAsType(source, R.id.item_package_view, "field 'viewItem'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind call throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
