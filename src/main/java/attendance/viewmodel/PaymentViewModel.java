/*
 * Runs collection and payment requests against CollectionsRepository and publishes each result
 * through its own MediatorLiveData for the UI to observe. Every public request method follows one
 * path. It checks connectivity first. When online, it attaches the repository's LiveData as a
 * source whose values are wrapped in a Resource and set on the matching field. When offline, it
 * shows a retry snackbar whose action re-runs the same method with the same arguments.
 * MediatorLiveData observes its sources only while it has active observers, so a result reaches
 * its field only once something observes the matching getter.
 */
package attendance.viewmodel;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.collections.models.payment.PostPaymentModel;

import app.repository.CollectionsRepository;

import app.utils.KeyboardUtils;
import app.utils.NetworkUtils;

import common.Resource;
import ge.ApiResult;

public class PaymentViewModel extends ViewModel {

    /**
     * One mediator per request kind. Each keeps its last Resource until a newer result replaces it
     * (or, for statements, clearStatementData), and it lives as long as this ViewModel.
     */
    private MediatorLiveData<Resource<ApiResult>> customersData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> statementData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> postPaymentData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> notifyData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> receiptData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> ageingInvoicesData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> allocatedInvoicesData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> downloadData = new MediatorLiveData<>();
    /**
     * Set once in the constructor from CollectionsRepository.getInstance() and used by every
     * request method.
     */
    private CollectionsRepository repository;

    /**
     * The constructor takes no arguments, so ViewModelProvider's default factory can create this
     * class.
     */
    public PaymentViewModel() {
        this.repository = CollectionsRepository.getInstance();
    }



    public void fetchStatement(View itemView, int customerId, int accountId, int userId, String apkId, int businessId) {
        // Connectivity is checked before the request is built; when offline no source is added, so
        // statementData keeps whatever value it already had.
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.getStatement(customerId, accountId, userId, apkId, businessId);
            // Sources accumulate across calls and are never removed, so every earlier fetch still
            // forwards its results here.
            statementData.addSource(apiCall, this::postStatementResult);
        } else {
            // The retry action calls fetchStatement again, which repeats the connectivity check,
            // so tapping Retry while still offline just shows another snackbar.
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryFetchStatement(itemView, customerId, accountId, userId, apkId, businessId, view));
        }
    }

    public void fetchCustomers(View itemView, int accountId, int businessId, int userId, String apkId) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {

            LiveData<ApiResult> apiCall = repository.getCustomers(accountId, businessId, userId, apkId);
            // Results land in customersData through postCustomersResult; like the other fetches,
            // each online call adds one more source.
            customersData.addSource(apiCall, this::postCustomersResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry",
                    view -> retryFetchCustomers(itemView, accountId, businessId, userId, apkId, view));
        }
    }

    public void fetchReceipt(View itemView, int accountId, int businessId, int userId, String apkId) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {

            // The repository takes these in a different order than this method: userId,
            // apkId, then businessId.
            LiveData<ApiResult> apiCall = repository.getReceipts(accountId, userId, apkId, businessId);
            receiptData.addSource(apiCall, this::postReceiptResult);
        } else {
            // Retry passes the arguments back in fetchReceipt's own order, not in the repository's
            // order.
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry",
                    view -> retryReceipt(itemView, accountId, businessId, userId, apkId, view));
        }
    }

    public void notifyCustomer(View itemView, int customerId, int accountId, int userId, String apkId, int businessId) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.notifyCustomer(customerId, accountId, userId, apkId, businessId);
            // Each time the repository LiveData emits, notifyData observers receive a new
            // Resource.
            notifyData.addSource(apiCall, this::postNotifyResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryNotifyCustomer(itemView, customerId, accountId, userId, apkId, businessId, view));
        }
    }

    public void postPayment(View itemView, int accountId, int businessId, int userId, String apkId, PostPaymentModel paymentModel) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            // paymentModel goes to the repository exactly as given; this class neither checks nor
            // rebuilds it.
            LiveData<ApiResult> apiCall = repository.postPayment(accountId, businessId, userId, apkId, paymentModel);
            postPaymentData.addSource(apiCall, this::postPostPaymentResult);
        } else {
            // The retry lambda captures the same paymentModel reference, so any change made to
            // that object before Retry is tapped is what gets sent.
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryPostPayment(itemView, accountId, businessId, userId, apkId, paymentModel, view));
        }
    }

    public void downloadStatements(View itemView, String customerId, String dates) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {

            // Unlike the other requests, this one takes only a customer id and a dates string,
            // both passed straight through to the repository.
            LiveData<ApiResult> apiCall = repository.downloadStatements(customerId, dates);
            downloadData.addSource(apiCall, this::postDownloadResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryDownloadStatements(itemView, customerId, dates, view));
        }
    }

    public void fetchAgeingInvoices(View itemView, int customerId, int accountId, int userId, String apkId, int businessId, String dueDays) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.getAgeingInvoices(customerId, accountId, userId, apkId, businessId, dueDays);
            // getAgeingInvoicesData returns ageingInvoicesData, so this adds to the same field that
            // postAgeingInvoicesResult updates.
            getAgeingInvoicesData().addSource(apiCall, this::postAgeingInvoicesResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryFetchAgeingInvoices(itemView, customerId, accountId, userId, apkId, businessId, dueDays, view));
        }
    }

    public void fetchAllocatedInvoices(View itemView, int customerId, int accountId, int userId, String apkId, int businessId, String documentId) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.getAllocatedInvoices(customerId, accountId, userId, apkId, businessId, documentId);
            // Each documentId requested adds its own source, and each emission overwrites
            // allocatedInvoicesData, so whichever source emits last decides what observers see.
            allocatedInvoicesData.addSource(apiCall, this::postAllocatedInvoicesResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryFetchAllocatedInvoices(itemView, customerId, accountId, userId, apkId, businessId, documentId, view));
        }
    }

    /**
     * The post methods run as MediatorLiveData source callbacks, which are delivered on the main
     * thread, so setValue can be used directly; each wraps the raw ApiResult in a new Resource.
     */
    private void postDownloadResult(ApiResult result) {
        downloadData.setValue(new Resource<>(result));
    }

    /**
     * The trailing View parameter only lets this fit the snackbar action lambda and is not used;
     * the retry helpers just forward their other arguments.
     */
    private void retryDownloadStatements(View itemView, String customerId, String dates, View view) {
        downloadStatements(itemView, customerId, dates);
    }

    private void postAgeingInvoicesResult(ApiResult result) {
        ageingInvoicesData.setValue(new Resource<>(result));
    }

    /**
     * Arguments are passed by position, in the same order fetchAgeingInvoices declares them.
     */
    private void retryFetchAgeingInvoices(View itemView, int customerId, int accountId, int userId, String apkId, int businessId, String dueDays, View view) {
        fetchAgeingInvoices(itemView, customerId, accountId, userId, apkId, businessId, dueDays);
    }

    private void postAllocatedInvoicesResult(ApiResult result) {
        allocatedInvoicesData.setValue(new Resource<>(result));
    }

    /**
     * Arguments are passed by position, in the same order fetchAllocatedInvoices declares them.
     */
    private void retryFetchAllocatedInvoices(View itemView, int customerId, int accountId, int userId, String apkId, int businessId, String documentId, View view) {
        fetchAllocatedInvoices(itemView, customerId, accountId, userId, apkId, businessId, documentId);
    }

    //statement request

    private void postStatementResult(ApiResult result) {
        statementData.setValue(new Resource<>(result));
    }

    private void retryFetchStatement(View itemView, int customerId, int accountId, int userId, String apkId, int businessId, View view) {
        fetchStatement(itemView, customerId, accountId, userId, apkId, businessId);
    }

    private void postCustomersResult(ApiResult result) {
        customersData.setValue(new Resource<>(result));
    }

    private void retryFetchCustomers(View itemView, int accountId, int businessId, int userId, String apkId, View view) {
        fetchCustomers(itemView, accountId, businessId, userId, apkId);
    }

    private void postReceiptResult(ApiResult result) {
        receiptData.setValue(new Resource<>(result));
    }

    /**
     * Named retryReceipt, but it forwards to fetchReceipt exactly as the other retry helpers
     * forward to their own methods.
     */
    private void retryReceipt(View itemView, int accountId, int businessId, int userId, String apkId, View view) {
        fetchReceipt(itemView, accountId, businessId, userId, apkId);
    }

    private void postNotifyResult(ApiResult result) {
        notifyData.setValue(new Resource<>(result));
    }

    private void retryNotifyCustomer(View itemView, int customerId, int accountId, int userId, String apkId, int businessId, View view) {
        notifyCustomer(itemView, customerId, accountId, userId, apkId, businessId);
    }

    private void postPostPaymentResult(ApiResult result) {
        postPaymentData.setValue(new Resource<>(result));
    }

    private void retryPostPayment(View itemView, int accountId, int businessId, int userId, String apkId, PostPaymentModel paymentModel, View view) {
        postPayment(itemView, accountId,  businessId, userId, apkId, paymentModel);
    }

    /**
     * The getters hand out the MediatorLiveData itself rather than a LiveData view, so callers can
     * also set values or add sources on it.
     */
    public MediatorLiveData<Resource<ApiResult>> getAllocatedInvoicesData() {
        return allocatedInvoicesData;
    }

    public MediatorLiveData<Resource<ApiResult>> getStatementData() {
        return statementData;
    }

    public MediatorLiveData<Resource<ApiResult>> getCustomersData() {
        return customersData;
    }

    public MediatorLiveData<Resource<ApiResult>> getNotifyData() {
        return notifyData;
    }

    public MediatorLiveData<Resource<ApiResult>> getDownloadData() {
        return downloadData;
    }

    public MediatorLiveData<Resource<ApiResult>> getPostPaymentData() {
        return postPaymentData;
    }

    public MediatorLiveData<Resource<ApiResult>> getReceiptData() {
        return receiptData;
    }

    /**
     * Replaces the current value with a Resource wrapping null, so statementData observers must
     * accept a null result.
     */
    public void clearStatementData() {
        statementData.setValue(new Resource<>(null));
    }

    public MediatorLiveData<Resource<ApiResult>> getAgeingInvoicesData() {
        return ageingInvoicesData;
    }
}
