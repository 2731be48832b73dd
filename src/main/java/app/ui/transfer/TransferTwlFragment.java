/*
 * One tab page of a transfer order: it lists the order's lines from WmsRepository, filtered by
 * transfer type, and posts transfer quantities through the activity-scoped BookingFormViewModel.
 * onViewCreated reads title, type and order from the arguments, then wires repository, view
 * models, button, list and observers in that order; the observers need all of those. Clicking a
 * line opens QuantityBottomSheet, whose result goes to postTransfer, and for type 1 the submit
 * button posts a whole-document update. Because the view model is shared by every page, each page
 * records the selected tab and handles transaction results only when its type equals that tab.
 */
package app.ui.transfer;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc.app.R;

import ge.ApiResult;
import ge.ErrorPresenter;

import com.google.gson.Gson;

import app.prefs2.AppPreferences;

import common.Resource;

import app.stock.model.OrderBundle;
import app.stock.model.Sale;
import app.stock.model.WmsRepository;

import app.ui.base.BaseDialogFragment;
import app.ui.binding.FragmentTransferItemBinding;

import app.warehouse.data.LineEntry;
import app.warehouse.data.TransactionLine;

import attendance.viewmodel.BookingFormViewModel;
import attendance.viewmodel.ChatViewModel;

import com.dormedor.corporate.helpers.wms.adapter.transfer.withinlocation.TransferTwlItemRecyclerAdapter;

import transfer.ui.QuantityBottomSheet;

import java.util.ArrayList;
import java.util.List;

public class TransferTwlFragment extends BaseDialogFragment {

    private WmsRepository transferRepository;
    private ChatViewModel sessionViewModel;
    private BookingFormViewModel transactionViewModel;
    private TransferTwlItemRecyclerAdapter adapter;
    /**
     * Handed to the adapter in setupRecycler and refilled in place, so the adapter always reads
     * this same list.
     */
    private ArrayList<Sale> items = new ArrayList<>();
    private FragmentTransferItemBinding binding;
    /**
     * transferType is compared with the selected tab index, so a page's type also stands for its
     * tab position.
     */
    private int transferType, selectedTab;
    private OrderBundle transferInfo;
    private AppPreferences sessionManager;
    /**
     * Starts true and is only ever set to false, in onItemsLoaded; it drives the submit button's
     * alpha for type 1.
     */
    private boolean allowTransfer = true;
    private String title;

    public TransferTwlFragment() {
    }

    /**
     * args must hold the title String, the transfer type int, and the OrderBundle, in that order.
     * They are kept in the arguments, so a recreated fragment has them too.
     */
    private TransferTwlFragment(Object[] args) {
        Bundle arguments = new Bundle();
        arguments.putString("title", (String) args[0]);
        arguments.putInt("type", (int) args[1]);
        arguments.putSerializable("order", (OrderBundle) args[2]);
        setArguments(arguments);
    }

    /**
     * The listener passes the clicked line along with the sheet's result, so postTransfer can
     * compute what remains on that line.
     */
    private void showQuantityDialog(Sale line) {
        QuantityBottomSheet quantityBottomSheet = QuantityBottomSheet.
                newInstance(transferInfo, line, false);
        quantityBottomSheet.show(getChildFragmentManager(), "transferItemQuantityBottomSheet");
        quantityBottomSheet.setListener((transfer, qty) -> postTransfer(line, transfer, qty));
    }

    public static TransferTwlFragment newInstance(Object... args) {
        return new TransferTwlFragment(args);
    }

    /**
     * Status values seen from getStatus(): 0, 1 and 2; type 0 drops lines with 2, any other
     * type drops lines with 0.
     */
    private void onItemsLoaded(List<Sale> response) {
        // Any progress dialog left from a post is dismissed as soon as fresh lines arrive.
        toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), false);
        items.clear();
        if (transferType == 0) {
            for (Sale line : response) {
                if (line.getProcessed() != 2) {
                    items.add(line);
                }
            }
        } else {
            boolean hasInitialLine = false;
            for (Sale line : response) {
                if (line.getProcessed() != 0) {
                    if (line.getProcessed() == 1) {
                        hasInitialLine = true;
                    }
                    items.add(line);
                }
            }
            // For types other than 0, allowTransfer turns false only when no line was dropped and
            // none has status 1: statuses [2,2] or an empty list give false, while [2,1] or [2,0]
            // leave it true.
            if (response.size() == items.size() && !hasInitialLine) {
                allowTransfer = false;
            }
        }
        // The button text for type 0 shows items.size(), so it is refreshed after the list is
        // rebuilt.
        updateConfirmButton();
        if (items.size() > 0) {
            // notifyDataSetChanged is needed because items was changed in place without per-item
            // notices.
            adapter.notifyDataSetChanged();
            binding.recycler.setVisibility(View.VISIBLE);
            binding.submitButton.setVisibility(View.VISIBLE);
            binding.emptyTitle.setVisibility(View.GONE);
        } else {
            binding.recycler.setVisibility(View.GONE);
            binding.submitButton.setVisibility(View.GONE);
            binding.emptyTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * args come from the adapter as an int type, an int position and the Sale line; a line with
     * status 2 is refused with a toast, any other opens the quantity sheet.
     */
    private void onItemClick(Object[] args) {
        int type = (int) args[0];
        int placeholderIndex = (int) args[1];
        Sale item = (Sale) args[2];
        if (item.getProcessed() == 2) {
            showToast("Item already transferred");
        } else {
            showQuantityDialog(item);
        }
    }

    private void updateTitle() {
        binding.emptyTitle.setText(title);
        updateConfirmButton();
    }

    /**
     * Here line is the one returned by the quantity sheet; the clicked line's getQuantity() and
     * getQuantitySuccess() set the status.
     */
    private void postTransfer(Sale clickedLine, Sale line, int qty) {
        // A null line from the sheet posts nothing and leaves no progress dialog open.
        if (line != null) {
            int status = 0;
            String notes = getString(R.string.transfer_twl_status_0);
            // Quantity 0 posts status 0, a partial quantity status 1, and a quantity equal to
            // getQuantity() minus getQuantitySuccess() status 2; with getQuantity()=10,
            // getQuantitySuccess()=4 and qty 6 the status is 2 and balance 10.
            if (qty > 0) {
                status = 1;
                notes = getString(R.string.transfer_twl_status_1);
                if (qty == (clickedLine.getQuantity() - clickedLine.getQuantitySuccess())) {
                    status = 2;
                    notes = getString(R.string.transfer_twl_status_2);
                }
            }
            // Balance is the existing getQuantitySuccess() plus the new quantity, so
            // getQuantitySuccess()=4 and qty 3 gives 7.
            int balance = clickedLine.getQuantitySuccess() + qty;
            List<TransactionLine> linesList = new ArrayList<>();
            // One TransactionLine is serialized by Gson into a JSON array and sent as the payload.
            linesList.add(new TransactionLine(line.getLineId(), status, qty, balance, 0, notes));
            String payload = new Gson().toJson(linesList);
            Log.d("hula", payload);
            // The dialog is closed later by onTransactionStatus on failure or on a result of 2, or
            // by onItemsLoaded when the repository emits new lines.
            toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);
            transactionViewModel.updateTransaction(
                    binding.layout,
                    sessionManager.getSelectedAccountId(),
                    sessionManager.getSelectedBusinessId(),
                    sessionManager.getInt("user_id"),
                    sessionManager.getApkId(),
                    line.getDocumentId(),
                    payload, "",
                    1, line
            );
        }
    }

    /**
     * Only type 1 reacts; the alpha is 1 only when updateConfirmButton saw allowTransfer false, so
     * the document is posted only after every line reached status 2, and otherwise an alert toast
     * is shown.
     */
    private void onConfirmClick(View view) {
        if (transferType == 1) {
            if (binding.submitButton.getAlpha() == 1) {
                toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);
                transactionViewModel.updateTransaction(
                        binding.layout,
                        sessionManager.getSelectedAccountId(),
                        sessionManager.getSelectedBusinessId(),
                        sessionManager.getInt("user_id"),
                        sessionManager.getApkId(),
                        transferInfo.getOrder().getDocumentId(),
                        "", "",
                        2, null
                );
            } else {
                showToast(getString(R.string.wms_transfer_item_alert_2));
            }
        }
    }

    /**
     * Every page records the tab with peekContent; only the page whose type equals the tab also
     * calls getContentIfNotHandled.
     */
    private void onSelectedTabChanged(Resource result) {
        Integer tab = (Integer) result.peekContent();
        if (tab != null) {
            selectedTab = tab;
            if (transferType == tab) {
                result.getContentIfNotHandled();
            }
        }
    }

    /**
     * All pages observe the same result, so the tab check keeps the others from showing dialogs or
     * errors for it.
     */
    private void onTransactionStatus(Resource result) {
        if (transferType == selectedTab) {
            ApiResult response = (ApiResult) result.getContentIfNotHandled();
            if (response != null) {
                // Shows the updating dialog first; on success with a result other than 2 it stays
                // open until onItemsLoaded closes it.
                toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), true);
                if (response.isFailed()) {
                    toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), false);
                    ErrorPresenter.showStatusError(getActivity(), binding.layout, response.getDetail(), response.getCode());
                } else {
                    LineEntry line = (LineEntry) response.getPayload();
                    sessionViewModel.resetSession();
                    // Only a result of 2 closes the dialog and pings the session view model here.
                    if (line.getSelectedQuantity() == 2) {
                        toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), false);
                        sessionViewModel.triggerPing();
                    }
                }
            }
        }
    }

    /**
     * Uses peekContent, so every page applies the same query; a null query leaves the current
     * filter as it is.
     */
    private void onSearchQueryChanged(Resource result) {
        String q = (String) result.peekContent();
        if (q != null) {
            if (adapter != null) {
                adapter.getFilter().filter(q);
            }
        }
    }

    /**
     * For type 1 the button is dimmed to 0.5 while allowTransfer is true and fully opaque when it
     * is false; for type 0 it shows the remaining count, so 3 kept lines format the text with 3.
     */
    private void updateConfirmButton() {
        if (transferType == 1) {
            if (allowTransfer) {
                binding.submitButton.setAlpha(0.5f);
            } else {
                binding.submitButton.setAlpha(1);
            }
            binding.submitButton.setText(getString(R.string.transfer_twl_confirm_transfer));
            binding.submitButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));
        } else {
            String text = String.format(getString(R.string.transfer_twl_item_remaining), items.size());
            binding.submitButton.setText(text);
            binding.submitButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.title));
        }
    }

    private void initViewModels() {
        if (getActivity() != null) {
            sessionViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            transactionViewModel = new ViewModelProvider(getActivity()).get(BookingFormViewModel.class);
        }
    }

    /**
     * A new repository is built for each view, and observeViewModels reads from it.
     */
    private void initRepository() {
        transferRepository = new WmsRepository(getContext());
    }

    private void bindClickListeners() {
        binding.submitButton.setOnClickListener(this::onConfirmClick);
    }

    private void setupRecycler() {
        adapter = new TransferTwlItemRecyclerAdapter(getContext(), transferType, items, this::onItemClick);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setItemAnimator(new DefaultItemAnimator());
        binding.recycler.setAdapter(adapter);
    }

    /**
     * Needs initViewModels, initRepository and transferInfo from the arguments, and
     * transferInfo.getOrder() must be non-null.
     */
    private void observeViewModels() {
        transactionViewModel.getItemTab().observe(getViewLifecycleOwner(), this::onSelectedTabChanged);
        transactionViewModel.getItemSearchQuery().observe(getViewLifecycleOwner(), this::onSearchQueryChanged);
        transactionViewModel.getTransactionResult().observe(getViewLifecycleOwner(), this::onTransactionStatus);
        // Lines are requested for this order's document id and this page's type, and each emission
        // goes to onItemsLoaded.
        transferRepository.observeOrderLines(transferInfo.getOrder().getDocumentId(), transferType).observe(getViewLifecycleOwner(), this::onItemsLoaded);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read first because every later step uses the title, type or order.
        title = requireArguments().getString("title");
        transferType = requireArguments().getInt("type");
        transferInfo = (OrderBundle) requireArguments().getSerializable("order");
        sessionManager = AppPreferences.getInstance(getContext());
        initRepository();
        // Runs before setupRecycler, so the button text for type 0 first shows a count of 0 until
        // lines load.
        updateTitle();
        initViewModels();
        bindClickListeners();
        setupRecycler();
        observeViewModels();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        binding = FragmentTransferItemBinding.inflate(inflater, viewGroup, false);
        return binding.getRoot();
    }
}
