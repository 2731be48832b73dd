/*
 * Looks up the two views of a selection row by id and stores them in the view holder's viewGroup
 * and title fields, and unbind clears them again. findRequiredViewAsType throws if a view is
 * missing or is of another class, so the row layout must contain both ids with those types.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class CreateTransferSelectionRecyclerAdapter$SelectionViewHolder_ViewBinding implements Unbinder {
  private CreateTransferSelectionRecyclerAdapter.SelectionViewHolder target;

  public CreateTransferSelectionRecyclerAdapter$SelectionViewHolder_ViewBinding(CreateTransferSelectionRecyclerAdapter.SelectionViewHolder target,
      View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.item_selection_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_selection_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTransferSelectionRecyclerAdapter.SelectionViewHolder target = this.target;
    // A second unbind after the target has been cleared throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.title = null;
  }
}
