package com.dormedor.corporate.view.fragment.elearning;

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
            // Throws if the fragment has been detached from its activity by the time the result
            // arrives.
            view.getActivity().runOnUiThread(new StatsUiRunnable(this, stats));
        }

    }

    StatsCallback(ManagerDashBoardView view) {
        this.view = view;
    }

}
