/*
 * Presents a list of leave types in a bottom sheet and reports the one the user taps. newInstance
 * copies the given types into the sheet's own list and keeps the listener. Once the view exists it
 * is bound, the close view dismisses the sheet, and the recycler gets an adapter over that list. A
 * tap marks the item selected, redraws it, and after 250 ms passes the model to the listener and
 * dismisses. The dialog expands fully as soon as it is shown.
 */
package com.dormedor.corporate.view.fragment.hrm.leave;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.hrm.adapters.LeaveTypeRecyclerAdapter;
import com.dormedor.corporate.helpers.hrm.models.LeaveTypeModel;

import java.util.ArrayList;

public class LeaveTypeBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.leave_type_bottomsheet_close_helper_view)
    View close;
    @BindView(R.id.leave_type_bottomsheet_recycler)
    RecyclerView recycler;
    /**
     * The sheet's own list, filled by the private constructor; the models in it are the caller's
     * objects, so setSelected changes them too.
     */
    private ArrayList<LeaveTypeModel> leaveTypes = new ArrayList<>();
    private LeaveTypeRecyclerAdapter adapter;
    private OnLeaveTypeSelectedListener listener;

    public LeaveTypeBottomSheet() {
    }

    private void setupRecycler() {
        // The adapter reports taps through this lambda, and its data argument is the tapped
        // position.
        adapter = new LeaveTypeRecyclerAdapter(leaveTypes, ((tag, data) -> LeaveTypeBottomSheet.this.onTypeSelected(tag, data)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);
    }

    private void selectAndDismiss(int position) {
        // The action string is always empty here, and the data is the LeaveTypeModel at the tapped
        // position.
        listener.onSelected("", leaveTypes.get(position));
        dismiss();
    }

    private void onTypeSelected(String tag, Object data) {
        // Selection is one-way: the flag is set and never cleared, since the sheet closes after
        // the tap.
        final int position = (int) data;
        leaveTypes.get(position).setSelected(true);
        adapter.notifyItemChanged(position);
        // Let the selection show briefly before the sheet closes
        new Handler().postDelayed(() -> selectAndDismiss(position), 250);
    }

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        // design_bottom_sheet is the Material container inside BottomSheetDialog, and setting
        // STATE_EXPANDED skips the collapsed peek height.
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the two setup calls, which read close and recycler.
        ButterKnife.bind(this, view);
        setupCloseButton();
        setupRecycler();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(LeaveTypeBottomSheet::expandBottomSheet);
        return dialog;
    }

    /**
     * Reached only through newInstance; the no-argument constructor above leaves the list empty
     * and the listener null.
     */
    private LeaveTypeBottomSheet(ArrayList<LeaveTypeModel> leaveTypes, OnLeaveTypeSelectedListener listener) {
        this.leaveTypes.clear();
        this.leaveTypes.addAll(leaveTypes);
        this.listener = listener;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    public static LeaveTypeBottomSheet newInstance(ArrayList<LeaveTypeModel> leaveTypes, OnLeaveTypeSelectedListener listener) {
        return new LeaveTypeBottomSheet(leaveTypes, listener);
    }

    private void setupCloseButton() {
        close.setOnClickListener(view -> onCloseClicked(view));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_leave_type, container, false);
    }

    public interface OnLeaveTypeSelectedListener {

        void onSelected(String action, Object data);
    }

}
