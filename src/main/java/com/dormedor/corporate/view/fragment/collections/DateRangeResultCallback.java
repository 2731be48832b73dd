package com.dormedor.corporate.view.fragment.collections;

import app.statements.StatementUtils;

import com.dormedor.corporate.helpers.collections.models.statements.StatementModel;

import android.app.Activity;

import java.util.List;

/**
 * Passes the filtered invoices back to the UI thread. A detached fragment has no activity, so the
 * result is dropped then.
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
    Activity activity = loader.fragment.getActivity();
    if (activity == null) {
      return;
    }
    activity.runOnUiThread(
        new DateRangeResultUpdate(this, totalAmount, payableInvoices, closeProgress)
    );
  }
}
