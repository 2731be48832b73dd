/*
 * Lists the items of one receiving order and lets the user confirm all of them at once.
 * newInstance stores the caller's list itself, so addItem and the clear on confirm also change
 * that list. Confirming marks every item with receiving status 3, empties the list and opens a
 * PutAwayDialog2 over a copy of it. When that dialog calls back with data, the shared
 * ChatViewModel opens the pick-up order.
 */
package app.receive;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.view.activity.MainView;

import java.util.ArrayList;

import adapters2.PurchaseItemAdapter;
import app.utils.KeyboardUtils;
import app.warehouse.data.ItemsModel;
import app.warehouse.data.PickUpOrderRef;
import attendance.viewmodel.ChatViewModel;

public class ReceiveItemFragment
        extends Fragment
        implements View.OnClickListener {

    private RecyclerView itemList;
    private ConstraintLayout noItemLayout;
    private Button remainingButton;
    private TextView noItemText;
    private PickUpOrderRef receiveInfo;
    private Activity activity;
    private ArrayList<ItemsModel> items = new ArrayList<>();
    private PurchaseItemAdapter adapter = null;
    private ChatViewModel viewModel;

    private void setupList() {
        // The empty-state layout shows only when there are no items; addItem and the confirm
        // handler repeat this check.
        noItemLayout.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
        adapter = new PurchaseItemAdapter(items, activity, false, receiveInfo);
        itemList.setAdapter(adapter);
        adapter.setClickListener(ReceiveItemFragment::onItemClick);
        remainingButton.setBackgroundTintList(ContextCompat.getColorStateList(
                activity, R.color.appBlueDark
        ));
        remainingButton.setText(getString(R.string.wms_confirm_receive));
        noItemText.setText(R.string.no_items);
    }

    public static ReceiveItemFragment newInstance(ArrayList<ItemsModel> items, PickUpOrderRef data) {
        ReceiveItemFragment fragment = new ReceiveItemFragment();
        fragment.items = items;
        fragment.receiveInfo = data;
        return fragment;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            activity = getActivity();
            // The view model is scoped to the activity, so every fragment of this activity gets
            // the same ChatViewModel instance.
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            itemList.setLayoutManager(new LinearLayoutManager(activity));
        }
        setupList();
        remainingButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_item_receive, container, false);
        noItemLayout = view.findViewById(R.id.noItemAvailableLayout);
        itemList = view.findViewById(R.id.receiveItemList);
        remainingButton = view.findViewById(R.id.itemRemainingToReceiveBtn);
        noItemText = view.findViewById(R.id.noItemAvailableText);
        return view;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.itemRemainingToReceiveBtn){
            if(items.size() > 0){
                // The copy is shallow: it holds the same ItemsModel objects, so the status set
                // below also shows in the put-away list, and the copy survives the clear further
                // down.
                ArrayList<ItemsModel> itemsToPutAway = new ArrayList<>(items);
                for(int i = 0; i < items.size(); i++){
                    items.get(i).setItemReceivingStatus(3);
                }
                // If the receive parent fragment is not found by its tag, the items stay marked
                // but the list is not cleared and no dialog opens.
                ItemReceiveParentFragment parent = (ItemReceiveParentFragment) (
                        (MainView)activity
                ).getSupportFragmentManager().findFragmentByTag("ITEM_RECEIVE_FRAGMENT_TAG");
                if (parent != null) {
                    items.clear();
                    // The adapter was built over this same list, so a full refresh is enough to
                    // show it empty.
                    adapter.notifyDataSetChanged();
                    noItemLayout.setVisibility(items.size() > 0?View.GONE:View.VISIBLE);
                    PutAwayDialog2 putAwayDialog = PutAwayDialog2.newInstance(receiveInfo, itemsToPutAway);
                    putAwayDialog.show(((MainView) activity).getSupportFragmentManager(), "ActionBottomDialog");
                    // The callback is attached right after show, and onViewDocuments ignores a
                    // null array.
                    putAwayDialog.setCallback(this::onViewDocuments);
                }
            }
            else{
                KeyboardUtils.showToast(activity, "No items available", Toast.LENGTH_SHORT);
            }
        }
    }

    public void addItem(ItemsModel item) {
        items.add(item);
        // Needs onViewCreated to have run first, since the adapter is created there.
        adapter.notifyItemInserted(items.size() - 1);
        noItemLayout.setVisibility(items.size() > 0?View.GONE:View.VISIBLE);
    }

    private static void onItemClick(ItemsModel item, View view) {
        view.getId();
    }
    private void onViewDocuments(final Object[] data) {
        if (data != null) {
            KeyboardUtils.showToast(activity, "View documents clicked", Toast.LENGTH_SHORT);
            // viewModel is set only if the activity was available in onViewCreated.
            viewModel.openPickUpOrder(receiveInfo);
        }
    }
}
