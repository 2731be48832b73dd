/*
 * Points the six view fields of a navigation module row holder at views found by id under a source
 * view, and nulls them on unbind. The count badge is looked up by the plain id count, unlike the
 * other ids. unbind clears its own target first, so a repeated call throws instead of clearing
 * twice.
 */
package com.dormedor.corporate.helpers.corporate.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class NavDrawerModuleAdapter$NavDrawerModuleViewHolder_ViewBinding implements Unbinder {
  private NavDrawerModuleAdapter.NavDrawerModuleViewHolder target;

  public NavDrawerModuleAdapter$NavDrawerModuleViewHolder_ViewBinding(
      NavDrawerModuleAdapter.NavDrawerModuleViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of another class throws an exception
    // naming the field, and the row layout must define all six.
    target.logo = Utils.findRequiredViewAsType(source, R.id.item_nav_module_logo, 
        "field 'logo'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.item_nav_module_image, 
        "field 'image'", ImageView.class);
    target.shortCode = Utils.findRequiredViewAsType(source, R.id.item_nav_module_short_code, 
        "field 'shortCode'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_nav_module_name, 
        "field 'name'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.item_nav_module_progress, 
        "field 'progress'", ProgressBar.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, 
        "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    NavDrawerModuleAdapter.NavDrawerModuleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.image = null;
    target.shortCode = null;
    target.name = null;
    target.progress = null;
    target.count = null;
  }
}
