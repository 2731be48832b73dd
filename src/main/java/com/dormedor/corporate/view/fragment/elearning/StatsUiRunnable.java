/*
 * Runs on the UI thread for StatsCallback. It stores the computed averages on the dashboard
 * fragment before calling updateStats, which reads them, and then hides the loading spinner.
 */
package com.dormedor.corporate.view.fragment.elearning;

import app.elearning2.UserAverageResponse;

class StatsUiRunnable implements Runnable {
    final StatsCallback callback;
    final UserAverageResponse.UserAverage stats;

    @Override
    public void run() {
        callback.view.stats = stats;
        callback.view.updateStats();
        callback.view.setProgressVisible(callback.view.progressBar, false);
    }

    StatsUiRunnable(StatsCallback callback, UserAverageResponse.UserAverage statsVal) {
        this.callback = callback;
        stats = statsVal;
    }

}
