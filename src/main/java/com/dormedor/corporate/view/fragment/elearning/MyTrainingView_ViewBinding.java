/*
 * Connects MyTrainingView's annotated fields to the views in its inflated layout by resource id,
 * and clears them again on unbind. Each lookup checks that the view exists and has the declared
 * type, and the description string names the field if that check fails.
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

public class MyTrainingView_ViewBinding implements Unbinder {

    private MyTrainingView target;

    /**
     * Each lookup throws if the id is absent from the source view or the view has a different
     * class, so a layout missing any of the eight views fails here.
     */
    public MyTrainingView_ViewBinding(MyTrainingView target, View source) {
        this.target = target;

        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.my_training_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search, "field 'search'", ImageView.class);
        target.notification = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_notification, "field 'notification'", ImageView.class);
        target.notificationCount = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_notification_count, "field 'notificationCount'", TextView.class);
        target.myTrainingRecycler = Utils.findRequiredViewAsType(source, R.id.my_training_recycler, "field 'myTrainingRecycler'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.my_training_progress, "field 'progressBar'", ProgressBar.class);
    }

    /**
     * Clearing the target first makes a second call throw, and nulling every field then releases
     * the fragment's references to its destroyed views.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyTrainingView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewGroup = null;
        target.back = null;
        target.title = null;
        target.search = null;
        target.notification = null;
        target.notificationCount = null;
        target.myTrainingRecycler = null;
        target.progressBar = null;
    }
}
