/*
 * Connects BadgeLessonView's view fields to its inflated layout in Butter Knife's style: the
 * constructor looks up each resource id in the source view and writes the typed result straight
 * into the target's package-visible fields, and unbind releases the target. It has to sit in the
 * same package as BadgeLessonView for those field writes to compile.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class BadgeLessonView_ViewBinding implements Unbinder {
    private BadgeLessonView target;

    /**
     * findRequiredViewAsType throws IllegalStateException naming the quoted field when an id is
     * missing from source or the view has another type, so each id below must exist in the
     * inflated layout.
     */
    public BadgeLessonView_ViewBinding(BadgeLessonView target, View source) {
        this.target = target;

        // Each field is resolved by the id written on its line here, so renaming a view id in the
        // layout means editing the matching line.
        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.course_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_layout, "field 'searchLayout'", ConstraintLayout.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_et, "field 'searchEt'", EditText.class);
        target.searchClose = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_close, "field 'searchClose'", ImageView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search, "field 'search'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
        target.notification = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_notification, "field 'notification'", ImageView.class);
        target.notificationCount = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_notification_count, "field 'notificationCount'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.course_recycler, "field 'recycler'", RecyclerView.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.course_empty_title, "field 'emptyTitle'", TextView.class);
        target.badgeRequirementLayout = Utils.findRequiredViewAsType(source, R.id.badge_requirement_layout, "field 'badgeRequirementLayout'", ConstraintLayout.class);
        target.badgeRequirementDescription = Utils.findRequiredViewAsType(source, R.id.badge_requirement_description, "field 'badgeRequirementDescription'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.course_progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        BadgeLessonView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
