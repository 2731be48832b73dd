/*
 * Shows one transfer waybill as either a list of packages (modes 0 to 2) or a list of item lines
 * (modes 3 and 4), filters both by processed status from repository data, and posts receive and
 * transit transactions. The mode, header text, waybill bundle and, for mode 4, a package id travel
 * in the arguments Bundle and are read back in onViewCreated. Its call order matters: the binding
 * exists before the header is drawn, and the adapters exist before the observers deliver data.
 * Pages share activity-scoped view models for the selected tab, search query and transaction
 * results, so each page checks its own mode before acting on a shared event. Posting methods turn
 * the progress dialog on, and each loader emission turns it off.
 */
package app.ui2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseDialogFragment;

import transfer.ui.QuantityBottomSheet;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.wms.adapter.transfer.waybill.TransferWbItemRecyclerAdapter;
import com.dormedor.corporate.helpers.wms.adapter.transfer.waybill.TransferWbPackageRecyclerAdapter;

import app.ui.binding.FragmentTransferItemBinding;

import common.Resource;

import com.google.gson.Gson;

import app.stock.model.OrderBundle;
import app.stock.model.Sale;
import app.stock.model.ShipmentBundle;
import app.stock.model.TransferItem;
import app.stock.model.WmsRepository;

import ge.ApiResult;
import ge.ErrorPresenter;

import app.warehouse.data.LineEntry;
import app.warehouse.data.PackageModel;
import app.warehouse.data.TransactionLine;

import app.prefs2.AppPreferences;

import app.utils.KeyboardUtils;

import attendance.viewmodel.BookingFormViewModel;
import viewmodel.ChatViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseDialogFragment, from which the unqualified toggleProgressDialog and showAlertDialog
 * calls are inherited.
 */
public class TransferWbDetailFragment extends BaseDialogFragment {

    private FragmentTransferItemBinding binding;
    /**
     * Last tab index taken from the shared selected-tab event; it stays 0 until the first event
     * arrives, so until then a mode 0 page passes the mode check in onUpdateResult.
     */
    private int activeMode;
    /**
     * Starts true and is set false only in mode 3; nothing in this class sets it back.
     * updateReceiveButton turns it into the button's alpha, which onReceiveAllClick then reads.
     */
    private boolean receiveEnabled = true;
    /**
     * Read from the arguments with a default of 0 when no package key was stored, as happens in
     * every mode but 4.
     */
    private int packageId = 0;
    /**
     * The loaders clear and refill these same list objects, the ones handed to the adapters in
     * setupRecyclerViews, instead of assigning new lists.
     */
    private ArrayList<Sale> items = new ArrayList<>();
    private ArrayList<ShipmentBundle> packages = new ArrayList<>();
    private WmsRepository repository;
    private ChatViewModel navigationViewModel;
    private BookingFormViewModel vm;
    private AppPreferences session;
    private TransferWbItemRecyclerAdapter itemAdapter;
    private TransferWbPackageRecyclerAdapter packageAdapter;

    /**
     * The framework needs this public no-argument constructor to recreate the fragment; the state
     * then comes back from the arguments Bundle.
     */
    public TransferWbDetailFragment() {

    }

    // ================= ACTION DATA PASSED =================
    private int mode;
    private String headerText;
    private OrderBundle transferData;

    /**
     * The action array has a fixed order: header text, mode, transfer data and, only for mode 4,
     * the package id at index 3. Other modes may pass three elements. This constructor keeps them
     * in the arguments Bundle, so a recreated fragment has them too.
     */
    private TransferWbDetailFragment(Object[] action) {
        Bundle arguments = new Bundle();
        arguments.putString("header", (String) action[0]);
        arguments.putInt("mode", (int) action[1]);
        arguments.putSerializable("transfer", (OrderBundle) action[2]);
        // The int casts unbox Integer elements; in mode 4 an array without index 3 throws
        // ArrayIndexOutOfBoundsException.
        if ((int) action[1] == 4)
            arguments.putInt("package", (int) action[3]);
        setArguments(arguments);
    }

    /**
     * Hands the varargs straight to the private constructor, so callers pass header, mode, bundle
     * and, for mode 4, the package id in that order, as onPackageAction does.
     */
    public static TransferWbDetailFragment newInstance(Object... action) {
        return new TransferWbDetailFragment(action);
    }

// ===================================================================
// LIFECYCLE
// ===================================================================

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTransferItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments come first because updateHeader, the loaders and the observer keys all depend
        // on mode, headerText, transferData and packageId.
        headerText = requireArguments().getString("header");
        mode = requireArguments().getInt("mode");
        transferData = (OrderBundle) requireArguments().getSerializable("transfer");
        packageId = requireArguments().getInt("package");
        session = AppPreferences.getInstance(getContext());
        initRepository();
        updateHeader();
        initViewModels();
        setupListeners();
        setupRecyclerViews();
        observeViewModels();
    }

// ===================================================================
// INIT
// ===================================================================

    private void initViewModels() {
        if (getActivity() != null) {
            // Activity scope shares both view models with the other pages of the same activity;
            // that sharing is how tab, search and result events reach every page.
            navigationViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            vm = new ViewModelProvider(getActivity()).get(BookingFormViewModel.class);
        }
    }

    /**
     * This must run after setupRecyclerViews, because the loaders call notifyDataSetChanged on
     * both adapters. It also needs initViewModels to have set vm, and that only happens when getActivity()
     * is non-null.
     */
    private void observeViewModels() {
        vm.getSelectedTab().observe(getViewLifecycleOwner(), this::onActiveModeChanged);
        vm.getSearchQuery().observe(getViewLifecycleOwner(), this::onFilterChanged);
        vm.getTransactionResult().observe(getViewLifecycleOwner(), this::onUpdateResult);

        // Both streams are keyed by the waybill id, and the order lines also by mode. Each
        // emission reruns the matching loader, which refilters from scratch.
        repository.observeOrderLines(transferData.getOrder().getWaybillId(), mode).observe(getViewLifecycleOwner(), this::onItemsLoaded);
        repository.observeStockByWarehouse(transferData.getOrder().getWaybillId()).observe(getViewLifecycleOwner(), this::onPackagesLoaded);
    }

    private void initRepository() {
        repository = new WmsRepository(getContext());
    }

// ===================================================================
// LOADERS
// ===================================================================

    private void onItemsLoaded(List<Sale> list) {
        // Hiding the progress dialog on each emission is what ends a spinner that a successful
        // post left on.
        toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), false);
        items.clear();

        // Modes 0 and 1 keep lines whose processed status equals the mode, mode 2 keeps status 2,
        // mode 3 keeps status 3 or 4, and mode 4 keeps status 2 or 3 lines of packageId only.
        switch (mode) {
            case 0:
            case 1: {
                for (Sale arg : list)
                    if (arg.getProcessed() == mode) items.add(arg);
                break;
            }
            case 2: {
                for (Sale arg : list)
                    if (arg.getProcessed() == 2) items.add(arg);
                break;
            }
            case 3: {
                boolean hasTransitItem = false;
                for (Sale arg : list) {
                    // A status 3 line joins items and records that a transit line exists; a status
                    // 4 line joins without recording. With statuses 4, 4 and 3, receiveEnabled
                    // stays true; with 4 and 4, or with no lines at all, both sizes match and it
                    // turns false.
                    if (arg.getProcessed() == 3) {
                        items.add(arg);
                        hasTransitItem = true;
                    }
                    if (arg.getProcessed() == 4) items.add(arg);
                }
                // every loaded item is already in status 4
                if (list.size() == items.size() && !hasTransitItem)
                    receiveEnabled = false;
                break;
            }
            // packageId comes from the arguments, so a mode 4 page lists only the chosen package's
            // lines.
            case 4: {
                for (Sale arg : list)
                    if (arg.getPackageId() == packageId && (arg.getProcessed()==2||arg.getProcessed()==3)) items.add(arg);
                break;
            }
        }

        // Runs in every mode; outside mode 3 it hides the receive button.
        updateReceiveButton();

        // Modes 0 to 2 still fill items, which the transit posts read, but they show packages, so
        // the items recycler is neither notified nor shown here.
        if (mode < 3) return;

        if (items.size() > 0) {
            itemAdapter.notifyDataSetChanged();
            binding.itemsRecycler.setVisibility(View.VISIBLE);
            // A package page (mode 4) never shows the receive-all button, even when it has lines.
            if (mode == 4) binding.receiveButton.setVisibility(View.GONE);
            else binding.receiveButton.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
        } else {
            binding.itemsRecycler.setVisibility(View.GONE);
            binding.receiveButton.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.VISIBLE);
        }
    }

    private void onPackagesLoaded(List<ShipmentBundle> bundles) {
        toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), false);
        packages.clear();

        switch (mode) {
            case 0:
            case 1: {
                for (ShipmentBundle bundle : bundles) {
                    // Only the first line's status decides, and bundles with no lines are skipped,
                    // so a bundle whose lines differ is placed by its first line.
                    if (bundle.getLines().size() > 0 && bundle.getLines().get(0).getProcessed() == mode) packages.add(bundle);
                }
                break;
            }
            case 2: {
                for (ShipmentBundle bundle : bundles) {
                    // A bundle is added once, at its first line in status 2 or 3; the break stops
                    // it from being added again for later lines.
                    for (Sale arg : bundle.getLines()) {
                        if (arg.getProcessed() == 2 || arg.getProcessed() == 3) {
                            packages.add(bundle);
                            break;
                        }
                    }
                }
                break;
            }
        }

        // In modes 3 and 4 packages stays empty, and this method leaves the packages views
        // untouched.
        if (mode >= 3) return;

        if (packages.size() > 0) {
            packageAdapter.notifyDataSetChanged();
            binding.packagesRecycler.setVisibility(View.VISIBLE);
            // Package lists hide the receive-all button in both branches.
            binding.receiveButton.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.GONE);
        } else {
            binding.packagesRecycler.setVisibility(View.GONE);
            binding.receiveButton.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.VISIBLE);
        }
    }

// ===================================================================
// ACTIONS
// ===================================================================

    private void onItemAction(Object[] action) {
        String name = (String) action[0];
        int pos = (int) action[1];
        Sale arg = (Sale) action[2];

        // Only the receive action is handled. pos indexes items, the list the item adapter was
        // built on, and the user must pass isReceiver.
        if ("receive".equalsIgnoreCase(name)) {
            if (isReceiver()) openQuantityDialog(items.get(pos));
            else showAlertDialog("", getString(R.string.receiver_validation_alert));
        }
    }

    private void onPackageAction(Object[] action) {
        String name = (String) action[0];
        int pos = (int) action[1];

        // Every case uses pos as an index into packages.
        switch (name) {
            case "start_transit":
                confirmStartTransit(pos);
                break;

            case "complete_transit":
                confirmCompleteTransit(pos);
                break;

            case "receive":
                // This opens a mode 4 page for this package; the package id fills the slot
                // at index 3 that the constructor reads.
                navigationViewModel.openPage(new Object[]{
                        getString(R.string.transfer_wb_item_empty_ready_to_receive_title), 4, transferData, packages.get(pos).getShipment().getPackageId()
                });
                break;
        }
    }

    private void onUpdateResult(Resource<ApiResult> r) {
        // Every page shares the same activity-scoped view model, so each page sees every result;
        // only the page whose mode matches the last active mode acts on it (a package's own page,
        // mode 4, shown in the tabs' place, acts on its own posts).
        if (mode != activeMode && mode != 4) return;

        // A null result ends handling; this is the same call onActiveModeChanged uses to consume
        // an event, while peekContent only reads.
        ApiResult result = r.getContentIfNotHandled();
        if (result == null) return;

        // The spinner goes on here. A failure turns it off at once, and a success leaves it on
        // unless the entry's selected quantity is 2, so the loaders turn it off when new data
        // arrives.
        toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), true);

        if (result.isFailed()) {
            toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), false);
            ErrorPresenter.showStatusError(getActivity(), binding.parentLayout, result.getDetail(), result.getCode());
        } else {
            // On success the payload is cast to LineEntry, and the shared navigation view model
            // hears of the post before any back navigation.
            LineEntry entry = (LineEntry) result.getPayload();
            navigationViewModel.onTransactionPosted();

            if (entry.getSelectedQuantity() == 2) {
                toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), false);
                navigationViewModel.navigateBack();
            }
        }
    }

    private void confirmStartTransit(int pos) {
        // The empty branch lets a transporter fall through to the dialog; anyone else gets an
        // alert and the method returns.
        if (isTransporter()) {

        } else {
            showAlertDialog("", getString(R.string.loader_validation_alert));
            return;
        }

        // Yes posts the start for the same position; Cancel only dismisses the dialog.
        KeyboardUtils.showConfirmDialog(getActivity(), "Confirmation", "Mark the package in transit?", "Yes", "Cancel", (dialog, which) -> {  postStartTransit(pos, dialog, which); }, (dialog, which) -> { onCancelStartTransit(dialog, which); }, true);
    }

    private void confirmCompleteTransit(int pos) {
        if (isTransporter()) {

        } else {
            showAlertDialog("", getString(R.string.loader_validation_alert));
            return;
        }

        KeyboardUtils.showConfirmDialog(getActivity(), "Confirmation", "Mark the package transit complete?", "Yes", "Cancel", (dialog, which) -> { postCompleteTransit(pos, dialog, which); }, (dialog, which) -> { onCancelCompleteTransit(dialog, which); }, true);
    }

    private void onActiveModeChanged(Resource<Integer> r) {
        // peekContent reads without consuming, so every page records the active tab even when
        // another page owns the event.
        Integer state = r.peekContent();
        if (state == null) return;

        activeMode = state;
        // only the page whose mode is active consumes the event
        if (mode == activeMode) r.getContentIfNotHandled();
    }

// ===================================================================
// UI
// ===================================================================

    private void updateHeader() {
        // Only a package page (mode 4) has its own toolbar with the document number, search and
        // camera; tab pages hide it.
        if (mode == 4) {
            binding.toolbar.getRoot().setVisibility(View.VISIBLE);
            binding.toolbar.titleText.setText(transferData.getOrder().getDocumentNumber());
            binding.toolbar.backButton.setImageResource(R.drawable.back);
            binding.toolbar.searchButton.setVisibility(View.VISIBLE);
            binding.toolbar.cameraButton.setImageResource(R.drawable.ic_icon_ionic_ios_camera);
            binding.toolbar.cameraButton.setVisibility(View.VISIBLE);
        } else {
            binding.toolbar.getRoot().setVisibility(View.GONE);
        }

        // The empty-state text reuses the header text passed in the action.
        binding.emptyText.setText(headerText);
        updateReceiveButton();
    }

    private void updateReceiveButton() {
        // Alpha holds the state: 0.5 while receiveEnabled is true and 1 once it is false.
        // onReceiveAllClick posts only at alpha 1, which happens after the mode 3 loader found
        // every line in status 4.
        if (mode == 3) {
            if (receiveEnabled) binding.receiveButton.setAlpha(.5f);
            else binding.receiveButton.setAlpha(1);

            binding.receiveButton.setVisibility(View.VISIBLE);
            binding.receiveButton.setText(getString(R.string.transfer_wb_confirm_item_received));
            binding.receiveButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));
        } else {
            binding.receiveButton.setVisibility(View.GONE);
        }
    }

// ===================================================================
// DIALOGS
// ===================================================================

    private void openQuantityDialog(final Sale arg) {
        // The sheet is shown before its listener is set. The listener returns the chosen line and
        // quantity, and arg stays as the clicked line for the status math.
        QuantityBottomSheet sheet = QuantityBottomSheet.newInstance(transferData, arg, false);
        sheet.show(getChildFragmentManager(), "transferItemQuantityBottomSheet");
        sheet.setListener((selected, quantity) -> postItemQuantity(arg, selected, quantity));
    }

    private void postItemQuantity(final Sale clickedLine, final Sale sale, int qty) {
        // A null selection posts nothing.
        if (sale == null) return;

        int status;
        String title = getString(R.string.transfer_wb_item_complete_transit_title);

        // Status follows the entered quantity: zero or less posts status 2, exactly the
        // outstanding amount (getQuantity minus getQuantitySuccess) posts status 4, and any other
        // positive amount posts status 3. With a quantity of 10 and a quantity success of 4, entering
        // 6 gives status 4 and entering 2 gives status 3.
        if (qty <= 0) {
            status = 2;
        } else {
            title = getString(R.string.transfer_wb_item_partial_receive_title);
            if (qty == (clickedLine.getQuantity() - clickedLine.getQuantitySuccess())) {
                status = 4;
                title = getString(R.string.transfer_wb_item_received_title);
            } else status = 3;
        }

        // total is the received amount after this post: with a quantity success of 4 and an entry
        // of 6, total is 10.
        final int total = clickedLine.getQuantitySuccess() + qty;

        List<TransactionLine> lines = new ArrayList<>();
        // The posted JSON is an array that holds one line: line id, status, entered quantity, new
        // total, 0 and the title.
        lines.add(new TransactionLine(sale.getLineId(), status, qty, total, 0, title));

        String json = new Gson().toJson(lines);
        Log.d("hula", json);

        toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);
        // Item posts use the line's document id, put the JSON in the slot before the empty string,
        // and pass type 1 with the sale. Package posts and receive-all use the waybill id instead.
        vm.postTransaction(binding.parentLayout, session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getInt("user_id"), session.getApkId(), sale.getDocumentId(), json, "", 1, sale);
    }

// ===================================================================
// LISTENERS
// ===================================================================

    private void setupListeners() {
        // The toolbar back button goes to onRefreshClick, which navigates back rather than
        // refreshing.
        binding.toolbar.backButton.setOnClickListener(this::onRefreshClick);
        binding.toolbar.cameraButton.setOnClickListener(this::onCameraClick);
        binding.toolbar.searchButton.setOnClickListener(this::openSearch);
        binding.toolbar.closeSearchButton.setOnClickListener(this::closeSearch);

        binding.toolbar.searchInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable editable) {
                // Each edit filters the item adapter. The shared search query in onFilterChanged
                // feeds the same filter.
                itemAdapter.getFilter().filter(editable.toString());
            }
        });

        binding.receiveButton.setOnClickListener(this::onReceiveAllClick);
    }

    private void openSearch(View view) {
        binding.toolbar.titleLayout.setVisibility(View.GONE);
        binding.toolbar.searchLayout.setVisibility(View.VISIBLE);
        // Clearing the input fires afterTextChanged with an empty string, so the item filter
        // resets here and again in closeSearch.
        binding.toolbar.searchInput.setText("");
        KeyboardUtils.showKeyboard(getActivity(), binding.toolbar.searchInput);
    }

    private void closeSearch(View view) {
        binding.toolbar.titleLayout.setVisibility(View.VISIBLE);
        binding.toolbar.searchLayout.setVisibility(View.GONE);
        binding.toolbar.searchInput.setText("");
    }

    private void onReceiveAllClick(View view) {
        // Receive-all exists only on mode 3 pages.
        if (mode != 3) return;

        if (binding.receiveButton.getAlpha() == 1) {
            toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);
            // Posts type 2 against the whole waybill id with empty JSON strings and no line.
            vm.postTransaction(binding.parentLayout, session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getInt("user_id"), session.getApkId(), transferData.getOrder().getWaybillId(), "", "", 2, null);
        } else {
            showAlertDialog("", getString(R.string.wb_item_alert_1));
        }
    }

    private void onRefreshClick(View view) {
        navigationViewModel.navigateBack();
    }

    private void onCameraClick(View view) {
        navigationViewModel.openScanner();
    }

// ===================================================================
// VALIDATION
// ===================================================================

    private boolean isTransporter() {
        // Grants transporter rights when any item row whose source id equals the session user id
        // has lot number 3, compared ignoring case; with no match the result is false.
        for (TransferItem item : transferData.getItems()) {
            if (item.getSourceId() == session.getInt("user_id")) {
                if (item.getLotNumber().equalsIgnoreCase("3")) return true;
            }
        }
        return false;
    }

    private boolean isReceiver() {
        // Same scan as isTransporter, except that lot number 4 marks a receiver.
        for (TransferItem item : transferData.getItems()) {
            if (item.getSourceId() == session.getInt("user_id")) {
                if (item.getLotNumber().equalsIgnoreCase("4")) return true;
            }
        }
        return false;
    }

    private void onFilterChanged(Resource<String> r) {
        // Reads the shared query without consuming it, so every page applies it; null queries and
        // a not-yet-built adapter are skipped.
        String query = r.peekContent();
        if (query != null && itemAdapter != null)
            itemAdapter.getFilter().filter(query);
    }

// ===================================================================
// RECYCLERVIEW
// ===================================================================

    private void setupRecyclerViews() {

        // Both adapters get the mode and the list objects the loaders refill. Actions come back
        // through onItemAction and onPackageAction as name, position and, for items, the line.
        itemAdapter = new TransferWbItemRecyclerAdapter(getContext(), mode, items, this::onItemAction);
        LinearLayoutManager lm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.itemsRecycler.setLayoutManager(lm);
        binding.itemsRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.itemsRecycler.setAdapter(itemAdapter);

        packageAdapter = new TransferWbPackageRecyclerAdapter(getContext(), mode, packages, this::onPackageAction);
        LinearLayoutManager packageLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.packagesRecycler.setLayoutManager(packageLayoutManager);
        binding.packagesRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.packagesRecycler.setAdapter(packageAdapter);

    }

// ===================================================================
// DIALOG ACTIONS
// ===================================================================

    private void postStartTransit(int pos, DialogInterface i, int w) {
        // This collects the line ids of loaded items whose package id equals the package's id.
        // Items are filled only in modes 3 and 4, so on a package page the list may be empty.
        List<Integer> id = new ArrayList<>();
        // Lines match against the package at pos, and their line ids are narrowed to int for
        // PackageModel.
        for (Sale s : items)
            if (s.getPackageId() == packages.get(pos).getShipment().getPackageId()) id.add((int) s.getLineId());

        // PackageModel gets the package id, name, type id, status 1 for starting transit
        // (postCompleteTransit sends 2) and the collected line ids.
        PackageModel pack = new PackageModel(
                packages.get(pos).getShipment().getPackageId(),
                packages.get(pos).getShipment().getName(),
                packages.get(pos).getShipment().getPackageTypeId(),
                1,
                id
        );
        String json = new Gson().toJson(pack);
        Log.d("hula", json);

        toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);
        // Package posts carry the JSON in the slot after the empty string, with the waybill id and
        // type 1.
        vm.postTransaction(binding.parentLayout, session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getInt("user_id"), session.getApkId(), transferData.getOrder().getWaybillId(), "", json, 1, null);
    }

    /**
     * Static because it only dismisses the dialog.
     */
    private static void onCancelStartTransit(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Builds the same payload as postStartTransit, but with status 2 in PackageModel instead of 1.
     */
    private void postCompleteTransit(int pos, DialogInterface i, int w) {
        List<Integer> id = new ArrayList<>();
        for (Sale s : items)
            if (s.getPackageId() == packages.get(pos).getShipment().getPackageId()) id.add((int) s.getLineId());

        PackageModel pack = new PackageModel(
                packages.get(pos).getShipment().getPackageId(),
                packages.get(pos).getShipment().getName(),
                packages.get(pos).getShipment().getPackageTypeId(),
                2,
                id
        );
        String json = new Gson().toJson(pack);
        Log.d("hula", json);

        toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);
        vm.postTransaction(binding.parentLayout, session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getInt("user_id"), session.getApkId(), transferData.getOrder().getWaybillId(), "", json, 1, null);
    }

    private static void onCancelCompleteTransit(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
