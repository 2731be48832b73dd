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

/**
 * Each fetch method checks connectivity once, then either attaches a repository LiveData to one
 * mediator or shows a retry popup. Results are wrapped in Resource and re-posted to the mediator
 * that observers read.
 */
public class DashboardViewModel extends ViewModel {
    private MutableLiveData<Resource<Boolean>> loadingFlag = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> successFlag = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> errorFlag = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> refreshFlag = new MutableLiveData<>();
    /**
     * detailList, featureMap's siblings loadingFlag and the other flags are only written through
     * the mark methods; detailList is never written or returned here.
     */
    private MediatorLiveData<Resource<ApiResult>> detailList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> appointmentList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> noteList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> slotList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> invoiceList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> bookingList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> ticketList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> recordList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> summaryList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> reportList = new MediatorLiveData<>();
    private MutableLiveData<Resource<ApiResult>> featureMap = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> updateStatus = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> checkStatus = new MutableLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> contactList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> refreshResults = new MediatorLiveData<>();
    /**
     * Repository and preferences are process-wide instances fetched once when the ViewModel is
     * built; the database helper is created per ViewModel from the application context.
     */
    private CorporateRepository bookingRepository = CorporateRepository.getInstance();
    private MediatorLiveData<Resource<ApiResult>> accountList = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> historyList = new MediatorLiveData<>();
    private CorporateDbHelper localDatabase = new CorporateDbHelper(BaseApplication.getContext());
    AppPreferences preferenceStore = AppPreferences.getInstance(BaseApplication.getContext());

    /**
     * Adds a new source to noteList on every online call; earlier sources stay attached, so
     * repeated calls leave several repository results all feeding the same LiveData.
     */
    public void fetchAppointments(View view, int accountId, int businessId, int userId, String apkId) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            noteList.addSource(bookingRepository.getCorporateFunctions(accountId, businessId, userId, apkId), this::postAppointments);
        } else {
            // When offline, nothing is requested; the popup's Retry button calls this method again
            // with the same arguments and checks connectivity afresh.
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchAppointments(view, accountId, businessId, userId, apkId, clickedView));
        }
    }

    public void fetchSlots(View view, int accountId, int userId, String apkId, String appId) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            bookingList.addSource(bookingRepository.getEnabledFeatures(accountId, userId, apkId, appId), this::postBookings);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchSlots(view, accountId, userId, apkId, appId, clickedView));
        }
    }

    public void fetchInvoices(View view, int accountId, String apkId, int userId) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Results land in historyList, which getHistoryLiveData exposes.
            historyList.addSource(bookingRepository.readAllNotifications(accountId, apkId, userId), this::postInvoices);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchNotes(view, accountId, apkId, userId, clickedView));
        }
    }

    public void fetchRecords(View view, int accountId, int businessId, int userId, String apkId) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            invoiceList.addSource(bookingRepository.getEnabledFunctions(accountId, businessId, userId, apkId), this::postRecords);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchRecords(view, accountId, businessId, userId, apkId, clickedView));
        }
    }

    public void fetchReports(View view, int accountId, int userId, String apkId, String flag, int notificationId) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            reportList.addSource(bookingRepository.getNotificationDetail(accountId, userId, apkId, flag, notificationId), this::postReports);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchReports(view, accountId, userId, apkId, flag, notificationId, clickedView));
        }
    }

    public void fetchSummary(View view, int accountId, int userId, String apkId, int unitId) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            summaryList.addSource(bookingRepository.getUnitUsers(accountId, userId, apkId, unitId), this::postSummary);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchSummary(view, accountId, userId, apkId, unitId, clickedView));
        }
    }

    public void fetchDetails(View view, int accountId, int userId, String apkId) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Results land in appointmentList, which getAppointmentsLiveData exposes.
            appointmentList.addSource(bookingRepository.getCorporateUsers(accountId, userId, apkId), this::postDetails);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchDetails(view, accountId, userId, apkId, clickedView));
        }
    }

    public void fetchUsers(View view, int accountId, int userId, String apkId) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            slotList.addSource(bookingRepository.getUserList(accountId, userId, apkId), this::postUsers);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchUsers(view, accountId, userId, apkId, clickedView));
        }
    }

    public void fetchContacts(View view, int userId, String apkId, String firebaseToken) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            ticketList.addSource(bookingRepository.updateFirebaseToken(userId, apkId, firebaseToken), this::postTickets);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchContacts(view, userId, apkId, firebaseToken, clickedView));
        }
    }

    public void fetchTickets(View view, int accountId, int userId, String apkId, String platform, String userUid) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Results land in recordList, which none of the getters return.
            recordList.addSource(bookingRepository.createOrUpdateUserUid(accountId, userId, apkId, platform, userUid), this::postAccounts);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchTickets(view, accountId, userId, apkId, platform, userUid, clickedView));
        }
    }

    public void fetchNotes(View view, int accountId, String apkId, int userId) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            // Results land in accountList, exposed by getAccountsLiveData.
            accountList.addSource(bookingRepository.getEventTypes(accountId, apkId, userId), this::postNotes);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryNotes(view, accountId, apkId, userId, clickedView));
        }
    }

    /**
     * Success or failure of the remote task is posted to updateStatus as true or false; the
     * listeners run on the thread the task library uses for callbacks.
     */
    public void removeItem(int addressId) {
        bookingRepository.getUserVisibilityReference().setValue(addressId)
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

    public void fetchAccounts(View view, int accountId, String apkId, int userId, int screenId, String eventStartDate, String eventEndDate) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            contactList.addSource(bookingRepository.getEvents(accountId, apkId, userId, screenId, eventStartDate, eventEndDate), this::postContacts);
        } else {
            PopupHelper.showRetryPopup(view, "No internet connection. Please check!", "Retry", clickedView ->
                    retryFetchAccounts(view, accountId, apkId, userId, screenId, eventStartDate, eventEndDate, clickedView));
        }
    }

    /**
     * Same request as fetchAccounts but fed to refreshResults, and when offline it does nothing at
     * all, with no popup.
     */
    public void refreshAccounts(View view, int accountId, String apkId, int userId, int screenId, String eventStartDate, String eventEndDate) {
        boolean isOnline = NetworkUtils.isOnline(BaseApplication.getContext());
        if (isOnline) {
            refreshResults.addSource(bookingRepository.getEvents(accountId, apkId, userId, screenId, eventStartDate, eventEndDate), this::postRefreshResults);
        }
    }

    /**
     * Runs on a new thread each call, so the listener is invoked off the main thread and must
     * switch threads before touching views. Any exception is swallowed and the listener is then
     * never called.
     */
    public void loadFeatureFlags(HrmUtils.FeaturesCallback listener) {
        Thread backgroundThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only features 40, 32 and 35 are passed on; a pending chat message adds one to the counter
                    HashMap<Integer, FeaturesModel> features = new HashMap<>();
                    // When several rows share one of these feature IDs, the last one read wins,
                    // because the map is keyed by ID.
                    for (FeaturesModel function : localDatabase.getFunctions()) {
                        if (function.getFeatureID() == 40) {
                            features.put(function.getFeatureID(), function);
                        } else if (function.getFeatureID() == 32) {
                            features.put(function.getFeatureID(), function);
                        } else if (function.getFeatureID() == 35) {
                            features.put(function.getFeatureID(), function);
                        }
                    }
                    int counter = localDatabase.countUnseenNotifications();
                    // The stored chat count only matters as zero or positive: any positive value
                    // adds exactly one, e.g. 3 unseen notifications plus 5 unread chats gives 4.
                    int facilityVisibility = preferenceStore.getInt("chat_unread_counter");
                    if (facilityVisibility > 0) {
                        counter += 1;
                    }
                    listener.onFeatures(features, counter);
                } catch (Exception e) {
                }
            }
        });
        backgroundThread.start();
    }

    private void retryFetchAccounts(View view, int accountId, String apkId, int userId, int screenId, String eventStartDate, String eventEndDate, View
            clickedView) {
        fetchAccounts(view, accountId, apkId, userId, screenId, eventStartDate, eventEndDate);
    }

    private void postRefreshResults(ApiResult apiResult) {
        refreshResults.setValue(new Resource<>(apiResult));
    }

    private void postInvoices(ApiResult apiResult) {
        historyList.setValue(new Resource<>(apiResult));
    }

    private void retryFetchNotes(View view, int accountId, String apkId, int userId, View clickedView) {
        fetchInvoices(view, accountId, apkId, userId);
    }

    private void postReports(ApiResult apiResult) {
        reportList.setValue(new Resource<>(apiResult));
    }

    private void retryFetchReports(View view, int accountId, int userId, String apkId, String flag, int notificationId, View clickedView) {
        fetchReports(view, accountId, userId, apkId, flag, notificationId);
    }

    private void postContacts(ApiResult apiResult) {
        contactList.setValue(new Resource<>(apiResult));
    }

    private void retryFetchContacts(View view, int userId, String apkId, String firebaseToken, View clickedView) {
        fetchContacts(view, userId, apkId, firebaseToken);
    }

    private void postTickets(ApiResult apiResult) {
        ticketList.setValue(new Resource<>(apiResult));
    }

    private void retryFetchTickets(View view, int accountId, int userId, String apkId, String platform, String userUid, View clickedView) {
        fetchTickets(view, accountId, userId, apkId, platform, userUid);
    }

    private void postAppointments(ApiResult apiResult) {
        noteList.setValue(new Resource<>(apiResult));
    }

    private void retryFetchAppointments(View view, int accountId, int businessId, int userId, String apkId, View
            clickedView) {
        fetchAppointments(view, accountId, businessId, userId, apkId);
    }

    private void postBookings(ApiResult apiResult) {
        bookingList.setValue(new Resource<>(apiResult));
    }

    private void retryFetchSlots(View view, int accountId, int userId, String apkId, String appId, View
            clickedView) {
        fetchSlots(view, accountId, userId, apkId, appId);
    }

    private void postRecords(ApiResult apiResult) {
        invoiceList.setValue(new Resource<>(apiResult));
    }

    private void retryFetchRecords(View view, int accountId, int businessId, int userId, String apkId, View
            clickedView) {
        fetchRecords(view, accountId, businessId, userId, apkId);
    }

    private void postSummary(ApiResult apiResult) {
        summaryList.setValue(new Resource<>(apiResult));
    }

    private void retryFetchSummary(View view, int accountId, int userId, String apkId, int unitId, View
            clickedView) {
        fetchSummary(view, accountId, userId, apkId, unitId);
    }

    private void postDetails(ApiResult apiResult) {
        appointmentList.setValue(new Resource<>(apiResult));
    }

    /**
     * The values are forwarded positionally to fetchDetails as accountId, userId and apkId.
     */
    private void retryFetchDetails(View view, int accountId, int userId, String apkId, View
            clickedView) {
        fetchDetails(view, accountId, userId, apkId);
    }

    private void postUsers(ApiResult users) {
        slotList.setValue(new Resource<>(users));
    }

    /**
     * Arguments are forwarded positionally to fetchUsers as accountId, userId and apkId.
     */
    private void retryFetchUsers(View view, int accountId, int userId, String apkId, View
            clickedView) {
        fetchUsers(view, accountId, userId, apkId);
    }

    private void postNotes(ApiResult notes) {
        accountList.setValue(new Resource<>(notes));
    }

    private void retryNotes(View view, int accountId, String apkId, int userId, View
            clickedView) {
        fetchNotes(view, accountId, apkId, userId);
    }

    private void postAccounts(ApiResult accounts) {
        recordList.setValue(new Resource<>(accounts));
    }

    public LiveData<Resource<ApiResult>> getBookingsLiveData() {
        return bookingList;
    }

    public LiveData<Resource<ApiResult>> getInvoicesLiveData() {
        return invoiceList;
    }

    public LiveData<Resource<ApiResult>> getReportsLiveData() {
        return reportList;
    }

    public void markSuccess() {
        successFlag.setValue(new Resource<>(true));
    }

    public LiveData<Resource<ApiResult>> getSummaryLiveData() {
        return summaryList;
    }

    public void markErrorFlag() {
        errorFlag.setValue(new Resource<>(true));
    }

    public void markRefreshFlag() {
        refreshFlag.setValue(new Resource<>(true));
    }

    public LiveData<Resource<ApiResult>> getAppointmentsLiveData() {
        return appointmentList;
    }

    public void markLoadingFlag() {
        loadingFlag.setValue(new Resource<>(true));
    }

    public LiveData<Resource<ApiResult>> getSlotsLiveData() {
        return slotList;
    }

    public MediatorLiveData<Resource<ApiResult>> getAccountsLiveData() {
        return accountList;
    }

    public MediatorLiveData<Resource<ApiResult>> getContactsLiveData() {
        return contactList;
    }

    /**
     * Returns refreshResults, the target of refreshAccounts, not ticketList.
     */
    public MediatorLiveData<Resource<ApiResult>> getTicketsLiveData() {
        return refreshResults;
    }

    /**
     * Returns noteList, the target of fetchAppointments.
     */
    public MediatorLiveData<Resource<ApiResult>> getDetailsLiveData() {
        return noteList;
    }

    public MediatorLiveData<Resource<ApiResult>> getHistoryLiveData() {
        return historyList;
    }

    /**
     * A stored value of exactly 1 yields true; any other number, a missing or non-integer value,
     * or a cancelled read yields false.
     */
    public void checkUserStatus() {
        bookingRepository.getUserVisibilityReference().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot aSnapshot) {
                try {
                    // Unboxing a null value throws here, which the catch turns into false.
                    int userId = aSnapshot.getValue(Integer.class);
                    if (userId == 1) checkStatus.postValue(new Resource<>(true));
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

    private ValueEventListener featureMapListener;

    public MutableLiveData<Resource<ApiResult>> getFeatureMap() {
        return featureMap;
    }

    /**
     * Builds a key-to-string map from every child, converting each integer value with toString.
     */
    public void loadFeatureMap() {
        if (featureMapListener != null) {
            bookingRepository.getVisibilityReference().removeEventListener(featureMapListener);
        }
        featureMapListener = bookingRepository.getVisibilityReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                HashMap<String, String> result = new HashMap<>();
                for (DataSnapshot child : snapshot.getChildren()) {
                    String key = child.getKey();
                    // A child whose value is missing would fail on toString; the listener has no
                    // catch, so one bad child aborts the whole map.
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

    // ---- Chat (chat helper): the contacts' phone visibility, read by ContactView ----
    private MutableLiveData<Resource<ApiResult>> selectionResult = new MutableLiveData<>();
    private ValueEventListener selectionListener;

    public LiveData<Resource<ApiResult>> getSelectionResult() {
        return selectionResult;
    }

    /**
     * Which contacts show their phone number: <corporate>/mobileVisibility, user id to "1" (shown)
     * or "0". A loading flag comes first; the map is posted again on every change.
     */
    public void loadSelection() {
        selectionResult.setValue(new Resource<>(new ApiResult(true)));
        if (selectionListener != null) {
            bookingRepository.getVisibilityReference().removeEventListener(selectionListener);
        }
        selectionListener = bookingRepository.getVisibilityReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                HashMap<String, String> statuses = new HashMap<>();
                for (DataSnapshot user : snapshot.getChildren()) {
                    statuses.put(user.getKey(), String.valueOf(user.getValue()));
                }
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
