/*
 * Shows the Picked tab's items in a RecyclerView and acts on their updates. The list is the
 * ArrayList that ItemPickFragment passes in, so every add, replace or remove here changes the
 * parent's list too, and each change rebuilds the adapter through refreshList. A row tap goes back
 * to the parent, found by the tag ITEM_PICK_FRAGMENT_TAG, to open the quantity dialog. updateItem
 * then either reduces an item's boxes in place or hands it to the Dropped tab and opens
 * PutAwayDialog. When that dialog returns and the list is empty, the parent switches to the
 * Dropped tab.
 */
package receiving;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.view.activity.MainView;

import java.util.ArrayList;

import adapters2.OperationItemAdapter;

import viewmodel.ChatViewModel;

import app.warehouse.data.ItemsModel;
import app.warehouse.data.PickUpOrderModel;

public class ItemReceiveFragment extends Fragment implements View.OnClickListener {

    private ConstraintLayout noItemLayout;
    private RecyclerView itemList;
    private Button receiveButton;
    private TextView noItemText;
    private Activity activity;
    private ChatViewModel viewModel;
    private PickUpOrderModel settings;

    private ArrayList<ItemsModel> items = null;
    private OperationItemAdapter adapter = null;
    /**
     * Null until updateItem finds the parent by tag; onClick opens the put-away dialog only once
     * it is set.
     */
    private ItemPickFragment pickFragment = null;

    /**
     * Builds a new adapter over the whole list, so any filter from filterItems is lost, and needs
     * the views from onCreateView. The empty-state layout shows only when the list is empty, and
     * the receive button is hidden on every refresh.
     */
    private void refreshList() {
        noItemLayout.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
        adapter = new OperationItemAdapter(items, activity, true, settings);
        itemList.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        receiveButton.setVisibility(View.GONE);
        noItemText.setText(R.string.no_items);
    }

    private void onItemClick(ItemsModel item, View view) {
        if (view.getId() == R.id.parentLayout) {
            ItemPickFragment pickFragment = (ItemPickFragment) ((MainView) activity).getSupportFragmentManager().findFragmentByTag("ITEM_PICK_FRAGMENT_TAG");
            if (pickFragment != null) {
                pickFragment.showItemDialog(item);
            }
        }
    }

    private void onDialogResult(Object[] parameters) {
        if (parameters != null) {
            // A non-null result with an empty list selects tab 2, Dropped; otherwise the current
            // tab stays.
            if (items.size() == 0) {
                pickFragment.getTabLayout().getTabAt(2).select();
            }
        }
    }

    /**
     * items is kept by reference, not copied, and nothing goes into this fragment's arguments.
     */
    public static ItemReceiveFragment newInstance(ArrayList<ItemsModel> items, PickUpOrderModel settings) {
        ItemReceiveFragment fragment = new ItemReceiveFragment();
        fragment.items = items;
        fragment.settings = settings;
        return fragment;
    }

    /**
     * Keeps items whose description or name contains the text, ignoring case: "shoe" keeps
     * "Leather shoes For Men". Only the adapter gets the filtered list, and items is unchanged.
     * Before the view exists adapter is null and nothing happens.
     */
    public void filterItems(String text) {
        if (adapter != null) {
            String query = text.toLowerCase();
            ArrayList<ItemsModel> filteredList = new ArrayList<>();
            for (ItemsModel item : items) {
                if (item.getProductModel().getDescription().toLowerCase().contains(query) || item.getProductModel().getName().toLowerCase().contains(query)) {
                    filteredList.add(item);
                }
            }
            adapter.setItems(filteredList);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            activity = getActivity();
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            itemList.setLayoutManager(new LinearLayoutManager(activity));
        }
        refreshList();
        // set click listener
        receiveButton.setOnClickListener(this);
    }

    /**
     * Looks up the first stored item with an equal id. Status 3: the result's boxes drop by its
     * received pallets, so 10 boxes and 4 pallets leave 6, and the result replaces the stored
     * entry. Status 4, and only when the parent is found: the entry is marked 5, the result goes
     * to Dropped, the entry is removed and the put-away dialog opens. Other statuses or an unknown
     * id change nothing.
     */
    public void updateItem(ItemsModel updatedItem) {
        int index = -1;
        boolean match = false;
        for (int i = 0; i < items.size(); i++) {
            ItemsModel item = items.get(i);
            if (updatedItem.getItemId().equals(item.getItemId())) {
                match = true;
                index = i;
                break;
            }
        }
        if (match) {
            if (updatedItem.getItemReceivingStatus() == 3) {
                updatedItem.setNumberOfBoxes(updatedItem.getNumberOfBoxes() - updatedItem.getReceivedNumberOfPallets());
                items.set(index, updatedItem);
                refreshList();
            } else if (updatedItem.getItemReceivingStatus() == 4) {
                items.get(index).setItemReceivingStatus(5);
                pickFragment = (ItemPickFragment) ((MainView) activity).getSupportFragmentManager().findFragmentByTag("ITEM_PICK_FRAGMENT_TAG");
                if (pickFragment != null) {
                    pickFragment.addDroppedItem(updatedItem);
                    items.remove(index);
                    refreshList();
                    // performClick calls onClick directly even though refreshList hid the button,
                    // and pickFragment is already set, so the dialog opens.
                    receiveButton.performClick();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_receive, container, false);
        noItemLayout = view.findViewById(R.id.noItemAvailableLayout);
        itemList = view.findViewById(R.id.receiveItemList);
        receiveButton = view.findViewById(R.id.itemRemainingToReceiveBtn);
        noItemText = view.findViewById(R.id.noItemAvailableText);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.itemRemainingToReceiveBtn) {
            if (pickFragment != null) {
                // The dialog gets its own copy of the list, so it cannot add to or remove from
                // items.
                ArrayList<ItemsModel> dropped = new ArrayList<>(items);
                noItemLayout.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
                PutAwayDialog bottomDialog = PutAwayDialog.newInstance(settings, dropped);
                bottomDialog.show(((MainView) activity).getSupportFragmentManager(), "ActionBottomDialog");
                bottomDialog.setListener(this::onDialogResult);
            }
        }
    }

    /**
     * Appends and rebuilds the adapter over the full list; the view must already be created.
     */
    public void addItem(ItemsModel pickedItem) {
        items.add(pickedItem);
        refreshList();
        noItemLayout.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
