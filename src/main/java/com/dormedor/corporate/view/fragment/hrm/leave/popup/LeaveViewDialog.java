/*
 * Shows a full-screen dialog with a horizontal strip of leave types for one year and, below it,
 * the leaves of the selected type, both read from a local HRM database helper. onViewCreated
 * prepares everything in order: database, activity-scoped view models, toolbar year, a dimmed
 * Apply and a sync-flag observer, both adapters, then the first load. yearFilter's text is the
 * year every query parses; selectedYear mirrors it for past-year checks. Picking a year requests a
 * sync whose completion flag triggers the reload, and a type chosen through Apply goes out via
 * filterCallback.
 */
package com.dormedor.corporate.view.fragment.hrm.leave.popup;

import android.app.Dialog;
import android.database.SQLException;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.base.BaseProgressFragment;

import app.hrm.HrmUtils;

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
import com.dormedor.corporate.view.fragment.hrm.leave.LeaveTypeBottomSheet;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import common.Resource;

import java.util.ArrayList;
import java.util.Calendar;

public class LeaveViewDialog extends BaseProgressFragment {


    @BindView(R.id.leave_recycler)
    RecyclerView leaveRecycler;
    @BindView(R.id.leave_type_recycler)
    RecyclerView leaveStatsRecycler;
    @BindView(R.id.toolbar_elearning_title)
    TextView title;
    @BindView(R.id.toolbar_elearning_title2)
    TextView yearFilter;
    @BindView(R.id.toolbar_elearning_search_et)
    TextView searchEt;
    @BindView(R.id.toolbar_elearning_back)
    ImageView back;
    @BindView(R.id.toolbar_elearning_notification)
    ImageView iconCalender;
    @BindView(R.id.leave_apply)
    TextView leaveApply;
    @BindView(R.id.toolbar_elearning_search_layout)
    ConstraintLayout searchLayout;
    @BindView(R.id.toolbar_elearning_toolbar_layout)
    ConstraintLayout toolbarLayout;
    @BindView(R.id.leave_empty_title)
    TextView emptyTitle;
    @BindView(R.id.leave_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.leave_type_hint)
    TextView leaveTypeHint;
    /**
     * Captured in onCreateDialog and handed to KeyboardUtils at the end of onViewCreated.
     */
    Dialog dialog;
    private LeaveStatsRecyclerAdapter statsAdapter;
    /**
     * Taken from the activity's ViewModelProvider, so it is shared across that activity; here only
     * openLeaveDetail is called on it.
     */
    private ChatViewModel leaveViewModel;
    /**
     * Also activity-scoped; supplies the completion flag observed here and receives requestSync
     * when a new year is picked.
     */
    private AttendanceViewModel dataViewModel;
    private LeaveRecyclerAdapter leaveAdapter;
    /**
     * Index into leaveTypes of the highlighted type, or -1 before any is chosen; loadLeaves reads
     * it, so it must be valid whenever loadLeaves runs.
     */
    private int selectedTypeIndex = -1;
    /**
     * Both lists are given to their adapters once and afterwards refilled in place with clear and
     * addAll, never reassigned.
     */
    private ArrayList<LeaveTypeModel> leaveTypes = new ArrayList<>();
    private ArrayList<LeaveModel> leaves = new ArrayList<>();
    private HrmDatabaseHelper dbHelper;
    HrmUtils.LeaveTypeCallback filterCallback;
    public LordeRel featureFlags;

    /**
     * -99 is the unset marker, the same value setupToolbar tests on SyncServiceHrm.syncYear.
     */
    private int selectedYear = -99;

    private void initViewModels() {
        // Skipped when detached, which leaves both view models null.
        if (getActivity() != null) {
            leaveViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            dataViewModel = new ViewModelProvider(getActivity()).get(AttendanceViewModel.class);
        }
    }

    private void applyRoundedBackground(View root) {
        // A white rectangle with 12-pixel corners; the window background is made transparent in
        // onCreateDialog so these corners show.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(getActivity().getColor(android.R.color.white));
        background.setCornerRadius(12f);
        root.setBackground(background);
    }

    private void loadLeaveTypes() {
        leaveTypes.clear();
        // The 0 is passed as-is; the year is parsed from yearFilter's text, so non-numeric text
        // throws NumberFormatException.
        leaveTypes.addAll(dbHelper.getLeaveTypesForYear(0, Integer.parseInt(yearFilter.getText().toString())));
        if (leaveTypes.size() > 0) {
            emptyTitle.setVisibility(View.GONE);
            statsAdapter.notifyDataSetChanged();
            leaveStatsRecycler.setVisibility(View.VISIBLE);
            // Example: three types loaded gives index 0, flips that type's selected flag, redraws
            // item 0 and loads its leaves; any earlier index is simply overwritten.
            selectedTypeIndex = 0;
            leaveTypes.get(selectedTypeIndex).setSelected(!leaveTypes.get(selectedTypeIndex).isSelected());
            statsAdapter.notifyItemChanged(selectedTypeIndex);
            loadLeaves(leaveTypes.get(selectedTypeIndex).getLeaveTypeID());
        } else {
            // With no types, both lists hide and selectedTypeIndex keeps its old value.
            emptyTitle.setVisibility(View.VISIBLE);
            leaveRecycler.setVisibility(View.GONE);
            leaveStatsRecycler.setVisibility(View.GONE);
        }
        statsAdapter.notifyDataSetChanged();
    }

    private void loadLeaves(int leaveTypeId) {
        leaves.clear();
        // The year again comes from yearFilter's text; the true flag is passed as-is.
        leaves.addAll(dbHelper.loadLeaves(leaveTypeId, true, Integer.parseInt(yearFilter.getText().toString())));
        // A getLeaveType of 1 shows the hourly hint and icon, any other value the daily one.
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
            // Only the leave list hides; the type strip stays so another type can be picked.
            emptyTitle.setVisibility(View.VISIBLE);
            leaveRecycler.setVisibility(View.GONE);
        }
    }

    private void initDatabase() {
        // Created once per fragment instance and reused if the view is created again.
        if (dbHelper == null) {
            dbHelper = new HrmDatabaseHelper(getContext());
        }
        ensureDatabaseReady();
    }

    private void setupLeaveRecycler() {
        // Row clicks arrive as an Object[] and are routed to onLeaveItemClick.
        leaveAdapter = new LeaveRecyclerAdapter(getContext(), leaves, os -> onLeaveItemClick(os));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        leaveRecycler.setLayoutManager(linearLayoutManager);
        leaveRecycler.setItemAnimator(new DefaultItemAnimator());
        leaveRecycler.setAdapter(leaveAdapter);
    }

    private void setupStatsRecycler() {
        statsAdapter = new LeaveStatsRecyclerAdapter(getContext(), leaveTypes, os -> onLeaveTypeClick(os));
        LinearLayoutManager statsLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        leaveStatsRecycler.setLayoutManager(statsLayoutManager);
        // No item animator, so the notifyItemChanged calls that toggle selection redraw without a
        // change animation.
        leaveStatsRecycler.setItemAnimator(null);
        leaveStatsRecycler.setAdapter(statsAdapter);
    }


    private void setupToolbar() {
        title.setText(getString(R.string.leaves_title));
        // The search field is shown but can be neither edited nor focused.
        searchEt.setEnabled(false);
        searchEt.setVisibility(View.VISIBLE);
        searchEt.setFocusable(false);
        iconCalender.setVisibility(View.VISIBLE);
        iconCalender.setImageResource(R.drawable.ic_hrm_calendar);
        iconCalender.setImageResource(2131230919);
        yearFilter.setCompoundDrawablePadding(20);
        yearFilter.setVisibility(View.VISIBLE);
        // yearFilter ends up hidden, but its text still supplies the year to every query.
        yearFilter.setVisibility(View.GONE);
        // The sync service's year is used unless it still holds -99, in which case the current
        // calendar year is written instead.
        selectedYear = SyncServiceHrm.syncYear;
        if (selectedYear == -99) {
            selectedYear = Calendar.getInstance().get(Calendar.YEAR);
            yearFilter.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        } else {
            yearFilter.setText("" + selectedYear);
        }

        // Calender
        iconCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The calendar icon closes the dialog rather than opening a picker.
                dismiss();


            }
        });
    }

    private void onLeaveItemClick(Object[] data) {
        // data holds an action string and a row index; only "view" acts, and the index must lie
        // within leaves.
        String viewType = (String) data[0];
        int index = (int) data[1];

        if (viewType.equals("view")) {
            leaveViewModel.openLeaveDetail(new Object[]{"view", leaves.get(index)});
        }
    }

    private void onLeaveTypeClick(Object[] data) {
        String viewType = (String) data[0];

        if (viewType.equals("view")) {
            int index = (int) data[1];

            // Example: with type 0 highlighted and a click on 2, type 0 is flipped off and
            // redrawn, then 2 is flipped on, redrawn and its leaves loaded; clicking the
            // highlighted index changes nothing, and the -1 branch flips only the new one.
            if (selectedTypeIndex == -1) {
                selectedTypeIndex = index;
                leaveTypes.get(index).setSelected(!leaveTypes.get(selectedTypeIndex).isSelected());
                statsAdapter.notifyItemChanged(selectedTypeIndex);

                loadLeaves(leaveTypes.get(selectedTypeIndex).getLeaveTypeID());
            } else {
                if (selectedTypeIndex != index) {
                    leaveTypes.get(selectedTypeIndex).setSelected(!leaveTypes.get(selectedTypeIndex).isSelected());
                    statsAdapter.notifyItemChanged(selectedTypeIndex);

                    selectedTypeIndex = index;
                    leaveTypes.get(index).setSelected(!leaveTypes.get(selectedTypeIndex).isSelected());
                    statsAdapter.notifyItemChanged(selectedTypeIndex);
                    loadLeaves(leaveTypes.get(selectedTypeIndex).getLeaveTypeID());
                }
            }
        }
    }

    /**
     * Runs when the sync completion flag changes. Any non-null data hides the progress dialog. The
     * list reloads and Apply is re-enabled only if isAdded() is true.
     */
    private void onLeaveDataChanged(Resource r) {
        // Only null is tested, so a false flag also hides the progress dialog and triggers the
        // reload.
        if ((Boolean) r.getData() != null) {
            toggleProgressDialog(getContext(), getString(R.string.progress_fetching_leaves), getString(R.string.progress_please_wait), false);

            // The reload touches views and the database, so it is skipped once the fragment is no
            // longer added.
            if (isAdded()) {
                loadLeaveTypes();
                leaveApply.setAlpha(1f);

            }
        }
    }

    private void onLeaveTypeSelected(String apply, Object o) {
        // The action string from the bottom sheet is ignored; o must be a LeaveTypeModel or the
        // cast throws.
        dispatchLeaveTypeSelected((LeaveTypeModel) o);
    }

    private void onApplyClick(View view) {
        // Alpha doubles as the enabled state: only 0.5f and 1f are ever assigned, so the exact
        // float compare holds, and 0.5f means no action.
        if (leaveApply.getAlpha() == 0.5f) {

        } else {
            // An earlier year also does nothing even at full alpha, since onLeaveDataChanged
            // restores alpha 1 whatever year is loaded.
            if (selectedYear < Calendar.getInstance().get(Calendar.YEAR)) {

            } else
                showLeaveTypePicker();
        }
    }

    private void observeLeaveData() {
        // Apply stays dimmed until the first non-null completion flag arrives.
        leaveApply.setAlpha(0.5f);
        // Tied to the view lifecycle, so the observer ends with the view and is added again on the
        // next onViewCreated.
        dataViewModel.getCompletionFlag().observe(getViewLifecycleOwner(), resource -> onLeaveDataChanged(resource));
    }

    private void ensureDatabaseReady() {
        // Opens only when closed; an SQLException is printed and setup carries on.
        if (!dbHelper.isDatabaseOpen()) {
            try {
                dbHelper.openDatabase();

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    private void showLeaveTypePicker() {
        LeaveTypeBottomSheet bottomSheet =
                LeaveTypeBottomSheet.newInstance(
                        new ArrayList<>(dbHelper.getLeaveTypesForYear(0, Integer.parseInt(yearFilter.getText().toString()))),
                        (s, o) -> onLeaveTypeSelected(s, o)
                );
        bottomSheet.show(getChildFragmentManager(), "LeaveTypeBottomSheet");
    }

    private void setupClickListeners() {
        back.setImageResource(2131230919);
        back.setOnClickListener(view -> onBackClick(view));
        back.setVisibility(View.GONE);
        yearFilter.setOnClickListener(view -> onYearFilterClick(view));
        leaveApply.setOnClickListener(view -> onApplyClick(view));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first since every later step uses bound views; setupToolbar must also write
        // yearFilter before loadLeaveTypes parses it, and both adapters must exist before it
        // notifies them.
        ButterKnife.bind(this, view);
        featureFlags = LordeRel.getInstance(getActivity());
        initDatabase();
        initViewModels();
        setupToolbar();
        observeLeaveData();
        setupClickListeners();
        setupStatsRecycler();
        setupLeaveRecycler();
        loadLeaveTypes();

        KeyboardUtils.setupHideKeyboard(viewGroup, requireActivity(), dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Full-screen window with a transparent background (color 0), so only the rounded
            // drawable from onCreateView is seen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout
        View root = inflater.inflate(
                R.layout.hrm_fragment_leave,
                container,
                false
        );

        // Apply rounded background
        applyRoundedBackground(root);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void onBackClick(View v) {

        dismiss();
    }

    public void dispatchLeaveTypeSelected(LeaveTypeModel leaveTypeModel) {
        // Nothing is sent for a null model or when no callback is set; the year goes out as
        // yearFilter's text, not selectedYear.
        if (leaveTypeModel != null) {
            if (filterCallback != null) {
                filterCallback.onLeaveType(leaveTypeModel, yearFilter.getText().toString());
            }
        }
    }

// filter

    private void onYearFilterClick(View v) {
        showYearPicker();
    }

    void showYearPicker() {
        // While "hrm_sync_status" is true only a message is shown, so no second year can be
        // requested mid-sync.
        if (featureFlags.getBoolean("hrm_sync_status")) {
            KeyboardUtils.showMessage(getActivity(), getString(R.string.sync_in_progress));
        } else {
            Calendar today = Calendar.getInstance();
            MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(getActivity(), new MonthPickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(int month, int year) {
                    // The list itself reloads later, when the completion flag reaches
                    // onLeaveDataChanged, which also hides the progress shown below.
                    yearFilter.setText("" + year);
                    dataViewModel.requestSync(year);
                    leaveApply.setAlpha(1f);
                    selectedYear = year;
                    toggleProgressDialog(getContext(), getString(R.string.progress_fetching_leaves), getString(R.string.progress_please_wait), true);

                    // Example: picking the current or next year leaves Apply at 1, while any
                    // earlier year dims it to 0.5.
                    if (selectedYear < Calendar.getInstance().get(Calendar.YEAR)) {
                        leaveApply.setAlpha(0.5f);
                    }
                }
            }
                    , Integer.parseInt(yearFilter.getText().toString()), today.get(Calendar.MONTH));
            // Opens on the year in yearFilter and allows at most the next calendar year.
            builder.setMaxYear(today.get(Calendar.YEAR) + 1);
            builder.showYearOnly().build().show();

        }


    }

    public static LeaveViewDialog newInstance() {
        return new LeaveViewDialog();
    }

    /**
     * Must be set before a type is picked from Apply, or the choice is dropped.
     */
    public void setFilterCallback(HrmUtils.LeaveTypeCallback leaveTypeCallback) {
        this.filterCallback = leaveTypeCallback;
    }
}
