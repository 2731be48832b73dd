/*
 * Connects a selected-channel row's view holder to its layout. The constructor finds the close
 * icon and the title text by id and stores them as the holder's remove and name fields, and unbind
 * nulls both. A missing or mistyped view fails at construction, and a second unbind throws
 * IllegalStateException.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class SelectChannelRecyclerAdapter$SelectChannelViewHolder_ViewBinding implements Unbinder {
  private SelectChannelRecyclerAdapter.SelectChannelViewHolder target;

  public SelectChannelRecyclerAdapter$SelectChannelViewHolder_ViewBinding(
      SelectChannelRecyclerAdapter.SelectChannelViewHolder target, View source) {
    this.target = target;

    target.remove = Utils.findRequiredViewAsType(source, R.id.item_select_channel_close, "field 'remove'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_select_channel_title, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectChannelRecyclerAdapter.SelectChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remove = null;
    target.name = null;
  }
}
