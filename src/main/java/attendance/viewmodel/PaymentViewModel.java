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

/**
 * One MediatorLiveData per request kind. Each fetch or submit either adds a repository source
 * wrapped in Resource, or shows an offline snackbar whose Retry repeats the call unchanged.
 */
public class PaymentViewModel extends ViewModel {

    private MediatorLiveData<Resource<ApiResult>> customersData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> statementData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> postPaymentData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> notifyData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> receiptData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> ageingInvoicesData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> allocatedInvoicesData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> downloadData = new MediatorLiveData<>();
    private CollectionsRepository repository;

    public PaymentViewModel() {
        this.repository = CollectionsRepository.getInstance();
    }



    public void fetchStatement(View itemView, int customerNo, int refNo, int paymentNo, String categoryNo, int token) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.getStatement(customerNo, refNo, paymentNo, categoryNo, token);
            // Sources accumulate across calls and are never removed, so every earlier fetch still
            // forwards its results here.
            statementData.addSource(apiCall, this::postStatementResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryFetchStatement(itemView, customerNo, refNo, paymentNo, categoryNo, token, view));
        }
    }

    public void fetchCustomers(View itemView, int caid, int customerNo, int paymentNo, String referenceNo) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {

            LiveData<ApiResult> apiCall = repository.getCustomers(caid, customerNo, paymentNo, referenceNo);
            customersData.addSource(apiCall, this::postCustomersResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry",
                    view -> retryFetchCustomers(itemView, caid, customerNo, paymentNo, referenceNo, view));
        }
    }

    public void fetchReceipt(View itemView, int type, int customerId, int refNo, String referenceNo) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {

            // The repository takes these in a different order than this method: refNo,
            // referenceNo, then customerId.
            LiveData<ApiResult> apiCall = repository.getReceipts(type, refNo, referenceNo, customerId);
            receiptData.addSource(apiCall, this::postReceiptResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry",
                    view -> retryReceipt(itemView, type, customerId, refNo, referenceNo, view));
        }
    }

    public void notifyCustomer(View itemView, int customerNo, int refNo, int paymentNo, String categoryNo, int token) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.notifyCustomer(customerNo, refNo, paymentNo, categoryNo, token);
            notifyData.addSource(apiCall, this::postNotifyResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryNotifyCustomer(itemView, customerNo, refNo, paymentNo, categoryNo, token, view));
        }
    }

    public void postPayment(View itemView, int caid, int customerNo, int refNo, String customerType, PostPaymentModel paymentModel) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.postPayment(caid, customerNo, refNo, customerType, paymentModel);
            postPaymentData.addSource(apiCall, this::postPostPaymentResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryPostPayment(itemView, caid, customerNo, refNo, customerType, paymentModel, view));
        }
    }

    public void downloadStatements(View itemView, String referenceNo, String personId) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {

            LiveData<ApiResult> apiCall = repository.downloadStatements(referenceNo, personId);
            downloadData.addSource(apiCall, this::postDownloadResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryDownloadStatements(itemView, referenceNo, personId, view));
        }
    }

    public void fetchAgeingInvoices(View itemView, int caid, int poid, int customerNo, String methodId, int post, String remoteDate) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.getAgeingInvoices(caid, poid, customerNo, methodId, post, remoteDate);
            // getAgeingInvoicesData returns ageingInvoicesData, so this adds to the same field that
            // postAgeingInvoicesResult updates.
            getAgeingInvoicesData().addSource(apiCall, this::postAgeingInvoicesResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryFetchAgeingInvoices(itemView, caid, poid, customerNo, methodId, post, remoteDate, view));
        }
    }

    public void fetchAllocatedInvoices(View itemView, int caid, int poid, int customerNo, String methodId, int post, String remoteDate) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.getAllocatedInvoices(caid, poid, customerNo, methodId, post, remoteDate);
            allocatedInvoicesData.addSource(apiCall, this::postAllocatedInvoicesResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryFetchAllocatedInvoices(itemView, caid, poid, customerNo, methodId, post, remoteDate, view));
        }
    }

    private void postDownloadResult(ApiResult result) {
        downloadData.setValue(new Resource<>(result));
    }

    private void retryDownloadStatements(View itemView, String id, String cid, View view) {
        downloadStatements(itemView, id, cid);
    }

    private void postAgeingInvoicesResult(ApiResult result) {
        ageingInvoicesData.setValue(new Resource<>(result));
    }

    /**
     * Arguments are passed by position, in the same order fetchAgeingInvoices declares them.
     */
    private void retryFetchAgeingInvoices(View itemView, int requestStatus, int caid, int lid, String personId, int type, String fromDate, View view) {
        fetchAgeingInvoices(itemView, requestStatus, caid, lid, personId, type, fromDate);
    }

    private void postAllocatedInvoicesResult(ApiResult result) {
        allocatedInvoicesData.setValue(new Resource<>(result));
    }

    /**
     * Arguments are passed by position, in the same order fetchAllocatedInvoices declares them.
     */
    private void retryFetchAllocatedInvoices(View itemView, int requestStatus, int caid, int lid, String personId, int type, String fromDate, View view) {
        fetchAllocatedInvoices(itemView, requestStatus, caid, lid, personId, type, fromDate);
    }

    //statement request

    private void postStatementResult(ApiResult result) {
        statementData.setValue(new Resource<>(result));
    }

    private void retryFetchStatement(View itemView, int customerNo, int refNo, int paymentNo, String categoryNo, int token, View view) {
        fetchStatement(itemView, customerNo, refNo, paymentNo, categoryNo, token);
    }

    private void postCustomersResult(ApiResult result) {
        customersData.setValue(new Resource<>(result));
    }

    /**
     * Retry reuses the values captured when the snackbar was shown, not current ones.
     */
    private void retryFetchCustomers(View itemView, int caid, int customerNo, int paymentNo, String referenceNo, View view) {
        fetchCustomers(itemView, caid, customerNo, paymentNo, referenceNo);
    }

    private void postReceiptResult(ApiResult result) {
        receiptData.setValue(new Resource<>(result));
    }

    private void retryReceipt(View itemView, int type, int customerId, int refNo, String referenceNo, View view) {
        fetchReceipt(itemView, type, customerId, refNo, referenceNo);
    }

    private void postNotifyResult(ApiResult result) {
        notifyData.setValue(new Resource<>(result));
    }

    private void retryNotifyCustomer(View itemView, int customerNo, int refNo, int paymentNo, String categoryNo, int token, View view) {
        notifyCustomer(itemView, customerNo, refNo, paymentNo, categoryNo, token);
    }

    private void postPostPaymentResult(ApiResult result) {
        postPaymentData.setValue(new Resource<>(result));
    }

    private void retryPostPayment(View itemView, int caid, int customerNo, int refNo, String customerType, PostPaymentModel paymentModel, View view) {
        postPayment(itemView, caid,  customerNo, refNo, customerType, paymentModel);
    }

    /**
     * The getters return the MediatorLiveData itself, so callers can also set values or add
     * sources.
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
