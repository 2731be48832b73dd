/*
 * Shows the items still to pack over a list shared with the parent, building a new adapter on
 * every refresh and labelling the button with the count left. The parent calls removeItem after an
 * item is received and filterItems as the search text changes. Row taps go to the parent, found by
 * tag, to open the item dialog. It uses the same layout as ItemReceiveFragment but sets its own
 * empty text.
 */
package receiving2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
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

import java.text.MessageFormat;
import java.util.ArrayList;

public class PackingListFragment extends Fragment {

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
     * Each call builds a new adapter over the full list, which drops any filter. The button reads
     * the count followed by the wms_items_left_to_pack string, for example "3 " plus that text for
     * three items. MessageFormat groups digits by locale, so 1000 may show as "1,000".
     */
    private void refreshList() {

        emptyLayout.setVisibility((items.size() > 0) ? View.GONE : View.VISIBLE);
        adapter = new OperationItemAdapter(items, activity, true, location);
        itemList.setAdapter(adapter);
        adapter.setOnItemClickListener((item, view) -> onItemClicked(item, view));
        remainingButton.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.title));

        emptyText.setText(R.string.all_items_packed);
        remainingButton.setText(MessageFormat.format("{0} {1}",items.size(),
                getString(R.string.wms_items_left_to_pack)));
    }

    /**
     * Only a click on the row's parentLayout opens the dialog. ItemPackingFragment must be
     * registered under "ITEM_PACK_FRAGMENT_TAG".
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
     * The list is kept by reference, so removeItem changes the parent's list too.
     */
    public static PackingListFragment newInstance(ArrayList<ItemsModel> itemsToReceive, PickUpOrderModel location) {
        PackingListFragment fragment = new PackingListFragment();
        fragment.items = itemsToReceive;
        fragment.location = location;
        return fragment;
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
    }

    /**
     * indexOf relies on ItemsModel's equals, so the item passed in must equal one in the list.
     * With no match, only the empty-state visibility is updated. The view must already be bound.
     */
    public void  removeItem(ItemsModel item){

        int position = items.indexOf(item);
        if(position != -1) {
            items.remove(position);
            refreshList();
        }
        emptyLayout.setVisibility((items.size() > 0) ? View.GONE : View.VISIBLE);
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

    /**
     * Case-insensitive substring match on the product description or name; an empty query keeps
     * every item. It does nothing until refreshList has created the adapter.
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
}
