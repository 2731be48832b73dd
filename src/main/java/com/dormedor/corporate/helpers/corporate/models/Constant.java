/*
 * Gathers fixed values used across the app: request codes, intent and notification keys,
 * notification type names, feature, widget, module and survey-status ids, fragment tags, a server
 * time zone id, and calendar slot and screen types. Every member is static final and the class
 * holds no state, so changing a value changes every place that matches against it.
 */
package com.dormedor.corporate.helpers.corporate.models;

public final class Constant {
    /**
     * The request codes 1100, 2200, 3300 and 8790 differ from each other and from the small codes
     * 1 to 4 below, so one handler that receives any of them can tell them apart.
     */
    public static final int CHAT_CAMERA_REQUEST_CODE = 1100;
    public static final int ACCESS_LOCATION_ATTENDANCE = 2200;
    public static final int GENERAL_CAMERA_PERMISSION = 3300;
    public static final String ACCEPT = "accept_action";
    public static final String REJECT = "reject_action";
    public static final String ACTION_ID = "message_action_id";
    public final static Object CAP_BUILD_ID = "com.dormedor.corporate.acc_11.app_1";
    public final static int SELECT_FILE = 2;
    public final static int SELECT_GALLERY = 1;
    public final static int READ_EXTERNAL_STORAGE = 3;
    public final static int WRITE_EXTERNAL_STORAGE = 4;
    public static final String DATA_MAP = "data_map";

    //Notification data
    public static final String NOTIFICATION_ACTION = "NOTIFICATION_ACTION";
    /**
     * These values only match incoming text that has exactly the same spelling and case; note that
     * the value "Shifts" is plural although its constant name is singular.
     */
    public static final String NOTIFICATION_FLAG_UPDATE = "updatestatus";
    public static final String NOTIFICATION_FLAG_READ = "read";
    public static final String NOTIFICATION_ID = "notification_id_frm_manager";
    public static final String NOTIFICATION_TYPE_COURSE = "Course";
    public static final String NOTIFICATION_TYPE_LESSON = "Lesson";
    public static final String NOTIFICATION_TYPE_SLIDE = "Slide";
    public static final String NOTIFICATION_TYPE_SURVEY = "Survey";
    public static final String NOTIFICATION_TYPE_CHAT = "Chat";
    public static final String NOTIFICATION_TYPE_WAREHOUSE_TRANSFER = "WarehouseTransfer";
    public static final String NOTIFICATION_TYPE_ACTION = "Action";
    public static final String NOTIFICATION_TYPE_GENERIC = "Generic";
    public static final String NOTIFICATION_TYPE_EVENT = "Event";
    public static final String NOTIFICATION_TYPE_ASSIGNED_TRAINEES = "AssignedTrainees";
    public static final String NOTIFICATION_TYPE_SHIFT = "Shifts";
    public static final String APP_TYPE = "corporate";
    /**
     * OS_TYPE is the string "1", not an int, so it is sent or compared as text.
     */
    public static final String OS_TYPE = "1";

    //Function IDs

    public static final int FEATURE_WORK_TIME_SUMMARY = 133;
    /**
     * The feature ids 133, 35, 40 and 32 share no value with the module ids further down, but both
     * sets are plain ints, so the type does not stop one being passed for the other.
     */
    public static final int FEATURE_LEAVE = 35;
    public static final int FEATURE_TIME_AND_ATTENDANCE = 40;
    public static final int FEATURE_ACTIONS = 32;
    public static final int WIDGET_ACTION_TIME_CLOCK = 1;
    public static final int WIDGET_ACTION_ACTIONS_VIEW = 2;
    public static final int WIDGET_ACTION_LEAVE = 3;
    public static final int WIDGET_ACTION_NOTIFICATIONS = 4;

    public static final int FEATURE_ADDED_TO_BOTTOM_BAR = 1;
    public static final int FEATURE_REMOVED_FROM_BOTTOM_BAR = 1;
    public static final int FAILED_TO_MODIFY_BOTTOM_BAR = -1;

    public static final int POST_NOTIFICATIONS_REQUEST_CODE = 8790;

    // Bottom bar will support functionality accordingly
    public static final int BOTTOM_BAR_FEATURES_FULL = -2;
    /**
     * The negative sentinels -1, -2, -22 and -99 cannot clash with any id in this class, because
     * all the other numbers here are zero or positive.
     */
    public static final int MENU_ITEM_INVISIBLE_ID = -22;

    //survey status
    public static final int STARTED_TODAY = 2;
    /**
     * The survey status values run from 1 (ONLY_TODAY, declared last) to 6 with no gaps, so a
     * switch over 1 to 6 covers every status listed.
     */
    public static final int ENDS_TODAY = 3;
    public static final int NOT_STARTED = 4;
    public static final int ACTIVE = 5;
    public static final int EXPIRED = 6;
    public static final int ONLY_TODAY = 1;

    //negative number for no functions
    public static final int NULL = -99;

    //node name
    public static final String MOBILE_VISIBILITY_NODE = "mobileVisibility";

    //Corporate Fragment tag
    public static final String CORPORATE_HOME_FRAGMENT_TAG = "corporate_home_fragment_tag";
    public static final String CORPORATE_NOTIFICATION_FRAGMENT_TAG = "corporate_notification_fragment_tag";
    public static final String CORPORATE_CALENDER_EVENT_FRAGMENT_TAG = "corporate_home_fragment_tag_";
    public static final String CORPORATE_SETTINGS_FRAGMENT_TAG = "corporate_settings_fragment_tag";
    public static final String CORPORATE_JOBS_FRAGMENT_TAG = "corporate_jobs_fragment_tag";
    public static final String CORPORATE_ABOUT_US_FRAGMENT_TAG = "corporate_about_us_fragment_tag";

    //E-learning Fragment tag
    public static final String ELEARNING_SETTINGS_FRAGMENT_TAG = "elearning_settings_fragment_tag";
    /**
     * A time zone id of the form java.util.TimeZone.getTimeZone accepts; GMT has no daylight
     * saving offset.
     */
    public static final String SERVER_TIME_ZONE = "GMT";

    //Functions Modules ids
    public static final int MODULE_HOME = 0;
    /**
     * The module ids run from 0 to 11 without gaps and then jump to 25, 103 and 115, so the full
     * set cannot serve as array indexes.
     */
    public static final int MODULE_LOYALTY_SCHEME = 1;
    public static final int MODULE_VIRTUAL_SHOP = 2;
    public static final int MODULE_E_LEARNING = 3;
    public static final int MODULE_RESERVATIONS = 4;
    public static final int MODULE_CHAT = 5;
    public static final int MODULE_SALESMAN_ORDERING = 6;
    public static final int MODULE_POINT_OF_SALE = 7;
    public static final int MODULE_WAREHOUSE_MANAGEMENT = 8;
    public static final int MODULE_MARKETING = 9;
    public static final int MODULE_ANALYTICS_REPORT = 10;
    public static final int MODULE_HRM = 11;
    public static final int MODULE_COLLECTIONS = 25;
    public static final int MODULE_ADMIN = 115;
    public static final int MODULE_SURVEY = 103;

    public static final String SOURCE_CAMERA = "camera";
    public static final String SOURCE_GALLEY = "gallery";

    //calendar slot type
    public static final int SLOT_TYPE_IMAGE = 1;
    /**
     * The slot types 1 to 4, the screen types 1 and 2 and the widget actions 1 to 4 reuse the same
     * small numbers, so each set only has meaning where it is read.
     */
    public static final int SLOT_TYPE_TEXT = 2;
    public static final int SLOT_TYPE_VIDEO = 3;
    public static final int SLOT_TYPE_HEADING = 4;
    public static final int SCREEN_TYPE_SLOTS = 1; //First part before opening dialog of add and edit
    public static final int SCREEN_TYPE_CALENDER = 2//Second part of dialog of add and edit
    ;
}
