/*
 * Attaches the container layout and the title view of an AttachmentSelectionRecyclerAdapter row
 * holder to one inflated row, casting each view found by id to its field type, and clears them on
 * unbind. The container is looked up because bind swaps its background to show selection.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class AttachmentSelectionRecyclerAdapter$SelectionViewHolder_ViewBinding implements Unbinder {
  private AttachmentSelectionRecyclerAdapter.SelectionViewHolder target;

  public AttachmentSelectionRecyclerAdapter$SelectionViewHolder_ViewBinding(
      AttachmentSelectionRecyclerAdapter.SelectionViewHolder target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.item_selection_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_selection_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    AttachmentSelectionRecyclerAdapter.SelectionViewHolder target = this.target;
    // Throws on a second unbind, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.title = null;
  }
}
