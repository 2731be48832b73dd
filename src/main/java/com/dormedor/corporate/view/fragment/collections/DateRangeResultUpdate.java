/*
 * Applies a finished date-range filter on the UI thread. It shows the chosen range, sets the
 * fragment's payable and date-range amounts to the filtered total, replaces the date-range
 * statement list with a copy and clears that option's exclusions. It then refreshes the
 * excluded-invoice panel, and closes the progress dialog only when the filter reports
 * closeProgress.
 */
package com.dormedor.corporate.view.fragment.collections;

import app.statements.StatementUtils;

import com.dormedor.corporate.acc.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class DateRangeResultUpdate implements Runnable {
  final DateRangeResultCallback callback;
  final Double total;
  final List statements;
  final boolean closeProgress;

  @Override
  public void run() {
    DateRangeLoader loader = callback.loader;
    loader.fragment.dateRangeSelected = true;

    // Calendar.MONTH is zero-based, hence the +1: day 5 with MONTH 2 renders as 5/3 before the
    // year, with no zero padding.
    int fromMonth = loader.from.get(Calendar.MONTH) + 1;
    String fromDate =
        loader.from.get(Calendar.DAY_OF_MONTH) +
        "/" +
        fromMonth +
        "/" +
        loader.from.get(Calendar.YEAR);

    int toMonth = loader.to.get(Calendar.MONTH) + 1;
    String toDate =
        loader.to.get(Calendar.DAY_OF_MONTH) +
        "/" +
        toMonth +
        "/" +
        loader.to.get(Calendar.YEAR);

    loader.fragment.daterange.setText(fromDate + "-" + toDate);
    // The label is read back from the view so that setupViews can restore the same range text when
    // the view is rebuilt.
    loader.fragment.dateRangeText =
        loader.fragment.daterange.getText().toString();

    loader.fragment.payInDateRangeTv.setText(
        loader.fragment.currencySymbol +
        " " +
        StatementUtils.formatAmount(total)
    );
    loader.fragment.amount.setPayableAmount(total);
    loader.fragment.amount.setDateRangeAmount(total);

    loader.fragment.excludedDateRangeStatements.clear();
    loader.fragment.dateRangeStatements =
        new ArrayList<>(statements);

    loader.fragment.refreshStatements();

    if (closeProgress) {
      loader.fragment.toggleProgressDialog(
          loader.fragment.getContext(),
          loader.fragment.getString(R.string.processing),
          loader.fragment.getString(R.string.progress_please_wait),
          false
      );
    }
  }

  DateRangeResultUpdate(DateRangeResultCallback callback, Double total, List statements, boolean closeProgress) {
      this.callback = callback;
      this.total = total;
      this.statements = statements;
      this.closeProgress = closeProgress;
  }
}
