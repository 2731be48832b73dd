/*
 * Connects a ChequeView holder's eight form views to the views with matching ids in its row, and
 * on unbind drops the holder reference and nulls each field. Clearing the stored target first is
 * what makes a repeat unbind fail with IllegalStateException instead of silently succeeding.
 */
package com.dormedor.corporate.helpers.collections.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class ChequeAdapter$ChequeView_ViewBinding implements Unbinder {
  private ChequeAdapter.ChequeView target;

  public ChequeAdapter$ChequeView_ViewBinding(ChequeAdapter.ChequeView target, View source) {
    this.target = target;

    // Each lookup both finds the view and checks its type; a missing id or a view of another class
    // fails immediately, with the quoted field name in the message.
    target.remove_cheque = Utils.findRequiredViewAsType(source, R.id.label_remove_cheque, "field 'remove_cheque'", TextView.class);
    target.add_cheque = Utils.findRequiredViewAsType(source, R.id.add_cheque, "field 'add_cheque'", TextView.class);
    target.cAmount = Utils.findRequiredViewAsType(source, R.id.et_cheque_amount, "field 'cAmount'", EditText.class);
    target.chequeNumber = Utils.findRequiredViewAsType(source, R.id.et_cheque_number, "field 'chequeNumber'", EditText.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'bank'", EditText.class);
    target.accno = Utils.findRequiredViewAsType(source, R.id.et_acc_no, "field 'accno'", EditText.class);
    target.payto = Utils.findRequiredViewAsType(source, R.id.et_pay_to, "field 'payto'", EditText.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.et_date_on_cheque, "field 'date'", EditText.class);
  }

  @Override
  public void unbind() {
    ChequeAdapter.ChequeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remove_cheque = null;
    target.add_cheque = null;
    target.cAmount = null;
    target.chequeNumber = null;
    target.bank = null;
    target.accno = null;
    target.payto = null;
    target.date = null;
  }
}
