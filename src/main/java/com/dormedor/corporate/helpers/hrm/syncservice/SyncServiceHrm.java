package com.dormedor.corporate.helpers.hrm.syncservice;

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
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.api.ApiClient;
import app.api.HrmApi;
import app.corporate.storage.CorporateDbHelper;
import app.hrm.db.HrmDatabaseHelper;
import app.lorderel.LordeRel;
import app.location.DateUtils;
import app.prefs2.AppPreferences;

import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.corporate.models.AccountModel;
import com.dormedor.corporate.helpers.corporate.models.BusinessModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceDetailModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceLocationModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceLocationResponseModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceOverviewLocationRelationModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceOverviewModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceOverviewReasonRelationModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceOverviewResponseModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceReasonModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceReasonResponseModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceResponseModel;
import com.dormedor.corporate.helpers.hrm.models.DocumentNameModel;
import com.dormedor.corporate.helpers.hrm.models.DocumentNameResponseModel;
import com.dormedor.corporate.helpers.hrm.models.DocumentRelationModel;
import com.dormedor.corporate.helpers.hrm.models.DocumentRelationResponseModel;
import com.dormedor.corporate.helpers.hrm.models.DocumentTypeModel;
import com.dormedor.corporate.helpers.hrm.models.DocumentTypeResponseModel;
import com.dormedor.corporate.helpers.hrm.models.EmployeeDetailResponseModel;
import com.dormedor.corporate.helpers.hrm.models.EmployeeScheduleModel;
import com.dormedor.corporate.helpers.hrm.models.HolidayModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveDocumentModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveResponseModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveStatsModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveStatsResponseModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveTypeModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveTypeResponseModel;
import com.dormedor.corporate.helpers.hrm.models.ShiftResponseModel;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * All run state is kept in this instance's fields except syncYear, which is static and so carries
 * over to any later run, even on another instance.
 */
public class SyncServiceHrm extends Service {
    private static final String TAG = SyncServiceHrm.class.getSimpleName();
    /**
     * Looper of the HandlerThread created in onCreate; onDestroy removes whatever is still queued
     * on it. The save steps start their own threads rather than posting here.
     */
    private Handler syncHandler;
    /**
     * Set in onCreate; used to create the notification channel and to replace the progress
     * notification under id 12345670, the same id onUnbind passes to startForeground.
     */
    private NotificationManager notificationManager;

    private CorporateDbHelper corporateDb;
    private HrmDatabaseHelper hrmDb;
    /**
     * Source of the login state and of the selected account, business and apk ids sent with every
     * request.
     */
    private AppPreferences authSession;
    /**
     * Holds the per-step timing keys, the running and session-expired flags, and the GMT update
     * stamps that several requests send back as their last argument.
     */
    private LordeRel syncPrefs;

    /**
     * Resolved by the start methods from the account whose ID equals the selected one; it keeps
     * its previous value, 0 at first, when no account matches.
     */
    private int userId;
    /**
     * Resolved the same way by the start methods, from the business whose ID equals the selected
     * one.
     */
    private String appId;

    /**
     * Fetched lazily by ensureApiClient before the first request is sent.
     */
    private HrmApi apiService;

    /**
     * Set by a 401 in any response callback; the startSave... call made right after sees it
     * through stopIfSessionExpired and ends the run without writing that response.
     */
    private boolean sessionExpired = false;
    /**
     * True between onConfigurationChanged and the next onBind or onRebind, so the unbind that
     * comes with an activity being recreated does not push the service into the foreground.
     */
    private boolean changingConfiguration = false;
    /**
     * Extra key of the intent that stopSyncService sends; onStartCommand answers it with stopSelf.
     */
    private final static String STOP_SERVICE = ".stop_service";
    /**
     * Extra key set on the notification's Stop Syncing action; onStartCommand stops the service
     * when it is present.
     */
    private final static String STARTED_FROM_NOTIFICATION = "com.dormedor.corporate.helpers.hrm.syncservice" +
            ".started_from_notification";

    /**
     * Returned from onBind and onRebind clients; its getService hands them this instance.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * Set by the start methods and read only in onEmployeeDetailSaved, where true ends the run
     * after employee details and false continues into the attendance steps. The fullSync
     * parameters of the save methods are a different value: whether a response held every row the
     * server counted.
     */
    private boolean fullSync = false;

    // Data Buffer
    private ArrayList<LeaveModel> leaves = new ArrayList<>();
    /**
     * Per-step buffers: the response callbacks append to them with addAll and the save threads
     * read them. The start methods clear them all, so within one run each holds only the response
     * of its own step.
     */
    private ArrayList<LeaveDocumentModel> leaveDocuments = new ArrayList<>();
    private ArrayList<LeaveTypeModel> leaveTypes = new ArrayList<>();

    private ArrayList<LeaveStatsModel> leaveStats = new ArrayList<>();

    private ArrayList<DocumentNameModel> documentNames = new ArrayList<>();
    private ArrayList<DocumentTypeModel> documentTypes = new ArrayList<>();
    private ArrayList<DocumentRelationModel> documentRelations = new ArrayList<>();

    private ArrayList<EmployeeScheduleModel> employeeSchedules = new ArrayList<>();
    private ArrayList<HolidayModel> holidays = new ArrayList<>();

    private ArrayList<AttendanceLocationModel> attendanceLocations = new ArrayList<>();
    private ArrayList<AttendanceReasonModel> attendanceReasons = new ArrayList<>();

    private ArrayList<AttendanceOverviewModel> attendanceOverviews = new ArrayList<>();

    private ArrayList<AttendanceModel> attendances = new ArrayList<>();
    private ArrayList<AttendanceDetailModel> attendanceDetails = new ArrayList<>();
    private ArrayList<AttendanceOverviewLocationRelationModel> attendanceOverviewLocationRelations = new ArrayList<>();
    private ArrayList<AttendanceOverviewReasonRelationModel> attendanceOverviewReasonRelations = new ArrayList<>();

    /**
     * Unlike the other buffers, this list is not cleared by any start method; only a successful
     * shift response empties and refills it.
     */
    private ArrayList<ShiftResponseModel.Shift> shifts = new ArrayList<>();

    // Data Info
    private int dataCount;

    // Sync Info
    public static int syncYear = -99;


    /**
     * A Service object is constructed before the platform attaches its Context, so the preferences
     * and database helpers are built with the application context from BaseApplication rather than
     * with this.
     */
    public SyncServiceHrm() {
        this.authSession = AppPreferences.getInstance(BaseApplication.getAppContext());
        this.syncPrefs = LordeRel.getInstance(BaseApplication.getAppContext());
        // Creates both database helpers and tries to open them now, so the first save thread
        // normally finds them open.
        initServices();
    }

    /**
     * Runs on the thread started by startSaveLeaves. Leaves and then leave documents are upserted
     * inside one transaction, with table counts taken before and after each loop. An update leaves
     * a count unchanged, so each difference is the number of newly inserted rows. Example: 4
     * leaves of which 1 is already stored, plus 2 new documents, give differences 3 and 2.
     */
    private void saveLeaves(boolean fullSync) {
        hrmDb.beginTransaction();
        int dbLeaveCount = hrmDb.countLeaves();

        // leave
        for (LeaveModel leave : leaves) {
            // Upsert keyed by the leave ID; every save method in this class uses this
            // exists-then-update-or-insert shape.
            if (hrmDb.leaveExists(leave.getLeaveID())) {
                hrmDb.updateLeave(leave);
            } else {
                hrmDb.insertLeave(leave);
            }
        }
        int dbLeaveEndCount = hrmDb.countLeaves();

        // leave documents
        int dbLeaveDocumentCount = hrmDb.countLeaveDocuments();

        for (LeaveDocumentModel leaveDocument : this.leaveDocuments) {
            // Leave documents are matched on the pair of leave ID and document ID, so the same
            // document ID under two different leaves is checked as two separate entries.
            if (hrmDb.leaveDocumentExists(leaveDocument.getLeaveID(), leaveDocument.getDocumentID())) {
                hrmDb.updateLeaveDocument(leaveDocument);
            } else {
                hrmDb.insertLeaveDocument(leaveDocument);
            }
        }

        int dbLeaveDocumentEndCount = hrmDb.countLeaveDocuments();

        hrmDb.commitTransaction();

        // The result goes back to the main looper, so onLeaveSaved, its preference writes and the
        // next request all run on the main thread, the same thread on which Retrofit's Android
        // callbacks write the shared dataCount field.
        new Handler(Looper.getMainLooper()).post(
                () -> onLeaveSaved(dbLeaveEndCount, dbLeaveCount, dbLeaveDocumentEndCount, dbLeaveDocumentCount,
                        fullSync)
        );
    }

    /**
     * Main-thread step after saveLeaveTypes. It stamps hrm_leave_type_update_time only when the
     * read was complete and the inserted rows match dataCount, then starts the leave stats
     * request. syncLeaveTypes sends this stamp on the next run.
     */
    private void onLeaveTypeSaved(boolean fullSync, int leaveTypeCountEnd, int leaveTypeCount) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        Date date = Calendar.getInstance().getTime();

        // if read complete save last update time
        if (fullSync) {
            // Example: the server counts 6 types, all 6 arrive, and 2 are already stored, so 4 are
            // inserted; 6 is not 4, no stamp is written, and the next run sends the earlier stamp
            // again.
            if ((dataCount == leaveTypeCountEnd - leaveTypeCount)) {
                syncPrefs.setString("hrm_leave_type_update_time", sdf.format(date));
            }
        }

        syncPrefs.setLong("hrm_leave_type_db_end_time", Calendar.getInstance().getTimeInMillis());
        syncPrefs.setLong("hrm_leave_stats_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncLeaveStats();
    }

    /**
     * Thread body started by startSaveLeaveTypes; upserts by leave type ID in one transaction and
     * passes the before and after counts to onLeaveTypeSaved on the main looper.
     */
    private void saveLeaveTypes(boolean fullSync) {
        hrmDb.beginTransaction();
        int dbCount = hrmDb.countLeaveTypes();

        for (LeaveTypeModel leaveType : leaveTypes) {
            if (hrmDb.leaveTypeExists(leaveType.getLeaveTypeID())) {
                hrmDb.updateLeaveType(leaveType);
            } else {
                hrmDb.insertLeaveType(leaveType);
            }
        }

        int dbEndCount = hrmDb.countLeaveTypes();
        hrmDb.commitTransaction();

        new Handler(Looper.getMainLooper()).post(
                () -> onLeaveTypeSaved(fullSync, dbEndCount, dbCount)
        );
    }

    /**
     * Opens each helper that reports itself closed. An SQLException is printed and swallowed, so
     * construction goes on even when a database fails to open.
     */
    private void ensureDatabases() {
        if (!corporateDb.isDatabaseOpen()) {
            try {
                corporateDb.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (!hrmDb.isDatabaseOpen()) {
            try {
                hrmDb.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets every call and database timing key to -1 before a run, so a step the run never reaches
     * still reads -1 afterwards. The update stamps are not touched, so requests that send a stamp
     * keep sending the one from earlier runs. startAttendanceSync does not call this.
     */
    private void resetSyncTimes() {
        // reset call times
        syncPrefs.setLong("hrm_leave_call_start_time", -1);
        syncPrefs.setLong("hrm_leave_call_end_time", -1);

        syncPrefs.setLong("hrm_leave_type_call_start_time", -1);
        syncPrefs.setLong("hrm_leave_type_call_end_time", -1);

        syncPrefs.setLong("hrm_leave_stats_call_start_time", -1);
        syncPrefs.setLong("hrm_leave_stats_call_end_time", -1);

        syncPrefs.setLong("hrm_document_name_call_start_time", -1);
        syncPrefs.setLong("hrm_document_name_call_end_time", -1);

        syncPrefs.setLong("hrm_document_type_call_start_time", -1);
        syncPrefs.setLong("hrm_document_type_call_end_time", -1);

        syncPrefs.setLong("hrm_document_relation_call_start_time", -1);
        syncPrefs.setLong("hrm_document_relation_call_end_time", -1);

        syncPrefs.setLong("hrm_employee_detail_call_start_time", -1);
        syncPrefs.setLong("hrm_employee_detail_call_end_time", -1);

        syncPrefs.setLong("hrm_attendance_location_call_start_time", -1);
        syncPrefs.setLong("hrm_attendance_location_call_end_time", -1);

        syncPrefs.setLong("hrm_attendance_reason_call_start_time", -1);
        syncPrefs.setLong("hrm_attendance_reason_call_end_time", -1);

        syncPrefs.setLong("hrm_attendance_overview_call_start_time", -1);
        syncPrefs.setLong("hrm_attendance_overview_call_end_time", -1);

        syncPrefs.setLong("hrm_attendance_history_call_start_time", -1);
        syncPrefs.setLong("hrm_attendance_history_call_end_time", -1);

        // reset db times
        syncPrefs.setLong("hrm_leave_db_start_time", -1);
        syncPrefs.setLong("hrm_leave_db_end_time", -1);

        syncPrefs.setLong("hrm_leave_type_db_start_time", -1);
        syncPrefs.setLong("hrm_leave_type_db_end_time", -1);

        syncPrefs.setLong("hrm_leave_stats_db_start_time", -1);
        syncPrefs.setLong("hrm_leave_stats_db_end_time", -1);

        syncPrefs.setLong("hrm_document_name_db_start_time", -1);
        syncPrefs.setLong("hrm_document_name_db_end_time", -1);

        syncPrefs.setLong("hrm_document_type_db_start_time", -1);
        syncPrefs.setLong("hrm_document_type_db_end_time", -1);

        syncPrefs.setLong("hrm_document_relation_db_start_time", -1);
        syncPrefs.setLong("hrm_document_relation_db_end_time", -1);

        syncPrefs.setLong("hrm_employee_detail_db_start_time", -1);
        syncPrefs.setLong("hrm_employee_detail_db_end_time", -1);

        syncPrefs.setLong("hrm_attendance_location_db_start_time", -1);
        syncPrefs.setLong("hrm_attendance_location_db_end_time", -1);

        syncPrefs.setLong("hrm_attendance_reason_db_start_time", -1);
        syncPrefs.setLong("hrm_attendance_reason_db_end_time", -1);

        syncPrefs.setLong("hrm_attendance_overview_db_start_time", -1);
        syncPrefs.setLong("hrm_attendance_overview_db_end_time", -1);

        syncPrefs.setLong("hrm_attendance_history_db_start_time", -1);
        syncPrefs.setLong("hrm_attendance_history_db_end_time", -1);
    }

    /**
     * Ends a run. It clears the running flag, and after a 401 it also clears the expired flag in
     * prefs and in this instance. It then sends a start intent with STOP_SERVICE, which onStartCommand turns into
     * stopSelf.
     */
    private void stopSyncService() {
        // onUnbind reads this flag to decide on the foreground switch; onDestroy clears it as
        // well.
        syncPrefs.setBoolean("hrm_sync_status", false);

        // Both copies must be cleared because stopIfSessionExpired checks the field first; left
        // true, the next start method would stop at its first request before sending anything.
        if (sessionExpired) {
            syncPrefs.setBoolean("hrm_session_expired", false);
            sessionExpired = false;
        }

        // stopSelf, reached through onStartCommand, ends the service only once no client is still
        // bound; a bound service stays alive until its last client unbinds.
        Intent stopServiceIntent = new Intent(getApplicationContext(), SyncServiceHrm.class);
        stopServiceIntent.putExtra(STOP_SERVICE, true);
        startService(stopServiceIntent);
    }

    /**
     * Every startSave... method has this shape and runs on the main thread from a Retrofit
     * callback. Its flag says whether the response held as many rows as the server counted; a 401,
     * a non-200 code or a network failure all pass false. Apart from an ended session, the run
     * carries on to the next step even after a failed request, saving whatever the buffers hold.
     */
    private void startSaveAttendanceHistory(boolean fullSync) {
        if (!fullSync) {
            // With the flag false, dataCount is zeroed; onAttendanceSaved compares it only when
            // the flag is true, so an incomplete read never writes an update stamp.
            dataCount = 0;
        }

        // After a 401 the callback set sessionExpired before calling here, so this check ends the
        // run and the response is never saved.
        if (stopIfSessionExpired()) {
            return;
        }

        // The call end and database start keys are written together here, and onAttendanceSaved
        // writes the database end. With the call start written by the step before, they time the
        // network wait and the database write separately.
        syncPrefs.setLong("hrm_attendance_history_call_end_time", Calendar.getInstance().getTimeInMillis());
        syncPrefs.setLong("hrm_attendance_history_db_start_time", Calendar.getInstance().getTimeInMillis());

        // The database work leaves the main thread; the thread posts its result back to the main
        // looper once the transaction commits.
        new Thread(
                () -> saveAttendance(fullSync)
        ).start();
    }

    /**
     * Same pattern for attendance locations: saveAttendanceLocations writes them and
     * onAttendanceLocationSaved then requests the attendance reasons.
     */
    private void startSaveAttendanceLocations(boolean fullSync) {
        if (!fullSync) {
            dataCount = 0;
        }

        if (stopIfSessionExpired()) {
            return;
        }

        syncPrefs.setLong("hrm_attendance_location_call_end_time",
                Calendar.getInstance().getTimeInMillis()
        );

        syncPrefs.setLong("hrm_attendance_location_db_start_time",
                Calendar.getInstance().getTimeInMillis()
        );

        new Thread(
                () -> saveAttendanceLocations(fullSync)
        ).start();

    }

    /**
     * Same pattern for attendance overviews; saveAttendanceOverview also rewrites both relation
     * tables before onAttendanceOverviewSaved requests the attendance history.
     */
    private void startSaveAttendanceOverview(boolean fullSync) {
        if (!fullSync) {
            dataCount = 0;
        }

        if (stopIfSessionExpired()) {
            return;
        }

        syncPrefs.setLong("hrm_attendance_overview_call_end_time",
                Calendar.getInstance().getTimeInMillis()
        );

        syncPrefs.setLong("hrm_attendance_overview_db_start_time",
                Calendar.getInstance().getTimeInMillis()
        );

        new Thread(
                () -> saveAttendanceOverview(fullSync)
        ).start();

    }

    /**
     * Same pattern for attendance reasons, which lead to the overview request through
     * onAttendanceReasonSaved.
     */
    private void startSaveAttendanceReasons(boolean fullSync) {
        if (!fullSync) {
            dataCount = 0;
        }

        if (stopIfSessionExpired()) {
            return;
        }

        syncPrefs.setLong("hrm_attendance_reason_call_end_time",
                Calendar.getInstance().getTimeInMillis()
        );

        syncPrefs.setLong("hrm_attendance_reason_db_start_time", Calendar.getInstance().getTimeInMillis());

        new Thread(
                () -> saveAttendanceReasons(fullSync)
        ).start();
    }

    /**
     * Same pattern for document names; onDocumentNameSaved then requests the document types.
     */
    private void startSaveDocumentNames(boolean fullSync) {
        if (!fullSync) {
            dataCount = 0;
        }

        if (stopIfSessionExpired()) {
            return;
        }

        syncPrefs.setLong("hrm_document_name_call_end_time", Calendar.getInstance().getTimeInMillis());
        syncPrefs.setLong("hrm_document_name_db_start_time", Calendar.getInstance().getTimeInMillis());

        new Thread(
                () -> saveDocumentNames(fullSync)
        ).start();
    }

    /**
     * Same pattern for document relations; onDocumentRelationSaved then requests the employee
     * details.
     */
    private void startSaveDocumentRelations(boolean fullSync) {
        if (!fullSync) {
            dataCount = 0;
        }

        if (stopIfSessionExpired()) {
            return;
        }

        syncPrefs.setLong("hrm_document_relation_call_end_time", Calendar.getInstance().getTimeInMillis());
        syncPrefs.setLong("hrm_document_relation_db_start_time", Calendar.getInstance().getTimeInMillis());

        new Thread(
                () -> saveDocumentRelations(fullSync)
        ).start();
    }

    /**
     * Same pattern for document types; onDocumentTypeSaved then requests the document relations.
     */
    private void startSaveDocumentTypes(boolean fullSync) {
        if (!fullSync) {
            dataCount = 0;
        }

        if (stopIfSessionExpired()) {
            return;
        }

        syncPrefs.setLong("hrm_document_type_call_end_time", Calendar.getInstance().getTimeInMillis());
        syncPrefs.setLong("hrm_document_type_db_start_time", Calendar.getInstance().getTimeInMillis());

        new Thread(
                () -> saveDocumentTypes(fullSync)
        ).start();
    }

    /**
     * Same pattern for employee schedules and holidays; after onEmployeeDetailSaved the run either
     * ends or moves into the attendance steps.
     */
    private void startSaveEmployeeDetails(boolean fullSync) {
        if (!fullSync) {
            dataCount = 0;
        }

        if (stopIfSessionExpired()) {
            return;
        }

        syncPrefs.setLong("hrm_employee_detail_call_end_time", Calendar.getInstance().getTimeInMillis());
        syncPrefs.setLong("hrm_employee_detail_db_start_time", Calendar.getInstance().getTimeInMillis());

        new Thread(
                () -> saveEmployeeDetails(fullSync)
        ).start();
    }

    /**
     * Same pattern for leave statistics; onLeaveStatsSaved then requests the document names.
     */
    private void startSaveLeaveStats(boolean fullSync) {
        if (!fullSync) {
            dataCount = 0;
        }

        if (stopIfSessionExpired()) {
            return;
        }

        syncPrefs.setLong("hrm_leave_stats_call_end_time", Calendar.getInstance().getTimeInMillis());
        syncPrefs.setLong("hrm_leave_stats_db_start_time", Calendar.getInstance().getTimeInMillis());

        new Thread(
                () -> saveLeaveStats(fullSync)
        ).start();
    }

    /**
     * First save of a regular, yearly or full run; its flag is true only when leaves plus leave
     * documents matched dataCount.
     */
    private void startSaveLeaves(boolean fullSync) {
        if (!fullSync) {
            dataCount = 0;
        }

        if (stopIfSessionExpired()) {
            return;
        }

        syncPrefs.setLong("hrm_leave_call_end_time", Calendar.getInstance().getTimeInMillis());
        syncPrefs.setLong("hrm_leave_db_start_time", Calendar.getInstance().getTimeInMillis());

        new Thread(
                () -> saveLeaves(fullSync)
        ).start();
    }

    /**
     * Same pattern for leave types; onLeaveTypeSaved then requests the leave statistics.
     */
    private void startSaveLeaveTypes(boolean fullSync) {
        if (!fullSync) {
            dataCount = 0;
        }

        if (stopIfSessionExpired()) {
            return;
        }

        syncPrefs.setLong("hrm_leave_type_call_end_time", Calendar.getInstance().getTimeInMillis());
        syncPrefs.setLong("hrm_leave_type_db_start_time", Calendar.getInstance().getTimeInMillis());

        new Thread(
                () -> saveLeaveTypes(fullSync)
        ).start();
    }

    /**
     * Builds the progress notification shown under id 12345670, titled with the current step. Its
     * Stop Syncing action targets this service, and the action's extra makes onStartCommand call
     * stopSelf.
     */
    private Notification buildSyncNotification(String text) {
        Intent notificationIntent = new Intent(this, SyncServiceHrm.class);
        notificationIntent.putExtra(STARTED_FROM_NOTIFICATION, true);
        // The same target and request code 0 give every build an equal PendingIntent;
        // FLAG_IMMUTABLE means the sender cannot fill in or change the intent's extras.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
        );

        // The builder uses the channel_00 id that onCreate registers on Android O and later;
        // setOngoing keeps the user from swiping the notification away while the sync runs.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel_00")
                .addAction(com.dormedor.corporate.acc.app.R.drawable.ic_cancel_black_24dp, "Stop Syncing", pendingIntent)
                .setContentText("In progress")
                .setDefaults(5)
                .setContentTitle(text)
                .setOngoing(true)
                .setVibrate(new long[]{0})
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(com.dormedor.corporate.acc.app.R.mipmap.ic_launcher)
                .setTicker("In progress")
                .setWhen(System.currentTimeMillis());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId("channel_00");
        }

        return notificationBuilder.build();
    }

    /**
     * Creates each database helper only if it is missing, then opens both; called from the
     * constructor.
     */
    private void initServices() {
        if (corporateDb == null) {
            corporateDb = new CorporateDbHelper(BaseApplication.getAppContext());
        }

        if (hrmDb == null) {
            hrmDb = new HrmDatabaseHelper(BaseApplication.getAppContext());
        }

        ensureDatabases();
    }

    /**
     * Obtains the Retrofit interface from the ApiClient singleton the first time a request is
     * about to be sent.
     */
    private void ensureApiClient() {
        if (apiService == null) {
            apiService = ApiClient.getInstance().getApi();
        }
    }

    /**
     * Guard run before each request and each save: an expired session or a logged-out user ends
     * the run through stopSyncService. The caller then gets true and returns, so it neither sends
     * nor saves anything.
     */
    private boolean stopIfSessionExpired() {
        if (sessionExpired || !authSession.isUserLoggedIn()) {
            stopSyncService();
            return true;
        }
        return false;
    }

    /**
     * Main-thread step after saveAttendance. It stamps the history update time on a complete read
     * whose inserted rows match dataCount, records when attendance data was last synced, and
     * requests today's shifts.
     */
    private void onAttendanceSaved(int attendanceCountEnd, int attendanceCount, boolean fullSync) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = Calendar.getInstance().getTime();

        // if read complete save last update time
        if (fullSync) {
            // Only attendance rows enter the comparison; the detail rows saved alongside them are
            // not added, unlike the leave step, which sums both of its lists.
            if ((dataCount == attendanceCountEnd - attendanceCount)) {
                syncPrefs.setString("hrm_attendance_history_update_time", sdf.format(date));
            }
        }

        syncPrefs.setLong("hrm_attendance_history_db_end_time", Calendar.getInstance().getTimeInMillis());
        syncPrefs.setLong("hrm_attendance_data_synced", Calendar.getInstance().getTimeInMillis());
        syncShiftHistory();
    }

    /**
     * Thread body for attendance history: attendances are upserted by attendance ID, then their in
     * and out detail rows by detail ID, all in one transaction. Only the attendance counts travel
     * back to onAttendanceSaved.
     */
    private void saveAttendance(boolean fullSync) {
        hrmDb.beginTransaction();

        // attendance
        int dbAttendanceCount = hrmDb.countAttendances();

        for (AttendanceModel attendance : attendances) {
            if (hrmDb.attendanceExists(attendance.getAttendanceID())) {
                hrmDb.updateAttendance(attendance);
            } else {
                hrmDb.insertAttendance(attendance);
            }
        }

        int dbAttendanceEndCount = hrmDb.countAttendances();

        // attendance details
        hrmDb.countAttendanceDetails();

        for (AttendanceDetailModel attendanceDetail : attendanceDetails) {
            if (hrmDb.attendanceDetailExists(attendanceDetail.getAttendanceDetailID())) {
                hrmDb.updateAttendanceDetail(attendanceDetail);
            } else {
                hrmDb.insertAttendanceDetail(attendanceDetail);
            }
        }

        hrmDb.countAttendanceDetails();

        hrmDb.commitTransaction();

        new Handler(Looper.getMainLooper()).post(
                () -> onAttendanceSaved(dbAttendanceEndCount, dbAttendanceCount, fullSync)
        );
    }

    /**
     * Main-thread step after saveAttendanceLocations. It stamps the location update time on a
     * complete read whose inserted rows match dataCount and then requests the attendance reasons;
     * syncAttendanceLocations sends an empty string rather than this stamp.
     */
    private void onAttendanceLocationSaved(int locationCountEnd, int locationCount, boolean fullSync) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = Calendar.getInstance().getTime();

        // if read complete save last update time
        if (fullSync) {
            if ((dataCount == locationCountEnd - locationCount)) {
                syncPrefs.setString("hrm_attendance_location_update_time", sdf.format(date));
            }
        }

        syncPrefs.setLong("hrm_attendance_location_db_end_time", Calendar.getInstance().getTimeInMillis());
        syncPrefs.setLong("hrm_attendance_reason_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncAttendanceReasons();
    }

    /**
     * Thread body for attendance locations, upserted by location ID in one transaction.
     */
    private void saveAttendanceLocations(boolean fullSync) {
        hrmDb.beginTransaction();
        int dbLocationCount = hrmDb.countAttendanceLocations();

        for (AttendanceLocationModel location : attendanceLocations) {
            if (hrmDb.attendanceLocationExists(location.getLocationID())) {
                hrmDb.updateAttendanceLocation(location);
            } else {
                hrmDb.insertAttendanceLocation(location);
            }
        }

        int dbLocationEndCount = hrmDb.countAttendanceLocations();
        hrmDb.commitTransaction();

        new Handler(Looper.getMainLooper()).post(
                () -> onAttendanceLocationSaved(dbLocationEndCount, dbLocationCount, fullSync)
        );
    }

    /**
     * Main-thread step after saveAttendanceOverview. The stamp depends only on the overview rows,
     * not on the relation rows, and the attendance history request follows.
     */
    private void onAttendanceOverviewSaved(int attendanceOverviewCountEnd, int attendanceOverviewCount,
                                           boolean fullSync) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = Calendar.getInstance().getTime();

        // if read complete save last update time
        if (fullSync) {
            if ((dataCount == attendanceOverviewCountEnd - attendanceOverviewCount)) {
                syncPrefs.setString("hrm_attendance_overview_update_time", sdf.format(date));
            }

        }

        syncPrefs.setLong("hrm_attendance_overview_db_end_time", Calendar.getInstance().getTimeInMillis());
        syncPrefs.setLong("hrm_attendance_history_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncAttendanceHistory();
    }

    /**
     * Thread body for attendance overviews: overviews are upserted by ID, then both relation
     * tables are emptied and refilled, all inside one transaction.
     */
    private void saveAttendanceOverview(boolean fullSync) {
        hrmDb.beginTransaction();

        // attendance overview
        int dbAttendanceOverviewCount = hrmDb.countAttendanceOverviews();

        for (AttendanceOverviewModel attendanceOverview : attendanceOverviews) {
            if (hrmDb.attendanceOverviewExists(attendanceOverview.getAttendanceOverviewID())) {
                hrmDb.updateAttendanceOverview(attendanceOverview);
            } else {
                hrmDb.insertAttendanceOverview(attendanceOverview);
            }
        }

        int dbAttendanceOverviewEndCount = hrmDb.countAttendanceOverviews();


        // attendance overview location relations
        hrmDb.deleteAttendanceOverviewLocationRelations();
        hrmDb.countAttendanceOverviewLocationRelations();

        // After deleteAttendanceOverviewLocationRelations, the relations collected from every
        // overview in this response are written one by one, each still checked by its relation ID.
        for (AttendanceOverviewLocationRelationModel relation : this.attendanceOverviewLocationRelations) {
            if (hrmDb.attendanceOverviewLocationRelationExists(relation.getAttendanceOverviewLocationRelationID())) {
                hrmDb.updateAttendanceOverviewLocationRelation(relation);
            } else {
                hrmDb.insertAttendanceOverviewLocationRelation(relation);
            }
        }

        hrmDb.countAttendanceOverviewLocationRelations();


        // attendance overview reason relations
        hrmDb.deleteAttendanceOverviewReasonRelations();
        hrmDb.countAttendanceOverviewReasonRelations();

        // Reason relations follow the same delete-then-write order as the location relations
        // above.
        for (AttendanceOverviewReasonRelationModel relation : attendanceOverviewReasonRelations) {
            if (hrmDb.attendanceOverviewReasonRelationExists(relation.getAttendanceOverviewReasonRelationID())) {
                hrmDb.updateAttendanceOverviewReasonRelation(relation);
            } else {
                hrmDb.insertAttendanceOverviewReasonRelation(relation);
            }
        }

        hrmDb.countAttendanceOverviewReasonRelations();

        hrmDb.commitTransaction();

        new Handler(Looper.getMainLooper()).post(
                () -> onAttendanceOverviewSaved(dbAttendanceOverviewEndCount, dbAttendanceOverviewCount, fullSync)
        );
    }

    /**
     * Main-thread step after saveAttendanceReasons. It stamps the reason update time on a complete
     * read whose inserted rows match dataCount, then requests the attendance overviews.
     */
    private void onAttendanceReasonSaved(int reasonCountEnd, int reasonCount, boolean fullSync) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = Calendar.getInstance().getTime();

        // if read complete save last update time
        if (fullSync) {
            if ((dataCount == reasonCountEnd - reasonCount)) {
                syncPrefs.setString("hrm_attendance_reason_update_time", sdf.format(date));
            }
        }

        syncPrefs.setLong("hrm_attendance_reason_db_end_time", Calendar.getInstance().getTimeInMillis());
        syncPrefs.setLong(
                "hrm_attendance_overview_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncAttendanceOverview();
    }

    /**
     * Thread body for attendance reasons, upserted by reason ID in one transaction.
     */
    private void saveAttendanceReasons(boolean fullSync) {
        hrmDb.beginTransaction();
        int dbReasonCount = hrmDb.countAttendanceReasons();

        for (AttendanceReasonModel reason : attendanceReasons) {
            if (hrmDb.attendanceReasonExists(reason.getReasonID())) {
                hrmDb.updateAttendanceReason(reason);
            } else {
                hrmDb.insertAttendanceReason(reason);
            }
        }

        int dbReasonEndCount = hrmDb.countAttendanceReasons();
        hrmDb.commitTransaction();

        new Handler(Looper.getMainLooper()).post(
                () -> onAttendanceReasonSaved(dbReasonEndCount, dbReasonCount, fullSync)
        );
    }

    /**
     * Main-thread step after saveDocumentNames; the stamp it may write is read by
     * syncDocumentNames on the next run, and the document type request follows.
     */
    private void onDocumentNameSaved(boolean fullSync, int dbEndCount, int dbCount) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = Calendar.getInstance().getTime();

        // if read complete save last update time
        if (fullSync) {
            if ((dataCount == dbEndCount - dbCount)) {
                syncPrefs.setString("hrm_document_name_update_time", sdf.format(date));
            }
        }

        syncPrefs.setLong("hrm_document_name_db_end_time", Calendar.getInstance().getTimeInMillis());
        syncPrefs.setLong("hrm_document_type_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncDocumentTypes();
    }

    /**
     * Thread body for document names, upserted by document name ID in one transaction.
     */
    private void saveDocumentNames(boolean fullSync) {
        hrmDb.beginTransaction();
        int dbCount = hrmDb.countDocumentNames();

        for (DocumentNameModel documentName : documentNames) {
            if (hrmDb.documentNameExists(documentName.getDocumentNameID())) {
                hrmDb.updateDocumentName(documentName);
            } else {
                hrmDb.insertDocumentName(documentName);
            }
        }

        int dbEndCount = hrmDb.countDocumentNames();
        hrmDb.commitTransaction();

        new Handler(Looper.getMainLooper()).post(
                () -> onDocumentNameSaved(fullSync, dbEndCount, dbCount)
        );
    }

    /**
     * Main-thread step after saveDocumentRelations; its stamp feeds the next syncDocumentRelations
     * call, and the employee detail request follows.
     */
    private void onDocumentRelationSaved(boolean fullSync, int dbEndCount, int dbCount) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        Date date = Calendar.getInstance().getTime();

        // if read complete save last update time
        if (fullSync) {
            if (dataCount == dbEndCount - dbCount) {
                syncPrefs.setString("hrm_document_relation_update_time", sdf.format(date));
            }
        }

        syncPrefs.setLong("hrm_document_relation_db_end_time", Calendar.getInstance().getTimeInMillis());
        syncPrefs.setLong("hrm_employee_detail_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncEmployeeDetails();
    }

    /**
     * Thread body for document relations, run in one transaction like the other saves.
     */
    private void saveDocumentRelations(boolean fullSync) {
        hrmDb.beginTransaction();
        int dbCount = hrmDb.countDocumentRelations();

        for (DocumentRelationModel documentRelation : documentRelations) {
            // Existence is checked by the document ID, so a relation whose document ID is already
            // stored is updated in place rather than inserted beside it.
            if (hrmDb.documentRelationExists(documentRelation.getDocumentID())) {
                hrmDb.updateDocumentRelation(documentRelation);
            } else {
                hrmDb.insertDocumentRelation(documentRelation);
            }
        }

        int dbEndCount = hrmDb.countDocumentRelations();
        hrmDb.commitTransaction();

        new Handler(Looper.getMainLooper()).post(
                () -> onDocumentRelationSaved(fullSync, dbEndCount, dbCount)
        );
    }

    /**
     * Main-thread step after saveDocumentTypes; its stamp feeds syncDocumentTypes, and the
     * document relation request follows.
     */
    private void onDocumentTypeSaved(boolean fullSync, int dbEndCount, int dbCount) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        Date date = Calendar.getInstance().getTime();

        // if read complete save last update time
        if (fullSync) {
            if (dataCount == dbEndCount - dbCount) {
                syncPrefs.setString("hrm_document_type_update_time", sdf.format(date));
            }
        }

        syncPrefs.setLong("hrm_document_type_db_end_time", Calendar.getInstance().getTimeInMillis());
        syncPrefs.setLong(
                "hrm_document_relation_call_start_time", Calendar.getInstance().getTimeInMillis()
        );
        syncDocumentRelations();
    }

    /**
     * Thread body for document types, upserted by type ID in one transaction.
     */
    private void saveDocumentTypes(boolean fullSync) {
        hrmDb.beginTransaction();
        int dbCount = hrmDb.countDocumentTypes();

        for (DocumentTypeModel documentType : documentTypes) {
            if (hrmDb.documentTypeExists(documentType.getDocumentTypeID())) {
                hrmDb.updateDocumentType(documentType);
            } else {
                hrmDb.insertDocumentType(documentType);
            }
        }

        int dbEndCount = hrmDb.countDocumentTypes();
        hrmDb.commitTransaction();

        new Handler(Looper.getMainLooper()).post(
                () -> onDocumentTypeSaved(fullSync, dbEndCount, dbCount)
        );
    }

    /**
     * Main-thread step after saveEmployeeDetails. The update stamp depends on the fullSync
     * parameter, meaning the read was complete, while the branch below reads the field set by the
     * start method.
     */
    private void onEmployeeDetailSaved(int dbEmployeeScheduleEndCount, int dbEmployeeScheduleCount,
                                       int dbHolidayEndCount, int dbHolidayCount, boolean fullSync) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = Calendar.getInstance().getTime();

        // if read complete save last update time
        if (fullSync) {
            // Schedules and holidays share one server count. Example: dataCount 5 with 3 schedules
            // and 2 holidays, all new, gives 3 + 2 = 5 and the stamp is written; had one holiday
            // already been stored, 4 would not match.
            if (dataCount == (dbEmployeeScheduleEndCount - dbEmployeeScheduleCount) +
                    (dbHolidayEndCount - dbHolidayCount)) {
                syncPrefs.setString("hrm_employee_detail_update_time", sdf.format(date));
            }
        }

        syncPrefs.setLong("hrm_employee_detail_db_end_time", Calendar.getInstance().getTimeInMillis());
        // The attendance location call start is written before the branch, so it is set even when
        // the run ends here.
        syncPrefs.setLong(
                "hrm_attendance_location_call_start_time", Calendar.getInstance().getTimeInMillis()
        );

        // a full sync stops here; otherwise the attendance data follows
        if (!this.fullSync) {
            syncAttendanceLocations();
        } else {
            stopSyncService();
        }
    }

    /**
     * Thread body for employee details: schedules by schedule ID and holidays by holiday ID in one
     * transaction, with separate before and after counts for each.
     */
    private void saveEmployeeDetails(boolean fullSync) {
        hrmDb.beginTransaction();
        int dbEmployeeScheduleCount = hrmDb.countEmployeeSchedules();

        for (EmployeeScheduleModel employeeSchedule : employeeSchedules) {
            if (hrmDb.employeeScheduleExists(employeeSchedule.getId())) {
                hrmDb.updateEmployeeSchedule(employeeSchedule);
            } else {
                hrmDb.insertEmployeeSchedule(employeeSchedule);
            }
        }

        int dbEmployeeScheduleEndCount = hrmDb.countEmployeeSchedules();

        int dbHolidayCount = hrmDb.countHolidays();

        for (HolidayModel holiday : holidays) {
            if (hrmDb.holidayExists(holiday.getHolidayID())) {
                hrmDb.updateHoliday(holiday);
            } else {
                hrmDb.insertHoliday(holiday);
            }
        }

        int dbHolidayEndCount = hrmDb.countHolidays();

        hrmDb.commitTransaction();

        new Handler(Looper.getMainLooper()).post(
                () -> onEmployeeDetailSaved(dbEmployeeScheduleEndCount, dbEmployeeScheduleCount, dbHolidayEndCount,
                        dbHolidayCount, fullSync
                )
        );
    }

    /**
     * Main-thread step after saveLeaveStats. The stamp it may write is not sent by syncLeaveStats,
     * which passes an empty string, and the document name request follows.
     */
    private void onLeaveStatsSaved(boolean fullSync, int dbEndCount, int dbCount) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = Calendar.getInstance().getTime();

        // if read complete save last update time
        if (fullSync) {
            if ((dataCount == dbEndCount - dbCount)) {
                syncPrefs.setString("hrm_leave_stats_update_time", sdf.format(date));
            }
        }

        syncPrefs.setLong("hrm_leave_stats_db_end_time", Calendar.getInstance().getTimeInMillis());
        syncPrefs.setLong("hrm_document_name_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncDocumentNames();
    }

    /**
     * Thread body for leave statistics, upserted by stats ID in one transaction.
     */
    private void saveLeaveStats(boolean fullSync) {
        hrmDb.beginTransaction();
        int dbCount = hrmDb.countLeaveStats();

        for (LeaveStatsModel leaveStats : leaveStats) {
            if (hrmDb.leaveStatsExists(leaveStats.getLeaveStatsID())) {
                hrmDb.updateLeaveStats(leaveStats);
            } else {
                hrmDb.insertLeaveStats(leaveStats);
            }
        }

        int dbEndCount = hrmDb.countLeaveStats();
        hrmDb.commitTransaction();

        new Handler(Looper.getMainLooper()).post(
                () -> onLeaveStatsSaved(fullSync, dbEndCount, dbCount)
        );
    }

    /**
     * Main-thread step after saveLeaves; stamps hrm_leave_update_time on a complete read and then
     * requests the leave types.
     */
    private void onLeaveSaved(int dbLeaveEndCount, int dbLeaveCount, int dbLeaveDocumentEndCount,
                              int dbLeaveDocumentCount, boolean fullSync) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        Date date = Calendar.getInstance().getTime();

        // if read complete save last update time
        if (fullSync) {
            // Leaves and documents share one server count. Example: dataCount 7 from 5 leaves and
            // 2 documents; if 1 leave was already stored, the inserted rows are 4 + 2 = 6, so no
            // stamp is written.
            if (dataCount == (dbLeaveEndCount - dbLeaveCount) + (dbLeaveDocumentEndCount - dbLeaveDocumentCount)) {
                syncPrefs.setString("hrm_leave_update_time", sdf.format(date));
            }
        }

        syncPrefs.setLong("hrm_leave_db_end_time", Calendar.getInstance().getTimeInMillis());
        syncPrefs.setLong("hrm_leave_type_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncLeaveTypes();
    }

    /**
     * Starts a regular run covering leaves through shifts for syncYear. The steps must stay in
     * this order: timing keys are reset and the running flag set before any request, the buffers
     * emptied before callbacks append, and userId resolved before syncLeaves sends it.
     */
    public void startSync(Context applicationContext) {
        // startService makes the service a started one as well as a bound one, so it survives the
        // client's unbind and onUnbind can move it to the foreground.
        startService(new Intent(applicationContext, SyncServiceHrm.class));

        this.fullSync = false;

        resetSyncTimes();

        syncPrefs.setBoolean("hrm_sync_status", true);

        leaves.clear();
        leaveDocuments.clear();
        leaveTypes.clear();
        leaveStats.clear();
        documentNames.clear();
        documentTypes.clear();
        documentRelations.clear();
        employeeSchedules.clear();
        holidays.clear();
        attendanceLocations.clear();
        attendanceReasons.clear();
        attendanceOverviews.clear();
        attendanceOverviewLocationRelations.clear();
        attendanceOverviewReasonRelations.clear();
        attendances.clear();
        attendanceDetails.clear();

        // -99 marks syncYear as unset; only that value is replaced by the current year, so a year
        // chosen by an earlier startSyncForYear stays in force.
        if (syncYear == -99) {
            syncYear = Calendar.getInstance().get(Calendar.YEAR);
        }

        // getting user id
        for (AccountModel account : corporateDb.getAccounts()) {
            // If several accounts match, the last one wins; if none does, userId keeps its earlier
            // value.
            if (authSession.getSelectedAccountId() == account.getAccountID()) {
                userId = account.getUserID();
            }
        }

        // getting app id
        for (BusinessModel app : corporateDb.getBusinesses()) {
            if (authSession.getSelectedBusinessId() == app.getBusinessID()) {
                appId = app.getAppID();
            }
        }

        // Only the leave call start is written here; each later step's call start is written by
        // the on...Saved method before it.
        syncPrefs.setLong("hrm_leave_call_start_time", Calendar.getInstance().getTimeInMillis());

        syncLeaves();
    }

    /**
     * Same as startSync, except that syncYear is first set to the given year. The static field
     * keeps it: after startSyncForYear with year Y, a later startSync or startFullSync also asks
     * for Y.
     */
    public void startSyncForYear(Context applicationContext, int year) {
        startService(new Intent(applicationContext, SyncServiceHrm.class));

        this.fullSync = false;

        resetSyncTimes();

        syncPrefs.setBoolean("hrm_sync_status", true);

        leaves.clear();
        leaveDocuments.clear();
        leaveTypes.clear();
        leaveStats.clear();
        documentNames.clear();
        documentTypes.clear();
        documentRelations.clear();
        employeeSchedules.clear();
        holidays.clear();
        attendanceLocations.clear();
        attendanceReasons.clear();
        attendanceOverviews.clear();
        attendanceOverviewLocationRelations.clear();
        attendanceOverviewReasonRelations.clear();
        attendances.clear();
        attendanceDetails.clear();

        // Passing -99 falls through to the current year below.
        syncYear = year;
        if (syncYear == -99) {
            syncYear = Calendar.getInstance().get(Calendar.YEAR);
        }

        // getting user id
        for (AccountModel account : corporateDb.getAccounts()) {
            if (authSession.getSelectedAccountId() == account.getAccountID()) {
                userId = account.getUserID();
            }
        }

        // getting app id
        for (BusinessModel app : corporateDb.getBusinesses()) {
            if (authSession.getSelectedBusinessId() == app.getBusinessID()) {
                appId = app.getAppID();
            }
        }

        syncPrefs.setLong("hrm_leave_call_start_time", Calendar.getInstance().getTimeInMillis());

        syncLeaves();
    }

    /**
     * Looks for this class among the running services and returns true only when it runs in the
     * foreground, which in this class starts only in onUnbind. The sync methods update the
     * notification only then, so while a client is bound none is shown.
     */
    public boolean isServiceRunning(Context applicationContext) {
        ActivityManager manager = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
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
     * Last step of the attendance chain: replaces the shifts table with the buffered shifts on a
     * new thread, then ends the run from the main looper.
     */
    public void saveShifts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The table is emptied first, so after the loop it holds only the buffered shifts;
                // with an empty buffer it stays empty.
                hrmDb.deleteTable("table_shifts");

                for (ShiftResponseModel.Shift shift : shifts) {
                    hrmDb.insertShift(shift);
                }

                // The run ends on the main thread, where every other step also hands over.
                new Handler(Looper.getMainLooper()).post(
                        () -> stopService()
                );
            }

            private void stopService() {
                stopSyncService();
            }
        }).start();
    }

    /**
     * Requests the attendance history. The response's attendances are buffered, and each
     * attendance's in and out detail objects go into the detail buffer when their ID is positive.
     */
    public void syncAttendanceHistory() {
        if (stopIfSessionExpired()) {
            return;
        }

        // Notifications are posted only in the foreground state; the id matches the foreground
        // notification, so the new title replaces it in place.
        if (isServiceRunning(this)) {
            notificationManager.notify(12345670, buildSyncNotification("Syncing Attendance History"));
        }

        ensureApiClient();

        apiService.getAttendanceHistory(
                authSession.getSelectedAccountId(),
                authSession.getSelectedBusinessId(),
                this.userId,
                authSession.getApkId(),
                "read",
                ""
        ).enqueue(new Callback<AttendanceResponseModel>() {
            @Override
            public void onResponse(Call<AttendanceResponseModel> call, Response<AttendanceResponseModel> response) {
                if (response.code() == 200 && response.body() != null) {
                    dataCount = response.body().getDataCount();

                    attendances.addAll(response.body().getAttendanceDataModel().getAttendanceList());
                    // Both detail objects are dereferenced, so each attendance must carry them; a
                    // detail with ID 0 or below is skipped. Example: an attendance whose in detail
                    // has ID 7 and out detail ID 0 adds one detail.
                    for (AttendanceModel attendance : attendances) {
                        if (attendance.getAttendanceInDetailModel().getAttendanceDetailID() > 0) {
                            attendanceDetails.add(attendance.getAttendanceInDetailModel());
                        }

                        if (attendance.getAttendanceOutDetailModel().getAttendanceDetailID() > 0) {
                            attendanceDetails.add(attendance.getAttendanceOutDetailModel());
                        }
                    }

                    // Completeness here compares only the attendances with dataCount; the details
                    // are not counted.
                    if (attendances.size() == dataCount) {
                        startSaveAttendanceHistory(true);
                    } else {
                        startSaveAttendanceHistory(false);
                    }
                } else if (response.code() == 401) {
                    sessionExpired = true;
                    startSaveAttendanceHistory(false);
                } else {
                    startSaveAttendanceHistory(false);
                }
            }

            @Override
            public void onFailure(Call<AttendanceResponseModel> call, Throwable t) {
                startSaveAttendanceHistory(false);
                t.printStackTrace();
            }
        });
    }

    /**
     * Requests attendance locations; this is the first step of startAttendanceSync and the step
     * after employee details in a regular run.
     */
    public void syncAttendanceLocations() {
        if (stopIfSessionExpired()) {
            return;
        }

        if (isServiceRunning(this)) {
            notificationManager.notify(
                    12345670, buildSyncNotification("Syncing Attendance Location"));
        }

        ensureApiClient();

        apiService.getLocations(
                authSession.getSelectedAccountId(),
                authSession.getSelectedBusinessId(),
                this.userId,
                authSession.getApkId(),
                ""
        ).enqueue(new Callback<AttendanceLocationResponseModel>() {
            @Override
            public void onResponse(Call<AttendanceLocationResponseModel> call,
                          Response<AttendanceLocationResponseModel> response) {
                if (response.code() == 200 && response.body() != null) {
                    dataCount = response.body().getDataCount();

                    attendanceLocations.addAll(response.body().getAttendanceLocationDataModel().getAttendanceLocationList());
                    // Completeness compares the locations received with dataCount.
                    if (attendanceLocations.size() == dataCount) {
                        startSaveAttendanceLocations(true);
                    } else {
                        startSaveAttendanceLocations(false);
                    }
                } else if (response.code() == 401) {
                    sessionExpired = true;
                    startSaveAttendanceLocations(false);
                } else {
                    startSaveAttendanceLocations(false);
                }
            }

            @Override
            public void onFailure(Call<AttendanceLocationResponseModel> call, Throwable t) {
                startSaveAttendanceLocations(false);
                t.printStackTrace();
            }
        });
    }

    /**
     * Requests attendance overviews and gathers every overview's location and reason relation
     * lists into their own buffers.
     */
    public void syncAttendanceOverview() {
        if (stopIfSessionExpired()) {
            return;
        }

        if (isServiceRunning(this)) {
            notificationManager.notify(12345670, buildSyncNotification("Syncing Attendance Overview"));
        }

        ensureApiClient();

        apiService.getAttendanceOverview(
                authSession.getSelectedAccountId(),
                authSession.getSelectedBusinessId(),
                this.userId,
                authSession.getApkId(),
                ""
        ).enqueue(new Callback<AttendanceOverviewResponseModel>() {
            @Override
            public void onResponse(Call<AttendanceOverviewResponseModel> call,
                          Response<AttendanceOverviewResponseModel> response) {
                if (response.code() == 200 && response.body() != null) {
                    dataCount = response.body().getDataCount();
                    attendanceOverviews.addAll(response.body().getAttendanceOverviewDataModel().getAttendanceOverviewList());

                    // The start method emptied the overview buffer, so the relations gathered here
                    // come from this response alone.
                    for (AttendanceOverviewModel attendanceOverview : attendanceOverviews) {
                        attendanceOverviewLocationRelations.addAll(
                                attendanceOverview.getAttendanceOverviewLocationRelationList());
                        attendanceOverviewReasonRelations.addAll(
                                attendanceOverview.getAttendanceOverviewReasonRelationList());
                    }

                    if (attendanceOverviews.size() == dataCount) {
                        startSaveAttendanceOverview(true);
                    } else {
                        startSaveAttendanceOverview(false);
                    }
                } else if (response.code() == 401) {
                    sessionExpired = true;
                    startSaveAttendanceOverview(false);
                } else {
                    startSaveAttendanceOverview(false);
                }
            }

            @Override
            public void onFailure(Call<AttendanceOverviewResponseModel> call, Throwable t) {
                startSaveAttendanceOverview(false);
                t.printStackTrace();
            }
        });
    }

    /**
     * Requests attendance reasons; completeness compares the reasons received with dataCount.
     */
    public void syncAttendanceReasons() {
        if (stopIfSessionExpired()) {
            return;
        }

        if (isServiceRunning(this)) {
            notificationManager.notify(
                    12345670, buildSyncNotification("Syncing Attendance Reason"));
        }

        ensureApiClient();

        apiService.getAttendanceReasons(
                authSession.getSelectedAccountId(),
                authSession.getSelectedBusinessId(),
                this.userId,
                authSession.getApkId(),
                ""
        ).enqueue(new Callback<AttendanceReasonResponseModel>() {
            @Override
            public void onResponse(Call<AttendanceReasonResponseModel> call,
                          Response<AttendanceReasonResponseModel> response) {
                if (response.code() == 200 && response.body() != null) {
                    dataCount = response.body().getDataCount();
                    attendanceReasons.addAll(response.body().getAttendanceReasonDataModel().getAttendanceReasonList());
                    if (attendanceReasons.size() == dataCount) {
                        startSaveAttendanceReasons(true);
                    } else {
                        startSaveAttendanceReasons(false);
                    }
                } else if (response.code() == 401) {
                    sessionExpired = true;
                    startSaveAttendanceReasons(false);
                } else {
                    startSaveAttendanceReasons(false);
                }
            }

            @Override
            public void onFailure(Call<AttendanceReasonResponseModel> call, Throwable t) {
                startSaveAttendanceReasons(false);
                t.printStackTrace();
            }
        });
    }

    /**
     * Requests document names, sending the stamp stored by onDocumentNameSaved.
     */
    public void syncDocumentNames() {
        if (stopIfSessionExpired()) {
            return;
        }

        if (isServiceRunning(this)) {
            notificationManager.notify(
                    12345670, buildSyncNotification("Syncing Document Name"));
        }

        ensureApiClient();

        apiService.getDocumentNames(
                authSession.getSelectedAccountId(),
                authSession.getSelectedBusinessId(),
                this.userId,
                authSession.getApkId(),
                syncPrefs.getString("hrm_document_name_update_time")
        ).enqueue(new Callback<DocumentNameResponseModel>() {
            @Override
            public void onResponse(Call<DocumentNameResponseModel> call,
                          Response<DocumentNameResponseModel> response) {
                // Besides HTTP 200 and a body, the body's own status code must be 200; any other
                // non-401 result goes on to the save step with an empty buffer.
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    dataCount = response.body().getDataCount();
                    documentNames.addAll(response.body().getDocumentNameList());

                    startSaveDocumentNames(documentNames.size() == dataCount);
                } else if (response.code() == 401) {
                    sessionExpired = true;
                    startSaveDocumentNames(false);
                } else {
                    startSaveDocumentNames(false);
                }
            }

            @Override
            public void onFailure(Call<DocumentNameResponseModel> call, Throwable t) {
                startSaveDocumentNames(false);
                t.printStackTrace();
            }
        });
    }

    /**
     * Requests document relations through getLeaveDocuments, sending the relation stamp; same
     * status check as the document names.
     */
    public void syncDocumentRelations() {
        if (stopIfSessionExpired()) {
            return;
        }

        if (isServiceRunning(this)) {
            notificationManager.notify(12345670,
                    buildSyncNotification("Syncing Document Relation"));
        }

        ensureApiClient();

        Call<DocumentRelationResponseModel> call = apiService
                .getLeaveDocuments(
                        authSession.getSelectedAccountId(),
                        authSession.getSelectedBusinessId(),
                        this.userId,
                        authSession.getApkId(),
                        syncPrefs.getString("hrm_document_relation_update_time")
                );

        call.enqueue(new Callback<DocumentRelationResponseModel>() {
            @Override
            public void onResponse(Call<DocumentRelationResponseModel> call,
                          Response<DocumentRelationResponseModel> response) {
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    dataCount = response.body().getDataCount();

                    Log.d("DOCS", " " + new Gson().toJson(response.body()));
                    documentRelations.addAll(response.body().getDocumentRelationList());
                    startSaveDocumentRelations(documentRelations.size() == dataCount);
                } else if (response.code() == 401) {
                    sessionExpired = true;
                    startSaveDocumentRelations(false);
                } else {
                    startSaveDocumentRelations(false);
                }
            }

            @Override
            public void onFailure(Call<DocumentRelationResponseModel> call, Throwable t) {
                startSaveDocumentRelations(false);
                t.printStackTrace();
            }
        });
    }

    /**
     * Requests document types, sending the stored type stamp; same status check as the document
     * names.
     */
    public void syncDocumentTypes() {
        if (stopIfSessionExpired()) {
            return;
        }

        if (isServiceRunning(this)) {
            notificationManager.notify(12345670,
                    buildSyncNotification("Syncing Document Type"));
        }

        ensureApiClient();

        apiService.getDocumentTypes(
                authSession.getSelectedAccountId(),
                authSession.getSelectedBusinessId(),
                this.userId,
                authSession.getApkId(),
                syncPrefs.getString("hrm_document_type_update_time")
        ).enqueue(new Callback<DocumentTypeResponseModel>() {
            @Override
            public void onResponse(Call<DocumentTypeResponseModel> call,
                          Response<DocumentTypeResponseModel> response) {
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    dataCount = response.body().getDataCount();
                    documentTypes.addAll(response.body().getDocumentTypeList());

                    startSaveDocumentTypes(documentTypes.size() == dataCount);
                } else if (response.code() == 401) {
                    sessionExpired = true;
                    startSaveDocumentTypes(false);
                } else {
                    startSaveDocumentTypes(false);
                }
            }

            @Override
            public void onFailure(Call<DocumentTypeResponseModel> call, Throwable t) {
                startSaveDocumentTypes(false);
                t.printStackTrace();
            }
        });
    }

    /**
     * Requests employee schedules and holidays in one call, sending the employee detail stamp.
     */
    public void syncEmployeeDetails() {
        if (stopIfSessionExpired()) {
            return;
        }

        if (isServiceRunning(this)) {
            notificationManager.notify(12345670,
                    buildSyncNotification("Syncing Employee Details"));
        }

        ensureApiClient();

        apiService.getEmploymentDetails(
                authSession.getSelectedAccountId(),
                authSession.getSelectedBusinessId(),
                this.userId,
                authSession.getApkId(),
                syncPrefs.getString("hrm_employee_detail_update_time")
        ).enqueue(new Callback<EmployeeDetailResponseModel>() {
            @Override
            public void onResponse(Call<EmployeeDetailResponseModel> call,
                          Response<EmployeeDetailResponseModel> response) {
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    dataCount = response.body().getDataCount();

                    employeeSchedules.addAll(response.body().getEmployeeDetailModel().getEmployeeScheduleList());
                    holidays.addAll(response.body().getEmployeeDetailModel().getHolidayList());

                    // Both lists together must match dataCount for the read to count as complete.
                    if ((employeeSchedules.size() + holidays.size()) == dataCount) {
                        startSaveEmployeeDetails(true);
                    } else {
                        startSaveEmployeeDetails(false);
                    }
                } else if (response.code() == 401) {
                    sessionExpired = true;
                    startSaveEmployeeDetails(false);
                } else {
                    startSaveEmployeeDetails(false);
                }
            }

            @Override
            public void onFailure(Call<EmployeeDetailResponseModel> call, Throwable t) {
                startSaveEmployeeDetails(false);
                t.printStackTrace();
            }
        });
    }

    /**
     * Start a full sync process.
     */
    public void startFullSync(Context applicationContext) {
        // Same preparation as startSync, but with fullSync true, which makes onEmployeeDetailSaved
        // end the run before the attendance steps and shifts.
        startService(new Intent(applicationContext, SyncServiceHrm.class));

        this.fullSync = true;

        resetSyncTimes();

        syncPrefs.setBoolean("hrm_sync_status", true);

        leaves.clear();
        leaveDocuments.clear();
        leaveTypes.clear();
        leaveStats.clear();
        documentNames.clear();
        documentTypes.clear();
        documentRelations.clear();
        employeeSchedules.clear();
        holidays.clear();
        attendanceLocations.clear();
        attendanceReasons.clear();
        attendanceOverviews.clear();
        attendanceOverviewLocationRelations.clear();
        attendanceOverviewReasonRelations.clear();
        attendances.clear();
        attendanceDetails.clear();

        if (syncYear == -99) {
            syncYear = Calendar.getInstance().get(Calendar.YEAR);
        }

        // getting user id
        for (AccountModel account : corporateDb.getAccounts()) {
            if (authSession.getSelectedAccountId() == account.getAccountID()) {
                userId = account.getUserID();
            }
        }

        // getting app id
        for (BusinessModel app : corporateDb.getBusinesses()) {
            if (authSession.getSelectedBusinessId() == app.getBusinessID()) {
                appId = app.getAppID();
            }
        }

        syncPrefs.setLong("hrm_leave_call_start_time", Calendar.getInstance().getTimeInMillis());

        syncLeaves();
    }

    /**
     * Requests leave statistics for syncYear; completeness compares the stats received with
     * dataCount.
     */
    public void syncLeaveStats() {
        if (stopIfSessionExpired()) {
            return;
        }

        if (isServiceRunning(this)) {
            notificationManager.notify(12345670, buildSyncNotification("Syncing Leave Stats"));
        }

        ensureApiClient();

        apiService.getLeaveEmployees(
                authSession.getSelectedAccountId(),
                authSession.getSelectedBusinessId(),
                this.userId,
                authSession.getApkId(),
                syncYear,
                ""
        ).enqueue(new Callback<LeaveStatsResponseModel>() {
            @Override
            public void onResponse(Call<LeaveStatsResponseModel> call, Response<LeaveStatsResponseModel> response) {
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    dataCount = response.body().getDataCount();
                    leaveStats.addAll(response.body().getLeaveStatsList());
                    startSaveLeaveStats(leaveStats.size() == dataCount);
                } else if (response.code() == 401) {
                    sessionExpired = true;
                    startSaveLeaveStats(false);
                } else {
                    startSaveLeaveStats(false);
                }
            }

            @Override
            public void onFailure(Call<LeaveStatsResponseModel> call, Throwable t) {
                startSaveLeaveStats(false);
                t.printStackTrace();
            }
        });
    }

    /**
     * Start server connection to get Leave types from back end
     */
    public void syncLeaveTypes() {
        if (stopIfSessionExpired()) {
            return;
        }

        if (isServiceRunning(this)) {
            notificationManager.notify(12345670,
                    buildSyncNotification("Syncing Leave types"));
        }

        ensureApiClient();

        // Sends the leave type stamp that onLeaveTypeSaved writes only after a complete read whose
        // inserted rows matched dataCount.
        apiService.getLeaveTypes(
                authSession.getSelectedAccountId(),
                authSession.getSelectedBusinessId(),
                this.userId,
                authSession.getApkId(),
                syncPrefs.getString("hrm_leave_type_update_time")
        ).enqueue(new Callback<LeaveTypeResponseModel>() {
            @Override
            public void onResponse(Call<LeaveTypeResponseModel> call, Response<LeaveTypeResponseModel> response) {
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    dataCount = response.body().getDataCount();
                    leaveTypes.addAll(response.body().getLeaveTypeList());

                    startSaveLeaveTypes(leaveTypes.size() == dataCount);

                    Log.d("LEAVE CHECK",
                            "URL: " + response.body()
                    );
                } else if (response.code() == 401) {
                    sessionExpired = true;
                    startSaveLeaveTypes(false);
                } else {
                    startSaveLeaveTypes(false);
                }
            }

            @Override
            public void onFailure(Call<LeaveTypeResponseModel> call, Throwable t) {
                startSaveLeaveTypes(false);
                t.printStackTrace();
            }
        });
    }

    /**
     * Start server connection to get Leaves and Leave documents data from back end
     */
    public void syncLeaves() {
        if (stopIfSessionExpired()) {
            return;
        }

        if (isServiceRunning(this)) {
            notificationManager.notify(12345670,
                    buildSyncNotification("Syncing Leaves"));
        }

        ensureApiClient();

        // Requests leaves for syncYear with null as the last argument, so no stored stamp is sent;
        // the leave list and the leave document list arrive in the same response.
        apiService.getLeaveApplied(
                authSession.getSelectedAccountId(),
                authSession.getSelectedBusinessId(),
                this.userId,
                authSession.getApkId(),
                syncYear,
                null
        ).enqueue(new Callback<LeaveResponseModel>() {
            @Override
            public void onResponse(Call<LeaveResponseModel> call, Response<LeaveResponseModel> response) {
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    dataCount = response.body().getDataCount();
                    leaves.addAll(response.body().getLeaveApplicationModel().getLeaveList());
                    leaveDocuments.addAll(response.body().getLeaveApplicationModel().getLeaveDocumentList());

                    if (leaves.size() + leaveDocuments.size() == dataCount) {
                        startSaveLeaves(true);
                    } else {
                        startSaveLeaves(false);
                    }
                } else if (response.code() == 401) {
                    sessionExpired = true;
                    startSaveLeaves(false);
                } else {
                    startSaveLeaves(false);
                }
            }

            @Override
            public void onFailure(Call<LeaveResponseModel> call, Throwable t) {
                startSaveLeaves(false);
                t.printStackTrace();
            }
        });
    }

    /**
     * Requests today's shifts: the current date in yyyy-MM-dd form is passed in both date
     * arguments. Unlike the other steps, the callback never checks for a 401, and every outcome
     * goes on to saveShifts.
     */
    public void syncShiftHistory() {
        if (stopIfSessionExpired()) {
            return;
        }

        if (isServiceRunning(this)) {
            notificationManager.notify(12345670, buildSyncNotification("Syncing Shifts History"));
        }

        ensureApiClient();

        apiService.getShifts(
                authSession.getSelectedAccountId(),
                authSession.getSelectedBusinessId(),
                this.userId,
                authSession.getApkId(),
                0,
                DateUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd"),
                DateUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd")
        ).enqueue(new Callback<ShiftResponseModel>() {
            @Override
            public void onResponse(Call<ShiftResponseModel> call, Response<ShiftResponseModel> response) {
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    // Only a successful response replaces the buffer; otherwise saveShifts writes
                    // whatever an earlier successful response on this instance left there, or
                    // nothing.
                    shifts.clear();
                    shifts.addAll(response.body().shifts);
                }

                saveShifts();
            }

            @Override
            public void onFailure(Call<ShiftResponseModel> call, Throwable t) {
                saveShifts();
                t.printStackTrace();
            }
        });
    }

    /**
     * Start a sync process of the attendance data and the shifts only.
     */
    public void startAttendanceSync(Context applicationContext) {
        startService(new Intent(applicationContext, SyncServiceHrm.class));

        // Unlike the other start methods it does not call resetSyncTimes, so timing keys of
        // earlier runs stay as they were for the leave and document steps this run skips.
        this.fullSync = false;

        syncPrefs.setBoolean("hrm_sync_status", true);

        leaves.clear();
        leaveDocuments.clear();
        leaveTypes.clear();
        leaveStats.clear();
        documentNames.clear();
        documentTypes.clear();
        documentRelations.clear();
        employeeSchedules.clear();
        holidays.clear();
        attendanceLocations.clear();
        attendanceReasons.clear();
        attendanceOverviews.clear();
        attendanceOverviewLocationRelations.clear();
        attendanceOverviewReasonRelations.clear();
        attendances.clear();
        attendanceDetails.clear();

        if (syncYear == -99) {
            syncYear = Calendar.getInstance().get(Calendar.YEAR);
        }

        // getting user id
        for (AccountModel account : corporateDb.getAccounts()) {
            if (authSession.getSelectedAccountId() == account.getAccountID()) {
                userId = account.getUserID();
            }
        }

        // getting app id
        for (BusinessModel app : corporateDb.getBusinesses()) {
            if (authSession.getSelectedBusinessId() == app.getBusinessID()) {
                appId = app.getAppID();
            }
        }

        syncPrefs.setLong("hrm_leave_call_start_time", Calendar.getInstance().getTimeInMillis());

        // Enters the chain at attendance locations, so this run ends after shifts through
        // saveShifts.
        syncAttendanceLocations();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A client bound to this service: leave the foreground state.
        stopForeground(true);
        // Binding also ends any configuration-change window, so a later real unbind can move the
        // service to the foreground.
        changingConfiguration = false;
        return binder;
    }

    /**
     * Marks the next unbind as coming from a configuration change, so onUnbind keeps the service
     * in the background.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changingConfiguration = true;
    }

    /**
     * Sets up the handler thread and, on Android O and later, the low-importance channel_00
     * channel that buildSyncNotification posts to.
     */
    @Override
    public void onCreate() {
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();

        syncHandler = new Handler(thread.getLooper());
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Android O requires a Notification Channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(com.dormedor.corporate.acc.app.R.string.app_name);

            // Create the channel for the notification
            NotificationChannel mChannel = new NotificationChannel("channel_00", name,
                    NotificationManager.IMPORTANCE_LOW
            );

            // Set the Notification Channel for the Notification Manager.
            mChannel.setVibrationPattern(new long[]{0});
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the running flag here too, so a service ended by the notification action or by
        // the system does not look like a run in progress to onUnbind or to other readers of the
        // flag.
        syncPrefs.setBoolean("hrm_sync_status", false);

        syncHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRebind(Intent intent) {
        // A client bound again to this service: leave the foreground state.
        stopForeground(true);
        // Reached on a later bind because onUnbind returns true.
        changingConfiguration = false;
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is dereferenced directly; with START_NOT_STICKY the system does not restart
        // the service with a null intent.
        boolean startedFromNotification = intent.getBooleanExtra(STARTED_FROM_NOTIFICATION,
                false
        );
        boolean stopService = intent.getBooleanExtra(STOP_SERVICE, false);

        // startService itself never makes the service foreground; a client leaving mid-sync
        // (onUnbind) puts it there and a bound client's stopForeground takes it out.
        if (startedFromNotification || stopService) {
            // Stop when started from the notification action or asked to stop.
            stopSelf();
        }

        // Tells the system to not try to recreate the service after it has been killed.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Only a real unbind (not one from a configuration change) while the sync runs moves the
        // service to the foreground, so the chain goes on with its progress notification.
        if (!changingConfiguration && syncPrefs.getBoolean("hrm_sync_status")) {
            startForeground(12345670, buildSyncNotification("Syncing"));
        }

        // Returning true makes the platform call onRebind, not onBind, when a client binds again.
        return true;
    }

    /**
     * Class used by the clients to bind to this service
     */
    public class LocalBinder extends Binder {
        /**
         * Get a reference to this running service
         *
         * @return {@link SyncServiceHrm} instance
         */
        public SyncServiceHrm getService() {
            return SyncServiceHrm.this;
        }
    }
}
