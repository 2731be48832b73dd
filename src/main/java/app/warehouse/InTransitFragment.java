/*
 * Lists the items on the in-transit tab of the put-away screen and updates them as their receiving
 * status changes. The parent ItemReceiveParentFragment hands over its own list through
 * newInstance. It calls addItem when a put-away item is picked, and onItemStatusChanged when the
 * quantity dialog returns for a row here. Row taps go back to the parent, found by its tag, which
 * opens that dialog. A fully stored item is passed to the parent's Stored tab and removed here,
 * and a click made in code on the hidden button confirms it and switches tabs once the list is
 * empty.
 */
package app.warehouse;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.view.activity.MainView;

import java.util.ArrayList;

import attendance.viewmodel.ChatViewModel;

import adapters2.PurchaseItemAdapter;

import app.utils.KeyboardUtils;

import app.warehouse.data.ItemsModel;
import app.warehouse.data.PickUpOrderRef;

public class InTransitFragment extends Fragment implements View.OnClickListener {

    private ArrayList<ItemsModel> items=new ArrayList<>();
    private PurchaseItemAdapter adapter=null;
    private Activity activity;
    private ChatViewModel viewModel;
    /**
     * Holds the ItemReceiveParentFragment found by tag in onItemStatusChanged; it stays null until
     * the first fully stored item, and onClick does nothing while it is null.
     */
    private ItemReceiveParentFragment putAwayFragment=null;

    private ConstraintLayout emptyLayout;
    private RecyclerView itemList;
    private Button remainingButton;
    private TextView emptyText;
    private PickUpOrderRef itemConfig;

    /**
     * Only taps on a row's parentLayout act; the parent is looked up by tag on each tap, and
     * nothing happens if it is not found.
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

    /**
     * The items list is kept as passed and is not copied, so the parent and this fragment change
     * the same ArrayList. Nothing is put into a Bundle, so after the fragment is recreated the
     * list is empty and itemConfig is null.
     */
    public static InTransitFragment newInstance(ArrayList<ItemsModel> items , PickUpOrderRef itemConfig){

        InTransitFragment fragment=new InTransitFragment();
        fragment.items=items;
        fragment.itemConfig=itemConfig;

        return fragment;

    }

    /**
     * Builds a new adapter over the shared list on every call, so removals and replacements in
     * items show without item-level notifications. The button is always hidden on this tab, yet
     * onItemStatusChanged still clicks it in code.
     */
    private void refreshView(){

        emptyLayout.setVisibility(items.size()>0?View.GONE:View.VISIBLE);
        adapter=new PurchaseItemAdapter(items, activity, true, itemConfig);
        itemList.setAdapter(adapter);

        adapter.setClickListener((item, view) ->
        {
            onItemClicked(item, view);
        });

        remainingButton.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.appBlueDark));
        remainingButton.setVisibility(View.GONE);
        emptyText.setText(R.string.no_items);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity()!=null){
            activity=getActivity();
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            itemList.setLayoutManager(new LinearLayoutManager(activity));

        }
        refreshView();

        remainingButton.setOnClickListener(this);

    }

    /**
     * Matches the incoming item to a list entry by item id, first match only; an unknown id, or a
     * status other than 3 or 4, leaves the list unchanged.
     */
    public void onItemStatusChanged(ItemsModel item){

        boolean found=false;
        int index=-1;
        for (int i=0; i<items.size(); i++){

            if (item.getItemId().equals(items.get(i).getItemId())){
                found=true;
                index=i;
                break;
            }

        }

        if (found){

            if (item.getItemReceivingStatus()==3){
                //Partially stored

                item.setNumberOfBoxes(item.getNumberOfBoxes()-item.getReceivedNumberOfPallets());
                // The incoming object replaces the entry and carries the reduced count: for
                // example, 5 boxes with 2 pallets received leaves 5 - 2 = 3.
                items.set(index, item);
                refreshView();

            }

            else if (item.getItemReceivingStatus()==4){
                //Fully stored

                items.get(index).setItemReceivingStatus(5);

                // The list entry is marked status 5 before the parent is looked up, so if the
                // parent is not found the item stays listed with that status.
                putAwayFragment=(ItemReceiveParentFragment)((MainView) activity).getSupportFragmentManager().findFragmentByTag("ITEM_PUT_AWAY_FRAGMENT_TAG");
                if (putAwayFragment!=null){

                    putAwayFragment.addStoredItem(item);

                    // Removal comes before the click below because onClick checks the list size;
                    // performClick runs onClick even though the button is hidden.
                    items.remove(index);

                    remainingButton.performClick();

                    refreshView();

                }

            }

        }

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

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.itemRemainingToReceiveBtn:

                // Tab index 2 is the Stored tab in the order the parent adds its tabs; it is
                // selected only when the last in-transit item has gone.
                if (putAwayFragment!=null){

                    emptyLayout.setVisibility(items.size()>0?View.GONE:View.VISIBLE);
                    KeyboardUtils.showMessage(activity, "Item successfully stored", Toast.LENGTH_SHORT);
                   if (items.size()==0){

                       putAwayFragment.getTabLayout().getTabAt(2).select();

                   }

                }

                break;

        }

    }

    /**
     * Called by the parent after an item is picked on the put-away tab; it needs the adapter from
     * onViewCreated, and only the new last row is notified.
     */
    public void addItem(ItemsModel item){

        items.add(item);
        adapter.notifyItemInserted(items.size()-1);
        emptyLayout.setVisibility(items.size()>0?View.GONE:View.VISIBLE);

    }

}
