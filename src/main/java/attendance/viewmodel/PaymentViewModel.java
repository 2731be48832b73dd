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

    private MediatorLiveData<Resource<ApiResult>> paymentDetailsData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> submitData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> postPaymentData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> collectionData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> receiptData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> invoicesData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> transactionsData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> balanceData = new MediatorLiveData<>();
    private CollectionsRepository repository;

    public PaymentViewModel() {
        this.repository = CollectionsRepository.getInstance();
    }



    public void submitPayment(View itemView, int customerNo, int refNo, int paymentNo, String categoryNo, int token) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.getStatement(customerNo, refNo, paymentNo, categoryNo, token);
            // Sources accumulate across calls and are never removed, so every earlier submit still
            // forwards its results here.
            submitData.addSource(apiCall, this::postSubmitResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retrySubmitPayment(itemView, customerNo, refNo, paymentNo, categoryNo, token, view));
        }
    }

    public void fetchPaymentDetails(View itemView, int caid, int customerNo, int paymentNo, String referenceNo) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {

            LiveData<ApiResult> apiCall = repository.getCustomers(caid, customerNo, paymentNo, referenceNo);
            paymentDetailsData.addSource(apiCall, this::postPaymentDetailsResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry",
                    view -> retryPaymentDetails(itemView, caid, customerNo, paymentNo, referenceNo, view));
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

    public void submitCollection(View itemView, int customerNo, int refNo, int paymentNo, String categoryNo, int token) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.notifyCustomer(customerNo, refNo, paymentNo, categoryNo, token);
            collectionData.addSource(apiCall, this::postCollectionResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryCollection(itemView, customerNo, refNo, paymentNo, categoryNo, token, view));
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

    public void fetchBalance(View itemView, String referenceNo, String personId) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {

            LiveData<ApiResult> apiCall = repository.downloadStatements(referenceNo, personId);
            balanceData.addSource(apiCall, this::postBalanceResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryBalance(itemView, referenceNo, personId, view));
        }
    }

    public void fetchInvoices(View itemView, int caid, int poid, int customerNo, String methodId, int post, String remoteDate) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.getAgeingInvoices(caid, poid, customerNo, methodId, post, remoteDate);
            // getInvoicesData returns invoicesData, so this adds to the same field that
            // postInvoicesResult updates.
            getInvoicesData().addSource(apiCall, this::postInvoicesResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryInvoices(itemView, caid, poid, customerNo, methodId, post, remoteDate, view));
        }
    }

    public void fetchTransactions(View itemView, int caid, int poid, int customerNo, String methodId, int post, String remoteDate) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.getAllocatedInvoices(caid, poid, customerNo, methodId, post, remoteDate);
            transactionsData.addSource(apiCall, this::postTransactionsResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryTransactions(itemView, caid, poid, customerNo, methodId, post, remoteDate, view));
        }
    }

    private void postBalanceResult(ApiResult result) {
        balanceData.setValue(new Resource<>(result));
    }

    private void retryBalance(View itemView, String id, String cid, View view) {
        fetchBalance(itemView, id, cid);
    }

    private void postInvoicesResult(ApiResult result) {
        invoicesData.setValue(new Resource<>(result));
    }

    /**
     * Arguments are passed by position, in the same order fetchInvoices declares them.
     */
    private void retryInvoices(View itemView, int requestStatus, int caid, int lid, String personId, int type, String fromDate, View view) {
        fetchInvoices(itemView, requestStatus, caid, lid, personId, type, fromDate);
    }

    private void postTransactionsResult(ApiResult result) {
        transactionsData.setValue(new Resource<>(result));
    }

    /**
     * Arguments are passed by position, in the same order fetchTransactions declares them.
     */
    private void retryTransactions(View itemView, int requestStatus, int caid, int lid, String personId, int type, String fromDate, View view) {
        fetchTransactions(itemView, requestStatus, caid, lid, personId, type, fromDate);
    }

    //submit request

    private void postSubmitResult(ApiResult result) {
        submitData.setValue(new Resource<>(result));
    }

    private void retrySubmitPayment(View itemView, int customerNo, int refNo, int paymentNo, String categoryNo, int token, View view) {
        submitPayment(itemView, customerNo, refNo, paymentNo, categoryNo, token);
    }

    private void postPaymentDetailsResult(ApiResult result) {
        paymentDetailsData.setValue(new Resource<>(result));
    }

    /**
     * Retry reuses the values captured when the snackbar was shown, not current ones.
     */
    private void retryPaymentDetails(View itemView, int caid, int customerNo, int paymentNo, String referenceNo, View view) {
        fetchPaymentDetails(itemView, caid, customerNo, paymentNo, referenceNo);
    }

    private void postReceiptResult(ApiResult result) {
        receiptData.setValue(new Resource<>(result));
    }

    private void retryReceipt(View itemView, int type, int customerId, int refNo, String referenceNo, View view) {
        fetchReceipt(itemView, type, customerId, refNo, referenceNo);
    }

    private void postCollectionResult(ApiResult result) {
        collectionData.setValue(new Resource<>(result));
    }

    private void retryCollection(View itemView, int customerNo, int refNo, int paymentNo, String categoryNo, int token, View view) {
        submitCollection(itemView, customerNo, refNo, paymentNo, categoryNo, token);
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
    public MediatorLiveData<Resource<ApiResult>> getTransactionsData() {
        return transactionsData;
    }

    public MediatorLiveData<Resource<ApiResult>> getSubmitData() {
        return submitData;
    }

    public MediatorLiveData<Resource<ApiResult>> getPaymentDetailsData() {
        return paymentDetailsData;
    }

    public MediatorLiveData<Resource<ApiResult>> getCollectionData() {
        return collectionData;
    }

    public MediatorLiveData<Resource<ApiResult>> getBalanceData() {
        return balanceData;
    }

    public MediatorLiveData<Resource<ApiResult>> getPostPaymentData() {
        return postPaymentData;
    }

    public MediatorLiveData<Resource<ApiResult>> getReceiptData() {
        return receiptData;
    }

    /**
     * Replaces the current value with a Resource wrapping null, so submitData observers must
     * accept a null result.
     */
    public void clearSubmitData() {
        submitData.setValue(new Resource<>(null));
    }

    public MediatorLiveData<Resource<ApiResult>> getInvoicesData() {
        return invoicesData;
    }
}
