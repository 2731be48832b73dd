/*
 * Puts four server requests behind a connectivity check: a loyalty transaction post, an address
 * lookup by postal code, a statement fetch and a ticket fetch. Each has its own result LiveData,
 * and successFlag is a separate signal set only by markSuccess. Online, the request's repository
 * LiveData feeds a mediator through a private post method, which wraps each ApiResult in a new
 * Resource. Offline, a popup lambda calls a private retry method, and that method calls the public
 * request again. So every retry passes back through the connectivity check, and tapping Retry
 * while still offline brings the popup back.
 */
package attendance.viewmodel;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dormedor.corporate.application.BaseApplication;

import app.repository.PosApi;

import app.utils.NetworkUtils;
import app.utils.PopupHelper;

import ge.ApiResult;

import common.Resource;

/**
 * Each post or fetch call attaches a repository LiveData to one mediator when online, or shows a
 * retry popup that calls the same method again with the same arguments.
 */
public class AccountViewModel extends ViewModel {
    /**
     * Set only by markSuccess, and always to true; each call still emits a new Resource, so
     * observers are notified again even though the wrapped value never changes.
     */
    private MutableLiveData<Resource<Boolean>> successFlag = new MutableLiveData<>();
    /**
     * The four mediators are only written by their matching post method, which runs as the
     * observer of whatever repository LiveData was added as a source.
     */
    private MediatorLiveData<Resource<ApiResult>> statementList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> ticketList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> loyaltyList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> addressList = new MediatorLiveData<>();
    /**
     * Fetched once when the view model is built and shared by all four request methods.
     */
    private PosApi userRepository = PosApi.getInstance();


    public void postLoyaltyTransaction(View view, long clientId, String actionFlag, String returnEarnedPointsOnly, String headerLine,
                            String detailLines, String voucherLines, boolean isNewCustomer, String posName) {
        // Evaluated on every call, retries included, so whether a request is sent depends on
        // connectivity at that moment and not on the state when the popup first appeared.
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Every online call adds another source to loyaltyList; earlier sources stay attached,
            // so repeated saves keep all their results flowing into it.
            loyaltyList.addSource(userRepository.postLoyaltyTransaction(clientId, actionFlag, returnEarnedPointsOnly,
                            headerLine, detailLines, voucherLines, isNewCustomer, posName),
                    this::postLoyaltyResult);
        } else {
            // The lambda captures every argument of this call, so Retry repeats exactly the same
            // post; the clicked view it receives is handed on but ignored, and the popup is shown
            // against the caller's view.
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryPostLoyaltyTransaction(view, clientId, actionFlag, returnEarnedPointsOnly, headerLine, detailLines,
                            voucherLines, isNewCustomer, posName, clickedView));
        }
    }

    public void fetchAddressesByPostalCode(View view, String postalCode) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // This asks the repository to fetch addresses for the given postal code; the result
            // goes to addressList.
            addressList.addSource(userRepository.fetchAddressesByPostalCode(postalCode), this::postAddressResult);
        } else {
            // Same retry pattern as the loyalty post: Retry reruns the lookup with the captured
            // postal code.
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchAddressesByPostalCode(view, postalCode, clickedView));
        }
    }

    public void markSuccess() {
        // Uses setValue, so it has to be called on the main thread.
        successFlag.setValue(new Resource<>(true));
    }

    public void fetchStatement(View view, long clientId, String startDate, String endDate, int pageNo, String
            rwFlag, int storeId) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Results go to statementList, exposed by getStatementLiveData.
            statementList.addSource(userRepository.fetchStatement(clientId, startDate, endDate, pageNo, rwFlag, storeId),
                    this::postStatementResult);
        } else {
            // Retry reruns the same page of the same date range, because pageNo and the dates are
            // captured as they were.
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchStatement(view, clientId, startDate, endDate, pageNo, rwFlag, storeId, clickedView));
        }
    }

    public void fetchTicket(View view, long clientId, String ticketNo, String rwFlag) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Results go to ticketList, exposed by getTicketLiveData, not loyaltyList.
            ticketList.addSource(userRepository.fetchTicket(clientId, ticketNo, rwFlag), this::postTicketResult);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchTicket(view, clientId, ticketNo, rwFlag, clickedView));
        }
    }

    /**
     * The loyalty post result is exposed through getLoyaltyLiveData.
     */
    private void postLoyaltyResult(ApiResult apiResult) {
        // Each emission from any source attached to loyaltyList arrives here, and observers get it
        // wrapped in a new Resource.
        loyaltyList.setValue(new Resource<>(apiResult));
    }

    private void retryPostLoyaltyTransaction(View view, long clientId, String actionFlag, String returnEarnedPointsOnly,
                                  String headerLine, String detailLines, String voucherLines, boolean isNewCustomer,
                                  String posName, View clickedView) {
        // Called only from the retry popup; clickedView is dropped and the original arguments go
        // back through postLoyaltyTransaction, connectivity check included.
        postLoyaltyTransaction(view, clientId, actionFlag, returnEarnedPointsOnly, headerLine, detailLines, voucherLines, isNewCustomer, posName);
    }

    private void postAddressResult(ApiResult apiResult) {
        // Called for every value the attached address source emits, so observers of
        // getAddressLiveData see each one in turn.
        addressList.setValue(new Resource<>(apiResult));
    }

    private void retryFetchAddressesByPostalCode(View view, String postalCode, View clickedView) {
        fetchAddressesByPostalCode(view, postalCode);
    }

    private void postStatementResult(ApiResult apiResult) {
        statementList.setValue(new Resource<>(apiResult));
    }

    private void retryFetchStatement(View view, long clientId, String startDate, String endDate,
                                   int pageNo, String rwFlag, int storeId, View clickedView) {
        // clickedView is dropped; the captured range, page and store are passed unchanged to
        // fetchStatement.
        fetchStatement(view, clientId, startDate, endDate, pageNo, rwFlag, storeId);
    }

    private void postTicketResult(ApiResult ticketResult) {
        ticketList.setValue(new Resource<>(ticketResult));
    }

    private void retryFetchTicket(View view, long clientId, String ticketNo, String rwFlag, View clickedView) {
        // Goes back through fetchTicket, so a retry while still offline just shows the popup
        // again.
        fetchTicket(view, clientId, ticketNo, rwFlag);
    }


    /**
     * The getters hand out the mediators typed as LiveData, so callers can observe results but
     * cannot set them through this type.
     */
    public LiveData<Resource<ApiResult>> getAddressLiveData() {
        return addressList;
    }

    public LiveData<Resource<ApiResult>> getLoyaltyLiveData() {
        return loyaltyList;
    }

    public LiveData<Resource<Boolean>> getSuccessLiveData() {
        return successFlag;
    }

    public LiveData<Resource<ApiResult>> getStatementLiveData() {
        return statementList;
    }

    public LiveData<Resource<ApiResult>> getTicketLiveData() {
        return ticketList;
    }


}
