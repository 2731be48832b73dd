/*
 * Wires a BadgeRecyclerAdapter.BadgeViewHolder to its layout: the constructor finds seven views by
 * id in the item view and assigns them to the holder's fields, and unbind sets those fields back
 * to null.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class BadgeRecyclerAdapter$BadgeViewHolder_ViewBinding implements Unbinder {
  private BadgeRecyclerAdapter.BadgeViewHolder target;

  public BadgeRecyclerAdapter$BadgeViewHolder_ViewBinding(
      BadgeRecyclerAdapter.BadgeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the requested class, and it
    // puts the field name in the message.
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
    BadgeRecyclerAdapter.BadgeViewHolder target = this.target;
    // Calling unbind a second time throws, since the first call already cleared target.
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
