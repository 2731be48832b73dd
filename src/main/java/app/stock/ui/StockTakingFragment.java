/*
 * Shows one page of a stock-taking document as a list of items picked by a numeric mode, and lets
 * users with the right role check quantities or approve items. onViewCreated reads the header
 * text, mode and order bundle from the arguments, then sets up the repository, the activity-scoped
 * view models, the confirm button and the list before it starts observing data. Items come from
 * the repository and are kept or dropped by their processed value. Row taps come back through
 * onItemAction as checking or approval events. Quantities and approvals are serialised with Gson
 * and posted through the booking form view model, and only the page whose mode matches the last
 * selected tab handles the result.
 */
package app.stock.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.stock.model.OrderBundle;
import app.stock.model.Sale;
import app.stock.model.TransferItem;
import app.stock.model.WmsRepository;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.wms.adapter.physicalstock.StockTakingItemRecyclerAdapter;

import transfer.ui.QuantityBottomSheet;

import app.prefs2.AppPreferences;

import app.ui.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.BookingFormViewModel;

import app.utils.KeyboardUtils;

import app.ui.binding.StockTakingItemBinding;

import app.warehouse.data.LineEntry;
import app.warehouse.data.TransactionLine;

import com.google.gson.Gson;

import ge.ApiResult;
import ge.ErrorPresenter;

import common.Resource;

public class StockTakingFragment extends BaseDialogFragment {
    private StockTakingItemBinding binding;
    private String headerText;
    /**
     * Page selector read from the arguments: 0, 1 and 2 keep items whose processed value is 0, 1
     * or 2 in onItemsLoaded, and -1 hides the confirm button even when items exist.
     */
    private int mode;
    private OrderBundle accountContext;

    private AppPreferences session;
    private WmsRepository repository;
    private StockTakingItemRecyclerAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so onItemsLoaded clears and refills it in
     * place and then notifies the adapter instead of assigning a new list.
     */
    private ArrayList<Sale> items = new ArrayList<>();
    private BookingFormViewModel stockTakingViewModel;
    private ChatViewModel transactionViewModel;
    /**
     * Starts true and is only set to false in mode 2, when every loaded item has processed value
     * 2. Nothing in this class sets it back to true, and updateConfirmButton turns it into the
     * button's alpha.
     */
    private boolean confirmPending = true;

    /**
     * Last page value seen on the selected-tab stream. onUpdateResult compares it with mode so
     * that only the visible page reacts to a shared post result.
     */
    private int requestTag;

    /**
     * The framework needs this no-argument constructor to recreate the fragment; the values then
     * come back from the arguments bundle.
     */
    public StockTakingFragment() {}

    /**
     * Initializes the RecyclerView with the appropriate adapter and layout.
     */
    private void initRecyclerView() {
        // The adapter reports row events through onItemAction with an Object[] of token, position
        // and item. It gets the same mode, so it can vary the rows per page.
        adapter = new StockTakingItemRecyclerAdapter(
                getContext(),
                mode,
                items,
                this::onItemAction
        );
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.itemsRecycler.setLayoutManager(layoutManager);
        binding.itemsRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.itemsRecycler.setAdapter(adapter);
    }


    /**
     * Binds the header text and sets the confirm button state.
     */
    private void bindHeader() {
        binding.messageText.setText(headerText);
        updateConfirmButton();
    }

    /**
     * Checks if the current user has the approver role in the order bundle.
     */
    private boolean isApprover() {
        // Returns true on the first user whose id equals the session's user_id and whose role id
        // equals "7", ignoring case. An empty user list gives false.
        boolean isApprover = false;
        List<TransferItem> approvers = accountContext.getUsers();
        for (TransferItem approver : approvers) {
            if (approver.getUserId() == session.getInt("user_id") && approver.getRoleId().equalsIgnoreCase("7")) {
                isApprover = true;
                break;
            }
        }
        return isApprover;
    }

    /**
     * Checks if the current user has the checker role in the order bundle.
     */
    private boolean isChecker() {
        // Same scan as isApprover, but it matches role id "6". The loop stops at the first match.
        boolean isChecker = false;
        List<TransferItem> checkers = accountContext.getUsers();
        for (TransferItem checker : checkers) {
            if (checker.getUserId() == session.getInt("user_id") && checker.getRoleId().equalsIgnoreCase("6")) {
                isChecker = true;
                break;
            }
        }
        return isChecker;
    }

    /**
     * Handle item actions such as approving, checking, etc.
     */
    private void onItemAction(Object[] args) {
        // The args order is fixed by the adapter: token string, row position, item. A wrong type
        // here throws ClassCastException.
        String tokenKey = (String) args[0];
        int position = (int) args[1];
        Sale orderItem = (Sale) args[2];
        // Token comparison ignores case. An unknown token falls through every branch and does
        // nothing.
        if ("checking".equalsIgnoreCase(tokenKey)) {
            if (isChecker()) {
                showQuantitySheet(items.get(position));
            } else {
                showToast(getString(R.string.checker_validation_alert));
            }
        } else if ("approving_start".equalsIgnoreCase(tokenKey)) {
            if (isApprover()) {
                // Puts the adapter into approving mode and toggles the tapped row's selected flag
                // (0 becomes 1, 1 becomes 0). The confirm button text is then set to the approved
                // label, which onConfirmClick in mode 1 uses as its go-ahead.
                adapter.setApproving(true);
                if (items.get(position).getSelected() == 0) {
                    items.get(position).setSelected(1);
                } else {
                    items.get(position).setSelected(0);
                }
                adapter.notifyItemChanged(position);
                binding.confirmButton.setText(getString(R.string.pst_confirm_item_approved));
                binding.confirmButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));
                showToast(getString(R.string.pst_item_approving_start));
            } else {
                showToast(getString(R.string.approver_validation_alert));
            }
        } else if ("approving_stop".equalsIgnoreCase(tokenKey)) {
            if (isApprover()) {
                // Leaves approving mode and clears every selection. A full notifyDataSetChanged is
                // used because all rows may have changed. The button goes back to the pending
                // count, for example 5 items shows the pending text formatted with 5.
                adapter.setApproving(false);
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setSelected(0);
                }
                adapter.notifyDataSetChanged();
                String itemsPending = String.format(getString(R.string.pst_item_approve_pending), items.size());
                binding.confirmButton.setText(itemsPending);
                binding.confirmButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.title));
                showToast(getString(R.string.pst_item_approving_stop));
            } else {
                showToast(getString(R.string.approver_validation_alert));
            }
        } else if ("approving".equalsIgnoreCase(tokenKey)) {
            if (isApprover()) {
                // While approving, each tap flips only that row's selected flag and redraws that
                // single row.
                if (items.get(position).getSelected() == 0) {
                    items.get(position).setSelected(1);
                } else {
                    items.get(position).setSelected(0);
                }
                adapter.notifyItemChanged(position);
            } else {
                showToast(getString(R.string.approver_validation_alert));
            }
        }
    }

    /**
     * Stores the selected page and consumes the event when it matches this page's mode.
     */
    private void onPositionUpdated(Resource resource) {
        // peekContent reads the value without consuming it, so every page stores the latest tab in
        // requestTag. Only the page whose mode equals it marks the event handled.
        Integer request = (Integer) resource.peekContent();
        if (request != null) {
            requestTag = request;
            if (mode == request) {
                resource.getContentIfNotHandled();
            }
        }
    }

    /**
     * Observes the typed text to filter the adapter items.
     */
    private void onFilterChanged(Resource keyword) {
        // The local string shadows the items field; only the adapter's filter receives the
        // keyword. It is peeked rather than consumed, so every page applies the same search text.
        String items = (String) keyword.peekContent();
        if (items != null) {
            if (adapter != null) adapter.getFilter().filter(items);
        }
    }

    /**
     * Handles the result of a posted transaction.
     */
    private void onUpdateResult(Resource apiResult) {
        // The post result lives in an activity-scoped view model and is shared by all pages.
        // Checking requestTag first keeps the other pages from consuming it.
        if (mode == requestTag) {
            ApiResult response = (ApiResult) apiResult.getContentIfNotHandled();
            if (response != null) {
                // The progress dialog is shown again here. On a posting type 1 success it is not
                // hidden in this method, and it stays up until onItemsLoaded hides it when the
                // next item list arrives.
                toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), true);
                if (response.isFailed()) {
                    toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), false);
                    ErrorPresenter.showStatusError(getActivity(), binding.rootLayout, response.getDetail(), response.getCode());
                } else {
                    // Any success triggers refreshTransactions. Only a posting type 2 success,
                    // which comes from the confirm or approve posts, hides the progress and calls
                    // completeTransaction.
                    LineEntry transProduct = (LineEntry) response.getPayload();
                    transactionViewModel.refreshTransactions();
                    if (transProduct.getPostingType() == 2) {
                        // Finish item update progress
                        toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), false);
                        transactionViewModel.completeTransaction();
                    }
                }
            }
        }
    }

    /**
     * Populate data received from transaction items repository.
     */
    private void onItemsLoaded(List list) {
        // Hides any progress left from a post, because a new list is the sign that the update
        // finished. Approving mode is also reset, since the selections belong to the old list.
        toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), false);
        items.clear();
        if (adapter != null) adapter.setApproving(false);
        switch (mode) {
            case 0:
                for (int i = 0; i < list.size(); i++) {
                    if (((Sale) list.get(i)).getProcessed() == 0) {
                        items.add((Sale) list.get(i));
                    }
                }
                break;
            case 1:
                for (int i = 0; i < list.size(); i++) {
                    if (((Sale) list.get(i)).getProcessed() == 1) {
                        items.add((Sale) list.get(i));
                    }
                }
                break;
            case 2:
                // For example, 3 loaded items with processed values 2, 2 and 1 keep 2 items and
                // set the flag, so confirmPending stays true. An empty list keeps nothing, sets no
                // flag, and allows confirming.
                boolean foundNotCompleted = false;
                for (int i = 0; i < list.size(); i++) {
                    if (((Sale) list.get(i)).getProcessed() != 2) {
                        foundNotCompleted = true;
                        continue;
                    }
                    items.add((Sale) list.get(i));
                }
                if (list.size() == items.size() && !foundNotCompleted) {
                    confirmPending = false;
                }
                break;
        }
        // Runs before the visibility switch so the count on the button matches the refilled list.
        updateConfirmButton();
        // With no items, the list and button are hidden and the header message is shown in their
        // place.
        if (items.size() > 0) {
            if (adapter != null) adapter.notifyDataSetChanged();

            binding.itemsRecycler.setVisibility(View.VISIBLE);
            if (mode == -1) {
                binding.confirmButton.setVisibility(View.GONE);
            } else {
                binding.confirmButton.setVisibility(View.VISIBLE);
            }
            binding.messageText.setVisibility(View.GONE);
        } else {
            binding.itemsRecycler.setVisibility(View.GONE);
            binding.confirmButton.setVisibility(View.GONE);
            binding.messageText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a quantity sheet for the selected item.
     */
    private void showQuantitySheet(Sale orderItem) {
        // The listener is attached after show. Entered values come back with the chosen item and
        // quantity and are passed on with the original row item.
        QuantityBottomSheet bottomSheet = QuantityBottomSheet.newInstance(accountContext, orderItem, false);
        bottomSheet.show(getChildFragmentManager(), "stockTakingItemQuantityBottomSheet");
        bottomSheet.setOnQuantityEnteredListener((selectedCode, quantity) -> {
            // Post the entered quantity for the selected item
            onQuantityEntered(orderItem, selectedCode, quantity);
        });
    }

    /**
     * Action on the quantity value selected by the user from the bottom sheet.
     */
    private void onQuantityEntered(Sale orderItem, Sale selectedItem, int quantity) {
        // A null selection from the sheet posts nothing.
        if (selectedItem != null) {
            String state = getString(R.string.physical_stock_pst_status_0);
            int status = 0;
            // Status is 1 only when a positive quantity is entered; zero or a negative number
            // keeps status 0 and the status 0 label.
            if (quantity > 0) {
                status = 1;
                state = getString(R.string.physical_stock_pst_status_1);
            }
            // The running total adds the new count to the item's existing success quantity. For
            // example, 3 already counted plus 2 entered gives 5 with status 1, and entering 0
            // gives 3 with status 0.
            int accountTotalQty = orderItem.getQuantitySuccess() + quantity;
            ArrayList<TransactionLine> transactionLines = new ArrayList<>();
            transactionLines.add(new TransactionLine(
                    selectedItem.getLineId(),
                    status,
                    quantity,
                    accountTotalQty,
                    0,
                    state
            ));

            Gson serializer = new Gson();
            // The payload is a JSON array holding exactly one line.
            String productQty = serializer.toJson(transactionLines);
            Log.d("hula", productQty);
            toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);
            // Posting type 1 records a single checked line under the item's own document.
            stockTakingViewModel.postTransaction(
                    binding.rootLayout,
                    session.getSelectedAccountId(),
                    session.getSelectedBusinessId(),
                    session.getInt("user_id"),
                    session.getApkId(),
                    selectedItem.getOrderReference(),
                    productQty,
                    "",
                    1,
                    selectedItem
            );
        }
    }

    /**
     * Approver or checker confirms the transaction
     */
    private void onConfirmClick(View view) {
        // Only modes 1 and 2 act on a click; the other modes ignore it.
        switch (mode) {
            case 1:
                // The button text stands in for state here: it equals the approved label only
                // after an approving_start event in onItemAction.
                if (binding.confirmButton.getText().
                        toString().
                        equalsIgnoreCase(getString(R.string.pst_confirm_item_approved))) {
                    showConfirmDialog();
                }
                break;
            case 2:
                // Alpha 1.0 is set by updateConfirmButton only when confirmPending is false,
                // meaning every item on the page is already approved.
                if (binding.confirmButton.getAlpha() == 1.0f) {
                    toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);
                    // The confirm post sends posting type 2 with the document id, empty line data
                    // and no item, so onUpdateResult completes the transaction on success.
                    stockTakingViewModel.postTransaction(
                            binding.rootLayout,
                            session.getSelectedAccountId(),
                            session.getSelectedBusinessId(),
                            session.getInt("user_id"),
                            session.getApkId(),
                            accountContext.getHeader().getDocumentId(),
                            "",
                            "",
                            2,
                            null
                    );

                } else {
                    showToast(getString(R.string.pst_item_alert_2));
                }
                break;
        }
    }

    /**
     * Observes the data from the viewModel.
     */
    private void observeViewModels() {
        // Observe the selected page
        stockTakingViewModel.getSelectedTab().observe(getViewLifecycleOwner(), this::onPositionUpdated);

        // Filter the adapter items based on the typed keyword.
        stockTakingViewModel.getSearchQuery().observe(getViewLifecycleOwner(), this::onFilterChanged);

        // Observe the posting results
        // Update the UI accordingly.
        stockTakingViewModel.getPostResult().observe(getViewLifecycleOwner(), this::onUpdateResult);

        // Observe loaded items for this mode
        repository.getStockTakingItems(
                accountContext.getHeader().getDocumentNumber(),
                mode).observe(getViewLifecycleOwner(), this::onItemsLoaded);
    }

    private void initRepository() {
        // Must run before observeViewModels, which calls getStockTakingItems on this instance.
        repository = new WmsRepository(getContext());
    }

    /**
     * Asks the user to confirm approving the selected items.
     */
    private void showConfirmDialog() {
        KeyboardUtils.showDialog(getActivity(),
                "Confirmation",
                "Approve selected item(s) stock?",
                "Yes",
                "Cancel",
                (dialog, which) -> postApprovedStock(dialog, which),
                (dialog, which) -> dismissDialog(dialog, which),
                true);
    }

    /**
     * Posts the selected items as approved.
     */
    private void postApprovedStock(DialogInterface dialog, int wich) {
        // Every selected row becomes a status 2 line whose quantity and total both equal its
        // success quantity. If no row is selected, Gson produces an empty JSON array, and it is
        // still posted.
        String state = getString(R.string.physical_stock_pst_status_2);
        ArrayList<TransactionLine> transactionLines = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Sale orderItem = items.get(i);
            if (orderItem.getSelected() == 1) {
                transactionLines.add(new TransactionLine(
                        orderItem.getLineId(),
                        2,
                        orderItem.getQuantitySuccess(),
                        orderItem.getQuantitySuccess(),
                        0,
                        state
                ));
            }
        }
        Gson serializer = new Gson();
        String accountProductStock = serializer.toJson(transactionLines);
        Log.d("hula", accountProductStock);
        toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);
        // Posted as type 2 under the document id, so a success also completes the transaction in
        // onUpdateResult.
        stockTakingViewModel.postTransaction(
                binding.rootLayout,
                session.getSelectedAccountId(),
                session.getSelectedBusinessId(),
                session.getInt("user_id"),
                session.getApkId(),
                accountContext.getHeader().getDocumentId(),
                accountProductStock,
                "",
                2,
                null
        );
    }

    private static void dismissDialog(DialogInterface dialog, int wich) {
        dialog.dismiss();
    }

    /**
     * Updates the confirmation based on the operation.
     */
    private void updateConfirmButton() {
        // Modes 0 and 1 put the item count into a format string; for example, 4 items show the
        // pending text formatted with 4.
        String itemsPending = "";
        switch (mode) {
            case 0:
                itemsPending = String.format(getString(R.string.pst_item_check_pending), items.size());
                binding.confirmButton.setText(itemsPending);
                binding.confirmButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.title));
                break;
            case 1:
                itemsPending = String.format(getString(R.string.pst_item_approve_pending), items.size());
                binding.confirmButton.setText(itemsPending);
                binding.confirmButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.title));
                break;
            case 2:
                // In mode 2 the faded alpha acts as the disabled state, and onConfirmClick checks
                // it instead of isEnabled.
                if (confirmPending) {
                    binding.confirmButton.setAlpha(0.5f);
                } else {
                    binding.confirmButton.setAlpha(1.0f);
                }
                itemsPending = getString(R.string.pst_item_confirm_approved);
                binding.confirmButton.setText(itemsPending);
                binding.confirmButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));
                break;
            // Any other mode, -1 included, gets empty text and the neutral tint.
            default:
                binding.confirmButton.setText(itemsPending);
                binding.confirmButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.title));
                break;
        }
    }

    private void initViewModels() {
        if (getActivity() != null) {
            // Both view models are scoped to the activity, so every page of the document shares
            // the same tab, search and post-result streams. With no activity attached they stay
            // null.
            transactionViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            stockTakingViewModel = new ViewModelProvider(getActivity()).get(BookingFormViewModel.class);
        }
    }

    private void setupClickListeners() {
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * The args order is header text, mode, then order bundle. They are kept in the arguments, so a
     * recreated fragment has them too.
     */
    private StockTakingFragment(Object[] args) {
        // The values go into arguments so that a fragment recreated through the public constructor
        // can read them again in onViewCreated.
        Bundle arguments = new Bundle();
        arguments.putString("header", (String) args[0]);
        arguments.putInt("mode", (int) args[1]);
        arguments.putSerializable("order", (OrderBundle) args[2]);
        setArguments(arguments);
    }

    /**
     * args must hold a String, an int and an OrderBundle in that order; anything else throws
     * ClassCastException here.
     */
    public static StockTakingFragment newInstance(Object[] args) {
        return new StockTakingFragment(args);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be read first: bindHeader and updateConfirmButton switch on mode, and
        // the observers use accountContext.
        headerText = requireArguments().getString("header");
        mode = requireArguments().getInt("mode");
        accountContext = (OrderBundle) requireArguments().getSerializable("order");
        session = AppPreferences.getInstance(getContext());
        // This order matters: binding exists from onCreateView, the view models must exist before
        // the click handler can post, and the adapter is created before observeViewModels can
        // deliver items.
        initRepository();
        bindHeader();
        initViewModels();
        setupClickListeners();
        initRecyclerView();
        observeViewModels();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated here and used by every other method, so nothing may touch it
        // before this call.
        binding = StockTakingItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
