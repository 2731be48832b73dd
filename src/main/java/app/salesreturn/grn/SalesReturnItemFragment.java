/*
 * Shows the lines of one sales return for a single tab, chosen by mode 0, 1 or 2 and filtered by
 * each line's processed status, and posts status changes for them through an activity-scoped view
 * model. The title, mode and return bundle are kept in the arguments Bundle, and onViewCreated
 * reads them before wiring the repository, header, view models, clicks, list and observers in that
 * order. Lines from the repository's LiveData refill the items list, which the adapter shares, and
 * row actions toggle selection flags on those Sale objects for confirmDrop to read. The submit
 * button's text and alpha also act as state that onConfirmClick checks. Role checks scan the
 * bundle's items for the signed-in user with lot number "4" (receiver) or "5" (putter).
 */
package app.salesreturn.grn;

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
import androidx.recyclerview.widget.RecyclerView;

import app.prefs2.AppPreferences;
import app.stock.model.OrderBundle;
import app.stock.model.Sale;
import app.stock.model.TransferItem;
import app.stock.model.WmsRepository;
import app.ui.base.BaseDialogFragment;
import app.ui.binding.SalesItemBinding;
import app.utils.KeyboardUtils;
import app.warehouse.data.LineEntry;
import app.warehouse.data.TransactionLine;

import attendance.viewmodel.BookingFormViewModel;
import viewmodel.ChatViewModel;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.wms.adapter.sales.returns.SalesReturnItemRecyclerAdapter;

import ge.ApiResult;
import ge.ErrorPresenter;

import common.Resource;

import transfer.ui.QuantityBottomSheet;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SalesReturnItemFragment extends BaseDialogFragment {
    /**
     * Built in initRepository. Its observed order lines drive every rebuild of the list in
     * onItemsLoaded.
     */
    private WmsRepository itemRepository;
    private SalesItemBinding binding;
    private SalesReturnItemRecyclerAdapter itemAdapter;
    /**
     * The adapter gets this same instance, and it is only cleared and refilled in place, never
     * reassigned, so a notify call is enough for the adapter to see new contents.
     */
    private ArrayList<Sale> items = new ArrayList<>();
    /**
     * Scoped to the host activity, so every tab fragment shares it: it carries the selected tab,
     * the search text and the results of posted transactions.
     */
    private BookingFormViewModel transactionViewModel;
    private ChatViewModel updateViewModel;
    /**
     * mode is the tab this instance shows. receivedType is the last tab value seen from the
     * selected-tab event, and onUpdateResult only acts when the two are equal.
     */
    private int mode, receivedType;
    private String title;
    private OrderBundle salesReturn;
    private AppPreferences session;
    /**
     * Set to false in mode 2 once every loaded line has status 3. While it is true,
     * updateActionButton dims the put-away button to 0.5 alpha, and onConfirmClick then refuses to
     * post.
     */
    private boolean putAwayEnabled = true;

    public SalesReturnItemFragment() {}

    /**
     * Arguments are read by position, in the order title, mode, return bundle; any other order
     * fails with a ClassCastException. They are kept in the fragment's arguments Bundle, so a
     * fragment recreated through the public empty constructor has them too.
     */
    private SalesReturnItemFragment(Object[] arguments) {
        Bundle bundle = new Bundle();
        bundle.putString("title", (String) arguments[0]);
        bundle.putInt("mode", (int) arguments[1]);
        bundle.putSerializable("order", (OrderBundle) arguments[2]);
        setArguments(bundle);
    }

    /**
     * Only forwards to the private constructor, so the same argument order applies.
     */
    public static SalesReturnItemFragment newInstance(Object[] arguments) {
        return new SalesReturnItemFragment(arguments);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Kept in a field because every later method reaches its views through it.
        binding = SalesItemBinding.inflate(inflater, container, false);
        return binding.getRootView();
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the fragment was created without arguments, so the factory or
        // a recreation from the saved Bundle must have set them.
        title = requireArguments().getString("title");
        mode = requireArguments().getInt("mode");
        salesReturn = (OrderBundle) requireArguments().getSerializable("order");
        session = AppPreferences.getInstance(getContext());

        // The order matters: observeViewModels needs the repository and the view models created
        // before it, and showHeader runs while items is still empty, so tabs 0 and 1 show a count
        // of 0 until lines load.
        initRepository();
        showHeader();
        initViewModels();
        setupClicks();
        setupRecyclerView();
        observeViewModels();
    }

    private void initRepository() {
        itemRepository = new WmsRepository(getContext());
    }

    private void showHeader() {
        binding.wmsSalesItemEmptyTitle.setText(title);
        updateActionButton();
    }

    private void initViewModels() {
        if (getActivity() != null) {
            updateViewModel = new ViewModelProvider(getActivity()).get(
                    ChatViewModel.class
            );
            transactionViewModel = new ViewModelProvider(getActivity()).get(
                    BookingFormViewModel.class
            );
        }
    }

    private void setupClicks() {
        binding.wmsSalesItemSubmit.setOnClickListener(this::onConfirmClick);
    }

    private void setupRecyclerView() {
        // The adapter gets the shared items list and the mode, and reports row taps back to
        // onItemAction as an Object array of action, position and item.
        itemAdapter = new SalesReturnItemRecyclerAdapter(
                getContext(),
                mode,
                items,
                this::onItemAction
        );
        LinearLayoutManager manager = new LinearLayoutManager(
                getContext(),
                RecyclerView.VERTICAL,
                false
        );

        binding.wmsSalesItemRecycler.setLayoutManager(manager);
        binding.wmsSalesItemRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.wmsSalesItemRecycler.setAdapter(itemAdapter);
    }

    private void observeViewModels() {
        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are registered again with each new view.
        transactionViewModel.getSelectedTab().observe(
                getViewLifecycleOwner(),
                this::onReceivedTypeChanged
        );
        transactionViewModel.getSearchQuery().observe(
                getViewLifecycleOwner(),
                this::onSearchFilter
        );
        transactionViewModel.getTransactionResult().observe(
                getViewLifecycleOwner(),
                this::onUpdateResult
        );

        // Lines are queried by the return's document id and the tab mode, and each emission fully
        // replaces the list.
        itemRepository.observeOrderLines(
                salesReturn.getOrder().getDocumentId(),
                mode
        ).observe(getViewLifecycleOwner(), this::onItemsLoaded);
    }

    private void onReceivedTypeChanged(Resource<Integer> result) {
        // peekContent reads without consuming, so every tab fragment records the selected tab.
        // Only the fragment whose mode matches consumes the event.
        Integer type = result.peekContent();
        if (type == null) {
            return;
        }
        receivedType = type;

        // Consume the event only when it is meant for this tab
        if (mode == receivedType) {
            result.getContentIfNotHandled();
        }
    }

    private void onSearchFilter(Resource<String> result) {
        // Peeked rather than consumed, so the same search text filters the adapters of every tab.
        String search = result.peekContent();
        if (search == null) {
            return;
        }

        if (itemAdapter != null) {
            itemAdapter.getFilter().filter(search);
        }
    }

    private void onUpdateResult(Resource<ApiResult> result) {
        // Results posted through the shared model reach every tab fragment. Only the one matching
        // the selected tab handles them, and getContentIfNotHandled makes sure a result is handled
        // at most once.
        if (mode != receivedType) {
            return;
        }

        ApiResult apiResult = result.getContentIfNotHandled();
        if (apiResult == null) {
            return;
        }

        // The progress dialog stays up here. It is hidden on failure, when the payload's selected
        // quantity is 2, or when the repository emits fresh lines to onItemsLoaded.
        toggleProgressDialog(
                getContext(),
                getString(R.string.wms_updating_transaction_alert),
                getString(R.string.default_progress_alert),
                true
        );

        if (apiResult.isFailed()) {
            toggleProgressDialog(
                    getContext(),
                    getString(R.string.wms_updating_transaction_alert),
                    getString(R.string.default_progress_alert),
                    false
            );
            String error = apiResult.getDetail();
            ErrorPresenter.showStatusError(
                    getActivity(),
                    binding.container,
                    error,
                    apiResult.getCode()
            );
            return;
        }

        // On success the payload is cast to LineEntry, and refreshList asks the other observers of
        // the shared model to reload.
        LineEntry entry = (LineEntry) apiResult.getPayload();
        updateViewModel.refreshList();

        // Only a payload whose selected quantity equals 2 closes the dialog and triggers the ping.
        // Other values leave the dialog for onItemsLoaded to close.
        if (entry.getSelectedQuantity() == 2) {
            toggleProgressDialog(
                    getContext(),
                    getString(R.string.wms_updating_transaction_alert),
                    getString(R.string.default_progress_alert),
                    false
            );
            updateViewModel.triggerPing();
        }
    }

    private void onItemsLoaded(List<Sale> sales) {
        // Every load closes any progress dialog opened by a post, because a successful post
        // changes the lines and causes a new emission.
        toggleProgressDialog(
                getContext(),
                getString(R.string.wms_updating_transaction_alert),
                getString(R.string.default_progress_alert),
                false
        );

        // The list is rebuilt from scratch and dropping mode is reset, so any drop in progress
        // ends whenever fresh lines arrive.
        items.clear();
        if (itemAdapter != null) {
            itemAdapter.setDropping(false);
        }

        // Keep only the items whose status belongs to the current tab
        switch (mode) {
            // Tab 0 keeps only lines with processed 0.
            case 0: {
                for (Sale sale : sales) {
                    if (sale.getProcessed() == 0) {
                        items.add(sale);
                    }
                }
            } break;

            // Tab 1 keeps statuses 1 and 2, so a status 2 line appears in both tab 1 and tab 2.
            case 1: {
                for (Sale sale : sales) {
                    if (sale.getProcessed() == 1 ||
                            sale.getProcessed() == 2) {
                        items.add(sale);
                    }
                }
            } break;

            case 2: {
                // For example, statuses [3, 3] give two items out of two with allStowed still
                // true, so put-away is unlocked. Statuses [3, 2] set allStowed to false. Statuses
                // [3, 1] skip the status 1 line, so the sizes differ (1 against 2) and the button
                // stays dimmed.
                boolean allStowed = true;

                for (Sale sale : sales) {
                    if (sale.getProcessed() == 3) {
                        items.add(sale);
                    } else if (sale.getProcessed() == 2) {
                        items.add(sale);
                        allStowed = false;
                    }
                }

                if (sales.size() == items.size() && allStowed) {
                    putAwayEnabled = false;
                }
            } break;
        }

        // Runs after filtering so the count label reflects the new items.size().
        updateActionButton();

        if (items.size() > 0) {
            if (itemAdapter != null) {
                itemAdapter.notifyDataSetChanged();
            }

            binding.wmsSalesItemRecycler.setVisibility(View.VISIBLE);

            if (mode == -1) {
                binding.wmsSalesItemSubmit.setVisibility(View.GONE);
            } else {
                binding.wmsSalesItemSubmit.setVisibility(View.VISIBLE);
            }

            binding.wmsSalesItemEmptyTitle.setVisibility(View.GONE);
        } else {
            binding.wmsSalesItemRecycler.setVisibility(View.GONE);
            binding.wmsSalesItemSubmit.setVisibility(View.GONE);
            binding.wmsSalesItemEmptyTitle.setVisibility(View.VISIBLE);
        }
    }

    private void onItemAction(Object[] arguments) {
        // The position indexes into items, and the toggles act on the list entry at that position.
        String action = (String) arguments[0];
        int position = (int) arguments[1];
        Sale item = (Sale) arguments[2];

        // A receiver toggles the row's selected flag between 0 and 1. Other users only get a
        // toast.
        if ("receiving".equalsIgnoreCase(action)) {
            if (isReceiver()) {
                if (items.get(position).getSelected() == 0) {
                    items.get(position).setSelected(1);
                }
                else {
                    items.get(position).setSelected(0);
                }

                itemAdapter.notifyItemChanged(position);
            }
            else {
                showToast(getString(R.string.receiver_validation_alert));
            }
        }
        else if ("droping_start".equalsIgnoreCase(action)) {
            if (isReceiver()) {
                itemAdapter.setDropping(true);

                if (items.get(position).getSelected() == 0) {
                    items.get(position).setSelected(1);
                }
                else {
                    items.get(position).setSelected(0);
                }

                itemAdapter.notifyItemChanged(position);

                binding.wmsSalesItemSubmit.setText(
                        getString(R.string.grn_confirm_item_droped)
                );
                binding.wmsSalesItemSubmit.setBackgroundTintList(
                        ContextCompat.getColorStateList(getContext(), R.color.colorPrimary)
                );

                showToast(getString(R.string.grn_item_droping_start));
            }
            else {
                showToast(getString(R.string.receiver_validation_alert));
            }
        }
        else if ("droping_stop".equalsIgnoreCase(action)) {
            // Leaves drop mode, clears every selection and restores the count label. The text then
            // no longer matches the confirm string, so tapping submit in tab 0 does nothing.
            if (isReceiver()) {
                itemAdapter.setDropping(false);

                for (int x = 0; x < items.size(); x++) {
                    items.get(x).setSelected(0);
                }

                itemAdapter.notifyDataSetChanged();

                String count = String.format(
                        getString(R.string.tbl_item_remaining),
                        items.size(),
                        getString(R.string.sales_return_grn_status_0)
                );
                binding.wmsSalesItemSubmit.setText(count);
                binding.wmsSalesItemSubmit.setBackgroundTintList(
                        ContextCompat.getColorStateList(getContext(), R.color.title)
                );

                showToast(getString(R.string.grn_item_droping_stop));
            }
            else {
                showToast(getString(R.string.receiver_validation_alert));
            }
        }
        else if ("putting".equalsIgnoreCase(action)) {
            // Only a putter gets the quantity sheet for the tapped line.
            if (isPutter()) {
                showQuantitySheet(items.get(position));
            }
            else {
                showToast(getString(R.string.putter_validation_alert));
            }
        }
    }

    private void onConfirmClick(View view) {
        // In tab 0 the button text is the state flag, since it equals the confirm-drop string only
        // while dropping is active.
        if (mode == 0) {
            if (binding.wmsSalesItemSubmit.getText().toString().equalsIgnoreCase(
                    getString(R.string.grn_confirm_item_droped))) {
                showDropConfirm();
            }
        }
        else if (mode == 2) {
            // In tab 2 the alpha is the enabled flag set by updateActionButton, and it is 1.0 only
            // after every line reached status 3.
            if (binding.wmsSalesItemSubmit.getAlpha() == 1.0f) {
                toggleProgressDialog(
                        getContext(),
                        getString(R.string.wms_posting_transaction_alert),
                        getString(R.string.default_progress_alert),
                        true
                );

                // Posts type 2 with empty line JSON and no rack, against the return's own document
                // id.
                transactionViewModel.updateTransaction(
                        binding.container,
                        session.getSelectedAccountId(),
                        session.getSelectedBusinessId(),
                        session.getInt("user_id"),
                        session.getApkId(),
                        salesReturn.getOrder().getDocumentId(),
                        "",
                        "",
                        2,
                        null
                );
            }
            else {
                showToast(getString(R.string.grn_item_alert_2));
            }
        }
    }

    private void showDropConfirm() {
        KeyboardUtils.showConfirmDialog(
                getActivity(),
                "Confirmation",
                "Drop selected item(s) to receiving zone?",
                "Yes",
                "Cancel",
                this::confirmDrop,
                SalesReturnItemFragment::dismissDialog,
                true
        );
    }

    /**
     * Each selected line is sent as status 1 with its full quantity. If nothing
     * is selected, an empty list is still posted.
     */
    private void confirmDrop(DialogInterface dialog, int button) {
        // Each posted line carries the localized label for status 1.
        String status = getString(
                R.string.sales_return_grn_status_1
        );
        ArrayList<TransactionLine> lines = new ArrayList<>();

        for (Sale sale : items) {
            if (sale.getSelected() == 1) {
                lines.add(new TransactionLine(
                        sale.getLineId(),
                        1,
                        sale.getQuantity(),
                        0,
                        0,
                        status
                ));
            }
        }

        // The selected lines go to the server as a JSON array string.
        String json = new Gson().toJson(lines);
        Log.d("hula", json);

        toggleProgressDialog(
                getContext(),
                getString(R.string.wms_posting_transaction_alert),
                getString(R.string.default_progress_alert),
                true
        );

        // Posts type 1. The outcome comes back through getTransactionResult to onUpdateResult.
        transactionViewModel.updateTransaction(
                binding.container,
                session.getSelectedAccountId(),
                session.getSelectedBusinessId(),
                session.getInt("user_id"),
                session.getApkId(),
                salesReturn.getOrder().getDocumentId(),
                json,
                "",
                1,
                null
        );
    }

    private boolean isReceiver() {
        // Matches on the session user id and lot number "4". The first matching entry grants the
        // role.
        for(TransferItem item : salesReturn.getItems()) {
            if (item.getSourceId() == session.getInt(
                    "user_id") &&
                    item.getLotNumber().equalsIgnoreCase("4")) {
                return true;
            }
        }
        return false;
    }

    private boolean isPutter() {
        // Same scan as isReceiver, but with lot number "5".
        for(TransferItem item : salesReturn.getItems()) {
            if (item.getSourceId() == session.getInt(
                    "user_id") &&
                    item.getLotNumber().equalsIgnoreCase("5")) {
                return true;
            }
        }
        return false;
    }

    private void showQuantitySheet(Sale sale) {
        // The listener captures the tapped line, so onQuantityConfirmed gets both that line and
        // the line the sheet returns.
        QuantityBottomSheet sheet = QuantityBottomSheet.newInstance(
                salesReturn,
                sale,
                false
        );
        sheet.show(
                getParentFragmentManager(),
                "salesReturnItemQuantityBottomSheet"
        );

        sheet.setListener(
                (putAwayLine, quantity) -> onQuantityConfirmed(sale, putAwayLine, quantity)
        );
    }

    /**
     * Status follows the quantity: 0 gives 1, a partial amount gives 2, and exactly the remaining
     * amount gives 3. For example, with a quantity of 10 and a quantity success of 4, the remaining
     * amount is 6: quantity 6 gives 3, and quantity 2 gives 2 with a new total of 6. A negative
     * quantity keeps status 1 but still changes the total.
     */
    private void onQuantityConfirmed(Sale drop, Sale rack, int quantity) {
        // No line chosen in the sheet means nothing is posted.
        if (rack == null) {
            return;
        }

        int status = 1;
        String shipLabel = getString(R.string.sales_return_grn_status_1);

        if (quantity > 0) {
            shipLabel = getString(R.string.sales_return_grn_status_2);
            status = 2;

            if (quantity == (drop.getQuantity() - drop.getQuantitySuccess())) {
                shipLabel = getString(R.string.sales_return_grn_status_3);
                status = 3;
            }
        }

        // This is the running amount put away after the post: the previous quantity success plus this
        // quantity.
        int shiftStatus = drop.getQuantitySuccess() + quantity;
        // A single-line list, serialized the same way as in confirmDrop.
        ArrayList<TransactionLine> lines = new ArrayList<>();
        lines.add(new TransactionLine(
                rack.getLineId(),
                status,
                quantity,
                shiftStatus,
                0,
                shipLabel
        ));

        String json = new Gson().toJson(lines);
        Log.d("hula", json);

        toggleProgressDialog(
                getContext(),
                getString(R.string.wms_posting_transaction_alert),
                getString(R.string.default_progress_alert),
                true
        );

        // The line is posted against the rack's document id rather than the return's order, and rack
        // is passed along with it.
        transactionViewModel.updateTransaction(
                binding.container,
                session.getSelectedAccountId(),
                session.getSelectedBusinessId(),
                session.getInt("user_id"),
                session.getApkId(),
                rack.getDocumentId(),
                json,
                "",
                1,
                rack
        );
    }

    private void updateActionButton() {
        // Tab 2 always shows the put-away label. Only the alpha changes, dimmed until
        // putAwayEnabled turns false.
        if (mode == 2) {
            if (putAwayEnabled) {
                binding.wmsSalesItemSubmit.setAlpha(0.5f);
            }
            else {
                binding.wmsSalesItemSubmit.setAlpha(1.0f);
            }
            binding.wmsSalesItemSubmit.setText(
                    getString(R.string.sales_return_grn_confirm_put_away)
            );
            binding.wmsSalesItemSubmit.setBackgroundTintList(
                    ContextCompat.getColorStateList(getContext(), R.color.colorPrimary)
            );
        }
        else {
            // Modes other than 0, 1 and 2 match no case and leave the label empty.
            String count = "";
            switch (mode) {
                case 0: {
                    count = String.format(
                            getString(R.string.tbl_item_remaining),
                            items.size(),
                            getString(R.string.sales_return_grn_status_0)
                    );
                } break;

                case 1: {
                    count = String.format(
                            getString(R.string.tbl_item_remaining),
                            items.size(),
                            getString(R.string.sales_return_grn_status_1)
                    );
                } break;
            }
            binding.wmsSalesItemSubmit.setText(count);
            binding.wmsSalesItemSubmit.setBackgroundTintList(
                    ContextCompat.getColorStateList(getContext(), R.color.title)
            );
        }
    }

    /**
     * Used as the cancel handler of the drop confirmation. It only closes the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
