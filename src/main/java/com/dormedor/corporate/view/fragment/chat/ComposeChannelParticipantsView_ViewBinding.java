/*
 * Binds the view fields of ComposeChannelParticipantsView to the views of its inflated layout by
 * resource id, and nulls them on unbind. The ids and types match the @BindView annotations on that
 * fragment's fields, covering the toolbar, the name input, both recyclers, the create button and
 * the progress bar. The constructor must run before the fragment touches any of these fields.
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

public class ComposeChannelParticipantsView_ViewBinding implements Unbinder {
  private ComposeChannelParticipantsView target;

  public ComposeChannelParticipantsView_ViewBinding(ComposeChannelParticipantsView target,
      View source) {
    // Each of the eleven lookups throws an IllegalStateException that names the quoted field if
    // its id is missing from source or the view there has a different widget type. So the
    // chat_fragment_compose_channel_participants layout has to provide every id with the listed
    // type, or binding fails before any field is used.
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.compose_channel_participants_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.channelImage = Utils.findRequiredViewAsType(source, R.id.compose_channel_name_image, "field 'channelImage'", ImageView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.compose_channel_name, "field 'channelName'", EditText.class);
    target.channelSelect = Utils.findRequiredViewAsType(source, R.id.compose_channel_select, "field 'channelSelect'", TextView.class);
    target.channelSelectRecycler = Utils.findRequiredViewAsType(source, R.id.compose_channel_select_recycler, "field 'channelSelectRecycler'", RecyclerView.class);
    target.channelParticipantsTitle = Utils.findRequiredViewAsType(source, R.id.compose_channel_participants_title, "field 'channelParticipantsTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.compose_channel_participants_recycler, "field 'recyclerView'", RecyclerView.class);
    target.composeChannelCreate = Utils.findRequiredViewAsType(source, R.id.compose_channel_participants_create, "field 'composeChannelCreate'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.compose_channel_participants_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before the fields are nulled. A second unbind therefore
    // throws "Bindings already cleared." instead of touching a target that was already released.
    ComposeChannelParticipantsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.back = null;
    target.title = null;
    target.channelImage = null;
    target.channelName = null;
    target.channelSelect = null;
    target.channelSelectRecycler = null;
    target.channelParticipantsTitle = null;
    target.recyclerView = null;
    target.composeChannelCreate = null;
    target.progressBar = null;
  }
}
