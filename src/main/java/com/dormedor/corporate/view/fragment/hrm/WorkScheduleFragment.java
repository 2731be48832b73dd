/*
 * Shows the logged-in user's work shifts for a chosen date range in a dialog fragment.
 * onViewCreated binds the views, opens two local databases and gets activity-scoped view models.
 * It then builds the list of days and asks AttendanceViewModel to fetch shifts. Results arrive
 * through the observed LiveData in handleShiftsResponse, which refills the static shifts list and
 * refreshes the adapter. A range is picked with two chained date pickers (from, then to), or
 * cleared back to a today-to-tomorrow default. Static fields hold the shifts, the selected
 * location and the user database so static lookups such as findUser can reach them without an
 * instance.
 */
package com.dormedor.corporate.view.fragment.hrm;

import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.corporate.storage.CorporateDbHelper;
import app.hrm.db.HrmDatabaseHelper;
import app.location.DateUtils;
import app.prefs2.AppPreferences;
import app.ui.base.BaseDialogFragment;
import attendance.viewmodel.AttendanceViewModel;
import attendance.viewmodel.ChatViewModel;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.common.bottomsheets.FilterBottomSheet;
import com.dormedor.corporate.helpers.corporate.models.CorporateUserModel;
import com.dormedor.corporate.helpers.corporate.models.UserModel;
import com.dormedor.corporate.helpers.hrm.adapters.workschedule.WorkScheduleAdapter;
import com.dormedor.corporate.helpers.hrm.models.AttendanceLocationModel;
import com.dormedor.corporate.helpers.hrm.models.ShiftResponseModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import ge.ApiResult;
import ge.ErrorPresenter;

import common.Resource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WorkScheduleFragment extends BaseDialogFragment {

    /**
     * Shared by all instances and refilled in place on each successful fetch, so anything holding
     * this same list sees the new shifts.
     */
    public static ArrayList<ShiftResponseModel.Shift> shifts = new ArrayList<>();

    @BindView(R.id.toolbar_collections_menu)
    android.widget.ImageView back;
    @BindView(R.id.toolbar_collections_title)
    TextView title;
    @BindView(R.id.toolbar_collections_date)
    TextView date;
    @BindView(R.id.toolbar_collections_filter)
    android.widget.ImageView filter;

    @BindView(R.id.shifts_recycler)
    RecyclerView shiftsRecycler;

    @BindView(R.id.selectedDate)
    TextView selectedDate;

    @BindView(R.id.dateSelectIcon)
    ImageView dateSelectIcon;

    @BindView(R.id.pullRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Stays -1 until loadLocations finds at least one location; an empty location list leaves both
     * static values as they were.
     */
    public static int selectedLocationId = -1;
    public static String selectedLocationName;


    AppPreferences sessionManager;

    WorkScheduleAdapter adapter;

    @BindView(R.id.attendance_view_group)
    ConstraintLayout viewGroup;

    private AttendanceViewModel viewModel;
    private ChatViewModel navigator;
    /**
     * Static so findUser can query it; the first instance that runs initDatabases creates and
     * opens it, and later instances reuse it.
     */
    private static CorporateDbHelper userDatabase;

    private HrmDatabaseHelper locationDatabase;
    Date fromDate, toDate;
    ArrayList<Date> dates = new ArrayList<>();

    /**
     * Returns the first user stored under id, or null when there is none; initDatabases must have
     * run in some instance first, or userDatabase is still null.
     */
    public static UserModel findUser(int id) {
        final ArrayList<UserModel> userList = userDatabase.getUsersById(id);
        if (userList.size() > 0) {
            return userList.get(0);
        } else return null;
    }

    private ArrayList<AttendanceLocationModel> locations = new ArrayList<>();

    /**
     * Index into locations of the chosen entry; set to 0 when loading finds any location.
     */
    private int selectedLocationIndex = -1;

    /**
     * Last type picked in the filter sheet; it is only stored and handed back to the sheet, and is
     * not used by the shift fetch.
     */
    int filterType = 1;

    /**
     * Range text built by the two pickers, e.g. day 5 of monthOfYear 2, then day 9 of monthOfYear
     * 2, gives "5-3-year to 9-3-year"; when it is non-empty the date icon treats a range as
     * active.
     */
    String dateRangeText = "";

    /**
     * Rebuilds the day list the adapter shows, then refetches shifts. With both ends set it uses
     * the dates DateUtils.datesBetween returns; otherwise it falls back to today through tomorrow
     * and stores those as fromDate and toDate so loadShifts gets non-null bounds. Must run after
     * setupRecycler, because it notifies adapter.
     */
    private void refreshDateRange() {
        dates.clear();
        if (fromDate != null && toDate != null)
            dates.addAll(DateUtils.datesBetween(fromDate, toDate));
        else {
            // No range chosen: default to today and tomorrow
            Calendar today = Calendar.getInstance();
            Calendar tomorrow = Calendar.getInstance();
            // Calendar.add rolls the month and year over, so the last day of a month becomes the
            // first day of the next.
            tomorrow.add(Calendar.DATE, 1);
            selectedDate.setText(getString(R.string.today));
            fromDate = today.getTime();
            toDate = tomorrow.getTime();
            List<Date> datesBetween = DateUtils.datesBetween(today.getTime(),
                    tomorrow.getTime());
            dates.addAll(datesBetween);
        }
        // The adapter is notified now for the new days; the shifts themselves arrive later through
        // the observer.
        loadShifts();
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts an asynchronous fetch with both bounds formatted as yyyy-MM-dd, so fromDate and
     * toDate must be non-null here; the account, business, user and apk ids come from
     * AppPreferences.
     */
    private void loadShifts() {
        viewModel.fetchShifts(viewGroup,
                sessionManager.getSelectedAccountId(),
                sessionManager.getSelectedBusinessId(), sessionManager.getInt("user_id"),
                sessionManager.getApkId(),
                DateUtils.formatDate(fromDate, "yyyy-MM-dd"),
                DateUtils.formatDate(toDate, "yyyy-MM-dd"));
    }

    /**
     * Creates each helper lazily and opens it if it is closed; an SQLException on open is only
     * printed, so later queries may run against a database that failed to open.
     */
    private void initDatabases() {
        if (locationDatabase == null) locationDatabase = new HrmDatabaseHelper(getContext());
        if (userDatabase == null) userDatabase = new CorporateDbHelper(getContext());

        if (!userDatabase.isDatabaseOpen()) {
            try {
                userDatabase.openDatabase();
            } catch (SQLException exception) {
                exception.printStackTrace();
            }
        }
        if (!locationDatabase.isDatabaseOpen()) {
            try {
                locationDatabase.openDatabase();
            } catch (SQLException exception) {
                exception.printStackTrace();
            }
        }
    }

    private void setupToolbar() {
        title.setText(getString(R.string.work_schedule_title));
        // Filter and date chip are hidden; the range is chosen through dateSelectIcon instead.
        filter.setVisibility(View.GONE);
        date.setVisibility(View.GONE);
    }

    /**
     * Handles every emission of the shifts result. A set flag means a request is in progress and
     * shows the blocking progress dialog. Any other result ends the pull-to-refresh spinner and
     * the dialog, then either shows the error detail and code or swaps in the new shifts. A null
     * result or a payload without shifts leaves the current list untouched.
     */
    private void handleShiftsResponse(Resource res) {
        ApiResult apiResult = (ApiResult) res.getData();
        if (apiResult == null) return;

        if (apiResult.isFlag())
            toggleProgressDialog(getContext(),
                    getString(R.string.progress_please_wait),
                    getString(R.string.loading_workschedule),
                    true);
        else {
            swipeRefreshLayout.setRefreshing(false);
            toggleProgressDialog(getContext(),
                    getString(R.string.progress_please_wait),
                    getString(R.string.loading_workschedule),
                    false);

            if (apiResult.isFailed()) {
                ErrorPresenter.showStatusError(
                        getActivity(),
                        viewGroup,
                        apiResult.getDetail(),
                        apiResult.getCode());
            } else {
                ShiftResponseModel workSchedule = (ShiftResponseModel) apiResult.getPayload();
                if (workSchedule != null && workSchedule.shifts != null) {
                    shifts.clear();
                    shifts.addAll(workSchedule.shifts);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * First step of range selection: stores fromDate, shows it on the date chip with a close icon,
     * starts dateRangeText, then opens the second picker.
     */
    private void onFromDatePicked(Calendar now, DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        now.set(year, monthOfYear, dayOfMonth);
        fromDate = now.getTime();
        // The picker's month is zero-based like Calendar, so monthOfYear 0 is shown as 1.
        int monthOfYear2 = monthOfYear + 1;
        try {
            date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close__black, 0);
            date.setCompoundDrawablePadding(20);
            date.setCompoundDrawableTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));
            date.setText(dayOfMonth + "-" + monthOfYear2 + "-" + year);
            // The leading unary plus leaves dayOfMonth an int; the expression becomes a string
            // only through the concatenations that follow.
            dateRangeText = +dayOfMonth + "-" + monthOfYear2 + "-" + year;
            showToDatePicker(now);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Second step: stores toDate, appends the end date to the chip and the range text, makes the
     * icon a clear button and reloads through refreshDateRange. If an exception is thrown before
     * the last call, toDate stays set but nothing is refetched.
     */
    private void onToDatePicked(Calendar now, DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        now.set(year, monthOfYear, dayOfMonth);
        toDate = now.getTime();
        int monthOfYear2 = monthOfYear + 1;
        try {
            date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close__black, 0);
            date.setCompoundDrawablePadding(20);
            date.setCompoundDrawableTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));
            date.setText(date.getText() + "-" + dayOfMonth + "-" + monthOfYear2 + "-" + year);


            dateRangeText += " to " + dayOfMonth + "-" + monthOfYear2 + "-" + year;
            selectedDate.setText(dateRangeText);
            dateSelectIcon.setImageResource(R.drawable.close__black);
            refreshDateRange();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * With text on the date chip, clears the chip and both bounds without refetching. With an
     * empty chip, opens the from-date picker, whose result chains to the to-date picker.
     */
    private void toggleDatePicker() {
        if (date.getText().length() > 0) {
            date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hrm_calendar, 0);
            date.setCompoundDrawableTintList(ContextCompat.getColorStateList(getContext(), R.color.grey_drawable));
            date.setCompoundDrawablePadding(6);
            date.setText("");
            dateRangeText = "";
            fromDate = null;
            toDate = null;
        } else {
            Calendar now = Calendar.getInstance();
            DatePickerDialog datePicker = DatePickerDialog
                    .newInstance((view, year, monthOfYear, dayOfMonth) -> onFromDatePicked(now, view, year, monthOfYear, dayOfMonth));
            datePicker.setTitle("Select Date");
            datePicker.show(getChildFragmentManager(), "DatePicker");
        }
    }

    /**
     * Both models are scoped to the activity, so other fragments of it share them; without an
     * activity they stay null.
     */
    private void initViewModels() {
        if (getActivity() != null) {
            navigator = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            viewModel = new ViewModelProvider(getActivity()).get(AttendanceViewModel.class);
        }
    }

    /**
     * Order matters: views are bound before any setup touches them, the databases are open before
     * loadLocations and the adapter use them, and setupRecycler runs before refreshDateRange
     * notifies the adapter and triggers the first fetch.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        sessionManager = AppPreferences.getInstance(getContext());
        initDatabases();
        initViewModels();
        setupToolbar();
        setupListeners();
        observeShifts();
        setupRecycler();
        loadLocations();
        refreshDateRange();
    }

    /**
     * Collects attendance locations for the logged-in user's unit, taken from the first corporate
     * record. With a positive unit it adds the results for both values of the boolean argument;
     * otherwise it adds only unit 0 with true. The first entry becomes selected and is published
     * through the static fields.
     */
    void loadLocations() {
        locations.clear();
        ArrayList<CorporateUserModel> corporateUserModels = userDatabase
                .getCorporateUsersByUserId(String.valueOf(AppPreferences.getInstance(getContext()).getInt("user_id")));
        int userUnitId = 0;
        if (corporateUserModels.size() > 0)
            userUnitId = corporateUserModels.get(0).getUnitID();
        if (userUnitId > 0) {
            locations.addAll(locationDatabase.getAttendanceLocations(userUnitId, true));
            locations.addAll(locationDatabase.getAttendanceLocations(userUnitId, false));
        } else {
            locations.addAll(locationDatabase.getAttendanceLocations(0, true));
        }
        if (locations.size() > 0) {
            selectedLocationIndex = 0;
            locations.get(0).setSelected(true);
            selectedLocationId = locations.get(selectedLocationIndex).getLocationID();
            selectedLocationName = locations.get(selectedLocationIndex).getLocationName();
        }
    }

    void setupRecycler() {
        // The adapter receives the dates list itself, so the clear and addAll in refreshDateRange
        // show up after notifyDataSetChanged.
        adapter = new WorkScheduleAdapter(dates, getActivity(), locationDatabase);
        shiftsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        shiftsRecycler.setAdapter(adapter);
    }

    void setupListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.triggerBack();
            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterBottomSheet.newInstanceWithType(
                        new FilterBottomSheet.FilterListener() {
                            @Override
                            public void onFilterSelected(int type) {
                                // Only records the choice; no reload follows.
                                filterType = type;
                            }
                        },
                        filterType,
                        FilterBottomSheet.DEFAULT_FILTER_TYPE).show(getChildFragmentManager(), "");
            }
        });

        dateSelectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty range text means a range is set, so the click clears it and reloads
                // the today-to-tomorrow default; otherwise the click goes to toggleDatePicker.
                if (dateRangeText.length() > 0) {
                    dateRangeText = "";
                    date.setText("");
                    dateSelectIcon.setImageResource(R.drawable.icon_arrow_down);
                    fromDate = null;
                    toDate = null;
                    refreshDateRange();
                } else {
                    toggleDatePicker();
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refetches with the current bounds; handleShiftsResponse turns the spinner off
                // once a result without the flag arrives.
                loadShifts();
            }
        });
    }

    /**
     * The passed Calendar is replaced by a fresh one; finalNow exists because the lambda can only
     * capture an effectively final variable.
     */
    void showToDatePicker(Calendar now) {
        now = Calendar.getInstance();
        Calendar finalNow = now;
        DatePickerDialog datePicker = DatePickerDialog
                .newInstance((view, year, monthOfYear, dayOfMonth) -> onToDatePicked(finalNow, view, year, monthOfYear, dayOfMonth));
        datePicker.setTitle("Select To Date");
        datePicker.show(getChildFragmentManager(), "DatePicker");
    }

    public static WorkScheduleFragment newInstance() {
        return new WorkScheduleFragment();
    }

    /**
     * Observing with the view lifecycle owner stops delivery once the fragment's view is
     * destroyed.
     */
    private void observeShifts() {
        viewModel.getShiftsResult().observe(
                getViewLifecycleOwner(),
                resource -> handleShiftsResponse(resource)
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        return inflater.inflate(R.layout.fragment_work_schedule, container, false);
    }
}
