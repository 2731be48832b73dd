/*
 * Connects the four view fields of an ActionUserRecyclerAdapter row holder to the views of one
 * inflated row, and clears them again on unbind. The constructor looks up each id inside the given
 * source view, casts the view to the field's type and writes it into the holder, so it must run
 * before bind touches any field.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class ActionUserRecyclerAdapter$ActionUserViewHolder_ViewBinding implements Unbinder {
  private ActionUserRecyclerAdapter.ActionUserViewHolder target;

  public ActionUserRecyclerAdapter$ActionUserViewHolder_ViewBinding(
      ActionUserRecyclerAdapter.ActionUserViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes ButterKnife throw, with the quoted field name
    // in the message.
    target.image = Utils.findRequiredViewAsType(source, R.id.item_action_user_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_action_user_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.item_action_user_description, "field 'description'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.item_action_user_radio, "field 'radio'", MaterialRadioButton.class);
  }

  @Override
  public void unbind() {
    ActionUserRecyclerAdapter.ActionUserViewHolder target = this.target;
    // A second unbind fails here, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.description = null;
    target.radio = null;
  }
}
