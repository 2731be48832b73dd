/*
 * Shows the child categories of one CategoryModel, taken from the fragment arguments, in a grid.
 * Item taps and the back and search icons navigate through the activity-scoped ChatViewModel.
 * Barcode results published by the view model are looked up in PosDatabase and open the matching
 * product category. On phones the cart is read from the database and summed into a checkout bar
 * with item count and signed total; on tablets the bar stays hidden. onViewCreated runs all setup
 * in a fixed order, with synchronous database calls.
 */
package com.dormedor.corporate.view.fragment.mpos.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;

import app.database.PosDatabase;

import app.pos.CartProduct;
import app.pos.CategoryModel;
import app.pos.LineGroup;
import app.pos.ProductModel;
import app.pos.ProductOption;

import app.prefs.AppPreferences;

import app.utils.CommonUtils;
import app.utils.KeyboardUtils;

import com.dormedor.corporate.helpers.mposhelper.adapters.CategoryListAdapter;

import java.util.ArrayList;

import viewmodel.ChatViewModel;

import common.Resource;

public class SubCategoryFragment extends Fragment {

    @BindView(R.id.sub_category_view_group)
    ConstraintLayout subCategoryViewGroup;
    @BindView(R.id.sales_logo)
    ImageView homeButton;
    @BindView(R.id.sales_title)
    TextView salesTitle;
    @BindView(R.id.sales_search)
    ImageView salesSearch;
    @BindView(R.id.sales_barcode)
    ImageView salesBarcode;
    @BindView(R.id.sales_notification)
    ImageView salesNotification;
    @BindView(R.id.sub_category_recycler)
    RecyclerView subCategoryRecycler;
    @BindView(R.id.search_product_bottom_bar)
    ConstraintLayout salesCheckout;
    @BindView(R.id.checkout_item)
    TextView checkOutItem;
    @BindView(R.id.checkout_price)
    TextView checkOutPrice;
    @BindView(R.id.checkout_view)
    TextView checkOutView;

    private PosDatabase repository;
    private ChatViewModel viewModel;

    private CategoryModel category;
    private CategoryListAdapter adapter;
    /**
     * Child categories of category. They are assigned in loadProducts and indexed by adapter
     * position in onItemAction.
     */
    private ArrayList<CategoryModel> products;

    private ArrayList<CartProduct> cartItems = new ArrayList<>();
    /**
     * True when the last computed total was below zero; only updateCheckout sets it.
     */
    private boolean hasNegativeTotal;

    private void loadCartItems() {
        // Lines whose product is null are dropped, because updateCheckout calls getProduct() on
        // every line it keeps.
        ArrayList<CartProduct> items = repository.getCartItems("");

        cartItems.clear();

        for (CartProduct item : items) {
            if (item.getProduct() != null) {
                cartItems.add(item);
            }
        }

        updateCheckout();
    }

    /**
     * The payload's first element must be a CategoryModel. Anything else fails with a cast or
     * index exception. It is kept in the arguments, so a fragment the system recreates shows the
     * same category.
     */
    private SubCategoryFragment(Object[] payload) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", (CategoryModel) payload[0]);
        setArguments(bundle);
    }

    /**
     * Public, so the system can recreate the fragment; code uses newInstance().
     */
    public SubCategoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment has no arguments, so a
        // fragment made only through the no-argument constructor fails here.
        this.category = (CategoryModel) requireArguments().getSerializable("category");
    }

    private void loadProducts() {
        // Read synchronously. loadCategory then sets the title again, and every call installs a
        // new adapter and grid, with 6 columns on tablets and 3 otherwise.
        products = repository.getSubCategories(category.getId());
        loadCategory();

        adapter = new CategoryListAdapter(getContext(), products, (action, position) -> {
            onItemAction(action, position);
        });

        if (AppPreferences.getInstance(getContext()).isTablet()) {
            subCategoryRecycler.setLayoutManager(new GridLayoutManager(getContext(), 6));
        } else {
            subCategoryRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }

        subCategoryRecycler.setAdapter(adapter);
    }

    private void initViewModel() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            viewModel.triggerAck();
        }
    }

    private void bindHeader() {
        salesTitle.setText(category.getDescription());
        // The logo becomes a back arrow, and its click handler calls goBack.
        homeButton.setImageResource(R.drawable.back);
        KeyboardUtils.setVisible(salesSearch, true);
    }

    private void onItemAction(String action, int position) {
        switch (action) {

            case "view": {

                // A child with children of its own goes to openSubCategory, otherwise to
                // openCategoryProducts; the model is the payload's first element in both cases.
                if (repository.hasSubCategories(products.get(position).getId())) {
                    viewModel.openSubCategory(new Object[]{products.get(position)});
                } else {
                    viewModel.openCategoryProducts(new Object[]{products.get(position)});
                }

                break;
            }

            // setSelected must come before updateShortcut, which picks insert or delete from the
            // flag.
            case "add_shortcut": {
                products.get(position).setSelected(true);
                updateShortcut(products.get(position));
                adapter.notifyItemChanged(position);
                break;
            }

            case "remove_shortcut": {
                products.get(position).setSelected(false);
                updateShortcut(products.get(position));
                adapter.notifyItemChanged(position);
                break;
            }
        }
    }

    private void onBarcodeScanned(Resource resource) {
        // The scan payload must be a String or null, and a null payload is ignored. An unknown
        // barcode and a product whose category id matches no category show the same toast. When
        // several categories match, the first one is opened.
        String data = (String) resource.getData();

        if (data != null) {

            ProductModel product = repository.getProductByBarcode(data);

            if (product != null) {

                ArrayList<CategoryModel> categories = repository.getCategory(product.getProductCategoryId());

                if (categories.size() > 0) {
                    viewModel.openCategoryProducts(new Object[]{categories.get(0)});
                } else {
                    KeyboardUtils.showToast(getContext(), "PRODUCT DOESN'T EXISTS !!", Toast.LENGTH_SHORT);
                }

            } else {
                KeyboardUtils.showToast(getContext(), "PRODUCT DOESN'T EXISTS !!", Toast.LENGTH_SHORT);
            }
        }
    }

    private void setClickListeners() {
        homeButton.setOnClickListener(view -> onHomeClick(view));
        salesSearch.setOnClickListener(view -> onSearchClick(view));
        salesCheckout.setOnClickListener(view -> onCheckoutClick(view));
    }

    private void updateCheckout() {
        // The cart is empty on every tablet, since loadCartItems is only called on phones. An
        // empty cart hides the bar and leaves hasNegativeTotal as it was.
        if (cartItems.size() < 1) {
            salesCheckout.setVisibility(View.GONE);
            return;
        }

        int quantity = 0;
        double total = 0.0;

        for (CartProduct cartProduct : cartItems) {
            double itemPrice = 0.0;
            double amountSum;

            StringBuilder variants = new StringBuilder();

            // Each available option adds its price to the unit price; unavailable options are
            // skipped.
            for (LineGroup lineGroup : cartProduct.getProduct().getVariants()) {
                for (ProductOption productOption : lineGroup.getItems()) {
                    if (productOption.isAvailable()) {
                        if (variants.length() == 0) {
                            variants.append(productOption.getName());
                        } else {
                            variants.append(", ");
                            variants.append(productOption.getName());
                        }

                        itemPrice += productOption.getPrice();
                    }
                }
            }

            itemPrice += cartProduct.getProduct().getPrice();

            // Lines with status "1" are subtracted from the total, all others are added.
            if (cartProduct.getStatus().trim().equalsIgnoreCase("1")) {
                amountSum = itemPrice * cartProduct.getQuantity();
                total -= (amountSum - ((amountSum * cartProduct.getDiscount()) / 100));

                quantity += cartProduct.getQuantity();
            } else {
                amountSum = itemPrice * cartProduct.getQuantity();
                total += (amountSum - ((amountSum * cartProduct.getDiscount()) / 100));

                quantity += cartProduct.getQuantity();
            }
        }

        String checkout = quantity + " item";
        checkOutItem.setText(checkout);

        // Written as a negation, so a NaN total also counts as negative.
        hasNegativeTotal = !(total >= 0);

        String price = getString(R.string.euro_symbol) + " " + CommonUtils.formatDouble(total);
        checkOutPrice.setText(price);

        salesCheckout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Both icons are hidden first, and bindHeader then shows the search icon again, so only
        // the barcode icon stays hidden.
        KeyboardUtils.hideView(salesSearch);
        KeyboardUtils.hideView(salesBarcode);

        // Order matters: viewModel must exist before observeViewModel, and the repository must
        // exist before loadProducts and loadCartItems.
        initRepository();
        bindHeader();
        initViewModel();
        observeViewModel();
        setClickListeners();
        loadProducts();

        // Tablets skip reading the cart; with cartItems still empty, updateCheckout just hides the
        // bar.
        if (!AppPreferences.getInstance(getContext()).isTablet()) {
            loadCartItems();
        } else {
            updateCheckout();
        }
    }

    private void updateShortcut(CategoryModel category) {
        if (category.isSelected()) {
            // The row is keyed by category id and type "C", and the delete below matches the same
            // pair.
            repository.insertSelectionButton(0, 0, category.getId(), "C", false, 0, 0, "", "", "", "", 0, "", 0);
        } else {
            repository.deleteSelectionButton(category.getId(), "C");
        }
    }

    private void initRepository() {
        repository = new PosDatabase(getContext());
    }

    private void onHomeClick(View v) {
        viewModel.goBack();
    }

    private void onSearchClick(View v) {
        // Search and checkout both pass "sales" as the payload's only element.
        viewModel.openSearch(new Object[]{"sales"});
    }

    private void onCheckoutClick(View v) {
        viewModel.openCheckout(new Object[]{"sales"});
    }

    private void loadCategory() {
        repository.countProductsInCategory(category.getId());

        // The title is set only while getContext() is non-null. The count returned by
        // countProductsInCategory is discarded.
        if (getContext() != null) {
            String title = category.getDescription();
            salesTitle.setText(title);
        }
    }

    /**
     * Use this factory: the no-argument constructor leaves no arguments, and onCreate would then
     * fail.
     */
    public static SubCategoryFragment newInstance(Object[] payload) {
        return new SubCategoryFragment(payload);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sub_category, container, false);
    }

    private void observeViewModel() {
        // The observer is bound to the view lifecycle, so scan results stop reaching
        // onBarcodeScanned once the view is destroyed.
        viewModel.getScanResult().observe(getViewLifecycleOwner(), this::onBarcodeScanned);
    }
}
