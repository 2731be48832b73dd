/*
 * Presents a bottom sheet with two attachment choices, gallery and file. When a row is tapped, it
 * marks the row, waits briefly, reports the choice to the listener given in newInstance, and
 * dismisses itself. The rows are rebuilt in onViewCreated before the adapter is created, and
 * tapping the close view dismisses the sheet without reporting anything.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.client.app.R;
import com.dormedor.corporate.helpers.chat.adapters.AttachmentSelectionRecyclerAdapter;
import com.dormedor.corporate.helpers.chat.models.AttachmentSelectionModel;

import java.util.ArrayList;

public class AttachmentSelectionBottomSheet extends BottomSheetDialogFragment {


    /**
     * event is always "select" from this sheet, and type is the tapped row's position.
     */
    public interface SelectionListener {
        void onAction(String event, int type);
    }

    @BindView(R.id.attachment_selection_bottomsheet_close_helper_view)
    View close;
    @BindView(R.id.attachment_selection_bottomsheet_recycler)
    RecyclerView recycler;

    private SelectionListener listener;
    private AttachmentSelectionRecyclerAdapter adapter;

    private ArrayList<AttachmentSelectionModel> items = new ArrayList<>();

    public AttachmentSelectionBottomSheet() {}

    /**
     * The listener lives only in this field, not in the arguments, so it is lost whenever the
     * system recreates the sheet through the no-arg constructor.
     */
    private AttachmentSelectionBottomSheet(SelectionListener selectionListener) {
        this.listener = selectionListener;
    }

    public static AttachmentSelectionBottomSheet newInstance(SelectionListener attachmentClickListener) {
        return new AttachmentSelectionBottomSheet(attachmentClickListener);
    }

    private void setupRecycler() {
        adapter =  new AttachmentSelectionRecyclerAdapter(getContext(), items, (s, d) -> onRowSelected(s, d));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);
    }

    /**
     * Row order defines the reported type: 0 is the gallery and 1 is a file. Clearing first keeps
     * the list at two rows when the view is created again.
     */
    private void loadItems() {
        items.clear();

        items.add(new AttachmentSelectionModel(getString(R.string.attachement_select_gallery), false));
        items.add(new AttachmentSelectionModel(getString(R.string.attachement_select_file), false));
    }

    /**
     * Reports the choice and then dismisses; a sheet recreated without its listener reports
     * nothing.
     */
    private void onItemSelectedDelayed(int type) {
        if (listener != null) {
            listener.onAction("select", type);
        }
        dismiss();
    }

    /**
     * data carries the row position as an Integer. The row is flagged and redrawn at once, so the
     * selection shows before the delay below.
     */
    private void onRowSelected(String event, Object data) {
        int pos = (int) data;
        items.get(pos).setSelected(true);
        adapter.notifyItemChanged(pos);

        // Let the selection show briefly before reporting it and closing
        new Handler().postDelayed(() -> onItemSelectedDelayed(pos), 250);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_bottom_sheet_attachment_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        loadItems();

        setClickListeners();
        setupRecycler();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void setClickListeners() {
        close.setOnClickListener(this::onCloseClicked);
    }
}
