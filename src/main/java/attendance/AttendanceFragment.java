/*
 * Holds the clock-in and clock-out logic shared by the time-clock dialogs, reading the latest
 * attendance, locations and reasons from HrmDatabaseHelper. Each action goes through post, which
 * calls openAttendance to choose between clock-in and clock-out, builds an AttendancePostModel and
 * sends it via the activity-scoped AttendanceViewModel. The answer comes back through
 * getAttendancePostResult to onAttendanceResult, which lowers isSubmitting and reports through
 * clockInCallback. A subclass assigns its own clockInCallback and supplies getRootView;
 * onViewCreated must run before any action, since it creates the database and the view model.
 */
package attendance;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.MessageModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceLocationModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceModel;
import com.dormedor.corporate.helpers.hrm.models.AttendancePostModel;
import com.dormedor.corporate.helpers.hrm.models.AttendancePostResponseModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceReasonModel;
import com.dormedor.corporate.helpers.hrm.models.ShiftResponseModel;
import com.dormedor.corporate.view.fragment.hrm.AttendanceLocationBottomSheet;
import com.dormedor.corporate.view.fragment.hrm.AttendanceReasonBottomSheet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.hrm.ClockType;
import app.hrm.HrmUtils;
import app.hrm.db.HrmDatabaseHelper;
import app.location.QrAttendanceUtils;
import app.prefs2.AppPreferences;
import attendance.viewmodel.AttendanceViewModel;
import common.Resource;
import ge.ApiResult;

/**
 * Base of the time-clock dialogs (ManualAttendanceFragment): it keeps the attendance locations
 * and the open attendance from the local HRM store, works out whether the next action is a
 * clock-in or a clock-out, posts it (directly, as a manual request with a chosen time, or after a
 * location QR scan) and reports each step to the subclass through its ClockInCallback.
 */
public abstract class AttendanceFragment extends DialogFragment {

    /** Raised by AttendanceViewModel when a clock action is sent, lowered when its answer arrives. */
    public static boolean isSubmitting = false;

    /**
     * This do-nothing default means calls on clockInCallback never need a null check until a
     * subclass assigns its own.
     */
    protected ClockInCallback clockInCallback = new ClockInCallback() {
    };
    /** The location the next clock action is sent for. */
    protected AttendanceLocationModel location;
    /** The time of a manual request. */
    protected Calendar manualAttendanceDate = Calendar.getInstance();

    /**
     * Refilled by loadLocations before each picker or scan, so pickers always get the store's
     * current list.
     */
    protected final ArrayList<AttendanceLocationModel> locations = new ArrayList<>();
    private AttendanceViewModel attendanceViewModel;
    private HrmDatabaseHelper database;

    /** The view the retry snackbar of an offline post is shown on. */
    public abstract View getRootView();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attendanceViewModel = new ViewModelProvider(requireActivity()).get(AttendanceViewModel.class);
        database = new HrmDatabaseHelper(requireContext());
        // Results are observed for the view's lifetime; getContentIfNotHandled in
        // onAttendanceResult keeps a result from being handled twice.
        attendanceViewModel.getAttendancePostResult().observe(getViewLifecycleOwner(), this::onAttendanceResult);
        // The stored attendance and locations are ready: let the dialog leave its loading state.
        attendanceViewModel.enableCheckOut();
    }

    /** Reloads the attendance locations from the local store. */
    public void loadLocations() {
        locations.clear();
        locations.addAll(database.getAttendanceLocations(0, true));
    }

    /**
     * The latest stored attendance when it is still open (clocked in, not yet out, and not a
     * declined manual request); null otherwise.
     */
    protected AttendanceModel openAttendance() {
        // The first row of the list is taken as the latest attendance; an empty store means
        // nothing is open.
        ArrayList<AttendanceModel> attendances = database.getAttendanceList();
        if (attendances.isEmpty()) {
            return null;
        }
        AttendanceModel latest = attendances.get(0);
        boolean clockedIn = latest.getAttendanceInDetailModel().getTime().length() > 0;
        boolean clockedOut = latest.getAttendanceOutDetailModel().getTime().length() > 0;
        // Example: an in-time of "09:00" with no out-time is open, unless the in-record is a
        // manual request (type 1) with status 2, which counts as declined.
        boolean declined = latest.getAttendanceInDetailModel().getAttendanceType() == 1
                && latest.getAttendanceInDetailModel().getAttendanceStatus() == 2;
        return clockedIn && !clockedOut && !declined ? latest : null;
    }

    /** Asks the subclass to offer clock-out while an attendance is open, clock-in otherwise. */
    public void refreshAttendanceState(View anchor) {
        // Reads the store on every call, so the offered action follows whatever the store holds
        // now.
        if (openAttendance() != null) {
            clockInCallback.onActionRequested(getString(R.string.attendance_clock_out), ClockType.CLOCK_OUT);
        } else {
            clockInCallback.onActionRequested(getString(R.string.attendance_clock_in), ClockType.CLOCK_IN);
        }
    }

    public void showLocationPicker(final HrmUtils.FeaturesCallback callback) {
        loadLocations();
        // The sheet gets its own copy of the list, so a later loadLocations does not change the
        // list it holds; the picked item goes straight to the caller's callback.
        AttendanceLocationBottomSheet.newInstance(new ArrayList<>(locations), (action, selected) -> callback.onDataReceived(selected))
                .show(getChildFragmentManager(), "ATTENDANCE_LOCATION");
    }

    public void showReasonPicker(final HrmUtils.FeaturesCallback callback) {
        // Reasons are read straight from the store each time.
        AttendanceReasonBottomSheet.newInstance(database.getAttendanceReasons(0), (action, selected) -> callback.onDataReceived(selected))
                .show(getChildFragmentManager(), "ATTENDANCE_REASON");
    }

    /** Lets the user pick the time of a manual request; the text shows "dd-MM-yyyy HH:mm". */
    public void showManualTimePicker(final TextView timeText) {
        new TimePickerDialog(requireContext(), (picker, hour, minute) -> {
            // Only the hour and minute change; the date part stays that of the Calendar created
            // with this fragment, so a manual request is always dated that day.
            manualAttendanceDate.set(Calendar.HOUR_OF_DAY, hour);
            manualAttendanceDate.set(Calendar.MINUTE, minute);
            timeText.setText(new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.UK).format(manualAttendanceDate.getTime()));
        }, manualAttendanceDate.get(Calendar.HOUR_OF_DAY), manualAttendanceDate.get(Calendar.MINUTE), true).show();
    }

    /** The next clock action (out while an attendance is open, in otherwise) at the current time. */
    public void clockOut(AttendanceLocationModel location, AttendanceReasonModel reason) {
        // The null check only avoids an exception while the arguments are built; post still
        // rejects a null location with a message.
        post(location, reason, location != null ? location.getShift() : null, 0, Calendar.getInstance());
    }

    /**
     * A clock action for a shift; automatic false sends it as a manual request (attendance type 1)
     * at the time picked in manualAttendanceDate.
     */
    public void clockIn(AttendanceLocationModel location, AttendanceReasonModel reason, ShiftResponseModel.Shift shift, boolean automatic) {
        // Automatic actions use the current time and type 0; manual ones use type 1 and
        // manualAttendanceDate as set by showManualTimePicker.
        post(location, reason, shift, automatic ? 0 : 1, automatic ? Calendar.getInstance() : manualAttendanceDate);
    }

    /** Clock in or out by scanning the QR code of a location. */
    public void clockOutWithReason(AttendanceReasonModel reason) {
        // Locations are reloaded so the scan sees the current list.
        loadLocations();
        AttendanceModel open = openAttendance();
        // With an open attendance, the scan gets that attendance; otherwise it gets a null shift,
        // and the cast picks the constructor that takes a shift.
        AttendanceScanFragment scan = open != null
                ? new AttendanceScanFragment(new ArrayList<>(locations), open, reason, clockInCallback)
                : new AttendanceScanFragment(new ArrayList<>(locations), (ShiftResponseModel.Shift) null, reason, clockInCallback);
        scan.show(getChildFragmentManager(), "ATTENDANCE_SCAN");
    }

    private void post(AttendanceLocationModel location, AttendanceReasonModel reason, ShiftResponseModel.Shift shift, int attendanceType, Calendar time) {
        // Both a location and a reason are required; without either, nothing is sent.
        if (location == null || reason == null) {
            clockInCallback.showMessage(getString(R.string.alert_select_location_and_reason));
            return;
        }
        // The open attendance is read once and decides every clock-out field below, so they all
        // agree.
        AttendanceModel open = openAttendance();
        AttendancePostModel post = new AttendancePostModel();
        post.setAttendanceOverviewID(location.getAttendanceOverviewLocationRelationModel().getAttendanceOverviewID());
        // Id 0 marks a new attendance; a clock-out carries the id of the open one.
        post.setAttendanceID(open != null ? open.getAttendanceID() : 0);
        post.setLocationID(location.getLocationID());
        post.setLocationName(location.getLocationName());
        post.setAttendanceType(attendanceType);
        post.setReasonID(reason.getReasonID());
        post.setReasonName(reason.getReasonName());
        // Time and date come from the same Calendar with Locale.UK, so 8:05 gives "08:05" and the
        // digits stay Western whatever the device language.
        post.setTime(new SimpleDateFormat("HH:mm", Locale.UK).format(time.getTime()));
        post.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(time.getTime()));
        post.setShift(shift);
        if (open != null) {
            // Time type 1 with the worked minutes since the open attendance marks a clock-out;
            // time type 0 with 0 minutes marks a clock-in.
            post.setTimeType(1);
            post.setWorkedMinutes(QrAttendanceUtils.elapsedSinceAttendance(open));
            clockInCallback.showProgress(getString(R.string.progress_clocking_out));
        } else {
            post.setTimeType(0);
            post.setWorkedMinutes(0);
            clockInCallback.showProgress(getString(R.string.progress_clocking_in));
        }
        AppPreferences session = AppPreferences.getInstance(requireContext());
        // The result arrives later in onAttendanceResult, not from this call.
        attendanceViewModel.submitAttendanceIn(getRootView(), session.getSelectedAccountId(), session.getSelectedBusinessId(),
                session.getInt("user_id"), session.getApkId(), "create", post, new MessageModel(), "");
    }

    private void onAttendanceResult(Resource<ApiResult> resource) {
        ApiResult result = resource.getContentIfNotHandled();
        // The first value of each post only says that the request started.
        if (result == null || (!result.isFailed() && result.getPayload() == null)) {
            return;
        }
        // isSubmitting is lowered only on a final answer, not on the started notice.
        isSubmitting = false;
        if (result.isFailed()) {
            String detail = result.getDetail();
            // A failure without detail text falls back to the generic message.
            clockInCallback.showFailure(detail != null && detail.length() > 0 ? detail : getString(R.string.something_went_wrong));
            return;
        }
        AttendancePostResponseModel response = (AttendancePostResponseModel) result.getPayload();
        // A request can reach the server and still be refused: any status code other than 200
        // shows the response's message as a failure.
        if (response.getStatusCode() != 200) {
            clockInCallback.showFailure(response.getSuccessMessage());
            return;
        }
        // The history read by the next dialog comes from the HRM sync.
        attendanceViewModel.startAttendanceSyncWork();
        // The message comes from the local store as read now: a manual request reports request
        // sent, a still-open attendance reports clocked out, and anything else reports clocked in.
        clockInCallback.onSuccess(getString(response.getAttendanceType() == 1 ? R.string.request_sent
                : openAttendance() != null ? R.string.clocked_out : R.string.clocked_in));
    }

    /** Receives the location and reason of the latest attendance (loadLastAttendanceDetails). */
    public interface LocationReasonCallback {
        void onLocationReasonLoaded(AttendanceLocationModel location, AttendanceReasonModel reason);
    }

    /**
     * The steps of a clock action, overridden by the dialogs that show them. The location and
     * reason of the latest attendance arrive on the main thread through onClockInSelected.
     */
    public static abstract class ClockInCallback implements LocationReasonCallback {

        @Override
        public void onLocationReasonLoaded(AttendanceLocationModel location, AttendanceReasonModel reason) {
            // The post always goes through the main looper, even from the main thread, so
            // onClockInSelected runs on a later pass and never inside this call.
            new Handler(Looper.getMainLooper()).post(() -> onClockInSelected(location, reason));
        }

        public void onClockInSelected(AttendanceLocationModel location, AttendanceReasonModel reason) {
        }

        public void onActionRequested(String actionText, ClockType clockType) {
        }

        public void showMessage(String message) {
        }

        public void showProgress(String message) {
        }

        public void onSuccess(String actionText) {
        }

        public void onRetry() {
        }

        public void showFailure(String message) {
        }

        public void onComplete() {
        }

        public void onCancel() {
        }

        public void onSkip() {
        }
    }
}
