/*
 * Lists items that have been fully stored and lets the user confirm them all at once. The parent
 * adds items through addItem. The shared button shows only while the list is non-empty; it hands a
 * copy of the list to PutAwayDialog2 and empties this one. When the dialog's callback returns
 * non-null arguments, the activity-scoped view model is asked to open the pick-up order in
 * itemConfig.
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

import app.receive.PutAwayDialog2;

import app.utils.KeyboardUtils;

import app.warehouse.data.ItemsModel;
import app.warehouse.data.PickUpOrderRef;

public class StoredItemsFragment extends Fragment implements View.OnClickListener {

    private ArrayList<ItemsModel> items=new ArrayList<>();
    private PurchaseItemAdapter adapter=null;
    private Activity activity;
    private ChatViewModel viewModel;

    private ConstraintLayout emptyLayout;
    private RecyclerView itemList;
    private Button confirmButton;
    private TextView emptyText;
    private PickUpOrderRef itemConfig;

    /**
     * Reuses the layout of the other tabs, turning the items-left button into the confirm button,
     * which is visible only when there are items.
     */
    private void refreshView(){

        emptyLayout.setVisibility(items.size()>0?View.GONE:View.VISIBLE);
        emptyText.setText(R.string.no_items);
        confirmButton.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.appBlueDark));
        confirmButton.setText(getString(R.string.wms_confirm_stored));
        confirmButton.setVisibility(items.size()>0?View.VISIBLE:View.GONE);

        adapter=new PurchaseItemAdapter(items, activity, true, itemConfig);
        itemList.setAdapter(adapter);

        adapter.setClickListener((item, view) ->
        {
            onItemClicked(item, view);
        });

    }

    /**
     * Row taps on parentLayout are accepted but have no action.
     */
    private static void onItemClicked(ItemsModel item, View view){
        switch (view.getId()){

            case R.id.parentLayout:

                break;
        }
    }

    public static StoredItemsFragment newInstance(ArrayList<ItemsModel> items, PickUpOrderRef itemConfig){

        StoredItemsFragment fragment=new StoredItemsFragment();
        fragment.items=items;
        fragment.itemConfig=itemConfig;

        return fragment;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity()!=null){

            activity=getActivity();
            viewModel= new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            itemList.setLayoutManager(new LinearLayoutManager(activity));

        }
        refreshView();
        confirmButton.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_receive, container, false);

        emptyLayout=view.findViewById(R.id.noItemAvailableLayout);
        itemList=view.findViewById(R.id.receiveItemList);
        confirmButton=view.findViewById(R.id.itemRemainingToReceiveBtn);
        emptyText=view.findViewById(R.id.noItemAvailableText);

        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.itemRemainingToReceiveBtn:

                if (items.size()>0){

                    // The copy is taken before clearing because the dialog gets that list. items
                    // is also the parent's stored list, so clearing it empties that too.
                    ArrayList<ItemsModel> addItems=new ArrayList<>(items);
                    items.clear();
                    // The whole list changed, so every row is refreshed rather than one position.
                    adapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(items.size()>0?View.GONE:View.VISIBLE);

                    // The dialog gets itemConfig and the copied items and is shown on the
                    // activity's fragment manager; its callback is onDocumentsClicked.
                    PutAwayDialog2 bottomDialog= PutAwayDialog2.newInstance(itemConfig, addItems);
                    bottomDialog.show(((MainView)activity).getSupportFragmentManager(), "ActionBottomDialog");
                    bottomDialog.setCallback(this::onDocumentsClicked);

                }
                else {
                    KeyboardUtils.showMessage(activity, "No items available", Toast.LENGTH_SHORT);
                }

                break;

        }

    }

    /**
     * Called by the parent for each item the in-transit tab fully stores. It needs the adapter
     * from onViewCreated, and the confirm button appears with the first item.
     */
    public void addItem(ItemsModel item){

        items.add(item);
        adapter.notifyItemInserted(items.size()-1);
        emptyLayout.setVisibility(items.size()>0?View.GONE:View.VISIBLE);
        confirmButton.setVisibility(items.size()>0?View.VISIBLE:View.GONE);

    }

    /**
     * Null arguments are ignored; their contents are not read.
     */
    private void onDocumentsClicked(Object [] args){

        if (args!=null){


            KeyboardUtils.showMessage(activity, "View documents clicked", Toast.LENGTH_SHORT);
            viewModel.openPickUpOrder(itemConfig);

        }

    }

}
