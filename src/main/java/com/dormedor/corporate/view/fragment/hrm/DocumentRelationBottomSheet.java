/*
 * Shows a list of document relations in a bottom sheet that opens fully expanded and passes a
 * chosen row to a listener supplied by the caller. newInstance copies the items into the sheet's
 * own list. onViewCreated binds the views, wires the close view and builds the list. Clicking a
 * row whose item is not uploaded waits 250 ms, then hands that row's title and position to the
 * listener and dismisses. Clicks on uploaded items do nothing, and with no listener the sheet
 * dismisses as soon as its view exists.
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
import com.dormedor.corporate.helpers.hrm.adapters.DocumentRelationRecyclerAdapter;
import com.dormedor.corporate.helpers.hrm.models.DocumentRelationModel;

import java.util.ArrayList;

public class DocumentRelationBottomSheet extends BottomSheetDialogFragment {
    /**
     * The sheet's own copy of the items, which the click handler reads by the position the adapter
     * reports.
     */
    private ArrayList<DocumentRelationModel> relationItems = new ArrayList<>();
    private DocumentRelationRecyclerAdapter relationAdapter;
    public interface RelationSelectionListener {
        // Data must be an object
        void onRelationSelected(String action, Object data);
    }
    private RelationSelectionListener selectionListener;
    @BindView(R.id.document_relation_bottomsheet_close_helper_view)
    View close;
    @BindView(R.id.document_relation_bottomsheet_recycler)
    RecyclerView recycler;
    public DocumentRelationBottomSheet(){}
    private DocumentRelationBottomSheet(ArrayList<DocumentRelationModel> relationItems,
                                                RelationSelectionListener selectionListener) {
        // Clearing then adding leaves the sheet with a list object separate from the caller's.
        this.relationItems.clear();
        this.relationItems.addAll(relationItems);
        this.selectionListener = selectionListener;
    }

    public static DocumentRelationBottomSheet newInstance(
            ArrayList<DocumentRelationModel> relationItems,
            RelationSelectionListener ListItemSelectionListener)
    {
        return new DocumentRelationBottomSheet(relationItems, ListItemSelectionListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_document_relation, container, false);
    }


    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A sheet made through the no-argument constructor, such as one the system recreates, has
        // no listener, so it closes rather than show a list it cannot report from.
        if (selectionListener == null) {
            dismiss();
            return;
        }
        // Binding comes before the setup calls because close and recycler are null until then.
        ButterKnife.bind(this, view);
        setupClickListeners();
        setupRecycler();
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
    }

    private void onCloseClicked(View view) {
        dismiss();
    }


    private void setupRecycler() {
        relationAdapter = new DocumentRelationRecyclerAdapter(relationItems, this::handleRelationClick);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(relationAdapter);
    }

    private void handleRelationClick(String relationTitle, Object data) {
        // The data must be the row position as an Integer, and any other type throws
        // ClassCastException.
        int relationPos = (Integer) data;
        DocumentRelationModel documentRelation = relationItems.get(relationPos);

        // Uploaded items get no listener call, and the sheet stays open. For example, tapping row
        // 2 with an uploaded item does nothing, while tapping row 3 with an item not uploaded
        // reports that row's title and 3.
        if(!documentRelation.isUploaded()){
            // Nothing in the row is marked before the delay. Each click posts its own callback, so
            // two quick clicks on items not uploaded reach the listener twice.
            new Handler().postDelayed(()-> {
                notifySelectionAndDismiss(relationTitle, relationPos);

            },250);
        }
    }

    private void notifySelectionAndDismiss(String relationTitle, int relationPos) {
        // The title goes in the action argument and the position, boxed to Integer, goes as data.
        // Listeners therefore get an index rather than the model.
        selectionListener.onRelationSelected(relationTitle, relationPos);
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
