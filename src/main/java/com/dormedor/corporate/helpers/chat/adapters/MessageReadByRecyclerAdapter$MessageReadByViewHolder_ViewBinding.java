/*
 * Connects a read-by row's view holder to its layout. The constructor finds the avatar image, the
 * name text and the time text by id in the given view and puts them in the holder's fields, and
 * unbind nulls them again. Each lookup is required and typed, so a missing or mismatched view
 * throws at construction. Calling unbind a second time throws IllegalStateException.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class MessageReadByRecyclerAdapter$MessageReadByViewHolder_ViewBinding implements Unbinder {
  private MessageReadByRecyclerAdapter.MessageReadByViewHolder target;

  public MessageReadByRecyclerAdapter$MessageReadByViewHolder_ViewBinding(
      MessageReadByRecyclerAdapter.MessageReadByViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.item_message_read_by_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_message_read_by_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_message_read_by_time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageReadByRecyclerAdapter.MessageReadByViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.time = null;
  }
}
