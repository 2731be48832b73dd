/*
 * Attaches the six child views of a waybill package row to the fields of
 * TransferWbPackageViewHolder, and unbind clears them again. The ids are those of the package row
 * also used by the between-location package adapter. Each lookup requires the view to exist with
 * the field's type.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer.waybill;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class TransferWbPackageRecyclerAdapter$TransferWbPackageViewHolder_ViewBinding implements Unbinder {
  private TransferWbPackageRecyclerAdapter.TransferWbPackageViewHolder target;

  public TransferWbPackageRecyclerAdapter$TransferWbPackageViewHolder_ViewBinding(
      TransferWbPackageRecyclerAdapter.TransferWbPackageViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, stops construction here with an error naming the
    // field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_package_icon, "field 'icon'", ImageView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.item_package_radio, "field 'radio'", RadioButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_package_title, "field 'title'", TextView.class);
    target.itemCountTitle = Utils.findRequiredViewAsType(source, R.id.item_package_item_title, "field 'itemCountTitle'", TextView.class);
    target.itemCount = Utils.findRequiredViewAsType(source, R.id.item_package_item, "field 'itemCount'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.item_package_status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferWbPackageRecyclerAdapter.TransferWbPackageViewHolder target = this.target;
    // unbind can succeed only once; a second call finds target null and throws.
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
