/*
 * Runs the user-check, apk id, login and business-list requests through CorporateRepository2 and
 * exposes each result as LiveData. Each public method checks connectivity first. When online, it
 * adds the repository's LiveData as a source of the matching mediator, whose callback wraps the
 * result in a Resource. When offline, it shows a snackbar whose Retry action calls the same method
 * again with the captured arguments.
 */
package attendance.viewmodel;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.dormedor.corporate.application.BaseApplication;

import app.repository.CorporateRepository2;

import app.utils.KeyboardUtils;
import app.utils.NetworkUtils;

import common.Resource;
import ge.ApiResult;

public class RemoteViewModel extends ViewModel {
    /**
     * One mediator per request; each holds the latest Resource set by its post callback.
     */
    private MediatorLiveData<Resource<ApiResult>> userExistsData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> apkIdData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> loginData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> businessesData = new MediatorLiveData<>();

    /**
     * Set once from CorporateRepository2.getInstance() in the no-argument constructor, which lets
     * the default ViewModelProvider factory create this class.
     */
    private CorporateRepository2 repository;

    public RemoteViewModel() {
        this.repository = CorporateRepository2.getInstance();
    }



    public void login(View itemView, String countryCode, String phoneNumber, String deviceId, String apkId, String firebaseToken, String osType, int accountId) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.authenticate(countryCode, phoneNumber, deviceId, apkId, firebaseToken, osType, accountId);
            // Each call adds another source, and sources are never removed, so results from
            // earlier calls keep flowing into loginData too.
            loginData.addSource(apiCall, this::postLoginResult);
        } else {
            // Retry re-enters login, so connectivity is checked again and a still-offline device
            // just gets another snackbar.
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryLogin(itemView, countryCode, phoneNumber, deviceId, apkId, firebaseToken, osType, accountId, view));
        }
    }

    public void checkUserExists(View itemView, String countryCode, String phoneNumber, int accountId) {
        // Same offline and retry pattern as login; each online call adds a new source to
        // userExistsData.
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {

            LiveData<ApiResult> apiCall = repository.checkUserExists(countryCode, phoneNumber, accountId);
            userExistsData.addSource(apiCall, this::postUserExistsResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryCheckUserExists(itemView, countryCode, phoneNumber, accountId, view));
        }
    }

    public void fetchApkId(View itemView, String appType, String deviceId) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            // Offline, nothing is requested and apkIdData keeps its previous value.
            LiveData<ApiResult> apiCall = repository.getApkId(appType, deviceId);
            apkIdData.addSource(apiCall, this::postApkIdResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryFetchApkId(itemView, appType, deviceId, view));
        }
    }

    public void fetchBusinesses(View itemView, int accountId, int userId, String apkId, String appId) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.getBusinesses(accountId, userId, apkId, appId);
            // apkId and appId are separate values, passed to getBusinesses in that order.
            businessesData.addSource(apiCall, this::postBusinessesResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryFetchBusinesses(itemView, accountId, userId, apkId, appId, view));
        }
    }

    //submit request

    private void retryLogin(View itemView, String countryCode, String phoneNumber, String deviceId, String apkId, String firebaseToken, String osType, int accountId, View view) {
        login(itemView, countryCode, phoneNumber, deviceId, apkId, firebaseToken, osType, accountId);
    }

    /**
     * These callbacks arrive on the main thread as MediatorLiveData source updates, so setValue
     * delivers the new Resource to active observers right away.
     */
    private void postUserExistsResult(ApiResult result) {
        userExistsData.setValue(new Resource<>(result));
    }

    private void retryCheckUserExists(View itemView, String countryCode, String phoneNumber, int accountId, View view) {
        checkUserExists(itemView, countryCode, phoneNumber, accountId);
    }

    private void postApkIdResult(ApiResult result) {
        apkIdData.setValue(new Resource<>(result));
    }

    private void retryFetchApkId(View itemView, String appType, String deviceId, View view) {
        fetchApkId(itemView, appType, deviceId);
    }

    private void postBusinessesResult(ApiResult result) {
        businessesData.setValue(new Resource<>(result));
    }

    private void postLoginResult(ApiResult result) {
        loginData.setValue(new Resource<>(result));
    }

    /**
     * The trailing View parameter fits the snackbar action signature and is not used.
     */
    private void retryFetchBusinesses(View itemView, int accountId, int userId, String apkId, String appId, View view) {
        fetchBusinesses(itemView, accountId, userId, apkId, appId);
    }

    /**
     * The getters return the LiveData type, so outside code can observe these results but cannot
     * set them or add sources through this reference.
     */
    public LiveData<Resource<ApiResult>> getLoginData() {
        return loginData;
    }


    public LiveData<Resource<ApiResult>> getUserExistsData() {
        return userExistsData;
    }

    public LiveData<Resource<ApiResult>> getApkIdData() {
        return apkIdData;
    }

    public LiveData<Resource<ApiResult>> getBusinessesData() {
        return businessesData;
    }
}
