/*
 * Hosts the put-away, in-transit and stored tabs in a ViewPager and moves items between them in
 * response to scans and quantity-dialog results. onCreateView binds the toolbar, pager and tabs,
 * and onViewCreated sets up the toolbar before setupTabs builds the child fragments once over
 * lists shared with them. The camera button checks permission and opens a scan sheet whose code
 * goes to searchItem, which opens the quantity dialog through showItemActions for a match on the
 * current tab. A dialog result on tab 0 moves the item from put-away to in-transit, and one on tab
 * 1 is passed to the in-transit tab. The children reach back through getTabLayout and
 * addStoredItem.
 */
package app.warehouse;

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

import attendance.viewmodel.ChatViewModel;

import adapters2.TabPagerAdapter;

import scanner.ActionBottomSheet;

import app.utils.KeyboardUtils;

import app.warehouse.data.ItemsModel;
import app.warehouse.data.PackagingUnitTypes;
import app.warehouse.data.PickUpOrderRef;
import app.warehouse.data.ProductModel;

import warehouse.ItemQuantityDialog;

public class ItemReceiveParentFragment extends Fragment implements View.OnClickListener {

    /**
     * The same list instances are handed to the child fragments and stored in the arguments, so a
     * change made in any tab shows here.
     */
    private ArrayList<ItemsModel> putAwayItems,inTransitItems, storedItems;
    private TabPagerAdapter tabAdapter;
    /**
     * The child fragments stay null until setupTabs first runs; after that they are kept for the
     * life of this fragment instance, across view recreation.
     */
    private PutAwayFragment putAwayFragment=null;
    private InTransitFragment inTransitFragment=null;
    private StoredItemsFragment storedFragment=null;
    private PickUpOrderRef itemConfig;
    private Activity activity;
    private ChatViewModel viewModel;

    private ImageView cameraButton, backButton, scannerButton, searchButton, closeSearchButton;
    private TextView titleView;
    private ConstraintLayout searchLayout, normalLayout;
    private EditText searchEditText;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Request code 1 is the value onRequestPermissionsResult checks; when the permission is
     * already granted, the scan sheet opens straight away.
     */
    private void checkCameraPermission(){

        String [] permissions = {Manifest.permission.CAMERA};

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){

            requestPermissions(permissions, 1);

        } else {

            showScanDialog();

        }

    }

    /**
     * Builds four sample items with ids 0 to 3; Math.min caps the unit type index at 2, so items 2
     * and 3 both use unitTypeNames[2].
     */
    private ArrayList<ItemsModel> createPutAwayItems(){

        ArrayList<ItemsModel> items=new ArrayList<>();
        for (int i=0; i<4; i++){

            items.add(new ItemsModel(i, 3+i, PackagingUnitTypes.unitTypeNames[Math.min(i,2)], 0, new ProductModel(i , "Casual Sneakers For Men", "https://images.example/public/logo/priduct_test_image.png", "1234567890128")));

        }

        return items;

    }

    /**
     * The loop runs once, giving a single sample item with id 0, unit type index 0 and a fourth
     * argument of Math.min(1, 2) = 1.
     */
    private ArrayList<ItemsModel> createInTransitItems(){

        ArrayList<ItemsModel> items=new ArrayList<>();
        for (int i=0; i<1; i++){

            items.add(new ItemsModel(i, 3+i, PackagingUnitTypes.unitTypeNames[Math.min(i,2)], Math.min(i+1,2), new ProductModel(i , "Leather shoes For Men", "https://images.example/public/logo/product_test_image2.png", "1234567890128")));

        }

        return items;

    }

    /**
     * The stored list starts empty and grows only through addStoredItem.
     */
    private ArrayList<ItemsModel> createStoredItems(){


        ArrayList<ItemsModel> items=new ArrayList<>();

        return items;

    }

    /**
     * Each child fragment gets the same ArrayList instance that is kept here. searchItem reads
     * these lists, so changes made in a child are seen here. They are built once, so a view made
     * again (back from another screen) shows the same tabs that the pager kept, and a recreated
     * screen builds its tabs again over the lists it kept.
     */
    private void setupTabs(){

        if (putAwayFragment==null){

            putAwayItems=createPutAwayItems();
            inTransitItems=createInTransitItems();
            storedItems=createStoredItems();

            // The lists are kept in the arguments. A recreated screen takes them back, with
            // itemConfig, and drops the tabs the system restored without them.
            Bundle args=requireArguments();
            if (args.containsKey("putAwayItems")){
                itemConfig=(PickUpOrderRef) args.getSerializable("itemConfig");
                putAwayItems=(ArrayList<ItemsModel>) args.getSerializable("putAwayItems");
                inTransitItems=(ArrayList<ItemsModel>) args.getSerializable("inTransitItems");
                storedItems=(ArrayList<ItemsModel>) args.getSerializable("storedItems");
                for (Fragment tab:getChildFragmentManager().getFragments()){
                    getChildFragmentManager().beginTransaction().remove(tab).commitNow();
                }
            }
            args.putSerializable("putAwayItems", putAwayItems);
            args.putSerializable("inTransitItems", inTransitItems);
            args.putSerializable("storedItems", storedItems);

            putAwayFragment=PutAwayFragment.newInstance(putAwayItems, itemConfig);
            inTransitFragment= InTransitFragment.newInstance(inTransitItems, itemConfig);
            storedFragment=StoredItemsFragment.newInstance(storedItems, itemConfig);

        }

        // The adapter and pager wiring are rebuilt on every call because each new view has a new
        // ViewPager, while the child fragments are reused.
        tabAdapter=new TabPagerAdapter(getChildFragmentManager());
        tabAdapter.addFragment("Put-away list", putAwayFragment);
        tabAdapter.addFragment("In-Transit", inTransitFragment);
        tabAdapter.addFragment("Stored", storedFragment);

        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Sets the toolbar buttons for each tab. Tab 0 shows search, the hardware scanner and the
        // camera, tab 1 hides search, and tab 2 hides all three. The starting state set in
        // onViewCreated matches tab 0.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getPosition()==0){

                    searchButton.setVisibility(View.VISIBLE);
                    scannerButton.setVisibility(View.VISIBLE);
                    cameraButton.setVisibility(View.VISIBLE);

                }
                else if (tab.getPosition()==1){

                    searchButton.setVisibility(View.GONE);
                    scannerButton.setVisibility(View.VISIBLE);
                    cameraButton.setVisibility(View.VISIBLE);

                }
                else if (tab.getPosition()==2){

                    searchButton.setVisibility(View.GONE);
                    scannerButton.setVisibility(View.GONE);
                    cameraButton.setVisibility(View.GONE);

                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

        });

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

               // Only the put-away tab filters; text typed while another tab is selected changes
               // nothing.
               if (tabLayout.getSelectedTabPosition()==0){

                   putAwayFragment.filterItems(s.toString());

               }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

    }

    /**
     * itemConfig goes into both the field and the arguments, so setupTabs can read it back after
     * the system recreates this fragment without calling newInstance.
     */
    public static ItemReceiveParentFragment newInstance(PickUpOrderRef itemConfig){

        ItemReceiveParentFragment fragment = new ItemReceiveParentFragment();
        fragment.itemConfig=itemConfig;
        Bundle args=new Bundle();
        args.putSerializable("itemConfig", itemConfig);
        fragment.setArguments(args);

        return fragment;

    }

    /**
     * The sheet is shown on the activity's fragment manager, and each code it reports is sent to
     * searchItem.
     */
    private void showScanDialog(){

        ActionBottomSheet cameraSheet= ActionBottomSheet.newInstance();
        cameraSheet.show(((MainView)activity).getSupportFragmentManager(), "ActionBottomDialog");
        cameraSheet.setSearchListener(this::searchItem);

    }

    /**
     * Compares the code with each trimmed product description on the selected tab, exact and
     * case-sensitive, and stops at the first match; the code itself is not trimmed. A null code is
     * ignored. On the Stored tab no list is searched, so the not-found message shows. For example,
     * the description " 42A " matches the code "42A" but not " 42A".
     */
    private void searchItem(String code){

        if (code!=null){

            boolean found=false;
            int index=-1;

            if (tabLayout.getSelectedTabPosition()==0){

                for (int i=0; i<putAwayItems.size(); i++){

                    if (putAwayItems.get(i).getProductModel().getDescription().trim().equals(code)){

                        found=true;
                        index=i;
                        break;

                    }

                }

            }

            else if (tabLayout.getSelectedTabPosition()==1){

                for (int i=0; i<inTransitItems.size(); i++){

                    if (inTransitItems.get(i).getProductModel().getDescription().trim().equals(code)){

                        found=true;
                        index=i;
                        break;

                    }

                }

            }

            if (found){

                // The selected tab is read again here to pick the list that the index came from.
                showItemActions(tabLayout.getSelectedTabPosition()==0?putAwayItems.get(index):inTransitItems.get(index));

            }
            else {
                KeyboardUtils.showMessage(activity, "No product found ", Toast.LENGTH_SHORT);
            }

        }

    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Toolbar setup needs an attached activity. setupTabs and the click listeners below run
        // regardless, after onCreateView has bound every view they use.
        if (getActivity()!=null){
            activity=getActivity();
            titleView.setText(getString(R.string.wms_put_away_items));
            backButton.setImageDrawable(activity.getDrawable(R.drawable.back));
            cameraButton.setVisibility(View.VISIBLE);
            scannerButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        }

        setupTabs();

        cameraButton.setOnClickListener(this);
        scannerButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        closeSearchButton.setOnClickListener(this);

    }

    /**
     * Opens the quantity dialog for a tapped or scanned item, and ignores a null or problematic
     * result. On tab 0 the returned object joins the in-transit list, and removeFoundItem gets the
     * original item, not the result. On tab 1 the result goes to onItemStatusChanged, which finds
     * the entry by item id. Tab 2 does nothing.
     */
    public void showItemActions(ItemsModel item){

        ItemQuantityDialog dialog= ItemQuantityDialog.newInstance(item, false);
        dialog.show(((MainView)activity).getSupportFragmentManager(), "ActionBottomDialog");
        dialog.setListener((selectedItem) -> {

            if (selectedItem!=null&&!selectedItem.isProblematicItem()){

                if (tabLayout.getSelectedTabPosition()==0){

                    inTransitFragment.addItem(selectedItem);
                    putAwayFragment.removeFoundItem(item);

                    KeyboardUtils.showMessage(activity, "Item picked", Toast.LENGTH_SHORT);

                }

                else if (tabLayout.getSelectedTabPosition()==1){

                    inTransitFragment.onItemStatusChanged(selectedItem);

                }


            }

        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_receive_parent, container, false);

        cameraButton=view.findViewById(R.id.toolbar_wms_camera);
        backButton=view.findViewById(R.id.toolbar_wms_back);
        scannerButton=view.findViewById(R.id.toolbar_wms_scanner);
        searchButton=view.findViewById(R.id.toolbar_wms_search);
        closeSearchButton=view.findViewById(R.id.toolbar_wms_search_close);
        titleView=view.findViewById(R.id.toolbar_wms_title);
        searchLayout=view.findViewById(R.id.toolbarWmsSearchLayout);
        normalLayout=view.findViewById(R.id.toolbarWmsNormalLayout);
        searchEditText=view.findViewById(R.id.toolbar_wms_search_et);
        viewPager=view.findViewById(R.id.masterViewPager);
        tabLayout=view.findViewById(R.id.tabLayout);

        return view;
    }

    @Override
    public void onClick(View v) {

        // Back calls triggerPing on the activity-scoped view model; the hardware scanner button
        // only shows a message.
        switch (v.getId()){

            case R.id.toolbar_wms_camera:
                //Scanner

                checkCameraPermission();

                break;
            case R.id.toolbar_wms_back:
                //Back

                viewModel.triggerPing();

                break;
            // Search swaps the normal toolbar for the search bar only while the search bar is not
            // shown, then focuses the text field.
            case R.id.toolbar_wms_search:
                //Search

                if (!searchLayout.isShown()){

                    normalLayout.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                    searchEditText.requestFocus();

                }

                break;
            // Closing restores the normal toolbar and replaces the search text, which fires
            // onTextChanged and so refilters the put-away list when tab 0 is selected.
            case R.id.toolbar_wms_search_close:
                //Close Search

                if (!normalLayout.isShown()){

                    normalLayout.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                    searchEditText.setText(getString(R.string.empty_string));
                    normalLayout.requestFocus();

                }

                break;
            case R.id.toolbar_wms_scanner:
                //Hardware Scanner


                KeyboardUtils.showMessage(activity, "Hardware scanner", Toast.LENGTH_SHORT);

                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Opens the scan sheet only for request code 1 with the camera permission granted, where 0
        // is PackageManager.PERMISSION_GRANTED; a denial does nothing.
        if (requestCode==1 && permissions.length>0 && grantResults.length>0 && permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0]==0){

            showScanDialog();

        }

    }

    /**
     * InTransitFragment uses this to select the Stored tab.
     */
    public TabLayout getTabLayout(){
        return tabLayout;
    }

    /**
     * Forwards to the Stored tab, whose addItem needs its view and adapter to exist already.
     */
    public void addStoredItem(ItemsModel item){

        storedFragment.addItem(item);

    }

}
