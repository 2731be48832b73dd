/*
 * Connects each of the ten view fields of a MyLessonParentView, including the toolbar, the search
 * box, the tabs and the pager, to the view with the matching id in an inflated layout, checking
 * each view's type. Utils.findRequiredViewAsType throws if a view is missing or of the wrong
 * class, naming the field in the message.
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
import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class MyLessonParentView_ViewBinding implements Unbinder {
    private MyLessonParentView target;

    /**
     * All lookups run in the constructor, so the binding either sets every field or fails before
     * returning.
     */
    public MyLessonParentView_ViewBinding(MyLessonParentView target, View source) {
        this.target = target;

        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.my_lesson_parent_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_layout, "field 'searchLayout'", ConstraintLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search, "field 'search'", ImageView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_et, "field 'searchEt'", EditText.class);
        target.searchClose = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_close, "field 'searchClose'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.my_lesson_parent_tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.my_lesson_parent_view_pager, "field 'viewPager'", ViewPager.class);
    }

    /**
     * Clears only the stored target reference and leaves the target's fields as they are; a second
     * call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        MyLessonParentView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
