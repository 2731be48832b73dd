/*
 * Connects each view field of SlideParentView to its view in the inflated layout and later clears
 * them. ButterKnife.bind in onViewCreated runs the constructor, which looks up every id under the
 * given root and casts it. unbind sets every field back to null and drops the target, so it can
 * succeed only once per binding.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.elearning.customview.CustomSlideOptionKeyboard;
import com.dormedor.corporate.helpers.elearning.customview.CustomViewPager;

import butterknife.internal.Utils;

public class SlideParentView_ViewBinding implements Unbinder {
  private SlideParentView target;

  public SlideParentView_ViewBinding(SlideParentView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when the id is missing or the view has the wrong type, so every one of these views
    // must exist in the layout.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.slide_parent_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.slideToolbar = Utils.findRequiredViewAsType(source, R.id.slide_toolbar, "field 'slideToolbar'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_notification, "field 'tag'", ImageView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title2, "field 'title2'", TextView.class);
    target.slideProgress = Utils.findRequiredViewAsType(source, R.id.slide_progress, "field 'slideProgress'", SeekBar.class);
    target.slideProgressCount = Utils.findRequiredViewAsType(source, R.id.slide_progress_count, "field 'slideProgressCount'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slide_parent_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.slide_parent_view_pager, "field 'viewPager'", CustomViewPager.class);
    target.slideOptionKeyboard = Utils.findRequiredViewAsType(source, R.id.slide_option_keyboard, "field 'slideOptionKeyboard'", CustomSlideOptionKeyboard.class);
    target.slidePrevious = Utils.findRequiredViewAsType(source, R.id.slide_previous, "field 'slidePrevious'", ImageView.class);
    target.slideSubmit = Utils.findRequiredViewAsType(source, R.id.slide_submit, "field 'slideSubmit'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.slide_parent_progress, "field 'progressBar'", ProgressBar.class);
    target.subLayout = Utils.findRequiredViewAsType(source, R.id.slide_parent_sub_layout, "field 'subLayout'", ConstraintLayout.class);
    // navLayout is bound last even though it is declared before progressBar; lookup order does not
    // matter because each lookup is independent.
    target.navLayout = Utils.findRequiredViewAsType(source, R.id.slide_bottom_nav_layout, "field 'navLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SlideParentView target = this.target;
    // A second unbind throws here, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the guard above catches any later call.
    this.target = null;

    // After this, every bound field of the fragment is null until the next bind.
    target.viewGroup = null;
    target.slideToolbar = null;
    target.back = null;
    target.title = null;
    target.tag = null;
    target.title2 = null;
    target.slideProgress = null;
    target.slideProgressCount = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.slideOptionKeyboard = null;
    target.slidePrevious = null;
    target.slideSubmit = null;
    target.progressBar = null;
    target.subLayout = null;
    target.navLayout = null;
  }
}
