/*
 * Runs the splash screen: it stores the screen size and fixed account and app IDs, shows any saved
 * branding at once, then fetches brand details and checks for a newer build at the same time. Two
 * flags, updateCheckPending and brandLoadPending, hold the screen, and navigateNext opens login
 * only after both are clear and the device is online. iconLoadRequested decides whether the logo
 * load's callbacks count as the end of the brand fetch. A required update keeps its popup open
 * until onResume finds a stored update version of 83 or less.
 */
package com.dormedor.corporate.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.BrandDetailModel;
import com.dormedor.corporate.helpers.corporate.models.BrandDetailResponseModel;
import com.dormedor.corporate.helpers.corporate.models.CheckUpdateModel;
import com.dormedor.corporate.helpers.corporate.models.CheckUpdateResponseModel;
import com.dormedor.corporate.helpers.corporate.models.ColorSetModel;

import app.corporate.storage.CorporateDbHelper;
import app.prefs2.AppPreferences;
import app.ui.binding.SplashBinding;

import com.bumptech.glide.request.RequestListener;
import image.ImageLoader;
import com.bumptech.glide.request.target.Target;

import ge.ApiClient;
import ge.ErrorPresenter;

import base.BaseActivity;

import java.util.ArrayList;

import app.utils.CommonUtils;
import app.utils.KeyboardUtils;
import app.utils.NetworkUtils;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashView extends BaseActivity {
    private CorporateDbHelper colorRepository;
    /**
     * True from the start of the update request until the reply does not call for an update or
     * onResume dismisses the popup; while it is true, navigateNext returns without doing anything.
     */
    private boolean updateCheckPending;
    /**
     * Set before the brand request; cleared on an error status, on failure, or when
     * applyBrandDetail's logo step finishes.
     */
    private boolean brandLoadPending;
    /**
     * True only when applyBrandDetail starts the logo load; the early load from onCreate keeps it
     * false so that load's callbacks do not end the brand wait.
     */
    private boolean iconLoadRequested;
    /**
     * Time in milliseconds, 2300, between passing the navigateNext checks and opening login.
     */
    private int splashDelayMillis = 2300;
    /**
     * Kept so onResume can dismiss the update popup after the user comes back.
     */
    private PopupWindow updatePopup;
    /**
     * Read by applyBrandDetail; while false, the logo is reloaded and that load decides when the
     * brand wait ends.
     */
    private boolean logoCached;

    private SplashBinding binding;

    /**
     * Session Variables
     */
    private app.prefs.AppPreferences screenMetrics;
    /**
     * Persistent store for account ID, app ID, logo URL, color code, privacy policy, APK ID and
     * the stored update version.
     */
    private AppPreferences sessionStore;

    // Image loader
    private ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before any step below touches binding views, such as the
        // spinner, logo or background.
        binding = SplashBinding.inflate(getLayoutInflater());
        View container = binding.getRootView();
        setContentView(container);

        /* Initialize Session Variables */
        screenMetrics = app.prefs.AppPreferences.getInstance(this);
        sessionStore = AppPreferences.getInstance(this);

        /* Initialize Image Loader */
        imageLoader = new ImageLoader(this);

        /* Initialize our database */
        initDatabase();

        /* Show Version Information */
        showVersionInfo();

        /* Read Screen Metrics */
        readScreenMetrics();

        /* Set account ID */
        sessionStore.setSelectedAccountId(Integer.parseInt("68"));

        /* Set app ID */
        sessionStore.setAppId("1");

        // A stored logo means branding was saved on an earlier run, so it is shown at once using
        // the database color set that initDatabase made available above; with no logo, the spinner
        // shows until a load finishes.
        if (sessionStore.getAppLogo().length() > 0) {
            iconLoadRequested = false;
            loadAppIcon();
        } else {
            binding.splashProgress.setVisibility(View.VISIBLE);
        }

        // Online, both requests start and each clears its own flag, so whichever finishes last
        // triggers navigation; offline, navigateNext reaches hasConnection, which shows the dialog
        // and stops.
        if (NetworkUtils.isConnected(this)) {
            loadBrandDetails();
            checkForUpdate();
        } else {
            navigateNext();
        }
    }

    /* Check if user is connected to internet or not */
    private boolean hasConnection() {
        // The dialog's OK only dismisses it, so navigation does not resume by itself after going
        // offline.
        boolean connected = NetworkUtils.isConnected(this);
        if (!connected) {
            showAlertDialog("No Connection!", "Please connect to internet to continue", false);
        }
        return connected;
    }

    private void loadBrandDetails() {
        // Set before enqueueing so that a quick update reply cannot pass navigateNext while brand
        // data is still on its way.
        brandLoadPending = true;
        ApiClient.getInstance().getApi()
                .getUserAppDetails(sessionStore.getSelectedAccountId(), sessionStore.getAppId())
                .enqueue(new Callback<BrandDetailResponseModel>() {
                    @Override
                    public void onResponse(Call<BrandDetailResponseModel> call, Response<BrandDetailResponseModel> response) {
                        // Each color set is upserted by its color ID (inserted when absent,
                        // updated otherwise), and then only the first brand detail entry is
                        // applied.
                        if (response.code() == 200 && response.body() != null) {
                            for (ColorSetModel colorSetModel : response.body().getBrandDataModel().getColorDetailList()) {
                                if (!colorRepository.hasColorSet(colorSetModel.getColorID())) {
                                    colorRepository.insertColorSet(colorSetModel);
                                } else {
                                    colorRepository.updateColorSet(colorSetModel);
                                }
                            }
                            applyBrandDetail(response.body().getBrandDataModel().getBrandDetailList().get(0));
                        } else {
                            // Any other status hides the spinner, shows the message and status
                            // code, and releases the brand wait so the splash can still move on.
                            binding.splashProgress.setVisibility(View.GONE);
                            ErrorPresenter.showStatusError(SplashView.this, binding.layout, response.message(), response.code());
                            brandLoadPending = false;
                            navigateNext();
                        }
                    }

                    @Override
                    public void onFailure(Call<BrandDetailResponseModel> call, Throwable t) {
                        binding.splashProgress.setVisibility(View.GONE);
                        // Code 0 is passed because a failed call has no HTTP status.
                        ErrorPresenter.showStatusError(SplashView.this, binding.layout, t.getMessage(), 0);
                        brandLoadPending = false;
                        navigateNext();
                        t.printStackTrace();
                    }
                });
    }

    private void checkForUpdate() {
        updateCheckPending = true;
        // Sends the account ID, fixed platform strings, build number 83 and the stored APK ID, or
        // a built-in default ID when none is stored.
        ApiClient.getInstance().getApi()
                .getVersionUpdate(sessionStore.getSelectedAccountId(), "corporate", "android", 83, sessionStore.getApkId().length() == 0 ? "CR-cr_1_68" : sessionStore.getApkId())
                .enqueue(new Callback<CheckUpdateResponseModel>() {
                    @Override
                    public void onResponse(Call<CheckUpdateResponseModel> call, Response<CheckUpdateResponseModel> response) {
                        // A non-200 status or empty body is handled like a network failure,
                        // passing null, so it never blocks the start.
                        if (response.code() == 200 && response.body() != null) {
                            handleUpdateResponse(response.body());
                        } else {
                            handleUpdateResponse(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckUpdateResponseModel> call, Throwable t) {
                        t.printStackTrace();
                        handleUpdateResponse(null);
                    }
                });
    }

    private void handleUpdateResponse(CheckUpdateResponseModel body) {
        // Only the first entry counts. For example, an update version of 84 is above 83, so the
        // popup opens and updateCheckPending stays true; 83 or lower clears the flag.
        if (body != null && body.getCheckUpdateList().size() > 0) {
            CheckUpdateModel checkUpdateModel = body.getCheckUpdateList().get(0);
            if (checkUpdateModel.getUpdateVersion() > 83) {
                showUpdatePopup(checkUpdateModel);
            } else {
                updateCheckPending = false;
                navigateNext();
            }
        } else {
            updateCheckPending = false;
            navigateNext();
        }
    }

    /* Initialize our database */
    private void initDatabase() {
        // The helper is created once and reused, then opened if it is closed.
        if (colorRepository == null) {
            colorRepository = new CorporateDbHelper(this);
        }
        prepareDatabase();
    }

    private void showVersionInfo() {
        binding.appVersion.setText("powered by vendor.example \n ( 2.4.0)");

        // Log APKID
        Log.d("hula", "ApkID: " + sessionStore.getApkId());
    }

    /**
     * Finishing the activity keeps Back on the login screen from returning to the splash.
     */
    private void openLogin() {
        startActivity(new Intent(this, LoginView.class));
        finish();
    }

    /**
     * Close action of the two-button dialog: it dismisses the dialog and ends the activity.
     */
    private void exitApp(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    private void setupUpdatePopup(CheckUpdateModel checkUpdateModel, View view, PopupWindow popupWindow) {
        updatePopup = popupWindow;
        TextView description = view.findViewById(R.id.update_app_popup_description);
        TextView updateVersion = view.findViewById(R.id.update_app_popup_version);
        TextView close = view.findViewById(R.id.update_app_popup_submit);
        description.setText(checkUpdateModel.getDescription());
        // The stored version is what onResume compares with 83 when the user returns, for example
        // from the store.
        sessionStore.setInt("app_critical_update_version", checkUpdateModel.getUpdateVersion());

        updateVersion.setText("Update version: " + checkUpdateModel.getUpdateVersionName());
        // The button opens the store listing; it does not dismiss the popup.
        close.setOnClickListener(this::onUpdateClicked);
    }

    /* App Icon Loading */
    private void loadAppIcon() {
        // The background and status bar take the first color set matching the stored color code;
        // if normalizeHexColor returns null, the default colors stay.
        ArrayList<ColorSetModel> colorSetModels = colorRepository.getColorSets(sessionStore.getAppColorCode(), false);
        if (colorSetModels.size() > 0) {
            String toneParse = CommonUtils.normalizeHexColor(colorSetModels.get(0).getColorValue());
            if (toneParse != null) {
                binding.layout.setBackgroundColor(Color.parseColor(toneParse));
                applyStatusBarColor(Color.parseColor(toneParse));
            }
        }
        imageLoader.load(sessionStore.getAppLogo(), binding.splashImage, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On failure the bundled app icon replaces the remote logo; either outcome ends
                // the brand wait only when iconLoadRequested is true, and returning false leaves
                // Glide's default handling in place.
                binding.splashProgress.setVisibility(View.GONE);
                binding.splashImage.setImageResource(R.drawable.app_icon);
                if (iconLoadRequested) {
                    brandLoadPending = false;
                    navigateNext();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable data, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                binding.splashProgress.setVisibility(View.GONE);
                if (iconLoadRequested){
                    brandLoadPending = false;
                    navigateNext();
                }
                return false;
            }
        });
    }


    private void prepareDatabase() {
        // The database is opened only when not already open; an SQLException is printed and
        // swallowed, so the splash goes on with the database closed.
        if (!colorRepository.isDatabaseOpen()) {
            try {
                colorRepository.openDatabase();
            } catch (SQLException sqe) {
                sqe.printStackTrace();
            }
        }
    }

    private void openPlayStore() {
        // Builds the store listing URL from this app's package name; FLAG_ACTIVITY_NEW_TASK starts
        // the store in its own task.
        String packageName = getPackageName();
        String appStoreUrl = "https://play.google.com/store/apps/details?id=" + packageName;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appStoreUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void navigateNext() {
        // Both pending flags must be clear and a connection present; hasConnection also shows the
        // offline dialog. When every check passes, login opens after splashDelayMillis.
        if (updateCheckPending || brandLoadPending || !hasConnection()) {
            return;
        }
        new Handler().postDelayed(this::openLogin, splashDelayMillis);
    }


    private void applyBrandDetail(BrandDetailModel brandDetailModel) {
        // A changed logo URL resets logoCached; the logo, color code and privacy policy are then
        // saved before the logo step.
        if (!sessionStore.getAppLogo().equals(brandDetailModel.getAppLogo())) {
            logoCached = false;
        }
        sessionStore.setAppLogo(brandDetailModel.getAppLogo());
        sessionStore.setAppColorCode(brandDetailModel.getAppColorCode());
        sessionStore.setAppPrivacyPolicy(brandDetailModel.getAppPrivacyPolicy());
        // Reloading with iconLoadRequested set lets the load's callback clear brandLoadPending;
        // otherwise the flag is cleared here.
        if (!logoCached) {
            iconLoadRequested = true;
            loadAppIcon();
        } else {
            brandLoadPending = false;
            navigateNext();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Navigation resumes only if a popup was shown and the stored update version is 83 or
        // less; otherwise the popup stays and the splash keeps waiting.
        if (updatePopup != null && sessionStore.getInt("app_critical_update_version") <= 83) {
            updatePopup.dismiss();
            updateCheckPending = false;
            navigateNext();
        }
    }

    /**
     * The display's pixel height and width are saved in screenMetrics preferences.
     */
    private void readScreenMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        screenMetrics.setDisplayHeight(screenHeight);
        screenMetrics.setDisplayWidth(screenWidth);
    }

    public void applyStatusBarColor(int color) {
        try {
            Window window = getWindow();
            // Clearing the translucent flag and enabling bar backgrounds are needed for
            // setStatusBarColor to take effect; the light status bar flag gives dark icons, and
            // any exception leaves the default bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception ignored) {

        }
    }

    /*
     * Display Alert and Error Dialog
     * */
    public void showAlertDialog(String title, String message, boolean confirm) {

        // When confirm is true the dialog offers Retry, which only dismisses it, and Close, which
        // exits; otherwise there is a single OK that dismisses.
        if (confirm) {
            KeyboardUtils.showTwoButtonDialog(SplashView.this, title, message,
                    getString(R.string.dialog_retry), getString(R.string.dialog_close), (dialog, which) -> dismissRetryDialog(dialog, which),
                    (dialog, which) -> exitApp(dialog, which), true);
        } else {
            KeyboardUtils.showOneButtonDialog(SplashView.this, title, message,
                    getString(R.string.dialog_ok), (dialog, which) -> dismissOkDialog(dialog, which), false);
        }
    }

    private static void dismissRetryDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissOkDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onUpdateClicked(View v) {
        openPlayStore();
    }

    private void showUpdatePopup(CheckUpdateModel checkUpdateModel) {
        // Inflates popup_update_app over the root layout, and setupUpdatePopup fills in its text
        // and button.
        KeyboardUtils.showPopup(SplashView.this, binding.layout, R.layout.popup_update_app, R.id.update_app_popup_view_group, (view, popupWindow) -> setupUpdatePopup(checkUpdateModel, view, popupWindow), 3, true);
    }
}
