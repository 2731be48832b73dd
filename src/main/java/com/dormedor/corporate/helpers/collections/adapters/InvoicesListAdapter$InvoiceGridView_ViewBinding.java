/*
 * Connects an inflated list row to InvoicesListAdapter's InvoiceGridView holder. The constructor
 * looks up the row container, the checkbox and seven TextViews by resource id and assigns them to
 * the holder; a missing id or a view of another type throws an exception that names the field.
 * unbind drops the holder and every field reference and may be called only once.
 */
package com.dormedor.corporate.helpers.collections.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class InvoicesListAdapter$InvoiceGridView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there rejects a second call.
   */
  private InvoicesListAdapter.InvoiceGridView target;

  public InvoicesListAdapter$InvoiceGridView_ViewBinding(InvoicesListAdapter.InvoiceGridView target,
      View source) {
    this.target = target;

    // Untyped lookup, since the holder only sets a click listener on this view.
    target.itemInvoice = Utils.findRequiredView(source, R.id.item_invoice, "field 'itemInvoice'");
    target.date = Utils.findRequiredViewAsType(source, R.id.item_document_date, "field 'date'", TextView.class);
    target.docNo = Utils.findRequiredViewAsType(source, R.id.item_documentno, "field 'docNo'", TextView.class);
    target.docType = Utils.findRequiredViewAsType(source, R.id.item_document_type, "field 'docType'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_document_invoice_checkbox, "field 'checkBox'", CheckBox.class);
    target.debitValue = Utils.findRequiredViewAsType(source, R.id.item_document_debit_amount, "field 'debitValue'", TextView.class);
    target.credit_value = Utils.findRequiredViewAsType(source, R.id.item_document_credit_amount, "field 'credit_value'", TextView.class);
    target.bValue = Utils.findRequiredViewAsType(source, R.id.item_document_balance, "field 'bValue'", TextView.class);
    target.paid_amount = Utils.findRequiredViewAsType(source, R.id.item_document_paid_amount, "field 'paid_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoicesListAdapter.InvoiceGridView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws instead of clearing them again.
    this.target = null;

    target.itemInvoice = null;
    target.date = null;
    target.docNo = null;
    target.docType = null;
    target.checkBox = null;
    target.debitValue = null;
    target.credit_value = null;
    target.bValue = null;
    target.paid_amount = null;
  }
}
