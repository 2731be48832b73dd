/*
 * Drives the HR features end to end under Robolectric, in two ways: some tests open screens
 * through MainView.openFeature and work their views, others call AttendanceViewModel directly and
 * read the ApiResult its LiveData settles on. Server data comes from server.store(), which tests
 * also read and seed. setUp clears HrmRepository's static singleton and store and pins
 * SyncServiceHrm.syncYear, and resetYear puts the statics back, so no state leaks from one test to
 * the next. All waiting is done by polling: waitFor advances the main looper in steps, and await
 * builds on it to skip in-progress results. Tests that call controller.recreate check which sheets
 * survive a rebuilt shell.
 */
package hrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import com.dormedor.corporate.view.fragment.hrm.DocumentRelationBottomSheet;
import com.dormedor.corporate.view.fragment.hrm.DocumentSourceSelecterBottomSheet;
import com.dormedor.corporate.view.fragment.hrm.expenses.AddExpenseFragment;
import com.dormedor.corporate.view.fragment.hrm.expenses.ExpenseDetailFragment;
import android.widget.EditText;
import java.io.File;
import java.nio.file.Files;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.ActionMessageResponseModel;
import com.dormedor.corporate.helpers.chat.models.MessageModel;
import com.dormedor.corporate.helpers.corporate.models.Constant;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.helpers.hrm.models.AbsenteeResponseModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceOverviewModel;
import com.dormedor.corporate.helpers.hrm.models.AttendancePostModel;
import com.dormedor.corporate.helpers.hrm.models.AttendancePostResponseModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceResponseModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveApprovalStatusResponseModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveModel;
import com.dormedor.corporate.helpers.hrm.models.MonthHolidays;
import com.dormedor.corporate.helpers.hrm.models.ResponseModels;
import com.dormedor.corporate.helpers.hrm.models.ShiftResponseModel;
import com.dormedor.corporate.helpers.hrm.models.attendance.WorkSummaryResponseModel;
import com.dormedor.corporate.helpers.elearning.syncservice.SyncServiceELearning;
import com.dormedor.corporate.helpers.hrm.syncservice.SyncServiceHrm;
import com.dormedor.corporate.view.activity.MainView;
import com.dormedor.corporate.view.fragment.chat.leave.LeaveDetailBottomSheet;
import com.dormedor.corporate.view.fragment.hrm.AbsenteeView;
import com.dormedor.corporate.view.fragment.hrm.WorkScheduleFragment;
import com.dormedor.corporate.view.fragment.hrm.leave.LeaveView;
import com.dormedor.corporate.view.fragment.hrm.shifts.AttendanceShiftsBottomSheet;
import com.dormedor.corporate.view.fragment.hrm.leave.popup.LeaveDetailViewDialog;
import com.dormedor.corporate.view.fragment.hrm.timeandattendance.AttendanceView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidx.lifecycle.ViewModelProvider;
import app.api.ApiClient;
import app.hrm.HrmUtils;
import app.hrm.db.HrmDatabaseHelper;
import app.lorderel.LordeRel;
import app.repository.HrmRepository;
import attendance.ManualAttendanceFragment;
import attendance.viewmodel.AttendanceViewModel;
import common.Resource;
import expense.groups.ExpenseGroupsFragment;
import ge.ApiResult;
import shell.ShellTestSupport;

/**
 * The HR jobs (C1–C11) against the backend stand-in (user 5 of account 68, seed-hrm.json): the
 * screens from MainView's drawer, the sync, and AttendanceViewModel with HrmRepository as the
 * screens call them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HrmFlowTest extends ShellTestSupport {

    /**
     * Created fresh in setUp for the tests that call the view model without a screen; tests that
     * need the shell's own instance get it through ViewModelProvider(shell) instead.
     */
    private AttendanceViewModel viewModel;
    /**
     * A detached View built on the test context, passed as the first argument of every view-model
     * call made here; it is never attached to a window.
     */
    private View anchor;

    /**
     * Runs before every test, so each one starts with a fresh view model, a cleared repository and
     * the sync year 2025.
     */
    @Before
    public void setUp() throws Exception {
        // a new process: the repository's store belongs to this test's application
        for (String name : new String[]{"instance", "localStore"}) {
            // Both names are static fields, so the loop passes null as the target; if either field
            // is renamed, getDeclaredField throws NoSuchFieldException and every test fails in
            // setup.
            java.lang.reflect.Field field = HrmRepository.class.getDeclaredField(name);
            field.setAccessible(true);
            // Without this reset, HrmRepository would keep the instance and store built against an
            // earlier test's Application.
            field.set(null, null);
        }
        // 2025 is the year the assertions query, as in getLeaveTypesForYear(0, 2025) and
        // loadLeaves(2, true, 2025).
        SyncServiceHrm.syncYear = 2025;
        viewModel = new AttendanceViewModel();
        anchor = new View(context);
    }

    @After
    public void resetYear() {
        // -99 is also the value applyingForLeaveBeforeAnySync sets to mean no sync year, so after
        // each test the year is back to unset.
        SyncServiceHrm.syncYear = -99;
        // clockInAndOutReachTheHistoryAndTheWorkSummary sets this static; clearing it keeps later
        // tests on the screen's default day.
        AttendanceView.selectedDate = null;
    }

    /** Runs the main looper (and its clock) until the condition holds. */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The budget is 300 rounds: about 30 s of looper clock and at least 6 s of wall time
        // before it gives up. The condition is checked only after an idle, so even a condition
        // that already holds costs one step.
        for (int i = 0; i < 300; i++) {
            // Runs the main-thread tasks that fall due within the next 100 ms of the shadow clock,
            // including delayed posts.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            // Idling runs only main-thread work; the real sleep gives background threads (network,
            // database, sync) time to post their results.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The final (not in-progress) ApiResult the LiveData gets, observed as a screen observes it. */
    private static ApiResult await(LiveData<Resource<ApiResult>> data) throws InterruptedException {
        // The no-op observer makes the LiveData active, as a screen's observer would, because a
        // LiveData built from transformations only computes while it is observed. The observer is
        // never removed.
        data.observeForever(resource -> { });
        // The value, its content and a cleared isFlag must all hold, so a posted in-progress
        // result is skipped and polling goes on.
        waitFor("an answer", () -> data.getValue() != null && data.getValue().peekContent() != null
                && !data.getValue().peekContent().isFlag());
        // Reads the same result that peekContent saw, but through the consuming call the screens
        // use.
        return data.getValue().getContentIfNotHandled();
    }

    /** MainView binds the HR and e-learning syncs; Robolectric hands out the binders registered here. */
    private MainView startShellWithSyncs() {
        // Both binders must be registered before startShell, because MainView binds the two
        // services while it starts; a bind with no registered binder would get no connection.
        Intent hrm = new Intent(context, SyncServiceHrm.class);
        shadowOf((Application) context).setComponentNameAndServiceForBindServiceForIntent(hrm,
                hrm.getComponent(), Robolectric.setupService(SyncServiceHrm.class).onBind(hrm));
        Intent elearning = new Intent(context, SyncServiceELearning.class);
        shadowOf((Application) context).setComponentNameAndServiceForBindServiceForIntent(elearning,
                elearning.getComponent(), Robolectric.setupService(SyncServiceELearning.class).onBind(elearning));
        // startShell comes from the base class and returns the started MainView.
        return startShell(new Intent(context, MainView.class));
    }

    private void syncHrm() throws InterruptedException {
        // Starts the sync on a fresh service instance and waits until the hrm_sync_status
        // preference is false again.
        Robolectric.setupService(SyncServiceHrm.class).startSync(context);
        waitFor("HR sync", () -> !LordeRel.getInstance(context).getBoolean("hrm_sync_status"));
    }

    /**
     * Builds a clock post for attendance overview 1, reason 1 and the fixed day the history and
     * summary checks look at. Callers pass attendance ID 0 and time type 0 for a clock-in, and the
     * ID that clock-in returned with time type 1 for its clock-out.
     */
    private static AttendancePostModel clock(int attendanceId, int locationId, int timeType, String time) {
        AttendancePostModel post = new AttendancePostModel();
        post.setAttendanceID(attendanceId);
        post.setAttendanceOverviewID(1);
        post.setLocationID(locationId);
        post.setTimeType(timeType);
        post.setReasonID(1);
        post.setDate("2025-03-03");
        post.setTime(time);
        return post;
    }

    /** C11: one sync stores leaves, balances, holidays and the attendance set-up; C9 groups the holidays by month. */
    @Test
    public void syncStoresTheHrDataAndTheHolidaysByMonth() throws Exception {
        // The sync is started directly, with no shell, and read back through a new
        // HrmDatabaseHelper on the same context.
        syncHrm();
        HrmDatabaseHelper store = new HrmDatabaseHelper(context);
        assertEquals(2, store.getLeaveTypesForYear(0, 2025).size());
        // The first 2025 leave type has 18 days left in its synced balance, within 0.01.
        assertEquals(18f, store.getLeaveTypesForYear(0, 2025).get(0).getLeaveStatsModel().getRemainingLeaves(), 0.01);
        assertEquals(2, store.getAttendanceLocations(0, true).size());
        assertEquals(1, store.countHolidays());

        // The holiday callback can arrive off the test thread, so a latch with a 5-second limit
        // replaces the looper polling.
        CountDownLatch done = new CountDownLatch(1);
        ArrayList<MonthHolidays> months = new ArrayList<>();
        viewModel.fetchHolidays(new HrmUtils.HolidayCallback() {
            @Override
            public void onMonthHolidays(ArrayList<MonthHolidays> byMonth) {
                months.addAll(byMonth);
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Twelve entries, one per month, even though only one holiday is stored, so months without
        // holidays still get an entry; index 0 is January because it holds New Year.
        assertEquals(12, months.size());
        assertEquals("New Year", months.get(0).getHolidayList().get(0).getEventName());
    }

    /** C1: the sync stores the overview's relations: each location's geofence (head office 200 m, warehouse 300 m) and each reason's overview. */
    @Test
    public void syncStoresTheOverviewsLocationAndReasonRelations() throws Exception {
        syncHrm();
        HrmDatabaseHelper store = new HrmDatabaseHelper(context);
        // Locations come back in the order the radius checks rely on: head office first, then the
        // warehouse.
        ArrayList<com.dormedor.corporate.helpers.hrm.models.AttendanceLocationModel> locations = store.getAttendanceLocations(0, true);
        assertEquals(1, locations.get(0).getAttendanceOverviewLocationRelationModel().getAttendanceOverviewID());
        assertEquals(200, locations.get(0).getAttendanceOverviewLocationRelationModel().getRadius());
        assertEquals(300, locations.get(1).getAttendanceOverviewLocationRelationModel().getRadius());
        // The relation is read from the reasons for argument 2, whose first reason must point back
        // at overview 1.
        assertEquals(1, store.getAttendanceReasons(2).get(0).getAttendanceOverviewReasonRelationModel().getAttendanceOverviewID());
    }

    /** C1, C3, C4, C6, C7, C8: each HR feature of the drawer opens its screen, filled from the sync or the server. */
    @Test
    public void drawerOpensTheHrScreens() throws Exception {
        // This shell's bound sync runs by itself, so the wait below also requires the two leave
        // types, not just a cleared flag.
        MainView shell = startShellWithSyncs();
        waitFor("HR sync", () -> !LordeRel.getInstance(context).getBoolean("hrm_sync_status")
                && new HrmDatabaseHelper(context).getLeaveTypesForYear(0, 2025).size() == 2);

        shell.openFeature(new FeaturesModel(Constant.FEATURE_TIME_AND_ATTENDANCE, Constant.MODULE_HRM, "Time and attendance", true, 1));
        Fragment attendance = current(shell);
        assertTrue(attendance instanceof AttendanceView);
        // Two rows, one for each synced location.
        assertEquals(2, ((RecyclerView) attendance.requireView().findViewById(R.id.attendance_type_recycler)).getAdapter().getItemCount());
        // firstRow lays out the history list so the click reaches a real row; the click opens the
        // ATTENDANCE_DETAIL sheet.
        RecyclerView history = attendance.requireView().findViewById(R.id.attendance_recycler);
        firstRow(history, 1200).performClick();
        // yesterday's row (09:05 to 16:50): its own day's summary, in hours
        waitFor("yesterday's summary", () -> {
            // The sheet's total is worked out from the row's times: 16:50 minus 09:05 is 465
            // minutes, which shows as 7h 45m.
            Fragment sheet = attendance.getChildFragmentManager().findFragmentByTag("ATTENDANCE_DETAIL");
            return sheet != null && sheet.getView() != null
                    && "7h 45m".equals(((android.widget.TextView) sheet.requireView().findViewById(R.id.attendance_detail_hour_total)).getText().toString());
        });
        ((DialogFragment) attendance.getChildFragmentManager().findFragmentByTag("ATTENDANCE_DETAIL")).dismiss();
        // The detail sheet is dismissed first, then the apply button opens the time clock, which
        // loads in the TIME_CLOCK tag.
        attendance.requireView().findViewById(R.id.attendance_apply).performClick();
        waitFor("time clock (C1)", () -> attendance.getChildFragmentManager().findFragmentByTag("TIME_CLOCK") instanceof ManualAttendanceFragment);

        shell.openFeature(new FeaturesModel(Constant.FEATURE_LEAVE, Constant.MODULE_HRM, "Leave", true, 2));
        Fragment leave = current(shell);
        assertTrue(leave instanceof LeaveView);
        // Two rows in the leave-type list, one for each synced 2025 leave type.
        assertEquals(2, ((RecyclerView) leave.requireView().findViewById(R.id.leave_type_recycler)).getAdapter().getItemCount());

        // The IDs 90, 91 and 92 are literals; openFirstExpenseGroup and
        // nightShiftAddsItsHoursToTheDaysTotal open the same features with the same IDs.
        shell.openFeature(new FeaturesModel(90, Constant.MODULE_HRM, "Expenses", true, 3));
        ExpenseGroupsFragment expenses = (ExpenseGroupsFragment) current(shell);
        // The groups arrive from the server after the fragment is shown, so the adapter is polled.
        waitFor("expense groups", () -> expenses.adapterExpenseGroups.getItemCount() > 0);

        shell.openFeature(new FeaturesModel(91, Constant.MODULE_HRM, "Shifts", true, 4));
        // The screen switch is polled rather than checked once, because it may be posted.
        waitFor("work schedule", () -> current(shell) instanceof WorkScheduleFragment);
        // "Today" lists today and tomorrow
        assertEquals(2, ((RecyclerView) current(shell).requireView().findViewById(R.id.shifts_recycler)).getAdapter().getItemCount());

        shell.openFeature(new FeaturesModel(92, Constant.MODULE_HRM, "Absentees", true, 5));
        assertTrue(current(shell) instanceof AbsenteeView);
        // The title is read from the shared toolbar's title view, compared against the string
        // resource.
        assertEquals(context.getString(R.string.absentees_title), ((android.widget.TextView) current(shell).requireView().findViewById(R.id.toolbar_elearning_title)).getText().toString());
    }

    /** C1: with the overview's clock-in expiry on, yesterday's row shows its clock-out as expired. */
    @Test
    public void expiringClockInShowsYesterdaysRowExpired() throws Exception {
        MainView shell = startShellWithSyncs();
        // countAttendanceOverviews must reach 1 so that the overview this test writes next
        // replaces the synced one and is not overwritten by it.
        waitFor("HR sync", () -> !LordeRel.getInstance(context).getBoolean("hrm_sync_status")
                && new HrmDatabaseHelper(context).countAttendanceOverviews() == 1);
        // Replaces overview 1 with one whose constructor arguments turn on the clock-in expiry,
        // before the screen is opened so the screen reads the new overview.
        new HrmDatabaseHelper(context).updateAttendanceOverview(new AttendanceOverviewModel(1, 1, 8, new ArrayList<>(), new ArrayList<>(), null));
        shell.openFeature(new FeaturesModel(Constant.FEATURE_TIME_AND_ATTENDANCE, Constant.MODULE_HRM, "Time and attendance", true, 1));
        Fragment attendance = current(shell);
        RecyclerView history = attendance.requireView().findViewById(R.id.attendance_recycler);
        firstRow(history, 1200).performClick();
        // One idle is enough here: the sheet's clock-out label is checked straight away, with no
        // polling.
        idle();
        Fragment sheet = attendance.getChildFragmentManager().findFragmentByTag("ATTENDANCE_DETAIL");
        assertEquals(context.getString(R.string.attendance_expired),
                ((android.widget.TextView) sheet.requireView().findViewById(R.id.attendance_detail_clock_out)).getText().toString());
    }

    /** The list laid out at a phone's width and that height, and its first row. */
    private static View firstRow(RecyclerView list, int height) {
        // Without a window, RecyclerView builds no rows until it is measured and laid out. An
        // exact 1080-pixel width and the caller's height give it a phone-sized frame. If the list
        // is empty, the lookup below returns null and the caller fails with an exception.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        // Callers choose the height so the rows they need are built: 400 for locations, 1200 for
        // history, 20000 so the month rows lay out their nested lists.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Time and attendance's first location, the head office, and the first reason: the screen with its clock-in sheet shown. */
    private Fragment openHeadOfficeClockIn(MainView shell) throws Exception {
        // The path the screen takes: pick a location, pick a reason in the ATTENDANCE_REASON
        // sheet, and the ATTENDANCE_CLOCK_IN sheet opens.
        shell.openFeature(new FeaturesModel(Constant.FEATURE_TIME_AND_ATTENDANCE, Constant.MODULE_HRM, "Time and attendance", true, 1));
        Fragment attendance = current(shell);
        RecyclerView places = attendance.requireView().findViewById(R.id.attendance_type_recycler);
        firstRow(places, 400).performClick();
        // The reason sheet is looked up right after this idle, so it must have been added by then.
        idle();
        RecyclerView reasons = attendance.getChildFragmentManager().findFragmentByTag("ATTENDANCE_REASON").requireView().findViewById(R.id.attendance_reason_bottomsheet_recycler);
        firstRow(reasons, 800).performClick();
        // The wait also needs the sheet's view, because callers read its widgets straight away.
        waitFor("the clock-in sheet", () -> attendance.getChildFragmentManager().findFragmentByTag("ATTENDANCE_CLOCK_IN") != null
                && attendance.getChildFragmentManager().findFragmentByTag("ATTENDANCE_CLOCK_IN").getView() != null);
        return attendance;
    }

    /** C1: at an expiring location with a geofence, the clock-in sheet waits for the fix; once it is in range, apply clocks in. */
    @Test
    public void expiringClockInAppliesOnceTheFixIsInRange() throws Exception {
        // Permission is granted before the shell starts, so the clock-in sheet is able to listen
        // for location fixes.
        shadowOf((Application) context).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        MainView shell = startShellWithSyncs();
        waitFor("HR sync", () -> !LordeRel.getInstance(context).getBoolean("hrm_sync_status")
                && new HrmDatabaseHelper(context).countAttendanceOverviews() == 1 && new HrmDatabaseHelper(context).getAttendanceLocations(0, true).size() == 2);
        HrmDatabaseHelper store = new HrmDatabaseHelper(context);
        // The same expiry overview as in expiringClockInShowsYesterdaysRowExpired, written after
        // the sync has finished.
        store.updateAttendanceOverview(new AttendanceOverviewModel(1, 1, 8, new ArrayList<>(), new ArrayList<>(), null));
        // the head office (37.98, 23.72), within the synced relation's 200 m
        Fragment attendance = openHeadOfficeClockIn(shell);
        View sheet = attendance.getChildFragmentManager().findFragmentByTag("ATTENDANCE_CLOCK_IN").requireView();
        // no fix yet: not in range
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.attendance_clock_in_bottomsheet_description).getVisibility());
        // A GPS fix at the head office's coordinates lies within the 200 m radius the sync stored
        // for that location.
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(37.98);
        fix.setLongitude(23.72);
        // The shadow LocationManager passes the fix to the listeners registered with it, which
        // includes the sheet.
        shadowOf((android.location.LocationManager) shell.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
        // GONE here shows the fix was accepted as in range.
        assertEquals(View.GONE, sheet.findViewById(R.id.attendance_clock_in_bottomsheet_description).getVisibility());
        sheet.findViewById(R.id.attendance_clock_in_bottomsheet_apply).performClick();
        idle();
        // Once the clock-in is applied, the sheet removes itself.
        assertNull(attendance.getChildFragmentManager().findFragmentByTag("ATTENDANCE_CLOCK_IN"));
    }

    /** C1: the clock-in sheet rebuilt with the shell (as on a rotation) has no location, reason or listener: it closes. */
    @Test
    public void clockInSheetRebuiltWithTheShellCloses() throws Exception {
        MainView shell = startShellWithSyncs();
        waitFor("HR sync", () -> !LordeRel.getInstance(context).getBoolean("hrm_sync_status")
                && new HrmDatabaseHelper(context).getAttendanceLocations(0, true).size() == 2);
        openHeadOfficeClockIn(shell);
        // recreate replaces the activity, so the shell variable is stale from here on and the new
        // activity comes from controller.get().
        controller.recreate();
        Fragment attendance = current(controller.get());
        assertTrue(attendance instanceof AttendanceView);
        // The rebuilt AttendanceView remains, but the clock-in sheet, which has no state to
        // rebuild from, is gone.
        assertNull(attendance.getChildFragmentManager().findFragmentByTag("ATTENDANCE_CLOCK_IN"));
    }

    /** C1: the reason sheet rebuilt with the shell (as on a rotation) has no reasons or listener to open the clock-in sheet with: it closes. */
    @Test
    public void reasonSheetRebuiltWithTheShellCloses() throws Exception {
        MainView shell = startShellWithSyncs();
        waitFor("HR sync", () -> !LordeRel.getInstance(context).getBoolean("hrm_sync_status")
                && new HrmDatabaseHelper(context).getAttendanceLocations(0, true).size() == 2);
        shell.openFeature(new FeaturesModel(Constant.FEATURE_TIME_AND_ATTENDANCE, Constant.MODULE_HRM, "Time and attendance", true, 1));
        // Clicking the first location opens only the reason sheet; the test stops there.
        firstRow(current(shell).requireView().findViewById(R.id.attendance_type_recycler), 400).performClick();
        idle();
        controller.recreate();
        // The second idle lets the rebuilt sheet run its close before the lookup.
        idle();
        Fragment attendance = current(controller.get());
        assertTrue(attendance instanceof AttendanceView);
        assertNull(attendance.getChildFragmentManager().findFragmentByTag("ATTENDANCE_REASON"));
    }

    /** C6: the shift sheet rebuilt with the shell (as on a rotation) has no listener to report a choice or a skip to: it closes. */
    @Test
    public void shiftSheetRebuiltWithTheShellCloses() throws Exception {
        // No syncs are needed: the sheet gets its one shift directly, parsed from JSON with Gson.
        MainView shell = startShell(new Intent(context, MainView.class));
        ArrayList<ShiftResponseModel.Shift> shifts = new ArrayList<>();
        shifts.add(new Gson().fromJson("{\"ShiftID\":3,\"StartTime\":\"09:00:00\",\"EndTime\":\"17:00:00\",\"UnitName\":\"Head office\"}", ShiftResponseModel.Shift.class));
        // The listener does nothing because only what happens on rebuild is checked.
        AttendanceShiftsBottomSheet.newInstance(shifts, (type, shift) -> { }).show(shell.getSupportFragmentManager(), "SHIFTS");
        idle();
        controller.recreate();
        idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("SHIFTS"));
    }

    /** C10: feature 133 shows the summary of the range the user picks (the seeded shifts and attendance of today-2 to today+1; an approved leave). */
    @Test
    public void workTimeSummaryOfAChosenRange() throws Exception {
        MainView shell = startShellWithSyncs();
        // Reached through its constant, with no wait for the sync, because the summary figures
        // come from the server.
        shell.openFeature(new FeaturesModel(Constant.FEATURE_WORK_TIME_SUMMARY, Constant.MODULE_HRM, "Work time summary", true, 3));
        com.dormedor.corporate.view.fragment.hrm.WorkTimeView screen = (com.dormedor.corporate.view.fragment.hrm.WorkTimeView) current(shell);
        // The range runs from two days before today to one day after, the span the seeded shifts
        // and attendance are placed in relative to today.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DATE, -2);
        Calendar to = Calendar.getInstance();
        to.add(Calendar.DATE, 1);
        screen.setRange(from, to);
        app.ui.binding.WorkTimeBinding figures = app.ui.binding.WorkTimeBinding.bind(screen.requireView());
        // setRange triggers a fetch, so the planned time is polled until it reaches 16h 0m; the
        // actual time is checked once it has.
        waitFor("the range's summary", () -> "16h 0m".equals(figures.plannedTime.label2.getText().toString()));
        assertEquals("15h 51m", figures.actualTime.label2.getText().toString());
        // the approved leave of 10-11 March 2025 counts its Tuesday, the schedule's 8-hour working day
        Calendar march = Calendar.getInstance();
        // The second range is the whole month, fetched again and also polled.
        march.set(2025, Calendar.MARCH, 1);
        Calendar end = Calendar.getInstance();
        end.set(2025, Calendar.MARCH, 31);
        screen.setRange(march, end);
        waitFor("the leave hours", () -> "8h 0m".equals(figures.leaveTime.label2.getText().toString()));
    }

    /** C9: the holidays row lists the synced holidays by month. */
    @Test
    public void holidaysRowListsTheSyncedHolidaysByMonth() throws Exception {
        MainView shell = startShellWithSyncs();
        // Waits until the sync has stored its single holiday, so the screen has something to
        // group.
        waitFor("HR sync", () -> !LordeRel.getInstance(context).getBoolean("hrm_sync_status") && new HrmDatabaseHelper(context).countHolidays() == 1);
        shell.openFeature(new FeaturesModel(41, Constant.MODULE_HRM, "Holidays", true, 7));
        Fragment screen = current(shell);
        RecyclerView months = screen.requireView().findViewById(R.id.recyclerView);
        // The months are filled asynchronously, by the holiday grouping, into exactly twelve rows.
        waitFor("twelve months", () -> months.getAdapter().getItemCount() == 12);
        // The very tall layout lets January's nested holiday list build its first row, which
        // getChildAt(0) reads.
        app.ui.binding.HolidayMonthBinding january = app.ui.binding.HolidayMonthBinding.bind(firstRow(months, 20000));
        assertEquals("January", january.monthName.getText().toString());
        assertEquals("New Year", app.ui.binding.HolidayDayBinding.bind(january.recyclerView.getChildAt(0)).holidayName.getText().toString());
        // Row 1, February, has no holidays and must show its no-holiday view; the same tall layout
        // has also built that row.
        assertEquals(View.VISIBLE, app.ui.binding.HolidayMonthBinding.bind(months.findViewHolderForAdapterPosition(1).itemView).noHolidayView.getRoot().getVisibility());
    }

    /** A location's QR code as the QR screens write it: base64 of (base64 of base64 of the JSON), each byte XOR 0x0a. */
    private static String qrCode(int account, int location) {
        java.util.Base64.Encoder base64 = java.util.Base64.getEncoder();
        // The current time goes into the JSON, so each code carries the moment it was made, along
        // with the account and the location.
        String json = "{\"a\":" + account + ",\"l\":" + location + ",\"t\":" + System.currentTimeMillis() + "}";
        // The two inner encodings come first; the XOR is applied to their output bytes.
        byte[] inner = base64.encode(base64.encode(json.getBytes()));
        for (int i = 0; i < inner.length; i++) inner[i] ^= 0x0a;
        // The XOR can produce bytes that are not text, so the outer base64 turns the result into a
        // string that decode() can take.
        return base64.encodeToString(inner);
    }

    /** C1: a clock-in by a location's QR code confirms on the sheet and the time clock, and is in the history. */
    @Test
    public void qrClockInConfirmsAndReachesTheHistory() throws Exception {
        MainView shell = startShellWithSyncs();
        waitFor("HR sync", () -> !LordeRel.getInstance(context).getBoolean("hrm_sync_status")
                && new HrmDatabaseHelper(context).getAttendanceLocations(0, true).size() == 2);
        shell.openFeature(new FeaturesModel(Constant.FEATURE_TIME_AND_ATTENDANCE, Constant.MODULE_HRM, "Time and attendance", true, 1));
        Fragment attendance = current(shell);
        attendance.requireView().findViewById(R.id.attendance_apply).performClick();
        // The time clock needs its previously used reason loaded before a scan can clock in, so
        // the wait includes getSelectedReason.
        waitFor("time clock with the last reason", () -> attendance.getChildFragmentManager().findFragmentByTag("TIME_CLOCK") instanceof ManualAttendanceFragment
                && ((ManualAttendanceFragment) attendance.getChildFragmentManager().findFragmentByTag("TIME_CLOCK")).getSelectedReason() != null);
        ManualAttendanceFragment clock = (ManualAttendanceFragment) attendance.getChildFragmentManager().findFragmentByTag("TIME_CLOCK");
        // the label says "Clocked in" until the sync's new state offers the clock-out, which may come at once
        java.util.concurrent.atomic.AtomicBoolean clockedIn = new java.util.concurrent.atomic.AtomicBoolean();
        clock.apply.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(android.text.Editable s) { if (context.getString(R.string.clocked_in).equals(s.toString())) clockedIn.set(true); }
        });
        // The QR button opens the scan sheet, tagged ATTENDANCE_SCAN, in the time clock's own
        // child manager.
        clock.requireView().findViewById(R.id.qrClockIn).performClick();
        idle();
        Fragment scan = clock.getChildFragmentManager().findFragmentByTag("ATTENDANCE_SCAN");
        ((com.budiyev.android.codescanner.CodeScannerView) scan.requireView().findViewById(R.id.content_frame)).decode(qrCode(68, 4));
        // The scan sheet's own label confirms separately from the time clock.
        android.widget.TextView label = scan.requireView().findViewById(R.id.scan_qr_label);
        waitFor("the sheet confirms", () -> context.getString(R.string.clocked_in_success).equals(label.getText().toString()));
        waitFor("the time clock confirms", clockedIn::get);

        // the sync it starts brings the clock-in into the history the screen lists
        waitFor("the history holds the clock-in", () -> new HrmDatabaseHelper(context).countAttendances() == 3);
        // The entry at index 0 must carry location 4, the location encoded in the scanned code.
        assertEquals(4, new HrmDatabaseHelper(context).getAttendanceList().get(0).getLocationID());
    }

    /** C1/C2: a clock-in and its clock-out are in the history read next; C10 sums the day's work. */
    @Test
    public void clockInAndOutReachTheHistoryAndTheWorkSummary() throws Exception {
        // Clocks in at location 3 with attendance ID 0; the response returns the new attendance
        // ID.
        viewModel.submitAttendanceIn(anchor, 68, 1, 5, "1", "create", clock(0, 3, 0, "09:00"), new MessageModel(), "");
        AttendancePostResponseModel in = (AttendancePostResponseModel) await(viewModel.getAttendancePostResult()).getPayload();
        // The clock-out reuses that ID with time type 1, so it closes the same attendance.
        viewModel.submitAttendanceOut(anchor, 68, 1, 5, "1", "create", clock(in.getAttendanceID(), 3, 1, "17:00"), new MessageModel(), "");
        assertEquals(200, ((AttendancePostResponseModel) await(viewModel.getAttendanceCheckOutResult()).getPayload()).getStatusCode());

        // Calls the API synchronously on the test thread with Retrofit's execute() and reads
        // body() straight away.
        AttendanceResponseModel history = ApiClient.getInstance().getApi().getAttendanceHistory(68, 1, 5, "1", "read", "").execute().body();
        AttendanceModel latest = null;
        // Keeps the last entry whose ID matches; if there is none, latest stays null and the next
        // line throws.
        for (AttendanceModel a : history.getAttendanceDataModel().getAttendanceList()) if (a.getAttendanceID() == in.getAttendanceID()) latest = a;
        assertEquals("09:00", latest.getAttendanceInDetailModel().getTime());
        assertEquals("17:00", latest.getAttendanceOutDetailModel().getTime());

        Calendar day = Calendar.getInstance();
        day.set(2025, Calendar.MARCH, 3);
        // The summary call reads the static selected date, so it is set to the day of the clock
        // posts; resetYear clears it afterwards.
        AttendanceView.selectedDate = day;
        WorkSummaryResponseModel summary = (WorkSummaryResponseModel) await(viewModel.getTodayAttendance()).getPayload();
        // The 09:00 clock-in and 17:00 clock-out give 8 worked hours, as the server reports them.
        assertEquals(8, summary.getData().getActualWorked(), 0.01);
        assertEquals(0.5, summary.getData().getBreakTime(), 0.01);
    }

    /** Error paths: an unknown location and a clock-out with no clock-in are refused. */
    @Test
    public void clockActionsTheServerRefuses() throws Exception {
        // Location 99 is not among the synced locations, so the server answers 400.
        viewModel.submitAttendanceIn(anchor, 68, 1, 5, "1", "create", clock(0, 99, 0, "09:00"), new MessageModel(), "");
        ApiResult unknown = await(viewModel.getAttendancePostResult());
        assertTrue(unknown.isFailed());
        assertEquals(400, unknown.getCode());

        // Attendance 77 has no clock-in to close, so the server answers 404.
        viewModel.submitAttendanceOut(anchor, 68, 1, 5, "1", "create", clock(77, 3, 1, "17:00"), new MessageModel(), "");
        assertEquals(404, await(viewModel.getAttendanceCheckOutResult()).getCode());
    }

    /** C5: the manager's sheet shows the request and its authoriser; approving it (as ActionView does) settles the leave. */
    @Test
    public void managerSeesAndApprovesALeaveRequest() throws Exception {
        MainView shell = startShellWithSyncs();
        // The leave is written as JSON and stored as a string in ReferenceText, the form in which
        // the action message carries its leave request.
        JsonObject leave = new JsonObject();
        leave.addProperty("FromDate", "2025-04-02");
        leave.addProperty("ToDate", "2025-04-02");
        leave.addProperty("LeaveTypeID", 2);
        leave.addProperty("leaveType", 2);
        leave.addProperty("IsTimeIncluded", 0);
        leave.addProperty("LeaveDaysCount", 1);
        leave.addProperty("LeaveNote", "Doctor");
        JsonObject action = new JsonObject();
        action.addProperty("ActionID", 11);
        action.addProperty("Type", 6);
        action.addProperty("ReferenceID", 2);
        action.addProperty("ReferenceText", leave.toString());
        ActionMessageResponseModel.ActionMessage request = new Gson().fromJson(action, ActionMessageResponseModel.ActionMessage.class);
        // The empty anonymous listener compiles only because every method of LeaveDetailListener
        // has a default body.
        LeaveDetailBottomSheet.newInstance(request, new LeaveDetailBottomSheet.LeaveDetailListener() {})
                .show(shell.getSupportFragmentManager(), "leaveDetailBottomSheet");
        // The sheet fetches the approval status after it opens, so the status list is polled until
        // it holds the one authoriser.
        waitFor("authoriser status", () -> {
            Fragment sheet = shell.getSupportFragmentManager().findFragmentByTag("leaveDetailBottomSheet");
            RecyclerView statuses = sheet.requireView().findViewById(R.id.recyclerViewApprovalStatus);
            return statuses.getAdapter() != null && statuses.getAdapter().getItemCount() == 1;
        });

        // A view model scoped to the shell, as screens get it, not this test's own field.
        AttendanceViewModel actions = new ViewModelProvider(shell).get(AttendanceViewModel.class);
        actions.updateActionableMessage(anchor, 68, "1", 6, request.actionID, 1, 1, "Approved", "Get well");
        assertEquals(200, ((ge.BaseResponse) await(actions.getActionableMessageResult()).getPayload()).getStatusCode());
        LeaveApprovalStatusResponseModel status = (LeaveApprovalStatusResponseModel) await(actions.fetchLeaveApprovalStatus(2)).getPayload();
        assertEquals(1, (int) status.getAuthorizerStatuses().get(0).getActionPerformed());
        // The approval shows both in the status read back and in the server's stored leave, whose
        // ReviewStatus becomes 1.
        assertEquals(1, (int) server.store().first("hrm.leaves", l -> l.get("LeaveID").getAsInt() == 2).get("ReviewStatus").getAsInt());

        // The same action is updated a second time; the server answers that repeat with code 201
        // rather than 200.
        actions.updateActionableMessage(anchor, 68, "1", 6, request.actionID, 1, 2, "Approved", "again");
        assertEquals(201, await(actions.getActionableMessageResult()).getCode());
    }

    /** C6: a night shift (22:00 to 06:00) adds its eight hours to the day's total on the work schedule. */
    @Test
    public void nightShiftAddsItsHoursToTheDaysTotal() throws Exception {
        // The copy of shift 3 keeps its other fields, and it is inserted before the shell starts
        // so the schedule's first fetch includes it.
        JsonObject night = server.store().first("hrm.shifts", s -> s.get("ShiftID").getAsInt() == 3).deepCopy();
        night.addProperty("ShiftID", 5);
        night.addProperty("StartTime", "22:00:00");
        night.addProperty("EndTime", "06:00:00");
        server.store().insert("hrm.shifts", night);
        MainView shell = startShellWithSyncs();
        // Opens the work schedule with the same literal ID the drawer test uses.
        shell.openFeature(new FeaturesModel(91, Constant.MODULE_HRM, "Shifts", true, 4));
        waitFor("work schedule", () -> current(shell) instanceof WorkScheduleFragment);
        RecyclerView days = current(shell).requireView().findViewById(R.id.shifts_recycler);
        View today = firstRow(days, 2400);
        RecyclerView todaysShifts = today.findViewById(R.id.rv_shifts);
        // The day's nested list fills after the fetch, so the wait requires both shifts.
        waitFor("today's two shifts", () -> todaysShifts.getAdapter() != null && todaysShifts.getAdapter().getItemCount() == 2);
        // The day shift gives 8 hours from 09:00 to 17:00; the night shift gives 2 hours before
        // midnight and 6 after, another 8, so the total is 16 hours, in the screen's own format.
        assertEquals("16h 0 M", ((android.widget.TextView) today.findViewById(R.id.totalShiftHours)).getText().toString());
    }

    /** C6: the work schedule reads the user's shifts of the range. */
    @Test
    public void workScheduleReadsShifts() throws Exception {
        // One week of shifts, in which the server holds a single 09:00 shift.
        viewModel.fetchShifts(anchor, 68, 1, 5, "1", "2025-03-01", "2025-03-07");
        ShiftResponseModel shifts = (ShiftResponseModel) await(viewModel.getShiftsResult()).getPayload();
        assertEquals(1, shifts.shifts.size());
        assertEquals("09:00:00", shifts.shifts.get(0).starttime);
    }

    /** C7: groups, the group's expenses, and a document attached to a request. */
    @Test
    public void expensesAndSupportingDocuments() throws Exception {
        viewModel.fetchExpenseGroups(anchor, 68, 1, "1", 5, 1);
        // The first group's ID selects the expenses fetched next.
        ResponseModels.ExpenseGroup group = ((ResponseModels.ExpenseGroupsResponseModel) await(viewModel.getExpenseGroupsResult()).getPayload()).getExpenseGroups().get(0);
        viewModel.fetchExpenses(anchor, 68, 1, "1", 5, group.getExpensegroupid(), 1);
        ResponseModels.Expense expense = ((ResponseModels.ExpensesResponseModel) await(viewModel.getExpensesResult()).getPayload()).getExpenses().get(0);

        ResponseModels.PostExpenseModel model = new ResponseModels.PostExpenseModel();
        // The request ID ties the posted document to that existing expense.
        model.setExpenseRequestID(expense.getExpenserequestid());
        ResponseModels.DocumentPost document = new ResponseModels.DocumentPost();
        document.setExpensedocumentid(1);
        // The attachment URL is a relative storage path, stored just as it is given.
        document.setAttachmenturl("files/5/receipt.jpg");
        model.addDocument(document);
        viewModel.submitExpense(anchor, model);
        // A status of 1 means the submit was accepted.
        assertEquals(1, ((ResponseModels.PostExpenseRequestResponseModel) await(viewModel.getExpenseSubmitResult()).getPayload()).getStatus());

        viewModel.fetchExpenses(anchor, 68, 1, "1", 5, group.getExpensegroupid(), 1);
        // Fetching again shows the document recorded on the expense.
        ResponseModels.Expense again = ((ResponseModels.ExpensesResponseModel) await(viewModel.getExpensesResult()).getPayload()).getExpenses().get(0);
        assertEquals(1, again.getDocumentsPosted().size());
    }

    /** C8: who is absent on a day; reversed dates are refused. */
    @Test
    public void absenteesOfADay() throws Exception {
        // A from-date equal to the to-date covers one day, which has two absentees.
        viewModel.fetchAbsentees(anchor, 68, 1, 5, "1", "2025-03-10", "2025-03-10");
        assertEquals(2, ((AbsenteeResponseModel) await(viewModel.getAbsenteesResult()).getPayload()).getAbsenteeList().size());
        // A to-date before the from-date is refused with 400.
        viewModel.fetchAbsentees(anchor, 68, 1, 5, "1", "2025-03-10", "2025-03-01");
        assertEquals(400, await(viewModel.getAbsenteesResult()).getCode());
    }

    /** C4: a pending leave is cancelled once; a second cancel is refused. */
    @Test
    public void cancellingAPendingLeave() throws Exception {
        // Leave 2 is pending in the server data, so the first cancel returns a payload.
        viewModel.cancelLeave(anchor, 68, "1", 5, 2);
        assertTrue(await(viewModel.getCancelLeaveResult()).getPayload() != null);
        // The second cancel finds the leave no longer pending and is refused with 400.
        viewModel.cancelLeave(anchor, 68, "1", 5, 2);
        assertEquals(400, await(viewModel.getCancelLeaveResult()).getCode());
    }

    /** C4 rules: dates out of order, outside the year, or over another leave are refused. */
    @Test
    public void leaveDatesAreChecked() {
        // The existing leave covers two days, and each case below is checked against it.
        LeaveModel existing = new LeaveModel();
        existing.setFromDate("2025-03-10");
        existing.setToDate("2025-03-11");
        ArrayList<LeaveModel> own = new ArrayList<>();
        own.add(existing);
        // validate returns the message of the first rule that fails, or null; here the end comes
        // before the start.
        assertEquals(context.getString(R.string.alert_leave_dates_order),
                LeaveDetailViewDialog.validate(day(2025, 3, 5), day(2025, 3, 4), 2025, own, context));
        // Starting before 2025 fails the year rule, even though the end falls inside 2025.
        assertEquals(context.getString(R.string.alert_leave_dates_year),
                LeaveDetailViewDialog.validate(day(2024, 12, 31), day(2025, 1, 2), 2025, own, context));
        // Sharing the existing leave's last day counts as an overlap.
        assertEquals(context.getString(R.string.alert_leave_overlap),
                LeaveDetailViewDialog.validate(day(2025, 3, 11), day(2025, 3, 12), 2025, own, context));
        // Starting the day after the existing leave ends passes every rule and returns null.
        assertNull(LeaveDetailViewDialog.validate(day(2025, 3, 12), day(2025, 3, 13), 2025, own, context));
    }

    /** C4: with no sync year set, the leave screen shows this year and its apply button opens the leave types. */
    @Test
    public void applyingForLeaveBeforeAnySync() throws Exception {
        // Unset before the shell starts, so the leave screen must use the current year on its own.
        SyncServiceHrm.syncYear = -99;
        MainView shell = startShell(new Intent(context, MainView.class));
        shell.openFeature(new FeaturesModel(Constant.FEATURE_LEAVE, Constant.MODULE_HRM, "Leave", true, 2));
        Fragment leave = current(shell);
        leave.requireView().findViewById(R.id.leave_apply).performClick();
        idle();
        // The apply button's sheet appears in the leave screen's child manager under this tag.
        assertTrue(leave.getChildFragmentManager().findFragmentByTag("LeaveTypeBottomSheet") != null);
    }

    /** C4: a leave over the change to summer time (Athens, 28 to 31 March 2025) counts its four days. */
    @Test
    public void leaveOverTheChangeToSummerTimeCountsEachDay() throws Exception {
        // The default zone is JVM-wide, so it is saved here and restored in the finally block.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Athens"));
        try {
            MainView shell = openLeaveForm(0);
            LeaveDetailViewDialog dialog = (LeaveDetailViewDialog) current(shell);
            // Across the switch to summer time, the four days from the first midnight to the last
            // span 71 hours, not 72. A count taken from milliseconds would give 71 divided by 24,
            // truncated to 2, plus 1 for the first day: 3 instead of 4.
            dialog.setDate(true, day(2025, 3, 28));
            dialog.setDate(false, day(2025, 3, 31));
            assertEquals("4", dialog.dateCount.getText().toString());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** The picker the app started (GET_CONTENT) answers with a file of the files dir. */
    private void pickFile(MainView shell, String name) throws Exception {
        // The file goes into the files dir so the picked Uri points at a real four-byte file the
        // upload can read.
        File file = new File(context.getFilesDir(), name);
        Files.write(file.toPath(), "scan".getBytes());
        // Takes the oldest unread activity start, so callers drain the shell's own start first or
        // this finds the wrong intent.
        Intent pick = shadowOf(shell).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Sends back RESULT_OK with a file Uri, as a gallery pick would.
        shadowOf(shell).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** After the HR sync, opens the form for 2025's leave type at that index, as LeaveView posts the type chosen in its sheet. */
    private MainView openLeaveForm(int type) throws Exception {
        MainView shell = startShellWithSyncs();
        // The form is given a stored leave type, so the sync must have stored both 2025 types
        // first.
        waitFor("HR sync", () -> !LordeRel.getInstance(context).getBoolean("hrm_sync_status")
                && new HrmDatabaseHelper(context).getLeaveTypesForYear(0, 2025).size() == 2);
        // Posts the form's arguments through ChatViewModel: the mode, the chosen type and the
        // year. Index 1 is the type titled Sick leave, which needs a document.
        new ViewModelProvider(shell).get(attendance.viewmodel.ChatViewModel.class)
                .openLeaveDetail(new Object[]{"edit", new HrmDatabaseHelper(context).getLeaveTypesForYear(0, 2025).get(type), 2025});
        return shell;
    }

    /** C4/C5: a leave applied for with a document reaches the manager's actions and the stand-in as pending; accepting it approves it. */
    @Test
    public void leaveWithADocumentReachesTheApproverWhoApprovesIt() throws Exception {
        MainView shell = openLeaveForm(1);
        LeaveDetailViewDialog dialog = (LeaveDetailViewDialog) current(shell);
        // The apply step needs the user's professional record, which the shell loads in the
        // background.
        waitFor("professional record", () -> !database.getCorporateUsers(5).isEmpty());
        dialog.setDate(true, day(2025, 6, 2));
        dialog.setDate(false, day(2025, 6, 3));
        // The first apply, made without a document, must be refused with a toast naming the
        // required document.
        dialog.leaveApply.performClick();
        assertEquals(context.getString(R.string.alert_leave_document_required, "Medical certificate"), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        while (shadowOf(shell).getNextStartedActivityForResult() != null) ; // the shell's own start
        // The attach button opens the source sheet; its gallery option starts the GET_CONTENT pick
        // answered below.
        dialog.attachDocument.performClick();
        idle();
        DialogFragment source = (DialogFragment) dialog.getChildFragmentManager().findFragmentByTag("documentSourceSelecterBottomSheet");
        source.requireView().findViewById(R.id.gallery_layout).performClick();
        pickFile(shell, "sick-note.jpg");
        idle();
        // After the pick, the relation sheet asks what the file is; choosing the first relation
        // starts the upload.
        DialogFragment relation = (DialogFragment) dialog.getChildFragmentManager().findFragmentByTag("documentRelationBottomSheet");
        RecyclerView relations = relation.requireView().findViewById(R.id.document_relation_bottomsheet_recycler);
        relations.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("document uploaded", () -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null
                && org.robolectric.shadows.ShadowToast.getTextOfLatestToast().equals(context.getString(R.string.document_status_uploaded)));
        dialog.leaveApply.performClick();
        // A ReferenceID above 3 picks out this new leave's action from the other type-6 actions,
        // which have lower references.
        waitFor("leave sent", () -> server.store().first("chat.actions", a -> a.get("Type").getAsInt() == 6 && a.get("ReferenceID").getAsInt() > 3) != null);

        JsonObject action = server.store().first("chat.actions", a -> a.get("ReferenceID").getAsInt() > 3);
        // The request goes to authoriser 6 and carries the sender's name from the user's record.
        assertEquals(6, action.get("AuthorizerID").getAsInt());
        ActionMessageResponseModel.ActionMessage request = new Gson().fromJson(action, ActionMessageResponseModel.ActionMessage.class);
        assertEquals("2025-06-02", request.getLeaveRequest().getFromDate());
        assertEquals("Full day", request.getLeaveRequest().getToDayType());
        assertEquals("Eleni Papadopoulou", action.get("SenderName").getAsString());
        assertEquals(1, request.getLeaveRequest().getLeaveDocuments().size());
        // The document URL in the request resolves to a file that exists on disk.
        assertTrue(new File(Uri.parse(request.getLeaveRequest().getLeaveDocuments().values().iterator().next().getDocumentUrl()).getPath()).isFile());
        int leaveId = request.referenceID;
        // The sync must bring the leave back with status 0, pending, under the same ID.
        waitFor("pending leave synced", () -> new HrmDatabaseHelper(context).loadLeaves(2, true, 2025).stream()
                .anyMatch(l -> l.getLeaveID() == leaveId && l.getLeaveStatus() == 0));
        assertEquals(1, server.store().where("hrm.leaveDocuments", d -> d.get("LeaveID").getAsInt() == leaveId).size());

        AttendanceViewModel actions = new ViewModelProvider(shell).get(AttendanceViewModel.class);
        // Approves as in managerSeesAndApprovesALeaveRequest; the stored leave's ReviewStatus then
        // becomes 1.
        actions.updateActionableMessage(anchor, 68, "1", 6, request.actionID, 1, 1, "Approved", "Get well");
        assertEquals(200, ((ge.BaseResponse) await(actions.getActionableMessageResult()).getPayload()).getStatusCode());
        assertEquals(1, server.store().first("hrm.leaves", l -> l.get("LeaveID").getAsInt() == leaveId).get("ReviewStatus").getAsInt());
    }

    /** C4: the relation sheet rebuilt with the shell (as on a rotation) has no relations or picked file to name: it closes. */
    @Test
    public void relationSheetRebuiltWithTheShellCloses() throws Exception {
        MainView shell = openLeaveForm(1);
        LeaveDetailViewDialog dialog = (LeaveDetailViewDialog) current(shell);
        while (shadowOf(shell).getNextStartedActivityForResult() != null) ; // the shell's own start
        dialog.attachDocument.performClick();
        idle();
        ((DialogFragment) dialog.getChildFragmentManager().findFragmentByTag("documentSourceSelecterBottomSheet")).requireView().findViewById(R.id.gallery_layout).performClick();
        // The picked file opens the relation sheet, which is checked before the rebuild.
        pickFile(shell, "sick-note.jpg");
        idle();
        assertTrue(dialog.getChildFragmentManager().findFragmentByTag("documentRelationBottomSheet") != null);
        controller.recreate();
        idle();
        Fragment again = current(controller.get());
        // The form itself survives the rebuild; only the relation sheet is gone.
        assertTrue(again instanceof LeaveDetailViewDialog);
        assertNull(again.getChildFragmentManager().findFragmentByTag("documentRelationBottomSheet"));
    }

    /** C4: the leave form rebuilt with the shell (as on a rotation) still shows its type and applies for it in its year. */
    @Test
    public void leaveFormRebuiltWithTheShellKeepsItsType() throws Exception {
        openLeaveForm(1);
        controller.recreate();
        LeaveDetailViewDialog dialog = (LeaveDetailViewDialog) current(controller.get());
        // The rebuilt form still shows the type it was opened with, and still asks for that type's
        // document on apply.
        assertEquals("Sick leave", dialog.title.getText().toString());
        dialog.setDate(true, day(2025, 6, 2));
        dialog.setDate(false, day(2025, 6, 3));
        dialog.leaveApply.performClick();
        assertEquals(context.getString(R.string.alert_leave_document_required, "Medical certificate"), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** C4: the source sheet rebuilt with the shell has no one to tell camera or gallery: it closes. */
    @Test
    public void sourceSheetRebuiltWithTheShellCloses() throws Exception {
        MainView shell = openLeaveForm(1);
        ((LeaveDetailViewDialog) current(shell)).attachDocument.performClick();
        idle();
        assertTrue(current(shell).getChildFragmentManager().findFragmentByTag("documentSourceSelecterBottomSheet") != null);
        controller.recreate();
        idle();
        assertNull(current(controller.get()).getChildFragmentManager().findFragmentByTag("documentSourceSelecterBottomSheet"));
    }

    /** C7: an expense request made on the new screen, with a document, reaches the stand-in and shows in its group. */
    @Test
    public void newExpenseRequestReachesTheServerAndItsGroup() throws Exception {
        MainView shell = startShellWithSyncs();
        ExpenseDetailFragment list = openFirstExpenseGroup(shell);
        list.requireView().findViewById(R.id.create_expense_request).performClick();
        // The create button replaces the list with the new-request screen.
        AddExpenseFragment screen = (AddExpenseFragment) current(shell);
        View form = screen.requireView();
        ((EditText) form.findViewById(R.id.et_expense_name)).setText("Hotel in Thessaloniki");
        ((EditText) form.findViewById(R.id.et_amount)).setText("120.5");
        ((EditText) form.findViewById(R.id.et_expense_description)).setText("Two nights");
        ((android.widget.Spinner) form.findViewById(R.id.spn_spinner)).setSelection(1);
        while (shadowOf(shell).getNextStartedActivityForResult() != null) ; // the shell's own start
        form.findViewById(R.id.tv_exp_upload_supporting_documents).performClick();
        idle();
        // The supporting-document dialog is the screen's only child fragment, so index 0 finds it.
        DialogFragment documents = (DialogFragment) screen.getChildFragmentManager().getFragments().get(0);
        ((ViewGroup) documents.requireView()).getChildAt(0).performClick();
        idle();
        pickFile(shell, "hotel.pdf");
        // The label list grows to one entry once the upload has finished, so it is polled.
        waitFor("receipt uploaded", () -> ((com.dpizarro.autolabel.library.AutoLabelUI) form.findViewById(R.id.document_selected)).getChildCount() == 1);
        form.findViewById(R.id.btn_send_request).performClick();

        // Sending the request returns to the group's list; the server data is checked after that.
        waitFor("back on the group's list", () -> current(shell) instanceof ExpenseDetailFragment);
        JsonObject stored = server.store().first("hrm.expenses", e -> "Hotel in Thessaloniki".equals(e.get("ExpenseName").getAsString()));
        assertEquals(2, stored.get("ExpenseTypeID").getAsInt());
        assertEquals(120.5, stored.get("Amount").getAsDouble(), 0.001);
        assertEquals(1, stored.getAsJsonArray("Documents").size());
        ExpenseDetailFragment again = (ExpenseDetailFragment) current(shell);
        RecyclerView rows = again.requireView().findViewById(R.id.recyclerView);
        // Two rows: the group's existing expense and the new request.
        waitFor("new request listed", () -> rows.getAdapter().getItemCount() == 2);
    }

    /** C7: the expense screens rebuilt with the shell (as on a rotation) no longer hold their group: the new request closes onto the group's list. */
    @Test
    public void expenseScreensRebuiltWithTheShell() throws Exception {
        MainView shell = startShellWithSyncs();
        openFirstExpenseGroup(shell).requireView().findViewById(R.id.create_expense_request).performClick();
        assertTrue(current(shell) instanceof AddExpenseFragment);
        controller.recreate();
        // The rebuilt new-request screen has lost its group, so it closes back to the list.
        waitFor("back on the group's list", () -> current(controller.get()) instanceof ExpenseDetailFragment);
    }

    /** C7: the user leaves the group's list while a supporting document uploads; the upload's answer finds no screen. */
    @Test
    public void leavingTheExpensesWhileADocumentUploads() throws Exception {
        MainView shell = startShellWithSyncs();
        ExpenseDetailFragment list = openFirstExpenseGroup(shell);
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        // The row's upload link is in the first row, so the list must have its one expense first.
        waitFor("the group's expense", () -> rows.getAdapter().getItemCount() == 1);
        while (shadowOf(shell).getNextStartedActivityForResult() != null) ; // the shell's own start
        firstRow(rows, 1200).findViewById(R.id.tv_upload_supporting_documents).performClick();
        idle();
        ((ViewGroup) ((DialogFragment) list.getChildFragmentManager().getFragments().get(0)).requireView()).getChildAt(0).performClick();
        idle();
        pickFile(shell, "taxi.jpg");
        // Leaves the list while the upload is still running.
        shell.getSupportFragmentManager().popBackStackImmediate();
        // the stand-in stores one upload at a time: this one ends after the screen's
        com.google.android.gms.tasks.Task<Uri> after = com.dormedor.corporate.application.BaseApplication.getInstance().getStorageReference()
                .child("probe").putFile(Uri.fromFile(new File(context.getFilesDir(), "taxi.jpg")));
        waitFor("the upload ended", after::isComplete);
        idle();
        // The answer found no screen, and the groups screen remains current.
        assertTrue(current(shell) instanceof ExpenseGroupsFragment);
    }

    /**
     * Opens the expenses feature, waits for its groups and clicks the first one, returning the
     * group's expense list.
     */
    private ExpenseDetailFragment openFirstExpenseGroup(MainView shell) throws Exception {
        shell.openFeature(new FeaturesModel(90, Constant.MODULE_HRM, "Expenses", true, 3));
        ExpenseGroupsFragment groups = (ExpenseGroupsFragment) current(shell);
        waitFor("expense groups", () -> groups.adapterExpenseGroups.getItemCount() > 0);
        RecyclerView groupRows = groups.requireView().findViewById(R.id.recyclerView);
        // laid out at a phone's size, whatever room the shared toolbar leaves it
        firstRow(groupRows, 1200).performClick();
        return (ExpenseDetailFragment) current(shell);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so two days compare and count as whole days, whatever
        // the time of day.
        calendar.clear();
        // Calendar months start at 0, so callers pass 1 to 12 and this subtracts 1.
        calendar.set(year, month - 1, day);
        return calendar;
    }
}
