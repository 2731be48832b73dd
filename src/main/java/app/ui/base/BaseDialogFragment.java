/*
 * Base Fragment giving subclasses shared UI helpers: one reusable ProgressDialog, timed popups,
 * alerts, toasts, a calendar bottom sheet, and two view models looked up in onViewCreated. The
 * view models come from the host activity's ViewModelProvider, so other fragments of the same
 * activity get the same instances. Subclasses that override onViewCreated must call super first,
 * or getUserViewModel and refreshSession find null fields.
 */
package app.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dormedor.corporate.acc.app.R;

import attendance.viewmodel.AttendanceViewModel;
import attendance.viewmodel.ChatViewModel;

import app.calendar.CalendarBottomSheet;

import app.hrm.HrmUtils;
import app.hrm.MessageUtils;

import app.utils.KeyboardUtils;

public class BaseDialogFragment extends Fragment {

    /**
     * Created on the first toggle call with that call's Context and reused by every later call;
     * later contexts are ignored.
     */
    private ProgressDialog progressDialog;
    private ChatViewModel sessionViewModel;
    private AttendanceViewModel userViewModel;

    /**
     * Lookup failures are swallowed, and with no activity both fields stay null.
     */
    private void initViewModels() {
        try {
            if (getActivity() != null) {
                sessionViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
                userViewModel = new ViewModelProvider(getActivity()).get(AttendanceViewModel.class);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModels();
    }

    /**
     * If the view models were never looked up, the null dereference is caught here and its message
     * passed to MessageUtils.showMessage.
     */
    public void refreshSession() {
        try {
            sessionViewModel.triggerPing();
        } catch (Exception e) {
            MessageUtils.showMessage(e.getMessage());
        }
    }

    public void showPickerSheet(HrmUtils.FeaturesCallback callback) {
        CalendarBottomSheet calendarBottomSheet = CalendarBottomSheet.newInstance(callback);
        calendarBottomSheet.show(getChildFragmentManager(), "");
    }

    public void setProgressVisible(ProgressBar progressBar, boolean option) {
        if (option) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * status true sets title and message and shows the dialog, false dismisses it; any exception
     * from show or dismiss is printed, not thrown.
     */
    public void toggleProgressDialog(Context context, String title, String message, boolean status) {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setIndeterminate(false);
            }
            if (status) {
                progressDialog.setTitle(title);
                progressDialog.setMessage(message);
                progressDialog.show();
                // Cancelable lets the user close the dialog with back before it is dismissed in
                // code.
                progressDialog.setCancelable(true);
            } else {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toggleProgressDialogWithTimeout(Context context, String title, String message, boolean status, boolean withTimer) {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setIndeterminate(false);
            }
            if (status) {
                progressDialog.setTitle(title);
                progressDialog.setMessage(message);
                progressDialog.show();
                progressDialog.setCancelable(true);
                if (withTimer) {
                    // Closes the dialog after 7000 ms; the no-argument Handler binds to the
                    // calling thread's Looper, so this must run on a thread that has one, such as
                    // the main thread.
                    new Handler().postDelayed(this::dismissProgressDialog, 7000);
                }
            } else {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void dismissPopup(PopupWindow window){
        window.dismiss();
    }

    private void dismissProgressDialog(){
        progressDialog.dismiss();
    }

    /**
     * The popup callback hands the inflated view and window to showErrorPopup, which fills in the
     * message and closes the window itself.
     */
    public void showLeaveSuccessPopup(View view, String message) {

        KeyboardUtils.showPopupWindow(getActivity(), view, R.layout.popup_leave_success, R.id.leave_success_popup_view_group,
                (popupView, window) -> showErrorPopup(message, popupView, window),
                3,
                true
        );
    }

    /**
     * Sets the message and the wrong-icon image in the popup, then closes the window 2000 ms
     * later.
     */
    private static void showErrorPopup(String message, View popupView, PopupWindow window){

        TextView window_text = popupView.findViewById(R.id.leave_success_popup_title);
        ImageView image = popupView.findViewById(R.id.leave_success_popup_image);

        image.setImageResource(R.drawable.icon_wrong);
        window_text.setText(message);
        new Handler().postDelayed(() -> dismissPopup(window), 2000);
    }

    /**
     * The OK button's listener does nothing of its own, so pressing it only closes the dialog.
     */
    public void showAlertDialog(String title, String message) {
        KeyboardUtils.showAlertDialog(requireActivity(), title,
                message, getString(R.string.dialog_ok), (dialog, which) -> {
                }, true);
    }

    public void showToast(String message) {
        KeyboardUtils.showToast(getContext(), message, Toast.LENGTH_SHORT);
    }

    /**
     * Null until onViewCreated has run with an activity attached.
     */
    public AttendanceViewModel getUserViewModel() {
        return userViewModel;
    }
}
