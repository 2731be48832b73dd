/*
 * Displays the lines of the OrderBundle handed to it, with total, done and pending counts. The
 * bundle arrives as the first element of the Object[] that navigation requests carry. On view
 * creation the fragment observes that document's lines from the repository. It copies each
 * delivered list into items, the list the adapter draws, and recomputes the counts and labels from
 * it.
 */
package app.salesorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.wms.adapter.sales.SalesInfoItemRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.stock.model.OrderBundle;
import app.stock.model.Sale;
import app.stock.model.WmsRepository;
import app.ui.base.BaseDialogFragment;
import app.ui.binding.SalesOrderItemInfoBinding;
import attendance.viewmodel.ChatViewModel;

/**
 * Shows the lines of one sales document (sales order "so" or sales return "sr") with the counts of
 * its lines done (at the type's last status: 7 delivered, 3 put away) and pending. The button
 * opens the document's item tabs (showOrderItems); the toolbar's back closes the screen.
 */
public class SalesOrderInfoFragment extends BaseDialogFragment {

    private SalesOrderItemInfoBinding binding;
    private WmsRepository repository;
    private ChatViewModel navigationViewModel;
    private SalesInfoItemRecyclerAdapter adapter;
    private ArrayList<Sale> items = new ArrayList<>();
    private OrderBundle order;

    public SalesOrderInfoFragment() {
    }

    private SalesOrderInfoFragment(Object[] args) {
        // args must hold an OrderBundle at index 0; an empty array or another type there throws
        // here.
        this.order = (OrderBundle) args[0];
    }

    public static SalesOrderInfoFragment newInstance(Object[] value) {
        return new SalesOrderInfoFragment(value);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SalesOrderItemInfoBinding.inflate(inflater, container, false);
        return binding.getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        repository = new WmsRepository(getContext());
        navigationViewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
        binding.toolbar.titleText.setText(getString(R.string.wms_item_info));
        binding.toolbar.backButton.setImageResource(R.drawable.back);
        binding.toolbar.backButton.setOnClickListener(v -> navigationViewModel.triggerPing());
        binding.remainingToReceiveButton.setOnClickListener(v -> navigationViewModel.showOrderItems(new Object[]{order}));

        adapter = new SalesInfoItemRecyclerAdapter(getContext(), order, items, new SalesInfoItemRecyclerAdapter.ItemClickListener() {
        });
        binding.itemsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.itemsList.setItemAnimator(new DefaultItemAnimator());
        binding.itemsList.setAdapter(adapter);

        // onItemsLoaded runs for every list the observed LiveData delivers while the view is
        // alive.
        repository.observeOrderLines(order.getOrder().getOrderId(), -1).observe(getViewLifecycleOwner(), this::onItemsLoaded);
    }

    private void onItemsLoaded(List<Sale> lines) {
        // items is the adapter's own list, so it is refilled in place rather than replaced.
        items.clear();
        items.addAll(lines);
        // Only "sr" documents count status 3 as done; every other type, not just "so", counts
        // status 7. Example: five lines of an "so" document, two at 7, give a total of 5, done 2,
        // pending 3 and a button reading "3 Item(s) left".
        int done = "sr".equalsIgnoreCase(order.getOrder().getOrderType()) ? 3 : 7;
        int doneItems = 0;
        for (Sale sale : items) {
            if (sale.getProcessed() == done) doneItems++;
        }
        int remainingItems = items.size() - doneItems;
        binding.totalItemText.setText(items.size() + " Item(s)");
        binding.receivingItemText.setText(doneItems + " Item(s)");
        binding.pendingItemText.setText(remainingItems + " Item(s)");
        binding.remainingToReceiveButton.setText(remainingItems + " Item(s) left");
        adapter.notifyDataSetChanged();
        // An empty document hides the list while the three counts still show 0.
        binding.itemsList.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
    }
}
