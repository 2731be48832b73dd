/*
 * DialogFragment base offering a reusable ProgressDialog, alert and toast helpers, and two view
 * models taken from the host activity once the view exists. Subclasses must let onViewCreated run
 * before reading the view model fields.
 */
package app.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dormedor.corporate.acc.app.R;

import attendance.viewmodel.AttendanceViewModel;
import attendance.viewmodel.ChatViewModel;

import app.utils.KeyboardUtils;

public class BaseProgressFragment extends DialogFragment {
    /**
     * Package-visible so subclasses in this package can read them; null until initViewModels
     * succeeds.
     */
    ChatViewModel sessionViewModel;
    AttendanceViewModel userViewModel;
    /**
     * Built on the first toggle call with that call's Context and reused afterwards.
     */
    private ProgressDialog progressDialog;

    /**
     * Failures are swallowed and the fields stay null when getActivity() is null or the lookup fails.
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
     * status true sets the texts and shows the dialog, false dismisses it; exceptions are printed
     * and not rethrown.
     */
    public void toggleProgressDialog(Context context, String Title, String Message, boolean status) {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setIndeterminate(false);
            }
            if (status) {
                progressDialog.setTitle(Title);
                progressDialog.setMessage(Message);
                progressDialog.show();
                progressDialog.setCancelable(true);
            } else {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAlertDialog(String title, String message) {
        KeyboardUtils.showAlertDialog(requireActivity(), title,
                message, getString(R.string.dialog_ok), (dialog, which) -> {
                }, true);
    }

    public void showToast(String message) {
        KeyboardUtils.showToast(getContext(), message, Toast.LENGTH_SHORT);
    }
}
