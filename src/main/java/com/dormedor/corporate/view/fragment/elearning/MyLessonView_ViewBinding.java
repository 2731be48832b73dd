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

import binding.ViewFinder;

/**
 * Finds each bound view by id and assigns it to the matching field of the fragment.
 */
public class MyLessonView_ViewBinding implements Unbinder {

    private MyLessonView target;

    /**
     * Every view is required, so a layout missing any of these ids fails here instead of leaving a
     * null field.
     */
    public MyLessonView_ViewBinding(MyLessonView target, View source) {
        this.target = target;

        target.viewGroup = ViewFinder.findRequiredViewAsType(source, R.id.my_lesson_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.my_lesson_toolbar, "field 'toolbar'", ConstraintLayout.class);
        target.back = ViewFinder.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
        target.title = ViewFinder.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
        target.search = ViewFinder.findRequiredViewAsType(source, R.id.toolbar_elearning_search, "field 'search'", ImageView.class);
        target.recycler = ViewFinder.findRequiredViewAsType(source, R.id.my_lesson_recycler, "field 'recycler'", RecyclerView.class);
        target.emptyTitle = ViewFinder.findRequiredViewAsType(source, R.id.my_lesson_empty_title, "field 'emptyTitle'", TextView.class);
        target.progressBar = ViewFinder.findRequiredViewAsType(source, R.id.my_lesson_progress, "field 'progressBar'", ProgressBar.class);
        target.monthSelectionLayout = ViewFinder.findRequiredViewAsType(source, R.id.my_lesson_month_selection_layout, "field 'monthSelectionLayout'", ConstraintLayout.class);
        target.monthBack = ViewFinder.findRequiredViewAsType(source, R.id.my_lesson_month_selection_back, "field 'monthBack'", ImageView.class);
        target.monthTitle = ViewFinder.findRequiredViewAsType(source, R.id.my_lesson_month_selection_title, "field 'monthTitle'", TextView.class);
        target.monthForward = ViewFinder.findRequiredViewAsType(source, R.id.my_lesson_month_selection_forward, "field 'monthForward'", ImageView.class);
    }

    /**
     * A second call throws, since target is cleared on the first.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyLessonView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeat call fail at the check above.
        this.target = null;

        // Views are released so the fragment does not keep a destroyed layout alive.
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
