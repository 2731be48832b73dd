/*
 * Drives the splash and phone-login activities under Robolectric against a BackendServer started
 * fresh for each test, whose URL the test passes on through the api.host system property. Each
 * test builds an activity and then alternates main-looper idling with short sleeps, because the
 * server's answers come back on other threads. Results are read from AppPreferences,
 * CorporateDbHelper, toasts, dialogs and the next activity the screen started. setUp clears the
 * shared preferences so every test starts logged out, and tearDown waits for the server to go
 * quiet before clearing the property and stopping it. The login tests share the loginView and
 * binding fields, which openLogin fills before any phone number is entered.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.view.activity.LoginView;
import com.dormedor.corporate.view.activity.MainView;
import com.dormedor.corporate.view.activity.SplashView;
import com.google.firebase.auth.SmsInbox;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.corporate.storage.CorporateDbHelper;
import app.prefs2.AppPreferences;
import app.ui.binding.ActivityLoginBinding;
import backend.BackendServer;

/**
 * The start (SplashView, job A1) and the phone login (LoginView, job A2) against the backend
 * stand-in and the Firebase Auth stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {

    /**
     * Replaced in every setUp. Tests that edit its store do so before building the activity, so
     * the activity's first requests already see the change.
     */
    private BackendServer server;
    private Context context;
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // Set before any activity is built, so every request made during the test goes to this
        // server's URL.
        System.setProperty("api.host", server.url());
        context = RuntimeEnvironment.getApplication();
        prefs = AppPreferences.getInstance(context);
        // getInstance hands back a shared instance, so clearing it keeps a previous test's login,
        // brand colour or update version from leaking into this one.
        prefs.clear();
        // a device has an ANDROID_ID; Robolectric's is empty
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @After
    public void tearDown() throws InterruptedException {
        // awaitQuiet runs first so requests still in flight finish before the property is cleared
        // and the server goes away under them.
        shell.ShellTestSupport.awaitQuiet(server);
        System.clearProperty("api.host");
        server.stop();
    }

    private static void idle() {
        // idle runs only the tasks already due; it does not move the looper clock, so delayed
        // posts need idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the stand-in answers on OkHttp's threads). */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // 400 rounds with a 20 ms sleep give each condition roughly eight seconds, plus idling
        // time, before the wait fails with the name of what it was waiting for.
        for (int i = 0; i < 400; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static String started(android.app.Activity activity) {
        // peekNextStartedActivity leaves the intent in the queue, so repeated polls keep seeing
        // the same one; null means nothing has been started yet.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /* ---------- A1: start ---------- */

    @Test
    public void splashStoresTheBrandAndOpensLogin() throws Exception {
        SplashView splash = Robolectric.buildActivity(SplashView.class).setup().get();
        CorporateDbHelper database = new CorporateDbHelper(context);
        // Both the colour code 1 and a non-empty colour-set list are awaited, so get(0) on the
        // next line never meets an empty list.
        await("brand colours", () -> prefs.getAppColorCode() == 1 && !database.getColorSets(1, false).isEmpty());
        assertEquals("#0D47A1", database.getColorSets(1, false).get(0).getColorValue());
        assertEquals("http://www.privacy-host.example/privacy-policy/", prefs.getString("app_privacy_policy"));

        await("LoginView", () -> {
            // Each round also moves the looper clock on by 500 ms, so a delayed start of LoginView
            // fires inside the loop; plain idling would never reach it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return started(splash) != null;
        });
        assertEquals(LoginView.class.getName(), started(splash));
    }

    /** Error path: brand details the server cannot give still lead on to the login screen. */
    @Test
    public void splashWithoutBrandDetailsStillOpensLogin() throws Exception {
        // The predicate accepts every record, so no corporate.apps entry is left to answer the
        // brand request with.
        server.store().remove("corporate.apps", app -> true);
        SplashView splash = Robolectric.buildActivity(SplashView.class).setup().get();
        await("LoginView", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return started(splash) != null;
        });
        assertEquals(LoginView.class.getName(), started(splash));
    }

    @Test
    public void splashWithoutConnectionSaysSoAndStays() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the connectivity check sees the device as offline before
        // the activity is even built.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashView splash = Robolectric.buildActivity(SplashView.class).setup().get();
        // Three seconds of looper time pass any delayed navigation, so the null check below shows
        // the splash stayed put rather than not yet having moved on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("No Connection!", shadowOf(dialog).getTitle().toString());
        assertNull(started(splash));
    }

    @Test
    public void newerVersionShowsTheUpdatePopupInsteadOfLogin() throws Exception {
        // The seeded version has UpdateVersionNumber 84 and type critical; the test expects the
        // popup to show its Description and 84 to be stored as app_critical_update_version.
        JsonObject version = new JsonObject();
        version.addProperty("AppType", "corporate");
        version.addProperty("Platform", "android");
        version.addProperty("UpdateVersionNumber", 84);
        version.addProperty("UpdateType", "critical");
        version.addProperty("VersionName", "2.5.0");
        version.addProperty("Description", "Security fixes");
        server.store().insert("corporate.versions", version);

        SplashView splash = Robolectric.buildActivity(SplashView.class).setup().get();
        await("update popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView description = popup.getContentView().findViewById(R.id.update_app_popup_description);
        assertEquals("Security fixes", description.getText().toString());
        assertEquals(84, prefs.getInt("app_critical_update_version"));

        // Advancing three more seconds after the popup shows that no start of LoginView was merely
        // delayed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(started(splash));
    }

    /* ---------- A2: phone login ---------- */

    private LoginView loginView;
    /**
     * Read through reflection in openLogin, so the tests can type into and click the activity's
     * own views.
     */
    private ActivityLoginBinding binding;

    /**
     * Builds LoginView with account 68 and app id 1 already stored, reads its binding, picks GR in
     * the country picker and ticks the checkbox, so enterPhone only has to type and click.
     */
    private void openLogin() throws Exception {
        // as SplashView leaves them: the app's account and app id
        prefs.setSelectedAccountId(68);
        prefs.setAppId("1");
        loginView = Robolectric.buildActivity(LoginView.class).setup().get();
        java.lang.reflect.Field field = LoginView.class.getDeclaredField("binding");
        // setAccessible lets the field be read whatever its declared access.
        field.setAccessible(true);
        binding = (ActivityLoginBinding) field.get(loginView);
        binding.loginPhoneCcp.setCountryForNameCode("GR");
        binding.loginCheckbox.setChecked(true);
    }

    private void enterPhone(String number) {
        binding.loginPhone.setText(number);
        binding.loginButton.performClick();
    }

    @Test
    public void phoneAndCodeLogInAndOpenMainView() throws Exception {
        openLogin();
        enterPhone("6900000001");
        // With GR picked, the number 6900000001 is looked up in SmsInbox as +306900000001; the
        // code is typed only once the OTP field is also visible.
        await("code sent", () -> SmsInbox.lastCode("+306900000001") != null
                && binding.loginOtp.getVisibility() == android.view.View.VISIBLE);
        // Nothing is clicked after this, so the login continues from the text change alone.
        binding.loginOtp.setText(SmsInbox.lastCode("+306900000001"));

        CorporateDbHelper database = new CorporateDbHelper(context);
        await("MainView", () -> started(loginView) != null);
        assertEquals(MainView.class.getName(), started(loginView));
        // One account, 68 as set in openLogin, and one business are expected from the server's
        // seeded data.
        assertEquals(1, database.countAccounts());
        assertEquals(68, database.getAccounts().get(0).getAccountID());
        assertEquals(1, database.countBusinesses());
        assertEquals("Dormedor Athens", prefs.getSelectedBusinessName());
        assertEquals(5, prefs.getInt("user_id"));
        // The expected apk id carries the app id 1 and account id 68 set in openLogin.
        assertEquals("CR-cr_1_68", prefs.getApkId());
        assertTrue(prefs.isUserLoggedIn());
        assertFalse(prefs.getAuthToken().isEmpty());
    }

    @Test
    public void unknownNumberIsTurnedAway() throws Exception {
        openLogin();
        enterPhone("6900000099");
        // Read from resources, so the comparison follows whatever text R.string.user_not_exist
        // holds.
        String expected = loginView.getString(R.string.user_not_exist);
        await("toast", () -> expected.equals(ShadowToast.getTextOfLatestToast()));
        // Turning the number away means no code is ever sent for it.
        assertNull(SmsInbox.lastCode("+306900000099"));
        assertNull(started(loginView));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        openLogin();
        enterPhone("6900000001");
        await("code sent", () -> binding.loginOtp.getVisibility() == android.view.View.VISIBLE);
        String code = SmsInbox.lastCode("+306900000001");
        // The wrong code is chosen to differ from the real one: 654321 when the sent code is
        // 123456, otherwise 123456.
        binding.loginOtp.setText(code.equals("123456") ? "654321" : "123456");
        await("toast", () -> "Verification Failed, Invalid credentials".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(loginView));
        assertFalse(prefs.isUserLoggedIn());
    }

    @Test
    public void emptyPhoneFieldIsNotSent() throws Exception {
        openLogin();
        enterPhone("");
        // One idle with no wait loop: the empty field is expected to be refused on the main
        // thread, with the OTP field left GONE and no request made.
        idle();
        assertEquals(loginView.getString(R.string.phone_validation_alert_1), ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.GONE, binding.loginOtp.getVisibility());
        assertNull(started(loginView));
    }
}
