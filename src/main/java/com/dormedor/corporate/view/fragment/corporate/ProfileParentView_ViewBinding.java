/*
 * Looks up each view of the profile parent layout in a given root view and stores it in the
 * matching field of a ProfileParentView, then sets those fields back to null on unbind. The
 * constructor does all the lookups at once and unbind undoes them. The held target is the only
 * state, and it marks whether the bindings are still live.
 */
package com.dormedor.corporate.view.fragment.corporate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.account.app.R;

public class ProfileParentView_ViewBinding implements Unbinder {
  private ProfileParentView target;

  /**
   * Each lookup throws if its id is absent from source or the view found is not of the expected
   * class, so source must be the inflated profile parent layout.
   */
  public ProfileParentView_ViewBinding(ProfileParentView target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.profile_parent_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userDescription = Utils.findRequiredViewAsType(source, R.id.user_description, "field 'userDescription'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.profile_parent_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.profile_parent_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ProfileParentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.viewGroup = null;
    target.back = null;
    target.title = null;
    target.userImage = null;
    target.userName = null;
    target.userDescription = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
