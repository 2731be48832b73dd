/*
 * Shows the packed items in a RecyclerView over a list the parent passes in by reference, building
 * a new OperationItemAdapter on each refreshList. ItemPackingFragment drives it through addItem,
 * updateItem and filterItems. A tap on a row goes back to that parent, found by tag, to open the
 * item's dialog. When updateItem sees status 4, it removes the item and opens PackedSuccessDialog.
 * That dialog's done result signals the shared ChatViewModel once the list is empty.
 */
package receiving2;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.view.activity.MainView;

import adapters2.OperationItemAdapter;

import app.warehouse.data.ItemsModel;
import app.warehouse.data.PickUpOrderModel;

import attendance.viewmodel.ChatViewModel;

import java.util.ArrayList;

/**
 * Fragment to display the list of packed items
 */

public class ItemReceiveFragment extends Fragment implements View.OnClickListener{

    private ArrayList<ItemsModel> items = null;

    private ConstraintLayout emptyLayout;
    private TextView emptyText;
    private RecyclerView itemList;
    private Button remainingButton;
    private OperationItemAdapter adapter = null;

    private Activity activity;

    private ChatViewModel viewModel;

    private PickUpOrderModel location;

    /**
     * Set only in updateItem's status-4 branch. Until then onClick does nothing.
     */
    private ItemPackingFragment packFragment = null;

    /**
     * Each call creates a new adapter over the full list, which drops any filter applied by
     * filterItems. The views must already be bound.
     */
    private void refreshList() {

        emptyLayout.setVisibility((items.size() > 0) ? View.GONE : View.VISIBLE);
        adapter = new OperationItemAdapter(items, activity, true, location);
        itemList.setAdapter(adapter);
        adapter.setOnItemClickListener((item, view) -> onItemClicked(item, view));
        remainingButton.setVisibility(View.GONE);
        emptyText.setText(R.string.no_items);
    }

    /**
     * Only a click on the row's parentLayout opens the dialog; clicks on other child views are
     * ignored.
     */
    private void onItemClicked (ItemsModel item, View clickedView) {

        if (clickedView.getId() == R.id.parentLayout) {

            ItemPackingFragment packFragment = (ItemPackingFragment) ((MainView) activity)
                    .getSupportFragmentManager().findFragmentByTag("ITEM_PACK_FRAGMENT_TAG");
            if (packFragment != null) {
                packFragment.openItemDetail(item);
            }
        }
    }

    /**
     * Called when PackedSuccessDialog's proceed button is pressed. triggerWmsPacked fires only
     * when no packed items remain after the removal in updateItem.
     */
    private void onPackingDone(Object[] result) {

        //If packing is done and the item list is empty, notify the shared view model
        if (result != null) {

            if(items.size() == 0)
                viewModel.triggerWmsPacked();
        }
    }

    /**
     * The list is kept by reference, and nothing is written to the arguments. After recreation,
     * ItemPackingFragment builds a new instance instead.
     */
    public static ItemReceiveFragment newInstance(ArrayList<ItemsModel> itemsToReceive, PickUpOrderModel location) {
        ItemReceiveFragment fragment = new ItemReceiveFragment();
        fragment.items = itemsToReceive;
        fragment.location = location;
        return fragment;
    }


    /**
     * Case-insensitive substring match on the product description or name. For example, "sHoE"
     * matches a description that contains "Shoe", and an empty query keeps every item. Before the
     * first refreshList the adapter is null, so nothing happens.
     */
    public void filterItems(String query){
        if(adapter != null) {
            ArrayList<ItemsModel> filterList = new ArrayList<>();

            for(ItemsModel item : items){

                if(item.getProductModel().getDescription().toLowerCase().contains(query.toLowerCase()) ||
                item.getProductModel().getName().toLowerCase().contains(query.toLowerCase())){
                    filterList.add(item);
                }
            }
            adapter.setItems(filterList);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {

            activity = getActivity();
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            itemList.setLayoutManager(new LinearLayoutManager(activity));
        }

        refreshList();
        remainingButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //Assigning views
        View view = inflater.inflate(R.layout.fragment_item_receive, container, false);

        emptyLayout = view.findViewById(R.id.noItemAvailableLayout);
        itemList = view.findViewById(R.id.receiveItemList);
        remainingButton = view.findViewById(R.id.itemRemainingToReceiveBtn);
        emptyText = view.findViewById(R.id.noItemAvailableText);
        return view;
    }

    @Override
    public void onClick(View view) {

        int id= view.getId();

        if(id== R.id.itemRemainingToReceiveBtn && packFragment != null) {

            // Copied so the dialog receives a snapshot that later changes to items do not touch.
            ArrayList<ItemsModel> remainingItems = new ArrayList<>(items);
            emptyLayout.setVisibility((items.size() > 0) ? View.GONE : View.VISIBLE);

            //Open dialog to show packing status
            PackedSuccessDialog dialog = PackedSuccessDialog.newInstance(location, remainingItems );

            dialog.show(((MainView) activity).getSupportFragmentManager(), "ActionBottomDialog");
            dialog.setOnDoneListener(result -> onPackingDone(result));
        }
    }


    public void updateItem(ItemsModel item) {

        Log.w("ItemReceiveCompletedChi", "updateModel");

        boolean matched = false;
        int pos = -1;
        // Rows are matched by getItemId with equals, so the incoming item's id must not be null.
        for(int ii = 0; ii < items.size();  ii++){
            if(item.getItemId().equals(items.get(ii).getItemId())){
                matched = true;
                pos = ii;
                break;
            }
        }
        if(matched){
            //check status codes
            Log.w("ItemReceiveCompletedChi", "matched");
            Log.w("ItemReceiveCompletedChi", "receiving status : " + item.getItemReceivingStatus());

            // Status 3 lowers boxes by received pallets, for example 5 boxes with 2 received
            // leaves 3. The incoming object then replaces the stored one. Statuses other than 3
            // and 4 change nothing.
            if(item.getItemReceivingStatus() == 3){
                item.setNumberOfBoxes(item.getNumberOfBoxes() - item.getReceivedNumberOfPallets());

                items.set(pos, item);
                refreshList();
            }
            else if(item.getItemReceivingStatus() == 4){
                // The stored item is marked 5 first. If the parent is not found by tag, it stays
                // in the list with status 5 and is not removed.
                items.get(pos).setItemReceivingStatus(5);

                packFragment = (ItemPackingFragment) ((MainView) activity)
                        .getSupportFragmentManager().findFragmentByTag("ITEM_PACK_FRAGMENT_TAG");

                if(packFragment != null) {
                    items.remove(pos);
                    refreshList();
                    // performClick runs onClick even though refreshList hid the button.
                    // packFragment is non-null at this point, so the dialog opens.
                    remainingButton.performClick();
                }
            }
        }
    }

    /**
     * Appends at the end and rebuilds the list through refreshList. Needs the views bound by
     * onCreateView, so it fails before the view exists.
     */
    public void  addItem(ItemsModel item){

        items.add(item);
        refreshList();
        emptyLayout.setVisibility((items.size() > 0) ? View.GONE : View.VISIBLE);
    }
}
