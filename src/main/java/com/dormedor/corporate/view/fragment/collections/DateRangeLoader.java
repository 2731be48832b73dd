/*
 * Runs on a worker thread: it filters the fragment's statements to the from–to range through
 * StatementUtils and hands the result to a DateRangeResultCallback that points back to this
 * loader.
 */
package com.dormedor.corporate.view.fragment.collections;

import app.statements.StatementUtils;

import java.util.Calendar;

class DateRangeLoader implements Runnable {
  final SelectPaymentAmount fragment;
  final Calendar from, to;
  DateRangeLoader(SelectPaymentAmount fragment, Calendar from, Calendar to) {
      this.fragment = fragment;
      this.from = from;
      this.to = to;
  }

  @Override
  public void run() {
    StatementUtils.selectByDateRange(
        fragment.allStatements,
        fragment.amount,
        from,
        to,
        new DateRangeResultCallback(this)
    );
  }
}
