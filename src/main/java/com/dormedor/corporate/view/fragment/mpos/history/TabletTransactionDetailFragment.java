/*
 * Shows one past transaction, with its ticket number, date, cashier, customer, payment breakdown
 * and ticket lines, and lets single lines be added to the cart as returns. onViewCreated binds the
 * views; bindTransaction then either shows an empty state or fills ticketItems and the detail
 * texts. Only after that does setupRecycler hand the list to TransactionTicketAdapter. The adapter
 * reports "return" actions to onTicketAction, which goes through returnItem and
 * addReturnItemToCart to write a cart row in PosDatabase and mark the line selected. Tapping the
 * return label toggles returnMode, which is pushed into the adapter.
 */
package com.dormedor.corporate.view.fragment.mpos.history;

import android.annotation.SuppressLint;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.database.PosDatabase;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.mposhelper.adapters.TransactionTicketAdapter;

import app.pos.PaymentReceipt;
import app.pos.ProductModel;
import app.pos.TicketLine;
import app.pos.Transaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import attendance.viewmodel.ChatViewModel;

import app.utils.CommonUtils;
import app.utils.PopupHelper;

import app.prefs.AppPreferences;

public class TabletTransactionDetailFragment extends Fragment {
    /**
     * Starts false; onReturnToggle flips it and copies it into the adapter each time.
     */
    private boolean returnMode;
    /**
     * Created in setupRecycler; returnItem and onReturnToggle use it to redraw rows.
     */
    private TransactionTicketAdapter ticketAdapter;
    /**
     * Parses the stored transaction date in 24-hour form, e.g. "05/03/2024 13:30:00"; Locale.US
     * keeps the parsing independent of device language.
     */
    private SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
    /**
     * Output format with a 12-hour clock, so an input time of 13:30:00 is shown as 01:30 PM, after
     * the day, the short month and the year.
     */
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd, MMM yyyy, hh:mm a", Locale.US);
    private ChatViewModel viewModel;
    private Transaction transaction;
    private PosDatabase repository;
    /**
     * Filled by bindTransaction before the adapter is built and shared with it, so lines marked
     * selected here show as selected in the list.
     */
    private ArrayList<TicketLine> ticketItems = new ArrayList<>();
    @BindView(R.id.detail_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.sales_logo)
    ImageView homeButton;
    @BindView(R.id.transaction_ticket_recycler)
    RecyclerView transactionTicketRecycler;
    @BindView(R.id.orderIdText)
    TextView orderIdText;
    @BindView(R.id.transactionDate)
    TextView transactionDate;
    @BindView(R.id.transactionCashier)
    TextView transactionCashier;
    @BindView(R.id.transactionCustomer)
    TextView transactionCustomer;
    @BindView(R.id.transactionCustomerPhone)
    TextView transactionCustomerPhone;
    @BindView(R.id.transactionReturn)
    TextView transactionReturn;
    @BindView(R.id.transaction_statement)
    ConstraintLayout transactionStatement;
    @BindView(R.id.transaction_payment_description)
    TextView transactionPaymentDescription;
    @BindView(R.id.transaction_payment_total)
    TextView transactionPaymentTotal;
    @BindView(R.id.transaction_payment)
    ConstraintLayout transactionPayment;
    @BindView(R.id.transaction_ticket_empty_title)
    TextView emptyTitle;
    @BindView(R.id.transaction_ticket_empty_description)
    TextView emptyDescription;

    /**
     * Expects params[0] to be the Transaction to show. It is kept in the arguments, so a fragment
     * the system recreates shows the same transaction.
     */
    private TabletTransactionDetailFragment(Object[] params) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("transaction", (Transaction) params[0]);
        setArguments(bundle);
    }

    public TabletTransactionDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the arguments hold no transaction; bindTransaction handles that case by
        // showing the empty state.
        transaction = (Transaction) requireArguments().getSerializable("transaction");
    }

    private void initViewModel() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            viewModel.onSubScreenOpened();
        }
    }

    private void bindTransaction() {
        homeButton.setVisibility(View.INVISIBLE);
        // The null check comes first, so getTicketNumber is never called on a missing transaction;
        // an empty ticket number also counts as no transaction.
        if (transaction == null || transaction.getTicketNumber().equals("")) {
            transactionStatement.setVisibility(View.GONE);
            transactionTicketRecycler.setVisibility(View.GONE);
            transactionPayment.setVisibility(View.GONE);
            emptyTitle.setVisibility(View.VISIBLE);
            emptyDescription.setVisibility(View.VISIBLE);
        } else {
            transactionStatement.setVisibility(View.VISIBLE);
            transactionTicketRecycler.setVisibility(View.VISIBLE);
            transactionPayment.setVisibility(View.VISIBLE);
            emptyTitle.setVisibility(View.GONE);
            emptyDescription.setVisibility(View.GONE);

            if (AppPreferences.getInstance(getContext()).isRestaurantModeEnable()) {
                transactionReturn.setVisibility(View.GONE);
            } else {
                transactionReturn.setVisibility(View.GONE);
            }

            ticketItems.clear();
            ticketItems.addAll(transaction.getCustomer().getLines());
            // Looks up each line's product by barcode and stores its image URL as the line's extra
            // text.
            for (int i = 0; i < ticketItems.size(); i++) {
                ProductModel product = repository.getProductByBarcode(ticketItems.get(i).getBarcode());
                ticketItems.get(i).setExtraText(product.getImageUrl());
            }
            bindDetails();
        }
    }

    private void addReturnItemToCart(TicketLine ticketItem, String quantity) {
        // Throws NumberFormatException when the quantity text is not an integer; the line's
        // quantity and discount strings below are parsed the same way.
        int returnQty = Integer.parseInt(quantity);

        // A line already marked selected adds nothing, so the same line cannot be written to the
        // cart twice.
        if (!ticketItem.isSelected()) {
            ProductModel product = repository.getProductByBarcode(ticketItem.getBarcode());
            repository.insertCartItem(null, product.getStoreItemId(),
                    Integer.parseInt(ticketItem.getQuantity()),
                    Double.parseDouble(ticketItem.getDiscountAmount()),
                    ticketItem.getRemarks(),
                    "1",
                    returnQty,
                    0.0);
        }
    }

    private void onTicketAction(String action, Object position) {
        if (action.equals("return")) {
            // The adapter passes the row position as an Object, which must be an Integer for this
            // cast.
            returnItem((int) position);
        }
    }

    private void onReturnToggle(View view) {
        // Entering return mode (returnMode is still false here) sets the apply text; leaving it
        // restores the return-items text.
        if (returnMode) {
            transactionReturn.setText(getString(R.string.ticket_status_return_items));
        } else {
            transactionReturn.setText(getString(R.string.product_menu_bottomsheet_apply));
        }

        returnMode = !returnMode;
        ticketAdapter.setReturnMode(returnMode);
        // Every row depends on the mode, so the whole list is redrawn rather than a single item.
        ticketAdapter.notifyDataSetChanged();
    }

    private void returnItem(int position) {
        // Returns the line's full quantity, then marks the line selected so that a second tap only
        // shows the already-returned toast; notifyItemChanged redraws just that row.
        if (!ticketItems.get(position).isSelected()) {
            addReturnItemToCart(ticketItems.get(position), ticketItems.get(position).getQuantity());
            ticketItems.get(position).setSelected(true);
            ticketAdapter.notifyItemChanged(position);
            PopupHelper.showToast(getContext(), "Added to Cart", Toast.LENGTH_SHORT);
        } else {
            PopupHelper.showToast(getContext(), "Product already Returned!!", Toast.LENGTH_SHORT);
        }
    }

    private void bindDetails() {
        PaymentReceipt paymentDetails = transaction.getCustomer().getHeader();
        String orderId = "Ticket : #" + paymentDetails.getTicketNumber();
        orderIdText.setText(orderId);

        transactionCustomer.setText(paymentDetails.getCustomerName());
        transactionCustomerPhone.setText(paymentDetails.getPhoneNumber());

        String dateResult = "";
        try {
            // The date comes from the transaction itself; if it cannot be parsed, dateResult stays
            // empty and the header's raw date text is shown instead.
            dateResult = displayDateFormat.format(inputDateFormat.parse(transaction.getTransDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (dateResult.equals("")) {
            dateResult = paymentDetails.getTransDate();
        }
        transactionDate.setText(dateResult);

        String cashier = "Cashier : " + paymentDetails.getCashierName();
        transactionCashier.setText(cashier);

        // Only positive amounts get a line; for example, cash 20.0 and change 5.0 give "Cash : "
        // with the symbol and 20.0, then a new line for Change with 5.0. The amounts are appended
        // as plain doubles, without formatting.
        String details = "";

        if (paymentDetails.getCash() > 0) {
            details += "Cash : " + getString(R.string.euro_symbol) + paymentDetails.getCash();
        }

        if (paymentDetails.getVisa() > 0) {
            details += "\nCard : " + getString(R.string.euro_symbol) + paymentDetails.getVisa();
        }
        if (paymentDetails.getChange() > 0) {
            details += "\nChange : " + getString(R.string.euro_symbol) + paymentDetails.getChange();
        }

        // When no cash, card or change amount is positive, a fixed placeholder is shown instead.
        if (details.equals("")) {
            details = "No details available";
        }
        transactionPaymentDescription.setText(details);

        String paymentTotal = "";
        if (paymentDetails.getCash() > 0) {
            paymentTotal += getString(R.string.euro_symbol) + CommonUtils.formatDouble(paymentDetails.getCash());
        }

        // The total shown is the header's payment amount, formatted by CommonUtils.
        paymentTotal = "Total Amount Paid : " + CommonUtils.formatDouble(paymentDetails.getPaymentAmount());

        transactionPaymentTotal.setText(paymentTotal);
    }

    private void initRepository() {
        if (repository == null)
            repository = new PosDatabase(getContext());
    }

    private void setupRecycler() {
        ticketAdapter = new TransactionTicketAdapter(getContext(), ticketItems, this::onTicketAction);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        transactionTicketRecycler.setLayoutManager(layoutManager);
        transactionTicketRecycler.setItemAnimator(new DefaultItemAnimator());
        transactionTicketRecycler.setAdapter(ticketAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // repository must exist before bindTransaction, which looks products up. setupRecycler
        // runs after it so the adapter starts with the filled list. setupListeners can run earlier
        // because the return toggle only uses the adapter when tapped.
        initRepository();
        bindTransaction();
        initViewModel();
        setupListeners();
        setupRecycler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transaction_detail, container, false);
    }

    /**
     * Uses the private constructor, which keeps the transaction in the fragment arguments.
     */
    public static TabletTransactionDetailFragment newInstance(Object[] params) {
        return new TabletTransactionDetailFragment(params);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        transactionReturn.setOnClickListener(this::onReturnToggle);
    }
}
