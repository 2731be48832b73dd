/*
 * Wraps four corporate endpoints of the ApiService (login, business list, apk id, user existence
 * check) so each call returns a LiveData that the caller observes. Every public method follows the
 * same path: it lazily fetches the ApiService, builds a Retrofit Call, enqueues it, and returns a
 * fresh MutableLiveData at once. That LiveData gets its only value later, from the callback. A
 * response counts as a success only when the HTTP code and the body's own statusCode are both 200.
 * Other responses become an error ApiResult carrying the HTTP code. Transport failures become an
 * error ApiResult with code 0.
 */
package app.repository;

import androidx.lifecycle.MutableLiveData;

import ge.ApiResult;
import ge.ApiService;
import ge.BaseResponse;
import app.network.CorporateApiClient;

import com.dormedor.corporate.helpers.corporate.models.ApkIdResponseModel;
import com.dormedor.corporate.helpers.corporate.models.BusinessResponseModel;
import com.dormedor.corporate.helpers.corporate.models.LoginResponseModel;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Process-wide singleton. The single shared field is the ApiService, which is filled in on first
 * use rather than in a constructor.
 */
public class CorporateRepository2 {
    /**
     * Set once by getInstance. The second null check inside the synchronized block stops two
     * threads that both passed the outer check from creating two repositories.
     */
    private static CorporateRepository2 instance;
    private ApiService api;

    /**
     * Only the first call pays for the lock. After the instance exists, the outer check returns it
     * directly.
     */
    public static CorporateRepository2 getInstance() {
        if (instance == null) {
            synchronized (CorporateRepository2.class) {
                if (instance == null) {
                    instance = new CorporateRepository2();
                }
            }
        }
        return instance;
    }

    /**
     * Each public method calls this before it touches api, so the client is looked up on the first
     * request and reused afterwards.
     */
    private void initApi() {
        if (api == null) {
            api = CorporateApiClient.getInstance().getApi();
        }
    }

    /**
     * Returns immediately with an empty LiveData. No value is set before the call finishes, so an
     * observer receives exactly one ApiResult, either success or error.
     */
    public MutableLiveData<ApiResult> authenticate(String countryCode, String phoneNumber, String deviceId, String apkId,
                                          String firebaseToken, String osType, int accountId) {
        initApi();
        final MutableLiveData<ApiResult> liveData = new MutableLiveData<>();

        // All seven arguments are passed straight to userLogin unchanged. This method does no
        // validation, so null strings go to the request as they are.
        Call<LoginResponseModel> apiCall = api.userLogin(countryCode, phoneNumber, deviceId, apkId, firebaseToken, osType, accountId);
        // Exactly one of onResponse or onFailure runs per enqueued call. Both use setValue, which
        // LiveData accepts only on the main thread.
        apiCall.enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                // Success needs both the HTTP code and the body's statusCode to be 200. Anything
                // else becomes an error result built from the HTTP code and the error body, or the
                // status text when there is no error body.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null && response.body().getStatusCode() == HttpURLConnection.HTTP_OK) {
                    liveData.setValue(new ApiResult(response.body()));
                } else {
                    try {
                        // If reading the error body fails, the status text from message() is used as the
                        // message instead.
                        liveData.setValue(new ApiResult(true, response.code(), response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        liveData.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            // Runs when no HTTP response was obtained at all, for example on a connection error.
            // Code 0 marks this case, because no real HTTP status is 0.
            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                liveData.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });

        return liveData;
    }

    /**
     * Takes appId, but it is not forwarded: only accountId, userId and apkId reach
     * getAccountBusinesses.
     */
    public MutableLiveData<ApiResult> getBusinesses(final int accountId, int userId, String apkId, String appId) {
        initApi();
        final MutableLiveData<ApiResult> liveData = new MutableLiveData<>();
        Call<BusinessResponseModel> apiCall = api.getAccountBusinesses(accountId, userId, apkId);
        apiCall.enqueue(new Callback<BusinessResponseModel>() {
            @Override
            public void onResponse(Call<BusinessResponseModel> call, Response<BusinessResponseModel> response) {
                // Example: HTTP 200 with a body statusCode of 500 fails this test. Retrofit gives
                // no errorBody for a 2xx response, so the result becomes an error with code 200
                // and message() as its text.
                if (response.code() ==  HttpURLConnection.HTTP_OK && response.body() != null && response.body().getStatusCode() == HttpURLConnection.HTTP_OK) {
                    liveData.setValue(new ApiResult(response.body()));
                } else {
                    try {
                        liveData.setValue(new ApiResult(true, response.code(), response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        liveData.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BusinessResponseModel> call, Throwable t) {
                liveData.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });

        return liveData;
    }

    public MutableLiveData<ApiResult> getApkId(String appType, String deviceId) {
        initApi();
        final MutableLiveData<ApiResult> liveData = new MutableLiveData<>();
        // The third argument is a fixed string literal, not a parameter. Changing what is sent
        // requires editing this line.
        Call<ApkIdResponseModel> apiCall = api.getApkId(appType, deviceId, "cr_1_68");
        apiCall.enqueue(new Callback<ApkIdResponseModel>() {
            @Override
            public void onResponse(Call<ApkIdResponseModel> call, Response<ApkIdResponseModel> response) {
                if (response.code() ==  HttpURLConnection.HTTP_OK && response.body() != null && response.body().getStatusCode() == HttpURLConnection.HTTP_OK) {
                    liveData.setValue(new ApiResult(response.body()));
                } else {
                    try {
                        liveData.setValue(new ApiResult(true, response.code(), response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        liveData.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApkIdResponseModel> call, Throwable t) {
                liveData.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });

        return liveData;
    }

    /**
     * Uses the plain BaseResponse type. On success, the ApiResult wraps whatever that body holds,
     * and no further fields are read here.
     */
    public MutableLiveData<ApiResult> checkUserExists(String countryCode, String phoneNumber, int accountID) {
        initApi();
        final MutableLiveData<ApiResult> liveData = new MutableLiveData<>();
        Call<BaseResponse> apiCall = api.checkUserExists(countryCode, phoneNumber, accountID);
        apiCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.code() ==  HttpURLConnection.HTTP_OK && response.body() != null && response.body().getStatusCode() == HttpURLConnection.HTTP_OK) {
                    liveData.setValue(new ApiResult(response.body()));
                } else {
                    try {
                        liveData.setValue(new ApiResult(true, response.code(), response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        liveData.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                liveData.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });

        return liveData;
    }

}
