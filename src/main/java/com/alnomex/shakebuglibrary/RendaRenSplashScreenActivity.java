/*
 * Full-screen splash started by RendaRenSDK after a successful key response. It sets the
 * screenshot-in-progress flag on creation, so shake and screenshot triggers are ignored while it
 * is up. Its close button clears that flag, marks the splash as not visible and finishes the
 * activity.
 */
package com.alnomex.shakebuglibrary;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import ui.RendaRenAppPreference;

public class RendaRenSplashScreenActivity extends AppCompatActivity {

    ImageView closeButton;
    RendaRenAppPreference rendaRenAppPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(RendaRenLayoutResources.splashScreen);
        rendaRenAppPreference = new RendaRenAppPreference(this);
        rendaRenAppPreference.setScreenshotInProgress(true);
        closeButton = findViewById(RendaRenViewResources.closeButton);
        // The close button is the only exit, so it is also the only place that clears the
        // in-progress flag.
        closeButton.setOnClickListener(v -> {
            dismissSplash(v);
        });
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    private void dismissSplash(View v) {
        rendaRenAppPreference.setSplashVisible(false);
        rendaRenAppPreference.setScreenshotInProgress(false);
        finish();
    }
}
