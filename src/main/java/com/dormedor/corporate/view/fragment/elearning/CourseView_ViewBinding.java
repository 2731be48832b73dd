/*
 * Finds each view of the course screen in the inflated root by its id, checks that it has the
 * expected class and stores it in the matching CourseView field. CourseView reads these fields
 * from setupToolbar onward, so every one must be set before any of its setup code runs.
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
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class CourseView_ViewBinding implements Unbinder {
    private CourseView target;

    /**
     * Each lookup fails with an exception naming the field when the id is absent from the view or
     * the view has another class, so the whole binding stops at the first missing view.
     */
    public CourseView_ViewBinding(CourseView target, View view) {
        this.target = target;

        // The ids must be present in R.layout.elearning_fragment_course, which CourseView
        // inflates; the fields are package-private, so these assignments can reach them from the
        // same package.
        target.viewGroup = Utils.findRequiredViewAsType(view, R.id.course_view_group, "field 'viewGroup'", ConstraintLayout.class);

        target.toolbarLayout = Utils.findRequiredViewAsType(view, R.id.toolbar_elearning_toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
        target.searchLayout = Utils.findRequiredViewAsType(view, R.id.toolbar_elearning_search_layout, "field 'searchLayout'", ConstraintLayout.class);
        target.searchEt = Utils.findRequiredViewAsType(view, R.id.toolbar_elearning_search_et, "field 'searchEt'", EditText.class);
        target.searchClose = Utils.findRequiredViewAsType(view, R.id.toolbar_elearning_search_close, "field 'searchClose'", ImageView.class);
        target.search = Utils.findRequiredViewAsType(view, R.id.toolbar_elearning_search, "field 'search'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(view, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
        target.notification = Utils.findRequiredViewAsType(view, R.id.toolbar_elearning_notification, "field 'notification'", ImageView.class);
        target.notificationCount = Utils.findRequiredViewAsType(view, R.id.toolbar_elearning_notification_count, "field 'notificationCount'", TextView.class);

        target.recycler = Utils.findRequiredViewAsType(view, R.id.course_recycler, "field 'recycler'", RecyclerView.class);
        target.emptyTitle = Utils.findRequiredViewAsType(view, R.id.course_empty_title, "field 'emptyTitle'", TextView.class);
        target.badgeRequirementLayout = Utils.findRequiredViewAsType(view, R.id.badge_requirement_layout, "field 'badgeRequirementLayout'", ConstraintLayout.class);
        target.badgeRequirementDescription = Utils.findRequiredViewAsType(view, R.id.badge_requirement_description, "field 'badgeRequirementDescription'", TextView.class);

        target.progressBar = Utils.findRequiredViewAsType(view, R.id.course_progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {

    }
}
