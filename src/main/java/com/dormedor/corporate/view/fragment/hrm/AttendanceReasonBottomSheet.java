/*
 * Shows a list of attendance reasons in a bottom sheet that opens fully expanded and reports the
 * chosen reason to a listener supplied by the caller. newInstance copies the items into the
 * sheet's own list and keeps the listener. onViewCreated binds the views, wires the close view and
 * builds the list. A row click marks that reason selected, redraws its row, and after 250 ms hands
 * the reason model to the listener and dismisses. Without a listener the sheet dismisses itself as
 * soon as its view exists.
 */
package com.dormedor.corporate.view.fragment.hrm;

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
import com.dormedor.corporate.helpers.hrm.adapters.AttendanceReasonRecyclerAdapter;
import com.dormedor.corporate.helpers.hrm.models.AttendanceReasonModel;

import java.util.ArrayList;

public class AttendanceReasonBottomSheet extends BottomSheetDialogFragment {
    /**
     * This list belongs to the sheet, and the click handler reads from it by the position the
     * adapter reports.
     */
    private ArrayList<AttendanceReasonModel> reasonItems = new ArrayList<>();
    private AttendanceReasonRecyclerAdapter reasonAdapter;
    public interface ReasonSelectionListener {
        // Data must be an object
        void onReasonSelected(String action, Object data);
    }
    private ReasonSelectionListener selectionListener;
    @BindView(R.id.attendance_reason_bottomsheet_close_helper_view)
    View close;
    @BindView(R.id.attendance_reason_bottomsheet_recycler)
    RecyclerView recycler;
    public AttendanceReasonBottomSheet(){}
    private AttendanceReasonBottomSheet(ArrayList<AttendanceReasonModel> reasonItems,
                                                ReasonSelectionListener selectionListener) {
        // Clearing then adding gives the sheet its own list object, so later changes to the
        // caller's list object do not reach it.
        this.reasonItems.clear();
        this.reasonItems.addAll(reasonItems);
        this.selectionListener = selectionListener;
    }

    public static AttendanceReasonBottomSheet newInstance(
            ArrayList<AttendanceReasonModel> reasonItems,
            ReasonSelectionListener selectionListener)
    {
        return new AttendanceReasonBottomSheet(reasonItems, selectionListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_attendance_reason, container, false);
    }


    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A sheet built by the no-argument constructor, as on recreation by the system, has no
        // listener, so it closes rather than show rows whose clicks go nowhere.
        if (selectionListener == null) {
            dismiss();
            return;
        }
        // Binding must come before the setup calls, because close and recycler are null until it
        // runs.
        ButterKnife.bind(this, view);
        setupClickListeners();
        setupRecycler();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Expanding in the show listener waits until the dialog's sheet container exists.
        dialog.setOnShowListener(dialog1 -> expandSheet(dialog1));
        return dialog;
    }

    private void setupClickListeners(){
        close.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }


    private void setupRecycler() {
        reasonAdapter = new AttendanceReasonRecyclerAdapter(reasonItems, this::handleReasonClick);
        // Uses getContext() as the context, so it runs only while the sheet is attached.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(reasonAdapter);
    }

    private void handleReasonClick(String reasonTitle, Object data) {
        // The data must be the row position as an Integer, and any other type throws
        // ClassCastException.
        int reasonPos = (Integer) data;
        AttendanceReasonModel reason = reasonItems.get(reasonPos);

        reason.setSelected(true);
        reasonAdapter.notifyItemChanged(reasonPos);
        // The 250 ms delay lets the selected row redraw before the sheet closes. Each click posts
        // its own callback, so two clicks within the delay reach the listener twice.
        new Handler().postDelayed(()-> {
            notifySelectionAndDismiss(reasonPos);

        },250);
    }

    private void notifySelectionAndDismiss(int reasonPos) {
        // The action is always an empty string, and the data is the chosen AttendanceReasonModel
        // rather than its position.
        selectionListener.onReasonSelected("", reasonItems.get(reasonPos));
        dismiss();
    }

    private static void expandSheet(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        // design_bottom_sheet is the container that the Material dialog puts the content in.
        // Setting its behaviour to expanded skips the collapsed peek height.
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bs = BottomSheetBehavior.from(bottomSheet);
        bs.setState(BottomSheetBehavior.STATE_EXPANDED);

    }



}
