/*
 * ButterKnife binder for AddChannelBottomSheet. The constructor looks up each bound id in the
 * inflated sheet and assigns the matching package-private field, and unbind sets those fields back
 * to null.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class AddChannelBottomSheet_ViewBinding implements Unbinder {
    private AddChannelBottomSheet target;

    public AddChannelBottomSheet_ViewBinding(AddChannelBottomSheet target, View source) {
        this.target = target;
        // A missing id or a view of the wrong type throws an exception naming the field, so the
        // layout must contain all five views.
        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.add_channel_bottomsheet_view_group, "field 'viewGroup'", ConstraintLayout.class);
        target.close = Utils.findRequiredView(source, R.id.add_channel_bottomsheet_close_helper_view, "field 'close'");
        target.recycler = Utils.findRequiredViewAsType(source, R.id.add_channel_bottomsheet_recycler, "field 'recycler'", RecyclerView.class);
        target.channelAddNew = Utils.findRequiredViewAsType(source, R.id.add_channel_bottomsheet_add_new, "field 'channelAddNew'", TextView.class);
        target.channelButton = Utils.findRequiredViewAsType(source, R.id.add_channel_bottomsheet_button, "field 'channelButton'", TextView.class);
    }

    @Override
    public void unbind() {
        AddChannelBottomSheet target = this.target;
        // A second call finds target already cleared and returns, so unbinding twice does nothing.
        if (target == null) {
            return;
        }
        this.target = null;
        target.viewGroup = null;
        target.close = null;
        target.recycler = null;
        target.channelAddNew = null;
        target.channelButton = null;
    }
}
