/*
 * Looks up the five views of a compose-channel contact row by id, including a radio button and a
 * vertical guideline, and stores them on a ComposeChannelViewHolder. Any missing or mistyped view
 * makes the lookup fail. unbind clears the fields and may run only once.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dormedor.corporate.acc_13.app_1.R;

public class ComposeChannelRecyclerAdapter$ComposeChannelViewHolder_ViewBinding implements Unbinder {
  private ComposeChannelRecyclerAdapter.ComposeChannelViewHolder target;

  public ComposeChannelRecyclerAdapter$ComposeChannelViewHolder_ViewBinding(
      ComposeChannelRecyclerAdapter.ComposeChannelViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.item_compose_channel_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_compose_channel_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.item_compose_channel_description, "field 'description'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.item_compose_Channel_radio, "field 'radio'", MaterialRadioButton.class);
    // The guideline is bound so the holder can move it at bind time, indenting contact rows but
    // not the header row.
    target.guideline = Utils.findRequiredViewAsType(source, R.id.item_compose_channel_vertical_guideline_1, "field 'guideline'", Guideline.class);
  }

  @Override
  public void unbind() {
    ComposeChannelRecyclerAdapter.ComposeChannelViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the row's views.
    target.image = null;
    target.title = null;
    target.description = null;
    target.radio = null;
    target.guideline = null;
  }
}
