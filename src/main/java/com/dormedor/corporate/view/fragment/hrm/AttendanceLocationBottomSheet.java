/*
 * Lets the user choose an attendance location, either by tapping a row in a list or by scanning a
 * QR code, and reports the choice to a LocationListener2. A tap marks the row selected and, after
 * 250 ms, passes the location with an empty action. The QR icon asks the activity-scoped
 * ChatViewModel to refresh. When its flag B resource turns true, a scan sheet opens. A scanned
 * code is checked for parsing, timestamp, age and account, and its location ID is then matched
 * against the list and passed on with the QR prefix as action.
 */
package com.dormedor.corporate.view.fragment.hrm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.hrm.adapters.AttendanceLocationSelectionRecyclerAdapter;
import com.dormedor.corporate.helpers.hrm.models.AttendanceLocationModel;
import com.dormedor.corporate.helpers.hrm.models.QRLocation;

import java.util.ArrayList;
import java.util.Calendar;

import attendance.viewmodel.ChatViewModel;

import app.location.QrAttendanceUtils;
import app.prefs2.AppPreferences;
import app.utils.KeyboardUtils;

import common.Resource;

public class AttendanceLocationBottomSheet extends BottomSheetDialogFragment {
    @BindView(R.id.attendance_location_bottomsheet_close_helper_view)
    View close;

    @BindView(R.id.attendance_location_bottomsheet_recycler)
    RecyclerView recycler;

    @BindView(R.id.attendance_location_bottomsheet_qr_view)
    ImageView qrCode;

    @BindView(R.id.attendance_location_bottomsheet_map_view)
    MapView mapView;

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared at activity scope rather
     * than owned by this sheet.
     */
    ChatViewModel viewModel;

    private AttendanceLocationSelectionRecyclerAdapter adapter;

    private boolean allowSelection = true;

    private LocationListener2 locationListener = null;

    /**
     * Own list filled from the newInstance argument; the model objects themselves are shared, so
     * setSelected on a row changes the caller's object too.
     */
    private ArrayList<AttendanceLocationModel> locations = new ArrayList<>();

    public AttendanceLocationBottomSheet() {
    }

    void initViewModel() {
        viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
    }


    private void setupRecycler() {

        // The adapter reports a tap with the row index as data, which onLocationSelected casts to
        // int.
        adapter = new AttendanceLocationSelectionRecyclerAdapter(locations, (action, o) -> onLocationSelected(action, o));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        recycler.setItemAnimator(animator);
        recycler.setAdapter(adapter);
    }

    private void deliverSelection(int i) {
        if (locationListener != null)
            locationListener.onSelect("", locations.get(i));
        dismiss();
    }

    /**
     * The row is refreshed as selected first, and delivery is posted 250 ms later;
     * deliverSelection then calls the listener, if any, and dismisses.
     */
    private void onLocationSelected(String action, Object data) {
        int index = (int) data;
        locations.get(index).setSelected(true);
        adapter.notifyItemChanged(index);
        new Handler().postDelayed(() -> deliverSelection(index), 250);
    }

    /**
     * Only a true Boolean starts the scan; a null or non-Boolean payload, or any other exception,
     * is ignored.
     */
    private void onScanReady(Resource resource) {
        try {
            Boolean flag = (Boolean) resource.getData();
            if (flag != null && flag)
                startQrScan();
        } catch (Exception ignored) {
        }
    }

    private static void expandSheet(DialogInterface dialogInterface) {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void bindClicks() {
        close.setOnClickListener(view -> onCloseClicked(view));
        qrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click does not start the scan directly: it triggers a refresh whose flag B
                // result is observed in observeViewModel and leads to startQrScan.
                viewModel.triggerRefresh();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ButterKnife.bind(this, view);
        bindClicks();
        setupRecycler();
        // initViewModel must run before observeViewModel, which reads viewModel; the click handler
        // uses it only later, when tapped.
        initViewModel();
        observeViewModel();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        BottomSheetDialog _d = (BottomSheetDialog) d;
        _d.setOnShowListener(dialog -> expandSheet(dialog));
        return d;
    }

    void startQrScan() {
        ScanQrBottomSheet.newInstance(new Object[]{new ScanQrBottomSheet.ScanResultListener() {
            // Matches the scanned location ID against the list. An unknown ID shows an invalid-QR
            // toast and returns without dismissing. With no listener, nothing is matched and only
            // dismiss runs.
            private void selectLocation(QRLocation qrLocation) {
                AttendanceLocationModel location = null;
                if (locationListener != null) {
                    for (int i = 0; i < locations.size(); i++) {
                        if (locations.get(i).getLocationID() == qrLocation.getLocationID()) {
                            location = locations.get(i);
                            break;
                        }
                    }
                    if (location != null) {
                        locationListener.onSelect(QrAttendanceUtils.qrPrefix, location);
                    } else {
                        KeyboardUtils.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.invalid_qr));
                        return;
                    }
                }
                dismiss();
            }

            @Override
            public void onScanResult(String result) {
                // The scan time is the moment the result arrives, and it is later compared with
                // the code's own time.
                QrAttendanceUtils.ScanRecord scanRecord = new QrAttendanceUtils.ScanRecord(result.toString(), Calendar.getInstance().getTime());
                QRLocation qrLocation = QrAttendanceUtils.parseQrLocation(scanRecord.code);
                if (!validateQr(scanRecord, qrLocation)) {
                    return;
                }
                AppPreferences appPreferences = AppPreferences.getInstance(getContext());
                // A code from an account other than the selected one is rejected, even if it is
                // otherwise valid.
                if (appPreferences.getSelectedAccountId() != qrLocation.getAccountID()) {
                    KeyboardUtils.showToast(BaseApplication.getInstance(), getString(R.string.invalid_qr));
                    return;
                }
                try {
                    // Selection is posted 250 ms later and dismiss is called right away; any
                    // exception here is ignored.
                    new Handler().postDelayed(() -> selectLocation(qrLocation), 250);
                    dismiss();
                } catch (Exception e) {
                }
            }
        }}).show(getChildFragmentManager(), "");
    }

    /**
     * Rejects a code that could not be parsed or has no time. A positive time passes only if the
     * seconds between the scan and the code's time do not exceed qrValiditySeconds; a zero or
     * negative time fails without a toast. Example: if qrValiditySeconds were 60, 75 elapsed
     * seconds show the expired toast and fail, while 60 pass.
     */
    private boolean validateQr(QrAttendanceUtils.ScanRecord attendanceEntry, QRLocation qrLocation) {
        if (qrLocation == null) {
            KeyboardUtils.showToast(BaseApplication.getInstance(), getString(R.string.invalid_qr));
            return false;
        } else if (qrLocation.getQRTime() == null) {
            KeyboardUtils.showToast(BaseApplication.getInstance(), getString(R.string.invalid_qr));
            return false;
        } else if (qrLocation.getQRTime() > 0) {
            Long secondsElapsed = QrAttendanceUtils.secondsBetween(Long.valueOf(attendanceEntry.time.getTime()), qrLocation.getQRTime());
            if (secondsElapsed > QrAttendanceUtils.qrValiditySeconds) {
                KeyboardUtils.showToast(BaseApplication.getInstance(), getString(R.string.expired_qr));
                return false;
            }
            return true;
        }
        return false;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }


    /**
     * Copies the given list into its own, so later changes to the caller's list don't alter the
     * rows; the arguments live only on this instance, not in a Bundle.
     */
    private AttendanceLocationBottomSheet(ArrayList<AttendanceLocationModel> locations, LocationListener2 locationListener) {
        this.locations.clear();
        this.locations.addAll(locations);
        this.locationListener = locationListener;
    }

    public static AttendanceLocationBottomSheet newInstance(ArrayList<AttendanceLocationModel> locations, LocationListener2 locationListener) {
        return new AttendanceLocationBottomSheet(locations, locationListener);
    }

    private void observeViewModel() {
        viewModel.getFlagB().observe(getViewLifecycleOwner(), resource -> onScanReady(resource));
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_attendance_location, container, false);

    }

    /**
     * action is empty for a tapped row and QrAttendanceUtils.qrPrefix for a scanned code; location
     * is the chosen AttendanceLocationModel.
     */
    public interface LocationListener2 {
        void onSelect(String action, Object location);
    }
}
