/*
 * Connects a user-right row's view holder to its layout. The constructor finds the row container
 * and the title text by id and stores them in the holder's viewGroup and title fields, and unbind
 * clears them. A missing or mistyped view fails at construction, and unbinding twice throws
 * IllegalStateException.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class UserRightRecyclerAdapter$SelectionViewHolder_ViewBinding implements Unbinder {
  private UserRightRecyclerAdapter.SelectionViewHolder target;

  public UserRightRecyclerAdapter$SelectionViewHolder_ViewBinding(UserRightRecyclerAdapter.SelectionViewHolder target,
      View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.item_user_right_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_user_right_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    UserRightRecyclerAdapter.SelectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.title = null;
  }
}
