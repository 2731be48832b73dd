/*
 * Shows the items still to be picked through OperationItemAdapter, with a button label counting
 * them and an empty-state message once none remain. Items leave the list through removeItem,
 * matched by equality, or updateItem, matched by item id, and each removal rebuilds the adapter
 * through refreshUi, which also updates the count. filterItems narrows only what the adapter shows
 * and leaves the list intact, so the next refreshUi shows every item again. Item taps go to the
 * ItemPickFragment found by its tag.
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.view.activity.MainView;

import java.text.MessageFormat;
import java.util.ArrayList;

import adapters2.OperationItemAdapter;
import app.warehouse.data.ItemsModel;
import app.warehouse.data.PickUpOrderModel;
import attendance.viewmodel.ChatViewModel;

public class PickingFragment extends Fragment {

  private RecyclerView receiveList;
  private TextView emptyText;
  /**
   * The same list object passed to newInstance, so removals here also shrink the caller's list.
   */
  private ArrayList<ItemsModel> items = null;
  private Button remainingButton;
  private Activity activity = null;
  private ConstraintLayout emptyLayout;
  private ChatViewModel viewModel;
  private PickUpOrderModel session;
  private OperationItemAdapter adapter = null;

  public static PickingFragment newInstance(ArrayList<ItemsModel> itemsModels,
                                            PickUpOrderModel _session) {
    PickingFragment pickingFragment = new PickingFragment();
    pickingFragment.items = itemsModels;
    pickingFragment.session = _session;
    return pickingFragment;
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The activity, view model and layout manager are only set when getActivity() is non-null, but refreshUi
    // runs either way.
    if (getActivity() != null) {
      activity = getActivity();
      viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
      receiveList.setLayoutManager(new LinearLayoutManager(activity));
    }
    refreshUi();
  }

  public void removeItem(ItemsModel itemsModel){
    // indexOf matches by equals and finds the first occurrence; when nothing matches, the list and
    // adapter stay as they are.
    int position = items.indexOf(itemsModel);
    if (position!=-1){
      items.remove(position);
      refreshUi();
    }
    emptyLayout.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);

  }

  /**
   * The item (matched by id) has been picked: it leaves the picking list.
   */
  public void updateItem(ItemsModel itemsModel) {
    // Only the first item with the same id is removed; break ends the loop right after the removal
    // shifts the later indices.
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).getItemId().equals(itemsModel.getItemId())) {
        items.remove(i);
        refreshUi();
        break;
      }
    }
  }

  private void refreshUi() {
    emptyLayout.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
    // Replaces the adapter rather than notifying it, so any subset set by filterItems is
    // discarded.
    adapter = new OperationItemAdapter(items, activity, true, session);
    receiveList.setAdapter(adapter);
    adapter.setOnItemClickListener(this::onItemClicked);
    remainingButton.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.title));
    emptyText.setText(R.string.all_items_picked);
    // With 3 items left the label reads "3 " followed by the string resource; MessageFormat groups
    // large counts, so 1234 shows as 1,234 in an English locale.
    String text = MessageFormat.format("{0} {1}", items.size(), getString(R.string.wms_items_left_to_pick));
    remainingButton.setText(text);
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

  private void onItemClicked(ItemsModel itemsModel, View parentView) {
    if (parentView.getId() == R.id.parentLayout) {
      ItemPickFragment pickFragment =
          (ItemPickFragment) (((MainView) activity).getSupportFragmentManager().findFragmentByTag("ITEM_PICK_FRAGMENT_TAG"));
      if (pickFragment != null) {
        pickFragment.showItemDialog(itemsModel);
      }
    }
  }


  /**
   * The query is matched as given against lower-cased name and code, so case-insensitive matching
   * needs a lower-case query; before the adapter exists the call does nothing.
   */
  public void filterItems(String query) {
    if (adapter != null) {
      ArrayList<ItemsModel> filteredItems = new ArrayList<>();
      for (ItemsModel itemsModel : items) {
        if (itemsModel.getProductModel().getName().toLowerCase().contains(query)
            || itemsModel.getProductModel().getCode().toLowerCase().contains(query)) {
          filteredItems.add(itemsModel);
        }
      }
      // Only the adapter receives the subset; items keeps every entry.
      adapter.setItems(filteredItems);
    }
  }
}
