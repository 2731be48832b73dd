/*
 * A bottom sheet that lists event dates, lets the user choose one and hands the chosen date to the
 * caller. newInstance keeps a copy of the list and the listener, and the dialog is forced fully
 * open when shown. onViewCreated records the first date already flagged, wires the close and
 * register buttons and builds the adapter. Taps on the adapter come back through onItemAction,
 * which moves the flag from the old date to the new one. Register looks for the flagged date
 * again, dismisses the sheet and passes that date to the listener with the action register.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elearning2.EventDateTime;
import app.utils.KeyboardUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.accounts.main.R;
import com.dormedor.corporate.helpers.corporate.customeview.CustomRecyclerView;
import com.dormedor.corporate.helpers.elearning.adapters.SelectEventDateRecyclerAdapter;

import java.util.ArrayList;

public class SelectEventDateBottomSheet extends BottomSheetDialogFragment {


    @BindView(R.id.event_date_select_bottomsheet_close_helper_view)
    View close;

    @BindView(R.id.event_date_select_bottomsheet_recycler)
    CustomRecyclerView recycler;

    @BindView(R.id.event_date_select_bottomsheet_button)
    TextView register;

    /**
     * Position of the flagged date in dates, or -1 when none is flagged; kept in step with the
     * flags so onItemAction can clear the old one without scanning.
     */
    private int selectedIndex = -1;

    /**
     * Holds the same EventDateTime objects as the caller's list, so flag changes made here are
     * also seen through the caller's references.
     */
    private ArrayList<EventDateTime> dates = new ArrayList<>();
    private ActionListener listener;

    /**
     * Callback for the sheet's result; within this class it is called only with register and the
     * chosen EventDateTime.
     */
    public interface ActionListener {
        void onAction(String action, Object object);
    }

    /**
     * Empty constructor the fragment framework uses to re-create the sheet; it leaves dates empty.
     */
    public SelectEventDateBottomSheet() {
    }

    private SelectEventDateRecyclerAdapter adapter;

    private void setupRecycler() {
        adapter = new SelectEventDateRecyclerAdapter(getContext(), dates, this::onItemAction);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);
    }

    /**
     * Takes the first flagged date; when none is flagged, selectedIndex stays -1.
     */
    private void findSelectedIndex() {
        for (int i = 0; i < dates.size(); i++) {
            EventDateTime eventDateTime = dates.get(i);
            if (eventDateTime.isFlagged()) {
                selectedIndex = i;
                break;
            }
        }
    }

    /**
     * select_date carries the tapped position as an Integer. Example: with selectedIndex 2,
     * tapping 0 unflags and redraws date 2, flags and redraws date 0, and sets selectedIndex to 0.
     * Tapping the selected date again changes nothing, so a choice cannot be cleared by tapping.
     * invalid_date only shows a toast, and other actions are ignored.
     */
    private void onItemAction(String action, Object object) {
        if ("select_date".equals(action)) {
            int updatedIndex = (int) object;
            //If current selection is not same as previous one
            if (selectedIndex != updatedIndex) {
                //If a previous one is selected, unselect it
                if (selectedIndex != -1) {
                    EventDateTime eventDateTime = dates.get(selectedIndex);
                    eventDateTime.setFlagged(false);
                    adapter.notifyItemChanged(selectedIndex);
                }

                //Set new selection
                selectedIndex = updatedIndex;

                EventDateTime eventDateTime = dates.get(selectedIndex);
                eventDateTime.setFlagged(true);
                adapter.notifyItemChanged(selectedIndex);
            }
        } else if ("invalid_date".equals(action)) {

            showToast(getString(R.string.event_date_passed_alert));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_event_date_select, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Expands the dialog each time it is shown.
        dialog.setOnShowListener(SelectEventDateBottomSheet::expandBottomSheet);
        return dialog;
    }

    /**
     * Copies the caller's list into the field's own list instead of keeping the caller's list
     * object.
     */
    private SelectEventDateBottomSheet(ArrayList<EventDateTime> dates, ActionListener listener) {
        this.dates.clear();
        this.dates.addAll(dates);
        this.listener = listener;
    }

    /**
     * design_bottom_sheet is the Material library's container for the sheet content; setting
     * STATE_EXPANDED opens it to full height instead of the peek height. The cast holds because
     * onCreateDialog builds a BottomSheetDialog.
     */
    private static void expandBottomSheet(DialogInterface dialog) {
        FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Finds the flagged date by scanning dates rather than by using selectedIndex. The sheet is
     * dismissed before the listener runs. The placeholder EventDateTime is never passed, because
     * the listener is called only when a flagged date was found.
     */
    private void onRegisterClick(View view) {
        boolean isSelected = false;

        EventDateTime selectedDateTime = new EventDateTime();
        for (EventDateTime eventDateTime : dates) {
            if (eventDateTime.isFlagged()) {
                isSelected = true;
                selectedDateTime = eventDateTime;
                break;
            }
        }
        if (isSelected) {
            onCloseClick(view);
            listener.onAction("register", selectedDateTime);
        }else{
            showToast(getString(R.string.event_register_alert));
        }
    }

    private void bindClickListeners() {
        close.setOnClickListener(this::onCloseClick);
        register.setOnClickListener(this::onRegisterClick);
    }

    // region framework lifecycle overrides

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Runs before setupRecycler, so the selection is known before any tap can reach
        // onItemAction.
        findSelectedIndex();
        bindClickListeners();
        setupRecycler();
    }

    // endregion

    public static SelectEventDateBottomSheet newInstance(ArrayList<EventDateTime> dates, ActionListener listener) {
        return new SelectEventDateBottomSheet(dates, listener);
    }


    /**
     * Shows a short message for both the passed-date alert and the nothing-selected alert.
     */
    public void showToast(String message) {
        KeyboardUtils.showMessage(getContext(), message, Toast.LENGTH_SHORT);
    }
}
