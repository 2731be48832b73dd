/*
 * Stores settings and timing marks in one private SharedPreferences file behind a process-wide
 * singleton. Each setter puts one typed value into a shared editor and commits it at once, and
 * each getter reads the same key back with a fixed default when the key was never written. Only
 * the setters for category_db_end_time and sync_status also notify the single registered
 * KeyChangeListener, after their commit, so callers can react to those two changes.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    /**
     * Created by the first getInstance call and reused afterwards; the Context passed to any later
     * call is ignored.
     */
    private static AppPreferences instance;
    private SharedPreferences prefs;
    /**
     * One editor opened in the constructor and reused by every setter; each commit writes whatever
     * is pending on it.
     */
    private SharedPreferences.Editor editor;
    /**
     * At most one listener: a new setKeyChangeListener call replaces the previous one, and passing
     * null turns notifications off.
     */
    private KeyChangeListener keyChangeListener;

    /**
     * Lint flags an edit() without a matching commit or apply here; the commits happen in the
     * setters instead, so the warning is suppressed.
     */
    @SuppressLint("CommitPrefEdits")
    private AppPreferences(Context context) {
        // MODE_PRIVATE restricts the file to this app's user ID.
        prefs = context.getSharedPreferences("richreachmpos", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    private void notifyKeyChanged(String key) {
        if (keyChangeListener != null)
            keyChangeListener.onKeyChanged(key);
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each building one.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences(context);
                }
            }
        }
        return instance;
    }

    public void setCategoryCallEndTime(long value) {
        editor.putLong("category_call_end_time", value);
        // commit writes synchronously on the calling thread and its returned success flag is
        // ignored; every setter below follows the same pattern.
        editor.commit();
    }

    public void setCategoryCallStartTime(long value) {
        editor.putLong("category_call_start_time", value);
        editor.commit();
    }

    public void setCategoryDbEndTime(long value) {
        editor.putLong("category_db_end_time", value);
        editor.commit();

        // Notified only after the commit, so a listener reading the key back sees the new value.
        notifyKeyChanged("category_db_end_time");
    }

    public void setCategoryDbStartTime(long value) {
        editor.putLong("category_db_start_time", value);
        editor.commit();
    }

    /**
     * Update times are stored as the strings given; their getters return an empty string when none
     * was stored.
     */
    public void setCategoryUpdateTime(String value) {
        editor.putString("category_update_time", value);
        editor.commit();
    }

    /**
     * Read back by getCurrentPage, which yields 1 rather than 0 when nothing was stored.
     */
    public void setCurrentPage(int value) {
        editor.putInt("current_page", value);
        editor.commit();
    }

    public void setCustomerCallEndTime(long value) {
        editor.putLong("customer_call_end_time", value);
        editor.commit();
    }

    public void setCustomerCallStartTime(long value) {
        editor.putLong("customer_call_start_time", value);
        editor.commit();
    }

    public void setCustomerDbEndTime(long value) {
        editor.putLong("customer_db_end_time", value);
        editor.commit();
    }

    public void setCustomerDbStartTime(long value) {
        editor.putLong("customer_db_start_time", value);
        editor.commit();
    }

    public void setCustomerInfoUpdateTime(String value) {
        editor.putString("customer_info_update_time", value);
        editor.commit();
    }

    public void setCartItemGroupEnable(boolean cartItemGroupEnable) {
        editor.putBoolean("cart_item_group_enable", cartItemGroupEnable);
        editor.commit();
    }

    public void setDesktop(boolean desktop) {
        editor.putBoolean("is_desktop", desktop);
        editor.commit();
    }

    public void setPaymentTerminalEnable(boolean isPaymentEnable) {
        editor.putBoolean("payment_terminal_enable", isPaymentEnable);
        editor.commit();
    }

    public void setDisplayHeight(int value) {
        editor.putInt("display_height", value);
        editor.commit();
    }

    public void setRestaurantModeEnable(boolean isRestaurantModeEnable) {
        editor.putBoolean("restaurant_mode_enable", isRestaurantModeEnable);
        editor.commit();
    }

    public void setDisplayWidth(int value) {
        editor.putInt("display_width", value);
        editor.commit();
    }

    /**
     * getLastTicket also defaults to 1, so ticket 1 is reported before any value is set.
     */
    public void setLastTicket(int value) {
        editor.putInt("last_ticket", value);
        editor.commit();
    }

    /**
     * Stored without validation; getPaymentTerminalIp returns an empty string and
     * getPaymentTerminalPort returns 0 until they are set.
     */
    public void setPaymentTerminalIp(String value) {
        editor.putString("payment_terminal_ip", value);
        editor.commit();
    }

    public void setPaymentTerminalPort(int value) {
        editor.putInt("payment_terminal_port", value);
        editor.commit();
    }

    public void setPaymentTerminalType(int value) {
        editor.putInt("payment_terminal_type", value);
        editor.commit();
    }

    public void setProductCallEndTime(long value) {
        editor.putLong("product_call_end_time", value);
        editor.commit();
    }

    public void setProductCallStartTime(long value) {
        editor.putLong("product_call_start_time", value);
        editor.commit();
    }

    public void setProductDbEndTime(long value) {
        editor.putLong("product_db_end_time", value);
        editor.commit();
    }

    public void setProductDbStartTime(long value) {
        editor.putLong("product_db_start_time", value);
        editor.commit();
    }

    public void setProductPriceCallEndTime(long value) {
        editor.putLong("product_price_call_end_time", value);
        editor.commit();
    }

    public void setProductPriceCallStartTime(long value) {
        editor.putLong("product_price_call_start_time", value);
        editor.commit();
    }

    public void setProductPriceDbEndTime(long value) {
        editor.putLong("product_price_db_end_time", value);
        editor.commit();
    }

    public void setProductPriceDbStartTime(long value) {
        editor.putLong("product_price_db_start_time", value);
        editor.commit();
    }

    public void setProductPriceUpdateTime(String value) {
        editor.putString("product_price_update_time", value);
        editor.commit();
    }

    public void setProductUpdateTime(String value) {
        editor.putString("product_update_time", value);
        editor.commit();
    }

    public void setSelectedTableId(int value) {
        editor.putInt("selected_table_id", value);
        editor.commit();
    }

    /**
     * The certificate text is kept as a plain string in the private preferences file.
     */
    public void setSkashCertificate(String value) {
        editor.putString("skash_certificate", value);
        editor.commit();
    }

    public void setSkashMerchantId(int value) {
        editor.putInt("skash_merchant_id", value);
        editor.commit();
    }

    public void setSyncStatus(boolean value) {
        editor.putBoolean("sync_status", value);
        editor.commit();

        // The listener gets the same key string the getter reads.
        notifyKeyChanged("sync_status");
    }

    public void setTablet(boolean tablet) {
        editor.putBoolean("is_tablet", tablet);
        editor.commit();
    }

    /**
     * Timing getters return -1 for an absent key, so a stored mark can be told from one never
     * recorded, as long as callers never store -1 themselves; with neither mark stored, end minus
     * start gives -1 - (-1) = 0.
     */
    public long getProductPriceDbStartTime() {
        return prefs.getLong("product_price_db_start_time", -1);
    }

    public String getProductPriceUpdateTime() {
        return prefs.getString("product_price_update_time", "");
    }

    public String getProductUpdateTime() {
        return prefs.getString("product_update_time", "");
    }

    /**
     * Defaults to 0 when no table was stored.
     */
    public int getSelectedTableId() {
        return prefs.getInt("selected_table_id", 0);
    }

    /**
     * With nothing stored this returns the literal default text, not null or empty, so an
     * emptiness check cannot detect that the value is absent.
     */
    public String getSkashCertificate() {
        return prefs.getString("skash_certificate", "YOUR_SKASH_CERTIFICATE");
    }

    /**
     * Falls back to a fixed merchant id when none is stored.
     */
    public int getSkashMerchantId() {
        return prefs.getInt("skash_merchant_id", 100119);
    }

    public boolean isSyncStatus() {
        return prefs.getBoolean("sync_status", false);
    }

    /**
     * No setter in this class writes user_id or user_name; absent keys give 0 and an empty string.
     */
    public long getUserId() {
        return prefs.getLong("user_id", 0);
    }

    public String getUserName() {
        return prefs.getString("user_name", "");
    }

    /**
     * This getter and every other boolean getter here default to false when unset.
     */
    public boolean isCartItemGroupEnable() {
        return prefs.getBoolean("cart_item_group_enable", false);
    }

    public boolean isDesktop() {
        return prefs.getBoolean("is_desktop", false);
    }

    public boolean isPaymentTerminalEnable() {
        return prefs.getBoolean("payment_terminal_enable", false);
    }

    public boolean isRestaurantModeEnable() {
        return prefs.getBoolean("restaurant_mode_enable", false);
    }

    public boolean isTablet() {
        return prefs.getBoolean("is_tablet", false);
    }

    public long getCategoryCallEndTime() {
        return prefs.getLong("category_call_end_time", -1);
    }

    public long getCategoryCallStartTime() {
        return prefs.getLong("category_call_start_time", -1);
    }

    public long getCategoryDbEndTime() {
        return prefs.getLong("category_db_end_time", -1);
    }

    public long getCategoryDbStartTime() {
        return prefs.getLong("category_db_start_time", -1);
    }

    public int getCurrentPage() {
        return prefs.getInt("current_page", 1);
    }

    /**
     * The listener runs on whichever thread called the notifying setter, and it stays strongly
     * referenced until it is replaced.
     */
    public void setKeyChangeListener(KeyChangeListener keyChangeListener) {
        this.keyChangeListener = keyChangeListener;
    }

    public long getCustomerCallEndTime() {
        return prefs.getLong("customer_call_end_time", -1);
    }

    public long getCustomerCallStartTime() {
        return prefs.getLong("customer_call_start_time", -1);
    }

    public long getCustomerDbEndTime() {
        return prefs.getLong("customer_db_end_time", -1);
    }

    public long getCustomerDbStartTime() {
        return prefs.getLong("customer_db_start_time", -1);
    }

    public String getCustomerInfoUpdateTime() {
        return prefs.getString("customer_info_update_time", "");
    }

    /**
     * Each display dimension defaults to 0 until setDisplayWidth or setDisplayHeight stores it.
     */
    public int getDisplayHeight() {
        return prefs.getInt("display_height", 0);
    }

    public int getLastTicket() {
        return prefs.getInt("last_ticket", 1);
    }

    public String getPaymentTerminalIp() {
        return prefs.getString("payment_terminal_ip", "");
    }

    public int getPaymentTerminalPort() {
        return prefs.getInt("payment_terminal_port", 0);
    }

    public int getPaymentTerminalType() {
        return prefs.getInt("payment_terminal_type", 0);
    }

    public long getProductCallEndTime() {
        return prefs.getLong("product_call_end_time", -1);
    }

    public long getProductCallStartTime() {
        return prefs.getLong("product_call_start_time", -1);
    }

    public long getProductDbEndTime() {
        return prefs.getLong("product_db_end_time", -1);
    }

    public long getProductDbStartTime() {
        return prefs.getLong("product_db_start_time", -1);
    }

    public long getProductPriceCallEndTime() {
        return prefs.getLong("product_price_call_end_time", -1);
    }

    public long getProductPriceCallStartTime() {
        return prefs.getLong("product_price_call_start_time", -1);
    }

    public long getProductPriceDbEndTime() {
        return prefs.getLong("product_price_db_end_time", -1);
    }

    /**
     * Callback for the notifying setters; the key it receives is category_db_end_time or
     * sync_status, the only keys that notify.
     */
    public interface KeyChangeListener{
        void onKeyChanged(String key);
    }
}
