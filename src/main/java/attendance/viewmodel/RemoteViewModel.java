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
    public void submitRequest(View itemView, String id, String methodId, String personId, String remoteDate, String hour, String comment, int token) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.authenticate(id, methodId, personId, remoteDate, hour, comment, token);
            // Each call adds another source, and sources are never removed, so results from
            // earlier calls keep flowing into submitData too.
            submitData.addSource(apiCall, this::postSubmitResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retrySubmit(itemView, id, methodId, personId, remoteDate, hour, comment, token, view));
        }
    }

    public void fetchDetails(View itemView, String primaryId, String personId, int token) {
        // Same offline and retry pattern as submitRequest; each online call adds a new source to
        // detailsData.
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {

            LiveData<ApiResult> apiCall = repository.login(primaryId, personId, token);
            detailsData.addSource(apiCall, this::postDetailsResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryDetails(itemView, primaryId, personId, token, view));
        }
    }

    public void fetchItems(View itemView, String type, String cateId) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.getApkId(type, cateId);
            itemsData.addSource(apiCall, this::postItemsResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryItems(itemView, type, cateId, view));
        }
    }

    public void fetchRecords(View itemView, int caid, int poid, String requestStatus, String personId) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LiveData<ApiResult> apiCall = repository.getBusinesses(caid, poid, requestStatus, personId);
            recordsData.addSource(apiCall, this::postRecordsResult);
        } else {
            KeyboardUtils.showRetrySnackbar(itemView, "No internet connection. Please check!", "Retry", view -> retryRecords(itemView, caid, poid, requestStatus, personId, view));
        }
    }

    //submit request

    private void retrySubmit(View itemView, String id, String methodId, String personId, String remoteDate, String hour, String comment, int token, View view) {
        submitRequest(itemView, id, methodId, personId, remoteDate, hour, comment, token);
    }

    private void postDetailsResult(ApiResult result) {
        detailsData.setValue(new Resource<>(result));
    }

    private void retryDetails(View itemView, String primaryId, String personId, int token, View view) {
        fetchDetails(itemView, primaryId, personId, token);
    }

    private void postItemsResult(ApiResult result) {
        itemsData.setValue(new Resource<>(result));
    }

    private void retryItems(View itemView, String type, String cateId, View view) {
        fetchItems(itemView, type, cateId);
    }

    private void postRecordsResult(ApiResult result) {
        recordsData.setValue(new Resource<>(result));
    }

    private void postSubmitResult(ApiResult result) {
        submitData.setValue(new Resource<>(result));
    }

    private void retryRecords(View itemView, int caid, int poid, String requestStatus, String personId, View view) {
        fetchRecords(itemView, caid, poid, requestStatus, personId);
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
