/*
 * Shows one finished sale. The transaction handed to newInstance is stored in the arguments, read
 * back in onCreate, and bound to the header texts and a ticket-line list in onViewCreated.
 * onViewCreated must create the database helper before bindTransaction, which looks up each line's
 * product by barcode. It must also fill ticketItems before setupRecycler hands that same list to
 * the adapter. Ticket-line callbacks either switch the adapter into return mode or push a line
 * into the cart once, tracking that through each line's selected flag, while the home button goes
 * through the activity-scoped ChatViewModel.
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

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.database.PosDatabase;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.mposhelper.adapters.TransactionTicketAdapter;

import app.pos.ProductModel;
import app.pos.TicketLine;
import app.pos.Transaction;

import app.prefs.AppPreferences;
import app.utils.CommonUtils;
import app.utils.KeyboardUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import attendance.viewmodel.ChatViewModel;

public class TransactionDetailFragment extends Fragment {

    @BindView(R.id.detail_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.sales_logo)
    ImageView homeButton;
    @BindView(R.id.sales_title)
    TextView salesTitle;
    @BindView(R.id.sales_sync)
    ImageView salesSync;
    @BindView(R.id.sales_search)
    ImageView salesSearch;
    @BindView(R.id.sales_barcode)
    ImageView salesBarcode;
    @BindView(R.id.sales_notification)
    ImageView salesNotification;
    @BindView(R.id.transaction_ticket_recycler)
    RecyclerView transactionTicketRecycler;
    @BindView(R.id.orderIdText)
    TextView orderIdText;
    @BindView(R.id.totalPriceText)
    TextView totalPriceText;
    @BindView(R.id.customerNameText)
    TextView customerNameText;
    @BindView(R.id.customerNumberText)
    TextView customerNumberText;
    @BindView(R.id.transactionDateTimeText)
    TextView transactionDateTimeText;
    @BindView(R.id.transaction_list_item_view_1)
    View transactionListItemView1;
    @BindView(R.id.transaction_statement)
    ConstraintLayout transactionStatement;
    @BindView(R.id.transaction_ticket_empty_title)
    TextView emptyTitle;
    @BindView(R.id.transaction_ticket_empty_description)
    TextView emptyDescription;


    /**
     * Created lazily by ensureSalesHelper and used both for barcode lookups and for cart inserts.
     */
    private PosDatabase salesHelper;
    private Transaction transaction;
    private TransactionTicketAdapter ticketAdapter;
    /**
     * Parses the stored transaction date, e.g. "05/03/2024 14:30:00"; HH is a 24-hour field, so no
     * AM/PM marker is needed.
     */
    private SimpleDateFormat sourceDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
    /**
     * Output for the header: a stored 14:30:00 shows as 02:30 PM with a three-letter English
     * month; hh is a 12-hour field, so the a marker is needed here.
     */
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd, MMM yyyy, hh:mm a", Locale.US);
    /**
     * The same list object the adapter shows; it is cleared and refilled in place and its items
     * are changed in place, so the adapter must be notified after each change.
     */
    private ArrayList<TicketLine> ticketItems = new ArrayList<>();
    private ChatViewModel viewModel;

    /**
     * Used through newInstance; payload[0] must be a Transaction or the cast throws. It is kept in
     * the arguments, so a fragment the system recreates shows the same transaction.
     */
    private TransactionDetailFragment(Object[] payload) {
        super();
        Bundle bundle = new Bundle();
        bundle.putSerializable("transaction", (Transaction) payload[0]);
        setArguments(bundle);
    }

    /**
     * Public, so the system can recreate the fragment; code uses newInstance().
     */
    public TransactionDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment was built with the
        // public constructor and no arguments were set; a missing key leaves transaction null, and
        // bindTransaction would then throw on its first getter call.
        transaction = (Transaction) requireArguments().getSerializable("transaction");
    }


    /**
     * The ChatViewModel is scoped to whatever getActivity() returns, so this screen shares it with others
     * using that scope; with getActivity() null, viewModel stays null.
     */
    private void initViewModel() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            viewModel.triggerAck();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // Only the home button gets a listener in this fragment; the other header icons bound from
        // the layout get none here.
        homeButton.setOnClickListener(this::onHomeClick);
    }

    private void setupRecycler() {
        ticketAdapter = new TransactionTicketAdapter(
                getContext(),
                ticketItems,
                this::onTicketAction
        );

        LinearLayoutManager historyLayout = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        transactionTicketRecycler.setLayoutManager(historyLayout);
        transactionTicketRecycler.setItemAnimator(new DefaultItemAnimator());
        transactionTicketRecycler.setAdapter(ticketAdapter);
    }

    private void onHomeClick(View homeButton) {
        // On tablets the tap does nothing here; on phones it calls triggerPing, which needs
        // initViewModel to have found an activity.
        if (!AppPreferences.getInstance(getContext()).isTablet()) {
            viewModel.triggerPing();
        }
    }

    private void onTicketAction(String action, Object data) {
        // For "return", data carries the tapped row index as a boxed Integer; any other type makes
        // the cast throw.
        if (action.equals("return")) {
            int selectedPosition = (int) data;
            addReturnToCart(selectedPosition);
        } else if (action.equals("return_mode")) {
            AppPreferences.getInstance(getContext()).isRestaurantModeEnable();
            // A long press on a line shows the return buttons (the tablet pane has its own toggle)
            ticketAdapter.setReturnMode(true);
            // A full refresh, since return mode affects every row rather than one.
            ticketAdapter.notifyDataSetChanged();
        }
    }



    private void addReturnToCart(int selectedPosition) {
        // The selected flag marks a line already added, so a second tap only shows the toast; the
        // flag is set after addItemToCart, so that method's own isSelected check still passes.
        if (!ticketItems.get(selectedPosition).isSelected()) {
            // The line's quantity is passed as the second argument, which addItemToCart parses
            // with Integer.parseInt, so it must be a whole-number string such as "2".
            addItemToCart(ticketItems.get(selectedPosition), ticketItems.get(selectedPosition).getQuantity());
            ticketItems.get(selectedPosition).setSelected(true);
            ticketAdapter.notifyItemChanged(selectedPosition);
            KeyboardUtils.showToast(getContext(), "Added to Cart", Toast.LENGTH_SHORT);
        } else {
            KeyboardUtils.showToast(getContext(), "Product already Returned!!", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Looks up the product by the line's barcode and inserts one cart row with the line's
     * quantity, discount amount and remarks; discountApplied is parsed to int before the selected
     * check, so bad text throws even for a selected line.
     */
    private void addItemToCart(TicketLine object, String discountApplied) {
        int calculatedDiscount = Integer.parseInt(discountApplied);
        if (!object.isSelected()) {
            ProductModel product = salesHelper.getProductByBarcode(object.getBarcode());
            salesHelper.insertCartItem(
                    null,
                    product.getStoreItemId(), Integer.parseInt(object.getQuantity()),
                    Double.parseDouble(object.getDiscountAmount()), object.getRemarks(), "1", calculatedDiscount, 0.0
            );
        }
    }

    private void bindTransaction() {
        homeButton.setImageResource(R.drawable.back);
        salesTitle.setVisibility(View.VISIBLE);
        // For ticket number 1042 the title reads "#1042".
        String title = "#" + transaction.getTicketNumber();
        salesTitle.setText(title);

        // Always shows the list and hides the empty-state texts, even when the transaction has no
        // lines.
        transactionTicketRecycler.setVisibility(View.VISIBLE);
        emptyTitle.setVisibility(View.GONE);
        emptyDescription.setVisibility(View.GONE);

        ticketItems.clear();
        // Copies the line references from the transaction's customer; the items themselves are
        // shared, so the extra text set below also changes them inside the transaction.
        ticketItems.addAll(transaction.getCustomer().getLines());
        for (int i = 0; i < ticketItems.size(); i++) {
            ProductModel product = salesHelper.getProductByBarcode(ticketItems.get(i).getBarcode());
            // Each line's extra text becomes its product's image URL, at the cost of one barcode
            // lookup per line.
            ticketItems.get(i).setExtraText(product.getImageUrl());
        }

        bindHeader();
    }

    private void bindHeader() {
        String orderId = "Ticket : #" + transaction.getTicketNumber();
        orderIdText.setText(orderId);
        customerNameText.setText(transaction.getCustomerName());
        customerNumberText.setText(transaction.getPhoneNumber());
        // Euro sign followed by CommonUtils.formatDouble of the amount.
        String totalPrice = getString(R.string.euro_symbol) + CommonUtils.formatDouble(transaction.getAmount());
        totalPriceText.setText(totalPrice);
        String transDate = "";
        try {
            // Parsed and reformatted; on ParseException transDate stays empty, and the check below
            // falls back to the raw stored text.
            transDate = displayDateFormat.format(sourceDateFormat.parse(transaction.getTransDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (transDate.equals("")) {
            transDate = transaction.getTransDate();
        }
        transactionDateTimeText.setText(transDate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transaction_detail, container, false);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Views must be bound before any step below touches them.
        ButterKnife.bind(this, v);
        ensureSalesHelper();
        bindTransaction();
        initViewModel();
        setupListeners();
        setupRecycler();
    }

    /**
     * Only the first call creates the helper; later view recreations reuse it.
     */
    private void ensureSalesHelper() {
        if (salesHelper == null) {
            salesHelper = new PosDatabase(getContext());
        }
    }

    public static TransactionDetailFragment newInstance(Object[] payload) {
        return new TransactionDetailFragment(payload);
    }
}
