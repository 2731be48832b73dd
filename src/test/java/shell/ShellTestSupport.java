/*
 * Gives every shell and sync test the same starting point: a fresh BackendServer whose URL the app
 * reads from the api.host system property, emptied preferences, a database holding one account and
 * one business, and a session token that this server issued. startShellFromLogin then lets
 * LoginView start MainView and builds the shell from that intent, with the corporate sync's binder
 * registered. Server answers come on other threads, so await and awaitQuiet poll by idling the
 * main looper and sleeping 20 ms per round. Teardown waits for quiet both before and after
 * destroying the activity, so that no answer lands in the next test.
 */
package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dormedor.corporate.helpers.corporate.models.AccountModel;
import com.dormedor.corporate.helpers.corporate.models.BusinessModel;
import com.dormedor.corporate.helpers.corporate.syncservice.SyncServiceCorporate;
import com.dormedor.corporate.view.activity.LoginView;
import com.dormedor.corporate.view.activity.MainView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.corporate.storage.CorporateDbHelper;
import app.prefs2.AppPreferences;
import backend.BackendServer;

/**
 * A logged-in session stored the way LoginView stores it (user 5 of account 68, business 1, a
 * session token of the backend stand-in), and MainView started the way LoginView starts it.
 */
public abstract class ShellTestSupport {

    protected BackendServer server;
    protected Context context;
    protected AppPreferences prefs;
    protected CorporateDbHelper database;
    /**
     * Set only by startShell; it stays null when a test never starts the shell, which teardown
     * checks.
     */
    protected ActivityController<MainView> controller;

    @Before
    public void startBackendAndLogIn() throws Exception {
        server = BackendServer.start();
        // Set before the shell starts, since the app's calls take their host from this property.
        System.setProperty("api.host", server.url());
        context = ApplicationProvider.getApplicationContext();
        prefs = AppPreferences.getInstance(context);
        // the preferences object is a process-wide singleton: start every test from empty ones
        prefs.clear();
        // FileProvider keeps each authority's folders in a static cache; every test has its own files folder
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it can only be reached and cleared through
        // reflection.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // Tests read and write this helper directly to seed data and to check what the app stored.
        database = new CorporateDbHelper(context);
        database.open();

        // Account 68 for user 5 uses the same IDs that the preferences below select, so the
        // session and the stored rows agree.
        AccountModel account = new AccountModel(68, 5, "Dormedor Hellas", "", "", "", "", "", "", "", 0, "", true, 1, false);
        database.insertAccount(account);
        BusinessModel business = new BusinessModel(1, "Dormedor Athens", "GR", "", "", "", "", "", "");
        // The app ID "1" matches setAppId("1") below.
        business.setAppID("1");
        database.insertBusiness(business);

        prefs.setInt("user_id", 5);
        // The token is issued by this test's server for user 5 and device-1, so the shell's calls
        // are accepted.
        prefs.setAuthToken(server.store().issueToken(5, "device-1"));
        prefs.setApkId("CR-cr_1_68");
        prefs.setSelectedAccountId(68);
        prefs.setSelectedAccountName("Dormedor Hellas");
        prefs.setSelectedBusinessId(1);
        prefs.setSelectedBusinessName("Dormedor Athens");
        prefs.setAppId("1");
        // The logged-in flag is set last; startShellFromLogin relies on LoginView seeing it and
        // starting MainView.
        prefs.setUserLoggedIn(true);
    }

    @After
    public void stopBackend() throws InterruptedException {
        // The syncs this test started end here: their answers must not land in the next test
        awaitQuiet(server);
        // Destroying the activity runs the shell's own teardown, and the second awaitQuiet lets
        // any calls that teardown starts finish.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        awaitQuiet(server);
        // Cleared so that no later code reads the host of a server that has been stopped.
        System.clearProperty("api.host");
        server.stop();
    }

    /** Runs the main looper until no sync runs and the stand-in has had no request for 300 ms. */
    public static void awaitQuiet(BackendServer server) throws InterruptedException {
        Context c = ApplicationProvider.getApplicationContext();
        // Starts at -2 so that the first round never counts as quiet, because each count is
        // compared with the previous round.
        long seen = -2;
        // Fifteen quiet rounds of 20 ms make the 300 ms; after 1500 rounds the method returns
        // without failing.
        for (int quiet = 0, i = 0; quiet < 15 && i < 1500; i++) {
            idle();
            long now = server.answered();
            // Each sync keeps its running flag in a different preference store; any one of them
            // being true resets the quiet count.
            boolean syncing = AppPreferences.getInstance(c).getBoolean("sync_status") || app.lorderel.LordeRel.getInstance(c).getBoolean("hrm_sync_status")
                    || preferences.PrefsManager.getInstance(c).getBoolean("wms_sync_status") || data.prefs.PrefsStore.getInstance(c).getBoolean("e_learning_sync_status");
            // A change resets the count: for example, a request answered at quiet round 10 sends
            // it back to 0, and fifteen more unchanged rounds are needed.
            quiet = now >= 0 && now == seen && !syncing ? quiet + 1 : 0;
            seen = now;
            Thread.sleep(20);
        }
    }

    /** LoginView finds the stored session and starts MainView; that intent starts the shell. */
    protected MainView startShellFromLogin() {
        // setup runs create, start and resume; with the stored session LoginView starts MainView
        // during that, so the intent is already queued.
        LoginView login = Robolectric.buildActivity(LoginView.class).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull("LoginView started nothing", next);
        assertEquals(MainView.class.getName(), next.getComponent().getClassName());
        return startShell(next);
    }

    protected MainView startShell(Intent intent) {
        // MainView binds the corporate sync; Robolectric hands out the binder registered here
        SyncServiceCorporate sync = Robolectric.setupService(SyncServiceCorporate.class);
        Intent bind = new Intent(context, SyncServiceCorporate.class);
        shadowOf((Application) context).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(context, SyncServiceCorporate.class), sync.onBind(bind));
        // The shell is built from LoginView's own intent so that any extras it carries reach
        // MainView; setup runs through resume, and idle then runs the work it posted.
        controller = Robolectric.buildActivity(MainView.class, intent).setup();
        idle();
        return controller.get();
    }

    protected static void idle() {
        // Runs the main-looper tasks that are due now; it does not move the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers of the stand-in arrive off it). */
    protected static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Up to 1500 rounds of 20 ms sleep each before the wait counts as timed out.
        for (int i = 0; i < 1500; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    protected Fragment current(MainView shell) {
        // Idles first so that fragment transactions already committed are applied before the
        // current fragment is read.
        idle();
        return shell.getCurrentFragment();
    }
}
