package com.dormedor.corporate.view.fragment.elearning;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc_13.app_1.R;

import n1.a_2;

public class MyCourseParentView_ViewBinding implements Unbinder {
  private MyCourseParentView target;

  /**
   * All ten ids must exist in the inflated layout, including the hidden search views.
   */
  public MyCourseParentView_ViewBinding(MyCourseParentView target, View source) {
    this.target = target;

    // The string names the field for the message raised when the view is missing or has the wrong
    // type.
    target.viewGroup = a_2.d(source, R.id.my_course_parent_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.toolbarLayout = a_2.d(source, R.id.toolbar_elearning_toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
    target.searchLayout = a_2.d(source, R.id.toolbar_elearning_search_layout, "field 'searchLayout'", ConstraintLayout.class);
    target.back = a_2.d(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = a_2.d(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.search = a_2.d(source, R.id.toolbar_elearning_search, "field 'search'", ImageView.class);
    target.searchEt = a_2.d(source, R.id.toolbar_elearning_search_et, "field 'searchEt'", EditText.class);
    target.searchClose = a_2.d(source, R.id.toolbar_elearning_search_close, "field 'searchClose'", ImageView.class);
    target.tabLayout = a_2.d(source, R.id.my_course_parent_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = a_2.d(source, R.id.my_course_parent_view_pager, "field 'viewPager'", ViewPager.class);
  }
}
