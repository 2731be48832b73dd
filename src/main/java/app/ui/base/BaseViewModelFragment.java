package app.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import attendance.viewmodel.AttendanceViewModel;
import attendance.viewmodel.ChatViewModel;

public class BaseViewModelFragment extends BottomSheetDialogFragment {

    public ChatViewModel sessionViewModel;
    public AttendanceViewModel userViewModel;

    /**
     * View models are only looked up when getActivity() is non-null, and any failure is swallowed, so both
     * fields can stay null.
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
}
