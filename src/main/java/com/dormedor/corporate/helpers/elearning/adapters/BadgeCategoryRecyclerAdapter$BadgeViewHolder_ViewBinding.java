/*
 * Holds the seven view references of a BadgeCategoryRecyclerAdapter.BadgeViewHolder: the
 * constructor looks up each one by id in the item view and writes it into the holder, and unbind
 * sets all of them back to null.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class BadgeCategoryRecyclerAdapter$BadgeViewHolder_ViewBinding implements Unbinder {
  private BadgeCategoryRecyclerAdapter.BadgeViewHolder target;

  public BadgeCategoryRecyclerAdapter$BadgeViewHolder_ViewBinding(
      BadgeCategoryRecyclerAdapter.BadgeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and it names the field in the message.
    target.image = Utils.findRequiredViewAsType(source, R.id.badge_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_badge_name, "field 'name'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.item_badge_duration, "field 'duration'", TextView.class);
    target.criteria = Utils.findRequiredViewAsType(source, R.id.item_badge_criteria, "field 'criteria'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.item_badge_status, "field 'status'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.item_badge_progress, "field 'progress'", TextView.class);
    target.badgeLock = Utils.findRequiredViewAsType(source, R.id.item_badge_lock, "field 'badgeLock'", ImageView.class);
  }

  @Override
  public void unbind() {
    BadgeCategoryRecyclerAdapter.BadgeViewHolder target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.duration = null;
    target.criteria = null;
    target.status = null;
    target.progress = null;
    target.badgeLock = null;
  }
}
