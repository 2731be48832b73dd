/*
 * Binds SelectPaymentFragment's eleven view fields, among them the payment list and the add and
 * mixed payment buttons, by finding each id in the inflated view and checking its type; a missing
 * view or a wrong type throws while binding. unbind only clears the stored fragment.
 */
package com.dormedor.corporate.view.fragment.mpos.payment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class SelectPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SelectPaymentFragment target;

  /**
   * The source must contain every id below; any one that is absent throws IllegalStateException
   * naming the field.
   */
  public SelectPaymentFragment_ViewBinding(SelectPaymentFragment target, View source) {
    this.target = target;

    // The root id differs from PaymentFragment's, while the sales_* header ids are the same ones
    // PaymentFragment binds.
    target.paymentViewGroup = Utils.findRequiredViewAsType(source, R.id.select_payment_view_group, "field 'paymentViewGroup'", ConstraintLayout.class);
    target.homeButton = Utils.findRequiredViewAsType(source, R.id.sales_logo, "field 'homeButton'", ImageView.class);
    target.salesTitle = Utils.findRequiredViewAsType(source, R.id.sales_title, "field 'salesTitle'", TextView.class);
    target.salesSearch = Utils.findRequiredViewAsType(source, R.id.sales_search, "field 'salesSearch'", ImageView.class);
    target.salesBarcode = Utils.findRequiredViewAsType(source, R.id.sales_barcode, "field 'salesBarcode'", ImageView.class);
    target.salesNotification = Utils.findRequiredViewAsType(source, R.id.sales_notification, "field 'salesNotification'", ImageView.class);
    target.selectPaymentTotal = Utils.findRequiredViewAsType(source, R.id.select_payment_total, "field 'selectPaymentTotal'", TextView.class);
    target.selectPaymentRecycler = Utils.findRequiredViewAsType(source, R.id.select_payment_recycler, "field 'selectPaymentRecycler'", RecyclerView.class);
    target.addPayment = Utils.findRequiredViewAsType(source, R.id.add_payment, "field 'addPayment'", Button.class);
    target.mixedPayment = Utils.findRequiredViewAsType(source, R.id.mixed_payment, "field 'mixedPayment'", Button.class);
    target.selectPaymentBottomLayout = Utils.findRequiredViewAsType(source, R.id.select_payment_bottom_layout, "field 'selectPaymentBottomLayout'", ConstraintLayout.class);
  }

    @Override
    public void unbind() {
        // A second unbind throws; the fragment keeps its view fields, since only target is
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
