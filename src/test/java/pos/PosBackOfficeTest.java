/*
 * Robolectric tests that drive the point-of-sale screens from the shell activity: checkout and
 * payment, transaction history, reports, stock taking, settings, sync and product import. Each
 * test opens a screen through openPos, works its views with click, row and popup, and checks the
 * result through the toast text, the current fragment, the db helper or the pos settings object.
 * Sales posted with postSale reach the server through AccountViewModel, so history and report
 * figures are those sales added to the seeded ones. Asynchronous work is waited on with await.
 * Global state a test changes, such as terminal approval or the default locale, is restored in a
 * finally block.
 */
package pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.view.fragment.mpos.cart.SalesFragment;
import com.dormedor.corporate.view.fragment.mpos.history.TabletTransactionDetailFragment;
import com.dormedor.corporate.view.fragment.mpos.history.TransactionDetailFragment;
import com.dormedor.corporate.view.fragment.mpos.history.TransactionHistoryFragment;
import com.dormedor.corporate.view.fragment.mpos.home.SyncFragment;
import com.dormedor.corporate.view.fragment.mpos.inventory.InventoryFragment;
import com.dormedor.corporate.view.fragment.mpos.payment.PaymentFragment;
import com.dormedor.corporate.view.fragment.mpos.payment.SelectPaymentFragment;
import com.dormedor.corporate.view.fragment.mpos.report.ReportHomeFragment;
import com.dormedor.corporate.view.fragment.mpos.report.ReportTotalSalesFragment;
import com.dormedor.corporate.view.fragment.mpos.restaurant.RestaurantHome;
import com.dormedor.corporate.view.fragment.mpos.settings.SettingsFragment;
import com.dormedor.corporate.view.fragment.mpos.shortcuts.ShortcutFragment;
import com.dormedor.corporate.view.fragment.mpos.user.CustomerFragment;
import com.mazenrashed.printooth.ui.ScanningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.productimport.ProductImportFragment;
import attendance.viewmodel.AccountViewModel;
import ge.ApiResult;
import transaction.TerminalTransaction;
import ui.datepicker.DateRangeSheet;

/**
 * F7, F10-F15: paying and the back office of the point of sale, each screen opened from MainView
 * (its POS feature, or the event the screen before it posts) and driven through its own controls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PosBackOfficeTest extends PosTestSupport {

    /** Crisps (1.20) in the cart; the customer 99123456 chosen (the event CustomerFragment posts). */
    private Fragment checkout() {
        // One cart line is enough to give the payment screens a total of 1.20, which the change
        // assertions below subtract from.
        db.insertCartItem(null, 201, 1, 0, "", "0", 100, 0.0);
        openPos("Point of sale");
        // Posts the customer straight to the payment choice, skipping the cart and customer
        // screens; f7_paymentScreensComeBackWhenRecreated walks through those screens instead.
        sales().openSelectPayment(new Object[]{db.searchCustomers("99123456").get(0)});
        Fragment select = current();
        // Fails early if MainView did not act on the posted event, so later clicks don't land on
        // the wrong screen.
        assertTrue(select instanceof SelectPaymentFragment);
        return select;
    }

    /** A sale of today posted to the pos-api (client 54788, as the history and reports read it). */
    private void postSale(String ticket, double amount) throws Exception {
        // The current time puts the sale inside today's range, so the history and daily report
        // count it with the seeded sales.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // The amount is joined as a Java double, so 2.50 goes out as 2.5 and 3.00 as 3.0; the
        // totals the reports show are the sums of these.
        String header = "{\"TicketNumber\":\"" + ticket + "\",\"TransDate\":\"" + now + "\",\"PaymentAmount\":" + amount + ",\"POSNo\":\"01\"}";
        // One line of ESPRESSO at the whole sale amount with no discount, so the line total
        // matches the header's PaymentAmount.
        String lines = "[{\"Barcode\":\"" + ESPRESSO + "\",\"Quantity\":\"1\",\"Price\":\"" + amount + "\",\"DiscountAmount\":\"0\",\"Remarks\":\"\"}]";
        AccountViewModel account = new AccountViewModel();
        AtomicReference<ApiResult> posted = new AtomicReference<>();
        // observeForever needs no lifecycle owner, so the result is caught in a plain test; the
        // reference stays null until the post completes.
        account.getLoyaltyLiveData().observeForever(r -> posted.set(r.peekContent()));
        // 54788 is the client the history and reports query, so a sale posted to any other client
        // would not show in them.
        account.postLoyaltyTransaction(new View(context), 54788L, "I", "false", header, lines, "[]", false, "POS1");
        await("the sale posted", () -> posted.get() != null);
        // A failed post would leave the later counts one short, so it is caught here rather than
        // as a wrong count.
        assertFalse(posted.get().isFailed());
    }

    /** The history's filter button (once it has stopped loading) and the FROM / TO dates of the sheet MainView opens. */
    private void pickRange(Fragment history, String from, String to) throws Exception {
        AtomicReference<DateRangeSheet> range = new AtomicReference<>();
        // The click is repeated on every poll because the filter does not open the sheet while the
        // history is still loading; the loop ends once MainView has added the sheet under its tag.
        await("the date range sheet", () -> {
            // Phones filter from sales_search and tablets from history_filter, so the id follows
            // the tablet flag the test set.
            click(history.requireView().findViewById(pos.isTablet() ? R.id.history_filter : R.id.sales_search));
            range.set((DateRangeSheet) shell.getSupportFragmentManager().findFragmentByTag("pos_date_range_sheet_tag"));
            return range.get() != null;
        });
        // The order matters: the first date is confirmed with the timings button as FROM, and only
        // then does the second date and click set TO.
        range.get().onDateSelected(from);
        click(range.get().requireView().findViewById(R.id.selectTimingsButton));
        range.get().onDateSelected(to);
        click(range.get().requireView().findViewById(R.id.selectTimingsButton));
    }

    private static int count(RecyclerView list) {
        // A hidden list counts as -1, so waiting for 0 sales passes only once an empty list is
        // actually shown, not while it is hidden during loading.
        return list.getVisibility() == View.VISIBLE ? list.getAdapter().getItemCount() : -1;
    }

    @Test
    public void f7_cashSaleIsSavedAndClearsTheCartButNotWithTooLittleCash() throws Exception {
        Fragment select = checkout();
        // Row 0 of the payment choices is cash, which opens the cash popup instead of the payment
        // screen.
        click(row(select.requireView().findViewById(R.id.select_payment_recycler), 0).itemView);
        View cash = popup();
        assertEquals("Exact amount", ((TextView) cash.findViewById(R.id.cash_popup_exact)).getText().toString());
        // a lone decimal point (the first key of ".50") is no amount yet
        ((EditText) cash.findViewById(R.id.cash_popup_edit)).setText(".");
        click(cash.findViewById(R.id.cash_popup_next));
        assertEquals("Enter complete amount", toast());
        ((EditText) cash.findViewById(R.id.cash_popup_edit)).setText("1.00");
        click(cash.findViewById(R.id.cash_popup_next));
        assertEquals("Enter complete amount", toast());
        ((EditText) cash.findViewById(R.id.cash_popup_edit)).setText("5.00");
        click(cash.findViewById(R.id.cash_popup_next));
        assertTrue(current() instanceof PaymentFragment);
        assertEquals("Next", ((TextView) current().requireView().findViewById(R.id.payment_next)).getText().toString());
        // Only this click saves the sale; one saved transaction, an empty sales cart and the
        // shortcut screen show that it was stored and the cart cleared together.
        click(current().requireView().findViewById(R.id.payment_next));
        assertEquals(1, db.getLatestTransaction().size());
        assertEquals(0, cartLines("sales"));
        assertTrue("back to the sales screen", current() instanceof ShortcutFragment);
    }

    /**
     * The cash payment shown when the shell is recreated comes back with its sale and change, and so
     * do the payment choice and the customer behind it; the sale is then paid.
     */
    @Test
    public void f7_paymentScreensComeBackWhenRecreated() throws Exception {
        db.insertCartItem(null, 201, 1, 0, "", "0", 100, 0.0);
        // This run takes the user's path, from the shortcut cart button through charge and the
        // customer phone, so that each screen is on the back stack when the shell is recreated.
        click(openPos("Point of sale").requireView().findViewById(R.id.shortcut_cart_button));
        click(current().requireView().findViewById(R.id.cart_charge));
        ((EditText) current().requireView().findViewById(R.id.customer_phone)).setText("99123456");
        click(current().requireView().findViewById(R.id.customer_submit));
        click(row(current().requireView().findViewById(R.id.select_payment_recycler), 0).itemView);
        View cash = popup();
        ((EditText) cash.findViewById(R.id.cash_popup_edit)).setText("5.00");
        click(cash.findViewById(R.id.cash_popup_next));
        assertTrue(current() instanceof PaymentFragment);
        // Recreating destroys the activity, so shell must be read again from the controller;
        // fragments found through the old shell would belong to the destroyed one.
        controller.recreate();
        shell = controller.get();
        idle();
        assertTrue(String.valueOf(current()), current() instanceof PaymentFragment);
        assertEquals(context.getString(R.string.cash_pay_title), ((TextView) current().requireView().findViewById(R.id.sales_title)).getText().toString());
        assertTrue(((TextView) current().requireView().findViewById(R.id.payment_total)).getText().toString().endsWith("1.20"));
        // The change is 5.00 - 1.20 = 3.80, which shows that the cash amount survived recreation
        // as well as the total.
        assertTrue(((TextView) current().requireView().findViewById(R.id.change_total)).getText().toString().endsWith("3.80"));

        // Back leads first to the payment choice and then to the customer screen, so the back
        // stack was restored in order and not only the top screen.
        shell.onBackPressed();
        idle();
        assertTrue(String.valueOf(current()), current() instanceof SelectPaymentFragment);
        assertTrue(((TextView) current().requireView().findViewById(R.id.select_payment_total)).getText().toString().endsWith("1.20"));
        shell.onBackPressed();
        idle();
        assertTrue(String.valueOf(current()), current() instanceof CustomerFragment);
        ((EditText) current().requireView().findViewById(R.id.customer_phone)).setText("99123456");
        click(current().requireView().findViewById(R.id.customer_submit));
        click(row(current().requireView().findViewById(R.id.select_payment_recycler), 0).itemView);
        ((EditText) popup().findViewById(R.id.cash_popup_edit)).setText("5.00");
        click(popup().findViewById(R.id.cash_popup_next));
        click(current().requireView().findViewById(R.id.payment_next));
        assertEquals(1, db.getLatestTransaction().size());
        assertEquals(0, cartLines("sales"));
    }

    /** With the cash alone over the total, a card amount is refused (the card field emptied) and the cash is paid. */
    @Test
    public void f7_mixedCardAmountOverTheTotalIsRefused() throws Exception {
        Fragment select = checkout();
        // The mixed payment control is clicked twice before the popup is read; the popup helper
        // then returns the one that is shown.
        click(select.requireView().findViewById(R.id.mixed_payment));
        click(select.requireView().findViewById(R.id.mixed_payment));
        View mixed = popup();
        EditText card = mixed.findViewById(R.id.mixed_popup_card);
        // a lone decimal point is no card amount yet
        card.setText(".");
        ((EditText) mixed.findViewById(R.id.mixed_popup_cash)).setText("5");
        // Any card amount is now over the total, so the field is emptied and a toast is shown
        // instead of keeping the 1.
        card.setText("1");
        assertEquals("", card.getText().toString());
        assertEquals("Amount cannot be more than total amount", toast());
        click(mixed.findViewById(R.id.mixed_popup_next));
        assertTrue(current() instanceof PaymentFragment);
        // The refused card amount leaves cash only, so the change is 5 - 1.20 = 3.80.
        assertTrue(((TextView) current().requireView().findViewById(R.id.change_total)).getText().toString().endsWith("3.80"));
    }

    @Test
    public void f7_cardIsDeclinedByTheTerminalUnlessTheTestApprovesIt() throws Exception {
        // With the terminal enabled, a card payment goes to the terminal instead of being saved at
        // once.
        pos.setPaymentTerminalEnable(true);
        pos.setPaymentTerminalIp("terminal.local");
        pos.setPaymentTerminalPort(5000);
        Fragment select = checkout();
        // Row 1 is the card choice, which opens the payment screen directly without a popup.
        click(row(select.requireView().findViewById(R.id.select_payment_recycler), 1).itemView);
        Fragment payment = current();
        assertTrue(payment instanceof PaymentFragment);
        click(payment.requireView().findViewById(R.id.payment_next));
        await("the terminal's answer", () -> "Card declined".equals(toast()));
        // A declined card saves nothing and leaves the cart line, so the same payment screen can
        // be tried again.
        assertEquals(0, db.getLatestTransaction().size());
        assertEquals(1, cartLines("sales"));
        try {
            // setApproving is static, so the finally block turns it off again; otherwise later
            // tests would get approved cards.
            TerminalTransaction.setApproving(true);
            click(payment.requireView().findViewById(R.id.payment_next));
            await("the approved sale", () -> db.getLatestTransaction().size() == 1);
            assertEquals(0, cartLines("sales"));
        } finally {
            TerminalTransaction.setApproving(false);
        }
    }

    @Test
    public void f10_historyOfADateRangeAndALineReturnedToTheCart() throws Exception {
        postSale("2332-01-7", 2.50);
        Fragment history = openPos("Transaction history");
        assertTrue(history instanceof TransactionHistoryFragment);
        RecyclerView sales = history.requireView().findViewById(R.id.previousTransactionList);
        // Today's sales (the three the stand-in seeds and this one), paged until an empty page
        await("today's sales", () -> count(sales) == 4);

        // A range without sales, picked in the date range sheet MainView opens, then today again
        pickRange(history, "01/01/2001", "31/01/2001");
        // The sheet's dates are in dd/MM/yyyy, the same format that today is written in below.
        await("a range without sales", () -> count(sales) == 0);
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        pickRange(history, today, today);
        await("today's sales again", () -> count(sales) == 4);

        // The sale's ticket opens its detail; a line goes back to the cart once
        int posted = 0;
        while (!((TextView) row(sales, posted).itemView.findViewById(R.id.orderIdText)).getText().toString().endsWith("2332-01-7")) posted++;
        click(row(sales, posted).itemView);
        await("the sale's detail", () -> current() instanceof TransactionDetailFragment);
        RecyclerView lines = current().requireView().findViewById(R.id.transaction_ticket_recycler);
        // The long click shows each line's status control, which the click below then uses to
        // return the line to the cart.
        row(lines, 0).itemView.performLongClick();
        idle();
        click(row(lines, 0).itemView.findViewById(R.id.ticket_item_status));
        assertEquals("Added to Cart", toast());
        // Status "1" marks the cart line as a returned line, not a new sale line.
        assertEquals("1", db.getCartItems("sales").get(0).getStatus());
        // A second click on the same line does not add it again: the cart keeps one line.
        click(row(lines, 0).itemView.findViewById(R.id.ticket_item_status));
        assertEquals(1, cartLines("sales"));
    }

    @Test
    public void f10_aReversedRangeListsNoSales() throws Exception {
        Fragment history = openPos("Transaction history");
        RecyclerView sales = history.requireView().findViewById(R.id.previousTransactionList);
        await("today's sales", () -> count(sales) == 3);
        // The FROM date (today) comes after the TO date (2001), and such a range lists no sales
        // instead of being swapped.
        pickRange(history, new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()), "01/01/2001");
        await("no sales from today to 2001", () -> count(sales) == 0);
    }

    @Test
    public void f10_tabletRowTappedAfterAShorterRangeOpensItsOwnTicket() throws Exception {
        // On a tablet the ticket opens in main_container_2 beside the list, so the list stays on
        // screen after a tap.
        pos.setTablet(true);
        Fragment history = openPos("Transaction history");
        RecyclerView sales = history.requireView().findViewById(R.id.previousTransactionList);
        await("today's sales", () -> count(sales) == 3);
        click(row(sales, 2).itemView);
        await("the ticket beside the list", () -> shell.getSupportFragmentManager().findFragmentById(R.id.main_container_2) instanceof TabletTransactionDetailFragment);
        // yesterday's one seeded sale
        String yesterday = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(System.currentTimeMillis() - 86400000L));
        pickRange(history, yesterday, yesterday);
        await("yesterday's sale", () -> count(sales) == 1);
        // After the range changes, row 0 is yesterday's single sale, and the detail must show its
        // ticket and not the one from today's row 2 opened before.
        click(row(sales, 0).itemView);
        await("its ticket beside the list", () -> {
            Fragment detail = shell.getSupportFragmentManager().findFragmentById(R.id.main_container_2);
            // The detail fragment can be found before its view is made, so getView is checked
            // before the ticket text is read.
            return detail instanceof TabletTransactionDetailFragment && detail.getView() != null
                    && ((TextView) detail.requireView().findViewById(R.id.orderIdText)).getText().toString().endsWith("2332-02-4");
        });
    }

    @Test
    public void f11_reportMenuOpensTheDailyReportOfTheSales() throws Exception {
        // (the stand-in seeds 14.00 of today's sales; the report keeps the cents)
        postSale("2332-01-8", 2.35);
        // 14.00 seeded + 2.35 + 3.00 = 19.35; the .35 shows that the report keeps cents.
        postSale("2332-01-9", 3.00);
        Fragment menu = openPos("Reports");
        assertTrue(menu instanceof ReportHomeFragment);
        ListView reports = menu.requireView().findViewById(R.id.report_home_list);
        assertEquals("the eight reports the rows open", 8, reports.getCount());
        // Item 0 of the report list opens the daily sales report.
        reports.performItemClick(reports, 0, 0);
        idle();
        Fragment daily = current();
        assertTrue(daily instanceof ReportTotalSalesFragment);
        TextView total = daily.requireView().findViewById(R.id.report_sales_total_amount);
        await("the day's total", () -> total.getText().toString().endsWith("19.35"));
        assertEquals("Daily sales", ((Spinner) daily.requireView().findViewById(R.id.report_sales_title)).getSelectedItem());
        TextView graph = daily.requireView().findViewById(R.id.report_sales_graph);
        idle();
        // The chart is drawn as lines of text, and its height must hold all of them, so no line is
        // cut off.
        assertTrue("every line of the chart shows", graph.getLineCount() > 1 && graph.getHeight() >= graph.getLineCount() * graph.getLineHeight());
    }

    /** A weekly report shown when the shell is recreated (as its forced landscape does) comes back weekly. */
    @Test
    public void f11_aReportComesBackInItsPeriodWhenRecreated() throws Exception {
        ListView reports = openPos("Reports").requireView().findViewById(R.id.report_home_list);
        reports.performItemClick(reports, 0, 0);
        idle();
        ((Spinner) current().requireView().findViewById(R.id.report_sales_title)).setSelection(1);
        idle();
        controller.recreate();
        shell = controller.get();
        idle();
        Fragment weekly = current();
        assertTrue(String.valueOf(weekly), weekly instanceof ReportTotalSalesFragment);
        assertEquals("Weekly sales", ((Spinner) weekly.requireView().findViewById(R.id.report_sales_title)).getSelectedItem());
        TextView week = weekly.requireView().findViewById(R.id.report_sales_sub_title);
        // A weekly report's subtitle is a date range, so " - " marks it as the week and not a
        // single day.
        assertTrue(week.getText().toString(), week.getText().toString().contains(" - "));
        // its week's sales are stored in the database that this test closes after it
        TextView total = weekly.requireView().findViewById(R.id.report_sales_total_amount);
        await("the week's total", () -> total.getText().length() > 0);
        // Waits for the server to finish, so no report request is still running when the database
        // is closed after the test.
        awaitQuiet(server);
    }

    /** Where weeks start on Monday (the UK), the weekly report still runs from this week's Sunday to its Saturday. */
    @Test
    public void f11_weeklyReportRunsSundayToSaturdayWhereWeeksStartOnMonday() throws Exception {
        Locale before = Locale.getDefault();
        // The UK locale makes Monday the first day of the week, which the report must not follow;
        // the old locale is put back in finally.
        Locale.setDefault(Locale.UK);
        try {
            ListView reports = openPos("Reports").requireView().findViewById(R.id.report_home_list);
            // Item 1 of the report list opens the weekly report directly, unlike the daily report
            // whose spinner was changed above.
            reports.performItemClick(reports, 1, 1);
            idle();
            Fragment weekly = current();
            assertTrue(String.valueOf(weekly), weekly instanceof ReportTotalSalesFragment);
            // The expected range is computed with a US calendar, where the week starts on Sunday,
            // so setting SUNDAY and then SATURDAY gives this week's ends; for example, on a
            // Wednesday that is the Sunday before and the Saturday after.
            Calendar week = Calendar.getInstance(Locale.US);
            boolean sunday = week.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
            week.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            String from = new SimpleDateFormat("dd/MM", Locale.US).format(week.getTime());
            week.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            String to = new SimpleDateFormat("dd/MM yyyy", Locale.US).format(week.getTime());
            assertEquals(from + " - " + to, ((TextView) weekly.requireView().findViewById(R.id.report_sales_sub_title)).getText().toString());
            // today's seeded sales (14.00) and yesterday's (3.70) unless the week starts today
            TextView total = weekly.requireView().findViewById(R.id.report_sales_total_amount);
            // If today is Sunday, yesterday belongs to last week and the total is today's 14.00
            // only; otherwise 14.00 + 3.70 = 17.70.
            String amount = sunday ? "14.00" : "17.70";
            await("the week's total", () -> total.getText().toString().endsWith(amount));
            awaitQuiet(server);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void f12_stockCartBecomesAnInventoryBill() throws Exception {
        // This cart line is read as a stock line: the stock cart below shows it and charging it
        // makes the bill.
        db.insertCartItem(null, 102, 6, 0, "", "0", 100, 0.0);
        // Stock taking's "+" opens the stock cart
        click(openPos("Inventory").requireView().findViewById(R.id.addNewStockLayout));
        assertTrue(current() instanceof SalesFragment);
        // Charging the stock cart stores an inventory bill instead of a sale and empties the
        // inventory cart.
        click(current().requireView().findViewById(R.id.cart_charge));
        assertEquals("STOCK ADDED SUCCESSFULLY !!", toast());
        assertEquals(0, cartLines("inventory"));
        // back on stock taking, which lists the new bill
        Fragment inventory = current();
        assertTrue(inventory instanceof InventoryFragment);
        RecyclerView bills = inventory.requireView().findViewById(R.id.previousTransactionList);
        // The bill list is read at once, with no await, so the new bill is expected on the screen
        // as soon as stock taking is back.
        assertEquals(1, bills.getAdapter().getItemCount());
    }

    /**
     * The stock cart's "Delete products" (the phone's sheet, the tablet's popup) empties the stock
     * lines it shows and keeps the sale's returned line, which it doesn't show.
     */
    @Test
    public void f12_stockCartMenuDeletesTheStockLinesOnly() throws Exception {
        db.insertCartItem(null, 102, 6, 0, "", "0", 100, 0.0);
        // The "1" status makes this a returned sale line; it stays in the sales cart and the stock
        // cart doesn't show it, which the count of 1 below confirms.
        db.insertCartItem(null, 101, 1, 0, "", "1", 100, 0.0);
        click(openPos("Inventory").requireView().findViewById(R.id.addNewStockLayout));
        Fragment stock = current();
        assertTrue(stock instanceof SalesFragment);
        assertEquals(1, ((RecyclerView) stock.requireView().findViewById(R.id.sales_recycler)).getAdapter().getItemCount());
        // On a phone the barcode button of the stock cart opens the cart menu as a bottom sheet
        // inside the fragment.
        click(stock.requireView().findViewById(R.id.sales_barcode));
        DialogFragment menu = (DialogFragment) stock.getChildFragmentManager().findFragmentByTag("CartMenuBottomSheet");
        click(menu.requireView().findViewById(R.id.cart_menu_bottomsheet_delete_product));
        assertEquals(0, cartLines("inventory"));
        assertEquals("the returned line stays", 1, cartLines("sales"));

        // A stock line is added again so the tablet run has something to delete.
        db.insertCartItem(null, 102, 6, 0, "", "0", 100, 0.0);
        pos.setTablet(true);
        // With the tablet flag set, the same button opens the menu as a popup instead of the
        // sheet.
        click(stock.requireView().findViewById(R.id.sales_barcode));
        click(popup().findViewById(R.id.cart_menu_popup_delete_product));
        assertEquals(0, cartLines("inventory"));
        assertEquals("the returned line stays", 1, cartLines("sales"));
    }

    @Test
    public void f13_settingsSaveTheTerminalPairAPrinterAndSwitchToRestaurantMode() throws Exception {
        Fragment settings = openPos("Settings");
        assertTrue(settings instanceof SettingsFragment);
        View root = settings.requireView();
        ((SwitchCompat) root.findViewById(R.id.payment_terminal_switch)).setChecked(true);
        ((EditText) root.findViewById(R.id.payment_terminal_ip)).setText("terminal.local");
        ((EditText) root.findViewById(R.id.payment_terminal_port)).setText("5000");
        ((EditText) root.findViewById(R.id.skash_certificate)).setText("CERT");
        ((EditText) root.findViewById(R.id.skash_merchant_id)).setText("");
        assertEquals("Save", ((TextView) root.findViewById(R.id.settings_save)).getText().toString());
        click(root.findViewById(R.id.settings_save));
        assertFalse("nothing saved without a merchant id", "terminal.local".equals(pos.getPaymentTerminalIp()));
        ((EditText) root.findViewById(R.id.skash_merchant_id)).setText("77");
        click(root.findViewById(R.id.settings_save));
        assertTrue(pos.isPaymentTerminalEnable());
        assertEquals("terminal.local", pos.getPaymentTerminalIp());
        assertEquals(77, pos.getSkashMerchantId());

        click(root.findViewById(R.id.printer_button));
        // The printer button starts the Bluetooth pairing scan activity; Robolectric records the
        // intent instead of starting it.
        Intent pairing = shadowOf(shell).getNextStartedActivity();
        assertEquals(ScanningActivity.class.getName(), pairing.getComponent().getClassName());

        ((SwitchCompat) root.findViewById(R.id.restaurant_switch)).setChecked(true);
        assertTrue(pos.isRestaurantModeEnable());
        assertTrue("MainView shows the tables next", current() instanceof RestaurantHome);
    }

    @Test
    public void f13_settingsRefuseAMerchantIdPastTheIntRangeAndKeepAnEmptyPortWithTheTerminalOff() throws Exception {
        pos.setPaymentTerminalPort(5000);
        pos.setSkashCertificate("");
        View root = openPos("Settings").requireView();
        ((EditText) root.findViewById(R.id.skash_certificate)).setText("CERT");
        ((EditText) root.findViewById(R.id.skash_merchant_id)).setText("70000000000");
        click(root.findViewById(R.id.settings_save));
        assertEquals("nothing saved", "", pos.getSkashCertificate());
        ((EditText) root.findViewById(R.id.payment_terminal_port)).setText("");
        ((EditText) root.findViewById(R.id.skash_merchant_id)).setText("70000");
        click(root.findViewById(R.id.settings_save));
        assertEquals("CERT", pos.getSkashCertificate());
        assertEquals(70000, pos.getSkashMerchantId());
        assertEquals("the stored port stays", 5000, pos.getPaymentTerminalPort());
    }

    @Test
    public void f14_syncScreenShowsTheTimingsAndStops() throws Exception {
        Fragment sync = openPos("Sync");
        assertTrue(sync instanceof SyncFragment);
        TextView category = sync.requireView().findViewById(R.id.category_response_time);
        // The category timing text appears only after that part of the sync has finished, so the
        // stop below ends a sync that is running.
        await("the category timing", () -> category.getText().toString().startsWith("Synced category in"));
        click(sync.requireView().findViewById(R.id.stop_sync_button));
        // Stop both ends the sync and makes MainView leave the sync screen.
        assertFalse("MainView closed the sync screen", current() instanceof SyncFragment);
        assertFalse("the sync ended", pos.isSyncStatus());
    }

    @Test
    public void f15_spreadsheetImportAddsItsProductsAndRefusesOtherFiles() throws Exception {
        // A minimal spreadsheet: a zip with just the first worksheet, whose cells all hold inline
        // values, so no shared strings are needed.
        File sheet = new File(context.getFilesDir(), "items.xlsx");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(sheet))) {
            zip.putNextEntry(new ZipEntry("xl/worksheets/sheet1.xml"));
            zip.write(("<worksheet><sheetData>" + row(1, "7000000000017", "Green tea", "Drinks", "Tea", 4)
                    + row(2, "7000000000024", "Black tea", "Drinks", "Tea", 3.5) + "</sheetData></worksheet>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        Fragment fragment = openPos("Import products");
        assertTrue(fragment instanceof ProductImportFragment);
        ArrayList<View> title = new ArrayList<>();
        fragment.requireView().findViewsWithText(title, "Import products", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        // Storage read permission is granted first, so the import button goes on to the file
        // chooser.
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowActivity host = shadowOf(shell);
        click(fragment.requireView().findViewById(R.id.importProduct));
        Intent chooser = host.getNextStartedActivityForResult().intent;
        // A .txt file is refused by its name, which is why the file is never created.
        host.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(context.getFilesDir(), "items.txt"))));
        idle();
        assertEquals("INVALID FILE !!", toast());
        click(fragment.requireView().findViewById(R.id.importProduct));
        chooser = host.getNextStartedActivityForResult().intent;
        // The real sheet is returned for a second start; each click starts its own chooser, which
        // is read again.
        host.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(sheet)));
        await("the import", () -> "DATA ADDED SUCCESSFULLY !!".equals(toast()));
        assertEquals("Black tea", db.getProductByBarcode("7000000000024").getDescription());
        assertEquals(3.5, db.getProductByBarcode("7000000000024").getPrice(), 0.001);
        // Two imported rows and the three products already there make five.
        assertEquals("the two rows and the three products before", 5, db.getProducts(1).size());
        assertTrue(db.hasSubCategories(db.findOrInsertCategory("Drinks")));
    }

    /**
     * Builds one worksheet row with barcode in A, description in C, category in I, subcategory in
     * J and price in M; this overloads the row helper that reads a RecyclerView.
     */
    private static String row(int r, String barcode, String description, String category, String sub, double price) {
        // The price is written as a numeric v value from a double, so 4 becomes 4.0 and 3.5 stays
        // 3.5.
        return "<row r=\"" + r + "\">" + text("A" + r, barcode) + text("C" + r, description) + text("I" + r, category)
                + text("J" + r, sub) + "<c r=\"M" + r + "\"><v>" + price + "</v></c></row>";
    }

    private static String text(String ref, String value) {
        // The value is put into the XML as it is, with no escaping, so the test values contain no
        // XML markup.
        return "<c r=\"" + ref + "\" t=\"inlineStr\"><is><t>" + value + "</t></is></c>";
    }
}
