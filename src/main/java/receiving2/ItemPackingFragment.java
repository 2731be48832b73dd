/*
 * Hosts two tabs: a list of items still to pack (PackingListFragment) and a list of packed items
 * (ItemReceiveFragment). Both lists are held here and handed to the child fragments by reference,
 * so their adds and removals show up in this fragment's lists too. The toolbar search text filters
 * only the tab that is selected. A camera scan, once CAMERA is granted, is matched against product
 * descriptions, and a tap on a row in either child opens OutboundQuantityDialog. That dialog's
 * result moves the item from the to-pack list to the packed list, or updates it in place.
 * onCreateView must bind the views before onViewCreated calls setupTabs.
 */
package receiving2;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.view.activity.MainView;

import adapters2.TabPagerAdapter;

import app.utils.KeyboardUtils;
import app.warehouse.data.ItemsModel;
import app.warehouse.data.PackagingUnitTypes;
import app.warehouse.data.PickUpOrderModel;
import app.warehouse.data.ProductModel;

import attendance.viewmodel.ChatViewModel;

import java.util.ArrayList;

import scanner.ActionBottomSheet;

import warehouse.items.OutboundQuantityDialog;

/**
 * Parent Fragment with tabs to display the items to be packed and the packed items
 */

public class ItemPackingFragment extends Fragment implements View.OnClickListener {

    /**
     * Items still to pack. PackingListFragment gets this same list object and removes from it, so
     * searchProduct always searches what that tab currently holds.
     */
    private ArrayList<ItemsModel> items ;
    /**
     * Packed items. This list is shared with ItemReceiveFragment, whose addItem, updateItem and
     * removals change this list as well.
     */
    private ArrayList<ItemsModel> returnItems;


    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Created once in setupTabs and reused whenever the view is rebuilt. While it is null, the
     * lists have not been set up for this instance.
     */
    private PackingListFragment packingList = null;
    private ItemReceiveFragment returnsList = null;

    private Activity activity;

    private EditText searchInput;

    private ImageView cameraButton;
    private ImageView backButton;
    private ImageView scannerButton;
    private ImageView searchButton;
    private ImageView searchCloseButton;

    private ChatViewModel viewModel;
    private TextView titleText;

    private ConstraintLayout searchLayout;
    private ConstraintLayout normalLayout;
    /**
     * Order location passed to both child fragments and to OutboundQuantityDialog. It comes from
     * newInstance, or from the arguments after the screen is recreated.
     */
    private PickUpOrderModel location;

    private TabPagerAdapter pagerAdapter;

    /**
     * When CAMERA is already granted, the scanner opens at once. Otherwise the request uses code
     * 1, and onRequestPermissionsResult opens the scanner only for that code.
     */
    private void requestCameraPermission() {

        String[] permission = { Manifest.permission.CAMERA};
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permission,
                    1);
        } else {
            openScanner();
        }

    }
    /**
     * Builds four items for i = 0..3. The second argument is i+3, giving 3..6, and the fourth is 0
     * for each. The unit name index is min(i, 2), so i = 2 and i = 3 both use index 2.
     */
    private ArrayList<ItemsModel> createSampleItems (){

        ArrayList<ItemsModel> items = new ArrayList<>();
        int sampleSize = 4;
        for(int i=0; i< sampleSize;i++){

            items.add(new ItemsModel(i,i+3,
                    PackagingUnitTypes.unitTypeNames[Math.min(i, 2)],0,
                    new ProductModel(i,"Casual Sneakers For Men", "https://media.example/public/logo/priduct_test_image.png", "1234567890128")));
        }
        return items;
    }

    /**
     * Builds a single item at i = 0. Its second argument is 3, its unit name index is 0, its
     * fourth argument is min(1, 2) = 1, and its received pallet count is set to 2.
     */
    private ArrayList<ItemsModel> createSampleReturns (){

        ArrayList<ItemsModel> items = new ArrayList<>();
        int sampleSize = 1;
        for(int i=0; i< sampleSize;i++){

            ItemsModel item = new ItemsModel(i,i+3,
                    PackagingUnitTypes.unitTypeNames[Math.min(i, 2)],Math.min(i+1, 2),
                    new ProductModel(i,"Leather shoes For Men", "https://media.example/public/logo/product_test_image2.png", "1234567890128"));

            item.setReceivedNumberOfPallets(i+2);

            items.add(item);
        }
        return items;
    }

    /**
     * Must run after views are bound and location is set, because both child fragments get this
     * fragment's location. The lists and tabs are built once, so a view made again (back from
     * another screen) shows the same tabs that the pager kept, and a recreated screen builds its
     * tabs again over the lists it kept.
     */
    private void setupTabs(){

        if (packingList == null) {
            // The lists are kept in the arguments. A recreated screen takes them back, with
            // location, and drops the tabs the system restored without them.
            Bundle args = requireArguments();
            if (args.containsKey("items")) {
                location = (PickUpOrderModel) args.getSerializable("location");
                items = (ArrayList<ItemsModel>) args.getSerializable("items");
                returnItems = (ArrayList<ItemsModel>) args.getSerializable("returnItems");
                for (Fragment tab : getChildFragmentManager().getFragments())
                    getChildFragmentManager().beginTransaction().remove(tab).commitNow();
            } else {
                items = createSampleItems();
                returnItems = createSampleReturns();
            }
            args.putSerializable("items", items);
            args.putSerializable("returnItems", returnItems);

            packingList = PackingListFragment.newInstance(items, location);
            returnsList = ItemReceiveFragment.newInstance(returnItems, location);
        }

        // A new adapter is needed because each view has a new ViewPager. The child fragment
        // instances it holds are the same ones each time.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());

        pagerAdapter.addFragment("Packaging list", packingList);
        pagerAdapter.addFragment("Packed", returnsList);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the selected tab is filtered. Typing while on tab 0 leaves the packed list
                // on whatever filter it last received, and switching tabs does not reapply the
                // text.
                if(tabLayout.getSelectedTabPosition() == 0) {
                     packingList.filterItems(charSequence.toString());
                }
                else if (tabLayout.getSelectedTabPosition() == 1){
                    returnsList.filterItems(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if(tabLayout.getSelectedTabPosition() != 2) {
                searchButton.setVisibility(View.VISIBLE);
                scannerButton.setVisibility(View.VISIBLE);
                cameraButton.setVisibility(View.VISIBLE);
            }
            else {
                searchButton.setVisibility(View.GONE);
                scannerButton.setVisibility(View.GONE);
                cameraButton.setVisibility(View.GONE);
            }

        }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * Compares the code exactly with each item's product description after trimming the
     * description; the code itself is not trimmed. Only the selected tab's list is searched, and
     * the first match wins. For example, description " ABC " matches code "ABC", but code " ABC"
     * matches nothing. A null code does nothing, and no match shows a toast.
     */
    private void searchProduct(String code) {

        if(code != null) {

            boolean found = false;
            int foundPosition = -1;

            if (tabLayout.getSelectedTabPosition() == 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getProductModel().getDescription().trim().equals(code)) {
                        found = true;
                        foundPosition = i;
                        break;
                    }
                }
            } else if (tabLayout.getSelectedTabPosition() == 1) {
                for (int i = 0; i < returnItems.size(); i++) {
                    if (returnItems.get(i).getProductModel().getDescription().trim().equals(code)) {
                        found = true;
                        foundPosition = i;
                        break;
                    }
                }
            }
            if (found) {
                // foundPosition is an index into the list of the selected tab, so the same tab
                // test picks the list to read from.
                openItemDetail((tabLayout.getSelectedTabPosition() == 0 ? items.get(foundPosition) : returnItems.get(foundPosition)));
            } else {
                KeyboardUtils.showToast(activity, "No product found ", Toast.LENGTH_SHORT);
            }
        }
    }
    /**
     * Null results and items flagged as problematic are ignored. On tab 0 the result is added to
     * the packed list, then the opened item is removed from the to-pack list by indexOf. That
     * means oldItem must be the instance held in that list. On tab 1 the packed list updates the
     * item found by id. The branch follows the tab selected when the dialog returns, not the tab
     * the item was opened from.
     */
    private void onItemReceived(ItemsModel oldItem, ItemsModel receivedItem){

        if(receivedItem != null) {
            if(!receivedItem.isProblematicItem()) {
                if (tabLayout.getSelectedTabPosition() == 0) {

                    returnsList.addItem(receivedItem);
                    packingList.removeItem(oldItem);
                    KeyboardUtils.showToast(activity, "Item received", Toast.LENGTH_SHORT);
                } else if (tabLayout.getSelectedTabPosition() == 1) {

                    returnsList.updateItem(receivedItem);
                }
            }
        }
    }

    /**
     * location is kept in the arguments, so a recreated screen has it too.
     */
    public static ItemPackingFragment newInstance(PickUpOrderModel location) {
        ItemPackingFragment fragment = new ItemPackingFragment();
        // The first setupTabs reads location only from this field. The copy in the arguments is
        // read only once "items" is also stored there.
        fragment.location = location;
        Bundle args = new Bundle();
        args.putSerializable("location", location);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The activity must be a MainView. The sheet's result string is passed straight to
     * searchProduct.
     */
    private void openScanner(){

        ActionBottomSheet dialog = ActionBottomSheet.newInstance();

        dialog.show(((MainView) activity).getSupportFragmentManager(),"ActionBottomDialog");

        dialog.setOnActionSelectedListener((result) ->{
            searchProduct(result);
        });
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {

            activity = getActivity();

            //Header title
            titleText.setText(getString(R.string.wms_packing_items));

            backButton.setImageDrawable(activity.getDrawable(R.drawable.back));
            cameraButton.setVisibility(View.VISIBLE);
            scannerButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);

            // Scoped to the activity, so the back button's triggerPing reaches any observer of the
            // same activity-level ChatViewModel.
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);

        }
        // Runs even when there is no activity, so the tabs are always set up here.
        setupTabs();

        // All five toolbar buttons share onClick, which branches on the view id.
        cameraButton.setOnClickListener(this);
        scannerButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchCloseButton.setOnClickListener(this);
    }

    /**
     * Public so that both child lists can call it after finding this fragment by the tag
     * "ITEM_PACK_FRAGMENT_TAG"; this fragment must be added under that tag for row taps to work.
     * The opened item is passed on with the result so onItemReceived can remove that exact
     * instance.
     */
    public void openItemDetail(ItemsModel item){

        OutboundQuantityDialog dialog = OutboundQuantityDialog.newInstance(item, location);

        dialog.show(((MainView) activity).getSupportFragmentManager(),"ActionBottomDialog");

        dialog.setListener((result) -> onItemReceived(item, result));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only binds views here. setupTabs needs these fields, so all wiring waits for
        // onViewCreated.
        View view = inflater.inflate(R.layout.fragment_item_receive_parent, container, false);

        //Header toolbar
        cameraButton = view.findViewById(R.id.toolbar_wms_camera);
        backButton = view.findViewById(R.id.toolbar_wms_back);
        scannerButton = view.findViewById(R.id.toolbar_wms_scanner);
        searchButton = view.findViewById(R.id.toolbar_wms_search);
        searchCloseButton = view.findViewById(R.id.toolbar_wms_search_close);

        titleText = view.findViewById(R.id.toolbar_wms_title);

        searchLayout = view.findViewById(R.id.toolbarWmsSearchLayout);
        normalLayout = view.findViewById(R.id.toolbarWmsNormalLayout);
        searchInput= view.findViewById(R.id.toolbar_wms_search_et);
        viewPager = view.findViewById(R.id.masterViewPager);
        tabLayout = view.findViewById(R.id.tabLayout);

        return view;
    }

    @Override
    public void onClick(View view) {

        // The back button only pings the shared view model, and the hardware scanner button only
        // shows a toast.
        int id = view.getId();

        if(id == R.id.toolbar_wms_camera) {

            requestCameraPermission();
        }
        else if(id == R.id.toolbar_wms_back){

            viewModel.triggerPing();
        }
        else if(id == R.id.toolbar_wms_search){

            // isShown is false if the view or any ancestor is hidden, so the search bar opens only
            // when it is not already on screen.
            if(!searchLayout.isShown()){
                normalLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                searchInput.requestFocus();
            }
        }
        else if(id == R.id.toolbar_wms_search_close){

            if(!normalLayout.isShown()){
                normalLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // Clearing the text fires onTextChanged with an empty query. Every item contains
                // "", so the selected tab goes back to its full list.
                searchInput.setText(getString(R.string.empty_string));
                normalLayout.requestFocus();
            }
        }
        else if(id == R.id.toolbar_wms_scanner){

            KeyboardUtils.showToast(activity, "Hardware scanner", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A denial, another request code or a different first permission does nothing.
        if (requestCode == 1 && permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.CAMERA)
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            openScanner();
        }
    }

}
