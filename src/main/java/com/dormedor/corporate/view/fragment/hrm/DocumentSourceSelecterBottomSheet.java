/*
 * Offers a choice between camera and gallery in a bottom sheet that opens fully expanded, and
 * reports the choice to a listener as the text "camera" or "gallery". The listener is set through
 * the one-argument constructor or newInstance. onViewCreated dismisses at once if the listener is
 * missing, and otherwise binds the views and wires the three click targets. Each choice calls the
 * listener and then dismisses, while the close view only dismisses.
 */
package com.dormedor.corporate.view.fragment.hrm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.hrm.models.LeaveTypeModel;

import java.util.ArrayList;

public class DocumentSourceSelecterBottomSheet extends BottomSheetDialogFragment {
    private ArrayList<LeaveTypeModel> leaveTypes = new ArrayList<>();
    public interface SourceSelectionListener {
        void onSourceSelected(String sourceName);
    }
    /**
     * This is null when the sheet is built by the no-argument constructor, and onViewCreated then
     * dismisses the sheet.
     */
    private SourceSelectionListener selectionListener;

    @BindView(R.id.close_helper_view)
    View close;

    @BindView(R.id.camera_layout)
    View camera;

    @BindView(R.id.gallery_layout)
    View gallery;


    /**
     * The listener comes only through this constructor; the no-argument constructor is for recreation by the system.
     */
    public DocumentSourceSelecterBottomSheet() {
    }

    public DocumentSourceSelecterBottomSheet(SourceSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public static DocumentSourceSelecterBottomSheet newInstance(SourceSelectionListener listener){
        return new DocumentSourceSelecterBottomSheet(listener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_document_source_selecter, container, false);
    }


    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check comes before binding, so a sheet without a listener never wires its clicks.
        if (selectionListener == null) {
            dismiss();
            return;
        }
        // Binding sets close, camera and gallery, which setupClickListeners needs to be non-null.
        ButterKnife.bind(this, view);

        setupClickListeners();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialog1 -> expandSheet(dialog1));
        return dialog;
    }

    private void setupClickListeners(){
        close.setOnClickListener(this::onCloseClicked);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the fixed name "camera" before the sheet closes. The sheet
                // closes even if the listener is null.
                if (selectionListener != null) selectionListener.onSourceSelected("camera");
                dismiss();
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This works like the camera choice, but with the fixed name "gallery".
                if (selectionListener != null) selectionListener.onSourceSelected("gallery");
                dismiss();
            }
        });
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private static void expandSheet(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        // Expanding the Material sheet container skips the collapsed peek height when the dialog
        // is shown.
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bs = BottomSheetBehavior.from(bottomSheet);
        bs.setState(BottomSheetBehavior.STATE_EXPANDED);

    }



}
