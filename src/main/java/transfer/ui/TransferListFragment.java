/*
 * Lists transfer documents for one tab, keeping those whose order status does or does not equal 2
 * depending on listType. newInstance stores the filter text and list type in fields and in
 * arguments, and setupExtras reads them back from the arguments. onViewCreated then builds the
 * adapter over the shared transfers list and starts three observations: the tab count and date
 * from the activity-shared view model, and the transfer list from the repository. A date change
 * becomes a repository search query, and each list delivery refills transfers. Row taps return
 * through onItemAction, which opens a screen through the shared view model.
 */
package transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.stock.model.OrderBundle;
import app.stock.model.WmsRepository;
import app.ui.base.BaseDialogFragment;
import app.ui.binding.TransferBinding;
import attendance.viewmodel.BookingFormViewModel;
import attendance.viewmodel.ChatViewModel;

import com.dormedor.corporate.helpers.wms.adapter.transfer.TransferRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import common.Resource;

public class TransferListFragment extends BaseDialogFragment {

    private TransferBinding binding;
    private TransferRecyclerAdapter adapter;
    private WmsRepository repository;
    private int listType, pendingCount;
    private ChatViewModel selectedProductViewModel;
    private BookingFormViewModel transferViewModel;
    /**
     * Shared with the adapter, so it is cleared and refilled in place and never reassigned.
     */
    private ArrayList<OrderBundle> transfers = new ArrayList<>();
    private String filterText;

    public TransferListFragment() {}

    /**
     * The values go both into fields and into the arguments; after a system recreation through the
     * empty constructor, only the arguments remain, and setupExtras restores the fields from them.
     */
    public static TransferListFragment newInstance(String filterText, int listType) {
        TransferListFragment fragment = new TransferListFragment(filterText, listType);
        Bundle args = new Bundle();
        args.putString("filterText", filterText);
        args.putInt("listType", listType);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        binding = TransferBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRepository();
        // setupExtras must run before setupRecycler, because the adapter is built with listType.
        setupExtras();
        initViewModels();
        setupListeners();
        setupRecycler();
        observeData();
    }

    private void onTransfersLoaded(List list) {
        transfers.clear();
        // List type 0 shows entries whose product code is not 2, any other type only those equal to 2
        if (listType == 0) {
            // For example, incoming statuses 1, 2 and 3 keep two entries when listType is 0, and
            // only the status-2 entry for any other listType.
            for (OrderBundle transfer: (List<OrderBundle>) list) if (transfer.getOrder().getStatus() != 2) transfers.add(transfer);
        } else {
            for (OrderBundle transfer: (List<OrderBundle>) list) if (transfer.getOrder().getStatus() == 2) transfers.add(transfer);
        }
        // When nothing passes the filter, the recycler is hidden and the empty title is shown
        // instead.
        if (transfers.size() > 0) {
            adapter.notifyDataSetChanged();
            binding.recycler.setVisibility(View.VISIBLE);
            binding.emptyTitle.setVisibility(View.GONE);
        } else {
            binding.recycler.setVisibility(View.GONE);
            binding.emptyTitle.setVisibility(View.VISIBLE);
        }
    }

    private void observeData() {
        // All three observers use the view lifecycle owner, so they end with the view.
        transferViewModel.getTransferListTab().observe(getViewLifecycleOwner(), result -> onCountChanged(result));
        transferViewModel.getTransferListDate().observe(getViewLifecycleOwner(), result -> onDateChanged(result));
        repository.observeItemsByBarcode().observe(getViewLifecycleOwner(), list -> onTransfersLoaded(list));
    }

    private void onDateChanged(Resource result) {
        // The value is cast to Calendar; a null date is ignored, so the repository keeps its
        // current query.
        Calendar date = (Calendar) result.getValue();
        if (date != null) {
            // A fixed pattern and locale keep the query text the same whatever the device's locale
            // settings are.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
            repository.setSearchQuery(format.format(date.getTime()));
        }
    }


    private TransferListFragment(String filterText, int listType) {
        this.filterText = filterText;
        this.listType = listType;
    }

    private void setupRecycler() {
        // Row callbacks arrive at onItemAction as an array holding an event name and a position
        // into transfers.
        adapter = new TransferRecyclerAdapter(getContext(), listType, transfers, this::onItemAction);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setItemAnimator(new DefaultItemAnimator());
        binding.recycler.setAdapter(adapter);
    }

    /**
     * data[0] is the event name and data[1] an index into transfers; the index must be within the
     * current list.
     */
    private void onItemAction(Object[] data) {
        String event = (String) data[0];
        int position = (int) data[1];
        // "view" on listType 0 opens the screen for the document type, while any other listType,
        // and every "view_item" event, opens the item screen; other events do nothing.
        if ("view".equalsIgnoreCase(event)) {
            if (listType == 0) {
                // Type names are compared ignoring case; a type other than twl, tbl or wb opens
                // nothing.
                if ("twl".equalsIgnoreCase(transfers.get(position).getOrder().getDocumentType()))
                    selectedProductViewModel.openTwlTransfer(new Object[]{transfers.get(position)});
                else if ("tbl".equalsIgnoreCase(transfers.get(position).getOrder().getDocumentType()))
                    selectedProductViewModel.openTblTransfer(new Object[]{transfers.get(position)});
                else if ("wb".equalsIgnoreCase(transfers.get(position).getOrder().getDocumentType()))
                    selectedProductViewModel.openWbTransfer(new Object[]{transfers.get(position)});
            } else selectedProductViewModel.openTransferItem(new Object[]{transfers.get(position)});
        } else if ("view_item".equalsIgnoreCase(event)) selectedProductViewModel.openTransferItem(new Object[]{transfers.get(position)});
    }

    private void setupExtras() {
        Bundle args = getArguments();
        if (args != null) {
            // If the arguments exist but lack these keys, filterText becomes null and listType
            // becomes 0, the getInt default.
            filterText = args.getString("filterText");
            listType = args.getInt("listType");
        }
    }

    private void onCountChanged(Resource result) {
        // The value is cast to Integer; a null count leaves pendingCount unchanged.
        Integer count = (Integer) result.getValue();
        if (count != null) {
            pendingCount = count;
            if (listType == count) {
                result.getPayload();
            }
        }
    }

    private void initViewModels() {
        if (getActivity() != null) {
            selectedProductViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            transferViewModel = new ViewModelProvider(getActivity()).get(BookingFormViewModel.class);
        }
    }

    private void setupListeners() {
    }

    private void initRepository() {
        this.repository = new WmsRepository(getContext());
    }
}
