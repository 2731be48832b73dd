/*
 * Holds the string key names for stored session, account, user, APK and app version values, shared
 * as public static fields.
 */
package app.hrm;

public class PreferenceKeys {

    public static String USER_SESSION_KEY = "USER_SESSION";
    public static String ACCOUNT_ID_KEY = "ACCOUNT_ID";
    public static String USER_ID_KEY = "USER_ID";
    public static String APK_ID_KEY = "APK_ID";

    public static String APP_VERSION_KEY = "APP_VERSION";
    public static String APP_BUILD_ID_KEY = "APP_BUILD_ID";
    public static String VERSION_CODE_KEY = "VERSION_CODE";

}
