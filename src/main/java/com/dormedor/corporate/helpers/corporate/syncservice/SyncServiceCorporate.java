/*
 * Runs a one-way sync of the selected account's corporate data from a REST API into the local
 * database as a chain of steps, each started when the previous one finishes: user details, app
 * screens, news-feed slots, notifications, business locations, then device registration. Requests
 * go out through Retrofit callbacks, and each step writes to the database on a new thread; the
 * user, slot and notification steps then post their next step back to the main looper. The steps
 * share userId, appId, dataCount and the per-type lists held by the service instance. Through
 * AppPreferences they also share the sync_status flag, per-stage timing stamps and the update
 * times sent for incremental fetches. Clients bind through LocalBinder and call startSync; if they
 * unbind while a sync runs, the service moves to the foreground with a notification whose action
 * stops it, as the chain's own end does.
 */
package com.dormedor.corporate.helpers.corporate.syncservice;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.SQLException;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.corporate.models.AccountModel;
import com.dormedor.corporate.helpers.corporate.models.AppSlotModel;
import com.dormedor.corporate.helpers.corporate.models.BusinessModel;
import com.dormedor.corporate.helpers.corporate.models.DeviceInfo;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.helpers.corporate.models.LocationResponseModel;
import com.dormedor.corporate.helpers.corporate.models.NotificationModel;
import com.dormedor.corporate.helpers.corporate.models.NotificationResponseModel;
import com.dormedor.corporate.helpers.corporate.models.ScreenModel;
import com.dormedor.corporate.helpers.corporate.models.ScreenResponseModel;
import com.dormedor.corporate.helpers.corporate.models.SlotDataModel;
import com.dormedor.corporate.helpers.corporate.models.SlotHeadingModel;
import com.dormedor.corporate.helpers.corporate.models.SlotImageModel;
import com.dormedor.corporate.helpers.corporate.models.SlotResponseModel;
import com.dormedor.corporate.helpers.corporate.models.SlotTextModel;
import com.dormedor.corporate.helpers.corporate.models.SlotVideoModel;
import com.dormedor.corporate.helpers.corporate.models.UserModel;
import com.dormedor.corporate.helpers.corporate.models.UserResponseModel;

import app.corporate.storage.CorporateDbHelper;
import app.hrm.HrmUtils;
import app.prefs2.AppPreferences;

import ge.ApiClient;
import ge.ApiService;
import ge.BaseResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The service is both bound and started: startSync calls startService so the service outlives its
 * clients' unbinding, and onStartCommand acts only on stop requests.
 */
public class SyncServiceCorporate extends Service {
    private static final String TAG = SyncServiceCorporate.class.getSimpleName();
    private static final String PACKAGE_NAME = "com.dormedor.corporate.helpers.corporate.syncservice";
    private static final String CHANNEL_ID = "channel_00";
    /**
     * Used as a boolean extra key, not as an intent action: stopSync sets it and onStartCommand
     * reads it.
     */
    private static final String ACTION_STOP = ".stop_service";
    /**
     * Extra set on the notification's stop action; onStartCommand stops the service when it is
     * true.
     */
    private static final String INTENT_STARTED_FROM_NOTIFICATION = PACKAGE_NAME + ".started_from_notification";
    /**
     * startForeground in onUnbind and every notify in the fetch steps use this ID, so each stage
     * replaces the text of the one foreground notification instead of posting a new one.
     */
    private static final int NOTIFICATION_ID = 12345670;
    private CorporateDbHelper dbHelper;
    private AppPreferences prefs;
    /**
     * Filled in by startSync from the stored account whose ID matches the selected one, and sent
     * with every request; it keeps its previous value (0 on a new instance) when no account
     * matches.
     */
    private int userId;
    /**
     * Set by startSync from the matching business and sent only with the slots request; it stays
     * null until a business matches.
     */
    private String appId;
    private ApiService apiService;
    /**
     * Set when a fetch gets HTTP 401, so the next handleSessionExpired check stops the chain;
     * stopSync clears it again.
     */
    private boolean sessionExpired = false;
    /**
     * Cleared on each bind and rebind, so it only affects an unbind with no bind since the last
     * configuration change.
     */
    private boolean configurationChanged = false;

    /**
     * Item count the server reported in the latest response. Each fetch overwrites it, each
     * scheduler zeroes it when its step fails, and the slot and notification steps compare it with
     * what was received or stored.
     */
    private int dataCount;

    private final IBinder binder = new LocalBinder();
    private Handler workerHandler;
    private NotificationManager notificationManager;

    /**
     * Per-type lists from the last slots response: fetchSlots' callback fills them and saveSlots
     * reads them on a worker thread. startSync and fetchSlots clear them first.
     */
    private ArrayList<AppSlotModel> appSlots = new ArrayList<>();
    private ArrayList<SlotImageModel> slotImages = new ArrayList<>();
    private ArrayList<SlotVideoModel> slotVideos = new ArrayList<>();
    private ArrayList<SlotHeadingModel> slotHeadings = new ArrayList<>();
    private ArrayList<SlotTextModel> slotTexts = new ArrayList<>();
    /**
     * Last notifications response; cleared by startSync and fetchNotifications and read by
     * saveNotifications.
     */
    private ArrayList<NotificationModel> notifications = new ArrayList<>();
    /**
     * Not cleared by startSync, so when a later screens fetch fails, saveScreens writes the list
     * kept from an earlier run of this instance.
     */
    private ArrayList<ScreenModel> screens = new ArrayList<>();
    /**
     * Also kept across runs: a failed locations fetch leaves the previous list, and saveLocations
     * writes it again.
     */
    private ArrayList<LocationResponseModel.Location> locations = new ArrayList<>();

    /**
     * Set by startSync to the account matching the selected ID; it stays null if no run has found
     * a match.
     */
    AccountModel accountModel = null;

    /**
     * Preferences and database are reached through BaseApplication's context, because Android
     * attaches the service's own context only after construction.
     */
    public SyncServiceCorporate() {
        prefs = AppPreferences.getInstance(BaseApplication.getAppContext());
        initDatabase();
    }

    /**
     * Looks through the running services for one with this class's name and returns its foreground
     * flag. The fetch steps use it to update the progress notification only while onUnbind has put
     * the service in the foreground.
     */
    public boolean isRunningInForeground(Context context) {
        ActivityManager manager = (ActivityManager)context.getSystemService(context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (getClass().getName().equals(service.service.getClassName())) {
                if (service.foreground) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lets a client in the same process get the service instance and call startSync on it
     * directly.
     */
    public class LocalBinder extends Binder {
        public SyncServiceCorporate getService() {
            return SyncServiceCorporate.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // While a client is bound, the service leaves the foreground and its notification is
        // removed; onUnbind brings the service back to the foreground if the sync is still
        // running.
        stopForeground(true);
        configurationChanged = false;
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        // Same as onBind, for a client binding again after onUnbind returned true.
        stopForeground(true);
        configurationChanged = false;
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // configurationChanged is set by a rotation, and an unbind caused by it is treated
        // differently from a real unbind: only a real one while the sync runs moves the service
        // to the foreground, so the chain goes on with its progress notification.
        if (!configurationChanged && prefs.getBoolean("sync_status")) {
            startForeground(NOTIFICATION_ID, buildSyncNotification("Syncing"));
        }
        // Returning true makes Android call onRebind rather than onBind when a client binds again.
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Read by the next onUnbind, so an unbind that follows a configuration change does not
        // start the foreground notification.
        configurationChanged = true;
    }

    /**
     * Builds the ongoing progress notification on CHANNEL_ID, with text as its body and a Stop
     * Syncing action. The action starts this service again with INTENT_STARTED_FROM_NOTIFICATION
     * set, and onStartCommand turns that into stopSelf.
     */
    private Notification buildSyncNotification(String text) {
        Intent stopIntent = new Intent(this, SyncServiceCorporate.class);
        stopIntent.putExtra(INTENT_STARTED_FROM_NOTIFICATION, true);
        // Android 12 and later require a mutability flag on PendingIntents; with request code 0
        // and the same target, repeated builds match the same PendingIntent.
        PendingIntent servicePendingIntent = PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE);
        String title = "In progress";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.addAction(R.drawable.ic_highlight, "Stop Syncing", servicePendingIntent)
                .setContentTitle(title)
                .setDefaults(5)
                .setContentText(text)
                .setOngoing(true)
                .setVibrate(new long[]{0}) // disable vibration here
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.ic_logo_notification)
                .setTicker(title)
                .setWhen(System.currentTimeMillis());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }

        return builder.build();
    }

    //    ============================================= Stop Sync =====================================================

    private void stopSync() {
        // Clearing sync_status first keeps onUnbind from moving the service to the foreground once
        // the chain has ended.
        prefs.setBoolean("sync_status", false);

        // Clears the stored expiry flag and this instance's when this run ended on an expired
        // session, so a run started after a new login is not stopped at once.
        if (sessionExpired) {
            prefs.setBoolean("session_expired", false);
            sessionExpired = false;
        }

        // The stop goes through startService with the ACTION_STOP extra so that onStartCommand
        // calls stopSelf; the service is destroyed only once no client is still bound.
        Intent intent = new Intent(getApplicationContext(), SyncServiceCorporate.class);
        intent.putExtra(ACTION_STOP, true);
        startService(intent);
    }

    //    ============================================= Start Sync =====================================================

    public void startSync(Context context) {

        // Starting the service, not just binding it, keeps it alive when the client unbinds, so
        // onUnbind can move it to the foreground and the chain can finish.
        Intent intent = new Intent(context, SyncServiceCorporate.class);
        startService(intent);

        // All stamps go back to -1, so a stage this run never reaches shows -1 instead of an older
        // run's time.
        resetSyncTimes();

        // sync_status marks the run as active for onUnbind; stopSync and onDestroy set it back to
        // false.
        prefs.setBoolean("sync_status", true);

        appSlots.clear();
        slotImages.clear();
        slotVideos.clear();
        slotHeadings.clear();
        slotTexts.clear();
        notifications.clear();

        ArrayList<AccountModel> accounts = dbHelper.getAccounts();
        // If several accounts share the selected ID, the last one wins; if none does, userId and
        // accountModel keep their earlier values.
        for (AccountModel item : accounts) {
            if ((prefs.getSelectedAccountId() == item.getAccountID())) {
                userId = item.getUserID();
                accountModel = item;
            }
        }

        ArrayList<BusinessModel> businesses = dbHelper.getBusinesses();
        for (BusinessModel item : businesses) {
            // appId follows the same rule: the last matching business wins, and with no match the
            // earlier value stays.
            if ((prefs.getSelectedBusinessId() == item.getBusinessID())) {
                appId = item.getAppID();
            }
        }


        prefs.setLong("user_detail_call_start_time", Calendar.getInstance().getTimeInMillis());

        // This returns as soon as the request is enqueued; the rest of the chain runs from
        // callbacks and worker threads.
        fetchUserDetails();
    }

    private void resetSyncTimes() {
        prefs.setLong("user_detail_call_start_time", -1);
        // This key begins with a space, as does the one scheduleUserSave writes; the two must stay
        // identical for this reset to reach that stamp.
        prefs.setLong(" user_detail_call_end_time", -1);
        prefs.setLong("app_slots_call_start_time", -1);
        prefs.setLong("app_slots_call_end_time", -1);
        prefs.setLong("notification_call_start_time", -1);
        prefs.setLong("notification_call_end_time", -1);
        prefs.setLong("user_detail_db_start_time", -1);
        prefs.setLong("user_detail_db_end_time", -1);
        prefs.setLong("app_slots_db_start_time", -1);
        prefs.setLong("app_slots_db_end_time", -1);
        prefs.setLong("notification_db_start_time", -1);
        prefs.setLong("notification_db_end_time", -1);
    }

    public void fetchUserDetails() {
        // Every fetch step starts with handleSessionExpired, so a logout, or a 401 in the previous
        // step, ends the chain before a new request is sent.
        if (handleSessionExpired()) return;
        if (isRunningInForeground(this)) {
            notificationManager.notify(NOTIFICATION_ID, buildSyncNotification("Syncing Personal User Details"));
        }

        initApiService();
        // Every outcome (success, 401, another code or a network failure) calls scheduleUserSave,
        // so the chain always moves on; only a success passes the response along.
        apiService.getUserPersonalInfo(prefs.getSelectedAccountId(), userId, prefs.getApkId())
                .enqueue(new Callback<UserResponseModel>() {
                    @Override
                    public void onResponse(Call<UserResponseModel> call, Response<UserResponseModel> response) {
                        if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                            dataCount = response.body().getDataCount();
                            // The profile screens read the user from the database, so it is stored too.
                            ArrayList<UserModel> users = new ArrayList<>();
                            users.add(response.body().getUserModel());
                            dbHelper.saveUsers(users);
                            scheduleUserSave(true, response.body());
                        } else if (response.code() == 401) {
                            // scheduleUserSave's own handleSessionExpired check then stops the
                            // sync before anything is saved.
                            sessionExpired = true;
                            scheduleUserSave(false, null);
                        } else {
                            scheduleUserSave(false, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<UserResponseModel> call, Throwable t) {
                        scheduleUserSave(false, null);
                        t.printStackTrace();
                    }
                });
    }

    private void fetchSlots() {
        // Called from saveScreens' worker thread. The lists are cleared before the session check,
        // so a stopped run leaves no stale slots in memory.
        appSlots.clear();
        slotImages.clear();
        slotVideos.clear();
        slotTexts.clear();
        slotHeadings.clear();

        if (handleSessionExpired()) return;
        if (isRunningInForeground(this)) {
            notificationManager.notify(NOTIFICATION_ID, buildSyncNotification("Syncing News Feed"));
        }

        initApiService();
        // Passes app_slots_update_time, which onSlotsSaved advances only after a response whose
        // counts matched; it holds nothing until the first such response.
        apiService.getAppScreenSlots(prefs.getSelectedAccountId(), userId, prefs.getApkId(), appId, prefs.getString("app_slots_update_time"))
                .enqueue(new Callback<SlotResponseModel>() {
                    @Override
                    public void onResponse(Call<SlotResponseModel> call, Response<SlotResponseModel> response) {
                        if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                            dataCount = response.body().getDataCount();
                            SlotDataModel slotDataModel = response.body().getSlotDataModel();
                            appSlots.clear();
                            appSlots.addAll(slotDataModel.getAppSlotList());
                            slotImages.clear();
                            slotImages.addAll(slotDataModel.getSlotImageList());
                            slotVideos.clear();
                            slotVideos.addAll(slotDataModel.getSlotVideoList());
                            slotTexts.clear();
                            slotTexts.addAll(slotDataModel.getSlotTextList());
                            slotHeadings.clear();
                            slotHeadings.addAll(slotDataModel.getSlotHeadingList());

                            // A response counts as complete only when the four media lists add up
                            // to dataCount; for example, 3 images, 2 videos, 1 text and 0 headings
                            // match a dataCount of 6. App slots are not counted. The data is saved
                            // either way, but only a complete response advances
                            // app_slots_update_time.
                            if (slotImages.size() + slotVideos.size() + slotTexts.size() + slotHeadings.size() == dataCount) {
                                scheduleSlotSave(true);
                            } else {
                                scheduleSlotSave(false);
                            }
                        } else if (response.code() == 401) {
                            sessionExpired = true;
                            scheduleSlotSave(false);
                        } else {
                            scheduleSlotSave(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<SlotResponseModel> call, Throwable t) {
                        scheduleSlotSave(false);
                        t.printStackTrace();
                    }
                });
    }

    private void fetchNotifications() {
        notifications.clear();

        if (handleSessionExpired()) return;
        if (isRunningInForeground(this)) {
            notificationManager.notify(NOTIFICATION_ID, buildSyncNotification("Syncing Notification"));
        }

        initApiService();
        // Sends the fixed value read together with the stored notification_update_time. When that
        // time is empty, saveNotifications first clears the table, so the run reloads the whole
        // set.
        apiService.getNotifications(prefs.getSelectedAccountId(), userId, prefs.getApkId(), "read", prefs.getString("notification_update_time"))
                .enqueue(new Callback<NotificationResponseModel>() {
                    @Override
                    public void onResponse(Call<NotificationResponseModel> call, Response<NotificationResponseModel> response) {
                        if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                            dataCount = response.body().getDataCount();
                            notifications.clear();
                            notifications.addAll(response.body().getNotificationList());
                            // Only a list whose size equals the reported dataCount counts as
                            // complete; a shorter one is still saved but marked unsuccessful.
                            if (notifications.size() == dataCount) {
                                scheduleNotificationSave(true);
                            } else {
                                scheduleNotificationSave(false);
                            }
                        } else if (response.code() == 401) {
                            sessionExpired = true;
                            scheduleNotificationSave(false);
                        } else {
                            scheduleNotificationSave(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationResponseModel> call, Throwable t) {
                        scheduleNotificationSave(false);
                        t.printStackTrace();
                    }
                });
    }

    private void fetchScreens() {
        // Unlike the other fetches, this one does not record a 401. Any failure still calls
        // saveScreens with the kept list and moves on to the slots.
        if (handleSessionExpired()) return;
        if (isRunningInForeground(this)) {
            notificationManager.notify(NOTIFICATION_ID, buildSyncNotification("Syncing "));
        }

        initApiService();
        // The app ID here comes from preferences, not from the appId field that startSync sets.
        apiService.getAppScreens(prefs.getSelectedAccountId(), userId, prefs.getAppId(), prefs.getApkId(), prefs.getSelectedBusinessId())
                .enqueue(new Callback<ScreenResponseModel>() {
                    @Override
                    public void onResponse(Call<ScreenResponseModel> call, Response<ScreenResponseModel> response) {
                        if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                            screens.clear();
                            screens.addAll(response.body().getScreens());
                            saveScreens(true);
                        } else {
                            saveScreens(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ScreenResponseModel> call, Throwable t) {
                        saveScreens(false);
                    }
                });
    }

    public void fetchLocations() {
        // saveLocations runs next whatever the outcome; after a failure or a non-200 response, the
        // locations list keeps its earlier contents.
        if (handleSessionExpired()) return;
        initApiService();
        apiService.getBusinessLocations(prefs.getSelectedAccountId(), prefs.getSelectedBusinessId(), prefs.getApkId(), userId)
                .enqueue(new Callback<LocationResponseModel>() {
                    @Override
                    public void onResponse(Call<LocationResponseModel> call, Response<LocationResponseModel> response) {
                        if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                            locations.clear();
                            locations.addAll(response.body().getLocationArrayList());
                        }
                        saveLocations();
                    }

                    @Override
                    public void onFailure(Call<LocationResponseModel> call, Throwable t) {
                        saveLocations();
                    }
                });
    }

    //    ============================================= Database Saving Operations =====================================================

    public void saveLocations() {
        // The locations are written on a new thread, and registerDevice is then called from that
        // same thread, so the last request is enqueued off the main thread.
        Thread newThread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (LocationResponseModel.Location location : locations) {
                    dbHelper.saveLocation(location);
                }
                registerDevice();
            }
        });
        newThread.start();

    }

    private void registerDevice() {
        // Last step of the chain: stopSync runs whether the device request succeeds or fails.
        // apiService is used without initApiService here, which relies on the earlier fetches
        // having created it.
        if (handleSessionExpired()) return;
        DeviceInfo deviceInfo = new DeviceInfo();
        // user_email and user_name are written by saveUserDetails, in this run or an earlier one.
        deviceInfo.setEmail(prefs.getString("user_email"));
        deviceInfo.setAppVersion("2.4.0");
        deviceInfo.setDeviceID(Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        deviceInfo.setUserName(prefs.getString("user_name"));
        deviceInfo.setStatus("1");
        deviceInfo.setOwernership("USER OWNED");
        deviceInfo.setOs("ANDROID");
        // Manufacturer and model are joined with no separator; for example, Acme and X1 give
        // AcmeX1.
        deviceInfo.setDeviceName(Build.MANUFACTURER + Build.MODEL);

        // The device description is sent as the JSON that HrmUtils.toJson produces.
        apiService.saveDeviceInfo(prefs.getSelectedAccountId(), userId, prefs.getApkId(), prefs.getSelectedBusinessId(), HrmUtils.toJson(deviceInfo)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                stopSync();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                stopSync();
            }
        });
    }

    /**
     * Runs on the main looper after saveSlots; it stamps the end of the slots database write and
     * starts the notifications step.
     */
    private void onSlotsSaved(int imagesCountAfter, int imagesCountBefore, int videosCountAfter, int videosCountBefore, int textsCountAfter, int textsCountBefore, int headingsCountAfter, int headingsCountBefore, boolean saving_successful) {

        // Update times are written in GMT, in the yyyy-MM-dd HH:mm:ss pattern with the US locale,
        // so the stored text does not depend on the device's time zone or language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date currentTime = Calendar.getInstance().getTime();

        // The time advances only after a complete response, so after an incomplete or failed one
        // the next run asks again with the old time.
        if (saving_successful) {
            prefs.setString("app_slots_update_time", simpleDateFormat.format(currentTime));
        }

        prefs.setLong("app_slots_db_end_time", Calendar.getInstance().getTimeInMillis());

        prefs.setLong("notification_call_start_time", Calendar.getInstance().getTimeInMillis());

        fetchNotifications();
    }

    /**
     * Runs on the main looper after saveNotifications and decides whether the next run can fetch
     * incrementally, then starts the locations step.
     */
    private void onNotificationsSaved(int notificationsCountAfter, int notificationsCountBefore, boolean savingSuccessful) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date currentTime = Calendar.getInstance().getTime();

        // The time advances when every reported item became a new row (dataCount 5 with 10 rows
        // before and 15 after) or when no time was stored yet. It is cleared in other cases, such
        // as 10 before and 13 after because two items matched stored seen IDs, or a failure that
        // zeroed dataCount; the next run then clears the table and reloads everything.
        if ((dataCount == (notificationsCountAfter - notificationsCountBefore) && savingSuccessful) || prefs.getString("notification_update_time").length() == 0) {
            prefs.setString("notification_update_time", simpleDateFormat.format(currentTime));
        } else {
            prefs.setString("notification_update_time", "");
        }

        prefs.setLong("notification_db_end_time", Calendar.getInstance().getTimeInMillis());

        fetchLocations();
    }

    /**
     * saveUserDetails posts this even when the fetch failed, so every outcome that reaches it sets
     * user_detail_update_time to now.
     */
    private void onUserDetailsSaved() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date currentTime = Calendar.getInstance().getTime();
        prefs.setString("user_detail_update_time", simpleDateFormat.format(currentTime));

        prefs.setLong("user_detail_db_end_time", Calendar.getInstance().getTimeInMillis());

        prefs.setLong("app_slots_call_start_time", Calendar.getInstance().getTimeInMillis());
        // Continues with the screens step, whose saveScreens in turn starts the slots fetch.
        fetchScreens();
    }

    /**
     * Runs on a worker thread started by scheduleSlotSave. Each list is upserted by its ID: a row
     * that the has-check finds is updated and any other is inserted. Row counts are taken before
     * and after each media table and handed to onSlotsSaved, which is posted to the main looper.
     */
    private void saveSlots(boolean saving_successful) {
        dbHelper.ensureOpen();
        dbHelper.countAppSlots();
        for (AppSlotModel item : appSlots) {
            if (dbHelper.hasAppSlot(item.getSlotID(), false)) {
                dbHelper.updateAppSlot(item);
            } else {
                dbHelper.insertAppSlot(item);
            }
        }
        dbHelper.countAppSlots();
        int imagesCountBefore = dbHelper.countSlotImages();
        for (SlotImageModel item : slotImages) {
            if (dbHelper.hasSlotImage(item.getImageID(), false)) {
                dbHelper.updateSlotImage(item);
            } else {
                dbHelper.insertSlotImage(item);
            }
        }
        int imagesCountAfter = dbHelper.countSlotImages();

        int videosCountBefore = dbHelper.countSlotVideos();
        for (SlotVideoModel item : slotVideos) {
            if (dbHelper.hasSlotVideo(item.getVideoID(), false)) {
                dbHelper.updateSlotVideo(item);
            } else {
                dbHelper.insertSlotVideo(item);
            }
        }
        int videosCountAfter = dbHelper.countSlotVideos();

        int textsCountBefore = dbHelper.countSlotTexts();
        for (SlotTextModel item : slotTexts) {
            if (dbHelper.hasSlotText(item.getTextID(), false)) {
                dbHelper.updateSlotText(item);
            } else {
                dbHelper.insertSlotText(item);
            }
        }
        int textsCountAfter = dbHelper.countSlotTexts();

        int headingsCountBefore = dbHelper.countSlotHeadings();
        for (SlotHeadingModel item : slotHeadings) {
            if (dbHelper.hasSlotHeading(item.getHeadingID(), false)) {
                dbHelper.updateSlotHeading(item);
            } else {
                dbHelper.insertSlotHeading(item);
            }
        }
        int headingsCountAfter = dbHelper.countSlotHeadings();
        dbHelper.ensureOpenAgain();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(
                () -> onSlotsSaved(imagesCountAfter, imagesCountBefore, videosCountAfter, videosCountBefore, textsCountAfter, textsCountBefore, headingsCountAfter, headingsCountBefore, saving_successful)
        );
    }

    /**
     * Runs on a worker thread started by scheduleNotificationSave and upserts each notification by
     * its seen ID.
     */
    private void saveNotifications(boolean saving_successful) {
        dbHelper.ensureOpen();
        // clear stored notifications when no previous notification sync time is kept
        if (prefs.getString("notification_update_time").length() == 0) {
            dbHelper.clearNotifications();
        }

        // The count is taken after the optional clear, so after a full reload the before/after
        // difference equals the number of rows inserted.
        int notificationsCountBefore = dbHelper.countNotifications();
        for (NotificationModel item : notifications) {
            if (dbHelper.hasNotification(item.getNotificationSeenID())) {
                dbHelper.updateNotification(item);
            } else {
                dbHelper.insertNotification(item);
            }
        }
        int notificationsCountAfter = dbHelper.countNotifications();

        dbHelper.ensureOpenAgain();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(
                () -> onNotificationsSaved(notificationsCountAfter, notificationsCountBefore, saving_successful)
        );
    }

    /**
     * On success the user's fields are copied into preferences; in every case onUserDetailsSaved
     * is posted to the main looper so the chain goes on. response is read only when
     * saving_successful is true, since the failing callers pass null.
     */
    private void saveUserDetails(boolean saving_successful, UserResponseModel response) {
        if (saving_successful) {
            UserModel userModel = response.getUserModel();
            prefs.setString("user_title", userModel.getTitle());
            prefs.setString("user_name", userModel.getName());
            prefs.setString("user_sur_name", userModel.getSurname());
            prefs.setString("user_dob", userModel.getDob());
            prefs.setString("user_city", userModel.getCity());
            prefs.setString("user_country", userModel.getCountry());
            prefs.setString("user_district", userModel.getDistrict());
            prefs.setString("user_postal", userModel.getPostalCode());
            prefs.setString("user_email", userModel.getEmail());
            String address = "";
            if (userModel.getAddressLine1().length() > 0) {
                address += userModel.getAddressLine1();
            }
            if (userModel.getAddressLine2().length() > 0) {
                if (address.length() > 0) {
                    address += ", ";
                }
                address += userModel.getAddressLine2();
            }
            if (userModel.getAddressBuildingNumber().length() > 0) {
                if (address.length() > 0) {
                    address += ", ";
                }
                address += userModel.getAddressBuildingNumber();
            }
            if (userModel.getAddressBuildingName().length() > 0) {
                if (address.length() > 0) {
                    address += ", ";
                }
                address += userModel.getAddressBuildingName();
            }
            prefs.setString("user_address", address);
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(
                this::onUserDetailsSaved
        );
    }

//    ============================================= Schedulers =====================================================

    private void scheduleUserSave(boolean saving_successful, UserResponseModel userResponseModel) {
        // Common tail of the user fetch callbacks: it zeroes dataCount on failure, stops if the
        // session ended, stamps the call end and database start times, then saves on a new thread.
        if (!saving_successful) {
            dataCount = 0;
        }

        // This check runs after the callback has set sessionExpired on a 401, so an expired
        // session ends the sync here and nothing is saved.
        if (handleSessionExpired()) return;
        prefs.setLong(" user_detail_call_end_time", Calendar.getInstance().getTimeInMillis());

        prefs.setLong("user_detail_db_start_time", Calendar.getInstance().getTimeInMillis());

        Thread newThread = new Thread(new Runnable() {
            @Override
            public void run() {
                saveUserDetails(saving_successful, userResponseModel);
            }
        });
        newThread.start();
    }

    /**
     * Same steps as scheduleUserSave, for the slots data.
     */
    private void scheduleSlotSave(boolean saving_successful) {
        if (!saving_successful) {
            dataCount = 0;
        }
        try {
            if (handleSessionExpired()) return;
            prefs.setLong("app_slots_call_end_time", Calendar.getInstance().getTimeInMillis());

            prefs.setLong("app_slots_db_start_time", Calendar.getInstance().getTimeInMillis());

            Thread newThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    saveSlots(saving_successful);
                }
            });
            newThread.start();

        } catch (Exception ex) {

        }
    }

    /**
     * Same steps as scheduleUserSave. The dataCount zeroed on failure is what later makes
     * onNotificationsSaved clear the stored update time.
     */
    private void scheduleNotificationSave(boolean saving_successful) {
        if (!saving_successful) {
            dataCount = 0;
        }
        if (handleSessionExpired()) return;
        prefs.setLong("notification_call_end_time", Calendar.getInstance().getTimeInMillis());

        prefs.setLong("notification_db_start_time", Calendar.getInstance().getTimeInMillis());

        Thread newThread = new Thread(new Runnable() {
            @Override
            public void run() {
                saveNotifications(saving_successful);
            }
        });
        newThread.start();
    }

    /**
     * Each screen is mapped to a FeaturesModel and upserted by screen ID on a new thread, and the
     * slots fetch then starts from that thread.
     */
    private void saveScreens(boolean saving_successful) {
        Thread newThread = new Thread(new Runnable() {
            @Override
            public void run() {

                // The table is wiped only when the list is non-empty, so an empty list leaves the
                // stored screens untouched.
                if (screens.size() > 0) {
                    dbHelper.clearScreens();
                }
                for (ScreenModel item : screens) {
                    FeaturesModel featuresModel = new FeaturesModel();
                    featuresModel.setFeatureID(item.getScreenID());
                    featuresModel.setFeatureName(item.getScreenName());
                    featuresModel.setModuleID(0);
                    featuresModel.setDeletedDate(item.getDeletedDate());
                    featuresModel.setFeatureSequence(item.getPriority());
                    featuresModel.setType(item.getType());
                    featuresModel.setScreenDataStatus(1);
                    // An isExcluded of 1 disables the feature; any other value enables it.
                    if (item.getIsExcluded() == 1) {
                        featuresModel.setFeatureStatus(false);
                    } else {
                        featuresModel.setFeatureStatus(true);
                    }
                    if (dbHelper.hasScreen(featuresModel.getFeatureID())) {
                        dbHelper.updateScreen(featuresModel, true);
                    } else {
                        dbHelper.insertScreen(featuresModel, true);
                    }
                }


                // fetchSlots only enqueues its request, so the marker below is written right after
                // it, whatever the slots step does later.
                fetchSlots();
                try{
                    prefs.setString("screens_sync_stored_time", "Synced");
                }catch(Exception ex)
                {
                    Log.d("EX", "SYNC: "+ex.getMessage());
                }

            }
        });
        newThread.start();
    }

//    ============================== Init =======================================

    private void initApiService() {
        // Created once per instance, on first use, and reused by every later request.
        if (apiService == null) {
            apiService = ApiClient.getInstance().getApi();
        }
    }

    private void initDatabase() {
        // Called from the constructor. openDatabase opens the helper only if it is not already
        // open; an SQLException there is printed and not rethrown.
        if (dbHelper == null) {
            dbHelper = new CorporateDbHelper(BaseApplication.getAppContext());
        }
        openDatabase();
    }

    private void openDatabase() {
        if (!dbHelper.isDatabaseOpen()) {
            try {
                dbHelper.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        // A background HandlerThread named after the class backs workerHandler; onDestroy discards
        // any work still queued on it.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Android O requires a Notification Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later the channel is created with IMPORTANCE_LOW, which keeps the
            // progress notification from making a sound.
            CharSequence name = getString(R.string.app_name);
            // Create the channel for the notification
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
            mChannel.setVibrationPattern(new long[]{0}); // disable vibration here

            mChannel.enableVibration(true);
            // Set the Notification Channel for the Notification Manager.
            notificationManager.createNotificationChannel(mChannel);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start without these extras, such as the one in startSync, leaves the service running;
        // START_NOT_STICKY means Android does not recreate it after killing it.
        boolean startedFromNotification = intent.getBooleanExtra(INTENT_STARTED_FROM_NOTIFICATION, false);
        boolean stopService = intent.getBooleanExtra(ACTION_STOP, false);
        if (startedFromNotification || stopService) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Clears sync_status so that a service destroyed partway through the chain does not leave
        // the run marked as active.
        prefs.setBoolean("sync_status", false);
        workerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns true and stops the sync when a 401 was seen or the user has logged out; callers
     * must return at once when it does.
     */
    private boolean handleSessionExpired() {
        // stopSync clears sessionExpired, so after a 401 only the first check returns true, unless
        // the user is also logged out.
        if (sessionExpired || !prefs.isUserLoggedIn()) {
            stopSync();
            return true;
        }
        return false;
    }

}
