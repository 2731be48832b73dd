/*
 * Shows one sales order's lines or packages for a single workflow step chosen by the mode
 * argument, and posts status changes for them. onViewCreated reads the arguments, then sets up the
 * header, view models, listeners, adapters and observers in that order. The repository's LiveData
 * feeds onOrdersLoaded, onPackagesLoaded and onPackageTypesLoaded, which refill the items,
 * packages, groups and packageTypes lists that the adapters and bottom sheets were given. User
 * actions pass role checks against the order's assignees, become TransactionLine or PackageModel
 * payloads serialized with Gson, and go to postTransaction on the activity-scoped
 * BookingFormViewModel. Its result comes back through getPostResult and is handled only by the
 * fragment whose mode equals the last selected tab.
 */
package app.salesorder;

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

import app.stock.model.OrderBundle;
import app.stock.model.Sale;
import app.stock.model.ShipmentBundle;
import app.stock.model.Transfer;
import app.stock.model.TransferItem;
import app.stock.model.WmsRepository;

import preferences.PrefsManager;

import com.google.gson.Gson;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.wms.adapter.sales.orders.SalesOrderGroupedPackageRecyclerAdapter;
import com.dormedor.corporate.helpers.wms.adapter.sales.orders.SalesOrderItemRecyclerAdapter;
import com.dormedor.corporate.helpers.wms.adapter.sales.orders.SalesOrderPackageRecyclerAdapter;

import transfer.ui.PackageTypeBottomSheet;
import transfer.ui.QuantityBottomSheet;
import transfer.ui.TransferPackageBottomSheet;

import ge.ErrorPresenter;

import java.util.ArrayList;
import java.util.List;

import attendance.viewmodel.BookingFormViewModel;
import attendance.viewmodel.ChatViewModel;

import app.ui.binding.SalesItemBinding;

import app.warehouse.data.LineEntry;
import app.warehouse.data.PackageModel;
import app.warehouse.data.ShipmentInfo;
import app.warehouse.data.TransactionLine;

import app.utils.KeyboardUtils;

import app.prefs2.AppPreferences;

import app.ui.base.BaseDialogFragment;

import common.Resource;

import ge.ApiResult;

/**
 * Each instance serves one tab of an order: modes 0 to 6 list lines or packages by their processed
 * code, and mode -1 lists the lines of one package opened from a package row.
 */
public class SalesOrderItemsFragment extends BaseDialogFragment {

    private SalesItemBinding binding;
    private String title;
    /**
     * Selects the processed codes listed (see onOrdersLoaded and onPackagesLoaded), the confirm
     * button's behaviour and whether the toolbar is shown; -1 is the single-package view.
     */
    private int mode;
    private WmsRepository repository;
    /**
     * Lines of the order kept after the mode's filter; each line's selected flag (0 or 1) marks it
     * for the current drop or packing batch.
     */
    private ArrayList<Sale> items = new ArrayList<>();
    /**
     * Only read in mode 6: it starts true and becomes false once every loaded line has processed
     * code 7, which turns the confirm button to full opacity so onConfirmClick will post.
     */
    private boolean allowConfirm = true;
    private OrderBundle salesOrder;
    private BookingFormViewModel transactionViewModel;
    private ChatViewModel packageViewModel;
    private AppPreferences session;
    private SalesOrderItemRecyclerAdapter itemAdapter;
    /**
     * Set only in mode -1; onOrdersLoaded shows its items instead of the repository data.
     */
    private ShipmentBundle singlePackage;
    private ArrayList<ShipmentBundle> packages = new ArrayList<>();
    /**
     * Packages split into runs of the same order id, rebuilt on each package load; packing looks
     * up the bundles of an order here.
     */
    private ArrayList<ShipmentInfo> groups = new ArrayList<>();
    /**
     * Index into groups of the highlighted group, or -1 when none; reset on each package load
     * because the indices are rebuilt.
     */
    private int selectedGroup = -1;
    private SalesOrderPackageRecyclerAdapter packageAdapter;
    private SalesOrderGroupedPackageRecyclerAdapter groupAdapter;
    private ArrayList<Transfer> packageTypes = new ArrayList<>();
    /**
     * Last tab value from the shared selected-tab event; onUpdateResult ignores post results
     * unless it equals mode.
     */
    private int pendingTab;


    /**
     * The system recreates fragments through this constructor, so every input is read from the
     * arguments bundle rather than from constructor fields.
     */
    public SalesOrderItemsFragment() {
    }

    /**
     * args holds title, mode, order and, for mode -1 only, the single package at index 3. They are
     * kept in the arguments, so a fragment the system recreates through the empty constructor has
     * them too.
     */
    private SalesOrderItemsFragment(Object[] args) {
        Bundle arguments = new Bundle();
        arguments.putString("title", (String) args[0]);
        arguments.putInt("mode", (int) args[1]);
        arguments.putSerializable("order", (OrderBundle) args[2]);
        if ((int) args[1] == -1) {
            arguments.putSerializable("package", (ShipmentBundle) args[3]);
        }
        setArguments(arguments);
    }

    private PrefsManager sessionHelper;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Arguments are read before anything else because refreshHeader, the adapters and the
        // repository queries all use title, mode and salesOrder.
        super.onViewCreated(view, savedInstanceState);
        title = requireArguments().getString("title");
        mode = requireArguments().getInt("mode");
        salesOrder = (OrderBundle) requireArguments().getSerializable("order");
        // Bundle.getSerializable returns null for a missing key, so singlePackage is null in every
        // mode except -1.
        singlePackage = (ShipmentBundle) requireArguments().getSerializable("package");

        sessionHelper = PrefsManager.getInstance(getContext());
        session = AppPreferences.getInstance(getContext());
        initRepository();
        // Runs before any data arrives, so the first button label counts zero lines until
        // onOrdersLoaded calls updateButtonState again.
        refreshHeader();
        // View models must exist before observeViewModels registers on them; the adapters'
        // callbacks also post through them.
        initViewModels();
        setupListeners();
        setupRecyclers();
        observeViewModels();
    }

    /**
     * Only the single-package view shows the toolbar with the order's document number, search and
     * camera icons; every other mode hides it.
     */
    private void refreshHeader() {

        if (mode == -1) {
            binding.toolbar.getRoot().setVisibility(View.VISIBLE);
            binding.toolbar.tvTitle.setText(salesOrder.getHeader().getDocumentNumber());
            binding.toolbar.ivBack.setImageResource(R.drawable.back);
            binding.toolbar.ivSearch.setVisibility(View.VISIBLE);
            binding.toolbar.ivCamera.setImageResource(R.drawable.ic_icon_ionic_ios_camera);
            binding.toolbar.ivCamera.setVisibility(View.VISIBLE);
        } else {
            binding.toolbar.getRoot().setVisibility(View.GONE);
        }

        // The title doubles as the empty-state text shown when the filtered list is empty.
        binding.tvEmpty.setText(title);
        updateButtonState();
    }

    /**
     * Copies the loaded types into packageTypes, the list handed to PackageTypeBottomSheet
     * whenever a new package's type must be chosen.
     */
    private void onPackageTypesLoaded(List<Transfer> data) {
        packageTypes.clear();

        for (Transfer p : data) {
            packageTypes.add(p);
        }
    }

    private static void cancelPackingDrop(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Builds one TransactionLine per selected line with status code 2, the full quantity as both
     * quantities and the status-2 text, and posts them in the line slot with an empty package
     * slot. Mode 2 lists processed code 2, so dropped lines move to that tab after the reload.
     */
    private void postPackingDrop(DialogInterface dialogInterface, int i) {
        String prStatusText = getString(R.string.sales_order_pr_status_2);
        int prStatusCode = 2;
        ArrayList<TransactionLine> lines = new ArrayList<>();
        for (Sale s : items) {
            if (s.getSelected() == 1) {
                TransactionLine l = new TransactionLine(s.getLineId(), prStatusCode, s.getQuantity(), s.getQuantity(), 0, prStatusText);
                lines.add(l);
            }
        }

        String postLines = new Gson().toJson(lines);
        // Logs the serialized lines under the tag "hula" before they are posted.
        Log.d("hula", postLines);

        toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);

        transactionViewModel.postTransaction(binding.layoutRoot, session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getInt("user_id"), session.getApkId(), salesOrder.getHeader().getReference(), postLines, "", 1, null);
    }

    /**
     * Every fragment of the activity observes the same post result, so the tab check keeps the
     * result from being handled by fragments for other tabs.
     */
    private void onUpdateResult(Resource<ApiResult> result) {

        if (mode != pendingTab) {
            return;
        }

        // Taking the content marks it handled, so a later observer call for the same result does
        // nothing.
        ApiResult status = result.getContentIfNotHandled();

        if (status != null) {
            // The progress dialog is shown first and hidden again on failure; on success it stays
            // up until a reload hides it or the returned line's status is 2.
            toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), true);

            if (status.isFailed()) {
                toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), false);

                ErrorPresenter.showStatusError(getActivity(), binding.layoutRoot, status.getDetail(), status.getCode());
            } else {
                // On success the payload is cast to LineEntry; refreshOrders triggers the reloads
                // whose handlers hide the progress dialog.
                LineEntry line = (LineEntry) status.getPayload();
                packageViewModel.refreshOrders();

                // A returned line status of 2 hides the progress and asks the shared view model to
                // close the screen.
                if (line.getStatus() == 2) {

                    toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), false);

                    packageViewModel.closeScreen();
                }
            }
        }
    }

    /**
     * Keeps packages whose first item has the mode's processed code: mode 3 keeps 6, mode 4 keeps
     * 3, mode 5 keeps 4 and mode 6 keeps 7; those modes drop packages with no items, while every
     * other mode keeps all packages, empty ones included.
     */
    private void onPackagesLoaded(List<ShipmentBundle> data) {
        // A package reload ends any post in progress, so the progress dialog is hidden here as
        // well as in onOrdersLoaded.
        toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), false);
        packages.clear();
        groups.clear();
        selectedGroup = -1;

        switch (mode) {

            case 3:
                for (ShipmentBundle s : data) {
                    if (s.getItems().size() > 0) {
                        if (s.getItems().get(0).getProcessed() == 6) {
                            packages.add(s);
                        }
                    }

                }
                break;
            case 4:
                for (ShipmentBundle s : data) {
                    if (s.getItems().size() > 0) {
                        if (s.getItems().get(0).getProcessed() == 3) {
                            packages.add(s);
                        }
                    }

                }
                break;
            case 5:
                for (ShipmentBundle s : data) {
                    if (s.getItems().size() > 0) {
                        if (s.getItems().get(0).getProcessed() == 4) {
                            packages.add(s);
                        }
                    }
                }
                break;

            case 6:
                for (ShipmentBundle s : data) {
                    if (s.getItems().size() > 0) {
                        if (s.getItems().get(0).getProcessed() == 7) {
                            packages.add(s);
                        }
                    }
                }
                break;

            default:
                packages.addAll(data);
                break;
        }

        // Only adjacent packages merge: order ids 10, 10, 12, 10 give three groups, for 10 with
        // two bundles, 12 with one and 10 with one, so the order of the loaded data decides the
        // grouping.
        if (packages.size() > 0) {
            // group consecutive packages by their sales order
            int selectedPosition = 0;
            ArrayList<ShipmentBundle> shpl = new ArrayList<>();
            for (int i = 0; i < packages.size(); i++) {
                ShipmentBundle shb = packages.get(i);

                // The first package always opens the first group; later ones open a new group only
                // when their order id differs from the current group's.
                if (i == 0) {
                    groups.add(new ShipmentInfo(shb.getInfo().getOrderId(), shb.getInfo().getOrderNo()));

                } else if (shb.getInfo().getOrderId() != groups.get(selectedPosition).getOrderId()) {
                    // The finished run is attached to its group before a new list starts for the
                    // next order.
                    groups.get(selectedPosition).setBundles(shpl);
                    shpl = new ArrayList<>();
                    selectedPosition += 1;
                    groups.add(new ShipmentInfo(shb.getInfo().getOrderId(), shb.getInfo().getOrderNo()));

                }

                shpl.add(shb);

            }

            // The loop attaches a run only when a new order begins, so the last run is attached
            // here.
            groups.get(selectedPosition).setBundles(shpl);
        }

        // Modes 3 and up show packages; lower modes show lines, whose visibility onOrdersLoaded
        // sets.
        if (mode >= 3) {
            if (packages.size() > 0) {
                if (packageAdapter != null)
                    packageAdapter.notifyDataSetChanged();

                if (groupAdapter != null)
                    groupAdapter.notifyDataSetChanged();

                binding.rvPackages.setVisibility(View.VISIBLE);

                if (mode == -1) {
                    binding.btnConfirm.setVisibility(View.GONE);
                } else {
                    binding.btnConfirm.setVisibility(View.VISIBLE);
                }

                binding.tvEmpty.setVisibility(View.GONE);
            } else {
                binding.rvPackages.setVisibility(View.GONE);
                binding.btnConfirm.setVisibility(View.GONE);
                binding.tvEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only an assignee with role "2" may confirm; Yes posts through postLoadingDrop, which sets
     * the package to code 3, the code mode 4 lists.
     */
    private void confirmPackingDrop(ShipmentBundle shipmentBundle) {
        if (isLoader()) {
            KeyboardUtils.showConfirmDialog(getActivity(), "Confirmation", "Drop this package to loading zone?",
                    "Yes", "Cancel",
                    (dialog, which) -> {
                        postLoadingDrop(shipmentBundle, dialog, which);
                    },
                    (dialog, which) -> {
                        cancelLoadingDrop(dialog, which);
                    }, true);
        } else {
            showToast(getString(R.string.loader_validation_alert));
        }
    }

    // role codes of the order's assignees: "0" picker, "1" packer, "2" loader, "3" deliverer
    private boolean isPacker() {
        // Matches the session's user id against the order's assignees and returns true on the
        // first one with role "1"; a user listed under several roles passes each matching check.
        boolean is = false;

        for (TransferItem t : salesOrder.getAssignees()) {

            if (t.getUserId() == session.getInt("user_id") && t.getRole().equalsIgnoreCase("1")) {
                is = true;
                break;
            }
        }

        return is;
    }

    /**
     * Same match as isPacker with role "0"; picking and drop actions require it.
     */
    private boolean isPicker() {
        boolean is = false;

        for (TransferItem t : salesOrder.getAssignees()) {

            if (t.getUserId() == session.getInt("user_id") && t.getRole().equalsIgnoreCase("0")) {
                is = true;
                break;
            }
        }

        return is;
    }

    /**
     * Same match with role "2"; loading-zone drops and loading require it.
     */
    private boolean isLoader() {
        boolean is = false;

        for (TransferItem t : salesOrder.getAssignees()) {

            if (t.getUserId() == session.getInt("user_id") && t.getRole().equalsIgnoreCase("2")) {
                is = true;
                break;
            }
        }

        return is;
    }

    /**
     * Same match with role "3"; only delivery requires it.
     */
    private boolean isDeliverer() {
        boolean is = false;

        for (TransferItem t : salesOrder.getAssignees()) {

            if (t.getUserId() == session.getInt("user_id") && t.getRole().equalsIgnoreCase("3")) {
                is = true;
                break;
            }
        }

        return is;
    }

    private static void cancelDeliver(DialogInterface dialogInterface, int j) {
        dialogInterface.dismiss();

    }

    /**
     * Only a role "3" assignee may confirm; Yes posts through postDeliver, which sets the package
     * to code 7, the code mode 6 lists.
     */
    private void confirmDeliver(ShipmentBundle shipmentBundle) {
        if (isDeliverer()) {
            KeyboardUtils.showConfirmDialog(getActivity(), "Confirmation", "Are you sure to mark this package as delivered",
                    "Yes", "Cancel",
                    (dialog, which) -> {
                        postDeliver(shipmentBundle, dialog, which);
                    },
                    (dialog, which) -> {
                        cancelDeliver(dialog, which);
                    }, true);
        } else {
            showToast(getString(R.string.deliverer_validation_alert));
        }
    }

    /**
     * Collects the line ids of every line in items whose package id equals the bundle's, so only
     * lines kept by this tab's filter are sent with the package.
     */
    private void postDeliver(ShipmentBundle shipmentBundle, DialogInterface dialogInterface, int j) {
        ArrayList<Integer> stis = new ArrayList<>();

        for (Sale s : items) {
            if (s.getPackageId() == shipmentBundle.getInfo().getPackageId()) {
                stis.add((int) s.getLineId());
            }
        }

        // The package keeps its id, name and type; status 7 and the collected line ids are what
        // change.
        PackageModel pack = new PackageModel(shipmentBundle.getInfo().getPackageId(), shipmentBundle.getInfo().getName(), shipmentBundle.getInfo().getPackageTypeId(), 7, stis, shipmentBundle.getInfo().getOrderId(), shipmentBundle.getInfo().getOrderNo());

        String postLines = new Gson().toJson(pack);
        Log.d("hula", postLines);

        toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);

        // Package posts use the second payload slot and leave the first empty; item-level posts
        // fill both slots.
        transactionViewModel.postTransaction(binding.layoutRoot, session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getInt("user_id"), session.getApkId(), salesOrder.getHeader().getReference(), "", postLines, 1, null);
    }

    /**
     * Callback from TransferPackageBottomSheet: an empty name means a new package, so a type is
     * asked for first and postTransferWithType builds it; otherwise the selected lines go into the
     * existing package with its id, name and type code.
     */
    private void chooseTransferType(ArrayList<ShipmentBundle> bundled, int shipmentId, String shipmentName, int typeCode) {

        if (shipmentName.length() == 0) {
            PackageTypeBottomSheet.newInstance(packageTypes, (namex, item) -> {
                postTransferWithType(bundled, shipmentId, namex, item);
            }).show(getChildFragmentManager(), "transferPackageTypesBottomSheet");

        } else {

            ArrayList<Integer> stis = new ArrayList<>();

            for (Sale s : items) {
                if (s.getSelected() == 1) {
                    stis.add((int) s.getLineId());
                }
            }

            // Packed lines get code 3, or 6 when the order header's dropToLoadingZone is above
            // zero; mode 4 lists 3 and mode 3 lists 6, so this flag decides which tab the package
            // appears under next.
            int packX = 3;

            if (salesOrder.getHeader().getDropToLoadingZone() > 0)
                packX = 6;

            // Every bundle in a group shares one order, so the order id and number are taken from
            // the first bundle.
            PackageModel pack = new PackageModel(shipmentId, shipmentName, typeCode, packX, stis, bundled.get(0).getInfo().getOrderId(), bundled.get(0).getInfo().getOrderNo());

            String postLines = new Gson().toJson(pack);
            Log.d("hula", postLines);

            // The adapter leaves packing mode before the post, as every packing path here does.
            if (itemAdapter != null)
                itemAdapter.setPackingActive(false);

            toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);

            transactionViewModel.postTransaction(binding.layoutRoot, session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getInt("user_id"), session.getApkId(), salesOrder.getHeader().getReference(), "", postLines, 1, null);
        }

    }

    /**
     * Builds a new package name from the first bundle's name: "SO12_1" with one bundle loses its
     * last two characters and gains "_2", giving "SO12_2". The first name therefore must have at
     * least two characters.
     */
    private void postTransferWithType(ArrayList<ShipmentBundle> bundled, int shipmentId, String shipmentNamex, Object item) {
        Transfer x = (Transfer) item;
        int packL = bundled.size() + 1;
        String name = bundled.get(0).getInfo().getName().substring(0, bundled.get(0).getInfo().getName().length() - 2) + "_" + packL;
        ArrayList<Integer> stis = new ArrayList<>();

        for (Sale s : items) {
            if (s.getSelected() == 1) {
                stis.add((int) s.getLineId());
            }
        }

        int packX = 3;

        if (salesOrder.getHeader().getDropToLoadingZone() > 0)
            packX = 6;

        // The type comes from the chosen Transfer's id; shipmentId is whatever index the package
        // sheet passed for the new package.
        PackageModel pack = new PackageModel(shipmentId, name, x.getId(), packX, stis, bundled.get(0).getInfo().getOrderId(), bundled.get(0).getInfo().getOrderNo());

        String postLines = new Gson().toJson(pack);
        Log.d("hula", postLines);

        if (itemAdapter != null)
            itemAdapter.setPackingActive(false);

        toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);

        transactionViewModel.postTransaction(binding.layoutRoot, session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getInt("user_id"), session.getApkId(), salesOrder.getHeader().getReference(), "", postLines, 1, null);

    }

    /**
     * The first selected line fixes the order (0 when nothing is selected), and the bundles of
     * that order's first matching group are gathered for the packing choice.
     */
    private void openPackingSheet() {
        int orderX = 0;

        for (Sale sx : items) {
            if (sx.getSelected() == 1) {
                orderX = sx.getOrderId();
                break;
            }
        }

        ArrayList<ShipmentBundle> bundled = new ArrayList<>();

        for (ShipmentInfo s : groups) {
            if (s.getOrderId() == orderX) {
                bundled.addAll(s.getBundles());
                break;
            }
        }

        // When the order's only package is still empty it is filled in place: after a type is
        // chosen, postTransferPackage keeps that package's id. Otherwise the package sheet lets
        // the user pick or start a package.
        if (bundled.size() == 1 && bundled.get(0).getItems().size() == 0) {

            PackageTypeBottomSheet.newInstance(packageTypes, (name, item) -> {
                postTransferPackage(bundled, name, item);
            }).show(getChildFragmentManager(), "transferPackageTypesBottomSheet");

        } else {
            TransferPackageBottomSheet itemsListBottomSheet = TransferPackageBottomSheet.newInstance(items, bundled);

            itemsListBottomSheet.show(getChildFragmentManager(), "salesOrderPackingBottomSheet");

            itemsListBottomSheet.setListener((index, name, type) -> {
                chooseTransferType(bundled, index, name, type);
            });
        }
    }

    /**
     * Keeps the empty package's id but renames it by the suffix rule: a single bundle named
     * "SO12_1" gives packL 2 and the name "SO12_2".
     */
    private void postTransferPackage(ArrayList<ShipmentBundle> bundled, String namex, Object item) {
        Transfer x = (Transfer) item;
        int id = bundled.get(0).getInfo().getPackageId();
        int packL = bundled.size() + 1;
        String name = bundled.get(0).getInfo().getName().substring(0, bundled.get(0).getInfo().getName().length() - 2) + "_" + packL;
        ArrayList<Integer> stis = new ArrayList<>();

        for (Sale s : items) {
            if (s.getSelected() == 1) {
                stis.add((int) s.getLineId());
            }
        }

        int packX = 3;

        if (salesOrder.getHeader().getDropToLoadingZone() > 0)
            packX = 6;

        PackageModel pack = new PackageModel(id, name, x.getId(), packX, stis, bundled.get(0).getInfo().getOrderId(), bundled.get(0).getInfo().getOrderNo());

        String postLines = new Gson().toJson(pack);
        Log.d("hula", postLines);

        if (itemAdapter != null)
            itemAdapter.setPackingActive(false);

        toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);

        transactionViewModel.postTransaction(binding.layoutRoot, session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getInt("user_id"), session.getApkId(), salesOrder.getHeader().getReference(), "", postLines, 1, null);
    }

    /**
     * Used after a quantity is confirmed when the order packs directly; result is the line's
     * processed code before the new quantity. Codes 6 and 3 mean the line is already in a package,
     * so it is added there again. Any other code opens the same package choice as
     * openPackingSheet, for this one line.
     */
    private void postItemToPackage(Sale s, String postLines, int result) {

        int orderX = s.getOrderId();

        ArrayList<ShipmentBundle> bundled = new ArrayList<>();

        for (ShipmentInfo shp : groups) {
            if (shp.getOrderId() == orderX) {
                bundled.addAll(shp.getBundles());
                break;
            }
        }

        if (result == 6 || result == 3) {
            // Starts as a new bundle and takes the last bundle whose package id matches the
            // line's; with no match the new bundle's own info is used.
            ShipmentBundle selectedBundle = new ShipmentBundle();

            for (ShipmentBundle b : bundled) {
                if (s.getPackageId() == b.getInfo().getPackageId()) {
                    selectedBundle = b;

                }
            }

            ArrayList<Integer> stis = new ArrayList<>();

            stis.add((int) s.getLineId());


            int packX = 3;

            if (salesOrder.getHeader().getDropToLoadingZone() > 0)
                packX = 6;

            // The package is sent with its existing id, name and type, the code from the drop-zone
            // flag, and only this line's id.
            PackageModel pack = new PackageModel(selectedBundle.getInfo().getPackageId(), selectedBundle.getInfo().getName(), selectedBundle.getInfo().getPackageTypeId(), packX, stis, selectedBundle.getInfo().getOrderId(), selectedBundle.getInfo().getOrderNo());

            String postLinesx = new Gson().toJson(pack);
            Log.d("hula", postLinesx);

            if (itemAdapter != null)
                itemAdapter.setPackingActive(false);

            toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);

            // One call carries both the quantity lines in the first slot and the package JSON in
            // the second, so the pick and the packing are posted together.
            transactionViewModel.postTransaction(binding.layoutRoot, session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getInt("user_id"), session.getApkId(), salesOrder.getHeader().getReference(), postLines, postLinesx, 1, null);


        } else {

            if (bundled.size() == 1 && bundled.get(0).getItems().size() == 0) {

                PackageTypeBottomSheet.newInstance(packageTypes, (name, item) -> {
                    postItemTransfer(bundled, s, postLines, name, item);
                }).show(getChildFragmentManager(), "transferPackageTypesBottomSheet");

            } else {
                TransferPackageBottomSheet itemsListBottomSheet = TransferPackageBottomSheet.newInstance(items, bundled);

                itemsListBottomSheet.show(getChildFragmentManager(), "salesOrderPackingBottomSheet");

                itemsListBottomSheet.setListener((index, name, type) -> {
                    chooseItemTransferType(bundled, s, postLines, index, name, type);
                });
            }
        }

    }

    /**
     * Single-line form of postTransferPackage: the empty package keeps its id, is renamed by the
     * same suffix rule and receives only this line, with the quantity lines posted alongside.
     */
    private void postItemTransfer(ArrayList<ShipmentBundle> bundled, Sale s, String postLines, String namex, Object item) {
        Transfer x = (Transfer) item;
        int id = bundled.get(0).getInfo().getPackageId();
        int packL = bundled.size() + 1;
        String name = bundled.get(0).getInfo().getName().substring(0, bundled.get(0).getInfo().getName().length() - 2) + "_" + packL;
        ArrayList<Integer> stis = new ArrayList<>();

        stis.add((int) s.getLineId());

        int packX = 3;

        if (salesOrder.getHeader().getDropToLoadingZone() > 0)
            packX = 6;

        PackageModel pack = new PackageModel(id, name, x.getId(), packX, stis, bundled.get(0).getInfo().getOrderId(), bundled.get(0).getInfo().getOrderNo());

        String postLinesx = new Gson().toJson(pack);
        Log.d("hula", postLinesx);

        if (itemAdapter != null)
            itemAdapter.setPackingActive(false);

        toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);

        transactionViewModel.postTransaction(binding.layoutRoot, session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getInt("user_id"), session.getApkId(), salesOrder.getHeader().getReference(), postLines, postLinesx, 1, null);
    }

    /**
     * Single-line form of postTransferWithType: the new package takes the sheet's id, the suffix
     * name and the chosen type, and carries the quantity lines too.
     */
    private void postItemTransferWithType(ArrayList<ShipmentBundle> bundled, Sale s, int shipmentId, String postLines, String shipmentNamex, Object item) {
        Transfer x = (Transfer) item;
        int packL = bundled.size() + 1;
        String name = bundled.get(0).getInfo().getName().substring(0, bundled.get(0).getInfo().getName().length() - 2) + "_" + packL;
        ArrayList<Integer> stis = new ArrayList<>();

        stis.add((int) s.getLineId());

        int packX = 3;

        if (salesOrder.getHeader().getDropToLoadingZone() > 0)
            packX = 6;

        PackageModel pack = new PackageModel(shipmentId, name, x.getId(), packX, stis, bundled.get(0).getInfo().getOrderId(), bundled.get(0).getInfo().getOrderNo());

        String postLinesx = new Gson().toJson(pack);
        Log.d("hula", postLinesx);

        if (itemAdapter != null)
            itemAdapter.setPackingActive(false);

        toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);

        transactionViewModel.postTransaction(binding.layoutRoot, session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getInt("user_id"), session.getApkId(), salesOrder.getHeader().getReference(), postLines, postLinesx, 1, null);

    }

    /**
     * Single-line form of chooseTransferType: an empty name asks for a type first; otherwise the
     * line goes into the chosen package with its name and type code.
     */
    private void chooseItemTransferType(ArrayList<ShipmentBundle> bundled, Sale s, String postLines, int shipmentId, String shipmentName, int typeCode) {

        if (shipmentName.length() == 0) {
            PackageTypeBottomSheet.newInstance(packageTypes, (namex, item) -> {
                postItemTransferWithType(bundled, s, shipmentId, postLines, namex, item);
            }).show(getChildFragmentManager(), "transferPackageTypesBottomSheet");

        } else {

            ArrayList<Integer> stis = new ArrayList<>();

            stis.add((int) s.getLineId());

            int packX = 3;

            if (salesOrder.getHeader().getDropToLoadingZone() > 0)
                packX = 6;

            PackageModel pack = new PackageModel(shipmentId, shipmentName, typeCode, packX, stis, bundled.get(0).getInfo().getOrderId(), bundled.get(0).getInfo().getOrderNo());

            String postLinesx = new Gson().toJson(pack);
            Log.d("hula", postLinesx);

            if (itemAdapter != null)
                itemAdapter.setPackingActive(false);

            toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);

            transactionViewModel.postTransaction(binding.layoutRoot, session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getInt("user_id"), session.getApkId(), salesOrder.getHeader().getReference(), postLines, postLinesx, 1, null);
        }

    }

    /**
     * Only a role "2" assignee may confirm; Yes posts through postLoaded, which sets the package
     * to code 4, the code mode 5 lists.
     */
    private void confirmLoad(ShipmentBundle bundle) {
        if (isLoader()) {
            KeyboardUtils.showConfirmDialog(getActivity(), "Confirmation", "Are you sure to mark this package as loaded",
                    "Yes", "Cancel",
                    (dialog, which) -> {
                        postLoaded(bundle, dialog, which);
                    },
                    (dialog, which) -> {
                        cancelLoad(dialog, which);
                    }, true);
        } else {
            showToast(getString(R.string.loader_validation_alert));
        }
    }

    /**
     * Collects this tab's lines of the package and posts the package unchanged except for status
     * 4.
     */
    private void postLoaded(ShipmentBundle bundle, DialogInterface dialogInterface, int j) {
        ArrayList<Integer> stis = new ArrayList<>();

        for (Sale s : items) {
            if (s.getPackageId() == bundle.getInfo().getPackageId()) {
                stis.add((int) s.getLineId());
            }
        }

        PackageModel pack = new PackageModel(bundle.getInfo().getPackageId(), bundle.getInfo().getName(), bundle.getInfo().getPackageTypeId(), 4, stis, bundle.getInfo().getOrderId(), bundle.getInfo().getOrderNo());

        String postLines = new Gson().toJson(pack);
        Log.d("hula", postLines);

        toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);

        transactionViewModel.postTransaction(binding.layoutRoot, session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getInt("user_id"), session.getApkId(), salesOrder.getHeader().getReference(), "", postLines, 1, null);

    }

    private static void cancelLoad(DialogInterface dialogInterface, int j) {
        dialogInterface.dismiss();

    }

    private static void cancelLoadingDrop(DialogInterface dialogInterface, int j) {
        dialogInterface.dismiss();

    }

    /**
     * Same collection as postLoaded, posting status 3 instead.
     */
    private void postLoadingDrop(ShipmentBundle bundle, DialogInterface dialogInterface, int j) {
        ArrayList<Integer> stis = new ArrayList<>();

        for (Sale s : items) {
            if (s.getPackageId() == bundle.getInfo().getPackageId()) {
                stis.add((int) s.getLineId());
            }
        }

        PackageModel pack = new PackageModel(bundle.getInfo().getPackageId(), bundle.getInfo().getName(), bundle.getInfo().getPackageTypeId(), 3, stis, bundle.getInfo().getOrderId(), bundle.getInfo().getOrderNo());

        String postLines = new Gson().toJson(pack);
        Log.d("hula", postLines);

        toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);

        transactionViewModel.postTransaction(binding.layoutRoot, session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getInt("user_id"), session.getApkId(), salesOrder.getHeader().getReference(), "", postLines, 1, null);

    }

    /**
     * Modes 1 and 2 act only while the button shows the confirm label, which the drop or packing
     * start action sets and the stop action replaces with a count, so outside a batch the tap does
     * nothing.
     */
    private void onConfirmClick(View view) {

        switch (mode) {

            case 1:
                if (binding.btnConfirm.getText().toString().equalsIgnoreCase(getString(R.string.tbl_confirm_item_droped))) {
                    confirmPackingDrop();
                }

                break;

            case 2:
                if (binding.btnConfirm.getText().toString().equalsIgnoreCase(getString(R.string.tbl_confirm_item_packed))) {
                    openPackingSheet();
                }

                break;

            case 6:
                // Full opacity is set by updateButtonState only when allowConfirm is false, that
                // is when every loaded line had code 7; this post uses flag 2 and empty payloads.
                if (binding.btnConfirm.getAlpha() == 1f) {
                    transactionViewModel.postTransaction(binding.layoutRoot, session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getInt("user_id"), session.getApkId(), salesOrder.getHeader().getReference(), "", "", 2, null);
                } else {
                    showToast(getString(R.string.pr_item_alert_1));
                }

                break;
            default:

                break;

        }

    }

    /**
     * args holds the action name, the row position and the row's Sale; the position indexes items.
     * Start actions switch the adapter into a selection mode and toggle the tapped line, stop
     * actions clear every selection and restore the count label, and any unknown action shows the
     * delivered toast.
     */
    private void onItemAction(Object[] args) {
        String message = "";
        String action = (String) args[0];
        int position = (int) args[1];
        Sale sale = (Sale) args[2];

        if ("picking".equalsIgnoreCase(action)) {

            if (isPicker()) {
                // Picking opens the quantity sheet; its result goes through onQuantityConfirmed.
                openQuantityDialog(items.get(position));
            } else {
                showToast(getString(R.string.picker_validation_alert));
            }

        } else if ("droping_start".equalsIgnoreCase(action)) {

            if (isPicker()) {
                // Starting a drop batch also toggles the tapped line, so the first long tap both
                // starts the batch and selects it.
                itemAdapter.setDroppingActive(true);

                if (items.get(position).getSelected() == 0) {
                    items.get(position).setSelected(1);
                } else {
                    items.get(position).setSelected(0);
                }

                itemAdapter.notifyItemChanged(position);

                // This label is what onConfirmClick compares against in mode 1, so it arms the
                // confirm button.
                binding.btnConfirm.setText(getString(R.string.tbl_confirm_item_droped));
                binding.btnConfirm.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));

                showToast(getString(R.string.tbl_item_droping_start));
            } else {
                showToast(getString(R.string.picker_validation_alert));
            }

        } else if ("droping_stop".equalsIgnoreCase(action)) {

            if (isPicker()) {
                itemAdapter.setDroppingActive(false);

                // All selection flags are cleared so the next batch starts empty and
                // postPackingDrop sends nothing stale.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setSelected(0);

                }

                itemAdapter.notifyDataSetChanged();

                // Recounts lines with code 5; for lines coded 1, 5, 5 the label reports 2 lines to
                // drop, matching updateButtonState's mode 1 text.
                int totalItems = 0;
                String statusText = "";

                for (Sale s : items) {
                    if (s.getProcessed() == 5) {
                        totalItems++;

                    }
                }

                statusText = "Are To Be Dropped At Packing Zone";

                message = String.format(getString(R.string.tbl_item_remaining2), totalItems, statusText);

                binding.btnConfirm.setText(message);
                binding.btnConfirm.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.title));

                showToast(getString(R.string.tbl_item_droping_stop));
            } else {
                showToast(getString(R.string.picker_validation_alert));
            }

        } else if ("droping".equalsIgnoreCase(action)) {

            if (isPicker()) {
                if (items.get(position).getSelected() == 0) {
                    items.get(position).setSelected(1);
                } else {
                    items.get(position).setSelected(0);
                }

                itemAdapter.notifyItemChanged(position);

            } else {
                showToast(getString(R.string.picker_validation_alert));
            }

        } else if ("packing_start".equalsIgnoreCase(action)) {

            if (isPacker()) {
                // Starting a packing batch toggles the tapped line; the order check used by the
                // plain packing tap is not applied to this first line.
                itemAdapter.setPackingActive(true);

                if (items.get(position).getSelected() == 0) {
                    items.get(position).setSelected(1);
                } else {
                    items.get(position).setSelected(0);
                }

                itemAdapter.notifyItemChanged(position);

                // This label is what onConfirmClick compares against in mode 2, so it arms the
                // packing sheet.
                binding.btnConfirm.setText(getString(R.string.tbl_confirm_item_packed));
                binding.btnConfirm.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));

                showToast(getString(R.string.tbl_item_packing_start));
            } else {
                showToast(getString(R.string.packer_validation_alert));
            }

        } else if ("Packing_stop".equalsIgnoreCase(action)) {

            if (isPacker()) {
                itemAdapter.setPackingActive(false);

                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setSelected(0);
                }

                itemAdapter.notifyDataSetChanged();

                int totalItems = 0;
                String statusText = "";

                // Recounts lines with code 2, the lines still waiting to be packed in mode 2.
                for (Sale s : items) {
                    if (s.getProcessed() == 2) {
                        totalItems++;
                    }
                }

                statusText = getString(R.string.sales_order_pr_status_2);

                message = String.format(getString(R.string.tbl_item_remaining), totalItems, statusText);

                binding.btnConfirm.setText(message);
                binding.btnConfirm.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.title));

                showToast(getString(R.string.tbl_item_packing_stop));
            } else {
                showToast(getString(R.string.packer_validation_alert));

            }

        } else if ("packing".equalsIgnoreCase(action)) {

            // Packing selections are limited to one sales order: the first selected item fixes the
            // order, and items from another order are refused with a toast. With nothing selected
            // the tapped item's own order is used, so the first pick always succeeds.
            if (isPacker()) {
                if (items.get(position).getSelected() == 0) {
                    int selectedOrder = items.get(position).getOrderId();

                    for (Sale s : items) {
                        if (s.getSelected() == 1) {
                            selectedOrder = s.getOrderId();
                            break;
                        }
                    }

                    if (selectedOrder == items.get(position).getOrderId()) {
                        items.get(position).setSelected(1);
                    } else {
                        showToast("Select items from same Sales Order");
                    }

                } else {
                    items.get(position).setSelected(0);
                }

                itemAdapter.notifyItemChanged(position);

            } else {
                showToast(getString(R.string.packer_validation_alert));
            }

        } else {
            showToast("Item already delivered");
        }

    }

    /**
     * A reload ends any drop or packing batch, hides the progress dialog and refills items by the
     * mode's codes: 0 keeps 0 and 1, 1 keeps 1 and 5, 2 keeps 2, 3 keeps 6, 4 keeps 3 and 5 keeps
     * 4.
     */
    private void onOrdersLoaded(List<Sale> data) {
        toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), false);

        if (itemAdapter != null) {
            itemAdapter.setDroppingActive(false);
            itemAdapter.setPackingActive(false);
        }

        items.clear();

        switch (mode) {

            case 0:
                for (Sale s : data) {
                    if (s.getProcessed() == 0 || s.getProcessed() == 1) {
                        items.add(s);
                    } else if (s.getProcessed() == 6 || s.getProcessed() == 3) {
                        // Lines already coded 6 or 3 return to picking only when partly done:
                        // quantity 10 with 7 succeeded is listed, 10 with 10 is not.
                        if (s.getQuantity() != s.getQuantitySuccess()) {
                            items.add(s);
                        }
                    }
                }
                break;

            case 1:

                for (Sale s : data) {
                    if (s.getProcessed() == 1 || s.getProcessed() == 5) {
                        items.add(s);
                    }
                }
                break;
            case 2:

                for (Sale s : data) {
                    if (s.getProcessed() == 2)
                        items.add(s);
                }
                break;
            case 3:

                for (Sale s : data) {
                    if (s.getProcessed() == 6)
                        items.add(s);
                }
                break;
            case 4:

                for (Sale s : data) {
                    if (s.getProcessed() == 3)
                        items.add(s);
                }
                break;
            case 5:

                for (Sale s : data) {
                    if (s.getProcessed() == 4)
                        items.add(s);
                }
                break;


            case -1:

                // The single-package view ignores the loaded data and shows the opened package's
                // lines, or nothing when no package came with the arguments.
                if (singlePackage != null)
                    items.addAll(singlePackage.getItems());

                break;

            case 6:

                // Any line not coded 7 sets closeField and keeps the confirm dimmed. Three lines
                // all coded 7 give equal sizes and allowConfirm false; empty data gives sizes 0
                // and 0 and the same result.
                boolean closeField = false;
                for (Sale s : data) {
                    if (s.getProcessed() == 7) {
                        items.add(s);
                    } else {
                        closeField = true;
                    }
                }

                if (data.size() == items.size() && !closeField) {
                    allowConfirm = false;
                }

                break;

            default:

                break;
        }
        // The rows show the order number: the lines are the document's
        for (Sale s : items) s.setOwnerName(salesOrder.getHeader().getDocumentNumber());

        // The label is recomputed after the refill so its counts match the new items.
        updateButtonState();

        // Package tabs leave the line list alone; onPackagesLoaded sets their visibility.
        if (mode >= 3) {
            return;
        }

        if (items.size() > 0) {
            if (itemAdapter != null)
                itemAdapter.notifyDataSetChanged();

            binding.rvItems.setVisibility(View.VISIBLE);

            // The single-package view never shows the confirm button.
            if (mode == -1) {
                binding.btnConfirm.setVisibility(View.GONE);
            } else {
                binding.btnConfirm.setVisibility(View.VISIBLE);
            }

            binding.tvEmpty.setVisibility(View.GONE);
        } else {
            binding.rvItems.setVisibility(View.GONE);
            binding.btnConfirm.setVisibility(View.GONE);
            binding.tvEmpty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Peeking leaves the query unconsumed, so every open tab filters by it.
     */
    private void onSearchQueryChanged(Resource<String> result) {
        String query = result.peekContent();
        if (query != null && itemAdapter != null) {
            itemAdapter.getFilter().filter(query);
        }
    }

    /**
     * Every fragment records the tab, so each knows whether later post results are meant for it.
     */
    private void onPendingTabChanged(Resource<Integer> result) {
        Integer tab = result.peekContent();
        if (tab != null) {
            pendingTab = tab;
            if (mode == tab) {
                // consume the event for the tab it targets
                result.getContentIfNotHandled();
            }
        }
    }

    private void showSearch(View view) {
        binding.toolbar.layoutTitle.setVisibility(View.GONE);
        binding.toolbar.layoutSearch.setVisibility(View.VISIBLE);
        // Clearing the text fires afterTextChanged, so the item filter is reset to an empty query
        // when search opens or closes.
        binding.toolbar.etSearch.setText("");
        KeyboardUtils.showKeyboard(getActivity(), binding.toolbar.etSearch);
    }

    private void hideSearch(View view) {
        binding.toolbar.layoutTitle.setVisibility(View.VISIBLE);
        binding.toolbar.layoutSearch.setVisibility(View.GONE);
        binding.toolbar.etSearch.setText("");

    }

    /**
     * Status comes from the entered quantity: 0 gives code 0, more than 0 gives 1, and exactly the
     * remaining quantity gives 5. With quantity 10 and 4 succeeded, entering 6 gives code 5 and a
     * total of 10; entering 3 gives code 1 and 7.
     */
    private void onQuantityConfirmed(Sale sale, Sale selectedSale, int completedQty) {

        if (selectedSale != null) {
            String transStatus = getString(R.string.sales_order_pr_status_0);
            int sellX = 0;

            if (completedQty > 0) {
                transStatus = getString(R.string.sales_order_pr_status_1);
                sellX = 1;

                if (completedQty == sale.getQuantity() - sale.getQuantitySuccess()) {
                    transStatus = getString(R.string.sales_order_pr_status_5);
                    sellX = 5;
                }

            }

            // The posted total is cumulative: earlier successes plus this entry.
            int qty = sale.getQuantitySuccess() + completedQty;

            ArrayList<TransactionLine> lines = new ArrayList<>();
            lines.add(new TransactionLine(selectedSale.getLineId(), sellX, completedQty, qty, 0, transStatus));

            String postLines = new Gson().toJson(lines);
            Log.d("hula", postLines);

            // With direct packing on the order, the line is put into a package in the same post;
            // the original line's code picks between its current package and a new choice.
            if (salesOrder.getHeader().getDirectPacking() > 0) {
                postItemToPackage(selectedSale, postLines, sale.getProcessed());
            } else {
                toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);

                // This post uses the selected line's own order reference and passes the line
                // itself as the last argument, unlike the other posts.
                transactionViewModel.postTransaction(binding.layoutRoot, session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getInt("user_id"), session.getApkId(), selectedSale.getOrderReference(), postLines, "", 1, selectedSale);
            }
        }
    }

    private void openQuantityDialog(Sale sale) {
        // The sheet gets the whole order and the line; its listener returns the chosen line and
        // the completed quantity.
        QuantityBottomSheet itemsListBottomSheet = QuantityBottomSheet.newInstance(salesOrder, sale, false);

        itemsListBottomSheet.show(getChildFragmentManager(), "salesOrderItemQuantityBottomSheet");

        itemsListBottomSheet.setListener((item, sellx) -> {
            onQuantityConfirmed(sale, item, sellx);
        });
    }

    /**
     * Every observer is tied to the view's lifecycle, so they stop with the view and are
     * registered again when it is recreated.
     */
    private void observeViewModels() {
        transactionViewModel.getSelectedTab().observe(getViewLifecycleOwner(), this::onPendingTabChanged);
        transactionViewModel.getSearchQuery().observe(getViewLifecycleOwner(), this::onSearchQueryChanged);
        transactionViewModel.getPostResult().observe(getViewLifecycleOwner(), this::onUpdateResult);

        // The repository is queried with the mode, and onOrdersLoaded filters by the mode's codes
        // as well.
        repository.getOrderItems(salesOrder.getHeader().getReference(), mode).observe(getViewLifecycleOwner(), this::onOrdersLoaded);
        repository.getOrderPackages(salesOrder.getHeader().getReference()).observe(getViewLifecycleOwner(), this::onPackagesLoaded);
        repository.getPackageTypes().observe(getViewLifecycleOwner(), this::onPackageTypesLoaded);

    }

    /**
     * Sets the confirm label and tint per mode; counts use the current items, so the label reads
     * zero before the first load.
     */
    private void updateButtonState() {

        String message = "";
        switch (mode) {

            case 0:
                message = String.format(getString(R.string.tbl_item_remaining), items.size(), getString(R.string.sales_order_pr_status_0));
                break;
            case 1:
                int totalItems = 0;

                for (Sale s : items) {
                    if (s.getProcessed() == 5) {
                        totalItems++;
                    }
                }

                message = String.format(getString(R.string.tbl_item_remaining2), totalItems, "Are To Be Dropped At Packing Zone");

                break;

            case 2:
                totalItems = 0;

                for (Sale s : items) {
                    if (s.getProcessed() == 2) {
                        totalItems++;
                    }
                }

                message = String.format(getString(R.string.tbl_item_remaining), totalItems, getString(R.string.sales_order_pr_status_2));

                break;
            case 3:
                message = String.format(getString(R.string.tbl_item_remaining2), items.size(),
                        "Are To Be Dropped At Loading Zone");

                break;

            case 4:
                message = String.format(getString(R.string.tbl_item_remaining), items.size(), getString(R.string.sales_order_pr_status_3));

                break;

            case 5:
                message = String.format(getString(R.string.tbl_item_remaining2), items.size(), "Are Ready For Delivery");

                break;
            case 6:
                // allowConfirm true dims the button to 0.5 and false shows it fully;
                // onConfirmClick reads this opacity.
                if (allowConfirm) {
                    binding.btnConfirm.setAlpha(0.5f);
                } else {
                    binding.btnConfirm.setAlpha(1f);
                }

                binding.btnConfirm.setText(getString(R.string.sales_order_pr_confirm_transfer));
                binding.btnConfirm.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));

                // Mode 6 keeps its own label and primary tint, so it returns before the shared
                // label code below.
                return;
            case -1:
                binding.btnConfirm.setVisibility(View.GONE);
                // falls through with an empty message

            default:

                break;

        }

        // Every other mode shows the count message with the title tint; mode -1 and unknown modes
        // get an empty label.
        binding.btnConfirm.setText(message);
        binding.btnConfirm.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.title));
    }

    private void setupRecyclers() {

        // The item adapter gets the mode and the items list that onOrdersLoaded refills; its
        // callbacks go to onItemAction.
        itemAdapter = new SalesOrderItemRecyclerAdapter(getContext(), mode, items, args -> {
            onItemAction(args);

        });
        LinearLayoutManager l = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvItems.setLayoutManager(l);
        binding.rvItems.setItemAnimator(new DefaultItemAnimator());
        binding.rvItems.setAdapter(itemAdapter);


        // The group adapter gets the groups list that onPackagesLoaded rebuilds; child actions on
        // a package carry the action, child and group positions and the bundle.
        groupAdapter = new SalesOrderGroupedPackageRecyclerAdapter(getContext(), salesOrder, mode, groups, new SalesOrderGroupedPackageRecyclerAdapter.SalesOrderGroupedPackageActionListener() {
            @Override
            public void onChildAction(Object[] args) {

                String action = (String) args[0];
                int childPosition = (int) args[1];
                int groupPosition = (int) args[2];
                ShipmentBundle shipmentBundle = (ShipmentBundle) args[3];

                // A package row's action names the step; each confirm method checks the role
                // before asking.
                if ("packing_drop".equalsIgnoreCase(action)) {
                    confirmPackingDrop(shipmentBundle);
                } else if ("load".equalsIgnoreCase(action)) {
                    confirmLoad(shipmentBundle);
                } else if ("deliver".equalsIgnoreCase(action)) {
                    confirmDeliver(shipmentBundle);
                } else if ("view_item".equalsIgnoreCase(action)) {
                    // This opens the package the tapped child row belongs to.
                    packageViewModel.openItemsScreen(new Object[]{getString(R.string.sales_order_pr_alert_1), -1, salesOrder, shipmentBundle});
                }
            }

            @Override
            public void onGroupAction(Object[] args) {
                String action = (String) args[0];
                int groupPosition = (int) args[1];
                // Selecting the highlighted group again does nothing; otherwise the previous group
                // is cleared and redrawn before the new one is marked.
                if ("select".equalsIgnoreCase(action) && groupPosition != selectedGroup) {
                    if (selectedGroup != -1) {
                        groups.get(selectedGroup).setSelected(false);
                        groupAdapter.notifyItemChanged(selectedGroup);
                    }

                    selectedGroup = groupPosition;
                    groups.get(selectedGroup).setSelected(true);
                    groupAdapter.notifyItemChanged(selectedGroup);
                }


            }
        });


        LinearLayoutManager packageLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvPackages.setLayoutManager(packageLayoutManager);
        binding.rvPackages.setItemAnimator(new DefaultItemAnimator());
        binding.rvPackages.setAdapter(groupAdapter);
    }

    private void initViewModels() {
        // If getActivity() is null the view models stay unset, and the observer and post calls that follow
        // would fail.
        if (getActivity() != null) {
            packageViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            transactionViewModel = new ViewModelProvider(getActivity()).get(BookingFormViewModel.class);

        }
    }

    private void initRepository() {
        repository = new WmsRepository(getContext());
    }

    /**
     * Search icons toggle the toolbar search field, each text change filters the items, and the
     * confirm button goes to onConfirmClick.
     */
    private void setupListeners() {
        binding.toolbar.ivSearch.setOnClickListener(this::showSearch);
        binding.toolbar.ivCloseSearch.setOnClickListener(this::hideSearch);

        binding.toolbar.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (itemAdapter != null)
                    itemAdapter.getFilter().filter(editable.toString());
            }
        });

        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created here, so every method that touches views must run after
        // onCreateView.
        binding = SalesItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * args holds the title, the mode, the order and, only for mode -1, the package to show.
     */
    public static SalesOrderItemsFragment newInstance(Object[] args) {
        return new SalesOrderItemsFragment(args);
    }

    /**
     * Asks before dropping the selected lines; the picker role was checked when the drop batch
     * started, and Yes posts through postPackingDrop.
     */
    private void confirmPackingDrop() {

        KeyboardUtils.showConfirmDialog(getActivity(), "Confirmation", "Drop selected item(s) to packing zone?",
                "Yes", "Cancel",
                (dialog, which) -> {
                    postPackingDrop(dialog, which);
                },
                (dialog, which) -> {
                    cancelPackingDrop(dialog, which);
                }, true);

    }

}
