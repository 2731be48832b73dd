/*
 * Lists one type's sales documents, filtered by status, as a page inside a parent screen. On view
 * creation it wires two activity-scoped view models: search text from BookingFormViewModel goes
 * into the repository, and each document list the repository delivers is filtered into orders, the
 * list the adapter draws. Row taps come back through onItemAction and go out as navigation
 * requests on ChatViewModel, carrying the tapped OrderBundle.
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
import com.dormedor.corporate.helpers.wms.adapter.sales.SalesRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.stock.model.OrderBundle;
import app.stock.model.WmsRepository;
import app.ui.base.BaseDialogFragment;
import app.ui.binding.SalesBinding;
import attendance.viewmodel.BookingFormViewModel;
import attendance.viewmodel.ChatViewModel;
import common.Resource;

/**
 * A page of the sales documents of one type (sales orders "so" or sales returns "sr"): mode 0 lists the
 * documents not at status 2, any other mode only those at status 2. A tap on a row opens the
 * document's info (showOrderDetail) in mode 0; a tap on a row in the other modes or on its items
 * opens the document's item tabs (showOrderItems); MainView routes both by the document type.
 * The parent's search text filters by the location the document is picked from / returned to.
 */
public class SalesListFragment extends BaseDialogFragment {

    private SalesBinding binding;
    private WmsRepository repository;
    private ChatViewModel navigationViewModel;
    private BookingFormViewModel filterViewModel;
    private SalesRecyclerAdapter adapter;
    private ArrayList<OrderBundle> orders = new ArrayList<>();
    private int mode;
    private String type;

    public SalesListFragment() {
    }

    /**
     * mode and type are set only here; the public no-argument constructor leaves mode 0 and type
     * null, and a null type matches no document in onOrdersLoaded.
     */
    private SalesListFragment(int mode, String type) {
        this.mode = mode;
        this.type = type;
    }

    public static SalesListFragment newInstance(int mode, String type) {
        return new SalesListFragment(mode, type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SalesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        repository = new WmsRepository(getContext());
        // Both view models come from the activity, so this page shares them with anything else in
        // that activity that asks for them.
        navigationViewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(BookingFormViewModel.class);
        // The parent screen shows the title, tabs and search
        binding.toolbar.getRoot().setVisibility(View.GONE);
        binding.wmsSalesEmptyTitle.setText(R.string.sales_empty_title);

        // The adapter holds the orders list itself, so onOrdersLoaded refills it in place;
        // assigning a new list would leave the adapter showing the old one.
        adapter = new SalesRecyclerAdapter(getContext(), mode, orders, this::onItemAction);
        binding.wmsSalesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.wmsSalesRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.wmsSalesRecycler.setAdapter(adapter);

        filterViewModel.getSearchQuery().observe(getViewLifecycleOwner(), this::onSearchChanged);
        repository.observeItemsByLocation().observe(getViewLifecycleOwner(), this::onOrdersLoaded);
    }

    /** "view" (the row) opens the document's info in mode 0, its item tabs otherwise; "view_item" (its items) the item tabs. */
    private void onItemAction(Object[] action) {
        // The adapter sends an array of the event name and the row position; the position indexes
        // orders, the same list the adapter draws.
        String event = (String) action[0];
        int position = (int) action[1];
        if ("view".equalsIgnoreCase(event) && mode == 0) {
            navigationViewModel.showOrderDetail(new Object[]{orders.get(position)});
        } else if ("view".equalsIgnoreCase(event) || "view_item".equalsIgnoreCase(event)) {
            navigationViewModel.showOrderItems(new Object[]{orders.get(position)});
        }
    }

    private void onSearchChanged(Resource<String> resource) {
        String query = resource.peekContent();
        // A null query leaves the repository's current search unchanged.
        if (query != null) repository.setSearchQuery(query);
    }

    private void onOrdersLoaded(List<OrderBundle> list) {
        orders.clear();
        for (OrderBundle order : list) {
            // Keeps a document when both tests hold. First, status is not 2 exactly when mode is
            // 0: mode 0 with status 1 keeps it, mode 0 with status 2 drops it, mode 1 with status
            // 2 keeps it, and mode 1 with status 1 drops it. Second, its type equals type,
            // ignoring case.
            if ((mode == 0) == (order.getOrder().getStatus() != 2) && order.getOrder().getOrderType().equalsIgnoreCase(type)) orders.add(order);
        }
        adapter.notifyDataSetChanged();
        // An empty result hides the list and shows the empty title instead.
        binding.wmsSalesRecycler.setVisibility(orders.size() > 0 ? View.VISIBLE : View.GONE);
        binding.wmsSalesEmptyTitle.setVisibility(orders.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
