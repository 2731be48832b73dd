/*
 * Wraps a set of remote API calls in a lazily created singleton and hands each result back through
 * a new MutableLiveData that the caller observes. Every request method first makes sure the shared
 * ApiService has been obtained from ApiClient, then enqueues one asynchronous Retrofit call and
 * returns its holder at once; the callback fills the holder later. A request counts as a success
 * only when the HTTP status is 200 and the body's own status code is also 200. Any other response
 * becomes an error ApiResult carrying the HTTP code and the error text, and a transport failure
 * becomes an error with code 0. Two of the user calls also store what they fetched through
 * CorporateDbHelper, and two methods build Firebase Realtime Database references under the company
 * id held in AppPreferences.
 */
package app.repository;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.database.DatabaseReference;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.corporate.models.CorporateFunctionResponseModel;
import com.dormedor.corporate.helpers.corporate.models.CorporateUserResponseModel;
import com.dormedor.corporate.helpers.corporate.models.EnabledFeatureResponseModel;
import com.dormedor.corporate.helpers.corporate.models.EnabledFunctionResponseModel;
import com.dormedor.corporate.helpers.corporate.models.EventResponseModel;
import com.dormedor.corporate.helpers.corporate.models.UnitUserResponseModel;
import com.dormedor.corporate.helpers.corporate.models.UserListResponseModel;

import java.io.IOException;

import app.corporate.storage.CorporateDbHelper;
import ge.ApiClient;
import ge.ApiResult;
import ge.ApiService;
import ge.BaseResponse;
import app.prefs2.AppPreferences;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Apart from the singleton, the only instance state is the cached ApiService, so one instance
 * serves all callers and each request's outcome lives only in the holder that request returned.
 */
public class CorporateRepository {
    /**
     * Set by the first getInstance call and never cleared in this class.
     */
    private static CorporateRepository instance;
    /**
     * Filled by initService on the first request rather than in the constructor; if ApiClient
     * throws, the field stays null and the next request tries again, because initService checks
     * for null each time.
     */
    private ApiService apiService;

    public static CorporateRepository getInstance() {
        if (instance == null) {
            synchronized (CorporateRepository.class) {
                // The second null check, made inside the lock, stops two threads that both passed
                // the first check from each creating an instance.
                if (instance == null)
                    instance = new CorporateRepository();
            }
        }
        return instance;
    }

    /**
     * Called at the top of every request method, before apiService is used; once the field is set,
     * later calls skip ApiClient entirely.
     */
    private void initService() {
        if (apiService == null) {
            try {
                apiService = ApiClient.getInstance().getApi();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Each call creates its own holder and its own callback, so overlapping requests never write
     * into each other's results.
     */
    public MutableLiveData<ApiResult> getCorporateFunctions(int accountId, int businessId, int userId, String apkId) {
        initService();
        MutableLiveData<ApiResult> result = new MutableLiveData<>();
        // The literal "corporate" is the fifth argument, after the three ids and the apk id.
        apiService.getPermissions(accountId, businessId, userId, apkId, "corporate").enqueue(new Callback<CorporateFunctionResponseModel>() {
            @Override
            public void onResponse(Call<CorporateFunctionResponseModel> call, Response<CorporateFunctionResponseModel> response) {
                // The body null check comes before getStatusCode so an empty 200 response takes
                // the error branch instead of dereferencing null. Example: HTTP 200 with a body
                // statusCode of 500 fails the last test and is reported as an error with code 200.
                if (response.code() == 200 && response.body() != null &&
                        response.body().getStatusCode() == 200) {
                    result.setValue((new ApiResult(response.body())));
                } else {
                    try {
                        // Retrofit sets errorBody only for non-2xx responses, so for an HTTP 200
                        // that failed the body check it is null and the reason phrase from
                        // message() is used instead; string() reads and consumes the body and may
                        // throw IOException.
                        result.setValue(new ApiResult(true, response.code(),
                                response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        // The HTTP code is kept and only the unreadable body text is replaced by
                        // the reason phrase.
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }

            }

            // setValue is used in these callbacks, and LiveData requires setValue to run on the
            // main thread, so the callbacks must arrive there.
            @Override
            public void onFailure(Call<CorporateFunctionResponseModel> call, Throwable t) {
                // Code 0 marks a call that got no usable HTTP response, such as a network error or
                // a body that could not be converted, which lets observers tell it apart from any
                // real HTTP status.
                result.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });
        // Returned before the request finishes, so the holder has no value until a callback runs;
        // callers must observe it rather than read it at once.
        return result;
    }

    /**
     * This follows the same pattern as getCorporateFunctions. The user id and app id are passed
     * through unchanged, and no "corporate" literal is added for this endpoint.
     */
    public MutableLiveData<ApiResult> getEnabledFeatures(int accountId, int userId, String apkId, String appId) {
        initService();
        MutableLiveData<ApiResult> result = new MutableLiveData<>();
        // appId is the fourth argument here, where the other permission calls pass businessId and
        // the "corporate" literal.
        apiService.getUserAppMenuPermissions(accountId, userId, apkId, appId).enqueue(new Callback<EnabledFeatureResponseModel>() {
            @Override
            public void onResponse(Call<EnabledFeatureResponseModel> call, Response<EnabledFeatureResponseModel> response) {
                if (response.code() == 200 && response.body() != null &&
                        response.body().getStatusCode() == 200) {
                    result.setValue((new ApiResult(response.body())));
                } else {
                    try {
                        result.setValue(new ApiResult(true, response.code(),
                                response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<EnabledFeatureResponseModel> call, Throwable t) {
                result.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });
        return result;
    }

    /**
     * The literal "corporate" is appended after the apk id, as in getCorporateFunctions.
     */
    public MutableLiveData<ApiResult> getEnabledFunctions(int accountId,int businessId, int userId, String apkId) {
        initService();
        MutableLiveData<ApiResult> result = new MutableLiveData<>();
        // Same arguments and literal as getCorporateFunctions but a different endpoint, with the
        // body parsed as EnabledFunctionResponseModel.
        apiService.getUserRolePermissions(accountId,businessId,userId, apkId, "corporate").enqueue(new Callback<EnabledFunctionResponseModel>() {
            @Override
            public void onResponse(Call<EnabledFunctionResponseModel> call, Response<EnabledFunctionResponseModel> response) {
                if (response.code() == 200 && response.body() != null &&
                        response.body().getStatusCode() == 200) {
                    result.setValue((new ApiResult(response.body())));
                } else {
                    try {
                        result.setValue(new ApiResult(true, response.code(),
                                response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<EnabledFunctionResponseModel> call, Throwable t) {
                result.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });
        return result;
    }

    /**
     * apkId is a String while userId is an int. Both are forwarded unchanged, along with unitId,
     * to the unit-users endpoint.
     */
    public MutableLiveData<ApiResult> getUnitUsers(int accountId, int userId, String apkId, int unitId) {
        initService();
        MutableLiveData<ApiResult> result = new MutableLiveData<>();
        // The success and error rules are the same double-200 check and error mapping used
        // throughout this class.
        apiService.getAccountUserListUnitWise(accountId, userId, apkId, unitId).enqueue(new Callback<UnitUserResponseModel>() {
            @Override
            public void onResponse(Call<UnitUserResponseModel> call, Response<UnitUserResponseModel> response) {
                if (response.code() == 200 && response.body() != null &&
                        response.body().getStatusCode() == 200) {
                    result.setValue((new ApiResult(response.body())));
                } else {
                    try {
                        result.setValue(new ApiResult(true, response.code(),
                                response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<UnitUserResponseModel> call, Throwable t) {
                result.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });
        return result;
    }

    /**
     * This is sent the account, user and apk ids. The holder receives the body on a double 200, or
     * otherwise an error ApiResult carrying the HTTP code.
     */
    public MutableLiveData<ApiResult> getCorporateUsers(int accountId, int userId, String apkId) {
        initService();
        MutableLiveData<ApiResult> result = new MutableLiveData<>();
        // Only this call and getUserList touch local storage; every other request just publishes
        // its response.
        apiService.getUserProfessionalInfo(accountId, userId, apkId).enqueue(new Callback<CorporateUserResponseModel>() {
            @Override
            public void onResponse(Call<CorporateUserResponseModel> call, Response<CorporateUserResponseModel> response) {
                if (response.code() == 200 && response.body() != null &&
                        response.body().getStatusCode() == 200) {
                    // The save is called before setValue, so it has already been requested by the
                    // time any observer reacts; a new CorporateDbHelper is built on each success
                    // from BaseApplication's context.
                    new CorporateDbHelper(BaseApplication.getContext()).saveCorporateUser(response.body().getCorporateUserModel());
                    result.setValue((new ApiResult(response.body())));
                } else {
                    try {
                        result.setValue(new ApiResult(true, response.code(),
                                response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<CorporateUserResponseModel> call, Throwable t) {
                result.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });
        return result;
    }

    /**
     * This uses the same parameters and error handling as getCorporateUsers, against the
     * user-list endpoint.
     */
    public MutableLiveData<ApiResult> getUserList(int accountId, int userId, String apkId) {
        initService();
        MutableLiveData<ApiResult> result = new MutableLiveData<>();
        // Same three ids as getCorporateUsers, in the same order.
        apiService.getAccountUserList(accountId, userId, apkId).enqueue(new Callback<UserListResponseModel>() {
            @Override
            public void onResponse(Call<UserListResponseModel> call, Response<UserListResponseModel> response) {
                if (response.code() == 200 && response.body() != null &&
                        response.body().getStatusCode() == 200) {
                    // saveUsers is reached only on the double-200 path, so an error response or
                    // failure makes no save call at all.
                    new CorporateDbHelper(BaseApplication.getContext()).saveUsers(response.body().getUserList());
                    result.setValue((new ApiResult(response.body())));
                } else {
                    try {
                        result.setValue(new ApiResult(true, response.code(),
                                response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<UserListResponseModel> call, Throwable t) {
                result.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });
        return result;
    }

    /**
     * apkId comes before userId here, unlike the user and permission methods, and the literal "1"
     * is sent between them.
     */
    public MutableLiveData<ApiResult> getEventTypes(int accountId, String apkId, int userId) {
        initService();
        MutableLiveData<ApiResult> result = new MutableLiveData<>();
        Call<EventResponseModel.EventTypesResponseModel> apiCall = apiService.getCalendarEventTypes(accountId,
                apkId, "1", userId);
        // The holder gets ApiResult(true) synchronously, before the call is enqueued, so an
        // observer attached right after this method returns receives that value first and the
        // response or error replaces it later.
        result.setValue(new ApiResult(true));
        apiCall.enqueue(new Callback<EventResponseModel.EventTypesResponseModel>() {
            @Override
            public void onResponse(Call<EventResponseModel.EventTypesResponseModel> call, Response<EventResponseModel.EventTypesResponseModel>
                    response) {
                if (response.code() == 200 && response.body() != null &&
                        response.body().getStatusCode() == 200) {
                    result.setValue((new ApiResult(response.body())));
                } else {
                    try {
                        result.setValue(new ApiResult(true, response.code(),
                                response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<EventResponseModel.EventTypesResponseModel> call, Throwable t) {
                // Same code-0 mapping for transport failures as the other requests.
                result.setValue((new ApiResult(true, 0, t.getMessage())));
                t.printStackTrace();
            }
        });
        return result;
    }

    /**
     * The literal "1" is sent in the third position. screenId, eventStartDate and eventEndDate are
     * forwarded as given.
     */
    public MutableLiveData<ApiResult> getEvents(int accountId, String apkId, int userId, int screenId,
                                    String eventStartDate, String eventEndDate) {
        initService();
        MutableLiveData<ApiResult> result = new MutableLiveData<>();
        // Same "1" literal and parameter order as getEventTypes, with the screen id and date range
        // appended; the date strings are forwarded without any parsing or format check in this
        // class.
        Call<EventResponseModel> apiCall = apiService.getAppScreenCalendarEvents(accountId, apkId, "1", userId,
                screenId, eventStartDate, eventEndDate);
        // As in getEventTypes, an initial value is placed in the holder before the request goes
        // out.
        result.setValue(new ApiResult(true));
        apiCall.enqueue(new Callback<EventResponseModel>() {
            @Override
            public void onResponse(Call<EventResponseModel> call, Response<EventResponseModel>
                    response) {
                if (response.code() == 200 && response.body() != null &&
                        response.body().getStatusCode() == 200) {
                    // The whole EventResponseModel body is published; no filtering by screen or
                    // date happens here.
                    result.setValue((new ApiResult(response.body())));
                } else {
                    try {
                        result.setValue(new ApiResult(true, response.code(),
                                response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<EventResponseModel> call, Throwable t) {
                result.setValue((new ApiResult(true, 0, t.getMessage())));
                t.printStackTrace();
            }
        });
        return result;
    }

    /**
     * Builds the path companyId/mobileVisibility under the application's root reference; child
     * only builds a reference and reads nothing, and the company id is fetched from AppPreferences
     * on every call, so a changed id affects the next reference returned.
     */
    public DatabaseReference getVisibilityReference() {
        return BaseApplication.getInstance().getDatabaseReference().child(String.valueOf(AppPreferences.getInstance(BaseApplication.getInstance()).getCompanyId()))
                .child("mobileVisibility");
    }

    public DatabaseReference getUserVisibilityReference() {
        // Same path as getVisibilityReference plus one more child named by the stored "user_id"
        // value, turned into a String by concatenation with an empty string.
        return BaseApplication.getInstance().getDatabaseReference().child(String.valueOf(AppPreferences.getInstance(BaseApplication.getInstance()).getCompanyId()))
                .child("mobileVisibility")
                .child("" + AppPreferences.getInstance(BaseApplication.getInstance()).getValue("user_id"));
    }

    /**
     * Takes the same ids in the same order as the calendar calls, and sends the same "1" literal.
     */
    public MutableLiveData<ApiResult> readAllNotifications(int accountId,
                                                String apkId, int userId) {
        initService();
        MutableLiveData<ApiResult> result = new MutableLiveData<>();
        Call<BaseResponse> apiCall = apiService.readAllNotifications(accountId,
                apkId, "1", userId);
        // An ApiResult(true) is set before enqueueing, so observers see it before the
        // response or error.
        result.setValue(new ApiResult(true));
        // The body is read as a plain BaseResponse, so the success check relies only on its status
        // code.
        apiCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse>
                    response) {
                if (response.code() == 200 && response.body() != null &&
                        response.body().getStatusCode() == 200) {
                    result.setValue((new ApiResult(response.body())));
                } else {
                    try {
                        result.setValue(new ApiResult(true, response.code(),
                                response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                result.setValue((new ApiResult(true, 0, t.getMessage())));
                t.printStackTrace();
            }
        });
        return result;
    }

    /**
     * notificationId goes to the server and is also kept for the success callback. A caller therefore
     * gets back the same notificationId it asked with, even when several requests are in flight.
     */
    public MutableLiveData<ApiResult> getNotificationDetail(int accountId, int userId, String apkId, String flag, int notificationId) {
        initService();
        MutableLiveData<ApiResult> result = new MutableLiveData<>();
        // flag is forwarded unchanged as the fourth argument, between apkId and notificationId.
        apiService.getNotificationDetail(accountId, userId, apkId, flag, notificationId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.code() == 200 && response.body() != null &&
                        response.body().getStatusCode() == 200) {
                    // Hand the requested notification id back along with the response
                    response.body().setObject(new Object[]{notificationId});
                    // The id is boxed into a one-element Object[] on the body, so the ApiResult
                    // built next carries it; the error and failure paths attach no id.
                    result.setValue((new ApiResult(response.body())));
                } else {
                    try {
                        result.setValue(new ApiResult(true, response.code(),
                                response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Transport failures here also report code 0 and the throwable's message, with no
                // notification id attached.
                result.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });
        return result;
    }

    /**
     * The apk id is passed by the caller on each request, not read from preferences here.
     */
    public MutableLiveData<ApiResult> updateFirebaseToken(int userId, String apkId, String firebaseToken) {
        initService();
        MutableLiveData<ApiResult> result = new MutableLiveData<>();
        // Nothing is cached or deduplicated, so calling this again with the same token sends
        // another request.
        apiService.updateFirebaseToken(userId, apkId, firebaseToken).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.code() == 200 && response.body() != null &&
                        response.body().getStatusCode() == 200) {
                    // The body carries no data beyond BaseResponse, so observers of this holder
                    // get only the status that passed the check.
                    result.setValue((new ApiResult(response.body())));
                } else {
                    try {
                        result.setValue(new ApiResult(true, response.code(),
                                response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                result.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });
        return result;
    }

    /**
     * platform and userUid are forwarded unchanged. The response is delivered as a plain
     * BaseResponse.
     */
    public MutableLiveData<ApiResult> createOrUpdateUserUid(int accountId, int userId, String apkId,
                                           String platform, String userUid) {
        initService();
        MutableLiveData<ApiResult> result = new MutableLiveData<>();
        // The three ids come first, in the order accountId, userId, apkId, followed by platform
        // and userUid.
        apiService.createOrUpdateUserUid(accountId, userId, apkId, platform, userUid).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Same double-200 success rule as the other requests; a 200 whose body reports
                // another status is published as an error with code 200.
                if (response.code() == 200 && response.body() != null &&
                        response.body().getStatusCode() == 200) {
                    result.setValue((new ApiResult(response.body())));
                } else {
                    try {
                        result.setValue(new ApiResult(true, response.code(),
                                response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                result.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });
        // As with the other request methods, the holder is returned empty and filled only when the
        // callback runs.
        return result;
    }


}
