/*
 * Shows one transfer document's lines together with counts of received and pending items.
 * onViewCreated reads the OrderBundle that the private array constructor put in the arguments. It
 * then fills the header, builds the list adapter over the shared items list, and observes the
 * repository's order lines for the document's id. Each delivery refills that same list in place
 * and recounts it, so the adapter, which was created before observation began, shows the new lines
 * after notifyDataSetChanged. The back button only calls triggerPing on a view model shared
 * through the activity.
 */
package transfer.ui;

import android.annotation.SuppressLint;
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
import app.stock.model.Sale;
import app.stock.model.WmsRepository;
import app.ui.base.BaseDialogFragment;
import app.ui.binding.FragmentTransferItemInfoBinding;
import attendance.viewmodel.BookingFormViewModel;
import attendance.viewmodel.ChatViewModel;

import com.dormedor.corporate.account.app.R;
import com.dormedor.corporate.helpers.wms.adapter.transfer.TransferInfoItemRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransferInfoFragment extends BaseDialogFragment {

    private FragmentTransferItemInfoBinding binding;
    private BookingFormViewModel transferViewModel;
    private ChatViewModel selectedProductViewModel;
    private WmsRepository repository;
    private TransferInfoItemRecyclerAdapter itemAdapter;
    private OrderBundle transferInfo;
    /**
     * The adapter holds this same list object, so loads clear and refill it rather than assigning
     * a new list.
     */
    private ArrayList<Sale> items = new ArrayList<>();

    public TransferInfoFragment() {}

    /**
     * The private constructor casts the first array element to OrderBundle, so an array whose
     * first element has another type fails with ClassCastException.
     */
    public static TransferInfoFragment newInstance(Object[] data) {
        return new TransferInfoFragment(data);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        binding = FragmentTransferItemInfoBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, for example on
        // an instance made through the empty public constructor without setArguments.
        transferInfo = (OrderBundle) requireArguments().getSerializable("transferInfo");
        // The order matters: observeItems must come after initRepository and setupRecycler,
        // because it needs repository and its callback calls itemAdapter.
        initRepository();
        bindHeader();
        initViewModels();
        setupListeners();
        setupRecycler();
        observeItems();
    }

    private void bindHeader() {
        binding.toolbar.titleText.setText(getString(R.string.wms_item_info));
        binding.toolbar.backButton.setImageResource(R.drawable.back);
        // This figure comes from the order's own item count, not from the loaded lines, so it need
        // not equal received plus pending.
        binding.totalItemText.setText(transferInfo.getOrder().getItemCount()+" Items(s)");
    }

    private void observeItems() {
        // Observing with the view lifecycle owner stops deliveries when the view is destroyed; a
        // new view registers again in onViewCreated.
        repository.observeOrderLines(transferInfo.getOrder().getDocumentId(), -1).observe(getViewLifecycleOwner(), list -> onItemsLoaded(list));
    }

    private void onItemsLoaded(List list) {
        items.clear();
        items.addAll(list);
        if (items.size() > 0) {
            int countPending = 0, countReceived = 0;
            // The processed code that marks an item as done depends on the transfer kind
            for (Sale item: items) {
                // If the document type is not one of "twl", "tbl" or "wb", the item is counted
                // neither received nor pending, and the two totals can add up to less than the
                // list size.
                if (transferInfo.getOrder().getDocumentType().equalsIgnoreCase("twl")) {
                    // For example, a twl transfer whose lines have processed values 2, 1 and 2
                    // gives countReceived 2 and countPending 1.
                    if (item.getProcessed() == 2) countReceived++;
                    else countPending++;
                } else if (transferInfo.getOrder().getDocumentType().equalsIgnoreCase("tbl")) {
                    // tbl and wb both treat processed value 4 as received, so lines with 4, 4 and
                    // 0 give 2 received and 1 pending.
                    if (item.getProcessed() == 4) countReceived++;
                    else countPending++;
                } else if (transferInfo.getOrder().getDocumentType().equalsIgnoreCase("wb")) {
                    if (item.getProcessed() == 4) countReceived++;
                    else countPending++;
                }
            }
            binding.receivingItemText.setText(countReceived+" Item(s)");
            binding.pendingItemText.setText(countPending+" Item(s)");
            // The button shows only the pending count; the empty branch below does not set it, so
            // it keeps its previous text there.
            binding.remainingToReceiveButton.setText(countPending+" Item(s) left to transfer");
            // A whole-list refresh is used because items was rewritten in place, not changed row
            // by row.
            itemAdapter.notifyDataSetChanged();
            binding.itemsList.setVisibility(View.VISIBLE);
        } else {
            // An empty result resets both counts to zero and hides the list; a later non-empty
            // load makes it visible again.
            binding.receivingItemText.setText("0 Item(s)");
            binding.pendingItemText.setText("0 Item(s)");
            binding.itemsList.setVisibility(View.GONE);
        }
    }

    private void setupRecycler() {
        // The adapter gets the transfer and the shared items list, with the single shared listener
        // instance for row events.
        itemAdapter = new TransferInfoItemRecyclerAdapter(getContext(), transferInfo,items, TransferInfoItemClickListener.INSTANCE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false);
        binding.itemsList.setLayoutManager(layoutManager);
        binding.itemsList.setItemAnimator(new DefaultItemAnimator());
        binding.itemsList.setAdapter(itemAdapter);
    }

    private void initViewModels() {
        if (getActivity() != null) {
            // Both view models come from the activity's provider, so the instances are shared with
            // other screens of that activity; they stay null when getActivity() returns null.
            selectedProductViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            transferViewModel = new ViewModelProvider(getActivity()).get(BookingFormViewModel.class);
        }
    }

    private void setupListeners() {
        binding.toolbar.backButton.setOnClickListener(view -> onBackClick(view));
    }

    private void initRepository() {
        this.repository = new WmsRepository(getContext());
    }

    private void onBackClick(View view) {
        // Back does not dismiss this fragment itself; it only calls triggerPing on the shared view
        // model.
        selectedProductViewModel.triggerPing();
    }

    // Kept in the arguments, so a fragment the system recreates has its transfer too.
    private TransferInfoFragment(Object[] data) {
        Bundle arguments = new Bundle();
        // Only data[0] is read, and later elements are ignored.
        arguments.putSerializable("transferInfo", (OrderBundle) data[0]);
        setArguments(arguments);
    }
}
