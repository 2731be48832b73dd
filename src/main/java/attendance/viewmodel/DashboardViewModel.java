/*
 * Gathers dashboard data from three places: repository requests, a Firebase Realtime Database
 * visibility node and a local database. Each result is published on its own LiveData. Request
 * methods check connectivity, then either attach the repository's LiveData to a mediator whose
 * post method wraps each ApiResult in a Resource, or show a retry popup that reruns the method
 * with its captured arguments. Firebase code writes and reads the user visibility node once per
 * call. It also keeps two persistent listeners on a shared visibility reference, replaced on
 * reload and removed in onCleared. loadFeatureFlags reads the local database on its own thread and
 * answers through a callback.
 */
package attendance.viewmodel;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;

import app.corporate.storage.CorporateDbHelper;

import app.repository.CorporateRepository;

import app.prefs2.AppPreferences;

import app.utils.NetworkUtils;
import app.utils.PopupHelper;

import ge.ApiResult;

import common.Resource;

import app.hrm.HrmUtils;

import java.util.HashMap;

public class DashboardViewModel extends ViewModel {
    /**
     * loadingFlag, successFlag, errorFlag and refreshFlag are only ever set to true, each by its
     * own mark method with setValue; nothing in this class sets them back.
     */
    private MutableLiveData<Resource<Boolean>> loadingFlag = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> successFlag = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> errorFlag = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> refreshFlag = new MutableLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> detailList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> corporateUserList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> corporateFunctionList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> userList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> enabledFunctionList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> enabledFeatureList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> firebaseTokenResult = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> userUidResult = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> unitUserList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> notificationDetailResult = new MediatorLiveData<>();
    /**
     * Written only by loadFeatureMap's listener, with postValue, on each change of the visibility
     * node.
     */
    private MutableLiveData<Resource<ApiResult>> featureMap = new MutableLiveData<>();
    /**
     * Receives true or false from the completion callbacks of the write started in
     * setMobileVisibility.
     */
    private MutableLiveData<Resource<Boolean>> updateStatus = new MutableLiveData<>();
    /**
     * Receives true only when checkUserStatus reads the value 1, and false in every other case,
     * failures included.
     */
    private MutableLiveData<Resource<Boolean>> checkStatus = new MutableLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> eventList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> refreshResults = new MediatorLiveData<>();
    /**
     * Singleton shared by every request method and the source of both Firebase references used
     * below.
     */
    private CorporateRepository bookingRepository = CorporateRepository.getInstance();
    private MediatorLiveData<Resource<ApiResult>> eventTypeList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> readAllNotificationsResult = new MediatorLiveData<>();
    /**
     * Read only inside loadFeatureFlags, on that method's background thread.
     */
    private CorporateDbHelper localDatabase = new CorporateDbHelper(BaseApplication.getContext());
    /**
     * Package-private; read only for the chat unread counter in loadFeatureFlags.
     */
    AppPreferences preferenceStore = AppPreferences.getInstance(BaseApplication.getContext());

    /**
     * Adds a new source to corporateFunctionList on every online call; earlier sources stay attached, so
     * repeated calls leave several repository results all feeding the same LiveData.
     */
    public void fetchCorporateFunctions(View view, int accountId, int businessId, int userId, String apkId) {
        // Checked anew on each call, including the retry path, so a retry while still offline
        // brings the same popup back.
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            corporateFunctionList.addSource(bookingRepository.getCorporateFunctions(accountId, businessId, userId, apkId), this::postCorporateFunctions);
        } else {
            // The lambda captures all four ids, so Retry resends exactly this request; clickedView
            // is passed on and ignored.
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchCorporateFunctions(view, accountId, businessId, userId, apkId, clickedView));
        }
    }

    public void fetchEnabledFeatures(View view, int accountId, int userId, String apkId, String appId) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Results land in enabledFeatureList, exposed through getEnabledFeaturesLiveData.
            enabledFeatureList.addSource(bookingRepository.getEnabledFeatures(accountId, userId, apkId, appId), this::postEnabledFeatures);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchEnabledFeatures(view, accountId, userId, apkId, appId, clickedView));
        }
    }

    public void readAllNotifications(View view, int accountId, String apkId, int userId) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Results land in readAllNotificationsResult, which getReadAllNotificationsLiveData exposes.
            readAllNotificationsResult.addSource(bookingRepository.readAllNotifications(accountId, apkId, userId), this::postReadAllNotifications);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryReadAllNotifications(view, accountId, apkId, userId, clickedView));
        }
    }

    public void fetchEnabledFunctions(View view, int accountId, int businessId, int userId, String apkId) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Results land in enabledFunctionList, exposed through getEnabledFunctionsLiveData.
            enabledFunctionList.addSource(bookingRepository.getEnabledFunctions(accountId, businessId, userId, apkId), this::postEnabledFunctions);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchEnabledFunctions(view, accountId, businessId, userId, apkId, clickedView));
        }
    }

    public void fetchNotificationDetail(View view, int accountId, int userId, String apkId, String flag, int notificationId) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Each call adds a further source, so detail results for different notification ids
            // all arrive on the one notificationDetailResult.
            notificationDetailResult.addSource(bookingRepository.getNotificationDetail(accountId, userId, apkId, flag, notificationId), this::postNotificationDetail);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchNotificationDetail(view, accountId, userId, apkId, flag, notificationId, clickedView));
        }
    }

    public void fetchUnitUsers(View view, int accountId, int userId, String apkId, int unitId) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Results land in unitUserList, exposed through getUnitUsersLiveData; unitId is fixed
            // by each call and by its retry.
            unitUserList.addSource(bookingRepository.getUnitUsers(accountId, userId, apkId, unitId), this::postUnitUsers);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchUnitUsers(view, accountId, userId, apkId, unitId, clickedView));
        }
    }

    public void fetchCorporateUsers(View view, int accountId, int userId, String apkId) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Results land in corporateUserList, which getCorporateUsersLiveData exposes.
            corporateUserList.addSource(bookingRepository.getCorporateUsers(accountId, userId, apkId), this::postCorporateUsers);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchCorporateUsers(view, accountId, userId, apkId, clickedView));
        }
    }

    public void fetchUsers(View view, int accountId, int userId, String apkId) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Results land in userList, exposed through getUsersLiveData.
            userList.addSource(bookingRepository.getUserList(accountId, userId, apkId), this::postUsers);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchUsers(view, accountId, userId, apkId, clickedView));
        }
    }

    public void updateFirebaseToken(View view, int userId, String apkId, String firebaseToken) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Results land in firebaseTokenResult, which, like userUidResult, none of the getters
            // return.
            firebaseTokenResult.addSource(bookingRepository.updateFirebaseToken(userId, apkId, firebaseToken), this::postFirebaseTokenResult);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryUpdateFirebaseToken(view, userId, apkId, firebaseToken, clickedView));
        }
    }

    public void createOrUpdateUserUid(View view, int accountId, int userId, String apkId, String platform, String userUid) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Results land in userUidResult, which none of the getters return.
            userUidResult.addSource(bookingRepository.createOrUpdateUserUid(accountId, userId, apkId, platform, userUid), this::postUserUidResult);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryCreateOrUpdateUserUid(view, accountId, userId, apkId, platform, userUid, clickedView));
        }
    }

    public void fetchEventTypes(View view, int accountId, String apkId, int userId) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Results land in eventTypeList, exposed by getEventTypesLiveData.
            eventTypeList.addSource(bookingRepository.getEventTypes(accountId, apkId, userId), this::postEventTypes);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchEventTypes(view, accountId, apkId, userId, clickedView));
        }
    }

    public void setMobileVisibility(int visibility) {
        // Writes the value to the node returned by getUserVisibilityReference and reports the
        // outcome on updateStatus. postValue is used, so it works on whichever thread the task
        // callbacks run.
        bookingRepository.getUserVisibilityReference().setValue(visibility)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        updateStatus.postValue(new Resource<>(true));
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        updateStatus.postValue(new Resource<>(false));
                    }
                });
    }

    public void fetchEvents(View view, int accountId, String apkId, int userId, int screenId, String eventStartDate, String eventEndDate) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Results land in eventList, exposed through getEventsLiveData; refreshEvents sends
            // the same request to a different mediator.
            eventList.addSource(bookingRepository.getEvents(accountId, apkId, userId, screenId, eventStartDate, eventEndDate), this::postEvents);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchEvents(view, accountId, apkId, userId, screenId, eventStartDate, eventEndDate, clickedView));
        }
    }

    /**
     * Same request as fetchEvents but fed to refreshResults, and when offline it does nothing at
     * all, with no popup.
     */
    public void refreshEvents(View view, int accountId, String apkId, int userId, int screenId, String eventStartDate, String eventEndDate) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            refreshResults.addSource(bookingRepository.getEvents(accountId, apkId, userId, screenId, eventStartDate, eventEndDate), this::postRefreshResults);
        }
    }

    public void loadFeatureFlags(HrmUtils.FeaturesCallback listener) {
        // A new thread is started on each call, so the listener is invoked on that background
        // thread and must switch to the main thread itself before touching views.
        Thread backgroundThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only features 40, 32 and 35 are passed on; a pending chat message adds one to the counter
                    HashMap<Integer, FeaturesModel> features = new HashMap<>();
                    for (FeaturesModel function : localDatabase.getFunctions()) {
                        // Any other feature id is skipped. The map is keyed by id, so if two rows
                        // share one of these ids, the later row replaces the earlier.
                        if (function.getFeatureID() == 40) {
                            features.put(function.getFeatureID(), function);
                        } else if (function.getFeatureID() == 32) {
                            features.put(function.getFeatureID(), function);
                        } else if (function.getFeatureID() == 35) {
                            features.put(function.getFeatureID(), function);
                        }
                    }
                    // The chat counter adds at most one, however large it is. Example: 3 unseen
                    // notifications and a stored chat counter of 5 give 4.
                    int counter = localDatabase.countUnseenNotifications();
                    int facilityVisibility = preferenceStore.getInt("chat_unread_counter");
                    if (facilityVisibility > 0) {
                        counter += 1;
                    }
                    // If any read above throws, the empty catch swallows it and the listener is
                    // never called, so callers receive no answer at all.
                    listener.onFeatures(features, counter);
                } catch (Exception e) {
                }
            }
        });
        backgroundThread.start();
    }

    private void retryFetchEvents(View view, int accountId, String apkId, int userId, int screenId, String eventStartDate, String eventEndDate, View
            clickedView) {
        // clickedView is dropped; the captured screen id and date range are passed unchanged to
        // fetchEvents.
        fetchEvents(view, accountId, apkId, userId, screenId, eventStartDate, eventEndDate);
    }

    private void postRefreshResults(ApiResult apiResult) {
        // Fed only by refreshEvents sources, so observers of eventList are not notified by a
        // refresh.
        refreshResults.setValue(new Resource<>(apiResult));
    }

    private void postReadAllNotifications(ApiResult apiResult) {
        readAllNotificationsResult.setValue(new Resource<>(apiResult));
    }

    private void retryReadAllNotifications(View view, int accountId, String apkId, int userId, View clickedView) {
        // The arguments keep their order (accountId, apkId, userId), which differs from most other
        // requests here, where userId comes before apkId.
        readAllNotifications(view, accountId, apkId, userId);
    }

    private void postNotificationDetail(ApiResult apiResult) {
        notificationDetailResult.setValue(new Resource<>(apiResult));
    }

    private void retryFetchNotificationDetail(View view, int accountId, int userId, String apkId, String flag, int notificationId, View clickedView) {
        // Resends the same flag and notificationId as the failed attempt.
        fetchNotificationDetail(view, accountId, userId, apkId, flag, notificationId);
    }

    private void postEvents(ApiResult apiResult) {
        eventList.setValue(new Resource<>(apiResult));
    }

    private void retryUpdateFirebaseToken(View view, int userId, String apkId, String firebaseToken, View clickedView) {
        updateFirebaseToken(view, userId, apkId, firebaseToken);
    }

    private void postFirebaseTokenResult(ApiResult apiResult) {
        // Each token update result is wrapped and set here on the main thread by the mediator.
        firebaseTokenResult.setValue(new Resource<>(apiResult));
    }

    private void retryCreateOrUpdateUserUid(View view, int accountId, int userId, String apkId, String platform, String userUid, View clickedView) {
        createOrUpdateUserUid(view, accountId, userId, apkId, platform, userUid);
    }

    private void postCorporateFunctions(ApiResult apiResult) {
        corporateFunctionList.setValue(new Resource<>(apiResult));
    }

    private void retryFetchCorporateFunctions(View view, int accountId, int businessId, int userId, String apkId, View
            clickedView) {
        fetchCorporateFunctions(view, accountId, businessId, userId, apkId);
    }

    private void postEnabledFeatures(ApiResult apiResult) {
        enabledFeatureList.setValue(new Resource<>(apiResult));
    }

    private void retryFetchEnabledFeatures(View view, int accountId, int userId, String apkId, String appId, View
            clickedView) {
        fetchEnabledFeatures(view, accountId, userId, apkId, appId);
    }

    private void postEnabledFunctions(ApiResult apiResult) {
        enabledFunctionList.setValue(new Resource<>(apiResult));
    }

    private void retryFetchEnabledFunctions(View view, int accountId, int businessId, int userId, String apkId, View
            clickedView) {
        fetchEnabledFunctions(view, accountId, businessId, userId, apkId);
    }

    private void postUnitUsers(ApiResult apiResult) {
        unitUserList.setValue(new Resource<>(apiResult));
    }

    private void retryFetchUnitUsers(View view, int accountId, int userId, String apkId, int unitId, View
            clickedView) {
        fetchUnitUsers(view, accountId, userId, apkId, unitId);
    }

    private void postCorporateUsers(ApiResult apiResult) {
        corporateUserList.setValue(new Resource<>(apiResult));
    }

    /**
     * The values are forwarded positionally to fetchCorporateUsers as accountId, userId and apkId.
     */
    private void retryFetchCorporateUsers(View view, int accountId, int userId, String apkId, View
            clickedView) {
        fetchCorporateUsers(view, accountId, userId, apkId);
    }

    private void postUsers(ApiResult users) {
        userList.setValue(new Resource<>(users));
    }

    /**
     * Arguments are forwarded positionally to fetchUsers as accountId, userId and apkId.
     */
    private void retryFetchUsers(View view, int accountId, int userId, String apkId, View
            clickedView) {
        fetchUsers(view, accountId, userId, apkId);
    }

    private void postEventTypes(ApiResult eventTypes) {
        eventTypeList.setValue(new Resource<>(eventTypes));
    }

    private void retryFetchEventTypes(View view, int accountId, String apkId, int userId, View
            clickedView) {
        fetchEventTypes(view, accountId, apkId, userId);
    }

    private void postUserUidResult(ApiResult result) {
        // Each result of the user uid source ends here, on the mediator that no getter exposes.
        userUidResult.setValue(new Resource<>(result));
    }

    public LiveData<Resource<ApiResult>> getEnabledFeaturesLiveData() {
        return enabledFeatureList;
    }

    public LiveData<Resource<ApiResult>> getEnabledFunctionsLiveData() {
        return enabledFunctionList;
    }

    public LiveData<Resource<ApiResult>> getNotificationDetailLiveData() {
        return notificationDetailResult;
    }

    public void markSuccess() {
        // The four mark methods use setValue, so they must be called on the main thread.
        successFlag.setValue(new Resource<>(true));
    }

    public LiveData<Resource<ApiResult>> getUnitUsersLiveData() {
        return unitUserList;
    }

    public void markErrorFlag() {
        errorFlag.setValue(new Resource<>(true));
    }

    public void markRefreshFlag() {
        refreshFlag.setValue(new Resource<>(true));
    }

    public LiveData<Resource<ApiResult>> getCorporateUsersLiveData() {
        return corporateUserList;
    }

    public void markLoadingFlag() {
        loadingFlag.setValue(new Resource<>(true));
    }

    public LiveData<Resource<ApiResult>> getUsersLiveData() {
        return userList;
    }

    /**
     * Returned as MediatorLiveData rather than LiveData, so callers can set values on it or add
     * sources to it as well as observe it.
     */
    public MediatorLiveData<Resource<ApiResult>> getEventTypesLiveData() {
        return eventTypeList;
    }

    public MediatorLiveData<Resource<ApiResult>> getEventsLiveData() {
        return eventList;
    }

    /**
     * Returns refreshResults, the target of refreshEvents.
     */
    public MediatorLiveData<Resource<ApiResult>> getRefreshResultsLiveData() {
        return refreshResults;
    }

    /**
     * Returns corporateFunctionList, the target of fetchCorporateFunctions.
     */
    public MediatorLiveData<Resource<ApiResult>> getCorporateFunctionsLiveData() {
        return corporateFunctionList;
    }

    public MediatorLiveData<Resource<ApiResult>> getReadAllNotificationsLiveData() {
        return readAllNotificationsResult;
    }

    public void checkUserStatus() {
        // Reads the node once; the listener is detached by Firebase after its single callback, so
        // each call gives one answer on checkStatus.
        bookingRepository.getUserVisibilityReference().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot aSnapshot) {
                try {
                    // A missing node gives a null Integer, and unboxing it throws; the catch turns
                    // that into false, like any other failure.
                    int visibility = aSnapshot.getValue(Integer.class);
                    // Only exactly 1 counts as visible, so 0, 2 or any other number posts false.
                    if (visibility == 1) checkStatus.postValue(new Resource<>(true));
                    else checkStatus.postValue(new Resource<>(false));
                } catch (Exception ignored) {
                    checkStatus.postValue(new Resource<>(false));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                checkStatus.postValue(new Resource<>(false));
            }
        });
    }

    /**
     * Returned as MutableLiveData, so callers can also post their own values to it.
     */
    public MutableLiveData<Resource<Boolean>> getCheckStatus() {
        return checkStatus;
    }

    public MutableLiveData<Resource<Boolean>> getUpdateStatus() {
        return updateStatus;
    }

    public LiveData<Resource<Boolean>> getSuccessFlag() {
        return successFlag;
    }

    public LiveData<Resource<Boolean>> getRefreshFlag() {
        return refreshFlag;
    }

    public LiveData<Resource<Boolean>> getErrorFlag() {
        return errorFlag;
    }

    public LiveData<Resource<Boolean>> getLoadingFlag() {
        return loadingFlag;
    }

    /**
     * Holds the listener currently attached by loadFeatureMap, or null before the first load and
     * after onCleared.
     */
    private ValueEventListener featureMapListener;

    public MutableLiveData<Resource<ApiResult>> getFeatureMap() {
        return featureMap;
    }

    public void loadFeatureMap() {
        // Removing the old listener first stops a repeated load from leaving two listeners that
        // both post to featureMap.
        if (featureMapListener != null) {
            bookingRepository.getVisibilityReference().removeEventListener(featureMapListener);
        }
        // addValueEventListener returns the listener it was given, so the field holds the exact
        // object that removeEventListener needs later.
        featureMapListener = bookingRepository.getVisibilityReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each change rebuilds the whole map from the snapshot, so a child deleted
                // remotely is gone from the next value. Example: children 12 -> 1 and 15 -> 0
                // become the map "12" -> "1", "15" -> "0".
                HashMap<String, String> result = new HashMap<>();
                for (DataSnapshot child : snapshot.getChildren()) {
                    String key = child.getKey();
                    String value = child.getValue(Integer.class).toString();
                    result.put(key, value);
                }
                featureMap.postValue(new Resource<>(new ApiResult(result)));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    // ---- Chat: the contacts' phone visibility, read by ContactView ----
    private MutableLiveData<Resource<ApiResult>> selectionResult = new MutableLiveData<>();
    /**
     * Holds the listener attached by loadSelection, or null before the first load and after
     * onCleared.
     */
    private ValueEventListener selectionListener;

    public LiveData<Resource<ApiResult>> getSelectionResult() {
        return selectionResult;
    }

    /**
     * Which contacts show their phone number: <corporate>/mobileVisibility, user id to "1" (shown)
     * or "0". A loading flag comes first; the map is posted again on every change.
     */
    public void loadSelection() {
        // Set synchronously before the listener is attached, so loadSelection must be called on
        // the main thread; observers see this value before the first map arrives.
        selectionResult.setValue(new Resource<>(new ApiResult(true)));
        // Same replace-before-attach step as loadFeatureMap, so a reload keeps one listener on the
        // reference.
        if (selectionListener != null) {
            bookingRepository.getVisibilityReference().removeEventListener(selectionListener);
        }
        selectionListener = bookingRepository.getVisibilityReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                HashMap<String, String> statuses = new HashMap<>();
                for (DataSnapshot user : snapshot.getChildren()) {
                    // getValue without a target type returns Firebase's own types, so a stored
                    // number 1 comes back as a Long and is stored as "1".
                    statuses.put(user.getKey(), String.valueOf(user.getValue()));
                }
                // Firebase delivers data callbacks on the main thread, which is what lets this use
                // setValue where loadFeatureMap uses postValue.
                selectionResult.setValue(new Resource<>(new ApiResult(statuses)));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }
    // ---- end of Chat ----

    @Override
    protected void onCleared() {
        super.onCleared();
        // Both persistent listeners hold on to this view model; removing them here stops Firebase
        // from calling them after the view model is cleared.
        if (featureMapListener != null) {
            bookingRepository.getVisibilityReference().removeEventListener(featureMapListener);
            featureMapListener = null;
        }
        if (selectionListener != null) {
            bookingRepository.getVisibilityReference().removeEventListener(selectionListener);
            selectionListener = null;
        }
    }
}
