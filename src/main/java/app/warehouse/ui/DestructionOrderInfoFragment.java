/*
 * Shows a destruction order's lines in a list, with counts of destructed and pending lines. The
 * order comes in through newInstance, is saved in the arguments bundle, and is read back in
 * onViewCreated before anything binds it. onViewCreated then fills the header, gets
 * activity-scoped view models, wires the back button, builds the adapter around the items list and
 * starts observing the order's lines from the repository. Each update refills the list in place
 * and recounts the lines.
 */
package app.warehouse.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.stock.model.WmsRepository;
import app.stock.model.OrderBundle;
import app.stock.model.Sale;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.wms.adapter.destructionorder.DestructionOrderInfoItemRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.BookingFormViewModel;

import app.ui.binding.DestructionOrderItemInfoBinding;

import app.ui.base.BaseDialogFragment;

public class DestructionOrderInfoFragment extends BaseDialogFragment {

    private DestructionOrderItemInfoBinding binding;
    private WmsRepository orderViewModel;
    private BookingFormViewModel actionViewModel;
    private ChatViewModel itemViewModel;
    private DestructionOrderInfoItemRecyclerAdapter adapter;
    /**
     * This list object is handed to the adapter in setupRecycler, and onItemsLoaded then clears
     * and refills it in place.
     */
    private ArrayList<Sale> items = new ArrayList<>();
    private OrderBundle destructionOrder;

    /**
     * Instantiates a new Destruction order info fragment.
     */
    public DestructionOrderInfoFragment() {
    }

    /**
     * args[0] must be an OrderBundle: an empty array or a different type throws. The order is
     * stored in the bundle so onViewCreated can restore it.
     */
    private DestructionOrderInfoFragment(Object[] args) {
        this.destructionOrder = (OrderBundle) args[0];
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", destructionOrder);
        setArguments(bundle);
    }

    /**
     * Must run after destructionOrder has been read in onViewCreated, because the adapter is given
     * the order.
     */
    private void setupRecycler() {
        adapter = new DestructionOrderInfoItemRecyclerAdapter(
                getContext(),
                destructionOrder,
                items,
                DestructionItemListener.INSTANCE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.itemsRecycler.setLayoutManager(layoutManager);
        binding.itemsRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.itemsRecycler.setAdapter(adapter);
    }

    private void bindOrderInfo() {
        binding.toolbar.titleText.setText(getString(R.string.wms_item_info));
        binding.toolbar.backButton.setImageResource(R.drawable.back);
        // The total comes from the order header, not from the loaded lines, so it can differ from
        // the counts onItemsLoaded shows.
        binding.totalItemText.setText(destructionOrder.getOrder().getItemCount() + " Items(s)");
    }

    /**
     * The list is raw, so nothing is checked on addAll; the loop's cast to Sale throws if an
     * element is another type.
     */
    private void onItemsLoaded(List saleList) {
        items.clear();
        items.addAll(saleList);
        // For example, processed codes 2, 0, 2 and 5 give 2 received and 2 pending.
        if (items.size() > 0) {
            int receivedItems = 0;
            int remainingItems = 0;
            for (Sale sale : items) {
                // A processed code of 2 counts as destructed; every other value, including unknown
                // ones, counts as pending.
                switch (sale.getProcessed()) {
                    case 2:
                        receivedItems++;
                        break;
                    default:
                        remainingItems++;
                        break;
                }
            }

            binding.receivingItemText.setText(receivedItems + " Item(s)");
            binding.pendingItemText.setText(remainingItems + " Item(s)");
            binding.remainingToReceiveButton.setText(remainingItems + " Item(s) left to destruct");

            adapter.notifyDataSetChanged();
            binding.itemsRecycler.setVisibility(View.VISIBLE);
        } else {
            // With no lines, both counts read zero and the list is hidden. The
            // remaining-to-destruct button keeps whatever text it had before.
            binding.receivingItemText.setText("0 Item(s)");
            binding.pendingItemText.setText("0 Item(s)");
            binding.itemsRecycler.setVisibility(View.GONE);
        }
    }

    /* OBSERVERS */
    private void observeItems() {
        // Observed with the view's lifecycle owner, so updates are tied to this view and stop when
        // it is destroyed.
        orderViewModel
                .observeOrderLines(destructionOrder.getOrder().getOrderId(), -1)
                .observe(getViewLifecycleOwner(), this::onItemsLoaded);
    }

    /* ACTIONS */
    private void setupListeners() {
        // The back button does not close the dialog here; it calls onDestructClick, which pings
        // the shared ChatViewModel.
        binding.toolbar.backButton.setOnClickListener(this::onDestructClick);
    }

    private void initOrderViewModel() {
        // A new WmsRepository is built each time the view is created, not obtained through
        // ViewModelProvider.
        orderViewModel = new WmsRepository(getContext());
    }

    private void initViewModels() {
        // Without an activity both view models stay null, and onDestructClick would throw when the
        // back button is tapped.
        if (getActivity() != null) {
            itemViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            actionViewModel = new ViewModelProvider(getActivity()).get(BookingFormViewModel.class);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The repository is created first because observeItems, at the end, uses it.
        initOrderViewModel();
        // Read back from the arguments, so a fragment the system recreated through the empty
        // constructor still has its order for bindOrderInfo.
        destructionOrder = (OrderBundle) requireArguments().getSerializable("order");
        bindOrderInfo();
        initViewModels();
        setupListeners();
        // setupRecycler must come before observeItems, since onItemsLoaded calls
        // notifyDataSetChanged on the adapter.
        setupRecycler();
        observeItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated here, before onViewCreated runs, so every later step can use it.
        binding = DestructionOrderItemInfoBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    private void onDestructClick(View view) {
        itemViewModel.triggerPing();
    }

    /**
     * New instance destruction order info fragment.
     *
     * @param value the value
     * @return the destruction order info fragment
     */
    public static DestructionOrderInfoFragment newInstance(Object[] value) {
        return new DestructionOrderInfoFragment(value);
    }
}
