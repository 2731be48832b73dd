/*
 * Shows a bottom sheet with three fixed choices and reports the index of the chosen row to a
 * SelectionListener. Tapping a row marks it selected and redraws it. 250 ms later the listener
 * receives the event "select" with that index, and then the sheet closes. The close view dismisses
 * the sheet without reporting anything.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.adapters.ComposeChatSelectionRecyclerAdapter;
import com.dormedor.corporate.helpers.chat.models.ComposeChatSelectionModel;

import java.util.ArrayList;

public class ComposeChatSelectionBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.compose_selection_bottomsheet_close_helper_view)
    View close;
    @BindView(R.id.compose_selection_bottomsheet_recycler)
    RecyclerView recycler;

    private ArrayList<ComposeChatSelectionModel> items = new ArrayList<>();
    private ComposeChatSelectionRecyclerAdapter adapter;
    /**
     * Set only by the private constructor behind newInstance, and never placed in the arguments.
     */
    private SelectionListener listener;

    public ComposeChatSelectionBottomSheet() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_bottom_sheet_compose_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A sheet rebuilt by the system has no listener to report the choice to, and closes.
        if (listener == null) {
            dismiss();
            return;
        }
        ButterKnife.bind(this, view);

        loadItems();
        setupListeners();
        setupRecycler();
    }

    private void setupListeners() {
        close.setOnClickListener(this::onCloseClick);
    }

    private void loadItems() {
        items.clear();
        // The order fixes the reported index: 0 is a new project, 1 a new channel and 2 a direct
        // message.
        items.add(new ComposeChatSelectionModel(getString(R.string.compose_selection_new_project), false));
        items.add(new ComposeChatSelectionModel(getString(R.string.compose_selection_new_channel), false));
        items.add(new ComposeChatSelectionModel(getString(R.string.compose_selection_direct_message), false));
    }

    private void setupRecycler() {
        // The adapter calls onItemClick with an event name and the row position.
        adapter = new ComposeChatSelectionRecyclerAdapter(getContext(), items, this::onItemClick);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(manager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);
    }

    private void onItemClick(String event, Object payload) {
        // The payload must be the row position as an Integer. The event string is not used here.
        int pos = (int) payload;
        items.get(pos).setSelected(true);
        adapter.notifyItemChanged(pos);

        // The selected row stays on screen for 250 ms before the choice is reported and the sheet
        // closes.
        new Handler().postDelayed(() -> onDelayedSelect(pos), 250);
    }

    /**
     * listener is set only through newInstance; a sheet built with the public constructor has a
     * null listener and closes in onViewCreated.
     */
    private void onDelayedSelect(int index) {
        if (listener != null) {
            // The listener is called before dismiss, so it gets the index while the sheet is still
            // shown.
            listener.onSelected("select", index);
        }
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * The listener is kept as a field, not in arguments, so it is lost if the system rebuilds the
     * fragment with the public constructor, which then closes in onViewCreated.
     */
    private ComposeChatSelectionBottomSheet(SelectionListener listener) {
        this.listener = listener;
    }

    public static ComposeChatSelectionBottomSheet newInstance(SelectionListener listener) {
        ComposeChatSelectionBottomSheet bottomSheet = new ComposeChatSelectionBottomSheet(listener);

        return bottomSheet;
    }

    /**
     * Receives the event name, which this sheet always sends as "select", and the index of the
     * chosen row.
     */
    public interface SelectionListener {
        void onSelected(String event, int index);
    }
}
