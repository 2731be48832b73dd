/*
 * Builds every table from the reflected fields of its model class and moves rows in and out
 * through the same reflection, so a plain field added to a model becomes a column when the tables
 * are next created. Every public method goes through db(), which opens or joins the process-wide
 * connection kept in a static field. It then goes through the private count, insert, update and
 * query helpers, which bind ids as string arguments. Bulk replacements of modules and functions
 * run inside one transaction, while the other writers issue single statements. A version change
 * drops and recreates every table, so stored rows do not survive it.
 */
package app.corporate.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormedor.corporate.helpers.corporate.models.AccountModel;
import com.dormedor.corporate.helpers.corporate.models.AppSlotModel;
import com.dormedor.corporate.helpers.corporate.models.Bookmark;
import com.dormedor.corporate.helpers.corporate.models.BusinessModel;
import com.dormedor.corporate.helpers.corporate.models.ColorSetModel;
import com.dormedor.corporate.helpers.corporate.models.CorporateFunctionResponseModel.FunctionModel;
import com.dormedor.corporate.helpers.corporate.models.CorporateUserModel;
import com.dormedor.corporate.helpers.corporate.models.DepartmentModel;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.helpers.corporate.models.LocationResponseModel.Location;
import com.dormedor.corporate.helpers.corporate.models.ModulesModel;
import com.dormedor.corporate.helpers.corporate.models.NotificationModel;
import com.dormedor.corporate.helpers.corporate.models.SlotHeadingModel;
import com.dormedor.corporate.helpers.corporate.models.SlotImageModel;
import com.dormedor.corporate.helpers.corporate.models.SlotTextModel;
import com.dormedor.corporate.helpers.corporate.models.SlotVideoModel;
import com.dormedor.corporate.helpers.corporate.models.UnitUserModel;
import com.dormedor.corporate.helpers.corporate.models.UserModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The corporate app's local SQLite store: the accounts and businesses of the login, brand colours,
 * modules and functions (the menu), home screens and their slots, notifications, users,
 * departments, locations and browser bookmarks.
 *
 * Each table has one column per plain field of its model (same name; ints, longs, floats,
 * doubles, booleans and strings), so rows are written and read back by those fields. Every
 * instance works on one database connection shared by the process, so a sync thread and the
 * screens never hold competing write connections.
 */
public class CorporateDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "corporate.db";
    /**
     * Raising this makes getWritableDatabase run onUpgrade, which discards all stored rows and
     * rebuilds the tables from the current model fields.
     */
    private static final int DATABASE_VERSION = 1;

    static final String TABLE_ACCOUNTS = "Table_corporate_accounts";
    static final String TABLE_BUSINESSES = "Table_corporate_businesses";
    static final String TABLE_COLORS = "Table_corporate_colors";
    static final String TABLE_MODULES = "Table_corporate_modules";
    static final String TABLE_FUNCTIONS = "Table_corporate_functions";
    static final String TABLE_SCREENS = "Table_corporate_screens";
    static final String TABLE_APP_SLOTS = "Table_corporate_app_slots";
    static final String TABLE_SLOT_IMAGES = "Table_corporate_slot_images";
    static final String TABLE_SLOT_VIDEOS = "Table_corporate_slot_videos";
    static final String TABLE_SLOT_TEXTS = "Table_corporate_slot_texts";
    static final String TABLE_SLOT_HEADINGS = "Table_corporate_slot_headings";
    static final String TABLE_NOTIFICATIONS = "Table_corporate_notifications";
    static final String TABLE_USERS = "Table_corporate_users";
    static final String TABLE_CORPORATE_USERS = "Table_corporate_user_roles";
    static final String TABLE_UNIT_USERS = "Table_corporate_unit_users";
    static final String TABLE_DEPARTMENTS = "Table_corporate_departments";
    static final String TABLE_LOCATIONS = "Table_corporate_locations";
    static final String TABLE_BOOKMARKS = "Table_corporate_bookmarks";

    /** Table, model, key column (null: no key). */
    private static final Object[][] TABLES = {
            {TABLE_ACCOUNTS, AccountModel.class, "accountID"},
            {TABLE_BUSINESSES, BusinessModel.class, "businessID"},
            {TABLE_COLORS, ColorSetModel.class, "colorID"},
            {TABLE_MODULES, ModulesModel.class, "moduleID"},
            {TABLE_FUNCTIONS, FunctionModel.class, "FunctionIDCorporate"},
            {TABLE_SCREENS, FeaturesModel.class, "featureID"},
            {TABLE_APP_SLOTS, AppSlotModel.class, "slotID"},
            {TABLE_SLOT_IMAGES, SlotImageModel.class, "imageID"},
            {TABLE_SLOT_VIDEOS, SlotVideoModel.class, "videoID"},
            {TABLE_SLOT_TEXTS, SlotTextModel.class, "textID"},
            {TABLE_SLOT_HEADINGS, SlotHeadingModel.class, "headingID"},
            {TABLE_NOTIFICATIONS, NotificationModel.class, "notificationSeenID"},
            {TABLE_USERS, UserModel.class, null},
            {TABLE_CORPORATE_USERS, CorporateUserModel.class, null},
            {TABLE_UNIT_USERS, UnitUserModel.class, null},
            {TABLE_DEPARTMENTS, DepartmentModel.class, "departmentID"},
            {TABLE_LOCATIONS, Location.class, "LocationID"},
            {TABLE_BOOKMARKS, Bookmark.class, "Id"},
    };

    /** Marks the rows of the screens table that are home screens (the rest are module features). */
    private static final String COLUMN_IS_SCREEN = "isScreen";

    /**
     * The single connection that every instance uses, replaced only under the class lock in
     * openDatabase. sharedContext records the context object that opened it.
     */
    private static SQLiteDatabase shared;
    private static Context sharedContext;

    /**
     * Compared by reference in openDatabase to decide whether the shared connection can be joined.
     */
    private final Context context;
    /**
     * This instance's handle on the shared connection; null until this instance first opens.
     */
    private SQLiteDatabase database;

    public CorporateDbHelper(Context context) {
        // The application context is preferred both here and in the stored field. Instances
        // created from different screens then hold the same context object and join one connection
        // instead of reopening it.
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Emits one CREATE TABLE per TABLES entry, with one column per field from columns() and a type
     * from sqlType(). The field whose name equals the entry's key column becomes PRIMARY KEY. For
     * example, a model with int accountID and String accountName gives the columns "accountID
     * INTEGER PRIMARY KEY" and "accountName TEXT".
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Object[] table : TABLES) {
            StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table[0]).append(" (");
            boolean first = true;
            for (Field field : columns((Class<?>) table[1])) {
                sql.append(first ? "" : ", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
                // The key must equal the field name exactly. A null key never matches, so the
                // users, role and unit-user tables get no primary key, and their writers delete
                // rows before inserting.
                if (field.getName().equals(table[2])) {
                    sql.append(" PRIMARY KEY");
                }
                first = false;
            }
            // Only the screens table gets this extra column, which no model field carries;
            // insertScreen and updateScreen fill it.
            if (table[0].equals(TABLE_SCREENS)) {
                sql.append(", ").append(COLUMN_IS_SCREEN).append(" INTEGER");
            }
            db.execSQL(sql.append(")").toString());
        }
    }

    /**
     * Whatever the old and new versions, every known table is dropped and rebuilt, so all stored
     * data is lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Object[] table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table[0]);
        }
        onCreate(db);
    }

    /* ---------- opening ---------- */

    public boolean isDatabaseOpen() {
        // Reflects this instance's field only, so it is false before this instance's first open
        // even when another instance already opened the shared connection.
        return database != null && database.isOpen();
    }

    public boolean isOpen() {
        return isDatabaseOpen();
    }

    /** Opens (or joins) the process's connection to the database. */
    public void openDatabase() throws SQLException {
        // The class lock makes checking and replacing the shared connection atomic across threads.
        // The connection is reopened when none exists, when it was closed, or when it was opened
        // with a different context object.
        synchronized (CorporateDbHelper.class) {
            if (shared == null || !shared.isOpen() || sharedContext != context) {
                // On first use this creates or upgrades the database file, which runs onCreate or
                // onUpgrade.
                shared = getWritableDatabase();
                sharedContext = context;
            }
            database = shared;
        }
    }

    public void open() throws SQLException {
        openDatabase();
    }

    /** Opens the database when it is not open yet. */
    public void ensureOpen() {
        // Not synchronized itself; the lock is taken inside openDatabase.
        if (!isDatabaseOpen()) {
            openDatabase();
        }
    }

    /** The same check again after a long write (a test teardown or close may have closed it). */
    public void ensureOpenAgain() {
        ensureOpen();
    }

    /**
     * Every public read and write goes through here, so callers need not open the database first.
     */
    private SQLiteDatabase db() {
        ensureOpen();
        return database;
    }

    /* ---------- accounts and businesses ---------- */

    public ArrayList<AccountModel> getAccounts() {
        // query() rebuilds each row through the model's no-argument constructor and returns the
        // rows sorted by name.
        return query(AccountModel.class, TABLE_ACCOUNTS, null, null, "accountName");
    }

    public void insertAccount(AccountModel account) {
        insert(TABLE_ACCOUNTS, account);
    }

    public int countAccounts() {
        return count(TABLE_ACCOUNTS, null);
    }

    public void clearAccounts() {
        db().delete(TABLE_ACCOUNTS, null, null);
    }

    public ArrayList<BusinessModel> getBusinesses() {
        return query(BusinessModel.class, TABLE_BUSINESSES, null, null, "businessName");
    }

    public void insertBusiness(BusinessModel business) {
        insert(TABLE_BUSINESSES, business);
    }

    public int countBusinesses() {
        return count(TABLE_BUSINESSES, null);
    }

    public void clearBusinesses() {
        db().delete(TABLE_BUSINESSES, null, null);
    }

    /* ---------- brand colours ---------- */

    public boolean hasColorSet(int colorId) {
        // Counts rows with this colorID, letting callers choose between insertColorSet and
        // updateColorSet.
        return count(TABLE_COLORS, "colorID = ?", colorId) > 0;
    }

    public void insertColorSet(ColorSetModel color) {
        insert(TABLE_COLORS, color);
    }

    public void updateColorSet(ColorSetModel color) {
        // Writes every mapped field of the model over the row with the same colorID; an id that is
        // not stored changes nothing.
        update(TABLE_COLORS, color, "colorID = ?", color.getColorID());
    }

    public boolean hasColor(int colorId) {
        return hasColorSet(colorId);
    }

    public void insertColor(ColorSetModel color) {
        insertColorSet(color);
    }

    public void updateColor(ColorSetModel color) {
        updateColorSet(color);
    }

    /** The colours of the brand's colour code (ColorType); deleted ones only when asked for. */
    public ArrayList<ColorSetModel> getColorSets(int colorCode, boolean includeDeleted) {
        // NOT_DELETED is a compile-time constant, so its declaration below is fine. For example,
        // getColorSets(3, false) runs "WHERE colorType = ? AND (deletedDate IS NULL OR deletedDate
        // = '')" with the argument "3", ordered by colorID.
        return query(ColorSetModel.class, TABLE_COLORS, "colorType = ?" + (includeDeleted ? "" : NOT_DELETED), args(colorCode), "colorID");
    }

    /**
     * Starts with AND, so it must follow an existing condition. A row counts as live when
     * deletedDate is NULL or an empty string.
     */
    private static final String NOT_DELETED = " AND (deletedDate IS NULL OR deletedDate = '')";

    /* ---------- modules (the drawer) ---------- */

    /** Replaces the role's modules, keeping each kept module's local order. */
    public void saveModules(ArrayList<ModulesModel> modules) {
        // All the lookups, inserts, updates and deletes share one transaction, so a failure part
        // way through rolls back to the previous set of modules.
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            List<Integer> ids = new ArrayList<>();
            for (ModulesModel module : modules) {
                ids.add(module.getModuleID());
                // A module seen for the first time starts with its server sequence number as its
                // local order, while a stored one keeps the order the user gave it. For example,
                // stored module 7 with localOrder 2 that arrives with sequenceNo 5 is saved with
                // localOrder 2.
                ArrayList<ModulesModel> old = query(ModulesModel.class, TABLE_MODULES, "moduleID = ?", args(module.getModuleID()), null);
                if (old.isEmpty()) {
                    module.setLocalOrder(module.getSequenceNo());
                    insert(TABLE_MODULES, module);
                } else {
                    module.setLocalOrder(old.get(0).getLocalOrder());
                    update(TABLE_MODULES, module, "moduleID = ?", module.getModuleID());
                }
            }
            // A second pass deletes stored modules missing from the incoming list, so an empty
            // list empties the table.
            for (ModulesModel old : query(ModulesModel.class, TABLE_MODULES, null, null, null)) {
                if (!ids.contains(old.getModuleID())) {
                    db.delete(TABLE_MODULES, "moduleID = ?", args(old.getModuleID()));
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The modules in the user's own order. */
    public ArrayList<ModulesModel> getModules() {
        // Sorted by localOrder, with sequenceNo breaking ties between equal local orders.
        return query(ModulesModel.class, TABLE_MODULES, null, null, "localOrder, sequenceNo");
    }

    public ArrayList<ModulesModel> getModulesBySequence(boolean ascending) {
        return query(ModulesModel.class, TABLE_MODULES, null, null, "sequenceNo" + (ascending ? " ASC" : " DESC"));
    }

    public ModulesModel getModuleById(int moduleId) {
        ArrayList<ModulesModel> modules = query(ModulesModel.class, TABLE_MODULES, "moduleID = ?", args(moduleId), null);
        return modules.isEmpty() ? null : modules.get(0);
    }

    /** Puts the module at the given place of the user's order. */
    public void updateLocalOrder(int localOrder, int moduleId) {
        // Writes only the localOrder column; a moduleId that is not stored updates nothing.
        ContentValues values = new ContentValues();
        values.put("localOrder", localOrder);
        db().update(TABLE_MODULES, values, "moduleID = ?", args(moduleId));
    }

    /* ---------- functions (modules' features) ---------- */

    /** Replaces the function tree, then puts the HRM features in their fixed order. */
    public void saveFunctions(ArrayList<FunctionModel> functions) {
        // The delete, the inserts and the sequence statement commit together or not at all. The
        // statement runs after the inserts, so it applies to the new rows.
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            db.delete(TABLE_FUNCTIONS, null, null);
            for (FunctionModel function : functions) {
                insert(TABLE_FUNCTIONS, function);
            }
            db.execSQL(CorporateFunctionQueries.getSequenceUpdateSql());
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The features (functions under a module), as menu entries. */
    public ArrayList<FeaturesModel> getFunctions() {
        // ParentID > 0 keeps only functions that sit under a parent and leaves the top-level
        // entries out; results are ordered by parent, then by SequenceID.
        return toFeatures(query(FunctionModel.class, TABLE_FUNCTIONS, "ParentID > 0", null, "ParentID, SequenceID"));
    }

    /** The function with this id, when the user has it (empty list when not). */
    public ArrayList<FeaturesModel> getFunctionsByFunctionId(int functionId) {
        return toFeatures(query(FunctionModel.class, TABLE_FUNCTIONS, "FunctionIDCorporate = ?", args(functionId), null));
    }

    private static ArrayList<FeaturesModel> toFeatures(ArrayList<FunctionModel> functions) {
        ArrayList<FeaturesModel> features = new ArrayList<>();
        for (FunctionModel f : functions) {
            // Each entry is built with the boolean argument set to true, and the Greek name is
            // copied over afterwards.
            FeaturesModel feature = new FeaturesModel(f.FunctionIDCorporate, f.ParentID, f.FunctionName, true, f.SequenceID);
            feature.setGreekName(f.GreekFunctionName);
            features.add(feature);
        }
        return features;
    }

    /* ---------- screens ---------- */

    public void clearScreens() {
        db().delete(TABLE_SCREENS, null, null);
    }

    public boolean hasScreen(int featureId) {
        return count(TABLE_SCREENS, "featureID = ?", featureId) > 0;
    }

    public void insertScreen(FeaturesModel screen, boolean isScreen) {
        // values() maps only model fields, so the isScreen column is added by hand.
        ContentValues values = values(screen);
        values.put(COLUMN_IS_SCREEN, isScreen ? 1 : 0);
        // CONFLICT_REPLACE on the featureID key means that inserting a stored id overwrites that
        // row instead of failing.
        db().insertWithOnConflict(TABLE_SCREENS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateScreen(FeaturesModel screen, boolean isScreen) {
        ContentValues values = values(screen);
        values.put(COLUMN_IS_SCREEN, isScreen ? 1 : 0);
        // Unlike insertScreen, this changes nothing when the featureID is not stored.
        db().update(TABLE_SCREENS, values, "featureID = ?", args(screen.getFeatureID()));
    }

    /** The screen with this id (a list, empty when there is none). */
    public ArrayList<FeaturesModel> getScreens(int screenId) {
        return query(FeaturesModel.class, TABLE_SCREENS, "featureID = ?", args(screenId), "featureSequence");
    }

    /** The enabled screens of a module (Constant.MODULE_HOME: the home screens). */
    public ArrayList<FeaturesModel> getScreensByModule(int moduleId) {
        // Keeps only rows with featureStatus 1 that are not deleted, ordered by featureSequence.
        return query(FeaturesModel.class, TABLE_SCREENS, "moduleID = ? AND featureStatus = 1" + NOT_DELETED, args(moduleId), "featureSequence");
    }

    /* ---------- slots of the home screens ---------- */

    public int countAppSlots() {
        return count(TABLE_APP_SLOTS, null);
    }

    public boolean hasAppSlot(int slotId, boolean activeOnly) {
        // With activeOnly, a soft-deleted slot counts as absent; without it, any stored row with
        // the id counts.
        return count(TABLE_APP_SLOTS, "slotID = ?" + (activeOnly ? NOT_DELETED : ""), slotId) > 0;
    }

    public void insertAppSlot(AppSlotModel slot) {
        insert(TABLE_APP_SLOTS, slot);
    }

    public void updateAppSlot(AppSlotModel slot) {
        update(TABLE_APP_SLOTS, slot, "slotID = ?", slot.getSlotID());
    }

    /** The screen's slots in priority order; deleted slots left out when activeOnly. */
    public ArrayList<AppSlotModel> getAppSlots(int screenId, boolean activeOnly) {
        // Ordered by priorityID, so the slots come back in the order the screen lays them out.
        return query(AppSlotModel.class, TABLE_APP_SLOTS, "screenID = ?" + (activeOnly ? NOT_DELETED : ""), args(screenId), "priorityID");
    }

    public int countSlotImages() {
        return count(TABLE_SLOT_IMAGES, null);
    }

    public boolean hasSlotImage(int imageId, boolean activeOnly) {
        return count(TABLE_SLOT_IMAGES, "imageID = ?" + (activeOnly ? NOT_DELETED : ""), imageId) > 0;
    }

    public void insertSlotImage(SlotImageModel image) {
        insert(TABLE_SLOT_IMAGES, image);
    }

    public void updateSlotImage(SlotImageModel image) {
        update(TABLE_SLOT_IMAGES, image, "imageID = ?", image.getImageID());
    }

    public ArrayList<SlotImageModel> getSlotImages(int slotId) {
        // Deleted images are always left out here, whatever activeOnly was when they were checked.
        return query(SlotImageModel.class, TABLE_SLOT_IMAGES, "slotID = ?" + NOT_DELETED, args(slotId), "priorityID");
    }

    public int countSlotVideos() {
        return count(TABLE_SLOT_VIDEOS, null);
    }

    public boolean hasSlotVideo(int videoId, boolean activeOnly) {
        return count(TABLE_SLOT_VIDEOS, "videoID = ?" + (activeOnly ? NOT_DELETED : ""), videoId) > 0;
    }

    public void insertSlotVideo(SlotVideoModel video) {
        insert(TABLE_SLOT_VIDEOS, video);
    }

    public void updateSlotVideo(SlotVideoModel video) {
        update(TABLE_SLOT_VIDEOS, video, "videoID = ?", video.getVideoID());
    }

    public ArrayList<SlotVideoModel> getSlotVideos(int slotId) {
        // Videos are ordered by their id rather than by a priority column.
        return query(SlotVideoModel.class, TABLE_SLOT_VIDEOS, "slotID = ?" + NOT_DELETED, args(slotId), "videoID");
    }

    public int countSlotTexts() {
        return count(TABLE_SLOT_TEXTS, null);
    }

    public boolean hasSlotText(int textId, boolean activeOnly) {
        return count(TABLE_SLOT_TEXTS, "textID = ?" + (activeOnly ? NOT_DELETED : ""), textId) > 0;
    }

    public void insertSlotText(SlotTextModel text) {
        insert(TABLE_SLOT_TEXTS, text);
    }

    public void updateSlotText(SlotTextModel text) {
        update(TABLE_SLOT_TEXTS, text, "textID = ?", text.getTextID());
    }

    public ArrayList<SlotTextModel> getSlotTexts(int slotId) {
        // Texts are ordered by their id rather than by a priority column.
        return query(SlotTextModel.class, TABLE_SLOT_TEXTS, "slotID = ?" + NOT_DELETED, args(slotId), "textID");
    }

    public int countSlotHeadings() {
        return count(TABLE_SLOT_HEADINGS, null);
    }

    public boolean hasSlotHeading(int headingId, boolean activeOnly) {
        return count(TABLE_SLOT_HEADINGS, "headingID = ?" + (activeOnly ? NOT_DELETED : ""), headingId) > 0;
    }

    public void insertSlotHeading(SlotHeadingModel heading) {
        insert(TABLE_SLOT_HEADINGS, heading);
    }

    public void updateSlotHeading(SlotHeadingModel heading) {
        update(TABLE_SLOT_HEADINGS, heading, "headingID = ?", heading.getHeadingID());
    }

    public ArrayList<SlotHeadingModel> getSlotHeadings(int slotId) {
        // Headings are ordered by headingPosition.
        return query(SlotHeadingModel.class, TABLE_SLOT_HEADINGS, "slotID = ?" + NOT_DELETED, args(slotId), "headingPosition");
    }

    /* ---------- notifications ---------- */

    public void clearNotifications() {
        db().delete(TABLE_NOTIFICATIONS, null, null);
    }

    public int countNotifications() {
        return count(TABLE_NOTIFICATIONS, null);
    }

    public boolean hasNotification(int notificationSeenId) {
        return count(TABLE_NOTIFICATIONS, "notificationSeenID = ?", notificationSeenId) > 0;
    }

    public void insertNotification(NotificationModel notification) {
        insert(TABLE_NOTIFICATIONS, notification);
    }

    public void updateNotification(NotificationModel notification) {
        update(TABLE_NOTIFICATIONS, notification, "notificationSeenID = ?", notification.getNotificationSeenID());
    }

    /** The newest notifications first; limit 0 gives all of them. */
    public ArrayList<NotificationModel> getNotifications(int limit) {
        // The LIMIT is appended to the ORDER BY text, since query() has no separate limit
        // argument. For example, limit 20 gives "ORDER BY creationDate DESC LIMIT 20", while a
        // limit of 0 or less adds nothing.
        String order = "creationDate DESC" + (limit > 0 ? " LIMIT " + limit : "");
        // "1 = 1" gives NOT_DELETED, which begins with AND, a condition to attach to.
        return query(NotificationModel.class, TABLE_NOTIFICATIONS, "1 = 1" + NOT_DELETED, null, order);
    }

    public int countUnseenNotifications() {
        // Counts live rows whose isSeen flag is 0.
        return count(TABLE_NOTIFICATIONS, "isSeen = 0" + NOT_DELETED);
    }

    public int getUnseenNotificationCount() {
        return countUnseenNotifications();
    }

    /* ---------- users ---------- */

    /** Stores the users, each replacing the stored row with its ID and keeping the role and line manager of its professional record. */
    public void saveUsers(ArrayList<UserModel> users) {
        // Each user is deleted and then inserted. The users table has no primary key, so
        // CONFLICT_REPLACE alone would add a duplicate row.
        for (UserModel user : users) {
            // With several professional records for the user, the last one returned sets the role
            // and manager; with none, the user's own values stay.
            for (CorporateUserModel professional : getCorporateUsers(user.getID())) {
                user.setRole(professional.getRoleName());
                user.setManagerID(professional.getLineManagerID());
            }
            db().delete(TABLE_USERS, "ID = ?", args(user.getID()));
            insert(TABLE_USERS, user);
        }
    }

    /**
     * Stores the user's corporate (professional) record, replacing the one with its userID; the
     * user's row takes its role and manager, the departments table its department list.
     */
    public void saveCorporateUser(CorporateUserModel corporateUser) {
        // The new record has to be stored before saveUsers runs, because saveUsers reads it back
        // to copy the role and manager onto the user row.
        db().delete(TABLE_CORPORATE_USERS, "userID = ?", args(corporateUser.getUserID()));
        insert(TABLE_CORPORATE_USERS, corporateUser);
        // Re-saves the stored user rows with this id so they take on the new role and manager;
        // when no user row exists, nothing is written.
        saveUsers(getUsersById(corporateUser.getUserID()));
        // The departments table is emptied and refilled from this record alone, so departments
        // from any earlier record are removed.
        db().delete(TABLE_DEPARTMENTS, null, null);
        for (DepartmentModel department : corporateUser.getDepartmentList()) insert(TABLE_DEPARTMENTS, department);
    }

    /** The user with this id when active (not deleted, status 1). */
    public ArrayList<UserModel> getActiveUsers(int userId) {
        return query(UserModel.class, TABLE_USERS, "ID = ? AND status = 1" + NOT_DELETED, args(userId), null);
    }

    public ArrayList<UserModel> getActiveUsers(Integer userId) {
        // A null id is looked up as 0.
        return getActiveUsers(userId == null ? 0 : userId.intValue());
    }

    public ArrayList<UserModel> getUsersById(int userId) {
        return query(UserModel.class, TABLE_USERS, "ID = ?", args(userId), null);
    }

    public ArrayList<UserModel> getUsersById(Integer userId) {
        return getUsersById(userId == null ? 0 : userId.intValue());
    }

    /** The user's roles, units and managers. */
    public ArrayList<CorporateUserModel> getCorporateUsers(int userId) {
        return query(CorporateUserModel.class, TABLE_CORPORATE_USERS, "userID = ?", args(userId), null);
    }

    public ArrayList<CorporateUserModel> getCorporateUsersByUserId(String userId) {
        // Same lookup as getCorporateUsers, with the id passed as a string unchanged.
        return query(CorporateUserModel.class, TABLE_CORPORATE_USERS, "userID = ?", new String[]{userId}, null);
    }

    /**
     * The unit's users less the ids in excludedIds, an SQL-style list such as "(4,9)" (empty: no
     * one left out). The ids are bound as parameters.
     */
    public ArrayList<UnitUserModel> getUnitUsersExcluding(int unitId, String excludedIds) {
        // For example, unitId 3 with "(4, 9)" gives "unitID = ? AND (deletedDate …) AND unitUserID
        // NOT IN (?, ?)" with the arguments "3", "4" and "9".
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(unitId));
        StringBuilder where = new StringBuilder("unitID = ?" + NOT_DELETED);
        // Parentheses are removed wherever they appear and the rest is trimmed; a null or blank
        // list adds no NOT IN clause.
        String list = excludedIds == null ? "" : excludedIds.replace("(", "").replace(")", "").trim();
        if (!list.isEmpty()) {
            where.append(" AND unitUserID NOT IN (");
            String[] ids = list.split(",");
            for (int i = 0; i < ids.length; i++) {
                where.append(i == 0 ? "?" : ", ?");
                // Each part is trimmed separately, so spaces around the commas do not reach the
                // bound values.
                args.add(ids[i].trim());
            }
            where.append(')');
        }
        return query(UnitUserModel.class, TABLE_UNIT_USERS, where.toString(), args.toArray(new String[0]), null);
    }

    /** The department with this id; 0 gives all of them. */
    public ArrayList<DepartmentModel> getDepartments(int departmentId) {
        // An id of 0 drops the id condition and keeps only the deleted filter, still sorted by
        // name.
        if (departmentId == 0) {
            return query(DepartmentModel.class, TABLE_DEPARTMENTS, "1 = 1" + NOT_DELETED, null, "departmentName");
        }
        return query(DepartmentModel.class, TABLE_DEPARTMENTS, "departmentID = ?" + NOT_DELETED, args(departmentId), "departmentName");
    }

    /* ---------- locations ---------- */

    public void saveLocation(Location location) {
        // CONFLICT_REPLACE on the LocationID key overwrites a stored location with the same id.
        db().insertWithOnConflict(TABLE_LOCATIONS, null, values(location), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<Location> getLocations() {
        return query(Location.class, TABLE_LOCATIONS, null, null, "UnitName");
    }

    /* ---------- bookmarks (browser) ---------- */

    public ArrayList<Bookmark> getBookmarks() {
        return query(Bookmark.class, TABLE_BOOKMARKS, null, null, "Id");
    }

    public boolean hasBookmarkIdentifier(String identifier) {
        // A null identifier returns false without a query.
        return identifier != null && count(TABLE_BOOKMARKS, "identifier = ?", identifier) > 0;
    }

    public void insertBookmark(Bookmark bookmark) {
        ContentValues values = values(bookmark);
        // Id is dropped so that SQLite assigns it. Because Id is the INTEGER PRIMARY KEY, the row
        // id returned by insert is the new Id, and it is written back to the model.
        values.remove("Id");
        bookmark.setId((int) db().insert(TABLE_BOOKMARKS, null, values));
    }

    public void deleteBookmark(String identifier) {
        db().delete(TABLE_BOOKMARKS, "identifier = ?", new String[]{identifier});
    }

    /* ---------- mapping ---------- */

    private static String[] args(Object... values) {
        // Each value becomes its String.valueOf text. An int becomes its decimal text, and a null
        // value becomes the text "null".
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    private int count(String table, String where, Object... values) {
        // The cursor is closed by try-with-resources. With no values, args() gives an empty array,
        // which suits a statement without placeholders.
        try (Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM " + table + (where == null ? "" : " WHERE " + where), args(values))) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private void insert(String table, Object model) {
        // Every keyed table replaces on key conflict, so insert doubles as an upsert; tables
        // without a key simply gain a row.
        db().insertWithOnConflict(table, null, values(model), SQLiteDatabase.CONFLICT_REPLACE);
    }

    private void update(String table, Object model, String where, Object key) {
        // Writes every mapped field over the matching rows; when nothing matches, no row is
        // updated and none is inserted.
        db().update(table, values(model), where, args(key));
    }

    /** The model's plain fields, column by column. */
    private static List<Field> columns(Class<?> type) {
        // Only fields declared on the class itself count, not inherited ones. Static and synthetic
        // fields are skipped, along with any type other than a primitive, String, a boxed number
        // or Boolean, so lists and nested models are never stored.
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            Class<?> t = field.getType();
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                    || !(t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class)) {
                continue;
            }
            // Lets private model fields be read in values() and set in query().
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    /**
     * Everything that is not text or floating point is declared INTEGER, booleans and chars
     * included.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        return "INTEGER";
    }

    /**
     * Booleans become 1 or 0, floats and doubles become doubles, chars become one-character
     * strings and other numbers become longs. A null boxed field is written as NULL.
     */
    private static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                String name = field.getName();
                if (value == null) values.putNull(name);
                else if (value instanceof String) values.put(name, (String) value);
                else if (value instanceof Boolean) values.put(name, (Boolean) value ? 1 : 0);
                else if (value instanceof Float || value instanceof Double) values.put(name, ((Number) value).doubleValue());
                else if (value instanceof Character) values.put(name, value.toString());
                else values.put(name, ((Number) value).longValue());
            }
        } catch (IllegalAccessException e) {
            // Rethrown unchecked so that callers need no checked-exception handling.
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Builds SELECT * with an optional WHERE and ORDER BY, then fills one fresh instance per row
     * through the no-argument constructor, which may be private.
     */
    private <T> ArrayList<T> query(Class<T> type, String table, String where, String[] args, String orderBy) {
        ArrayList<T> rows = new ArrayList<>();
        List<Field> fields = columns(type);
        String sql = "SELECT * FROM " + table + (where == null ? "" : " WHERE " + where) + (orderBy == null ? "" : " ORDER BY " + orderBy);
        try (Cursor cursor = db().rawQuery(sql, args)) {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T row = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    // A column the model lacks, or a NULL cell, leaves the field at its
                    // constructor default.
                    if (index < 0 || cursor.isNull(index)) continue;
                    field.set(row, read(cursor, index, field.getType()));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            // A model without a no-argument constructor, or one that cannot be built, fails here
            // as an unchecked exception.
            throw new IllegalStateException(e);
        }
        return rows;
    }

    /**
     * Reverses the conversions in values(): integers go back to their field's width, and any
     * nonzero integer reads as true. A field type outside this list yields null.
     */
    private static Object read(Cursor cursor, int index, Class<?> t) {
        if (t == String.class) return cursor.getString(index);
        if (t == int.class || t == Integer.class) return cursor.getInt(index);
        if (t == long.class || t == Long.class) return cursor.getLong(index);
        if (t == float.class || t == Float.class) return cursor.getFloat(index);
        if (t == double.class || t == Double.class) return cursor.getDouble(index);
        if (t == boolean.class || t == Boolean.class) return cursor.getInt(index) != 0;
        if (t == short.class || t == Short.class) return cursor.getShort(index);
        if (t == byte.class || t == Byte.class) return (byte) cursor.getInt(index);
        return null;
    }
}
