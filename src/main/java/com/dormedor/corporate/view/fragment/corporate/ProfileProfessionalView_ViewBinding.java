/*
 * Looks up the professional profile views in a root view and stores each in the matching
 * ProfileProfessionalView field. These are the toolbar back and title views plus the manager,
 * business, department, unit, role and landline text views. unbind nulls the same nine fields.
 * Each lookup throws if its id is missing from source or the view found has another type.
 */
package com.dormedor.corporate.view.fragment.corporate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dormedor.corporate.account.app.R;

public class ProfileProfessionalView_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind, so a second call fails the check there.
   */
  private ProfileProfessionalView target;

  public ProfileProfessionalView_ViewBinding(ProfileProfessionalView target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.profile_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.manager = Utils.findRequiredViewAsType(source, R.id.profile_manager, "field 'manager'", TextView.class);
    target.business = Utils.findRequiredViewAsType(source, R.id.profile_business, "field 'business'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.profile_department, "field 'department'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.profile_unit, "field 'unit'", TextView.class);
    target.role = Utils.findRequiredViewAsType(source, R.id.profile_role, "field 'role'", TextView.class);
    target.landline = Utils.findRequiredViewAsType(source, R.id.profile_landline, "field 'landline'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileProfessionalView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nine fields nulled here must match those assigned in the constructor, so change both
    // lists together.
    target.viewGroup = null;
    target.back = null;
    target.title = null;
    target.manager = null;
    target.business = null;
    target.department = null;
    target.unit = null;
    target.role = null;
    target.landline = null;
  }
}
