/*
 * Lets the user set a transfer amount for each product picked on the previous screen, then
 * confirm. The private constructor copies the list found in the array, keeps the scanned products,
 * and stores them in the arguments with the transfer number and both warehouse records.
 * onViewCreated reads these back, and the adapter is built over that list. Add and subtract events
 * from rows change each item's quantityTransfer, kept between the R.string.zero value and the
 * item's quantity. Confirm submits a shallow copy through ChatViewModel when no item has an amount
 * of 0.
 */
package transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.stock.model.StockItem;
import app.stock.model.WmsRepository;
import app.ui.base.BaseDialogFragment;
import app.ui.binding.WmsSelectedProductBinding;
import app.warehouse.data.QuantityRecord;
import attendance.viewmodel.BookingFormViewModel;
import attendance.viewmodel.ChatViewModel;

import com.dormedor.corporate.account.app.R;
import com.dormedor.corporate.helpers.wms.adapter.transfer.TransferSelectedProductRecyclerAdapter;

import java.util.ArrayList;

public class TransferSelectedProductFragment extends BaseDialogFragment {
    private WmsSelectedProductBinding binding;
    private ChatViewModel transferViewModel;
    private BookingFormViewModel selectedProductViewModel;
    private TransferSelectedProductRecyclerAdapter selectedProductAdapter;
    private WmsRepository repository;
    /**
     * onViewCreated replaces this list with the one from the arguments before setupRecycler builds
     * the adapter, so the adapter and the handlers share that list.
     */
    private ArrayList<StockItem> selectedProducts = new ArrayList<>();
    private String transferNo;
    private QuantityRecord fromWarehouse, toWarehouse;

    public TransferSelectedProductFragment() {}

    /**
     * The array must hold a String at 0, QuantityRecords at 1 and 2, and an ArrayList of StockItem
     * at 3.
     */
    public static TransferSelectedProductFragment newInstance(Object[] data) {
        return new TransferSelectedProductFragment(data);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WmsSelectedProductBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        transferNo = requireArguments().getString("transferNo");
        fromWarehouse = (QuantityRecord) requireArguments().getSerializable("fromWarehouse");
        toWarehouse = (QuantityRecord) requireArguments().getSerializable("toWarehouse");
        // This unchecked cast trusts that the constructor stored an ArrayList of StockItem under
        // this key.
        selectedProducts = (ArrayList<StockItem>) requireArguments().getSerializable("selectedProducts");
        initRepository();
        setupToolbar();
        initViewModels();
        setupExtras();
        setupListeners();
        setupRecycler();
    }

    // The values and the picked products are kept in the arguments, so a fragment the system
    // recreates through the empty public constructor has them too.
    private TransferSelectedProductFragment(Object[] data) {
        ArrayList<StockItem> products = new ArrayList<>();
        products.addAll((ArrayList<StockItem>) data[3]);
        selectedProducts.clear();
        // Keep only the products that were picked on the previous screen
        for (StockItem product: products)
            if (product.isScanned()) selectedProducts.add(product);
        Bundle arguments = new Bundle();
        arguments.putString("transferNo", (String) data[0]);
        arguments.putSerializable("fromWarehouse", (QuantityRecord) data[1]);
        arguments.putSerializable("toWarehouse", (QuantityRecord) data[2]);
        // The stored list holds only the scanned products; for example, 5 products with 2 scanned
        // give a list of 2.
        arguments.putSerializable("selectedProducts", selectedProducts);
        setArguments(arguments);
    }

    private void setupExtras() {
    }

    private void setupToolbar() {
        binding.toolbar.titleText.setText(getString(R.string.transfer_add_quantity_title));
        binding.toolbar.backButton.setImageResource(R.drawable.back);
    }

    private void setupRecycler() {
        selectedProductAdapter = new TransferSelectedProductRecyclerAdapter(getContext(), selectedProducts, this::onQuantityChanged);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setItemAnimator(null);
        binding.recycler.setAdapter(selectedProductAdapter);
    }

    private void onQuantityChanged(Object[] data) {
        String event = (String) data[0];
        int position = (int) data[1];
        if ("subtract".equalsIgnoreCase(event)) {
            // A subtract tap takes effect only while the amount is above the integer parsed from
            // R.string.zero; otherwise it is ignored without any message.
            if (selectedProducts.get(position).getQuantityTransfer() > Integer.parseInt(getString(R.string.zero))) {
                selectedProducts.get(position).setQuantityTransfer(selectedProducts.get(position).getQuantityTransfer() - 1);
                // Only the changed row is redrawn.
                selectedProductAdapter.notifyItemChanged(position);
            }
        } else if ("add".equalsIgnoreCase(event)) {
            // The upper limit for the counted value is the item's quantity, the stock available at
            // the location, as the message shown when it is reached says.
            if (selectedProducts.get(position).getQuantityTransfer() < selectedProducts.get(position).getQuantity()) {
                // For example, with a quantity of 3, an amount of 2 becomes 3, and the next add
                // shows the toast instead.
                selectedProducts.get(position).setQuantityTransfer(selectedProducts.get(position).getQuantityTransfer() + 1);
                selectedProductAdapter.notifyItemChanged(position);
            } else {
                showToast("Quantity cannot be more than available stock");
            }
        }
    }

    private void initViewModels() {
        if (getActivity() != null) {
            transferViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            selectedProductViewModel = new ViewModelProvider(getActivity()).get(BookingFormViewModel.class);
        }
    }

    private void onBackClick(View view) {
        // Back only calls triggerPing on the shared view model.
        transferViewModel.triggerPing();
    }

    private void onConfirmClick(View view) {
        // Every selected product needs a quantity above zero
        boolean next = true;
        // For example, amounts 2, 0 and 1 set next to false and show the alert; an empty list
        // leaves next true and submits an empty copy.
        for (StockItem productItem: selectedProducts) if (productItem.getQuantityTransfer() == 0) next = false;
        // clone gives the receiver a separate list holding the same StockItem objects.
        if (next)
            transferViewModel.submitSelection(new Object[]{transferNo, "transfer_to", fromWarehouse, toWarehouse, selectedProducts.clone()});
        else showToast(getString(R.string.transfer_select_product_alert_2));
    }

    private void initRepository() {
        this.repository = new WmsRepository(getContext());
    }

    private void setupListeners() {
        binding.toolbar.backButton.setOnClickListener(view -> onBackClick(view));
        // The location text works as the confirm button.
        binding.locationText.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
