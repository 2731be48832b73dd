/*
 * Attaches the image, title and remove views of a compose-channel participant row to its
 * ComposeChannelParticipantsViewHolder by id, and clears them in unbind. Each lookup fails if the
 * view is missing or has another type.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class ComposeChannelParticipantsRecyclerAdapter$ComposeChannelParticipantsViewHolder_ViewBinding implements Unbinder {
  private ComposeChannelParticipantsRecyclerAdapter.ComposeChannelParticipantsViewHolder target;

  public ComposeChannelParticipantsRecyclerAdapter$ComposeChannelParticipantsViewHolder_ViewBinding(
      ComposeChannelParticipantsRecyclerAdapter.ComposeChannelParticipantsViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.item_compose_channel_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_compose_channel_title, "field 'title'", TextView.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.item_compose_channel_remove, "field 'remove'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComposeChannelParticipantsRecyclerAdapter.ComposeChannelParticipantsViewHolder target = this.target;
    // unbind runs once per binding; calling it again throws, because the target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's hold on the row views.
    target.image = null;
    target.title = null;
    target.remove = null;
  }
}
