package com.dormedor.corporate.view.fragment.collections;

import app.statements.StatementUtils;

import com.dormedor.corporate.helpers.collections.models.statements.StatementModel;

import java.util.List;

/**
 * Passes the filtered invoices back to the UI thread. X() must still return an activity, so a
 * detached fragment would fail here.
 */
class DateRangeResultCallback implements StatementUtils.InvoicesCallback {
  final DateRangeLoader loader;
  DateRangeResultCallback(DateRangeLoader loader) {
    this.loader = loader;
  }

  @Override
  public void onInvoicesFiltered(
      List<StatementModel> payableInvoices,
      Double totalAmount,
      boolean closeProgress
  ) {
    loader.fragment.getActivity().runOnUiThread(
        new DateRangeResultUpdate(this, totalAmount, payableInvoices, closeProgress)
    );
  }
}
