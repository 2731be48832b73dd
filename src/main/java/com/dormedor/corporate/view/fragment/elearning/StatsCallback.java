package com.dormedor.corporate.view.fragment.elearning;

import android.app.Activity;
import ui.rating.RatingStarHelper;
import app.elearning2.UserAverageResponse;

/**
 * Relays the averages to the dashboard only once calculation reports done.
 */
class StatsCallback implements RatingStarHelper.ResultCallback {
    final ManagerDashBoardView view;

    @Override
    public void onResult(UserAverageResponse.UserAverage stats, boolean done) {
        if (done) {
            // Skipped if the fragment has been detached from its activity by the time the result
            // arrives.
            Activity activity = view.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new StatsUiRunnable(this, stats));
            }
        }

    }

    StatsCallback(ManagerDashBoardView view) {
        this.view = view;
    }

}
