/*
 * Robolectric tests of selling at the point of sale. They go from the POS home through categories,
 * product menus, search, the scanner, the cart, the customer and payment screens, saved orders and
 * restaurant tables. The checks cover both the db rows and what the views show. The helpers
 * categoryPage, coffeeProducts and espressoMenu each go one screen deeper than the one before.
 * They rely on the seeded catalogue: two root categories, one Coffee sub-category with two
 * products, and three products overall. The recreation tests take shell again from
 * controller.get() and run idle before looking. They check which screen returns and that sheets
 * opened for a single action are gone. The tablet and restaurant flags on pos are set before the
 * first openPos.
 */
package pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.view.fragment.mpos.cart.SalesFragment;
import com.dormedor.corporate.view.fragment.mpos.cart.SavedOrderFragment;
import com.dormedor.corporate.view.fragment.mpos.cart.SavedOrderItemFragment;
import com.dormedor.corporate.view.fragment.mpos.payment.SelectPaymentFragment;
import com.dormedor.corporate.view.fragment.mpos.product.ProductFragment;
import com.dormedor.corporate.view.fragment.mpos.product.SearchProductFragment;
import com.dormedor.corporate.view.fragment.mpos.product.SubCategoryFragment;
import com.dormedor.corporate.view.fragment.mpos.restaurant.RestaurantHome;
import com.dormedor.corporate.view.fragment.mpos.shortcuts.ShortcutFragment;
import com.dormedor.corporate.view.fragment.mpos.user.CustomerFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.placepicker.RatingFlow;
import app.pos.CartProduct;
import app.pos.DateTimeEntry;
import app.scanner.ScannerFragment;
import app.timepicker.PrinterService;

/**
 * F1-F6, F8, F9, F16: selling at the point of sale, from MainView's POS home (or the POS feature of
 * the screen) through the screens' own controls and the navigation events MainView answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PosSellingTest extends PosTestSupport {

    /** The POS home's category page: the root categories (Drinks, Snacks, and any a test adds), paged until an empty page. */
    private RecyclerView categoryPage(int roots) throws Exception {
        // Fails at once if the home is not the shortcut pager, for example when restaurant mode is
        // on.
        Fragment home = openPos("Point of sale");
        assertTrue(home instanceof ShortcutFragment);
        ViewPager pages = home.requireView().findViewById(R.id.shortcut_view_pager);
        // The pager has two pages, and the category grid lives on page index 1.
        assertEquals(2, pages.getAdapter().getCount());
        AtomicReference<RecyclerView> grid = new AtomicReference<>();
        await("root categories on the category page", () -> {
            // The grid is searched from the root view again on each check. The pager builds its
            // pages later, so a reference taken once could still be null.
            grid.set(pages.getRootView().findViewById(R.id.category_recycler));
            // Waits for the exact root count. A smaller count means a page is still loading; a
            // larger one would mean rows were duplicated.
            return grid.get() != null && grid.get().getAdapter() != null && grid.get().getAdapter().getItemCount() == roots;
        });
        // Switches to the category page before the grid goes to the caller.
        pages.setCurrentItem(1);
        return grid.get();
    }

    /** Home > Drinks (its sub-categories) > Coffee (its products). */
    private Fragment coffeeProducts() throws Exception {
        // Row 0 of the two roots is Drinks.
        click(row(categoryPage(2), 0).itemView);
        assertTrue(current() instanceof SubCategoryFragment);
        RecyclerView subs = current().requireView().findViewById(R.id.sub_category_recycler);
        // Drinks has just one sub-category, so row 0 is Coffee.
        await("the Coffee sub-category", () -> subs.getAdapter().getItemCount() == 1);
        click(row(subs, 0).itemView);
        Fragment products = current();
        assertTrue(products instanceof ProductFragment);
        RecyclerView list = products.requireView().findViewById(R.id.product_recycler);
        // Coffee holds two products, and row 0 is the espresso at 2.50.
        await("coffee products", () -> list.getAdapter().getItemCount() == 2);
        return products;
    }

    /** The product menu sheet of the first coffee (espresso 2.50). */
    private View espressoMenu() throws Exception {
        Fragment products = coffeeProducts();
        // Pressing add on the first product opens the menu as a child of the product screen, under
        // the tag read next.
        click(row(products.requireView().findViewById(R.id.product_recycler), 0).itemView.findViewById(R.id.addToCartButton));
        // A null lookup passes the cast unchanged, so the next assertion is the one that reports a
        // missing sheet.
        DialogFragment sheet = (DialogFragment) products.getChildFragmentManager().findFragmentByTag("ProductMenuBottomSheet");
        assertNotNull(sheet);
        return sheet.requireView();
    }

    @Test
    public void f1_homeShowsShortcutPagesAndTheCartButtonOpensTheCart() throws Exception {
        // more root categories than a page (100): each shows once
        for (int id = 100; id < 248; id++) db.insertCategory(id, "Category " + id, "", false, 0, "C" + id, "", false);
        // The loop inserts 148 categories, ids 100 to 247, which with the two seeded roots makes
        // 150. That is more than the 100 on one page, so loading has to go on past the first page.
        RecyclerView grid = categoryPage(150);
        // Ten rounds of idle and a 20 ms sleep give any further page loads time to run. Rows
        // appended twice would then push the count past 150.
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(150, grid.getAdapter().getItemCount());
        // The home's cart button swaps the current screen for the cart.
        click(current().requireView().findViewById(R.id.shortcut_cart_button));
        assertTrue(current() instanceof SalesFragment);
    }

    @Test
    public void f1_productAddedFromTheSelectionCountsOnTheCartButton() throws Exception {
        // Two cart lines exist before the home opens, so the badge starts at 2.
        db.insertCartItem(null, 101, 1, 0, "", "0", 100, 0.0);
        db.insertCartItem(null, 102, 1, 0, "", "0", 100, 0.0);
        // The one selection button points at product 201.
        db.insertSelectionButton(0, 0, 201, "P", false, 0, 0, "", "", "", "", 0, "", 0);
        Fragment home = openPos("Point of sale");
        TextView badge = home.requireView().findViewById(R.id.cart_button_title);
        await("the count of two lines", () -> "2".equals(badge.getText().toString()));
        // The selection row's add button puts a line in the cart with no menu in between. The
        // database count is checked at once, while the badge text is waited for.
        click(row(home.requireView().findViewById(R.id.selection_recycler), 0).itemView.findViewById(R.id.addToCartButton));
        assertEquals(3, cartLines("sales"));
        await("the count of three lines", () -> "3".equals(badge.getText().toString()));
    }

    @Test
    public void f2_productWithAddOnAndQuantityGoesToTheCartWithItsTotal() throws Exception {
        View menu = espressoMenu();
        assertEquals("Cancel", ((TextView) menu.findViewById(R.id.product_menu_bottomsheet_cancel)).getText().toString());
        // Quantity never goes below 1
        click(menu.findViewById(R.id.product_menu_bottomsheet_qty_minus_helper_view));
        assertEquals("Quantity cannot be 0", toast());
        click(menu.findViewById(R.id.product_menu_bottomsheet_qty_plus_helper_view));
        click(menu.findViewById(R.id.product_menu_bottomsheet_apply));

        List<CartProduct> cart = db.getCartItems("sales");
        assertEquals(1, cart.size());
        assertEquals(2, cart.get(0).getQuantity());
        // The oat milk item is marked available without being tapped, so it is the add-on chosen
        // by default.
        assertTrue("oat milk chosen", cart.get(0).getProduct().getVariants().get(0).getItems().get(0).isAvailable());
        // The checkout bar (bound to the bottom bar's id)
        click(current().requireView().findViewById(R.id.search_product_bottom_bar));
        assertTrue(current() instanceof SalesFragment);
        TextView total = current().requireView().findViewById(R.id.cart_charge);
        // 6.00 is (2.50 espresso + 0.50 oat milk) times 2. Both decimal separators are accepted
        // because the formatted total follows the locale.
        assertTrue(total.getText().toString(), total.getText().toString().contains("6.00") || total.getText().toString().contains("6,00"));
    }

    /** Recreates the shell with the product menu open on the current screen: that screen comes back, the menu closed. */
    private Fragment recreateWithTheProductMenuOpen(Class<? extends Fragment> screen) {
        // The menu must be open before recreation, so the null check after it means the sheet was
        // closed, not that it never opened.
        assertNotNull(current().getChildFragmentManager().findFragmentByTag("ProductMenuBottomSheet"));
        controller.recreate();
        shell = controller.get();
        idle();
        // isInstance lets each caller name the screen it expects back, whether product list, cart
        // or search.
        assertTrue(String.valueOf(current()), screen.isInstance(current()));
        assertNull(current().getChildFragmentManager().findFragmentByTag("ProductMenuBottomSheet"));
        return current();
    }

    /**
     * A product menu open when the shell is recreated closes, as the action it was opened for is gone;
     * the products of the same category come back, and Back goes to the same category's sub-categories.
     */
    @Test
    public void f2_productMenuOpenAcrossARecreationCloses() throws Exception {
        espressoMenu();
        RecyclerView products = recreateWithTheProductMenuOpen(ProductFragment.class).requireView().findViewById(R.id.product_recycler);
        await("coffee products", () -> products.getAdapter().getItemCount() == 2);
        // Back after recreation lands on the Coffee sub-categories, which shows the back stack was
        // restored along with the screen.
        shell.onBackPressed();
        idle();
        assertTrue(current() instanceof SubCategoryFragment);
        RecyclerView subs = current().requireView().findViewById(R.id.sub_category_recycler);
        await("the Coffee sub-category", () -> subs.getAdapter().getItemCount() == 1);
    }

    /** So do the menus of a cart line and of a search result: the cart and the search come back in their mode. */
    @Test
    public void f2_cartAndSearchProductMenusOpenAcrossARecreationClose() throws Exception {
        db.insertCartItem(null, 101, 1, 0, "", "0", 100, 0.0);
        click(openPos("Point of sale").requireView().findViewById(R.id.shortcut_cart_button));
        click(row(current().requireView().findViewById(R.id.sales_recycler), 0).itemView);
        // Tapping the cart line opened its product menu. After recreation the single line is still
        // there, so the dismissed menu neither added nor dropped a line.
        RecyclerView lines = recreateWithTheProductMenuOpen(SalesFragment.class).requireView().findViewById(R.id.sales_recycler);
        assertEquals(1, lines.getAdapter().getItemCount());

        // The home is opened again from the new shell, since the earlier views belonged to the
        // destroyed activity.
        click(openPos("Point of sale").requireView().findViewById(R.id.sales_search));
        RecyclerView found = current().requireView().findViewById(R.id.search_product_recycler);
        await("all products", () -> found.getAdapter().getItemCount() == 3);
        // Tapping a search result opens the same product menu that is checked on the next line.
        click(row(found, 0).itemView);
        RecyclerView again = recreateWithTheProductMenuOpen(SearchProductFragment.class).requireView().findViewById(R.id.search_product_recycler);
        await("all products again", () -> again.getAdapter().getItemCount() == 3);
    }

    @Test
    public void f2_discountAboveTheLinePriceIsRefused() throws Exception {
        View menu = espressoMenu();
        click(menu.findViewById(R.id.product_menu_bottomsheet_discount_layout));
        View discount = popup();
        click(discount.findViewById(R.id.discount_popup_amount));
        ((EditText) discount.findViewById(R.id.discount_popup_edit)).setText("9");
        // 9 is more than the line's value, so the discount is refused.
        click(discount.findViewById(R.id.discount_popup_submit));
        // the line is espresso 2.50 with the oat milk 0.50 chosen
        assertEquals(String.format(context.getString(R.string.discount_alert2), 3.0), toast());
        // A refused discount leaves the cart empty, because the menu was never applied.
        assertEquals(0, cartLines("sales"));
    }

    @Test
    public void f2_tabletDiscountRefusesALoneDecimalPointAndCapsAtTheLineWithItsAddOn() throws Exception {
        pos.setTablet(true);
        // On the tablet the product menu is shown as a popup, not as a tagged child sheet, so it
        // is reached through popup().
        Fragment products = coffeeProducts();
        click(row(products.requireView().findViewById(R.id.product_recycler), 0).itemView.findViewById(R.id.addToCartButton));
        click(popup().findViewById(R.id.product_menu_bottomsheet_discount_layout));
        View discount = popup();
        click(discount.findViewById(R.id.discount_popup_amount));
        ((EditText) discount.findViewById(R.id.discount_popup_edit)).setText(".");
        // A lone decimal point is treated as no amount and gets the empty-discount message, not a
        // parse failure.
        click(discount.findViewById(R.id.discount_popup_submit));
        assertEquals(context.getString(R.string.discount_empty), toast());
        ((EditText) discount.findViewById(R.id.discount_popup_edit)).setText("9");
        // The cap is again the line with its add-on, 2.50 + 0.50 = 3.0.
        click(discount.findViewById(R.id.discount_popup_submit));
        // espresso 2.50 with the oat milk 0.50 chosen
        assertEquals(String.format(context.getString(R.string.discount_alert2), 3.0), toast());
    }

    @Test
    public void f2_tappedAddOnAndRemarkReachTheCartLine() throws Exception {
        // Adds soy milk at 0.30 to the same add-on group as the oat milk.
        db.insertAddon(8, 11, 2332, 1, false, 0.30, false, "Soy milk");
        View menu = espressoMenu();
        ((EditText) menu.findViewById(R.id.product_menu_bottomsheet_remark)).setText("no sugar");
        // Row 0 of the add-on list is the milk group, and its inner recycler lists the oat milk
        // and then the soy milk.
        RecyclerView milk = row(menu.findViewById(R.id.addon_popup_recycler), 0).itemView.findViewById(R.id.addon_category_item_recycler);
        click(row(milk, 1).itemView);   // soy milk in place of the default oat milk (one milk at most)
        click(menu.findViewById(R.id.product_menu_bottomsheet_apply));

        CartProduct line = db.getCartItems("sales").get(0);
        assertEquals("no sugar", line.getRemark());
        // Picking soy unselects oat, since the group allows one milk at most.
        assertFalse("oat milk dropped", line.getProduct().getVariants().get(0).getItems().get(0).isAvailable());
        assertTrue("soy milk chosen", line.getProduct().getVariants().get(0).getItems().get(1).isAvailable());
        click(current().requireView().findViewById(R.id.search_product_bottom_bar));
        TextView total = current().requireView().findViewById(R.id.cart_charge);
        // 2.80 is 2.50 espresso + 0.30 soy milk at quantity 1.
        assertTrue(total.getText().toString(), total.getText().toString().contains("2.80") || total.getText().toString().contains("2,80"));
        // the line's product menu opens with its remark
        click(row(current().requireView().findViewById(R.id.sales_recycler), 0).itemView);
        // Tapping the line on the cart opens its menu under the same tag, now a child of the cart
        // screen.
        DialogFragment sheet = (DialogFragment) current().getChildFragmentManager().findFragmentByTag("ProductMenuBottomSheet");
        assertEquals("no sugar", ((EditText) sheet.requireView().findViewById(R.id.product_menu_bottomsheet_remark)).getText().toString());
    }

    @Test
    public void f3_searchByTextAndBrandFilter() throws Exception {
        // sales_search on the home opens the product search screen.
        click(openPos("Point of sale").requireView().findViewById(R.id.sales_search));
        Fragment search = current();
        assertTrue(search instanceof SearchProductFragment);
        RecyclerView list = search.requireView().findViewById(R.id.search_product_recycler);
        await("all products", () -> list.getAdapter().getItemCount() == 3);
        EditText text = search.requireView().findViewById(R.id.search_product_edit);
        text.setText("latte");
        // "latte" matches one of the three products.
        await("one match", () -> list.getAdapter().getItemCount() == 1);
        text.setText("");
        await("an empty search shows all", () -> list.getAdapter().getItemCount() == 3);
        // Filter by the brand Lays
        click(search.requireView().findViewById(R.id.sales_search));
        View filter = popup();
        RecyclerView brands = filter.findViewById(R.id.product_filter_brand_recycler);
        // A tap (down, then up) on the brand's switch selects it
        View lays = row(brands, 1).itemView.findViewById(R.id.category_filter_switch);
        // A touch-down followed by a touch-up at 0,0 with time 0 stands for a tap on the switch.
        lays.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        lays.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        click(filter.findViewById(R.id.product_filter_apply));
        // The brand filter keeps the one product of that brand.
        await("the Lays product", () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void f3_sortSheetOrdersTheProductsByPriceDescending() throws Exception {
        click(openPos("Point of sale").requireView().findViewById(R.id.sales_search));
        Fragment search = current();
        RecyclerView list = search.requireView().findViewById(R.id.search_product_recycler);
        await("all products", () -> list.getAdapter().getItemCount() == 3);
        // sales_notification on the search screen opens the sort sheet, found by its tag on the
        // next line.
        click(search.requireView().findViewById(R.id.sales_notification));
        View sheet = ((DialogFragment) search.getChildFragmentManager().findFragmentByTag("SortingBottomSheet")).requireView();
        ((Spinner) sheet.findViewById(R.id.sort_bottomsheet_order_spinner)).setSelection(1);
        ((Spinner) sheet.findViewById(R.id.sort_bottomsheet_sortby_spinner)).setSelection(2);
        // The spinner positions are set and then idled on, because Spinner delivers its selection
        // to the listener through the main looper.
        idle();
        click(sheet.findViewById(R.id.sort_bottomsheet_apply_button));
        // With the chosen order, Latte is first and Crisps is last of the three.
        assertEquals("Latte", ((TextView) row(list, 0).itemView.findViewById(R.id.search_product_item_name)).getText().toString());
        assertEquals("Crisps", ((TextView) row(list, 2).itemView.findViewById(R.id.search_product_item_name)).getText().toString());
    }

    /** A sort sheet open when the shell is recreated closes, as the search it sorts for is gone; the search comes back. */
    @Test
    public void f3_sortSheetOpenAcrossARecreationCloses() throws Exception {
        click(openPos("Point of sale").requireView().findViewById(R.id.sales_search));
        RecyclerView list = current().requireView().findViewById(R.id.search_product_recycler);
        await("all products", () -> list.getAdapter().getItemCount() == 3);
        click(current().requireView().findViewById(R.id.sales_notification));
        // The sheet has to be open before recreation for the later null check to mean something.
        assertNotNull(current().getChildFragmentManager().findFragmentByTag("SortingBottomSheet"));
        controller.recreate();
        shell = controller.get();
        idle();
        assertTrue(String.valueOf(current()), current() instanceof SearchProductFragment);
        assertNull(current().getChildFragmentManager().findFragmentByTag("SortingBottomSheet"));
    }

    @Test
    public void f4_scanAddsAKnownBarcodeAndIgnoresAnUnknownOne() throws Exception {
        // sales_barcode on the home adds the scanner to the activity's own fragment manager under
        // this tag.
        click(openPos("Point of sale").requireView().findViewById(R.id.sales_barcode));
        ScannerFragment scanner = (ScannerFragment) shell.getSupportFragmentManager().findFragmentByTag("pos_scanner_fragment_tag");
        assertNotNull("MainView opened no scanner", scanner);
        // A barcode with no matching product adds no line and shows the scanner alert.
        scanner.handleResult(new Result("0000000000000", null, null, BarcodeFormat.EAN_13));
        idle();
        assertEquals(0, cartLines("sales"));
        assertEquals(View.VISIBLE, scanner.requireView().findViewById(R.id.scanner_alert).getVisibility());
        // CRISPS is a barcode known to the catalogue, so one Crisps line is added.
        scanner.handleResult(new Result(CRISPS, null, null, BarcodeFormat.EAN_13));
        idle();
        List<CartProduct> cart = db.getCartItems("sales");
        assertEquals(1, cart.size());
        assertEquals("Crisps", cart.get(0).getProduct().getName());
    }

    /** The scanner open when the shell is recreated comes back in its mode and still adds a known barcode. */
    @Test
    public void f4_scannerOpenAcrossARecreationStillScans() throws Exception {
        click(openPos("Point of sale").requireView().findViewById(R.id.sales_barcode));
        assertNotNull(shell.getSupportFragmentManager().findFragmentByTag("pos_scanner_fragment_tag"));
        controller.recreate();
        shell = controller.get();
        idle();
        ScannerFragment scanner = (ScannerFragment) shell.getSupportFragmentManager().findFragmentByTag("pos_scanner_fragment_tag");
        assertNotNull("the scanner came back", scanner);
        // The title shows the scanner came back as the POS scanner, and the next scan still
        // reaches the cart.
        assertEquals("Scanner", ((TextView) scanner.requireView().findViewById(R.id.sales_title)).getText().toString());
        scanner.handleResult(new Result(CRISPS, null, null, BarcodeFormat.EAN_13));
        idle();
        assertEquals(1, cartLines("sales"));
    }

    @Test
    public void f5_cartLineEditedThenSavedAsAnOrder() throws Exception {
        db.insertCartItem(null, 101, 1, 0, "", "0", 100, 0.0);
        click(openPos("Point of sale").requireView().findViewById(R.id.shortcut_cart_button));
        Fragment cart = current();
        RecyclerView lines = cart.requireView().findViewById(R.id.sales_recycler);
        View line = row(lines, 0).itemView;
        // the plus shows whole beside the quantity, not cut to the width of the price above it
        View plus = line.findViewById(R.id.product_item_plus_helper_view);
        // The plus control's right edge stays within its parent's width, so it is not cut off.
        assertTrue(plus.getRight() <= ((View) plus.getParent()).getWidth());
        click(line.findViewById(R.id.product_item_plus_helper_view));
        assertEquals(2, db.getCartItems("sales").get(0).getQuantity());
        // Saving moves the cart into a saved order: the cart empties, and the order amount is 2
        // times 2.50 = 5.0.
        click(cart.requireView().findViewById(R.id.cart_save));
        assertEquals(0, cartLines("sales"));
        assertEquals(1, db.getSavedOrders(0).size());
        assertEquals(5.0, db.getSavedOrders(0).get(0).getAmount(), 0.001);
    }

    @Test
    public void f6_customerFoundByPhoneThenPaymentIsChosen() throws Exception {
        db.insertCartItem(null, 201, 1, 0, "", "0", 100, 0.0);
        click(openPos("Point of sale").requireView().findViewById(R.id.shortcut_cart_button));
        // On the cart, cart_charge leads to the customer screen before payment.
        click(current().requireView().findViewById(R.id.cart_charge));
        Fragment customer = current();
        assertTrue(customer instanceof CustomerFragment);
        ((EditText) customer.requireView().findViewById(R.id.customer_phone)).setText("99123456");
        // Typing a known phone number fills in the stored customer's name.
        assertEquals("Maria", ((EditText) customer.requireView().findViewById(R.id.customer_name)).getText().toString());
        click(customer.requireView().findViewById(R.id.customer_submit));
        assertTrue(current() instanceof SelectPaymentFragment);
        TextView total = current().requireView().findViewById(R.id.select_payment_total);
        // The total is one unit of product 201, 1.20.
        assertTrue(total.getText().toString(), total.getText().toString().endsWith("1.20"));

        // The addresses of a postal code come from the pos-api
        RatingFlow places = RatingFlow.newInstance("1010");
        // The address dialog is shown directly on the activity's fragment manager with postal code
        // "1010".
        places.show(shell.getSupportFragmentManager(), "pos_place_picker");
        idle();
        RecyclerView list = places.requireView().findViewById(R.id.placeList);
        // The adapter may be null until the addresses arrive, so the check tests it before
        // counting rows.
        await("addresses of 1010", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        TextView street = row(list, 0).itemView.findViewById(R.id.placeNameInEnglish);
        assertTrue(street.getText().toString(), street.getText().toString().startsWith("Ledras"));
    }

    /** The cart menu's "Saved orders" opens them; "Pay" on a saved order goes on to its customer. */
    @Test
    public void f8_cartMenuOpensTheSavedOrdersAndOneIsPaid() throws Exception {
        int order = (int) db.insertSavedOrder(System.currentTimeMillis(), "Maria", "99123456", 3.0, "", 0);
        db.insertSavedOrderItem(order, 102, 1, 0, "", "0", "", 0, "", 0.0);
        click(openPos("Point of sale").requireView().findViewById(R.id.shortcut_cart_button));
        // On the cart screen, sales_barcode opens the cart menu sheet.
        click(current().requireView().findViewById(R.id.sales_barcode));
        DialogFragment menu = (DialogFragment) current().getChildFragmentManager().findFragmentByTag("CartMenuBottomSheet");
        click(menu.requireView().findViewById(R.id.cart_menu_bottomsheet_saved_orders));
        assertTrue(current() instanceof SavedOrderFragment);

        // The saved order is pushed through the shared model with showSavedOrder, not by tapping
        // its row. The order's item screen opens after idle.
        shared().showSavedOrder(new Object[]{1, db.getSavedOrders(0).get(0)});
        idle();
        // Pay on the order's items goes on to the customer screen.
        click(current().requireView().findViewById(R.id.saved_order_item_pay));
        assertTrue(current() instanceof CustomerFragment);
    }

    /** A saved order's items shown when the shell is recreated come back with the same order, which is then paid. */
    @Test
    public void f8_savedOrderItemsComeBackWhenRecreated() throws Exception {
        int order = (int) db.insertSavedOrder(System.currentTimeMillis(), "Maria", "99123456", 3.0, "", 0);
        db.insertSavedOrderItem(order, 102, 1, 0, "", "0", "", 0, "", 0.0);
        assertTrue(openPos("Saved orders") instanceof SavedOrderFragment);
        shared().showSavedOrder(new Object[]{1, db.getSavedOrders(0).get(0)});
        idle();
        controller.recreate();
        shell = controller.get();
        idle();
        assertTrue(String.valueOf(current()), current() instanceof SavedOrderItemFragment);
        // The title and the single item show the same saved order came back, and Pay still works
        // after the recreate.
        assertTrue(((TextView) current().requireView().findViewById(R.id.sales_title)).getText().toString().endsWith("(Order 1)"));
        assertEquals(1, ((RecyclerView) current().requireView().findViewById(R.id.saved_order_item_recycler)).getAdapter().getItemCount());
        click(current().requireView().findViewById(R.id.saved_order_item_pay));
        assertTrue(current() instanceof CustomerFragment);
    }

    /** On the tablet the POS home asks for the cart beside it (flag Y): MainView shows it in the detail pane. */
    @Test
    public void f1_tabletShowsTheCartBesideTheHome() throws Exception {
        pos.setTablet(true);
        assertTrue(openPos("Point of sale") instanceof ShortcutFragment);
        // On the tablet the cart appears in main_container_2 beside the home, which is why the
        // check waits on that container.
        await("the cart pane", () -> shell.getSupportFragmentManager().findFragmentById(R.id.main_container_2) instanceof SalesFragment);
    }

    @Test
    public void f8_savedOrderIsCopiedBackToTheCart() throws Exception {
        int order = (int) db.insertSavedOrder(System.currentTimeMillis(), "Maria", "99123456", 3.0, "", 0);
        db.insertSavedOrderItem(order, 102, 1, 0, "", "0", "", 0, "", 0.0);
        Fragment saved = openPos("Saved orders");
        assertTrue(saved instanceof SavedOrderFragment);
        RecyclerView list = saved.requireView().findViewById(R.id.saved_order_recycler);
        await("the saved order", () -> list.getAdapter().getItemCount() == 1);
        // Selecting the row and pressing the bottom bar moves the order into the cart. The cart
        // gains one line, and the saved order is removed.
        click(row(list, 0).itemView);
        click(saved.requireView().findViewById(R.id.saved_order_bottom_bar));
        assertEquals(1, cartLines("sales"));
        assertEquals(0, db.getSavedOrders(0).size());
    }

    @Test
    public void f9_restaurantTableIsAddedOnceAndNeedsBothFields() throws Exception {
        // Restaurant mode makes the POS home the tables screen. Its page 0 is the deleted tables.
        pos.setRestaurantModeEnable(true);
        Fragment home = openPos("Point of sale");
        assertTrue(home instanceof RestaurantHome);
        assertEquals("Deleted tables", ((ViewPager) home.requireView().findViewById(R.id.restaurant_view_pager)).getAdapter().getPageTitle(0));
        // On the restaurant home, sales_barcode opens the add-table form.
        click(home.requireView().findViewById(R.id.sales_barcode));
        View form = popup();
        // With both fields empty, Next is refused with "Enter all fields".
        click(form.findViewById(R.id.add_table_popup_next));
        assertEquals("Enter all fields", toast());
        ((EditText) form.findViewById(R.id.add_table_popup_number)).setText("5");
        ((EditText) form.findViewById(R.id.add_table_popup_capacity)).setText("4");
        // The table is stored under the name "Table" plus its number.
        click(form.findViewById(R.id.add_table_popup_next));
        assertEquals("Table Added", toast());
        assertTrue(db.hasRestaurantTable("Table 5", false));
        click(home.requireView().findViewById(R.id.sales_barcode));
        View again = popup();
        ((EditText) again.findViewById(R.id.add_table_popup_number)).setText("5");
        ((EditText) again.findViewById(R.id.add_table_popup_capacity)).setText("2");
        // The same number with another capacity is refused, so duplicates are found by number.
        click(again.findViewById(R.id.add_table_popup_next));
        assertEquals("Table already exist", toast());
    }

    /** The restaurant's two table pages shown when the shell is recreated come back, each with its own tables. */
    @Test
    public void f9_tablePagesComeBackWhenRecreated() throws Exception {
        pos.setRestaurantModeEnable(true);
        db.insertRestaurantTable("Table 1", 4, 0, false, false);
        assertTrue(openPos("Point of sale") instanceof RestaurantHome);
        controller.recreate();
        shell = controller.get();
        idle();
        Fragment home = current();
        assertTrue(String.valueOf(home), home instanceof RestaurantHome);
        // the deleted tables' page lists none, the all tables' page the one table
        List<Integer> rows = new ArrayList<>();
        // The two pages are child fragments of the home. Their order is not fixed, so their row
        // counts are sorted before the comparison.
        await("both pages", () -> home.getChildFragmentManager().getFragments().size() == 2);
        for (Fragment page : home.getChildFragmentManager().getFragments())
            rows.add(((RecyclerView) page.requireView().findViewById(R.id.selection_recycler)).getAdapter().getItemCount());
        Collections.sort(rows);
        // The deleted tables' page shows 0 rows and the all tables' page shows 1.
        assertEquals(Arrays.asList(0, 1), rows);
    }

    @Test
    public void f9_aCapacityPastTheIntRangeIsRefused() throws Exception {
        pos.setRestaurantModeEnable(true);
        click(openPos("Point of sale").requireView().findViewById(R.id.sales_barcode));
        View form = popup();
        ((EditText) form.findViewById(R.id.add_table_popup_number)).setText("6");
        ((EditText) form.findViewById(R.id.add_table_popup_capacity)).setText("99999999999");
        // 99999999999 is above Integer.MAX_VALUE, 2147483647. It is refused with its own message,
        // and no table is stored.
        click(form.findViewById(R.id.add_table_popup_next));
        assertEquals("Enter a valid capacity", toast());
        assertFalse(db.hasRestaurantTable("Table 6", false));
    }

    @Test
    public void f16_timeRangeFromToReachesTheHost() throws Exception {
        openPos("Point of sale");
        DateTimeEntry entry = new DateTimeEntry();
        entry.setStartValue("09:00 AM");
        entry.setEndValue("05:00 PM");
        AtomicReference<DateTimeEntry> picked = new AtomicReference<>();
        // observeForever runs for every value posted while the test lasts. peekContent reads each
        // value without taking it from the wrapper.
        shared().getMessageModel().observeForever(r -> picked.set(r.peekContent()));
        PrinterService sheet = PrinterService.newInstance(entry);
        sheet.show(shell.getSupportFragmentManager(), "pos_time_range");
        idle();
        // The selected time is given in lower case, and the check expects it upper case, so the
        // sheet normalises it.
        sheet.onTimeSelected("10:00 am");
        click(sheet.requireView().findViewById(R.id.selectTimingsButton));
        // After two presses one entry is posted, with the new start and the end left as it was.
        click(sheet.requireView().findViewById(R.id.selectTimingsButton));
        assertNotNull(picked.get());
        assertEquals("10:00 AM", picked.get().getStartValue());
        assertEquals("05:00 PM", picked.get().getEndValue());
    }
}
