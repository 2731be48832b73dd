/*
 * Fills the three view fields of a TagViewHolder from the inflated item_tag layout, one id lookup
 * each, and nulls them all on unbind so the holder no longer points at those views.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class TagRecyclerAdapter$TagViewHolder_ViewBinding implements Unbinder {
  private TagRecyclerAdapter.TagViewHolder target;

  public TagRecyclerAdapter$TagViewHolder_ViewBinding(TagRecyclerAdapter.TagViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must succeed: a missing id, or a view of another class, stops binding with an
    // exception.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.item_tag_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_tag_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.item_tag_description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagRecyclerAdapter.TagViewHolder target = this.target;
    // Unbinding twice throws, since target is nulled before the fields are cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.title = null;
    target.description = null;
  }
}
