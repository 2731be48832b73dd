/*
 * Lets the user pick products to move from one warehouse record to another. onViewCreated reads
 * the transfer number and both records from the arguments. It then starts a product fetch through
 * BookingFormViewModel and shows progress until onProductsLoaded refills products. A product is
 * picked by tapping a row, handled in onProductUpdate, or by a debounced code search that finds it
 * by barcode; both paths end in QuantityDialog or the adapter's toggleSelection. The adapter
 * reports the running quantity back as an "update_view" event. The quantity text acts as the next
 * button: its alpha, set from that quantity, decides whether onNextClick submits a copy of
 * products through ChatViewModel.
 */
package transfer.ui;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs2.AppPreferences;
import app.stock.model.StockItem;
import app.stock.model.WmsRepository;
import app.ui.base.BaseDialogFragment;
import app.ui.binding.WmsSelectProductBinding;
import app.utils.KeyboardUtils;
import app.warehouse.data.ProductResponse;
import app.warehouse.data.QuantityRecord;
import attendance.viewmodel.BookingFormViewModel;
import attendance.viewmodel.ChatViewModel;

import com.dormedor.corporate.account.app.R;
import com.dormedor.corporate.helpers.wms.adapter.transfer.TransferSelectProductRecyclerAdapter;

import search.SearchDebouncer;

import ge.ApiResult;
import ge.ErrorPresenter;

import java.util.ArrayList;

import common.Resource;

public class TransferSelectProductFragment extends BaseDialogFragment {
    private WmsSelectProductBinding binding;
    private ChatViewModel transferViewModel;
    private BookingFormViewModel selectProductViewModel;
    private TransferSelectProductRecyclerAdapter productAdapter;
    private WmsRepository repository;
    private AppPreferences session;
    /**
     * Shared with the adapter and refilled in place on each load; each item's scanned flag decides
     * how a tap or search on it is handled.
     */
    private ArrayList<StockItem> products = new ArrayList<>();
    private String transferNo;
    private QuantityRecord fromWarehouse, toWarehouse;
    /**
     * The last quantity the adapter reported; it is also passed back into every toggleSelection
     * call.
     */
    private int quantity;
    /**
     * True while the list is at rest; the text watcher on searchEditText filters only while this
     * is true.
     */
    private boolean listIdle;
    private SearchDebouncer searchSubscription;

    public TransferSelectProductFragment() {}

    /**
     * The array must hold the transfer number as a String at 0, the source QuantityRecord at 1 and
     * the destination QuantityRecord at 2.
     */
    public static TransferSelectProductFragment newInstance(Object[] data) {
        return new TransferSelectProductFragment(data);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WmsSelectProductBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        transferNo = requireArguments().getString("transferNo");
        fromWarehouse = (QuantityRecord) requireArguments().getSerializable("fromWarehouse");
        toWarehouse = (QuantityRecord) requireArguments().getSerializable("toWarehouse");
        // The session supplies the account, business, user and app identifiers sent with the
        // product request below.
        session = AppPreferences.getInstance(getContext());
        initRepository();
        setupToolbar();
        initViewModels();
        observeProducts();
        setupListeners();
        setupRecycler();
        // Progress is hidden again when a non-null payload reaches onProductsLoaded, or when a
        // search callback runs.
        setProgressVisible(binding.progress, true);
        // The request sends the destination record's id together with the source record's
        // name, so both records must be in the arguments the array constructor sets.
        selectProductViewModel.fetchProductsByLocation(binding.layout, session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getInt("user_id"), session.getApkId(), toWarehouse.getId(), fromWarehouse.getName());
    }

    /**
     * The values are kept in the arguments, so a fragment the system recreates through the empty
     * public constructor reads the same warehouse records in onViewCreated.
     */
    private TransferSelectProductFragment(Object[] data) {
        Bundle arguments = new Bundle();
        arguments.putString("transferNo", (String) data[0]);
        arguments.putSerializable("fromWarehouse", (QuantityRecord) data[1]);
        arguments.putSerializable("toWarehouse", (QuantityRecord) data[2]);
        setArguments(arguments);
    }

    private void setupToolbar() {
        binding.toolbar.titleText.setText(getString(R.string.transfer_select_product_title));
        binding.toolbar.backButton.setImageResource(R.drawable.back);
        binding.toolbar.scanButton.setVisibility(View.VISIBLE);
        binding.toolbar.searchButton.setImageResource(R.drawable.scanner_icon);
        binding.toolbar.searchButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        binding.toolbar.searchButton.setVisibility(View.VISIBLE);
        // listIdle starts true, so typed text filters before any scroll has happened.
        listIdle = true;
        // The debouncer watches searchInput and passes the settled text to onSearchQuery.
        searchSubscription = SearchDebouncer.attach(binding.toolbar.searchInput, binding.progress);
        searchSubscription.setCallback(this::onSearchQuery, 100);
        // Starting from an empty input means no query is pending when the screen opens.
        binding.toolbar.searchInput.setText("");
        KeyboardUtils.showKeyboard(getActivity(), binding.toolbar.searchInput);
    }

    private void onSearchQuery(String query) {
        setProgressVisible(binding.progress, false);
        // The length check matters: addProductByCode clears the input, which produces an empty
        // query; without the check, that query would be searched again.
        if (query.length() > 0) addProductByCode(query);
    }

    private void setupRecycler() {
        productAdapter = new TransferSelectProductRecyclerAdapter(getContext(), products, this::onProductUpdate);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setItemAnimator(null);
        binding.recycler.setAdapter(productAdapter);
        binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Search filtering is only applied while the list is not scrolling
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!listIdle) {
                        listIdle = true;
                    }
                } else {
                    if (listIdle) {
                        listIdle = false;
                    }
                }
                // The state is only recorded here; filtering itself happens in the text watcher
                // set up in setupListeners.
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void onProductUpdate(Object[] data) {
        // "update_view" carries the new total in data[1]; any other event is a row tap carrying
        // the raw position, the filtered position and the item.
        if ("update_view".equalsIgnoreCase((String)data[0])) {
            quantity = (int)data[1];
            binding.productCount.setText(String.valueOf(quantity));
            // For example, a total of 3 sets full opacity and 0 sets 0.5; onNextClick reads this
            // alpha to decide whether to proceed.
            if (quantity > 0) {
                binding.productCount.setAlpha(1.0f);
                binding.quantityText.setAlpha(1.0f);
            } else {
                binding.productCount.setAlpha(0.5f);
                binding.quantityText.setAlpha(0.5f);
            }
        } else {
            int rawPosition = (int)data[1];
            int filterPosition = (int)data[2];
            StockItem item = (StockItem)data[3];
            // A product already marked scanned goes straight to toggleSelection with value 0,
            // while an unscanned one first asks for a quantity.
            if (products.get(rawPosition).isScanned()) {
                productAdapter.toggleSelection("", rawPosition, filterPosition, quantity, 0);
            } else {
                showQuantityDialog(rawPosition, filterPosition);
            }
        }
    }

    private void onScanClick(View view) {
        // performClick runs onSearchClearClick, which empties searchInput before the code entry
        // box is shown.
        binding.toolbar.searchClearButton.performClick();
        binding.toolbar.titleContainer.setVisibility(View.GONE);
        binding.toolbar.searchContainer.setVisibility(View.VISIBLE);
        binding.toolbar.searchEditText.setText("");
        KeyboardUtils.showKeyboard(getActivity(), binding.toolbar.searchEditText);
    }

    private void onSearchClick(View view) {
        // performClick runs onSearchCloseClick, which already clears both fields and brings back
        // the title bar before searchInput gets focus.
        binding.toolbar.searchCloseButton.performClick();
        binding.toolbar.searchInput.setText("");
        KeyboardUtils.showKeyboard(getActivity(), binding.toolbar.searchInput);
    }

    private void onSearchCloseClick(View view) {
        binding.toolbar.titleContainer.setVisibility(View.VISIBLE);
        binding.toolbar.searchContainer.setVisibility(View.GONE);
        binding.toolbar.searchEditText.setText("");
        binding.toolbar.searchInput.setText("");
        KeyboardUtils.showKeyboard(getActivity(), binding.toolbar.searchInput);
    }

    private void onSearchClearClick(View view) {
        binding.toolbar.searchInput.setText("");
        KeyboardUtils.showKeyboard(getActivity(), binding.toolbar.searchInput);
    }

    /**
     * The scanner icon tint follows focus: primary color while searchInput has focus, subtitle
     * color otherwise.
     */
    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            binding.toolbar.searchButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        } else {
            binding.toolbar.searchButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.subTitle), PorterDuff.Mode.SRC_IN);
        }
    }

    private void onNextClick(View view) {
        // The exact float comparison matches the 1.0f that onProductUpdate sets for a positive
        // quantity; any other alpha shows the alert instead.
        if (binding.quantityText.getAlpha() == 1.0f) {
            // ArrayList.clone makes a shallow copy: the receiver gets a separate list holding the
            // same StockItem objects.
            transferViewModel.submitSelection(new Object[]{transferNo, "transfer_to", fromWarehouse, toWarehouse, products.clone()});
        } else {
            showToast(getString(R.string.transfer_select_product_alert_1));
        }
    }

    private void showQuantityDialog(int rawPosition, int filterPosition) {
        // The dialog is built for the item at the raw position, and its listener is attached after
        // show.
        QuantityDialog quantityDialog = QuantityDialog.create(products.get(rawPosition), false);
        quantityDialog.show(getChildFragmentManager(), "transferProductQuantityBottomSheet");
        // Only a non-null item leads to toggleSelection, which receives the entered value and the
        // current quantity.
        quantityDialog.setListener((item, value) -> {
            if (item != null) {
                productAdapter.toggleSelection("", rawPosition, filterPosition, quantity, value);
            }
        });
    }

    /**
     * The lookup is a linear scan for the first barcode equal to the code ignoring case, so "ab12"
     * matches "AB12"; the found index is passed as both the raw and the filtered position.
     */
    private void addProductByCode(String code) {
        int position = -1;
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getBarcode().equalsIgnoreCase(code)) {
                position = i;
                break;
            }
        }
        // Clearing the input here triggers a debounced empty query, which onSearchQuery ignores.
        binding.toolbar.searchClearButton.performClick();
        if (position != -1) {
            if (products.get(position).isScanned()) {
                // A product that is already scanned is not opened again; only a toast is shown.
                showToast("Product Already Selected");
            } else {
                showQuantityDialog(position, position);
            }
        } else showToast("No Product Found");
    }

    private void initViewModels() {
        if (getActivity() != null) {
            // Both view models come from the activity, so submitSelection and triggerPing reach
            // the instances other screens share.
            transferViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            selectProductViewModel = new ViewModelProvider(getActivity()).get(BookingFormViewModel.class);
        }
    }

    private void observeProducts() {
        selectProductViewModel.getProductResult().observe(getViewLifecycleOwner(), result -> onProductsLoaded(result));
    }

    private void onProductsLoaded(Resource result) {
        // A null payload changes nothing, and the progress indicator stays visible.
        ApiResult bodyResult = (ApiResult) result.getPayload();
        if (bodyResult != null) {
            setProgressVisible(binding.progress, false);
            if (bodyResult.isFailed()) ErrorPresenter.showStatusError(getActivity(), binding.layout, bodyResult.getDetail(), bodyResult.getCode());
            else {
                // The payload is cast to ProductResponse, and its items are copied into products
                // in their delivered order.
                ProductResponse response = (ProductResponse) bodyResult.getPayload();
                products.clear();
                for (int i = 0; i < response.getData().getItems().size(); i++) {
                    StockItem item = response.getData().getItems().get(i);
                    // Each item's load index is stored in its position field, for example the
                    // third item gets 2.
                    item.setPosition(i);
                    products.add(item);
                }
                // An empty response hides the list and shows the empty text instead.
                if (products.size() > 0) {
                    binding.recycler.setVisibility(View.VISIBLE);
                    binding.emptyText.setVisibility(View.GONE);
                    productAdapter.notifyDataSetChanged();
                } else {
                    binding.recycler.setVisibility(View.GONE);
                    binding.emptyText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void onBackClick(View view) {
        // Back only calls triggerPing on the shared view model; the fragment does not dismiss
        // itself.
        transferViewModel.triggerPing();
    }

    private void initRepository() {
        this.repository = new WmsRepository(getContext());
    }

    private void setupListeners() {
        binding.toolbar.backButton.setOnClickListener(view -> onBackClick(view));
        binding.toolbar.scanButton.setOnClickListener(view -> onScanClick(view));
        binding.toolbar.searchButton.setOnClickListener(view -> onSearchClick(view));
        binding.toolbar.searchCloseButton.setOnClickListener(view -> onSearchCloseClick(view));
        binding.toolbar.searchClearButton.setOnClickListener(view -> onSearchClearClick(view));
        // searchEditText filters the rows shown, while searchInput looks up a single product by
        // code; the two fields are separate.
        binding.toolbar.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editableText) {
                // Text changed during a scroll is not filtered until the next change after the
                // list comes to rest.
                if (productAdapter != null && listIdle)
                    productAdapter.getFilter().filter(editableText.toString());
            }
        });
        binding.toolbar.searchInput.setOnFocusChangeListener((view, hasFocus) -> onSearchFocusChanged(view, hasFocus));
        // The quantity text works as the Next button.
        binding.quantityText.setOnClickListener(view -> onNextClick(view));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
