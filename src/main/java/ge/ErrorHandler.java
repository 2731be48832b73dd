/*
 * Turns an HTTP status code and a raw response body into a toast, and on 401 also logs the user
 * out. showError picks the text by status, extractMessage pulls the message key out of a JSON
 * body, and logout wipes local state and restarts at the splash screen.
 */
package ge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dormedor.corporate.view.activity.SplashView;

import app.prefs2.AppPreferences;
import je.CacheManager;
import app.utils.KeyboardUtils;
import com.google.gson.Gson;

public final class ErrorHandler {

    static void showError(Activity a, View v, String msg, int code) {
        switch (code) {
            case 400:
                KeyboardUtils.showToast(a,extractMessage(msg), Toast.LENGTH_LONG);
                break;
            case 401:
                KeyboardUtils.showToast(a,"Session Expired", Toast.LENGTH_SHORT);
                logout(a);
                break;
            case 500:
                if (msg != null && !msg.isEmpty()) {
                   KeyboardUtils.showToast(a,extractMessage(msg), Toast.LENGTH_LONG);
                }else {
                    KeyboardUtils.showToast(a,"Internal Server Error", Toast.LENGTH_LONG);
                }
                break;
            default:
                KeyboardUtils.showToast(a,"Something went wrong", Toast.LENGTH_LONG);
        }
    }

    /**
     * Acts only while a user is logged in, so a burst of 401 replies restarts the app once. Cache
     * and preferences are cleared before the splash screen starts, so it finds no session.
     */
    static void logout(Activity a) {
        if (a != null) {
            AppPreferences ap = AppPreferences.getInstance(a);
            if (ap.isUserLoggedIn()) {
                CacheManager.clear(true);
                ap.clear();
                a.startActivity(new Intent(a, SplashView.class));
                a.finishAffinity();
            }
        }
    }

    /**
     * A body that is not a JSON object makes Gson throw, and the raw text is returned. A JSON
     * object without a message key yields an empty string, and a null body ends in the catch and
     * returns null.
     */
    static String extractMessage(String msg) {
        try {
            BaseResponse baseResponse = new Gson().fromJson(msg, BaseResponse.class);
            return baseResponse.getSuccessMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }
}
