/*
 * Runs the phone sign-in screen and the chain of backend calls after it, ending by starting
 * MainView. A phone-stage submit asks the view model whether the user exists. On success the
 * screen switches to the OTP stage and Firebase sends a code, and typing six digits signs in with
 * it. After verification, fetchApkId, login, fetchBusinesses and the brand-color request run in
 * that order, each started from the handler of the previous LiveData result. Account and business
 * pickers appear when more than one is returned. Values pass between steps through AppPreferences
 * and the CorporateDbHelper tables rather than as arguments, so each step relies on what the
 * previous one saved.
 */
package com.dormedor.corporate.view.activity;

import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.corporate.storage.CorporateDbHelper;
import app.prefs2.AppPreferences;
import app.ui.binding.ActivityLoginBinding;
import app.utils.CommonUtils;
import app.utils.ErrorAnimations;
import app.utils.KeyboardUtils;
import attendance.viewmodel.RemoteViewModel;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.corporate.models.AccountModel;
import com.dormedor.corporate.helpers.corporate.models.ApkIdResponseModel;
import com.dormedor.corporate.helpers.corporate.models.BrandDetailResponseModel;
import com.dormedor.corporate.helpers.corporate.models.BusinessModel;
import com.dormedor.corporate.helpers.corporate.models.BusinessResponseModel;
import com.dormedor.corporate.helpers.corporate.models.ColorSetModel;
import com.dormedor.corporate.helpers.corporate.models.LoginModel;
import com.dormedor.corporate.helpers.corporate.models.LoginResponseModel;
import com.dormedor.corporate.view.fragment.corporate.AccountBottomSheet;
import com.dormedor.corporate.view.fragment.corporate.BusinessBottomSheet;

import image.ImageLoader;

import base.BaseActivity;

import ge.ApiClient;
import ge.ApiResult;
import ge.ErrorPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import common.Resource;

import com.bumptech.glide.load.engine.GlideException;

import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

import retrofit2.Response;

public class LoginView extends BaseActivity {

    /**
     * binding, prefs and viewModel are package-visible because TokenFetchListener reads them
     * directly.
     */
    ActivityLoginBinding binding;
    AppPreferences prefs;
    RemoteViewModel viewModel;
    /**
     * Built in setupListeners and handed to verifyPhoneNumber; it exists before any code is
     * requested because setupListeners runs in onCreate.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    private FirebaseAuth auth;
    private CorporateDbHelper database;
    /**
     * True once the user-exists check succeeds; drives updateUiForStage, the back button and which
     * check validateInputs runs.
     */
    private boolean otpStage;
    /**
     * Captured from the form on the phone-stage submit and reused by every later step; phoneNumber
     * is the national part without the dial code, and countryCode keeps its plus sign.
     */
    private String phoneNumber;
    private String countryCode;
    private String countryIso;
    /**
     * Set only by onCodeSent and read by startPhoneVerification to build the credential; it stays
     * null until a code has been sent.
     */
    private String verificationId;

    @Override
    public void onBackPressed() {
        // In the OTP stage, back returns to phone entry instead of closing the screen.
        if (otpStage) {
            otpStage = false;
            updateUiForStage();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        CommonUtils.lockPortrait(this);
        prefs = AppPreferences.getInstance(this);
        initDatabase();
        // A logged-in user skips the form: the selected account is restored by matching the saved
        // ID against stored accounts, then MainView starts and this screen finishes. Both outer
        // branches do this for a logged-in user, so the login UI is only built when isUserLoggedIn
        // is false.
        if (prefs.isDeviceRegistered() && prefs.isUserLoggedIn()) {
            if (prefs.isUserLoggedIn()) {
                List<AccountModel> list = database.getAccounts();
                // If no stored account matches the saved ID, no selected account is set; if
                // several match, the last one wins.
                for (AccountModel model : list) {
                    if (prefs.getSelectedAccountId() == model.getAccountID()) {
                        BaseApplication.getInstance().setSelectedAccount(model);
                    }
                }
                startActivity(new Intent(LoginView.this, MainView.class));
                finish();
            }
        } else {
            if (prefs.isUserLoggedIn()) {
                List<AccountModel> list = database.getAccounts();
                for (AccountModel model : list) {
                    if (prefs.getSelectedAccountId() == model.getAccountID()) {
                        BaseApplication.getInstance().setSelectedAccount(model);
                    }
                }
                startActivity(new Intent(LoginView.this, MainView.class));
                finish();
            } else {
                // Content, view setup, observers and listeners exist only on this path; the other
                // paths finish before anything is shown.
                setContentView(binding.getRootView());
                if (!prefs.getAppLogo().equals("")) {
                    // A stored logo is loaded through ImageLoader; a failed load falls back to the
                    // bundled icon, and returning false from both callbacks leaves Glide to update
                    // the target as usual.
                    new ImageLoader(LoginView.this).load(prefs.getAppLogo(), binding.loginImage, new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            binding.loginImage.setImageResource(R.drawable.app_icon);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    });
                } else {
                    binding.loginImage.setImageResource(R.drawable.app_icon);
                }
                // Order matters: initViewModel must run before observeViewModel, and
                // setupListeners creates the verification callbacks that the later OTP send uses.
                initViews();
                initViewModel();
                observeViewModel();
                setupListeners();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cleanup();
    }

    private void initDatabase() {
        // Created lazily so repeated calls reuse one helper.
        if (database == null) database = new CorporateDbHelper(this);
        ensureDatabaseOpen();
    }

    private void initViews() {
        auth = BaseApplication.getInstance().getFirebaseAuth();
        // Binding the picker to the phone field lets isValidFullNumber and the selected country
        // refer to what the user typed.
        binding.loginPhoneCcp.registerCarrierNumberEditText(binding.loginPhone);
        String androidId = Settings.Secure.getString(LoginView.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The Android ID becomes the device ID sent with fetchApkId and login.
        prefs.setDeviceId(androidId);
        // The button is only dimmed, not disabled; onContinueClicked enforces the terms checkbox
        // itself.
        binding.loginButton.setAlpha(0.5f);
        binding.loginCheckbox.setChecked(false);
        binding.loginCheckboxText.setText(buildTermsLink(binding.loginCheckboxText));
        binding.loginCheckbox.setVisibility(View.VISIBLE);
        binding.loginCheckboxText.setVisibility(View.VISIBLE);
        // Requested early so a token is usually stored before handleApkIdResponse checks for one.
        fetchFcmToken();
    }

    /**
     * Shown while a request is pending; handlers hide it when their result arrives, and the paths
     * that chain straight into another request turn it back on.
     */
    public void setLoading(boolean status) {
        if (status) binding.loginProgress.setVisibility(View.VISIBLE);
        else binding.loginProgress.setVisibility(View.GONE);
    }

    private void cleanup() {

    }

    private void ensureDatabaseOpen() {
        // An open failure is printed and not rethrown, so onCreate carries on.
        if (!database.isDatabaseOpen()) {
            try {
                database.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(LoginView.this).get(RemoteViewModel.class);
    }

    private void observeViewModel() {
        // Each LiveData stream feeds one handler; every handler ignores resources whose data is
        // null, and observing with this activity stops delivery once it is destroyed.
        viewModel.getUserExistsData().observe(LoginView.this, resource -> handleOtpSendResponse(resource));
        viewModel.getApkIdData().observe(LoginView.this, resource -> handleApkIdResponse(resource));
        viewModel.getLoginData().observe(LoginView.this, resource -> handleLoginResponse(resource));
        viewModel.getBusinessesData().observe(LoginView.this, resource -> handleBusinessResponse(resource));
    }

    private void setupListeners() {
        binding.loginOtp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reaching six characters submits at once without validateOtp; the OTP stage hides
                // the button, so this watcher is the normal way to submit a code.
                if (s.length() == 6) {
                    startPhoneVerification();
                    KeyboardUtils.hideKeyboard(LoginView.this, binding.loginOtp);
                }
            }

        });
        binding.loginCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> onTermsToggled(buttonView, isChecked));
        binding.loginButton.setOnClickListener(v -> onContinueClicked(v));
        // Firebase reports the result of verifyPhoneNumber through these three callbacks.
        verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                // Automatic verification: the Firebase session is signed out at once and the flow
                // goes straight to the apk-id step, like completeLogin.
                auth.signOut();
                Log.d(LoginView.class.getName(), "onVerificationCompleted:" + credential);
                showToast("User already verified");
                prefs.setUserPhone(phoneNumber);
                prefs.setUserCountryCode(countryCode);
                prefs.setUserCountryShortName(countryIso);
                setLoading(true);
                viewModel.fetchApkId(binding.container, "corporate", prefs.getDeviceId());
            }

            @Override
            public void onVerificationFailed(com.google.firebase.FirebaseException e) {
                Log.w(LoginView.class.getName(), "onVerificationFailed", e);
                // Only these two failure types produce a toast; others are just logged, and
                // handleOtpSendResponse has already hidden the loading bar.
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    Log.w(LoginView.class.getName(), "INVALID NUMBER", e);
                    showToast("Invalid Number");
                } else if (e instanceof com.google.firebase.FirebaseTooManyRequestsException) {
                    Log.w(LoginView.class.getName(), "SMS QUOTA EXCEED", e);
                    showToast("Limit Exceeded");
                }

            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                Log.d(LoginView.class.getName(), "onCodeSent:" + verificationId);
                showToast("OTP Sent");
                // Only the verification ID is kept; the resend token is dropped.
                LoginView.this.verificationId = verificationId;
            }
        };
        binding.loginRegisterText.setOnClickListener(v -> onPolicyClicked(v));
    }

    // Numbers that skip the SMS code check while test mode is on
    public boolean isTestNumber(String phone) {
        // Only the national number is compared, so the selected country does not matter; outside
        // test mode this always returns false.
        if (BaseApplication.testMode) {
            Map<String, String> phoneNumbers = new HashMap<>();
            phoneNumbers.put("90000001", "90000001");
            phoneNumbers.put("90000002", "90000002");
            phoneNumbers.put("90000003", "90000003");
            if (phoneNumbers.containsKey(phone)) {
                return true;
            }
        }
        return false;
    }

    private void showAccountSheet() {
        // Lists the accounts just written by handleLoginResponse; the pick goes to
        // onAccountSelected.
        AccountBottomSheet bottomSheet = AccountBottomSheet.newInstance(database.getAccounts(), (key, params) -> onAccountSelected(key, params));
        bottomSheet.show(getSupportFragmentManager(), "AccountBottomSheet");
    }

    private void showBusinessSheet() {
        // Lists the businesses just written by handleBusinessResponse; the pick goes to
        // onBusinessSelected.
        BusinessBottomSheet bottomSheet = BusinessBottomSheet.newInstance(database.getBusinesses(), (key, params) -> onBusinessSelected(key, params));
        bottomSheet.show(getSupportFragmentManager(), "BusinessBottomSheet");
    }

    private void fetchBrandColors() {
        // Requests brand details for the selected account and app ID, both saved to prefs by the
        // selection steps.
        ApiClient.getInstance().getApi().getUserAppDetails(prefs.getSelectedAccountId(), prefs.getAppId()).enqueue(new retrofit2.Callback<BrandDetailResponseModel>() {
            @Override
            public void onResponse(retrofit2.Call<BrandDetailResponseModel> call, Response<BrandDetailResponseModel> response) {
                // Colors are upserted by ID: existing rows are updated, new ones inserted, and
                // stored colors absent from the response are left in place.
                if (response.code() == 200 && response.body() != null) {
                    for (ColorSetModel model : response.body().getBrandDataModel().getColorDetailList()) {
                        if (database.hasColor(model.getColorID())) {
                            database.updateColor(model);
                        } else {
                            database.insertColor(model);
                        }
                    }
                }
                // MainView starts whether or not colors arrived, for any status code and on
                // network failure alike.
                startActivity(new Intent(LoginView.this, MainView.class));
                finish();
            }


            @Override
            public void onFailure(retrofit2.Call<BrandDetailResponseModel> call, Throwable t) {
                t.printStackTrace();
                startActivity(new Intent(LoginView.this, MainView.class));
                finish();
            }
        });
    }

    private void handleApkIdResponse(Resource resource) {
        Object data = resource.getData();
        if (data != null) {
            ApiResult result = (ApiResult) data;
            // Loading is hidden only on failure; on success the bar stays visible through the
            // login call.
            if (result.isFailed()) {
                setLoading(false);
                ErrorPresenter.showStatusError(LoginView.this, binding.container, result.getDetail(), result.getCode());
            } else {
                ApkIdResponseModel base = (ApkIdResponseModel) result.getPayload();
                // These values are saved before login, which reads the apk ID back from prefs.
                prefs.setAppType(base.getApkIdModel().getAppType());
                prefs.setAppCode(base.getApkIdModel().getAppCode());
                prefs.setApkId(base.getApkIdModel().getApkID());
                // With no stored FCM token, login waits for a fresh one: success saves it and logs
                // in through onFcmTokenReceived, failure logs in with a placeholder through
                // TokenFetchListener. fetchFcmToken runs alongside and may also store the token.
                if (prefs.getFcmToken().length() == 0) {
                    showToast("Fetching FCM Token");
                    fetchFcmToken();
                    FirebaseMessaging.getInstance().getToken().addOnSuccessListener(LoginView.this, token -> onFcmTokenReceived(token))
                            .addOnFailureListener(new TokenFetchListener(LoginView.this));
                } else {
                    // Reuses the stored token; the account ID is whatever prefs currently hold as
                    // selected.
                    viewModel.login(binding.container, prefs.getUserCountryShortName(),
                            prefs.getUserPhone(), prefs.getDeviceId(), prefs.getApkId(),
                            prefs.getFcmToken(), "1", prefs.getSelectedAccountId());
                }
            }
        }
    }

    private void handleBusinessResponse(Resource resource) {
        Object data = resource.getData();

        if (data != null) {
            ApiResult result = (ApiResult) data;
            // Loading is hidden before branching, so the single-business path waits on
            // fetchBrandColors without the bar.
            setLoading(false);
            if (result.isFailed()) {
                ErrorPresenter.showStatusError(LoginView.this, binding.container, result.getDetail(), result.getCode());
            } else {
                BusinessResponseModel base = (BusinessResponseModel) result.getPayload();
                // The business table is replaced by the returned list, so the picker and later
                // lookups see only the latest response.
                if (database.countBusinesses() > 0) {
                    database.clearBusinesses();
                }
                for (BusinessModel businessModel : base.getBusinessList()) {
                    database.insertBusiness(businessModel);
                }
                if (base.getBusinessList().size() > 0) {
                    // Exactly one business is selected automatically; several open the picker;
                    // none shows the server's success message and stops the flow.
                    if (base.getBusinessList().size() == 1) {
                        BusinessModel businessModel = base.getBusinessList().get(0);
                        prefs.setSelectedBusinessId(businessModel.getBusinessID());
                        prefs.setSelectedBusinessName(businessModel.getBusinessName());
                        prefs.setAppId(businessModel.getAppID());
                        // The logged-in flag is set before brand colors are requested, so a
                        // relaunch skips the form even if that request never completes.
                        prefs.setUserLoggedIn(true);
                        fetchBrandColors();
                    } else {
                        showBusinessSheet();
                    }
                } else {
                    showToast(base.getSuccessMessage());
                }
            }
        }
    }

    private void handleLoginResponse(Resource resource) {
        Object data = resource.getData();
        if (data != null) {
            ApiResult result = (ApiResult) data;
            setLoading(false);
            if (result.isFailed()) {
                ErrorPresenter.showStatusError(LoginView.this, binding.container, result.getDetail(), result.getCode());
            } else {
                LoginResponseModel base = (LoginResponseModel) result.getPayload();
                LoginModel loginModel = base.getLoginModel();
                // User ID and auth token are saved before any account handling.
                prefs.setInt("user_id", loginModel.getUserID());
                prefs.setAuthToken(loginModel.getAuthToken());
                // Stored accounts are replaced by this response; onCreate matches the selected
                // account against this table on later launches.
                if (database.countAccounts() > 0) {
                    database.clearAccounts();
                }
                for (AccountModel accountModel : loginModel.getAccountList()) {
                    database.insertAccount(accountModel);
                }
                if (loginModel.getAccountList().size() > 0) {
                    // One account is selected automatically and its businesses requested with
                    // loading shown again; several go to the picker; none shows a toast and the
                    // flow stops.
                    if (loginModel.getAccountList().size() == 1) {
                        AccountModel accountModel = loginModel.getAccountList().get(0);
                        setLoading(true);
                        prefs.setSelectedAccountId(accountModel.getAccountID());
                        prefs.setSelectedAccountName(accountModel.getAccountName());
                        BaseApplication.getInstance().setSelectedAccount(accountModel);
                        viewModel.fetchBusinesses(binding.container, accountModel.getAccountID(), accountModel.getUserID(), prefs.getApkId(), prefs.getAppId());
                    } else {
                        showAccountSheet();
                    }
                } else {
                    showToast("No Account Available");
                }
            }
        }
    }

    private void handleOtpSendResponse(Resource resource) {
        Object data = resource.getData();
        if (data != null) {
            ApiResult result = (ApiResult) data;
            setLoading(false);
            if (result.isFailed()) {
                // A 500 shows the server error; every other failure code is treated as the user
                // not existing.
                if (result.getCode() == 500) {
                    ErrorPresenter.showStatusError(LoginView.this, binding.container, result.getDetail(), result.getCode());
                } else {
                    showToast(getString(R.string.user_not_exist));
                }
            } else {
                // Set before either branch, so back navigation and validateInputs follow the OTP
                // stage from here on.
                otpStage = true;
                // This number signs in without an SMS code while test mode is on
                if (BaseApplication.testMode && ("+35790000000").equals(countryCode + phoneNumber)) {
                    prefs.setUserPhone(phoneNumber);
                    prefs.setUserCountryCode(countryCode);
                    prefs.setUserCountryShortName(countryIso);
                    setLoading(true);
                    viewModel.fetchApkId(binding.container, "corporate", prefs.getDeviceId());
                } else {
                    // Firebase sends the code with a 60-second timeout and reports through
                    // verificationCallbacks.
                    PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(auth).setPhoneNumber(countryCode + phoneNumber).setTimeout(60L, TimeUnit.SECONDS)
                            .setActivity(LoginView.this).setCallbacks(verificationCallbacks).build());
                }
                // The OTP layout is shown on both branches, including the test-number path.
                updateUiForStage();
            }
        }
    }

    /**
     * The parameter is the TextView that will show the text; it shadows the binding field.
     */
    private SpannableString buildTermsLink(TextView binding) {
        String termsText = getResources().getString(R.string.login_checkbox);
        SpannableString spannableString = new SpannableString(termsText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showPrivacyPopup();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(ContextCompat.getColor(LoginView.this, R.color.appBlue2));
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            }
        };
        // The clickable part runs from index 15 to the end of the string resource, so that
        // resource must be at least 15 characters long or setSpan throws.
        spannableString.setSpan(clickableSpan, 15, termsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the span would draw but not receive clicks; the transparent
        // highlight keeps a tapped span from being tinted.
        binding.setMovementMethod(LinkMovementMethod.getInstance());
        binding.setHighlightColor(Color.TRANSPARENT);
        return spannableString;
    }

    private void onTermsToggled(CompoundButton buttonView, boolean isChecked) {
        // Only the alpha changes; onContinueClicked reads the checkbox state itself.
        if (isChecked) {
            binding.loginButton.setAlpha(1f);
        } else {
            binding.loginButton.setAlpha(0.5f);
        }
    }

    private void onContinueClicked(View view) {
        // The OTP branch validates the code before verifying, unlike the text watcher, which
        // submits without that check.
        if (otpStage) {
            if (validateInputs()) {
                startPhoneVerification();
            }
        } else {
            if (binding.loginCheckbox.isChecked()) {
                if (validateInputs()) {
                    // Phone, dial code and ISO code are captured before the request because the
                    // response handler and every later step read these fields, not the form.
                    phoneNumber = binding.loginPhone.getText().toString();
                    countryCode = binding.loginPhoneCcp.getSelectedCountryCodeWithPlus();
                    countryIso = binding.loginPhoneCcp.getSelectedCountryNameCode();
                    setLoading(true);
                    // The app ID for the existence check is fixed here rather than read from
                    // prefs.
                    int app_id = Integer.parseInt("68");
                    viewModel.checkUserExists(binding.container, countryIso, phoneNumber, app_id);
                }
            } else {
                showToast("Please agree with the Terms and Conditions before continuing");
            }
        }
    }

    private static void onPolicyClicked(View view) {
    }

    private static void loadPrivacyPolicy(View binding, PopupWindow window) {
        WebView paymentWeb = binding.findViewById(R.id.payment_web);
        ProgressBar paymentProgress = binding.findViewById(R.id.payment_progress);

        // JavaScript and automatic image loading are enabled for the page; the client keeps the
        // popup's progress bar visible until onPageFinished.
        paymentWeb.getSettings().setJavaScriptEnabled(true);
        paymentWeb.setWebViewClient(new ProgressWebViewClient(paymentProgress));
        paymentWeb.getSettings().setLoadsImagesAutomatically(true);
        paymentWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        paymentWeb.loadUrl("http://www.privacy-host.example/privacy-policy/");
    }

    private void showPrivacyPopup() {
        // Opens the popup_webview layout over the container; the callback receives the popup's
        // view and window and loads the page into it.
        KeyboardUtils.showPopupWindow(LoginView.this, binding.container, R.layout.popup_webview, R.id.payment_view_group,
                (binding, window) -> loadPrivacyPolicy(binding, window), 2, true);
    }

    private void onAccountSelected(String key, Object params) {
        // Mirrors the single-account path in handleLoginResponse; params is cast to AccountModel,
        // so the sheet must pass that type.
        AccountModel accountModel = (AccountModel) params;
        setLoading(true);
        prefs.setSelectedAccountId(accountModel.getAccountID());
        prefs.setSelectedAccountName(accountModel.getAccountName());
        BaseApplication.getInstance().setSelectedAccount(accountModel);
        viewModel.fetchBusinesses(binding.container, accountModel.getAccountID(), accountModel.getUserID(), prefs.getApkId(), prefs.getAppId());
    }

    private void onBusinessSelected(String key, Object params) {
        // Mirrors the single-business path in handleBusinessResponse, including setting the
        // logged-in flag before brand colors load.
        BusinessModel businessModel = (BusinessModel) params;
        prefs.setSelectedBusinessId(businessModel.getBusinessID());
        prefs.setSelectedBusinessName(businessModel.getBusinessName());
        prefs.setAppId(businessModel.getAppID());
        prefs.setUserLoggedIn(true);
        fetchBrandColors();
    }


    private void updateUiForStage() {
        // The OTP stage hides every phone-entry control and the button, leaving only the OTP
        // field, and formats the subtitle with the captured phone number.
        if (otpStage) {
            binding.loginTitle.setText(getString(R.string.login_title2));
            binding.loginSubTitle.setText(String.format(getString(R.string.login_sub_title2), phoneNumber));
            binding.loginPhoneTitle.setVisibility(View.INVISIBLE);
            binding.loginPhoneCcp.setVisibility(View.GONE);
            binding.loginPhone.setVisibility(View.GONE);
            binding.loginOtp.setVisibility(View.VISIBLE);
            binding.loginCheckbox.setVisibility(View.GONE);
            binding.loginCheckboxText.setVisibility(View.GONE);
            binding.loginButton.setText(getString(R.string.login_button2));
            binding.loginButton.setVisibility(View.GONE);
            binding.loginRegisterText.setVisibility(View.GONE);
        } else {
            binding.loginTitle.setText(getString(R.string.login_title));
            binding.loginSubTitle.setText(getString(R.string.login_sub_title));
            binding.loginPhoneTitle.setVisibility(View.VISIBLE);
            binding.loginPhoneCcp.setVisibility(View.VISIBLE);
            binding.loginPhone.setVisibility(View.VISIBLE);
            binding.loginOtp.setVisibility(View.GONE);
            // Going back rebuilds the terms link and restores the button's alpha from the
            // checkbox, which keeps its earlier state.
            binding.loginCheckboxText.setText(buildTermsLink(binding.loginCheckboxText));
            binding.loginCheckbox.setVisibility(View.VISIBLE);
            binding.loginCheckboxText.setVisibility(View.VISIBLE);
            if (binding.loginCheckbox.isChecked()) {
                binding.loginButton.setAlpha(1f);
            } else {
                binding.loginButton.setAlpha(0.5f);
            }
            binding.loginButton.setText(getString(R.string.login_button));
            binding.loginButton.setVisibility(View.VISIBLE);
            binding.loginRegisterText.setVisibility(View.GONE);
        }
    }

    private boolean validateOtp(String otp) {
        boolean allFieldsChecked = false;
        // Example: "12345" passes the blank check, then fails the length check and shows the
        // six-digit toast; an empty string fails both checks, so both toasts are requested.
        if (TextUtils.isEmpty(otp)) {
            showToast("OTP cannot be blank");
        } else allFieldsChecked = true;
        if (otp.length() != 6) {
            allFieldsChecked = false;
            showToast("OTP should be 6 digit");
        }
        return allFieldsChecked;
    }

    private boolean validateInputs() {
        boolean allFieldsChecked = false;

        if (otpStage) allFieldsChecked = validateOtp(binding.loginOtp.getText().toString());
        else if (binding.loginPhone.getText().toString().equals("")) {
            showToast(getString(R.string.phone_validation_alert_1));
            binding.loginPhone.startAnimation(ErrorAnimations.shakeAnimation(this));
            binding.loginPhone.requestFocus();
        } else if (!binding.loginPhoneCcp.isValidFullNumber()) {
            showToast(getString(R.string.phone_validation_alert_2));
            binding.loginPhone.startAnimation(ErrorAnimations.shakeAnimation(this));
            binding.loginPhone.requestFocus();
        } else allFieldsChecked = true;
        return allFieldsChecked;
    }

    private void startPhoneVerification() {
        try {
            // Test numbers skip the credential entirely and go straight to completeLogin.
            if (isTestNumber(phoneNumber)) {
                completeLogin();
            } else {
                // The credential pairs the stored verificationId with the typed code; any
                // exception while building it or starting sign-in ends in the generic verify
                // toast.
                PhoneAuthCredential credential = PhoneAuthProvider.getCredential
                        (verificationId, binding.loginOtp.getText().toString());
                auth.signInWithCredential(credential).addOnCompleteListener(LoginView.this, task -> onVerifyResult(task));
            }
        } catch (Exception e) {
            showToast(getString(R.string.phone_verify_alert));
        }
    }

    private void onVerifyResult(Task task) {
        // Success moves on to the backend steps; an invalid-credential failure gets its own toast
        // and any other failure a generic one.
        if (task.isSuccessful()) {
            completeLogin();
        } else {
            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                showToast("Verification Failed, Invalid credentials");
            } else showToast("Something went wrong!");
        }
    }

    /**
     * Persists the captured phone parts because handleApkIdResponse and onFcmTokenReceived read
     * them from prefs for the login call.
     */
    public void completeLogin() {
        prefs.setUserPhone(phoneNumber);
        prefs.setUserCountryCode(countryCode);
        prefs.setUserCountryShortName(countryIso);
        setLoading(true);
        viewModel.fetchApkId(binding.container, "corporate", prefs.getDeviceId());
    }

    private void fetchFcmToken() {
        try {
            // Prefers the application's messaging instance and falls back to the default one; both
            // results are saved the same way, and failures are only logged.
            FirebaseMessaging messaging = BaseApplication.getInstance().getFirebaseMessaging();
            if (messaging != null) {
                messaging.getToken().addOnCompleteListener(task -> onInstanceIdResult(task));
            } else {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> onInstanceIdFallbackResult(task));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The token is stored first because login reads it back from prefs.
     */
    private void onFcmTokenReceived(String token) {
        prefs.setFcmToken(token);
        showToast("TOKEN FETCHED");
        viewModel.login(binding.container, prefs.getUserCountryShortName(),
                prefs.getUserPhone(), prefs.getDeviceId(), prefs.getApkId(),
                prefs.getFcmToken(), "1", prefs.getSelectedAccountId());
    }

    private void onInstanceIdFallbackResult(Task task) {
        if (!task.isSuccessful()) {
            Log.w(SplashView.class.getName(), "getInstanceId failed", task.getException());
            return;
        }
        // The raw Task result is cast to the token string, which replaces any stored value.
        String newToken = (String) task.getResult();
        prefs.setFcmToken(newToken);
    }

    private void onInstanceIdResult(Task task) {
        if (!task.isSuccessful()) {
            Log.w(SplashView.class.getName(), "getInstanceId failed", task.getException());
            return;
        }
        String newToken = (String) task.getResult();
        prefs.setFcmToken(newToken);
    }

    public void showToast(String msg) {
        KeyboardUtils.showToast(this, msg, Toast.LENGTH_SHORT);
    }

    public static class ProgressWebViewClient extends WebViewClient {
        /**
         * Static, so it holds no reference to the activity.
         */
        private ProgressBar progressBar;

        ProgressWebViewClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
            // The bar appears as soon as the client is created, before loading starts.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hidden each time a page finishes.
            progressBar.setVisibility(View.GONE);
        }
    }

}
