/*
 * Hosts the restaurant screen, with header icons for home, sync and adding a table, and a tab
 * pager whose pages list tables. It shares the activity's view model with those pages and drives
 * their reloads by posting to refreshTab. It posts the page index on each page change, 1 after a
 * table is added, and 0 then 1 when syncing ends. A blinking sync icon follows the sync_status
 * preference, set when the view is created and again on each change of that key. The add-table
 * popup checks its fields and the table name, inserts a table and closes.
 */
package com.dormedor.corporate.view.fragment.mpos.restaurant;

import app.ui.TablePagerAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.database.PosDatabase;

import app.utils.KeyboardUtils;

import app.pos.CartProduct;

import app.prefs.AppPreferences;

import attendance.viewmodel.ChatViewModel;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc_13.app_1.R;

import java.util.ArrayList;

public class RestaurantHome extends Fragment {

    @BindView(R.id.restaurant_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.sales_logo)
    ImageView homeButton;
    @BindView(R.id.sales_title)
    TextView salesTitle;
    @BindView(R.id.restaurant_tab_layout)
    TabLayout restaurantTabLayout;
    @BindView(R.id.restaurant_view_pager)
    ViewPager restaurantViewPager;
    @BindView(R.id.sales_sync)
    ImageView salesSync;
    @BindView(R.id.sales_search)
    ImageView salesSearch;
    @BindView(R.id.sales_barcode)
    ImageView salesBarcode;

    private ArrayList<CartProduct> tables = new ArrayList<>();

    private ChatViewModel viewModel;
    /**
     * Provides the sync status and reports preference key changes. It is assigned in onViewCreated
     * before anything reads it.
     */
    private AppPreferences orderManager;
    private PosDatabase tableRepository;

    /**
     * Creates the database helper once per fragment instance, so a recreated view reuses the
     * existing one.
     */
    private void ensureRepository() {
        if (tableRepository == null)
            tableRepository = new PosDatabase(getContext());
    }

    private void initViewModel() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            viewModel.triggerAck();
        }
    }

    /**
     * Turns the barcode icon into the enabled add-table button. The sync icon blinks, fading out
     * over 600 ms and back in, while sync_status is set, and is hidden otherwise.
     */
    private void updateSyncIndicator() {
        KeyboardUtils.setViewEnabled(salesBarcode, true);
        salesBarcode.setImageResource(R.drawable.ic_add_table);
        if (orderManager.isSyncStatus()) {
            AlphaAnimation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            animation.setDuration(600);
            animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            animation.setRepeatCount(Animation.INFINITE); // Repeat forever
            animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the button will fade back in
            salesSync.setVisibility(View.VISIBLE);
            salesSync.startAnimation(animation);
        } else {
            salesSync.clearAnimation();
            salesSync.setVisibility(View.GONE);
        }
    }

    private void onSyncStatusChanged(String key) {
        // The listener receives every preference key change, and only sync_status is handled.
        if (key.equals("sync_status")) {
            if (orderManager.isSyncStatus()) {
                AlphaAnimation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                animation.setDuration(600);
                animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                animation.setRepeatCount(Animation.INFINITE); // Repeat forever
                animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the button will fade back in
                salesSync.setVisibility(View.VISIBLE);
                salesSync.startAnimation(animation);
            } else {
                salesSync.clearAnimation();
                salesSync.setVisibility(View.GONE);
                // setValue delivers each value to active observers immediately. Posting 0 and then
                // 1 therefore reloads both the "my_table" list and the "all_table" list once
                // syncing stops.
                viewModel.refreshTab.setValue(0);
                viewModel.refreshTab.setValue(1);
            }
        }
    }

    private void addTable(EditText numberEdit, EditText capacityEdit, PopupWindow popup, View view) {
        // Checks for empty fields. A capacity that is not an integer is rejected on parse, and 0
        // is accepted.
        if (numberEdit.getText().toString().equals("") || capacityEdit.getText().toString().equals("")) {
            showToast("Enter all fields");
        } else {
            // The stored name is "Table " plus the entered number, so entering 5 checks for and
            // creates "Table 5". If that name already exists, nothing is inserted.
            if (tableRepository.hasRestaurantTable("Table " + numberEdit.getText().toString(), false)) {
                showToast("Table already exist");
            } else {
                int capacity;
                try {
                    capacity = Integer.parseInt(capacityEdit.getText().toString());
                } catch (NumberFormatException e) {
                    showToast("Enter a valid capacity");
                    return;
                }
                // Inserted with parent id 0 and both flags false. Posting 1 afterwards reloads the
                // "all_table" list so the new table appears.
                tableRepository.insertRestaurantTable("Table " + numberEdit.getText().toString(), capacity, 0, false, false);
                popup.dismiss();
                viewModel.refreshTab.setValue(1);
                showToast("Table Added");
            }
        }
    }

    private void bindAddTablePopup(View view, PopupWindow popupWindow) {
        ConstraintLayout viewGroup = view.findViewById(R.id.add_table_popup_view_group);
        ImageView iconImage = view.findViewById(R.id.sales_logo);
        TextView titleText = view.findViewById(R.id.sales_title);
        EditText numberEdit = view.findViewById(R.id.add_table_popup_number);
        EditText capacityEdit = view.findViewById(R.id.add_table_popup_capacity);
        Button nextButton = view.findViewById(R.id.add_table_popup_next);

        // Tapping the popup's root layout or the back icon dismisses it; only the next button
        // saves.
        viewGroup.setOnClickListener(v -> closeOnOutsideClick(popupWindow, v));
        iconImage.setImageResource(R.drawable.back);
        titleText.setText(getString(R.string.add_table_popup_capacity_title));
        iconImage.setOnClickListener(v -> closeOnLogoClick(popupWindow, v));
        nextButton.setOnClickListener(v -> addTable(numberEdit, capacityEdit, popupWindow, v));
    }

    private void bindListeners() {
        homeButton.setOnClickListener(this::onHomeClick);
        salesSync.setOnClickListener(this::onSyncClick);
        salesBarcode.setOnClickListener(this::onBarcodeClick);
        orderManager.setKeyChangeListener(this::onSyncStatusChanged);
    }

    /**
     * Each page change posts the new index, so selecting page 0 or page 1 reloads the matching
     * table fragment through its refreshTables.
     */
    private void setupTabs() {
        TablePagerAdapter adapter = new TablePagerAdapter(getContext(), getChildFragmentManager());
        restaurantViewPager.setAdapter(adapter);
        restaurantTabLayout.setupWithViewPager(restaurantViewPager);
        restaurantViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                viewModel.refreshTab.setValue(i);
            }
        });
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // orderManager must be set before updateSyncIndicator and bindListeners read it. The view
        // model must be fetched before the listeners and the tab callback can use it.
        ButterKnife.bind(this, v);
        orderManager = AppPreferences.getInstance(getContext());
        updateSyncIndicator();
        ensureRepository();
        initViewModel();
        bindListeners();
        setupTabs();
    }

    private void onHomeClick(View view) {
        viewModel.triggerHome();
    }

    private void onSyncClick(View view) {
        viewModel.triggerSync();
    }

    private void onBarcodeClick(View view) {
        showAddTablePopup();
    }

    private static void closeOnOutsideClick(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
    }

    private static void closeOnLogoClick(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_restaurant_home, container, false);
    }

    public static RestaurantHome newInstance() {
        return new RestaurantHome();
    }

    private void showAddTablePopup() {
        KeyboardUtils.showPopup(getActivity(), viewGroup, R.layout.add_table_popup, R.id.add_table_popup_view_group, this::bindAddTablePopup, 1, true);
    }

    public void showToast(String message) {
        KeyboardUtils.showMessage(getContext(), message, Toast.LENGTH_SHORT);
    }
}
