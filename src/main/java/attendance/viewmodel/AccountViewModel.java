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
 * Each save or delete call attaches a repository LiveData to one mediator when online, or shows a
 * retry popup that calls the same method again with the same arguments.
 */
public class AccountViewModel extends ViewModel {
    private MutableLiveData<Resource<Boolean>> successFlag = new MutableLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> profileList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> settingsList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> paymentList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> addressList = new MediatorLiveData<>();
    private PosApi userRepository = PosApi.getInstance();


    public void saveProfile(View view, long mobileNo, String employeeNo, String branchId, String firstName,
                            String lastName, String staffId, boolean nkEnabled, String medicalInsurance) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Every online call adds another source to paymentList; earlier sources stay attached,
            // so repeated saves keep all their results flowing into it.
            paymentList.addSource(userRepository.postLoyaltyTransaction(mobileNo, employeeNo, branchId,
                            firstName, lastName, staffId, nkEnabled, medicalInsurance),
                    this::postProfileResult);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retrySaveProfile(view, mobileNo, employeeNo, branchId, firstName, lastName,
                            staffId, nkEnabled, medicalInsurance, clickedView));
        }
    }

    public void deleteAddress(View view, String address) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Despite the method name, this asks the repository to fetch addresses for the given
            // value; the result goes to addressList.
            addressList.addSource(userRepository.fetchAddressesByPostalCode(address), this::postAddressResult);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryDeleteAddress(view, address, clickedView));
        }
    }

    public void markSuccess() {
        successFlag.setValue(new Resource<>(true));
    }

    public void saveSettings(View view, long customerId, String name, String fullName, int planId, String
            address, int branchId) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Results go to profileList, exposed by getProfileLiveData, even though the method is
            // named saveSettings.
            profileList.addSource(userRepository.fetchStatement(customerId, name, fullName, planId, address, branchId),
                    this::postSettingsResult);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retrySaveSettings(view, customerId, name, fullName, planId, address, branchId, clickedView));
        }
    }

    public void savePayment(View view, long customerId, String name, String fullName) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Results go to settingsList, exposed by getSettingsLiveData, not paymentList.
            settingsList.addSource(userRepository.fetchTicket(customerId, name, fullName), this::postPaymentResult);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retrySavePayment(view, customerId, name, fullName, clickedView));
        }
    }

    /**
     * The profile save result is exposed through getPaymentLiveData.
     */
    private void postProfileResult(ApiResult apiResult) {
        paymentList.setValue(new Resource<>(apiResult));
    }

    private void retrySaveProfile(View view, long mobileNo, String employeeNo, String branchId,
                                  String firstName, String lastName, String staffId, boolean nkEnabled,
                                  String medicalInsurance, View clickedView) {
        saveProfile(view, mobileNo, employeeNo, branchId, firstName, lastName, staffId, nkEnabled, medicalInsurance);
    }

    private void postAddressResult(ApiResult apiResult) {
        addressList.setValue(new Resource<>(apiResult));
    }

    private void retryDeleteAddress(View view, String address, View clickedView) {
        deleteAddress(view, address);
    }

    private void postSettingsResult(ApiResult apiResult) {
        profileList.setValue(new Resource<>(apiResult));
    }

    private void retrySaveSettings(View view, long customerId, String name, String fullName,
                                   int planId, String address, int branchId, View clickedView) {
        saveSettings(view, customerId, name, fullName, planId, address, branchId);
    }

    private void postPaymentResult(ApiResult paymentResult) {
        settingsList.setValue(new Resource<>(paymentResult));
    }

    private void retrySavePayment(View view, long customerId, String name, String fullName, View clickedView) {
        savePayment(view, customerId, name, fullName);
    }


    public LiveData<Resource<ApiResult>> getAddressLiveData() {
        return addressList;
    }

    public LiveData<Resource<ApiResult>> getPaymentLiveData() {
        return paymentList;
    }

    public LiveData<Resource<Boolean>> getSuccessLiveData() {
        return successFlag;
    }

    public LiveData<Resource<ApiResult>> getProfileLiveData() {
        return profileList;
    }

    public LiveData<Resource<ApiResult>> getSettingsLiveData() {
        return settingsList;
    }


}
