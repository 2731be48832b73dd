/*
 * Connects the participant fragment's annotated fields to views found in the inflated layout by id
 * and type, and clears them again on unbind. The constructor fills all seven fields. unbind nulls
 * them and drops the target, so a second call throws.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.client.app.R;

import butterknife.internal.Utils;

public class AddChannelSelectedParticipantsView_ViewBinding implements Unbinder {
  private AddChannelSelectedParticipantsView target;

  public AddChannelSelectedParticipantsView_ViewBinding(AddChannelSelectedParticipantsView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout or the view has another
    // class, so a layout change shows up at bind time rather than on first use.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.add_channel_selected_participants_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.channelParticipantsTitle = Utils.findRequiredViewAsType(source, R.id.add_channel_selected_participants_title, "field 'channelParticipantsTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.add_channel_selected_participants_recycler, "field 'recyclerView'", RecyclerView.class);
    target.composeChannelCreate = Utils.findRequiredViewAsType(source, R.id.add_channel_selected_participants_create, "field 'composeChannelCreate'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.add_channel_selected_participants_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AddChannelSelectedParticipantsView target = this.target;
    // The target is cleared before the fields, so any later unbind fails with this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.back = null;
    target.title = null;
    target.channelParticipantsTitle = null;
    target.recyclerView = null;
    target.composeChannelCreate = null;
    target.progressBar = null;
  }
}
