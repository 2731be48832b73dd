/*
 * Connects the list header view to HeaderViewHolder: the constructor finds the checkbox and three
 * column label TextViews by id and throws an exception naming the field if one is missing or of
 * another type, and unbind clears them once, throwing on a repeat call.
 */
package com.dormedor.corporate.helpers.collections.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class InvoicesListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private InvoicesListAdapter.HeaderViewHolder target;

  public InvoicesListAdapter$HeaderViewHolder_ViewBinding(InvoicesListAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_invoice_checkbox, "field 'checkBox'", CheckBox.class);
    target.amount_paid = Utils.findRequiredViewAsType(source, R.id.item_document4, "field 'amount_paid'", TextView.class);
    target.debitLabel = Utils.findRequiredViewAsType(source, R.id.item_document3, "field 'debitLabel'", TextView.class);
    target.bLabel = Utils.findRequiredViewAsType(source, R.id.item_document5, "field 'bLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoicesListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call throws at the check above.
    this.target = null;

    target.checkBox = null;
    target.amount_paid = null;
    target.debitLabel = null;
    target.bLabel = null;
  }
}
