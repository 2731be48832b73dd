package app.warehouse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.wms.adapter.destructionorder.DestructionOrderItemRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.prefs2.AppPreferences;
import app.stock.model.OrderBundle;
import app.stock.model.Sale;
import app.stock.model.WmsRepository;
import app.ui.base.BaseDialogFragment;
import app.ui.binding.DestructionOrderItemBinding;
import app.warehouse.data.LineEntry;
import app.warehouse.data.TransactionLine;
import attendance.viewmodel.BookingFormViewModel;
import attendance.viewmodel.ChatViewModel;
import common.Resource;
import ge.ApiResult;
import ge.ErrorPresenter;
import com.google.gson.Gson;
import transfer.ui.QuantityBottomSheet;

/**
 * One tab of a destruction order's items (DestructionPagerAdapter): position 1 ("incomplete")
 * lists the lines still to destruct and posts a destructed quantity for a tapped line; position 0
 * ("completed") lists the lines with a destructed quantity.
 */
public class DestructionOrderFragment extends BaseDialogFragment {

    private DestructionOrderItemBinding binding;
    private WmsRepository repository;
    private ChatViewModel sessionViewModel;
    private BookingFormViewModel transactionViewModel;
    private AppPreferences session;
    private DestructionOrderItemRecyclerAdapter adapter;
    private final ArrayList<Sale> items = new ArrayList<>();
    private String emptyTitle;
    private int position;
    private int selectedTab;
    private OrderBundle order;

    public DestructionOrderFragment() {
    }

    public static DestructionOrderFragment newInstance(String emptyTitle, int position, OrderBundle order) {
        DestructionOrderFragment fragment = new DestructionOrderFragment();
        Bundle args = new Bundle();
        args.putString("emptyTitle", emptyTitle);
        args.putInt("position", position);
        args.putSerializable("order", order);
        fragment.setArguments(args);
        return fragment;
    }

    /** The adapter's view mode: 0 shows the quantity remaining, 1 the quantity destructed. */
    private int viewMode() {
        return position == 1 ? 0 : 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DestructionOrderItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read back from the arguments, so a page the system recreated through the empty
        // constructor still has its title, position and order; without an order, an empty bundle
        // lets the page bind.
        emptyTitle = requireArguments().getString("emptyTitle");
        position = requireArguments().getInt("position");
        order = (OrderBundle) requireArguments().getSerializable("order");
        if (order == null) {
            order = new OrderBundle();
        }
        session = AppPreferences.getInstance(getContext());
        repository = new WmsRepository(getContext());
        sessionViewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
        transactionViewModel = new ViewModelProvider(requireActivity()).get(BookingFormViewModel.class);

        // The parent screen carries the toolbar; this page shows only its list.
        binding.toolbar.getRoot().setVisibility(View.GONE);
        binding.packageRecycler.setVisibility(View.GONE);
        binding.submitButton.setVisibility(View.GONE);
        binding.emptyTitle.setText(emptyTitle);

        adapter = new DestructionOrderItemRecyclerAdapter(getContext(), viewMode(), items, this::onItemClick);
        binding.itemsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.itemsRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.itemsRecycler.setAdapter(adapter);

        transactionViewModel.getItemTab().observe(getViewLifecycleOwner(), this::onSelectedTabChanged);
        transactionViewModel.getItemSearchQuery().observe(getViewLifecycleOwner(), this::onSearchQueryChanged);
        transactionViewModel.getTransactionResult().observe(getViewLifecycleOwner(), this::onTransactionStatus);
        repository.observeOrderLines(order.getOrder().getOrderId(), position).observe(getViewLifecycleOwner(), this::onItemsLoaded);
    }

    private void onItemsLoaded(List<Sale> lines) {
        items.clear();
        for (Sale line : lines) {
            // Status 2 is fully destructed; the completed tab shows every line with a destructed
            // quantity, the incomplete tab every line not yet fully destructed.
            if (viewMode() == 0 ? line.getProcessed() != 2 : line.getQuantitySuccess() > 0) {
                items.add(line);
            }
        }
        adapter.notifyDataSetChanged();
        binding.itemsRecycler.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        binding.emptyTitle.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onItemClick(Object[] args) {
        Sale item = (Sale) args[2];
        if (viewMode() != 0 || item.getProcessed() == 2) {
            showToast(getString(R.string.destruction_order_status_2));
            return;
        }
        QuantityBottomSheet sheet = QuantityBottomSheet.newInstance(order, item, false);
        sheet.show(getChildFragmentManager(), "destructionItemQuantityBottomSheet");
        sheet.setListener((line, qty) -> postQuantity(item, line, qty));
    }

    /** Posts the destructed quantity of a line: status 2 when it covers what remains, else 1. */
    private void postQuantity(Sale item, Sale line, int qty) {
        if (line == null) return;
        int status = qty == item.getQuantity() - item.getQuantitySuccess() ? 2 : 1;
        String notes = getString(status == 2 ? R.string.destruction_order_status_2 : R.string.destruction_order_status_1);
        List<TransactionLine> lines = new ArrayList<>();
        lines.add(new TransactionLine(line.getLineId(), status, qty, item.getQuantitySuccess() + qty, 0, notes));
        toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);
        transactionViewModel.updateTransaction(binding.container, session.getSelectedAccountId(), session.getSelectedBusinessId(),
                session.getInt("user_id"), session.getApkId(), line.getDocumentId(), new Gson().toJson(lines), "", 1, line);
    }

    private void onSelectedTabChanged(Resource result) {
        Integer tab = (Integer) result.peekContent();
        if (tab != null) selectedTab = tab;
    }

    private void onSearchQueryChanged(Resource result) {
        String query = (String) result.peekContent();
        if (query != null && adapter != null) adapter.getFilter().filter(query);
    }

    private void onTransactionStatus(Resource result) {
        // Both pages observe the one booking result; the page of the selected tab takes it.
        if (position != selectedTab) return;
        ApiResult response = (ApiResult) result.getContentIfNotHandled();
        if (response == null) return;
        toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), false);
        if (response.isFailed()) {
            ErrorPresenter.showStatusError(getActivity(), binding.container, response.getDetail(), response.getCode());
        } else {
            // A new sync brings the posted quantities back into the local lines.
            sessionViewModel.resetSession();
            LineEntry entry = (LineEntry) response.getPayload();
            if (entry != null && entry.getSelectedQuantity() == 2) sessionViewModel.triggerPing();
        }
    }
}
