/*
 * Loads surveys for the current account through a Retrofit SurveyApi and reports progress to a
 * caller-supplied SurveyCallback rather than through LiveData. loadSurveys lazily obtains the API
 * client and the AppPreferences session, reads the account id, user id and apk id from the
 * session, calls onLoading, then enqueues the request; afterwards exactly one of onSurveys or
 * onError follows.
 */
package app.repository;

import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.survey.models.SurveyModel;
import com.dormedor.corporate.helpers.survey.models.SurveyResponseModel;

import java.util.ArrayList;

import app.prefs2.AppPreferences;

import survey.SurveyApi;
import survey.SurveyApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyLoader {
    private static SurveyLoader instance;
    private SurveyApi surveyApi;
    AppPreferences session = null;

    public interface SurveyCallback {
        void onLoading(String message);

        void onSurveys(ArrayList<SurveyModel> surveys);

        void onError(String message, int code);
    }

    public static SurveyLoader getInstance() {
        if (instance == null)
            synchronized (PosApi.class) {
                if (instance == null)
                    instance = new SurveyLoader();
            }

        return instance;
    }

    private void ensureApi() {
        if (surveyApi == null)
            surveyApi = SurveyApiClient.getInstance().getService();
    }

    /**
     * Load surveys and deliver them through the provided callback.
     */
    public void loadSurveys(SurveyCallback callback) {
        ensureApi();
        // The session is fetched on the first load and kept, so later loads reuse the same
        // preferences object.
        if (session == null)
            session = AppPreferences.getInstance(BaseApplication.getInstance());
        int companyId = session.getSelectedAccountId();
        // The value stored under user_id is sent as the branch argument.
        int branchId = session.getInt("user_id");
        String token = session.getApkId();
        callback.onLoading("Loading Surveys");
        surveyApi.getSurvey(companyId, branchId, token).enqueue(new Callback<SurveyResponseModel>() {
            @Override
            public void onResponse(Call<SurveyResponseModel> call, Response<SurveyResponseModel> response) {
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    callback.onSurveys(response.body().getData());
                } else {
                    callback.onError(response.message(), response.code());
                }
            }

            @Override
            public void onFailure(Call<SurveyResponseModel> call, Throwable t) {
                t.printStackTrace();
                // A fixed -11 marks a transport failure, kept apart from the HTTP codes passed in
                // the branch above.
                callback.onError(t.getMessage(), -11);
            }
        });
    }
}
