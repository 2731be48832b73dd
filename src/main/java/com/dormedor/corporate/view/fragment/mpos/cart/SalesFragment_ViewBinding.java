/*
 * Connects SalesFragment's view fields to the views of its layout in the ButterKnife style. The
 * constructor looks up each view by id inside the given root view, casts it to the field's type
 * and writes it straight into the fragment's package-visible field. unbind reverses this by
 * setting every one of those fields to null and forgetting the fragment. The calls must come in
 * that order, and unbind may run only once per binding, since a second call finds no target and
 * throws.
 */
package com.dormedor.corporate.view.fragment.mpos.cart;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class SalesFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the binding as cleared.
   */
  private SalesFragment target;

  public SalesFragment_ViewBinding(SalesFragment target, View source) {
    this.target = target;

    // Each lookup is required. ButterKnife's findRequiredViewAsType fails with an exception naming
    // the quoted field when the id is absent under source or the view has another type, so
    // changing any of these ids in the layout breaks the constructor instead of leaving a null
    // field.
    target.salesViewGroup = Utils.findRequiredViewAsType(source, R.id.sales_view_group, "field 'salesViewGroup'", ConstraintLayout.class);
    // The field name and the id differ here: the view with id sales_logo is bound to homeButton.
    target.homeButton = Utils.findRequiredViewAsType(source, R.id.sales_logo, "field 'homeButton'", ImageView.class);
    target.salesTitle = Utils.findRequiredViewAsType(source, R.id.sales_title, "field 'salesTitle'", TextView.class);
    target.salesSync = Utils.findRequiredViewAsType(source, R.id.sales_sync, "field 'salesSync'", ImageView.class);
    target.salesSearch = Utils.findRequiredViewAsType(source, R.id.sales_search, "field 'salesSearch'", ImageView.class);
    target.salesBarcode = Utils.findRequiredViewAsType(source, R.id.sales_barcode, "field 'salesBarcode'", ImageView.class);
    target.salesNotification = Utils.findRequiredViewAsType(source, R.id.sales_notification, "field 'salesNotification'", ImageView.class);
    target.cartRecycler = Utils.findRequiredViewAsType(source, R.id.sales_recycler, "field 'cartRecycler'", RecyclerView.class);
    target.salesEmpty = Utils.findRequiredViewAsType(source, R.id.sales_empty, "field 'salesEmpty'", ImageView.class);
    target.salesEmptyTitle = Utils.findRequiredViewAsType(source, R.id.sales_empty_title, "field 'salesEmptyTitle'", TextView.class);
    target.salesEmptyDescription = Utils.findRequiredViewAsType(source, R.id.sales_empty_description, "field 'salesEmptyDescription'", TextView.class);
    target.cartSave = Utils.findRequiredViewAsType(source, R.id.cart_save, "field 'cartSave'", Button.class);
    target.cartCharge = Utils.findRequiredViewAsType(source, R.id.cart_charge, "field 'cartCharge'", Button.class);
    target.cartSubLayout = Utils.findRequiredViewAsType(source, R.id.cart_sub_layout, "field 'cartSubLayout'", ConstraintLayout.class);
    target.billLayout = Utils.findRequiredViewAsType(source, R.id.sales_bill_layout, "field 'billLayout'", ConstraintLayout.class);
    target.billTitle = Utils.findRequiredViewAsType(source, R.id.bill_title, "field 'billTitle'", TextView.class);
    target.billRemark = Utils.findRequiredViewAsType(source, R.id.bill_remark, "field 'billRemark'", TextView.class);
    target.billPrice = Utils.findRequiredViewAsType(source, R.id.bill_price, "field 'billPrice'", TextView.class);
    target.billDiscount = Utils.findRequiredViewAsType(source, R.id.bill_discount, "field 'billDiscount'", TextView.class);
    target.billFinal = Utils.findRequiredViewAsType(source, R.id.bill_final, "field 'billFinal'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the member cleared first, so the field resets below
    // still reach the fragment while a repeat call hits the null check.
    SalesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.salesViewGroup = null;
    target.homeButton = null;
    target.salesTitle = null;
    target.salesSync = null;
    target.salesSearch = null;
    target.salesBarcode = null;
    target.salesNotification = null;
    target.cartRecycler = null;
    target.salesEmpty = null;
    target.salesEmptyTitle = null;
    target.salesEmptyDescription = null;
    target.cartSave = null;
    target.cartCharge = null;
    target.cartSubLayout = null;
    target.billLayout = null;
    target.billTitle = null;
    target.billRemark = null;
    target.billPrice = null;
    target.billDiscount = null;
    target.billFinal = null;
  }
}
