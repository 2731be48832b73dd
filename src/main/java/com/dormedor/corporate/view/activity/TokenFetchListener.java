/*
 * Handles a failed FCM token request during sign-in by showing the error and still calling login,
 * passing "NA" in place of the token and reading every other argument from LoginView's prefs.
 */
package com.dormedor.corporate.view.activity;

import com.google.android.gms.tasks.OnFailureListener;

class TokenFetchListener implements OnFailureListener {
    final LoginView loginView;

    TokenFetchListener(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onFailure(Exception e) {
        loginView.showToast("TOKEN NOT FETCHED 500: " + e.getMessage());
        loginView.viewModel.login(loginView.binding.container, loginView.prefs.getUserCountryShortName(),
                loginView.prefs.getUserPhone(), loginView.prefs.getDeviceId(), loginView.prefs.getApkId(),
                "NA", "1", loginView.prefs.getSelectedAccountId());
    }
}
