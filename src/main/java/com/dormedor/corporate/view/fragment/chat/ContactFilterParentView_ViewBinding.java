/*
 * Connects a ContactFilterParentView to the views in its inflated layout. The constructor looks up
 * seven views by id in source and stores each one in the matching field of target, and unbind
 * clears those fields again. back, title and closeFilter use the toolbar_elearning ids.
 * closeFilter takes the toolbar's notification slot, which is the same id ContactView binds as its
 * filter icon. unbind is meant to run once, after the constructor.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class ContactFilterParentView_ViewBinding implements Unbinder {
    private ContactFilterParentView target;

    public ContactFilterParentView_ViewBinding(ContactFilterParentView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class. The quoted field name is used in that error message.
        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.contact_filter_parent_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
        target.closeFilter = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_notification, "field 'closeFilter'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.contact_filter_parent_tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.contact_filter_parent_view_pager, "field 'viewPager'", ViewPager.class);
        target.applyFilter = Utils.findRequiredViewAsType(source, R.id.contact_filter_parent_apply, "field 'applyFilter'", Button.class);
    }

    @Override
    public void unbind() {
        ContactFilterParentView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewGroup = null;
        target.back = null;
        target.title = null;
        target.closeFilter = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.applyFilter = null;
    }
}
