package pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.view.fragment.mpos.cart.SalesFragment;
import com.dormedor.corporate.view.fragment.mpos.cart.SavedOrderFragment;
import com.dormedor.corporate.view.fragment.mpos.payment.SelectPaymentFragment;
import com.dormedor.corporate.view.fragment.mpos.product.ProductFragment;
import com.dormedor.corporate.view.fragment.mpos.product.SearchProductFragment;
import com.dormedor.corporate.view.fragment.mpos.restaurant.RestaurantHome;
import com.dormedor.corporate.view.fragment.mpos.shortcuts.ShortcutFragment;
import com.dormedor.corporate.view.fragment.mpos.user.CustomerFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.pos.AddressModel;
import app.pos.CartProduct;
import app.pos.CategoryModel;
import app.pos.Customer;
import app.pos.DateTimeEntry;
import app.scanner.ScannerFragment;
import app.timepicker.PrinterService;
import attendance.viewmodel.AccountViewModel;
import common.Resource;
import ge.ApiResult;

/**
 * F1-F6, F8, F9, F16: selling at the point of sale. Each screen runs in PosHost; where a screen
 * posts the event MainView answers, the test checks the event and opens the next screen with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PosSellingTest extends PosTestSupport {

    /** The last payload a screen posted on an event MainView observes. */
    private static <T> AtomicReference<T> watch(LiveData<Resource<T>> event) {
        AtomicReference<T> value = new AtomicReference<>();
        event.observeForever(r -> value.set(r == null ? null : r.peekContent()));
        return value;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder;
    }

    private CategoryModel coffee() {
        return db.getCategory(11).get(0);
    }

    @Test
    public void f1_homeShowsShortcutPagesAndTheCartButtonOpensTheCart() throws Exception {
        AtomicReference<Object[]> cart = watch(host.shared().getOpenCartEvent());
        Fragment home = open(ShortcutFragment.newInstance());
        ViewPager pages = home.getView().findViewById(R.id.shortcut_view_pager);
        assertEquals(2, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        await("root categories on the category page", () -> {
            RecyclerView grid = pages.getRootView().findViewById(R.id.category_recycler);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2;
        });
        click(home.getView().findViewById(R.id.shortcut_cart_button));
        assertEquals("sales", cart.get()[0]);
    }

    @Test
    public void f2_productWithAddOnAndQuantityGoesToTheCartWithItsTotal() throws Exception {
        Fragment products = open(ProductFragment.getInstance(new Object[]{coffee()}));
        RecyclerView list = products.getView().findViewById(R.id.product_recycler);
        await("coffee products", () -> list.getAdapter().getItemCount() == 2);
        click(row(list, 0).itemView.findViewById(R.id.addToCartButton));
        DialogFragment sheet = (DialogFragment) products.getChildFragmentManager().findFragmentByTag("ProductMenuBottomSheet");
        assertNotNull(sheet);
        View menu = sheet.getView();
        // Quantity never goes below 1
        click(menu.findViewById(R.id.product_menu_bottomsheet_qty_minus_helper_view));
        assertEquals("Quantity cannot be 0", toast());
        click(menu.findViewById(R.id.product_menu_bottomsheet_qty_plus_helper_view));
        click(menu.findViewById(R.id.product_menu_bottomsheet_apply));

        List<CartProduct> cart = db.getCartItems("sales");
        assertEquals(1, cart.size());
        assertEquals(2, cart.get(0).getQuantity());
        assertTrue("oat milk chosen", cart.get(0).getProduct().getVariants().get(0).getItems().get(0).isAvailable());
        TextView total = open(SalesFragment.newInstance(new Object[]{"sales"})).getView().findViewById(R.id.cart_charge);
        assertTrue(total.getText().toString(), total.getText().toString().contains("6.00") || total.getText().toString().contains("6,00"));
    }

    @Test
    public void f2_discountAboveTheLinePriceIsRefused() throws Exception {
        Fragment products = open(ProductFragment.getInstance(new Object[]{coffee()}));
        RecyclerView list = products.getView().findViewById(R.id.product_recycler);
        await("coffee products", () -> list.getAdapter().getItemCount() == 2);
        click(row(list, 0).itemView.findViewById(R.id.addToCartButton));
        View menu = ((DialogFragment) products.getChildFragmentManager().findFragmentByTag("ProductMenuBottomSheet")).getView();
        click(menu.findViewById(R.id.product_menu_bottomsheet_discount_layout));
        View discount = popup();
        click(discount.findViewById(R.id.discount_popup_amount));
        ((EditText) discount.findViewById(R.id.discount_popup_edit)).setText("9");
        click(discount.findViewById(R.id.discount_popup_submit));
        assertEquals(String.format(context.getString(R.string.discount_alert2), 2.5), toast());
        assertEquals(0, cartLines("sales"));
    }

    @Test
    public void f3_searchByTextAndBrandFilter() throws Exception {
        Fragment search = open(SearchProductFragment.newInstance(new Object[]{"sales"}));
        RecyclerView list = search.getView().findViewById(R.id.search_product_recycler);
        await("all products", () -> list.getAdapter().getItemCount() == 3);
        EditText text = search.getView().findViewById(R.id.search_product_edit);
        text.setText("latte");
        await("one match", () -> list.getAdapter().getItemCount() == 1);
        text.setText("");
        await("an empty search shows all", () -> list.getAdapter().getItemCount() == 3);
        // Filter by the brand Lays
        click(search.getView().findViewById(R.id.sales_search));
        View filter = popup();
        RecyclerView brands = filter.findViewById(R.id.product_filter_brand_recycler);
        // A touch on the brand's switch selects it
        row(brands, 1).itemView.findViewById(R.id.category_filter_switch)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        click(filter.findViewById(R.id.product_filter_apply));
        await("the Lays product", () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void f4_scanAddsAKnownBarcodeAndIgnoresAnUnknownOne() throws Exception {
        AtomicReference<Object[]> scan = watch(host.shared().getPayloadZ());
        Fragment home = open(ShortcutFragment.newInstance());
        click(home.getView().findViewById(R.id.sales_barcode));
        assertEquals("Product", scan.get()[0]);
        ScannerFragment scanner = ScannerFragment.newInstance(scan.get());
        scanner.show(host.getSupportFragmentManager(), "pos_scanner_fragment_tag");
        idle();
        scanner.handleResult(new Result("0000000000000", null, null, BarcodeFormat.EAN_13));
        idle();
        assertEquals(0, cartLines("sales"));
        assertEquals(View.VISIBLE, scanner.getView().findViewById(R.id.scanner_alert).getVisibility());
        scanner.handleResult(new Result(CRISPS, null, null, BarcodeFormat.EAN_13));
        idle();
        List<CartProduct> cart = db.getCartItems("sales");
        assertEquals(1, cart.size());
        assertEquals("Crisps", cart.get(0).getProduct().getName());
    }

    @Test
    public void f5_cartLineEditedThenSavedAsAnOrder() throws Exception {
        db.insertCartItem(null, 101, 1, 0, "", "0", 100, 0.0);
        Fragment cart = open(SalesFragment.newInstance(new Object[]{"sales"}));
        RecyclerView lines = cart.getView().findViewById(R.id.sales_recycler);
        click(row(lines, 0).itemView.findViewById(R.id.product_item_plus_helper_view));
        assertEquals(2, db.getCartItems("sales").get(0).getQuantity());
        click(cart.getView().findViewById(R.id.cart_save));
        assertEquals(0, cartLines("sales"));
        assertEquals(1, db.getSavedOrders(0).size());
        assertEquals(5.0, db.getSavedOrders(0).get(0).getAmount(), 0.001);
    }

    @Test
    public void f6_customerFoundByPhoneThenPaymentIsChosen() throws Exception {
        db.insertCartItem(null, 201, 1, 0, "", "0", 100, 0.0);
        AtomicReference<Object[]> toCustomer = watch(host.sales().getPayloadDEvent());
        AtomicReference<Object[]> toPayment = watch(host.sales().getPosPayloadEvent());
        click(open(SalesFragment.newInstance(new Object[]{"sales"})).getView().findViewById(R.id.cart_charge));
        Fragment customer = open(CustomerFragment.newInstance(toCustomer.get()));
        ((EditText) customer.getView().findViewById(R.id.customer_phone)).setText("99123456");
        assertEquals("Maria", ((EditText) customer.getView().findViewById(R.id.customer_name)).getText().toString());
        click(customer.getView().findViewById(R.id.customer_submit));
        assertEquals("Maria", ((Customer) toPayment.get()[0]).getFirstName());
        TextView total = open(SelectPaymentFragment.newInstance(toPayment.get())).getView().findViewById(R.id.select_payment_total);
        assertTrue(total.getText().toString(), total.getText().toString().endsWith("1.20"));

        // The address of a postal code comes from the pos-api
        AccountViewModel account = new AccountViewModel();
        AtomicReference<ApiResult> addresses = new AtomicReference<>();
        account.getAddressLiveData().observeForever(r -> addresses.set(r.peekContent()));
        account.deleteAddress(host.findViewById(PosHost.CONTAINER), "1010");
        await("addresses of 1010", () -> addresses.get() != null);
        assertEquals("Ledras", ((List<AddressModel>) addresses.get().getPayload()).get(0).getStreet());
    }

    @Test
    public void f8_savedOrderIsCopiedBackToTheCart() throws Exception {
        int order = (int) db.insertSavedOrder(System.currentTimeMillis(), "Maria", "99123456", 3.0, "", 0);
        db.insertSavedOrderItem(order, 102, 1, 0, "", "0", "", 0, "", 0.0);
        Fragment saved = open(SavedOrderFragment.newInstance());
        RecyclerView list = saved.getView().findViewById(R.id.saved_order_recycler);
        await("the saved order", () -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0).itemView);
        click(saved.getView().findViewById(R.id.saved_order_bottom_bar));
        assertEquals(1, cartLines("sales"));
        assertEquals(0, db.getSavedOrders(0).size());
    }

    @Test
    public void f9_restaurantTableIsAddedOnceAndNeedsBothFields() throws Exception {
        pos.setRestaurantModeEnable(true);
        Fragment home = open(RestaurantHome.newInstance());
        click(home.getView().findViewById(R.id.sales_barcode));
        View form = popup();
        click(form.findViewById(R.id.add_table_popup_next));
        assertEquals("Enter all fields", toast());
        ((EditText) form.findViewById(R.id.add_table_popup_number)).setText("5");
        ((EditText) form.findViewById(R.id.add_table_popup_capacity)).setText("4");
        click(form.findViewById(R.id.add_table_popup_next));
        assertEquals("Table Added", toast());
        assertTrue(db.hasRestaurantTable("Table 5", false));
        click(home.getView().findViewById(R.id.sales_barcode));
        View again = popup();
        ((EditText) again.findViewById(R.id.add_table_popup_number)).setText("5");
        ((EditText) again.findViewById(R.id.add_table_popup_capacity)).setText("2");
        click(again.findViewById(R.id.add_table_popup_next));
        assertEquals("Table already exist", toast());
    }

    @Test
    public void f16_timeRangeFromToReachesTheHost() throws Exception {
        DateTimeEntry entry = new DateTimeEntry();
        entry.setStartValue("09:00 AM");
        entry.setEndValue("05:00 PM");
        AtomicReference<DateTimeEntry> picked = new AtomicReference<>();
        host.shared().getMessageModel().observeForever(r -> picked.set(r.peekContent()));
        PrinterService sheet = PrinterService.newInstance(entry);
        sheet.show(host.getSupportFragmentManager(), "pos_time_range");
        idle();
        sheet.onTimeSelected("10:00 am");
        click(sheet.getView().findViewById(R.id.selectTimingsButton));
        click(sheet.getView().findViewById(R.id.selectTimingsButton));
        assertNotNull(picked.get());
        assertEquals("10:00 AM", picked.get().getStartValue());
        assertEquals("05:00 PM", picked.get().getEndValue());
    }
}
