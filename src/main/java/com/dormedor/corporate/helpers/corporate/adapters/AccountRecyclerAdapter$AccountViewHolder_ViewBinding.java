/*
 * Points the five view fields of an account row holder at views found by id under a source view,
 * and clears them again on unbind. The constructor fills every field at once. unbind can succeed
 * only once, because it nulls its own target reference first and a second call then throws.
 */
package com.dormedor.corporate.helpers.corporate.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class AccountRecyclerAdapter$AccountViewHolder_ViewBinding implements Unbinder {
  private AccountRecyclerAdapter.AccountViewHolder target;

  public AccountRecyclerAdapter$AccountViewHolder_ViewBinding(
      AccountRecyclerAdapter.AccountViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is of
    // another type, so the row layout must contain all five ids with these view classes.
    target.initialBg = Utils.findRequiredViewAsType(source, R.id.item_account_initial_bg, 
        "field 'initialBg'", ImageView.class);
    target.initial = Utils.findRequiredViewAsType(source, R.id.item_account_initial, 
        "field 'initial'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.item_account_radio, 
        "field 'radio'", RadioButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_account_title, 
        "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.item_account_description, 
        "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountRecyclerAdapter.AccountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.initialBg = null;
    target.initial = null;
    target.radio = null;
    target.title = null;
    target.description = null;
  }
}
