/*
 * Shows a bottom sheet for editing one product: its name, quantity, remark, option groups and
 * discount. Every edit goes straight into the ProductModel given to newInstance, so closing or
 * cancelling does not undo changes made so far. onCreateView sets a show listener that expands the
 * sheet. onViewCreated binds the views and then, in this order, fills them, wires the listeners
 * and builds the option list. The option list and the add-on popup both toggle the open state on
 * the product's shared groups. Apply checks that each group has an available item before passing
 * the product to the callback.
 */
package com.dormedor.corporate.helpers.mposhelper.bottomsheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.account.app.R;
import com.dormedor.corporate.helpers.mposhelper.adapters.AddOnCategoryRecyclerAdapter;

import app.pos.LineGroup;
import app.pos.ProductOption;
import app.pos.ProductModel;
import app.prefs.AppPreferences;
import app.utils.CommonUtils;
import app.utils.KeyboardUtils;

/**
 * shows the edit menu (quantity, remark, add-ons, discount) for a product in the cart
 **/

public class ProductMenuBottomSheet extends BottomSheetDialogFragment {

    /**
     * A one-element array, so the anonymous listener in setupAddOnList can update it. It holds the
     * index of the open group, or -1 when none is open. bindAddOnPopup keeps its own separate
     * local index.
     */
    private final int[] selectedAddOnPosition = new int[]{-1};
    @BindView(R.id.product_menu_bottomsheet_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.product_menu_bottomsheet_close_helper_view)
    View close;
    @BindView(R.id.product_menu_bottomsheet_title)
    TextView title;
    @BindView(R.id.product_menu_bottomsheet_remark)
    EditText remark;
    @BindView(R.id.addon_popup_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.product_menu_bottomsheet_apply)
    Button apply;
    @BindView(R.id.product_menu_bottomsheet_cancel)
    Button cancel;
    @BindView(R.id.product_menu_bottomsheet_qty_minus_helper_view)
    View qtyMinus;
    @BindView(R.id.product_menu_bottomsheet_qty)
    TextView quantity;
    @BindView(R.id.product_menu_bottomsheet_qty_plus_helper_view)
    View qtyPlus;
    @BindView(R.id.product_menu_bottomsheet_attributes_layout)
    ConstraintLayout attributesLayout;
    @BindView(R.id.product_menu_bottomsheet_attributes_price)
    TextView attributesPrice;
    @BindView(R.id.product_menu_bottomsheet_addon_layout)
    ConstraintLayout addonLayout;
    @BindView(R.id.product_menu_bottomsheet_addon_price)
    TextView addonPrice;
    @BindView(R.id.product_menu_bottomsheet_discount_layout)
    ConstraintLayout discountLayout;
    @BindView(R.id.product_menu_bottomsheet_discount_price)
    TextView discountPrice;
    @BindView(R.id.product_menu_bottomsheet_ex_voucher_layout)
    ConstraintLayout exVoucherLayout;
    @BindView(R.id.product_menu_bottomsheet_ex_voucher_price)
    TextView exVoucherPrice;
    /**
     * setupAddOnList assigns this, and bindAddOnPopup reassigns it. After the add-on popup opens,
     * this field refers to the popup's adapter, while the sheet's RecyclerView keeps the first
     * one.
     */
    AddOnCategoryRecyclerAdapter addOnAdapter;
    ProductModel product;
    /**
     * Read only in applyDiscount, and only for variable-price products, where it replaces getPrice
     * when computing the amount cap.
     */
    private double unitPrice;
    /**
     * Invoked only from onApplyClicked, with "add_to_cart" and a one-element array holding the
     * product.
     */
    private ActionCallback actionCallback;

    /**
     * The constructor is private; instances come from newInstance, which passes the product, unit
     * price and callback straight through. One rebuilt by the system gets none of them and closes.
     */
    private ProductMenuBottomSheet(ProductModel product, double unitPrice, ActionCallback actionCallback) {
        this.product = product;
        this.unitPrice = unitPrice;
        this.actionCallback = actionCallback;
    }

    /**
     * The fragment framework needs this constructor to re-create the fragment; it leaves product,
     * unitPrice and actionCallback unset.
     */
    public ProductMenuBottomSheet() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The listener is installed before the dialog is shown, so expandBottomSheet runs once the
        // window and its sheet container exist.
        if (getDialog() != null) {
            getDialog().setOnShowListener(this::expandBottomSheet);
        }
        return inflater.inflate(R.layout.bottomsheet_product_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning before binding keeps populateViews and setupAddOnList from reading a product
        // that was never set.
        if (actionCallback == null) {
            dismiss();
            return;
        }
        ButterKnife.bind(this, view);

        // Must run after ButterKnife.bind, because it writes to the bound views. It also runs
        // before bindClickListeners, so setting the remark text here does not fire the remark
        // watcher.
        populateViews();
        bindClickListeners();
        setupAddOnList();
    }

    /**
     * Like the three helpers below, this only dismisses the popup. Add-on choices have already
     * been written into the product's groups by the adapter callbacks, so apply and cancel in that
     * popup end the same way.
     */
    private static void dismissAddOnCancel(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
    }

    private static void dismissAddOnApply(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
    }

    private static void dismissAddOnBack(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
    }

    private static void dismissDiscountBack(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
    }

    private void setupAddOnList() {
        // The adapter gets the product's own group list. On "select", the chosen group replaces
        // the one at that position, and the price of every available option in all groups is
        // summed again. For example, available options of 0.50 and 1.20 give 1.70, shown on the
        // apply button and in the add-on price row.
        addOnAdapter = new AddOnCategoryRecyclerAdapter(getContext(), product.getVariants(), new AddOnCategoryRecyclerAdapter.CategoryActionListener() {
            @Override
            public void onCategoryAction(String action, int position, Object data) {
                if (action.equals("select")) {
                    LineGroup item = (LineGroup) data;
                    product.getVariants().set(position, item);
                    double price = 0;
                    for (LineGroup lineGroup : product.getVariants()) {
                        for (ProductOption productOption : lineGroup.getItems()) {
                            if (productOption.isAvailable()) {
                                price += productOption.getPrice();
                            }
                        }
                    }
                    // Shown prices update only for a positive sum. Otherwise the apply label goes
                    // back to plain text and the add-on row shows the euro symbol followed by
                    // "0.0".
                    if (price > 0) {
                        String buttonText = getString(R.string.product_menu_bottomsheet_apply) + " (" + getString(R.string.euro_symbol) + CommonUtils.formatDouble(price) + ")";
                        apply.setText(buttonText);
                        String priceText = getString(R.string.euro_symbol) + CommonUtils.formatDouble(price);
                        addonPrice.setText(priceText);
                    } else {
                        apply.setText(getString(R.string.product_menu_bottomsheet_apply));
                        String priceText = getString(R.string.euro_symbol) + "0.0";
                        addonPrice.setText(priceText);
                    }
                } else if (action.equals("max_ingredients")) {
                    // Any action other than "select" or "max_ingredients" is ignored.
                    KeyboardUtils.showToast(getContext(), "Add-On not available", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onCategoryClick(String action, Object data) {
                // The clicked position arrives boxed in data. At most one group stays open at a
                // time. For example, with group 2 open, a click on 5 toggles 2 closed and 5 open
                // and stores 5, and a second click on 5 closes it and stores -1. The state is
                // toggled, not set, so it stays right only while isOpen matches the stored index.
                int position = (int) data;
                //select
                if (selectedAddOnPosition[0] == -1) {
                    selectedAddOnPosition[0] = position;
                    product.getVariants().get(selectedAddOnPosition[0]).setOpen(!product.getVariants().get(selectedAddOnPosition[0]).isOpen());
                    // Redraws only the changed row, so the other rows keep their state.
                    recyclerView.getAdapter().notifyItemChanged(selectedAddOnPosition[0]);
                } else if (selectedAddOnPosition[0] == position) {
                    //deselect
                    product.getVariants().get(selectedAddOnPosition[0]).setOpen(!product.getVariants().get(selectedAddOnPosition[0]).isOpen());
                    recyclerView.getAdapter().notifyItemChanged(selectedAddOnPosition[0]);
                    // Cleared after the notify call, so the notify still uses the old index.
                    selectedAddOnPosition[0] = -1;
                } else {
                    //change selection
                    //deselect old
                    product.getVariants().get(selectedAddOnPosition[0]).setOpen(!product.getVariants().get(selectedAddOnPosition[0]).isOpen());
                    recyclerView.getAdapter().notifyItemChanged(selectedAddOnPosition[0]);
                    //select new
                    selectedAddOnPosition[0] = position;
                    product.getVariants().get(selectedAddOnPosition[0]).setOpen(!product.getVariants().get(selectedAddOnPosition[0]).isOpen());
                    recyclerView.getAdapter().notifyItemChanged(selectedAddOnPosition[0]);
                }
            }
        });
        // A vertical list with no reversed layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(addOnAdapter);
    }

    private void populateViews() {
        // Reads only the product, so it needs product to be set and the views to be bound.
        title.setText(product.getName());

        // A stored quantity of 0 is shown as 1 and written back. The counter therefore starts at 1
        // or more, which matches the floor in decreaseQuantity.
        if (product.getStockQuantity() == 0) {
            product.setStockQuantity(1);
        }
        quantity.setText(String.valueOf(product.getStockQuantity()));

        // The remark box shows productKind; the watcher added in bindClickListeners writes edits
        // back to it.
        remark.setText(product.getProductKind());

        // Favorite products hide the discount and add-on rows and keep the apply label from the
        // layout.
        if (product.isFavorite()) {
            discountLayout.setVisibility(View.GONE);
            addonLayout.setVisibility(View.GONE);
        } else {
            // getVatAmount supplies the percentage. Below 1 it falls back to getBasePrice, which
            // applyDiscount writes. For example, vat amount 0 with base price 15 shows 15 followed
            // by "%". A result of 0 or less leaves the layout's text in place.
            double percentage = product.getVatAmount();
            if (percentage < 1) {
                percentage = product.getBasePrice();
            }
            if (percentage > 0) {
                String discountText = CommonUtils.formatDouble(percentage) + "%";
                discountPrice.setText(discountText);
            }
            // The same available-option sum as the list callback. Here it sets only the apply
            // label, not the add-on price row.
            double totalOptions = 0;
            for (LineGroup lineGroup : product.getVariants()) {
                for (ProductOption productOption : lineGroup.getItems()) {
                    if (productOption.isAvailable()) {
                        totalOptions += productOption.getPrice();
                    }
                }
            }
            if (totalOptions > 0) {
                String buttonText = getString(R.string.product_menu_bottomsheet_apply) + " (" + getString(R.string.euro_symbol) + CommonUtils.formatDouble(totalOptions) + ")";
                apply.setText(buttonText);
            } else {
                apply.setText(getString(R.string.product_menu_bottomsheet_apply));
            }
        }
    }

    private void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the container that the Material BottomSheetDialog wraps around
        // the content. If it is not found, the sheet keeps its default height and state.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

            // The height comes from the display height stored in AppPreferences, not measured
            // here. Setting it, then the expanded state, makes the sheet open at full height
            // instead of peeking.
            int windowHeight = AppPreferences.getInstance(getContext()).getDisplayHeight();
            if (layoutParams != null) {
                layoutParams.height = windowHeight;
            }
            bottomSheet.setLayoutParams(layoutParams);
            BottomSheetBehavior<?> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void bindClickListeners() {
        close.setOnClickListener(this::onCloseClicked);
        cancel.setOnClickListener(this::onCancelClicked);

        qtyMinus.setOnClickListener(this::decreaseQuantity);
        qtyPlus.setOnClickListener(this::increaseQuantity);

        addonLayout.setOnClickListener(this::onAddonClicked);
        discountLayout.setOnClickListener(this::onDiscountClicked);
        exVoucherLayout.setOnClickListener(this::onExVoucherClicked);

        // Each text change stores the whole remark as productKind, so the product always holds the
        // latest text, even if the sheet is closed without apply.
        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                product.setProductKind(s.toString());
            }
        });

        apply.setOnClickListener(this::onApplyClicked);
    }

    /*
   on Cart Item DecreaseQuantity click listener
   * param v view clicked
    **/
    private void decreaseQuantity(View v) {
        // The quantity never drops below 1. For example, 2 becomes 1, and a press at 1 only shows
        // the toast.
        int quantity = product.getStockQuantity();
        if (quantity > 1) {
            --quantity;
            product.setStockQuantity(quantity);
            this.quantity.setText(String.valueOf(quantity));
        } else {
            KeyboardUtils.showToast(getContext(), "Quantity cannot be 0", Toast.LENGTH_SHORT);
        }
    }

    /*
   on Cart Item IncreaseQuantity click listener
   * param v view clicked
   **/
    private void increaseQuantity(View v) {
        // Non-favorite products are capped at 100, so a press at 100 shows the toast with 100. For
        // a favorite product the cap equals the current quantity, so the check fails and only the
        // toast appears.
        int quantity = product.getStockQuantity();
        int maxQuantity;
        if (product.isFavorite()) {
            maxQuantity = product.getStockQuantity();
        } else {
            maxQuantity = 100;
        }

        if (quantity < maxQuantity) {
            ++quantity;
            product.setStockQuantity(quantity);
            this.quantity.setText(String.valueOf(quantity));
        } else {
            KeyboardUtils.showToast(getContext(), "Quantity cannot be more than " + maxQuantity, Toast.LENGTH_SHORT);
        }
    }

    private void onAddonClicked(View view) {
        showAddOnPopup();
    }

    private void onDiscountClicked(View view) {
        // The discount popup opens only when getVatAmount is exactly 0.0; any other value shows
        // the pre-applied toast.
        if (product.getVatAmount() == 0.0) {
            showDiscountPopup();
        } else {
            KeyboardUtils.showToast(getContext(), "Discount Pre-Applied", Toast.LENGTH_SHORT);
        }
    }

    private void onExVoucherClicked(View view) {
        // This row only shows a toast.
        KeyboardUtils.showToast(getContext(), "Exchange Voucher Clicked", Toast.LENGTH_SHORT);
    }

    /**
     * Closes without restoring any quantity, remark, option or discount already written into the
     * product.
     */
    private void onCloseClicked(View v) {
        dismiss();
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void onApplyClicked(View v) {
        // Every group needs at least one available item. With groups A (one available) and B
        // (none), the loop stops at B, shows "Select B" and leaves the sheet open. An empty group
        // list passes straight through.
        boolean isOptionSelected = true;
        for (LineGroup lineGroup : product.getVariants()) {
            boolean isThisOptionSelected = false;
            for (ProductOption item : lineGroup.getItems()) {
                if (item.isAvailable()) {
                    isThisOptionSelected = true;
                    break;
                }
            }
            if (!isThisOptionSelected) {
                isOptionSelected = false;
                KeyboardUtils.showToast(getContext(), "Select " + lineGroup.getTitle(), Toast.LENGTH_SHORT);
                break;
            }
        }
        if (isOptionSelected) {
            // The callback gets the same product object that the sheet edited, and the sheet
            // closes only after the callback returns.
            actionCallback.run("add_to_cart", new Object[]{product});
            dismiss();
        }
    }

    private void showAddOnPopup() {
        int resource = R.layout.addon_popup;
        int triggerView = R.id.addon_popup_view_group;
        // The popup is built from addon_popup and anchored on the sheet's root layout;
        // bindAddOnPopup fills it after inflation.
        KeyboardUtils.showPopup(getActivity(), viewGroup, resource, triggerView, this::bindAddOnPopup, 1, true);
    }

    private void showDiscountPopup() {
        int resource = R.layout.discount_popup;
        int triggerView = R.id.discount_popup_view_group;
        // The popup is built from discount_popup on the same root; bindDiscountPopup wires its
        // controls.
        KeyboardUtils.showPopup(getActivity(), viewGroup, resource, triggerView, this::bindDiscountPopup, 1, true);
    }

    /**
     * This popup uses its own open-index, starting at -1. Open state lives on the shared group
     * objects, so a group left open in the sheet's list is toggled closed by its first click here.
     */
    private void bindAddOnPopup(View popupView, PopupWindow popupWindow) {
        final int[] selectedAddOnPosition = {-1};
        ImageView back = popupView.findViewById(R.id.sales_logo);
        TextView header = popupView.findViewById(R.id.sales_title);
        RecyclerView recyclerView = popupView.findViewById(R.id.addon_popup_recycler);
        Button cancel = popupView.findViewById(R.id.addon_popup_cancel);
        Button apply = popupView.findViewById(R.id.addon_popup_apply);

        back.setImageResource(R.drawable.back);
        back.setOnClickListener(v -> dismissAddOnBack(popupWindow, v));
        header.setText("Add-Ons");

        // The local apply button shadows the field, so the label updates here change the popup's
        // button. addonPrice is still the sheet's row. When the sum is zero the popup label falls
        // back to addon_popup_apply.
        addOnAdapter = new AddOnCategoryRecyclerAdapter(getContext(), product.getVariants(), new AddOnCategoryRecyclerAdapter.CategoryActionListener() {
            @Override
            public void onCategoryAction(String action, int position, Object data) {
                if (action.equals("select")) {
                    LineGroup item = (LineGroup) data;
                    product.getVariants().set(position, item);
                    double price = 0;
                    for (LineGroup lineGroup : product.getVariants()) {
                        for (ProductOption productOption : lineGroup.getItems()) {
                            if (productOption.isAvailable()) {
                                price += productOption.getPrice();
                            }
                        }
                    }
                    if (price > 0) {
                        String buttonText = getString(R.string.product_menu_bottomsheet_apply) + " (" + getString(R.string.euro_symbol) + CommonUtils.formatDouble(price) + ")";
                        apply.setText(buttonText);
                        String priceText = getString(R.string.euro_symbol) + CommonUtils.formatDouble(price);
                        addonPrice.setText(priceText);
                    } else {
                        apply.setText(getString(R.string.addon_popup_apply));
                        String priceText = getString(R.string.euro_symbol) + "0.0";
                        addonPrice.setText(priceText);
                    }
                } else if (action.equals("max_ingredients")) {
                    KeyboardUtils.showToast(getContext(), "Add-On not available", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onCategoryClick(String action, Object data) {
                int position = (int) data;
                //select
                if (selectedAddOnPosition[0] == -1) {
                    selectedAddOnPosition[0] = position;
                    product.getVariants().get(selectedAddOnPosition[0]).setOpen(!product.getVariants().get(selectedAddOnPosition[0]).isOpen());
                    // Notifies through the field, which holds this popup's adapter until another
                    // popup is bound.
                    addOnAdapter.notifyItemChanged(selectedAddOnPosition[0]);
                } else if (selectedAddOnPosition[0] == position) {
                    //deselect
                    product.getVariants().get(selectedAddOnPosition[0]).setOpen(!product.getVariants().get(selectedAddOnPosition[0]).isOpen());
                    addOnAdapter.notifyItemChanged(selectedAddOnPosition[0]);
                    selectedAddOnPosition[0] = -1;
                } else {
                    //change selection
                    //deselect old
                    product.getVariants().get(selectedAddOnPosition[0]).setOpen(!product.getVariants().get(selectedAddOnPosition[0]).isOpen());
                    addOnAdapter.notifyItemChanged(selectedAddOnPosition[0]);
                    //select new
                    selectedAddOnPosition[0] = position;
                    product.getVariants().get(selectedAddOnPosition[0]).setOpen(!product.getVariants().get(selectedAddOnPosition[0]).isOpen());
                    addOnAdapter.notifyItemChanged(selectedAddOnPosition[0]);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(addOnAdapter);

        // Cancel and apply both just dismiss; selections made in the popup are already in the
        // product.
        cancel.setOnClickListener(v -> {
            dismissAddOnCancel(popupWindow, v);
        });
        apply.setOnClickListener(v -> dismissAddOnApply(popupWindow, v));
    }

    private void bindDiscountPopup(View popupView, PopupWindow popupWindow) {
        ImageView back = popupView.findViewById(R.id.sales_logo);
        TextView header = popupView.findViewById(R.id.sales_title);
        TextView heading = popupView.findViewById(R.id.discount_popup_title);
        TextView percentage = popupView.findViewById(R.id.discount_popup_percentage);
        TextView amount = popupView.findViewById(R.id.discount_popup_amount);
        EditText discount = popupView.findViewById(R.id.discount_popup_edit);
        Button submit = popupView.findViewById(R.id.discount_popup_submit);

        // A one-element array shared by both mode handlers and applyDiscount. false means
        // percentage mode, the starting mode; true means amount mode.
        final boolean[] isDiscountAmount = {false};
        back.setImageResource(R.drawable.back);
        back.setOnClickListener(v -> dismissDiscountBack(popupWindow, v));
        header.setText("Add Discount");
        heading.setVisibility(View.GONE);
        percentage.setVisibility(View.VISIBLE);
        amount.setVisibility(View.VISIBLE);
        discount.setHint("Enter Discount");
        percentage.setOnClickListener(v -> highlightPercentageMode(isDiscountAmount, percentage, amount, v));
        amount.setOnClickListener(v -> highlightAmountMode(isDiscountAmount, percentage, amount, v));
        submit.setOnClickListener(v -> applyDiscount(discount, isDiscountAmount, popupWindow, v));
    }

    /**
     * Changes only when leaving amount mode. It swaps the text colors and backgrounds so the
     * percentage button looks selected.
     */
    private void highlightPercentageMode(boolean[] isDiscountAmount, TextView percentage, TextView amount, View v) {
        if (isDiscountAmount[0]) {
            isDiscountAmount[0] = false;
            percentage.setTextColor(ContextCompat.getColor(getContext(), R.color.appWhite));
            amount.setTextColor(ContextCompat.getColor(getContext(), R.color.title));
            percentage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_primary_dark));
            amount.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_light_gray));
        }
    }

    /**
     * The mirror of highlightPercentageMode: it changes only when leaving percentage mode and
     * makes the amount button look selected.
     */
    private void highlightAmountMode(boolean[] isDiscountAmount, TextView percentage, TextView amount, View v) {
        if (!isDiscountAmount[0]) {
            isDiscountAmount[0] = true;
            percentage.setTextColor(ContextCompat.getColor(getContext(), R.color.title));
            amount.setTextColor(ContextCompat.getColor(getContext(), R.color.appWhite));
            percentage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_light_gray));
            amount.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_primary_dark));
        }
    }

    private void applyDiscount(EditText discount, boolean[] isDiscountAmount, PopupWindow popupWindow, View v) {
        // Empty or unparseable input shows the discount_empty toast and leaves the popup open.
        // Every other path reaches the dismiss at the end, including the over-limit warnings.
        if (discount.getText().toString().equals("")) {
            KeyboardUtils.showToast(getContext(), getString(R.string.discount_empty), Toast.LENGTH_SHORT);
        } else {
            double value;
            try {
                value = Double.parseDouble(discount.getText().toString());
            } catch (NumberFormatException e) {
                KeyboardUtils.showToast(getContext(), getString(R.string.discount_empty), Toast.LENGTH_SHORT);
                return;
            }
            if (!isDiscountAmount[0]) {
                // In percentage mode, values up to 100 are stored as given through setBasePrice;
                // above 100, only the warning is shown.
                if (value > 100) {
                    String warning = String.format(getString(R.string.discount_alert), 100);
                    KeyboardUtils.showToast(getContext(), warning, Toast.LENGTH_SHORT);
                } else {
                    String discountText = CommonUtils.formatDouble(value) + "%";
                    discountPrice.setText(discountText);
                    product.setBasePrice(value);
                }
            } else {
                // The cap is the line total with the selected add-ons, for example (price 4.00 +
                // add-on 0.50) × quantity 2 = 9.00. Variable-price products use the unitPrice
                // passed to newInstance instead of getPrice.
                double addOnPrice = product.selectedAddOnPrice();
                double maxDiscount = (product.getPrice() + addOnPrice) * product.getStockQuantity();
                if (product.isVariablePrice()) {
                    maxDiscount = (unitPrice + addOnPrice) * product.getStockQuantity();
                }
                // An amount above the cap only shows the warning, which is formatted with the cap
                // value.
                if (value > maxDiscount) {
                    String warning = String.format(getString(R.string.discount_alert2), maxDiscount);
                    KeyboardUtils.showToast(getContext(), warning, Toast.LENGTH_SHORT);
                } else {
                    // Calculate Percentage
                    double percentageValue = (value * 100) / maxDiscount;
                    // The amount is stored as a percentage of the cap. With a cap of 9.00, an
                    // entry of 2.25 gives 25. Both modes write the same base price, which
                    // populateViews reads back when the vat amount is below 1.
                    String discountText = CommonUtils.formatDouble(percentageValue) + "%";
                    discountPrice.setText(discountText);
                    product.setBasePrice(percentageValue);
                }
            }
            popupWindow.dismiss();
        }
    }

    /**
     * The only path that supplies the product, unit price and callback; without them the sheet
     * dismisses itself on creation.
     */
    public static ProductMenuBottomSheet newInstance(ProductModel product, double unitPrice, ActionCallback actionCallback) {
        return new ProductMenuBottomSheet(product, unitPrice, actionCallback);
    }

    /**
     * Receives an action name and its data; this class calls it only with "add_to_cart" and the
     * edited product.
     */
    public interface ActionCallback {
        void run(String action, Object[] data);
    }
}
