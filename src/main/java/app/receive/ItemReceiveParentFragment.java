/*
 * Drives the receiving flow. An item is picked either by tapping it in the list tab or by
 * scanning, a quantity dialog edits it, and the result either moves it to the received tab or
 * opens an action sheet when it is flagged as a problem. A non-null result from that sheet removes
 * the item and opens a put-away dialog. The toolbar switches between normal and search mode, and
 * search text filters only the list tab. Camera use goes through a permission request (code 1) to
 * launchScanner, which opens either a scan sheet or the camera app (code 4); onActivityResult
 * hands the camera's photo to the open action sheet.
 */
package app.receive;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.view.activity.MainView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import adapters2.TabPagerAdapter;
import app.utils.KeyboardUtils;
import app.warehouse.data.ItemsModel;
import app.warehouse.data.PackagingUnitTypes;
import app.warehouse.data.PickUpOrderRef;
import app.warehouse.data.ProductModel;
import attendance.viewmodel.ChatViewModel;
import scanner.ActionBottomSheet;
import warehouse.ItemQuantityDialog;

/**
 * Toolbar host for the receiving screen, with two tabs: items still to receive and items already
 * received. receivingDoc is set through newInstance (and kept in the arguments, as are the lists,
 * for a recreated screen) and is handed unchanged to both child fragments and to the dialogs.
 */
public class ItemReceiveParentFragment extends Fragment implements View.OnClickListener {

    private Activity activity;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView backButton;
    private EditText searchEditText;
    private ChatViewModel viewModel;
    private TextView titleText;
    private TabPagerAdapter pagerAdapter;
    private ImageView searchButton;
    private ImageView cameraButton;
    private ImageView scannerButton;
    private ImageView searchCloseButton;
    private ConstraintLayout searchLayout;
    private ConstraintLayout normalLayout;
    private File photoFile = null;
    private ArrayList<ItemsModel> receivedItems;
    private ArrayList<ItemsModel> receivingItems;
    private ReceiveItemFragment receivedFragment = null;
    private ItemReceiveFragment receiveFragment = null;
    private PickUpOrderRef receivingDoc;
    /**
     * When true launchScanner opens the in-app scan sheet; when false (the issue sheet's photo
     * slot) it starts the system camera app.
     */
    private boolean useScanDialog = true;
    private ActionBottomDialog actionDialog;

    /**
     * createTempFile inserts a generated part between prefix and suffix, so two captures in the
     * same millisecond still get distinct names. If getExternalFilesDir returns null, the file is
     * created in the default temp directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = String.valueOf(new Date().getTime());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    /**
     * Builds four items, i from 0 to 3. The unit-type index is capped at 2, so items 2 and 3 both
     * use unitTypeNames[2].
     */
    private ArrayList<ItemsModel> createReceivingItems() {
        ArrayList<ItemsModel> data = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            data.add(new ItemsModel(i, i + 3, PackagingUnitTypes.unitTypeNames[Math.min(i, 2)], 0, new ProductModel(i, "HD PERFECT COVERUP FOUNDATION", "https://www.media.example/webapp/images/brand/33753_176377.jpg", "1234567890128")));
        }
        return data;
    }

    /**
     * Builds one item with i = 0. Its fourth constructor argument is min(1, 2) = 1, where the
     * receiving list passes 0.
     */
    private ArrayList<ItemsModel> createReceivedItems() {
        ArrayList<ItemsModel> data = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            data.add(new ItemsModel(i, i + 3, PackagingUnitTypes.unitTypeNames[Math.min(i, 2)], Math.min(i + 1, 2), new ProductModel(i, "AMC BROW LINER GEL", "https://www.media.example/webapp/images/brand/33753_176491.jpg", "1234567890128")));
        }
        return data;
    }

    private void setupViews() {
        // A view made again (back from another screen) keeps the lists and the tabs the pager
        // still holds; a recreated screen builds its tabs again over the lists it kept.
        if (receivingItems == null) {
            this.receivingItems = createReceivingItems();
            this.receivedItems = createReceivedItems();
            // The lists are kept in the arguments. A recreated screen takes them back, with
            // receivingDoc, and drops the tabs the system restored without them.
            Bundle args = requireArguments();
            if (args.containsKey("receivingItems")) {
                receivingDoc = (PickUpOrderRef) args.getSerializable("receivingDoc");
                receivingItems = (ArrayList<ItemsModel>) args.getSerializable("receivingItems");
                receivedItems = (ArrayList<ItemsModel>) args.getSerializable("receivedItems");
                for (Fragment tab : getChildFragmentManager().getFragments())
                    getChildFragmentManager().beginTransaction().remove(tab).commitNow();
            }
            args.putSerializable("receivingItems", receivingItems);
            args.putSerializable("receivedItems", receivedItems);
            receiveFragment = ItemReceiveFragment.newInstance(receivingItems,receivingDoc);
            receivedFragment = ReceiveItemFragment.newInstance(receivedItems,receivingDoc);
        }
        // A new pager adapter is built on every view creation, but over the same two fragment
        // instances held in the fields.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment("Receiving list", receiveFragment);
        pagerAdapter.addFragment("Received", receivedFragment);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Position 0 is the list tab. The camera, scanner and search icons act on that list, so
        // the received tab hides them.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    cameraButton.setVisibility(View.VISIBLE);
                    scannerButton.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                } else if (tab.getPosition() == 1) {
                    cameraButton.setVisibility(View.GONE);
                    scannerButton.setVisibility(View.GONE);
                    searchButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering applies only while the list tab is selected. Text typed on the
                // received tab is ignored, and the list keeps whatever filter it already had.
                if (tabLayout.getSelectedTabPosition() == 0)
                    receiveFragment.filterItems(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Handles the action sheet's result for a problem item. A non-null result removes the original
     * item from the list tab and opens the put-away dialog, while null leaves the item in place.
     * The put-away listener, openAddProblemScreen, only logs what it receives.
     */
    private void onItemActionResult(ItemsModel item, ItemsModel data) {
        if (data != null) {
            receiveFragment.removeFoundItem(item);
            PutAwayDialog pad = PutAwayDialog.newInstance(receivingDoc, item);
            pad.show(((MainView) activity).getSupportFragmentManager(), "ActionBottomDialog");
            pad.setListener(ItemReceiveParentFragment::openAddProblemScreen);
        }
    }

    /**
     * The scanned text is compared exactly (case-sensitive, untrimmed) with each item's trimmed
     * product description. The first match opens the quantity dialog; with no match a toast is
     * shown, and a null scan does nothing.
     */
    private void onBarcodeScanned(String data) {
        if (data != null) {
            int index = -1;
            boolean found = false;
            for (int i = 0; i < receivingItems.size(); i++) {
                ItemsModel item = this.receivingItems.get(i);
                String barcode = item.getProductModel().getDescription().trim();
                if (barcode.equals(data)) {
                    index = i;
                    found = true;
                    break;
                }
            }

            if (found) {
                showItemDetails(receivingItems.get(index));
            } else {
                KeyboardUtils.showToast(activity, "No product found ", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Receives the quantity dialog's result: item is the entry as listed and data is the edited
     * result. A normal result adds data to the received tab and removes item from the list tab,
     * matching on the original. A problematic result opens the action sheet for item instead.
     */
    private void onItemReceived(ItemsModel item, ItemsModel data) {
        if (data != null) {
            if (!data.isProblematicItem()) {
                receivedFragment.addItem(data);
                receiveFragment.removeFoundItem(item);
                KeyboardUtils.showToast(activity, "Item received", Toast.LENGTH_SHORT);
            } else {
                showItemActionDialog(item);
            }
        }
    }

    /**
     * The document is kept in both the field and the arguments. A fragment recreated through the
     * no-arg constructor has only the arguments, which setupViews reads back.
     */
    public static ItemReceiveParentFragment newInstance(PickUpOrderRef receivingDoc) {
        ItemReceiveParentFragment itemReceiveFragment = new ItemReceiveParentFragment();
        itemReceiveFragment.receivingDoc = receivingDoc;
        Bundle args = new Bundle();
        args.putSerializable("receivingDoc", receivingDoc);
        itemReceiveFragment.setArguments(args);
        return itemReceiveFragment;
    }

    /**
     * Kept in a field so that onActivityResult can pass a captured photo to this sheet while it is
     * visible.
     */
    private void showItemActionDialog(ItemsModel itemsModel) {
        actionDialog = ActionBottomDialog.newInstance(itemsModel);
        actionDialog.show(((MainView) activity).getSupportFragmentManager(),
                "ActionBottomDialog");
        actionDialog.setListener(data -> onItemActionResult(itemsModel, data));
    }

    private void launchScanner() {
        if (useScanDialog) {
            // This local variable shadows the actionDialog field. It is the scan sheet, not the
            // sheet that onActivityResult feeds.
            ActionBottomSheet actionDialog = ActionBottomSheet.newInstance();
            actionDialog.show(((MainView) activity).getSupportFragmentManager(),
                    "ActionBottomDialog");
            actionDialog.setListener(this::onBarcodeScanned);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no app can handle the capture intent, and in that
            // case nothing happens.
            if (getActivity() != null && intent.resolveActivity(getActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                try {
                    photoFile = createImageFile();
                } catch (Exception ex) {
                    // Error occurred while creating the File
                    ex.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The authority must match a FileProvider declared for the app, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri photoUri = FileProvider.getUriForFile(
                            activity,
                            getActivity().getApplicationContext().getPackageName() + ".provider",
                            photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            photoUri);
                    // Request code 4 is the one onActivityResult checks for.
                    startActivityForResult(intent, 4);
                }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            activity = getActivity();
            titleText.setText(getString(R.string.wms_receiving_items));
            backButton.setImageDrawable(activity.getDrawable(R.drawable.back));
            // Tab 0 is selected on start, so its icons begin visible.
            cameraButton.setVisibility(View.VISIBLE);
            scannerButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        }
        // setupViews depends on the views bound in onCreateView and on activity being set above.
        setupViews();
        cameraButton.setOnClickListener(this);
        scannerButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchCloseButton.setOnClickListener(this);
    }

    public void requestCameraAndScan(boolean value) {
        // The mode is stored before permission is asked, because launchScanner may run later from
        // onRequestPermissionsResult and reads it then. Request code 1 is matched there, and a
        // denial launches nothing.
        useScanDialog = value;
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            requestPermissions(permissions, 1);
        } else {
            launchScanner();
        }
    }

    /**
     * Public so that the list tab can open it when an item is tapped; a successful scan uses it
     * too.
     */
    public void showItemDetails(ItemsModel data) {
        ItemQuantityDialog iqd = ItemQuantityDialog.newInstance(data, true);
        iqd.show(((MainView) activity).getSupportFragmentManager(), "ActionBottomDialog");
        iqd.setListener(updatedItem -> onItemReceived(data, updatedItem));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture is passed on, and only to an action sheet that is visible;
        // otherwise the file stays on disk unused.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            // Check if the action bottom dialog is active or not
            // If yes then pass the captured photo file to it
            if (actionDialog != null && actionDialog.isVisible()) {
                actionDialog.addImageFile(photoFile);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_item_receive_parent, container, false);
        cameraButton = v.findViewById(R.id.toolbar_wms_camera);
        backButton = v.findViewById(R.id.toolbar_wms_back);
        scannerButton = v.findViewById(R.id.toolbar_wms_scanner);
        searchButton = v.findViewById(R.id.toolbar_wms_search);
        searchCloseButton = v.findViewById(R.id.toolbar_wms_search_close);
        titleText = v.findViewById(R.id.toolbar_wms_title);
        searchLayout = v.findViewById(R.id.toolbarWmsSearchLayout);
        normalLayout = v.findViewById(R.id.toolbarWmsNormalLayout);
        searchEditText = v.findViewById(R.id.toolbar_wms_search_et);
        viewPager = v.findViewById(R.id.masterViewPager);
        tabLayout = v.findViewById(R.id.tabLayout);
        return v;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_wms_camera:
                requestCameraAndScan(true);
                break;
            case R.id.toolbar_wms_back:
                viewModel.triggerPing();
                break;
            case R.id.toolbar_wms_search:
                // isShown is false if this view or any of its ancestors is not visible.
                if (!searchLayout.isShown()) {
                    // Search Layout is currently hidden
                    normalLayout.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                    searchEditText.requestFocus();
                }
                break;
            case R.id.toolbar_wms_search_close:
                if (!normalLayout.isShown()) {
                    // Normal Layout is currently hidden
                    normalLayout.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                    // Changing the text fires the TextWatcher, so on the list tab the list is
                    // filtered again with this text.
                    searchEditText.setText(getString(R.string.empty_string));
                    normalLayout.requestFocus();
                }
                break;
            case R.id.toolbar_wms_scanner:
                KeyboardUtils.showToast(activity, "Hardware scanner", Toast.LENGTH_SHORT);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Only the first entry is checked, which matches the single CAMERA permission
            // requested.
            if (permissions.length > 0 && grantResults.length > 0 && permissions[0].equals(Manifest.permission.CAMERA)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchScanner();
                }
            }
        }
    }

    /**
     * Static, so it touches no fragment state. It logs the array and ignores null.
     */
    private static void openAddProblemScreen(Object[] data) {
        if (data != null) {
            Log.w("ItemReceiveParentFragme", "openAddProblemScreen: " + Arrays.toString(data));
        }
    }
}
