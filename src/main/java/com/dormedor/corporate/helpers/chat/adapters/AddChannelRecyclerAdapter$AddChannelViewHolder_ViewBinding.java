/*
 * Attaches the radio button and the name view of an AddChannelRecyclerAdapter row holder to one
 * inflated row, casting each view found by id to its field type, and clears both on unbind.
 * ButterKnife throws if an id is missing or the view is of the wrong type.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class AddChannelRecyclerAdapter$AddChannelViewHolder_ViewBinding implements Unbinder {
  private AddChannelRecyclerAdapter.AddChannelViewHolder target;

  public AddChannelRecyclerAdapter$AddChannelViewHolder_ViewBinding(
      AddChannelRecyclerAdapter.AddChannelViewHolder target, View source) {
    this.target = target;

    target.radio = Utils.findRequiredViewAsType(source, R.id.item_add_channel_radio, "field 'radio'", RadioButton.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_add_channel_title, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    AddChannelRecyclerAdapter.AddChannelViewHolder target = this.target;
    // A second unbind throws, because the first one dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio = null;
    target.name = null;
  }
}
