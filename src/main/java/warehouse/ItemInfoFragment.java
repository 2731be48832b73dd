/*
 * Inflates the item-info screen, fills its three count lines from the order's item model, and
 * lists six locally built items through PurchaseItemAdapter. The order id decides whether the
 * headings and button text speak of receiving (ids 0 and 2) or of put-away (ids 1 and 3). Pressing
 * back does not leave the screen by itself; it calls triggerPing on the activity-scoped
 * ChatViewModel.
 */
package warehouse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;

import java.text.MessageFormat;
import java.util.ArrayList;

import adapters2.PurchaseItemAdapter;
import attendance.viewmodel.ChatViewModel;
import app.warehouse.data.ItemsModel;
import app.warehouse.data.PackagingUnitTypes;
import app.warehouse.data.PickUpOrderRef;
import app.warehouse.data.ProductModel;

/**
 * Shows item totals and the item list for one pick-up order. The order reference is passed through
 * newInstance, which keeps it in the arguments for a recreated fragment.
 */
public class ItemInfoFragment extends Fragment implements View.OnClickListener {
    private Activity activity;
    private ImageView backButton;
    private TextView toolbarTitleView;
    private PickUpOrderRef task;
    private ChatViewModel viewModel;
    private TextView totalText;
    private TextView receivingText;
    private TextView pendingText;
    private RecyclerView itemsList;
    private ArrayList<ItemsModel> items;
    private PurchaseItemAdapter adapter;
    private TextView receivingHeadingText;
    private TextView pendingHeadingText;
    private Button remainingButton;

    public static ItemInfoFragment newInstance(PickUpOrderRef orderRef) {
        ItemInfoFragment fragment = new ItemInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("task", orderRef);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was built without the arguments newInstance
        // sets. Reading task in onCreate makes it available before any view uses it.
        task = (PickUpOrderRef) requireArguments().getSerializable("task");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_item_info, container, false);
        toolbarTitleView = v.findViewById(R.id.toolbar_wms_title);
        backButton = v.findViewById(R.id.toolbar_wms_back);
        totalText = v.findViewById(R.id.totalItemText);
        receivingText = v.findViewById(R.id.receivingItemText);
        pendingText = v.findViewById(R.id.pendingItemText);
        itemsList = v.findViewById(R.id.itemsList);
        receivingHeadingText = v.findViewById(R.id.receivingItemHeadingText);
        pendingHeadingText = v.findViewById(R.id.pendingItemHeadingText);
        remainingButton = v.findViewById(R.id.itemRemainingToReceiveBtn);
        return v;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            activity = getActivity();
            toolbarTitleView.setText(getString(R.string.wms_item_info));
            backButton.setImageDrawable(activity.getDrawable(R.drawable.back));
            // All three lines show the same item code and box count as "code (s) : count"; an item
            // with code C and 4 boxes reads "C (s) : 4".
            totalText.setText(MessageFormat.format("{0} (s) : {1}",
                    task.getItemsModel().getItemCode(), task.getItemsModel().getNumberOfBoxes()));
            receivingText.setText(MessageFormat.format("{0} (s) : {1}",
                    task.getItemsModel().getItemCode(), task.getItemsModel().getNumberOfBoxes()));
            pendingText.setText(MessageFormat.format("{0} (s) : {1}",
                    task.getItemsModel().getItemCode(), task.getItemsModel().getNumberOfBoxes()));
            // Scoped to the activity, so this fragment shares one ChatViewModel instance with the
            // activity and its other fragments.
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        }
        // If getActivity() returned null, activity stays null and the adapter receives no context.
        itemsList.setLayoutManager(new LinearLayoutManager(activity));
        // populateItems needs the layout manager set above and task from onCreate.
        populateItems();
        backButton.setOnClickListener(this);
    }

    private void populateItems() {
        items = createSampleItems();
        adapter = new PurchaseItemAdapter(items, activity, false, task);
        itemsList.setAdapter(adapter);
        // Item clicks go to a static handler that does nothing.
        adapter.setClickListener(ItemInfoFragment::onItemClicked);
        // Order ids 0 and 2 get receiving texts and ids 1 and 3 get put-away texts; any other id
        // leaves the button and headings with their layout text.
        if (task.getPickUpOrderId() == 0 ||
                task.getPickUpOrderId() == 2) {
            // items.size() is 6 here, so the button reads " 6 " followed by the string resource.
            remainingButton.setText(MessageFormat.format(" {0} {1}",
                    items.size(), getString(R.string.wms_items_left_to_receive)));
            receivingHeadingText.setText(MessageFormat.format("{0} : ",
                    getString(R.string.receiving_completed)));
            pendingHeadingText.setText(MessageFormat.format("{0} : ",
                    getString(R.string.receiving_pending)));
        } else if (task.getPickUpOrderId() == 1 ||
                task.getPickUpOrderId() == 3) {
            remainingButton.setText(MessageFormat.format(" {0} {1}",
                    items.size(), getString(R.string.wms_items_left_to_put_away)));
            receivingHeadingText.setText(MessageFormat.format("{0} : ",
                    getString(R.string.put_away_completed)));
            pendingHeadingText.setText(MessageFormat.format("{0} : ",
                    getString(R.string.put_away_pending)));
        }
    }

    private static void onItemClicked(ItemsModel item, View view) {
        //empty body
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_wms_back) {
            // viewModel stays null if onViewCreated found no activity, and a click then throws a
            // NullPointerException.
            viewModel.triggerPing();
        }
    }

    /**
     * Builds six items: the first value i runs 0 to 5 and the second, i + 3, runs 3 to 8. The unit
     * type name and index are capped at 2, so items 2 to 5 share index 2. Each item gets a product
     * with its own id but the same name, image address and code.
     */
    private ArrayList<ItemsModel> createSampleItems() {
        ArrayList<ItemsModel> items = new ArrayList<>();
        for(int i = 0; i < 6; i++) {
            items.add(new ItemsModel(i, i + 3,
                    PackagingUnitTypes.unitTypeNames[Math.min(i, 2)], Math.min(i, 2),
                    new ProductModel(i, "Casual Sneakers For Men",
                    "https://assets.example/public/logo/priduct_test_image.png",
                    "12345678912")));
        }
        return items;
    }
}
