package pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.view.fragment.mpos.history.TransactionDetailFragment;
import com.dormedor.corporate.view.fragment.mpos.home.SyncFragment;
import com.dormedor.corporate.view.fragment.mpos.payment.PaymentFragment;
import com.dormedor.corporate.view.fragment.mpos.payment.SelectPaymentFragment;
import com.mazenrashed.printooth.ui.ScanningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.productimport.ProductImportFragment;
import attendance.viewmodel.AccountViewModel;
import ge.ApiResult;
import android.widget.ListView;
import androidx.lifecycle.LiveData;
import com.dormedor.corporate.view.fragment.mpos.cart.SalesFragment;
import com.dormedor.corporate.view.fragment.mpos.inventory.InventoryFragment;
import com.dormedor.corporate.view.fragment.mpos.report.ReportHomeFragment;
import com.dormedor.corporate.view.fragment.mpos.settings.SettingsFragment;
import app.pos.Ticket;
import app.pos.Transaction;
import common.Resource;
import java.util.List;
import transaction.TerminalTransaction;

/**
 * F7, F10-F15: paying and the back office of the point of sale. Screens run in PosHost (history and
 * report screens are out of the build while ge.ErrorPresenter is: their data is read through
 * AccountViewModel as they read it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PosBackOfficeTest extends PosTestSupport {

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

    /** Crisps (1.20) in the cart of customer 99123456: the payment methods screen. */
    private Fragment checkout() {
        db.insertCartItem(null, 201, 1, 0, "", "0", 100, 0.0);
        return open(SelectPaymentFragment.newInstance(new Object[]{db.searchCustomers("99123456").get(0)}));
    }

    /** The payment screen opened with what the payment methods screen posted (postPayloadN). */
    private Fragment pay(AtomicReference<Object[]> posted) {
        assertNotNull("no payment posted", posted.get());
        return open(PaymentFragment.newInstance(posted.get()));
    }

    /** One page of client 54788's statement (as history and reports read it), through AccountViewModel. */
    private List<Transaction> statement(String from, String to, int page) throws Exception {
        AccountViewModel account = new AccountViewModel();
        AtomicReference<ApiResult> result = watch(account.getProfileLiveData());
        account.saveSettings(host.findViewById(PosHost.CONTAINER), 54788L, from, to, page, "R", 2332);
        await("the statement", () -> result.get() != null);
        assertFalse(result.get().getText(), result.get().isFailed());
        return (List<Transaction>) result.get().getPayload();
    }

    private static String today(String time) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + time;
    }

    /** A sale of today posted to the pos-api (client 54788, as the history and reports read it). */
    private void postSale(String ticket, double amount) throws Exception {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        String header = "{\"TicketNumber\":\"" + ticket + "\",\"TransDate\":\"" + now + "\",\"PaymentAmount\":" + amount + ",\"POSNo\":\"01\"}";
        String lines = "[{\"Barcode\":\"" + ESPRESSO + "\",\"Quantity\":\"1\",\"Price\":\"" + amount + "\",\"DiscountAmount\":\"0\",\"Remarks\":\"\"}]";
        AccountViewModel account = new AccountViewModel();
        AtomicReference<ApiResult> posted = new AtomicReference<>();
        account.getPaymentLiveData().observeForever(r -> posted.set(r.peekContent()));
        account.saveProfile(host.findViewById(PosHost.CONTAINER), 54788L, "I", "false", header, lines, "[]", false, "POS1");
        await("the sale posted", () -> posted.get() != null);
        assertFalse(posted.get().isFailed());
    }

    @Test
    public void f7_cashSaleIsSavedAndClearsTheCartButNotWithTooLittleCash() throws Exception {
        AtomicReference<Object[]> posted = watch(host.sales().getPayloadNEvent());
        AtomicReference<Boolean> home = watch(host.sales().getSalesScreenEvent());
        Fragment select = checkout();
        click(row(select.getView().findViewById(R.id.select_payment_recycler), 0).itemView);
        View cash = popup();
        ((EditText) cash.findViewById(R.id.cash_popup_edit)).setText("1.00");
        click(cash.findViewById(R.id.cash_popup_next));
        assertEquals("Enter complete amount", toast());
        ((EditText) cash.findViewById(R.id.cash_popup_edit)).setText("5.00");
        click(cash.findViewById(R.id.cash_popup_next));
        pay(posted);
        assertEquals("CASH", posted.get()[1]);
        click(current().getView().findViewById(R.id.payment_next));
        assertEquals(1, db.getLatestTransaction().size());
        assertEquals(0, cartLines("sales"));
        assertNotNull("back to the sales screen", home.get());
    }

    @Test
    public void f7_cardIsDeclinedByTheTerminalUnlessTheTestApprovesIt() throws Exception {
        pos.setPaymentTerminalEnable(true);
        pos.setPaymentTerminalIp("terminal.local");
        pos.setPaymentTerminalPort(5000);
        AtomicReference<Object[]> posted = watch(host.sales().getPayloadNEvent());
        Fragment select = checkout();
        click(row(select.getView().findViewById(R.id.select_payment_recycler), 1).itemView);
        Fragment payment = pay(posted);
        click(payment.getView().findViewById(R.id.payment_next));
        await("the terminal's answer", () -> "Card declined".equals(toast()));
        assertEquals(0, db.getLatestTransaction().size());
        assertEquals(1, cartLines("sales"));
        try {
            TerminalTransaction.setApproving(true);
            click(payment.getView().findViewById(R.id.payment_next));
            await("the approved sale", () -> db.getLatestTransaction().size() == 1);
            assertEquals(0, cartLines("sales"));
        } finally {
            TerminalTransaction.setApproving(false);
        }
    }

    @Test
    public void f10_historyOfADateRangeAndALineReturnedToTheCart() throws Exception {
        postSale("2332-01-7", 2.50);
        List<Transaction> sales = statement(today("0000"), today("2359"), 1);
        assertEquals(1, sales.size());
        assertEquals(0, statement(today("0000"), today("2359"), 2).size());
        assertEquals("a range without sales", 0, statement("200101010000", "200101312359", 1).size());

        AccountViewModel account = new AccountViewModel();
        AtomicReference<ApiResult> ticket = watch(account.getSettingsLiveData());
        account.savePayment(host.findViewById(PosHost.CONTAINER), 54788L, sales.get(0).getTicketNumber(), "R");
        await("the ticket", () -> ticket.get() != null);
        sales.get(0).setTicket((Ticket) ticket.get().getPayload());
        Fragment detail = open(TransactionDetailFragment.newInstance(new Object[]{sales.get(0)}));
        RecyclerView lines = detail.getView().findViewById(R.id.transaction_ticket_recycler);
        row(lines, 0).itemView.performLongClick();
        idle();
        click(row(lines, 0).itemView.findViewById(R.id.ticket_item_status));
        assertEquals("Added to Cart", toast());
        assertEquals("1", db.getCartItems("sales").get(0).getStatus());
        click(row(lines, 0).itemView.findViewById(R.id.ticket_item_status));
        assertEquals(1, cartLines("sales"));
    }

    @Test
    public void f11_reportMenuOpensTheDailyReportOfTheSales() throws Exception {
        AtomicReference<String> period = watch(host.shared().getReportEvent());
        Fragment menu = open(ReportHomeFragment.newInstance());
        ListView reports = menu.getView().findViewById(R.id.report_home_list);
        reports.performItemClick(reports, 0, 0);
        assertEquals("DAILY", period.get());
        postSale("2332-01-8", 2.50);
        postSale("2332-01-9", 3.00);
        double total = 0;
        for (Transaction sale : statement(today("0000"), today("2359"), 1)) total += sale.getAmount();
        assertEquals(5.50, total, 0.001);
    }

    @Test
    public void f12_stockCartBecomesAnInventoryBill() throws Exception {
        db.insertCartItem(null, 102, 6, 0, "", "0", 100, 0.0);
        click(open(SalesFragment.newInstance(new Object[]{"inventory"})).getView().findViewById(R.id.cart_charge));
        assertEquals("STOCK ADDED SUCCESSFULLY !!", toast());
        assertEquals(0, cartLines("inventory"));
        Fragment inventory = open(InventoryFragment.newInstance());
        RecyclerView bills = inventory.getView().findViewById(R.id.previousTransactionList);
        assertEquals(1, bills.getAdapter().getItemCount());
    }

    @Test
    public void f13_settingsSaveTheTerminalPairAPrinterAndSwitchToRestaurantMode() throws Exception {
        AtomicReference<Boolean> restaurant = watch(host.shared().getRestaurantModeEvent());
        Fragment settings = open(SettingsFragment.newInstance());
        View root = settings.getView();
        ((SwitchCompat) root.findViewById(R.id.payment_terminal_switch)).setChecked(true);
        ((EditText) root.findViewById(R.id.payment_terminal_ip)).setText("terminal.local");
        ((EditText) root.findViewById(R.id.payment_terminal_port)).setText("5000");
        ((EditText) root.findViewById(R.id.skash_certificate)).setText("CERT");
        ((EditText) root.findViewById(R.id.skash_merchant_id)).setText("");
        click(root.findViewById(R.id.settings_save));
        assertFalse("nothing saved without a merchant id", "terminal.local".equals(pos.getPaymentTerminalIp()));
        ((EditText) root.findViewById(R.id.skash_merchant_id)).setText("77");
        click(root.findViewById(R.id.settings_save));
        assertTrue(pos.isPaymentTerminalEnable());
        assertEquals("terminal.local", pos.getPaymentTerminalIp());
        assertEquals(77, pos.getSkashMerchantId());

        click(root.findViewById(R.id.printer_button));
        Intent pairing = shadowOf(host).getNextStartedActivity();
        assertEquals(ScanningActivity.class.getName(), pairing.getComponent().getClassName());

        ((SwitchCompat) root.findViewById(R.id.restaurant_switch)).setChecked(true);
        assertTrue(pos.isRestaurantModeEnable());
        assertNotNull("MainView shows the tables next", restaurant.get());
    }

    @Test
    public void f14_syncScreenShowsTheTimingsAndStops() throws Exception {
        AtomicReference<Boolean> stopped = watch(host.shared().getStopSyncEvent());
        pos.setCategoryCallStartTime(System.currentTimeMillis() - 3000);
        pos.setCategoryCallEndTime(System.currentTimeMillis());
        Fragment sync = open(SyncFragment.newInstance());
        TextView category = sync.getView().findViewById(R.id.category_response_time);
        await("the category timing", () -> category.getText().toString().startsWith("Synced category in 3"));
        click(sync.getView().findViewById(R.id.stop_sync_button));
        assertNotNull(stopped.get());
    }

    @Test
    public void f15_spreadsheetImportAddsItsProductsAndRefusesOtherFiles() throws Exception {
        File sheet = new File(context.getFilesDir(), "items.xlsx");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(sheet))) {
            zip.putNextEntry(new ZipEntry("xl/worksheets/sheet1.xml"));
            zip.write(("<worksheet><sheetData>" + row(1, "7000000000017", "Green tea", "Drinks", "Tea", 4)
                    + row(2, "7000000000024", "Black tea", "Drinks", "Tea", 3) + "</sheetData></worksheet>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        Fragment fragment = open(ProductImportFragment.newInstance());
        fragment.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(context.getFilesDir(), "items.txt"))));
        assertEquals("INVALID FILE !!", toast());
        fragment.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(sheet)));
        await("the import", () -> "DATA ADDED SUCCESSFULLY !!".equals(toast()));
        assertEquals("Black tea", db.getProductByBarcode("7000000000024").getDescription());
        assertTrue(db.hasSubCategories(db.findOrInsertCategory("Drinks")));
    }

    private static String row(int r, String barcode, String description, String category, String sub, double price) {
        return "<row r=\"" + r + "\">" + text("A" + r, barcode) + text("C" + r, description) + text("I" + r, category)
                + text("J" + r, sub) + "<c r=\"M" + r + "\"><v>" + price + "</v></c></row>";
    }

    private static String text(String ref, String value) {
        return "<c r=\"" + ref + "\" t=\"inlineStr\"><is><t>" + value + "</t></is></c>";
    }
}
