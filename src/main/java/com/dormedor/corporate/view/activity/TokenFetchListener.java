package com.dormedor.corporate.view.activity;

import q8.g_2;

class TokenFetchListener implements g_2 {
    final LoginView loginView;

    TokenFetchListener(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void e(Exception e) {
        loginView.showToast("TOKEN NOT FETCHED 500: " + e.getMessage());
        loginView.viewModel.submitRequest(loginView.binding.container, loginView.prefs.getUserCountryShortName(),
                loginView.prefs.getUserPhone(), loginView.prefs.getDeviceId(), loginView.prefs.getApkId(),
                "NA", "1", loginView.prefs.getSelectedAccountId());
    }
}
