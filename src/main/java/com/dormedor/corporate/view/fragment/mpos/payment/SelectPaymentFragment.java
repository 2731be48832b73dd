/*
 * Shows the amount owed for the current sale and lets the cashier settle it by cash, card, a Skash
 * mobile payment, a mixed cash-and-card split, or a credit note when the total is negative.
 * updateTotal computes the total from the restaurant saved orders or from the database sales cart,
 * and that total decides which payment rows buildPaymentModes offers. Every accepted payment ends
 * in a ChatViewModel.openPayment call with a positional Object array. Skash requests run in
 * PaymentTask, and their outcome comes back as a string through the view model's Skash result
 * LiveData into onSkashResult. onViewCreated must bind views and compute the total before the
 * recycler is built.
 */
package com.dormedor.corporate.view.fragment.mpos.payment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.database.PosDatabase;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.mposhelper.adapters.PaymentModeRecyclerAdapter;

import app.pos.CartItem2;
import app.pos.CartProduct;
import app.pos.Customer;
import app.pos.LineGroup;
import app.pos.MenuOption;
import app.pos.ProductOption;
import app.pos.WeightEntry;

import app.prefs.AppPreferences;
import app.callback.Callback;
import payment.PaymentTransaction;

import java.util.ArrayList;
import java.util.Locale;

import viewmodel.ChatViewModel;

import app.utils.CommonUtils;
import app.utils.KeyboardUtils;

import common.Resource;

/**
 * Code creates instances through newInstance, which stores the sale data as fragment arguments;
 * onCreate reads them back.
 */
public class SelectPaymentFragment extends Fragment {

    /**
     * Rounded amount due, package-visible; a negative value switches the screen to the credit note
     * mode.
     */
    double total;
    private AppPreferences session;

    /**
     * Customer being paid for; the Skash phone flow reads its phone number and may set it.
     */
    private Customer sale;
    /**
     * saleIndex and savedOrders are filled only in restaurant mode; otherwise they stay 0 and an
     * empty list, and every openPayment array passes them on unchanged.
     */
    private int saleIndex;
    private ArrayList<CartItem2> savedOrders = new ArrayList<>();
    /**
     * Either "SINGLE" or "MIXED"; the two bottom buttons switch it, and each switch is pushed to
     * the adapter with setMode.
     */
    private String paymentMode;
    private PaymentModeRecyclerAdapter paymentModeAdapter;
    /**
     * Rebuilt from total on each mode switch; the mixed popup reads index 0 as the cash row and
     * index 1 as the card row.
     */
    private ArrayList<MenuOption> paymentModes = new ArrayList<>();
    /**
     * Set only when showProcessingDialog shows a wait dialog; onSkashResult or a failed
     * PaymentTask dismisses it.
     */
    private DialogInterface processingDialog;

    @BindView(R.id.salesTitle)
    TextView salesTitle;

    @BindView(R.id.selectPaymentRecycler)
    RecyclerView selectPaymentRecycler;

    @BindView(R.id.addPayment)
    Button addPayment;

    @BindView(R.id.mixedPayment)
    Button mixedPayment;

    @BindView(R.id.homeButton)
    ImageView homeButton;

    @BindView(R.id.salesSearch)
    ImageView salesSearch;

    @BindView(R.id.salesBarcode)
    ImageView salesBarcode;

    @BindView(R.id.salesNotification)
    ImageView salesNotification;

    @BindView(R.id.selectPaymentBottomLayout)
    ConstraintLayout selectPaymentBottomLayout;

    @BindView(R.id.selectPaymentTotal)
    TextView selectPaymentTotal;

    @BindView(R.id.paymentViewGroup)
    ConstraintLayout paymentViewGroup;

    /**
     * Obtained with the activity as owner, so every fragment of the same activity gets the same
     * instance.
     */
    private ChatViewModel paymentViewModel;

    /**
     * Created lazily in initSalesRepository; supplies the sales cart lines and the per-table cart
     * extra.
     */
    private PosDatabase salesRepository;

    /**
     * data[0] must be the Customer; in restaurant mode data[1] must be the sale index as an int
     * and data[2] the saved orders list. Outside restaurant mode only data[0] is read.
     */
    private SelectPaymentFragment(Object[] data) {
        this.sale = (Customer) data[0];
        if (AppPreferences.getInstance(BaseApplication.getAppContext()).isRestaurantModeEnable()) {
            this.saleIndex = (int) data[1];
            this.savedOrders = (ArrayList<CartItem2>) data[2];
        }
        // Kept in the arguments, so a fragment the system recreates pays for the same sale.
        Bundle bundle = new Bundle();
        bundle.putSerializable("sale", sale);
        bundle.putInt("saleIndex", saleIndex);
        bundle.putSerializable("savedOrders", savedOrders);
        setArguments(bundle);
    }

    /**
     * Public, so the system can recreate the fragment; code uses newInstance().
     */
    public SelectPaymentFragment() {
    }

    /**
     * The order matters: updateTotal needs the bound views, the session and salesRepository, and
     * setupRecycler needs total for buildPaymentModes. observeViewModel must run after
     * initViewModel has set paymentViewModel.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {

        super.onViewCreated(view, bundle);
        ButterKnife.bind(this, view);
        session = AppPreferences.getInstance(getContext());

        initSalesRepository();
        updateTotal();

        initViewModel();
        setupClickListeners();
        observeViewModel();
        setupRecycler();
    }

    private void initSalesRepository() {
        if (salesRepository == null) {
            salesRepository = new PosDatabase(getContext());
        }
    }

    /**
     * Each new view starts in single mode; the adapter gets a callback that routes its "select"
     * and "view" actions to onPaymentItemAction.
     */
    private void setupRecycler() {

        paymentMode = "SINGLE";
        buildPaymentModes();

        paymentModeAdapter = new PaymentModeRecyclerAdapter(paymentMode, paymentModes, (action, position) -> onPaymentItemAction(action, position));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        selectPaymentRecycler.setLayoutManager(layoutManager);
        selectPaymentRecycler.setAdapter(paymentModeAdapter);

    }

    /**
     * initialize runs on every view creation, even though the view model instance is shared with
     * the activity.
     */
    private void initViewModel() {
        if (getActivity() != null) {
            paymentViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            paymentViewModel.initialize();
        }
    }


    /**
     * Also sets the back icon and title. Each line is priced as unit price (the variable price
     * when the product allows it) plus every available option's price, times quantity, less the
     * line's percent discount.
     */
    private void updateTotal() {

        homeButton.setImageResource(R.drawable.back);
        salesTitle.setText(getString(R.string.select_payment_title));

        total = 0;

        if (session.isRestaurantModeEnable()) {
            for (CartItem2 cartItem : savedOrders) {
                double samplePrice = cartItem.getProduct().isVariablePrice() ? cartItem.getVariablePrice() : cartItem.getProduct().getPrice();
                ArrayList<LineGroup> pricedLineGroups = cartItem.getProduct().getVariants();

                double pricedSum = 0;
                for (LineGroup lineGroup : pricedLineGroups) {
                    ArrayList<ProductOption> productOptions = lineGroup.getItems();
                    for (ProductOption productOption : productOptions) {
                        if (productOption.isAvailable()) {
                            pricedSum += productOption.getPrice();
                        }
                    }
                }
                // Example: price 10, available options 2 and 1.5, quantity 2 gives (10 + 3.5) × 2
                // = 27; a 10% discount leaves 27 − 2.7 = 24.3 added to total.
                double test = (samplePrice + pricedSum) * cartItem.getQuantity();
                double discountAmount = (test - (test * cartItem.getDiscount()) / 100);
                total += discountAmount;
            }
        } else {
            // Outside restaurant mode the lines come from the "sales" cart in the database, and
            // lines without a product are skipped.
            ArrayList<CartProduct> cartItems = salesRepository.getCartItems("sales");

            for (CartProduct item : cartItems) {

                if (item.getProduct() != null) {

                    double price = item.getProduct().isVariablePrice() ? item.getVariablePrice() : item.getProduct().getPrice();
                    ArrayList<LineGroup> pricedLineGroups = item.getProduct().getVariants();

                    double pricedSum = 0;

                    for (LineGroup lineGroup : pricedLineGroups) {
                        ArrayList<ProductOption> productOptions = lineGroup.getItems();
                        for (ProductOption productOption : productOptions) {
                            if (productOption.isAvailable()) {
                                pricedSum += productOption.getPrice();
                            }
                        }
                    }

                    // Lines with status "1" are subtracted from the total
                    double plus = 0;
                    double minus = 0;
                    // Example: a status "1" line worth 24.3 after its discount lowers total by
                    // 24.3, so a cart holding only such lines yields a negative total.
                    if (item.getStatus().trim().equalsIgnoreCase("1")) {
                        double finalPrice = ((price + pricedSum) * item.getQuantity());
                        minus = finalPrice - (finalPrice * item.getDiscount()) / 100;
                    } else {
                        double finalPrice = ((price + pricedSum) * item.getQuantity());
                        plus = finalPrice - (finalPrice * item.getDiscount()) / 100;
                    }
                    total += plus - minus;
                }

            }
        }

        // Apply the cart's extra discount for the selected table
        if (total > 0 && salesRepository.hasCartExtra(session.getSelectedTableId())) {
            // The extra is read only when total is positive and the selected table has one; a 5%
            // extra on a total of 100 gives 95.
            WeightEntry weightEntry = salesRepository.getCartExtra(session.getSelectedTableId());
            total = total - (total * weightEntry.getDiscount()) / 100;
        }

        // Snaps total to the value CommonUtils.formatDouble prints, so the figure shown and the
        // amount passed to payments match.
        total = Double.parseDouble(CommonUtils.formatDouble(total));
        String totalStr = getString(R.string.euro_symbol) + CommonUtils.formatDouble(total);
        selectPaymentTotal.setText(totalStr);

        // A negative total hides the bottom buttons, leaving only the credit note row to tap.
        if (total < 0) {
            selectPaymentBottomLayout.setVisibility(View.GONE);
        }


    }


    /**
     * Both observers are tied to the view lifecycle, so they stop with the view and return when it
     * is recreated.
     */
    private void observeViewModel() {

        paymentViewModel.getScannedCodeLive().observe(getViewLifecycleOwner(), this::onQrCodeReceived);
        paymentViewModel.getSkashResultLive().observe(getViewLifecycleOwner(), this::onSkashResult);


    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupClickListeners() {

        homeButton.setOnClickListener(this::onHomeClicked);
        addPayment.setOnClickListener(this::onAddPaymentClicked);
        mixedPayment.setOnClickListener(this::onMixedClicked);

    }


    /**
     * Flips one row's visibility flag and redraws that row. The card row can't be toggled while
     * Skash is visible, nor Skash while the card is visible; a refused tap shows a toast and
     * changes nothing.
     */
    private void toggleMethod(int position, boolean skashVisible, boolean cardVisible) {

        if (skashVisible) {
            if (paymentModes.get(position).getDescription().equals("Credit/Debit Card")) {
                showToast("Card and Skash mode cannot be mixed");
                return;
            } else {
                paymentModes.get(position).setVisible(!paymentModes.get(position).isVisible());
                paymentModeAdapter.notifyItemChanged(position);
            }
        } else {
            if (cardVisible) {
                if (paymentModes.get(position).getDescription().equals("Skash")) {
                    showToast("Skash and Card mode cannot be mixed");
                    return;
                } else {
                    paymentModes.get(position).setVisible(!paymentModes.get(position).isVisible());
                    paymentModeAdapter.notifyItemChanged(position);
                }
            } else {
                paymentModes.get(position).setVisible(!paymentModes.get(position).isVisible());
                paymentModeAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Clearing and refilling resets every visibility flag on each mode change. A total of zero or
     * more gives cash at index 0 and card at index 1; a negative total gives the single credit
     * note row.
     */
    private void buildPaymentModes() {

        paymentModes.clear();

        if (total >= 0) {
            paymentModes.add(new MenuOption(R.drawable.ic_cash_pay, "Cash Pay", true, true));
            paymentModes.add(new MenuOption(R.drawable.ic_card_pay, "Credit/Debit Card", true, true));
        } else {
            paymentModes.add(new MenuOption(R.drawable.ic_gift_card_pay, "Credit Note", false, false));
        }
    }


    public void showToast(String message) {
        KeyboardUtils.showToast(getContext(), message, Toast.LENGTH_SHORT);
    }


    /**
     * The only way code creates the fragment with data; the private constructor documents the
     * array layout it expects.
     */
    public static SelectPaymentFragment newInstance(Object[] data) {
        return new SelectPaymentFragment(data);
    }


    /**
     * Restores the fields from the arguments for both fresh and recreated instances.
     * requireArguments throws when no arguments were set, as with the no-argument constructor used
     * alone.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sale = (Customer) requireArguments().getSerializable("sale");
        saleIndex = requireArguments().getInt("saleIndex");
        savedOrders = (ArrayList<CartItem2>) requireArguments().getSerializable("savedOrders");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_payment, container, false);
    }


    private void onHomeClicked(View view) {

        paymentViewModel.triggerPing();

    }

    /**
     * "select" toggles a row's visibility under the rules below; "view" starts a payment for the
     * tapped position.
     */
    private void onPaymentItemAction(String action, int position) {

        if (action.equals("select")) {

            // Counts the visible rows and notes whether Skash or card is among them, for the
            // mixing rule in toggleMethod.
            int count = 0;
            boolean skashVisible = false;
            boolean cardVisible = false;

            for (MenuOption menuOption : paymentModes) {
                if (menuOption.isVisible()) {
                    if (menuOption.getDescription().equals("Skash")) {
                        skashVisible = true;
                    }

                    if (menuOption.getDescription().equals("Credit/Debit Card")) {
                        cardVisible = true;
                    }

                    count++;
                }
            }

            // With more than two visible rows any row may toggle; with two or fewer, only a hidden
            // row may be turned on. Example: cash and card both visible (count 2), tapping cash
            // shows the toast.
            if (count > 2) {
                toggleMethod(position, skashVisible, cardVisible);
            } else {
                if (!paymentModes.get(position).isVisible()) {
                    toggleMethod(position, skashVisible, cardVisible);
                } else {
                    showToast("Select at least two payment methods");
                }
            }
        } else if (action.equals("view")) {
            // Position 0 is cash, or the credit note when total is negative; position 1 is card.
            // Card and credit note go straight to openPayment with a change of 0.0.
            switch (position) {
                case 0:
                    if (total < 0) {
                        paymentViewModel.openPayment(new Object[]{sale, "CREDIT NOTE", total, 0.0, saleIndex, savedOrders});
                    } else {
                        showCashPopup();
                    }
                    break;

                case 3:
                    showSkashPopup();
                    break;

                case 1:
                    paymentViewModel.openPayment(new Object[]{sale, "CARD", total, 0.0, saleIndex, savedOrders});
                    break;


            }
        }
    }

    /**
     * In mixed mode this button returns to single mode: it resets the labels, rebuilds the rows
     * and updates the adapter. In single mode it only shows a toast.
     */
    private void onAddPaymentClicked(View view) {

        if (paymentMode.equals("MIXED")) {
            mixedPayment.setText(getString(R.string.mixed_payment));
            addPayment.setText(getString(R.string.add_payment));
            paymentMode = "SINGLE";
            buildPaymentModes();
            paymentModeAdapter.setMode(paymentMode);
            return;
        }

        showToast("Add New Method Clicked");

    }

    /**
     * The first press enters mixed mode; a press while already in mixed mode opens the split popup
     * for the chosen rows.
     */
    private void onMixedClicked(View view) {

        if (paymentMode.equals("MIXED")) {
            showMixedPopup();
        } else {
            mixedPayment.setText(getString(R.string.mixed_payment2));
            addPayment.setText(getString(R.string.add_payment2));
            paymentMode = "MIXED";
            buildPaymentModes();
            paymentModeAdapter.setMode(paymentMode);

        }
    }

    private void showCashPopup() {
        KeyboardUtils.showPopup(getActivity(), paymentViewGroup, R.layout.cash_pay_popup, R.id.cash_popup_view_group, this::showCashPopupContent, 3, true);
    }

    /**
     * change is a one-element array so the watcher and lambdas below can update it. It holds total
     * minus the amount tendered, capped at 0, and its absolute value is the change owed.
     */
    private void showCashPopupContent(View view, PopupWindow popup) {

        double[] change = new double[1];
        change[0] = 0;

        ImageView salesLogo = view.findViewById(R.id.sales_logo);
        TextView salesTitle = view.findViewById(R.id.sales_title);
        TextView cashTotal = view.findViewById(R.id.cash_popup_total);
        TextView cashChange = view.findViewById(R.id.cash_popup_change);
        EditText cashEdit = view.findViewById(R.id.cash_popup_edit);
        Button cashExact = view.findViewById(R.id.cash_popup_exact);
        Button cashNext = view.findViewById(R.id.cash_popup_next);

        salesLogo.setImageResource(R.drawable.back);
        salesTitle.setText(getString(R.string.cash_pay_title));

        salesLogo.setOnClickListener((v) -> popup.dismiss());

        String str = getString(R.string.euro_symbol) + CommonUtils.formatDouble(total);
        cashTotal.setText(str);

        cashEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: total 24.30 and 30 tendered gives −5.70, shown as 5.70; 20 tendered
                // gives 4.30, capped to 0 and shown as 0.00.
                change[0] = total - parseAmountText(cashEdit);
                if (change[0] > 0) {
                    change[0] = 0;
                }
                String changeStr = getString(R.string.euro_symbol) + String.format(Locale.US, "%.2f", Math.abs(change[0]));
                cashChange.setText(changeStr);
            }
        });

        // Fills in exactly the total, which fires the watcher and sets change to 0.
        cashExact.setOnClickListener((v) -> {
            String amount = CommonUtils.formatDouble(total);
            cashEdit.setText(amount);
        });

        // Accepts only when the amount tendered covers the total, and passes the change the
        // watcher last computed.
        cashNext.setOnClickListener((v) -> {
            double amount = parseAmountText(cashEdit);
            if (amount >= total) {
                paymentViewModel.openPayment(new Object[]{sale, "CASH", total, Math.abs(change[0]), saleIndex, savedOrders});
                popup.dismiss();
            } else {
                showToast("Enter complete amount");
            }
        });


    }

    @SuppressLint("ClickableViewAccessibility")
    private void showMixedPopup() {
        KeyboardUtils.showPopup(getActivity(), paymentViewGroup, R.layout.mixed_pay_popup, R.id.mixed_popup_view_group, this::showMixedPopupContent, 3, true);
    }

    /**
     * Uses the same change scheme as the cash popup, but over the sum of both fields; the card
     * field is kept from pushing the sum past the total.
     */
    private void showMixedPopupContent(View view, PopupWindow popup) {

        double[] change = new double[1];
        change[0] = 0;

        ConstraintLayout popupViewGroup = view.findViewById(R.id.mixed_popup_view_group);
        ImageView salesLogo = view.findViewById(R.id.sales_logo);
        TextView salesTitle = view.findViewById(R.id.sales_title);
        TextView mixedTotal = view.findViewById(R.id.mixed_popup_total);
        TextView mixedChange = view.findViewById(R.id.mixed_popup_change);
        TextView mixedCashTitle = view.findViewById(R.id.mixed_popup_cash_title);
        EditText mixedCashEdit = view.findViewById(R.id.mixed_popup_cash);
        TextView mixedCardTitle = view.findViewById(R.id.mixed_popup_card_title);
        EditText mixedCardEdit = view.findViewById(R.id.mixed_popup_card);
        Button mixedNext = view.findViewById(R.id.mixed_popup_next);

        // Tapping the popup's root layout closes it.
        popupViewGroup.setOnClickListener((v) -> popup.dismiss());


        salesLogo.setImageResource(R.drawable.back);
        salesTitle.setText(getString(R.string.mixed_pay_title));

        salesLogo.setOnClickListener((v) -> popup.dismiss());

        String str = getString(R.string.euro_symbol) + CommonUtils.formatDouble(total);
        mixedTotal.setText(str);

        // Only fields for rows left visible appear. A hidden field still counts in sumAmounts
        // through whatever text it holds, which is empty at start and so counts as 0.
        if (paymentModes.get(0).isVisible()) {
            mixedCashTitle.setVisibility(View.VISIBLE);
            mixedCashEdit.setVisibility(View.VISIBLE);
        } else {
            mixedCashTitle.setVisibility(View.GONE);
            mixedCashEdit.setVisibility(View.GONE);
        }

        if (paymentModes.get(1).isVisible()) {
            mixedCardTitle.setVisibility(View.VISIBLE);
            mixedCardEdit.setVisibility(View.VISIBLE);
        } else {
            mixedCardTitle.setVisibility(View.GONE);
            mixedCardEdit.setVisibility(View.GONE);
        }

        mixedCashEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cash itself is not capped, so cash over the total shows up as change.
                change[0] = total - sumAmounts(mixedCashEdit, mixedCardEdit);
                if (change[0] > 0) {
                    change[0] = 0;
                }

                String changeStr = getString(R.string.euro_symbol) + String.format(Locale.US, "%.2f", Math.abs(change[0]));
                mixedChange.setText(changeStr);
            }
        });

        mixedCardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                change[0] = total - sumAmounts(mixedCashEdit, mixedCardEdit);
                // Trims the card amount a digit at a time (setText comes back here) until the sum
                // fits, or the field is empty when the cash alone is over the total.
                if (change[0] < 0 && s.length() > 0) {
                    // Example: total 50, cash 30, card typed "25" gives sum 55, so card becomes
                    // "2"; the watcher runs again with sum 32 and stops.
                    mixedCardEdit.setText(s.subSequence(0, s.length() - 1));
                    KeyboardUtils.hideKeyboard(getActivity(), paymentViewGroup);
                    showToast("Amount cannot be more than total amount");
                }
            }
        });

        // When the sum already exceeds the total, the touch is consumed with a toast, so the card
        // field gets no further touch handling.
        mixedCardEdit.setOnTouchListener((v, event) -> validateCardAmount(change, mixedCashEdit, mixedCardEdit, v, event));

        mixedNext.setOnClickListener((v) -> {
            double amount = sumAmounts(mixedCashEdit, mixedCardEdit);
            if (amount >= total) {
                // This array has eight entries: the cash and card amounts sit between change and
                // saleIndex, unlike the six-entry arrays used elsewhere.
                paymentViewModel.openPayment(new Object[]{sale, "MIXED", total, Math.abs(change[0]), parseAmountText(mixedCashEdit), parseAmount(mixedCardEdit), saleIndex, savedOrders});
                popup.dismiss();
            } else {
                showToast("Enter complete amount");
            }
        });

    }

    /**
     * Recomputes the shared change value as a side effect, and returns true to consume the touch
     * when the sum is over the total.
     */
    private boolean validateCardAmount(double[] change, EditText mixedCashEdit, EditText mixedCardEdit, View v, MotionEvent event) {
        change[0] = total - sumAmounts(mixedCashEdit, mixedCardEdit);
        if (change[0] < 0) {
            showToast("Amount cannot be more than total amount");
            return true;
        }
        return false;
    }


    /**
     * Cash plus card, each counted as 0 when its field is empty or holds a lone decimal point.
     */
    final double sumAmounts(EditText mixedCashEdit, EditText mixedCardEdit) {
        return parseAmountText(mixedCashEdit) + parseAmount(mixedCardEdit);
    }

    /**
     * Parses like parseAmountText; any other text goes straight to Double.parseDouble.
     */
    private double parseAmount(EditText mixedCardEdit) {
        double amount = 0;
        // A lone decimal point (the first key of ".50") is no amount yet
        if (!mixedCardEdit.getText().toString().equals("") && !mixedCardEdit.getText().toString().equals(".")) {
            amount += Double.parseDouble(mixedCardEdit.getText().toString());
        }
        return amount;

    }

    final double parseAmountText(EditText mixedCashEdit) {
        double amount = 0;
        // A lone decimal point (the first key of ".50") is no amount yet
        if (!mixedCashEdit.getText().toString().equals("") && !mixedCashEdit.getText().toString().equals(".")) {
            amount += Double.parseDouble(mixedCashEdit.getText().toString());
        }
        return amount;
    }

    /**
     * The Skash popup offers two routes: the customer's phone number, or scanning a code.
     */
    private void showSkashPopup() {
        KeyboardUtils.showPopup(getActivity(), paymentViewGroup, R.layout.skash_pay_popup, R.id.skash_popup_view_group, this::setupSkashPopup, 3, true);
    }

    private void setupSkashPopup(View view, PopupWindow popup) {

        ImageView salesLogo = view.findViewById(R.id.sales_logo);
        TextView salesTitle = view.findViewById(R.id.sales_title);
        TextView skashTotal = view.findViewById(R.id.skash_popup_total);
        Button skashPhone = view.findViewById(R.id.skash_popup_notification);
        Button skashScan = view.findViewById(R.id.skash_popup_scan);

        salesLogo.setImageResource(R.drawable.back);
        salesTitle.setText(getString(R.string.skash_pay_title));

        salesLogo.setOnClickListener((v) -> popup.dismiss());

        String str = getString(R.string.euro_symbol) + CommonUtils.formatDouble(total);
        skashTotal.setText(str);

        skashPhone.setOnClickListener(this::onCustomerClicked);
        skashScan.setOnClickListener(this::scanSkashCode);

    }

    /**
     * The scanned code comes back through getScannedCodeLive into onQrCodeReceived.
     */
    private void scanSkashCode(View view) {
        paymentViewModel.openPosScanner(new Object[]{"Payment"});
    }

    /**
     * Without a stored phone number the cashier is asked for one first; either way the task runs
     * with an empty code and type "1".
     */
    private void onCustomerClicked(View view) {

        if (sale.getPhoneNumber().equals("")) {
            KeyboardUtils.showPopup(getActivity(), paymentViewGroup, R.layout.customer_number_popup, R.id.customer_popup_view_group, this::setupCustomerPopup, 2, true);
        } else {
            new PaymentTask().execute(CommonUtils.formatDouble(total), "", sale.getPhoneNumber(), "1");
        }


    }

    private void setupCustomerPopup(View view, PopupWindow popup) {

        ConstraintLayout customerViewGroup = view.findViewById(R.id.customer_popup_view_group);
        ImageView customerLogo = view.findViewById(R.id.sales_logo);
        TextView customerTitle = view.findViewById(R.id.sales_title);
        EditText customerPhone = view.findViewById(R.id.customer_popup_phone);
        Button customerSubmit = view.findViewById(R.id.customer_popup_submit);

        customerViewGroup.setOnClickListener((v) -> popup.dismiss());

        customerLogo.setImageResource(R.drawable.back);
        customerTitle.setText(getString(R.string.customer_popup_title));

        customerLogo.setOnClickListener((v) -> popup.dismiss());

        customerSubmit.setOnClickListener((v -> {
            // Only an 8-character entry is accepted. It is stored on the sale, so later Skash
            // requests for this sale skip the popup.
            if (customerPhone.getText().toString().length() == 8) {
                KeyboardUtils.hideKeyboard(getActivity(), paymentViewGroup);
                sale.setPhoneNumber(customerPhone.getText().toString());
                popup.dismiss();

                new PaymentTask().execute(CommonUtils.formatDouble(total), "", sale.getPhoneNumber(), "1");
            } else {
                showToast("Invalid Phone Number");
            }
        }));
    }

    /**
     * Ignores null data; a code starts the task with type "0", and the sale's phone number is
     * passed along.
     */
    private void onQrCodeReceived(Resource r) {

        String qrCode = (String) r.getData();

        if (qrCode != null) {
            Log.d("hula", qrCode);
            new PaymentTask().execute(CommonUtils.formatDouble(total), qrCode, sale.getPhoneNumber(), "0");
        }

    }

    /**
     * Takes its parameters in order: amount text, code, phone, type. It returns 1 when the calls
     * complete and 3 if anything throws; the payment outcome itself arrives through the callback,
     * not through the return value.
     */
    private class PaymentTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            try {

                String amount = params[0];
                String qrCode = params[1];
                String customerPhone = params[2];
                String transactionType = params[3];

                // The callback methods post result strings to the view model. onSkashResult treats
                // "SUCCESS" as paid, "CANCEL" and "CANCEL_ERROR" as failures, and any other text
                // as a message to show.
                PaymentTransaction transaction = new PaymentTransaction(String.valueOf(session.getSkashMerchantId()), session.getSkashCertificate(), amount, 978, qrCode, customerPhone, new Callback() {
                    @Override
                    public void onMessage(String message) {
                        paymentViewModel.postSkashResult(message);
                    }

                    @Override
                    public void onStart() {
                        paymentViewModel.postSkashResult("CANCEL");
                    }

                    @Override
                    public void onCancel() {
                        paymentViewModel.postSkashResult("SUCCESS");
                    }

                    @Override
                    public void onFinish() {
                        paymentViewModel.postSkashResult("CANCEL_ERROR");
                    }
                });

                // "0" calls initiatePayment with the scanned code; any other value calls
                // verifyPayment.
                if (transactionType.equals("0")) {
                    transaction.initiatePayment();
                } else {
                    transaction.verifyPayment();
                }

                return 1;
            } catch (Exception e) {
                e.printStackTrace();
                return 3;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProcessingDialog("Processing", "Please wait while payment is processing...", false);
        }

        /**
         * Only a failure result closes the wait dialog here; on 1 the dialog stays open until
         * onSkashResult dismisses it.
         */
        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);

            if (integer == 2 || integer == 3) {
                if (processingDialog != null) {
                    processingDialog.dismiss();
                }
                showToast("Something went wrong! Please try again.");
            }
        }
    }

    /**
     * Dismisses the wait dialog for every result, including null data.
     */
    private void onSkashResult(Resource r) {

        String resultMsg = (String) r.getData();

        if (processingDialog != null) {
            processingDialog.dismiss();
        }

        if (resultMsg != null) {
            switch (resultMsg) {
                case "SUCCESS":
                    // A successful Skash payment passes a change of 0.0.
                    paymentViewModel.openPayment(new Object[]{sale, "SKASH", total, 0.0, saleIndex, savedOrders});
                    break;

                case "CANCEL":
                case "CANCEL_ERROR":
                    showToast("Something went wrong! Please try again.");
                    break;

                default:
                    showToast(resultMsg);
                    break;
            }
        }
    }


    /**
     * With okOnly false, the wait dialog is shown and stored in processingDialog. With true, a
     * confirm dialog is shown instead; both of its buttons just dismiss it, and it is not stored.
     */
    public void showProcessingDialog(String title, String message, boolean okOnly) {
        if (!okOnly) {
            processingDialog = KeyboardUtils.showWaitDialog(getActivity(), title, message, "Wait", (dialogInterface, i) -> {

            }, false);
        } else {
            KeyboardUtils.showConfirmDialog(getActivity(), title, message, "Yes", "Not Now", (dialogInterface, i) -> dialogInterface.dismiss(), (dialogInterface, i) -> dialogInterface.dismiss(), true);
        }
    }
}
