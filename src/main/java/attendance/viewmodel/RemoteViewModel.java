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

/**
 * Each request kind has its own MediatorLiveData. Repository results are wrapped in Resource and
 * exposed read-only through the getters.
 */
public class RemoteViewModel extends ViewModel {
    private MediatorLiveData<Resource<ApiResult>> detailsData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> itemsData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> submitData = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> recordsData = new MediatorLiveData<>();

    private CorporateRepository2 repository;

    public RemoteViewModel() {
        this.repository = CorporateRepository2.getInstance();
    }



    /**
     * When offline, no request is sent. The snackbar's Retry re-runs the same call with the same
     * arguments and checks the network again.
     */
    public void submitRequest(View itemView, String countryCode, String phoneNumber, String deviceId, String apkId, String firebaseToken, String osType, int accountId) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.authenticate(countryCode, phoneNumber, deviceId, apkId, firebaseToken, osType, accountId);
            // Each call adds another source, and sources are never removed, so results from
            // earlier calls keep flowing into submitData too.
            submitData.addSource(apiCall, this::postSubmitResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retrySubmit(itemView, countryCode, phoneNumber, deviceId, apkId, firebaseToken, osType, accountId, view));
        }
    }

    public void fetchDetails(View itemView, String countryCode, String phoneNumber, int accountId) {
        // Same offline and retry pattern as submitRequest; each online call adds a new source to
        // detailsData.
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {

            LiveData<ApiResult> apiCall = repository.login(countryCode, phoneNumber, accountId);
            detailsData.addSource(apiCall, this::postDetailsResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryDetails(itemView, countryCode, phoneNumber, accountId, view));
        }
    }

    public void fetchItems(View itemView, String appType, String deviceId) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.getApkId(appType, deviceId);
            itemsData.addSource(apiCall, this::postItemsResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryItems(itemView, appType, deviceId, view));
        }
    }

    public void fetchRecords(View itemView, int accountId, int userId, String apkId, String appId) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.getBusinesses(accountId, userId, apkId, appId);
            recordsData.addSource(apiCall, this::postRecordsResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryRecords(itemView, accountId, userId, apkId, appId, view));
        }
    }

    //submit request

    private void retrySubmit(View itemView, String countryCode, String phoneNumber, String deviceId, String apkId, String firebaseToken, String osType, int accountId, View view) {
        submitRequest(itemView, countryCode, phoneNumber, deviceId, apkId, firebaseToken, osType, accountId);
    }

    private void postDetailsResult(ApiResult result) {
        detailsData.setValue(new Resource<>(result));
    }

    private void retryDetails(View itemView, String countryCode, String phoneNumber, int accountId, View view) {
        fetchDetails(itemView, countryCode, phoneNumber, accountId);
    }

    private void postItemsResult(ApiResult result) {
        itemsData.setValue(new Resource<>(result));
    }

    private void retryItems(View itemView, String appType, String deviceId, View view) {
        fetchItems(itemView, appType, deviceId);
    }

    private void postRecordsResult(ApiResult result) {
        recordsData.setValue(new Resource<>(result));
    }

    private void postSubmitResult(ApiResult result) {
        submitData.setValue(new Resource<>(result));
    }

    private void retryRecords(View itemView, int accountId, int userId, String apkId, String appId, View view) {
        fetchRecords(itemView, accountId, userId, apkId, appId);
    }

    /**
     * Exposed as LiveData so observers cannot add sources or set values.
     */
    public LiveData<Resource<ApiResult>> getSubmitData() {
        return submitData;
    }


    public LiveData<Resource<ApiResult>> getDetailsData() {
        return detailsData;
    }

    public LiveData<Resource<ApiResult>> getItemsData() {
        return itemsData;
    }

    public LiveData<Resource<ApiResult>> getRecordsData() {
        return recordsData;
    }
}
