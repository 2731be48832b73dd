/*
 * Runs a background sync that downloads warehouse data through a fixed chain of six REST calls,
 * saving each batch locally before the next call starts. A bound client calls startSync, which
 * empties the header-through-location lists, looks up the user and app ids and sends the header
 * request. Each fetch callback hands its list to a sync method. That method's save observer calls
 * a finish method, which records timings and starts the next fetch, in the order headers, lines,
 * employees, packages, locations, package types. The methods share progress and stop state through
 * preferences and instance fields. A 401 on any call makes the next sync step stop the service
 * instead of saving, and an unbind during a sync turns the service foreground with a notification
 * whose Stop action ends it.
 */
package com.dormedor.corporate.helpers.wms.syncservice;

import network.ApiClient;
import network.ApiService;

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

import androidx.core.app.NotificationCompat;

import app.stock.model.WmsRepository;
import app.stock.model.TransferItem;
import app.stock.model.Order;
import app.stock.model.Sale;
import app.stock.model.Product;
import app.stock.model.CatalogItem;
import app.stock.model.StockEntry;
import app.stock.model.StockRecord;
import app.stock.model.Shipment;
import app.stock.model.Transfer;

import app.corporate.storage.CorporateDbHelper;
import app.prefs2.AppPreferences;
import preferences.PrefsManager;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.corporate.models.AccountModel;
import com.dormedor.corporate.helpers.corporate.models.BusinessModel;

import app.warehouse.data.EmployeeResponse;
import app.warehouse.data.HeaderResponse;
import app.warehouse.data.TransactionLinesResponse;
import app.warehouse.data.WarehouseLocationsResponse;
import app.warehouse.data.TransactionPackageResponse;
import app.warehouse.data.PackageTypeResponse;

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
 * The service is both started, through startService in startSync, and bound, through LocalBinder.
 * Being started keeps it alive after clients unbind, and only stopSelf in onStartCommand ends it.
 */
public class SyncServiceWms extends Service {

    private static final String PACKAGE_NAME = "com.dormedor.corporate.helpers.wms.syncservice";
    private static final String TAG = SyncServiceWms.class.getSimpleName();
    private static final String CHANNEL_ID = "channel_00";

    /**
     * This is used as a boolean extra key, not as an intent action. stopSyncService puts it on its
     * own start intent, and onStartCommand calls stopSelf when the extra is true.
     */
    static final String stopServiceAction = ".stop_service";

    /**
     * This boolean extra rides on the intent behind the notification's Stop action, and
     * onStartCommand handles it exactly like the stop extra.
     */
    static final String EXTRA_STARTED_FROM_NOTIFICATION = PACKAGE_NAME + ".started_from_notification";

    private AppPreferences session;
    private PrefsManager preferences;
    /**
     * Only a 401 response sets this. Every fetch and sync step reads it through
     * handleSessionExpiry, and stopSyncService clears it.
     */
    private boolean sessionExpired = false;
    /**
     * Set in startSync from the stored account that matches the selected account id, and sent with
     * every request. It stays at its earlier value, or 0, when no account matches.
     */
    private int userId;
    private String appId;
    /**
     * Holds the item count the server reported for the step now running. Each successful response
     * overwrites it, and a sync step zeroes it when the batch was incomplete, so it never carries
     * over between steps.
     */
    private int dataCount;

    private CorporateDbHelper database;
    private WmsRepository repository;

    private ApiService apiService;

    private Handler handler;

    /**
     * True between a configuration change and the next bind. While it is set, onUnbind does not
     * promote the service to the foreground.
     */
    private boolean changingConfiguration = false;

    private NotificationManager notificationManager;

    private final IBinder binder = new LocalBinder();

    /**
     * Buffers filled with addAll by the fetch callbacks and passed whole to the repository.
     * startSync clears them so that a list's size can be compared with dataCount for this run
     * only.
     */
    private ArrayList<Order> headerList = new ArrayList<>();
    private ArrayList<Sale> lineList = new ArrayList<>();
    private ArrayList<TransferItem> employeeList = new ArrayList<>();
    private ArrayList<Shipment> packageList = new ArrayList<>();
    private ArrayList<StockRecord> locationList = new ArrayList<>();

    /**
     * These three lists are filled together with locationList from one location response and saved
     * in a single repository call.
     */
    private ArrayList<StockEntry> locationSecondaryList = new ArrayList<>();
    private ArrayList<Product> locationPrimaryList = new ArrayList<>();
    private ArrayList<CatalogItem> locationTertiaryList = new ArrayList<>();
    private ArrayList<Transfer> packageTypeList = new ArrayList<>();

    /**
     * The constructor runs before the Service has its own Context attached. For that reason the
     * preference singletons, the database helper and the repository are all built from the
     * application context.
     */
    public SyncServiceWms() {
        session = AppPreferences.getInstance(BaseApplication.getAppContext());
        preferences = PrefsManager.getInstance(BaseApplication.getAppContext());
        initServices();
    }

    /**
     * Creates the API client lazily on the first request. Later steps reuse the same instance.
     */
    private void ensureApiService() {
        if (apiService == null) apiService = ApiClient.getInstance().getApi();
    }

    /**
     * Returns true, after stopping the service, once a 401 has been seen. Callers carry on with
     * their step only when it returns false.
     */
    private boolean handleSessionExpiry() {
        if (sessionExpired) {
            stopSyncService();

            return true;
        }

        return false;
    }

    /**
     * Last link of the chain. It records when the package-type save ended and then stops the
     * service. No update time is stored here, because the package-type request sends none.
     */
    private void finishPackageTypeSync(Long id) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        preferences.saveLong("wms_transaction_package_type_db_end_time", Calendar.getInstance().getTimeInMillis());

        stopSyncService();
    }

    /**
     * Runs when the employee save emits. The update-time string moves forward only for a complete
     * batch, so after a partial or failed call the next run sends the same earlier time again. It
     * then records the save end and the package call start, and starts the package request.
     */
    private void finishEmployeeSync(boolean isComplete, Long id) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        if (isComplete) {
            // The current moment is written in GMT as yyyy-MM-dd HH:mm:ss. fetchEmployees sends
            // this string as the last parameter of its next request.
            preferences.saveString("wms_transaction_emp_update_time", formatter.format(date));
        }

        preferences.saveLong("wms_transaction_emp_db_end_time", Calendar.getInstance().getTimeInMillis());
        preferences.saveLong("wms_transaction_package_call_start_time", Calendar.getInstance().getTimeInMillis());

        // Start the next Api call
        fetchPackages();
    }

    /**
     * Runs when the header save emits, and is the first finish step in the chain. It stamps the
     * header update time only for a complete batch, records the line call start and moves on to
     * lines.
     */
    private void finishHeaderSync(boolean isComplete, Long id) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        if (isComplete) {
            preferences.saveString("wms_transaction_header_update_time", formatter.format(date));
        }

        preferences.saveLong("wms_transaction_header_db_end_time", Calendar.getInstance().getTimeInMillis());
        preferences.saveLong("wms_transaction_line_call_start_time", Calendar.getInstance().getTimeInMillis());

        fetchLines();
    }

    /**
     * Runs when the line save emits. It stamps the line update time on a complete batch, records
     * the employee call start and starts the employee request.
     */
    private void finishLineSync(boolean isComplete, Long id) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        if (isComplete) {
            preferences.saveString("wms_transaction_line_update_time", formatter.format(date));
        }

        preferences.saveLong("wms_transaction_line_db_end_time", Calendar.getInstance().getTimeInMillis());
        preferences.saveLong("wms_transaction_emp_call_start_time", Calendar.getInstance().getTimeInMillis());

        fetchEmployees();
    }

    /**
     * Runs when the location save emits. fetchLocations always passes true on a successful
     * response, so the location update time advances on any 200 answer. No call-start time is
     * recorded for the package-type step that follows.
     */
    private void finishLocationSync(boolean isComplete, Long id) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        if (isComplete) {
            preferences.saveString("wms_transaction_location_update_time", formatter.format(date));
        }

        preferences.saveLong("wms_transaction_location_db_end_time", Calendar.getInstance().getTimeInMillis());

        // Begin next Api call
        fetchPackageTypes();
    }

    /**
     * Runs when the package save emits. It stamps the package update time on a complete batch and
     * records the location call start before requesting locations.
     */
    private void finishPackageSync(boolean isComplete, Long id) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        if (isComplete) {
            preferences.saveString("wms_transaction_package_update_time", formatter.format(date));
        }

        preferences.saveLong("wms_transaction_package_db_end_time", Calendar.getInstance().getTimeInMillis());
        preferences.saveLong("wms_transaction_location_call_start_time", Calendar.getInstance().getTimeInMillis());

        // Begin next Api call
        fetchLocations();
    }

    /**
     * Opens the database only when it is closed. An SQLException is printed and swallowed, so
     * construction goes on with the database still closed.
     */
    private void openDatabase() {
        if (!database.isDatabaseOpen()) {
            try {
                database.openDatabase();
            } catch (SQLException s) {
                s.printStackTrace();
            }
        }
    }

    /**
     * Sets every call and database timing key to -1, which stands for "not reached in this run".
     * As the chain passes each step, the step overwrites its keys with epoch milliseconds from
     * Calendar.getInstance().
     */
    private void resetSyncTimes() {
        preferences.saveLong("wms_transaction_header_call_start_time", -1);
        preferences.saveLong("wms_transaction_header_call_end_time", -1);
        preferences.saveLong("wms_transaction_line_call_start_time", -1);
        preferences.saveLong("wms_transaction_line_call_end_time", -1);
        preferences.saveLong("wms_transaction_emp_call_start_time", -1);
        preferences.saveLong("wms_transaction_emp_call_end_time", -1);
        preferences.saveLong("wms_transaction_package_call_start_time", -1);
        preferences.saveLong("wms_transaction_package_call_end_time", -1);
        preferences.saveLong("wms_transaction_location_call_start_time", -1);
        preferences.saveLong("wms_transaction_location_call_end_time", -1);

        preferences.saveLong("wms_transaction_header_db_start_time", -1);
        preferences.saveLong("wms_transaction_header_db_end_time", -1);
        preferences.saveLong("wms_transaction_line_db_start_time", -1);
        preferences.saveLong("wms_transaction_line_db_end_time", -1);
        preferences.saveLong("wms_transaction_emp_db_start_time", -1);
        preferences.saveLong("wms_transaction_emp_db_end_time", -1);
        preferences.saveLong("wms_transaction_package_db_start_time", -1);
        preferences.saveLong("wms_transaction_package_db_end_time", -1);
        preferences.saveLong("wms_transaction_location_db_start_time", -1);
        preferences.saveLong("wms_transaction_location_db_end_time", -1);

        preferences.saveLong("wms_destruction_order_db_start_time", -1);
        preferences.saveLong("wms_destruction_order_db_end_time", -1);
    }

    /**
     * Sets wms_sync_status to false first, so a later onUnbind will not promote the service. It
     * then stops the service by sending itself a start intent with the stop extra; onStartCommand
     * reads that extra and calls stopSelf.
     */
    private void stopSyncService() {
        preferences.saveBoolean("wms_sync_status", false);

        // The stored session-expired flag and this instance's are cleared only when this run saw a
        // 401, so a run started after a new login is not stopped at once.
        if (sessionExpired) {
            preferences.saveBoolean("wms_session_expired", false);
            sessionExpired = false;
        }

        Intent intent = new Intent(getApplicationContext(), SyncServiceWms.class);
        intent.putExtra(stopServiceAction, true);
        startService(intent);
    }

    /**
     * The isNewData flag is false after a 401, an error status or a failure. Even then the list is
     * saved and the service is stopped, unless a 401 stops it first.
     */
    private void syncPackageTypes(boolean isNewData) {
        if (!isNewData) dataCount = 0;
        if (!handleSessionExpiry()) {
            preferences.saveLong("wms_transaction_package_type_db_start_time", Calendar.getInstance().getTimeInMillis());
            // The observer fires when the repository reports the saved id. That callback is the
            // only path to finishPackageTypeSync and the end of the run.
            repository.saveCountItemsAsync(packageTypeList)
                    .observeForever(id -> finishPackageTypeSync(id));
        }
    }

    /**
     * Called from every outcome of the employee request. It records when the response arrived and
     * when the save began, then saves whatever employeeList holds, which may be empty. The flag is
     * passed on so the finish step knows whether to advance the update time.
     */
    private void syncEmployees(boolean isComplete) {
        if (!isComplete) dataCount = 0;
        if (!handleSessionExpiry()) {
            preferences.saveLong("wms_transaction_emp_call_end_time", Calendar.getInstance().getTimeInMillis());
            preferences.saveLong("wms_transaction_emp_db_start_time", Calendar.getInstance().getTimeInMillis());
            repository.saveEmployeesAsync(employeeList)
                    .observeForever(id -> finishEmployeeSync(isComplete, id));
        }
    }

    /**
     * Same pattern for headers. On a 401 the call goes no further than handleSessionExpiry, so
     * nothing is saved and the chain ends.
     */
    private void syncHeaders(boolean isComplete) {
        if (!isComplete) dataCount = 0;
        if (!handleSessionExpiry()) {
            preferences.saveLong("wms_transaction_header_call_end_time", Calendar.getInstance().getTimeInMillis());
            preferences.saveLong("wms_transaction_header_db_start_time", Calendar.getInstance().getTimeInMillis());
            repository.savePickItemsAsync(headerList)
                    .observeForever(id -> finishHeaderSync(isComplete, id));
        }
    }

    /**
     * Saves the accumulated lines and passes isComplete on to finishLineSync, whose observer
     * starts the employee step.
     */
    private void syncLines(boolean isComplete) {
        if (!isComplete) dataCount = 0;
        if (!handleSessionExpiry()) {
            preferences.saveLong("wms_transaction_line_call_end_time", Calendar.getInstance().getTimeInMillis());
            preferences.saveLong("wms_transaction_line_db_start_time", Calendar.getInstance().getTimeInMillis());
            repository.savePutawayItemsAsync(lineList)
                    .observeForever(id -> finishLineSync(isComplete, id));
        }
    }

    /**
     * Saves all four location lists in one repository call. Only after that save reports back does
     * the package-type step begin.
     */
    private void syncLocations(boolean isComplete) {
        if (!isComplete) dataCount = 0;
        if (!handleSessionExpiry()) {
            preferences.saveLong("wms_transaction_location_call_end_time", Calendar.getInstance().getTimeInMillis());
            preferences.saveLong("wms_transaction_location_db_start_time", Calendar.getInstance().getTimeInMillis());
            repository.saveAllMovementsAsync(locationList, locationSecondaryList, locationPrimaryList, locationTertiaryList)
                    .observeForever(id -> finishLocationSync(isComplete, id));
        }
    }

    /**
     * Saves the accumulated packages. finishPackageSync then starts the location request.
     */
    private void syncPackages(boolean isComplete) {
        if (!isComplete) dataCount = 0;
        if (!handleSessionExpiry()) {
            preferences.saveLong("wms_transaction_package_call_end_time", Calendar.getInstance().getTimeInMillis());
            preferences.saveLong("wms_transaction_package_db_start_time", Calendar.getInstance().getTimeInMillis());
            repository.savePlannedItemsAsync(packageList)
                    .observeForever(id -> finishPackageSync(isComplete, id));
        }
    }

    /**
     * Builds the ongoing progress notification. startForeground and each fetch step use the same
     * id, so every call replaces the text shown.
     */
    private Notification buildNotification(String message) {
        Intent intent = new Intent(this, SyncServiceWms.class);

        // Extra to help us figure out if we are coming from notification
        intent.putExtra(EXTRA_STARTED_FROM_NOTIFICATION, true);

        // Build PendingIntent to stop Service
        PendingIntent servicePendingIntent = PendingIntent.getService(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .addAction(R.drawable.icon_stop_service,
                        "Stop Syncing", servicePendingIntent)
                .setContentTitle("In progress")
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentText(message)
                .setOngoing(true)
                .setVibrate(new long[]{0L})
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.ic_sync)
                .setTicker("In progress").setWhen(System.currentTimeMillis());

        // On Android O and later a notification is shown only through a channel. onCreate creates
        // the channel with this id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }

        return builder.build();
    }

    /**
     * The null checks let repeated calls reuse the same helper and repository. openDatabase is
     * still attempted on every call.
     */
    private void initServices() {
        if (database == null)
            database = new CorporateDbHelper(BaseApplication.getAppContext()); // application context
        if (repository == null)
            repository = new WmsRepository(BaseApplication.getAppContext());

        openDatabase();
    }

    /**
     * Entry point for a bound client. The order matters: the timing keys are reset and the status
     * flag is raised before the first request, so any later onUnbind sees a running sync.
     */
    public void startSync(Context context) {

        Intent intent = new Intent(context, SyncServiceWms.class);
        // Starting the service as well as binding it keeps it alive when the client unbinds. The
        // chain can then finish in the foreground.
        startService(intent);

        resetSyncTimes();

        preferences.saveBoolean("wms_sync_status", true);

        headerList.clear();
        lineList.clear();
        employeeList.clear();
        packageList.clear();
        locationList.clear();
        locationSecondaryList.clear();
        locationPrimaryList.clear();
        locationTertiaryList.clear();

        // When several accounts match, the last match wins. With no match, userId keeps whatever
        // it held before.
        for (AccountModel account :
                database.getAccounts()) {
            if (session.getSelectedAccountId() == account.getAccountID()) {
                userId = account.getUserID();
            }
        }

        for (BusinessModel business :
                database.getBusinesses()) {
            if (session.getSelectedBusinessId() == business.getBusinessID()) {
                appId = business.getAppID();
            }
        }

        preferences.saveLong("wms_transaction_header_call_start_time", Calendar.getInstance().getTimeInMillis());
        fetchHeaders();
    }

    /**
     * Returns true only when the system lists this service class as running in the foreground. The
     * fetch steps therefore update the notification only after onUnbind has promoted the service.
     */
    public boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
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
     * Third fetch step, started by finishLineSync. The request carries the selected account,
     * business, userId, the apk id and the stored employee update time.
     */
    public void fetchEmployees() {
        if (!handleSessionExpiry()) {
            if (isServiceRunning(this)) {
                // Uses the same id as startForeground, so this replaces the text of the foreground
                // notification.
                notificationManager.notify(12345670, buildNotification("Syncing Transaction Employee")); // notify change
            }

            ensureApiService();
            apiService.getTransactionEmployees(session.getSelectedAccountId(),
                    session.getSelectedBusinessId(), userId, session.getApkId(),
                    preferences.getString("wms_transaction_emp_update_time"))
                    .enqueue(new Callback<EmployeeResponse>() {
                        // Both the HTTP code and the body's own status must be 200 to count as
                        // success. Any other code except 401 falls through to
                        // syncEmployees(false), which still saves what the list holds and moves on
                        // without advancing the update time.
                        @Override
                        public void onResponse(Call<EmployeeResponse> call, Response<EmployeeResponse> response) {

                            // Successful...
                            if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                                dataCount = response.body().getDataCount();
                                EmployeeResponse employeeResponse = response.body();
                                employeeList.addAll(employeeResponse.getData().getTransferItems());

                                // Example: if the server reports 40 and the list now holds 40
                                // items, the batch is complete and the update time advances. If it
                                // holds 35, syncEmployees(false) zeroes dataCount, still saves the
                                // 35 items and keeps the old update time.
                                if (employeeList.size() == dataCount) {
                                    syncEmployees(true);
                                } else {
                                    syncEmployees(false);
                                }

                            }

                            // Session Expired
                            else if (response.code() == 401) {
                                // Setting the flag before calling syncEmployees makes that call
                                // stop the service instead of saving.
                                sessionExpired = true;
                                syncEmployees(false);
                            } else syncEmployees(false);
                        }

                        // A network or parsing failure is treated like an incomplete batch. The
                        // current list is saved and the chain continues to packages.
                        @Override
                        public void onFailure(Call<EmployeeResponse> call, Throwable throwable) {
                            // Unknown Error
                            syncEmployees(false);
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * First fetch step, started by startSync. Success and failure are handled the same way as in
     * the other incremental steps, and its result feeds syncHeaders.
     */
    public void fetchHeaders() {
        if (!handleSessionExpiry()) {
            if (isServiceRunning(this)) {
                notificationManager.notify(12345670, buildNotification("Syncing Leaves")); // notify change
            }

            ensureApiService();
            apiService.getTransactionHeaders(session.getSelectedAccountId(),
                    session.getSelectedBusinessId(), userId, session.getApkId(),
                    preferences.getString("wms_transaction_header_update_time"))
                    .enqueue(new Callback<HeaderResponse>() {
                        @Override
                        public void onResponse(Call<HeaderResponse> call, Response<HeaderResponse> response) {

                            // Successful...
                            if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                                dataCount = response.body().getDataCount();
                                HeaderResponse headerResponse = response.body();
                                headerList.addAll(headerResponse.getData().getOrders());

                                // Example: a reported count of 120 with 120 orders gives
                                // syncHeaders(true). Any shortfall gives false and leaves the
                                // header update time unchanged.
                                if (headerList.size() == dataCount) {
                                    syncHeaders(true);
                                } else {
                                    syncHeaders(false);
                                }

                            }

                            // Session Expired
                            else if (response.code() == 401) {
                                sessionExpired = true;
                                syncHeaders(false);
                            } else syncHeaders(false);
                        }

                        @Override
                        public void onFailure(Call<HeaderResponse> call, Throwable throwable) {
                            // Unknown Error
                            syncHeaders(false);
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Second fetch step, started by finishHeaderSync. It sends the stored line update time and
     * fills lineList.
     */
    public void fetchLines() {
        if (!handleSessionExpiry()) {
            if (isServiceRunning(this)) {
                notificationManager.notify(12345670, buildNotification("Syncing Transaction Line")); // notify change
            }

            ensureApiService();
            apiService.getTransactionLines(session.getSelectedAccountId(),
                    session.getSelectedBusinessId(), userId, session.getApkId(),
                    preferences.getString("wms_transaction_line_update_time"))
                    .enqueue(new Callback<TransactionLinesResponse>() {
                        @Override
                        public void onResponse(Call<TransactionLinesResponse> call, Response<TransactionLinesResponse> response) {

                            // Successful...
                            if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                                dataCount = response.body().getDataCount();
                                TransactionLinesResponse linesResponse = response.body();
                                lineList.addAll(linesResponse.getData().getSales());

                                // As with headers, a size equal to the reported count marks the
                                // line batch complete.
                                if (lineList.size() == dataCount) {
                                    syncLines(true);
                                } else {
                                    syncLines(false);
                                }

                            }

                            // Session Expired
                            else if (response.code() == 401) {
                                sessionExpired = true;
                                syncLines(false);
                            } else syncLines(false);
                        }

                        @Override
                        public void onFailure(Call<TransactionLinesResponse> call, Throwable throwable) {
                            // Unknown Error
                            syncLines(false);
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Fifth fetch step, started by finishPackageSync. Unlike the earlier steps it does not compare
     * list sizes with dataCount.
     */
    public void fetchLocations() {
        if (!handleSessionExpiry()) {
            if (isServiceRunning(this)) {
                notificationManager.notify(12345670, buildNotification("Syncing Transaction Location")); // notify change
            }

            ensureApiService();
            apiService.getWmsLocations(session.getSelectedAccountId(), session.getSelectedBusinessId(),
                    userId, session.getApkId(), preferences.getString("wms_transaction_location_update_time"))
                    .enqueue(new Callback<WarehouseLocationsResponse>() {
                        @Override
                        public void onResponse(Call<WarehouseLocationsResponse> call, Response<WarehouseLocationsResponse> response) {

                            // Successful...
                            if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                                dataCount = response.body().getDataCount();
                                WarehouseLocationsResponse locationResponse = response.body();
                                locationList.addAll(locationResponse.getData().getStockRecords());
                                locationSecondaryList.addAll(locationResponse.getData().getStockEntries());
                                locationPrimaryList.addAll(locationResponse.getData().getProducts());
                                locationTertiaryList.addAll(locationResponse.getData().getCatalogItems());
                                // Any successful response counts as complete here, so the location
                                // update time advances whatever the counts are.
                                syncLocations(true);

                            }

                            // Session Expired
                            else if (response.code() == 401) {
                                sessionExpired = true;
                                syncLocations(false);
                            } else syncLocations(false);
                        }

                        @Override
                        public void onFailure(Call<WarehouseLocationsResponse> call, Throwable throwable) {
                            // Unknown Error
                            syncLocations(false);
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Fourth fetch step, started by finishEmployeeSync. It fills packageList with the shipments
     * from the response.
     */
    public void fetchPackages() {
        if (!handleSessionExpiry()) {
            if (isServiceRunning(this)) {
                notificationManager.notify(12345670, buildNotification("Syncing Transaction Package")); // notify change
            }

            ensureApiService();
            apiService.getTransactionPackages(session.getSelectedAccountId(),
                    session.getSelectedBusinessId(), userId, session.getApkId(),
                    preferences.getString("wms_transaction_package_update_time"))
                    .enqueue(new Callback<TransactionPackageResponse>() {
                        @Override
                        public void onResponse(Call<TransactionPackageResponse> call, Response<TransactionPackageResponse> response) {

                            // Successful...
                            if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                                dataCount = response.body().getDataCount();
                                TransactionPackageResponse packageResponse = response.body();
                                packageList.addAll(packageResponse.getData().getShipments());

                                // Matching the reported count marks the package batch complete,
                                // which lets finishPackageSync advance its update time.
                                if (packageList.size() == dataCount) {
                                    syncPackages(true);
                                } else {
                                    syncPackages(false);
                                }

                            }

                            // Session Expired
                            else if (response.code() == 401) {
                                sessionExpired = true;
                                syncPackages(false);
                            } else syncPackages(false);
                        }

                        @Override
                        public void onFailure(Call<TransactionPackageResponse> call, Throwable throwable) {
                            // Unknown Error
                            syncPackages(false);
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Final fetch step, started by finishLocationSync. The request has no update-time parameter.
     */
    public void fetchPackageTypes() {
        if (!handleSessionExpiry()) {
            if (isServiceRunning(this)) {
                notificationManager.notify(12345670, buildNotification("Syncing Transaction Package Types")); // notify change
            }

            ensureApiService();
            apiService.getPackageType(session.getSelectedAccountId(),
                    session.getSelectedBusinessId(), userId, session.getApkId())
                    .enqueue(new Callback<PackageTypeResponse>() {
                        @Override
                        public void onResponse(Call<PackageTypeResponse> call, Response<PackageTypeResponse> response) {

                            // Successful...
                            if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                                dataCount = response.body().getDataCount();
                                PackageTypeResponse typeResponse = response.body();
                                // The result is passed straight on as complete, and
                                // finishPackageTypeSync ends the run.
                                packageTypeList.addAll(typeResponse.getData().getTransfers());
                                syncPackageTypes(true);

                            }

                            // Session Expired
                            else if (response.code() == 401) {
                                sessionExpired = true;
                                syncPackageTypes(false);
                            } else syncPackageTypes(false);
                        }

                        @Override
                        public void onFailure(Call<PackageTypeResponse> call, Throwable throwable) {
                            // Unknown Error
                            syncPackageTypes(false);
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * While a client is bound the service runs in the background. Removing the foreground state
     * also removes its notification.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Called when a client binds with this service. The service should cease
        // to be a foreground service when that happens.

        stopForeground(true);

        // Clearing the flag here means the next unbind is treated as a real one unless another
        // configuration change comes first.
        changingConfiguration = false;
        return binder;
    }

    /**
     * Marks the coming unbind, caused by the client being recreated, as one that must not promote
     * the service to the foreground.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changingConfiguration = true;
    }

    /**
     * Creates the notification channel before any step can post to it. The handler runs on its own
     * HandlerThread named after the class.
     */
    @Override
    public void onCreate() {
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Android O requires a Notification Channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel uses the app name and low importance. A vibration pattern of a single 0
            // ms wait is set with vibration enabled.
            CharSequence name = getString(R.string.app_name);
            // Create the channel for the notification
            NotificationChannel mChannel =
                    new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);

            mChannel.setVibrationPattern(new long[]{0});
            mChannel.enableVibration(true);

            // Set the Notification Channel for the Notification Manager.
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Lowers the status flag in case the service is destroyed before the chain ends, and drops any
     * pending handler messages.
     */
    @Override
    public void onDestroy() {

        preferences.saveBoolean("wms_sync_status", false);

        handler.removeCallbacksAndMessages(null);
    }

    /**
     * onUnbind returns true, so the system calls this on a later bind. It leaves the foreground
     * state just as onBind does.
     */
    @Override
    public void onRebind(Intent intent) {
        // Called when a client binds once again with this Service. The service should
        // cease to be a foreground service when that happens.
        stopForeground(true);
        changingConfiguration = false;
        super.onRebind(intent);
    }

    /**
     * Ignores a start that carries neither extra, as startSync's plain start intent does, and
     * stops the service when either extra is true.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Stop when started from the notification action or asked to stop
        boolean startedFromNotification = intent.getBooleanExtra(EXTRA_STARTED_FROM_NOTIFICATION,
                false);
        boolean stopServiceAction = intent.getBooleanExtra(SyncServiceWms.stopServiceAction, false);
        if (startedFromNotification || stopServiceAction) stopSelf();

        // With START_NOT_STICKY the system does not recreate the service after killing it, so a
        // sync in progress is simply not resumed.
        return START_NOT_STICKY;
    }

    /**
     * Returns true so that later binds go through onRebind.
     */
    @Override
    public boolean onUnbind(Intent intent) {

        // Only a real unbind (not one from a configuration change) while the sync runs moves the
        // service to the foreground, so the chain goes on with its progress notification.
        if (!changingConfiguration && preferences.getBoolean("wms_sync_status")) {
            // Promotes the service with an ongoing notification so the chain can keep running
            // after the client is gone. The fetch steps then update this notification's text.
            startForeground(12345670, buildNotification("Syncing"));
        }

        return true;
    }

    // Class used for the client Binder. Since this service runs in the same process as its clients, we don't need to deal with IPC.
    public class LocalBinder extends Binder {
        /**
         * Gives bound clients the live instance, so they can call startSync and isServiceRunning
         * directly.
         */
        public SyncServiceWms getService() {
            return SyncServiceWms.this;
        }
    }
}
