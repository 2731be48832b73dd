/*
 * Shows a point-of-sale product list that can be searched, filtered, sorted and added to a cart
 * kept in a local PosDatabase. When the view is created, category and brand options and the cart
 * are read from the database. A chain of ProductPageLoader tasks then fills the shared products
 * list one page at a time, and SearchProductListAdapter displays it. The search field, the filter
 * popup and the sort sheet each re-run the adapter's filter or sort over that list. Products
 * without variants go straight into the cart, while products with variants first pass through an
 * add-on menu that collects add-ons, quantity, remark and discount; after every cart change
 * reloadCart rebuilds the checkout bar, whose behaviour depends on the mode argument.
 */
package com.dormedor.corporate.view.fragment.mpos.product;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel.ChatViewModel;

import app.database.PosDatabase;

import app.pos.Brand;
import app.pos.CartProduct;
import app.pos.CategoryFilter;
import app.pos.LineGroup;
import app.pos.ProductModel;
import app.pos.ProductOption;

import app.prefs.AppPreferences;

import app.utils.CommonUtils;
import app.utils.DecimalInputFilter;
import app.utils.KeyboardUtils;
import app.utils.ListDividerDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.mposhelper.adapters.AddOnCategoryRecyclerAdapter;
import com.dormedor.corporate.helpers.mposhelper.adapters.ProductBrandFilterAdapter;
import com.dormedor.corporate.helpers.mposhelper.adapters.ProductCategoryFilterAdapter;
import com.dormedor.corporate.helpers.mposhelper.adapters.SearchProductListAdapter;
import com.dormedor.corporate.helpers.mposhelper.bottomsheet.ProductMenuBottomSheet;
import com.dormedor.corporate.helpers.mposhelper.bottomsheet.SortingBottomSheet;
import com.dormedor.corporate.helpers.mposhelper.utility.CustomKeyboard;

import common.Resource;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Must be created through newInstance so that the "mode" argument exists; onCreate reads it and
 * later code calls mode.equals without a null check.
 */
public class SearchProductFragment extends Fragment {

    @BindView(R.id.sales_home_image)
    ImageView homeButton;
    @BindView(R.id.sales_sync_image)
    ImageView salesSync;
    @BindView(R.id.product_progress_view)
    ProgressBar searchProgress;
    @BindView(R.id.product_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.search_product_view_group)
    ConstraintLayout searchProductViewGroup;
    @BindView(R.id.search_product_filter)
    View searchProductFilter;
    @BindView(R.id.search_product_sort)
    View searchProductSort;
    @BindView(R.id.search_product_edit)
    EditText searchProductEdit;
    @BindView(R.id.search_product_count)
    TextView searchProductCount;
    @BindView(R.id.sales_search_image)
    ImageView salesSearch;
    @BindView(R.id.sales_notification_image)
    ImageView salesNotification;
    @BindView(R.id.sales_title_text)
    TextView salesTitle;
    @BindView(R.id.sales_barcode_image)
    ImageView salesBarcode;
    @BindView(R.id.sales_checkout_view_group)
    ConstraintLayout salesCheckout;
    @BindView(R.id.sales_add_to_checkout_text)
    TextView checkOutPrice;
    @BindView(R.id.sales_check_out_text)
    TextView checkOutView;
    @BindView(R.id.product_checkout_total_items)
    TextView checkOutItem;
    /**
     * Activity-scoped, so it is the same instance other fragments of that activity get; it stays
     * null if there was no activity when initViewModel ran.
     */
    private ChatViewModel viewModel;
    /**
     * Read from the arguments in onCreate. It selects which cart rows getCartItems returns and
     * what the checkout bar shows and does: "transfer" and "inventory" are handled specially and
     * any other value takes the sales path.
     */
    private String mode;
    private AppPreferences session;
    private PosDatabase repository;
    /**
     * pageNumber is the next page ProductPageLoader asks the repository for. It starts at
     * firstPage and rises by one after each non-empty page, so after pages 1 to 3 return rows and
     * page 4 returns none, it ends at 4. Comparing it with firstPage decides whether results
     * replace or extend the list.
     */
    private int pageNumber = 1, firstPage = 1;
    /**
     * True from the start of the first page load until an empty page arrives or the fragment is no
     * longer visible; while true, the filter, sort and search-field touch handlers show a wait
     * message instead of acting.
     */
    private boolean loading;
    /**
     * The last applied sort order, "Ascending" or "Descending", or "" when none; setupSortSheet
     * preselects its spinner from it.
     */
    private String sortOrder = "";
    /**
     * The last applied sort key, "Brand", "Product Description" or "Price", or "" when none.
     */
    private String sortBy = "";
    private SearchProductListAdapter productAdapter;
    private ProductCategoryFilterAdapter categoryFilterAdapter;
    private ProductBrandFilterAdapter brandFilterAdapter;
    /**
     * Replaced each time the tablet product menu is built; the click listener inside that menu
     * calls notifyItemChanged through this field, so it refers to the adapter of the menu built
     * most recently.
     */
    AddOnCategoryRecyclerAdapter addOnAdapter;
    /**
     * The same list instances are handed to SearchProductListAdapter in setupProductList, and
     * applyFilters clears and refills them in place instead of assigning new lists.
     */
    private ArrayList<Integer> selectedBrandIds = new ArrayList<>();
    private ArrayList<Integer> selectedCategoryIds = new ArrayList<>();
    /**
     * The list the product adapter displays; ProductPageLoader clears it on the first page and
     * appends later pages to it.
     */
    private ArrayList<ProductModel> products = new ArrayList<>();
    /**
     * Cart rows of the current mode whose product is not null, refilled by reloadCart on phones
     * only; updateCheckoutBar computes the item count and total from it.
     */
    private ArrayList<CartProduct> cartItems = new ArrayList<>();
    /**
     * Filled from the repository in setupSalesHeader; each entry's selected flag is the filter
     * popup's state, and it persists between popup openings because the list lives on the
     * fragment.
     */
    private ArrayList<Brand> brandFilters = new ArrayList<>();
    private ArrayList<CategoryFilter> categoryFilters = new ArrayList<>();
    /**
     * Set by updateCheckoutBar to true when the computed sales total is below zero.
     */
    private boolean negativeTotal;

    /**
     * Used through newInstance; data[0] must be a String mode (compared with "transfer" and
     * "inventory" elsewhere) and must not be null, because mode.equals is called on it. It is kept
     * in the arguments, so a fragment the system recreates has it too.
     */
    private SearchProductFragment(Object[] data) {
        // Putting the mode into a Bundle means onCreate takes it from the arguments on every path.
        // A ClassCastException is thrown here if data[0] is not a String.
        Bundle bundle = new Bundle();
        bundle.putString("mode", (String) data[0]);
        setArguments(bundle);
    }

    /**
     * Public, so the system can recreate the fragment; code uses newInstance().
     */
    public SearchProductFragment() {
    }

    /**
     * requireArguments throws if no arguments were set, which is the case when the public
     * constructor is used directly without setArguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = requireArguments().getString("mode");
    }

    /**
     * Order matters: the repository must exist before the sales header reads category and brand
     * options from it, and the view model must be set before observeViewModel observes it and before
     * reloadCart uses it on tablets. The adapter must also exist before the first page loader
     * starts delivering rows.
     */
    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Must run first, because every @BindView field is null until ButterKnife binds it to the
        // inflated root.
        ButterKnife.bind(this, root);
        this.session = AppPreferences.getInstance(getContext());
        this.initDatabase();
        this.setupSalesHeader();
        this.initViewModel();
        this.observeViewModel();
        this.setupProductList();
        this.initEvents();
        // Runs after the product list is set up; through updateCheckoutBar it reads mode and the
        // bound checkout views.
        this.reloadCart();
        // refresh is false, so the first page replaces the list with the full-screen progress bar.
        ProductPageLoader pageLoader = new ProductPageLoader(false);
        pageLoader.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_product, container, false);
    }

    /**
     * Shows exactly one of the progress bar and the product list, never both.
     */
    public void setLoading(boolean visible) {
        if (visible) {
            searchProgress.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            searchProgress.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes data straight to the private constructor, where data[0] becomes the mode argument.
     */
    public static SearchProductFragment newInstance(Object[] data) {
        return new SearchProductFragment(data);
    }

    /**
     * Wires the header icons. setupSalesHeader gave salesSearch the filter icon and
     * salesNotification the sort icon, so they open the filter popup and the sort options.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initEvents() {
        homeButton.setOnClickListener(this::onHomeClicked);
        salesCheckout.setOnClickListener(this::onCheckoutClicked);
        salesSearch.setOnClickListener(this::onSearchClicked);
        salesNotification.setOnClickListener(this::onSortClicked);
        searchProductEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-runs the adapter filter with the whole current text; applyFilters
                // makes the same call after updating the selected id lists.
                productAdapter.getFilter().filter(s.toString());
            }
        });
        // The touch handler below clears the text when the right-hand icon is tapped.
        searchProductEdit.setOnTouchListener(this::onSearchTouched);
        salesSync.setOnClickListener(this::onSyncClicked);
        // Keeps the blinking sync icon in step with the preference while the fragment is in use;
        // onSyncStatusChanged ignores every other key.
        session.setKeyChangeListener(this::onSyncStatusChanged);
    }

    private void initDatabase() {
        // Creates the database helper only once; a view rebuilt on the same fragment instance
        // keeps the existing one.
        if (this.repository == null) {
            this.repository = new PosDatabase(getContext());
        }
    }

    private void observeViewModel() {
        // The barcode search result and the sync result are both observed for the lifetime of
        // getViewLifecycleOwner().
        viewModel.getScannedCodeLive().observe(getViewLifecycleOwner(), this::onProductSearched);
        viewModel.getSyncResultLive().observe(getViewLifecycleOwner(), this::onSyncResult);
    }

    /**
     * Gives the adapter the shared products list, both selected-id lists and the repository; its
     * listener updates the result count and routes add-to-cart taps.
     */
    private void setupProductList() {
        this.productAdapter = new SearchProductListAdapter(getContext(), products, selectedCategoryIds, selectedBrandIds, repository, new SearchProductListAdapter.ProductListListener() {
            @Override
            public void onResultCountChanged(int count) {
                searchProductCount.setText(String.format(getString(R.string.search_product_count), count));
            }

            @Override
            public void onCartAction(String tag, Object data) {
                // The adapter is expected to pass a map holding an Integer "position" and a
                // ProductModel "product". Unboxing a missing position throws a
                // NullPointerException.
                HashMap<String, Object> pricePoint = (HashMap<String, Object>) data;
                int position = (int) pricePoint.get("position");
                ProductModel product = (ProductModel) pricePoint.get("product");

                // Only the "add_to_cart" tag is acted on; any other tag is ignored.
                if (tag.equals("add_to_cart")) {
                    if (product != null) {
                        // Variable-price products ask for a unit price first. Other products pass
                        // 0.0, which addProductToCart forwards to the repository as the price
                        // argument.
                        if (product.isVariablePrice()) {
                            showQuantityPopup(product, position);
                        } else {
                            addProductToCart(product, position, 0.0);
                        }
                    }
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(productAdapter);
    }

    private void initViewModel() {
        // When getActivity() is null, viewModel stays null and any later call that uses it would fail.
        if (getActivity() != null) {
            // init() runs each time the view is created, on the shared activity-scoped instance.
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            viewModel.init();
        }
    }

    /**
     * Needs repository, set by initDatabase, because it loads the category and brand filter
     * options.
     */
    private void setupSalesHeader() {
        homeButton.setImageResource(R.drawable.back);
        salesTitle.setText(getString(R.string.search_title));
        KeyboardUtils.setViewEnabled(salesSearch, true);
        KeyboardUtils.setViewEnabled(salesNotification, true);
        salesSearch.setImageResource(R.drawable.ic_filter);
        salesNotification.setImageResource(R.drawable.ic_sort);

        // Clearing before addAll stops a rebuilt view from listing every option twice.
        categoryFilters.clear();
        categoryFilters.addAll(repository.getCategoryOptions());

        brandFilters.clear();
        brandFilters.addAll(repository.getBrands());

        // AlphaAnimation from 1 to 0 over 600 ms, reversed and repeated without end, so the icon
        // fades out and back in every 1.2 seconds while a sync is in progress.
        if (session.isSyncStatus()) {
            final AlphaAnimation syncAnimation = new AlphaAnimation(1, 0);
            syncAnimation.setDuration(600);
            syncAnimation.setInterpolator(new LinearInterpolator());
            syncAnimation.setRepeatCount(Animation.INFINITE);
            syncAnimation.setRepeatMode(Animation.REVERSE);

            salesSync.setVisibility(View.VISIBLE);
            salesSync.startAnimation(syncAnimation);
        } else {
            salesSync.clearAnimation();
            salesSync.setVisibility(View.GONE);
        }
    }

    public void showToast(String message) {
        KeyboardUtils.showMessage(getContext(), message, Toast.LENGTH_SHORT);
    }

    /**
     * Handles a scanned barcode coming from the view model. A null payload means nothing was
     * scanned; a code that matches a stored product is typed into the adapter filter as its
     * barcode text, and an unknown code shows a toast.
     */
    private void onProductSearched(Resource<String> resource) {
        String barcode = resource.getData();

        if (barcode == null) return;

        ProductModel product = repository.getProductByBarcode(barcode);

        if (product != null) {
            productAdapter.getFilter().filter(product.getBarcode());
        } else {
            showToast("PRODUCT DOESN'T EXISTS !!");
        }
    }

    /**
     * Refreshes the adapter's selection marks for both true and false results; only a null payload
     * is skipped.
     */
    private void onSyncResult(Resource<Boolean> resource) {
        Boolean syncing = resource.getData();

        if (syncing != null) {
            productAdapter.refreshSelection();
        }
    }

    /**
     * Uses the same blinking animation as setupSalesHeader, started or cleared each time the
     * "sync_status" preference changes.
     */
    private void onSyncStatusChanged(String key) {
        if (key.equals("sync_status")) {
            if (session.isSyncStatus()) {
                final AlphaAnimation syncAnimation = new AlphaAnimation(1, 0);
                syncAnimation.setDuration(600);
                syncAnimation.setInterpolator(new LinearInterpolator());
                syncAnimation.setRepeatCount(Animation.INFINITE);
                syncAnimation.setRepeatMode(Animation.REVERSE);

                salesSync.setVisibility(View.VISIBLE);
                salesSync.startAnimation(syncAnimation);
            } else {
                salesSync.clearAnimation();
                salesSync.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Back navigation goes through the shared view model, which needs initViewModel to have set
     * it.
     */
    private void onHomeClicked(View view) {
        viewModel.navigateBack();
    }

    private void onSyncClicked(View view) {
        viewModel.syncData();
    }

    /**
     * Transfer mode ignores the tap. Inventory mode saves the current cartItems as an inventory
     * record; a returned id of -1 means the insert failed, and on success the inventory cart is
     * cleared and the fragment is popped. Every other mode posts a "sales" payload to the view
     * model.
     */
    private void onCheckoutClicked(View view) {
        if (mode.equals("transfer")) {
            return;
        }

        if (mode.equals("inventory")) {
            long insert_id = repository.insertInventory(12345, repository.getStores(2332).get(0).getClientId(), cartItems);

            if (insert_id != -1) {
                repository.clearCartForMode("inventory");
                showToast("STOCK ADDED SUCCESSFULLY !!");

                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            } else {
                showToast("Failed To Add Data !!");
            }
        } else {
            viewModel.postSalesPayload(new Object[]{"sales"});
        }
    }

    /**
     * Opens the filter popup only after loading is false, that is, once the last page has been
     * read.
     */
    private void onSearchClicked(View view) {
        if (!loading) {
            showFilterPopup();
        } else {
            showToast("Please wait while fetching product");
        }
    }

    /**
     * Blocked while pages are still loading, like the filter button.
     */
    private void onSortClicked(View view) {
        if (!loading) {
            showSortSheet();
        } else {
            showToast("Please wait while fetching product");
        }
    }

    /**
     * Returning true consumes the touch. While loading, every touch is consumed, so the field
     * cannot be focused or edited. Otherwise only a lift inside the right-hand drawable's width is
     * consumed, and any other touch returns false so normal text editing goes on.
     */
    private boolean onSearchTouched(View view, MotionEvent event) {
        if (!loading) {
            // Index 2 of getCompoundDrawables() is the right-hand drawable; the array order is
            // left, top, right, bottom.
            final int DRAWABLE_RIGHT = 2;

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Tap on the clear icon at the right end of the search field
                if (event.getRawX() >= (searchProductEdit.getRight() - searchProductEdit.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    // Setting empty text also fires afterTextChanged, which re-runs the adapter
                    // filter with "".
                    searchProductEdit.setText("");
                    KeyboardUtils.clearFocus(getActivity(), searchProductViewGroup.getRootView());
                    return true;
                }
            }
        } else {
            showToast("Please wait while fetching product");
            return true;
        }
        return false;
    }

    /**
     * setupFilterSheet is passed as the callback that fills the inflated popup.
     */
    private void showFilterPopup() {
        KeyboardUtils.showPopup(getActivity(), searchProductViewGroup, R.layout.product_filter_popup,
                R.id.product_filter_view_group, this::setupFilterSheet, 1, true);
    }

    /**
     * Both paths use setupSortSheet or SortingBottomSheet to pick an order and a key, and both end
     * in productAdapter.sortProducts.
     */
    private void showSortSheet() {
        // Tablets show sorting in a popup; phones show it in a bottom sheet, which is opened only
        // while isAdded() holds.
        if (AppPreferences.getInstance(getContext()).isTablet()) {
            KeyboardUtils.showPopup(getActivity(), searchProductViewGroup, R.layout.bottomsheet_sort,
                    R.id.sort_bottomsheet_view_group, this::setupSortSheet, 2, true);
        } else {
            DialogFragment sortSheet = SortingBottomSheet.newInstance(sortOrder, sortBy, this::onSortChanged);
            if (isAdded()) {
                sortSheet.show(getChildFragmentManager(), "SortingBottomSheet");
            }
        }
    }


    /**
     * Toggling an option only flips the selected flag in categoryFilters or brandFilters. The list
     * is filtered only when Apply or Reset runs applyFilters. Dismissing the popup another way
     * leaves the flipped flags in place, so they show as selected next time but are not applied to
     * the list until then.
     */
    private void setupFilterSheet(View root, PopupWindow popupWindow) {
        ConstraintLayout filterSheet = (ConstraintLayout) root.findViewById(R.id.product_filter_view_group);
        View bottomSheetHelper = root.findViewById(R.id.product_filter_back_helper_view);
        TextView categoryTitle = (TextView) root.findViewById(R.id.product_filter_category_title);
        ImageView categoryImage = (ImageView) root.findViewById(R.id.product_filter_category_image);
        RecyclerView categoryRecycler = (RecyclerView) root.findViewById(R.id.product_filter_category_recycler);
        TextView brandTitle = (TextView) root.findViewById(R.id.product_filter_brand_title);
        ImageView brandImage = (ImageView) root.findViewById(R.id.product_filter_brand_image);
        RecyclerView brandRecycler = (RecyclerView) root.findViewById(R.id.product_filter_brand_recycler);
        Button applyFilterButton = (Button) root.findViewById(R.id.product_filter_apply);
        Button resetFilter = (Button) root.findViewById(R.id.product_filter_reset);

        // Taps on the outer layout or on the helper view close the popup without applying
        // anything.
        filterSheet.setOnClickListener(view -> popupWindow.dismiss());
        bottomSheetHelper.setOnClickListener(view -> popupWindow.dismiss());

        // Shows or hides the category list and turns its arrow 90 degrees to match.
        categoryTitle.setOnClickListener(view -> {
            if (categoryRecycler.getVisibility() == View.VISIBLE) {
                categoryRecycler.setVisibility(View.GONE);
                categoryImage.setRotation(0);
            } else {
                categoryRecycler.setVisibility(View.VISIBLE);
                categoryImage.setRotation(90);
            }
        });

        // A new adapter is built for each popup and stored in the field that the click lambda uses
        // for notifyItemChanged.
        categoryFilterAdapter = new ProductCategoryFilterAdapter(categoryFilters, position -> {
            categoryFilters.get(position).setSelected(!categoryFilters.get(position).isSelected());
            categoryFilterAdapter.notifyItemChanged(position);
        });
        categoryRecycler.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        categoryRecycler.setItemAnimator(new DefaultItemAnimator());
        categoryRecycler.addItemDecoration(new ListDividerDecoration(getContext(), LinearLayoutManager.VERTICAL, 0));
        categoryRecycler.setAdapter(categoryFilterAdapter);

        brandTitle.setOnClickListener(view -> {
            if (brandRecycler.getVisibility() == View.VISIBLE) {
                brandRecycler.setVisibility(View.GONE);
                brandImage.setRotation(0);
            } else {
                brandRecycler.setVisibility(View.VISIBLE);
                brandImage.setRotation(90);
            }
        });

        brandFilterAdapter = new ProductBrandFilterAdapter(brandFilters, position -> {
            brandFilters.get(position).setSelected(!brandFilters.get(position).isSelected());
            brandFilterAdapter.notifyItemChanged(position);
        });
        brandRecycler.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        brandRecycler.setItemAnimator(new DefaultItemAnimator());
        brandRecycler.addItemDecoration(new ListDividerDecoration(getContext(), LinearLayoutManager.VERTICAL, 0));
        brandRecycler.setAdapter(brandFilterAdapter);

        applyFilterButton.setOnClickListener(view -> {
            applyFilters();
            popupWindow.dismiss();
        });

        // Clears every category and brand flag, then applies, which leaves both selected-id lists
        // empty.
        resetFilter.setOnClickListener(view -> {
            for (int position = 0; position < categoryFilters.size(); position++) {
                categoryFilters.get(position).setSelected(false);
            }

            for (int position = 0; position < brandFilters.size(); position++) {
                brandFilters.get(position).setSelected(false);
            }

            applyFilters();
            popupWindow.dismiss();
        });
    }

    /**
     * order and by are one-element arrays so the anonymous spinner listeners can change them. The
     * sortOrder and sortBy fields change only when Apply or Reset is tapped, so closing the popup
     * keeps the previous sort. Spinner indexes map 0 to "Ascending" and 1 to "Descending", and 0
     * to "Brand", 1 to "Product Description" and 2 to "Price".
     */
    private void setupSortSheet(View root, PopupWindow popupWindow) {
        final String[] order = {sortOrder};
        final String[] by = {sortBy};
        ImageView close = (ImageView) root.findViewById(R.id.sort_bottomsheet_close);
        Spinner orderSpinner = (Spinner) root.findViewById(R.id.sort_bottomsheet_order_spinner);
        Spinner sortBySpinner = (Spinner) root.findViewById(R.id.sort_bottomsheet_sortby_spinner);
        Button apply = (Button) root.findViewById(R.id.sort_bottomsheet_apply_button);
        Button reset = (Button) root.findViewById(R.id.sort_bottomsheet_reset_button);


        close.setOnClickListener(view -> onSortCloseTap(popupWindow, view));

        // The empty "no sort" state shows as index 0 in both spinners, the same as "Ascending" and
        // "Brand".
        if (sortOrder.equals("Descending")) {
            orderSpinner.setSelection(1);
        } else {
            orderSpinner.setSelection(0);
        }

        switch (sortBy) {
            case "Price":
                sortBySpinner.setSelection(2);
                break;
            case "Product Description":
                sortBySpinner.setSelection(1);
                break;

            default:
                sortBySpinner.setSelection(0);
                break;
        }

        orderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        order[0] = "Ascending";
                        break;
                    case 1:
                        order[0] = "Descending";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sortBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        by[0] = "Brand";
                        break;
                    case 1:
                        by[0] = "Product Description";
                        break;
                    case 2:
                        by[0] = "Price";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Commits the spinner values to the fields and re-sorts the list.
        apply.setOnClickListener(view -> {
            sortOrder = order[0];
            sortBy = by[0];
            productAdapter.sortProducts(sortOrder, sortBy);
            popupWindow.dismiss();
        });

        // Resets both fields to "" and passes the empty values to sortProducts.
        reset.setOnClickListener(view -> {
            sortOrder = "";
            sortBy = "";
            productAdapter.sortProducts(sortOrder, sortBy);
            popupWindow.dismiss();
        });
    }

    /**
     * Only dismisses; the tapped view is not used.
     */
    private static void onSortCloseTap(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
    }

    /**
     * Hidden when the cart is empty. On tablets reloadCart never fills cartItems, so the bar stays
     * hidden there. Transfer mode shows only the transfer title without totals, and inventory mode
     * shows the item count and a submit label instead of a price.
     */
    private void updateCheckoutBar() {
        if (cartItems.size() < 1) {
            salesCheckout.setVisibility(View.GONE);
        } else {
            // actual_price adds up normal lines and discount_price adds up lines with status "1";
            // the total shown is their difference.
            double actual_price = 0, discount_price = 0;
            int qty = 0;
            if (mode.equals("transfer")) {
                checkOutItem.setVisibility(View.GONE);
                checkOutView.setVisibility(View.GONE);
                checkOutPrice.setText(getString(R.string.transfer_title));
            } else {
                // Line value is unit price × quantity less the discount percent. For a price of 10
                // with add-ons of 2, quantity 3 and discount 10, it is 36 − 3.6 = 32.4. Adding a
                // status-"1" line worth 5 gives a total of 27.4 and a count of 4 items.
                for (CartProduct item : cartItems) {
                    double addOnsPrice = 0.0;
                    StringBuilder add_on = new StringBuilder();
                    for (LineGroup lineGroup : item.getProduct().getVariants()) {
                        for (ProductOption option : lineGroup.getItems()) {
                            if (option.isAvailable()) {
                                if (add_on.length() == 0) {
                                    add_on.append(option.getName());
                                } else {
                                    add_on.append(", ").append(option.getName());
                                }
                                addOnsPrice = addOnsPrice + option.getPrice();
                            }
                        }
                    }
                    // Unit price is the product price plus every selected add-on price; for
                    // variable-price products item.getVariablePrice() is used instead of the product
                    // price.
                    double price = item.getProduct().getPrice() + addOnsPrice;
                    // Replaces the product price, while still adding the selected add-ons.
                    if (item.getProduct().isVariablePrice()) {
                        price = item.getVariablePrice() + addOnsPrice;
                    }

                    // Items with status "1" are subtracted from the total
                    if (item.getStatus().trim().equalsIgnoreCase("1")) {
                        // Status-"1" lines still count toward qty, so the item count covers both
                        // kinds of line.
                        discount_price += (price * item.getQuantity()) -
                                ((price * item.getQuantity()) * item.getDiscount() / 100);
                        actual_price += 0;
                        qty += item.getQuantity();
                    } else {
                        actual_price += (price * item.getQuantity()) -
                                ((price * item.getQuantity()) * item.getDiscount() / 100);
                        qty += item.getQuantity();
                        discount_price += 0;
                    }
                }
                // Can go below zero when status-"1" lines outweigh the rest; negativeTotal records
                // that case below.
                final double checkoutPrice = actual_price - discount_price;
                checkOutItem.setText(qty + " item");
                if (mode.trim().equalsIgnoreCase("inventory"))
                    checkOutPrice.setText(getString(R.string.submit_stock_count));
                else {
                    negativeTotal = !(checkoutPrice >= 0);
                    String total = getString(R.string.euro_symbol) + " " + CommonUtils.formatDouble(checkoutPrice);
                    checkOutPrice.setText(total);
                }
            }
            salesCheckout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only products without variants are written here; any variant list sends the user to the
     * product menu. With cart grouping enabled and an existing row for the store item, that row's
     * quantity rises by one, for example from 2 to 3. Otherwise a new row with quantity 1 is
     * inserted. In both cases price is the entered unit price, or 0.0 for fixed-price products,
     * and reloadCart updates the checkout bar.
     */
    private void addProductToCart(ProductModel product, int position, double price) {
        if (product.getVariants().size() == 0) {
            if (repository.hasCartItemForProduct(product.getStoreItemId()) && AppPreferences.getInstance(getContext()).isCartItemGroupEnable()) {
                // An empty add-on string picks the row without add-ons, matching the "" passed to
                // updateCart below.
                CartProduct item = repository.getCartItem(product.getStoreItemId(), "");
                int quantity = item.getQuantity() + 1;

                repository.updateCart(String.valueOf(item.getCartId()), product.getStoreItemId(),
                        quantity, product.getVatAmount(), product.getDescription(), "0", 100, "", price);
                productAdapter.markSelected(position);
                KeyboardUtils.dismissLoading();
                KeyboardUtils.showMessage(getContext(), "Cart Updated", Toast.LENGTH_SHORT);
                reloadCart();
            } else {
                repository.insertCartItem(null, product.getStoreItemId(), 1, product.getVatAmount(), product.getDescription(), "0", 100, price);
                productAdapter.markSelected(position);
                KeyboardUtils.dismissLoading();
                showToast("Added To Cart");
                reloadCart();
            }
        } else {
            showProductMenu(product, position, price);
        }
    }

    /**
     * Tablets build the menu in a popup through setupProductMenu; phones use
     * ProductMenuBottomSheet, whose result goes to onProductMenuResult and reaches the same cart
     * logic.
     */
    private void showProductMenu(ProductModel product, int position, double price) {
        if (AppPreferences.getInstance(getContext()).isTablet()) {
            KeyboardUtils.showPopup(getActivity(), searchProductViewGroup, R.layout.bottomsheet_product_menu,
                    R.id.product_menu_bottomsheet_view_group, (root, popupWindow) -> setupProductMenu(product, price, position, root, popupWindow),
                    2, true);
        } else {
            DialogFragment menuBottomSheet = ProductMenuBottomSheet.newInstance(product, price, (tag, finalData) -> onProductMenuResult(product, price, position, tag, finalData));

            if (isAdded()) {
                menuBottomSheet.show(getChildFragmentManager(), "ProductMenuBottomSheet");
            }
        }
    }

    /**
     * The menu edits the ProductModel in place. Its stock quantity holds the chosen quantity from
     * 1 to 100, productKind holds the remark, and basePrice holds the discount percent unless
     * getVatAmount() is 1 or more, in which case that value is shown and stored instead. Apply
     * checks that each add-on group has a choice and then merges into, or inserts, a cart row
     * keyed by store item id and the add-on codes.
     */
    private void setupProductMenu(ProductModel product, double price, int position, View root, PopupWindow popupWindow) {
        // Index of the add-on group that is currently expanded, or -1 when none is; it is an array
        // so the listener can change it.
        final int[] expandedPosition = {-1};
        ConstraintLayout menuLayout = (ConstraintLayout) root.findViewById(R.id.product_menu_bottomsheet_view_group);
        Button apply = (Button) root.findViewById(R.id.product_menu_bottomsheet_apply);
        TextView title = (TextView) root.findViewById(R.id.product_menu_bottomsheet_title);
        Button cancel = (Button) root.findViewById(R.id.product_menu_bottomsheet_cancel);
        RecyclerView addOnRecycler = (RecyclerView) root.findViewById(R.id.addon_popup_recycler);
        TextView quantity = (TextView) root.findViewById(R.id.product_menu_bottomsheet_qty);
        EditText remark = (EditText) root.findViewById(R.id.product_menu_bottomsheet_remark);
        View closeHelper = root.findViewById(R.id.product_menu_bottomsheet_close_helper_view);
        TextView addOnPrice = (TextView) root.findViewById(R.id.product_menu_bottomsheet_addon_price);
        View qtyPlusHelper = root.findViewById(R.id.product_menu_bottomsheet_qty_plus_helper_view);
        View qtyMinusHelper = root.findViewById(R.id.product_menu_bottomsheet_qty_minus_helper_view);
        TextView discountPrice = (TextView) root.findViewById(R.id.product_menu_bottomsheet_discount_price);
        ConstraintLayout discountButton = (ConstraintLayout) root.findViewById(R.id.product_menu_bottomsheet_discount_layout);
        ConstraintLayout exchangeVoucherButton = (ConstraintLayout) root.findViewById(R.id.product_menu_bottomsheet_ex_voucher_layout);

        menuLayout.setOnClickListener(view -> popupWindow.dismiss());

        title.setText(product.getName());
        // A stock quantity of 0 becomes 1 so the stepper starts at a valid value; the minus and
        // plus handlers keep it between 1 and 100.
        if (product.getStockQuantity() == 0) {
            product.setStockQuantity(1);
        }
        quantity.setText(String.valueOf(product.getStockQuantity()));
        remark.setText(product.getProductKind());
        // The discount label is set only when this value is positive; a getVatAmount() of 1 or
        // more is shown and stored as a fixed discount.
        double d_val = product.getVatAmount() < 1 ? product.getBasePrice() : product.getVatAmount();
        if (d_val > 0) discountPrice.setText(CommonUtils.formatDouble(d_val) + "%");

        // Total of the options already marked available when the menu opens, shown in the Apply
        // label.
        double addOnsPrice = 0.0;
        for (LineGroup lineGroup : product.getVariants()) {
            for (ProductOption option : lineGroup.getItems()) {
                if (option.isAvailable()) {
                    addOnsPrice = addOnsPrice + option.getPrice();
                }
            }
        }

        if (addOnsPrice > 0) {
            apply.setText(getString(R.string.product_menu_bottomsheet_apply) + " (" + getString(R.string.euro_symbol) + CommonUtils.formatDouble(addOnsPrice) + ")");
        } else {
            apply.setText(getString(R.string.product_menu_bottomsheet_apply));
        }

        addOnAdapter = new AddOnCategoryRecyclerAdapter(getContext(), product.getVariants(), new AddOnCategoryRecyclerAdapter.CategoryActionListener() {
            @Override
            public void onCategoryAction(String tag, int position, Object finalData) {
                // "select" replaces the group at that index with the returned LineGroup and then
                // recomputes the add-on total across all groups; "max_ingredients" only shows a
                // toast.
                if (tag.equals("select")) {
                    LineGroup lineGroup = (LineGroup) finalData;
                    product.getVariants().set(position, lineGroup);
                    double addOns = 0;
                    for (LineGroup lineGroup1 : product.getVariants()) {
                        for (ProductOption option : lineGroup1.getItems()) {
                            if (option.isAvailable()) {
                                addOns = addOns + option.getPrice();
                            }
                        }
                    }

                    if (addOns > 0) {
                        apply.setText(getString(R.string.product_menu_bottomsheet_apply) + " (" + getString(R.string.euro_symbol) + CommonUtils.formatDouble(addOns) + ")");
                        addOnPrice.setText(getString(R.string.euro_symbol) + CommonUtils.formatDouble(addOns));
                    } else {
                        apply.setText(getString(R.string.product_menu_bottomsheet_apply));
                        addOnPrice.setText(getString(R.string.euro_symbol) + "0.0");
                    }

                } else if (tag.equals("max_ingredients")) {
                    KeyboardUtils.showMessage(getContext(), "Add-On not available", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onCategoryClick(String tag, Object finalData) {
                // Only one add-on group is expanded at a time
                int _position = (Integer) finalData;
                // Example: with group 2 open, tapping group 4 toggles 2 closed and 4 open, and a
                // second tap on 4 toggles it closed and resets the index to -1. Each step toggles
                // isOpen instead of setting it.
                if (expandedPosition[0] == -1) {
                    expandedPosition[0] = _position;
                    product.getVariants().get(expandedPosition[0]).setOpen(!product.getVariants().get(expandedPosition[0]).isOpen());
                    addOnAdapter.notifyItemChanged(expandedPosition[0]);
                } else {
                    if (expandedPosition[0] == _position) {
                        product.getVariants().get(expandedPosition[0]).setOpen(!product.getVariants().get(expandedPosition[0]).isOpen());
                        addOnAdapter.notifyItemChanged(expandedPosition[0]);
                        expandedPosition[0] = -1;
                    } else {
                        product.getVariants().get(expandedPosition[0]).setOpen(!product.getVariants().get(expandedPosition[0]).isOpen());
                        addOnAdapter.notifyItemChanged(expandedPosition[0]);
                        expandedPosition[0] = _position;
                        product.getVariants().get(expandedPosition[0]).setOpen(!product.getVariants().get(expandedPosition[0]).isOpen());
                        addOnAdapter.notifyItemChanged(expandedPosition[0]);
                    }
                }

            }
        });
        addOnRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
                false));
        addOnRecycler.setAdapter(addOnAdapter);

        closeHelper.setOnClickListener(view -> popupWindow.dismiss());
        cancel.setOnClickListener(view -> popupWindow.dismiss());
        // Quantity cannot go below 1; the value is stored on the product, so the discount popup
        // and Apply read it.
        qtyMinusHelper.setOnClickListener(view -> {
            int qty = product.getStockQuantity();
            if (qty > 1) {
                product.setStockQuantity(--qty);
                quantity.setText(String.valueOf(qty));
            } else {
                KeyboardUtils.showMessage(getContext(), "Quantity cannot be 0", Toast.LENGTH_SHORT);
            }
        });
        // Quantity is capped at 100.
        qtyPlusHelper.setOnClickListener(view -> {
            int qty = product.getStockQuantity();
            if (qty < 100) {
                product.setStockQuantity(++qty);
                quantity.setText(String.valueOf(qty));
            } else {
                KeyboardUtils.showMessage(getContext(), "Quantity cannot be more than 100", Toast.LENGTH_SHORT);
            }
        });
        // The discount popup reads the current quantity and add-ons when Apply is tapped in it and
        // writes the percent into basePrice.
        discountButton.setOnClickListener(view -> showDiscountPopup(product, discountPrice, price, view));
        exchangeVoucherButton.setOnClickListener(this::onExchangeVoucherClicked);
        remark.setOnClickListener(view -> showRemarkPopup(remark, product, view));
        // Walks the groups in order, and the first group with no option marked available stops the
        // add with "Select <title>", so every group counts as required here. When all pass, the
        // selected option codes are joined with commas, so codes x and y give "x,y", and that
        // string is part of the cart row's identity.
        apply.setOnClickListener(view -> {
            boolean isOptional = true;
            for (int i = 0; i < product.getVariants().size(); i++) {
                boolean hasSelection = false;
                LineGroup lineGroup = product.getVariants().get(i);
                for (ProductOption model : lineGroup.getItems()) {
                    if (model.isAvailable()) {
                        hasSelection = true;
                        break;
                    }
                }

                if (!hasSelection) {
                    isOptional = false;
                    KeyboardUtils.showMessage(getContext(), "Select " + lineGroup.getTitle(), Toast.LENGTH_SHORT);
                    break;
                }
            }

            if (isOptional) {
                popupWindow.dismiss();
                StringBuilder addOnsBuilder = new StringBuilder();
                for (LineGroup lineGroup : product.getVariants()) {
                    for (ProductOption model : lineGroup.getItems()) {
                        if (model.isAvailable()) {
                            if (addOnsBuilder.length() == 0) {
                                addOnsBuilder.append(model.getCode());
                            } else {
                                addOnsBuilder.append(",").append(model.getCode());
                            }
                        }
                    }
                }

                // With grouping enabled and a row with the same store item id and add-on string,
                // the quantities are added, for example 2 already in the cart plus 3 chosen makes
                // 5. The discount value and the remark go into the slots that addProductToCart
                // fills with getVatAmount() and the description.
                if (repository.hasCartItem(product.getStoreItemId(), addOnsBuilder.toString()) && AppPreferences.getInstance(getContext()).isCartItemGroupEnable()) {
                    CartProduct item = repository.getCartItem(product.getStoreItemId(), addOnsBuilder.toString());
                    double price2 = product.getVatAmount() < 1 ? product.getBasePrice() : product.getVatAmount();
                    int quantity2 = item.getQuantity() + product.getStockQuantity();

                    repository.updateCart(String.valueOf(item.getCartId()), product.getStoreItemId(),
                            quantity2, price2, product.getProductKind(), "0", 100,
                            addOnsBuilder.toString(), price);
                    // Marks the product as in the cart and puts the edited model back into the
                    // list at its row.
                    product.setInCart(true);
                    productAdapter.replaceProduct(position, product);
                    reloadCart();
                    KeyboardUtils.dismissLoading();
                    showToast("Cart Updated");
                } else {
                    // No matching row, or grouping disabled: a new row is inserted with the chosen
                    // quantity.
                    double price2 = product.getVatAmount() < 1 ? product.getBasePrice() : product.getVatAmount();
                    repository.insertCartItemWithAddon(null, product.getStoreItemId(), product.getStockQuantity(), price2, product.getProductKind(), "0", 100,
                            addOnsBuilder.toString(), price);
                    product.setInCart(true);
                    productAdapter.replaceProduct(position, product);
                    reloadCart();
                    KeyboardUtils.dismissLoading();
                    showToast("Added To Bag");
                }
            }
        });

    }

    /**
     * Uses the discount popup layout, which setupRemarkSheet relabels for free text.
     */
    private void showRemarkPopup(EditText remark, ProductModel finalProduct, View view) {
        KeyboardUtils.showPopup(getActivity(), searchProductViewGroup, R.layout.discount_popup,
                R.id.discount_popup_view_group, (rootView, popupWindow) -> setupRemarkSheet(remark, finalProduct, rootView, popupWindow),
                3, true);
    }

    /**
     * Hides the numeric custom keyboard and turns the field into a three-line text entry prefilled
     * from the menu's remark. Empty text is rejected and the popup stays open. Otherwise both the
     * menu field and the product's productKind get the text, and the menu's Apply later writes it
     * to the cart row.
     */
    private void setupRemarkSheet(EditText remark, ProductModel finalProduct, View finalRoot,
                                  PopupWindow popupWindow) {
        ConstraintLayout discountWindow = finalRoot.findViewById(R.id.discount_popup_view_group);
        ImageView close = finalRoot.findViewById(R.id.sales_logo);
        TextView title = finalRoot.findViewById(R.id.sales_title);
        TextView description = finalRoot.findViewById(R.id.discount_popup_title);
        EditText amount = finalRoot.findViewById(R.id.discount_popup_edit);
        Button applyButton = finalRoot.findViewById(R.id.discount_popup_submit);
        CustomKeyboard keyboard = (CustomKeyboard) finalRoot.findViewById(R.id.custom_keyboard);

        keyboard.setVisibility(View.GONE);
        amount.setText(remark.getText().toString());
        discountWindow.setOnClickListener(view -> popupWindow.dismiss());
        close.setImageResource(R.drawable.back);
        close.setOnClickListener(view -> popupWindow.dismiss());
        title.setText("Add Remark");
        description.setText("Add remark to item of the cart");
        amount.setHint("Enter Remark");
        amount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE);
        amount.setSingleLine(false);
        amount.setMinLines(3);
        amount.setMaxLines(3);
        applyButton.setOnClickListener(view -> {
            if (amount.getText().toString().equals("")) {
                showToast(getString(R.string.remark_empty));
            } else {
                remark.setText(amount.getText().toString());
                finalProduct.setProductKind(amount.getText().toString());
                popupWindow.dismiss();
            }

        });
    }

    /**
     * Opens only when getVatAmount() is exactly 0; any other value means a discount already comes
     * with the product.
     */
    private void showDiscountPopup(ProductModel finalProduct, TextView discountPrice, double price,
                                   View view) {
        if (finalProduct.getVatAmount() == 0) {
            KeyboardUtils.showPopup(getActivity(), searchProductViewGroup, R.layout.discount_popup,
                    R.id.discount_popup_view_group,
                    (root, popupWindow) -> setupDiscountSheet(finalProduct, discountPrice, price, root, popupWindow),
                    3, true);
        } else {
            KeyboardUtils.showMessage(getContext(), "Discount Pre-Applied",
                    Toast.LENGTH_SHORT);
        }
    }

    /**
     * The custom keyboard types into the amount field through its InputConnection. The Percentage
     * and Amount buttons switch the meaning of the entry and their colours. Empty or unparsable
     * input shows a toast and keeps the popup open; after a parsed value, the popup closes whether
     * the value was accepted or rejected.
     */
    private void setupDiscountSheet(ProductModel finalProduct, TextView discountPrice, double price,
                                    View finalRoot, PopupWindow popupWindow) {
        ConstraintLayout discountWindow = finalRoot.findViewById(R.id.discount_popup_view_group);
        ImageView close = finalRoot.findViewById(R.id.sales_logo);
        TextView title = finalRoot.findViewById(R.id.sales_title);
        TextView description = finalRoot.findViewById(R.id.discount_popup_title);
        TextView percentage = finalRoot.findViewById(R.id.discount_popup_percentage);
        TextView amountType = finalRoot.findViewById(R.id.discount_popup_amount);
        EditText amount = finalRoot.findViewById(R.id.discount_popup_edit);
        Button applyButton = finalRoot.findViewById(R.id.discount_popup_submit);
        CustomKeyboard keyboard = (CustomKeyboard) finalRoot.findViewById(R.id.custom_keyboard);

        amount.setTextIsSelectable(true);
        InputConnection ic = amount.onCreateInputConnection(new EditorInfo());
        keyboard.setInputConnection(ic);
        // false: entered value is a percentage, true: entered value is an amount
        final boolean[] amountView = {false};
        // A previously entered discount percent, kept in basePrice, is prefilled.
        if (finalProduct.getBasePrice() > 0)
            amount.setText(String.valueOf(finalProduct.getBasePrice()));
        discountWindow.setOnClickListener(view -> popupWindow.dismiss());
        close.setImageResource(R.drawable.back);
        close.setOnClickListener(view -> popupWindow.dismiss());
        title.setText("Add Discount");
        description.setVisibility(View.GONE);
        percentage.setVisibility(View.VISIBLE);
        amountType.setVisibility(View.VISIBLE);
        amount.setHint("Enter Discount");

        percentage.setOnClickListener(view -> {
            if (amountView[0]) {
                amountView[0] = false;
                percentage.setTextColor(ContextCompat.getColor(getContext(), R.color.appWhite));
                amountType.setTextColor(ContextCompat.getColor(getContext(), R.color.title));
                percentage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_primary_dark));
                amountType.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_light_gray));
            }
        });

        amountType.setOnClickListener(view -> {
            if (!amountView[0]) {
                amountView[0] = true;
                percentage.setTextColor(ContextCompat.getColor(getContext(), R.color.title));
                amountType.setTextColor(ContextCompat.getColor(getContext(), R.color.appWhite));
                percentage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_light_gray));
                amountType.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_primary_dark));
            }
        });

        applyButton.setOnClickListener(view -> {
            if (amount.getText().toString().equals("")) {
                showToast(getString(R.string.discount_empty));
            } else {
                double enteredAmount;
                try {
                    enteredAmount = Double.parseDouble(amount.getText().toString());
                } catch (NumberFormatException e) {
                    showToast(getString(R.string.discount_empty));
                    return;
                }
                // Percent mode accepts 0 to 100; a larger value shows the limit of 100 and nothing
                // is stored.
                if (!amountView[0]) {
                    if (enteredAmount > 100.0) {
                        showToast(String.format(getString(R.string.discount_alert), 100));
                    } else {
                        discountPrice.setText(CommonUtils.formatDouble(enteredAmount) + "%");
                        finalProduct.setBasePrice(enteredAmount);
                    }
                    popupWindow.dismiss();
                } else {
                    // An amount is turned into a percentage of the line total with the selected
                    // add-ons; for example, 5 off 2 × 10 = 20 is stored as 25%. For variable-price
                    // products the total uses the entered unit price. A total of 0 would give a
                    // non-finite percentage from 0/0 or x/0.
                    double addOnPrice = finalProduct.selectedAddOnPrice();
                    // The total is taken at Apply time, so quantity or add-on changes made before
                    // then are included.
                    double totalPrice = (finalProduct.getPrice() + addOnPrice) * finalProduct.getStockQuantity();
                    if (finalProduct.isVariablePrice()) {
                        totalPrice = (price + addOnPrice) * finalProduct.getStockQuantity();
                    }

                    // An amount above the line total is rejected, with the total shown in the
                    // message.
                    if (enteredAmount > totalPrice) {
                        showToast(String.format(getString(R.string.discount_alert2), totalPrice));
                    } else {
                        double percentValue = (enteredAmount * 100) / totalPrice;
                        discountPrice.setText(CommonUtils.formatDouble(percentValue) + "%");
                        finalProduct.setBasePrice(percentValue);
                    }
                    popupWindow.dismiss();
                }
            }
        });

    }

    /**
     * Phone counterpart of the tablet menu's Apply: the bottom sheet returns the edited product in
     * data[0], and the same merge-or-insert rules apply with its add-on codes, quantity, discount
     * and remark. Only the "add_to_cart" tag is handled.
     */
    private void onProductMenuResult(ProductModel product, double price, int position, String tag,
                                     Object[] data) {
        if (tag.equals("add_to_cart")) {
            ProductModel addedProduct = (ProductModel) data[0];

            StringBuilder add_ons = new StringBuilder();
            for (LineGroup lineGroup : addedProduct.getVariants()) {
                for (ProductOption model : lineGroup.getItems()) {
                    if (model.isAvailable()) {
                        if (add_ons.length() == 0) {
                            add_ons.append(model.getCode());
                        } else {
                            add_ons.append(",").append(model.getCode());
                        }
                    }
                }
            }

            if (repository.hasCartItem(product.getStoreItemId(), add_ons.toString()) && AppPreferences.getInstance(getContext()).isCartItemGroupEnable()) {
                CartProduct item = repository.getCartItem(addedProduct.getStoreItemId(), add_ons.toString());
                double price2 = addedProduct.getVatAmount() < 1 ? addedProduct.getBasePrice() : addedProduct.getVatAmount();
                int quantity = item.getQuantity() + addedProduct.getStockQuantity();

                repository.updateCart(String.valueOf(item.getCartId()), addedProduct.getStoreItemId(),
                        quantity, price2, addedProduct.getProductKind(), "0", 100,
                        add_ons.toString(), price);
                addedProduct.setInCart(true);
                productAdapter.replaceProduct(position, addedProduct);
                reloadCart();
                KeyboardUtils.dismissLoading();
                showToast("Cart Updated");
            } else {
                double price2 = addedProduct.getVatAmount() < 1 ? addedProduct.getBasePrice() : addedProduct.getVatAmount();
                repository.insertCartItemWithAddon(null, addedProduct.getStoreItemId(), addedProduct.getStockQuantity(), price2, addedProduct.getProductKind(), "0", 100,
                        add_ons.toString(), price);
                addedProduct.setInCart(true);
                productAdapter.replaceProduct(position, addedProduct);
                reloadCart();
                KeyboardUtils.dismissLoading();
                showToast("Added To Bag");
            }
        }
    }

    private void onExchangeVoucherClicked(View view) {
        KeyboardUtils.showMessage(getContext(), "Exchange Voucher Clicked", Toast.LENGTH_SHORT);
    }

    /**
     * Anchored on the root view; the result goes to setupQuantityPopup.
     */
    private void showQuantityPopup(ProductModel product, int position) {
        KeyboardUtils.showPopup(getActivity(), searchProductViewGroup.getRootView(), R.layout.quantity_insert_popup, R.id.quantity_insert_popup_view_group, (view, popupWindow) -> setupQuantityPopup(product, position, view, popupWindow), 2, false);
    }

    /**
     * The field is focused and limited through DecimalInputFilter(9, 2). The software keyboard is
     * hidden, and closing the popup restores the screen layout through restoreScreenAfterPopup.
     */
    private void setupQuantityPopup(ProductModel product, int position, View finalView, PopupWindow popupWindow) {
        EditText quantity = finalView.findViewById(R.id.quantity_insert_popup_quantity);
        TextView title = finalView.findViewById(R.id.quantity_insert_popup_title);
        Button submit = finalView.findViewById(R.id.quantity_insert_popup_submit);

        quantity.requestFocus();
        quantity.setFilters(new InputFilter[]{new DecimalInputFilter(9, 2)});
        KeyboardUtils.hideKeyboard(getActivity());
        title.setText("Enter unit price");
        submit.setOnClickListener(view -> submitCustomPrice(quantity, popupWindow, product, position, view));
        popupWindow.setOnDismissListener(this::restoreScreenAfterPopup);
    }

    /**
     * Empty text is rejected with a toast, as is a negative value. Zero and positive prices close
     * the popup and continue to addProductToCart as the unit price.
     */
    private void submitCustomPrice(EditText quantity, PopupWindow popupWindow, ProductModel product,
                                   int position, View view) {
        if (quantity.getText().toString().equals("")) {
            showToast(getString(R.string.price_empty));
        } else {
            double amount = Double.parseDouble(quantity.getText().toString());
            if (amount < 0) {
                showToast(String.format(getString(R.string.price_alert), 0));
            } else {
                popupWindow.dismiss();
                addProductToCart(product, position, Double.parseDouble(quantity.getText().toString()));
            }
        }
    }

    /**
     * Runs on any dismissal of the quantity popup, whether submitted or not.
     */
    private void restoreScreenAfterPopup() {
        KeyboardUtils.hideKeyboard(getActivity());
        KeyboardUtils.restoreLayout(searchProductViewGroup.getRootView(), getActivity());
    }

    /**
     * Tablets hand the cart to the view model's cart pane, so cartItems stays as it was. Phones
     * reread the rows for the current mode and drop any whose product is null. The checkout bar is
     * redrawn in both cases.
     */
    private void reloadCart() {
        if (session.isTablet()) {
            viewModel.showCartPane();
        } else {
            ArrayList<CartProduct> items = repository.getCartItems(mode);
            cartItems.clear();
            for (CartProduct item : items) {
                if (item.getProduct() != null) {
                    cartItems.add(item);
                }
            }
        }
        updateCheckoutBar();
    }

    /**
     * Callback from SortingBottomSheet on phones; it stores the choice the same way the tablet
     * popup's Apply does.
     */
    private void onSortChanged(String order, String by) {
        sortOrder = order;
        sortBy = by;
        productAdapter.sortProducts(sortOrder, sortBy);
    }

    /**
     * Copies the flags into the shared id lists, so selected categories with ids 3 and 7 give [3,
     * 7], and empty lists mean no such filter. It then re-runs the adapter filter with the current
     * search text so the new ids take effect.
     */
    private void applyFilters() {
        selectedCategoryIds.clear();
        for (CategoryFilter filter : categoryFilters) {
            if (filter.isSelected()) {
                selectedCategoryIds.add(filter.getId());
            }
        }
        selectedBrandIds.clear();
        for (Brand filter : brandFilters) {
            if (filter.isSelected()) {
                selectedBrandIds.add(filter.getId());
            }
        }
        productAdapter.getFilter().filter(searchProductEdit.getText().toString());
    }

    // Loads the product list page by page until an empty page is returned
    private class ProductPageLoader extends AsyncTask<Void, Void, ArrayList<ProductModel>> {

        /**
         * false shows the full-screen progress bar on the first page; the value is passed
         * unchanged to each follow-up loader.
         */
        private boolean refresh;

        /**
         * Each instance loads one page; onPostExecute starts the next one for as long as pages
         * come back non-empty.
         */
        ProductPageLoader(boolean refresh) {
            this.refresh = refresh;
        }

        /**
         * Runs on the main thread before the background read and marks loading so filter and sort
         * stay blocked.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pageNumber == firstPage && !refresh) {
                setLoading(true);
            }
            loading = true;
        }

        /**
         * For the first page, after a 200 ms delay, a non-empty result replaces the list and
         * starts the next page, while an empty result or a hidden fragment ends the chain with the
         * final count. Later pages are appended at the end. The count reads "Calculating" until
         * the chain stops.
         */
        @Override
        protected void onPostExecute(ArrayList<ProductModel> products) {
            super.onPostExecute(products);
            if (pageNumber == firstPage) {
                new Handler().postDelayed(() -> {
                    // isVisible() being false also ends the chain, keeping what was loaded so far.
                    if (products.size() > 0 && isVisible()) {
                        SearchProductFragment.this.products.clear();
                        SearchProductFragment.this.products.addAll(products);
                        productAdapter.notifyItemRangeInserted(0, products.size());
                        setLoading(false);
                        if (getContext() != null) {
                            searchProductCount.setText("(Product: " + "Calculating" + ")");
                        }
                        pageNumber++;
                        new ProductPageLoader(refresh).execute();
                    } else {
                        setLoading(false);
                        if (getContext() != null) {
                            searchProductCount.setText(getString(R.string.product_title) + " (" + SearchProductFragment.this.products.size() + ")");
                        }
                        loading = false;
                    }

                }, 200);
            } else {
                if (isVisible()) {
                    if (products.size() > 0) {
                        // New rows are inserted after the old ones; with 50 rows and 50 more,
                        // positions 50 to 99 are reported.
                        int pastItemCount = SearchProductFragment.this.products.size();
                        SearchProductFragment.this.products.addAll(products);
                        productAdapter.notifyItemRangeInserted(pastItemCount, products.size());
                        if (getContext() != null) {
                            searchProductCount.setText("(Product: " + "Calculating" + ")");
                        }
                        pageNumber++;
                        new ProductPageLoader(refresh).execute();
                    } else {
                        if (getContext() != null) {
                            searchProductCount.setText(String.format(getString(R.string.search_product_count), SearchProductFragment.this.products.size()));
                        }
                        loading = false;
                    }
                } else {
                    // Stops the chain when the fragment is no longer visible, leaving the rows
                    // already appended in place.
                    loading = false;
                }
            }
        }

        /**
         * Runs off the main thread. pageNumber changes only in onPostExecute, before the next task
         * is started, so each task reads the page that was set up for it.
         */
        @Override
        protected ArrayList<ProductModel> doInBackground(Void... voids) {
            return repository.getProducts(pageNumber);
        }
    }
}
