/*
 * Wraps one private SharedPreferences file in a lazily created singleton, with typed setters and
 * getters for app, user and selected-account settings. Every setter writes through one shared
 * editor and commits synchronously before returning. Only the generic key setters notify the
 * single registered listener; the named setters and clear() do not. When a key is absent, getters
 * return a default: an empty string, false, or 0 for the named int getters, but -1 for getInt and
 * its aliases.
 */
package app.prefs2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.dormedor.corporate.application.BaseApplication;

import localization.LocaleUtils;

public class AppPreferences {

    /**
     * Created by the first getInstance call; the Context passed to any later call is ignored.
     */
    private static AppPreferences instance;
    /**
     * At most one listener is held; setListener replaces any previous one, and passing null turns
     * notification off.
     */
    private Listener listener;

    public interface Listener {
        void onChanged(String key);

    }

    private SharedPreferences prefs;
    /**
     * One editor is reused by all setters, and each put is followed by a commit, so no change
     * stays pending between calls.
     */
    private SharedPreferences.Editor editor;

    /**
     * Only the preferences handle is kept, not the Context. The editor is created once here and
     * committed in the setters, which is why the lint warning is suppressed.
     */
    @SuppressLint("CommitPrefEdits")
    private AppPreferences(Context context){
        this.prefs = context.getSharedPreferences("richreachcorporate", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    /**
     * The null check outside the lock skips synchronization once the instance exists; the check
     * inside stops two threads that both saw null from each building one.
     */
    public static AppPreferences getInstance(Context context){
        if (instance == null){
            synchronized (AppPreferences.class){
                if (instance == null){
                    instance = new AppPreferences(context);
                }
            }
        }

        return instance;
    }

    private void notifyListener(String key){
        if (this.listener != null)
            this.listener.onChanged(key);
    }

    //auth token
    public void setAuthToken(String auth_token){
        // Named setters like this one commit without calling the listener, so a listener sees only
        // changes made through setString, setBoolean, setInt and setLong.
        this.editor.putString("auth_token", auth_token);
        this.editor.commit();
    }

    //app id
    public void setAppId(String app_id){
        this.editor.putString("app_id", app_id);
        this.editor.commit();
    }

    public void setApkId(String apk_id){
        this.editor.putString("apk_id", apk_id);
        this.editor.commit();
    }

    public void setAppCode(String app_code){
        this.editor.putString("app_code", app_code);
        this.editor.commit();
    }

    public void setAppType(String app_type){
        this.editor.putString("app_type", app_type);
        this.editor.commit();
    }

    //app logo
    public void setAppLogo(String app_logo){
        this.editor.putString("app_logo", app_logo);
        this.editor.commit();
    }

    //app color code
    public void setAppColorCode(int app_color_code){
        this.editor.putInt("app_color_code", app_color_code);
        this.editor.commit();
    }

    //app privacy policy
    public void setAppPrivacyPolicy(String app_privacy_policy){
        this.editor.putString("app_privacy_policy", app_privacy_policy);
        this.editor.commit();
    }

    //user logged in
    public void setUserLoggedIn(boolean user_logged_in){
        // Written under flag_user_login, the same key isUserLoggedIn reads.
        this.editor.putBoolean("flag_user_login", user_logged_in);
        this.editor.commit();
    }

    //user phone number
    public void setUserPhone(String user_phone){
        this.editor.putString("user_phone", user_phone);
        this.editor.commit();
    }

    //user country short name
    public void setUserCountryShortName(String user_country_short_name){
        this.editor.putString("user_country_short_name", user_country_short_name);
        this.editor.commit();
    }

    //user country code
    public void setUserCountryCode(String user_country_code){
        this.editor.putString("user_country_code", user_country_code);
        this.editor.commit();
    }

    //device id
    public void setDeviceId(String device_id){
        this.editor.putString("device_id", device_id);
        this.editor.commit();
    }

    //fcm token
    public void setFcmToken(String fcm_token){
        this.editor.putString("fcm_token", fcm_token);
        this.editor.commit();
    }

    //clear preferences
    public void clear(){
        // Removes every key in this file, including keys written through the generic setters, and
        // notifies no listener.
        this.editor.clear();
        this.editor.commit();
    }


    /****selected user info***/
    //selected account id
    public void setSelectedAccountId(int account_id) {
        this.editor.putInt("selected_account_id", account_id);
        this.editor.commit();
    }

    //selected account name
    public void setSelectedAccountName(String account_name) {
        this.editor.putString("selected_account_name", account_name);
        this.editor.commit();
    }

    //selected business id
    public void setSelectedBusinessId(int business_id) {
        this.editor.putInt("selected_business_id", business_id);
        this.editor.commit();
    }

    //selected business name
    public void setSelectedBusinessName(String business_name) {
        this.editor.putString("selected_business_name", business_name);
        this.editor.commit();
    }



    public void setString(String key, String value){
        this.editor.putString(key, value);
        this.editor.commit();
        // The listener runs after the commit, so reading the key from inside it returns the new
        // value.
        notifyListener(key);
    }

    public void setBoolean(String key, boolean value){
        this.editor.putBoolean(key, value);
        this.editor.commit();
        notifyListener(key);
    }

    public void setInt(String key, int value){
        this.editor.putInt(key, value);
        this.editor.commit();
        notifyListener(key);
    }

    public void setLong(String key, long value){
        this.editor.putLong(key, value);
        this.editor.commit();
        notifyListener(key);
    }

    public void setListener(Listener listener){
        this.listener = listener;
    }

    public int getSelectedAccountId() {
        // Returns 0 when no account has been selected.
        return prefs.getInt("selected_account_id", 0);
    }

    public String getApkId(){
        return prefs.getString("apk_id", "");
    }

    public int getAppColorCode(){
        return prefs.getInt("app_color_code", 0);
    }

    public String getAppId(){
        return prefs.getString("app_id", "");
    }

    public String getAppLogo(){
        return prefs.getString("app_logo", "");
    }

    public String getAuthToken(){
        return prefs.getString("auth_token", "");
    }

    public boolean getBoolean(String key){
        return prefs.getBoolean(key, false);
    }

    public int getSelectedBusinessId(){
        return prefs.getInt("selected_business_id", 0);
    }

    public String getSelectedBusinessName(){
        return prefs.getString("selected_business_name", "");
    }

    public String getDeviceId(){
        return prefs.getString("device_id", "");
    }

    public String getFcmToken(){
        return prefs.getString("fcm_token", "");
    }

    public int getInt(String key){
        // The default of -1, unlike the 0 of the named int getters, marks an absent key;
        // getIntValue and getValue inherit it.
        return prefs.getInt(key, -1);
    }

    public String getString(String key){
        return prefs.getString(key, "");
    }

    public String getUserCountryShortName(){
        return prefs.getString("user_country_short_name", "");
    }

    public String getUserPhone(){
        return prefs.getString("user_phone", "");
    }

    public boolean isDeviceRegistered(){
        // No named setter writes this flag, so it is true only after setBoolean has stored it.
        return prefs.getBoolean("flag_device_registered", false);
    }

    public boolean isEnglish(){
        // Reads the language from the application instance rather than from a stored Context, and
        // is true only for exactly "en".
        return LocaleUtils.getLanguage(BaseApplication.getInstance()).equals("en");
    }

    /* Names other screens read the same values by. */

    public int getIntValue(String key){
        return getInt(key);
    }

    public String getStringValue(String key){
        return getString(key);
    }

    /** An int setting (e.g. "user_id"), as other screens read it. */
    public int getValue(String key){
        return getInt(key);
    }

    /** The selected account: the company whose data (and realtime-database root) the user works in. */
    public int getCompanyId(){
        // getCompanyId, getCorporateId and getRootId all return the selected account id, so each
        // gives 0 when none is selected.
        return getSelectedAccountId();
    }

    public int getCorporateId(){
        return getSelectedAccountId();
    }

    public int getRootId(){
        return getSelectedAccountId();
    }

    /** The stored app type as a number (0 when it is not one). */
    public int getAppType(){
        // The type is stored as a string. For example, " 3 " trims to "3" and returns 3, while an
        // unset or non-numeric value such as "abc" fails to parse and gives 0.
        try {
            return Integer.parseInt(prefs.getString("app_type", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isUserLoggedIn(){
        return prefs.getBoolean("flag_user_login", false);
    }


}
