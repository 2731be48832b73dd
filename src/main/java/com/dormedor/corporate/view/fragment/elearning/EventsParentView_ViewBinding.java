/*
 * Connects an EventsParentView to the views of its inflated layout and later releases them. The
 * constructor looks up ten views by id under the given root and stores each one, cast to its
 * widget type, into a field of the target. unbind drops the target and nulls the same fields so
 * the views are no longer held. One binding object serves one target and may be unbound once.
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

public class EventsParentView_ViewBinding implements Unbinder {
  private EventsParentView target;

  /**
   * Each lookup is required: if an id is not found under source, or the view is not of the named
   * class, ButterKnife throws, and the quoted field description appears in its message.
   */
  public EventsParentView_ViewBinding(EventsParentView target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.events_parent_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_layout, "field 'searchLayout'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search, "field 'search'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_et, "field 'searchEt'", EditText.class);
    target.searchClose = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_close, "field 'searchClose'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.events_parent_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.events_parent_view_pager, "field 'viewPager'", ViewPager.class);
  }


  @Override
  public void unbind() {
    EventsParentView target = this.target;
    // A second unbind call finds target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.toolbarLayout = null;
    target.searchLayout = null;
    target.back = null;
    target.title = null;
    target.search = null;
    target.searchEt = null;
    target.searchClose = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
