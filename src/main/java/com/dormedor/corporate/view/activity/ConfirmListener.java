/*
 * Callback that switches MainView's drawer to its logged-in setup, and only when the result
 * reports both success and a logged-in user; any other result is ignored.
 */
package com.dormedor.corporate.view.activity;

import app.hrm.HrmUtils;

class ConfirmListener implements HrmUtils.ResultCallback {
    final MainView mainView;

    ConfirmListener(MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onResult(boolean success, boolean isLoggedIn, String message) {
        if (success && isLoggedIn) {
            mainView.setupDrawer(true);
        }
    }
}
