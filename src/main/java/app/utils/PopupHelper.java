/*
 * Thin aliases under the names some screens call, each forwarding straight to KeyboardUtils. They
 * have no state or logic of their own, so any remembered activity, dialog or window handling
 * happens in KeyboardUtils.
 */
package app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The popup/dialog/toast helpers under the names some screens use; the work is KeyboardUtils'.
 */
public class PopupHelper {

    private PopupHelper() {
    }

    public static void showToast(Context context, String message, int duration) {
        // KeyboardUtils also remembers the context when it is an activity, so the no-argument
        // keyboard helpers will act on it afterwards.
        KeyboardUtils.showToast(context, message, duration);
    }

    public static void showMessage(Context context, String message, int duration) {
        // Here showMessage with a context is a toast; KeyboardUtils' view overload of the same
        // name shows a snackbar instead.
        KeyboardUtils.showToast(context, message, duration);
    }

    public static void showAlert(Context context, String message) {
        KeyboardUtils.showAlert(context, message);
    }

    public static void showRetryPopup(View view, String message, String action, View.OnClickListener listener) {
        // Despite its name this shows a long snackbar with one action, not a popup window, so the
        // view must already be attached to a window.
        KeyboardUtils.showSnackbar(view, message, action, listener);
    }

    public static void setViewState(View view, boolean enabled) {
        // Disabling also halves the view's alpha, and enabling restores it to full.
        KeyboardUtils.setViewEnabled(view, enabled);
    }

    public static void showKeyboard(Activity activity, View input) {
        KeyboardUtils.showKeyboard(activity, input);
    }

    public static PopupWindow showPopup(Context context, View parent, int layout, int viewGroupId, KeyboardUtils.PopupListener listener) {
        // Uses the defaults: centred and focusable.
        return KeyboardUtils.showPopup(context, parent, layout, viewGroupId, listener);
    }

    public static PopupWindow showPopup(Context context, View parent, int layout, int viewGroupId, KeyboardUtils.PopupListener listener,
                                        int position, boolean focusable) {
        // Position 1 is centre, 2 top and 3 bottom; any other value falls back to centre.
        return KeyboardUtils.showPopup(context, parent, layout, viewGroupId, listener, position, focusable);
    }

    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, String positive, String negative,
                                                DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative,
                                                boolean cancelable) {
        return KeyboardUtils.showConfirmDialog(activity, title, message, positive, negative, onPositive, onNegative, cancelable);
    }

    public static AlertDialog showMessageDialog(Activity activity, String title, String message, String button,
                                                DialogInterface.OnClickListener listener, boolean cancelable) {
        // Forwards to the one-button dialog, which is returned already showing.
        return KeyboardUtils.showOneButtonDialog(activity, title, message, button, listener, cancelable);
    }
}
