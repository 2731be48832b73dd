/*
 * Binds the image, name and badge-count views of a UserViewHolder by id when the holder is
 * created, and clears the same three fields on unbind.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class UserRecyclerAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private UserRecyclerAdapter.UserViewHolder target;

  public UserRecyclerAdapter$UserViewHolder_ViewBinding(UserRecyclerAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // The item_user layout must contain all three ids with these view classes, or binding throws.
    target.image = Utils.findRequiredViewAsType(source, R.id.item_user_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_user_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.item_user_description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRecyclerAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the IllegalStateException above instead of
    // touching stale views.
    this.target = null;

    target.image = null;
    target.title = null;
    target.description = null;
  }
}
