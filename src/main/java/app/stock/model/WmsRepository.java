/*
 * Gives warehouse screens access to the local database. Reads come back as LiveData straight from
 * the DAO. Counts and batch inserts run on a new Thread and report through a fresh
 * MutableLiveData, which is returned before the work finishes. Each background task makes its
 * blocking DAO call, posts to the main looper, and a static helper then calls postValue with the
 * count, or with 0L as a completion signal. Item search shares one searchQuery: the
 * observeItemsBy* methods switchMap it onto a prefix pattern, and setSearchQuery drives the
 * refresh.
 */
package app.stock.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import com.dormedor.corporate.helpers.wms.room.RoomDbWms;

import java.util.List;

public class WmsRepository {

    /**
     * Obtained once from RoomDbWms.getInstance, and every method here goes through its getDao().
     */
    private final RoomDbWms database;

    /**
     * Overwritten by each observeItemsBy* call, so it holds only the most recently built search
     * stream.
     */
    private LiveData<List<OrderBundle>> searchResults;
    /**
     * Starts as "", so an observer of any search stream triggers a query with the pattern "%"
     * right away.
     */
    private MutableLiveData<String> searchQuery = new MutableLiveData<>("");

    // Constructor - Initializes the database instance
    public WmsRepository(Context context) {
        this.database = RoomDbWms.getInstance(context);
    }

    // === ASYNCHRONOUS COUNT OPERATIONS ===

    public LiveData<Long> observePutawayCount() {
        // Returned empty: observers see no value until the thread finishes and the posted count
        // arrives.
        MutableLiveData<Long> result = new MutableLiveData<>();
        new Thread(() -> fetchPutawayCount(result)).start();
        return result;
    }

    private void fetchTransferCount(MutableLiveData<Long> result) {
        long count = database.getDao().countTransfers();
        // The count is read on the worker thread, and only delivery hops to the main looper; if
        // the DAO call throws, the thread dies and result never gets a value.
        new Handler(Looper.getMainLooper()).post(() -> deliverTransferCount(result, count));
    }

    private void fetchPickCount(MutableLiveData<Long> result) {
        long count = database.getDao().countPicks();
        new Handler(Looper.getMainLooper()).post(() -> deliverPickCount(result, count));
    }

    private void fetchPutawayCount(MutableLiveData<Long> result) {
        long count = database.getDao().countPutaways();
        new Handler(Looper.getMainLooper()).post(() -> deliverPutawayCount(result, count));
    }

    private void fetchReceiptCount(MutableLiveData<Long> result) {
        long count = database.getDao().countReceipts();
        new Handler(Looper.getMainLooper()).post(() -> deliverReceiptCount(result, count));
    }

    public LiveData<Long> observeReceiptCount() {
        MutableLiveData<Long> result = new MutableLiveData<>();
        new Thread(() -> fetchReceiptCount(result)).start();
        return result;
    }

    public LiveData<List<Product>> observeTransferRecords(String source) {
        // The source is compared with "transfer_from" ignoring case, so "Transfer_From" also picks
        // the filtered query; a null source is false and falls to the unfiltered one.
        return "transfer_from".equalsIgnoreCase(source) ?
                database.getDao().getFilteredTransferRecords() :
                database.getDao().getTransferRecords();
    }

    public LiveData<List<CatalogItem>> observeTransferSummaries(String source) {
        return "transfer_from".equalsIgnoreCase(source) ?
                database.getDao().getFilteredTransferSummaries() :
                database.getDao().getTransferSummaries();
    }

    public LiveData<List<StockEntry>> observePickRecords(String source) {
        return "transfer_from".equalsIgnoreCase(source) ?
                database.getDao().getFilteredPickRecords() :
                database.getDao().getPickRecords();
    }

    public LiveData<List<StockRecord>> observePutawayRecords(String source) {
        return "transfer_from".equalsIgnoreCase(source) ?
                database.getDao().getFilteredPutawayRecords() :
                database.getDao().getPutawayRecords();
    }

    private LiveData<List<OrderBundle>> queryItemsByCode(String inputText) {
        // Builds a prefix pattern, for example "AB" becomes "AB%"; null becomes "%".
        String sanitized = (inputText != null) ? inputText + "%" : "%";
        return database.getDao().queryItemsByCode(sanitized);
    }

    private LiveData<List<OrderBundle>> queryItemsByName(String inputText) {
        String sanitized = (inputText != null) ? inputText + "%" : "%";
        return database.getDao().queryItemsByName(sanitized);
    }

    private LiveData<List<OrderBundle>> queryItemsByLocation(String inputText) {
        String sanitized = (inputText != null) ? inputText + "%" : "%";
        return database.getDao().queryItemsByLocation(sanitized);
    }

    /**
     * Only the first argument is passed on, to the DAO's orderId parameter; the second is ignored.
     */
    public LiveData<List<Sale>> observeOrderLines(int warehouseId, int unused) {
        return database.getDao().queryOrderLines(warehouseId);
    }

    /**
     * The value posted on completion is 0L, not a row id or a count, so observers should treat any
     * emission as "done".
     */
    public LiveData<Long> saveTransferItemsAsync(List<TransferItem> transfers) {
        MutableLiveData<Long> result = new MutableLiveData<>();
        new Thread(() -> insertTransferItems(transfers, result)).start();
        return result;
    }

    public LiveData<Long> savePickItemsAsync(List<Order> picks) {
        MutableLiveData<Long> result = new MutableLiveData<>();
        new Thread(() -> insertPickItems(picks, result)).start();
        return result;
    }

    public LiveData<Long> savePutawayItemsAsync(List<Sale> putaways) {
        MutableLiveData<Long> result = new MutableLiveData<>();
        new Thread(() -> insertPutawayItems(putaways, result)).start();
        return result;
    }

    /**
     * The parameter order must match the DAO's insertAllMovements, which stores putaways first and
     * transfer summaries last.
     */
    public LiveData<Long> saveAllMovementsAsync(List<StockRecord> putawayRecords,
                                                List<StockEntry> pickRecords,
                                                List<Product> transferRecords,
                                                List<CatalogItem> transferSummaries) {
        MutableLiveData<Long> result = new MutableLiveData<>();
        new Thread(() -> insertAllMovements(putawayRecords, pickRecords, transferRecords, transferSummaries, result)).start();
        return result;
    }

    /**
     * Returns the DAO's LiveData directly; no thread is started because observing LiveData does
     * not block the caller.
     */
    public LiveData<List<ShipmentBundle>> observeStockByWarehouse(int warehouseId) {
        return database.getDao().getStockByWarehouse(warehouseId);
    }

    /**
     * Same pattern as the other save methods: a new thread per call, and one 0L emission once
     * every Shipment is inserted.
     */
    public LiveData<Long> savePlannedItemsAsync(List<Shipment> planned) {
        MutableLiveData<Long> result = new MutableLiveData<>();
        new Thread(() -> insertPlannedItems(planned, result)).start();
        return result;
    }

    public LiveData<List<Transfer>> observeCountItems() {
        return database.getDao().getCountItems();
    }

    /**
     * Count items are stored on a background thread; read them back with observeCountItems.
     */
    public LiveData<Long> saveCountItemsAsync(List<Transfer> countItems) {
        MutableLiveData<Long> result = new MutableLiveData<>();
        new Thread(() -> insertCountItems(countItems, result)).start();
        return result;
    }

    /**
     * Like observePutawayCount, each call starts a new thread and returns a new LiveData, so a
     * second call does not refresh the first stream.
     */
    public LiveData<Long> observeTransferCount() {
        MutableLiveData<Long> result = new MutableLiveData<>();
        new Thread(() -> fetchTransferCount(result)).start();
        return result;
    }

    public LiveData<Long> observePickCount() {
        MutableLiveData<Long> result = new MutableLiveData<>();
        new Thread(() -> fetchPickCount(result)).start();
        return result;
    }

    private void insertTransferItems(List<TransferItem> transfers, MutableLiveData<Long> result) {
        // Blocks this worker thread until every item is inserted, so the 0L arrives only after the
        // whole list is stored.
        database.getDao().insertTransferItems(transfers);
        new Handler(Looper.getMainLooper()).post(() -> notifyTransferItemsInserted(result));
    }

    private void insertPickItems(List<Order> picks, MutableLiveData<Long> result) {
        database.getDao().insertPickItems(picks);
        new Handler(Looper.getMainLooper()).post(() -> notifyPickItemsInserted(result));
    }

    private void insertPutawayItems(List<Sale> putaways, MutableLiveData<Long> result) {
        database.getDao().insertPutawayItems(putaways);
        new Handler(Looper.getMainLooper()).post(() -> notifyPutawayItemsInserted(result));
    }

    private void insertAllMovements(List<StockRecord> putawayRecords,
                                    List<StockEntry> pickRecords,
                                    List<Product> transferRecords,
                                    List<CatalogItem> transferSummaries,
                                    MutableLiveData<Long> result) {
        // If any insert in the four loops throws, the notify step is never reached and result
        // stays without a value.
        database.getDao().insertAllMovements(putawayRecords, pickRecords, transferRecords, transferSummaries);
        new Handler(Looper.getMainLooper()).post(() -> notifyAllMovementsInserted(result));
    }

    private void insertPlannedItems(List<Shipment> planned, MutableLiveData<Long> result) {
        database.getDao().insertPlannedItems(planned);
        new Handler(Looper.getMainLooper()).post(() -> notifyPlannedItemsInserted(result));
    }

    private void insertCountItems(List<Transfer> items, MutableLiveData<Long> result) {
        database.getDao().insertCountItems(items);
        new Handler(Looper.getMainLooper()).post(() -> notifyCountItemsInserted(result));
    }

    /**
     * The totals are served straight from the DAO's LiveData sums, not computed on a worker
     * thread.
     */
    public LiveData<Integer> observeTransferTotal() {
        return database.getDao().sumTransfers();
    }

    public LiveData<Integer> observePickTotal() {
        return database.getDao().sumPicks();
    }

    public LiveData<Integer> observePutawayTotal() {
        return database.getDao().sumPutaways();
    }

    public LiveData<Integer> observeReceiptTotal() {
        return database.getDao().sumReceipts();
    }

    // The query is re-run whenever the search text changes
    public LiveData<List<OrderBundle>> observeItemsByCode() {
        // Each new searchQuery value calls queryItemsByCode and switches the output to the fresh
        // LiveData, so results from the previous text stop arriving.
        return searchResults = Transformations.switchMap(searchQuery, this::queryItemsByCode);
    }

    public LiveData<List<OrderBundle>> observeItemsByName() {
        return searchResults = Transformations.switchMap(searchQuery, this::queryItemsByName);
    }

    public LiveData<List<OrderBundle>> observeItemsByLocation() {
        return searchResults = Transformations.switchMap(searchQuery, this::queryItemsByLocation);
    }

    public LiveData<List<OrderBundle>> observeItemsByBarcode() {
        // Barcode search uses the same shared searchQuery, so one setSearchQuery call re-runs
        // every stream built from it.
        return searchResults = Transformations.switchMap(searchQuery, this::queryItemsByBarcode);
    }

    private LiveData<List<OrderBundle>> queryItemsByBarcode(String inputText) {
        String sanitized = (inputText != null) ? inputText + "%" : "%";
        return database.getDao().queryItemsByBarcode(sanitized);
    }

    public void setSearchQuery(String query) {
        // LiveData.setValue must be called on the main thread; from a worker thread it throws.
        searchQuery.setValue(query);
    }

    private static void deliverTransferCount(MutableLiveData<Long> result, long count) {
        // postValue is called even though this already runs on the main thread; observers get the
        // value on a later main-loop pass.
        result.postValue(count);
    }

    private static void deliverPickCount(MutableLiveData<Long> result, long count) {
        result.postValue(count);
    }

    private static void deliverPutawayCount(MutableLiveData<Long> result, long count) {
        result.postValue(count);
    }

    private static void deliverReceiptCount(MutableLiveData<Long> result, long count) {
        result.postValue(count);
    }

    private static void notifyTransferItemsInserted(MutableLiveData<Long> result) {
        // 0L only marks completion; it carries no count of inserted rows.
        result.postValue(0L);
    }

    private static void notifyPickItemsInserted(MutableLiveData<Long> result) {
        result.postValue(0L);
    }

    private static void notifyPutawayItemsInserted(MutableLiveData<Long> result) {
        result.postValue(0L);
    }

    private static void notifyAllMovementsInserted(MutableLiveData<Long> result) {
        result.postValue(0L);
    }

    private static void notifyPlannedItemsInserted(MutableLiveData<Long> result) {
        result.postValue(0L);
    }

    private static void notifyCountItemsInserted(MutableLiveData<Long> result) {
        result.postValue(0L);
    }

    // === Names the warehouse screens use ===

    /** Employees of the synced documents (who picks, packs, loads, checks, approves). */
    public LiveData<Long> saveEmployeesAsync(List<TransferItem> employees) {
        // Employees travel as TransferItem rows and are stored through the transfer insert path.
        return saveTransferItemsAsync(employees);
    }

    public LiveData<List<Transfer>> getPackageTypes() {
        // Package types are read from the same store as count items, through observeCountItems.
        return observeCountItems();
    }

    /** Lines of the sales order with this reference; the screens filter them by their tab. */
    public LiveData<List<Sale>> getOrderItems(String reference, int mode) {
        // The mode argument is not used: every line for the reference is returned, and the screens
        // filter them.
        return database.getDao().queryLinesByReference(reference);
    }

    /** Packages (with their lines) of the sales order with this reference. */
    public LiveData<List<ShipmentBundle>> getOrderPackages(String reference) {
        // Lines are grouped under their packages in ShipmentBundle, keyed by the order's
        // reference.
        return database.getDao().queryPackagesByReference(reference);
    }

    /** Lines of the stock-taking document with this number; the screens filter them by tab. */
    public LiveData<List<Sale>> getStockTakingItems(String documentNumber, int mode) {
        // As with getOrderItems, mode is ignored, and the query matches on documentNumber alone.
        return database.getDao().queryLinesByDocumentNumber(documentNumber);
    }
}
