/*
 * Builds two lists from the local HRM store and keeps them in step with the attendance sync: every
 * value of the activity-scoped completion flag reloads both. A tap on a location, or an action in
 * a history row's detail sheet, leads through the reason sheet to the clock-in sheet. That sheet's
 * apply event posts the attendance and sets awaitingPost. The post result then either shows the
 * error or starts a sync, whose completion refreshes the lists. The static selectedDate is reset
 * to today each time the view is created.
 */
package com.dormedor.corporate.view.fragment.hrm.timeandattendance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.account.app.R;
import com.dormedor.corporate.helpers.chat.models.MessageModel;
import com.dormedor.corporate.helpers.hrm.adapters.AttendanceLocationRecyclerAdapter;
import com.dormedor.corporate.helpers.hrm.adapters.AttendanceRecyclerAdapter;
import com.dormedor.corporate.helpers.hrm.models.AttendanceLocationModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceOverviewModel;
import com.dormedor.corporate.helpers.hrm.models.AttendancePostModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceReasonModel;
import com.dormedor.corporate.view.fragment.hrm.AttendanceClockInBottomSheet;
import com.dormedor.corporate.view.fragment.hrm.AttendanceDetailBottomSheet;
import com.dormedor.corporate.view.fragment.hrm.AttendanceReasonBottomSheet;

import java.util.ArrayList;
import java.util.Calendar;

import app.hrm.db.HrmDatabaseHelper;
import app.prefs2.AppPreferences;
import app.ui.base.BaseDialogFragment;
import attendance.ManualAttendanceFragment;
import attendance.viewmodel.AttendanceViewModel;
import attendance.viewmodel.ChatViewModel;
import common.Resource;
import ge.ApiResult;
import ge.ErrorPresenter;

/**
 * Time and attendance (HRM drawer): the attendance locations and the attendance history from the
 * HRM sync. A location offers a clock action there, a history row its detail with a correction
 * request, and apply opens the time clock. The list follows each finished attendance sync.
 */
public class AttendanceView extends BaseDialogFragment {

    /** The day the work summary of a detail sheet is read for (AttendanceViewModel.getTodayAttendance). */
    public static Calendar selectedDate = null;

    @BindView(R.id.attendance_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.toolbar_elearning_toolbar_layout)
    ConstraintLayout toolbarLayout;
    @BindView(R.id.toolbar_elearning_search_layout)
    ConstraintLayout searchLayout;
    @BindView(R.id.toolbar_elearning_back)
    ImageView back;
    @BindView(R.id.toolbar_elearning_title)
    TextView title;
    @BindView(R.id.toolbar_elearning_title2)
    TextView yearFilter;
    @BindView(R.id.attendance_type_recycler)
    RecyclerView attendanceLocationRecycler;
    @BindView(R.id.attendance_recycler)
    RecyclerView attendanceRecycler;
    @BindView(R.id.attendance_empty_title)
    TextView emptyTitle;
    @BindView(R.id.attendance_apply)
    TextView attendanceApply;

    /**
     * The adapters hold these same list objects, so loadAttendance refills them in place and
     * notifies instead of creating new adapters.
     */
    private final ArrayList<AttendanceModel> attendances = new ArrayList<>();
    private final ArrayList<AttendanceLocationModel> locations = new ArrayList<>();
    private AttendanceRecyclerAdapter attendanceAdapter;
    private AttendanceLocationRecyclerAdapter locationAdapter;
    private HrmDatabaseHelper database;
    private AttendanceViewModel attendanceViewModel;
    /**
     * Used here only for the back action.
     */
    private ChatViewModel sharedViewModel;
    /** True while a clock action sent from this screen's sheets waits for its answer. */
    private boolean awaitingPost = false;

    public static AttendanceView newInstance() {
        return new AttendanceView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hrm_fragment_attendance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        database = new HrmDatabaseHelper(getContext());
        attendanceViewModel = new ViewModelProvider(requireActivity()).get(AttendanceViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
        // Reset to today on every view creation; onAttendanceClicked later moves it to the tapped
        // row's day.
        selectedDate = Calendar.getInstance();

        title.setText(getString(R.string.attendance_title));
        yearFilter.setText(String.valueOf(selectedDate.get(Calendar.YEAR)));
        searchLayout.setVisibility(View.GONE);
        back.setOnClickListener(v -> sharedViewModel.triggerBack());
        attendanceApply.setOnClickListener(v -> new ManualAttendanceFragment().show(getChildFragmentManager(), "TIME_CLOCK"));

        // Zero unless the first overview has its expiry flag set to 1. In that case its expiry
        // time goes to the history adapter.
        int expiryHours = 0;
        ArrayList<AttendanceOverviewModel> overviews = database.getAttendanceOverviews(0);
        if (overviews.size() > 0 && overviews.get(0).getHasExpiryTime() == 1) {
            expiryHours = overviews.get(0).getExpiryTime();
        }
        attendanceAdapter = new AttendanceRecyclerAdapter(getContext(), attendances, expiryHours, 0, this::onAttendanceClicked);
        attendanceRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        attendanceRecycler.setAdapter(attendanceAdapter);
        locationAdapter = new AttendanceLocationRecyclerAdapter(getContext(), locations, this::onLocationClicked);
        // The locations scroll as a horizontal strip above the vertical history.
        attendanceLocationRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        attendanceLocationRecycler.setAdapter(locationAdapter);

        attendanceViewModel.getAttendancePostResult().observe(getViewLifecycleOwner(), this::onAttendancePosted);
        // Both observers are tied to the view lifecycle. Any completion value reloads the lists,
        // whatever its content.
        attendanceViewModel.getCompletionFlag().observe(getViewLifecycleOwner(), resource -> loadAttendance());
        // Loads at once so the lists show before any sync finishes.
        loadAttendance();
    }

    /** Reads the locations and the history (latest first) from the HRM store. */
    void loadAttendance() {
        locations.clear();
        locations.addAll(database.getAttendanceLocations(0, true));
        attendances.clear();
        attendances.addAll(database.getAttendanceList());
        locationAdapter.notifyDataSetChanged();
        attendanceAdapter.notifyDataSetChanged();
        emptyTitle.setVisibility(attendances.isEmpty() ? View.VISIBLE : View.GONE);
        attendanceRecycler.setVisibility(attendances.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void onAttendanceClicked(Object[] body) {
        // body[1] carries the row position as an Integer and indexes attendances as they stood at
        // the last load.
        AttendanceModel attendance = attendances.get((int) body[1]);
        // the sheet's work summary is read for the row's own day
        selectedDate = app.hrm.HrmUtils.parseDate(attendance.getAttendanceInDetailModel().getDate());
        AttendanceDetailBottomSheet.newInstance(attendance, (action, model) -> {
            // Only an action that hands back a location starts a correction; other actions of the
            // sheet are ignored here.
            if (model instanceof AttendanceLocationModel) {
                chooseReason(attendance, (AttendanceLocationModel) model);
            }
        }).show(getChildFragmentManager(), "ATTENDANCE_DETAIL");
    }

    private void onLocationClicked(Object[] data) {
        AttendanceLocationModel location = locations.get((int) data[1]);
        ArrayList<AttendanceModel> open = new ArrayList<>();
        for (AttendanceModel attendance : attendances) {
            // An open record is one at this location whose clock-out time is empty. The loop stops
            // at the first match, so open holds at most one record.
            if (attendance.getLocationID() == location.getLocationID()
                    && attendance.getAttendanceOutDetailModel().getTime().isEmpty()) {
                open.add(attendance);
                break;
            }
        }
        // With no open record, a new empty AttendanceModel goes to the clock sheet as the record
        // to act on.
        chooseReason(open.isEmpty() ? new AttendanceModel() : open.get(0), location);
    }

    /** A clock action needs a reason; the clock sheet for the location follows the choice. */
    private void chooseReason(AttendanceModel attendance, AttendanceLocationModel location) {
        // Reasons come from the local store. The chosen one is cast to AttendanceReasonModel and
        // passed with the record and the location into the clock sheet.
        AttendanceReasonBottomSheet.newInstance(database.getAttendanceReasons(0), (action, reason) ->
                AttendanceClockInBottomSheet.newInstance(attendance, location, (AttendanceReasonModel) reason, (event, values) -> {
                    // Only the apply event posts. values[0] must be an AttendancePostModel, and it
                    // is sent as a create.
                    if ("apply".equals(event)) {
                        AppPreferences session = AppPreferences.getInstance(getContext());
                        // Set before the call so that the result is recognised as this screen's,
                        // even if it is delivered at once.
                        awaitingPost = true;
                        attendanceViewModel.submitAttendanceIn(viewGroup, session.getSelectedAccountId(), session.getSelectedBusinessId(),
                                session.getInt("user_id"), session.getApkId(), "create", (AttendancePostModel) values[0], new MessageModel(), "");
                    }
                }).show(getChildFragmentManager(), "ATTENDANCE_CLOCK_IN")
        ).show(getChildFragmentManager(), "ATTENDANCE_REASON");
    }

    private void onAttendancePosted(Resource<ApiResult> resource) {
        // peekContent reads without consuming the result. awaitingPost is what keeps this screen
        // from acting on results it did not ask for, or on a value the LiveData replays to a
        // recreated view.
        ApiResult result = resource.peekContent();
        if (!awaitingPost || result == null || result.isFlag()) {
            return;
        }
        // Cleared before branching so that each post is handled once.
        awaitingPost = false;
        if (result.isFailed()) {
            // A failure is shown with its detail and code. A success with no payload does nothing
            // more.
            ErrorPresenter.showStatusError(getActivity(), viewGroup, result.getDetail(), result.getCode());
        } else if (result.getPayload() != null) {
            // The new record reaches the history through the attendance sync.
            attendanceViewModel.startAttendanceSyncWork();
        }
    }
}
