package ge;

import android.app.Activity;
import android.view.View;

import g2.u_2;

import app.utils.KeyboardUtils;

public final class ErrorPresenter {

    /**
     * The last parameter is never read; the fallback text is fixed.
     */
    public static void showErrorResponse(Activity a, View v, u_2 f,
                                         String SOMETHING_WENT_WRONG) {
        // A missing error or a missing inner m both give the generic message, so f.m.a is only
        // read when it exists.
        if (f == null) {
            KeyboardUtils.showMessage(v, "Something went wrong");
        } else if (f.m == null) {
            KeyboardUtils.showMessage(v, "Something went wrong");
        } else {
            ErrorHandler.showError(a, v, f.getMessage(), f.m.a);
        }
    }


    /**
     * Without an activity nothing is shown. Code 0 is treated as "no HTTP status" and gets the
     * generic message.
     */
    public static void showStatusError(Activity a, View v, String msg, int code) {
        if (a == null) {
            return;
        } else if (code == 0) {
            KeyboardUtils.showMessage(v, "Something went wrong");
        } else {
            ErrorHandler.showError(a, v, msg, code);
        }
    }
}
