/*
 * Shows a pick-up order's details with a list of items, and chooses its labels by the order's
 * picking status. The order arrives through the fragment arguments and is read in onCreate.
 * onCreateView then binds the views, and onViewCreated fills the texts, attaches the layout
 * manager and calls setupList, which needs both the order and the bound views. A click on the back
 * icon pings the activity-scoped ChatViewModel, so anything in the activity that observes that
 * model can react.
 */
package warehouse.items;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc.app.R;

import java.text.MessageFormat;
import java.util.ArrayList;

import attendance.viewmodel.ChatViewModel;

import adapters2.OperationItemAdapter;

import app.warehouse.data.ItemsModel;
import app.warehouse.data.PackagingUnitTypes;
import app.warehouse.data.PickUpOrderModel;
import app.warehouse.data.ProductModel;

public class ItemInfoFragment extends Fragment implements View.OnClickListener {
    private Activity activity;
    private TextView titleText;
    private TextView totalItemText;
    private ImageView backIcon;
    private ChatViewModel viewModel;
    private PickUpOrderModel info;
    private TextView receivingItemText;
    private TextView pendingItemText;
    private RecyclerView itemsList;
    private OperationItemAdapter adapter;
    /**
     * Filled by setupList; its size is the count shown on remainingButton.
     */
    private ArrayList<ItemsModel> items;
    private TextView receivingHeadingText;
    private TextView pendingHeadingText;
    private Button remainingButton;

    /**
     * The order is kept in the arguments, so a recreated fragment has it too.
     */
    public static ItemInfoFragment newInstance(PickUpOrderModel info) {
        ItemInfoFragment fragment = new ItemInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("info", info);
        fragment.setArguments(args);
        return fragment;
    }

    private static void onItemClicked(ItemsModel item, View target) {
    }

    /**
     * Builds six items for j from 0 to 5, passing j, then j + 3 (3 to 8), then the unit type name
     * at index min(j, 2), then that same index, so the indexes run 0, 1, 2, 2, 2, 2.
     */
    private ArrayList<ItemsModel> createSampleItems() {
        ArrayList<ItemsModel> result = new ArrayList<>();
        for (int j = 0; j < 6; j++)
            result.add(new ItemsModel(j, j + 3, PackagingUnitTypes.unitTypeNames[Math.min(j, 2)], Math.min(j, 2),
                    new ProductModel(j, "Walking Shoes For Men", "https://assets.example/public/logo/priduct_test_image.png", "12345678912")));
        return result;
    }

    private void setupList() {
        items = createSampleItems();
        adapter = new OperationItemAdapter(items, activity, false, info);
        itemsList.setAdapter(adapter);
        adapter.setOnItemClickListener((item, view) -> {
            onItemClicked(item, view);
        });
        // Statuses 0 and 2 use the picking texts, and 1 and 3 use the packing texts; any other
        // status leaves the button and headings as the layout set them. With six items and status
        // 0, the button reads " 6 " followed by the items-left-to-pick string.
        if (info.getPickingStatus() == 0 || info.getPickingStatus() == 2) {
            remainingButton.setText(MessageFormat.format(" {0} {1}", items.size(), getString(R.string.wms_items_left_to_pick)));
            receivingHeadingText.setText(MessageFormat.format("{0} : ", getString(R.string.pickup_completed)));
            pendingHeadingText.setText(MessageFormat.format("{0} : ", getString(R.string.pickup_pending)));

        } else if (info.getPickingStatus() == 1 || info.getPickingStatus() == 3) {
            remainingButton.setText(MessageFormat.format(" {0} {1}", items.size(), getString(R.string.wms_items_left_to_pack)));
            receivingHeadingText.setText(MessageFormat.format("{0} : ", getString(R.string.packaging_completed)));
            pendingHeadingText.setText(MessageFormat.format("{0} : ", getString(R.string.packaging_pending)));
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity, the header texts and the view model are set only while the fragment is
        // attached to an activity.
        if (getActivity() != null) {
            activity = getActivity();
            titleText.setText(getString(R.string.wms_item_info));
            backIcon.setImageDrawable(activity.getDrawable(R.drawable.back));

            totalItemText.setText(MessageFormat.format("{0} (s) : {1}", info.getItemsModel().getNotes(), info.getItemsModel().getPickUpOrderId()));
            receivingItemText.setText(MessageFormat.format("{0} (s) : {1}", info.getItemsModel().getNotes(), info.getItemsModel().getPickUpOrderId()));
            pendingItemText.setText(MessageFormat.format("{0} (s) : {1}", info.getItemsModel().getNotes(), info.getItemsModel().getPickUpOrderId()));
            // Scoped to the activity, so this fragment shares one model instance with the activity
            // and its other fragments.
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        }
        // RecyclerView lays out nothing without a layout manager, so one is attached here before
        // setupList sets the adapter.
        itemsList.setLayoutManager(new LinearLayoutManager(activity));
        setupList();

        backIcon.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read with requireArguments, so a fragment made without newInstance throws here rather
        // than later.
        info = (PickUpOrderModel) requireArguments().getSerializable("info");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_item_info, container, false);
        // onViewCreated and setupList use these fields, so they have to be bound here, before
        // either of them runs.
        titleText = view.findViewById(R.id.toolbar_wms_title);
        backIcon = view.findViewById(R.id.toolbar_wms_back);
        totalItemText = view.findViewById(R.id.totalItemText);
        receivingItemText = view.findViewById(R.id.receivingItemText);
        pendingItemText = view.findViewById(R.id.pendingItemText);
        itemsList = view.findViewById(R.id.itemsList);
        receivingHeadingText = view.findViewById(R.id.receivingItemHeadingText);
        pendingHeadingText = view.findViewById(R.id.pendingItemHeadingText);
        remainingButton = view.findViewById(R.id.itemRemainingToReceiveBtn);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, and its click just calls
        // triggerPing on the activity-scoped model.
        if (v.getId() == R.id.toolbar_wms_back) {
            viewModel.triggerPing();
        }
    }
}
