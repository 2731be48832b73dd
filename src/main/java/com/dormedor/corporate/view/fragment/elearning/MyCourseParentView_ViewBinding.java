/*
 * Binds the ten views of MyCourseParentView by id: the toolbar and its search row, the tab strip
 * and the pager. ButterKnife.bind in onViewCreated creates this binding, and unbind releases it
 * once.
 */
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

import butterknife.internal.Utils;

public class MyCourseParentView_ViewBinding implements Unbinder {
  private MyCourseParentView target;

  public MyCourseParentView_ViewBinding(MyCourseParentView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the inflated layout
    // lacks the id or holds a view of another class. The toolbar layout and the search layout must
    // therefore both be present, even though only one shows at a time.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.my_course_parent_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_layout, "field 'searchLayout'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search, "field 'search'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_et, "field 'searchEt'", EditText.class);
    target.searchClose = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_close, "field 'searchClose'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.my_course_parent_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.my_course_parent_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCourseParentView target = this.target;
    // A second call throws, and only the target reference is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
