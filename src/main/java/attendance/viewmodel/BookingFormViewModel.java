/*
 * Keeps screen state in LiveData holders and runs four server requests: updating a transaction,
 * creating a transfer between locations, fetching package types and fetching products for a
 * location. Each request method first checks connectivity. Offline, it shows a snackbar whose
 * Retry calls a private retry method, which re-enters the same public method with the captured
 * arguments. Online, it takes the repository singleton and adds the repository's LiveData as a
 * source of a MediatorLiveData, and a private callback re-wraps each ApiResult in a Resource. The
 * WMS methods delegate to these requests and expose the same holders under other names.
 */
package attendance.viewmodel;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.repository.RemoteRepository2;
import app.utils.KeyboardUtils;
import app.utils.NetworkUtils;

import app.stock.model.Sale;

import com.dormedor.corporate.application.BaseApplication;

import ge.ApiResult;

import java.util.Calendar;

import common.Resource;

/**
 * Holds warehouse screen state and request results. Requests go through RemoteRepository2, and results
 * are published on MediatorLiveData holders.
 */
public class BookingFormViewModel extends ViewModel {


    /**
     * Null until the first request runs initRepository; nothing outside the request methods reads
     * it.
     */
    private RemoteRepository2 repository;
    /**
     * UI state holders: each setter wraps its argument in a new Resource and uses setValue, so
     * setters must run on the main thread, and observers receive every set, including one that
     * repeats the previous value.
     */
    private final MutableLiveData<Resource<Boolean>>        formSubmitted       = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>>        formReset           = new MutableLiveData<>();
    private final MutableLiveData<Resource<Integer>>        transferListTab     = new MutableLiveData<>();
    private final MutableLiveData<Resource<Integer>>        itemTab             = new MutableLiveData<>();
    private final MutableLiveData<Resource<String>>         itemSearchQuery     = new MutableLiveData<>();
    private final MutableLiveData<Resource<Calendar>>       transferListDate    = new MutableLiveData<>();
    private final MutableLiveData<Resource<Integer>>        bedCount            = new MutableLiveData<>();
    private final MutableLiveData<Resource<Integer>>        selectedTab         = new MutableLiveData<>();
    private final MutableLiveData<Resource<String>>         searchQuery         = new MutableLiveData<>();
    private final MutableLiveData<Resource<Calendar>>       checkOutDate        = new MutableLiveData<>();
    private final MutableLiveData<Resource<Integer>>        extraBeds           = new MutableLiveData<>();
    private final MutableLiveData<Resource<Integer>>        roomNumber          = new MutableLiveData<>();
    private final MutableLiveData<Resource<String>>         specialRequest      = new MutableLiveData<>();
    private final MutableLiveData<Resource<Calendar>>       arrivalTime         = new MutableLiveData<>();
    private final MutableLiveData<Resource<Integer>>        destructionListTab  = new MutableLiveData<>();
    private final MutableLiveData<Resource<Calendar>>       destructionListDate = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>>        hasChanges          = new MutableLiveData<>();

    /**
     * Result holders for the four requests. A MediatorLiveData listens to its sources only while
     * it has active observers, so a result that arrives before a screen observes is picked up from
     * the source's latest value once observation starts.
     */
    private final MediatorLiveData<Resource<ApiResult>>     productResult  = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<ApiResult>>     packageTypeResult     = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<ApiResult>>     transactionResult       = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<ApiResult>>     twlResult        = new MediatorLiveData<>();

    /**
     * With no connection, a snackbar Retry re-invokes this method with the same captured
     * arguments, including the Sale reference. Online, the result goes to transactionResult.
     */
    public void updateTransaction(View view, int accountId, int businessId, int userId, String apkId, long documentId,
                              String linesJson, String packagesJson, int headerIsProcessed,
                              Sale sale) {
        // The check uses the application context, so it does not depend on the passed view; when
        // offline, no repository call is made at all.
        if (!NetworkUtils.isConnected(BaseApplication.getContext())) {
            // The lambda captures every argument, so tapping Retry goes through
            // retryUpdateTransaction back into this method, which tests connectivity again and may
            // show the snackbar once more.
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retryUpdateTransaction(view, accountId, businessId, userId, apkId, documentId, linesJson, packagesJson, headerIsProcessed, sale, v));
        } else {
            // Must come before the addSource call below, since repository is null until the first
            // initRepository.
            initRepository();
            // documentId is passed as a long, linesJson and packagesJson as JSON text. All are
            // forwarded unchanged.
            transactionResult.addSource(repository.updateTransaction(accountId, businessId, userId, apkId, documentId, linesJson, packagesJson, headerIsProcessed, sale), this::onTransactionResult);
        }
    }

    /**
     * The locations travel as id and name pairs, the lines as JSON text. The result goes to
     * twlResult.
     */
    public void createTwlMobileApp(View view, int accountId, int businessId, int userId, String apkId, int locationFromId, String locationFromName, int locationToId, String locationToName, String deviceId, String lines) {
        // Same offline path as updateTransaction; the from and to location pairs are captured
        // along with the other arguments for the retry.
        if (!NetworkUtils.isConnected(BaseApplication.getContext())) {
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retryCreateTwlMobileApp(view, accountId, businessId, userId, apkId, locationFromId, locationFromName, locationToId, locationToName, deviceId, lines, v));
        } else {
            initRepository();
            // Each online call attaches another source to twlResult; every source that later emits
            // replaces the value observers see, through onTwlResult.
            twlResult.addSource(repository.createTwlMobileApp(accountId, businessId, userId, apkId, locationFromId, locationFromName, locationToId, locationToName, deviceId, lines), this::onTwlResult);
        }
    }

    /**
     * Re-enters createTwlMobileApp with the original view and arguments, so a repeated offline
     * check shows its snackbar on the same view as before.
     */
    private void retryCreateTwlMobileApp(View view, int accountId, int businessId, int userId, String apkId, int locationFromId, String locationFromName, int locationToId, String locationToName, String deviceId, String lines, View v) {
        createTwlMobileApp(view, accountId, businessId, userId, apkId, locationFromId, locationFromName, locationToId, locationToName, deviceId, lines);
    }

    /**
     * The result is published on packageTypeResult, which observers reach through
     * getPackageTypeResult.
     */
    public void fetchPackageTypes(View view, int accountId, int businessId, int userId, String apkId) {
        // Offline, no request is made and packageTypeResult keeps whatever value it held before.
        if (!NetworkUtils.isConnected(BaseApplication.getContext())) {
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retryFetchPackageTypes(view, accountId, businessId, userId, apkId, v));
        } else {
            initRepository();
            // Every call adds another repository LiveData as a source, so repeated fetches can
            // each deliver a value to the same holder.
            packageTypeResult.addSource(repository.getPackageType(accountId, businessId, userId, apkId), this::onPackageTypeResult);
        }
    }

    /**
     * The int and String arguments are forwarded positionally to getProductByLocation, so their
     * order must match that method's parameters. The result is delivered through
     * productResult.
     */
    public void fetchProductsByLocation(View view, int accountId, int businessId, int userId, String apkId, int locationId, String locationType) {
        // The holder is shared by the screens of the activity: a new request drops the answer of the one
        // before, so the screen that asks shows its own answer, not an earlier screen's rows and choices
        productResult.setValue(new Resource<>(null));
        // The reset above happens before this check, so even an offline attempt leaves
        // productResult holding a Resource with null data until a later request delivers a result.
        if (!NetworkUtils.isConnected(BaseApplication.getContext())) {
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retryFetchProductsByLocation(view, accountId, businessId, userId, apkId, locationId, locationType, v));
        } else {
            initRepository();
            // onProductResult replaces the null-data Resource set at the start of this method with
            // the repository's ApiResult.
            productResult.addSource(repository.getProductByLocation(accountId, businessId, userId, apkId, locationId, locationType), this::onProductResult);
        }
    }



    /**
     * Called right before each repository call, so the field holds the current getInstance result
     * whenever a request is made.
     */
    private void initRepository() {
        repository = RemoteRepository2.getInstance();
    }

    /**
     * Runs as the source observer, which LiveData dispatches on the main thread, so setValue here
     * is valid; each emission replaces the previous product result.
     */
    private void onProductResult(ApiResult result) {
        productResult.setValue(new Resource<>(result));
    }


    /**
     * Wraps every transaction emission, so observers of getTransactionResult and getPostResult
     * both receive it, since the two return the same holder.
     */
    private void onTransactionResult(ApiResult result) {
        transactionResult.setValue(new Resource<>(result));
    }

    /**
     * Forwards to updateTransaction with the same arguments, including the same Sale object
     * captured at the first attempt.
     */
    private void retryUpdateTransaction(View view, int accountId, int businessId, int userId, String apkId, long documentId, String linesJson, String packagesJson, int headerIsProcessed, Sale sale, View v) {
        updateTransaction(view, accountId, businessId, userId, apkId, documentId, linesJson, packagesJson, headerIsProcessed, sale);
    }

    private void onPackageTypeResult(ApiResult result) {
        packageTypeResult.setValue(new Resource<>(result));
    }

    /**
     * Also serves getTransferResult, which returns twlResult.
     */
    private void onTwlResult(ApiResult result) {
        twlResult.setValue(new Resource<>(result));
    }

    /**
     * Re-entering fetchProductsByLocation resets productResult to null data again before the new
     * connectivity check.
     */
    private void retryFetchProductsByLocation(View view, int accountId, int businessId, int userId, String apkId, int locationId, String locationType, View v) {
        fetchProductsByLocation(view, accountId, businessId, userId, apkId, locationId, locationType);
    }

    private void retryFetchPackageTypes(View view, int accountId, int businessId, int userId, String apkId, View v) {
        fetchPackageTypes(view, accountId, businessId, userId, apkId);
    }



    /**
     * Each call sets a fresh Resource holding true, and no method sets false, so observers act on
     * each emission rather than on the value.
     */
    public void resetForm() { formReset.setValue(new Resource<>(true)); }
    public LiveData<Resource<Boolean>> getFormReset() { return formReset; }

    /**
     * The tab index is stored as given, including null, with no range check.
     */
    public void setTransferListTab(Integer transferListTab) { this.transferListTab.setValue(new Resource<>(transferListTab)); }
    public LiveData<Resource<Integer>> getTransferListTab() { return transferListTab; }
    public void setArrivalTime(Calendar timeInMillis) { arrivalTime.setValue(new Resource<>(timeInMillis)); }
    public LiveData<Resource<Calendar>> getArrivalTime() { return arrivalTime; }
    public void setTransferListDate(Calendar calendar) { transferListDate.setValue(new Resource<>(calendar)); }
    public LiveData<Resource<Calendar>> getTransferListDate() { return transferListDate; }

    public void setDestructionListTab(Integer tab) { destructionListTab.setValue(new Resource<>(tab)); }
    public LiveData<Resource<Integer>> getDestructionListTab() { return destructionListTab; }

    public void setRoomNumber(Integer roomNumber) { this.roomNumber.setValue(new Resource<>(roomNumber)); }
    public LiveData<Resource<Integer>> getRoomNumber() { return roomNumber; }

    public void setExtraBeds(Integer extraBeds) { this.extraBeds.setValue(new Resource<>(extraBeds)); }
    public LiveData<Resource<Integer>> getExtraBeds() { return extraBeds; }

    public void setCheckOutDate(Calendar checkoutDate) { checkOutDate.setValue(new Resource<>(checkoutDate)); }
    public LiveData<Resource<Calendar>> getCheckOutDate() { return checkOutDate; }

    /**
     * Stores the given Calendar in destructionListDate, a holder separate from checkOutDate. Setting one does
     * not update the other.
     */
    public void setDestructionListDate(Calendar date) {
        destructionListDate.setValue(new Resource<>(date));
    }

    public LiveData<Resource<Calendar>> getDestructionListDate() { return destructionListDate; }

    public void setSearchQuery(String query) { searchQuery.setValue(new Resource<>(query)); }
    public LiveData<Resource<String>> getSearchQuery() { return searchQuery; }

    public void setSelectedTab(Integer selectedTab) { this.selectedTab.setValue(new Resource<>(selectedTab)); }
    public LiveData<Resource<Integer>> getSelectedTab() { return selectedTab; }

    public void setBedCount(Integer bedCount) { this.bedCount.setValue(new Resource<>(bedCount)); }
    public LiveData<Resource<Integer>> getBedCount() { return bedCount; }

    /**
     * Like resetForm, this only ever sets true; formSubmitted has no way back to false in this
     * class.
     */
    public void markFormSubmitted()    { formSubmitted.setValue(new Resource<>(true)); }
    public void setItemTab(Integer itemTab) { this.itemTab.setValue(new Resource<>(itemTab)); }
    public void setItemSearchQuery(String itemSearchQuery) { this.itemSearchQuery.setValue(new Resource<>(itemSearchQuery)); }
    public void setSpecialRequest(String request) { specialRequest.setValue(new Resource<>(request)); }

    public LiveData<Resource<Boolean>> getFormSubmitted() { return formSubmitted; }
    public LiveData<Resource<Integer>> getItemTab() { return itemTab; }
    public LiveData<Resource<String>>  getItemSearchQuery() { return itemSearchQuery; }
    public LiveData<Resource<String>> getSpecialRequest() { return specialRequest; }

    /**
     * Returned as LiveData, so callers can observe but cannot add sources or set values without
     * casting.
     */
    public LiveData<Resource<ApiResult>> getProductResult() { return productResult; }
    public LiveData<Resource<ApiResult>> getTransactionResult()      { return transactionResult; }
    public LiveData<Resource<ApiResult>> getTwlResult() { return twlResult; }
    public LiveData<Resource<ApiResult>> getPackageTypeResult() { return packageTypeResult; }

    // ---- WMS (warehouse screens): the names they call, on the streams above ----

    /**
     * Posts lines / packages of a warehouse document (update-transaction). headerProcessed 1 posts
     * lines, 2 completes the document. The result arrives on getPostResult.
     */
    public void postTransaction(View view, int accountId, int businessId, int userId, String apkId, long documentId,
                                String lines, String packages, int headerProcessed, Sale line) {
        // Pure delegation: the arguments go to updateTransaction in the same order, so the result
        // lands on transactionResult.
        updateTransaction(view, accountId, businessId, userId, apkId, documentId, lines, packages, headerProcessed, line);
    }

    /** Same, for a document named by its reference (the document id as text). */
    public void postTransaction(View view, int accountId, int businessId, int userId, String apkId, String reference,
                                String lines, String packages, int headerProcessed, Sale line) {
        // Turns the reference into documentId: " 1024 " trims to 1024; "ABC" throws
        // NumberFormatException and null throws NullPointerException on trim, and both fall back
        // to 0, which is then posted like any other id.
        long documentId;
        try {
            documentId = Long.parseLong(reference.trim());
        } catch (NumberFormatException | NullPointerException e) {
            documentId = 0;
        }
        // Calls the long overload rather than updateTransaction directly, so both overloads share
        // one path.
        postTransaction(view, accountId, businessId, userId, apkId, documentId, lines, packages, headerProcessed, line);
    }

    /**
     * Same object as getTransactionResult, so observing both delivers each transaction result
     * twice.
     */
    public LiveData<Resource<ApiResult>> getPostResult() { return transactionResult; }

    /** Creates a transfer within a location (createtwlmobileapp); the result is on getTransferResult. */
    public void createTransfer(View view, int accountId, int businessId, int userId, String apkId, int fromId, String fromName,
                               int toId, String toName, String deviceId, String lines) {
        // Parameters are passed positionally, so fromId and fromName map to locationFromId and
        // locationFromName, and toId and toName map to locationToId and locationToName.
        createTwlMobileApp(view, accountId, businessId, userId, apkId, fromId, fromName, toId, toName, deviceId, lines);
    }

    /**
     * Returns twlResult, the holder createTwlMobileApp feeds, so this getter and getTwlResult are
     * interchangeable.
     */
    public LiveData<Resource<ApiResult>> getTransferResult() { return twlResult; }

    // ---- end of WMS ----
}
