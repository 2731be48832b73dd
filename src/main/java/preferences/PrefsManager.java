/*
 * Wraps one private SharedPreferences file in a process-wide singleton. Each save writes through a
 * single editor, commits synchronously and then tells the one registered ChangeListener which key
 * changed. Reads fall back to false or an empty string when the key is absent.
 */
package preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    private static PrefsManager instance;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Only one listener is held at a time; setChangeListener replaces it, and null stops
     * notifications.
     */
    private ChangeListener changeListener;

    @SuppressLint("CommitPrefEdits")
    private PrefsManager(Context context) {
        preferences = context.getSharedPreferences("richreachwms", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Double-checked creation: only the first caller's context is used, and later contexts are
     * ignored.
     */
    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager(context);
                }
            }
        }
        return instance;
    }

    private void notifyChanged(String key) {
        if (changeListener != null) {
            changeListener.onKeyChanged(key);
        }
    }

    public void saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // commit returns after the write, so the listener fires once the value is stored.
        editor.commit();
        notifyChanged(key);
    }

    public void saveLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
        notifyChanged(key);
    }

    public void saveString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
        notifyChanged(key);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void setChangeListener(ChangeListener listener) {
        this.changeListener = listener;
    }

    public interface ChangeListener {
        void onKeyChanged(String key);
    }
}
