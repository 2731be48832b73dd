/*
 * Binds CourseCategoryView's thirteen view fields to its inflated category layout in Butter
 * Knife's style: the constructor looks each id up and assigns the typed view straight into the
 * target's package-visible fields, and unbind drops the reference to the target. Sharing
 * CourseCategoryView's package is what lets it write those fields.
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

public class CourseCategoryView_ViewBinding implements Unbinder {
    private CourseCategoryView target;

    /**
     * findRequiredViewAsType throws IllegalStateException naming the quoted field if an id is
     * missing from source or has another view type.
     */
    public CourseCategoryView_ViewBinding(CourseCategoryView target, View source) {
        this.target = target;

        // The toolbar and search views use the same toolbar_elearning ids as
        // BadgeLessonView_ViewBinding; only the group, grid, empty text and progress ids belong to
        // this screen.
        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.course_category_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_layout, "field 'searchLayout'", ConstraintLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search, "field 'search'", ImageView.class);
        target.notification = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_notification, "field 'notification'", ImageView.class);
        target.notificationCount = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_notification_count, "field 'notificationCount'", TextView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_et, "field 'searchEt'", EditText.class);
        target.searchClose = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_close, "field 'searchClose'", ImageView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.course_category_recycler, "field 'recycler'", RecyclerView.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.course_category_empty_title, "field 'emptyTitle'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.course_category_progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        CourseCategoryView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
