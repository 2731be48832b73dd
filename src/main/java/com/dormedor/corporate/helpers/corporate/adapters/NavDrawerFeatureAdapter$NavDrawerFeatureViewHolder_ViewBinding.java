/*
 * Points the two view fields of a navigation feature row holder at views found by id under a
 * source view, and clears them on unbind. unbind nulls its target reference before the fields, so
 * only the first call succeeds and any later call throws.
 */
package com.dormedor.corporate.helpers.corporate.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class NavDrawerFeatureAdapter$NavDrawerFeatureViewHolder_ViewBinding implements Unbinder {
  private NavDrawerFeatureAdapter.NavDrawerFeatureViewHolder target;

  public NavDrawerFeatureAdapter$NavDrawerFeatureViewHolder_ViewBinding(
      NavDrawerFeatureAdapter.NavDrawerFeatureViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so the row layout must hold these ids as a ConstraintLayout and a
    // TextView or construction throws.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.item_nav_feature_view_group, 
        "field 'viewGroup'", ConstraintLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_nav_feature_name, 
        "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    NavDrawerFeatureAdapter.NavDrawerFeatureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.name = null;
  }
}
