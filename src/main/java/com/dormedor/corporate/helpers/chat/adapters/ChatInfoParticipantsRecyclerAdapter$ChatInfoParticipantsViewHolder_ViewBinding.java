/*
 * Wires the four views of a chat-info participant row into a ChatInfoParticipantsViewHolder and
 * later clears them. The constructor looks each view up by id in the row and stores it on the
 * holder. unbind may run only once, since a second call throws.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class ChatInfoParticipantsRecyclerAdapter$ChatInfoParticipantsViewHolder_ViewBinding implements Unbinder {
  private ChatInfoParticipantsRecyclerAdapter.ChatInfoParticipantsViewHolder target;

  public ChatInfoParticipantsRecyclerAdapter$ChatInfoParticipantsViewHolder_ViewBinding(
      ChatInfoParticipantsRecyclerAdapter.ChatInfoParticipantsViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.item_chat_info_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_chat_info_title, "field 'title'", TextView.class);
    target.rights = Utils.findRequiredViewAsType(source, R.id.item_chat_info_rights, "field 'rights'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.item_chat_info_menu, "field 'menu'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatInfoParticipantsRecyclerAdapter.ChatInfoParticipantsViewHolder target = this.target;
    // A null target means unbind has already run, so the binding is single use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the row's views.
    target.image = null;
    target.title = null;
    target.rights = null;
    target.menu = null;
  }
}
