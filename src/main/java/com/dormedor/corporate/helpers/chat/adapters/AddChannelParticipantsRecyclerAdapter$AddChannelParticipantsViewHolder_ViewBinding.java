/*
 * Attaches the five view fields of an AddChannelParticipantsRecyclerAdapter row holder to the
 * views of one inflated row, and clears them on unbind. The guideline is among them because bind
 * moves it. Each lookup searches the source view for an id, casts the view to the field type and
 * stores it in the holder. A missing id or a wrong type makes ButterKnife throw, with the quoted
 * field name in the message.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class AddChannelParticipantsRecyclerAdapter$AddChannelParticipantsViewHolder_ViewBinding implements Unbinder {
  private AddChannelParticipantsRecyclerAdapter.AddChannelParticipantsViewHolder target;

  public AddChannelParticipantsRecyclerAdapter$AddChannelParticipantsViewHolder_ViewBinding(
      AddChannelParticipantsRecyclerAdapter.AddChannelParticipantsViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.item_compose_channel_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_compose_channel_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.item_compose_channel_description, "field 'description'", TextView.class);
    // This id keeps its capital C, matching the holder's BindView annotation, so the two must
    // change together.
    target.radio = Utils.findRequiredViewAsType(source, R.id.item_compose_Channel_radio, "field 'radio'", MaterialRadioButton.class);
    target.guideline = Utils.findRequiredViewAsType(source, R.id.item_compose_channel_vertical_guideline_1, "field 'guideline'", Guideline.class);
  }

  @Override
  public void unbind() {
    AddChannelParticipantsRecyclerAdapter.AddChannelParticipantsViewHolder target = this.target;
    // Unbinding twice throws, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.description = null;
    target.radio = null;
    target.guideline = null;
  }
}
