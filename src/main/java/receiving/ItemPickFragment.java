/*
 * Hosts a three-tab pager, Picking list, Picked and Dropped, for one pick-up order and routes the
 * toolbar's search, camera and back actions to the selected tab. setupTabs builds the three item
 * lists, read back from the arguments on recreation and otherwise filled with sample data, and the
 * child fragments that share those lists. Typed text filters the first two tabs live, while text
 * returned by the camera bottom sheet is matched exactly against product descriptions and opens
 * OutboundQuantityDialog for the hit. The dialog's result goes through onItemResult into the
 * Picked and Picking tabs, and ItemReceiveFragment feeds items into Dropped through
 * addDroppedItem.
 */
package receiving;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.view.activity.MainView;

import java.util.ArrayList;

import adapters2.TabPagerAdapter;

import viewmodel.ChatViewModel;

import app.utils.KeyboardUtils;

import app.warehouse.data.ItemsModel;
import app.warehouse.data.PackagingUnitTypes;
import app.warehouse.data.PickUpOrderModel;
import app.warehouse.data.ProductModel;

import scanner.ActionBottomSheet;

import warehouse.items.OutboundQuantityDialog;

public class ItemPickFragment extends Fragment implements View.OnClickListener {

    private ImageView cameraButton, searchCloseButton, scannerButton, searchButton, backButton;
    private TextView titleText;
    private TabLayout tabLayout;
    private EditText searchEditText;
    private ConstraintLayout searchLayout, normalLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private ChatViewModel viewModel;
    private Activity activity;
    /**
     * These same list objects go to the tab fragments and into the arguments; the Picked tab adds,
     * replaces and removes entries in pickedItems directly, and searchItem reads those changes
     * here.
     */
    private ArrayList<ItemsModel> pickingItems, pickedItems, droppedItems;
    /**
     * Set by newInstance on first creation and read back from the arguments when the screen is
     * recreated.
     */
    private PickUpOrderModel settings;
    /**
     * Null until setupTabs first runs; once set, setupTabs keeps the existing lists and tab
     * fragments and only rebuilds the adapter and listeners.
     */
    private PickingFragment pickingFragment = null;
    private ItemReceiveFragment pickedFragment = null;
    private DroppedFragment droppedFragment = null;

    /**
     * Opens the scanner at once if camera permission is already held; otherwise asks with request
     * code 1, and onRequestPermissionsResult opens it after a grant. A refusal leaves the scanner
     * closed.
     */
    private void requestCameraPermission() {
        String[] necessaryPermissions = new String[]{Manifest.permission.CAMERA};
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(necessaryPermissions, 1);
        } else {
            openScanner();
        }
    }

    /**
     * Four sample picking items for i = 0 to 3, with second constructor argument i + 3 (3 to 6);
     * Math.min(i, 2) keeps the unit-type index within 0 to 2, so items 2 and 3 both use index 2.
     */
    private ArrayList<ItemsModel> createSampleItems() {
        ArrayList<ItemsModel> items = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            items.add(new ItemsModel(i, i + 3, PackagingUnitTypes.unitTypeNames[Math.min(i, 2)], 0, new ProductModel(i, "Casual Sneakers For Men", "https://images.example/public/logo/priduct_test_image.png", "1234567890128")));
        }
        return items;
    }

    /**
     * The loop runs once, so the Picked tab starts with one sample item at i = 0; its fourth
     * argument is Math.min(1, 2) = 1, where the picking samples pass 0.
     */
    private ArrayList<ItemsModel> createSampleItemsSecond() {
        ArrayList<ItemsModel> items = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            items.add(new ItemsModel(i, i + 3, PackagingUnitTypes.unitTypeNames[Math.min(i, 2)], Math.min(i + 1, 2), new ProductModel(i, "Leather shoes For Men", "https://images.example/public/logo/product_test_image2.png", "1234567890128")));
        }
        return items;
    }

    /**
     * Lists are created first because the child fragments keep references to them, and searchItem
     * reads the same lists. They are built once, so a view made again (back from another screen)
     * shows the same tabs that the pager kept, and a recreated screen builds its tabs again over
     * the lists it kept.
     */
    private void setupTabs() {
        if (pickingFragment == null) {
            // The lists are kept in the arguments. A recreated screen takes them back, with
            // settings, and drops the tabs the system restored without them.
            Bundle args = requireArguments();
            if (args.containsKey("pickingItems")) {
                settings = (PickUpOrderModel) args.getSerializable("settings");
                pickingItems = (ArrayList<ItemsModel>) args.getSerializable("pickingItems");
                pickedItems = (ArrayList<ItemsModel>) args.getSerializable("pickedItems");
                droppedItems = (ArrayList<ItemsModel>) args.getSerializable("droppedItems");
                // commitNow removes each restored tab at once, before the new tab fragments below
                // are added to the same child manager.
                for (Fragment tab : getChildFragmentManager().getFragments())
                    getChildFragmentManager().beginTransaction().remove(tab).commitNow();
            } else {
                // First run: sample lists and an empty Dropped list; settings already holds what
                // newInstance set.
                pickingItems = createSampleItems();
                pickedItems = createSampleItemsSecond();
                droppedItems = createEmptyList();
            }
            // Written back on both paths, so the arguments hold the exact list objects the new
            // tabs share.
            args.putSerializable("pickingItems", pickingItems);
            args.putSerializable("pickedItems", pickedItems);
            args.putSerializable("droppedItems", droppedItems);

            pickingFragment = PickingFragment.newInstance(pickingItems, settings);
            pickedFragment = ItemReceiveFragment.newInstance(pickedItems, settings);
            droppedFragment = DroppedFragment.newInstance(droppedItems, settings);
        }

        // A new adapter is made on each view creation over the same three fragments; their order
        // fixes tab positions 0, 1 and 2, which the listeners, searchItem and onItemResult test.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment("Picking list", pickingFragment);
        pagerAdapter.addFragment("Picked", pickedFragment);
        pagerAdapter.addFragment("Dropped", droppedFragment);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Dropped (position 2) has no filter, so typing there changes nothing.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    pickingFragment.filterItems(charSequence.toString());
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    pickedFragment.filterItems(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the Dropped tab hides search, scanner and camera; selecting any other tab
                // shows them again.
                if (tabLayout.getSelectedTabPosition() != 2) {
                    searchButton.setVisibility(View.VISIBLE);
                    scannerButton.setVisibility(View.VISIBLE);
                    cameraButton.setVisibility(View.VISIBLE);
                } else {
                    searchButton.setVisibility(View.GONE);
                    scannerButton.setVisibility(View.GONE);
                    cameraButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Takes the first item in the selected tab whose trimmed product description equals the term
     * exactly and case-sensitively; the term itself is not trimmed. For example, a description of
     * " Casual Sneakers For Men" matches the term "Casual Sneakers For Men". A null term does
     * nothing, and on the Dropped tab no list is searched, so the not-found toast appears.
     */
    private void searchItem(String searchTerm) {
        if (searchTerm != null) {
            boolean found = false;
            int pos = -1;
            if (tabLayout.getSelectedTabPosition() == 0) {
                for (int j = 0; j < pickingItems.size(); j++) {
                    if (pickingItems.get(j).getProductModel().getDescription().trim().equals(searchTerm)) {
                        found = true;
                        pos = j;
                        break;
                    }
                }
            } else if (tabLayout.getSelectedTabPosition() == 1) {
                for (int j = 0; j < pickedItems.size(); j++) {
                    if (pickedItems.get(j).getProductModel().getDescription().trim().equals(searchTerm)) {
                        found = true;
                        pos = j;
                        break;
                    }
                }
            }
            if (found) {
                // pos belongs to the list that was searched, and the same tab test picks that list
                // again.
                showItemDialog(tabLayout.getSelectedTabPosition() == 1 ? pickedItems.get(pos) : pickingItems.get(pos));
            } else {
                KeyboardUtils.showToast(activity, "No product found ", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * A null or problematic result is ignored. From Picking, the result is appended to Picked and
     * the source item goes to the Picking tab's updateItem; from Picked, that tab's updateItem
     * replaces or moves the matching entry by its status. On Dropped nothing happens.
     */
    private void onItemResult(ItemsModel sourceItem, ItemsModel resultItem) {
        if (resultItem != null && !resultItem.isProblematicItem()) {
            if (tabLayout.getSelectedTabPosition() == 0) {
                pickedFragment.addItem(resultItem);
                pickingFragment.updateItem(sourceItem);
                KeyboardUtils.showToast(activity, "Item received", Toast.LENGTH_SHORT);
            } else if (tabLayout.getSelectedTabPosition() == 1) {
                pickedFragment.updateItem(resultItem);
            }
        }
    }

    /**
     * settings is kept in the arguments, so a recreated screen has it too.
     */
    public static ItemPickFragment newInstance(PickUpOrderModel settings) {
        ItemPickFragment fragment = new ItemPickFragment();
        // Also set on the field, so the first setupTabs run has settings without reading the
        // arguments.
        fragment.settings = settings;
        Bundle args = new Bundle();
        args.putSerializable("settings", settings);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * setListener after show still takes effect because show only commits a transaction that runs
     * later; the sheet's returned text goes to searchItem.
     */
    private void openScanner() {
        ActionBottomSheet actionBottomDialog = ActionBottomSheet.newInstance();
        actionBottomDialog.show(((MainView) activity).getSupportFragmentManager(), "ActionBottomDialog");
        actionBottomDialog.setListener(this::searchItem);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            activity = getActivity();
            titleText.setText(getString(R.string.wms_picking_items));
            backButton.setImageDrawable(activity.getDrawable(R.drawable.back));
            cameraButton.setVisibility(View.VISIBLE);
            scannerButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            // Scoped to the activity, so triggerPing from the back button reaches the same
            // instance ItemReceiveFragment obtains.
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        }
        setupTabs();
        cameraButton.setOnClickListener(this);
        scannerButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchCloseButton.setOnClickListener(this);
    }

    /**
     * Public so ItemReceiveFragment can open it for a tapped row; the lambda captures sourceItem
     * so onItemResult gets both the item shown and the dialog's result.
     */
    public void showItemDialog(ItemsModel sourceItem) {
        OutboundQuantityDialog dialog = OutboundQuantityDialog.newInstance(sourceItem, settings);
        dialog.show(((MainView) activity).getSupportFragmentManager(), "ActionBottomDialog");
        dialog.setListener(resultItem -> onItemResult(sourceItem, resultItem));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_receive_parent, container, false);
        cameraButton = view.findViewById(R.id.toolbar_wms_camera);
        backButton = view.findViewById(R.id.toolbar_wms_back);
        scannerButton = view.findViewById(R.id.toolbar_wms_scanner);
        searchButton = view.findViewById(R.id.toolbar_wms_search);
        searchCloseButton = view.findViewById(R.id.toolbar_wms_search_close);
        titleText = view.findViewById(R.id.toolbar_wms_title);
        searchLayout = view.findViewById(R.id.toolbarWmsSearchLayout);
        normalLayout = view.findViewById(R.id.toolbarWmsNormalLayout);
        searchEditText = view.findViewById(R.id.toolbar_wms_search_et);
        viewPager = view.findViewById(R.id.masterViewPager);
        tabLayout = view.findViewById(R.id.tabLayout);

        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_wms_camera) {
            requestCameraPermission();
        } else if (view.getId() == R.id.toolbar_wms_back) {
            // Back does no navigation here; it only calls triggerPing on the activity-scoped
            // ViewModel.
            viewModel.triggerPing();
        } else if (view.getId() == R.id.toolbar_wms_search) {
            // Opens the search bar only while it is hidden; repeated taps do nothing.
            if (!searchLayout.isShown()) {
                normalLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                searchEditText.requestFocus();
            }
        } else if (view.getId() == R.id.toolbar_wms_search_close) {
            // Clearing the text fires the text watcher with an empty string, which for the Picked
            // tab matches every item and restores its full list.
            if (!normalLayout.isShown()) {
                normalLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                searchEditText.setText(getString(R.string.empty_string));
                normalLayout.requestFocus();
            }
        } else if (view.getId() == R.id.toolbar_wms_scanner) {
            KeyboardUtils.showToast(activity, "Hardware scanner", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only on request code 1 with CAMERA as the first permission; an empty result array
        // is ignored.
        if (requestCode == 1 && permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.CAMERA)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // OPEN SCANNER IF CAMERA USE PERMISSION IS GRANTED
                openScanner();
            }
        }
    }

    private ArrayList<ItemsModel> createEmptyList() {
        return new ArrayList<>();
    }

    /**
     * Lets ItemReceiveFragment select the Dropped tab once its list is empty.
     */
    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * droppedFragment exists only after setupTabs has run.
     */
    public void addDroppedItem(ItemsModel item) {
        droppedFragment.addItem(item);
    }
}
