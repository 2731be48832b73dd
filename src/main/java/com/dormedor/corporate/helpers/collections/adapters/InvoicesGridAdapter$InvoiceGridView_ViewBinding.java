/*
 * Connects an inflated grid row to the fields of InvoicesGridAdapter's row holder: the constructor
 * looks up each child view of the row by resource id and stores it in the holder, and unbind later
 * drops all those references. findRequiredView and findRequiredViewAsType throw an exception
 * naming the field when an id is absent from the layout, and the typed form also casts to TextView
 * or CheckBox. The binding keeps its holder only until unbind, which may run once.
 */
package com.dormedor.corporate.helpers.collections.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class InvoicesGridAdapter$InvoiceGridView_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  private InvoicesGridAdapter.InvoiceGridView target;

  public InvoicesGridAdapter$InvoiceGridView_ViewBinding(InvoicesGridAdapter.InvoiceGridView target,
      View source) {
    this.target = target;

    // Untyped lookups, since the holder only sets click listeners on these two views.
    target.icon_info = Utils.findRequiredView(source, R.id.icon_info, "field 'icon_info'");
    target.itemInvoice = Utils.findRequiredView(source, R.id.item_invoice, "field 'itemInvoice'");
    target.date = Utils.findRequiredViewAsType(source, R.id.item_date_tv, "field 'date'", TextView.class);
    target.docNo = Utils.findRequiredViewAsType(source, R.id.item_doc_tv, "field 'docNo'", TextView.class);
    target.docType = Utils.findRequiredViewAsType(source, R.id.item_invoice_tv, "field 'docType'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_invoice_checkbox, "field 'checkBox'", CheckBox.class);
    target.debitValue = Utils.findRequiredViewAsType(source, R.id.item_debit_value, "field 'debitValue'", TextView.class);
    target.debit_lable = Utils.findRequiredViewAsType(source, R.id.debit_label, "field 'debit_lable'", TextView.class);
    target.amount_paid_label = Utils.findRequiredViewAsType(source, R.id.amount_paid_label, "field 'amount_paid_label'", TextView.class);
    target.amount_paid = Utils.findRequiredViewAsType(source, R.id.item_amount_paid_value, "field 'amount_paid'", TextView.class);
    target.credit_label = Utils.findRequiredViewAsType(source, R.id.credit_label, "field 'credit_label'", TextView.class);
    target.credit_value = Utils.findRequiredViewAsType(source, R.id.item_credit_value, "field 'credit_value'", TextView.class);
    target.bLabel = Utils.findRequiredViewAsType(source, R.id.balance_label, "field 'bLabel'", TextView.class);
    target.bValue = Utils.findRequiredViewAsType(source, R.id.balance_value, "field 'bValue'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoicesGridAdapter.InvoiceGridView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above and throws instead
    // of clearing the fields again.
    this.target = null;

    target.icon_info = null;
    target.itemInvoice = null;
    target.date = null;
    target.docNo = null;
    target.docType = null;
    target.checkBox = null;
    target.debitValue = null;
    target.debit_lable = null;
    target.amount_paid_label = null;
    target.amount_paid = null;
    target.credit_label = null;
    target.credit_value = null;
    target.bLabel = null;
    target.bValue = null;
  }
}
