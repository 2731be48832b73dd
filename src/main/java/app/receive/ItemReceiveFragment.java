/*
 * Shows the items still to be received for one receiving document as a list, with an empty-state
 * panel and a button that counts what is left. The parent screen creates it through newInstance
 * and passes its own list object, so removeFoundItem shrinks the same list the parent searches
 * when a barcode is scanned. The parent also drives filterItems from its search box. Views are
 * bound in onCreateView, then onViewCreated sets the layout manager and builds the adapter through
 * refreshList, and filterItems does nothing until that has happened.
 */
package app.receive;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.view.activity.MainView;

import java.text.MessageFormat;
import java.util.ArrayList;

import adapters2.PurchaseItemAdapter;
import app.warehouse.data.ItemsModel;
import app.warehouse.data.PickUpOrderRef;
import attendance.viewmodel.ChatViewModel;

public class ItemReceiveFragment extends Fragment {

    private RecyclerView itemList;
    private ArrayList<ItemsModel> items = new ArrayList<>();
    private Activity activity;
    private ChatViewModel viewModel;
    private Button remainingButton;
    private ConstraintLayout emptyLayout;
    private TextView emptyText;
    private PickUpOrderRef receivingDoc;
    private PurchaseItemAdapter adapter = null;

    public ItemReceiveFragment() {
    }

    /**
     * Only a click whose view id is parentLayout opens details. The parent is looked up by tag in
     * the activity's fragment manager, so if it was not added under that exact tag, nothing
     * happens.
     */
    private void onItemClicked(ItemsModel data, View v) {
        if (v.getId() == R.id.parentLayout) {
            ItemReceiveParentFragment parent = (ItemReceiveParentFragment) ((MainView)activity).getSupportFragmentManager().findFragmentByTag("ITEM_RECEIVE_FRAGMENT_TAG");
            if (parent != null) {
                parent.showItemDetails(data);
            }
        }
    }

    /**
     * The list is assigned by reference, so this fragment and its caller share one ArrayList.
     * These fields are not put in the arguments, so a fragment recreated through the no-arg
     * constructor starts with an empty list and a null document.
     */
    public static ItemReceiveFragment  newInstance(ArrayList<ItemsModel> items, PickUpOrderRef receivingDoc) {
        ItemReceiveFragment itemReceiveFragment = new ItemReceiveFragment();
        itemReceiveFragment.items = items;
        itemReceiveFragment.receivingDoc = receivingDoc;
        return itemReceiveFragment;
    }

    /**
     * A new adapter is built on every call, so any filter set by filterItems is dropped and the
     * full list shows again.
     */
    private void refreshList() {
        if (items.size() > 0)
            emptyLayout.setVisibility(View.GONE);
        else
            emptyLayout.setVisibility(View.VISIBLE);
        adapter = new PurchaseItemAdapter(items, activity, false, receivingDoc);
        itemList.setAdapter(adapter);
        adapter.setClickListener(this::onItemClicked);
        remainingButton.setBackgroundTintList(ContextCompat.getColorStateList(activity,R.color.title));
        emptyText.setText(R.string.all_items_received);
        // For example, 3 items gives "3 " followed by the string resource. MessageFormat formats
        // the count with the locale's grouping, so 1200 becomes "1,200" in an English locale.
        remainingButton.setText(MessageFormat.format("{0} {1}", items.size(), getString(R.string.wms_items_left_to_receive)));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            activity = getActivity();
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            // Without a layout manager the RecyclerView lays out no rows.
            itemList.setLayoutManager(new LinearLayoutManager(activity));
        }
        refreshList();
    }

    public void removeFoundItem(ItemsModel data) {
        // indexOf relies on ItemsModel equality, and only the first equal element is removed. An
        // item not in the list leaves the list and the adapter untouched.
        int index = items.indexOf(data);
        if (index != -1) {
            Log.e("ItemReceiveFragment", "setFoundItem: Removing Item");
            items.remove(index);
            refreshList();
        }
        // The empty-panel check is repeated here so that it also runs when nothing was removed.
        if (items.size() > 0)
            emptyLayout.setVisibility(View.GONE);
        else
            emptyLayout.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_item_receive, container, false);
        emptyLayout = v.findViewById(R.id.noItemAvailableLayout);
        itemList = v.findViewById(R.id.receiveItemList);
        remainingButton = v.findViewById(R.id.itemRemainingToReceiveBtn);
        emptyText = v.findViewById(R.id.noItemAvailableText);
        return v;
    }

    /**
     * This is a case-insensitive substring match on the product description or name, and an empty
     * value matches every item. The result goes only to the adapter, while items stays whole, so
     * clearing the text restores everything.
     */
    public void filterItems(String value) {
        if (adapter != null) {
            ArrayList<ItemsModel> list = new ArrayList<>();
            for (ItemsModel item : this.items) {
                if (item.getProductModel().getDescription().toLowerCase().contains(value.toLowerCase()) || item.getProductModel().getName().toLowerCase().contains(value.toLowerCase())) {
                    list.add(item);
                }
            }
            adapter.setItems(list);
        }
    }
}
