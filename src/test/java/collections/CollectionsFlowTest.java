/*
 * Robolectric tests that drive the collections screens through MainView against a local backend
 * server, whose store the tests both seed and inspect. Before each test, collector user 6 is
 * signed in and the shell is started. Each test opens a feature, polls with waitFor until lists
 * load, taps rows and bottom sheets, and asserts on the views and on rows the server stored.
 * Several tests recreate the activity midway through a flow and take the new shell from the
 * controller. Repository calls that return LiveData are awaited through awaitResult, which reuses
 * the same polling loop.
 */
package collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.common.bottomsheets.ConfirmationBottomSheet;
import com.dormedor.corporate.common.bottomsheets.FilterBottomSheet;
import com.dormedor.corporate.helpers.collections.models.customer.CustomerModel;
import com.dormedor.corporate.helpers.collections.models.customer.CustomersResponseModel;
import com.dormedor.corporate.helpers.collections.models.payment.AmountModel;
import com.dormedor.corporate.helpers.collections.models.payment.PostPaymentModel;
import com.dormedor.corporate.helpers.collections.models.statements.StatementModel;
import com.dormedor.corporate.helpers.corporate.models.Constant;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.view.activity.MainView;
import com.dormedor.corporate.view.fragment.collections.InvoiceDetailBottomSheet;
import com.dormedor.corporate.view.fragment.collections.InvoiceDetailsView;
import com.dormedor.corporate.view.fragment.collections.OutstandingBalances;
import com.dormedor.corporate.view.fragment.collections.SelectPaymentAmount;
import com.dormedor.corporate.view.fragment.collections.SelectPaymentMethod;
import com.dormedor.corporate.view.fragment.collections.TreasurerDashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.repository.CollectionsRepository;
import app.statements.StatementUtils;
import ge.ApiResult;
import shell.ShellTestSupport;

/**
 * Collections (H1-H4): MainView opens the screens and moves between them on the events they post,
 * against the backend stand-in (collector: user 6 of account 68, business 1; seed-collections.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CollectionsFlowTest extends ShellTestSupport {

    /**
     * The MainView under test. It is reassigned after every controller.recreate(), because
     * recreation replaces the activity and later current(shell) lookups must reach the new
     * instance.
     */
    private MainView shell;

    /**
     * Writes the user id and a token issued by the server's store for user 6 before
     * startShellFromLogin runs, so the shell starts with this identity and token already in place.
     */
    @Before
    public void signInTheCollector() throws Exception {
        prefs.setInt("user_id", 6);
        prefs.setAuthToken(server.store().issueToken(6, "collections-test"));
        shell = startShellFromLogin();
    }

    /** Opens the collections feature of that name; returns the screen MainView shows. */
    private Fragment open(String featureName) {
        // Only the feature name varies between calls, and it chooses which collections screen
        // MainView shows; current(shell) then returns that screen.
        shell.openFeature(new FeaturesModel(250, Constant.MODULE_COLLECTIONS, featureName, true, 250));
        return current(shell);
    }

    /**
     * Polls up to 300 rounds. Each round advances the main looper by 10 ms, so posted UI work
     * runs, then checks the condition. It then sleeps 10 ms of real time so background network
     * threads can deliver. The sleeps alone allow at least 3 s before it throws "timed out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Returns -1 while no adapter is attached yet. A wait for a specific count therefore keeps
     * polling instead of failing before the first load arrives.
     */
    private static int count(Fragment fragment, int recyclerId) {
        RecyclerView list = fragment.getView().findViewById(recyclerId);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Forces a measure and layout at 1080 by 4000 pixels so the list binds view holders for the
     * rows that fit. A position outside that area has no bound holder, the lookup returns null,
     * and reading itemView would throw.
     */
    private static View row(Fragment fragment, int recyclerId, int position) {
        RecyclerView list = fragment.getView().findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idles first so the transaction that shows the sheet has committed before the lookup. The
     * notify-customer button serves as the confirm action for notifying, exporting and downloading
     * alike; only the tag differs.
     */
    private static void confirm(Fragment host, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmationBottomSheet sheet = (ConfirmationBottomSheet) host.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(sheet);
        sheet.getDialog().findViewById(R.id.bottom_sheet_notify_customer).performClick();
    }

    /**
     * Calls the customers endpoint synchronously with account 68, business 1 and user 6, then
     * matches the string ID. Each call reads fresh server data, which is why balance checks after
     * a payment use it.
     */
    private CustomerModel customer(int customerId) throws Exception {
        CustomersResponseModel customers = app.network.ApiClient.getInstance().getApiService().getCustomers(68, 1, 6, "1", "1").execute().body();
        for (CustomerModel c : customers.getCustomersDataModel().getCustomers()) {
            if (c.getCustomerID().equals(String.valueOf(customerId))) return c;
        }
        throw new AssertionError("no customer " + customerId);
    }

    /** Opens customer 101's statement with a tap on the balances list. */
    private InvoiceDetailsView openStatement() throws Exception {
        // Opens the balances list, taps the first row (customer 101), checks that the statement
        // tag was used, and waits for its four entries.
        OutstandingBalances balances = (OutstandingBalances) open("Outstanding balances");
        waitFor(() -> count(balances, R.id.rv_outstanding_balaces) == 3);
        row(balances, R.id.rv_outstanding_balaces, 0).findViewById(R.id.view_group).performClick();
        InvoiceDetailsView statement = (InvoiceDetailsView) current(shell);
        // InvoiceDetailsView also serves the allocated-invoices view under another tag, so the tag
        // is what shows which one opened.
        assertEquals("statement_details_fragment_tag", statement.getTag());
        waitFor(() -> count(statement, R.id.rv_statements_grid) == 4);
        return statement;
    }

    /** H1: the balances list loads, and a long press then "confirm" notifies the customer. */
    @Test
    public void outstandingBalancesListAndNotify() throws Exception {
        // Three seeded customers appear. The first row is customer 101, whose category reads
        // "Retail".
        OutstandingBalances balances = (OutstandingBalances) open("Outstanding balances");
        waitFor(() -> count(balances, R.id.rv_outstanding_balaces) == 3);
        assertEquals("Retail", ((TextView) row(balances, R.id.rv_outstanding_balaces, 0).findViewById(R.id.item_customer_category)).getText().toString());

        // The filter sheet names its options; the chosen one is white on a dark ground
        balances.getView().findViewById(R.id.toolbar_collections_filter).performClick();
        // The filter sheet is shown through a fragment transaction, and idling commits it so the
        // lookup below can find it.
        shadowOf(Looper.getMainLooper()).idle();
        FilterBottomSheet filters = (FilterBottomSheet) balances.getChildFragmentManager().findFragmentByTag("filter_bottom_sheet");
        assertEquals("Overdue amount", ((TextView) filters.getDialog().findViewById(R.id.overdue_amount_filter)).getText().toString());
        TextView chosen = filters.getDialog().findViewById(R.id.all_customer_filter);
        // The "all customers" option is the one chosen at first, and its background fill is the
        // primary dark colour.
        assertEquals(shell.getColor(R.color.colorPrimaryDark), ((GradientDrawable) chosen.getBackground()).getColor().getDefaultColor());
        // The sheet is dismissed and the looper idled so the tag is free before the long press
        // below shows its confirmation under the same tag.
        filters.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // A long press asks for confirmation, and confirming sends a notification that the server
        // records asynchronously, hence the poll on the store.
        row(balances, R.id.rv_outstanding_balaces, 0).findViewById(R.id.view_group).performLongClick();
        confirm(balances, "filter_bottom_sheet");
        waitFor(() -> server.store().rows("collections.notifications").size() == 1);
        assertEquals(101, server.store().rows("collections.notifications").get(0).get("CustID").getAsInt());

        // A customer with nothing outstanding is refused (400), and no reminder is kept
        ApiResult refused = awaitResult(CollectionsRepository.getInstance().notifyCustomer(103, 68, 6, "1", 1));
        assertTrue(refused.isFailed());
        assertEquals(400, refused.getCode());
        assertEquals(1, server.store().rows("collections.notifications").size());
    }

    /** H1: a confirmation open when the shell is recreated closes, as its customer is gone with it; asked again, it notifies. */
    @Test
    public void notifyConfirmationOpenAcrossARecreationCloses() throws Exception {
        // Long press, idle to show the confirmation, then recreate the activity while it is still
        // open.
        OutstandingBalances balances = (OutstandingBalances) open("Outstanding balances");
        waitFor(() -> count(balances, R.id.rv_outstanding_balaces) == 3);
        row(balances, R.id.rv_outstanding_balaces, 0).findViewById(R.id.view_group).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shell = controller.get();
        OutstandingBalances again = (OutstandingBalances) current(shell);
        // The confirmation sheet is not restored with the new activity, and the list loads again
        // from the server.
        assertNull(again.getChildFragmentManager().findFragmentByTag("filter_bottom_sheet"));
        waitFor(() -> count(again, R.id.rv_outstanding_balaces) == 3);
        row(again, R.id.rv_outstanding_balaces, 0).findViewById(R.id.view_group).performLongClick();
        // Confirming on the new instance still reaches the server, giving one notification.
        confirm(again, "filter_bottom_sheet");
        waitFor(() -> server.store().rows("collections.notifications").size() == 1);
    }

    /** H1: the filter sheet open when the shell is recreated closes, as its list is gone with it; opened again, it filters the new list. */
    @Test
    public void filterSheetOpenAcrossARecreationCloses() throws Exception {
        // Opens the filter sheet and recreates the activity while it is showing.
        OutstandingBalances balances = (OutstandingBalances) open("Outstanding balances");
        waitFor(() -> count(balances, R.id.rv_outstanding_balaces) == 3);
        balances.getView().findViewById(R.id.toolbar_collections_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shell = controller.get();
        OutstandingBalances again = (OutstandingBalances) current(shell);
        // Idles after recreation so any restored fragments have settled before checking that the
        // sheet is absent.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.getChildFragmentManager().findFragmentByTag("filter_bottom_sheet"));
        waitFor(() -> count(again, R.id.rv_outstanding_balaces) == 3);
        again.getView().findViewById(R.id.toolbar_collections_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FilterBottomSheet filters = (FilterBottomSheet) again.getChildFragmentManager().findFragmentByTag("filter_bottom_sheet");
        // "Paid all": only customer 103 has nothing outstanding
        filters.getDialog().findViewById(R.id.paid_all_filter).performClick();
        // Filtering runs on the list already loaded, so the count is read at once with no wait;
        // only one row remains.
        assertEquals(1, count(again, R.id.rv_outstanding_balaces));
    }

    /** H2: the statement, its ageing buckets, a bucket's invoices, a receipt's invoices and the PDF export. */
    @Test
    public void statementAgeingAllocatedAndExport() throws Exception {
        // A 150-day limit and INV-1001 dated 160 days ago: the 150+ bucket (the sixth row) is red
        server.store().first("collections.customers", c -> backend.Store.num(c, "CustomerID") == 101).addProperty("CreditLimitInDays", "150");
        // Both store edits are made before the statement opens, so its first load sees the 150-day
        // limit and the invoice dated 160 days ago.
        server.store().first("collections.invoices", i -> backend.Store.num(i, "ID") == 1).addProperty("InvoiceDate", java.time.LocalDate.now().minusDays(160).toString());
        InvoiceDetailsView statement = openStatement();
        // Eight ageing rows; index 5 is the bucket past 150 days, and it is drawn in red because
        // the invoice is past the limit.
        waitFor(() -> count(statement, R.id.rv_ageing_analysis) == 8);
        TextView over150 = row(statement, R.id.rv_ageing_analysis, 5).findViewById(R.id.item__ageing_amount);
        assertEquals(shell.getColor(R.color.appRed), over150.getCurrentTextColor());

        // The receipt row (a credit) opens the invoices it paid
        row(statement, R.id.rv_statements_grid, 2).findViewById(R.id.item_invoice).performClick();
        InvoiceDetailsView paid = (InvoiceDetailsView) current(shell);
        assertEquals("collections_view_allocated_invoices_fragment_tag", paid.getTag());
        waitFor(() -> count(paid, R.id.rv_statements_grid) == 1);

        // Export: the filter icon asks, "confirm" saves the statement PDF
        InvoiceDetailsView again = openStatement();
        again.getView().findViewById(R.id.toolbar_collections_filter).performClick();
        confirm(again, "DRT");
        // The export writes to the app's files directory; the poll waits for the file, and the
        // "%PDF" prefix checks that it is a PDF.
        File pdf = new File(shell.getFilesDir(), "Collection_statement.pdf");
        waitFor(pdf::exists);
        assertTrue(new String(Files.readAllBytes(pdf.toPath())).startsWith("%PDF"));
    }

    /** H2: an invoice's details sheet open when the shell is recreated comes back over the statement, with its document. */
    @Test
    public void invoiceDetailsOpenAcrossARecreationComeBack() throws Exception {
        InvoiceDetailsView statement = openStatement();
        // The info icon on row 0 opens the invoice details sheet. Its document number is kept so
        // it can be compared after recreation.
        row(statement, R.id.rv_statements_grid, 0).findViewById(R.id.icon_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String documentNo = ((TextView) ((InvoiceDetailBottomSheet) statement.getChildFragmentManager().findFragmentByTag("")).getDialog().findViewById(R.id.document_no)).getText().toString();
        controller.recreate();
        shell = controller.get();
        InvoiceDetailsView again = (InvoiceDetailsView) current(shell);
        // Unlike the confirmation sheets, this sheet is restored with the new activity and shows
        // the same document number, while the statement reloads its four rows.
        InvoiceDetailBottomSheet sheet = (InvoiceDetailBottomSheet) again.getChildFragmentManager().findFragmentByTag("");
        assertEquals(documentNo, ((TextView) sheet.getDialog().findViewById(R.id.document_no)).getText().toString());
        waitFor(() -> count(again, R.id.rv_statements_grid) == 4);
    }

    /** H3: the payment amount screen open when the shell is recreated comes back with the customer's balance. */
    @Test
    public void paymentAmountOpenAcrossARecreationComesBack() throws Exception {
        // Pay now opens the amount screen. After recreation, that screen loads customer 101's
        // balance again, which reads 700 as seeded.
        openStatement().getView().findViewById(R.id.btn_paynow).performClick();
        assertTrue(current(shell) instanceof SelectPaymentAmount);
        controller.recreate();
        shell = controller.get();
        SelectPaymentAmount amount = (SelectPaymentAmount) current(shell);
        waitFor(() -> ((TextView) amount.getView().findViewById(R.id.pay_againest_balance_amount_tv)).getText().toString().contains("700"));
    }

    /** H3: the invoices to exclude, open when the shell is recreated, close back to the payment amount (their caller is gone). */
    @Test
    public void excludeInvoicesOpenAcrossARecreationClose() throws Exception {
        // The balance text must be loaded before the radio and the exclude link are used.
        openStatement().getView().findViewById(R.id.btn_paynow).performClick();
        SelectPaymentAmount amount = (SelectPaymentAmount) current(shell);
        waitFor(() -> !((TextView) amount.getView().findViewById(R.id.pay_againest_balance_amount_tv)).getText().toString().isEmpty());
        ((RadioButton) amount.getView().findViewById(R.id.radio_pay_aginest_balance)).setChecked(true);
        amount.getView().findViewById(R.id.label_exclude_invoices_selected).performClick();
        // The exclude-invoices screen opens under its own tag, and after recreation the shell
        // shows the amount screen again.
        assertEquals("collections_exclude_invoices_fragment_tag", current(shell).getTag());
        controller.recreate();
        shell = controller.get();
        assertTrue(current(shell) instanceof SelectPaymentAmount);
    }

    /** H3 + H4: collect 150 (100 cash + a 50 cheque); the balance drops and the receipt heads the treasurer's list. */
    @Test
    public void collectPaymentThenTreasurerSeesReceipt() throws Exception {
        openStatement().getView().findViewById(R.id.btn_paynow).performClick();
        SelectPaymentAmount amount = (SelectPaymentAmount) current(shell);
        // Next checks the entered amount against the loaded balance, so the wait for the balance
        // comes first.
        waitFor(() -> !((android.widget.TextView) amount.getView().findViewById(R.id.pay_againest_balance_amount_tv)).getText().toString().isEmpty());

        ((RadioButton) amount.getView().findViewById(R.id.radio_pay_aginest_balance)).setChecked(true);
        ((EditText) amount.getView().findViewById(R.id.pay_againest_balance_et)).setText("150");
        amount.getView().findViewById(R.id.next).performClick();
        SelectPaymentMethod method = (SelectPaymentMethod) current(shell);
        ((EditText) method.getView().findViewById(R.id.et_cash_amount)).setText("100");
        // The first cheque row is filled in; the total shown is then 100 cash plus 50 cheque,
        // which is 150.
        View cheque = row(method, R.id.rv_cheque, 0);
        ((EditText) cheque.findViewById(R.id.et_cheque_amount)).setText("50");
        ((EditText) cheque.findViewById(R.id.et_cheque_number)).setText("000123");
        ((EditText) cheque.findViewById(R.id.et_bank)).setText("Alpha Bank");
        ((EditText) cheque.findViewById(R.id.et_acc_no)).setText("GR00123");
        ((EditText) cheque.findViewById(R.id.et_pay_to)).setText("Dormedor");
        ((EditText) cheque.findViewById(R.id.et_date_on_cheque)).setText("1/1/2030");
        assertTrue(((android.widget.TextView) method.getView().findViewById(R.id.total_amount_tv)).getText().toString().contains("150"));
        method.getView().findViewById(R.id.proceed).performClick();
        // Two receipts are seeded, so a third row means the payment was stored.
        waitFor(() -> server.store().rows("collections.receipts").size() == 3);
        // Fresh server data shows the balance of 700 reduced by 150 to 550.
        assertEquals(550.0, customer(101).getOutstandingBalance(), 0.001);

        TreasurerDashboard dashboard = (TreasurerDashboard) open("Treasurer dashboard");
        // The dashboard now lists three receipts, the new one first, with its received date
        // matching its receipt date.
        waitFor(() -> count(dashboard, R.id.rv_treasurerdash) == 3);
        View receipt = row(dashboard, R.id.rv_treasurerdash, 0);
        assertEquals(((TextView) receipt.findViewById(R.id.receipt_receivedDate)).getText().toString(), ((TextView) receipt.findViewById(R.id.receipt_date)).getText().toString());

        // The newest receipt (ours) downloads after "confirm" and opens as a PDF
        row(dashboard, R.id.rv_treasurerdash, 0).findViewById(R.id.receipt_viewGroup).performClick();
        // Confirming the download ends in a chooser intent, whose wrapped intent carries the PDF
        // type.
        confirm(dashboard, "DRT");
        waitFor(() -> shadowOf(shell).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(shell).getNextStartedActivity();
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", open.getType());
        File[] pdfs = shell.getFilesDir().listFiles((dir, name) -> name.endsWith(".pdf"));
        // Exactly one PDF may be in the files directory, and it must contain the payer's name.
        assertEquals(1, pdfs.length);
        assertTrue(new String(Files.readAllBytes(pdfs[0].toPath())).contains("Received from Alpha Market"));
    }

    /** H4: a receipt still downloading when the shell is recreated (the phone turned) ends without a crash, and its progress dialog closes. */
    @Test
    public void receiptDownloadEndingAfterARecreation() throws Exception {
        // The dashboard lists the two seeded receipts before the download is held back.
        TreasurerDashboard dashboard = (TreasurerDashboard) open("Treasurer dashboard");
        waitFor(() -> count(dashboard, R.id.rv_treasurerdash) == 2);
        Dialog progress;
        // The stand-in answers one request at a time: one whose body is still on its way holds the download back
        try (Socket held = new Socket(InetAddress.getLoopbackAddress(), new URL(server.url()).getPort())) {
            // Sends headers that announce a one-byte body but leaves out the body, so the server,
            // which answers one request at a time, stays busy reading it.
            held.getOutputStream().write("POST /held HTTP/1.1\r\nHost: held\r\nContent-Length: 1\r\n\r\n".getBytes());
            waitFor(() -> server.answered() == -1);
            row(dashboard, R.id.rv_treasurerdash, 0).findViewById(R.id.receipt_viewGroup).performClick();
            confirm(dashboard, "DRT");
            // The download shows a progress dialog, which is kept to be checked after recreation.
            progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof ProgressDialog);
            controller.recreate();
            shell = controller.get();
            // The dialog is still showing after recreation because the download has not returned
            // yet.
            assertTrue(progress.isShowing());
            // Writing the missing byte completes the held request so the server moves on to the
            // download; try-with-resources then closes the socket.
            held.getOutputStream().write('x');
        }
        // Once the download ends, the progress dialog closes.
        waitFor(() -> !progress.isShowing());
    }

    /** H3: an invoice past customer 101's 30 credit days is in the overdue list, still marked overdue once selected for payment. */
    @Test
    public void overdueInvoiceStaysOverdueWhenSelectedForPayment() throws Exception {
        // An unpaid invoice of 80 dated 40 days ago for customer 101 is past the customer's 30
        // credit days.
        StatementModel invoice = new StatementModel(9, 101, 0, java.time.LocalDate.now().minusDays(40).toString(), "INV-9", "Invoice", "", 80, 0, 80, 0, null, null);
        ArrayList<StatementModel> overdue = new ArrayList<>();
        // The callback receives the unpaid and late lists with their totals; only the late list is
        // kept here.
        StatementUtils.filterOverdueInvoices(java.util.Collections.singletonList(invoice), customer(101), (unpaid, late, unpaidTotal, lateTotal, ok) -> overdue.addAll(late));
        assertEquals(1, overdue.size());
        // The invoice is counted as late and keeps its overdue mark.
        assertTrue(overdue.get(0).isOverdue());
    }

    /** H3 error paths: an amount above the balance stays on the screen; cheques that don't add up are refused. */
    @Test
    public void amountAboveBalanceAndChequesThatDoNotAddUp() throws Exception {
        openStatement().getView().findViewById(R.id.btn_paynow).performClick();
        SelectPaymentAmount amount = (SelectPaymentAmount) current(shell);
        waitFor(() -> !((android.widget.TextView) amount.getView().findViewById(R.id.pay_againest_balance_amount_tv)).getText().toString().isEmpty());
        ((RadioButton) amount.getView().findViewById(R.id.radio_pay_aginest_balance)).setChecked(true);
        ((EditText) amount.getView().findViewById(R.id.pay_againest_balance_et)).setText("9000");
        amount.getView().findViewById(R.id.next).performClick();
        assertTrue(current(shell) instanceof SelectPaymentAmount);
        assertEquals(shell.getString(R.string.amount_entered_is_greater_than_balance), ShadowToast.getTextOfLatestToast());
        // A lone decimal point is no amount either
        ((EditText) amount.getView().findViewById(R.id.pay_againest_balance_et)).setText(".");
        amount.getView().findViewById(R.id.next).performClick();
        assertEquals(shell.getString(R.string.please_enter_payment_amount), ShadowToast.getTextOfLatestToast());

        // The server's own checks: cheques summing to 20 sent as 50, and more than the balance
        CustomerModel customer = customer(101);
        // The post declares a cheque amount of 50 while its single cheque carries 20. The server
        // refuses it with 400 and a detail about cheques adding up.
        PostPaymentModel post = new PostPaymentModel(101, customer.getCustomerID(), new AmountModel(customer));
        post.setCashAmount(100.0);
        post.setCardAmount(0.0);
        post.setChequeAmount(50.0);
        com.dormedor.corporate.helpers.collections.models.payment.Cheque short20 = new com.dormedor.corporate.helpers.collections.models.payment.Cheque();
        short20.setChequeAmount(20.0);
        short20.setChequeNo("7");
        short20.setBankName("Beta Bank");
        post.setChequeDetails(new ArrayList<>(java.util.Collections.singletonList(short20)));
        ApiResult cheques = awaitResult(CollectionsRepository.getInstance().postPayment(68, 1, 6, "1", post));
        assertEquals(400, cheques.getCode());
        assertTrue(cheques.getDetail().contains("cheques add up"));

        post.setChequeAmount(0.0);
        post.setChequeDetails(new ArrayList<>());
        // Cash alone of 9000 is more than the balance, so the server refuses it with 400. The
        // balance still reads 700, showing no receipt was applied.
        post.setCashAmount(9000.0);
        ApiResult tooMuch = awaitResult(CollectionsRepository.getInstance().postPayment(68, 1, 6, "1", post));
        assertEquals(400, tooMuch.getCode());
        assertEquals(700.0, customer(101).getOutstandingBalance(), 0.001);
    }

    /**
     * Polls until the LiveData holds a value whose isFlag() is false, then returns that value.
     */
    private static ApiResult awaitResult(LiveData<ApiResult> data) throws InterruptedException {
        waitFor(() -> data.getValue() != null && !data.getValue().isFlag());
        return data.getValue();
    }
}
