/*
 * Shows a bottom sheet that asks the user to confirm one action, labelled by a type string, and
 * calls a ConfirmationListener when the confirm view is tapped. Callers build it through
 * newInstance or newInstanceWithMessage, which keep the listener, type and optional message in
 * fields. onViewCreated then binds the views, picks texts by type and wires the clicks.
 * onCreateDialog adds a show hook that expands the sheet fully. Tapping confirm dismisses and
 * calls onConfirm; tapping the close view only dismisses.
 */
package com.dormedor.corporate.common.bottomsheets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;

public class ConfirmationBottomSheet extends BottomSheetDialogFragment {

    /**
     * Null on a sheet made with the no-argument constructor; onViewCreated checks it before any
     * view is touched.
     */
    private ConfirmationListener listener;

    String type;
    /**
     * Empty by default and read only for the "_confirm" type, where it becomes the action text.
     */
    String message = "";

    @BindView(R.id.bottomsheet_title)
    TextView bottomSheetTitle;

    @BindView(R.id.bottom_sheet_notify_customer)
    View notify;

    @BindView(R.id.close_helper_view)
    View close;

    @BindView(R.id.actionTitle)
    TextView title;

    /**
     * The framework needs a no-argument constructor to recreate the fragment; an instance built
     * this way has no listener and closes itself in onViewCreated.
     */
    public ConfirmationBottomSheet(){
    }

    /**
     * The listener and type are kept only in fields, not in arguments, so a sheet rebuilt by the
     * system after a state loss gets neither and closes.
     */
    public ConfirmationBottomSheet(ConfirmationListener listener, String type){
        this.type = type;
        this.listener = listener;
    }

    /**
     * Same as the two-argument form, plus the message shown for the "_confirm" type.
     */
    public ConfirmationBottomSheet(ConfirmationListener listener, String type, String message){
        this.type = type;
        this.listener = listener;
        this.message = message ;
    }

    public static ConfirmationBottomSheet newInstance(ConfirmationListener listener, String type) {
        return  new ConfirmationBottomSheet(listener, type);
    }

    public static ConfirmationBottomSheet newInstanceWithMessage(ConfirmationListener listener, String type, String message) {
        return  new ConfirmationBottomSheet(listener, type, message);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notify_customer_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returns before binding, because without a listener the confirm tap would have nothing to
        // call.
        if (listener == null) {
            dismiss();
            return;
        }
        ButterKnife.bind(this, view);

        // Types are matched exactly, and an unknown type keeps the layout's own title text.
        // Example: "download_receipt" shows the download_receipt string, while "_confirm" shows
        // the message in 14sp text under a generic confirm heading.
        if (type.equals("notify_customer")){
            title.setText(getString(R.string.notify_customer));
        }

        if (type.equals("download_receipt")){
            title.setText(getString(R.string.download_receipt));
        }

        if (type.equals("export_statements")){
            title.setText(getString(R.string.export_statements));
        }

        if (type.equals("_confirm")){
            title.setText(message);
            title.setTextSize(14f);
            bottomSheetTitle.setText(getString(R.string.confirm));
        }

        // Must run after bind, since it sets listeners on the bound notify and close views.
        setupClickListeners();
    }

    public interface ConfirmationListener {
        void onConfirm();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(di -> expandOnShow(di));
        return dialog;
    }

    // Opens the sheet fully as soon as the dialog appears
    private static void expandOnShow(DialogInterface dialogInterface) {
        // design_bottom_sheet is the Material container that holds the inflated layout.
        // BottomSheetBehavior.from reads the behavior attached to it, and STATE_EXPANDED shows the
        // whole content instead of the collapsed peek height.
        FrameLayout bottom_sheet = ((BottomSheetDialog) dialogInterface)
                .findViewById(R.id.design_bottom_sheet);

        BottomSheetBehavior behaviour = BottomSheetBehavior.from(bottom_sheet);
        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    void setupClickListeners() {
        notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes before onConfirm here, the reverse of the order used by the filter
                // sheet's option taps.
                dismiss();
                listener.onConfirm();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
