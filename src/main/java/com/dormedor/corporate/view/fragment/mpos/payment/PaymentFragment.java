/*
 * Runs the payment step of a sale: it reads the sale, payment type and amounts from its arguments,
 * shows the title, total and change, and then either saves the sale at once (cash, SKASH, or mixed
 * with no card part) or sends the card part to a payment terminal on a background task. The
 * terminal's outcome comes back as a status string through the activity-scoped ChatViewModel, and
 * onPaymentResult saves the sale only on "SUCCESS". Saving writes a transaction and its ticket
 * lines to PosDatabase, marks restaurant orders paid or clears the sales cart, and posts the sale
 * through AccountViewModel. The local records are flagged processed only when that post's answer
 * is not a failure.
 */
package com.dormedor.corporate.view.fragment.mpos.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import viewmodel.ChatViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.database.PosDatabase;

import app.pos.CartItem2;
import app.pos.CartProduct;
import app.pos.ClientModel;
import app.pos.Customer;
import app.pos.ItemDetails;
import app.pos.LineGroup;
import app.pos.ProductOption;

import app.prefs.AppPreferences;

import app.utils.CommonUtils;
import app.utils.KeyboardUtils;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;

import attendance.viewmodel.AccountViewModel;
import ge.ApiResult;

import common.Resource;

import terminal.TerminalCallback;

import transaction.TerminalTransaction;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PaymentFragment extends Fragment {

    @BindView(R.id.payment_view_group)
    ConstraintLayout paymentViewGroup;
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
    @BindView(R.id.payment_total)
    TextView paymentTotal;
    @BindView(R.id.payment_change_layout)
    ConstraintLayout changeLayout;
    @BindView(R.id.change_total)
    TextView changeTotal;
    @BindView(R.id.payment_next)
    Button paymentNext;

    private ChatViewModel viewModel;
    private PosDatabase repository;
    private Context context;

    private AppPreferences settings;
    private String paymentType;
    private double total, change, cardAmount, cashAmount, skashAmount, tip;
    /**
     * Holds the "Wait" dialog opened by showProgress while the terminal runs; showMessage,
     * onPaymentResult and saveSale each dismiss it when it is set.
     */
    private DialogInterface dialog;
    private Customer sale;
    /**
     * Saved-order id used only in restaurant mode; -1 skips the order-status rollup in saveSale,
     * and it stays 0 when restaurant mode is off.
     */
    private int saleId;

    /**
     * Read only in restaurant mode; otherwise the empty list is what goes into the arguments
     * bundle.
     */
    private ArrayList<CartItem2> cartItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment has no arguments, which happens when the no-argument constructor
        // is called directly instead of through newInstance.
        Bundle arguments = requireArguments();
        sale = (Customer) arguments.getSerializable("sale");
        paymentType = arguments.getString("paymentType");
        total = arguments.getDouble("total");
        change = arguments.getDouble("change");
        cashAmount = arguments.getDouble("cashAmount");
        cardAmount = arguments.getDouble("cardAmount");
        saleId = arguments.getInt("saleId");
        // Unchecked cast of the list that the private constructor stored as a Serializable.
        cartItems = (ArrayList<CartItem2>) arguments.getSerializable("cartItems");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        context = getContext();
        settings = AppPreferences.getInstance(context);
        // The repository and view model must exist before setupHeader, because a SKASH payment
        // runs processPayment, and so saveSale, from inside setupHeader.
        initRepository();
        initViewModel();
        setupHeader();
        setupClickListeners();
        observePaymentResult();
    }

    /**
     * The array layout is described on the private constructor; its values must be boxed Doubles
     * and Integers, since a boxed Integer at a double slot throws ClassCastException.
     */
    public static PaymentFragment newInstance(Object[] argument) {
        return new PaymentFragment(argument);
    }

    /**
     * The layout of the argument array depends on the payment type and on restaurant mode. MIXED
     * puts cash at 4 and card at 5, which moves the sale id and cart items to 6 and 7. Other types
     * put them at 4 and 5. The array must be built in this order, or the casts throw. The values
     * are kept in the arguments, so a fragment the system recreates pays the same sale.
     */
    private PaymentFragment(Object[] argument) {
        sale = (Customer) argument[0];
        paymentType = (String) argument[1];
        total = (double) argument[2];
        change = (double) argument[3];
        // Example of a restaurant-mode MIXED array: {sale, "MIXED", 20.0, 0.0, 5.0, 15.0, 7,
        // items}, giving cash 5.0, card 15.0 and saleId 7. A null payment type throws here.
        if (paymentType.equals("MIXED")) {
            cashAmount = (double) argument[4];
            cardAmount = (double) argument[5];
            if (AppPreferences.getInstance(BaseApplication.getInstance()).isRestaurantModeEnable()) {
                saleId = (int) argument[6];
                cartItems = (ArrayList<CartItem2>) argument[7];
            }
        } else {
            if (AppPreferences.getInstance(BaseApplication.getInstance()).isRestaurantModeEnable()) {
                saleId = (int) argument[4];
                cartItems = (ArrayList<CartItem2>) argument[5];
            }
        }
        // Every key is written, even when unused, so onCreate reads 0 or the empty list rather
        // than missing values.
        Bundle bundle = new Bundle();
        bundle.putSerializable("sale", sale);
        bundle.putString("paymentType", paymentType);
        bundle.putDouble("total", total);
        bundle.putDouble("change", change);
        bundle.putDouble("cashAmount", cashAmount);
        bundle.putDouble("cardAmount", cardAmount);
        bundle.putInt("saleId", saleId);
        bundle.putSerializable("cartItems", cartItems);
        setArguments(bundle);
    }

    /**
     * Public, so the system can recreate the fragment; code uses newInstance().
     */
    public PaymentFragment() {
    }

    private void initViewModel() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            viewModel.initialize();
        }
    }

    private void initRepository() {
        if (repository == null)
            repository = new PosDatabase(getContext());
    }

    private void setupHeader() {
        homeButton.setImageResource(R.drawable.back);
        String title = getString(R.string.payment_title);

        // An unknown type keeps the generic payment title; a null type would throw on the switch.
        switch (paymentType) {
            case "CASH":
                title = getString(R.string.cash_pay_title);
                break;
            case "MIXED":
                title = getString(R.string.mixed_pay_title);
                break;
            case "SKASH":
                title = getString(R.string.skash_pay_title);
                break;
            case "CARD":
                title = getString(R.string.card_pay_title);
                break;
            case "CREDIT NOTE":
                title = "Credit Note";
                break;
        }

        salesTitle.setText(title);

        title = getString(R.string.euro_symbol) + CommonUtils.formatAmount(total);

        paymentTotal.setText(title);

        // The change row is made visible only for a positive change; otherwise it keeps the
        // visibility the layout gives it.
        if (change > 0) {
            changeLayout.setVisibility(View.VISIBLE);
            title = getString(R.string.euro_symbol) + CommonUtils.formatAmount(change);
            changeTotal.setText(title);
        }

        // SKASH payments are processed right away instead of waiting for the next button
        if (paymentType.equals("SKASH")) {
            // SKASH is paid as soon as the view is built. Without storage permission it asks for
            // it, and onRequestPermissionsResult resumes the payment once it is granted.
            if (hasStoragePermission()) {
                try {
                    processPayment();
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage(e.getMessage());
                }
            } else {
                requestStoragePermission();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupClickListeners() {
        homeButton.setOnClickListener(this::onHomeClicked);
        paymentNext.setOnClickListener(this::onNextClicked);
    }

    private void observePaymentResult() {
        // Tied to the view's lifecycle, so the observer goes away with the view while the view
        // model lives on with the activity.
        viewModel.getPaymentStatus().observe(getViewLifecycleOwner(), this::onPaymentResult);
    }

    private void onPaymentResult(Resource result) {
        // The status is cast to String; a null status is ignored below.
        String status = (String) result.getData();

        if (dialog != null)
            dialog.dismiss();

        if (status != null) {
            switch (status) {
                // "SUCCESS" comes from the terminal callback's onSuccess; any other string is the
                // terminal's error message, shown as it is.
                case "SUCCESS":
                    showMessage("Payment Successful");
                    saveSale();
                    break;
                case "CANCEL":
                case "CANCEL_ERROR":
                    showMessage("Something went wrong! Please try again.");
                    break;
                default:
                    showMessage(status);
            }
        }
    }

    private void onHomeClicked(View v) {
        viewModel.navigateBack();
    }

    private void onNextClicked(View v) {
        // SKASH is skipped here because setupHeader already processed it.
        if (!paymentType.equals("SKASH")) {
            try {
                processPayment();
            } catch (Exception e) {
                e.printStackTrace();
                showMessage(e.getMessage());
            }
        }
    }

    private void processPayment() {
        switch (paymentType) {
            case "CASH":
                // Cash records the amount tendered: total 17.50 with change 2.50 records 20.00 in
                // cash.
                cashAmount = total + change;
                saveSale();

                break;
            case "CARD":
                // The card path does not save here; saveSale runs later, from onPaymentResult,
                // once the terminal reports "SUCCESS".
                cardAmount = total;

                if (settings.isPaymentTerminalEnable())
                    new PaymentTerminalTask().execute(cardAmount);
                else
                    KeyboardUtils.showToast(getContext(), "Please enable payment terminal from settings", Toast.LENGTH_SHORT);
                break;
            case "MIXED":
                // Only the card part goes to the terminal; the cash part from the arguments is
                // recorded as it is. With no card part, the sale is saved at once.
                if (cardAmount > 0) {
                    if (settings.isPaymentTerminalEnable())
                        new PaymentTerminalTask().execute(cardAmount);
                    else
                        KeyboardUtils.showToast(getContext(), "Please enable payment terminal from settings", Toast.LENGTH_SHORT);
                } else
                    saveSale();
                break;
            case "SKASH":
                // saveSale then stores this amount in the card column.
                skashAmount = total;
                saveSale();
                break;
        }
    }

    private void requestStoragePermission() {
        // Request code 4 is the one onRequestPermissionsResult matches.
        requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
    }

    private boolean hasStoragePermission() {
        // Below Android 6.0, permissions are granted at install, so the check passes without
        // asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only the first result is checked; a denial just
        // leaves the payment unprocessed.
        if (requestCode == 4 && grantResults.length > 0)
            if (permissions[0].equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    processPayment();
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage(e.getMessage());
                }
            }
    }

    private void saveSale() {
        if (dialog != null)
            dialog.dismiss();

        Date currentTime = Calendar.getInstance().getTime();
        // Locale.US keeps the timestamp in ASCII digits whatever the device locale is.
        String currentTimeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(currentTime);

        boolean isApproved = sale.isApproved();

        ArrayList<ClientModel> clientModels = repository.getStores(2332);

        long clientId = 0;

        // With no store row, the ticket prefix and the client id sent to the database are 0.
        if (clientModels.size() > 0)
            clientId = clientModels.get(0).getClientId();

        int counter = settings.getLastTicket();

        ArrayList<ItemDetails> lastTickets = repository.getLatestTransaction();

        // The next counter is the larger of the stored last ticket and the newest saved ticket's
        // counter plus one. Example: newest "12-01-41" with a stored 40 gives 42; a stored 50
        // gives 50.
        if (lastTickets.size() > 0) {

            String lastTicket = lastTickets.get(0).getTicketNumber();

            // Ticket numbers have the form <client>-<terminal>-<counter>
            String[] ticketArray = lastTicket.split("-");

            if (ticketArray.length > 2) {
                // A non-numeric third part throws NumberFormatException out of saveSale.
                int previousCounter = Integer.parseInt(ticketArray[2]) + 1;

                if (previousCounter > counter)
                    counter = previousCounter;

            }
        }

        counter = settings.isRestaurantModeEnable() ? counter : counter;

        // Example: client 12 and counter 42 give "12-01-42"; "01" is also the POS number in the
        // transaction and in the posted header.
        String ticketNumber = clientId + "-" + "01" + "-" + counter;

        if (paymentType.equals("SKASH"))
            cardAmount = skashAmount;

        // The same "<id>_<name>" string is sent as CashierName in postSale.
        String username = settings.getUserId() + "_" + settings.getUserName();
        // The returned ticket number keys the ticket lines, the posted sale and the processed
        // flags that follow.
        String ticketNo = repository.insertTransaction(ticketNumber, sale.getPhoneNumber(), currentTimeStamp, total, false, sale.getPhoneType(), sale.getOtherPhone1(), sale.getOtherPhone2(),
                sale.getLoyaltyCardNo(), "01", currentTimeStamp, sale.getFirstName() + " " + sale.getSurname(), sale.getAddressLine1(), sale.getAddressLine2(),
                sale.getPostalCode(), sale.getDistrict(), sale.getCountry(), total,
                sale.getNotes(), cashAmount, cardAmount, tip, change, isApproved, username, String.valueOf(clientId), "", "");

        // Read before the branch but used only outside restaurant mode.
        ArrayList<CartProduct> itemList = repository.getCartItems("sales");

        if (settings.isRestaurantModeEnable()) {
            for (CartItem2 item : cartItems) {
                if (item.getProduct() != null) {

                    String productCode = item.getProduct().getUserCode();

                    double itemDiscountedAmount = item.getVariablePrice() * (item.getProduct().isVariablePrice() ? item.getDiscount() : item.getProduct().getPrice()) / 100.0;

                    repository.insertTicket(ticketNo, item.getProduct().getBarcode(), String.valueOf(item.getId())
                            , String.valueOf(item.getProduct().isVariablePrice() ? item.getDiscount() : item.getProduct().getPrice()), productCode
                            , CommonUtils.formatAmount(itemDiscountedAmount), "", "", String.valueOf(item.getProduct().isVariablePrice() ? item.getDiscount() : item.getProduct().getPrice())
                            , item.getProduct().getName(), false, "", item.getNotes(), "", "", "");

                    // Marks both the item and the order it came from as paid; the rollup below can
                    // then set saleId's order to "Partially Paid".
                    repository.updateSavedOrderItemStatus(item.getId(), "Paid");

                    repository.updateOrderStatus(item.getOrderId(), "Paid");
                }

                // This runs on every pass of the loop, so the status left at the end reflects all
                // items. Example: three saved items with two paid here gives "Partially Paid".
                if (saleId != -1) {
                    boolean isPaid = true;
                    for (CartItem2 i : repository.getSavedOrderItems(saleId)) {
                        if (!i.getStatus().equals("Paid")) {
                            isPaid = false;
                            break;
                        }
                    }
                    if (isPaid)
                        repository.updateOrderStatus(saleId, "Paid");
                    else
                        repository.updateOrderStatus(saleId, "Partially Paid");
                }
            }
            // Refreshes the saved-order list after the status changes.
            viewModel.refreshSavedOrders();
        } else {
            for (CartProduct item : itemList) {
                if (item.getProduct() != null) {
                    double productDiscountedAmount = 0;
                    StringBuilder selectedModifiers = new StringBuilder();
                    // Joins the names of the available options with ", " and adds their prices
                    // together.
                    for (LineGroup group : item.getProduct().getVariants())
                        for (ProductOption option : group.getItems()) {
                            if (option.isAvailable()) {
                                if (selectedModifiers.length() == 0) {
                                    selectedModifiers.append(option.getName());
                                } else {
                                    selectedModifiers.append(", ").append(option.getName());
                                }
                                productDiscountedAmount = productDiscountedAmount + option.getPrice();
                            }
                        }
                    item.setNotes(item.getNotes() + ", " + selectedModifiers.toString());

                    String productCode = item.getProduct().getUserCode();

                    // Unit price is the base price plus the options: 4.00 plus options of 0.50 and
                    // 1.00 gives 5.50.
                    double discountAmount = (item.getProduct().isVariablePrice() ? item.getVariablePrice() : item.getProduct().getPrice()) + productDiscountedAmount;

                    // The discount is a percentage: 10 percent of 5.50 gives 0.55.
                    double itemDiscountedAmount = item.getDiscount() * discountAmount / 100;

                    repository.insertTicket(ticketNo, item.getProduct().getBarcode(), String.valueOf(item.getQuantity())
                            , String.valueOf(discountAmount), productCode
                            , CommonUtils.formatAmount(itemDiscountedAmount), "", "", String.valueOf(discountAmount)
                            , item.getProduct().getName(), false, "", item.getNotes(), "", "", "");
                }
            }

            // The cart is cleared only after every line has been inserted.
            repository.clearCartForMode("sales");
        }
        // The post runs after the local save, so a failed post leaves the sale saved but
        // unprocessed.
        postSale(ticketNo, currentTimeStamp, username, sale);

        // Drops the current sale and returns to the sales screen.
        viewModel.clearSale();
        viewModel.refreshSales();
        viewModel.openSalesScreen();
        showMessage("Payment Successful");
    }

    /**
     * Posts the saved sale, its header and ticket lines, to the pos-api's loyalty ticket post
     * (client 54788, as the history reads the statement); once taken, the sale is processed.
     */
    private void postSale(String ticketNo, String date, String cashier, Customer customer) {
        JSONObject header = new JSONObject();
        try {
            // The card amount, including SKASH amounts, goes under "Visa".
            header.put("TicketNumber", ticketNo).put("TransDate", date).put("PaymentAmount", total).put("Cash", cashAmount).put("Visa", cardAmount)
                    .put("Change", change).put("CashierName", cashier).put("CustomerName", customer.getFirstName() + " " + customer.getSurname())
                    .put("PhoneNumber", customer.getPhoneNumber()).put("POSNo", "01");
        } catch (JSONException e) {
            // If the header cannot be built, nothing is posted and the sale stays unprocessed.
            return;
        }
        // Activity-scoped, so the answer can arrive after this fragment has left.
        AccountViewModel poster = new ViewModelProvider(getActivity()).get(AccountViewModel.class);
        // Observed with the activity (this screen closes before the answer comes) until this post's answer
        poster.getLoyaltyLiveData().observe(getActivity(), new Observer<Resource<ApiResult>>() {
            @Override
            public void onChanged(Resource<ApiResult> result) {
                // Null when the content has already been handled; the observer then keeps waiting
                // for this post's answer.
                ApiResult answer = result.getContentIfNotHandled();
                if (answer == null) return;
                // Removed after the first fresh answer, so observers do not pile up across sales.
                poster.getLoyaltyLiveData().removeObserver(this);
                if (!answer.isFailed()) {
                    // Both the transaction and its ticket lines are flagged processed, and only
                    // when the answer is not a failure.
                    repository.updateTransactionProcessed(ticketNo, true);
                    repository.updateTicketProcessed(ticketNo, true);
                }
            }
        });
        // The ticket lines are read back from the database by ticket number, so they are exactly
        // the rows saveSale inserted.
        poster.postLoyaltyTransaction(getView(), 54788L, "I", "false", header.toString(), new Gson().toJson(repository.getTicketItems(ticketNo)), "[]", false, "01");
    }

    /**
     * With yesNo, a confirm dialog is shown whose two buttons just dismiss it and which is not
     * kept. Without it, the "Wait" dialog is stored in dialog so later steps can close it.
     */
    public void showProgress(String title, String message, boolean yesNo) {
        if (yesNo)
            KeyboardUtils.showConfirmDialog(getActivity(), title, message, "Yes", "Not Now", PaymentFragment::dismissOnYes, PaymentFragment::dismissOnNo, true);
        else
            dialog = KeyboardUtils.showDialog(getActivity(), title, message, "Wait", PaymentFragment::ignoreDialog, false);

    }

    private static void dismissOnYes(DialogInterface dialog, int with) {
        dialog.dismiss();
    }

    private static void dismissOnNo(DialogInterface dialog, int with) {
        dialog.dismiss();
    }

    private static void ignoreDialog(DialogInterface dialog, int with) {
    }

    /**
     * Every outcome message goes through here, so the progress dialog closes before the toast
     * appears.
     */
    public void showMessage(String message) {
        if (dialog != null)
            dialog.dismiss();
        KeyboardUtils.showToast(getContext(), message, Toast.LENGTH_SHORT);
    }

    /**
     * Connects to the configured terminal off the main thread and starts the payment. It returns 1
     * when the payment has started, 2 when the connection fails and 3 on any exception. The
     * payment's outcome arrives separately through the callback into viewModel.setPaymentStatus.
     */
    private class PaymentTerminalTask extends AsyncTask<Double, Void, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress("Processing", "Please wait while payment is processing...", false);
        }

        @Override
        protected Integer doInBackground(Double... param) {
            try {
                double totalAmount = param[0];

                // The saved terminal type is an index into the string array; an index out of range
                // throws and yields 3.
                String vendorName = getResources().getStringArray(R.array.payment_terminal_type_list)[settings.getPaymentTerminalType()];

                // Terminal type ids expected by TerminalTransaction
                int terminalType;
                switch (vendorName) {
                    case "VIBBEK":
                        terminalType = 1;
                        break;
                    case "VERIFONE":
                        terminalType = 2;
                        break;
                    default:
                        terminalType = 3;
                }

                TerminalTransaction terminalTransaction = new TerminalTransaction(terminalType,
                        settings.getPaymentTerminalIp(),
                        settings.getPaymentTerminalPort(),
                        CommonUtils.formatAmount(totalAmount),
                        978,
                        new TerminalCallback() {
                            @Override
                            public void onError(String errorMessage) {
                                viewModel.setPaymentStatus(errorMessage);
                            }

                            @Override
                            public void onSuccess() {
                                viewModel.setPaymentStatus("SUCCESS");
                            }
                        });

                if (terminalTransaction.connect()) {
                    terminalTransaction.startPayment();
                    // 1 means only that the payment was started; the dialog stays open until
                    // onPaymentResult closes it.
                    return 1;
                } else {
                    return 2;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 3;
            }
        }

        @Override
        protected void onPostExecute(Integer success) {
            super.onPostExecute(success);

            // Only connection failures and exceptions are reported here; for 1, the callback's
            // status drives the result.
            if (success == 2 || success == 3) {
                if (dialog != null)
                    dialog.dismiss();
                showMessage("Something went wrong! Please try again.");
            }
        }
    }
}
