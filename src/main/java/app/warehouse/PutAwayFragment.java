/*
 * Lists the items still to be put away on the first tab and lets the parent search, pick and
 * remove them. The list is the parent's own instance, passed in newInstance, so removals here are
 * seen by the parent's searchItem. A row tap asks the parent, found by tag, to open the quantity
 * dialog. The parent then calls removeFoundItem for the picked item, and filterItems as its search
 * text changes.
 */
package app.warehouse;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.view.activity.MainView;

import java.text.MessageFormat;
import java.util.ArrayList;

import attendance.viewmodel.ChatViewModel;

import adapters2.PurchaseItemAdapter;

import app.warehouse.data.ItemsModel;
import app.warehouse.data.PickUpOrderRef;

public class PutAwayFragment extends Fragment {

    private ArrayList<ItemsModel> items=new ArrayList<>();
    private PurchaseItemAdapter adapter=null;
    private Activity activity;
    private ChatViewModel viewModel;

    private ConstraintLayout emptyLayout;
    private RecyclerView itemList;
    private Button remainingButton;
    private TextView emptyText;
    private PickUpOrderRef itemConfig;

    /**
     * Only taps on a row's parentLayout act; nothing happens if the parent fragment is not found
     * by its tag.
     */
    private void onItemClicked(ItemsModel item, View view){
        switch (view.getId()){

            case R.id.parentLayout:

                ItemReceiveParentFragment frag=(ItemReceiveParentFragment)((MainView)activity).getSupportFragmentManager().findFragmentByTag("ITEM_PUT_AWAY_FRAGMENT_TAG");
                if (frag!=null){

                    frag.showItemActions(item);

                }

                break;
        }
    }

    public static PutAwayFragment newInstance(ArrayList<ItemsModel> items, PickUpOrderRef itemConfig){

        PutAwayFragment fragment=new PutAwayFragment();
        fragment.items=items;
        fragment.itemConfig=itemConfig;

        return fragment;

    }

    /**
     * Builds a new adapter over the full list each time, which also drops any filter applied by
     * filterItems. The button shows the count: 3 items gives "3 " followed by the items-left text.
     * MessageFormat formats the number by locale, so 1234 becomes "1,234" in English.
     */
    private void refreshList(){

        emptyLayout.setVisibility(items.size()>0?View.GONE:View.VISIBLE);

        adapter=new PurchaseItemAdapter(items, activity, true, itemConfig);
        itemList.setAdapter(adapter);

        adapter.setClickListener((item, view) ->
        {
            onItemClicked(item, view);
        });

        remainingButton.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.title));
        emptyText.setText(R.string.all_items_put_away);
        remainingButton.setText(MessageFormat.format("{0} {1}", items.size(), getString(R.string.wms_items_left_to_put_away)));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity()!=null){

            activity=getActivity();
            viewModel= new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            itemList.setLayoutManager(new LinearLayoutManager(activity));

        }
        refreshList();
    }

    /**
     * Finds the item with indexOf, so ItemsModel equality decides the match; when nothing matches,
     * the list and button text stay as they were. Removing one of 4 items sets the button to 3.
     */
    public void removeFoundItem(ItemsModel item){

        int pos=items.indexOf(item);
        if (pos!=-1){

            Log.e("ItemReceiveFragment", "setFoundItem: Removing Item");
            items.remove(pos);
            refreshList();

        }

        emptyLayout.setVisibility(items.size()>0?View.GONE:View.VISIBLE);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_receive, container, false);

        emptyLayout=view.findViewById(R.id.noItemAvailableLayout);
        itemList=view.findViewById(R.id.receiveItemList);
        remainingButton=view.findViewById(R.id.itemRemainingToReceiveBtn);
        emptyText=view.findViewById(R.id.noItemAvailableText);

        return view;
    }

    /**
     * Does nothing until onViewCreated has built the adapter. A match ignores case and looks for
     * the text anywhere in the description or the name, so "shoe" matches "Leather shoes". The
     * adapter gets a new list while items keeps every entry, so removeFoundItem and refreshList
     * start from the full list again.
     */
    public void filterItems(String textFilter){

        if (adapter!=null){

            String query=textFilter.toLowerCase();
            ArrayList<ItemsModel> filteredItems=new ArrayList<>();
            for (ItemsModel item:items){

                if (item.getProductModel().getDescription().toLowerCase().contains(query)||item.getProductModel().getName().toLowerCase().contains(query)){

                    filteredItems.add(item);

                }

            }

            adapter.setItems(filteredItems);

        }

    }

}
