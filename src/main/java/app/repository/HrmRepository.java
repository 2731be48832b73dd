/*
 * Wraps the HR endpoints of HrmApi (expenses, shifts, work summary, leave, absentees, actionable
 * messages, attendance) and hands each result back through a MutableLiveData. Most methods set a
 * first ApiResult on the LiveData before enqueuing. The Retrofit callback then replaces it with a
 * success result, when both the HTTP code and the body statusCode are 200, or with an error
 * result. Attendance posting differs: it may first wait for a device location from
 * LocationFetcher, and it may fill in the break duration from schedules kept in the local
 * HrmDatabaseHelper. That helper is a static field created by getInstance, so getInstance must run
 * before any method that reads it.
 */
package app.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.api.ApiClient;
import app.api.HrmApi;
import app.hrm.DateUtils;
import app.hrm.HrmUtils;
import app.hrm.LocationFetcher;
import app.hrm.db.HrmDatabaseHelper;
import ge.ApiResult;
import ge.BaseResponse;
import app.prefs2.AppPreferences;
import app.utils.CommonUtils;

import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.chat.models.MessageModel;
import com.dormedor.corporate.helpers.hrm.models.AbsenteeResponseModel;
import com.dormedor.corporate.helpers.hrm.models.AttendancePostModel;
import com.dormedor.corporate.helpers.hrm.models.AttendancePostResponseModel;
import com.dormedor.corporate.helpers.hrm.models.EmployeeScheduleModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveApprovalStatusResponseModel;
import com.dormedor.corporate.helpers.hrm.models.ResponseModels;
import com.dormedor.corporate.helpers.hrm.models.ShiftResponseModel;
import com.dormedor.corporate.helpers.hrm.models.attendance.WorkSummaryResponseModel;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Singleton repository. The api field is filled lazily per call, and localStore is shared
 * statically and set up in getInstance.
 */
public class HrmRepository {
    private static HrmRepository instance;
    private HrmApi api;
    /**
     * Static and created only inside getInstance. registerListener and submitAttendance
     * dereference it, so they rely on getInstance having run first.
     */
    private static HrmDatabaseHelper localStore;

    /**
     * Double-checked creation of the singleton. The local database helper is created in the same
     * locked block, using the application context from BaseApplication.
     */
    public static HrmRepository getInstance() {
        if (instance == null) {
            synchronized (HrmRepository.class) {
                if (instance == null) {
                    instance = new HrmRepository();
                }
                // This check sits inside the outer null check of instance. The helper is therefore
                // created together with the first instance and never rebuilt afterwards.
                if (localStore == null) {
                    localStore = new HrmDatabaseHelper(BaseApplication.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Called at the top of every request method, so HrmApi is taken from ApiClient on first use
     * and then reused.
     */
    private void initApi() {
        if (api == null) {
            api = ApiClient.getInstance().getApi();
        }
    }

    /**
     * Reads no network data. It forwards the listener to the local store's asynchronous holiday
     * query, with 0 as the first argument, and the listener is invoked from there.
     */
    public void registerListener(final HrmUtils.HolidayCallback listener) {
        localStore.getHolidaysAsync(0, listener);
    }

    public MutableLiveData<ApiResult> getExpenses(final int accountId, final int businessId, final String apkId, final int userId, final int expenseGroupId, int pageNo) {
        initApi();
        final MutableLiveData<ApiResult> liveData = new MutableLiveData<>();
        // The page size sent with pageNo is fixed at 10000 and is not exposed as a parameter.
        int limit = 10000;
        Call<ResponseModels.ExpensesResponseModel> apiCall = api.getExpenses(accountId, businessId, apkId, userId, expenseGroupId, limit, pageNo);
        // The placeholder ApiResult is set before enqueue, so an observer attached right after the
        // return sees it first. The callback then overwrites it with the real outcome.
        liveData.setValue(new ApiResult(true));
        apiCall.enqueue(new Callback<ResponseModels.ExpensesResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModels.ExpensesResponseModel> call, Response<ResponseModels.ExpensesResponseModel> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null && response.body().getStatusCode() == HttpURLConnection.HTTP_OK) {
                    liveData.setValue(new ApiResult(response.body()));
                } else {
                    try {
                        // The error result carries the HTTP code and the error body text. If
                        // reading that body throws, the status text from message() is used instead.
                        liveData.setValue(new ApiResult(true, response.code(), response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        liveData.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseModels.ExpensesResponseModel> call, Throwable t) {
                liveData.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });

        return liveData;
    }

    /**
     * Takes only the date range. Account, business, user and apk ids come from the stored
     * preferences, so they reflect whatever account and business are currently selected there.
     */
    public MutableLiveData<ApiResult> getWorkSummary(String fromDate, String toDate) {
        initApi();
        final MutableLiveData<ApiResult> liveData = new MutableLiveData<>();
        AppPreferences appPrefs = AppPreferences.getInstance(BaseApplication.getContext());
        int accountId = appPrefs.getSelectedAccountId();
        int businessId = appPrefs.getSelectedBusinessId();
        // The user id is read under the raw key "user_id" instead of through a dedicated getter
        // like the other ids.
        int userId = appPrefs.getInt("user_id");
        String apkId = appPrefs.getApkId();
        Call<WorkSummaryResponseModel> apiCall = api.getAttendanceShiftAnalysis(accountId, businessId, apkId, userId, fromDate, toDate);
        liveData.setValue(new ApiResult(true));
        apiCall.enqueue(new Callback<WorkSummaryResponseModel>() {
            @Override
            public void onResponse(Call<WorkSummaryResponseModel> call, Response<WorkSummaryResponseModel> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null && response.body().getStatusCode() == HttpURLConnection.HTTP_OK) {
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
            public void onFailure(Call<WorkSummaryResponseModel> call, Throwable t) {
                liveData.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });

        return liveData;
    }

    /**
     * Same success and error rules as the other requests. The shift list comes back in the
     * ApiResult wrapping ShiftResponseModel.
     */
    public MutableLiveData<ApiResult> getShift(int accountId, int businessId, int userId, String apkId, String fromDate, String toDate) {
        initApi();
        // An isAllUser of 0 is always sent here. Only the user and date range narrow the query.
        int isAllUser = 0;
        MutableLiveData<ApiResult> liveData = new MutableLiveData<>();

        Call<ShiftResponseModel> apiCall = api.getShifts(accountId, businessId, userId, apkId, isAllUser, fromDate, toDate);
        liveData.setValue(new ApiResult(true));

        apiCall.enqueue(new Callback<ShiftResponseModel>() {
            @Override
            public void onResponse(Call<ShiftResponseModel> call, Response<ShiftResponseModel> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null && response.body().getStatusCode() == HttpURLConnection.HTTP_OK) {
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
            public void onFailure(Call<ShiftResponseModel> call, Throwable t) {
                liveData.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });

        return liveData;
    }

    /**
     * Sends the whole model as the request body. The initial ApiResult(true) is set before the
     * call is built, so observers get it even if logging or building the call is slow.
     */
    public MutableLiveData<ApiResult> postExpense(ResponseModels.PostExpenseModel model) {
        initApi();
        MutableLiveData<ApiResult> liveData = new MutableLiveData<>();
        liveData.setValue(new ApiResult(true));
        // Logs the model serialized to JSON at error level before it is sent.
        Log.e("MODEL ", "" + HrmUtils.toJson(model));
        Call<ResponseModels.PostExpenseRequestResponseModel> ApiCall = api.sendExpenseRequest(model);
        ApiCall.enqueue(new Callback<ResponseModels.PostExpenseRequestResponseModel>() {

            @Override
            public void onResponse(Call<ResponseModels.PostExpenseRequestResponseModel> call, Response<ResponseModels.PostExpenseRequestResponseModel> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null && response.body().getStatusCode() == HttpURLConnection.HTTP_OK) {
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
            public void onFailure(Call<ResponseModels.PostExpenseRequestResponseModel> call, Throwable t) {
                liveData.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });

        return liveData;
    }

    /**
     * The title is not sent to the server. It only goes into the initial ApiResult, so observers
     * can read it before the response arrives.
     */
    public MutableLiveData<ApiResult> updateActionableMessage(int accountId, String apkId, int userId, int actionId, int actionPerformed, int responseType, String actionResponse, String title) {
        initApi();
        final MutableLiveData<ApiResult> liveData = new MutableLiveData<>();
        Call<BaseResponse> apiCall = api.updateActionableMessage(accountId, apkId, userId, actionId, actionPerformed, responseType, actionResponse);
        liveData.setValue(new ApiResult(true, title));
        apiCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Log.d("HRM REPO", response.code() + ": " + response.message());

                // On success the title-bearing placeholder is replaced by an ApiResult of the
                // response body, so the title is no longer in the LiveData after that.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null && response.body().getStatusCode() == HttpURLConnection.HTTP_OK) {
                    liveData.setValue(new ApiResult(response.body()));
                } else {
                    try {
                        // Unlike the other methods, the error text is always the status text from
                        // message(). The error body is never read here.
                        liveData.setValue(new ApiResult(true, response.code(), response.message()));
                    } catch (Exception e) {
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

    /**
     * message must carry a non-null attendance request, because its attendance id and time type
     * are read while building the call, before anything is enqueued.
     */
    public MutableLiveData<ApiResult> updateAttendanceRequest(int accountId, int businessId, int userId, String apkId, String type, int regularizeStatusId, final MessageModel message, String title) {
        initApi();
        final MutableLiveData<ApiResult> liveData = new MutableLiveData<>();
        Call<BaseResponse> apiCall = api.updateAttendanceStatus(accountId, businessId, userId, apkId, type, message.getAttendanceRequest().getAttendanceID(), message.getAttendanceRequest().getTimeType(), regularizeStatusId);
        liveData.setValue(new ApiResult(true, title));
        apiCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Log.d("HRM REPO", response.code() + ": " + response.message());
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null && response.body().getStatusCode() == HttpURLConnection.HTTP_OK) {
                    // On success the result wraps the MessageModel passed in, not the response
                    // body. Observers get back the same message object they supplied, and the
                    // server body is discarded.
                    liveData.setValue(new ApiResult(message));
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

    /**
     * The leave id selects which leave's approval status is fetched. The body arrives in the
     * success ApiResult as LeaveApprovalStatusResponseModel.
     */
    public MutableLiveData<ApiResult> getLeaveApprovalStatus(int accountId, String apkId, int userId, int leaveId) {
        initApi();
        MutableLiveData<ApiResult> liveData = new MutableLiveData<>();
        Call<LeaveApprovalStatusResponseModel> apiCall = api.getLeaveApprovalStatus(accountId, apkId, userId, leaveId);
        liveData.setValue(new ApiResult(true));
        apiCall.enqueue(new Callback<LeaveApprovalStatusResponseModel>() {
            @Override
            public void onResponse(Call<LeaveApprovalStatusResponseModel> call, Response<LeaveApprovalStatusResponseModel> response) {
                Log.d("HRM REPO", response.code() + ": " + response.message());
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null && response.body().getStatusCode() == HttpURLConnection.HTTP_OK) {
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
            public void onFailure(Call<LeaveApprovalStatusResponseModel> call, Throwable t) {
                liveData.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });

        return liveData;
    }

    public MutableLiveData<ApiResult> getExpenseGroups(int accountId, int businessId, String apkId, int userId, int pageNo) {

        initApi();
        MutableLiveData<ApiResult> liveData = new MutableLiveData<>();

        // As in getExpenses, a page size of 10000 is written inline here rather than taken from
        // the caller.
        Call<ResponseModels.ExpenseGroupsResponseModel> apiCall = api.getExpenseGroups(accountId, businessId, apkId, userId, 10000, pageNo);
        liveData.setValue(new ApiResult(true));
        apiCall.enqueue(new Callback<ResponseModels.ExpenseGroupsResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModels.ExpenseGroupsResponseModel> call, Response<ResponseModels.ExpenseGroupsResponseModel> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null && response.body().getStatusCode() == HttpURLConnection.HTTP_OK) {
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
            public void onFailure(Call<ResponseModels.ExpenseGroupsResponseModel> call, Throwable t) {
                liveData.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });

        return liveData;
    }

    /**
     * Start and end dates go to the server as the strings given. Nothing checks their format or
     * that start comes before end.
     */
    public MutableLiveData<ApiResult> getAbsentees(int accountId, int businessId, int userId, String apkId, String startDate, String endDate) {
        initApi();
        MutableLiveData<ApiResult> liveData = new MutableLiveData<>();
        Call<AbsenteeResponseModel> ApiCall = api.getAbsentUsers(accountId, businessId, userId, apkId, startDate, endDate);
        liveData.setValue(new ApiResult(true));
        ApiCall.enqueue(new Callback<AbsenteeResponseModel>() {

            @Override
            public void onResponse(Call<AbsenteeResponseModel> call, Response<AbsenteeResponseModel> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null && response.body().getStatusCode() == HttpURLConnection.HTTP_OK) {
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
            public void onFailure(Call<AbsenteeResponseModel> call, Throwable t) {
                liveData.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });

        return liveData;
    }

    /**
     * Logs the HTTP code and status text at debug level before classifying the response. The rest
     * follows the shared success and error pattern.
     */
    public MutableLiveData<ApiResult> cancelLeave(int accountId, String apkId, int userId, int leaveId) {
        initApi();
        final MutableLiveData<ApiResult> liveData = new MutableLiveData<>();
        Call<BaseResponse> apiCall = api.cancelLeave(accountId, apkId, userId, leaveId);
        liveData.setValue(new ApiResult(true));
        apiCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Log.d("HRM REPO", response.code() + ": " + response.message());
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null && response.body().getStatusCode() == HttpURLConnection.HTTP_OK) {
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

    /**
     * Returns before any request is sent. Unlike most methods here, no placeholder value is set,
     * so the LiveData stays empty until submitAttendance's callback sets a result.
     */
    public MutableLiveData<ApiResult> postAttendance(final int accountId, final int businessId, final int userId, final String apkId, final String type, final AttendancePostModel attendance, final MessageModel message, final String source) {
        initApi();
        final MutableLiveData<ApiResult> liveData = new MutableLiveData<>();
        try {
            // Location is fetched only when permission is granted and the attendance model asks
            // for it. In every other case, the submission goes out at once with the model's
            // current coordinates.
            if (CommonUtils.hasLocationPermission() && attendance.isUserLocationRequired()) {
                // Guards against submitting twice when both location callbacks fire
                final boolean[] isLocationUpdated = {false};
                // A one-element array is used because locals captured by the anonymous class must
                // be effectively final, while the flag still has to change.
                LocationFetcher.requestLocation(BaseApplication.getContext(), new LocationFetcher() {
                    @Override
                    public void onLocationReceived(double lat, double lon) {
                        super.onLocationReceived(lat, lon);
                        if (!isLocationUpdated[0]) {
                            isLocationUpdated[0] = true;
                            attendance.setLatitude(lat);
                            attendance.setLongitude(lon);
                            submitAttendance(liveData, accountId, businessId, userId, apkId, type, attendance, message, source);
                        }
                    }

                    @Override
                    public void onLocationUnavailable() {
                        // With no location available, the attendance is still submitted, using
                        // whatever latitude and longitude the model already held.
                        super.onLocationUnavailable();
                        if (!isLocationUpdated[0]) {
                            isLocationUpdated[0] = true;
                            submitAttendance(liveData, accountId, businessId, userId, apkId, type, attendance, message, source);
                        }
                    }
                });
            } else {
                submitAttendance(liveData, accountId, businessId, userId, apkId, type, attendance, message, source);
            }
        } catch (Exception ex) {
            // Any exception while checking permission or requesting location falls back to
            // submitting without a fresh location, so one submission is still attempted.
            submitAttendance(liveData, accountId, businessId, userId, apkId, type, attendance, message, source);
        }
        return liveData;
    }

    /**
     * Writes its result into the LiveData passed by postAttendance and returns that same object.
     * postAttendance ignores the return value.
     */
    private MutableLiveData<ApiResult> submitAttendance(final MutableLiveData<ApiResult> liveData, final int accountId, final int businessId, final int userId, final String apkId, final String type, final AttendancePostModel attendance, final MessageModel message, final String postedSource) {
        initApi();

        // Without a shift, the break duration is taken from the stored schedule of that day
        if (attendance.getShiftID() == 0) {
            // The weekday of the attendance date selects the stored schedules. Only the first
            // schedule for that day is used.
            int dayNumber = DateUtils.dayOfWeek(attendance.getDate());
            ArrayList<EmployeeScheduleModel> schedules = localStore.getEmployeeSchedules(dayNumber);
            // If no schedule is stored for that day, the break duration keeps whatever value the
            // model already had.
            if (schedules != null && schedules.size() > 0) {
                attendance.setBreakDuration(schedules.get(0).getBreakTimeInMinutes());
            }
        }

        // Latitude, longitude and break duration are sent as strings built by concatenation, for
        // example a latitude of 12.5 becomes "12.5". The fixed "NA" argument is sent on every
        // call.
        Call<AttendancePostResponseModel> apiCall = api.postAttendance(accountId, businessId, userId, apkId, type, attendance.getAttendanceID(), attendance.getAttendanceOverviewID(), attendance.getLocationID(),
                attendance.getTimeType(), attendance.getAttendanceType(), attendance.getWorkedMinutes(), attendance.getReasonID(), attendance.getTime(), attendance.getDate(),
                "NA", postedSource, attendance.getShiftID(), (attendance.getLatitude() + ""), (attendance.getLongitude() + ""), (attendance.getBreakDuration() + ""));

        apiCall.enqueue(new Callback<AttendancePostResponseModel>() {
            @Override
            public void onResponse(Call<AttendancePostResponseModel> call, Response<AttendancePostResponseModel> response) {

                // Unlike the other requests, a body statusCode of 400 also takes this branch.
                // Example: HTTP 200 with body statusCode 400 yields a success ApiResult, while an
                // HTTP 400 response goes to the error branch.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null && (response.body().getStatusCode() == HttpURLConnection.HTTP_OK || response.body().getStatusCode() == HttpURLConnection.HTTP_BAD_REQUEST)) {
                    // The submitted message and attendance type are attached to the response body
                    // so observers can link the result to what was posted.
                    response.body().setMessageModel(message);
                    response.body().setAttendanceType(attendance.getAttendanceType());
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

            // A network failure yields code 0 with the throwable's message, matching every other
            // request in this repository.
            @Override
            public void onFailure(Call<AttendancePostResponseModel> call, Throwable t) {
                liveData.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });

        return liveData;
    }
}
