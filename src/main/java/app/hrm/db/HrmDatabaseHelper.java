/*
 * Keeps one SQLite file in which every table pairs a few key and filter columns with a deleted
 * flag and a data column holding a model as Gson JSON. Writers build a row with row() plus the
 * table's key columns, then either insert it, replacing any row with the same key, or update it by
 * key. Readers select the data of rows whose flag is 0 and parse it in query(); several then fill
 * in fields from other tables, such as type names, document names, relations and reason names. All
 * calls share one lazily opened connection, and a transaction spans calls from beginTransaction to
 * commitTransaction.
 */
package app.hrm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import com.dormedor.corporate.helpers.hrm.models.AttendanceDetailModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceLocationModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceOverviewLocationRelationModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceOverviewModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceOverviewReasonRelationModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceReasonModel;
import com.dormedor.corporate.helpers.hrm.models.DocumentNameModel;
import com.dormedor.corporate.helpers.hrm.models.DocumentRelationModel;
import com.dormedor.corporate.helpers.hrm.models.DocumentTypeModel;
import com.dormedor.corporate.helpers.hrm.models.EmployeeScheduleModel;
import com.dormedor.corporate.helpers.hrm.models.HolidayModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveDocumentModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveStatsModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveTypeModel;
import com.dormedor.corporate.helpers.hrm.models.ShiftResponseModel;

import java.util.ArrayList;

import app.hrm.HrmUtils;
import app.prefs2.AppPreferences;

/**
 * Local HRM store filled by SyncServiceHrm: leaves and their documents, leave types and stats,
 * document names/types/relations, employee schedules, holidays, attendance locations, reasons,
 * overviews (with their location/reason relations), attendance history and shifts. Each table
 * keeps the columns the reads filter on, plus the whole model as its JSON payload (the same keys
 * the server sends). Rows the server marks with a DeletedDate are kept but left out of reads.
 */
public class HrmDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "hrm.db";
    /**
     * Raising this number makes onUpgrade drop every table in TABLES and rebuild it empty, so
     * every stored row is discarded.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Each entry holds a table name, its key and filter column definitions, and optionally a table
     * constraint. onCreate appends deleted and data to every table, and onUpgrade drops each table
     * by this name, so a new table needs only a new entry here.
     */
    private static final String[][] TABLES = {
            {"table_leaves", "leave_id INTEGER PRIMARY KEY, leave_type_id INTEGER, user_id INTEGER, year INTEGER"},
            {"table_leave_documents", "leave_id INTEGER, document_id INTEGER", "PRIMARY KEY (leave_id, document_id)"},
            {"table_leave_types", "leave_type_id INTEGER PRIMARY KEY"},
            {"table_leave_stats", "leave_stats_id INTEGER PRIMARY KEY, leave_type_id INTEGER, user_id INTEGER, year INTEGER"},
            {"table_document_names", "document_name_id INTEGER PRIMARY KEY"},
            {"table_document_types", "document_type_id INTEGER PRIMARY KEY"},
            {"table_document_relations", "document_id INTEGER PRIMARY KEY, leave_type_id INTEGER, document_name_id INTEGER"},
            {"table_employee_schedules", "schedule_id INTEGER PRIMARY KEY, day_number INTEGER"},
            {"table_holidays", "holiday_id INTEGER PRIMARY KEY"},
            {"table_attendance", "attendance_id INTEGER PRIMARY KEY, location_id INTEGER"},
            {"table_attendance_details", "attendance_detail_id INTEGER PRIMARY KEY, attendance_id INTEGER"},
            {"table_attendance_locations", "location_id INTEGER PRIMARY KEY"},
            {"table_attendance_reasons", "reason_id INTEGER PRIMARY KEY"},
            {"table_attendance_overviews", "attendance_overview_id INTEGER PRIMARY KEY"},
            {"table_overview_location_relations", "relation_id INTEGER PRIMARY KEY, location_id INTEGER"},
            {"table_overview_reason_relations", "relation_id INTEGER PRIMARY KEY, reason_id INTEGER"},
            {"table_shifts", "shift_id INTEGER, shift_date TEXT, user_id INTEGER"},
    };

    /**
     * One Gson instance writes the data column in row() and parses it back in query(), so both
     * directions use the same field mapping of the model classes.
     */
    private final Gson gson = new Gson();
    /**
     * Kept only for the AppPreferences lookup of the signed-in user id in currentUserId.
     */
    private final Context context;
    /**
     * Null until db() first opens it; afterwards it is reused by every call and replaced only
     * after it has been closed.
     */
    private SQLiteDatabase database;

    /**
     * Nothing is opened here; SQLiteOpenHelper creates or upgrades the file on the first
     * getWritableDatabase call, made through openDatabase.
     */
    public HrmDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * For the leave documents entry this builds CREATE TABLE IF NOT EXISTS table_leave_documents
     * (leave_id INTEGER, document_id INTEGER, deleted INTEGER DEFAULT 0, data TEXT, PRIMARY KEY
     * (leave_id, document_id)). The constraint must come after all column definitions, which is
     * why it is appended last.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String[] table : TABLES) {
            // columns, then the common ones, then a table constraint (third entry) if any
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table[0] + " (" + table[1]
                    + ", deleted INTEGER DEFAULT 0, data TEXT" + (table.length > 2 ? ", " + table[2] : "") + ")");
        }
    }

    /**
     * Migration is a full reset whatever oldVersion and newVersion are: each listed table is
     * dropped, then onCreate rebuilds it empty. A table that is no longer in TABLES is not dropped
     * here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String[] table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table[0]);
        }
        onCreate(db);
    }

    // ---- connection and transactions ----

    public boolean isDatabaseOpen() {
        // False both before the first open and after a close, so db() reopens in either case.
        return database != null && database.isOpen();
    }

    public void openDatabase() throws SQLException {
        // getWritableDatabase runs onCreate or onUpgrade when they are needed, and an open failure
        // reaches the caller as an exception.
        database = getWritableDatabase();
    }

    /**
     * Every read and write goes through here, so no caller has to open the database first.
     */
    private SQLiteDatabase db() {
        if (!isDatabaseOpen()) {
            openDatabase();
        }
        return database;
    }

    /**
     * Writes made through insert and update until commitTransaction join this transaction. Each
     * begin needs a matching commitTransaction, because nothing else in this class ends a
     * transaction.
     */
    public void beginTransaction() {
        db().beginTransaction();
    }

    public void commitTransaction() {
        SQLiteDatabase db = db();
        // With no open transaction the call does nothing, so a second commit is harmless.
        // setTransactionSuccessful must come before endTransaction, or the writes would be rolled
        // back.
        if (db.inTransaction()) {
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * Removes every row, flagged ones included, but keeps the table. The name goes straight into
     * the SQL, so it must be a table from TABLES.
     */
    public void deleteTable(String table) {
        db().delete(table, null, null);
    }

    // ---- generic row helpers ----

    private int count(String table) {
        // Counts all rows, soft-deleted ones included, so the result can exceed what the load
        // methods return; an empty table gives 0.
        Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM " + table, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * where is pasted into the SQL and args fill its ? marks in order. A soft-deleted row still
     * counts as existing, because nothing filters on deleted.
     */
    private boolean exists(String table, String where, String... args) {
        Cursor cursor = db().rawQuery("SELECT 1 FROM " + table + " WHERE " + where, args);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private ContentValues row(Object model, String deletedDate) {
        ContentValues values = new ContentValues();
        // Any non-empty deletedDate gives 1 and null or an empty string gives 0, so a row with any
        // DeletedDate text is hidden from every read that filters on deleted = 0.
        values.put("deleted", deletedDate != null && deletedDate.length() > 0 ? 1 : 0);
        values.put("data", gson.toJson(model));
        return values;
    }

    private void insert(String table, ContentValues values) {
        // CONFLICT_REPLACE deletes any row with the same primary key before inserting, so
        // inserting an id that is already stored overwrites the whole row, data and flag included.
        // The returned row id is not used.
        db().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private void update(String table, ContentValues values, String where, String... args) {
        // Only rows matching where change. When no row has that key nothing is written and no row
        // is added, so an update needs an earlier insert.
        db().update(table, values, where, args);
    }

    private <T> ArrayList<T> query(Class<T> type, String sql, String... args) {
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = db().rawQuery(sql, args);
        try {
            // Every caller must select a column named data, or getColumnIndexOrThrow throws
            // IllegalArgumentException. Rows are parsed into type in cursor order, so the SQL's
            // ORDER BY decides the list order.
            int column = cursor.getColumnIndexOrThrow("data");
            while (cursor.moveToNext()) {
                list.add(gson.fromJson(cursor.getString(column), type));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Keys are bound as text; SQLite converts them for comparison with INTEGER columns, so "5"
     * matches a stored 5.
     */
    private static String arg(int value) {
        return String.valueOf(value);
    }

    private int currentUserId() {
        // Read again on every call, so a change of signed-in user affects the next query without
        // recreating this helper.
        return AppPreferences.getInstance(context).getInt("user_id");
    }

    // ---- leaves ----

    public int countLeaves() {
        // Like every count method here, this includes soft-deleted rows.
        return count("table_leaves");
    }

    public boolean leaveExists(int leaveId) {
        return exists("table_leaves", "leave_id = ?", arg(leaveId));
    }

    private ContentValues leaveRow(LeaveModel leave) {
        ContentValues values = row(leave, leave.getDeletedDate());
        values.put("leave_id", leave.getLeaveID());
        values.put("leave_type_id", leave.getLeaveTypeID());
        values.put("user_id", leave.getUserID());
        // A positive year on the model wins. Otherwise the first four characters of FromDate
        // become the year, and an unusable date gives 0, so that leave appears only when
        // loadLeaves is asked for year 0.
        values.put("year", leave.getYear() > 0 ? leave.getYear() : yearOf(leave.getFromDate()));
        return values;
    }

    private static int yearOf(String date) {
        // A null date, fewer than four characters or non-digits all fall into the catch and give 0
        // instead of throwing.
        try {
            return Integer.parseInt(date.substring(0, 4));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Insert overwrites by leave_id, so it also works for a leave that is already stored;
     * updateLeave writes nothing when the id is absent.
     */
    public void insertLeave(LeaveModel leave) {
        insert("table_leaves", leaveRow(leave));
    }

    public void updateLeave(LeaveModel leave) {
        update("table_leaves", leaveRow(leave), "leave_id = ?", arg(leave.getLeaveID()));
    }

    /**
     * Leaves of one type (all types for 0) in one year, newest first, each with its type name and
     * type kind. ownOnly limits them to the signed-in user.
     */
    public ArrayList<LeaveModel> loadLeaves(int leaveTypeId, boolean ownOnly, int year) {
        // Filter clauses are added only when used, and args grows in the same order as the ?
        // marks: year, then type, then user. For example, (0, true, y) binds y and the current
        // user id, with no type clause.
        StringBuilder sql = new StringBuilder("SELECT data FROM table_leaves WHERE deleted = 0 AND year = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(arg(year));
        if (leaveTypeId > 0) {
            sql.append(" AND leave_type_id = ?");
            args.add(arg(leaveTypeId));
        }
        if (ownOnly) {
            sql.append(" AND user_id = ?");
            args.add(arg(currentUserId()));
        }
        sql.append(" ORDER BY leave_id DESC");
        // Newest here means highest leave_id.
        ArrayList<LeaveModel> leaves = query(LeaveModel.class, sql.toString(), args.toArray(new String[0]));
        for (LeaveModel leave : leaves) {
            // This runs one type query per leave. A leave whose type is missing or flagged deleted
            // keeps the name and kind from its own JSON.
            ArrayList<LeaveTypeModel> types = getLeaveTypes(leave.getLeaveTypeID());
            if (types.size() > 0) {
                leave.setLeaveTypeName(types.get(0).getLeaveTypeName());
                leave.setLeaveType(types.get(0).getLeaveType());
                // The type can switch time inclusion on but never off: a leave that already
                // includes time keeps it even when the type's flag is 0.
                leave.setTimeIncluded(types.get(0).getIsTimeIncluded() == 1 || leave.isTimeIncluded());
            }
        }
        return leaves;
    }

    public int countLeaveDocuments() {
        return count("table_leave_documents");
    }

    public boolean leaveDocumentExists(int leaveId, int documentId) {
        return exists("table_leave_documents", "leave_id = ? AND document_id = ?", arg(leaveId), arg(documentId));
    }

    /**
     * The two ids form the composite key, so a replacing insert matches only the same leave and
     * document pair, and one leave can hold many documents.
     */
    private ContentValues leaveDocumentRow(LeaveDocumentModel document) {
        ContentValues values = row(document, document.getDeletedDate());
        values.put("leave_id", document.getLeaveID());
        values.put("document_id", document.getDocumentID());
        return values;
    }

    public void insertLeaveDocument(LeaveDocumentModel document) {
        insert("table_leave_documents", leaveDocumentRow(document));
    }

    public void updateLeaveDocument(LeaveDocumentModel document) {
        update("table_leave_documents", leaveDocumentRow(document), "leave_id = ? AND document_id = ?",
                arg(document.getLeaveID()), arg(document.getDocumentID()));
    }

    // ---- leave types and stats ----

    public int countLeaveTypes() {
        return count("table_leave_types");
    }

    public boolean leaveTypeExists(int leaveTypeId) {
        return exists("table_leave_types", "leave_type_id = ?", arg(leaveTypeId));
    }

    private ContentValues leaveTypeRow(LeaveTypeModel type) {
        ContentValues values = row(type, type.getDeletedDate());
        values.put("leave_type_id", type.getLeaveTypeID());
        return values;
    }

    public void insertLeaveType(LeaveTypeModel type) {
        insert("table_leave_types", leaveTypeRow(type));
    }

    public void updateLeaveType(LeaveTypeModel type) {
        update("table_leave_types", leaveTypeRow(type), "leave_type_id = ?", arg(type.getLeaveTypeID()));
    }

    /** The leave type with this id (every type for 0 or less). */
    public ArrayList<LeaveTypeModel> getLeaveTypes(int leaveTypeId) {
        // A positive id gives at most one element, and none when that type is missing or flagged
        // deleted. An id of 0 or below lists every live type in id order.
        if (leaveTypeId > 0) {
            return query(LeaveTypeModel.class, "SELECT data FROM table_leave_types WHERE deleted = 0 AND leave_type_id = ?", arg(leaveTypeId));
        }
        return query(LeaveTypeModel.class, "SELECT data FROM table_leave_types WHERE deleted = 0 ORDER BY leave_type_id");
    }

    /**
     * A null id becomes 0, which returns every type rather than none.
     */
    public ArrayList<LeaveTypeModel> getLeaveTypes(Integer leaveTypeId) {
        return getLeaveTypes(leaveTypeId == null ? 0 : leaveTypeId.intValue());
    }

    /**
     * The leave types the signed-in user has a balance for in that year, each carrying its stats
     * row (one type for leaveTypeId > 0).
     */
    public ArrayList<LeaveTypeModel> getLeaveTypesForYear(int leaveTypeId, int year) {
        ArrayList<LeaveTypeModel> result = new ArrayList<>();
        for (LeaveTypeModel type : getLeaveTypes(leaveTypeId)) {
            // This runs one stats query per type. A type is kept only when a live stats row exists
            // for that type, year and the current user, and only the first such row is attached,
            // so types without a balance are dropped from the result.
            ArrayList<LeaveStatsModel> stats = query(LeaveStatsModel.class,
                    "SELECT data FROM table_leave_stats WHERE deleted = 0 AND leave_type_id = ? AND year = ? AND user_id = ?",
                    arg(type.getLeaveTypeID()), arg(year), arg(currentUserId()));
            if (stats.size() > 0) {
                type.setLeaveStatsModel(stats.get(0));
                result.add(type);
            }
        }
        return result;
    }

    public int countLeaveStats() {
        return count("table_leave_stats");
    }

    public boolean leaveStatsExists(int leaveStatsId) {
        return exists("table_leave_stats", "leave_stats_id = ?", arg(leaveStatsId));
    }

    /**
     * Unlike leaveRow, the year is stored exactly as the model gives it, with no fallback to a
     * date.
     */
    private ContentValues leaveStatsRow(LeaveStatsModel stats) {
        ContentValues values = row(stats, stats.getDeletedDate());
        values.put("leave_stats_id", stats.getLeaveStatsID());
        values.put("leave_type_id", stats.getLeaveTypeID());
        values.put("user_id", stats.getUserID());
        values.put("year", stats.getYear());
        return values;
    }

    public void insertLeaveStats(LeaveStatsModel stats) {
        insert("table_leave_stats", leaveStatsRow(stats));
    }

    public void updateLeaveStats(LeaveStatsModel stats) {
        update("table_leave_stats", leaveStatsRow(stats), "leave_stats_id = ?", arg(stats.getLeaveStatsID()));
    }

    // ---- documents ----

    public int countDocumentNames() {
        return count("table_document_names");
    }

    public boolean documentNameExists(int documentNameId) {
        return exists("table_document_names", "document_name_id = ?", arg(documentNameId));
    }

    private ContentValues documentNameRow(DocumentNameModel name) {
        ContentValues values = row(name, name.getDeletedDate());
        values.put("document_name_id", name.getDocumentNameID());
        return values;
    }

    public void insertDocumentName(DocumentNameModel name) {
        insert("table_document_names", documentNameRow(name));
    }

    public void updateDocumentName(DocumentNameModel name) {
        update("table_document_names", documentNameRow(name), "document_name_id = ?", arg(name.getDocumentNameID()));
    }

    public int countDocumentTypes() {
        return count("table_document_types");
    }

    public boolean documentTypeExists(int documentTypeId) {
        return exists("table_document_types", "document_type_id = ?", arg(documentTypeId));
    }

    private ContentValues documentTypeRow(DocumentTypeModel type) {
        ContentValues values = row(type, type.getDeletedDate());
        values.put("document_type_id", type.getDocumentTypeID());
        return values;
    }

    public void insertDocumentType(DocumentTypeModel type) {
        insert("table_document_types", documentTypeRow(type));
    }

    public void updateDocumentType(DocumentTypeModel type) {
        update("table_document_types", documentTypeRow(type), "document_type_id = ?", arg(type.getDocumentTypeID()));
    }

    public int countDocumentRelations() {
        return count("table_document_relations");
    }

    public boolean documentRelationExists(int documentId) {
        return exists("table_document_relations", "document_id = ?", arg(documentId));
    }

    private ContentValues documentRelationRow(DocumentRelationModel relation) {
        ContentValues values = row(relation, relation.getDeletedDate());
        values.put("document_id", relation.getDocumentID());
        values.put("leave_type_id", relation.getLeaveTypeID());
        values.put("document_name_id", relation.getDocumentNameID());
        return values;
    }

    public void insertDocumentRelation(DocumentRelationModel relation) {
        insert("table_document_relations", documentRelationRow(relation));
    }

    public void updateDocumentRelation(DocumentRelationModel relation) {
        update("table_document_relations", documentRelationRow(relation), "document_id = ?", arg(relation.getDocumentID()));
    }

    /**
     * Document relations with their document name: the one with this document id (> 0), or those
     * of a leave type given as text (every relation when both are empty).
     */
    public ArrayList<DocumentRelationModel> getDocumentRelations(int documentId, String leaveTypeId) {
        ArrayList<DocumentRelationModel> relations;
        // A positive documentId takes precedence, and leaveTypeId is then ignored.
        if (documentId > 0) {
            relations = query(DocumentRelationModel.class, "SELECT data FROM table_document_relations WHERE deleted = 0 AND document_id = ?", arg(documentId));
        } else if (leaveTypeId != null && leaveTypeId.length() > 0) {
            // leaveTypeId is bound as given; text that is not a number matches no INTEGER value,
            // so the list comes back empty.
            relations = query(DocumentRelationModel.class, "SELECT data FROM table_document_relations WHERE deleted = 0 AND leave_type_id = ?", leaveTypeId);
        } else {
            relations = query(DocumentRelationModel.class, "SELECT data FROM table_document_relations WHERE deleted = 0");
        }
        for (DocumentRelationModel relation : relations) {
            // This lookup has no deleted = 0 clause, so a flagged document name still supplies the
            // name. A relation with no name row keeps the name from its own JSON.
            ArrayList<DocumentNameModel> names = query(DocumentNameModel.class,
                    "SELECT data FROM table_document_names WHERE document_name_id = ?", arg(relation.getDocumentNameID()));
            if (names.size() > 0) {
                relation.setDocumentName(names.get(0).getDocumentName());
            }
        }
        return relations;
    }

    // ---- employee schedules and holidays ----

    public int countEmployeeSchedules() {
        return count("table_employee_schedules");
    }

    public boolean employeeScheduleExists(int scheduleId) {
        return exists("table_employee_schedules", "schedule_id = ?", arg(scheduleId));
    }

    private ContentValues employeeScheduleRow(EmployeeScheduleModel schedule) {
        ContentValues values = row(schedule, schedule.getDeletedDate());
        values.put("schedule_id", schedule.getId());
        values.put("day_number", schedule.getDayNumber());
        return values;
    }

    public void insertEmployeeSchedule(EmployeeScheduleModel schedule) {
        insert("table_employee_schedules", employeeScheduleRow(schedule));
    }

    public void updateEmployeeSchedule(EmployeeScheduleModel schedule) {
        update("table_employee_schedules", employeeScheduleRow(schedule), "schedule_id = ?", arg(schedule.getId()));
    }

    /** The working schedule rows of one weekday. */
    public ArrayList<EmployeeScheduleModel> getEmployeeSchedules(int dayNumber) {
        // Only live rows whose day_number equals the argument are returned; an unknown day gives
        // an empty list.
        return query(EmployeeScheduleModel.class, "SELECT data FROM table_employee_schedules WHERE deleted = 0 AND day_number = ?", arg(dayNumber));
    }

    public int countHolidays() {
        return count("table_holidays");
    }

    public boolean holidayExists(int holidayId) {
        return exists("table_holidays", "holiday_id = ?", arg(holidayId));
    }

    private ContentValues holidayRow(HolidayModel holiday) {
        ContentValues values = row(holiday, holiday.getDeletedDate());
        values.put("holiday_id", holiday.getHolidayID());
        return values;
    }

    public void insertHoliday(HolidayModel holiday) {
        insert("table_holidays", holidayRow(holiday));
    }

    public void updateHoliday(HolidayModel holiday) {
        update("table_holidays", holidayRow(holiday), "holiday_id = ?", arg(holiday.getHolidayID()));
    }

    /** Reads the holidays (one for holidayId > 0) on a worker thread and hands them to the callback there. */
    public void getHolidaysAsync(final int holidayId, final HrmUtils.HolidayCallback callback) {
        // Each call starts a new thread, and the callback runs on that thread, not the caller's,
        // so the callback must move any UI work to the main thread itself. If the query throws,
        // the thread ends and the callback is never called.
        new Thread(() -> {
            ArrayList<HolidayModel> holidays = holidayId > 0
                    ? query(HolidayModel.class, "SELECT data FROM table_holidays WHERE deleted = 0 AND holiday_id = ?", arg(holidayId))
                    : query(HolidayModel.class, "SELECT data FROM table_holidays WHERE deleted = 0 ORDER BY holiday_id");
            callback.onHolidays(holidays);
        }).start();
    }

    // ---- attendance history ----

    public int countAttendances() {
        return count("table_attendance");
    }

    public boolean attendanceExists(int attendanceId) {
        return exists("table_attendance", "attendance_id = ?", arg(attendanceId));
    }

    private ContentValues attendanceRow(AttendanceModel attendance) {
        ContentValues values = row(attendance, attendance.getDeletedDate());
        values.put("attendance_id", attendance.getAttendanceID());
        values.put("location_id", attendance.getLocationID());
        return values;
    }

    public void insertAttendance(AttendanceModel attendance) {
        insert("table_attendance", attendanceRow(attendance));
    }

    public void updateAttendance(AttendanceModel attendance) {
        update("table_attendance", attendanceRow(attendance), "attendance_id = ?", arg(attendance.getAttendanceID()));
    }

    /** Attendance records, latest first, with their location and in/out reason names. */
    public ArrayList<AttendanceModel> getAttendanceList() {
        // Latest here means highest attendance_id.
        ArrayList<AttendanceModel> attendances = query(AttendanceModel.class,
                "SELECT data FROM table_attendance WHERE deleted = 0 ORDER BY attendance_id DESC");
        for (AttendanceModel attendance : attendances) {
            // A location id of 0 or less makes getAttendanceLocations return every location, so
            // the check for a positive id below stops an unset location from taking the first
            // location's name. Each call also runs the overview and relation queries for the
            // locations it returns.
            ArrayList<AttendanceLocationModel> locations = getAttendanceLocations(attendance.getLocationID(), true);
            if (attendance.getLocationID() > 0 && locations.size() > 0) {
                attendance.setLocationName(locations.get(0).getLocationName());
            }
            // The in and out details come from the attendance's own JSON, not from
            // table_attendance_details, and a null detail is skipped.
            setReasonName(attendance.getAttendanceInDetailModel());
            setReasonName(attendance.getAttendanceOutDetailModel());
        }
        return attendances;
    }

    private void setReasonName(AttendanceDetailModel detail) {
        // A reason id of 0 or less is skipped, because getAttendanceReasons(0) would return every
        // reason and the first one's name would be applied wrongly.
        if (detail != null && detail.getReasonID() > 0) {
            ArrayList<AttendanceReasonModel> reasons = getAttendanceReasons(detail.getReasonID());
            if (reasons.size() > 0) {
                detail.setReasonName(reasons.get(0).getReasonName());
            }
        }
    }

    public int countAttendanceDetails() {
        return count("table_attendance_details");
    }

    public boolean attendanceDetailExists(int attendanceDetailId) {
        return exists("table_attendance_details", "attendance_detail_id = ?", arg(attendanceDetailId));
    }

    private ContentValues attendanceDetailRow(AttendanceDetailModel detail) {
        ContentValues values = row(detail, detail.getDeletedDate());
        values.put("attendance_detail_id", detail.getAttendanceDetailID());
        values.put("attendance_id", detail.getAttendanceID());
        return values;
    }

    public void insertAttendanceDetail(AttendanceDetailModel detail) {
        insert("table_attendance_details", attendanceDetailRow(detail));
    }

    public void updateAttendanceDetail(AttendanceDetailModel detail) {
        update("table_attendance_details", attendanceDetailRow(detail), "attendance_detail_id = ?", arg(detail.getAttendanceDetailID()));
    }

    // ---- attendance locations, reasons and overviews ----

    public int countAttendanceLocations() {
        return count("table_attendance_locations");
    }

    public boolean attendanceLocationExists(int locationId) {
        return exists("table_attendance_locations", "location_id = ?", arg(locationId));
    }

    private ContentValues attendanceLocationRow(AttendanceLocationModel location) {
        ContentValues values = row(location, location.getDeletedDate());
        values.put("location_id", location.getLocationID());
        return values;
    }

    public void insertAttendanceLocation(AttendanceLocationModel location) {
        insert("table_attendance_locations", attendanceLocationRow(location));
    }

    public void updateAttendanceLocation(AttendanceLocationModel location) {
        update("table_attendance_locations", attendanceLocationRow(location), "location_id = ?", arg(location.getLocationID()));
    }

    /**
     * Attendance locations with their overview relation and expiry settings. For locationId > 0,
     * matching is the location with that id, otherwise every other location; 0 gives them all.
     */
    public ArrayList<AttendanceLocationModel> getAttendanceLocations(int locationId, boolean matching) {
        ArrayList<AttendanceLocationModel> locations;
        if (locationId <= 0) {
            // Results are always in location_id order, in both branches.
            locations = query(AttendanceLocationModel.class, "SELECT data FROM table_attendance_locations WHERE deleted = 0 ORDER BY location_id");
        } else {
            locations = query(AttendanceLocationModel.class, "SELECT data FROM table_attendance_locations WHERE deleted = 0 AND "
                    + (matching ? "location_id = ?" : "location_id <> ?") + " ORDER BY location_id", arg(locationId));
        }
        // The overviews are read once, before the loop. Every location gets the expiry settings of
        // the first live overview in id order, not of an overview tied to that location, and with
        // no overview the location keeps its own values.
        ArrayList<AttendanceOverviewModel> overviews = getAttendanceOverviews(0);
        for (AttendanceLocationModel location : locations) {
            // One relation query per location; only the first live relation is attached, and a
            // location without one keeps its own JSON value.
            ArrayList<AttendanceOverviewLocationRelationModel> relations = query(AttendanceOverviewLocationRelationModel.class,
                    "SELECT data FROM table_overview_location_relations WHERE deleted = 0 AND location_id = ?", arg(location.getLocationID()));
            if (relations.size() > 0) {
                location.setAttendanceOverviewLocationRelationModel(relations.get(0));
            }
            if (overviews.size() > 0) {
                location.setHasExpiry(overviews.get(0).getHasExpiryTime());
                location.setExpiryTime(overviews.get(0).getExpiryTime());
            }
        }
        return locations;
    }

    public int countAttendanceReasons() {
        return count("table_attendance_reasons");
    }

    public boolean attendanceReasonExists(int reasonId) {
        return exists("table_attendance_reasons", "reason_id = ?", arg(reasonId));
    }

    private ContentValues attendanceReasonRow(AttendanceReasonModel reason) {
        ContentValues values = row(reason, reason.getDeletedDate());
        values.put("reason_id", reason.getReasonID());
        return values;
    }

    public void insertAttendanceReason(AttendanceReasonModel reason) {
        insert("table_attendance_reasons", attendanceReasonRow(reason));
    }

    public void updateAttendanceReason(AttendanceReasonModel reason) {
        update("table_attendance_reasons", attendanceReasonRow(reason), "reason_id = ?", arg(reason.getReasonID()));
    }

    /** The reason with this id (every reason for 0), with its overview relation. */
    public ArrayList<AttendanceReasonModel> getAttendanceReasons(int reasonId) {
        ArrayList<AttendanceReasonModel> reasons = reasonId > 0
                ? query(AttendanceReasonModel.class, "SELECT data FROM table_attendance_reasons WHERE deleted = 0 AND reason_id = ?", arg(reasonId))
                : query(AttendanceReasonModel.class, "SELECT data FROM table_attendance_reasons WHERE deleted = 0 ORDER BY reason_id");
        for (AttendanceReasonModel reason : reasons) {
            // One relation query per reason; only the first live relation is attached.
            ArrayList<AttendanceOverviewReasonRelationModel> relations = query(AttendanceOverviewReasonRelationModel.class,
                    "SELECT data FROM table_overview_reason_relations WHERE deleted = 0 AND reason_id = ?", arg(reason.getReasonID()));
            if (relations.size() > 0) {
                reason.setAttendanceOverviewReasonRelationModel(relations.get(0));
            }
        }
        return reasons;
    }

    public int countAttendanceOverviews() {
        return count("table_attendance_overviews");
    }

    public boolean attendanceOverviewExists(int overviewId) {
        return exists("table_attendance_overviews", "attendance_overview_id = ?", arg(overviewId));
    }

    private ContentValues attendanceOverviewRow(AttendanceOverviewModel overview) {
        ContentValues values = row(overview, overview.getDeletedDate());
        values.put("attendance_overview_id", overview.getAttendanceOverviewID());
        return values;
    }

    public void insertAttendanceOverview(AttendanceOverviewModel overview) {
        insert("table_attendance_overviews", attendanceOverviewRow(overview));
    }

    public void updateAttendanceOverview(AttendanceOverviewModel overview) {
        update("table_attendance_overviews", attendanceOverviewRow(overview), "attendance_overview_id = ?", arg(overview.getAttendanceOverviewID()));
    }

    /** The overview with this id (every overview for 0). */
    public ArrayList<AttendanceOverviewModel> getAttendanceOverviews(int overviewId) {
        if (overviewId > 0) {
            return query(AttendanceOverviewModel.class, "SELECT data FROM table_attendance_overviews WHERE deleted = 0 AND attendance_overview_id = ?", arg(overviewId));
        }
        return query(AttendanceOverviewModel.class, "SELECT data FROM table_attendance_overviews WHERE deleted = 0 ORDER BY attendance_overview_id");
    }

    /** True when an attendance overview lets new requests through while one is still pending. */
    public boolean isIgnorePendingRequest() {
        for (AttendanceOverviewModel overview : getAttendanceOverviews(0)) {
            // The boxed flag is checked for null before it is unboxed. The first overview with the
            // value 1 decides, and having no live overviews gives false.
            if (overview.getIsIgnorePendingRequest() != null && overview.getIsIgnorePendingRequest() == 1) {
                return true;
            }
        }
        return false;
    }

    public void deleteAttendanceOverviewLocationRelations() {
        // Flagged rows go too, so the inserts that follow rebuild the whole relation set from
        // scratch.
        deleteTable("table_overview_location_relations");
    }

    public int countAttendanceOverviewLocationRelations() {
        return count("table_overview_location_relations");
    }

    public boolean attendanceOverviewLocationRelationExists(int relationId) {
        return exists("table_overview_location_relations", "relation_id = ?", arg(relationId));
    }

    /**
     * relation_id is the key used by exists, insert and update; location_id is stored as its own
     * column so getAttendanceLocations can filter on it.
     */
    private ContentValues locationRelationRow(AttendanceOverviewLocationRelationModel relation) {
        ContentValues values = row(relation, relation.getDeletedDate());
        values.put("relation_id", relation.getAttendanceOverviewLocationRelationID());
        values.put("location_id", relation.getLocationID());
        return values;
    }

    public void insertAttendanceOverviewLocationRelation(AttendanceOverviewLocationRelationModel relation) {
        insert("table_overview_location_relations", locationRelationRow(relation));
    }

    public void updateAttendanceOverviewLocationRelation(AttendanceOverviewLocationRelationModel relation) {
        update("table_overview_location_relations", locationRelationRow(relation), "relation_id = ?",
                arg(relation.getAttendanceOverviewLocationRelationID()));
    }

    public void deleteAttendanceOverviewReasonRelations() {
        // Flagged rows go too, so the inserts that follow rebuild the whole relation set from
        // scratch.
        deleteTable("table_overview_reason_relations");
    }

    public int countAttendanceOverviewReasonRelations() {
        return count("table_overview_reason_relations");
    }

    public boolean attendanceOverviewReasonRelationExists(int relationId) {
        return exists("table_overview_reason_relations", "relation_id = ?", arg(relationId));
    }

    /**
     * reason_id is stored as its own column so getAttendanceReasons can filter on it.
     */
    private ContentValues reasonRelationRow(AttendanceOverviewReasonRelationModel relation) {
        ContentValues values = row(relation, relation.getDeletedDate());
        values.put("relation_id", relation.getAttendanceOverviewReasonRelationID());
        values.put("reason_id", relation.getReasonID());
        return values;
    }

    public void insertAttendanceOverviewReasonRelation(AttendanceOverviewReasonRelationModel relation) {
        insert("table_overview_reason_relations", reasonRelationRow(relation));
    }

    public void updateAttendanceOverviewReasonRelation(AttendanceOverviewReasonRelationModel relation) {
        update("table_overview_reason_relations", reasonRelationRow(relation), "relation_id = ?",
                arg(relation.getAttendanceOverviewReasonRelationID()));
    }

    // ---- shifts ----

    public void insertShift(ShiftResponseModel.Shift shift) {
        // A null deletedDate means every shift is stored with deleted = 0.
        ContentValues values = row(shift, null);
        values.put("shift_id", shift.shiftid);
        values.put("shift_date", shift.date);
        values.put("user_id", shift.userid);
        // A plain insert with no conflict strategy, and table_shifts has no primary key, so
        // storing the same shift twice leaves two rows.
        db().insert("table_shifts", null, values);
    }
}
