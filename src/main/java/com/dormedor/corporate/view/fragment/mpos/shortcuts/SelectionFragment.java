/*
 * Shows a grid of shortcut buttons, either seasonal or selection buttons read from PosDatabase
 * according to the shortcutType argument, and handles taps on them. Category items open
 * sub-categories or products through the activity-scoped ChatViewModel, or are added to or removed
 * from the stored shortcuts; product items can be toggled as favourites or put in the cart,
 * passing through a unit-price popup for variable-price products and a product menu (inline popup
 * on tablets, bottom sheet otherwise) when the product has variants. The product menu edits
 * quantity, remark and a discount held on the ProductModel itself, then writes the line with its
 * comma-joined add-on codes to the cart, merging into an existing row when cart grouping is
 * enabled. The items list is the one list shared by the adapter and every handler, and
 * onViewCreated must create cartManager before setupRecycler because reloadItems reads it.
 */
package com.dormedor.corporate.view.fragment.mpos.shortcuts;

import app.ui.MixedItemAdapter;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.database.PosDatabase;
import app.prefs.AppPreferences;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.mposhelper.adapters.AddOnCategoryRecyclerAdapter;
import com.dormedor.corporate.helpers.mposhelper.bottomsheet.ProductMenuBottomSheet;
import com.dormedor.corporate.helpers.mposhelper.utility.CustomKeyboard;

import app.pos.CartProduct;
import app.pos.CategoryModel;
import app.pos.LineGroup;
import app.pos.ProductModel;
import app.pos.ProductOption;

import app.utils.CommonUtils;
import app.utils.DecimalInputFilter;
import app.utils.KeyboardUtils;

import common.Resource;

import java.util.ArrayList;
import java.util.List;

import attendance.viewmodel.ChatViewModel;

public class SelectionFragment extends Fragment {

    @BindView(R.id.selection_recycler)
    RecyclerView selectionRecycler;
    @BindView(R.id.selection_view_group)
    ConstraintLayout selectionViewGroup;
    /**
     * Package-visible so AddOnSelectionListener can call notifyItemChanged on it; it is reassigned
     * each time bindProductMenuSheet runs, so it always refers to the most recently opened tablet
     * product menu.
     */
    AddOnCategoryRecyclerAdapter addOnAdapter;
    /**
     * Overwritten in onCreate from the arguments; "seasonal" loads seasonal buttons and any other
     * value loads selection buttons.
     */
    private String shortcutType = "";
    /**
     * The single list backing shortcutAdapter; reloadItems clears and refills it in place, and
     * every handler indexes it by adapter position, so removals here must be mirrored by adapter
     * notifications.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private MixedItemAdapter shortcutAdapter;
    private ChatViewModel viewModel;
    /**
     * Flipped by "selected" taps and long presses and passed to every new adapter, so an adapter
     * rebuilt by setupRecycler keeps the current mode.
     */
    private boolean selectionMode = false;
    private PosDatabase cartManager;

    /**
     * The shortcut type is kept in the arguments, so an instance rebuilt by the framework has it
     * too.
     */
    private SelectionFragment(String shortcutType) {
        Bundle bundle = new Bundle();
        bundle.putString("shortcutType", shortcutType);
        setArguments(bundle);
    }

    /**
     * Public, so the system can recreate the fragment; code uses newInstance().
     */
    public SelectionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, and a missing
        // key leaves shortcutType null, which makes reloadItems throw on equals; instances should
        // therefore come from newInstance.
        this.shortcutType = requireArguments().getString("shortcutType");
    }

    public static SelectionFragment newInstance(String shortcutType) {
        return new SelectionFragment(shortcutType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_selection, container, false);
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before setupRecycler, which uses the bound selectionRecycler.
        ButterKnife.bind(this, view);
        initRepository();
        // When the fragment has no activity the view model stays null, and observeViewModel
        // dereferences it without a check, so this path relies on the fragment being attached by
        // onViewCreated.
        initViewModel();
        setupRecycler();
        // Observers are registered after setupRecycler so shortcutAdapter already exists when
        // LiveData delivers a value it is already holding, which it does as soon as an observer
        // starts observing.
        observeViewModel();
    }

    private void initRepository() {
        cartManager = new PosDatabase(getContext());
    }

    private void initViewModel() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);

            viewModel.triggerAck();
        }
    }

    private void observeViewModel() {
        // Using the view lifecycle owner removes both observers when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        viewModel.shortcutStatus.observe(getViewLifecycleOwner(),
                this::onStatusChanged);

        viewModel.getDataUpdates().observe(getViewLifecycleOwner(),
                this::onDataUpdated);
    }

    private void onStatusChanged(Integer status) {

        // Only status 0 reloads; every other value is ignored, and the existing adapter is
        // refreshed in place rather than rebuilt.
        if (status == 0) {
            reloadItems();
            shortcutAdapter.notifyDataSetChanged();
        }
    }

    private void onDataUpdated(Resource<Boolean> resource) {
        // Any non-null data, true or false, rebuilds the whole adapter and layout manager, unlike
        // onStatusChanged which only refreshes.
        if (resource.getData() != null) {
            setupRecycler();
        }
    }

    private void setupRecycler() {
        reloadItems();

        // A new adapter and listener are made on every call, replacing the previous ones, but both
        // share the same items list.
        shortcutAdapter = new MixedItemAdapter(
                getContext(),
                items,
                selectionMode,
                new OnItemSelectedListener()
        );

        // Six columns on tablets, three otherwise.
        if (AppPreferences.getInstance(getContext()).isTablet()) {
            selectionRecycler.setLayoutManager(new GridLayoutManager(getContext(), 6));
        } else {
            selectionRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }

        selectionRecycler.setAdapter(shortcutAdapter);
    }

    private void reloadItems() {
        // Clearing first keeps repeated reloads from appending duplicates to the shared list.
        items.clear();

        if (shortcutType.equals("seasonal")) {
            items.addAll(cartManager.getSeasonalButtons());
        } else {
            items.addAll(cartManager.getSelectionButtons());
        }
    }

    /**
     * Inner class so the handlers can reach items, cartManager, viewModel and the current adapter
     * of the enclosing fragment.
     */
    class OnItemSelectedListener implements MixedItemAdapter.ItemActionListener {

        @Override
        public void onItemSelected(String type,
                                   int pos) {
            // Positions at or beyond the list size are ignored, which covers taps delivered after
            // a removal shrank the list.
            if (pos < items.size()) {
                // The cast requires the item at pos to be a CategoryModel; any other type throws
                // ClassCastException, just as onItemLongPressed requires a ProductModel.
                CategoryModel categoryModel = (CategoryModel) items.get(pos);

                switch (type) {
                    case "view":
                        // Categories that have sub-categories open those; only leaf categories
                        // open their product list.
                        if (cartManager.hasSubCategories(categoryModel.getId())) {
                            viewModel.openSubCategories(new Object[]{categoryModel});
                        } else {
                            viewModel.openCategoryProducts(new Object[]{categoryModel});
                        }
                        break;

                    case "selected":
                        selectionMode = !selectionMode;
                        shortcutAdapter.setShowDetails(selectionMode);
                        shortcutAdapter.notifyDataSetChanged();
                        break;

                    case "add_shortcut":
                        // The flag must be set before syncing, because syncCategoryShortcut
                        // chooses between insert and delete from isSelected.
                        categoryModel.setSelected(true);

                        syncCategoryShortcut(categoryModel);

                        items.set(pos, categoryModel);
                        shortcutAdapter.notifyItemChanged(pos);
                        break;

                    case "remove_shortcut":
                        categoryModel.setSelected(false);

                        syncCategoryShortcut(categoryModel);

                        // After removal the range notification rebinds the shifted rows; for
                        // example removing position 1 from five items notifies four rows starting
                        // at 1.
                        items.remove(pos);
                        shortcutAdapter.notifyItemRemoved(pos);
                        shortcutAdapter.notifyItemRangeChanged(pos, items.size());
                        break;
                }
            }
        }

        @Override
        public void onItemLongPressed(String type,
                                      int pos) {
            if (pos < items.size()) {
                ProductModel productModel = (ProductModel) items.get(pos);

                switch (type) {
                    case "selected":
                        selectionMode = !selectionMode;
                        shortcutAdapter.setShowDetails(selectionMode);
                        shortcutAdapter.notifyDataSetChanged();
                        break;

                    case "add_shortcut":
                        // syncProductShortcut decides between insert and delete from isActive, not
                        // from this favourite flag, so the stored button follows the product's
                        // active state.
                        productModel.setFavorite(true);

                        syncProductShortcut(productModel);

                        items.set(pos, productModel);
                        shortcutAdapter.notifyItemChanged(pos);
                        break;

                    case "remove_shortcut":
                        productModel.setFavorite(false);

                        syncProductShortcut(productModel);

                        items.set(pos, productModel);
                        items.remove(pos);
                        shortcutAdapter.notifyItemRemoved(pos);
                        shortcutAdapter.notifyItemRangeChanged(pos, items.size());
                        break;

                    case "add_cart":
                        // Variable-price products first ask for a unit price, and the popup then
                        // continues to the cart or the product menu with it; other products
                        // continue with a price of 0.0.
                        if (productModel.isVariablePrice()) {
                            openUnitPricePopup(productModel, pos);
                        } else {
                            // Products without variants go straight to the cart; the rest open the
                            // product menu to pick add-ons.
                            if ((productModel.getVariants().size() == 0)) {
                                addItemToCart(productModel, pos, 0.0);
                            } else {
                                openProductMenu(productModel, pos, 0.0);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Stores or removes a selection button keyed by the product row number with type "P"; deletion
     * uses the same pair, so a product shortcut is found again only through its row number.
     */
    private void syncProductShortcut(ProductModel productModel) {
        if (productModel.isActive()) {
            // Only the id and type arguments differ from syncCategoryShortcut; all the other
            // values are the same fixed ones in both methods.
            cartManager.insertSelectionButton(
                    0,
                    0,
                    productModel.getRowNumber(),
                    "P",
                    false,
                    0,
                    0,
                    "",
                    "",
                    "",
                    "",
                    0,
                    "",
                    0
            );
        } else {
            cartManager.deleteSelectionButton(
                    productModel.getRowNumber(),
                    "P"
            );
        }
    }

    /**
     * Same pattern as syncProductShortcut, keyed by the category id with type "C", but decided by
     * isSelected.
     */
    private void syncCategoryShortcut(CategoryModel categoryModel) {
        if (categoryModel.isSelected()) {
            cartManager.insertSelectionButton(
                    0,
                    0,
                    categoryModel.getId(),
                    "C",
                    false,
                    0,
                    0,
                    "",
                    "",
                    "",
                    "",
                    0,
                    "",
                    0
            );
        } else {
            cartManager.deleteSelectionButton(
                    categoryModel.getId(),
                    "C"
            );
        }
    }

    private void openUnitPricePopup(ProductModel productModel, int pos) {
        // The callback receives the inflated popup view and its window, and all wiring of the
        // popup happens in setupUnitPriceDialog.
        KeyboardUtils.showPopupWindow(
                getActivity(),
                selectionViewGroup.getRootView(),
                R.layout.quantity_insert_popup,
                R.id.quantity_insert_popup_view_group,
                (popupView, productPopupWindow) -> setupUnitPriceDialog(
                        productModel,
                        pos,
                        popupView,
                        productPopupWindow),
                2,
                false
        );
    }

    private void setupUnitPriceDialog(ProductModel productModel,
                                      int pos,
                                      View popupView,
                                      PopupWindow productPopupWindow) {
        EditText editText = popupView.findViewById(R.id.quantity_insert_popup_quantity);
        TextView titleView = popupView.findViewById(R.id.quantity_insert_popup_title);
        Button submitButton = popupView.findViewById(R.id.quantity_insert_popup_submit);

        // Focus is requested before toggling the keyboard so typed digits go into this field.
        editText.requestFocus();
        editText.setFilters(new InputFilter[]{new DecimalInputFilter(9, 2)});

        // Paired with the toggle in hideKeyboard, which the dismiss listener below runs however
        // the popup is closed.
        KeyboardUtils.toggleKeyboard(getActivity());

        titleView.setText("Enter unit price");

        submitButton.setOnClickListener(v ->
                submitUnitPrice(
                        editText,
                        productPopupWindow,
                        productModel,
                        pos,
                        v
                )
        );

        productPopupWindow.setOnDismissListener(this::hideKeyboard);
    }

    private void submitUnitPrice(EditText editText,
                                 PopupWindow productPopupWindow,
                                 ProductModel productModel,
                                 int pos,
                                 View view) {
        // The empty check comes first so parseDouble below never receives an empty string; the
        // popup stays open for another try.
        if (editText.getText().toString().equals("")) {
            KeyboardUtils.showToast(getContext(), getString(R.string.price_empty), Toast.LENGTH_SHORT);
        } else {

            // Negative prices are rejected and the popup stays open; zero is accepted, and for
            // example "4.50" closes the popup and passes 4.5 on.
            if (Double.parseDouble(editText.getText().toString()) < 0) {
                String msg = String.format(getString(R.string.price_alert),
                        0);

                KeyboardUtils.showToast(getContext(), msg, Toast.LENGTH_SHORT);

            } else {

                // Dismissed before continuing so the unit-price popup does not stay under the
                // product menu.
                productPopupWindow.dismiss();

                if ((productModel.getVariants().size() == 0)) {
                    addItemToCart(productModel, pos, Double.parseDouble(editText.getText().toString()));
                } else {
                    openProductMenu(productModel, pos, Double.parseDouble(editText.getText().toString()));
                }

            }
        }
    }

    private void hideKeyboard() {
        KeyboardUtils.toggleKeyboard(getActivity());
        // Toggling alone may leave the keyboard shown, so it is also hidden explicitly through the
        // root view.
        KeyboardUtils.hideKeyboard(selectionViewGroup.getRootView(), getActivity());
    }

    private void openProductMenu(ProductModel productModel, int pos, double price) {
        // Tablets get an inline popup bound by bindProductMenuSheet; other devices get a
        // ProductMenuBottomSheet whose callback reaches onProductMenuAction with the same price
        // and position.
        if (AppPreferences.getInstance(getContext()).isTablet()) {
            KeyboardUtils.showPopupWindow(
                    getActivity(),
                    selectionViewGroup,
                    R.layout.bottomsheet_product_menu,
                    R.id.product_menu_bottomsheet_view_group,
                    (popupView, productPopupWindow) -> bindProductMenuSheet(
                            productModel,
                            price,
                            pos,
                            popupView,
                            productPopupWindow
                    ),
                    2,
                    true
            );
        } else {
            DialogFragment productMenuSheet =
                    ProductMenuBottomSheet.newInstance(productModel, price,
                            (type, objects) -> onProductMenuAction(price, pos, type, objects));

            // getChildFragmentManager throws when the fragment is not attached, so the sheet is
            // only shown while it is added.
            if (isAdded()) {
                productMenuSheet.show(getChildFragmentManager(), "ProductMenuBottomSheet");
            }
        }
    }

    private void bindProductMenuSheet(ProductModel productModel,
                                      double price,
                                      int pos,
                                      View popupView,
                                      PopupWindow productPopupWindow) {

        // A fresh -1 per popup means no group starts open; the array is shared with
        // AddOnSelectionListener, which updates it on each category click.
        final int[] selectedPosition = {-1};

        ConstraintLayout productMenuBottomSheetViewGroup = popupView.findViewById(R.id.product_menu_bottomsheet_view_group);
        Button productMenuBottomSheetApply = popupView.findViewById(R.id.product_menu_bottomsheet_apply);
        TextView productMenuBottomSheetTitle = popupView.findViewById(R.id.product_menu_bottomsheet_title);
        Button productMenuBottomSheetCancel = popupView.findViewById(R.id.product_menu_bottomsheet_cancel);
        RecyclerView addOnRecycler = popupView.findViewById(R.id.addon_popup_recycler);
        TextView productMenuBottomSheetQty = popupView.findViewById(R.id.product_menu_bottomsheet_qty);
        EditText productMenuBottomSheetRemark = popupView.findViewById(R.id.product_menu_bottomsheet_remark);
        View productMenuBottomSheetCloseHelperView = popupView.findViewById(R.id.product_menu_bottomsheet_close_helper_view);
        TextView productMenuBottomSheetAddonPrice = popupView.findViewById(R.id.product_menu_bottomsheet_addon_price);
        View productMenuBottomSheetQtyPlusHelperView = popupView.findViewById(R.id.product_menu_bottomsheet_qty_plus_helper_view);
        View productMenuBottomSheetQtyMinusHelperView = popupView.findViewById(R.id.product_menu_bottomsheet_qty_minus_helper_view);
        TextView productMenuBottomSheetDiscountPrice = popupView.findViewById(R.id.product_menu_bottomsheet_discount_price);
        ConstraintLayout productMenuBottomSheetDiscountLayout = popupView.findViewById(R.id.product_menu_bottomsheet_discount_layout);
        ConstraintLayout productMenuBottomSheetExVoucherLayout = popupView.findViewById(R.id.product_menu_bottomsheet_ex_voucher_layout);

        // Tapping the outer view group dismisses the popup without writing anything to the cart.
        productMenuBottomSheetViewGroup.setOnClickListener(v -> productPopupWindow.dismiss());

        productMenuBottomSheetTitle.setText(productModel.getName());

        // A stock quantity of 0 is raised to 1 on the model itself, and that model value later
        // becomes the cart quantity.
        if (productModel.getStockQuantity() == 0) {
            productModel.setStockQuantity(1);
        }

        productMenuBottomSheetQty.setText(String.valueOf(productModel.getStockQuantity()));
        // The remark field shows productKind, which submitRemark writes back and the cart writes
        // send.
        productMenuBottomSheetRemark.setText(productModel.getProductKind());

        double vatAmount = productModel.getVatAmount();

        // A value below 1 falls back to basePrice, the field applyDiscount stores its percentage
        // in; for example vatAmount 0.5 and basePrice 10 shows 10 followed by "%".
        if (vatAmount < 1) {
            vatAmount = productModel.getBasePrice();
        }

        // Nothing is written when the value is zero or less, so the layout's own text stays.
        if (vatAmount > 0) {
            productMenuBottomSheetDiscountPrice.setText(CommonUtils.formatDouble(vatAmount) + "%");
        }

        // Same sum as AddOnSelectionListener, so the button already reflects options marked
        // available before the popup opened.
        double addOnPrice = 0.0;

        for (LineGroup group : productModel.getVariants()) {
            for (ProductOption option : group.getItems()) {
                if (option.isAvailable()) {
                    addOnPrice += option.getPrice();
                }
            }
        }

        if (addOnPrice > 0) {
            productMenuBottomSheetApply.setText(getString(R.string.product_menu_bottomsheet_apply) + " (" + getString(R.string.euro_symbol) + CommonUtils.formatDouble(addOnPrice) + ")");
        } else {
            productMenuBottomSheetApply.setText(getString(R.string.product_menu_bottomsheet_apply));
        }

        // The listener gets this popup's apply button and price label, so selection updates change
        // only this popup's views.
        addOnAdapter =
                new AddOnCategoryRecyclerAdapter(
                        getContext(),
                        productModel.getVariants(),
                        new AddOnSelectionListener(this, selectedPosition, productModel, productMenuBottomSheetApply, productMenuBottomSheetAddonPrice));

        addOnRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        addOnRecycler.setAdapter(addOnAdapter);

        productMenuBottomSheetCloseHelperView.setOnClickListener(v -> productPopupWindow.dismiss());

        productMenuBottomSheetCancel.setOnClickListener(v -> productPopupWindow.dismiss());

        // The minus and plus handlers keep the quantity between 1 and 100 and update both the
        // model and the label.
        productMenuBottomSheetQtyMinusHelperView.setOnClickListener(v -> decrementQuantity(productModel, productMenuBottomSheetQty, v));
        productMenuBottomSheetQtyPlusHelperView.setOnClickListener(v -> incrementQuantity(productModel, productMenuBottomSheetQty, v));

        // The price is passed on because applyDiscount uses it instead of the product price for
        // variable-price products.
        productMenuBottomSheetDiscountLayout.setOnClickListener(v -> onDiscountClicked(productModel, productMenuBottomSheetDiscountPrice, price, v));
        productMenuBottomSheetExVoucherLayout.setOnClickListener(this::onExchangeVoucherClicked);
        productMenuBottomSheetRemark.setOnClickListener(v -> openRemarkPopup(productMenuBottomSheetRemark, productModel, v));

        productMenuBottomSheetApply.setOnClickListener(v -> addSelectedAddOnsToCart(productModel, productPopupWindow, price, pos, v));
    }

    /**
     * Requires every variant group to have at least one available option; it stops at the first
     * group without one, shows its title and leaves the popup open, while an empty variant list
     * passes at once.
     */
    private void addSelectedAddOnsToCart(ProductModel productModel, PopupWindow productPopupWindow, double price, int pos, View view) {

        boolean hasAllCategorySelected = true;

        for (int i = 0; i < productModel.getVariants().size(); i++) {
            LineGroup lineGroup = productModel.getVariants().get(i);

            boolean hasItemSelected = false;

            for (ProductOption option : lineGroup.getItems()) {
                if (option.isAvailable()) {
                    hasItemSelected = true;
                    break;
                }
            }

            if (!hasItemSelected) {
                KeyboardUtils.showToast(getContext(), "Select " + lineGroup.getTitle(), Toast.LENGTH_SHORT);
                hasAllCategorySelected = false;
                break;
            }

        }

        if (hasAllCategorySelected) {

            // Dismissed before the cart write, so the popup is gone even though the write below
            // still runs.
            productPopupWindow.dismiss();

            // Codes are joined with commas in group order, then option order, for example "A1,B3";
            // the same string keys the lookup below, so only the same selection in the same order
            // matches an existing row.
            StringBuilder addOnCodes = new StringBuilder();

            for (LineGroup group : productModel.getVariants()) {
                List<ProductOption> optionNames = group.getItems();
                for (ProductOption option : optionNames) {
                    if (option.isAvailable()) {
                        if (addOnCodes.length() == 0) {
                            addOnCodes.append(option.getCode());
                        } else {
                            addOnCodes.append(",").append(option.getCode());
                        }
                    }
                }
            }

            // Rows are merged only when a matching row exists and grouping is enabled; otherwise a
            // new row is inserted even when a matching one exists.
            if (cartManager.hasCartItem(
                    productModel.getRowNumber(),
                    addOnCodes.toString()) && AppPreferences.getInstance(getContext()).isCartItemGroupEnable()) {
                CartProduct existing = cartManager.getCartItem(productModel.getRowNumber(),
                        addOnCodes.toString());

                double vatAmount = productModel.getVatAmount();

                // Same fallback as in bindProductMenuSheet, so the cart stores the value that was
                // shown with "%".
                if (vatAmount < 1) {
                    vatAmount = productModel.getBasePrice();
                }

                // The menu quantity is added to the existing row; for example an existing 2 plus a
                // chosen 3 gives 5.
                int newQuantity = existing.getQuantity() + productModel.getStockQuantity();

                cartManager.updateCart(
                        String.valueOf(existing.getCartId()),
                        productModel.getRowNumber(),
                        newQuantity,
                        vatAmount,
                        productModel.getProductKind(),
                        "0",
                        100,
                        addOnCodes.toString(),
                        price
                );

                // The product is marked as in the cart and its grid cell redrawn; setValue
                // requires the main thread, which click handlers run on.
                productModel.setInCart(true);
                items.set(pos, productModel);
                shortcutAdapter.notifyItemChanged(pos);

                viewModel.cartUpdated.setValue(new Resource<>(true));

                KeyboardUtils.notifyCartChanged();
                KeyboardUtils.showToast(getContext(),
                        "CART UPDATED",
                        Toast.LENGTH_SHORT);
            } else {

                double vatAmount = productModel.getVatAmount();

                if (vatAmount < 1) {
                    vatAmount = productModel.getBasePrice();
                }

                // A null id is passed for the new row, with the menu quantity instead of an
                // increment.
                cartManager.insertCartItemWithAddon(
                        null,
                        productModel.getRowNumber(),
                        productModel.getStockQuantity(),
                        vatAmount,
                        productModel.getProductKind(),
                        "0",
                        100,
                        addOnCodes.toString(),
                        price
                );

                productModel.setInCart(true);
                items.set(pos, productModel);
                shortcutAdapter.notifyItemChanged(pos);

                viewModel.cartUpdated.setValue(new Resource<>(true));

                KeyboardUtils.notifyCartChanged();
                KeyboardUtils.showToast(getContext(),
                        "ADDED TO CART",
                        Toast.LENGTH_SHORT);
            }

        }


    }

    /**
     * Only "add_to_cart" is handled, with the product taken from objects[0]; it repeats the cart
     * write of addSelectedAddOnsToCart but without the per-group selection check and without a
     * popup to dismiss.
     */
    private void onProductMenuAction(double price, int pos, String type, Object[] objects) {
        switch (type) {
            case "add_to_cart":
                ProductModel productModel = (ProductModel) objects[0];

                StringBuilder addOnCodes = new StringBuilder();
                for (LineGroup group : productModel.getVariants()) {
                    List<ProductOption> optionNames = group.getItems();
                    for (ProductOption option : optionNames) {
                        if (option.isAvailable()) {
                            if (addOnCodes.length() == 0) {
                                addOnCodes.append(option.getCode());
                            } else {
                                addOnCodes.append(",").append(option.getCode());
                            }
                        }
                    }
                }

                // Same merge condition as the tablet path: a matching row for product and add-on
                // codes, and grouping enabled.
                if (cartManager.hasCartItem(
                        productModel.getRowNumber(),
                        addOnCodes.toString()) && AppPreferences.getInstance(getContext()).isCartItemGroupEnable()) {
                    CartProduct existing = cartManager.getCartItem(productModel.getRowNumber(),
                            addOnCodes.toString());

                    double vatAmount = productModel.getVatAmount();

                    if (vatAmount < 1) {
                        vatAmount = productModel.getBasePrice();
                    }

                    // For example an existing quantity of 4 plus a sheet quantity of 1 gives 5.
                    int newQuantity = existing.getQuantity() + productModel.getStockQuantity();

                    cartManager.updateCart(
                            String.valueOf(existing.getCartId()),
                            productModel.getRowNumber(),
                            newQuantity,
                            vatAmount,
                            productModel.getProductKind(),
                            "0",
                            100,
                            addOnCodes.toString(),
                            price
                    );

                    productModel.setInCart(true);
                    items.set(pos, productModel);
                    shortcutAdapter.notifyItemChanged(pos);

                    viewModel.cartUpdated.setValue(new Resource<>(true));

                    KeyboardUtils.notifyCartChanged();
                    KeyboardUtils.showToast(getContext(),
                            "CART UPDATED",
                            Toast.LENGTH_SHORT);
                } else {

                    double vatAmount = productModel.getVatAmount();

                    if (vatAmount < 1) {
                        vatAmount = productModel.getBasePrice();
                    }

                    cartManager.insertCartItemWithAddon(
                            null,
                            productModel.getRowNumber(),
                            productModel.getStockQuantity(),
                            vatAmount,
                            productModel.getProductKind(),
                            "0",
                            100,
                            addOnCodes.toString(),
                            price
                    );

                    productModel.setInCart(true);
                    items.set(pos, productModel);
                    shortcutAdapter.notifyItemChanged(pos);

                    viewModel.cartUpdated.setValue(new Resource<>(true));

                    KeyboardUtils.notifyCartChanged();
                    KeyboardUtils.showToast(getContext(),
                            "ADDED TO CART",
                            Toast.LENGTH_SHORT);
                }

                break;

        }
    }

    /**
     * Used for products without add-ons: the lookup is by product only, the add-on string is
     * empty, and vatAmount and description are sent as they are, with no fallback to basePrice.
     */
    private void addItemToCart(ProductModel productModel, int pos, double price) {
        if (cartManager.hasCartItemForProduct(productModel.getRowNumber()) && AppPreferences.getInstance(getContext()).isCartItemGroupEnable()) {
            CartProduct existing = cartManager.getCartItem(productModel.getRowNumber(), "");
            // Each tap adds exactly one, whatever the model's stock quantity is.
            int newQuantity = existing.getQuantity() + 1;

            cartManager.updateCart(
                    String.valueOf(existing.getCartId()),
                    productModel.getRowNumber(),
                    newQuantity,
                    productModel.getVatAmount(),
                    productModel.getDescription(),
                    "0",
                    100,
                    "",
                    price
            );

            productModel.setInCart(true);
            items.set(pos, productModel);
            shortcutAdapter.notifyItemChanged(pos);

            viewModel.cartUpdated.setValue(new Resource<>(true));

            KeyboardUtils.notifyCartChanged();
            KeyboardUtils.showToast(getContext(),
                    "Cart Updated",
                    Toast.LENGTH_SHORT);
        } else {
            // A new row always starts at quantity 1.
            cartManager.insertCartItem(
                    null,
                    productModel.getRowNumber(),
                    1,
                    productModel.getVatAmount(),
                    productModel.getDescription(),
                    "0",
                    100,
                    price
            );

            productModel.setInCart(true);
            items.set(pos, productModel);
            shortcutAdapter.notifyItemChanged(pos);

            viewModel.cartUpdated.setValue(new Resource<>(true));

            KeyboardUtils.notifyCartChanged();
            KeyboardUtils.showToast(getContext(),
                    "Added To Cart",
                    Toast.LENGTH_SHORT);
        }
    }

    /**
     * The discount popup opens only when vatAmount is exactly 0; any other value shows a toast, a
     * stricter test than the below-1 fallback used when showing the value.
     */
    private void onDiscountClicked(ProductModel productModel,
                                   TextView discountTextView,
                                   double price,
                                   View view) {

        double vatAmount = productModel.getVatAmount();

        if (vatAmount == 0) {
            KeyboardUtils.showPopupWindow(
                    getActivity(),
                    selectionViewGroup,
                    R.layout.discount_popup,
                    R.id.discount_popup_view_group,
                    (popupView, productPopupWindow) -> showDiscountPopup(
                            productModel,
                            discountTextView,
                            price,
                            popupView,
                            productPopupWindow
                    ),
                    3,
                    true
            );
        } else {
            KeyboardUtils.showToast(getContext(), "Discount Pre-Applied", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Only shows a toast; nothing is stored.
     */
    private void onExchangeVoucherClicked(View v) {
        KeyboardUtils.showToast(getContext(), "Exchange Voucher Clicked", Toast.LENGTH_SHORT);
    }

    private void incrementQuantity(ProductModel productModel, TextView productMenuBottomSheetQty, View view) {
        int quantity = productModel.getStockQuantity();

        // The upper limit is 100: 99 becomes 100, and at 100 a toast is shown instead.
        if (quantity < 100) {
            quantity++;
            productModel.setStockQuantity(quantity);

            productMenuBottomSheetQty.setText(String.valueOf(quantity));
        } else {
            KeyboardUtils.showToast(getContext(), "Quantity cannot be more than 100", Toast.LENGTH_SHORT);
        }

    }

    private void decrementQuantity(ProductModel productModel, TextView productMenuBottomSheetQty, View view) {
        int quantity = productModel.getStockQuantity();

        // The lower limit is 1: 2 becomes 1, and at 1 a toast is shown instead.
        if (quantity > 1) {
            quantity--;
            productModel.setStockQuantity(quantity);

            productMenuBottomSheetQty.setText(String.valueOf(quantity));
        } else {
            KeyboardUtils.showToast(getContext(), "Quantity cannot be 0", Toast.LENGTH_SHORT);
        }


    }

    /**
     * Reuses the discount popup layout; setupRemarkPopup hides its number keyboard and turns the
     * field into multi-line text.
     */
    private void openRemarkPopup(EditText productMenuBottomSheetDescription, ProductModel productModel, View view) {
        KeyboardUtils.showPopupWindow(
                getActivity(),
                selectionViewGroup,
                R.layout.discount_popup,
                R.id.discount_popup_view_group,
                (popupView, productPopupWindow) -> setupRemarkPopup(
                        productMenuBottomSheetDescription,
                        productModel,
                        popupView,
                        productPopupWindow
                ),
                3,
                true
        );
    }

    private void showDiscountPopup(ProductModel productModel,
                                   TextView discountTextView,
                                   double price,
                                   View popupView,
                                   PopupWindow productPopupWindow) {

        ConstraintLayout discountPopupViewGroup = popupView.findViewById(R.id.discount_popup_view_group);
        ImageView salesLogo = popupView.findViewById(R.id.sales_logo);
        TextView salesTitle = popupView.findViewById(R.id.sales_title);
        TextView discountPopupTitle = popupView.findViewById(R.id.discount_popup_title);
        TextView discountPopupPercentage = popupView.findViewById(R.id.discount_popup_percentage);
        TextView discountPopupAmount = popupView.findViewById(R.id.discount_popup_amount);
        EditText discountPopupEdit = popupView.findViewById(R.id.discount_popup_edit);
        Button discountPopupSubmit = popupView.findViewById(R.id.discount_popup_submit);
        CustomKeyboard customKeyboard = popupView.findViewById(R.id.custom_keyboard);

        discountPopupEdit.setTextIsSelectable(true);
        // Connecting the custom keyboard through an InputConnection lets its keys type into the
        // field without the system keyboard.
        InputConnection ic = discountPopupEdit.onCreateInputConnection(new EditorInfo());
        customKeyboard.setInputConnection(ic);

        // One-element array so the tab handlers and the submit handler share the mode; false means
        // percentage, true means amount.
        boolean[] isAmount = new boolean[1];
        isAmount[0] = false;

        // Prefilled with basePrice when positive, which is where a previous discount percentage
        // was stored.
        if (productModel.getBasePrice() > 0) {
            discountPopupEdit.setText(String.valueOf(productModel.getBasePrice()));
        }

        discountPopupViewGroup.setOnClickListener(v -> productPopupWindow.dismiss());

        salesLogo.setImageResource(R.drawable.back);
        salesLogo.setOnClickListener(v -> productPopupWindow.dismiss());

        salesTitle.setText("Add Discount");
        discountPopupTitle.setVisibility(View.GONE);
        discountPopupPercentage.setVisibility(View.VISIBLE);
        discountPopupAmount.setVisibility(View.VISIBLE);
        discountPopupEdit.setHint("Enter Discount");

        discountPopupPercentage.setOnClickListener(v ->
                showPercentageTab(
                        isAmount,
                        discountPopupPercentage,
                        discountPopupAmount,
                        v
                )
        );

        discountPopupAmount.setOnClickListener(v ->
                showAmountTab(
                        isAmount,
                        discountPopupPercentage,
                        discountPopupAmount,
                        v
                )
        );

        discountPopupSubmit.setOnClickListener(v ->
                applyDiscount(
                        discountPopupEdit,
                        isAmount,
                        discountTextView,
                        productModel,
                        productPopupWindow,
                        price,
                        v
                )
        );
    }

    /**
     * Restyles only when switching from amount mode; a tap while already in percentage mode
     * changes nothing.
     */
    private void showPercentageTab(boolean[] isAmount,
                                   TextView discountPopupPercentage,
                                   TextView discountPopupAmount,
                                   View v) {
        if (isAmount[0]) {
            isAmount[0] = false;
            discountPopupPercentage.setTextColor(ContextCompat.getColor(getContext(), R.color.appWhite));
            discountPopupAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.title));
            discountPopupPercentage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_primary_dark));
            discountPopupAmount.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_light_gray));
        }
    }

    private void showAmountTab(boolean[] isAmount,
                               TextView discountPopupPercentage,
                               TextView discountPopupAmount,
                               View v) {
        // Restyles only when switching from percentage mode; repeated taps change nothing.
        if (!isAmount[0]) {
            isAmount[0] = true;
            discountPopupPercentage.setTextColor(ContextCompat.getColor(getContext(), R.color.title));
            discountPopupAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.appWhite));
            discountPopupPercentage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_light_gray));
            discountPopupAmount.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_primary_dark));
        }
    }

    private void applyDiscount(EditText discountPopupEdit,
                               boolean[] isAmount,
                               TextView productMenuBottomSheetDiscountPrice,
                               ProductModel productModel,
                               PopupWindow productPopupWindow,
                               double price,
                               View view) {
        if (discountPopupEdit.getText().toString().equals("")) {
            KeyboardUtils.showToast(getContext(), getString(R.string.discount_empty), Toast.LENGTH_SHORT);
        } else {

            double discount;
            try {
                // Non-numeric text shows the same message as empty input and leaves the popup
                // open.
                discount = Double.parseDouble(discountPopupEdit.getText().toString());
            } catch (NumberFormatException e) {
                KeyboardUtils.showToast(getContext(), getString(R.string.discount_empty), Toast.LENGTH_SHORT);
                return;
            }

            if (!isAmount[0]) {

                // Over 100 shows a toast and stores nothing, but the popup still closes below; for
                // example 15 is shown with "%" and stored in basePrice.
                if (discount > 100) {
                    String msg = String.format(getString(R.string.discount_alert),
                            100);

                    KeyboardUtils.showToast(getContext(), msg, Toast.LENGTH_SHORT);
                } else {
                    productMenuBottomSheetDiscountPrice.setText(CommonUtils.formatDouble(discount) + "%");
                    productModel.setBasePrice(discount);
                }

                productPopupWindow.dismiss();

            } else {
                // The line total is price plus the selected add-ons, times quantity. For
                // variable-price products the entered unit price is used instead of the price.
                double addOnPrice = productModel.selectedAddOnPrice();
                double total = (productModel.getPrice() + addOnPrice) * productModel.getStockQuantity();

                if (productModel.isVariablePrice()) {
                    total = (productModel.getStockQuantity() * (price + addOnPrice));
                }

                // A discount larger than the line total is rejected with a toast, and the popup
                // still closes below.
                if (discount > total) {
                    String msg = String.format(getString(R.string.discount_alert2),
                            total);

                    KeyboardUtils.showToast(getContext(), msg, Toast.LENGTH_SHORT);
                } else {
                    // The amount becomes a percentage of the total; for example price 10, add-ons
                    // 2 and quantity 3 give a total of 36, and a discount of 9 is stored as 25.
                    double perValue = (discount * 100) / total;
                    productMenuBottomSheetDiscountPrice.setText(CommonUtils.formatDouble(perValue) + "%");
                    productModel.setBasePrice(perValue);
                }

                productPopupWindow.dismiss();

            }

        }
    }

    private void setupRemarkPopup(EditText productMenuBottomSheetDescription,
                                  ProductModel productModel,
                                  View popupView,
                                  PopupWindow productPopupWindow) {

        ConstraintLayout discountPopupViewGroup = popupView.findViewById(R.id.discount_popup_view_group);
        ImageView salesLogo = popupView.findViewById(R.id.sales_logo);
        TextView salesTitle = popupView.findViewById(R.id.sales_title);
        TextView discountPopupTitle = popupView.findViewById(R.id.discount_popup_title);
        EditText discountPopupEdit = popupView.findViewById(R.id.discount_popup_edit);
        Button discountPopupSubmit = popupView.findViewById(R.id.discount_popup_submit);
        CustomKeyboard customKeyboard = popupView.findViewById(R.id.custom_keyboard);

        // The custom keyboard is hidden so the remark is typed as free text.
        customKeyboard.setVisibility(View.GONE);

        discountPopupEdit.setText(productMenuBottomSheetDescription.getText().toString());

        discountPopupViewGroup.setOnClickListener(v -> productPopupWindow.dismiss());

        salesLogo.setImageResource(R.drawable.back);
        salesLogo.setOnClickListener(v -> productPopupWindow.dismiss());

        discountPopupTitle.setText("Add remark to item of the cart");
        salesTitle.setText("Add Remark");
        discountPopupEdit.setHint("Enter Remark");
        // Text input over three fixed lines replaces the single-line numeric field set up by the
        // layout.
        discountPopupEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE);
        discountPopupEdit.setSingleLine(false);
        discountPopupEdit.setMinLines(3);
        discountPopupEdit.setMaxLines(3);

        discountPopupSubmit.setOnClickListener(v ->
                submitRemark(
                        discountPopupEdit,
                        productMenuBottomSheetDescription,
                        productModel,
                        productPopupWindow,
                        v
                )
        );
    }

    private void submitRemark(EditText discountPopupEdit,
                              EditText productMenuBottomSheetDescription,
                              ProductModel productModel,
                              PopupWindow productPopupWindow,
                              View view) {
        // An empty remark is rejected and the popup stays open.
        if (discountPopupEdit.getText().toString().equals("")) {
            KeyboardUtils.showToast(getContext(), getString(R.string.remark_empty), Toast.LENGTH_SHORT);
        } else {

            productMenuBottomSheetDescription.setText(discountPopupEdit.getText().toString());
            // The remark goes to both the menu field and productKind, which is what the cart
            // writes send.
            productModel.setProductKind(discountPopupEdit.getText().toString());
            productPopupWindow.dismiss();

        }

    }

}
