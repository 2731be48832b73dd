/*
 * Keeps key-value settings in one private SharedPreferences file through a single lazily built
 * instance. Each save puts one key on a shared editor, commits it synchronously and then tells the
 * registered listener which key changed. Reads fall back to false or an empty string for missing
 * keys.
 */
package data.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    private static PrefsStore instance;

    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    /**
     * Holds at most one listener; setListener replaces the previous one, and setting null stops
     * notifications.
     */
    private KeyChangeListener listener;

    @SuppressLint("CommitPrefEdits")
    private PrefsStore(Context context) {
        String pref = "richreachelearning";
        this.prefs = context.getSharedPreferences(pref, Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    /**
     * Only the first caller's context opens the file, and later calls get that same instance. The
     * inner null check stops two threads that both saw null from each building an instance.
     */
    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore(context);
                }
            }
        }

        return instance;
    }

    private void notifyListener(String key) {
        if (listener != null) {
            listener.onKeyChanged(key);
        }
    }

    public void saveBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value);
        // commit writes synchronously, so the value is already stored when the listener below is
        // told about the key.
        this.editor.commit();

        notifyListener(key);
    }

    public void saveLong(String key, long value) {
        this.editor.putLong(key, value);
        this.editor.commit();

        notifyListener(key);
    }

    public void saveString(String key, String value) {
        this.editor.putString(key, value);
        this.editor.commit();

        notifyListener(key);
    }

    public boolean getBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }

    public String getString(String key) {
        return this.prefs.getString(key, "");
    }

    public void setListener(KeyChangeListener listener) {
        this.listener = listener;
    }

    public interface KeyChangeListener {
        void onKeyChanged(String key);
    }
}
