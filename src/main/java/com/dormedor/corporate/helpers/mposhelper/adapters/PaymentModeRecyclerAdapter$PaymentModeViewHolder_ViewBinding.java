/*
 * Connects the image, title and arrow fields of a payment mode row holder to their views by id and
 * clears them on unbind. Each lookup fails at once if its view is missing or of the wrong type.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class PaymentModeRecyclerAdapter$PaymentModeViewHolder_ViewBinding implements Unbinder {
  private PaymentModeRecyclerAdapter.PaymentModeViewHolder target;

  public PaymentModeRecyclerAdapter$PaymentModeViewHolder_ViewBinding(
      PaymentModeRecyclerAdapter.PaymentModeViewHolder target, View source) {
    this.target = target;

    target.payImage = Utils.findRequiredViewAsType(source, R.id.pay_mode_item_image, "field 'payImage'", ImageView.class);
    target.payTitle = Utils.findRequiredViewAsType(source, R.id.pay_mode_item_title, "field 'payTitle'", TextView.class);
    target.payNext = Utils.findRequiredViewAsType(source, R.id.pay_mode_item_next, "field 'payNext'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaymentModeRecyclerAdapter.PaymentModeViewHolder target = this.target;
    // Calling unbind twice fails here; the target is cleared before the fields, so the instance
    // cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payImage = null;
    target.payTitle = null;
    target.payNext = null;
  }
}
