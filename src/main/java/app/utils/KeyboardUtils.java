/*
 * Toast, snackbar, dialog, popup, keyboard and progress helpers share two weakly held pieces of
 * state: the last activity any helper saw, and the current progress dialog. Calls that take an
 * activity or activity context record it through remember. The no-argument keyboard methods then
 * act on that remembered window, so they do nothing before an activity has been seen or after it
 * is collected. showProgressDialog and dismissLoading form a pair around the single progress
 * dialog reference. Many methods are plain aliases that forward to one implementation, so
 * behaviour changes belong in the target method.
 */
package app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;

/**
 * Shared UI helpers: toasts, snackbars, dialogs, popups, the soft keyboard and progress
 * indicators.
 */
public class KeyboardUtils {

    /** Fills a popup's view once it is inflated; the popup window is handed over to close it. */
    public interface PopupListener {
        void onPopupCreated(View view, PopupWindow window);
    }

    /** The last activity a helper was called with: the window the no-argument calls act on. */
    private static WeakReference<Activity> lastActivity = new WeakReference<>(null);
    /**
     * Holds at most one progress dialog. The weak reference means a dialog whose activity is gone
     * is not kept alive by this class.
     */
    private static WeakReference<Dialog> progressDialogRef = new WeakReference<>(null);

    private KeyboardUtils() {
    }

    /**
     * Only activities are recorded; an application context or null leaves the previously
     * remembered activity in place.
     */
    private static void remember(Context context) {
        if (context instanceof Activity) {
            lastActivity = new WeakReference<>((Activity) context);
        }
    }

    /* ---------- toasts and snackbars ---------- */

    public static void showToast(Context context, String message, int duration) {
        // The activity is remembered even when the toast is skipped, and a null context simply
        // shows nothing.
        remember(context);
        if (context != null) {
            Toast.makeText(context, message, duration).show();
        }
    }

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void makeToast(Context context, String message, int duration) {
        showToast(context, message, duration);
    }

    public static void show(Context context, String message, int duration) {
        showToast(context, message, duration);
    }

    public static void showMessage(Context context, String message, int duration) {
        showToast(context, message, duration);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showMessage(View view, String message) {
        // Snackbar.make walks up from the view to find a parent to attach to, so the view must
        // already be in a window's hierarchy.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /** A long snackbar with one action button (e.g. "Retry"). */
    public static void showSnackbar(View view, String message, String action, View.OnClickListener listener) {
        // The action text and listener go onto the snackbar's single button, and tapping it also
        // dismisses the snackbar.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction(action, listener).show();
    }

    public static void showRetrySnackbar(View view, String message, String action, View.OnClickListener listener) {
        showSnackbar(view, message, action, listener);
    }

    /* ---------- dialogs ---------- */

    public static void showAlert(Context context, String message) {
        remember(context);
        // OK only dismisses the dialog; no callback reaches the caller.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, String positive, String negative,
                                                DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative,
                                                boolean cancelable) {
        remember(activity);
        // show() both displays and returns the dialog, so callers can dismiss it later. A null
        // button listener still closes the dialog on tap.
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(negative, onNegative)
                .setCancelable(cancelable)
                .show();
    }

    public static AlertDialog showConfirmation(Activity activity, String title, String message, String positive, String negative,
                                               DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative,
                                               boolean cancelable) {
        return showConfirmDialog(activity, title, message, positive, negative, onPositive, onNegative, cancelable);
    }

    public static AlertDialog showTwoButtonDialog(Activity activity, String title, String message, String positive, String negative,
                                                  DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative,
                                                  boolean cancelable) {
        return showConfirmDialog(activity, title, message, positive, negative, onPositive, onNegative, cancelable);
    }

    public static AlertDialog showDialog(Activity activity, String title, String message, String positive, String negative,
                                         DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative,
                                         boolean cancelable) {
        return showConfirmDialog(activity, title, message, positive, negative, onPositive, onNegative, cancelable);
    }

    public static AlertDialog showOneButtonDialog(Activity activity, String title, String message, String button,
                                                  DialogInterface.OnClickListener listener, boolean cancelable) {
        remember(activity);
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .setCancelable(cancelable)
                .show();
    }

    public static AlertDialog showDialog(Activity activity, String title, String message, String button,
                                         DialogInterface.OnClickListener listener, boolean cancelable) {
        return showOneButtonDialog(activity, title, message, button, listener, cancelable);
    }

    public static AlertDialog showAlertDialog(Activity activity, String title, String message, String button,
                                              DialogInterface.OnClickListener listener, boolean cancelable) {
        return showOneButtonDialog(activity, title, message, button, listener, cancelable);
    }

    public static AlertDialog showWaitDialog(Activity activity, String title, String message, String button,
                                             DialogInterface.OnClickListener listener, boolean cancelable) {
        return showOneButtonDialog(activity, title, message, button, listener, cancelable);
    }

    /** A blocking spinner over the activity until hideProgressDialog/dismissLoading. */
    public static void showProgressDialog(Activity activity) {
        remember(activity);
        // Closes any earlier spinner first, so at most one progress dialog exists and the old
        // reference is never lost while still showing.
        hideProgressDialog(activity);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        // Not cancelable, so back or an outside tap cannot close it; only dismissLoading does.
        dialog.setCancelable(false);
        // The owner is recorded so dismissLoading can tell whether the activity was destroyed
        // before the dialog is closed.
        dialog.setOwnerActivity(activity);
        dialog.show();
        progressDialogRef = new WeakReference<>(dialog);
    }

    public static void hideProgressDialog(Activity activity) {
        dismissLoading();
    }

    public static void dismissLoading() {
        Dialog dialog = progressDialogRef.get();
        if (dialog != null) {
            Activity owner = dialog.getOwnerActivity();
            // Dismisses only a dialog that is showing and whose owner is not destroyed. The
            // reference is cleared in every case, so a second call does nothing.
            if (dialog.isShowing() && (owner == null || !owner.isDestroyed())) {
                dialog.dismiss();
            }
            progressDialogRef = new WeakReference<>(null);
        }
    }

    /** A spinner laid over the given view group (removed again by hideProgressOverlay). */
    public static void showProgressOverlay(View view, Context context) {
        // The tag lookup stops a second spinner being added to a group that already has one, and
        // views that are not groups are ignored.
        if (!(view instanceof ViewGroup) || view.findViewWithTag("progress_overlay") != null) {
            return;
        }
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setTag("progress_overlay");
        ViewGroup group = (ViewGroup) view;
        if (group instanceof FrameLayout) {
            // In a FrameLayout the spinner is centred. Other groups append it at the end with
            // their default params.
            group.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else {
            group.addView(progressBar);
        }
    }

    public static void hideProgressOverlay(View view, Context context) {
        // findViewWithTag searches the view and all its descendants, so the overlay is found even
        // if it sits deeper than the view it was added to.
        View overlay = view == null ? null : view.findViewWithTag("progress_overlay");
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    /** Ignores touches on the activity while a request runs. */
    public static void disableInteraction(Activity activity) {
        if (activity != null) {
            // While the flag is set, touches are not taken by this window. Every
            // disableInteraction needs a matching enableInteraction, or the screen stays
            // unresponsive.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public static void enableInteraction(Activity activity) {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /* ---------- popups ---------- */

    /**
     * Inflates layout (its root group is viewGroupId) into a popup over parent. position: 1 centre,
     * 2 top, 3 bottom. focusable lets the popup take key input (and closes it on an outside tap).
     */
    public static PopupWindow showPopup(Context context, View parent, int layout, int viewGroupId, PopupListener listener,
                                        int position, boolean focusable) {
        // Position 2 maps to TOP and 3 to BOTTOM; any other value, for example 5, falls back to
        // CENTER.
        int gravity = position == 2 ? Gravity.TOP : position == 3 ? Gravity.BOTTOM : Gravity.CENTER;
        return showAnchoredPopup(context, parent, layout, viewGroupId, listener, gravity, focusable);
    }

    public static PopupWindow showPopup(Context context, View parent, int layout, int viewGroupId, PopupListener listener) {
        // Defaults to centred and focusable.
        return showPopup(context, parent, layout, viewGroupId, listener, 1, true);
    }

    public static PopupWindow showPopupWindow(Context context, View parent, int layout, int viewGroupId, PopupListener listener,
                                              int position, boolean focusable) {
        return showPopup(context, parent, layout, viewGroupId, listener, position, focusable);
    }

    /** As showPopup, placed with the given Gravity in the window of anchor. */
    public static PopupWindow showAnchoredPopup(Context context, View anchor, int layout, int viewGroupId, PopupListener listener,
                                                int gravity, boolean focusable) {
        remember(context);
        ViewGroup root = null;
        if (context instanceof Activity) {
            // The looked-up group only provides layout params for inflation. If it is not found,
            // or the context is not an activity, the layout root's layout_ attributes are ignored.
            View group = ((Activity) context).findViewById(viewGroupId);
            if (group instanceof ViewGroup) {
                root = (ViewGroup) group;
            }
        }
        View view = LayoutInflater.from(context).inflate(layout, root, false);
        // The popup covers the whole window, so the inflated layout must draw its own dimmed or
        // transparent background.
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, focusable);
        if (listener != null) {
            // The listener runs before showing, so views are filled and handlers set before the
            // popup is visible. It also receives the window so it can dismiss it.
            listener.onPopupCreated(view, window);
        }
        // The anchor only supplies the window token and the popup has zero offsets, so placement
        // comes from gravity alone.
        window.showAtLocation(anchor, gravity, 0, 0);
        return window;
    }

    /* ---------- keyboard ---------- */

    public static void showKeyboard(Activity activity, View input) {
        remember(activity);
        if (input == null) {
            return;
        }
        // Focus is requested first because the input method only shows for the focused view.
        // SHOW_IMPLICIT lets the system decline, for example when a hardware keyboard is attached.
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Activity activity, View view) {
        remember(activity);
        // The target is chosen in order: the given view, then the activity's focused view, then
        // its decor view. The window token of any of them is enough to close the keyboard.
        View target = view != null ? view : activity == null ? null : activity.getCurrentFocus();
        if (target == null && activity != null) {
            target = activity.getWindow().getDecorView();
        }
        if (target == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view, Activity activity) {
        hideKeyboard(activity, view);
    }

    public static void hideKeyboard(Activity activity) {
        hideKeyboard(activity, null);
    }

    /** Hides the keyboard of the activity last seen by these helpers. */
    public static void hideKeyboard() {
        // Does nothing if no activity has been seen yet or it has been collected.
        Activity activity = lastActivity.get();
        if (activity != null) {
            hideKeyboard(activity, null);
        }
    }

    public static void clearKeyboardFocus() {
        Activity activity = lastActivity.get();
        // Focus is cleared before hiding, so the text field does not reopen the keyboard when it
        // next draws focus.
        if (activity != null && activity.getCurrentFocus() != null) {
            activity.getCurrentFocus().clearFocus();
        }
        hideKeyboard();
    }

    /** After a cart change the quantity input is done with: close the keyboard. */
    public static void notifyCartChanged() {
        clearKeyboardFocus();
    }

    public static void clearFocus(Activity activity, View view) {
        if (activity != null && activity.getCurrentFocus() != null) {
            activity.getCurrentFocus().clearFocus();
        }
        hideKeyboard(activity, view);
    }

    public static void toggleKeyboard(Activity activity) {
        remember(activity);
        // The activity must not be null here. The toggle shows the keyboard when it is hidden and
        // hides it when it is shown.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /** Back to the layout before a popup's keyboard: keyboard closed, window resizing again. */
    public static void restoreWindowInsets(View view, Activity activity) {
        hideKeyboard(activity, view);
        if (activity != null) {
            // ADJUST_RESIZE is set on the window whatever mode it had before.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public static void restoreLayout(View view, Activity activity) {
        restoreWindowInsets(view, activity);
    }

    /** A tap outside any text field under root closes the keyboard (of the dialog when given). */
    @SuppressLint("ClickableViewAccessibility")
    public static void setupHideKeyboard(View root, Activity activity, Dialog dialog) {
        if (root == null) {
            return;
        }
        // Text fields get no listener, so tapping one still brings up the keyboard.
        if (!(root instanceof EditText)) {
            root.setOnTouchListener((v, event) -> {
                // When a dialog has focus its focused view is used, since the keyboard belongs to
                // the dialog's window, not the activity's.
                View focus = dialog != null && dialog.getCurrentFocus() != null ? dialog.getCurrentFocus() : v;
                hideKeyboard(activity, focus);
                // Returning false leaves the touch to the view's normal handling, so clicks and
                // scrolling still work.
                return false;
            });
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // The recursion covers the tree as it is now; children added later get no listener
            // unless this is called again.
            for (int i = 0; i < group.getChildCount(); i++) {
                setupHideKeyboard(group.getChildAt(i), activity, dialog);
            }
        }
    }

    /* ---------- views and sizes ---------- */

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        // Disabled views are drawn at half opacity as well as ignoring input.
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /** The platform's ripple as the view's background, so taps show. */
    public static void applyClickEffect(View view) {
        TypedValue value = new TypedValue();
        // Resolves the theme's borderless ripple attribute to a drawable resource.
        view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true);
        // A resource id of 0 means the theme gives no drawable, and the background is then left
        // unchanged.
        if (value.resourceId != 0) {
            view.setBackgroundResource(value.resourceId);
        }
        view.setClickable(true);
    }

    public static float dpToPx(Context context, float dp) {
        // Uses the given context's metrics, whereas CommonUtils.dpToPx uses the system metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenHeight() {
        // Reads the system display metrics, so no context is needed.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Feature 35 is labelled "Requests" in request mode; nothing in the app switches it on. */
    public static boolean isRequestsMode() {
        return false;
    }
}
