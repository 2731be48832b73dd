package pos;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;


import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.database.PosDatabase;
import app.prefs.AppPreferences;
import backend.BackendServer;

/**
 * The POS master data written the way PosDatabase stores it, the backend stand-in, and the POS
 * host (MainView, LoginView and SplashView are out of the build for now: see PosHost).
 */
public abstract class PosTestSupport {
    static final String ESPRESSO = "5200000000011";
    static final String LATTE = "5200000000028";
    static final String CRISPS = "5200000000035";

    protected BackendServer server;
    protected Context context;
    protected PosDatabase db;
    protected AppPreferences pos;
    protected ActivityController<PosHost> controller;
    protected PosHost host;

    @Before
    public void startBackendSessionAndPos() throws Exception {
        server = BackendServer.start();
        System.setProperty("api.host", server.url());
        context = ApplicationProvider.getApplicationContext();
        pos = AppPreferences.getInstance(context);
        // AppPreferences is a process-wide singleton: every test starts from the same settings
        pos.setCartItemGroupEnable(true);
        pos.setRestaurantModeEnable(false);
        pos.setTablet(false);
        pos.setPaymentTerminalEnable(false);
        pos.setPaymentTerminalIp("");
        pos.setSelectedTableId(0);
        db = new PosDatabase(context);
        // Drinks > Coffee (espresso, latte with a milk add-on), Snacks (crisps); store 2332
        db.insertCategory(10, "Drinks", "", false, 0, "DR", "", false);
        db.insertCategory(11, "Coffee", "", false, 10, "CO", "", false);
        db.insertCategory(20, "Snacks", "", false, 0, "SN", "", false);
        int lavazza = (int) db.insertBrand("Lavazza");
        int lays = (int) db.insertBrand("Lays");
        db.insertProduct(1, 101, ESPRESSO, 1, "Espresso", "Espresso", 1, "", 11, false, "ESP", "", false, false, lavazza);
        db.insertProduct(2, 102, LATTE, 1, "Latte", "Latte", 1, "", 11, false, "LAT", "", false, false, lavazza);
        db.insertProduct(3, 201, CRISPS, 1, "Crisps", "Crisps", 1, "", 20, false, "CRI", "", false, false, lays);
        db.insertProductPrice(101, 1, 2.50, false, "ESP", "");
        db.insertProductPrice(102, 1, 3.00, false, "LAT", "");
        db.insertProductPrice(201, 1, 1.20, false, "CRI", "");
        db.insertAddonCategory(1, "Milk", 2332, 0, 1, false);
        db.insertAddon(7, 11, 2332, 1, true, 0.50, false, "Oat milk");
        db.insertStore(2332, "ATH", "Athens", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 1, 0, 1, "");
        db.insertCustomer("99123456", "", "", "L-1", "Maria", "Georgiou", 1, false, "", "", 0, "", "", "",
                "1010", "CY", 10, false, "", "", 0, "", "", true);

        controller = Robolectric.buildActivity(PosHost.class).setup();
        host = controller.get();
        idle();
    }

    @After
    public void stopAll() {
        if (controller != null) controller.pause().stop().destroy();
        // The shared handle of PosDatabase belongs to this test's files
        db.close();
        System.clearProperty("api.host");
        server.stop();
    }

    /** Shows a POS screen the way MainView does (replacing the current one, on the back stack). */
    protected Fragment open(Fragment fragment) {
        host.show(fragment);
        return current();
    }

    protected Fragment current() {
        idle();
        return host.current();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (AsyncTasks and answers arrive off it). */
    protected static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            idle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    protected static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    protected View popup() {
        PopupWindow window = shadowOf((android.app.Application) context).getLatestPopupWindow();
        assertNotNull("no popup shown", window);
        return window.getContentView();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected int cartLines(String mode) {
        return db.getCartItems(mode).size();
    }
}
