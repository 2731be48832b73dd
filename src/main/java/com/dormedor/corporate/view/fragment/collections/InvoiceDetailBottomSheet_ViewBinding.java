/*
 * Connects InvoiceDetailBottomSheet's annotated fields to views in an inflated layout and later
 * clears them. ButterKnife.bind in the sheet creates this class for the sheet and its view.
 */
package com.dormedor.corporate.view.fragment.collections;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class InvoiceDetailBottomSheet_ViewBinding implements Unbinder {
  /**
   * Holds the bound sheet until unbind; null means the bindings are already cleared.
   */
  private InvoiceDetailBottomSheet target;

  /**
   * Each lookup searches source for the id and checks the view type; a missing id or a view of
   * another type makes the lookup throw, so the layout must contain all eleven views. The fields
   * are written directly, so they must stay non-private in the same package.
   */
  public InvoiceDetailBottomSheet_ViewBinding(InvoiceDetailBottomSheet target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.invoice_date, "field 'date'", TextView.class);
    target.documentNo = Utils.findRequiredViewAsType(source, R.id.document_no, "field 'documentNo'", TextView.class);
    target.documentType = Utils.findRequiredViewAsType(source, R.id.document_type, "field 'documentType'", TextView.class);
    target.debit = Utils.findRequiredViewAsType(source, R.id.debit, "field 'debit'", TextView.class);
    target.credit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'credit'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.bottomsheet_title, "field 'title'", TextView.class);
    // close and viewAmountPaid are looked up as plain View, so any view type is accepted for those
    // ids.
    target.close = Utils.findRequiredView(source, R.id.close_helper_view, "field 'close'");
    target.viewAmountPaid = Utils.findRequiredView(source, R.id.amount_paid_view, "field 'viewAmountPaid'");
    target.amountPaid = Utils.findRequiredViewAsType(source, R.id.amount_paid, "field 'amountPaid'", TextView.class);
  }

  /**
   * Sets every bound field of the sheet to null and drops the target, so views are not reached
   * after they are released.
   */
  @Override
  public void unbind() {
    InvoiceDetailBottomSheet target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.documentNo = null;
    target.documentType = null;
    target.debit = null;
    target.credit = null;
    target.balance = null;
    target.remark = null;
    target.title = null;
    target.close = null;
    target.viewAmountPaid = null;
    target.amountPaid = null;
  }
}
