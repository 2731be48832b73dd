/*
 * Shows a year's leave types as a horizontal strip of stats and, under it, the leave records of
 * the selected type, both read from the local HRM database. The year text in yearFilter is the
 * shared state, since every query and the edit call parse it as an int. Picking a year requests a
 * sync and shows progress; when the sync view model's completion flag arrives, progress is toggled
 * off and the types are reloaded. Tapping apply opens LeaveTypeBottomSheet, whose pick opens leave
 * detail in edit mode through ChatViewModel, and tapping a leave opens it in view mode.
 */
package com.dormedor.corporate.view.fragment.hrm.leave;

import android.database.SQLException;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.base.BaseDialogFragment;
import app.hrm.db.HrmDatabaseHelper;
import app.lorderel.LordeRel;
import app.utils.KeyboardUtils;

import attendance.viewmodel.AttendanceViewModel;
import attendance.viewmodel.ChatViewModel;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.hrm.adapters.LeaveRecyclerAdapter;
import com.dormedor.corporate.helpers.hrm.adapters.LeaveStatsRecyclerAdapter;
import com.dormedor.corporate.helpers.hrm.models.LeaveModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveTypeModel;
import com.dormedor.corporate.helpers.hrm.syncservice.SyncServiceHrm;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import common.Resource;

public class LeaveView extends BaseDialogFragment {

    public LordeRel preferences;

    @BindView(R.id.leave_view_group)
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
    @BindView(R.id.leave_type_hint)
    TextView leaveTypeHint;
    @BindView(R.id.leave_type_recycler)
    RecyclerView leaveStatsRecycler;
    @BindView(R.id.leave_recycler)
    RecyclerView leaveRecycler;
    @BindView(R.id.leave_empty_title)
    TextView emptyTitle;
    @BindView(R.id.leave_apply)
    TextView leaveApply;
    @BindView(R.id.toolbar_elearning_search_et)
    TextView searchEt;
    @BindView(R.id.toolbar_elearning_notification)
    ImageView iconCalender;

    /**
     * Index into leaveTypes of the highlighted type, or -1 before any has been selected.
     */
    private int selectedTypeIndex = -1;
    private LeaveStatsRecyclerAdapter statsAdapter;
    private LeaveRecyclerAdapter leaveAdapter;
    /**
     * Both lists are handed to their adapters once and refilled in place with clear and addAll, so
     * the adapters keep seeing the same list objects.
     */
    private ArrayList<LeaveTypeModel> leaveTypes = new ArrayList<>();
    private ArrayList<LeaveModel> leaves = new ArrayList<>();
    private ChatViewModel viewModel;
    private HrmDatabaseHelper database;
    private AttendanceViewModel syncViewModel;
    /**
     * -99 marks no year; setupToolbar copies SyncServiceHrm.syncYear here, and the picker
     * overwrites it with the chosen year.
     */
    private int selectedYear = -99;

    private void loadLeaveTypes() {
        leaveTypes.clear();
        // The first argument is always 0 here and in showLeaveTypeSheet; the year comes from the
        // toolbar text, so that text must already hold digits.
        leaveTypes.addAll(database.getLeaveTypesForYear(0, Integer.parseInt(yearFilter.getText().toString())));
        if (leaveTypes.size() > 0) {
            emptyTitle.setVisibility(View.GONE);
            statsAdapter.notifyDataSetChanged();
            leaveStatsRecycler.setVisibility(View.VISIBLE);
            // The first type becomes the selection; its selected flag is flipped rather than set,
            // and its leaves are loaded right away.
            selectedTypeIndex = 0;
            leaveTypes.get(selectedTypeIndex).setSelected(!leaveTypes.get(selectedTypeIndex).isSelected());
            statsAdapter.notifyItemChanged(selectedTypeIndex);
            loadLeaves(leaveTypes.get(selectedTypeIndex).getLeaveTypeID());
        } else {
            // With no types both lists hide, and selectedTypeIndex keeps its old value.
            emptyTitle.setVisibility(View.VISIBLE);
            leaveRecycler.setVisibility(View.GONE);
            leaveStatsRecycler.setVisibility(View.GONE);
        }
        // Runs in both branches, so the strip also redraws when it has been emptied.
        statsAdapter.notifyDataSetChanged();
    }

    private void loadLeaves(int leaveTypeId) {
        leaves.clear();
        leaves.addAll(database.loadLeaves(leaveTypeId, true, Integer.parseInt(yearFilter.getText().toString())));
        // Reads selectedTypeIndex, so it must already point into leaveTypes; a leave type of 1 is
        // shown with the hour hint and icon, any other value with the day hint.
        if (leaveTypes.get(selectedTypeIndex).getLeaveType() == 1) {
            leaveTypeHint.setText(getString(R.string.leave_type_hint_hour));
            leaveTypeHint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_leave_hour_inactive, 0, 0, 0);
        } else {
            leaveTypeHint.setText(getString(R.string.leave_type_hint_day));
            leaveTypeHint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_leave_day_inactive, 0, 0, 0);
        }
        if (leaves.size() > 0) {
            emptyTitle.setVisibility(View.GONE);
            leaveAdapter.notifyDataSetChanged();
            leaveRecycler.setVisibility(View.VISIBLE);
        } else {
            emptyTitle.setVisibility(View.VISIBLE);
            leaveRecycler.setVisibility(View.GONE);
        }
    }

    private void initDatabase() {
        // The helper is created once per fragment instance and reused, but each call still reopens
        // it if it has been closed.
        if (database == null) {
            database = new HrmDatabaseHelper(getContext());
        }
        ensureDatabaseReady();
    }

    private void setupLeaveRecycler() {
        leaveAdapter = new LeaveRecyclerAdapter(getContext(), leaves, args -> LeaveView.this.onLeaveClicked(args));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        leaveRecycler.setLayoutManager(layoutManager);
        leaveRecycler.setItemAnimator(new DefaultItemAnimator());
        leaveRecycler.setAdapter(leaveAdapter);
    }

    private void setupStatsRecycler() {
        statsAdapter = new LeaveStatsRecyclerAdapter(getContext(), leaveTypes, args -> LeaveView.this.onStatClicked(args));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        leaveStatsRecycler.setLayoutManager(layoutManager);
        // The strip has no item animator, so notifyItemChanged redraws a selection change at once
        // without the change animation.
        leaveStatsRecycler.setItemAnimator(null);
        leaveStatsRecycler.setAdapter(statsAdapter);
    }

    private void setupToolbar() {
        title.setText(getString(R.string.leaves_title));
        searchEt.setEnabled(false);
        searchEt.setVisibility(View.GONE);
        searchEt.setFocusable(false);
        // The toolbar's notification slot is reused as a calendar button that opens the year
        // picker.
        iconCalender.setVisibility(View.VISIBLE);
        iconCalender.setImageResource(R.drawable.ic_hrm_calendar);
        yearFilter.setCompoundDrawablePadding(20);
        yearFilter.setVisibility(View.VISIBLE);
        selectedYear = SyncServiceHrm.syncYear;
        // -99 means no sync year is set, so show the current year
        if (selectedYear == -99) {
            yearFilter.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        } else {
            // String concatenation turns the int into the text that the queries parse back.
            yearFilter.setText(selectedYear + "");
        }
        iconCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showYearPicker();
            }
        });
    }

    private void onLeaveClicked(Object[] args) {
        // The adapter passes the action tag first and the row position second; only the view
        // action is handled.
        String tag = (String) args[0];
        int position = (int) args[1];
        if (tag.equals("view")) {
            viewModel.openLeaveDetail(new Object[]{"view", leaves.get(position)});
        }
    }

    private void onStatClicked(Object[] args) {
        String tag = (String) args[0];
        if (tag.equals("view")) {
            // There are three cases: with nothing selected the tapped type is selected; with
            // another type selected, the old flag is flipped off and the new one on; a tap on the
            // selected type does nothing. For example, with index 0 selected and a tap on 2, item
            // 0 is flipped and redrawn, the index becomes 2, item 2 is flipped and redrawn, and
            // type 2's leaves load.
            int position = (int) args[1];
            if (selectedTypeIndex == -1) {
                selectedTypeIndex = position;
                leaveTypes.get(position).setSelected(!leaveTypes.get(selectedTypeIndex).isSelected());
                statsAdapter.notifyItemChanged(selectedTypeIndex);
                loadLeaves(leaveTypes.get(selectedTypeIndex).getLeaveTypeID());
            } else if (selectedTypeIndex != position) {
                leaveTypes.get(selectedTypeIndex).setSelected(!leaveTypes.get(selectedTypeIndex).isSelected());
                statsAdapter.notifyItemChanged(selectedTypeIndex);
                selectedTypeIndex = position;
                leaveTypes.get(position).setSelected(!leaveTypes.get(selectedTypeIndex).isSelected());
                statsAdapter.notifyItemChanged(selectedTypeIndex);
                loadLeaves(leaveTypes.get(selectedTypeIndex).getLeaveTypeID());
            }
        }
    }

    private void onLeavesLoaded(Resource resource) {
        // Only a non-null completion value counts; a null value is ignored and leaves the progress
        // dialog as it is.
        if ((Boolean) resource.getData() != null) {
            // false is the counterpart of the true call made in showYearPicker when a sync is
            // requested.
            toggleProgressDialog(getContext(),
                    getString(R.string.progress_fetching_leaves),
                    getString(R.string.progress_please_wait), false);
            // The reload is skipped when the fragment is not attached, since loadLeaves calls
            // getString, which needs a context.
            if (LeaveView.this.isAdded()) {
                loadLeaveTypes();
            }
        }
    }

    private void onLeaveTypeEdited(String tag, Object data) {
        LeaveTypeModel leaveType = (LeaveTypeModel) data;
        // The tag is ignored, and the detail opens in edit mode with the picked type and the year
        // currently shown.
        viewModel.openLeaveDetail(new Object[]{"edit", leaveType, Integer.parseInt(yearFilter.getText().toString())});
    }

    private void onApplyClicked(View view) {
        // Alpha 0.5 is the disabled marker that the year picker sets for past years.
        if (leaveApply.getAlpha() == .5F) {
            return;
        }
        // The check uses the year shown in yearFilter.
        if (Integer.parseInt(yearFilter.getText().toString()) < Calendar.getInstance().get(Calendar.YEAR)) {
            return;
        }
        showLeaveTypeSheet();
    }

    private void ensureDatabaseReady() {
        // A failed open is printed and swallowed, so the screen goes on with the helper in
        // whatever state the failure left it.
        if (!database.isDatabaseOpen()) {
            try {
                database.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    private void showLeaveTypeSheet() {
        // The sheet gets its own list built from a new database query for the shown year, not the
        // leaveTypes list behind the strip.
        LeaveTypeBottomSheet.newInstance(new ArrayList<>(database.getLeaveTypesForYear(0, Integer.parseInt(yearFilter.getText().toString()))), ((tag, data) -> LeaveView.this.onLeaveTypeEdited(tag, data)))
                .show(getChildFragmentManager(), "LeaveTypeBottomSheet");
    }

    private void setupListeners() {
        back.setOnClickListener(view -> LeaveView.this.onBackClicked(view));
        yearFilter.setOnClickListener(view -> LeaveView.this.onYearFilterClicked(view));
        leaveApply.setOnClickListener(view -> LeaveView.this.onApplyClicked(view));
    }

    private void initViewModels() {
        // Both view models are scoped to the activity, so other fragments asking the same activity
        // get the same instances; without an activity both fields stay null.
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            syncViewModel = new ViewModelProvider(getActivity()).get(AttendanceViewModel.class);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: views are bound first, the database and view models exist before
        // observeSync and loadLeaveTypes use them, setupToolbar writes the year text the queries
        // parse, and both adapters exist before loadLeaveTypes notifies them.
        ButterKnife.bind(this, view);
        preferences = LordeRel.getInstance(getActivity());
        initDatabase();
        initViewModels();
        setupToolbar();
        observeSync();
        setupListeners();
        setupStatsRecycler();
        setupLeaveRecycler();
        loadLeaveTypes();
    }

    void showYearPicker() {
        // While the hrm_sync_status preference is true, only the sync_in_progress message is shown
        // and no picker opens.
        if (preferences.getBoolean("hrm_sync_status")) {
            KeyboardUtils.showMessage(getActivity(), getString(R.string.sync_in_progress));
        } else {
            Calendar c = Calendar.getInstance();
            MonthPickerDialog.Builder mYearMonthPicker = new MonthPickerDialog.Builder(getActivity(), new MonthPickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(int month, int year) {
                    // The new year goes into yearFilter before the sync, so the reload after
                    // completion queries that year.
                    yearFilter.setText(year + "");
                    syncViewModel.requestSync(year);
                    // Alpha is reset first and dimmed again below for a past year, so the apply
                    // state always follows the last pick.
                    leaveApply.setAlpha(1.0f);
                    selectedYear = year;
                    LeaveView.this.toggleProgressDialog(getContext(),
                            getString(R.string.progress_fetching_leaves),
                            getString(R.string.progress_please_wait), true);
                    // Past years can't take new leave requests
                    if (year < Calendar.getInstance().get(Calendar.YEAR)) {
                        leaveApply.setAlpha(.5F);
                    }
                }
            }, Integer.parseInt(yearFilter.getText().toString()), c.get(Calendar.MONTH));
            // The picker opens on the shown year and the current month, allows years up to next
            // year, and shows years only.
            mYearMonthPicker.setMaxYear(c.get(Calendar.YEAR) + 1);
            mYearMonthPicker.showYearOnly().build().show();
        }
    }

    private void onBackClicked(View view) {
        viewModel.triggerBack();
    }

    private void onYearFilterClicked(View view) {
        showYearPicker();
    }

    public static LeaveView newInstance() {
        return new LeaveView();
    }

    private void observeSync() {
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed and
        // is added again on the next onViewCreated.
        syncViewModel.getCompletionFlag().observe(this.getViewLifecycleOwner(), this::onLeavesLoaded);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hrm_fragment_leave, container, false);
    }
}
