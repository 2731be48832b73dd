/*
 * Wraps the private "richreachchat" shared-preferences file in one process-wide instance that
 * writes booleans and strings. Each setter puts the value on a single reused editor, commits it
 * synchronously, and then passes the changed key to the change listener.
 */
package app.chatprefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class ChatPrefs {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private ChangeListener listener;

    private static ChatPrefs instance;

    public interface ChangeListener {
        void onChanged(String key);
    }

    @SuppressLint("CommitPrefEdits")
    private ChatPrefs(Context context) {
        prefs = context.getSharedPreferences("richreachchat", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * The first context passed creates the instance, and later calls return that instance without
     * using their own context. The second null check inside the lock stops two threads from both
     * building it.
     */
    public static ChatPrefs getInstance(Context context){
        if (instance == null) {
            synchronized (ChatPrefs.class) {
                if (instance == null) {
                    instance = new ChatPrefs(context);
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
        editor.commit();
        notifyListener(key);
    }

    public void setString(String key, String content) {
        editor.putString(key, content);
        editor.commit();
        notifyListener(key);
    }
}
