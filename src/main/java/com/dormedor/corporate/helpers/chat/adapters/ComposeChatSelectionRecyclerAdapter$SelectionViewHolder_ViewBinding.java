/*
 * Finds the background layout and title of a chat-selection row by id and stores them on its
 * SelectionViewHolder. unbind clears both and throws if called a second time.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class ComposeChatSelectionRecyclerAdapter$SelectionViewHolder_ViewBinding implements Unbinder {
  private ComposeChatSelectionRecyclerAdapter.SelectionViewHolder target;

  public ComposeChatSelectionRecyclerAdapter$SelectionViewHolder_ViewBinding(
      ComposeChatSelectionRecyclerAdapter.SelectionViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks the id or holds a view of another type.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.item_selection_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_selection_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ComposeChatSelectionRecyclerAdapter.SelectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.title = null;
  }
}
