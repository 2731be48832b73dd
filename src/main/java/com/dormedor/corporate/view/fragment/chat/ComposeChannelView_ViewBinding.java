/*
 * Connects ComposeChannelView to its inflated layout. The constructor finds each view by id in
 * source and writes it into the fragment's matching package-visible field, and unbind sets those
 * same fields back to null. It must be built after the layout is inflated, and unbind may run only
 * once for each binding.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

public class ComposeChannelView_ViewBinding implements Unbinder {

    /**
     * Holds the fragment whose fields are filled. It is set to null by unbind, which marks the
     * binding as cleared.
     */
    private ComposeChannelView target;

    public ComposeChannelView_ViewBinding(ComposeChannelView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, and the field text is used in its error message.
        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.compose_channel_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search, "field 'search'", ImageView.class);
        // The toolbar_elearning_notification view serves as the filter button.
        target.filter = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_notification, "field 'filter'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.compose_channel_recycler, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.compose_channel_progress, "field 'progressBar'", ProgressBar.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_layout, "field 'searchLayout'", ConstraintLayout.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_et, "field 'searchEt'", EditText.class);
        target.searchClose = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_close, "field 'searchClose'", ImageView.class);
        target.composeChannelCount = Utils.findRequiredViewAsType(source, R.id.compose_channel_count, "field 'composeChannelCount'", TextView.class);
        target.composeChannelCreate = Utils.findRequiredViewAsType(source, R.id.compose_channel_create, "field 'composeChannelCreate'", TextView.class);
    }

    @Override
    public void unbind() {
        ComposeChannelView target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no references to the layout's views.
        target.viewGroup = null;
        target.back = null;
        target.title = null;
        target.search = null;
        target.filter = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.toolbarLayout = null;
        target.searchLayout = null;
        target.searchEt = null;
        target.searchClose = null;
        target.composeChannelCount = null;
        target.composeChannelCreate = null;
    }
}
