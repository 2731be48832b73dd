/*
 * Connects each view field of a MyCourseView to the view with the matching id in an inflated
 * layout, checking the view's type. Utils.findRequiredViewAsType throws if a view is missing or of
 * the wrong class, and it names the field in the error message.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class MyCourseView_ViewBinding implements Unbinder {
    private MyCourseView target;

    /**
     * Looks up all eight fields at construction, so a layout missing any of these ids fails as
     * soon as the binding is created.
     */
    public MyCourseView_ViewBinding(MyCourseView target, View source) {
        this.target = target;

        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.course_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.course_toolbar, "field 'toolbar'", ConstraintLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search, "field 'search'", ImageView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.course_recycler, "field 'recycler'", RecyclerView.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.course_empty_title, "field 'emptyTitle'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.course_progress, "field 'progressBar'", ProgressBar.class);
    }

    /**
     * Only drops the reference to the target; a second call finds it null and throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        MyCourseView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
