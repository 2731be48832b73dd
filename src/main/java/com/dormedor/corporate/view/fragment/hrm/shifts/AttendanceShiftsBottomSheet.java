/*
 * Shows a list of shifts in a fully expanded bottom sheet and reports the user's choice to a
 * caller-supplied ShiftSelectListener. newInstance copies the shifts into the sheet's own list,
 * and the adapter receives that same list, so marking a shift selected here changes what the
 * adapter holds. A row tap reaches onShiftClicked through the adapter; it updates the row and, 250
 * ms later, forwards the position to the caller and dismisses. The Skip label instead reports
 * "SKIP" with a null object and closes.
 */
package com.dormedor.corporate.view.fragment.hrm.shifts;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.account.app.R;
import com.dormedor.corporate.helpers.hrm.models.ShiftResponseModel;

import java.util.ArrayList;

import attendance.viewmodel.ChatViewModel;

public class AttendanceShiftsBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.attendance_location_bottomsheet_close)
    ImageView closeImg;
    @BindView(R.id.attendance_location_bottomsheet_close_helper_view)
    View close;
    @BindView(R.id.attendance_location_bottomsheet_recycler)
    RecyclerView recycler;
    @BindView(R.id.skip)
    TextView title, skip;
    @BindView(R.id.qr)
    ImageView qrCode;
    private ShiftsAttendanceAdapter adapter;
    private boolean autoClose = true;
    ChatViewModel viewModel;
    /**
     * Stays null when the public no-arg constructor is used; a sheet rebuilt by the system that
     * way has no shifts and no listener either, and closes.
     */
    private ShiftSelectListener listener = null;
    /**
     * Filled by the private constructor; this same list instance is handed to the adapter, so
     * setSelected on an element here is seen by the adapter.
     */
    private ArrayList<ShiftResponseModel.Shift> shifts = new ArrayList<>();

    public AttendanceShiftsBottomSheet() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.bottom_sheet_attendance_location, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checked before ButterKnife.bind, so a sheet without a listener never binds views or
        // builds the list; setupViews, onShiftClicked and onShiftConfirmed all call listener
        // directly.
        if (listener == null) {
            dismiss();
            return;
        }
        ButterKnife.bind(this, view);

        // ButterKnife.bind above must run first, because setupViews and setupRecycler read the
        // bound fields.
        setupViews();
        setupRecycler();
        setupViewModel();

    }

    private void setupRecycler() {
        // this::onShiftClicked fits ShiftSelectListener because it takes (String, Object); the
        // adapter's row click calls it with "" and the row position boxed as an Integer.
        adapter = new ShiftsAttendanceAdapter(shifts, this::onShiftClicked);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);
    }

    private void onShiftConfirmed(String code, int position) {
        if (code != null) {
            // The adapter always passes "", so code is non-null on a row tap and the caller
            // receives ("", position); for example, tapping the third row reports ("", 2) and then
            // the sheet closes.
            listener.onSelected("", position);
        }

        dismiss();
    }

    private void onShiftClicked(String code, Object selectedShiftPosition) {
        // Unboxes the Integer the adapter put in the Object argument; any other type would throw
        // ClassCastException.
        int position = (int) selectedShiftPosition;
        shifts.get(position).setSelected(true);
        adapter.notifyItemChanged(position);
        // The callback and dismiss are deferred by 250 ms so the row change made above can be
        // drawn before the sheet closes; the no-arg Handler posts to the looper of the calling
        // thread, which is the main thread for a click.
        new Handler().postDelayed(() -> {
            onShiftConfirmed(code, position);
        }, 250);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Once the dialog is shown, the design_bottom_sheet container can be found, and forcing
        // STATE_EXPANDED opens the sheet at full height instead of the collapsed peek height.
        dialog.setOnShowListener(dialogInterface -> {
            expandBottomSheet(dialogInterface);
        });
        return dialog;
    }

    /**
     * Reuses a shared location layout by hiding the QR and close icons and showing the skip label.
     * Skip reports ("SKIP", null) before closing, so the caller must accept a null object.
     */
    public void setupViews() {
        title.setText(getString(R.string.select_shift));

        qrCode.setVisibility(View.GONE);
        closeImg.setVisibility(View.GONE);
        skip.setVisibility(View.VISIBLE);

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelected("SKIP", null);
                dismiss();
            }
        });
    }

    /**
     * attendanceType is "" for a chosen row, with object holding the Integer position, and "SKIP"
     * with a null object when skipped.
     */
    public interface ShiftSelectListener {
        void onSelected(String attendanceType, Object object);
    }

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        FrameLayout frameLayout = dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> frameLayoutBottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
        frameLayoutBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Copies the given elements into the sheet's own list, so later changes to the caller's list
     * do not reach the sheet; a null list throws NullPointerException from addAll.
     */
    private AttendanceShiftsBottomSheet(ArrayList<ShiftResponseModel.Shift> shifts, ShiftSelectListener listeners) {
        this.shifts.clear();
        this.shifts.addAll(shifts);
        this.listener = listeners;

    }

    public static AttendanceShiftsBottomSheet newInstance(ArrayList<ShiftResponseModel.Shift> shifts, ShiftSelectListener
            listener) {
        return new AttendanceShiftsBottomSheet(shifts, listener);
    }

    /**
     * Scoped by whatever getActivity() returns, so the same ChatViewModel instance is shared with other
     * users of that owner.
     */
    void setupViewModel() {
        // Needs an attached activity; it is called from onViewCreated, when one is present.
        viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
    }
}
