/*
 * Connects a contact row's view holder to its layout. The constructor finds the photo, the name
 * and role texts, the message icon and the phone icon by id in the given view and stores them in
 * the holder, and unbind nulls all five fields. Each lookup is required and typed, so a missing id
 * or wrong view class fails during binding. A second unbind throws IllegalStateException.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class ContactRecyclerAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private ContactRecyclerAdapter.ContactViewHolder target;

  public ContactRecyclerAdapter$ContactViewHolder_ViewBinding(ContactRecyclerAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.item_contact_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_contact_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.item_contact_description, "field 'description'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.item_contact_message, "field 'message'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.item_contact_phone, "field 'phone'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactRecyclerAdapter.ContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.description = null;
    target.message = null;
    target.phone = null;
  }
}
