/*
 * Binds PaymentFragment's ten view fields by finding each id in the inflated view and checking its
 * type; a missing view or a wrong type throws while the view is being bound. unbind only drops the
 * reference to the fragment.
 */
package com.dormedor.corporate.view.fragment.mpos.payment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class PaymentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PaymentFragment target;

  /**
   * The source must be the root of the payment layout; findRequiredViewAsType throws
   * IllegalStateException naming the field when an id is not found.
   */
  public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
    this.target = target;

    target.paymentViewGroup = Utils.findRequiredViewAsType(source, R.id.payment_view_group, "field 'paymentViewGroup'", ConstraintLayout.class);
    target.homeButton = Utils.findRequiredViewAsType(source, R.id.sales_logo, "field 'homeButton'", ImageView.class);
    target.salesTitle = Utils.findRequiredViewAsType(source, R.id.sales_title, "field 'salesTitle'", TextView.class);
    target.salesSearch = Utils.findRequiredViewAsType(source, R.id.sales_search, "field 'salesSearch'", ImageView.class);
    target.salesBarcode = Utils.findRequiredViewAsType(source, R.id.sales_barcode, "field 'salesBarcode'", ImageView.class);
    target.salesNotification = Utils.findRequiredViewAsType(source, R.id.sales_notification, "field 'salesNotification'", ImageView.class);
    target.paymentTotal = Utils.findRequiredViewAsType(source, R.id.payment_total, "field 'paymentTotal'", TextView.class);
    target.changeLayout = Utils.findRequiredViewAsType(source, R.id.payment_change_layout, "field 'changeLayout'", ConstraintLayout.class);
    target.changeTotal = Utils.findRequiredViewAsType(source, R.id.change_total, "field 'changeTotal'", TextView.class);
    target.paymentNext = Utils.findRequiredViewAsType(source, R.id.payment_next, "field 'paymentNext'", Button.class);
  }

    @Override
    public void unbind() {
        // A second unbind throws. The fragment's view fields stay assigned, since only target is
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
