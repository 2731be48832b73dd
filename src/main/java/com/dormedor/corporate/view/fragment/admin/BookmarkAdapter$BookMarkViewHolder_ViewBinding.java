/*
 * Binds BookMarkViewHolder's row container and name text by view ID from the item view, and clears
 * both on unbind. One instance serves one bind and one unbind.
 */
package com.dormedor.corporate.view.fragment.admin;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class BookmarkAdapter$BookMarkViewHolder_ViewBinding implements Unbinder {
    private BookmarkAdapter.BookMarkViewHolder target;

    public BookmarkAdapter$BookMarkViewHolder_ViewBinding(BookmarkAdapter.BookMarkViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or of another type; the quoted
        // field name appears in that error message.
        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.item_nav_feature_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_nav_feature_name, "field 'name'", TextView.class);
    }

  @Override
  public void unbind() {
    BookmarkAdapter.BookMarkViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.name = null;
  }
}
