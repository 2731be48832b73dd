/*
 * Shows one attendance record in an expanded bottom sheet and lets the user request a clock-in or
 * clock-out from it. onViewCreated binds the views and opens the local HRM database. It then fills
 * the clock-in and clock-out times, the coloured reason and status lines, and the break and worked
 * totals. It also sets the apply button's label, dimming and visibility from the request type and
 * status of each entry. When the record has a shift, it fetches that day's shifts and binds the
 * details again once the matching shift arrives. The button's alpha doubles as its enabled state,
 * and a tap hands the chosen action and the first stored location for the record to the
 * ApplyListener passed to newInstance.
 */
package com.dormedor.corporate.view.fragment.hrm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.SQLException;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.hrm.models.AttendanceLocationModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceOverviewModel;
import com.dormedor.corporate.helpers.hrm.models.ShiftResponseModel;
import com.dormedor.corporate.helpers.hrm.models.attendance.WorkSummaryResponseModel;

import app.hrm.db.HrmDatabaseHelper;
import app.hrm.HrmUtils;
import app.hrm.MessageUtils;
import app.prefs2.AppPreferences;
import app.ui.base.BaseViewModelFragment;
import app.utils.CommonUtils;
import app.utils.KeyboardUtils;
import app.location.DateUtils;
import ge.ApiResult;
import ge.ErrorPresenter;
import common.Resource;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AttendanceDetailBottomSheet extends BaseViewModelFragment {

    @BindView(R.id.attendance_detail_bottomsheet_close_helper_view)
    View close;

    @BindView(R.id.attendance_detail_bottomsheet_view_group)
    View viewGroup;

    @BindView(R.id.attendance_detail_bottomsheet_title)
    TextView title;
    @BindView(R.id.attendance_detail_clock_in)
    TextView clockIn;
    @BindView(R.id.attendance_detail_clock_in_reason)
    TextView clockInReason;
    @BindView(R.id.attendance_detail_clock_out)
    TextView clockOut;
    @BindView(R.id.attendance_detail_clock_out_reason)
    TextView clockOutReason;
    @BindView(R.id.attendance_detail_hour_total)
    TextView hourTotal;
    @BindView(R.id.attendance_detail_bottomsheet_description)
    TextView description;
    @BindView(R.id.attendance_detail_bottomsheet_apply)
    TextView apply;
    @BindView(R.id.attendance_break_time)
    TextView tvBreakLabel;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.attendanceBreak)
    TextView attendanceBreak;

    /**
     * Record shown by the sheet, set only through newInstance; when the sheet is recreated through
     * the no-argument constructor it stays null and bindDetails dismisses the sheet.
     */
    private AttendanceModel attendanceModel;

    /**
     * Receives the apply action; called only from onApplyClicked and only when a stored location
     * for the record exists.
     */
    private ApplyListener applyListener;

    /**
     * Copied from the first stored attendance overview in bindDetails; expiry is checked only when
     * this is 1, and expiryTime is a minute count compared against the age of the clock-in.
     */
    private int hasExpiryTime;
    private int expiryTime;

    /**
     * Created lazily in initManager, which must run before bindDetails because that method reads
     * overviews and the ignore-pending setting from it.
     */
    private HrmDatabaseHelper attendanceManager;

    /**
     * Set when the record carries a shift ID above zero, just before the shift fetch starts.
     */
    private boolean hasShift = false;

    /**
     * Break length of the matching shift, cast to int from the value returned by
     * getShiftBreakInMinutes.
     */
    private int breakMinutes = 0;

    public AttendanceDetailBottomSheet() {
    }

    /**
     * check if attendance has expired
     */
    private boolean isExpired(AttendanceModel attendanceModel) {
        // currentTime is read first, so the age is measured against the moment the check starts.
        Calendar currentTime = Calendar.getInstance();
        Calendar attendanceCal = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.UK);
        try {
            // The clock-in date, a space and the time are parsed together as "yyyy-MM-dd HH:mm";
            // on a parse failure attendanceCal keeps the current time, so the difference is about
            // zero and the record counts as not expired.
            Date date = simpleDateFormat.parse(attendanceModel.getAttendanceInDetailModel().getDate() + " " + attendanceModel.getAttendanceInDetailModel().getTime());
            attendanceCal = Calendar.getInstance();
            attendanceCal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Example: with expiryTime 30 and a clock-in at 09:00 checked at 09:45, the difference is
        // 45 minutes, which exceeds 30, so the record is expired; a difference of exactly 30 is
        // not.
        long minutesDifference = CommonUtils.minutesBetween(attendanceCal.getTime(),
            currentTime.getTime());
        if (minutesDifference > expiryTime)
            return true;
        else
            return false;
    }

    /**
     * Display status in the clock-in clock-out reason text field
     */
    private void bindReasonText(TextView reasonText, AttendanceModel attendanceModel, int type) {
        int attendanceType;
        String date;
        String time;
        int status;
        int autoClockOut = 0;
        // Type 1 reads the clock-out entry and any other value reads the clock-in entry; only the
        // clock-out entry can be marked as an auto clock-out.
        if (1 == type) {
            date = HrmUtils.convertToDisplayDate(attendanceModel.getAttendanceOutDetailModel().getDate());
            time = "\n" + attendanceModel.getAttendanceOutDetailModel().getReasonName();
            attendanceType = attendanceModel.getAttendanceOutDetailModel().getAttendanceType();
            status = attendanceModel.getAttendanceOutDetailModel().getAttendanceStatus();
            autoClockOut = attendanceModel.getAttendanceOutDetailModel().getIsAutoClockOut();
        } else {
            date = HrmUtils.convertToDisplayDate(attendanceModel.getAttendanceInDetailModel().getDate());
            time = "\n" + attendanceModel.getAttendanceInDetailModel().getReasonName();
            attendanceType = attendanceModel.getAttendanceInDetailModel().getAttendanceType();
            status = attendanceModel.getAttendanceInDetailModel().getAttendanceStatus();
        }
        int color = 0;
        String statusText = "";

        // Auto clock-out takes precedence over the request status; for entries whose attendance
        // type is not 1 no status line is added and color stays 0.
        if (autoClockOut == 1) {
            statusText = getString(R.string.attendance_request_auto);
            color = ContextCompat.getColor(getContext(), R.color.appOrange2);
        } else if (1 == attendanceType) {
            if (status == 1) {
                statusText = getString(R.string.attendance_request_approved);
                color = ContextCompat.getColor(getContext(), R.color.appGreen);
            } else if (status == 2) {
                statusText = getString(R.string.attendance_request_declined);
                color = ContextCompat.getColor(getContext(), R.color.appRed);
            } else { // pending
                statusText = getString(R.string.attendance_request_pending);
                color = ContextCompat.getColor(getContext(), R.color.colorPrimary);
            }
        }

        // The text is the display date, a newline and the reason name, then optionally a newline
        // and the status; dateLength marks where the status part begins.
        String dateTime = date + time;
        int dateLength = dateTime.length();
        if (statusText.length() > 0)
            dateTime += "\n" + statusText;
        Spannable spannable = new SpannableString(dateTime);
        // Example: a 10-character date, reason "\nSick" (5 chars) and status "\nApproved" (9
        // chars) give spans 0–10 in title colour, 10–15 in subtitle colour and 15–24 in the status
        // colour; with no status the last span is empty.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.title)), 0, date.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.subTitle)), date.length(), dateLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(color), dateLength, dateTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        reasonText.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    private void bindBreakText() {
        // Registers an observer on today's attendance each time this runs, and that result later
        // overwrites the break label and total hours. The text set here joins worked minutes
        // without break and break minutes, both formatted as hours.
        userViewModel.getTodayAttendance().observe(getViewLifecycleOwner(), resource -> onOverviewLoaded(resource));
        String time = HrmUtils.formatMinutesAsHours(attendanceModel.getBreakDurationInMinutes());
        time = HrmUtils.formatMinutesAsHours(attendanceModel.getTotalDurationWorkedInMinuetsExceptBreak()) + "\n" + getString(R.string.break_label) + " " + time;
        attendanceBreak.setText(time);
    }

    /**
     * Initialize
     */
    private void initManager() {
        // The helper is built only once per instance; ensureDataLoaded then opens its database if
        // it is closed.
        if (attendanceManager == null) {
            attendanceManager = new HrmDatabaseHelper(getContext());
        }
        ensureDataLoaded();
    }

    /**
     * Bind the data for the view
     */
    private void bindDetails() {
        // A null record means the sheet was not built through newInstance, so it closes before any
        // field is read.
        if (attendanceModel == null) {
            dismiss();
            return;
        }
        title.setText(attendanceModel.getLocationName());
        clockIn.setText(attendanceModel.getAttendanceInDetailModel().getTime());
        clockOut.setText(attendanceModel.getAttendanceOutDetailModel().getTime());

        bindReasonText(clockInReason, attendanceModel, 0);
        bindReasonText(clockOutReason, attendanceModel, 1);
        bindBreakText();

        // Only the first overview from getAttendanceOverviews(0) supplies the expiry settings;
        // with none, the previous field values stay (zero on first bind), so no expiry check is
        // done.
        ArrayList<AttendanceOverviewModel> attendanceOverviewModels = attendanceManager.getAttendanceOverviews(0);
        if (attendanceOverviewModels.size() > 0) {
            hasExpiryTime = attendanceOverviewModels.get(0).getHasExpiryTime();
            expiryTime = attendanceOverviewModels.get(0).getExpiryTime();
        }
        // An expired record replaces the clock-out time with the expired text and hides the apply
        // button and its description, so no request can be made; otherwise the button is
        // configured from the entry states.
        if (hasExpiryTime == 1 && isExpired(attendanceModel)) {
            clockOut.setText(getString(R.string.attendance_expired));
            description.setVisibility(View.GONE);
            apply.setVisibility(View.GONE);
        } else {
            configureClockInButton();
        }
    }


    /**
     * Only a result that is neither flagged nor failed updates the views; a payload that is not a
     * WorkSummaryResponseModel or has no data raises an exception whose message is shown instead.
     */
    private void onOverviewLoaded(Resource resource) {
        ApiResult apiResult = (ApiResult) resource.getData();
        if (apiResult != null) {
            if (apiResult.isFlag()) {
                return;
            } else if (apiResult.isFailed()) {
                return;
            } else {
                try {
                    WorkSummaryResponseModel model = (WorkSummaryResponseModel) apiResult.getPayload();
                    String bTime = getString(R.string.break_label) + " " + model.getData().getFormattedBreakString();
                    tvBreakLabel.setVisibility(View.VISIBLE);
                    tvBreakLabel.setText(bTime);
                    String totalHours = model.getData().getFormattedStringActualWorked();
                    hourTotal.setText(totalHours);
                } catch (Exception e) {
                    MessageUtils.showMessage(e.getMessage());
                }
            }
        }
    }

    /**
     * Failed results are shown as a status error on viewGroup. For a successful payload, each
     * shift whose ID equals the record's shift ID stores its break minutes and triggers a full
     * bindDetails pass.
     */
    private void onShiftsLoaded(Resource res) {
        ApiResult apiResult = (ApiResult) res.getData();
        if (apiResult != null) {
            if (apiResult.isFlag()) {
                return;
            } else if (apiResult.isFailed()) {
                ErrorPresenter.showStatusError(
                        getActivity(),
                        viewGroup,
                        apiResult.getDetail(),
                        apiResult.getCode());
            } else {
                ShiftResponseModel shiftResponseModel = (ShiftResponseModel) apiResult.getPayload();
                if (shiftResponseModel != null) {
                    for (ShiftResponseModel.Shift shift : shiftResponseModel.shifts) {
                        if (shift.shiftid == attendanceModel.getShiftID()) {
                            breakMinutes = (int) shift.getShiftBreakInMinutes();
                            bindDetails();
                        }
                    }
                }
            }
        }
    }


    /**
     * Runs when the dialog is shown: finds the sheet's container by the Material
     * design_bottom_sheet id and forces it to the expanded state.
     */
    private static void expandSheet(DialogInterface dialogInterface) {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * An alpha of exactly 1 marks the button as enabled; a dimmed button (0.5) only shows the
     * pending-request toast.
     */
    private void onApplyClicked(View view) {
        if (apply.getAlpha() == 1) {
            String action;
            // The action comes from the button's current label, so the label set in
            // configureClockInButton or configureClockOutButton decides whether a clock-in or a
            // clock-out is requested.
            if (apply.getText().toString().equals(getString(R.string.attendance_clock_out)))
                action = "apply_clock_out";
            else
                action = "apply_clock_in";
            // Looks up stored locations for the record's location ID with the second argument
            // true; only the first match goes to the listener, and with none a toast reports an
            // invalid location.
            ArrayList<AttendanceLocationModel> attendanceLocationModels = attendanceManager.getAttendanceLocations(attendanceModel.getLocationID(), true);
            if (attendanceLocationModels.size() > 0)
                applyListener.onAction(action, attendanceLocationModels.get(0));
            else
                KeyboardUtils.showToast(getContext(), getString(R.string.alert_invalid_location));
            // The sheet closes after an enabled tap whether or not a location was found.
            dismiss();
        } else
            KeyboardUtils.showToast(getContext(), getString(R.string.alert_request_pending), Toast.LENGTH_SHORT);
    }

    /**
     * A SQLException while opening is printed and not rethrown.
     */
    private void ensureDataLoaded() {
        if (!attendanceManager.isDatabaseOpen()) {
            try {
                attendanceManager.openDatabase();
            } catch (SQLException mSQLException) {
                mSQLException.printStackTrace();
            }
        }
    }

    private void bindClicks() {
        close.setOnClickListener(view -> onCloseClicked(view));
        apply.setOnClickListener(view -> onApplyClicked(view));
    }


    /**
     * Configure the clock-in button in the attendance request bottomsheet
     */
    private void configureClockInButton() {
        // Decision by clock-in entry: no clock-in time gives an enabled clock-in button; a pending
        // request (type 1, status 0) gives a dimmed clock-out button; a declined request (status
        // 2) gives a clock-in button to retry; any other status, or a clock-in that is not a
        // request, defers to configureClockOutButton and returns.
        boolean enableButton = true;
        boolean showButton = true;
        if (attendanceModel.getAttendanceInDetailModel().getTime().length() > 0) {
            if (attendanceModel.getAttendanceInDetailModel().getAttendanceType() == 1) {
                if (attendanceModel.getAttendanceInDetailModel().getAttendanceStatus() == 0) {
                    // pending clock-in request: offer clock-out, dimmed
                    enableButton = false;
                    showButton = true;
                    apply.setText(getString(R.string.attendance_clock_out));
                } else if (attendanceModel.getAttendanceInDetailModel().getAttendanceStatus() == 2) {
                    showButton = true;
                    apply.setText(getString(R.string.attendance_clock_in));
                } else {
                    configureClockOutButton();
                    return;
                }
            } else {
                configureClockOutButton();
                return;
            }
        } else {
            enableButton = true;
            showButton = true;
            apply.setText(getString(R.string.attendance_clock_in));
        }

        // showButton is true on every path that reaches here, so the description and button are
        // made visible. After that, the ignore-pending-request setting resets the alpha to 1, so
        // even a pending request leaves the button active.
        if (showButton) {
            if (enableButton)
                apply.setAlpha(1.0f);
            else
                apply.setAlpha(0.5f);
            description.setVisibility(View.VISIBLE);
            apply.setVisibility(View.VISIBLE);
        }
        // With "Ignore Pending Request" enabled the button stays active despite a pending request
        if (attendanceManager.isIgnorePendingRequest())
            apply.setAlpha(1.0f);
    }

    /**
     * Decision by clock-out entry: no clock-out time shows a clock-out button; a declined
     * clock-out request (type 1, status 2) shows it again; a pending request, any other status, or
     * a clock-out that is not a request hides the button and description. enableButton is never
     * cleared here, so a shown button always has alpha 1.
     */
    private void configureClockOutButton() {
        boolean enableButton = true;
        boolean showButton = true;

        if (attendanceModel.getAttendanceOutDetailModel().getTime().length() > 0) {
            if (attendanceModel.getAttendanceOutDetailModel().getAttendanceType() == 1) {
                if (attendanceModel.getAttendanceOutDetailModel().getAttendanceStatus() == 0) {
                    enableButton = true;
                    showButton = false;
                } else if (attendanceModel.getAttendanceOutDetailModel().getAttendanceStatus() == 2) {
                    showButton = true;
                    apply.setText(getString(R.string.attendance_clock_out));
                } else {
                    showButton = false;
                }
            } else {
                showButton = false;
            }
        } else {
            apply.setText(getString(R.string.attendance_clock_out));
            showButton = true;
        }

        if (showButton) {
            if (enableButton)
                apply.setAlpha(1.0f);
            else
                apply.setAlpha(0.5f);
            description.setVisibility(View.VISIBLE);
            apply.setVisibility(View.VISIBLE);
        } else {
            description.setVisibility(View.GONE);
            apply.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first since every later step touches the views; initManager opens the
        // database before bindDetails queries it, and the shift fetch starts only for a record
        // with a shift ID above zero.
        ButterKnife.bind(this, view);
        initManager();
        bindDetails();
        bindClicks();
        if (attendanceModel != null) {
            if (attendanceModel.getShiftID() > 0) {
                hasShift = true;
                loadShift(attendanceModel.getAttendanceInDetailModel().getDate());
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        BottomSheetDialog _d = (BottomSheetDialog) d;
        // The expansion is attached as a show listener, so it runs each time the dialog is shown.
        _d.setOnShowListener(dialog -> expandSheet(dialog));
        return d;
    }

    /**
     * Load the shifts for the given date
     */
    public void loadShift(String mDateStr) {
        // The progress bar is shown even for an empty date; in that case no fetch is made, but the
        // observer below is still registered.
        progressBar.setVisibility(View.VISIBLE);
        if (!mDateStr.isEmpty()) {
            AppPreferences appPreferences = AppPreferences.getInstance(BaseApplication.getInstance());
            Calendar calendar = HrmUtils.parseDate(mDateStr);
            Date mDate = calendar.getTime();
            // start and end format the same day, so the request covers only the record's date.
            String start = DateUtils.formatDate(mDate, "yyyy-MM-dd");
            String end = DateUtils.formatDate(mDate, "yyyy-MM-dd");
            userViewModel.fetchShifts(
                    viewGroup,
                    appPreferences.getSelectedAccountId(),
                    appPreferences.getSelectedBusinessId(),
                    appPreferences.getInt("user_id"),
                    appPreferences.getApkId(),
                    start,
                    end
            );
        }
        // Results arrive through onShiftsLoaded; observation is tied to the view lifecycle, so it
        // stops when the view is destroyed.
        userViewModel.getShiftsResult().observe(getViewLifecycleOwner(), resource -> onShiftsLoaded(resource));

    }


    /**
     * Arguments are kept in fields rather than a Bundle, so they exist only on the instance
     * created here.
     */
    private AttendanceDetailBottomSheet(AttendanceModel attendanceModel, ApplyListener applyListener) {
        this.attendanceModel = attendanceModel;
        this.applyListener = applyListener;
    }


    public static AttendanceDetailBottomSheet newInstance(AttendanceModel attendanceModel, ApplyListener applyListener) {
        return new AttendanceDetailBottomSheet(attendanceModel, applyListener);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_attendance_detail, container, false);
    }

    /**
     * Callback for the apply button: action is "apply_clock_in" or "apply_clock_out", and model is
     * the AttendanceLocationModel found for the record.
     */
    public interface ApplyListener {
        void onAction(String action, Object model);
    }
}
