/*
 * Shows a list of glossary entries in a bottom sheet and returns the user's pick through a
 * SelectionListener. Tapping an entry moves the enabled mark from the entry at selectedIndex to
 * the tapped one. It then waits briefly so the change is visible, reports the index and dismisses.
 * Instances are made through newInstance, which passes the list, the starting index and the
 * listener.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elearning2.Glossary;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.elearning.adapters.GlossaryRecyclerAdapter;

import java.util.ArrayList;

public class GlossaryBottomSheet extends BottomSheetDialogFragment {

    private ArrayList<Glossary> glossaryList = new ArrayList<>();
    /**
     * Position of the entry that starts out marked. It must be a valid index into glossaryList
     * when an item is tapped.
     */
    private int selectedIndex;
    private SelectionListener listener;
    @BindView(R.id.glossary_bottomsheet_recycler)
    RecyclerView recycler;
    @BindView(R.id.glossary_bottomsheet_close_helper_view)
    View close;
    private GlossaryRecyclerAdapter glossaryAdapter;

    public GlossaryBottomSheet() {

    }

    /**
     * The entries are copied into this sheet's own list, so clearing or adding to the caller's
     * list later does not change it. The listener is kept only in a field and is null after
     * recreation through the empty constructor, so such a sheet closes.
     */
    private GlossaryBottomSheet(ArrayList<Glossary> glossaryList, int selectedIndex, SelectionListener listener) {
        this.glossaryList.clear();
        this.glossaryList.addAll(glossaryList);
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_glossary, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checked before binding, so a sheet without a listener binds no views and returns at
        // once.
        if (listener == null) {
            dismiss();
            return;
        }
        ButterKnife.bind(this, view);

        setupCloseButton();
        setupRecycler();
    }

    private void setupRecycler() {
        // The adapter reports each tap as an action plus a payload holding the tapped position.
        glossaryAdapter = new GlossaryRecyclerAdapter(getContext(), glossaryList, (action, payload) -> onItemSelected(action, payload));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(glossaryAdapter);
    }

    private void setupCloseButton() {
        close.setOnClickListener(view -> onCloseClicked(view));
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onItemSelected(String action, Object payload) {
        // Example: with selectedIndex 2 and a tap on entry 5, entry 2 is disabled and entry 5
        // enabled, with each row redrawn on its own. 250 ms later the listener gets ("select", 5).
        // Tapping the already selected entry disables and then re-enables it, so it ends enabled.
        final int payloadIndex = (int) payload;

        glossaryList.get(selectedIndex).setEnabled(false);
        glossaryAdapter.notifyItemChanged(selectedIndex);

        glossaryList.get(payloadIndex).setEnabled(true);
        glossaryAdapter.notifyItemChanged(payloadIndex);

        // The no-argument Handler uses the current thread's looper, here the main one, so
        // notifySelection runs on the UI thread after the delay.
        new Handler().postDelayed(() -> notifySelection(payloadIndex), 250L);
    }

    private void notifySelection(int index) {
        // The listener is called before dismiss, so the caller receives the index while the sheet
        // is still attached.
        listener.onSelected("select", index);
        dismiss();
    }

    public static GlossaryBottomSheet newInstance(ArrayList<Glossary> glossaryList, int selectedIndex, SelectionListener listener) {
        return new GlossaryBottomSheet(glossaryList, selectedIndex, listener);
    }

    /**
     * Receives the action name, which this sheet always passes as "select", and the chosen index.
     */
    public interface SelectionListener {
        void onSelected(String action, int index);
    }
}
