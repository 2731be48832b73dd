/*
 * Shows a list of items through OperationItemAdapter, with an empty-state layout when the list has
 * none, and forwards item taps to the ItemPickFragment found by its tag. newInstance hands over
 * the item list and session, onCreateView binds the views and onViewCreated builds the adapter, so
 * addItem works only after that. The button opens PutAwayDialog with a copy of the list, and a
 * confirmed put-away fires the view model event once the list is empty.
 */
package receiving;

import android.app.Activity;
import android.os.Bundle;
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

import java.util.ArrayList;

import adapters2.OperationItemAdapter;
import app.warehouse.data.ItemsModel;
import app.warehouse.data.PickUpOrderModel;
import attendance.viewmodel.ChatViewModel;

public class DroppedFragment extends Fragment implements View.OnClickListener {

  private RecyclerView receiveList;
  private TextView emptyText;
  /**
   * The same list object given to newInstance, not a copy, so addItem also grows the caller's
   * list.
   */
  private ArrayList<ItemsModel> items = null;
  private Button remainingButton;
  private Activity activity = null;
  private ConstraintLayout emptyLayout;
  private PickUpOrderModel session;
  private OperationItemAdapter adapter = null;
  private ChatViewModel viewModel;

  public static DroppedFragment newInstance(ArrayList<ItemsModel> itemsModels,
                                            PickUpOrderModel _session) {
    DroppedFragment droppedFragment = new DroppedFragment();
    droppedFragment.items = itemsModels;
    droppedFragment.session = _session;
    return droppedFragment;
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The activity, view model and layout manager are only set when getActivity() is non-null, but showItems
    // runs either way.
    if (getActivity() != null) {
      activity = getActivity();
      viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
      receiveList.setLayoutManager(new LinearLayoutManager(activity));
    }

    showItems();

    remainingButton.setOnClickListener(this);
  }

  /**
   * Builds a fresh adapter over items on each call; needs items non-null and the views bound in
   * onCreateView.
   */
  private void showItems() {
    emptyLayout.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
    adapter = new OperationItemAdapter(items, activity, true, session);
    receiveList.setAdapter(adapter);
    adapter.setOnItemClickListener(this::onItemClicked);
    remainingButton.setVisibility(View.GONE);
    emptyText.setText(R.string.no_items);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_item_receive, container, false);
    emptyLayout = view.findViewById(R.id.noItemAvailableLayout);
    receiveList = view.findViewById(R.id.receiveItemList);
    remainingButton = view.findViewById(R.id.itemRemainingToReceiveBtn);
    emptyText = view.findViewById(R.id.noItemAvailableText);

    return view;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.itemRemainingToReceiveBtn) {
      // A snapshot for the dialog, so items appended later by addItem do not change what it
      // received.
      ArrayList<ItemsModel> itemsModelArrayList = new ArrayList<>(items);
      emptyLayout.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
      PutAwayDialog putAwayDialog = PutAwayDialog.newInstance(session, itemsModelArrayList);
      // The hosting activity must be a MainView, or this cast throws ClassCastException.
      putAwayDialog.show(((MainView) activity).getSupportFragmentManager(), "ActionBottomDialog");
      putAwayDialog.setListener(this::onPutAwayDone);
    }
  }

  /**
   * Only taps reported for the view with id parentLayout count; if no fragment carries that tag,
   * the tap is ignored.
   */
  private void onItemClicked(ItemsModel itemsModel, View parentView) {
    if (parentView.getId() == R.id.parentLayout) {
      ItemPickFragment pickFragment =
          (ItemPickFragment) (((MainView) activity).getSupportFragmentManager().findFragmentByTag("ITEM_PICK_FRAGMENT_TAG"));
      if (pickFragment != null) {
        pickFragment.showItemDialog(itemsModel);
      }
    }
  }

  private void onPutAwayDone(Object[] argArray) {
    // Fires only for a confirmed put-away with no items left; with 2 items still listed nothing
    // happens.
    if (argArray != null && items.size() == 0) {
      viewModel.triggerPutAwayDone();
    }
  }

  public void addItem(ItemsModel itemsModel) {
    items.add(itemsModel);
    // With 3 items the new one lands at index 3 and only that row is inserted instead of rebinding
    // the whole list; needs the adapter created in showItems.
    adapter.notifyItemInserted(items.size() - 1);
    emptyLayout.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
  }
}
