/*
 * Holds the UI state for attendance, leave, shift and expense screens as LiveData fields and
 * forwards each request to a shared HRM repository. Most request methods share one pattern. When
 * the network is available they refresh the repository reference, attach the repository's LiveData
 * as a source of a fixed mediator field, and wrap each emitted ApiResult in a Resource. When it is
 * not, they show a retry snackbar whose action calls the same public method again with the same
 * arguments. fetchLeaveApprovalStatus and getTodayAttendance instead return a new mediator per
 * call, and small setter methods set flags such as check-in, sync and completion directly. Holiday
 * grouping and the lookup of the last stored attendance run on new threads and hand their results
 * to caller callbacks; the lookup relies on the local store that the constructor's initialize()
 * call creates.
 */
package attendance.viewmodel;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import attendance.AttendanceFragment;

import app.hrm.HrmUtils;
import app.holiday.HolidayUtils;
import app.hrm.db.HrmDatabaseHelper;
import app.lorderel.LordeRel;
import app.prefs2.AppPreferences;
import app.repository.HrmRepository;
import app.utils.KeyboardUtils;
import app.utils.NetworkUtils;

import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.chat.models.MessageModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceLocationModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceModel;
import com.dormedor.corporate.helpers.hrm.models.AttendancePostModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceReasonModel;
import com.dormedor.corporate.helpers.hrm.models.HolidayModel;
import com.dormedor.corporate.helpers.hrm.models.ResponseModels;
import com.dormedor.corporate.helpers.hrm.syncservice.SyncServiceHrm;
import com.dormedor.corporate.view.fragment.hrm.timeandattendance.AttendanceView;

import ge.ApiResult;

import common.Resource;

import java.util.ArrayList;
import java.util.Calendar;

public class AttendanceViewModel extends ViewModel {

    /**
     * Each MediatorLiveData field below is a long-lived output for one request type. Its fetch or
     * submit method adds a repository LiveData as a source, and its publish helper wraps every
     * emitted ApiResult in a new Resource before setting it here.
     */
    private MediatorLiveData<Resource<ApiResult>> attendanceSummaryResult = new MediatorLiveData<>();
    /**
     * Carries a year to observers. requestAttendanceSync sets it from SyncServiceHrm.syncYear and
     * requestSync sets it from an explicit year. Both use setValue, so both must be called on the
     * main thread.
     */
    private MutableLiveData<Resource<Integer>> syncRequest = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> syncCompletedFlag = new MutableLiveData<>();
    /**
     * The check-in and check-out flags are only ever set to TRUE in this class. checkInEnabled is
     * written with setValue and checkOutEnabled with postValue, so only the check-out flag may be
     * set from a background thread.
     */
    private MutableLiveData<Resource<Boolean>> checkInEnabled = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> checkOutEnabled = new MutableLiveData<>();
    /**
     * Holds an Object array whose single element is the "attendance_sync" tag, posted by both the
     * start and restart methods.
     */
    private MutableLiveData<Resource<Object[]>> workerStatus = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> outsideLocationFlag = new MutableLiveData<>();
    /**
     * Check-in and check-out results go to separate mediators even though both come from
     * postAttendance, so an observer of one never receives the other's result.
     */
    private MediatorLiveData<Resource<ApiResult>> attendancePostResult = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> attendanceCheckOutResult = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> attendanceRequestResult = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> actionableMessageResult = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> absenteesResult = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> cancelLeaveResult = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> shiftsResult = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> expenseGroupsResult = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> expensesResult = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> expenseSubmitResult = new MediatorLiveData<>();

    /**
     * Written with postValue, so markCompleted may be called from any thread.
     */
    private MutableLiveData<Resource<Boolean>> completionFlag = new MutableLiveData<>();

    /**
     * Reassigned from HrmRepository.getInstance() on every initialize() call, while the database
     * helper below is created only when still null.
     */
    private HrmRepository attendanceRepository;
    private AppPreferences sessionPrefs;

    /**
     * Created once per view model with the application context and read by
     * loadLastAttendanceDetails on its worker thread.
     */
    private HrmDatabaseHelper localStore;
    /**
     * Obtained lazily by initAttendanceService and kept for the life of the view model.
     */
    private LordeRel lordeRel;

    /**
     * The preferences are read here once. fetchLeaveApprovalStatus depends on this, and on initialize()
     * having set the repository, because it calls neither itself.
     */
    public AttendanceViewModel() {
        // Read through the application context from BaseApplication, so no view or activity is
        // needed when the view model is built.
        sessionPrefs = AppPreferences.getInstance(BaseApplication.getAppContext());
        initialize();
    }

    /**
     * Can be called many times. The repository reference is refreshed on each call, but the
     * database helper and the LordeRel instance are created only on the first call because of
     * their null checks.
     */
    private void initialize() {
        attendanceRepository = HrmRepository.getInstance();
        if (localStore == null) {
            localStore = new HrmDatabaseHelper(BaseApplication.getAppContext());
        }
        initAttendanceService();
    }

    public void submitAttendanceIn(View anchorView, int inviteId, int apkId, int accountId,
                                   String entryMode, String location, AttendancePostModel post,
                                   MessageModel message, String returnTime) {

        // Network availability is checked first. When it is down, nothing is sent and the
        // repository is not touched.
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initialize();
            // Static fragment flag set before the request is attached. The check-out path does not
            // set it, so only check-in marks the fragment as submitting.
            AttendanceFragment.isSubmitting = true;
            // Each online call adds the LiveData returned by the repository as another source.
            // This class removes no source, so sources added by earlier calls stay attached to
            // attendancePostResult.
            attendancePostResult.addSource(attendanceRepository.postAttendance(
                            inviteId, apkId, accountId,
                            entryMode, location, post,
                            message, returnTime),
                    apiResult -> publishAttendancePostResult(apiResult));
            return;
        }
        // The retry action ignores the clicked button and calls submitAttendanceIn again through
        // retrySubmitAttendanceIn. That call re-checks the network, so pressing Retry while still
        // offline shows a new snackbar instead of sending.
        KeyboardUtils.showRetrySnackbar(anchorView,
                "No internet connection. Please check!", "Retry",
                btnView -> retrySubmitAttendanceIn(anchorView, inviteId, apkId, accountId,
                        entryMode, location, post, message, returnTime, btnView));
    }

    /**
     * Follows the same flow and the same postAttendance call as submitAttendanceIn. Results go to
     * attendanceCheckOutResult, and the fragment's submitting flag is left unchanged.
     */
    public void submitAttendanceOut(View anchorView, int inviteId, int apkId, int accountId,
                                    String entryMode, String location, AttendancePostModel post,
                                    MessageModel message, String returnTime) {

        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initialize();
            attendanceCheckOutResult.addSource(attendanceRepository.postAttendance(
                            inviteId, apkId, accountId,
                            entryMode, location, post,
                            message, returnTime),
                    apiResult -> publishAttendanceCheckOutResult(apiResult));
            return;
        }
        KeyboardUtils.showRetrySnackbar(anchorView,
                "No internet connection. Please check!", "Retry",
                btnView -> retrySubmitAttendanceOut(anchorView, inviteId, apkId, accountId,
                        entryMode, location, post, message, returnTime, btnView));
    }

    /**
     * Online asks the server to cancel the leave leaveId. Offline offers a retry with the same
     * arguments.
     */
    public void cancelLeave(View anchorView, int accountId, String apkId,
                                    int userId, int leaveId) {

        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initialize();
            // apkId is a String here, unlike the int apkId of the attendance submit methods. It is
            // handed to the repository unchanged.
            cancelLeaveResult.addSource(attendanceRepository.cancelLeave(
                            accountId, apkId, userId, leaveId),
                    apiResult -> publishCancelLeaveResult(apiResult));
            return;
        }
        KeyboardUtils.showRetrySnackbar(anchorView,
                "No internet connection. Please check!", "Retry",
                btnView -> retryCancelLeave(anchorView, accountId, apkId, userId, leaveId, btnView));
    }

    /**
     * The result is published to absenteesResult. Offline, a retry snackbar replays every
     * argument unchanged.
     */
    public void fetchAbsentees(View anchorView, int accountId, int businessId, int userId,
                                   String apkId, String startDate, String endDate) {

        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initialize();
            absenteesResult.addSource(attendanceRepository.getAbsentees(
                            accountId, businessId, userId, apkId, startDate, endDate),
                    apiResult -> publishAbsenteesResult(apiResult));
            return;
        }
        // The lambda captures every argument, so the retry replays exactly the same date range and
        // ids; for example, startDate and endDate are reused verbatim.
        KeyboardUtils.showRetrySnackbar(anchorView,
                "No internet connection. Please check!", "Retry",
                btnView -> retryFetchAbsentees(anchorView, accountId, businessId, userId, apkId, startDate, endDate, btnView));
    }

    /**
     * Returns at once after starting a thread that registers a holiday listener with the
     * repository. The caller's callback is reached only through HolidayUtils.groupHolidaysByMonth
     * inside onHolidays, on whichever thread the repository invokes the listener.
     */
    public void fetchHolidays(final HrmUtils.HolidayCallback callback) {
        // Unlike the network methods, this path refreshes the repository only when the reference
        // is missing, so an instance that is already set is reused.
        if (attendanceRepository == null) {
            this.initialize();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                attendanceRepository.registerListener(new HrmUtils.HolidayCallback() {
                    @Override
                    public void onHolidays(ArrayList<HolidayModel> holidays) {
                        // The superclass handler runs first. After it, the raw list is grouped by
                        // month and the grouped result goes to the caller's callback rather than
                        // to a LiveData field.
                        super.onHolidays(holidays);
                        HolidayUtils.groupHolidaysByMonth(holidays, callback);
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the static sync year at call time and publishes it with setValue, so it must run on
     * the main thread. requestSync does the same with a year supplied by the caller.
     */
    public void requestAttendanceSync() {
        int currentSyncYear = SyncServiceHrm.syncYear;
        syncRequest.setValue(new Resource<>(currentSyncYear));
    }

    /**
     * The result is published to expenseGroupsResult. apkId is passed to the repository
     * as given.
     */
    public void fetchExpenseGroups(View anchorView, int accountId, int businessId,
                                      String apkId, int userId, int pageNo) {

        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initialize();
            expenseGroupsResult.addSource(attendanceRepository.getExpenseGroups(
                            accountId, businessId, apkId, userId, pageNo),
                    apiResult -> publishExpenseGroupsResult(apiResult));
            return;
        }
        // The retry keeps pageNo. For example, a failed request for page 3 is retried for page 3,
        // not for the first page.
        KeyboardUtils.showRetrySnackbar(anchorView,
                "No internet connection. Please check!", "Retry",
                btnView -> retryFetchExpenseGroups(anchorView, accountId, businessId,
                        apkId, userId, pageNo, btnView));
    }

    /**
     * Offline, the retry lambda keeps a reference to this same expense model object, and Retry
     * resubmits that object as it is at the time of the click.
     */
    public void submitExpense(View anchorView, ResponseModels.PostExpenseModel expenseModel) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initialize();
            expenseSubmitResult.addSource(attendanceRepository.postExpense(expenseModel),
                    apiResult -> publishExpenseSubmitResult(apiResult));
            return;
        }
        KeyboardUtils.showRetrySnackbar(anchorView,
                "No internet connection. Please check!", "Retry",
                btnView -> retryExpenseSubmit(anchorView, expenseModel, btnView));
    }

    /**
     * The result is published to actionableMessageResult, separate from absenteesResult, which serves
     * fetchAbsentees.
     */
    public void updateActionableMessage(View anchorView, int accountId, String apkId, int userId,
                                       int actionId, int actionPerformed, int responseType, String actionResponse, String title) {

        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initialize();
            actionableMessageResult.addSource(attendanceRepository.updateActionableMessage(
                            accountId, apkId, userId, actionId, actionPerformed, responseType, actionResponse, title),
                    apiResult -> publishActionableMessageResult(apiResult));
            return;
        }
        KeyboardUtils.showRetrySnackbar(anchorView,
                "No internet connection. Please check!", "Retry",
                btnView -> retryUpdateActionableMessage(anchorView, accountId, apkId, userId, actionId, actionPerformed, responseType, actionResponse, title, btnView));
    }

    /**
     * The result is published to attendanceRequestResult. The arguments go to the repository in
     * the order of the parameters.
     */
    public void updateAttendanceRequest(View anchorView, int accountId, int businessId, int userId,
                                      String apkId, String type, int regularizeStatusId,
                                      MessageModel message, String title) {

        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initialize();
            attendanceRequestResult.addSource(attendanceRepository.updateAttendanceRequest(
                            accountId, businessId, userId, apkId, type, regularizeStatusId, message, title),
                    apiResult -> publishAttendanceRequestResult(apiResult));
            return;
        }
        KeyboardUtils.showRetrySnackbar(anchorView,
                "No internet connection. Please check!", "Retry",
                btnView -> retryUpdateAttendanceRequest(anchorView, accountId, businessId, userId,
                        apkId, type, regularizeStatusId, message, title, btnView));
    }

    /**
     * A new mediator is created per call, so callers must observe the returned instance rather
     * than a field. There is no network check here.
     */
    public MutableLiveData<Resource<ApiResult>> fetchLeaveApprovalStatus(int leaveId) {
        // Account, apk id and user id are read from preferences at call time, so a change of
        // selected account between calls is used by the next call.
        int accountId = sessionPrefs.getSelectedAccountId();
        String apkId = sessionPrefs.getApkId();
        int userId = sessionPrefs.getInt("user_id");

        // Kept local instead of in a field, so the static publishLeaveApprovalStatus receives this
        // instance as a parameter and each leave id gets its own stream.
        MediatorLiveData<Resource<ApiResult>> mediatorLiveData = new MediatorLiveData<>();

        mediatorLiveData.addSource(attendanceRepository.getLeaveApprovalStatus(
                accountId, apkId, userId, leaveId),
                apiResult -> publishLeaveApprovalStatus(mediatorLiveData, apiResult));

        return mediatorLiveData;
    }

    // Looks up the location and reason of the latest stored attendance on a background thread.
    public void loadLastAttendanceDetails(final AttendanceFragment.LocationReasonCallback callback) {
        // The database reads run off the main thread. The callback is also invoked on this worker
        // thread, so callers must switch to the main thread before touching views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    localStore.getAttendanceList();
                    // Only the first element of the stored list is treated as the latest
                    // attendance. An empty list reports a null location and a null reason.
                    ArrayList<AttendanceModel> attendances = localStore.getAttendanceList();
                    AttendanceModel attendance;
                    if (attendances.size() > 0) {
                        attendance = attendances.get(0);
                    } else {
                        attendance = null;
                    }
                    AttendanceLocationModel location;
                    AttendanceReasonModel reason;
                    if (attendance != null) {
                        ArrayList<AttendanceLocationModel> locations =
                                localStore.getAttendanceLocations(attendance.getLocationID(), true);
                        location = locations.size() > 0 ? locations.get(0) : null;
                        int reasonID;
                        // The check-out reason takes precedence over the check-in reason. Out 0
                        // and in 7 give reasonID 7; out 4 and in 7 give 4; both 0 give 0, which
                        // skips the reason lookup.
                        if (attendance.getAttendanceOutDetailModel().getReasonID() > 0) {
                            reasonID = attendance.getAttendanceOutDetailModel().getReasonID();
                            attendance.getAttendanceOutDetailModel().getReasonName();
                        } else if (attendance.getAttendanceInDetailModel().getReasonID() > 0) {
                            reasonID = attendance.getAttendanceInDetailModel().getReasonID();
                            attendance.getAttendanceInDetailModel().getReasonName();
                        } else {
                            reasonID = 0;
                        }
                        if (reasonID > 0) {
                            // Reasons are looked up by the chosen id and the first match is used.
                            // An empty result leaves reason null.
                            ArrayList<AttendanceReasonModel> reasons = localStore.getAttendanceReasons(reasonID);
                            if (reasons.size() > 0) {
                                reason = reasons.get(0);
                            } else {
                                reason = null;
                            }
                        } else {
                            reason = null;
                        }
                    } else {
                        reason = null;
                        location = null;
                    }
                    // Location and reason are null independently. For example, an attendance with
                    // a stored location but reason ids of 0 reports the location with a null
                    // reason.
                    callback.onLocationReasonLoaded(location, reason);
                } catch (Exception e) {
                    callback.onLocationReasonLoaded(null, null);
                }
            }
        }).start();
    }

    /**
     * The result is published to expensesResult. Offline, a retry replays the same page and
     * account arguments.
     */
    public void fetchExpenses(View anchorView, int accountId, int businessId, String apkId,
                                    int userId, int expenseGroupId, int pageNo) {

        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initialize();
            expensesResult.addSource(attendanceRepository.getExpenses(
                            accountId, businessId, apkId, userId, expenseGroupId, pageNo),
                    apiResult -> publishExpensesResult(apiResult));
            return;
        }
        KeyboardUtils.showRetrySnackbar(anchorView,
                "No internet connection. Please check!", "Retry",
                btnView -> retryFetchExpenses(anchorView, accountId, businessId, apkId, userId, expenseGroupId, pageNo, btnView));
    }

    /**
     * Returns a new mediator per call and has no network check, unlike the fetch methods. It calls
     * initialize() itself before using the repository.
     */
    public MutableLiveData<Resource<ApiResult>> getTodayAttendance() {
        MediatorLiveData<Resource<ApiResult>> mediatorLiveData = new MediatorLiveData<>();
        // Static date shared with AttendanceView. When it is null, the current date from
        // Calendar.getInstance() is used.
        Calendar selectedDate = AttendanceView.selectedDate;
        Calendar selectedCal = selectedDate == null
                ? Calendar.getInstance()
                : selectedDate;
        // The same formatted string is passed as both start and end, so the request covers a
        // single day.
        String formattedDate = HrmUtils.formatDateWithPattern(selectedCal, "YYYY-MM-DD");
        initialize();
        mediatorLiveData.addSource(attendanceRepository.getWorkSummary(formattedDate, formattedDate),
                apiResult -> publishCalendarResult(mediatorLiveData, apiResult));

        return mediatorLiveData;
    }

    public void fetchShifts(View anchorView, int accountId, int businessId, int userId,
                                         String apkId, String fromDate, String toDate) {

        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initialize();
            // The date strings go to the repository exactly as given; no formatting or validation
            // happens here.
            shiftsResult.addSource(attendanceRepository.getShift(
                            accountId, businessId, userId, apkId, fromDate, toDate),
                    apiResult -> publishShiftsResult(apiResult));
            return;
        }
        KeyboardUtils.showRetrySnackbar(anchorView,
                "No internet connection. Please check!", "Retry",
                btnView -> retryFetchShifts(anchorView, accountId, businessId, userId, apkId, fromDate, toDate, btnView));
    }

    public void fetchAttendanceSummary(View anchorView, String startDate, String endDate) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initialize();
            attendanceSummaryResult.addSource(attendanceRepository.getWorkSummary(startDate, endDate),
                    apiResult -> publishAttendanceSummaryResult(apiResult));
            return;
        }

        // When offline with a null anchorView, the method returns without a snackbar and without
        // any retry, so the caller gets no sign that nothing was sent.
        if (anchorView != null) {
            // The retry reuses this anchorView, which is known to be non-null at this point.
            KeyboardUtils.showRetrySnackbar(anchorView,
                    "No internet connection. Please check!", "Retry",
                    btnView -> retryFetchAttendanceSummary(anchorView, startDate, endDate, btnView));
        }
    }

    /**
     * Public and repeatable: LordeRel.getInstance is called only while the field is still null.
     */
    public void initAttendanceService() {
        if (lordeRel == null) {
            lordeRel = LordeRel.getInstance(BaseApplication.getAppContext());
        }
    }

    public void markCompleted() {
        completionFlag.postValue(new Resource<>(Boolean.TRUE));
    }

    /**
     * Returns the mutable field itself, so every caller shares one stream and can also set values
     * on it.
     */
    public MutableLiveData<Resource<Object[]>> getWorkerStatus() {
        return workerStatus;
    }

    /**
     * Exposed as read-only LiveData. Getters such as getCancelLeaveResult return the mediator type
     * instead, which lets callers add sources or set values.
     */
    public LiveData<Resource<ApiResult>> getAttendancePostResult() {
        return attendancePostResult;
    }

    public LiveData<Resource<ApiResult>> getAttendanceSummaryResult() {
        return attendanceSummaryResult;
    }

    public LiveData<Resource<ApiResult>> getAttendanceCheckOutResult() {
        return attendanceCheckOutResult;
    }

    public void enableCheckIn() {
        checkInEnabled.setValue(new Resource<>(Boolean.TRUE));
    }

    public void markSyncCompleted() {
        syncCompletedFlag.setValue(new Resource<>(Boolean.TRUE));
    }

    public void startAttendanceSyncWork() {
        // Posted with postValue, so it may be called from a background thread. If several posts
        // happen before the main thread runs, observers see only the last one.
        workerStatus.postValue(new Resource<>(new Object[]{ "attendance_sync" }));
    }

    public LiveData<Resource<ApiResult>> getActionableMessageResult() {
        return actionableMessageResult;
    }

    public void restartAttendanceSyncWork() {
        // Posts exactly the same payload as startAttendanceSyncWork, so observers cannot tell a
        // restart from a start by the value alone.
        workerStatus.postValue(new Resource<>(new Object[]{ "attendance_sync" }));
    }

    public MediatorLiveData<Resource<ApiResult>> getCancelLeaveResult() {
        return cancelLeaveResult;
    }

    public void requestSync(int year) {
        syncRequest.setValue(new Resource<>(year));
    }

    public MediatorLiveData<Resource<ApiResult>> getExpenseGroupsResult() {
        return expenseGroupsResult;
    }

    public void enableCheckOut() {
        checkOutEnabled.postValue(new Resource<>(Boolean.TRUE));
    }

    public MediatorLiveData<Resource<ApiResult>> getShiftsResult() {
        return shiftsResult;
    }

    public void setOutsideLocationFlag(boolean isOutside) {
        // The boolean is boxed into a Resource and posted; two calls in quick succession may
        // deliver only the later value.
        outsideLocationFlag.postValue(new Resource<>(isOutside));
    }

    public MediatorLiveData<Resource<ApiResult>> getExpensesResult() {
        return expensesResult;
    }

    public MutableLiveData<Resource<Boolean>> getCheckOutEnabled() {
        return checkOutEnabled;
    }

    public LiveData<Resource<ApiResult>> getAttendanceRequestResult() {
        return attendanceRequestResult;
    }

    public MutableLiveData<Resource<Boolean>> getCompletionFlag() {
        return completionFlag;
    }

    public LiveData<Resource<Boolean>> getCheckInEnabled() {
        return checkInEnabled;
    }

    public MediatorLiveData<Resource<ApiResult>> getExpenseSubmitResult() {
        return expenseSubmitResult;
    }

    public LiveData<Resource<Integer>> getSyncRequest() {
        return syncRequest;
    }

    public MediatorLiveData<Resource<ApiResult>> getAbsenteesResult() {
        return absenteesResult;
    }

    public LiveData<Resource<Boolean>> getOutsideLocationFlag() {
        return outsideLocationFlag;
    }

    /**
     * Each retry helper takes the clicked view, ignores it, and calls its public method, so the
     * network check runs again on every retry.
     */
    private void retrySubmitAttendanceIn(View anchorView, int inviteId, int apkId, int accountId,
                                         String entryMode, String location, AttendancePostModel post,
                                         MessageModel message, String returnTime, View btnView) {
        this.submitAttendanceIn(anchorView, inviteId, apkId, accountId, entryMode, location, post, message, returnTime);
    }

    /**
     * Publish helpers run when a source emits, which LiveData delivers on the main thread, so
     * setValue is allowed. They wrap the ApiResult without inspecting it, so error results are
     * published the same way as successes.
     */
    private void publishAttendancePostResult(ApiResult apiResult) {
        attendancePostResult.setValue(new Resource<>(apiResult));
    }

    private void retrySubmitAttendanceOut(View anchorView, int inviteId, int apkId, int accountId,
                                          String entryMode, String location, AttendancePostModel post,
                                          MessageModel message, String returnTime, View btnView) {
        this.submitAttendanceOut(anchorView, inviteId, apkId, accountId, entryMode, location, post, message, returnTime);
    }

    private void publishAttendanceCheckOutResult(ApiResult apiResult) {
        attendanceCheckOutResult.setValue(new Resource<>(apiResult));
    }

    private void retryCancelLeave(View anchorView, int accountId, String apkId,
                                          int userId, int leaveId, View btnView) {
        this.cancelLeave(anchorView, accountId, apkId, userId, leaveId);
    }

    private void publishCancelLeaveResult(ApiResult apiResult) {
        cancelLeaveResult.setValue(new Resource<>(apiResult));
    }

    private void retryFetchAbsentees(View anchorView, int accountId, int businessId, int userId,
                                         String apkId, String startDate, String endDate, View btnView) {
        this.fetchAbsentees(anchorView, accountId, businessId, userId, apkId, startDate, endDate);
    }

    private void retryUpdateActionableMessage(View anchorView, int accountId, String apkId, int userId, int actionId,
                                  int actionPerformed, int responseType, String actionResponse, String title, View btnView) {
        this.updateActionableMessage(anchorView, accountId, apkId, userId, actionId, actionPerformed, responseType, actionResponse, title);
    }

    private void publishActionableMessageResult(ApiResult apiResult) {
        actionableMessageResult.setValue(new Resource<>(apiResult));
    }

    private void publishAbsenteesResult(ApiResult apiResult) {
        absenteesResult.setValue(new Resource<>(apiResult));
    }

    private void retryFetchExpenseGroups(View anchorView, int accountId, int businessId,
                                            String apkId, int userId, int pageNo, View btnView) {
        this.fetchExpenseGroups(anchorView, accountId, businessId, apkId, userId, pageNo);
    }

    private void publishExpenseGroupsResult(ApiResult apiResult) {
        expenseGroupsResult.setValue(new Resource<>(apiResult));
    }

    private void retryFetchExpenses(View anchorView, int accountId, int businessId, String apkId,
                                          int userId, int expenseGroupId, int pageNo, View btnView) {
        this.fetchExpenses(anchorView, accountId, businessId, apkId, userId, expenseGroupId, pageNo);
    }

    private void publishExpensesResult(ApiResult apiResult) {
        expensesResult.setValue(new Resource<>(apiResult));
    }

    private void retryUpdateAttendanceRequest(View anchorView, int accountId, int businessId, int userId,
                                  String apkId, String type, int regularizeStatusId,
                                  MessageModel message, String title, View btnView) {
        this.updateAttendanceRequest(anchorView, accountId, businessId, userId, apkId, type, regularizeStatusId, message, title);
    }

    private void publishAttendanceRequestResult(ApiResult apiResult) {
        attendanceRequestResult.setValue(new Resource<>(apiResult));
    }

    private void retryFetchShifts(View anchorView, int accountId, int businessId, int userId,
                                               String apkId, String fromDate, String toDate, View btnView) {
        this.fetchShifts(anchorView, accountId, businessId, userId, apkId, fromDate, toDate);
    }

    private void publishShiftsResult(ApiResult apiResult) {
        shiftsResult.setValue(new Resource<>(apiResult));
    }

    /**
     * Static because it writes into the mediator passed in rather than a field;
     * publishCalendarResult does the same for getTodayAttendance.
     */
    private static void publishLeaveApprovalStatus(MediatorLiveData<Resource<ApiResult>> mediatorLiveData, ApiResult apiResult) {
        mediatorLiveData.setValue(new Resource<>(apiResult));
    }

    private static void publishCalendarResult(MediatorLiveData<Resource<ApiResult>> mediatorLiveData, ApiResult apiResult) {
        mediatorLiveData.setValue(new Resource<>(apiResult));
    }

    /**
     * Resubmits the model instance captured when the snackbar was shown, so any change made to
     * that object in the meantime is sent as well.
     */
    private void retryExpenseSubmit(View anchorView, ResponseModels.PostExpenseModel model, View btnView) {
        this.submitExpense(anchorView, model);
    }

    private void publishExpenseSubmitResult(ApiResult apiResult) {
        expenseSubmitResult.setValue(new Resource<>(apiResult));
    }

    /**
     * Reached only from the snackbar, which fetchAttendanceSummary shows only for a non-null
     * anchorView, so the replayed call always has a view.
     */
    private void retryFetchAttendanceSummary(View anchorView, String startDate, String endDate, View btnView) {
        this.fetchAttendanceSummary(anchorView, startDate, endDate);
    }

    /**
     * Receives results from every getWorkSummary source ever added to attendanceSummaryResult, so
     * the latest emission from any of them is what observers see.
     */
    private void publishAttendanceSummaryResult(ApiResult apiResult) {
        attendanceSummaryResult.setValue(new Resource<>(apiResult));
    }
}
