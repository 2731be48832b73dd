/*
 * Connects a TransferLocationTypeViewHolder to the views of its row. The constructor looks up each
 * view by id and stores it in the holder's fields, and unbind clears them again; ButterKnife.bind
 * uses this class for that holder type.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class TransferLocationTypeRecyclerAdapter$TransferLocationTypeViewHolder_ViewBinding implements Unbinder {
  private TransferLocationTypeRecyclerAdapter.TransferLocationTypeViewHolder target;

  public TransferLocationTypeRecyclerAdapter$TransferLocationTypeViewHolder_ViewBinding(
      TransferLocationTypeRecyclerAdapter.TransferLocationTypeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.location_type_title, "field 'title'", TextView.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.location_type_view_group, "field 'viewGroup'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TransferLocationTypeRecyclerAdapter.TransferLocationTypeViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewGroup = null;
  }
}
