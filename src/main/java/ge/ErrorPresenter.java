/*
 * Entry points for showing request failures. Both methods fall back to a generic message when
 * there is nothing to go on, and otherwise pass the body and status to ErrorHandler.showError.
 */
package ge;

import android.app.Activity;
import android.view.View;

import com.android.volley.VolleyError;

import app.utils.KeyboardUtils;

public final class ErrorPresenter {

    public static void showErrorResponse(Activity a, View v, VolleyError error,
                                         String SOMETHING_WENT_WRONG) {
        // A missing error or a missing networkResponse both give the generic message, so
        // networkResponse.statusCode is only read when it exists.
        if (error == null) {
            KeyboardUtils.showMessage(v, "Something went wrong");
        } else if (error.networkResponse == null) {
            KeyboardUtils.showMessage(v, "Something went wrong");
        } else {
            // The body bytes become a String in the platform default charset before ErrorHandler
            // parses them.
            ErrorHandler.showError(a, v, new String(error.networkResponse.data), error.networkResponse.statusCode);
        }
    }


    public static void showStatusError(Activity a, View v, String msg, int code) {
        // A null activity returns before anything is shown, and code 0 shows the generic text
        // against the view without going through ErrorHandler.
        if (a == null) {
            return;
        } else if (code == 0) {
            KeyboardUtils.showMessage(v, "Something went wrong");
        } else {
            ErrorHandler.showError(a, v, msg, code);
        }
    }
}
