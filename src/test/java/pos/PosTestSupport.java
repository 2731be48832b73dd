/*
 * Base class for POS tests. Before each test it resets the AppPreferences singleton, closes any
 * PosDatabase handle left open and writes a small master-data set straight into a fresh database.
 * After each test it restores the phone layout and closes that database. Tests reach screens
 * through openPos, which starts the shell once and reuses it. The static helpers run the
 * Robolectric main looper after each action so that queued work takes effect; tests extending
 * ShellTestSupport directly also call them.
 */
package pos;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.helpers.corporate.models.Constant;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.view.activity.MainView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.database.PosDatabase;
import app.prefs.AppPreferences;
import attendance.viewmodel.ChatViewModel;
import shell.ShellTestSupport;

/**
 * The POS master data written the way PosDatabase stores it, and the signed-in shell: each test
 * opens its screen from MainView's point-of-sale features and goes on through the screens' controls.
 */
public abstract class PosTestSupport extends ShellTestSupport {
    /**
     * Codes passed as the third argument of insertProduct, kept as constants so tests can use the
     * same values.
     */
    static final String ESPRESSO = "5200000000011";
    static final String LATTE = "5200000000028";
    static final String CRISPS = "5200000000035";

    protected PosDatabase db;
    protected AppPreferences pos;
    /**
     * Null until openPos first runs, so a test that never opens a screen never starts the shell.
     */
    protected MainView shell;

    @Before
    public void seedPos() {
        pos = AppPreferences.getInstance(context);
        // AppPreferences is a process-wide singleton: every test starts from the same settings
        pos.setCartItemGroupEnable(true);
        pos.setRestaurantModeEnable(false);
        pos.setTablet(false);
        pos.setPaymentTerminalEnable(false);
        pos.setPaymentTerminalIp("");
        pos.setSelectedTableId(0);
        // The shared handle may still be another test's (a shell test that ran the POS sync)
        new PosDatabase(context).close();
        db = new PosDatabase(context);
        // Drinks > Coffee (espresso, latte with a milk add-on), Snacks (crisps); store 2332
        db.insertCategory(10, "Drinks", "", false, 0, "DR", "", false);
        // Parent id 10 places Coffee under Drinks. Root categories use parent 0.
        db.insertCategory(11, "Coffee", "", false, 10, "CO", "", false);
        db.insertCategory(20, "Snacks", "", false, 0, "SN", "", false);
        // insertBrand returns a long row id, narrowed because insertProduct takes the brand as an
        // int.
        int lavazza = (int) db.insertBrand("Lavazza");
        int lays = (int) db.insertBrand("Lays");
        // Products 1 and 2 go in category 11 and product 3 in category 20. Their second arguments,
        // 101, 102 and 201, are the keys the prices below are attached to.
        db.insertProduct(1, 101, ESPRESSO, 1, "Espresso", "Espresso", 1, "", 11, false, "ESP", "", false, false, lavazza);
        db.insertProduct(2, 102, LATTE, 1, "Latte", "Latte", 1, "", 11, false, "LAT", "", false, false, lavazza);
        db.insertProduct(3, 201, CRISPS, 1, "Crisps", "Crisps", 1, "", 20, false, "CRI", "", false, false, lays);
        db.insertProductPrice(101, 1, 2.50, false, "ESP", "");
        db.insertProductPrice(102, 1, 3.00, false, "LAT", "");
        db.insertProductPrice(201, 1, 1.20, false, "CRI", "");
        // The add-on category and the add-on both carry 2332, the id of the store inserted below.
        db.insertAddonCategory(1, "Milk", 2332, 0, 1, false);
        db.insertAddon(7, 11, 2332, 1, true, 0.50, false, "Oat milk");
        db.insertStore(2332, "ATH", "Athens", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 1, 0, 1, "");
        db.insertCustomer("99123456", "", "", "L-1", "Maria", "Georgiou", 1, false, "", "", 0, "", "", "",
                "1010", "CY", 10, false, "", "", 0, "", "", true);
    }

    @After
    public void closePos() {
        // the shell of the next test (of any class) starts in the phone layout
        pos.setTablet(false);
        // The shared handle of PosDatabase belongs to this test's files
        db.close();
    }

    /** Opens MainView's point-of-sale feature of that name (starting MainView from LoginView first). */
    protected Fragment openPos(String feature) {
        if (shell == null) shell = startShellFromLogin();
        // Id 70 is used whatever the feature name, so the name alone selects the screen.
        shell.openFeature(new FeaturesModel(70, Constant.MODULE_POINT_OF_SALE, feature, true, 70));
        return current();
    }

    protected Fragment current() {
        return current(shell);
    }

    /** The activity view model the POS screens share with MainView. */
    protected ChatViewModel shared() {
        // ViewModelProvider on the activity returns one instance per class for the activity's
        // lifetime, so tests see the model the screens use.
        return new ViewModelProvider(shell).get(ChatViewModel.class);
    }

    protected viewmodel.ChatViewModel sales() {
        // A different ChatViewModel class from another package, fetched the same way.
        return new ViewModelProvider(shell).get(viewmodel.ChatViewModel.class);
    }

    /** Runs the main looper (and its clock) until the condition holds. */
    protected static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Runs up to 300 rounds, each advancing the looper clock by 250 ms and sleeping 20 ms of
        // real time. That allows 75 s of looper time and about 6 s of sleep before the timeout.
        // The sleep lets background threads post results for the next round to run.
        for (int i = 0; i < 300; i++) {
            idle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    protected static void click(View view) {
        // A missing view fails here with an assertion instead of a NullPointerException. idle then
        // runs whatever the click posted.
        assertNotNull(view);
        view.performClick();
        idle();
    }

    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        idle();
        // Measuring and laying the list out at 1080 by 1920 creates view holders for the visible
        // rows. findViewHolderForAdapterPosition finds none for rows that were never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder;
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
