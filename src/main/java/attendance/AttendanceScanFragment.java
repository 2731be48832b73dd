/*
 * Runs a bottom-sheet QR scanner that records a clock-in or clock-out at a scanned location. A
 * decoded code is parsed into a location and checked against the selected account and the allowed
 * locations. It is then turned into an AttendancePostModel and submitted through the
 * activity-scoped AttendanceViewModel while a progress banner shows. The check-out result LiveData
 * drives the outcome: failures show a status error and reopen the scanner, while success starts
 * the attendance sync, plays an animation and then reports to the ClockInCallback. The camera
 * preview starts in onResume and its resources are released in onPause.
 */
package attendance;

import android.animation.Animator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.ScanMode;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.chat.models.MessageModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceLocationModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceModel;
import com.dormedor.corporate.helpers.hrm.models.AttendancePostModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceReasonModel;
import com.dormedor.corporate.helpers.hrm.models.QRLocation;
import com.dormedor.corporate.helpers.hrm.models.ShiftResponseModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.location.QrAttendanceUtils;
import app.prefs2.AppPreferences;
import app.ui.binding.BottomsheetScanQrBinding;
import attendance.viewmodel.AttendanceViewModel;
import ge.ApiResult;
import ge.ErrorPresenter;
import common.Resource;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class AttendanceScanFragment extends BottomSheetDialogFragment implements ZXingScannerView.ResultHandler {
    BottomsheetScanQrBinding binding;
    CodeScannerView scannerView;
    CodeScanner codeScanner;
    /**
     * Required: when it is null, as with the no-argument constructor, onViewCreated dismisses the
     * sheet without wiring the close button or the result observer.
     */
    AttendanceReasonModel reason = null;
    /**
     * The open attendance record, if any; when it has a nonzero location ID, the scanned code must
     * match that location.
     */
    AttendanceModel attendance = null;
    ScanListener listener;
    private ArrayList<AttendanceLocationModel> locations = new ArrayList<>();
    private AttendanceViewModel viewModel;
    AppPreferences session;
    AttendanceFragment.ClockInCallback callback;
    /**
     * Set only by the shift constructor and passed as-is into every post; it stays null otherwise.
     */
    ShiftResponseModel.Shift shift;

    public AttendanceScanFragment(ArrayList<AttendanceLocationModel> locations,AttendanceModel attendance,AttendanceReasonModel reasonModel,AttendanceFragment.ClockInCallback callback){
        super();
        this.listener = null;
        this.locations = locations;
        this.reason = reasonModel;
        this.callback = callback;
        this.attendance = attendance;
    }

    /**
     * Used for a fresh clock-in under a shift: attendance is left null, so postAttendance sends
     * attendance ID 0 and time type 0.
     */
    public AttendanceScanFragment(ArrayList<AttendanceLocationModel> locations, ShiftResponseModel.Shift shift, AttendanceReasonModel reasonModel, AttendanceFragment.ClockInCallback callback){
        super();
        this.listener = null;
        this.locations = locations;
        this.shift = shift;
        this.reason = reasonModel;
        this.callback = callback;
        this.attendance = null;
    }



    public AttendanceScanFragment() {
        this.listener = null;
        this.locations = new ArrayList<AttendanceLocationModel>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomsheetScanQrBinding.inflate(inflater,container,false);
        scannerView = binding.scannerView;
        // The scanner is built here because it needs the inflated scanner view; onViewCreated
        // configures it afterwards.
        codeScanner = new CodeScanner(getActivity(), scannerView);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViewModel();

        // Scanner settings are applied before the decode and error callbacks are attached.
        // Scanning itself only starts in onResume().
        codeScanner.setCamera(-1);
        codeScanner.setFormats(CodeScanner.ALL_FORMATS);
        codeScanner.setScanMode(ScanMode.SINGLE);
        codeScanner.setAutoFocusEnabled(true);
        codeScanner.setFlashEnabled(false);

        session = AppPreferences.getInstance(requireContext());

        codeScanner.setDecodeCallback(new com.budiyev.android.codescanner.DecodeCallback() {
            @Override
            public void onDecoded(final com.google.zxing.Result result) {
                // The result is handed to the UI thread because onQrScanned updates the banner
                // views and starts the post.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onQrScanned(result.toString());
                    }
                });
            }
        });
        codeScanner.setErrorCallback(new com.budiyev.android.codescanner.ErrorCallback() {
            @Override
            public void onError(Throwable thrown) {
                // A camera or decoder error sets the error banner and then ends the sheet.
                showError("Error While Scanning QR CODE");
                dismiss();
            }
        });

        // The observer is attached only when a reason is present, which postAttendance needs for
        // its reason ID and name.
        if(this.reason != null) {
            setupCloseButton();
            observeViewModel();
        } else {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preview is restarted on every resume because onPause releases the camera resources.
        startScanning();
    }

    @Override
    public void onPause() {
        codeScanner.releaseResources();
        super.onPause();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final com.google.android.material.bottomsheet.BottomSheetDialog dialog =
                (com.google.android.material.bottomsheet.BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Once the dialog is shown, the sheet is forced to the expanded state so the whole scanner
        // view is visible rather than a collapsed part.
        dialog.setOnShowListener(dialogInterface -> {
            expandBottomSheet(dialogInterface);
        });
        return dialog;
    }

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetBehavior behavior;
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the Material container view whose behavior controls the sheet's
        // state.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    @Override
    public void handleResult(com.google.zxing.Result result) {

    }

    /**
     * Checks run in order, and each failure shows the invalid-QR banner and returns. First, the
     * code's account must equal the selected account. Next, its location must be one of locations.
     * Finally, if the current attendance has a nonzero location, the code must be for that same
     * location. Example, once the first two checks pass: attendance at location 7 and a code for
     * location 7 posts with that attendance record. Attendance with location 0 posts with null
     * instead, so the post goes out with time type 0.
     */
    private void onQrScanned(String code) {
        String result = "";
        QrAttendanceUtils.ScanRecord scan = new QrAttendanceUtils.ScanRecord(code.toString(),Calendar.getInstance().getTime());
        QRLocation location = QrAttendanceUtils.parseQrLocation(scan.code);
        // The record returned by validateQr is marked processed before the account check runs.
        QrAttendanceUtils.validateQr(requireContext(),scan, location).processed = Boolean.TRUE;
        if(AppPreferences.getInstance(getContext()).getSelectedAccountId()!=location.getAccountID())
        {
            result = getString(com.dormedor.corporate.acc_13.app_1.R.string.invalid_qr);
            showError(result);
            return;
        }
        try {
            AttendanceLocationModel currLocation = null;
            // Linear search by location ID; the first match wins.
            for(int i=0;i<locations.size();i++)
            {
                if(locations.get(i).getLocationID()==location.getLocationID())
                {
                    currLocation = locations.get(i);
                    break;
                }
            }
            if(currLocation==null)
            {
                showError(BaseApplication.getInstance().getString(R.string.invalid_qr));
                return;
            }
            if(attendance!=null && attendance.getLocationID()!= 0)
            {
                if(attendance.getLocationID()!=location.getLocationID())
                {
                    showError(getString(com.dormedor.corporate.acc_13.app_1.R.string.invalid_qr));
                    return;
                }
                else
                {
                    postAttendance(attendance,currLocation,reason);
                }

            }
            else
            {
                postAttendance(null,currLocation,reason);
            }
        } catch (Exception e){}


    }
    /**
     * Builds the post from the device clock: time as zero-padded 24-hour HH:mm (for example 09:05)
     * and date as yyyy-MM-dd. Both are formatted with Locale.UK, so digits and separators don't
     * follow the device locale. The overview ID comes from the location's relation model.
     * Attendance type is always 0 here, which is the only type showProgress submits.
     */
    private void postAttendance(AttendanceModel attendance,AttendanceLocationModel location,AttendanceReasonModel reason)
    {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm", Locale.UK);
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        AttendancePostModel attendancePostModel = new AttendancePostModel();
        attendancePostModel.setAttendanceOverviewID(location.getAttendanceOverviewLocationRelationModel().getAttendanceOverviewID());
        attendancePostModel.setAttendanceID(0);
        if(attendance != null) {
            attendancePostModel.setAttendanceID(attendance.getAttendanceID());
        }
        attendancePostModel.setLocationID(location.getLocationID());
        attendancePostModel.setLocationName(location.getLocationName());
        attendancePostModel.setAttendanceType(0);
        attendancePostModel.setReasonID(reason.getReasonID());
        attendancePostModel.setReasonName(reason.getReasonName());
        attendancePostModel.setTime(sdfTime.format(cal.getTime()));
        attendancePostModel.setDate(sdfDate.format(cal.getTime()));
        attendancePostModel.setShift(shift);
        // An existing record with a positive ID makes this a clock-out, with time type 1 and the
        // minutes elapsed since that record. Example: attendance ID 42 gives time type 1, while
        // null or ID 0 gives time type 0 and 0 minutes.
        if(attendance != null && attendance.getAttendanceID() > 0) {
            attendancePostModel.setTimeType(1);
            attendancePostModel.setWorkedMinutes(QrAttendanceUtils.elapsedSinceAttendance(attendance));
        } else {
            attendancePostModel.setTimeType(0);
            attendancePostModel.setWorkedMinutes(0);
        }

        showProgress(attendancePostModel);

    }

    void startScanning() {
        // Called on resume and after each error or failed result, to reopen the camera preview for
        // another scan.
        codeScanner.startPreview();
    }

    void setupCloseButton(){
        // The progress banner starts hidden, so only the scanner and close button show.
        hideProgress();
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void notifyClockedIn(){
        // The task is posted on the current thread's looper after 600 ms, so the success text
        // stays on screen before callback.onSuccess reports the clocked-in string.
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(getString(R.string.clocked_in));
            }
        }, 600);
    }

    public interface ScanListener {

    }

    public void showError(String message){
        // Reuses the progress banner as an error banner, with the spinner hidden and white text on
        // the error background; resetAfterDelay then clears it and restarts scanning.
        binding.progressLayout.textLabel.setTextColor(getContext().getColor(R.color.appWhite));
        binding.progressLayout.getRoot().setVisibility(View.VISIBLE);
        binding.progressLayout.progressBar.setVisibility(View.GONE);
        binding.progressLayout.textLabel.setVisibility(View.VISIBLE);
        binding.progressLayout.textLabel.setText(message);
        binding.progressLayout.getRoot().setBackgroundResource(R.drawable.button_bg_primary_error);
        resetAfterDelay();
    }

    public void hideProgress(){
        binding.progressLayout.getRoot().setVisibility(View.GONE);
    }

    void showProgress(AttendancePostModel attendancePostModel){
        binding.progressLayout.textLabel.setTextColor(getContext().getColor(R.color.appGreen2));
        // Only attendance type 0 is submitted; time type 1 labels the banner as clocking out, and
        // any other value as clocking in. The session supplies the account, business, user and APK
        // IDs for the "create" call.
        if(attendancePostModel.getAttendanceType() == 0) {
            if(1 == attendancePostModel.getTimeType()) {
                binding.progressLayout.getRoot().setVisibility(View.VISIBLE);
                binding.progressLayout.textLabel.setText(getString(R.string.progress_clocking_out));
                binding.progressLayout.progressBar.setVisibility(View.VISIBLE);
            } else{
                binding.progressLayout.getRoot().setVisibility(View.VISIBLE);
                binding.progressLayout.progressBar.setVisibility(View.VISIBLE);
                binding.progressLayout.textLabel.setText(getString(R.string.progress_clocking_in));
            }
            viewModel.submitAttendanceOut(binding.getRoot(), session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getInt("user_id"), session.getApkId(), "create", attendancePostModel, new MessageModel(),"");
        }
    }

    public void resetAfterDelay(){
        // After 1200 ms the banner is hidden and the preview restarted, so another code can be
        // scanned.
        Handler h = new Handler(Looper.myLooper());
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                startScanning();
            }
        },1200);
    }

    public void playSuccessAnimation(){
                hideProgress();
                binding.scanQrLabel.setText("");
                binding.scannerView.setVisibility(View.GONE);
                binding.lottieView.setVisibility(View.VISIBLE);
                binding.lottieView.playAnimation();
                // The end handler sets the final label, using the clock-out text when attendance
                // is non-null and the clock-in text otherwise, and then triggers notifyClockedIn.
                binding.lottieView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.scanQrLabel.setTextColor(getContext().getColor(R.color.appGreen2));
                        binding.scanQrLabel.setText(getString(R.string.clocked_in_success));
                        if(attendance != null) {
                            binding.scanQrLabel.setText(getString(R.string.clock_out_success));
                        }
                        notifyClockedIn();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    private void initViewModel(){
        if(getActivity() != null){
            // The provider is given the activity, so this fragment shares one AttendanceViewModel
            // instance with other fragments of the same activity; with no activity the field stays
            // null.
            viewModel = new ViewModelProvider(getActivity()).get(AttendanceViewModel.class);
        }
    }

    public void observeViewModel() {
        // Bound to the view lifecycle owner, so the observer stops with the view, and a recreated
        // view registers again through onViewCreated.
        viewModel.getAttendanceCheckOutResult().observe(getViewLifecycleOwner(), result -> {
            onAttendanceResult(result);
        });
    }

    private void onAttendanceResult(Resource<ApiResult> response) {
        // A response without data is ignored, so only responses carrying an ApiResult change the
        // screen.
        ApiResult result = response.getData();
        if(result != null){
            if(result.isFailed()) {
                ErrorPresenter.showStatusError(getActivity(), binding.getRoot(), result.getDetail(), result.getCode());
                resetAfterDelay();
            } else {
                // The history read next comes from the HRM sync, as after a clock action of the time clock.
                viewModel.startAttendanceSyncWork();
                playSuccessAnimation();
            }
        }
    }
}
