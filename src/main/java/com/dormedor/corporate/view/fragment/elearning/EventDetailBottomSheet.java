/*
 * Bottom sheet that shows one event's name, description and date list, and turns its main and
 * cancel buttons into actions reported to the caller's EventActionListener. When action is "join",
 * compared without case, the sheet shows a countdown from the first primary date plus join and
 * cancel buttons. For any other action it offers date selection through SelectEventDateBottomSheet
 * and forwards the chosen date. The button's alpha doubles as its enabled state: only alpha 1
 * performs the action, and lower values show an alert. The dialog always opens fully expanded.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dormedor.corporate.helpers.elearning.adapters.EventDateRecyclerAdapter;

import java.util.ArrayList;
import java.util.Calendar;

import app.utils.CommonUtils;
import app.utils.KeyboardUtils;
import app.elearning2.Event;
import app.elearning2.EventDateTime;
import enums.EventDateMode;
import elearning.ELearningDbHelper;

public class EventDetailBottomSheet extends BottomSheetDialogFragment {
    private String action;
    private ELearningDbHelper database;
    /**
     * The listener is passed only through the private constructor, so an instance the framework
     * rebuilds with the public constructor has no listener or event, and closes.
     */
    private EventActionListener callback;

    private Event event;
    private EventDateRecyclerAdapter dateAdapter;
    /**
     * The same list object is filled by bindEvent and handed to the recycler adapter and to the
     * date selector.
     */
    private ArrayList<EventDateTime> eventDates = new ArrayList<>();

    @BindView(R.id.event_detail_bottomsheet_close_helper_view) View close;
    @BindView(R.id.event_detail_bottomsheet_name) TextView eventName;
    @BindView(R.id.event_detail_bottomsheet_description) TextView eventDescription;
    @BindView(R.id.event_detail_bottomsheet_start_date) TextView startDateTitle;
    @BindView(R.id.event_detail_bottomsheet_end_date) TextView endDateTitle;
    @BindView(R.id.event_detail_bottomsheet_time_left) TextView timeLeft;
    @BindView(R.id.event_detail_bottomsheet_button) TextView eventButton;
    @BindView(R.id.event_detail_bottomsheet_cancel) TextView eventCancel;
    @BindView(R.id.event_detail_bottomsheet_recycler) RecyclerView recyclerView;

    private void initDatabase() {
        if (database == null) {
            database = new ELearningDbHelper(getContext());
        }
        syncDatabase();
    }

    private void setupRecycler() {
        dateAdapter = new EventDateRecyclerAdapter(getContext(), eventDates, EventDateMode.LIST);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(dateAdapter);
    }

    private void bindEvent() {
        eventName.setText(event.getEventName());
        eventDescription.setText(event.getEventDescription());

        // Join mode starts from alpha 0.5 and only the first primary date can raise it. If there
        // is no primary date, the button stays at 0.5 and timeLeft keeps its layout text.
        if ("join".equalsIgnoreCase(action)) {
            eventButton.setAlpha(0.5f);
            for(EventDateTime date : event.getAttachments()) {
                if (!date.isPrimary())
                    continue;

                long now = Calendar.getInstance().getTimeInMillis();
                // Sort time is treated as seconds and multiplied by the long 1000L into
                // milliseconds. A future time keeps the button dimmed and shows a countdown; a
                // past or present time enables joining.
                if ((date.getSortTime() * 1000L) > now) {
                    eventButton.setAlpha(0.5f);
                    timeLeft.setText(getString(R.string.event_detail_bottomsheet_time_left) + " " + CommonUtils.timeAgoShort(date.getSortTime() * 1000L));
                }
                else {
                    eventButton.setAlpha(1f);
                    timeLeft.setText(getString(R.string.event_detail_bottomsheet_time_left2));
                }
                break;
            }

            // Uses INVISIBLE rather than GONE so the layout keeps the countdown's space even when
            // it is empty.
            if (timeLeft.getText().length() > 0) {
                timeLeft.setVisibility(View.VISIBLE);
            } else {
                timeLeft.setVisibility(View.INVISIBLE);
            }

            eventCancel.setVisibility(View.VISIBLE);
            eventButton.setText(R.string.event_join_now);
        }
        else {
            timeLeft.setVisibility(View.INVISIBLE);
            eventCancel.setVisibility(View.GONE);
            eventButton.setText(R.string.event_select_date);
        }

        // Runs before setupRecycler creates the adapter, so the list is already filled when the
        // adapter receives it. With no dates, the button is dimmed in both modes.
        eventDates.clear();
        eventDates.addAll(event.getAttachments());

        if (eventDates.size() > 0) {
            startDateTitle.setVisibility(View.VISIBLE);
            endDateTitle.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        else {
            eventButton.setAlpha(0.5f);
            startDateTitle.setVisibility(View.GONE);
            endDateTitle.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * BottomSheetBehavior.from throws if the design_bottom_sheet container lacks a bottom-sheet
     * behavior. Being static, this method holds no reference to the fragment.
     */
    private static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;

        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Dismisses this sheet, then passes the selector's action and data through unchanged.
     */
    private void onEventDateSelected(String action, Object data) {
        dismiss();
        callback.onAction(action, data);
    }

    /**
     * In date-selection mode bindEvent only lowers alpha, when there are no dates. Otherwise the
     * alpha set by the layout decides whether the selector opens.
     */
    private void onButtonClicked(View view) {
        if ("join".equalsIgnoreCase(action)) {
            // join now
            if (eventButton.getAlpha() == 1) {
                dismiss();
                callback.onAction("join", this.event);
            }
            else {
                showAlert(getString(R.string.event_start_alert));
            }

        }
        else {
            if (eventButton.getAlpha() == 1) {
                showDateSelector();
            }
            else {
                showAlert(getString(R.string.select_date_alert));
            }
        }
    }

    /**
     * Only join mode reacts. The sheet is dismissed first, then cancel is reported with the first
     * primary date; if none is found, a fresh EventDateTime's id is used for the check.
     */
    private void onCancelClicked(View view) {
        if ("join".equalsIgnoreCase(action)) {
            dismiss();

            EventDateTime eventDateTime = new EventDateTime();
            for(EventDateTime date : this.event.getAttachments()) {
                if (date.isPrimary()) {
                    eventDateTime = date;
                    break;
                }
            }

            if (eventDateTime.getEventDateTimeId() > 0) {
                callback.onAction("cancel", eventDateTime);
            }
            else {
                showAlert(getString(R.string.cancel_event_alert));
            }
        }

    }

    public EventDetailBottomSheet() {

    }

    public static EventDetailBottomSheet newInstance(String action, Event event, EventActionListener callback) {
        return new EventDetailBottomSheet(action, event, callback);
    }

    private EventDetailBottomSheet(String action, Event event, EventActionListener callback) {
        this.action = action;
        this.event = event;
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.elearning_bottom_sheet_event_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning before ButterKnife.bind leaves every view field null, so none of the setup
        // below may run.
        if (callback == null) {
            dismiss();
            return;
        }

        ButterKnife.bind(this, view);

        initDatabase();
        bindEvent();
        setupClickListeners();
        setupRecycler();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Expands on show so the whole detail and date list are visible without dragging.
        bottomSheetDialog.setOnShowListener(EventDetailBottomSheet::expandBottomSheet);

        return bottomSheetDialog;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    // Opens the database if it is not open yet
    private void syncDatabase() {
        if (!database.isDatabaseOpen()) {
            try {
                database.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public void showAlert(String message) {
        KeyboardUtils.showMessage(getContext(), message, Toast.LENGTH_SHORT);
    }

    private void showDateSelector() {
       // Shown through the child fragment manager, so the selector belongs to this sheet. Its
       // choice comes back through onEventDateSelected.
       SelectEventDateBottomSheet.newInstance(eventDates, this::onEventDateSelected)
                .show(getChildFragmentManager(), "selectEventDateBottomSheet");
    }

    private void setupClickListeners() {
        close.setOnClickListener(this::onCloseClicked);
        eventButton.setOnClickListener(this::onButtonClicked);
        eventCancel.setOnClickListener(this::onCancelClicked);
    }

    /**
     * This sheet reports "join" with the Event and "cancel" with an EventDateTime. Any other
     * action string comes unchanged from the date selector.
     */
    public interface EventActionListener {
        void onAction(String action, Object data);
    }
}
