/*
 * Connects MyLessonView's annotated fields to the views in its inflated layout by resource id, and
 * clears them again on unbind. Each lookup checks that the view exists and has the declared type,
 * and the description string names the field if that check fails.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class MyLessonView_ViewBinding implements Unbinder {

    private MyLessonView target;

    /**
     * Each lookup throws if the id is absent from the source view or the view has a different
     * class. The constructor therefore fails as soon as the layout lacks any of the twelve views.
     */
    public MyLessonView_ViewBinding(MyLessonView target, View source) {
        this.target = target;

        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.my_lesson_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_lesson_toolbar, "field 'toolbar'", ConstraintLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search, "field 'search'", ImageView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.my_lesson_recycler, "field 'recycler'", RecyclerView.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.my_lesson_empty_title, "field 'emptyTitle'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.my_lesson_progress, "field 'progressBar'", ProgressBar.class);
        target.monthSelectionLayout = Utils.findRequiredViewAsType(source, R.id.my_lesson_month_selection_layout, "field 'monthSelectionLayout'", ConstraintLayout.class);
        target.monthBack = Utils.findRequiredViewAsType(source, R.id.my_lesson_month_selection_back, "field 'monthBack'", ImageView.class);
        target.monthTitle = Utils.findRequiredViewAsType(source, R.id.my_lesson_month_selection_title, "field 'monthTitle'", TextView.class);
        target.monthForward = Utils.findRequiredViewAsType(source, R.id.my_lesson_month_selection_forward, "field 'monthForward'", ImageView.class);
    }

    /**
     * Clearing the target first makes a second call throw instead of silently succeeding. Nulling
     * every field then stops the fragment from holding views after they are destroyed.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyLessonView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewGroup = null;
        target.toolbar = null;
        target.back = null;
        target.title = null;
        target.search = null;
        target.recycler = null;
        target.emptyTitle = null;
        target.progressBar = null;
        target.monthSelectionLayout = null;
        target.monthBack = null;
        target.monthTitle = null;
        target.monthForward = null;
    }
}
