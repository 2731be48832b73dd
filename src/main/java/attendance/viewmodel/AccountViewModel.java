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
    private MutableLiveData<Resource<Boolean>> successFlag = new MutableLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> statementList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> ticketList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> loyaltyList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> addressList = new MediatorLiveData<>();
    private PosApi userRepository = PosApi.getInstance();


    public void postLoyaltyTransaction(View view, long mobileNo, String employeeNo, String branchId, String firstName,
                            String lastName, String staffId, boolean nkEnabled, String medicalInsurance) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Every online call adds another source to loyaltyList; earlier sources stay attached,
            // so repeated saves keep all their results flowing into it.
            loyaltyList.addSource(userRepository.postLoyaltyTransaction(mobileNo, employeeNo, branchId,
                            firstName, lastName, staffId, nkEnabled, medicalInsurance),
                    this::postLoyaltyResult);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryPostLoyaltyTransaction(view, mobileNo, employeeNo, branchId, firstName, lastName,
                            staffId, nkEnabled, medicalInsurance, clickedView));
        }
    }

    public void fetchAddressesByPostalCode(View view, String address) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // This asks the repository to fetch addresses for the given postal code; the result
            // goes to addressList.
            addressList.addSource(userRepository.fetchAddressesByPostalCode(address), this::postAddressResult);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchAddressesByPostalCode(view, address, clickedView));
        }
    }

    public void markSuccess() {
        successFlag.setValue(new Resource<>(true));
    }

    public void fetchStatement(View view, long customerId, String name, String fullName, int planId, String
            address, int branchId) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Results go to statementList, exposed by getStatementLiveData.
            statementList.addSource(userRepository.fetchStatement(customerId, name, fullName, planId, address, branchId),
                    this::postStatementResult);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchStatement(view, customerId, name, fullName, planId, address, branchId, clickedView));
        }
    }

    public void fetchTicket(View view, long customerId, String name, String fullName) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Results go to ticketList, exposed by getTicketLiveData, not loyaltyList.
            ticketList.addSource(userRepository.fetchTicket(customerId, name, fullName), this::postTicketResult);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchTicket(view, customerId, name, fullName, clickedView));
        }
    }

    /**
     * The loyalty post result is exposed through getLoyaltyLiveData.
     */
    private void postLoyaltyResult(ApiResult apiResult) {
        loyaltyList.setValue(new Resource<>(apiResult));
    }

    private void retryPostLoyaltyTransaction(View view, long mobileNo, String employeeNo, String branchId,
                                  String firstName, String lastName, String staffId, boolean nkEnabled,
                                  String medicalInsurance, View clickedView) {
        postLoyaltyTransaction(view, mobileNo, employeeNo, branchId, firstName, lastName, staffId, nkEnabled, medicalInsurance);
    }

    private void postAddressResult(ApiResult apiResult) {
        addressList.setValue(new Resource<>(apiResult));
    }

    private void retryFetchAddressesByPostalCode(View view, String address, View clickedView) {
        fetchAddressesByPostalCode(view, address);
    }

    private void postStatementResult(ApiResult apiResult) {
        statementList.setValue(new Resource<>(apiResult));
    }

    private void retryFetchStatement(View view, long customerId, String name, String fullName,
                                   int planId, String address, int branchId, View clickedView) {
        fetchStatement(view, customerId, name, fullName, planId, address, branchId);
    }

    private void postTicketResult(ApiResult ticketResult) {
        ticketList.setValue(new Resource<>(ticketResult));
    }

    private void retryFetchTicket(View view, long customerId, String name, String fullName, View clickedView) {
        fetchTicket(view, customerId, name, fullName);
    }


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
