/*
 * Drives the signed-in shell through the point-of-sale screens on Robolectric, starting from an
 * empty PosDatabase, so every row a screen shows must come from the master-data sync that the Sell
 * feature starts. The first test checks the synced categories, sub-category, products, customers
 * and the Sync screen's timings. It then checks that a second sync leaves the row counts
 * unchanged. The other two tests use sellAfterTheSync to reach a synced state, then run a cash
 * sale into the transaction history or choose an add-on from a pinned selection button.
 */
package pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.Constant;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.view.activity.MainView;
import com.dormedor.corporate.view.fragment.mpos.history.TransactionDetailFragment;
import com.dormedor.corporate.view.fragment.mpos.home.SyncFragment;
import com.dormedor.corporate.view.fragment.mpos.product.ProductFragment;
import com.dormedor.corporate.view.fragment.mpos.product.SubCategoryFragment;
import com.dormedor.corporate.view.fragment.mpos.shortcuts.SelectionFragment;
import com.dormedor.corporate.view.fragment.mpos.shortcuts.ShortcutFragment;
import com.dormedor.corporate.view.fragment.mpos.user.CustomerListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.database.PosDatabase;
import app.pos.ProductOption;
import app.prefs.AppPreferences;
import shell.ShellTestSupport;

/**
 * F14: with an empty POS database, the "Sell" row starts the POS master-data sync, which fills the
 * database from the stand-in's seeds (client 54788): the home lists the categories, a category its
 * products with prices, the "Customers" row the customers, and the "Sync" row its timings; store 2332 is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PosSyncTest extends ShellTestSupport {

    /**
     * Reads a TextView from the row at that adapter position. PosTestSupport.row lays the list out
     * first and fails the test when the row has no view holder, so a position past the end raises
     * an AssertionError instead of returning null.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) PosTestSupport.row(list, position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Returns -1 while the list or its adapter does not exist yet, so await conditions such as
     * count(grid) == 3 stay false instead of throwing while a screen is still being built.
     */
    private static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The shared handle of PosDatabase: this test's own (empty) database, closed after it. */
    @Before
    @After
    public void closePosDatabase() {
        // Runs both before and after each test, so this test never reuses a handle left by an
        // earlier one.
        new PosDatabase(context).close();
    }

    @Test
    public void sellOnAnEmptyDatabaseSyncsTheMasterDataTheScreensShow() throws Exception {
        AppPreferences pos = AppPreferences.getInstance(context);
        // a process-wide singleton: the phone layout's shortcut home
        pos.setRestaurantModeEnable(false);
        pos.setTablet(false);
        MainView shell = startShellFromLogin();
        // On an empty database this row starts the sync, and the screen it shows is the
        // ShortcutFragment asserted next.
        shell.openFeature(new FeaturesModel(71, Constant.MODULE_POINT_OF_SALE, "Sell", true, 71));
        Fragment home = current(shell);
        assertTrue(home instanceof ShortcutFragment);
        ViewPager pages = home.requireView().findViewById(R.id.shortcut_view_pager);
        // The category grid sits on the pager's second page, so the pager is turned before the
        // grid is looked up.
        pages.setCurrentItem(1);
        AtomicReference<RecyclerView> grid = new AtomicReference<>();
        // The grid is looked up again on each poll through the root view, because its page may not
        // exist yet. The AtomicReference carries the found list out of the lambda, which can only
        // capture effectively final locals.
        PosTestSupport.await("the synced root categories", () -> {
            grid.set(pages.getRootView().findViewById(R.id.category_recycler));
            return count(grid.get()) == 3;
        });
        assertEquals("Drinks", text(grid.get(), 0, R.id.relatedName));
        assertEquals("Bakery", text(grid.get(), 2, R.id.relatedName));

        // Drinks > Coffee (the sub-category) > its products, priced
        PosTestSupport.await("the sync's end", () -> !pos.isSyncStatus());
        // Clicking only after isSyncStatus is false means the sub-category and product screens
        // read tables the sync has finished writing.
        PosTestSupport.click(PosTestSupport.row(grid.get(), 0).itemView);
        assertTrue(current(shell) instanceof SubCategoryFragment);
        RecyclerView subs = current(shell).requireView().findViewById(R.id.sub_category_recycler);
        PosTestSupport.await("the Coffee sub-category", () -> count(subs) == 1);
        PosTestSupport.click(PosTestSupport.row(subs, 0).itemView);
        assertTrue(current(shell) instanceof ProductFragment);
        RecyclerView products = current(shell).requireView().findViewById(R.id.product_recycler);
        PosTestSupport.await("the coffees", () -> count(products) == 2);
        assertEquals("Espresso", text(products, 0, R.id.productNameText));
        // The regex accepts any prefix and either decimal separator, so 3.20 and 3,20 both pass
        // whichever locale formats the price.
        assertTrue(text(products, 1, R.id.priceText), text(products, 1, R.id.priceText).matches(".*3[.,]20"));

        // Opens the customer list straight from the shell, without going back through Sell.
        shell.openFeature(new FeaturesModel(73, Constant.MODULE_POINT_OF_SALE, "Customers", true, 73));
        assertTrue(current(shell) instanceof CustomerListFragment);
        RecyclerView customers = current(shell).requireView().findViewById(R.id.customer_list_recycler);
        PosTestSupport.await("the synced customers", () -> count(customers) == 3);
        assertEquals("Andreas Christou", text(customers, 0, R.id.customer_item_name));

        // The Sync row runs the sync again and shows each step's timings
        shell.openFeature(new FeaturesModel(78, Constant.MODULE_POINT_OF_SALE, "Sync", true, 78));
        Fragment sync = current(shell);
        assertTrue(sync instanceof SyncFragment);
        TextView customerCall = sync.requireView().findViewById(R.id.customer_info_response_time);
        // Only the customer timing is polled. Once it is filled, the category and price timings
        // are asserted without waiting.
        PosTestSupport.await("the sync's timings", () -> customerCall.getText().toString().startsWith("Synced customer info in"));
        assertTrue(((TextView) sync.requireView().findViewById(R.id.category_response_time)).getText().toString().startsWith("Synced category in"));
        assertTrue(((TextView) sync.requireView().findViewById(R.id.product_price_db_time)).getText().toString().startsWith("Inserted product price in"));
        // the second run updates the rows the first stored: no product or customer twice
        PosTestSupport.await("the second sync's end", () -> !pos.isSyncStatus());
        // Six products and three customers are the same counts the first run left, read after the
        // second run has ended.
        assertEquals(6, new PosDatabase(context).getProducts(1).size());
        assertEquals(3, new PosDatabase(context).getCustomers(1).size());
        // and its store, the one the sale and the stock screens charge to
        assertEquals(2332, new PosDatabase(context).getStores(-1).get(0).getClientId());
    }

    /** The phone layout's Sell, opened on an empty database, once the master-data sync it starts has ended. */
    private MainView sellAfterTheSync() throws Exception {
        // Repeats the first test's settings and its Sell opening but checks no screen. It returns
        // only once isSyncStatus has dropped, so callers start from fully synced tables.
        AppPreferences pos = AppPreferences.getInstance(context);
        pos.setRestaurantModeEnable(false);
        pos.setTablet(false);
        MainView shell = startShellFromLogin();
        shell.openFeature(new FeaturesModel(71, Constant.MODULE_POINT_OF_SALE, "Sell", true, 71));
        PosTestSupport.await("the sync's end", () -> !pos.isSyncStatus());
        return shell;
    }

    /** A cash sale of a synced product, from the cart on, is posted to the pos-api: the history lists it with the seeded sales. */
    @Test
    public void aCashSaleOfASyncedProductIsListedInTheHistory() throws Exception {
        MainView shell = sellAfterTheSync();
        // Writes a cart line for product 1001 straight into the database, skipping the product
        // screens. The ticket checked later must name Espresso.
        new PosDatabase(context).insertCartItem(null, 1001, 1, 0, "", "0", 100, 0.0);
        PosTestSupport.click(current(shell).requireView().findViewById(R.id.shortcut_cart_button));
        PosTestSupport.click(current(shell).requireView().findViewById(R.id.cart_charge));
        ((EditText) current(shell).requireView().findViewById(R.id.customer_phone)).setText("99111222");
        PosTestSupport.click(current(shell).requireView().findViewById(R.id.customer_submit));
        // After the phone number is submitted, row 0 of the payment methods is clicked. The cash
        // popup it opens is read through Robolectric's latest popup window.
        PosTestSupport.click(PosTestSupport.row(current(shell).requireView().findViewById(R.id.select_payment_recycler), 0).itemView);
        View cash = shadowOf((Application) context).getLatestPopupWindow().getContentView();
        ((EditText) cash.findViewById(R.id.cash_popup_edit)).setText("5.00");
        PosTestSupport.click(cash.findViewById(R.id.cash_popup_next));
        PosTestSupport.click(current(shell).requireView().findViewById(R.id.payment_next));

        shell.openFeature(new FeaturesModel(74, Constant.MODULE_POINT_OF_SALE, "Transaction history", true, 74));
        RecyclerView sales = current(shell).requireView().findViewById(R.id.previousTransactionList);
        // Four rows are expected: the three sales the server already returns plus this one. The
        // list must also be visible, not merely filled.
        PosTestSupport.await("today's three seeded sales and this one", () -> sales.getVisibility() == View.VISIBLE && count(sales) == 4);
        // An empty unprocessed list shows that the sale was posted rather than left queued in the
        // local database.
        assertTrue("the sale is processed once posted", new PosDatabase(context).getUnprocessedTransactions().isEmpty());
        // its ticket's line is named as the product sold
        int sale = 0;
        while (!text(sales, sale, R.id.orderIdText).contains("-01-")) sale++;
        // The loop above stops at the first order id containing -01-. If none matches, row fails
        // with "no row" once the index passes the end.
        PosTestSupport.click(PosTestSupport.row(sales, sale).itemView);
        PosTestSupport.await("the sale's detail", () -> current(shell) instanceof TransactionDetailFragment);
        assertEquals("Espresso", text(current(shell).requireView().findViewById(R.id.transaction_ticket_recycler), 0, R.id.ticket_item_title));
        // The detail screen replaced the history, so the history is opened again and awaited
        // before a seeded ticket is picked.
        shell.openFeature(new FeaturesModel(74, Constant.MODULE_POINT_OF_SALE, "Transaction history", true, 74));
        RecyclerView again = current(shell).requireView().findViewById(R.id.previousTransactionList);
        PosTestSupport.await("the history again", () -> again.getVisibility() == View.VISIBLE && count(again) == 4);
        // a seeded ticket's line goes back to the cart as the synced product it names
        int seeded = 0;
        while (!text(again, seeded, R.id.orderIdText).endsWith("2332-02-2")) seeded++;
        PosTestSupport.click(PosTestSupport.row(again, seeded).itemView);
        PosTestSupport.await("the ticket's detail", () -> current(shell) instanceof TransactionDetailFragment);
        RecyclerView lines = current(shell).requireView().findViewById(R.id.transaction_ticket_recycler);
        // After the long click and then the status click on the first ticket line, the first sales
        // cart line must name Espresso. That shows the ticket line was resolved to the synced
        // product.
        PosTestSupport.row(lines, 0).itemView.performLongClick();
        PosTestSupport.click(PosTestSupport.row(lines, 0).itemView.findViewById(R.id.ticket_item_status));
        assertEquals("Espresso", new PosDatabase(context).getCartItems("sales").get(0).getProduct().getName());
    }

    /** The synced add-ons: an espresso pinned to the selection opens its menu there, and the add-on chosen reaches the cart line. */
    @Test
    public void aSyncedAddOnChosenFromTheSelectionReachesTheCartLine() throws Exception {
        MainView shell = sellAfterTheSync();
        // Pins product 1001 as the only selection button. The remaining arguments are left zero or
        // empty.
        new PosDatabase(context).insertSelectionButton(0, 0, 1001, "P", false, 0, 0, "", "", "", "", 0, "", 0);
        shell.openFeature(new FeaturesModel(70, Constant.MODULE_POINT_OF_SALE, "Point of sale", true, 70));
        RecyclerView selection = current(shell).requireView().findViewById(R.id.selection_recycler);
        PosTestSupport.await("the pinned espresso", () -> count(selection) == 1);
        PosTestSupport.click(PosTestSupport.row(selection, 0).itemView.findViewById(R.id.addToCartButton));
        // findFirst().get() throws if no SelectionFragment is among the screen's child fragments.
        // The bottom sheet lives in that page's child fragment manager, not the screen's.
        Fragment page = current(shell).getChildFragmentManager().getFragments().stream().filter(f -> f instanceof SelectionFragment).findFirst().get();
        View menu = ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("ProductMenuBottomSheet")).requireView();
        // Row 0 of the add-on popup is a category whose own nested list holds the milk choices.
        RecyclerView milk = PosTestSupport.row(menu.findViewById(R.id.addon_popup_recycler), 0).itemView.findViewById(R.id.addon_category_item_recycler);
        PosTestSupport.click(PosTestSupport.row(milk, 1).itemView);   // oat milk in place of the default whole milk
        PosTestSupport.click(menu.findViewById(R.id.product_menu_bottomsheet_apply));

        // The cart line's product keeps its first variant's choices in order: index 0 is whole
        // milk and index 1 is oat milk. isAvailable marks which one is chosen.
        List<ProductOption> milks = new PosDatabase(context).getCartItems("sales").get(0).getProduct().getVariants().get(0).getItems();
        assertEquals("Oat milk", milks.get(1).getName());
        assertTrue("oat milk chosen", milks.get(1).isAvailable());
        assertFalse("whole milk dropped", milks.get(0).isAvailable());
    }
}
