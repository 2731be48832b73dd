/*
 * Lists destruction orders split by status: mode 0 shows orders whose status is not 2, and any
 * other mode shows only status 2. The status filter and mode come through newInstance, are stored
 * in the arguments, and are read back in onViewCreated before the adapter is built. Orders stream
 * from a repository observed for the view's lifetime. An activity-shared BookingFormViewModel
 * supplies the selected tab and a date that becomes the repository's search query, and row taps
 * open details or item lists through the shared ChatViewModel.
 */
package app.warehouse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.stock.model.WmsRepository;
import app.stock.model.OrderBundle;

import com.dormedor.corporate.helpers.wms.adapter.destructionorder.DestructionOrderRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.BookingFormViewModel;

import common.Resource;

import app.ui.binding.DestructionFragmentBinding;

import app.ui.base.BaseDialogFragment;

public class DestructionOrderListFragment extends BaseDialogFragment {

    private DestructionFragmentBinding binding;
    private WmsRepository orderViewModel;
    private ChatViewModel detailViewModel;
    private BookingFormViewModel filterViewModel;
    private DestructionOrderRecyclerAdapter adapter;
    /**
     * Handed to the adapter and refilled in place by onOrdersLoaded.
     */
    private ArrayList<OrderBundle> orders = new ArrayList<>();
    private int selectedCount;
    private int mode;
    private String statusFilter;

    /**
     * Instantiates a new Destruction order list fragment.
     */
    public DestructionOrderListFragment() {
    }

    /**
     * The filter and mode are kept in the arguments too, so a fragment the system recreates
     * through the empty constructor reads them back in onViewCreated.
     */
    private DestructionOrderListFragment(String status, int mode) {
        this.statusFilter = status;
        this.mode = mode;
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putInt("mode", mode);
        setArguments(args);
    }

    private void setupRecycler() {
        adapter = new DestructionOrderRecyclerAdapter(getContext(), mode, orders, this::onItemAction);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setItemAnimator(new DefaultItemAnimator());
        binding.recycler.setAdapter(adapter);
    }

    /**
     * action[0] is the action name and action[1] the row position as a boxed Integer. For example,
     * {"view", 3} in mode 0 opens detail only if order 3's type is "do", ignoring case.
     */
    private void onItemAction(Object[] action) {
        String actionType = (String) action[0];
        int position = (int) action[1];

        if ("view".equalsIgnoreCase(actionType)) {
            // In mode 0, "view" on an order whose type is not "do" does nothing.
            if (mode == 0) {
                if ("do".equalsIgnoreCase(orders.get(position).getOrder().getOrderType())) {
                    detailViewModel.showOrderDetail(new Object[]{orders.get(position)});
                }
            } else {
                // In any other mode, "view" opens the item list, the same as "view_item".
                detailViewModel.showOrderItems(new Object[]{orders.get(position)});
            }
        } else if ("view_item".equalsIgnoreCase(actionType)) {
            detailViewModel.showOrderItems(new Object[]{orders.get(position)});
        }
    }

    /* OBSERVERS */
    private void onSelectedCountChanged(Resource resource) {
        // peekContent reads the value without consuming it. selectedCount is always updated, but
        // the event is marked handled only when the value equals this fragment's mode; a value for
        // another mode is left unhandled.
        Integer count = (Integer) resource.peekContent();
        if (count != null) {
            selectedCount = count;
            if (mode == selectedCount) {
                resource.getContentIfNotHandled();
            }
        }
    }

    private void onDateSelected(Resource resource) {
        Calendar calendar = (Calendar) resource.peekContent();
        if (calendar != null) {
            // The picked date becomes the search query as a four-digit year, month and day joined
            // by dashes.
            SimpleDateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
            orderViewModel.setSearchQuery(dFormat.format(calendar.getTime()));
        }
    }

    private void onOrdersLoaded(List orderList) {
        orders.clear();
        // For example, statuses 1, 2 and 3 give rows 1 and 3 in mode 0, and row 2 in any other
        // mode.
        if (mode == 0) {
            for (OrderBundle order : (List<OrderBundle>) orderList) {
                if (order.getOrder().getStatus() != 2) {
                    orders.add(order);
                }
            }
        } else {
            for (OrderBundle order : (List<OrderBundle>) orderList) {
                if (order.getOrder().getStatus() == 2) {
                    orders.add(order);
                }
            }
        }

        // An empty result hides the list and shows emptyTitle; the adapter is not notified in that
        // case.
        if (orders.size() > 0) {
            adapter.notifyDataSetChanged();
            binding.recycler.setVisibility(View.VISIBLE);
            binding.emptyTitle.setVisibility(View.GONE);
        } else {
            binding.recycler.setVisibility(View.GONE);
            binding.emptyTitle.setVisibility(View.VISIBLE);
        }
    }

    private void observeData() {
        // Observers are registered with getViewLifecycleOwner() as the lifecycle owner.
        filterViewModel.getDestructionListTab().observe(getViewLifecycleOwner(), this::onSelectedCountChanged);
        filterViewModel.getDestructionListDate().observe(getViewLifecycleOwner(), this::onDateSelected);
        // observeData runs last in onViewCreated, after initViewModels and setupRecycler, so the
        // view models and adapter exist when data arrives.
        orderViewModel.observeItemsByCode().observe(getViewLifecycleOwner(), this::onOrdersLoaded);
    }

    /* ACTIONS */
    private void initOrderViewModel() {
        orderViewModel = new WmsRepository(getContext());
    }

    private void initListeners() {
    }

    private void initViewModels() {
        // With no getActivity() the view models stay null and the observers in observeData would fail.
        if (getActivity() != null) {
            detailViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            filterViewModel = new ViewModelProvider(getActivity()).get(BookingFormViewModel.class);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read back from the arguments so that a fragment recreated through the empty constructor
        // still has its filter and mode.
        statusFilter = requireArguments().getString("status");
        mode = requireArguments().getInt("mode");
        initOrderViewModel();
        initListeners();
        initViewModels();
        setupToolbar();
        // The adapter is built after mode is restored, because it receives mode.
        setupRecycler();
        observeData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DestructionFragmentBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    private void setupToolbar() {
    }

    /**
     * New instance destruction order list fragment.
     *
     * @param status the status
     * @param mode   the mode
     * @return the destruction order list fragment
     */
    public static DestructionOrderListFragment newInstance(String status, int mode) {
        // The private constructor stores the status and mode in the arguments.
        return new DestructionOrderListFragment(status, mode);
    }
}
