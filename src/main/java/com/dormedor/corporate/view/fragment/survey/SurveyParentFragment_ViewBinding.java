/*
 * Fills SurveyParentFragment's pager, tab, toolbar title and back-icon fields from its layout, and
 * sets them to null again on unbind so the fragment no longer holds views that are gone.
 */
package com.dormedor.corporate.view.fragment.survey;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class SurveyParentFragment_ViewBinding implements Unbinder {
  private SurveyParentFragment target;

  public SurveyParentFragment_ViewBinding(SurveyParentFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.parent_tab_layout, "field 'tabLayout'", TabLayout.class);
    // The menu field is the toolbar back icon, by its id.
    target.menu = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'menu'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyParentFragment target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.menu = null;
    target.title = null;
  }
}
