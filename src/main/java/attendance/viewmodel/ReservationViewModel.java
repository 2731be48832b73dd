/*
 * Keeps screen state in LiveData holders and runs server requests for manager and user averages,
 * lesson reports, event registration, cancellation and joining, and profile saving. Request
 * methods that take a View check connectivity first. Offline, they show a snackbar whose Retry
 * calls a private retry method that re-enters the public method with the same arguments. Online,
 * they take the RemoteRepository singleton and add its LiveData as a source of a MediatorLiveData,
 * and private callbacks re-wrap each ApiResult in a Resource. fetchSlides and completeLesson skip
 * the connectivity check. The remaining methods set or expose plain state and event flags.
 */
package attendance.viewmodel;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.elearning2.ProfileRequest;
import app.repository.RemoteRepository;
import app.utils.KeyboardUtils;
import app.utils.NetworkUtils;

import com.dormedor.corporate.application.BaseApplication;

import ge.ApiResult;

import java.util.ArrayList;

import common.Resource;

import app.hrm.HrmUtils;

public class ReservationViewModel extends ViewModel {

    /**
     * Null until a request method calls initRepository; fetchSlides and completeLesson also call
     * it before use, so no path reads it unset.
     */
    private RemoteRepository repository;
    /**
     * Success flags: each mark method sets a new Resource holding true with setValue, and none
     * sets false, so observers treat each emission as an event.
     */
    private final MutableLiveData<Resource<Boolean>> saveSuccess = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> cancelSuccess = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> deleteSuccess = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> confirmSuccess = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> rescheduleSuccess = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> checkInSuccess = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> checkOutSuccess = new MutableLiveData<>();
    /**
     * The only holder here whose values are not wrapped in a Resource; setSelectedItems stores the
     * list object as given.
     */
    private final MutableLiveData<ArrayList<Object>> selectedItems = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object[]>> listResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> refreshNeeded = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> dialogVisible = new MutableLiveData<>();

    /**
     * Slide, page, room and search state; the setters use setValue and so must be called on the
     * main thread.
     */
    private final MutableLiveData<Resource<Integer>> startedSlide = new MutableLiveData<>();
    private final MutableLiveData<Resource<Integer>> stoppedSlide = new MutableLiveData<>();
    private final MutableLiveData<Resource<Integer>> leftSlide = new MutableLiveData<>();
    private final MutableLiveData<Resource<Integer>> selectedRoom = new MutableLiveData<>();
    private final MutableLiveData<Resource<Integer>> coursePage = new MutableLiveData<>();
    private final MutableLiveData<Resource<String>> searchQuery = new MutableLiveData<>();
    private final MutableLiveData<Resource<Integer>> lessonPage = new MutableLiveData<>();
    private final MutableLiveData<Resource<String>> lessonSearchQuery = new MutableLiveData<>();
    private final MutableLiveData<Resource<String>> searchBoxText = new MutableLiveData<>();
    private final MutableLiveData<Resource<Integer>> eventPage = new MutableLiveData<>();
    private final MutableLiveData<Resource<String>> filterText = new MutableLiveData<>();



    // Result holders fed by repository calls
    private final MediatorLiveData<Resource<ApiResult>>     reportResult  = new MediatorLiveData<>();
    /**
     * Within this class, each mediator is set only by its own private callback, which wraps the
     * ApiResult in a new Resource; averagesResult is the exception, fed by two callbacks.
     */
    private final MediatorLiveData<Resource<ApiResult>>     registerResult       = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<ApiResult>>     cancelRegistrationResult        = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<ApiResult>>     joinResult       = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<ApiResult>>     averagesResult        = new MediatorLiveData<>();
    /**
     * Unlike listResult, cacheData and resetFlag are set with postValue, so their setters can run
     * off the main thread; values posted in quick succession may be merged, and only the last is
     * delivered.
     */
    private final MutableLiveData<Resource<Object[]>>       cacheData           = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>>        resetFlag           = new MutableLiveData<>();
    private final MediatorLiveData<Resource<ApiResult>>     profileResult         = new MediatorLiveData<>();



    /**
     * Uses an early return for the offline case instead of an else branch; the effect matches the
     * other request methods: no repository call and a snackbar with Retry.
     */
    public void fetchManagerAverages(View view, int businessId, int userId,
                              String apkId, String reportingMonth, String locationId) {
        if (!NetworkUtils.isConnected(BaseApplication.getContext())) {
            // The Retry lambda captures view and the five request arguments and passes them to
            // retryFetchManagerAverages.
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry",
                    v -> retryFetchManagerAverages(view, businessId, userId, apkId, reportingMonth, locationId, v));
            return;
        }
        initRepository();
        // The repository result is wrapped in a Resource and set on averagesResult. Because
        // setValue is used, the source must emit on the main thread.
        averagesResult.addSource(
                repository.getManagerAverages(businessId, userId, apkId, reportingMonth, locationId),
                this::onManagerAveragesResult);
    }
    /**
     * Offline handling matches fetchManagerAverages: a snackbar Retry re-enters this method with the same
     * arguments. Online, the result is delivered through reportResult.
     */
    public void sendReport(View view, int accountId, int businessId, int userId, String apkId, int lessonId, int progressPercentage, String slides, String reportingMonth, String assignmentId) {
        // Offline, reportResult is left unchanged; nothing is sent until a Retry runs with a
        // connection.
        if (!NetworkUtils.isConnected(BaseApplication.getContext())) {
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retrySendReport(view, accountId, businessId, userId, apkId, lessonId, progressPercentage, slides, reportingMonth, assignmentId, v));
        } else {
            initRepository();
            // The nine request arguments reach sendReport in the same order; progressPercentage is
            // forwarded as given, and this method applies no range check.
            reportResult.addSource(repository.sendReport(accountId, businessId, userId, apkId, lessonId, progressPercentage, slides, reportingMonth, assignmentId), this::onReportResult);
        }
    }

    /**
     * Unlike the other requests, this one has no connectivity check and no LiveData. The outcome
     * goes only to the given callback, and the flag decides whether the lesson's slides are fetched
     * from the server or read from the cache.
     */
    public void fetchSlides(int lessonId, boolean fromServer, HrmUtils.FeaturesCallback callback) {
        // Runs before the branch, so both the server path and the cache path use the freshly
        // looked-up singleton.
        initRepository();
        if (fromServer) {
            // Both branches pass the callback straight through; this method itself returns nothing
            // and sets no holder.
            repository.getSlides(lessonId, callback);
        } else {
            repository.loadCachedSlides(lessonId, callback);
        }
    }

    /**
     * Wraps each registration emission; sources attached by earlier registerForEvent calls can
     * still emit through here.
     */
    private void onRegisterResult(ApiResult result) {
        registerResult.setValue(new Resource<>(result));
    }

    /**
     * Reruns the connectivity check through fetchManagerAverages with the captured arguments.
     */
    private void retryFetchManagerAverages(View view, int businessId, int userId, String apkId, String reportingMonth, String locationId, View v) {
        fetchManagerAverages(view, businessId, userId, apkId, reportingMonth, locationId);
    }

    /**
     * Delivers its result through averagesResult, the same holder fetchManagerAverages uses. Observers of
     * getAveragesResult cannot tell the two apart from the holder alone.
     */
    public void fetchUserAverages(View view, int accountId, int userId, String apkId, String reportingMonth, String userIds) {
        // Offline, averagesResult keeps the last manager or user result, whichever was set most
        // recently.
        if (!NetworkUtils.isConnected(BaseApplication.getContext())) {
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retryFetchUserAverages(view, accountId, userId, apkId, reportingMonth, userIds, v));
        } else {
            initRepository();
            // The repository call receives accountId, userId, apkId, reportingMonth and userIds in
            // the order they were passed to this method.
            averagesResult.addSource(repository.getUserAverages(accountId, userId, apkId, reportingMonth, userIds), this::onUserAveragesResult);
        }
    }

    /**
     * Identical in effect to onManagerAveragesResult: both set averagesResult, so whichever
     * request emits last determines the value. For example, a user-averages reply that arrives
     * after a manager-averages reply replaces it.
     */
    private void onUserAveragesResult(ApiResult result) {
        averagesResult.setValue(new Resource<>(result));
    }

    /**
     * Passes the captured arguments back to fetchUserAverages, including userIds as the same text.
     */
    private void retryFetchUserAverages(View view, int accountId, int userId, String apkId, String reportingMonth, String userIds, View v) {
        fetchUserAverages(view, accountId, userId, apkId, reportingMonth, userIds);
    }

    private void onJoinResult(ApiResult result) {
        joinResult.setValue(new Resource<>(result));
    }

    private void retryJoinEvent(View view, int accountId, int businessId, int userId, String apkId, int eventId, View v) {
        joinEvent(view, accountId, businessId, userId, apkId, eventId);
    }

    /**
     * The result reaches observers through joinResult, wrapped by onJoinResult. Offline, the
     * snackbar Retry re-runs this method with the same arguments.
     */
    public void joinEvent(View view, int accountId, int businessId, int userId, String apkId, int eventId) {
        // Offline, joinResult is untouched and the snackbar is the only feedback.
        if (!NetworkUtils.isConnected(BaseApplication.getContext())) {
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retryJoinEvent(view, accountId, businessId, userId, apkId, eventId, v));
        } else {
            initRepository();
            // eventId is the only event-specific argument; the rest are the same account,
            // business, user and apk ids the other requests take.
            joinResult.addSource(repository.joinEvent(accountId, businessId, userId, apkId, eventId), this::onJoinResult);
        }
    }

    /**
     * Posts the finished lesson's report (its slide attempts and progress); the badges it earned
     * arrive on getReportResult.
     */
    public void completeLesson(int lessonId) {
        // completeLesson takes no View and runs no connectivity check, so it always calls the
        // repository; its result shares reportResult with sendReport, and observers of
        // getReportResult see both.
        initRepository();
        reportResult.addSource(repository.sendLessonReport(lessonId), this::onReportResult);
    }

    /**
     * Looks up RemoteRepository, not the RemoteRepository2 used by BookingFormViewModel, on each
     * call.
     */
    private void initRepository() {
        repository = RemoteRepository.getInstance();
    }

    private void onProfileResult(ApiResult result) {
        profileResult.setValue(new Resource<>(result));
    }

    /**
     * Re-enters saveProfile with the same ProfileRequest object captured at the first attempt, so
     * changes made to that object in between are sent.
     */
    private void retrySaveProfile(View view, int accountId, int businessId, String userId, ProfileRequest request, View v) {
        saveProfile(view, accountId, businessId, userId, request);
    }

    /**
     * The result is published on cancelRegistrationResult and is exposed through getCancelRegistrationResult.
     */
    public void cancelEventRegistration(View view, int accountId, int businessId, int userId, String apkId, String flag, int eventId, int eventDateTimeId, int isRegistered) {
        // Takes the same parameters as registerForEvent, including flag and isRegistered, but
        // calls a different repository method and fills a different holder.
        if (!NetworkUtils.isConnected(BaseApplication.getContext())) {
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retryCancelEventRegistration(view, accountId, businessId, userId, apkId, flag, eventId, eventDateTimeId, isRegistered, v));
        } else {
            initRepository();
            // All eight request arguments reach the repository in the order received.
            cancelRegistrationResult.addSource(repository.cancelEventRegistration(accountId, businessId, userId, apkId, flag, eventId, eventDateTimeId, isRegistered), this::onCancelRegistrationResult);
        }
    }

    private void onCancelRegistrationResult(ApiResult result) {
        cancelRegistrationResult.setValue(new Resource<>(result));
    }

    private void retryCancelEventRegistration(View view, int accountId, int businessId, int userId, String apkId, String flag, int eventId, int eventDateTimeId, int isRegistered, View v) {
        cancelEventRegistration(view, accountId, businessId, userId, apkId, flag, eventId, eventDateTimeId, isRegistered);
    }

    /**
     * Forwards the captured arguments to sendReport, which checks connectivity again before
     * sending.
     */
    private void retrySendReport(View view, int accountId, int businessId, int userId, String apkId, int lessonId, int progressPercentage, String slides, String reportingMonth, String assignmentId, View v) {
        sendReport(view, accountId, businessId, userId, apkId, lessonId, progressPercentage, slides, reportingMonth, assignmentId);
    }

    /**
     * Shared by sendReport and completeLesson, so each report request, from either method, ends up
     * on reportResult.
     */
    private void onReportResult(ApiResult result) {
        reportResult.setValue(new Resource<>(result));
    }

    /**
     * Account, business and user ids are passed through unchanged. Each call, including each retry, adds
     * another source to profileResult.
     */
    public void saveProfile(View view, int accountId, int businessId, String userId, ProfileRequest request) {
        // userId is a String in this method, unlike the int userId the other requests take.
        if (!NetworkUtils.isConnected(BaseApplication.getContext())) {
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retrySaveProfile(view, accountId, businessId, userId, request, v));
        } else {
            initRepository();
            // getProfileResult exposes profileResult as a MediatorLiveData, so callers can also
            // attach sources to it; values set here come from onProfileResult.
            profileResult.addSource(repository.saveProfile(accountId, businessId, userId, request), this::onProfileResult);
        }
    }

    private void onManagerAveragesResult(ApiResult result) {
        averagesResult.setValue(new Resource<>(result));
    }

    private void retryRegisterForEvent(View view, int accountId, int businessId, int userId, String apkId, String flag, int eventId, int eventDateTimeId, int isRegistered, View v) {
        registerForEvent(view, accountId, businessId, userId, apkId, flag, eventId, eventDateTimeId, isRegistered);
    }

    /**
     * Delivers its result through registerResult. The last emission from any attached source is the
     * value observers see.
     */
    public void registerForEvent(View view, int accountId, int businessId, int userId, String apkId, String flag, int eventId, int eventDateTimeId, int isRegistered) {
        // Offline, registerResult keeps its previous value, so observers see no emission for the
        // failed attempt.
        if (!NetworkUtils.isConnected(BaseApplication.getContext())) {
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retryRegisterForEvent(view, accountId, businessId, userId, apkId, flag, eventId, eventDateTimeId, isRegistered, v));
        } else {
            initRepository();
            // The flag and isRegistered values are passed as given; this method does not interpret
            // them.
            registerResult.addSource(repository.registerForEvent(accountId, businessId, userId, apkId, flag, eventId, eventDateTimeId, isRegistered), this::onRegisterResult);
        }
    }


    /**
     * Sets a fresh true Resource on each call; refreshNeeded is never set back to false in this
     * class.
     */
    public void markRefreshNeeded() { refreshNeeded.setValue(new Resource<>(true)); }
    public LiveData<Resource<Boolean>> getRefreshNeeded() { return refreshNeeded; }
    /**
     * Returned as MutableLiveData, so callers can set resetFlag directly as well as through
     * triggerReset.
     */
    public MutableLiveData<Resource<Boolean>> getResetFlag() { return resetFlag; }
    public LiveData<Resource<Object[]>> getListResult() { return listResult; }
    /**
     * Uses setValue, so it must be called on the main thread, unlike setCacheData below.
     */
    public void setListResult(Object[] data) { listResult.setValue(new Resource<>(data)); }
    public MutableLiveData<Resource<Object[]>> getCacheData() { return cacheData; }
    /**
     * postValue lets worker threads call this; observers get the value on the main thread later,
     * not before this method returns.
     */
    public void setCacheData(Object[] data) { cacheData.postValue(new Resource<>(data)); }


    /**
     * Stores the list itself without a Resource, so observers receive the same ArrayList object
     * the caller holds.
     */
    public void setSelectedItems(ArrayList<Object> data) { selectedItems.setValue(data); }
    public void markSaved() { saveSuccess.setValue(new Resource<>(true)); }
    public void markDeleted() { deleteSuccess.setValue(new Resource<>(true)); }
    public void markCancelled() { cancelSuccess.setValue(new Resource<>(true)); }
    public void markConfirmed() { confirmSuccess.setValue(new Resource<>(true)); }
    public void markRescheduled() { rescheduleSuccess.setValue(new Resource<>(true)); }
    public void markCheckedIn() { checkInSuccess.setValue(new Resource<>(true)); }
    public void markCheckedOut() { checkOutSuccess.setValue(new Resource<>(true)); }

    /**
     * Uses postValue, unlike the mark methods above, so it can be called from any thread; the
     * reset reaches observers on the main thread.
     */
    public void triggerReset() { resetFlag.postValue(new Resource<>(true)); }
    public LiveData<ArrayList<Object>> getSelectedItems() { return selectedItems; }
    public LiveData<Resource<Boolean>> getSaveSuccess() { return saveSuccess; }
    public LiveData<Resource<Boolean>> getDeleteSuccess() { return deleteSuccess; }
    public LiveData<Resource<Boolean>> getCancelSuccess() { return cancelSuccess; }
    public LiveData<Resource<Boolean>> getConfirmSuccess() { return confirmSuccess; }
    public LiveData<Resource<Boolean>> getRescheduleSuccess() { return rescheduleSuccess; }
    public LiveData<Resource<Boolean>> getCheckInSuccess() { return checkInSuccess; }
    public LiveData<Resource<Boolean>> getCheckOutSuccess() { return checkOutSuccess; }


    // ── Slide, page and search setters ──

    public void setStartedSlide(int position) { startedSlide.setValue(new Resource<>(position)); }
    /**
     * setStartedSlide and setStoppedSlide take an int that is boxed to Integer, so neither can
     * store null, while setLeftSlide accepts null.
     */
    public void setStoppedSlide(int position) { stoppedSlide.setValue(new Resource<>(position)); }
    public void setLeftSlide(Integer position) { leftSlide.setValue(new Resource<>(position)); }
    public void setSelectedRoom(Integer id) { selectedRoom.setValue(new Resource<>(id)); }
    /**
     * Stores -999 rather than null, so after a clear, observers of getSelectedRoom receive a
     * Resource holding exactly -999.
     */
    public void clearSelectedRoom() { selectedRoom.setValue(new Resource<>(-999)); }
    public void setCoursePage(Integer page) { coursePage.setValue(new Resource<>(page)); }
    public void setLessonPage(Integer page) { lessonPage.setValue(new Resource<>(page)); }
    /**
     * Separate from setLessonSearchQuery and setSearchBoxText; each of the three writes its own
     * holder.
     */
    public void setSearchQuery(String q) { searchQuery.setValue(new Resource<>(q)); }
    public void setEventPage(Integer page) { eventPage.setValue(new Resource<>(page)); }
    public void setLessonSearchQuery(String query) { lessonSearchQuery.setValue(new Resource<>(query)); }
    public void setSearchBoxText(String text) { searchBoxText.setValue(new Resource<>(text)); }
    public void setFilterText(String t) { filterText.setValue(new Resource<>(t)); }

    // ── Slide, page and search getters ──
    public LiveData<Resource<Integer>> getStartedSlide() { return startedSlide; }
    public LiveData<Resource<Integer>> getStoppedSlide() { return stoppedSlide; }
    public LiveData<Resource<Integer>> getLeftSlide() { return leftSlide; }
    public LiveData<Resource<Integer>> getSelectedRoom() { return selectedRoom; }
    public LiveData<Resource<Integer>> getCoursePage() { return coursePage; }
    public LiveData<Resource<Integer>> getLessonPage() { return lessonPage; }
    public LiveData<Resource<String>>  getSearchQuery() { return searchQuery; }
    public LiveData<Resource<Integer>> getEventPage() { return eventPage; }
    public LiveData<Resource<String>>  getLessonSearchQuery() { return lessonSearchQuery; }
    public LiveData<Resource<String>>  getSearchBoxText() { return searchBoxText; }

    // ── Dialog event ──
    public void showDialog()      { dialogVisible.setValue(new Resource<>(true)); }

    public LiveData<Resource<Boolean>> getDialogVisible() { return dialogVisible; }
    public LiveData<Resource<ApiResult>> getReportResult() { return reportResult; }
    public LiveData<Resource<ApiResult>> getRegisterResult()      { return registerResult; }
    public LiveData<Resource<ApiResult>> getCancelRegistrationResult()       { return cancelRegistrationResult; }
    public LiveData<Resource<ApiResult>> getJoinResult()      { return joinResult; }
    /**
     * Returned as MediatorLiveData, so callers can add sources or set values directly; it carries
     * both manager and user averages.
     */
    public MediatorLiveData<Resource<ApiResult>> getAveragesResult() { return averagesResult; }
    public MediatorLiveData<Resource<ApiResult>> getProfileResult() { return profileResult; }


}
