/*
 * Shows the products of one category from the local POS database and lets the user add them to the
 * cart, with their add-ons, quantity, discount and remark. onViewCreated binds the views, wires
 * the activity-scoped view model and starts a FetchProductTask chain that loads one page at a time
 * into productList, the same list the grid adapter draws. A fixed-price product with no add-on
 * groups goes straight into the cart. Any other product first opens a menu: a popup on tablets, a
 * bottom sheet on phones. Every cart write goes through dbManager and is followed by
 * updateCartState, which refreshes the checkout bar or the tablet cart pane. A product-update
 * event from the view model restarts a silent reload from page 1.
 */
package com.dormedor.corporate.view.fragment.mpos.product;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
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

import common.Resource;

import app.pos.CategoryModel;
import app.pos.CartProduct;
import app.pos.LineGroup;
import app.pos.ProductModel;
import app.pos.ProductOption;

import app.prefs.AppPreferences;

import app.utils.CommonUtils;
import app.utils.DecimalInputFilter;
import app.utils.KeyboardUtils;

import viewmodel.ChatViewModel;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.mposhelper.adapters.AddOnCategoryRecyclerAdapter;
import com.dormedor.corporate.helpers.mposhelper.adapters.ProductListAdapter;
import com.dormedor.corporate.helpers.mposhelper.bottomsheet.ProductMenuBottomSheet;
import com.dormedor.corporate.helpers.mposhelper.utility.CustomKeyboard;

import java.util.ArrayList;

public class ProductFragment extends Fragment {
    @BindView(R.id.sales_title)         TextView salesTitle;
    @BindView(R.id.home_button)         ImageView homeButton;
    @BindView(R.id.sales_barcode)       ImageView salesBarcode;
    @BindView(R.id.sales_notification)  ImageView salesNotification;
    @BindView(R.id.sales_search)        ImageView salesSearch;
    @BindView(R.id.product_recycler)    RecyclerView productRecycler;
    @BindView(R.id.sales_checkout)      ConstraintLayout salesCheckout;
    @BindView(R.id.checkout_item)       TextView checkOutItem;
    @BindView(R.id.checkout_price)      TextView checkOutPrice;
    @BindView(R.id.checkout_view)       TextView checkOutView;
    @BindView(R.id.product_progress)    ProgressBar productProgress;
    @BindView(R.id.product_view_group)  ConstraintLayout productViewGroup;

    /**
     * Category read from the fragment arguments; its id scopes every page query.
     */
    private CategoryModel productRequest;
    private ProductListAdapter pAdapter;
    private PosDatabase dbManager;

    /**
     * Page to fetch next. Page 1 replaces the list and later pages append to it.
     * handleProductFetchComplete resets it to 1.
     */
    private int paginateNumber = 1;
    /**
     * This same instance is handed to ProductListAdapter, so it is changed in place (clear,
     * addAll, set) and the adapter is told which rows changed.
     */
    private ArrayList<ProductModel> productList = new ArrayList<>();
    /**
     * Filled only on the phone path of updateCartState. Rows whose product is null are left out,
     * because updateCheckout reads each row's product.
     */
    private ArrayList<CartProduct> cartItemList = new ArrayList<>();
    /**
     * Set by updateCheckout to true when the net total is below zero.
     */
    private boolean totalAlert = false;
    /**
     * Package-private so AddOnSelectionListener can notify it. It is rebuilt each time the tablet
     * menu popup is set up.
     */
    AddOnCategoryRecyclerAdapter addOnAdapter;
    private ChatViewModel viewModel;

    public static ProductFragment getInstance(Object[] objects) {
        return new ProductFragment(objects);
    }

    /**
     * The first element of objects must be a CategoryModel, or the cast throws. It is kept in the
     * arguments, so a fragment the system recreates shows the same category.
     */
    private ProductFragment(Object[] objects) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", (CategoryModel) objects[0]);
        setArguments(bundle);
    }

    /**
     * Public, so the system can recreate the fragment; code uses getInstance().
     */
    public ProductFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no bundle was set, so the fragment must come from getInstance
        // or from the system restoring it.
        this.productRequest = (CategoryModel) requireArguments().getSerializable("category");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every later step touches the @BindView fields.
        ButterKnife.bind(this, view);

        KeyboardUtils.applyClickEffect(salesSearch);
        KeyboardUtils.applyClickEffect(salesBarcode);

        // Order matters: the adapter set up later receives dbManager, and setupObservers and
        // updateCartState both call viewModel.
        initDbManager();
        initToolbar();

        initViewModel();
        setupObservers();

        setClickListener();

        setupProductList();

        updateCartState();

        // The first load is not silent, so the progress bar covers the list until page 1 arrives.
        new FetchProductTask(false).execute();
    }

    private void initDbManager() {
        dbManager = new PosDatabase(getContext());
    }

    private void initViewModel() {
        if (getActivity() != null) {
            // Scoped to the activity, so the fragment shares this instance with whatever else in
            // that activity asks for it.
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            viewModel.triggerAck();
        }
    }

    private void setupObservers() {
        // Bound to the view lifecycle owner, so updates stop when the view is destroyed.
        viewModel.getProductUpdates().observe(getViewLifecycleOwner(), resource -> {
            handleProductFetchComplete(resource);
        });
    }

    private void setupProductList() {
        pAdapter = new ProductListAdapter(getContext(), productList, dbManager, (type, position) -> {
            switch (type) {
                case "add_cart":
                    // Variable-price products first ask for a unit price, and that value is passed
                    // on as the amount.
                    if (productList.get(position).isVariablePrice()) {
                        onClickInsertQuantity(position);
                    } else {
                        // A fixed price carries 0.0 as the entered amount.
                        addToCart(position, 0.0);
                    }
                    break;
                case "add_shortcut":
                    // The flag is set before the database call because addRemoveProductShortcut
                    // decides between insert and delete by reading it.
                    productList.get(position).setActive(true);
                    addRemoveProductShortcut(productList.get(position));
                    pAdapter.notifyItemChanged(position);
                    break;
                case "remove_shortcut":
                    productList.get(position).setActive(false);
                    addRemoveProductShortcut(productList.get(position));
                    pAdapter.notifyItemChanged(position);
                    break;
            }
        });
        // The grid has six columns on tablets and three on phones.
        if (AppPreferences.getInstance(getContext()).isTablet()) {
            productRecycler.setLayoutManager(new GridLayoutManager(getContext(), 6));
        } else {
            productRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }

        productRecycler.setAdapter(pAdapter);
    }

    private void handleProductFetchComplete(Resource resource) {
        // Any non-null Boolean, true or false, starts a reload; a null payload is ignored. The
        // cast throws if the data is not a Boolean.
        Boolean result = (Boolean) resource.getData();
        if (result != null) {
            // Resetting to page 1 makes the new chain replace the list; the silent flag keeps the
            // progress bar hidden.
            paginateNumber = 1;
            new FetchProductTask(true).execute();
        }
    }

    private void onClickProductContainer(ProductModel model, int position, double amount) {
        // Both branches end in the same cart logic. The tablet popup runs it in
        // setupProductMenuPopup, and the phone bottom sheet runs it in the callback below.
        if (AppPreferences.getInstance(getContext()).isTablet()) {
            KeyboardUtils.showPopup(getActivity(), productViewGroup, R.layout.bottomsheet_product_menu, R.id.product_menu_bottomsheet_view_group, (popupView, popupWindow) -> {
                setupProductMenuPopup(model, amount, position, popupView, popupWindow);
            }, 2, true);
        } else {
            DialogFragment bottomSheet = ProductMenuBottomSheet.newInstance(model, amount, (type, result) -> {
                switch (type) {
                    case "add_to_cart":
                        ProductModel returnModel = (ProductModel) result[0];

                        // Builds the codes of the selected options in group order, joined by
                        // commas; with A1 and B2 selected it is "A1,B2". Together with the store
                        // item id, this string decides whether an existing cart row is reused.
                        StringBuilder addOnCodes = new StringBuilder();
                        for (LineGroup category : returnModel.getVariants()) {
                            for (ProductOption item : category.getItems()) {
                                if (item.isAvailable()) {
                                    if (addOnCodes.length() == 0) {
                                        addOnCodes.append(item.getCode());
                                    } else {
                                        addOnCodes.append(",").append(item.getCode());
                                    }
                                }
                            }
                        }

                        // A row is merged only when grouping is enabled in preferences and a row
                        // with the same item and add-on string exists; otherwise a new row is
                        // inserted.
                        if (dbManager.hasCartItem(productList.get(position).getStoreItemId(), addOnCodes.toString()) && AppPreferences.getInstance(getContext()).isCartItemGroupEnable()) {
                            CartProduct cartModel = dbManager.getCartItem(returnModel.getStoreItemId(), addOnCodes.toString());
                            // The price argument is basePrice when vatAmount is under 1 and
                            // vatAmount otherwise: vatAmount 0 with basePrice 10 gives 10,
                            // vatAmount 5 gives 5.
                            double finalPrice = returnModel.getVatAmount() < 1 ? returnModel.getBasePrice() : returnModel.getVatAmount();
                            // Quantities add up: an existing row of 2 plus 3 chosen in the sheet
                            // stores 5.
                            int totalProductQuantity = cartModel.getQuantity() + returnModel.getStockQuantity();
                            dbManager.updateCart(String.valueOf(cartModel.getCartId()), returnModel.getStoreItemId(), totalProductQuantity, finalPrice, returnModel.getProductKind(), "0", 100, addOnCodes.toString(), amount);
                            returnModel.setInCart(true);

                            // The returned model replaces the list entry, so the grid cell shows
                            // its in-cart state.
                            productList.set(position, returnModel);
                            pAdapter.notifyItemChanged(position);
                            updateCartState();
                            KeyboardUtils.clearKeyboardFocus();
                            showToast("Cart Updated");
                        } else {
                            double finalPrice = returnModel.getVatAmount() < 1 ? returnModel.getBasePrice() : returnModel.getVatAmount();
                            dbManager.insertCartItemWithAddon(null, returnModel.getStoreItemId(), returnModel.getStockQuantity(), finalPrice, returnModel.getProductKind(), "0", 100, addOnCodes.toString(), amount);
                            returnModel.setInCart(true);

                            productList.set(position, returnModel);
                            pAdapter.notifyItemChanged(position);
                            updateCartState();
                            KeyboardUtils.clearKeyboardFocus();
                            showToast("Added To Cart");
                        }
                }
            });

            // The sheet is shown only when isAdded() is true.
            if (isAdded()) {
                bottomSheet.show(getChildFragmentManager(), "ProductMenuBottomSheet");
            }
        }
    }

    private void setupProductMenuPopup(ProductModel model, double amount, int position, View view, PopupWindow popupWindow) {
        // Shared with AddOnSelectionListener; -1 means no add-on group is open.
        final int[] selectedCategory = {-1};

        ConstraintLayout productMenuBottomSheetViewGroup = view.findViewById(R.id.product_menu_bottomsheet_view_group);
        Button productMenuBottomSheetApply = view.findViewById(R.id.product_menu_bottomsheet_apply);
        TextView productMenuBottomSheetTitle = view.findViewById(R.id.product_menu_bottomsheet_title);
        Button productMenuBottomSheetCancel = view.findViewById(R.id.product_menu_bottomsheet_cancel);
        RecyclerView addonPopupRecycler = view.findViewById(R.id.addon_popup_recycler);
        TextView bottomSheetQuantity = view.findViewById(R.id.product_menu_bottomsheet_qty);
        EditText productKind = view.findViewById(R.id.product_menu_bottomsheet_remark);
        View closeHelperView = view.findViewById(R.id.product_menu_bottomsheet_close_helper_view);
        TextView bottomSheetPrice = view.findViewById(R.id.product_menu_bottomsheet_addon_price);
        View bottomsheetQuantityPlusButton = view.findViewById(R.id.product_menu_bottomsheet_qty_plus_helper_view);
        View bottomsheetQuantityMinusButton = view.findViewById(R.id.product_menu_bottomsheet_qty_minus_helper_view);
        TextView discountPrice = view.findViewById(R.id.product_menu_bottomsheet_discount_price);
        ConstraintLayout discountLayout = view.findViewById(R.id.product_menu_bottomsheet_discount_layout);
        ConstraintLayout exchangeVoucherLayout = view.findViewById(R.id.product_menu_bottomsheet_ex_voucher_layout);

        productMenuBottomSheetViewGroup.setOnClickListener(v -> popupWindow.dismiss());

        productMenuBottomSheetTitle.setText(model.getName());

        // A quantity of 0 becomes 1 on the model itself, so the stepper and the cart write start
        // at 1.
        if (model.getStockQuantity() == 0) {
            model.setStockQuantity(1);
        }

        bottomSheetQuantity.setText(String.valueOf(model.getStockQuantity()));
        productKind.setText(model.getProductKind());

        // Same choice of value as the cart price below. It is shown with a percent sign only when
        // positive.
        double discountAmount = model.getVatAmount() < 1 ? model.getBasePrice() : model.getVatAmount();
        if (discountAmount > 0) discountPrice.setText(CommonUtils.formatDouble(discountAmount) + "%");

        // Starts from options already marked available, so reopening a product shows the add-on
        // total of its earlier choice.
        double totalPrice = 0.0;
        for (LineGroup category : model.getVariants()) {
            for (ProductOption item : category.getItems()) {
                if (item.isAvailable()) totalPrice += item.getPrice();
            }
        }

        if (totalPrice > 0) {
            productMenuBottomSheetApply.setText(getString(R.string.product_menu_bottomsheet_apply) + " (" + getString(R.string.euro_symbol) + CommonUtils.formatDouble(totalPrice) + ")");
        } else {
            productMenuBottomSheetApply.setText(getString(R.string.product_menu_bottomsheet_apply));
        }

        // The listener gets this model and these two views, so option changes update the total
        // while the popup is open.
        addOnAdapter = new AddOnCategoryRecyclerAdapter(getContext(), model.getVariants(),
                new AddOnSelectionListener(this, selectedCategory, model, productMenuBottomSheetApply, bottomSheetPrice));

        addonPopupRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        addonPopupRecycler.setAdapter(addOnAdapter);

        closeHelperView.setOnClickListener(v -> popupWindow.dismiss());

        productMenuBottomSheetCancel.setOnClickListener(v -> popupWindow.dismiss());

        // The minus button stops at 1.
        bottomsheetQuantityMinusButton.setOnClickListener(v -> {
            int quantity = model.getStockQuantity();
            if (quantity > 1) {
                --quantity;

                model.setStockQuantity(quantity);
                bottomSheetQuantity.setText(String.valueOf(quantity));
            } else {
                KeyboardUtils.showToast(getContext(), "Quantity cannot be 0", Toast.LENGTH_SHORT);
            }
        });

        // The plus button stops at 100; a press at 100 only shows a toast.
        bottomsheetQuantityPlusButton.setOnClickListener(v -> {
            int quantity = model.getStockQuantity();
            if (quantity < 100) {
                ++quantity;

                model.setStockQuantity(quantity);
                bottomSheetQuantity.setText(String.valueOf(quantity));
            } else {
                KeyboardUtils.showToast(getContext(), "Quantity cannot be more than 100", Toast.LENGTH_SHORT);
            }
        });

        discountLayout.setOnClickListener(v -> {
            // A discount can only be entered when none is pre-applied to the product
            if (model.getVatAmount() == 0.0) {
                // The discount popup opens only when vatAmount is exactly 0.0; any other value
                // shows the pre-applied toast below.
                KeyboardUtils.showPopup(getActivity(), productViewGroup, R.layout.discount_popup, R.id.discount_popup_view_group, (discountPopupView, discountPopupWindow) -> {
                    ConstraintLayout discountPopupViewGroup = discountPopupView.findViewById(R.id.discount_popup_view_group);
                    ImageView salesLogo = discountPopupView.findViewById(R.id.sales_logo);
                    TextView salesTitle = discountPopupView.findViewById(R.id.sales_title);
                    TextView discountPopupTitle = discountPopupView.findViewById(R.id.discount_popup_title);
                    TextView discountPopupPercentage = discountPopupView.findViewById(R.id.discount_popup_percentage);
                    TextView discountPopupAmount = discountPopupView.findViewById(R.id.discount_popup_amount);
                    EditText discountPopupEdit = discountPopupView.findViewById(R.id.discount_popup_edit);
                    Button discountPopupSubmit = discountPopupView.findViewById(R.id.discount_popup_submit);
                    CustomKeyboard customKeyboard = discountPopupView.findViewById(R.id.custom_keyboard);

                    discountPopupEdit.setTextIsSelectable(true);
                    // The on-screen CustomKeyboard types into the edit field through this input
                    // connection.
                    customKeyboard.setInputConnection(discountPopupEdit.onCreateInputConnection(new EditorInfo()));

                    // false means percentage mode, the default; the two buttons below switch it
                    // and only restyle when the mode actually changes.
                    final boolean[] amountChecked = {false};

                    // Prefills the discount already stored in basePrice, if positive.
                    if (model.getBasePrice() > 0) {
                        discountPopupEdit.setText(String.valueOf(model.getBasePrice()));
                    }

                    discountPopupViewGroup.setOnClickListener(view1 -> discountPopupWindow.dismiss());

                    salesLogo.setImageResource(R.drawable.back);
                    salesLogo.setOnClickListener(view1 -> discountPopupWindow.dismiss());

                    salesTitle.setText("Add Discount");

                    discountPopupTitle.setVisibility(View.GONE);

                    discountPopupPercentage.setVisibility(View.VISIBLE);
                    discountPopupAmount.setVisibility(View.VISIBLE);

                    discountPopupEdit.setHint("Enter Discount");

                    discountPopupPercentage.setOnClickListener(v1 -> {
                        if (amountChecked[0]) {
                            amountChecked[0] = false;

                            discountPopupPercentage.setTextColor(ContextCompat.getColor(getContext(), R.color.appWhite));
                            discountPopupAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.title));

                            discountPopupPercentage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_primary_dark));
                            discountPopupAmount.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_light_gray));
                        }
                    });

                    discountPopupAmount.setOnClickListener(v1 -> {
                        if (!amountChecked[0]) {
                            amountChecked[0] = true;

                            discountPopupPercentage.setTextColor(ContextCompat.getColor(getContext(), R.color.title));
                            discountPopupAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.appWhite));

                            discountPopupPercentage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_light_gray));
                            discountPopupAmount.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_primary_dark));
                        }
                    });

                    discountPopupSubmit.setOnClickListener(view1 -> {
                        // Empty input and unparsable input both show the same empty-discount
                        // message and leave the popup open.
                        if (discountPopupEdit.getText().toString().equals("")) {
                            showToast(getString(R.string.discount_empty));
                        } else {
                            double discountRateValue;
                            try {
                                discountRateValue = Double.parseDouble(discountPopupEdit.getText().toString());
                            } catch (NumberFormatException e) {
                                showToast(getString(R.string.discount_empty));
                                return;
                            }
                            if (amountChecked[0]) {
                                // The line price is unit price plus selected add-ons times
                                // quantity, or entered amount plus add-ons times quantity for
                                // variable-price products. The amount field is compared against it.
                                double selectedAddOnPrice = model.selectedAddOnPrice();
                                double calculatedPrice = (model.getPrice() + selectedAddOnPrice) * model.getStockQuantity();

                                if (model.isVariablePrice()) {
                                    calculatedPrice = model.getStockQuantity() * (amount + selectedAddOnPrice);
                                }

                                // Amounts above the line price are refused. Example: unit 4.0,
                                // add-ons 1.0, quantity 2 gives 10.0, so 12 is refused.
                                if (discountRateValue > calculatedPrice) {
                                    showToast(String.format(getString(R.string.discount_alert2), calculatedPrice));
                                } else {
                                    // Convert the entered amount into a percentage of the line price
                                    double amountDiscount = discountRateValue * 100;
                                    amountDiscount /= calculatedPrice;
                                    discountPrice.setText(CommonUtils.formatDouble(amountDiscount) + "%");
                                    model.setBasePrice(amountDiscount);
                                }

                                // The popup closes whether the amount was accepted or refused.
                                discountPopupWindow.dismiss();

                            } else {
                                // Percentages above 100 are refused, and 100 itself is accepted.
                                // As in amount mode, the popup closes either way.
                                if (discountRateValue > 100) {
                                    showToast(String.format(getString(R.string.discount_alert), 100));
                                } else {
                                    discountPrice.setText(CommonUtils.formatDouble(discountRateValue) + "%");
                                    model.setBasePrice(discountRateValue);
                                }

                                discountPopupWindow.dismiss();
                            }
                        }
                    });
                }, 3, true);
            } else {
                KeyboardUtils.showToast(getContext(), "Discount Pre-Applied", Toast.LENGTH_SHORT);
            }
        });

        exchangeVoucherLayout.setOnClickListener(view1 -> {
            onExchangeVoucherClicked(view1);
        });

        productKind.setOnClickListener(v -> {
            // Reuses the discount popup layout for free text: the custom keyboard is hidden and
            // the field becomes a three-line text input.
            KeyboardUtils.showPopup(getActivity(), productViewGroup, R.layout.discount_popup, R.id.discount_popup_view_group, (remarkPopupView, remarkPopupWindow) -> {
                ConstraintLayout remarkPopupViewGroup = remarkPopupView.findViewById(R.id.discount_popup_view_group);
                ImageView salesLogo = remarkPopupView.findViewById(R.id.sales_logo);
                TextView salesTitle = remarkPopupView.findViewById(R.id.sales_title);
                TextView discountPopupTitle = remarkPopupView.findViewById(R.id.discount_popup_title);
                EditText discountPopupEdit = remarkPopupView.findViewById(R.id.discount_popup_edit);
                Button discountPopupSubmit = remarkPopupView.findViewById(R.id.discount_popup_submit);
                CustomKeyboard customKeyboard = remarkPopupView.findViewById(R.id.custom_keyboard);

                customKeyboard.setVisibility(View.GONE);
                discountPopupEdit.setText(productKind.getText().toString());

                remarkPopupViewGroup.setOnClickListener(view2 -> remarkPopupWindow.dismiss());

                salesLogo.setImageResource(R.drawable.back);
                salesLogo.setOnClickListener(view2 -> remarkPopupWindow.dismiss());

                discountPopupTitle.setText("Add remark to item of the cart");

                salesTitle.setText("Add Remark");
                discountPopupEdit.setHint("Enter Remark");

                discountPopupEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE);
                discountPopupEdit.setSingleLine(false);
                discountPopupEdit.setMinLines(3);
                discountPopupEdit.setMaxLines(3);

                discountPopupSubmit.setOnClickListener(view3 -> {
                    // An empty remark is refused, so this popup cannot clear a remark.
                    if (discountPopupEdit.getText().toString().equals("")) {
                        showToast(getString(R.string.remark_empty));
                    } else {
                        productKind.setText(discountPopupEdit.getText().toString());
                        // The remark is kept in productKind, the field passed to the cart row.
                        model.setProductKind(discountPopupEdit.getText().toString());
                        remarkPopupWindow.dismiss();
                    }
                });
            }, 3, true);
        });

        // Apply requires one selected option per group. It stops at the first group with none and
        // names that group in a toast.
        productMenuBottomSheetApply.setOnClickListener(view1 -> {
            // Every add-on group needs at least one selected option
            final boolean[] isAddOnSelected = {true};

            // With no groups the loop does not run and the flag stays true.
            for (int group = 0; group < model.getVariants().size(); group++) {
                LineGroup category = model.getVariants().get(group);

                boolean found = false;

                for (ProductOption item : category.getItems()) {
                    if (item.isAvailable()) {
                        found = true;
                        break;
                    }
                }

                if (found) {
                    isAddOnSelected[0] = true;
                } else {
                    KeyboardUtils.showToast(getContext(), "Select " + category.getTitle(), Toast.LENGTH_SHORT);
                    isAddOnSelected[0] = false;
                    break;
                }
            }

            if (isAddOnSelected[0]) {
                // The popup closes before the cart write; the write then follows the same merge or
                // insert rule as the phone sheet.
                popupWindow.dismiss();

                StringBuilder addOnCodes = new StringBuilder();
                for (LineGroup category : model.getVariants()) {
                    for (ProductOption item : category.getItems()) {
                        if (item.isAvailable()) {
                            if (addOnCodes.length() == 0) {
                                addOnCodes.append(item.getCode());
                            } else {
                                addOnCodes.append(",").append(item.getCode());
                            }
                        }
                    }
                }

                if (dbManager.hasCartItem(model.getStoreItemId(), addOnCodes.toString()) && AppPreferences.getInstance(getContext()).isCartItemGroupEnable()) {
                    CartProduct cartModel = dbManager.getCartItem(model.getStoreItemId(), addOnCodes.toString());
                    double finalPrice = model.getVatAmount() < 1 ? model.getBasePrice() : model.getVatAmount();
                    // Existing row quantity plus the stepper quantity, for example 1 + 4 = 5.
                    int totalProductQuantity = cartModel.getQuantity() + model.getStockQuantity();
                    dbManager.updateCart(String.valueOf(cartModel.getCartId()), model.getStoreItemId(), totalProductQuantity, finalPrice, model.getProductKind(), "0", 100, addOnCodes.toString(), amount);
                    model.setInCart(true);

                    // position is the grid index captured when the popup opened.
                    productList.set(position, model);
                    pAdapter.notifyItemChanged(position);
                    updateCartState();
                    KeyboardUtils.clearKeyboardFocus();
                    showToast("Cart Updated");
                } else {
                    double finalPrice = model.getVatAmount() < 1 ? model.getBasePrice() : model.getVatAmount();
                    dbManager.insertCartItemWithAddon(null, model.getStoreItemId(), model.getStockQuantity(), finalPrice, model.getProductKind(), "0", 100, addOnCodes.toString(), amount);
                    model.setInCart(true);

                    productList.set(position, model);
                    pAdapter.notifyItemChanged(position);
                    updateCartState();
                    KeyboardUtils.clearKeyboardFocus();
                    showToast("Added To Bag");
                }
            }
        });
    }

    private void onClickInsertQuantity(int position) {
        KeyboardUtils.showPopup(getActivity(), productViewGroup.getRootView(), R.layout.quantity_insert_popup, R.id.quantity_insert_popup_view_group, (popupView, popupWindow) -> {
            EditText quantityInsertPopupQuantity = popupView.findViewById(R.id.quantity_insert_popup_quantity);
            TextView quantityInsertPopupTitle = popupView.findViewById(R.id.quantity_insert_popup_title);
            Button quantityInsertPopupSubmit = popupView.findViewById(R.id.quantity_insert_popup_submit);

            quantityInsertPopupQuantity.requestFocus();
            // Restricts typing through DecimalInputFilter(9, 2).
            quantityInsertPopupQuantity.setFilters(new InputFilter[]{new DecimalInputFilter(9, 2)});
            KeyboardUtils.hideKeyboard(getActivity());

            quantityInsertPopupTitle.setText("Enter unit price");

            quantityInsertPopupSubmit.setOnClickListener(view -> {
                if (quantityInsertPopupQuantity.getText().toString().equals("")) {
                    showToast(getString(R.string.price_empty));
                } else {
                    // Negative prices are refused and zero is accepted; the parsed value becomes
                    // the amount handed to addToCart.
                    if (Double.parseDouble(quantityInsertPopupQuantity.getText().toString()) < 0) {
                        showToast(String.format(getString(R.string.price_alert), 0));
                    } else {
                        popupWindow.dismiss();
                        addToCart(position, Double.parseDouble(quantityInsertPopupQuantity.getText().toString()));
                    }
                }
            });

            // On dismiss the keyboard is hidden and the root view's window insets are restored.
            popupWindow.setOnDismissListener(() -> {
                KeyboardUtils.hideKeyboard(getActivity());
                KeyboardUtils.restoreWindowInsets(productViewGroup.getRootView(), getActivity());
            });
        }, 2, false);
    }

    private void addToCart(int position, double amount) {
        // Products with no add-on groups are written directly; the rest go through the menu.
        if (productList.get(position).getVariants().size() == 0) {
            // Here a match is by item id alone. A merge adds exactly one unit to the row fetched
            // with an empty add-on string.
            if (dbManager.hasCartItemForProduct(productList.get(position).getStoreItemId()) && AppPreferences.getInstance(getContext()).isCartItemGroupEnable()) {
                CartProduct cartModel = dbManager.getCartItem(productList.get(position).getStoreItemId(), "");
                int totalProductQuantity = cartModel.getQuantity() + 1;
                // This path passes vatAmount as the price and description as the remark, where the
                // menu path passes the chosen price and productKind.
                dbManager.updateCart(String.valueOf(cartModel.getCartId()), productList.get(position).getStoreItemId(), totalProductQuantity, productList.get(position).getVatAmount(), productList.get(position).getDescription(), "0", 100, "", amount);
                productList.get(position).setInCart(true);
                pAdapter.notifyItemChanged(position);
                KeyboardUtils.clearKeyboardFocus();
                KeyboardUtils.showToast(getContext(), "Cart Updated", Toast.LENGTH_SHORT);
                updateCartState();
            } else {
                // A new row always starts with quantity 1.
                dbManager.insertCartItem(null, productList.get(position).getStoreItemId(), 1, productList.get(position).getVatAmount(), productList.get(position).getDescription(), "0", 100, amount);
                productList.get(position).setInCart(true);
                pAdapter.notifyItemChanged(position);
                KeyboardUtils.clearKeyboardFocus();
                showToast("Added To Cart");
                updateCartState();
            }
        } else {
            onClickProductContainer(productList.get(position), position, amount);
        }
    }

    private void addRemoveProductShortcut(ProductModel productModel) {
        if (productModel.isActive()) {
            // Stores a shortcut of type "P" for the item, with zero or empty values in the other
            // fields.
            dbManager.insertSelectionButton(0, 0, productModel.getStoreItemId(), "P", false, 0, 0, "", "", "", "", 0, "", 0);
        } else {
            // Removes the shortcut matching the item id and type "P".
            dbManager.deleteSelectionButton(productModel.getStoreItemId(), "P");
        }
    }

    private void setClickListener() {
        homeButton.setOnClickListener(v -> {
            onHomeClicked(v);
        });

        salesCheckout.setOnClickListener(v -> {
            onCheckoutClicked(v);
        });

        salesSearch.setOnClickListener(v -> {
            onSearchClicked(v);
        });
    }

    private void onHomeClicked(View v) {
        // The home button only signals the shared view model.
        viewModel.triggerPing();
    }

    private void onCheckoutClicked(View v) {
        // Checkout and search both pass a single-element array holding "sales".
        viewModel.navigateToCheckout(new Object[]{"sales"});
    }

    private void onSearchClicked(View v) {
        viewModel.navigateToSearch(new Object[]{"sales"});
    }

    private void onExchangeVoucherClicked(View v) {
        KeyboardUtils.showToast(getContext(), "Exchange Voucher Clicked", Toast.LENGTH_SHORT);
    }

    /**
     * On tablets the cart is shown by the view model's pane and cartItemList is not refilled. On
     * phones, rows are reloaded from the database with an empty filter.
     */
    private void updateCartState() {
        if (AppPreferences.getInstance(getContext()).isTablet()) {
            viewModel.showCartPane();
        } else {
            ArrayList<CartProduct> carts = dbManager.getCartItems("");
            cartItemList.clear();
            for (CartProduct model : carts) {
                if (model.getProduct() == null) continue;
                cartItemList.add(model);
            }
        }

        // Runs on both paths; with an empty list it hides the bar.
        updateCheckout();
    }

    private void updateCheckout() {
        if (cartItemList.size() < 1) {
            salesCheckout.setVisibility(View.GONE);
        } else {
            double totalNetAmount = 0;

            int itemCount = 0;
            for (CartProduct model : cartItemList) {
                double AddOnPrice = 0;
                StringBuilder addOnString = new StringBuilder();

                for (LineGroup category : model.getProduct().getVariants()) {
                    for (ProductOption item : category.getItems()) {
                        if (item.isAvailable()) {
                            if (addOnString.length() == 0) {
                                addOnString.append(item.getName());
                            } else {
                                addOnString.append(", ").append(item.getName());
                            }
                            AddOnPrice += item.getPrice();
                        }
                    }
                }

                // Unit price plus selected add-ons. For variable-price products the stored
                // variable price replaces the unit price.
                double price = model.getProduct().getPrice() + AddOnPrice;
                if (model.getProduct().isVariablePrice()) price = model.getVariablePrice() + AddOnPrice;

                double totalAmount = 0;
                double totalDeposit = 0;

                // Lines with status "1" are subtracted from the net amount
                if (model.getStatus().trim().equalsIgnoreCase("1")) {
                    // Example: price 5.0, quantity 2, discount 10 gives 10.0 − 1.0 = 9.0. Status
                    // "1" puts it in totalDeposit, so the net total drops by 9.0.
                    double AddOnTotalPrice = price * model.getQuantity();
                    double AddOnDiscountAmount = (AddOnTotalPrice * model.getDiscount()) / 100;
                    totalDeposit = AddOnTotalPrice - AddOnDiscountAmount;
                    itemCount += model.getQuantity();
                } else {
                    double AddOnTotalPrice = price * model.getQuantity();
                    double AddOnDiscountAmount = (AddOnTotalPrice * model.getDiscount()) / 100;
                    totalAmount = AddOnTotalPrice - AddOnDiscountAmount;
                    itemCount += model.getQuantity();
                }

                // Only one of the two totals is non-zero per row.
                totalNetAmount += (totalAmount - totalDeposit);
            }

            // Counts units, so two rows of quantity 3 show 6.
            checkOutItem.setText(itemCount + " item");

            // true only when the net total is negative.
            totalAlert = !(totalNetAmount >= 0);

            checkOutPrice.setText(getString(R.string.euro_symbol) + " " + CommonUtils.formatDouble(totalNetAmount));
            salesCheckout.setVisibility(View.VISIBLE);
        }
    }

    private void initToolbar() {
        salesTitle.setText(getString(R.string.product_title));
        homeButton.setImageResource(R.drawable.back);
        KeyboardUtils.setViewEnabled(salesSearch, true);
    }

    public void showToast(String text) {
        KeyboardUtils.showToast(getContext(), text, Toast.LENGTH_SHORT);
    }

    // Loads one page of products per run and chains the next page until an empty page comes back
    private class FetchProductTask extends AsyncTask<Void, Void, ArrayList<ProductModel>> {
        /**
         * Each chained task passes this flag on, so a silent reload stays silent on every page.
         */
        private boolean isSilent;

        FetchProductTask(boolean isSilent) {
            this.isSilent = isSilent;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The progress bar appears only for a non-silent first page.
            if (paginateNumber == 1) {
                if (!isSilent) {
                    setLoading(true);
                }
            }
        }

        @Override
        protected ArrayList<ProductModel> doInBackground(Void... voids) {
            // Runs off the main thread and reads paginateNumber when it runs, not when the task
            // was created.
            return dbManager.getProductsByCategory(paginateNumber, productRequest.getId());
        }

        @Override
        protected void onPostExecute(ArrayList<ProductModel> products) {
            super.onPostExecute(products);

            if (paginateNumber == 1) {
                // The first page is applied 200 ms later; visibility is checked when the delay
                // ends.
                new Handler().postDelayed(() -> {
                    // An empty first page, or isVisible() being false, stops the chain and leaves the
                    // earlier list as it was.
                    if (products.size() > 0 && isVisible()) {
                        // A non-empty first page replaces the whole list, which is how a reload
                        // drops old entries.
                        productList.clear();
                        productList.addAll(products);
                        pAdapter.notifyDataSetChanged();

                        setLoading(false);

                        if (getContext() != null)
                            salesTitle.setText(getString(R.string.product_title) + " (Counting)");

                        // The page number grows before the next task starts, so that task fetches
                        // the following page.
                        paginateNumber++;
                        new FetchProductTask(isSilent).execute();
                    } else {
                        setLoading(false);
                        if (getContext() != null)
                            salesTitle.setText(getString(R.string.product_title) + " (" + productList.size() + ")");
                    }
                }, 200);
            } else {
                // A later page is dropped when the fragment is not visible, and the chain stops
                // there.
                if (isVisible()) {
                    if (products.size() > 0) {
                        // Notifies only the appended range: a list of 20 plus a page of 20
                        // notifies positions 20 to 39.
                        int lastIndex = productList.size();
                        productList.addAll(products);
                        pAdapter.notifyItemRangeInserted(lastIndex, products.size());

                        if (getContext() != null)
                            salesTitle.setText(getString(R.string.product_title) + " (Counting)");

                        paginateNumber++;
                        new FetchProductTask(isSilent).execute();
                    } else {
                        // An empty page ends the chain and the title shows the final product
                        // count.
                        if (getContext() != null)
                            salesTitle.setText(getString(R.string.product_title) + " (" + productList.size() + ")");
                    }
                }
            }
        }
    }

    public void setLoading(boolean loading) {
        // The progress bar and the product list are never shown together.
        if (loading) {
            productProgress.setVisibility(View.VISIBLE);
            productRecycler.setVisibility(View.GONE);
        } else {
            productProgress.setVisibility(View.GONE);
            productRecycler.setVisibility(View.VISIBLE);
        }
    }
}
