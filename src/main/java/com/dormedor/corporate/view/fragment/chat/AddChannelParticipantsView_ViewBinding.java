/*
 * ButterKnife binder for AddChannelParticipantsView. The constructor finds each bound view in the
 * inflated layout and assigns it to the matching package-private field, and unbind sets all
 * thirteen fields back to null so the fragment stops holding views once they are gone. Bindings
 * exist from construction until unbind; the fragment uses the fields only in between.
 */
package com.dormedor.corporate.view.fragment.chat;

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

public class AddChannelParticipantsView_ViewBinding implements Unbinder {
    private AddChannelParticipantsView target;

    /**
     * A missing id or a view of the wrong type throws an exception naming the field, so the layout
     * must contain every view listed here. The toolbar_elearning_notification id supplies the
     * filter button.
     */
    public AddChannelParticipantsView_ViewBinding(AddChannelParticipantsView target, View source) {
        this.target = target;
        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.add_channel_participant_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search, "field 'search'", ImageView.class);
        target.filter = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_notification, "field 'filter'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.add_channel_participant_recycler, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.add_channel_participant_progress, "field 'progressBar'", ProgressBar.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_layout, "field 'searchLayout'", ConstraintLayout.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_et, "field 'searchEt'", EditText.class);
        target.searchClose = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_close, "field 'searchClose'", ImageView.class);
        target.channelParticipantCount = Utils.findRequiredViewAsType(source, R.id.add_channel_participant_count, "field 'channelParticipantCount'", TextView.class);
        target.selectParticipants = Utils.findRequiredViewAsType(source, R.id.add_channel_participant_create, "field 'selectParticipants'", TextView.class);
    }

    @Override
    public void unbind() {
        AddChannelParticipantsView target = this.target;
        // Later calls find target already cleared and return at once, so unbinding more than once
        // does nothing.
        if (target == null) {
            return;
        }
        // target is cleared before the fields, so a second call to unbind stops at the check
        // above.
        this.target = null;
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
        target.channelParticipantCount = null;
        target.selectParticipants = null;
    }
}
