package com.dormedor.corporate.view.fragment.collections;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import binding.ViewFinder;

/**
 * Looks up each view of the invoice detail layout by id and assigns it to the matching field of
 * the target; a missing or mistyped view fails at bind time.
 */
public class InvoiceDetailBottomSheet_ViewBinding implements Unbinder {
  private InvoiceDetailBottomSheet target;

  public InvoiceDetailBottomSheet_ViewBinding(InvoiceDetailBottomSheet target, View source) {
    this.target = target;

    target.date = ViewFinder.findRequiredViewAsType(source, R.id.invoice_date, "field 'date'", TextView.class);
    target.documentNo = ViewFinder.findRequiredViewAsType(source, R.id.document_no, "field 'documentNo'", TextView.class);
    target.documentType = ViewFinder.findRequiredViewAsType(source, R.id.document_type, "field 'documentType'", TextView.class);
    target.debit = ViewFinder.findRequiredViewAsType(source, R.id.debit, "field 'debit'", TextView.class);
    target.credit = ViewFinder.findRequiredViewAsType(source, R.id.credit, "field 'credit'", TextView.class);
    target.balance = ViewFinder.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.remark = ViewFinder.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.title = ViewFinder.findRequiredViewAsType(source, R.id.bottomsheet_title, "field 'title'", TextView.class);
    // close and viewAmountPaid are bound as plain views, so any view type may sit behind these
    // ids.
    target.close = ViewFinder.findRequiredView(source, R.id.close_helper_view, "field 'close'");
    target.viewAmountPaid = ViewFinder.findRequiredView(source, R.id.amount_paid_view, "field 'viewAmountPaid'");
    target.amountPaid = ViewFinder.findRequiredViewAsType(source, R.id.amount_paid, "field 'amountPaid'", TextView.class);
  }
}
