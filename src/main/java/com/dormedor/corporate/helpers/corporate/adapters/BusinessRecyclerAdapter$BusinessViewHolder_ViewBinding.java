/*
 * Points the five view fields of a business row holder at views found by id under a source view,
 * and nulls them again on unbind. Every field is filled in the constructor. unbind clears its own
 * target before touching the fields, so a second call finds null and throws instead of running
 * twice.
 */
package com.dormedor.corporate.helpers.corporate.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class BusinessRecyclerAdapter$BusinessViewHolder_ViewBinding implements Unbinder {
  private BusinessRecyclerAdapter.BusinessViewHolder target;

  public BusinessRecyclerAdapter$BusinessViewHolder_ViewBinding(
      BusinessRecyclerAdapter.BusinessViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is missing or
    // holds another view type, so the business row layout must provide all five.
    target.initialBg = Utils.findRequiredViewAsType(source, R.id.item_business_initial_bg, 
        "field 'initialBg'", ImageView.class);
    target.initial = Utils.findRequiredViewAsType(source, R.id.item_business_initial, 
        "field 'initial'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.item_business_radio, 
        "field 'radio'", RadioButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_business_title, 
        "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.item_business_description, 
        "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessRecyclerAdapter.BusinessViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.initialBg = null;
    target.initial = null;
    target.radio = null;
    target.title = null;
    target.description = null;
  }
}
