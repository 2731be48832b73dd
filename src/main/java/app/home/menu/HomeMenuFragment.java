/*
 * Abstract dialog fragment that builds a horizontal quick-action menu from feature flags and
 * routes taps to attendance, actions, notifications and leave flows. onViewCreated fetches three
 * activity-scoped view models, then loadFeatures asks for the flag map. Its callback builds a new
 * MenuItem list and, on the UI thread, swaps it in and calls setupMenu, which binds a MenuAdapter
 * whose selection callback dispatches on the item type. A subclass supplies the RecyclerView and
 * the view hidden when the list is empty. A single lazily created ProgressDialog is shared by both
 * progress toggles.
 */
package app.home.menu;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.hrm.HrmUtils;
import app.hrm.ItemCallback;
import app.ui.base.BaseDialogFragment;
import utils.Toast;

import attendance.ManualAttendanceFragment;
import attendance.viewmodel.AttendanceViewModel;
import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.DashboardViewModel;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveTypeModel;
import com.dormedor.corporate.view.fragment.chat.actionview.ActionParentView;
import com.dormedor.corporate.view.fragment.hrm.leave.popup.LeaveDetailViewDialog;
import com.dormedor.corporate.view.fragment.hrm.leave.popup.LeaveViewDialog;

import java.util.ArrayList;
import java.util.HashMap;

import adapter.MenuAdapter;

public abstract class HomeMenuFragment extends BaseDialogFragment {

    /**
     * Replaced as a whole by loadFeatures on the UI thread and read by setupMenu; it starts empty.
     */
    ArrayList<MenuItem> menuItems = new ArrayList<>();
    MenuAdapter menuAdapter = null;

    /**
     * These three are null until onViewCreated. They are obtained from the activity's
     * ViewModelProvider, so they are shared with other fragments of the same activity.
     */
    DashboardViewModel featuresViewModel;
    ChatViewModel hrmViewModel;
    AttendanceViewModel leaveViewModel;

    private void initViewModels2() {
        hrmViewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
        leaveViewModel = new ViewModelProvider(requireActivity()).get(AttendanceViewModel.class);
        featuresViewModel = new ViewModelProvider(requireActivity()).get(DashboardViewModel.class);
    }

    /**
     * Restarts attendance sync, then opens the leave-type picker. A chosen type opens the detail
     * dialog in edit mode, and completing that dialog refreshes it and restarts sync again.
     */
    private void showLeaveDialog() {
        leaveViewModel.restartAttendanceSyncWork();

        LeaveViewDialog leaveDialog = LeaveViewDialog.newInstance();
        leaveDialog.setFilterCallback(new HrmUtils.LeaveTypeCallback() {

            @Override
            public void onLeaveType(LeaveTypeModel leaveTypeModel, String isEdit) {
                super.onLeaveType(leaveTypeModel, isEdit);


                // The picker may report after this fragment has been detached;
                // getChildFragmentManager below needs an attached fragment.
                if (getActivity() == null || !isAdded()) {
                    return;
                }

                // isEdit must be a numeric string. For example, "1" is passed as the int 1, and a
                // non-numeric value throws NumberFormatException here.
                LeaveDetailViewDialog leaveDetailViewDialog = LeaveDetailViewDialog.newInstance(new Object[]{"edit", leaveTypeModel, Integer.parseInt(isEdit.toString())});

                leaveDetailViewDialog.setCallback(new HrmUtils.LeaveTypeCallback() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Any exception from the refresh or the sync restart is dropped, so it
                        // does not propagate out of the completion callback.
                        try {
                            leaveDetailViewDialog.initViewModels();
                            leaveViewModel.restartAttendanceSyncWork();
                        } catch (Exception e) {
                        }
                    }
                });
                leaveDetailViewDialog.show(getChildFragmentManager(), "");
            }


        });
        leaveDialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View models come first because loadFeatures uses featuresViewModel right away.
        initViewModels2();
        initViews();
        loadFeatures();
    }

    private void dismissProgressDialog() {
        // Runs only from the delayed post in toggleProgressDialogWithTimeout, which has already
        // created the dialog.
        progressDialog.dismiss();
    }

    private void initViews() {

    }

    private void onMenuReady() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Created with the first Context passed to either toggle and reused afterwards; later contexts
     * are ignored.
     */
    private ProgressDialog progressDialog;

    @Override
    public void showToast(String message) {
        Toast.show(getContext(), message, android.widget.Toast.LENGTH_SHORT);
    }

    /**
     * Any exception from creating, showing or dismissing the dialog is printed rather than thrown
     * to the caller.
     */
    @Override
    public void toggleProgressDialog(Context context, String title, String message, boolean show) {

        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setIndeterminate(false);
            }

            if (show) {
                progressDialog.setTitle(title);
                progressDialog.setMessage(message);
                progressDialog.show();
                progressDialog.setCancelable(true);
            } else {
                progressDialog.dismiss();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void toggleProgressDialogWithTimeout(Context context, String title, String message, boolean show, boolean dismissAfterSeconds) {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setIndeterminate(false);
            }

            if (show) {
                progressDialog.setTitle(title);
                progressDialog.setMessage(message);
                progressDialog.show();
                progressDialog.setCancelable(true);

                if (dismissAfterSeconds) {
                    // new Handler() binds to the calling thread's Looper, so this must run on a
                    // thread that has one. The posted dismiss is not cancelled by a later show, so
                    // it closes the shared dialog 7000 ms after this call whatever it is showing
                    // then.
                    new Handler().postDelayed(this::dismissProgressDialog, 7000);
                }
            } else {
                progressDialog.dismiss();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Returns null while detached, in which case the MenuItem gets a null icon.
     */
    public Drawable getIconDrawable(@DrawableRes int drawableRes) {
        if (getActivity() != null) {
            return getActivity().getDrawable(drawableRes);
        } else {
            return null;
        }
    }

    /**
     * The list starts hidden and is shown only when there are items; mode is passed through to
     * MenuAdapter unchanged. On the loadFeatures path the notifications item is always added, so
     * the empty branch is reached only by other callers.
     */
    public void setupMenu(int mode) {
        getRecyclerView().setVisibility(View.GONE);

        if (menuItems.size() > 0) {
            getRecyclerView().setVisibility(View.VISIBLE);

            menuAdapter = new MenuAdapter(menuItems, new ItemCallback() {
                @Override
                public void onItemSelected(MenuItem object, int position) {
                    super.onItemSelected(object, position);

                    // Types 1 to 4 match those assigned in loadFeatures; any other type does
                    // nothing.
                    if (object.getType() == 1) {
                        checkLocationAndClock();
                        leaveViewModel.startAttendanceSyncWork();
                    }
                    else if (object.getType() == 2) {
                        hrmViewModel.openActionsFromHome(new Object[]{ActionParentView.fromBottomBar});
                    }  else if (object.getType() == 4) {
                        hrmViewModel.openNotifications();
                    } else if (object.getType() == 3) {
                        showLeaveDialog();
                    }

                }
            }, mode);


            getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            getRecyclerView().setAdapter(menuAdapter);

            onMenuReady();
        } else {
            getEmptyView().setVisibility(View.GONE);
        }
    }

    /**
     * A subclass must override either these two methods or the two widget getters below, since the
     * base getters return null and setupMenu calls methods on the result.
     */
    public RecyclerView getRecyclerView() { return getWidgetsRecyclerView(); }
    public View getEmptyView() { return getBottomBar(); }

    /**
     * The home screen names its quick-action list and bar this way; the calendar screen overrides
     * getRecyclerView and getEmptyView instead.
     */
    public RecyclerView getWidgetsRecyclerView() {
        return null;
    }

    public View getBottomBar() {
        return null;
    }

    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * The clock opens whenever isEnabled is true, even without permission. Example:
     * isPermitted=false and isEnabled=true shows ManualAttendanceFragment; true and false gives
     * the turn-location-on toast; false and false gives the combined message.
     */
    public void checkLocationAndClock(){
        hrmViewModel.requestLocationStatus(new Object[]{new HrmUtils.StatusCallback() {
            @Override
            public void onStatus(boolean isPermitted, boolean isEnabled) {
                if (isPermitted || isEnabled) {
                    if (isEnabled) {

                        ManualAttendanceFragment timeClockFragment = new ManualAttendanceFragment();
                        timeClockFragment.show(getChildFragmentManager(), "TIME_CLOCK");
                    } else {
                        String message = getString(R.string.turn_location_on);
                        showToast(message);
                    }
                } else {
                    String message = getString(R.string.enable_your_location_permission) + " " + getString(R.string.or_your_location_services_are_disabled);
                    showToast(message);
                }
            }
        }, true});
    }


    /**
     * Menu order is time clock, leave, actions, notifications. Example: a map with keys 35 and 40
     * yields Time Clock, Leave and Notifications, while notifications are added regardless of the
     * map.
     */
    public void loadFeatures() {
        featuresViewModel.loadFeatureFlags(new HrmUtils.FeaturesCallback() {
            @Override
            public void onFeatures(HashMap<Integer, FeaturesModel> featuresModelMap, int mode) {
                super.onFeatures(featuresModelMap, mode);
                if (getActivity() == null || !isAdded()) {
                    return;
                }

                // A fresh list, handed to the menu on the UI thread: clearing the shown one here, off
                // that thread, let a layout pass read it half-filled.
                ArrayList<MenuItem> menuItems = new ArrayList<>();

                if (featuresModelMap.containsKey(40)) {
                    menuItems.add(new MenuItem(getString(R.string.time_clock), 1, getIconDrawable(R.drawable.icon_time_clock)));
                }

                if (featuresModelMap.containsKey(35)) {
                    menuItems.add(new MenuItem(getString(R.string.leave), 3, getIconDrawable(R.drawable.icon_leave_widoget)));
                }

                if (featuresModelMap.containsKey(32)) {
                    menuItems.add(new MenuItem(getString(R.string.actions), 2, getIconDrawable(R.drawable.icon_action)));
                }

                menuItems.add(new MenuItem(getString(R.string.notifications), 4, getIconDrawable(R.drawable.icon_notification)));

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The new list is published and bound in the same UI-thread step, so
                        // setupMenu always reads a complete list.
                        HomeMenuFragment.this.menuItems = menuItems;
                        setupMenu(mode);
                    }
                });
            }
        });
    }

}
