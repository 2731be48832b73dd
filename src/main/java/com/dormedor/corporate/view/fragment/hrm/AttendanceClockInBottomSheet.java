/*
 * Shows a bottom sheet for clocking in or out at one attendance location, and hands the resulting
 * attendance record to the caller through ApplyListener. After the view is created, checkLocation
 * gets a device position and sets a flag on an activity-scoped AttendanceViewModel.
 * onLocationStatus observes that flag, labels and dims the two buttons from the stored in and out
 * details, and enables or disables location-based apply. A QR tap goes through a second shared
 * view model, which opens a scanner. A valid scan then posts the record the same way the apply
 * button does. Button alpha doubles as the enabled state that the click handlers test.
 */
package com.dormedor.corporate.view.fragment.hrm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.SQLException;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.hrm.models.AttendanceLocationModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceModel;
import com.dormedor.corporate.helpers.hrm.models.AttendancePostModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceReasonModel;
import com.dormedor.corporate.helpers.hrm.models.QRLocation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import attendance.viewmodel.AttendanceViewModel;
import attendance.viewmodel.ChatViewModel;

import app.hrm.Coordinates;
import app.hrm.db.HrmDatabaseHelper;
import app.location.FusedLocationHelper;
import app.location.LegacyLocationProvider;
import app.location.QrAttendanceUtils;
import app.prefs2.AppPreferences;
import app.utils.CommonUtils;
import app.utils.KeyboardUtils;

import common.Resource;

public class AttendanceClockInBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.attendance_clock_in_bottomsheet_close_helper_view)
    View close;
    @BindView(R.id.attendance_clock_in_bottomsheet_title)
    TextView title;
    @BindView(R.id.attendance_clock_in_bottomsheet_description)
    TextView description;
    @BindView(R.id.attendance_clock_in_bottomsheet_apply)
    TextView apply;
    @BindView(R.id.attendance_clock_in_bottomsheet_manual_apply)
    TextView manualApply;
    @BindView(R.id.qr)
    ImageView qr;
    /**
     * Arguments exist only in these fields, so a framework-recreated instance has them null and
     * onViewCreated dismisses it.
     */
    private AttendanceModel attendance;
    private AttendanceReasonModel reason;
    private AttendanceLocationModel attendanceLocation;
    private ApplyListener listener;
    /**
     * Gate for the location-based apply button, written only by setLocationEnabled from the
     * observed location flag.
     */
    private boolean locationEnabled = false;
    private AttendanceViewModel locationViewModel;
    /**
     * Latest device position from either location source, copied into each posted record; stays
     * null if no fix arrived before posting.
     */
    Coordinates userCoordinates;
    private HrmDatabaseHelper dbHelper;


    /**
     * Used only as a signal channel: the QR tap triggers a refresh and the observer of that
     * refresh opens the scanner.
     */
    ChatViewModel qrViewModel;

    public AttendanceClockInBottomSheet() {
    }

    /**
     * Checks in order that the code parsed, carries a QR time, names the same location as the
     * attendance (set from attendanceLocation in the constructor), and is recent enough; a
     * non-positive QR time fails without a message. Example: if secondsBetween yields 45 and
     * qrValiditySeconds is 30, the expired-QR message shows and false is returned.
     */
    private boolean isValidQr(QrAttendanceUtils.ScanRecord rec, QRLocation loc) {
        if (loc == null) {
            KeyboardUtils.showMessage(BaseApplication.getAppContext(), getString(R.string.invalid_qr));
            return false;
        }
        if (loc.getQRTime() == null) {
            KeyboardUtils.showMessage(BaseApplication.getAppContext(), getString(R.string.invalid_qr));
            return false;
        }
        if (attendance.getLocationID() != loc.getLocationID()) {
            KeyboardUtils.showMessage(BaseApplication.getAppContext(), getString(R.string.invalid_qr));
            return false;
        }
        if (loc.getQRTime() > 0) {
            //compare if date not expired
            long diff = QrAttendanceUtils.secondsBetween(Long.valueOf(rec.time.getTime()), (loc.getQRTime()));
            if (diff > QrAttendanceUtils.qrValiditySeconds) {
                KeyboardUtils.showMessage(BaseApplication.getAppContext(), getString(R.string.expired_qr));
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }

    }


    /**
     * type is 0 for the location or QR path and 1 for the manual button. Time and date use fixed
     * UK-locale patterns, giving for example "14:05" and a yyyy-MM-dd date, so the digits and
     * layout do not follow the device locale.
     */
    private void postAttendance(int type) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.UK);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);

        AttendancePostModel attendancePostModel = new AttendancePostModel();
        attendancePostModel.setAttendanceOverviewID(attendanceLocation.getAttendanceOverviewLocationRelationModel().getAttendanceOverviewID());
        attendancePostModel.setAttendanceID(attendance.getAttendanceID());
        attendancePostModel.setLocationID(attendanceLocation.getLocationID());
        attendancePostModel.setLocationName(attendanceLocation.getLocationName());
        attendancePostModel.setAttendanceType(type);
        attendancePostModel.setReasonID(reason.getReasonID());
        attendancePostModel.setReasonName(reason.getReasonName());
        attendancePostModel.setTime(timeFormat.format(calendar.getTime()));
        attendancePostModel.setDate(dateFormat.format(calendar.getTime()));
        attendancePostModel.setShift(attendanceLocation.getShift());

        // Clock-out versus clock-in is decided from the apply button's current label, so the
        // labels set by onLocationStatus and updateButtons must be in place before posting.
        if (apply.getText().toString().equals(getString(R.string.attendance_clock_out))) {
            attendancePostModel.setTimeType(1);
            attendancePostModel.setWorkedMinutes(calculateWorkedMinutes());
        } else {
            attendancePostModel.setTimeType(0);
            attendancePostModel.setWorkedMinutes(0);
        }
        attendancePostModel.setUserCoordinates(userCoordinates);

        // Hands over a one-element array holding the record under the event name "apply"; the
        // listener must cast values[0].
        listener.onAction("apply", new Object[]{attendancePostModel});
    }

    /**
     * Compares hours between the stored check-in and now against the location's expiry hours;
     * within the limit means not expired. Example: if hoursBetween reports 9 and the expiry is 12,
     * it returns false and the sheet offers clock-out. A check-in that fails to parse counts as
     * expired.
     */
    private boolean isExpired(AttendanceModel attendanceModel) {
        Calendar calendarIn, calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.UK);
        try {
            Date date = dateFormat.parse(attendanceModel.getAttendanceInDetailModel().getDate() + " " + attendanceModel.getAttendanceInDetailModel().getTime());
            calendarIn = Calendar.getInstance();
            calendarIn.setTime(date);
            if (CommonUtils.hoursBetween(calendarIn.getTime(), calendar.getTime()) <= attendanceLocation.getExpiryTime()) {
                return false;
            } else {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }


    private void checkLocation() {
        // Starts from false so the sheet first shows the disabled state until a position is
        // compared.
        locationViewModel.setOutsideLocationFlag(false);

        // A location stored at 0,0 has no coordinates to compare, so location apply is enabled
        // without waiting for a fix.
        if (attendanceLocation.getLocationLatitude() == 0 && attendanceLocation.getLocationLongitude() == 0) {
            locationViewModel.setOutsideLocationFlag(true);
        } else {
            final float[] results = new float[3]; // distance, initial bearing, final bearing as written by Location.distanceBetween

            // A one-element array so the anonymous callbacks can set and read the received mark.
            final boolean[] was_received = new boolean[1];
            try {
                was_received[0] = false;
                LegacyLocationProvider.requestLocation(getActivity(), new LegacyLocationProvider.GeoCallback() {
                    @Override
                    public void onLocation(LegacyLocationProvider.GeoPoint p) {
                        was_received[0] = true;

                        userCoordinates=new Coordinates(p.latitude, p.longitude);
                        attendanceLocation.setUserCurrentCoordinates(userCoordinates);
                        android.location.Location.distanceBetween(
                                attendanceLocation.getLocationLatitude(), attendanceLocation.getLocationLongitude(),
                                p.latitude, p.longitude,
                                results);
                        // results[0] is the distance in metres from the location to the user; the
                        // flag is true when that distance is within the configured radius, and
                        // true enables apply.
                        locationViewModel.setOutsideLocationFlag(attendanceLocation.getAttendanceOverviewLocationRelationModel().getRadius() >= results[0]);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // If the legacy request throws, location apply stays disabled and the fused
                // fallback is never scheduled.
                locationViewModel.setOutsideLocationFlag(false);
                return;
            }
            // If no location arrived within 4 seconds, ask the fused location helper instead.
            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!was_received[0]) {
                            FusedLocationHelper.requestCurrentLocation(new FusedLocationHelper.LocationCallback() {
                                @Override
                                public void onLocation(Location l) {
                                    // The fused fix can arrive after the sheet's fields changed,
                                    // so both the location and the model are checked before use.
                                    if (l != null && attendanceLocation != null) {
                                        userCoordinates=new Coordinates(l.getLatitude(), l.getLongitude());
                                        attendanceLocation.setUserCurrentCoordinates(userCoordinates);
                                        android.location.Location.distanceBetween(
                                                attendanceLocation.getLocationLatitude(),
                                                attendanceLocation.getLocationLongitude(),
                                                l.getLatitude(), l.getLongitude(),
                                                results);
                                        locationViewModel.setOutsideLocationFlag(attendanceLocation.getAttendanceOverviewLocationRelationModel()
                                                .getRadius() >= results[0]);
                                    }
                                }
                            });
                        } else {
                            Log.e("HRM LOCATION", "WAS ALREADY RECEIVED");
                        }
                    }
                }, 4000);
            } catch (Exception e) {
                // NO-OP
            }

        }
    }


    /**
     * Minutes from the stored check-in to now. If the check-in fails to parse, the calendar keeps
     * its current-time start and the result is about 0.
     */
    private int calculateWorkedMinutes() {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.UK);
        String cTime = attendance.getAttendanceInDetailModel().getDate() + " " + attendance.getAttendanceInDetailModel().getTime();
        Calendar checkInCalendar = Calendar.getInstance();
        try {
            checkInCalendar.setTime(simpleDateFormat.parse(cTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) CommonUtils.minutesBetween(checkInCalendar.getTime(), Calendar.getInstance().getTime());
    }


    public interface ApplyListener {
        void onAction(String event, Object[] values);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null listener means the instance was rebuilt without its constructor arguments, so it
        // closes at once.
        if (listener == null) {
            dismiss();
            return;
        }
        // Views must be bound before bindHeader and the listeners use them. The database helper
        // must exist before the observers can reach updateButtons. checkLocation runs last so its
        // flag updates reach an observer that is already registered.
        ButterKnife.bind(this, view);
        initDbHelper();
        bindHeader();
        initViewModels();
        setListeners();
        observeViewModels();
        checkLocation();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = ((BottomSheetDialog) super.onCreateDialog(savedInstanceState));
        // Expands when shown, so the sheet opens at full height rather than its collapsed height.
        bottomSheetDialog.setOnShowListener(dialog -> expandBottomSheet(dialog));
        return bottomSheetDialog;
    }

    void openQrScanner() {
        ScanQrBottomSheet bottomSheet = ScanQrBottomSheet.newInstance(new Object[]{new ScanQrBottomSheet.ScanResultListener() {
            @Override
            public void onScanResult(String result) {
                // The scan time is taken here, on receipt, and is the instant isValidQr compares
                // against the QR time.
                QrAttendanceUtils.ScanRecord rec = new QrAttendanceUtils.ScanRecord(result.toString(), Calendar.getInstance().getTime());
                QRLocation location = QrAttendanceUtils.parseQrLocation(rec.code);
                if (!isValidQr(rec, location)) {
                    return;
                }
                // Beyond isValidQr, the code must also belong to the account currently selected in
                // preferences.
                if (AppPreferences.getInstance(getContext()).getSelectedAccountId() != location.getAccountID()) {
                    KeyboardUtils.showMessage(BaseApplication.getAppContext(), getString(R.string.invalid_qr));
                    return;
                }
                // Posts before dismissing, unlike the apply and manual buttons, which dismiss
                // first.
                postAttendance(0);
                dismiss();
            }
        }});
        bottomSheet.show(getChildFragmentManager(), "");
    }

    /**
     * Private because the arguments are kept only in fields, not in a Bundle. A version rebuilt by
     * the framework through the public no-arg constructor has null attendance, location, reason
     * and listener, and closes.
     */
    private AttendanceClockInBottomSheet(AttendanceModel attendance, AttendanceLocationModel attendanceLocation, AttendanceReasonModel reasonModel, ApplyListener listener) {
        this.attendance = attendance;
        this.reason = reasonModel;
        this.attendanceLocation = attendanceLocation;
        this.listener = listener;
        // attendance must be non-null; its location ID is overwritten with this sheet's location
        // so isValidQr compares against it.
        this.attendance.setLocationID(attendanceLocation.getLocationID());
    }


    private void onCloseClick(View view) {
        dismiss();
    }

    public static AttendanceClockInBottomSheet newInstance(AttendanceModel attendance, AttendanceLocationModel attendanceLocation, AttendanceReasonModel reasonModel, ApplyListener listener) {
        return new AttendanceClockInBottomSheet(attendance, attendanceLocation, reasonModel, listener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_attendance_clock_in, container, false);
    }

    /**
     * Creates the helper once per instance and opens it if closed; an SQLException is only logged,
     * leaving the database closed.
     */
    private void initDbHelper() {
        if (dbHelper == null) {
            dbHelper = new HrmDatabaseHelper(getContext());
        }
        openDbHelper();
    }

    /**
     * Scoped to the activity, so the flags are shared with other fragments of that activity;
     * without an activity both stay null.
     */
    private void initViewModels() {
        if (getActivity() != null) {
            locationViewModel = new ViewModelProvider(getActivity()).get(AttendanceViewModel.class);
            qrViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        }
    }


    /**
     * The QR icon starts visible; onLocationStatus may hide it in the expiry branch.
     */
    private void bindHeader() {
        title.setText(attendanceLocation.getLocationName());

        qr.setVisibility(View.VISIBLE);
    }

    private void onLocationStatus(@NonNull Resource<Boolean> resource) {
        Boolean status = resource.peekContent();

        if (status != null) {
            // Locations with expiry use only the apply button: past expiry it offers clock-in and
            // hides the QR icon, otherwise clock-out with the QR icon. Other locations get both
            // buttons, set from the stored in and out details.
            if (attendanceLocation.getHasExpiry() == 1) {
                manualApply.setVisibility(View.GONE);
                apply.setAlpha(1.0f);
                if (isExpired(attendance)) {
                    apply.setText(getString(R.string.attendance_clock_in));
                    qr.setVisibility(View.GONE);
                } else {
                    apply.setText(getString(R.string.attendance_clock_out));
                    qr.setVisibility(View.VISIBLE);
                }
            } else {
                manualApply.setVisibility(View.VISIBLE);
                updateButtons();
            }

            // Runs after the buttons are set, so a disabled location can dim apply over the alpha
            // just chosen.
            setLocationEnabled(status);
        }


    }

    private void onQrStatus(@NonNull Resource<Boolean> resource) {
        try {
            // Only a non-null true opens the scanner; any exception while reading or opening is
            // swallowed.
            Boolean status = resource.getContentIfNotHandled();
            if (status != null && status) {
                openQrScanner();
            }
        } catch (Exception ex) {

        }
    }

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the Material container that BottomSheetBehavior is attached to.
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);

        BottomSheetBehavior bsBehavior = BottomSheetBehavior.from(bottomSheet);
        bsBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void onApplyClick(View view) {
        if (locationEnabled) {
            // Alpha 1 marks an enabled button; a dimmed one means a request is still pending and
            // only a toast is shown.
            if (apply.getAlpha() == 1) {
                dismiss();
                postAttendance(0);
            } else {
                KeyboardUtils.showToast(getContext(), getString(R.string.alert_request_pending), Toast.LENGTH_SHORT);
            }
        } else {
            // Reached only when location is disabled, so the services-disabled suffix is always
            // appended.
            String description = getString(R.string.attendance_clock_in_alert) + " " + attendanceLocation.getLocationName() + " ";
            description = locationEnabled ? description : description + getString(R.string.or_your_location_services_are_disabled);
            KeyboardUtils.showMessage(getContext(), description);
        }
    }

    private void onManualApplyClick(View view) {
        if (manualApply.getAlpha() == 1) {
            dismiss();
            postAttendance(1);
        } else {
            KeyboardUtils.showToast(getContext(), getString(R.string.alert_request_pending), Toast.LENGTH_SHORT);
        }
    }

    private void observeViewModels() {
        locationViewModel.getOutsideLocationFlag().observe(getViewLifecycleOwner(), status -> onLocationStatus(status));
        qrViewModel.getRefreshFlag().observe(getViewLifecycleOwner(), status -> onQrStatus(status));
    }

    private void openDbHelper() {
        if (!dbHelper.isDatabaseOpen()) {
            try {
                dbHelper.openDatabase();
            } catch (SQLException sqlException) {
                sqlException.printStackTrace();
            }
        }
    }

    private void setListeners() {
        close.setOnClickListener(view -> onCloseClick(view));
        apply.setOnClickListener(view -> onApplyClick(view));
        manualApply.setOnClickListener(view -> onManualApplyClick(view));
        qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a state that permits clock-out opens the scanner, by way of the shared view
                // model rather than directly.
                if (isClockOutAllowed(true)) {
                    qrViewModel.triggerRefresh();
                }
            }
        });
    }

    /**
     * Disabling only dims apply. It never restores alpha to 1. That is left to updateButtons or
     * the expiry branch, which run before this in onLocationStatus.
     */
    private void setLocationEnabled(boolean status) {
        String description;
        locationEnabled = status;
        if (locationEnabled) {
            this.description.setVisibility(View.GONE);
        } else {
            description = getString(R.string.attendance_clock_in_alert) + " " + attendanceLocation.getLocationName() + " ";
            description = status ? description : description + getString(R.string.or_your_location_services_are_disabled);
            this.description.setText(description);
            this.description.setVisibility(View.VISIBLE);
            apply.setAlpha(0.5f);
        }
    }

    private void updateButtons() {
        // Decides from the clock-in detail: none yet offers clock-in. Type 1 with status 0 shows
        // dimmed clock-out, and type 1 with status 2 offers clock-in again. Every other case falls
        // through to updateClockOutButtons.
        boolean enableButtons = true;

        int inTime = attendance.getAttendanceInDetailModel().getTime().length();

        if (inTime > 0) {
            if (attendance.getAttendanceInDetailModel().getAttendanceType() == 1) {
                if (attendance.getAttendanceInDetailModel().getAttendanceStatus() == 0) {
                    apply.setText(getString(R.string.attendance_clock_out));
                    manualApply.setText(getString(R.string.manual_clock_out));
                    enableButtons = false;
                } else if (attendance.getAttendanceInDetailModel().getAttendanceStatus() == 2) {
                    apply.setText(getString(R.string.attendance_clock_in));
                    manualApply.setText(getString(R.string.manual_clock_in));
                } else {
                    updateClockOutButtons();
                    return;
                }
            } else {
                updateClockOutButtons();
                return;
            }
        } else {
            apply.setText(getString(R.string.attendance_clock_in));
            manualApply.setText(getString(R.string.manual_clock_in));
        }

        if (enableButtons) {
            apply.setAlpha(1.0f);
            manualApply.setAlpha(1.0f);
        } else {
            apply.setAlpha(0.5f);
            manualApply.setAlpha(0.5f);
        }

        apply.setVisibility(View.VISIBLE);
        manualApply.setVisibility(View.VISIBLE);
        // When the database reports pending requests as ignored, the manual button is re-enabled
        // whatever state was chosen above.
        if (dbHelper.isIgnorePendingRequest()) {
            manualApply.setAlpha(1.0f);
        }
    }

    /**
     * No clock-out detail yet, or type 1 with status 2, shows both buttons enabled with clock-out
     * labels; any other out state hides both buttons. Returns true exactly when they were enabled.
     */
    private boolean updateClockOutButtons() {
        boolean enableClockOutButton = false;
        boolean enableManualClockOutButton = false;

        int outTime = attendance.getAttendanceOutDetailModel().getTime().length();

        if (outTime > 0) {
            if (attendance.getAttendanceOutDetailModel().getAttendanceType() == 1) {
                if (attendance.getAttendanceOutDetailModel().getAttendanceStatus() == 0) {
                    enableClockOutButton = false;
                    enableManualClockOutButton = false;
                } else if (attendance.getAttendanceOutDetailModel().getAttendanceStatus() == 2) {
                    apply.setText(getString(R.string.attendance_clock_out));
                    manualApply.setText(getString(R.string.manual_clock_out));
                    enableClockOutButton = true;
                    enableManualClockOutButton = true;
                } else {
                    enableClockOutButton = false;
                    enableManualClockOutButton = false;
                }
            } else {
                enableClockOutButton = false;
                enableManualClockOutButton = false;
            }
        } else {
            apply.setText(getString(R.string.attendance_clock_out));
            manualApply.setText(getString(R.string.manual_clock_out));
            enableClockOutButton = true;
            enableManualClockOutButton = true;
        }

        if (enableClockOutButton) {
            if (enableManualClockOutButton) {
                apply.setAlpha(1.0f);
                manualApply.setAlpha(1.0f);
            } else {
                apply.setAlpha(0.5f);
                manualApply.setAlpha(0.5f);
            }
            apply.setVisibility(View.VISIBLE);
            manualApply.setVisibility(View.VISIBLE);
        } else {
            apply.setVisibility(View.GONE);
            manualApply.setVisibility(View.GONE);
        }

        if (enableClockOutButton && enableManualClockOutButton) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same decision as updateClockOutButtons without touching any view, so the QR tap can ask
     * whether clock-out is currently permitted.
     */
    private boolean isClockOutAllowed(boolean status) {

        boolean enableClockOutButton = false;
        boolean enableManualClockOutButton = false;
        int outTime = attendance.getAttendanceOutDetailModel().getTime().length();

        if (outTime > 0) {
            if (attendance.getAttendanceOutDetailModel().getAttendanceType() == 1) {
                if (attendance.getAttendanceOutDetailModel().getAttendanceStatus() == 0) {
                    enableClockOutButton = false;
                    enableManualClockOutButton = false;
                } else if (attendance.getAttendanceOutDetailModel().getAttendanceStatus() == 2) {
                    enableClockOutButton = true;
                    enableManualClockOutButton = true;
                } else {
                    enableClockOutButton = false;
                    enableManualClockOutButton = false;
                }
            } else {
                enableClockOutButton = false;
                enableManualClockOutButton = false;
            }
        } else {
            enableClockOutButton = true;
            enableManualClockOutButton = true;
        }

        if (enableClockOutButton && enableManualClockOutButton) {
            return true;
        } else {
            return false;
        }

    }
}
