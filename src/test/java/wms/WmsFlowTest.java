/*
 * Exercises the warehouse view model, sync service and repository against the backend without
 * starting the shell. setUp makes LiveData treat every thread as main, starts the server and
 * publishes its URL as api.host. It then seeds the account and business rows and the preferences
 * for user 5, and creates one BookingFormViewModel and a bare View that every call receives. Each
 * request helper observes a result LiveData into an AtomicReference, clears it, fires the call and
 * polls until a value arrives. tearDown waits for the server to go quiet before the executor
 * delegate is cleared and the server stopped.
 */
package wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import com.dormedor.corporate.helpers.corporate.models.AccountModel;
import com.dormedor.corporate.helpers.corporate.models.BusinessModel;
import com.dormedor.corporate.helpers.wms.syncservice.SyncServiceWms;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.corporate.storage.CorporateDbHelper;
import app.prefs2.AppPreferences;
import app.stock.model.Sale;
import app.stock.model.StockItem;
import app.stock.model.WmsRepository;
import app.warehouse.data.LineEntry;
import app.warehouse.data.ProductResponse;
import attendance.viewmodel.BookingFormViewModel;
import backend.BackendServer;
import common.Resource;
import ge.ApiResult;

/**
 * Warehouse jobs through the app's own code against the backend stand-in (seed-wms.json): the
 * background sync into wms_db (G1), a transfer between locations that moves the stock read next
 * (G3), and the posting of counted / destructed / packed quantities with the rules the server
 * checks (G8, G10, G11).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WmsFlowTest {

    private BackendServer server;
    private Context context;
    /**
     * One view model per test, created in setUp; all helpers observe its result LiveData.
     */
    private BookingFormViewModel vm;
    /**
     * A plain View passed to view-model calls that take one; it is never attached to a window.
     */
    private View view;

    @Before
    public void setUp() throws Exception {
        // On a device Retrofit answers on the main thread; on the JVM it answers on OkHttp's, so
        // LiveData treats every thread as the main one here (as InstantTaskExecutorRule does).
        ExecutorService io = Executors.newSingleThreadExecutor();
        // postToMainThread runs inline and isMainThread always answers true, so values posted from
        // OkHttp threads reach observers at once. Disk work still goes to the single io thread.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable runnable) { io.execute(runnable); }
            @Override public void postToMainThread(Runnable runnable) { runnable.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        server = BackendServer.start();
        // The URL is published only after the server has started, and before the view model is
        // built.
        System.setProperty("api.host", server.url());
        context = ApplicationProvider.getApplicationContext();
        // Seeds the account and business that the preferences below select; the business app id is
        // set to the same "1" as the apk id.
        CorporateDbHelper database = new CorporateDbHelper(context);
        database.open();
        database.insertAccount(new AccountModel(68, 5, "Dormedor Hellas", "", "", "", "", "", "", "", 0, "", true, 1, false));
        BusinessModel business = new BusinessModel(1, "Dormedor Athens", "GR", "", "", "", "", "", "");
        business.setAppID("1");
        database.insertBusiness(business);
        // Selects account 68, business 1 and user 5, and stores a token the server issued for that
        // user so requests are authorised.
        AppPreferences prefs = AppPreferences.getInstance(context);
        prefs.setSelectedAccountId(68);
        prefs.setSelectedBusinessId(1);
        prefs.setApkId("1");
        prefs.setInt("user_id", 5);
        prefs.setAuthToken(server.store().issueToken(5, "wms-test"));
        vm = new BookingFormViewModel();
        view = new View(context);
    }

    @After
    public void tearDown() throws InterruptedException {
        // Waits until the server has no request in flight, so no late callback runs after the
        // delegate is cleared or the server stopped.
        shell.ShellTestSupport.awaitQuiet(server);
        ArchTaskExecutor.getInstance().setDelegate(null);
        System.clearProperty("api.host");
        server.stop();
    }

    /**
     * Up to 400 rounds: each idles the main looper, checks, and sleeps 20 ms on a miss. That gives
     * about 8 seconds of sleep before an AssertionError names what was awaited.
     */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * peekContent reads the Resource's content without consuming it. The observer is never
     * removed, so each call adds another for the rest of the test.
     */
    private static <T> AtomicReference<T> watch(LiveData<Resource<T>> data) {
        AtomicReference<T> value = new AtomicReference<>();
        data.observeForever(r -> value.set(r.peekContent()));
        return value;
    }

    private ApiResult transfer(int fromId, String fromName, int toType, String toName, int product, int qty) throws Exception {
        // One transfer line is built from JSON with 40 in stock; the amount to move is then set,
        // and the list is sent as JSON in createTransfer's last argument.
        StockItem line = new Gson().fromJson("{\"ProductID\":" + product + ",\"ProductName\":\"P\",\"Quantity\":40}", StockItem.class);
        line.setQuantityTransfer(qty);
        List<StockItem> lines = new ArrayList<>();
        lines.add(line);
        AtomicReference<ApiResult> result = watch(vm.getTransferResult());
        // Cleared after observing because LiveData replays its last value to a new observer, which
        // would otherwise end the wait with an earlier transfer's result.
        result.set(null);
        // Account 68, business 1, user 5 and app id "1" match setUp; toType and toName choose the
        // destination.
        vm.createTransfer(view, 68, 1, 5, "1", fromId, fromName, toType, toName, "device", new Gson().toJson(lines));
        await("transfer result", () -> result.get() != null);
        return result.get();
    }

    private ApiResult post(long documentId, String lines, String packages, int headerProcessed) throws Exception {
        AtomicReference<ApiResult> result = new AtomicReference<>();
        // The observer is added inline here, not through watch; the reset below drops a replayed
        // earlier post result in the same way.
        vm.getPostResult().observeForever(r -> result.set(r.peekContent()));
        result.set(null);
        // headerProcessed is sent as the document's header state; the tests send 1, and 2 when a
        // document is to be completed.
        vm.postTransaction(view, 68, 1, 5, "1", documentId, lines, packages, headerProcessed, null);
        await("post result", () -> result.get() != null);
        return result.get();
    }

    @Test
    public void syncFillsTheWarehouseDatabase() throws Exception {
        // Robolectric builds and creates the service, and the sync is started by a direct call
        // instead of an intent.
        SyncServiceWms service = Robolectric.buildService(SyncServiceWms.class).create().get();
        service.startSync(context);
        AtomicReference<List<Sale>> lines = new AtomicReference<>();
        // Observes the lines of document 1006 in the local repository; the list fills once the
        // sync has written two lines.
        new WmsRepository(context).observeOrderLines(1006, 0).observeForever(lines::set);
        await("the stock-taking lines in wms_db", () -> lines.get() != null && lines.get().size() == 2);
        // The first stock-taking line must carry the quantity 40.
        assertEquals(40, lines.get().get(0).getQuantity());
    }

    @Test
    public void transferMovesTheStockReadNext() throws Exception {
        // Moves 5 of product 101 from location 1, named Z-A, to R-01; on failure the server's
        // detail becomes the message.
        ApiResult created = transfer(1, "Z-A", 2, "R-01", 101, 5);
        assertFalse(created.getDetail(), created.isFailed());

        AtomicReference<ApiResult> stock = watch(vm.getProductResult());
        // Asks for the stock of location 3, named Rack.
        vm.fetchProductsByLocation(view, 68, 1, 5, "1", 3, "Rack");
        await("stock at R-01", () -> stock.get() != null);
        boolean moved = false;
        for (StockItem item : ((ProductResponse) stock.get().getPayload()).getData().getItems()) {
            // Each row for product 101 overwrites moved, so only the last such row decides, and it
            // must hold exactly 5.
            if (item.getProductId() == 101) moved = item.getQuantity() == 5;
        }
        assertTrue("5 of product 101 now at R-01", moved);
    }

    @Test
    public void transferRefusesTooMuchOrNoDestination() throws Exception {
        // 41 is more than the 40 the line holds, and the server answers 400.
        ApiResult tooMuch = transfer(1, "Z-A", 2, "R-01", 101, 41);
        assertTrue(tooMuch.isFailed());
        assertEquals(400, tooMuch.getCode());

        // An empty destination name is refused with the same 400.
        ApiResult noDestination = transfer(1, "Z-A", 2, "", 101, 1);
        assertTrue(noDestination.isFailed());
        assertEquals(400, noDestination.getCode());
    }

    @Test
    public void postedCountsFollowTheDocumentRules() throws Exception {
        // A destruction above the expected 5 is refused; 5 is taken
        ApiResult above = post(1007, "[{\"LineID\":9,\"Processed\":1,\"QuantitySuccess\":6,\"QuantitySuccessTotal\":6,\"QuantityExcept\":0,\"Remark\":\"\"}]", "", 1);
        assertTrue(above.isFailed());
        ApiResult taken = post(1007, "[{\"LineID\":9,\"Processed\":2,\"QuantitySuccess\":5,\"QuantitySuccessTotal\":5,\"QuantityExcept\":0,\"Remark\":\"\"}]", "", 1);
        assertFalse(taken.getDetail(), taken.isFailed());
        // The accepted post's payload is a LineEntry whose selected quantity is 1 here, for one
        // line sent, and 2 in the two-line post below.
        assertEquals(1, ((LineEntry) taken.getPayload()).getSelectedQuantity());

        // A new package needs a type; a sales order with open lines cannot be completed
        ApiResult noType = post(1004, "", "{\"PackageID\":0,\"PackageName\":\"SO-1004_1\",\"PackageTypeID\":0,\"LineIsProcessed\":3,\"LineIDIncluded\":[4]}", 1);
        assertTrue(noType.isFailed());
        // Header 2 with no lines asks to complete sales order 1004 while lines remain open, and
        // gets a 400.
        ApiResult itemsLeft = post(1004, "", "", 2);
        assertTrue(itemsLeft.isFailed());
        assertEquals(400, itemsLeft.getCode());

        // Stock taking may count above the expected quantity and completes the document
        ApiResult counted = post(1006, "[{\"LineID\":7,\"Processed\":2,\"QuantitySuccess\":41,\"QuantitySuccessTotal\":41,\"QuantityExcept\":0,\"Remark\":\"\"},"
                + "{\"LineID\":8,\"Processed\":2,\"QuantitySuccess\":12,\"QuantitySuccessTotal\":12,\"QuantityExcept\":0,\"Remark\":\"\"}]", "", 2);
        assertNotNull(counted);
        assertFalse(counted.getDetail(), counted.isFailed());
        assertEquals(2, ((LineEntry) counted.getPayload()).getSelectedQuantity());
    }
}
