/*
 * Shows the reports home screen: a header with a title and a sync icon, and a list whose taps
 * either ask the shared view model to open a report or show a toast. When the view is created, the
 * views are bound and the preference store is fetched. The header is then set from the current
 * sync status, the view model is obtained and the listeners are attached. A preference-key
 * listener keeps the sync icon in step with later changes to the sync status, blinking it while
 * the status is on and hiding it otherwise.
 */
package com.dormedor.corporate.view.fragment.mpos.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;

import app.prefs.AppPreferences;

import attendance.viewmodel.ChatViewModel;

import app.utils.KeyboardUtils;

public class ReportHomeFragment extends Fragment {

    @BindView(R.id.report_home_view_group)
    ConstraintLayout reportHomeViewGroup;

    @BindView(R.id.sales_logo)
    ImageView homeButton;

    @BindView(R.id.sales_title)
    TextView salesTitle;

    @BindView(R.id.sales_sync)
    ImageView salesSync;

    @BindView(R.id.sales_search)
    ImageView salesSearch;

    @BindView(R.id.sales_barcode)
    ImageView salesBarcode;

    @BindView(R.id.sales_notification)
    ImageView salesNotification;

    @BindView(R.id.report_home_list)
    ListView reportHomeList;

    /**
     * Preference store that is read for the sync status and used to register the key-change
     * listener; it is set in onViewCreated.
     */
    private AppPreferences syncManager;

    /**
     * Taken from the activity's ViewModelProvider, so other fragments of the same activity get the
     * same instance; it stays null if no activity was attached at creation.
     */
    private ChatViewModel reportViewModel;

    /**
     * Public, so the system can recreate the fragment; code uses newInstance().
     */
    public ReportHomeFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because every later step touches the bound views.
        ButterKnife.bind(this, view);
        // Fetched before setupHeader, which reads the sync status from it.
        syncManager = AppPreferences.getInstance(getContext());
        setupHeader();
        // The view model is obtained before the listeners are attached, since the click handlers
        // call it.
        initViewModel();
        bindListeners();
    }

    private void bindListeners() {
        homeButton.setOnClickListener(this::onHomeClick);
        reportHomeList.setOnItemClickListener(this::onReportItemClick);
        salesSync.setOnClickListener(this::onSyncClick);
        syncManager.setKeyChangeListener(this::onSyncStatusChanged);
    }

    private void setupHeader() {
        salesTitle.setText(getString(R.string.report_title));
        // The barcode and search icons of the header are hidden on this screen.
        salesBarcode.setVisibility(View.GONE);
        salesSearch.setVisibility(View.GONE);
        if (syncManager.isSyncStatus()) {
            // Fades from fully opaque to transparent over 600 ms, then back again because of
            // REVERSE with INFINITE repeat, so one blink cycle lasts 1.2 s until clearAnimation is
            // called.
            AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(600);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);
            salesSync.setVisibility(View.VISIBLE);
            salesSync.startAnimation(anim);
        } else {
            // The running animation is stopped before the icon is hidden, so it is not left
            // animating.
            salesSync.clearAnimation();
            salesSync.setVisibility(View.GONE);
        }
    }

    private void initViewModel() {
        if (getActivity() != null) {
            reportViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            reportViewModel.initialize();
        }
    }

    // Blinks the sync icon while a sync is running
    private void onSyncStatusChanged(String key) {
        // Every preference change reaches this listener, so changes to other keys are ignored; the
        // two branches match the ones in setupHeader.
        if (key.equals("sync_status")) {
            if (syncManager.isSyncStatus()) {
                AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
                anim.setDuration(600);
                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(Animation.INFINITE);
                anim.setRepeatMode(Animation.REVERSE);
                salesSync.setVisibility(View.VISIBLE);
                salesSync.startAnimation(anim);
            } else {
                salesSync.clearAnimation();
                salesSync.setVisibility(View.GONE);
            }
        }
    }

    private void onHomeClick(View view) {
        reportViewModel.goHome();
    }

    private void onReportItemClick(AdapterView adapterView, View view, int i, long l) {
        // Positions 0 to 3 open a report for the given period key, positions 4 to 7 only show a
        // toast with the item's name, and any other position does nothing.
        switch(i) {
            case 0:
                reportViewModel.openReport("DAILY");
                break;
            case 1:
                reportViewModel.openReport("WEEKLY");
                break;
            case 2:
                reportViewModel.openReport("MONTHLY");
                break;
            case 3:
                reportViewModel.openReport("YEARLY");
                break;
            case 4:
                showToast("Returning Customer Rate");
                break;
            case 5:
                showToast("Total Orders");
                break;
            case 6:
                showToast("App Conversion Rate");
                break;
            case 7:
                showToast("Average Order Value");
                break;
        }
    }

    private void onSyncClick(View view) {
        reportViewModel.syncData();
    }

    /**
     * The intended way to create this fragment.
     */
    public static ReportHomeFragment newInstance() {
        return new ReportHomeFragment();
    }

    public void showToast(String message) {
        // Short toast through the helper, using the current context.
        KeyboardUtils.showToast(getContext(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, as a fragment's view must be; the view
        // fields are bound later in onViewCreated.
        return inflater.inflate(R.layout.fragment_report_home, container, false);
    }
}
