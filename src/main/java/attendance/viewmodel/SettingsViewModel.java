/*
 * Loads surveys through SurveyLoader when the device is online and reports them only through the
 * caller's callback; when offline, it shows a retry popup whose click calls loadSurveys again with
 * the same view and callback.
 */
package attendance.viewmodel;

import android.view.View;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.dormedor.corporate.application.BaseApplication;

import app.repository.SurveyLoader;

import app.utils.NetworkUtils;
import app.utils.PopupHelper;

import ge.ApiResult;

import common.Resource;

public class SettingsViewModel extends ViewModel {
    private MediatorLiveData<Resource<ApiResult>> configList = new MediatorLiveData<>();
    SurveyLoader surveyLoader = SurveyLoader.getInstance();

    public void loadSurveys(View view, SurveyLoader.SurveyCallback callback) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Fetches the singleton again before each load, so the field points at whatever
            // instance getInstance returns at that moment.
            resetRepository();
            surveyLoader.loadSurveys(callback);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryLoadSurveys(view, callback, clickedView));
        }
    }

    private void resetRepository() {
        surveyLoader = SurveyLoader.getInstance();
    }

    private void retryLoadSurveys(View view, SurveyLoader.SurveyCallback callback, View clickedView) {
        // Goes back through loadSurveys, so the connectivity check runs again and a still-offline
        // device gets the popup again.
        loadSurveys(view, callback);
    }
}
