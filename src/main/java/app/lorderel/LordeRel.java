/*
 * Keeps one process-wide handle on the private "richreachhrm" shared-preferences file for reading
 * and writing flags, longs and strings. Every setter writes through a single reused editor,
 * commits synchronously, and then notifies the one listener registered through setListener with
 * the changed key.
 */
package app.lorderel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class LordeRel {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private ChangeListener listener;

    private static LordeRel instance;

    public interface ChangeListener {
        void onChanged(String key);
    }

    @SuppressLint("CommitPrefEdits")
    private LordeRel(Context context) {
        prefs = context.getSharedPreferences("richreachhrm", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Only the first caller's context is used. The second null check, made under the lock, keeps
     * concurrent first calls from building two instances.
     */
    public static LordeRel getInstance(Context context){
        if (instance == null) {
            synchronized (LordeRel.class) {
                if (instance == null) {
                    instance = new LordeRel(context);
                }
            }
        }
        return instance;
    }

    private void notifyListener(String key){
        if (listener != null) {
            listener.onChanged(key);
        }
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // The listener is notified after the commit, so it can read the new value back through the
        // getters.
        editor.commit();
        notifyListener(key);
    }

    public void setLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
        notifyListener(key);
    }

    public void setString(String key, String content) {
        editor.putString(key, content);
        editor.commit();
        notifyListener(key);
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false here and as an empty string in getString.
        return prefs.getBoolean(key, false);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }
}
