/*
 * Binds the four view fields of MessageDiscountItemView to their layout views by id. Each lookup
 * is required and type-checked, so a missing or mismatched view throws when bound. unbind nulls
 * those fields and the target, and a second call throws IllegalStateException.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

public class MessageDiscountItemView_ViewBinding implements Unbinder {
  private MessageDiscountItemView target;

  public MessageDiscountItemView_ViewBinding(MessageDiscountItemView target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.message_discount_item_view_group, "field 'viewGroup'", ConstraintLayout.class);
    // These toolbar ids are the same ones CreateActionView's binding uses, so both layouts carry
    // views with them.
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.message_discount_item_patient_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  public void unbind() {
    MessageDiscountItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.back = null;
    target.title = null;
    target.recyclerView = null;
  }
}
