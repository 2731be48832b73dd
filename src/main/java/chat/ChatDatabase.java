/*
 * Caches chat contacts in a local SQLite table and serves the list, filter and lookup queries of
 * the chat screens. The helper creates or rebuilds the file. Each data method then works through
 * one static connection, which is opened by path on first use and reopened after close, so all
 * instances share it. Writes copy a ContactModel into matching columns. Reads run SELECT * and map
 * rows back by column position. Id lists passed as strings become bound placeholders through
 * bindIdList.
 */
package chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.chat.models.ContactModel;
import com.dormedor.corporate.helpers.chat.models.FilterModel;

import app.prefs2.AppPreferences;

import java.util.ArrayList;

public class ChatDatabase extends SQLiteOpenHelper {
    private static final String TAG = ChatDatabase.class.getName();

    /**
     * Directory of the database file, with a trailing slash; openDatabase appends the file name to
     * it.
     */
    private String dbPath;

    /**
     * Column names used alike by the CREATE TABLE statement, the ContentValues keys and the WHERE
     * clauses.
     */
    public static final String CONTACT_ID = "contact_id";
    public static final String CONTACT_UUID = "contact_uuid";
    public static final String CONTACT_NAME = "contact_name";
    public static final String CONTACT_PHONE = "contact_phone";
    public static final String CONTACT_ROLE_ID = "contact_role_id";
    public static final String CONTACT_ROLE_NAME = "contact_role_name";
    public static final String CONTACT_BUSINESS_ID = "contact_business_id";
    public static final String CONTACT_BUSINESS_NAME = "contact_business_name";
    public static final String CONTACT_UNIT_ID = "contact_unit_id";
    public static final String CONTACT_UNIT_NAME = "contact_unit_name";
    public static final String CONTACT_DEPARTMENT_ID = "contact_department_id";
    public static final String CONTACT_DEPARTMENT_NAME = "contact_department_name";

    /**
     * Shared by all instances: a close from one instance closes it for the others until the next
     * data method reopens it.
     */
    private static SQLiteDatabase database;

    public ChatDatabase(Context context) {
        // Raising the version 83 makes the next open run onUpgrade, which rebuilds the table
        // empty.
        super(context, "chat_db", null, 83);
        setWriteAheadLoggingEnabled(true);
        dbPath = context.getDatabasePath("chat_db").getParent() + "/";
        // Opening now makes the helper create or upgrade the file, so openDatabase, which opens by
        // path without a create flag, finds the file with the table in place.
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // This column order fixes the positions the read methods use: id 0, name 1, phone 2,
            // role 3 and 4, business 5 and 6, unit 7 and 8, department 9 and 10, uuid 11.
            String CheckTimeQuery = "CREATE TABLE tbl_contact ( " +
                    CONTACT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    CONTACT_NAME + " VARCHAR, " +
                    CONTACT_PHONE + " VARCHAR, " +
                    CONTACT_ROLE_ID + " INTEGER, " +
                    CONTACT_ROLE_NAME + " VARCHAR, " +
                    CONTACT_BUSINESS_ID + " INTEGER, " +
                    CONTACT_BUSINESS_NAME + " VARCHAR, " +
                    CONTACT_UNIT_ID + " INTEGER, " +
                    CONTACT_UNIT_NAME + " VARCHAR, " +
                    CONTACT_DEPARTMENT_ID + " INTEGER, " +
                    CONTACT_DEPARTMENT_NAME + " VARCHAR, " +
                    CONTACT_UUID + " VARCHAR)";
            db.execSQL(CheckTimeQuery);
            Log.d(TAG, "Successfully created table: tbl_contact");
        } catch (SQLException ex) {
            // The exception is printed and not rethrown, so the helper still records the new
            // version.
            ex.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG, "Upgrading the database from version " + oldVersion + " to "
                + newVersion);
        // Every upgrade drops all cached contacts, and rows come back only through later inserts.
        db.execSQL("DROP TABLE IF EXISTS " + "tbl_contact");
        onCreate(db);
    }


    public void insertContact(ContactModel contactModel) {
        ContentValues contact = new ContentValues();
        // The id is written explicitly, so the row keeps the caller's id rather than an
        // AUTOINCREMENT value. A duplicate id breaks the primary key, insert then returns -1, and
        // that result is ignored, so the old row stays as it was.
        contact.put(CONTACT_ID, contactModel.getContactID());
        contact.put(CONTACT_NAME, contactModel.getContactName());
        contact.put(CONTACT_PHONE, contactModel.getContactPhone());
        contact.put(CONTACT_ROLE_ID, contactModel.getRoleID());
        contact.put(CONTACT_ROLE_NAME, contactModel.getRoleName());
        contact.put(CONTACT_BUSINESS_ID, contactModel.getBusinessID());
        contact.put(CONTACT_BUSINESS_NAME, contactModel.getBusinessName());
        contact.put(CONTACT_UNIT_ID, contactModel.getUnitID());
        contact.put(CONTACT_UNIT_NAME, contactModel.getUnitName());
        contact.put(CONTACT_DEPARTMENT_ID, contactModel.getDepartmentID());
        contact.put(CONTACT_DEPARTMENT_NAME, contactModel.getDepartmentName());
        contact.put(CONTACT_UUID, contactModel.getContactUUID());

        try {
            // A handle closed through close() is still non-null but reports not open, so it is
            // replaced here.
            if (!isDatabaseOpen()) {
                openDatabase();
            }

            database.insert("tbl_contact", null, contact);
        } catch (Exception e) {
            Log.e("DB ERROR", e.toString());
            e.printStackTrace();
        }
    }

    public void updateContact(ContactModel contactModel) {
        // Matches by contact id; an id with no row updates nothing and raises no error.
        String whereClause = CONTACT_ID + " = ? ";
        String whereArgs[] = {String.valueOf(contactModel.getContactID())};
        ContentValues values = new ContentValues();

        values.put(CONTACT_NAME, contactModel.getContactName());
        values.put(CONTACT_PHONE, contactModel.getContactPhone());
        values.put(CONTACT_ROLE_ID, contactModel.getRoleID());
        values.put(CONTACT_ROLE_NAME, contactModel.getRoleName());
        values.put(CONTACT_BUSINESS_ID, contactModel.getBusinessID());
        values.put(CONTACT_BUSINESS_NAME, contactModel.getBusinessName());
        values.put(CONTACT_UNIT_ID, contactModel.getUnitID());
        values.put(CONTACT_UNIT_NAME, contactModel.getUnitName());
        values.put(CONTACT_DEPARTMENT_ID, contactModel.getDepartmentID());
        values.put(CONTACT_DEPARTMENT_NAME, contactModel.getDepartmentName());
        values.put(CONTACT_UUID, contactModel.getContactUUID());

        // This open and the update below sit outside any try, so failures throw to the caller
        // instead of being logged as in insertContact.
        if (!isDatabaseOpen()) {
            openDatabase();
        }

        database.update("tbl_contact", values, whereClause, whereArgs);
    }

    public void deleteAllContacts() {
        try {
            if (!isDatabaseOpen()) {
                openDatabase();
            }

            database.delete("tbl_contact", null, null);
        } catch (Exception e) {
            Log.e("DB ERROR", e.toString());
            e.printStackTrace();
        }
    }

    public ArrayList<ContactModel> getContactsExcluding(String contactID) {
        ArrayList<ContactModel> list = new ArrayList<>();

        try {
            ArrayList<String> selectionArgs = new ArrayList<>();
            // The default clause leaves out the contact whose id equals the user id kept in
            // preferences.
            String whereClause =  " WHERE " + CONTACT_ID + " != " + AppPreferences.getInstance(BaseApplication.getAppContext()).getInt("user_id");
            if (contactID.length() > 0) {
                // A non-empty list replaces the default clause instead of adding to it, so the
                // user id is excluded only if it is listed; "(3,'7')" gives NOT IN (?, ?) with
                // arguments 3 and 7. A null contactID throws a NullPointerException, which the
                // SQLException catch does not handle.
                whereClause = " WHERE " + CONTACT_ID + " NOT IN " + bindIdList(contactID, selectionArgs);
            }
            String selectQuery = "SELECT * FROM tbl_contact" + whereClause + " ORDER BY " + CONTACT_NAME + " ASC";

            // Opens the static handle if it is not open yet, as the other read methods do.
            if (!isDatabaseOpen()) {
                openDatabase();
            }
            Cursor cursor = database.rawQuery(selectQuery, selectionArgs.toArray(new String[0]), null);
            // Numbers the contacts from 1 in the name-sorted order of this result.
            int posCounter = 0;
            // On an empty result the cursor already reports after-last, so the loop is skipped and
            // an empty list is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                ContactModel contact = new ContactModel();

                // Reads by column position as fixed in onCreate, so reordering the table's columns
                // shifts these indices.
                contact.setContactID(cursor.getInt(0));
                contact.setContactName(cursor.getString(1));
                contact.setContactPhone(cursor.getString(2));
                contact.setRoleID(cursor.getInt(3));
                contact.setRoleName(cursor.getString(4));
                contact.setBusinessID(cursor.getInt(5));
                contact.setBusinessName(cursor.getString(6));
                contact.setUnitID(cursor.getInt(7));
                contact.setUnitName(cursor.getString(8));
                contact.setDepartmentID(cursor.getInt(9));
                contact.setDepartmentName(cursor.getString(10));
                contact.setContactUUID(cursor.getString(11));
                posCounter += 1;
                contact.setOriginalPosition(posCounter);
                list.add(contact);

                cursor.moveToNext();
            }

            cursor.close();
        } catch (SQLException ex) {
            Log.e("DB Error", ex.toString());
            ex.printStackTrace();
        }

        return list;
    }

    /**
     * Returns an empty list when no row matches, and at most one entry since the id is the primary
     * key; no original position is set on these models.
     */
    public ArrayList<ContactModel> getContactById(int contactID) {
        ArrayList<ContactModel> list = new ArrayList<>();

        try {
            String selectQuery = "SELECT * FROM tbl_contact WHERE " + CONTACT_ID + " == " + contactID;

            if (!isDatabaseOpen()) {
                openDatabase();
            }
            Cursor cursor = database.rawQuery(selectQuery, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ContactModel contact = new ContactModel();

                contact.setContactID(cursor.getInt(0));
                contact.setContactName(cursor.getString(1));
                contact.setContactPhone(cursor.getString(2));
                contact.setRoleID(cursor.getInt(3));
                contact.setRoleName(cursor.getString(4));
                contact.setBusinessID(cursor.getInt(5));
                contact.setBusinessName(cursor.getString(6));
                contact.setUnitID(cursor.getInt(7));
                contact.setUnitName(cursor.getString(8));
                contact.setDepartmentID(cursor.getInt(9));
                contact.setDepartmentName(cursor.getString(10));
                contact.setContactUUID(cursor.getString(11));
                list.add(contact);

                cursor.moveToNext();
            }

            cursor.close();
        } catch (SQLException ex) {
            Log.e("DB Error", ex.toString());
            ex.printStackTrace();
        }

        return list;
    }

    public ArrayList<ContactModel> filterContacts(String businessIds, String departmentIds, String unitIds, String roleIds, String contactID) {
        ArrayList<String> selectionArgs = new ArrayList<>();
        String whereClause =  " WHERE " + CONTACT_ID + " != " + AppPreferences.getInstance(BaseApplication.getAppContext()).getInt("user_id");
        if (contactID.length() > 0) {
            whereClause = " WHERE " + CONTACT_ID + " NOT IN " + bindIdList(contactID, selectionArgs);
        }
        if (businessIds.length() > 0) {
            // The clause always begins with WHERE by now, so each filter is joined with AND.
            // Filters and their arguments are added in the order business, department, role, unit,
            // and placeholders line up with arguments only while both follow that order.
            whereClause = whereClause.length() == 0 ? (whereClause += " WHERE ") : (whereClause += " AND ");
            whereClause += CONTACT_BUSINESS_ID + " IN " + bindIdList(businessIds, selectionArgs);
        }
        if (departmentIds.length() > 0) {
            whereClause = whereClause.length() == 0 ? (whereClause += " WHERE ") : (whereClause += " AND ");
            whereClause += CONTACT_DEPARTMENT_ID + " IN " + bindIdList(departmentIds, selectionArgs);
        }
        if (roleIds.length() > 0) {
            whereClause = whereClause.length() == 0 ? (whereClause += " WHERE ") : (whereClause += " AND ");
            whereClause += CONTACT_ROLE_ID + " IN " + bindIdList(roleIds, selectionArgs);
        }
        if (unitIds.length() > 0) {
            whereClause = whereClause.length() == 0 ? (whereClause += " WHERE ") : (whereClause += " AND ");
            whereClause += CONTACT_UNIT_ID + " IN " + bindIdList(unitIds, selectionArgs);
        }

        // For example, user id 9 with businessIds "1,2", roleIds "5" and the other lists empty
        // gives WHERE contact_id != 9 AND contact_business_id IN (?, ?) AND contact_role_id IN
        // (?), with arguments 1, 2, 5.
        ArrayList<ContactModel> list = new ArrayList<>();

        try {
            String selectQuery = "SELECT * FROM tbl_contact" + whereClause + " ORDER BY " + CONTACT_NAME + " ASC";

            if (!isDatabaseOpen()) {
                openDatabase();
            }
            Cursor cursor = database.rawQuery(selectQuery, selectionArgs.toArray(new String[0]), null);
            int posCounter = 0;
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                ContactModel contact = new ContactModel();

                contact.setContactID(cursor.getInt(0));
                contact.setContactName(cursor.getString(1));
                contact.setContactPhone(cursor.getString(2));
                contact.setRoleID(cursor.getInt(3));
                contact.setRoleName(cursor.getString(4));
                contact.setBusinessID(cursor.getInt(5));
                contact.setBusinessName(cursor.getString(6));
                contact.setUnitID(cursor.getInt(7));
                contact.setUnitName(cursor.getString(8));
                contact.setDepartmentID(cursor.getInt(9));
                contact.setDepartmentName(cursor.getString(10));
                contact.setContactUUID(cursor.getString(11));
                posCounter += 1;
                contact.setOriginalPosition(posCounter);
                list.add(contact);

                cursor.moveToNext();
            }

            cursor.close();
        } catch (SQLException ex) {
            Log.e("DB Error", ex.toString());
            ex.printStackTrace();
        }

        return list;
    }

    /**
     * Only business, department, role and unit select columns; any other filterType, null
     * included, returns an empty list without running a query.
     */
    public ArrayList<FilterModel> getFilterOptions(String filterType) {
        ArrayList<FilterModel> list = new ArrayList<>();
        String selDistAttr = " *"; String orderAttr = "";
        if ("business".equals(filterType)) {
            // DISTINCT covers the id and name together, so one id stored under two different names
            // yields two options.
            selDistAttr =  " DISTINCT " + CONTACT_BUSINESS_ID + ", " + CONTACT_BUSINESS_NAME;
            orderAttr = " ORDER BY " + CONTACT_BUSINESS_NAME + " ASC";
        } else if ("department".equals(filterType)) {
            selDistAttr =  " DISTINCT " + CONTACT_DEPARTMENT_ID + ", " + CONTACT_DEPARTMENT_NAME;
            orderAttr = " ORDER BY " + CONTACT_DEPARTMENT_NAME + " ASC";
        } else if ("role".equals(filterType)) {
            selDistAttr =  " DISTINCT " + CONTACT_ROLE_ID + ", " + CONTACT_ROLE_NAME;
            orderAttr = " ORDER BY " + CONTACT_ROLE_NAME + " ASC";
        } else if ("unit".equals(filterType)) {
            selDistAttr =  " DISTINCT " + CONTACT_UNIT_ID + ", " + CONTACT_UNIT_NAME;
            orderAttr = " ORDER BY " + CONTACT_UNIT_NAME + " ASC";
        }
        if (!" *".equals(selDistAttr)) {
            try {
                String selectQuery = "SELECT" + selDistAttr + " FROM tbl_contact" + orderAttr;

                if (!isDatabaseOpen()) {
                    openDatabase();
                }
                Cursor cursor = database.rawQuery(selectQuery, null, null);
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    FilterModel filter = new FilterModel();

                    // Column 0 is the id and column 1 the name, in the order of the DISTINCT list
                    // built above.
                    filter.setFilterID(cursor.getInt(0));
                    filter.setFilterName(cursor.getString(1));
                    filter.setFilterType(filterType);
                    list.add(filter);

                    cursor.moveToNext();
                }

                cursor.close();
            } catch (SQLException ex) {
                Log.e("DB Error", ex.toString());
                ex.printStackTrace();
            }
        }

        return list;
    }

    /**
     * Functional Methods
     */

    public boolean existsContact(int contactID) {
        // Counts rows with this id, selecting only the id column; an SQLException is logged and
        // reported as false.
        boolean value = false;

        try {
            if (!isDatabaseOpen()) {
                openDatabase();
            }

            String[] COLUMNS = new String[]{CONTACT_ID};
            String selection = CONTACT_ID + "=" + contactID;
            Cursor c = database.query("tbl_contact", COLUMNS, selection, null, null, null, null);
            int numRows = c.getCount();

            value = numRows > 0;
            c.close();
        } catch (SQLException ex) {
            Log.e("DB Error", ex.toString());
            ex.printStackTrace();
        }

        return value;
    }

    /**
     * Strips one pair of outer parentheses, splits on commas, trims each piece and removes single
     * quotes around it. It then emits one ? per piece and appends each value to args in the same
     * order, so " ('4', 5) " gives (?, ?) with 4 and 5.
     */
    private static String bindIdList(String ids, ArrayList<String> args) {
        String values = ids.trim();
        if (values.startsWith("(") && values.endsWith(")")) {
            values = values.substring(1, values.length() - 1);
        }
        StringBuilder placeholders = new StringBuilder("(");
        // split drops trailing empty pieces but keeps inner ones: "1,2," gives two placeholders,
        // "1,,2" gives three with an empty middle value, and "" or "()" gives one placeholder
        // bound to an empty string.
        for (String id : values.split(",")) {
            String value = id.trim();
            // The length check stops a lone quote character from being cut with an invalid
            // substring range.
            if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
                value = value.substring(1, value.length() - 1);
            }
            if (placeholders.length() > 1) {
                placeholders.append(", ");
            }
            placeholders.append("?");
            args.add(value);
        }
        return placeholders.append(")").toString();
    }

    public boolean isDatabaseOpen() {
        if (database != null)
            return database.isOpen();
        else
            return false;
    }

    public void openDatabase() {
        // Opens a connection separate from the helper's own, in read-write mode only, so the file
        // must already exist.
        database = SQLiteDatabase.openDatabase(this.dbPath + "chat_db", null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public void close() {
        // Closes the shared handle, if it was opened, and the helper's own connection.
        if (database != null) {
            database.close();
        }
        super.close();
    }
}
