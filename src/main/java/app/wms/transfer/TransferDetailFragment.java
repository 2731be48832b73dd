/*
 * Shows one stage of a warehouse transfer order as either a list of item lines or a list of
 * packages, and posts the user's picking, dropping, packing and loading actions. The fragment is
 * built from a title, a mode and an OrderBundle held in its arguments. It observes three
 * repository queries that refill the shared item, package and package-type lists. Each refill
 * filters by the item's or package line's processed code for the current mode and hub setting,
 * then refreshes the action button. Every post goes through the activity-scoped
 * BookingFormViewModel, and the result comes back through an observer that handles it only when
 * this fragment's mode matches the selected tab.
 */
package app.wms.transfer;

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

import app.stock.model.OrderBundle;
import app.stock.model.Sale;
import app.stock.model.ShipmentBundle;
import app.stock.model.Transfer;
import app.stock.model.TransferItem;
import app.stock.model.WmsRepository;

import com.google.gson.Gson;
import ge.ApiResult;
import ge.ErrorPresenter;
import common.Resource;

import app.ui.base.BaseDialogFragment;
import app.ui.binding.FragmentTransferItemBinding;
import app.utils.KeyboardUtils;
import app.prefs2.AppPreferences;
import preferences.PrefsManager;

import app.warehouse.data.LineEntry;
import app.warehouse.data.PackageModel;
import app.warehouse.data.TransactionLine;

import attendance.viewmodel.BookingFormViewModel;
import attendance.viewmodel.ChatViewModel;

import transfer.ui.PackageTypeBottomSheet;
import transfer.ui.QuantityBottomSheet;
import transfer.ui.TransferPackageBottomSheet;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.wms.adapter.transfer.betweenlocation.TransferTblItemRecyclerAdapter;
import com.dormedor.corporate.helpers.wms.adapter.transfer.betweenlocation.TransferTblPackageRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog fragment for one mode of a transfer. Build it with newInstance so the title, mode and
 * order are stored as arguments before onViewCreated reads them.
 */
public class TransferDetailFragment extends BaseDialogFragment {
    private FragmentTransferItemBinding binding;

    private TransferTblItemRecyclerAdapter itemAdapter;
    private TransferTblPackageRecyclerAdapter packageAdapter;

    /**
     * Title is shown in the empty-state label. Mode picks which processed codes are listed and
     * which actions apply; loadedStatus holds the last tab value seen by onStatusChanged.
     */
    private String title;
    private int mode, loadedStatus;
    /**
     * Order being worked on; its hub id switches between the hub and hubless code sets throughout,
     * and its item list drives the role checks.
     */
    private OrderBundle transferInfo;
    /**
     * The three lists are cleared and refilled in place because the same objects are passed to the
     * adapters and bottom sheets, which keep showing them.
     */
    private ArrayList<Sale> items = new ArrayList<>();
    private ArrayList<ShipmentBundle> packages = new ArrayList<>();
    private ArrayList<Transfer> packageTypes = new ArrayList<>();

    /**
     * Shared with other fragments through the activity scope, so its tab, search and result
     * streams reach every open mode.
     */
    private BookingFormViewModel transferViewModel;
    private WmsRepository transferRepository;
    private ChatViewModel packingViewModel;
    private PrefsManager appConfig;
    private AppPreferences userSession;
    /**
     * True leaves the confirm button at half alpha in the final mode. Only updateItems in modes 4
     * and 5 changes it, and onConfirmClick reads the alpha back to decide whether to post.
     */
    private boolean allItemsPicked = true;

    /**
     * Needed so the framework can recreate the fragment; the arguments Bundle still carries the
     * title, mode and order.
     */
    public TransferDetailFragment() {
        // Required empty public constructor
    }

    /* ===================== DATA UPDATES ===================== */

    private void updatePackageTypes(List<Transfer> packagedItems) {
        // Copies the observed rows into the list that PackageTypeBottomSheet receives, so the
        // sheet always offers the latest types.
        packageTypes.clear();
        for (Transfer packageItem : packagedItems) {
            packageTypes.add(packageItem);
        }
    }

    /**
     * Keeps only the packages whose first line has the processed code that this mode shows. A
     * package with no lines is always skipped.
     */
    private void updatePackages(List<ShipmentBundle> packagedItems) {
        // The false flag matches the true passed before each post, so a refresh after a post ends
        // the progress shown for it.
        toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), false);
        packages.clear();

        // Example: mode 3 with hub id 7 keeps packages whose first line is code 6. The same mode
        // with hub id 0 keeps code 3. Mode 4 uses 3 with a hub and 4 without, and mode 5 uses 4
        // either way.
        if (mode == 3) {
            if (transferInfo.getOrder().getHubId() > 0) {//Time
                for (ShipmentBundle packageItem : packagedItems) {
                    if (packageItem.getLines().size() > 0 && packageItem.getLines().get(0).getProcessed() == 6) {  //Time to be loaded
                        packages.add(packageItem);
                    }
                }
            } else { // Hubless
                for (ShipmentBundle packageItem : packagedItems) {
                    if (packageItem.getLines().size() > 0 && packageItem.getLines().get(0).getProcessed() == 3) {  //Packed
                        packages.add(packageItem);
                    }
                }
            }

        } else if (mode == 4) {
            if (transferInfo.getOrder().getHubId() > 0) {//Time
                for (ShipmentBundle packageItem : packagedItems) {
                    if (packageItem.getLines().size() > 0 && packageItem.getLines().get(0).getProcessed() == 3) {  //Packed
                        packages.add(packageItem);
                    }
                }
            } else { // Hubless
                for (ShipmentBundle packageItem : packagedItems) {
                    if (packageItem.getLines().size() > 0 && packageItem.getLines().get(0).getProcessed() == 4) {  //Dropped
                        packages.add(packageItem);
                    }
                }
            }

        } else if (mode == 5) {
            for (ShipmentBundle packageItem : packagedItems) {
                if (packageItem.getLines().size() > 0 && packageItem.getLines().get(0).getProcessed() == 4) {  //Dropped
                    packages.add(packageItem);
                }
            }
        } else
            packages.addAll(packagedItems);

        // Package modes show the package recycler and hide the empty title only when at least one
        // package passed the filter.
        if (mode >= 3) {
            if (packages.size() > 0) {
                if (packageAdapter != null) packageAdapter.notifyDataSetChanged();
                binding.packageRecycler.setVisibility(View.VISIBLE);
                binding.submitButton.setVisibility(View.VISIBLE);
                binding.emptyTitle.setVisibility(View.GONE);
            } else {
                binding.packageRecycler.setVisibility(View.GONE);
                binding.submitButton.setVisibility(View.GONE);
                binding.emptyTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Filters the observed order lines into items by processed code for the current mode, then
     * refreshes the action button and, for item modes, the list visibility.
     */
    private void updateItems(List<Sale> pendingItems) {
        toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), false);

        // A fresh list ends any drop or pack selection mode in the adapter, so stale checkboxes
        // are not shown against new rows.
        if (itemAdapter != null) {
            itemAdapter.setDropping(false);
            itemAdapter.setPacking(false);
        }
        items.clear();

        // Mode 0 keeps codes 0 and 1, mode 1 keeps 1 and 5, and mode 2 keeps 2. The hub id then
        // splits mode 3 between codes 6 and 3, and mode 4 between codes 3 and 4.
        if (mode == 0) {
            for (Sale item : pendingItems) {
                if (item.getProcessed() == 0 || item.getProcessed() == 1) items.add(item);
            }
        } else if (mode == 1) {
            for (Sale item : pendingItems) {
                if (item.getProcessed() == 1 || item.getProcessed() == 5) items.add(item);
            }
        } else if (mode == 2) {
            for (Sale item : pendingItems) {
                if (item.getProcessed() == 2) items.add(item);
            }
        } else if (mode == 3) {
            if (transferInfo.getOrder().getHubId() > 0) {//Time
                for (Sale item : pendingItems) {
                    if (item.getProcessed() == 6) items.add(item);//Time Packed
                }
            } else { // Hubless
                for (Sale item : pendingItems) {
                    if (item.getProcessed() == 3) items.add(item);//Packed
                }
            }
        } else if (mode == 4) {
            // With a hub, mode 4 only lists code-3 items and never changes allItemsPicked, since
            // the confirm step for hub orders is mode 5.
            boolean allItemToBeTransffered = true;
            if (transferInfo.getOrder().getHubId() > 0) {//Time
                for (Sale item : pendingItems) {
                    if (item.getProcessed() == 3) items.add(item);//Packed
                }
            } else { // Hubless
                allItemToBeTransffered = true;
                for (Sale item : pendingItems) {

                    if (item.getProcessed() == 4) {
                        items.add(item);//Dropped
                    } else {
                        allItemToBeTransffered = false;
                    }
                }
                // The confirm button becomes usable only when every pending item has code 4. For
                // example, 3 pending items with 3 added and no mismatches clears the flag. Any
                // other update sets the flag back to true.
                allItemsPicked = !(pendingItems.size() == items.size() && allItemToBeTransffered == true);
            }
        } else if (mode == 5) {
            // Same rule as the hubless mode 4 branch. Example: 4 pending items of which 3 have
            // code 4 give sizes 4 and 3, so the flag stays true and the button stays dimmed.
            boolean allItemToBeTransffered = true;
            for (Sale item : pendingItems) {
                if (item.getProcessed() == 4) {
                    items.add(item);//Dropped
                } else {
                    allItemToBeTransffered = false;
                }
            }
            allItemsPicked = !(pendingItems.size() == items.size() && allItemToBeTransffered == true);
        }

        // Runs before the visibility block so the button text and alpha match the refilled list.
        updateActionButton();

        // Package modes, 3 and above, set their own visibility in updatePackages, so only item
        // modes toggle the item recycler here.
        if (mode < 3) {
            if (items.size() > 0) {
                if (itemAdapter != null) itemAdapter.notifyDataSetChanged();
                binding.recycler.setVisibility(View.VISIBLE);
                binding.submitButton.setVisibility(View.VISIBLE);
                binding.emptyTitle.setVisibility(View.GONE);
            } else {
                binding.recycler.setVisibility(View.GONE);
                binding.submitButton.setVisibility(View.GONE);
                binding.emptyTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The empty-state label shows the tab title; the button is set up here so it has text before
     * the first live update arrives.
     */
    private void updateTitle() {
        binding.emptyTitle.setText(title);
        updateActionButton();
    }

    /* ===================== POST ACTIONS ===================== */

    private void postLoadingZoneDrop(int pos, DialogInterface di, int i) {
        // Gathers the line ids of the listed items that belong to the chosen package, then posts
        // that package with status 3.
        ArrayList<Integer> itemList = new ArrayList<>();
        for (Sale item : items) {
            if (item.getPackageId() == packages.get(pos).getShipment().getPackageId()) {
                itemList.add((int) item.getLineId());
            }
        }
        // Keeps the package's own id, name and type; only the status field changes.
        PackageModel packageBody = new PackageModel(packages.get(pos).getShipment().getPackageId(), packages.get(pos).getShipment().getName(), packages.get(pos).getShipment().getPackageTypeId(), 3, itemList);
        String dropPackageBody = new Gson().toJson(packageBody);
        Log.d("hula", dropPackageBody);

        // The progress dialog opened here stays until onPostResult or a later list update calls
        // toggleProgressDialog with false.
        toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);
        transferViewModel.updateTransaction(binding.layout, userSession.getSelectedAccountId(), userSession.getSelectedBusinessId(), userSession.getInt("user_id"), userSession.getApkId(), transferInfo.getOrder().getTransferId(), "", dropPackageBody, 1, null);
    }

    /**
     * Creates the first package of the order from the chosen type and every item whose selected
     * flag is 1.
     */
    private void postPackageTransaction(String title, Object data) {
        Transfer packageType = (Transfer) data;
        // With no packages yet, the name is the document number plus "_1"; for example, document
        // TR100 gives TR100_1.
        String packageTitle = transferInfo.getOrder().getDocumentNumber() + "_" + 1;
        ArrayList<Integer> itemList = new ArrayList<>();

        for (Sale item : items) {
            if (item.getSelected() == 1) {
                itemList.add((int) item.getLineId());
            }
        }

        // Hub orders post code 6 instead of 3, which is the code updatePackages and updateItems
        // look for in hub mode 3.
        int sizeId = 3; //Packed
        if (transferInfo.getOrder().getHubId() > 0) { // Hub Delivery
            sizeId = 6;
        }
        // Id 0 is passed for the package because none exists yet for this order.
        PackageModel packageBody = new PackageModel(0, packageTitle, packageType.getId(), sizeId, itemList);
        String newPackageBody = new Gson().toJson(packageBody);
        Log.d("hula", newPackageBody);

        // Leaves pack selection mode before posting so the adapter stops showing checkboxes while
        // the post runs.
        if (itemAdapter != null) itemAdapter.setPacking(false);
        toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);
        transferViewModel.updateTransaction(binding.layout, userSession.getSelectedAccountId(), userSession.getSelectedBusinessId(), userSession.getInt("user_id"), userSession.getApkId(), transferInfo.getOrder().getTransferId(), "", newPackageBody, 1, null);
    }

    /**
     * Used when an existing package entry has no tracking id. It posts that package id with the
     * type the user just picked and the currently selected items.
     */
    private void postPackageTypeTransfer(int packageId, String packageTitle, Object data) {
        Transfer packageType = (Transfer) data;
        // The name counts the packages already listed; for example, 2 packages on TR100 give
        // TR100_3.
        String nextPackageTitle = transferInfo.getOrder().getDocumentNumber() + "_" + (packages.size() + 1);
        ArrayList<Integer> itemList = new ArrayList<>();

        for (Sale item : items) {
            if (item.getSelected() == 1) {
                itemList.add((int) item.getLineId());
            }
        }

        int sizeId = 3; //Packed
        if (transferInfo.getOrder().getHubId() > 0) { // Hub Delivery
            sizeId = 6;
        }
        PackageModel packageBody = new PackageModel(packageId, nextPackageTitle, packageType.getId(), sizeId, itemList);
        String newPackageBody = new Gson().toJson(packageBody);
        Log.d("hula", newPackageBody);

        if (itemAdapter != null) itemAdapter.setPacking(false);
        toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);
        transferViewModel.updateTransaction(binding.layout, userSession.getSelectedAccountId(), userSession.getSelectedBusinessId(), userSession.getInt("user_id"), userSession.getApkId(), transferInfo.getOrder().getTransferId(), "", newPackageBody, 1, null);
    }

    /**
     * Same steps as postLoadingZoneDrop, except the package is posted with status 4.
     */
    private void postLoadPackage(int pos, DialogInterface di, int i) {
        ArrayList<Integer> itemList = new ArrayList<>();
        for (Sale item : items) {
            if (item.getPackageId() == packages.get(pos).getShipment().getPackageId()) {
                itemList.add((int) item.getLineId());
            }
        }
        PackageModel packageBody = new PackageModel(packages.get(pos).getShipment().getPackageId(), packages.get(pos).getShipment().getName(), packages.get(pos).getShipment().getPackageTypeId(), 4, itemList);
        String dropPackageBody = new Gson().toJson(packageBody);
        Log.d("hula", dropPackageBody);

        toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);
        transferViewModel.updateTransaction(binding.layout, userSession.getSelectedAccountId(), userSession.getSelectedBusinessId(), userSession.getInt("user_id"), userSession.getApkId(), transferInfo.getOrder().getTransferId(), "", dropPackageBody, 1, null);
    }

    /**
     * A null sale means the quantity sheet returned nothing, and nothing is posted. Quantity 0
     * gives status 0, a partial quantity gives status 1, and a quantity equal to getQuantity() minus
     * getQuantitySuccess() gives status 5. For example, getQuantity() 10, getQuantitySuccess() 4 and
     * quantity 6 give status 5 with a pending value of 10.
     */
    private void postItemQuantity(Sale transferItem, Sale sale, int quantity) {
        if (sale != null) {
            String statusTitle = getString(R.string.transfer_tbl_status_0);
            int status = 0;

            if (quantity > 0) {
                statusTitle = getString(R.string.transfer_tbl_status_1);
                status = 1;

                if (quantity == transferItem.getQuantity() - transferItem.getQuantitySuccess()) {
                    status = 5;
                    statusTitle = getString(R.string.transfer_tbl_status_5);
                }
            }
            // The stillPending field carries the running total after this entry, the new quantity
            // plus what getQuantitySuccess already holds.
            int stillPending = quantity + transferItem.getQuantitySuccess();
            List<TransactionLine> itemList = new ArrayList<>();
            itemList.add(new TransactionLine(sale.getLineId(), status, quantity, stillPending, 0, statusTitle));

            String itemQtyBody = new Gson().toJson(itemList);
            Log.d("hula", itemQtyBody);
            toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);
            // Unlike the package posts, this one targets the sale's invoice id, sends the body as
            // the line list with an empty package body, and passes the sale as the last argument.
            transferViewModel.updateTransaction(binding.layout, userSession.getSelectedAccountId(), userSession.getSelectedBusinessId(), userSession.getInt("user_id"), userSession.getApkId(), sale.getInvoiceId(), itemQtyBody, "", 1, sale);
        }
    }

    /* ===================== VIEWMODELS ===================== */
    private void initViewModels() {
        // Both view models are scoped to the activity so every TransferDetailFragment in it shares
        // the same tab, search and result streams.
        if (getActivity() != null){
            packingViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            transferViewModel = new ViewModelProvider(getActivity()).get(BookingFormViewModel.class);
        }
    }

    /* ===================== OBSERVERS ===================== */

    private void onStatusChanged(Object data) {
        // Reads the selected tab and remembers it in loadedStatus. consume runs only when the tab
        // equals this fragment's mode, so other fragments observing the same value still see it
        // through peekContent.
        Resource resource = (Resource) data;
        Integer status = (Integer) resource.peekContent();
        if (status != null) {
            loadedStatus = status;
            if (mode == status) {
                resource.consume();

                // Selecting tab 2 also calls fetchPackageTypes, so the package types are reloaded
                // before packing starts.
                if (status == 2) refreshItems();
            }
        }
    }

    /**
     * Only the item adapter is filtered; the package list ignores the search text.
     */
    private void onSearchChanged(Object data) {
        Resource resource = (Resource) data;
        String search = (String) resource.getData();
        if (search != null) {
            if (itemAdapter != null) itemAdapter.getFilter().filter(search);
        }
    }

    /**
     * Observes the booking post result
     */
    private void onPostResult(Object data) {
        // Every mode's fragment observes the same result stream, so only the one whose mode equals
        // the last selected tab consumes and handles it.
        if (mode == loadedStatus) {
            // consume returns null once the result was taken, and the null check then skips it.
            ApiResult result = (ApiResult) ((Resource) data).consume();
            if (result != null) {
                // The dialog is shown again first, so it covers the time until the list observers
                // refresh. The failure branch and the code-2 branch close it right away.
                toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), true);
                if (result.isFailed()) {
                    toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), false);
                    ErrorPresenter.showStatusError(getActivity(), binding.layout, result.getDetail(), result.getCode());
                } else {
                    // The payload is cast to LineEntry, and its getSelectedQuantity value chooses
                    // whether a ping is also sent.
                    LineEntry bookingModel = (LineEntry) result.getPayload();

                    // resetState runs on every successful post, whatever the payload, so
                    // selections in the shared state are cleared before the lists refresh.
                    packingViewModel.resetState();// Reset recyclers to unselect any item is selected
                    // When getSelectedQuantity is 2, the dialog is hidden here and triggerPing
                    // runs on the packing view model.
                    if (bookingModel.getSelectedQuantity() == 2) { // refresh item list in the packing zone
                        toggleProgressDialog(getContext(), getString(R.string.wms_updating_transaction_alert), getString(R.string.default_progress_alert), false);
                        packingViewModel.triggerPing();
                    }
                }
            }
        }
    }

    /**
     * Every observer is tied to the view lifecycle, so callbacks stop once the view is destroyed,
     * and binding is valid whenever they run.
     */
    private void observeViewModels() {
        transferViewModel.getSelectedTab().observe(getViewLifecycleOwner(), this::onStatusChanged);
        transferViewModel.getSearchQuery().observe(getViewLifecycleOwner(), this::onSearchChanged);
        transferViewModel.getTransactionResult().observe(getViewLifecycleOwner(), this::onPostResult);// Observe the post result
        // The order-lines query receives the mode as well as the transfer id; the packages and
        // package types come from their own live queries.
        transferRepository.observeOrderLines(transferInfo.getOrder().getTransferId(), mode).observe(getViewLifecycleOwner(), this::updateItems);// Live update
        transferRepository.observeStockByWarehouse(transferInfo.getOrder().getTransferId()).observe(getViewLifecycleOwner(), this::updatePackages);// Live update
        transferRepository.observeCountItems().observe(getViewLifecycleOwner(), this::updatePackageTypes);// Live update
    }

    /* ===================== UI ACTIONS ===================== */

    private static void dismissPackingDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissLoadingDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissLoadDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Yes posts every selected item with code 2; Cancel only dismisses.
     */
    private void showDropToPackingDialog() {
        KeyboardUtils.showConfirmDialog(getActivity(), "Confirmation", "Drop selected item(s) to packing zone?", "Yes", "Cancel", (dialog, which) -> {
            postDropToPackingZone(dialog, which);
        }, TransferDetailFragment::dismissPackingDialog, true);
    }

    private void showPackingSheet() {
        // With no packages yet, the user picks a type and a new package is created. Otherwise the
        // package sheet lets them add the selection to an existing package or give a new one a
        // type.
        if (packages.size() == 0) {
            PackageTypeBottomSheet.newInstance(packageTypes, (title, data) -> {
                postPackageTransaction(title, data);
            }).show(getChildFragmentManager(), "transferPackageTypesBottomSheet");

        } else {
            // The listener is set after show, so it is in place before the user can choose a
            // package.
            TransferPackageBottomSheet packSheet = TransferPackageBottomSheet.newInstance(items, packages);
            packSheet.show(getChildFragmentManager(), "transferPackingBottomSheet");
            packSheet.setListener((packId, title, data) -> {
                onPackingSelected(packId, title, data);
            });
        }
    }

    /**
     * The quantity sheet is opened for this order and item; its result goes to postItemQuantity
     * together with the item that opened it, so the remaining quantity is measured against that
     * item.
     */
    private void showItemQuantitySheet(Sale transferItem) {
        QuantityBottomSheet qtySheet = QuantityBottomSheet.newInstance(transferInfo, transferItem, false);
        qtySheet.show(getChildFragmentManager(), "transferItemQuantityBottomSheet");
        qtySheet.setListener((sale, qty) -> {
            postItemQuantity(transferItem, sale, qty);
        });
    }

    /* ===================== HELPERS ===================== */
    private void refreshItems() {
        // Reloads the package types for the current account, business, user and apk id; the shared
        // view model carries the result.
        transferViewModel.fetchPackageTypes(binding.layout, userSession.getSelectedAccountId(), userSession.getSelectedBusinessId(), userSession.getInt("user_id"), userSession.getApkId());
    }

    /**
     * In the final mode (4 for hubless orders, 5 for hub orders), the button becomes the
     * confirm-transfer action and its alpha records whether the transfer may be posted. In other
     * modes it shows a count of remaining items.
     */
    private void updateActionButton() {
        int stopMode = 4;
        if (transferInfo.getOrder().getHubId() > 0) {// Hub mode
            stopMode = 5;
        }

        // onConfirmClick compares the alpha against 1.0, so the 0.5 and 1.0 values set here double
        // as the enabled state.
        if (mode == stopMode) {
            if (allItemsPicked == true) {
                binding.submitButton.setAlpha((float) 0.5);// Disable the action button
            } else {
                binding.submitButton.setAlpha((float) 1.0);// Enable the action button
            }
            binding.submitButton.setText(getString(R.string.transfer_twl_confirm_transfer));
            binding.submitButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));
        } else {
            // Any mode not matched below leaves the text empty.
            String title = "";
            if (mode == 0) {
                title = String.format(getString(R.string.tbl_item_remaining), items.size(), getString(R.string.transfer_tbl_status_0));
            } else if (mode == 1) {

                // Mode 1 lists codes 1 and 5, but only code-5 items count as ready for the
                // packing-zone drop; for example, items with codes 1, 5 and 5 show 2.
                int remainingItemToBeDropped = 0;
                for (Sale item : items) {
                    if (item.getProcessed() == 5)
                        remainingItemToBeDropped += 1; // Item Ready for dropping
                }
                title = String.format(getString(R.string.tbl_item_remaining2), remainingItemToBeDropped, "Are To Be Dropped At Packing Zone");
            } else if (mode == 2) {

                // Mode 2 lists only code 2, so this count equals items.size().
                int remainingItem = 0;
                for (Sale item : items) {
                    if (item.getProcessed() == 2) remainingItem += 1;
                }

                String statusTitle = getString(R.string.transfer_tbl_status_2);
                title = String.format(getString(R.string.tbl_item_remaining), remainingItem, statusTitle);
            } else if (mode == 3) {
                // With a hub, mode 3 asks for drops at the loading zone; hubless orders show the
                // status 3 text.
                if (transferInfo.getOrder().getHubId() > 0) {
                    title = String.format(getString(R.string.tbl_item_remaining), items.size(), "Are To Be Dropped At Loading Zone");
                } else {
                    title = String.format(getString(R.string.tbl_item_remaining), items.size(), getString(R.string.transfer_tbl_status_3));
                }
            } else if (mode == 4) {
                title = String.format(getString(R.string.tbl_item_remaining), items.size(), getString(R.string.transfer_tbl_status_3));
            }

            binding.submitButton.setText(title);
            binding.submitButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.title));
        }
    }

    /**
     * Both adapters are built from the same items and packages lists that updateItems and
     * updatePackages refill, so a notify call is enough to redraw them.
     */
    private void setupRecyclerViews() {
        // The adapter's row actions arrive as an Object array and are routed to onItemAction;
        // package rows go to onPackageAction.
        itemAdapter = new TransferTblItemRecyclerAdapter(getContext(), mode, items, objects -> {
            onItemAction(objects);
        });

        LinearLayoutManager itemLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.recycler.setLayoutManager(itemLayoutManager);
        binding.recycler.setItemAnimator(new DefaultItemAnimator());
        binding.recycler.setAdapter(itemAdapter);

        //Packages
        packageAdapter = new TransferTblPackageRecyclerAdapter(getContext(), transferInfo, mode, packages, objects -> {
            onPackageAction(objects);
        });

        LinearLayoutManager packLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.packageRecycler.setLayoutManager(packLayoutManager);
        binding.packageRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.packageRecycler.setAdapter(packageAdapter);
    }

    /* ===================== CALLBACKS ===================== */
    private void onPackingSelected(int id, String trackingId, int packageTypeId) {
        // An empty tracking id means the package still needs a type, so the type sheet opens and
        // postPackageTypeTransfer does the post. Otherwise the selected items are added to the
        // existing package at once.
        if (trackingId.length() == 0) {
            PackageTypeBottomSheet.newInstance(packageTypes, (title, data) -> {
                postPackageTypeTransfer(id, title, data);
            }).show(getChildFragmentManager(), "transferPackageTypesBottomSheet");

        } else {
            // Only rows whose selected flag is 1 are sent; a row is selected by the packing_start
            // and packing actions.
            ArrayList<Integer> itemList = new ArrayList<>();
            for (Sale item : items) {
                if (item.getSelected() == 1) {
                    itemList.add((int) item.getLineId());
                }
            }

            int sizeId = 3; //Packed
            if (transferInfo.getOrder().getHubId() > 0) { // Hub Delivery
                sizeId = 6;
            }
            PackageModel packageBody = new PackageModel(id, trackingId, packageTypeId, sizeId, itemList);
            String newPackageBody = new Gson().toJson(packageBody);
            Log.d("hula", newPackageBody);

            if (itemAdapter != null) itemAdapter.setPacking(false);
            toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);
            transferViewModel.updateTransaction(binding.layout, userSession.getSelectedAccountId(), userSession.getSelectedBusinessId(), userSession.getInt("user_id"), userSession.getApkId(), transferInfo.getOrder().getTransferId(), "", newPackageBody, 1, null);
        }
    }

    /**
     * Params are the action name, the row position and the Sale. Positions index items, which
     * updateItems refills in place, and the Sale in slot 2 is read but not used.
     */
    private void onItemAction(Object[] params) {
        String type = (String) params[0];
        int pos = (int) params[1];
        Sale transferItem = (Sale) params[2];

        // Matching ignores case, so names such as Packing_stop and packing_stop both reach their
        // branches.
        if ("picking".equalsIgnoreCase(type)) {
            if (hasPickerRole()) {
                showItemQuantitySheet(items.get(pos));
            } else {
                showToast(getString(R.string.picker_validation_alert));
            }

        } else if ("droping_start".equalsIgnoreCase(type)) {

            // Starting a drop puts the adapter in drop mode, toggles the tapped row and sets the
            // confirm text that onConfirmClick in mode 1 checks before offering the drop.
            if (hasPickerRole()) { // Validate the role
                itemAdapter.setDropping(true);
                if (items.get(pos).getSelected() == 0) {
                    items.get(pos).setSelected(1);
                } else {
                    items.get(pos).setSelected(0);
                }
                itemAdapter.notifyItemChanged(pos);
                binding.submitButton.setText(getString(R.string.tbl_confirm_item_droped));
                binding.submitButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));
                showToast(getString(R.string.tbl_item_droping_start));
            } else {
                showToast(getString(R.string.picker_validation_alert));
            }


        } else if ("droping_stop".equalsIgnoreCase(type)) {

            // Stopping clears every selection and puts back the count of code-5 items, so the
            // button text no longer matches and confirm does nothing.
            if (hasPickerRole()) {
                itemAdapter.setDropping(false);
                for (int index = 0; index < items.size(); index++) {
                    items.get(index).setSelected(0);
                }
                itemAdapter.notifyDataSetChanged();
                int allReadyToBeDropped = 0;
                for (Sale item : items) {
                    if (item.getProcessed() == 5) allReadyToBeDropped += 1;
                }

                String title = String.format(getString(R.string.tbl_item_remaining2), allReadyToBeDropped, "Are To Be Dropped At Packing Zone");
                binding.submitButton.setText(title);
                binding.submitButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.title));
                showToast(getString(R.string.tbl_item_droping_stop));
            } else {
                showToast(getString(R.string.picker_validation_alert));
            }

        } else if ("droping".equalsIgnoreCase(type)) {
            // After a drop has started, each further tap only toggles that row's selected flag
            // between 0 and 1.
            if (hasPickerRole()) { // This is a picker
                if (items.get(pos).getSelected() == 0) {
                    items.get(pos).setSelected(1);
                } else {
                    items.get(pos).setSelected(0);
                }
                itemAdapter.notifyItemChanged(pos);
            } else {
                showToast(getString(R.string.picker_validation_alert));
            }

        } else if ("packing_start".equalsIgnoreCase(type)) {

            // Same steps as the drop start, but with the packer role and the packed confirm text
            // that mode 2 checks before opening the packing sheet.
            if (hasPackerRole()) {
                itemAdapter.setPacking(true);
                if (items.get(pos).getSelected() == 0) {
                    items.get(pos).setSelected(1);
                } else {
                    items.get(pos).setSelected(0);
                }

                itemAdapter.notifyItemChanged(pos);
                binding.submitButton.setText(getString(R.string.tbl_confirm_item_packed));
                binding.submitButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));
                showToast(getString(R.string.tbl_item_packing_start));
            } else {
                showToast(getString(R.string.packer_validation_alert));
            }

        } else if ("Packing_stop".equalsIgnoreCase(type)) {

            // Clears every selection and puts back the count of code-2 items, which turns the
            // confirm tap back into a no-op.
            if (hasPackerRole()) {
                itemAdapter.setPacking(false);
                for (int index = 0; index < items.size(); index++) {
                    items.get(index).setSelected(0);
                }
                itemAdapter.notifyDataSetChanged();
                int remainingItemToBePacked = 0;
                for (Sale item : items) {
                    if (item.getProcessed() == 2) remainingItemToBePacked += 1;
                }

                String statusTitle = getString(R.string.transfer_tbl_status_2);
                String title = String.format(getString(R.string.tbl_item_remaining), remainingItemToBePacked, statusTitle);
                binding.submitButton.setText(title);
                binding.submitButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.title));
                showToast(getString(R.string.tbl_item_packing_stop));
            } else {
                showToast(getString(R.string.packer_validation_alert));
            }

        } else if ("packing".equalsIgnoreCase(type)) {
            if (hasPackerRole()) { // This is a packer
                if (items.get(pos).getSelected() == 0) {
                    items.get(pos).setSelected(1);
                } else {
                    items.get(pos).setSelected(0);
                }

                itemAdapter.notifyItemChanged(pos);
            } else {
                showToast(getString(R.string.packer_validation_alert));
            }
        } else {
            // Any action name not matched above ends here with this message.
            showToast("Item already transferred");
        }
    }

    /**
     * Package rows send the action name and position; packing_drop leads to a status 3 post and
     * load to a status 4 post, each after a role check and confirmation.
     */
    private void onPackageAction(Object[] params) {
        String type = (String) params[0];
        int pos = (int) params[1];

        if ("packing_drop".equalsIgnoreCase(type)) {
            confirmDropToLoadingZone(pos);
        } else if ("load".equalsIgnoreCase(type)) {
            confirmLoad(pos);
        }
    }

    /**
     * Only a user with the loader role gets the dialog; Yes posts the package with status 4.
     */
    private void confirmLoad(int pos) {
        if (hasLoaderRole()) {
            KeyboardUtils.showConfirmDialog(getActivity(), "Confirmation", "Are you sure to mark this package as loaded", "Yes", "Cancel", (dialog, which) -> {
                postLoadPackage(pos, dialog, which);
            }, TransferDetailFragment::dismissLoadDialog, true);

        } else {
            showToast(getString(R.string.loader_validation_alert));
        }
    }

    /**
     * Also restricted to the loader role; Yes posts the package with status 3.
     */
    private void confirmDropToLoadingZone(int pos) {
        if (hasLoaderRole()) {
            KeyboardUtils.showConfirmDialog(getActivity(), "Confirmation", "Drop this package to loading zone?", "Yes", "Cancel", (dialog, which) -> {
                postLoadingZoneDrop(pos, dialog, which);
            }, TransferDetailFragment::dismissLoadingDialog, true);

        } else {
            showToast(getString(R.string.loader_validation_alert));
        }
    }

    // Posts the selected items to the packing zone
    private void postDropToPackingZone(DialogInterface dialog, int which) {
        // Each selected item is sent with code 2 and its full quantity in both quantity fields,
        // whatever quantity was picked before.
        String statusTitle = getString(R.string.transfer_tbl_status_2);

        List<TransactionLine> itemList = new ArrayList<>();
        for (Sale item : items) {
            if (item.getSelected() == 1) {
                itemList.add(new TransactionLine(item.getLineId(), 2, item.getQuantity(), item.getQuantity(), 0, statusTitle));
            }
        }
        // The lines go in the item body and the package body is empty, the reverse of the package
        // posts.
        String dropItemBody = new Gson().toJson(itemList);
        Log.d("hula", dropItemBody);

        toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);
        transferViewModel.updateTransaction(binding.layout, userSession.getSelectedAccountId(), userSession.getSelectedBusinessId(), userSession.getInt("user_id"), userSession.getApkId(), transferInfo.getOrder().getTransferId(), dropItemBody, "", 1, null);
    }

    // Action button click handler
    private void onConfirmClick(View view) {
        // Modes 1 and 2 act only when the button shows the confirm text set by a start action; at
        // any other time a tap is ignored.
        if (mode == 1) {
            if (binding.submitButton.getText().toString().equalsIgnoreCase(getString(R.string.tbl_confirm_item_droped))) {
                showDropToPackingDialog();
            }
        } else if (mode == 2) {
            if (binding.submitButton.getText().toString().equalsIgnoreCase(getString(R.string.tbl_confirm_item_packed))) {
                showPackingSheet();
            }
        } else if (mode == 4) {
            // Mode 4 posts only for hubless orders and mode 5 only for hub orders, matching
            // stopMode in updateActionButton. These are the only posts that pass 2 instead of 1
            // and send both bodies empty.
            if (transferInfo.getOrder().getHubId() == 0) { //Hubless
                if (binding.submitButton.getAlpha() != (float) 1.0) showToast(getString(R.string.tbl_item_alert_2));
                else {
                    // Do the Post
                    toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);
                    transferViewModel.updateTransaction(binding.layout, userSession.getSelectedAccountId(), userSession.getSelectedBusinessId(), userSession.getInt("user_id"), userSession.getApkId(), transferInfo.getOrder().getTransferId(), "", "", 2, null);

                }
            }
        } else if (mode == 5) { // Hub part
            if (transferInfo.getOrder().getHubId() > 0) {
                // A dimmed button gives the alert message instead of posting; full alpha means
                // updateItems found every pending item at code 4.
                if (binding.submitButton.getAlpha() != (float) 1.0) showToast(getString(R.string.tbl_item_alert_2));
                else {
                    // Do the Post
                    toggleProgressDialog(getContext(), getString(R.string.wms_posting_transaction_alert), getString(R.string.default_progress_alert), true);
                    transferViewModel.updateTransaction(binding.layout, userSession.getSelectedAccountId(), userSession.getSelectedBusinessId(), userSession.getInt("user_id"), userSession.getApkId(), transferInfo.getOrder().getTransferId(), "", "", 2, null);
                }
            }
        }
    }

    /**
     * The three role checks scan the order's items for an entry whose source id equals the session
     * user_id and whose lot number is "2" for loader, "1" for packer and "0" for picker. An empty
     * list or no match gives false.
     */
    private boolean hasLoaderRole() {
        for (TransferItem transferOwner : transferInfo.getItems()) {
            if (transferOwner.getSourceId() == userSession.getInt("user_id")) {
                if (transferOwner.getLotNumber().equalsIgnoreCase("2")) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean hasPackerRole() {
        for (TransferItem transferOwner : transferInfo.getItems()) {
            if (transferOwner.getSourceId() == userSession.getInt("user_id")) {
                if (transferOwner.getLotNumber().equalsIgnoreCase("1")) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean hasPickerRole() {
        for (TransferItem transferOwner : transferInfo.getItems()) {
            if (transferOwner.getSourceId() == userSession.getInt("user_id")) {
                if (transferOwner.getLotNumber().equalsIgnoreCase("0")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read first because every later step uses mode or transferInfo.
        title = requireArguments().getString("title");
        mode = requireArguments().getInt("mode");
        transferInfo = (OrderBundle) requireArguments().getSerializable("order");
        appConfig = PrefsManager.getInstance(getContext());
        userSession = AppPreferences.getInstance(getContext());
        // The repository must exist before observeViewModels; updateTitle already needs binding
        // and transferInfo to set the button.
        initDataSource();
        updateTitle();
        initViewModels();
        setupClickListeners();
        // Adapters are created before the observers are added, so the first live update can notify
        // them.
        setupRecyclerViews();
        observeViewModels();
    }

    @Override
    public View onCreateView(LayoutInflater li, ViewGroup vg, Bundle save) {
        // The view is inflated without attaching to the container, and the fragment system
        // attaches the returned root itself.
        binding = FragmentTransferItemBinding.inflate(li, vg, false);
        return binding.getRoot();
    }

    private void initDataSource() {
        // A new repository is built for each view, using the current context.
        transferRepository = new WmsRepository(getContext());
    }

    /**
     * Params are, in order: the title String, the mode int, and the OrderBundle. The casts throw
     * if the types differ. They are kept in the arguments, so a recreated fragment has them too.
     */
    private TransferDetailFragment(Object[] params) {
        // The title and mode go in as a String and an int; the order is stored with
        // putSerializable.
        Bundle arguments = new Bundle();
        arguments.putString("title", (String) params[0]);
        arguments.putInt("mode", (int) params[1]);
        arguments.putSerializable("order", (OrderBundle) params[2]);
        setArguments(arguments);
    }

    /**
     * Sole factory; it passes the Object array straight to the private constructor.
     */
    public static TransferDetailFragment newInstance(Object[] params) {
        return new TransferDetailFragment(params);
    }

    private void setupClickListeners() {
        // Every tap goes through onConfirmClick, which chooses the action from the mode, the
        // button's text and its alpha.
        binding.submitButton.setOnClickListener(v -> {
            onConfirmClick(v);
        });
    }

}
