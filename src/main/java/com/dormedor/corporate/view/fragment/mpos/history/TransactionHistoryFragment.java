/*
 * Lists past transactions for a date range, fetching them page by page through a fragment-scoped
 * AccountViewModel and showing them in a filterable list. onViewCreated sets today's range, wires
 * listeners and observers and requests page 1. Each successful page response appends the rows and
 * requests the next page until an empty page arrives, and isLoading blocks the date filter and the
 * search field meanwhile. A date range delivered through the activity-scoped ChatViewModel
 * restarts paging at page 1. Tapping a row opens the detail screen through that view model, first
 * fetching the ticket when the transaction has no lines; the return action puts all its lines in
 * the cart.
 */
package com.dormedor.corporate.view.fragment.mpos.history;

import app.ui.TransactionListAdapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

import app.pos.DateTimeEntry;
import app.pos.Ticket;
import app.pos.TicketLine;
import app.pos.ProductModel;
import app.pos.Transaction;

import app.prefs.AppPreferences;
import app.utils.KeyboardUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import attendance.viewmodel.AccountViewModel;
import attendance.viewmodel.ChatViewModel;

import com.dormedor.corporate.acc_13.app_1.R;

import common.Resource;
import ge.ApiResult;
import ge.ErrorPresenter;

public class TransactionHistoryFragment extends Fragment {
    @BindView(R.id.history_view_group)
    ConstraintLayout historyViewGroup;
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
    @BindView(R.id.productFilterText)
    EditText productFilterText;
    @BindView(R.id.previousTransactionList)
    RecyclerView transactionStatementRecycler;
    @BindView(R.id.history_progress)
    ProgressBar historyProgress;
    @BindView(R.id.history_filter)
    ImageView historyFilter;

    private ChatViewModel transactionViewModel;
    private AccountViewModel historyViewModel;
    private PosDatabase salesHelper;
    private TransactionListAdapter statementAdapter;
    /**
     * page is the next page to request, starting at 1; selectedPosition is the row last opened, -1
     * when there is none, and is read when a ticket response arrives.
     */
    private int page = 1, selectedPosition = -1;
    private ArrayList<Transaction> transactions = new ArrayList<>();
    /**
     * True from each request until paging ends or fails; guards the date filter buttons and the
     * search field.
     */
    private boolean isLoading;
    private String startDate, endDate;
    /**
     * The format of startDate and endDate; a day's end at 23:59 makes the string end in "2359",
     * and seconds are dropped.
     */
    private SimpleDateFormat queryDateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transaction_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Sets the initial range before fetchPage reads it.
        setupHeader();
        ensureSalesHelper();
        initViewModels();
        setupListeners();
        // Needs transactionViewModel from initViewModels, so it must stay after it.
        observeViewModels();
        setupRecycler();
        // Runs last because its response notifies statementAdapter, which is created in
        // setupRecycler.
        fetchPage();
    }

    private void setupHeader() {
        salesTitle.setText(getString(R.string.history_title));
        // Tablets get the separate filter icon; phones reuse the search icon, redrawn as a filter,
        // for the same date filter.
        if (AppPreferences.getInstance(getContext()).isTablet()) {
            KeyboardUtils.setVisible(historyFilter, true);
            KeyboardUtils.setVisible(salesSearch, false);
        } else {
            KeyboardUtils.setVisible(historyFilter, false);
            KeyboardUtils.setVisible(salesSearch, true);
            salesSearch.setImageResource(R.drawable.ic_filter);
        }

        Calendar calendar = Calendar.getInstance();
        // Only hour and minute are set, giving today 00:00 to 23:59 (strings ending "0000" and
        // "2359"); seconds and milliseconds keep their current values, which the format ignores.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        startDate = queryDateFormat.format(calendar.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        endDate = queryDateFormat.format(calendar.getTime());
    }

    private void ensureSalesHelper() {
        if (salesHelper == null) {
            salesHelper = new PosDatabase(getContext());
        }
    }

    /**
     * historyViewModel is scoped to this fragment; transactionViewModel is scoped by getActivity() and stays
     * null if getActivity() is null, which observeViewModels would then hit.
     */
    private void initViewModels() {
        if (getActivity() != null) {
            transactionViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            transactionViewModel.triggerAck();
        }

        historyViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        homeButton.setOnClickListener(this::onHomeClick);
        salesSearch.setOnClickListener(this::onSearchClick);
        historyFilter.setOnClickListener(this::onFilterClick);

        productFilterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // statementAdapter is only assigned in setupRecycler, later in onViewCreated;
                // typing can only happen after that has run.
                statementAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        productFilterText.setOnTouchListener(this::onFilterTouch);
    }

    private void observeViewModels() {
        transactionViewModel.getTextLive().observe(getViewLifecycleOwner(), cashData -> {
            logError(cashData);
        });

        // Each date range delivered here restarts paging from page 1.
        transactionViewModel.getMessageModel().observe(getViewLifecycleOwner(), this::onDateRangeSelected);
        historyViewModel.getStatementLiveData().observe(getViewLifecycleOwner(), this::onHistoryLoaded);
        // Ticket responses answer the fetchTicket calls made from onItemAction.
        historyViewModel.getTicketLiveData().observe(getViewLifecycleOwner(), this::onTicketLoaded);
    }

    private void setupRecycler() {
        statementAdapter = new TransactionListAdapter(transactions, getContext(), this::onItemAction);
        LinearLayoutManager historyLayout = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        transactionStatementRecycler.setLayoutManager(historyLayout);
        transactionStatementRecycler.setItemAnimator(new DefaultItemAnimator());
        transactionStatementRecycler.setAdapter(statementAdapter);
    }

    private void fetchPage() {
        // Only the first page swaps the list for the progress bar; later pages load behind the
        // visible list.
        if (page == 1) {
            showLoading(true);
        }
        isLoading = true;
        historyViewModel.fetchStatement(historyViewGroup, 54788L, startDate, endDate, page, "R", 2332);
    }

    /**
     * Converts the current query range back to dd/MM/yyyy strings for the filter model; a failed
     * parse leaves that calendar at the current moment.
     */
    private DateTimeEntry buildDateFilter() {
        DateTimeEntry dataModel = new DateTimeEntry();
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        try {
            Date sDate = queryDateFormat.parse(startDate);
            Date eDate = queryDateFormat.parse(endDate);
            if (sDate != null) {
                startCalendar.setTime(sDate);
            }
            if (eDate != null) {
                endCalendar.setTime(eDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Day and month are zero-padded to two digits; Calendar.MONTH counts from 0, so month
        // index 2 becomes "03" and day 7 becomes "07".
        String sDay = String.valueOf(startCalendar.get(Calendar.DAY_OF_MONTH));
        if (sDay.length() == 1) {
            sDay = "0" + sDay;
        }

        String sMonth = String.valueOf(startCalendar.get(Calendar.MONTH) + 1);
        if (sMonth.length() == 1) {
            sMonth = "0" + sMonth;
        }

        String sYear = String.valueOf(startCalendar.get(Calendar.YEAR));
        dataModel.setStartValue(sDay + "/" + sMonth + "/" + sYear);


        String eDay = String.valueOf(endCalendar.get(Calendar.DAY_OF_MONTH));
        if (eDay.length() == 1) {
            eDay = "0" + eDay;
        }

        String eMonth = String.valueOf(endCalendar.get(Calendar.MONTH) + 1);
        if (eMonth.length() == 1) {
            eMonth = "0" + eMonth;
        }

        String eYear = String.valueOf(endCalendar.get(Calendar.YEAR));

        dataModel.setEndValue(eDay + "/" + eMonth + "/" + eYear);
        dataModel.setLabel("Select Transaction Dates");
        dataModel.setRangeValue(1);
        return dataModel;
    }

    //listeners

    private void onItemAction(String action, int selectedIndex) {
        // Only "view" and "return" are handled; any other action is ignored.
        if (action.equals("view")) {
            if (AppPreferences.getInstance(getContext()).isTablet()) {
                // On tablets the open row is highlighted through its voided flag: the first pick
                // sets it, a different pick clears the old row and sets the new one, and picking
                // the same row again changes nothing.
                if (selectedPosition == -1) {
                    selectedPosition = selectedIndex;
                    transactions.get(selectedIndex).setVoided(true);
                    statementAdapter.notifyItemChanged(selectedPosition);
                } else {
                    if (selectedPosition != selectedIndex) {
                        transactions.get(selectedPosition).setVoided(false);
                        statementAdapter.notifyItemChanged(selectedPosition);
                        selectedPosition = selectedIndex;
                        transactions.get(selectedPosition).setVoided(true);
                        statementAdapter.notifyItemChanged(selectedPosition);
                    }
                }

                // A transaction whose customer already has lines opens at once, wrapped in the
                // one-element array shape that TransactionDetailFragment.newInstance reads;
                // otherwise the ticket is fetched first.
                if (transactions.get(selectedPosition).getCustomer().getLines().size() > 0) {
                    transactionViewModel.openTransactionDetail(new Object[]{transactions.get(selectedPosition)});
                } else {
                    historyViewModel.fetchTicket(historyViewGroup, 54788L, transactions.get(selectedIndex).getTicketNumber(), "R");
                    // Interaction stays disabled and the overlay stays shown until onTicketLoaded
                    // runs, whatever the result.
                    KeyboardUtils.disableInteraction(getActivity());
                    KeyboardUtils.showProgressOverlay(historyViewGroup, getContext());
                }

            } else {

                // Phones set selectedPosition without any highlight, because onTicketLoaded reads
                // it.
                selectedPosition = selectedIndex;
                if (transactions.get(selectedIndex).getCustomer().getLines().size() > 0) {
                    transactionViewModel.openTransactionDetail(new Object[]{transactions.get(selectedPosition)});
                } else {
                    historyViewModel.fetchTicket(historyViewGroup, 54788L, transactions.get(selectedIndex).getTicketNumber(), "R");
                    KeyboardUtils.disableInteraction(getActivity());
                    KeyboardUtils.showProgressOverlay(historyViewGroup, getContext());
                }
            }
        } else if (action.equals("return")) {
            addAllBackToCart(selectedIndex);
        }
    }

    /**
     * Adds every line of the transaction at pos; addItemToCart skips lines already flagged
     * selected, yet the toast is shown regardless.
     */
    private void addAllBackToCart(int pos) {
        for (int i = 0; i < transactions.get(pos).getCustomer().getLines().size(); i++) {
            addItemToCart(transactions.get(pos).getCustomer().getLines().get(i), transactions.get(pos).getCustomer().getLines().get(i).getQuantity());
        }
        statementAdapter.notifyItemChanged(pos);
        showToast("ADDED BACK TO CART");
    }

    /**
     * The quantity string is parsed to int here as returnQuantity and again from the line for the
     * count argument, so it must be a whole number, and getDiscountAmount must parse as a double.
     */
    private void addItemToCart(TicketLine object, String quantity) {
        int returnQuantity = Integer.parseInt(quantity);
        if (!object.isSelected()) {
            ProductModel product = salesHelper.getProductByBarcode(object.getBarcode());
            salesHelper.insertCartItem(
                    null,
                    product.getStoreItemId(), Integer.parseInt(object.getQuantity()),
                    Double.parseDouble(object.getDiscountAmount()), object.getRemarks(), "1", returnQuantity, 0.0
            );
        }
    }

    /**
     * Incoming dd/MM/yyyy strings become query bounds: the start at midnight, ending "0000", and
     * the end moved to 23:59, ending "2359".
     */
    private void onDateRangeSelected(Resource<DateTimeEntry> messageResource) {
        DateTimeEntry dataModel = messageResource.getData();
        if (dataModel != null) {
            String sDate = dataModel.getStartValue();
            String eDate = dataModel.getEndValue();
            Date startDate, endDate;
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            // A parse failure jumps to the catch, so neither bound changes and no fetch is made.
            try {
                startDate = dateFormat.parse(sDate);
                endDate = dateFormat.parse(eDate);
                if (startDate != null) {
                    this.startDate = queryDateFormat.format(startDate);
                }
                if (endDate != null) {

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(endDate);
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    this.endDate = queryDateFormat.format(calendar.getTime());
                }
                // A new range always starts again from page 1, whose response replaces the list.
                page = 1;
                fetchPage();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Page 1 replaces the list and clears the selection, and each later non-empty page is
     * appended; page 1, even when empty, and every later page with rows request the next page.
     * Pages of 20 and 5 rows followed by an empty third page leave 25 rows, page at 3 and
     * isLoading false.
     */
    private void onHistoryLoaded(Resource<ApiResult> apiResource) {
        showLoading(false);
        ApiResult apiResult = apiResource.getData();
        if (apiResult != null) {
            // A failure stops paging and leaves page where it was.
            if (apiResult.isFailed()) {
                isLoading = false;
                ErrorPresenter.showErrorResponse(getActivity(), historyViewGroup, apiResult.getError(), apiResult.getText());
            } else {
                List<Transaction> responseData = (List<Transaction>) apiResult.getPayload();

                if (page == 1) {
                    transactions.clear();
                    selectedPosition = -1;
                    transactions.addAll(responseData);
                    statementAdapter.notifyDataSetChanged();
                    page++;
                    fetchPage();
                } else if (responseData.size() > 0) {
                    int size = transactions.size();
                    transactions.addAll(responseData);
                    // Notifying only the inserted range avoids rebinding the rows already shown.
                    statementAdapter.notifyItemRangeInserted(size, responseData.size());
                    page++;
                    fetchPage();
                } else {
                    isLoading = false;
                }
            }
        }
    }

    private void onTicketLoaded(Resource<ApiResult> apiResource) {
        // Runs before the result check, so the screen is unlocked on failure too.
        KeyboardUtils.enableInteraction(getActivity());
        KeyboardUtils.hideProgressOverlay(historyViewGroup, getContext());
        ApiResult apiResult = apiResource.getData();
        if (apiResult != null) {
            if (apiResult.isFailed()) {
                ErrorPresenter.showErrorResponse(getActivity(), historyViewGroup, apiResult.getError(), apiResult.getText());
            } else {
                //get Ticket
                Ticket ticketObject = (Ticket) apiResult.getPayload();
                // Stores the ticket on the row chosen in onItemAction, then opens it the same way
                // as a row that already had lines.
                transactions.get(selectedPosition).setTicket(ticketObject);
                transactionViewModel.openTransactionDetail(new Object[]{transactions.get(selectedPosition)});
            }
        }
    }

    /**
     * The parameter shadows the isLoading field and does not change it.
     */
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            historyProgress.setVisibility(View.VISIBLE);
            transactionStatementRecycler.setVisibility(View.GONE);
        } else {
            historyProgress.setVisibility(View.GONE);
            transactionStatementRecycler.setVisibility(View.VISIBLE);
        }
    }

    private void onHomeClick(View view) {
        transactionViewModel.onHomePressed();
    }

    private void onSearchClick(View view) {
        // Acts only on phones, where salesSearch is the visible filter icon; onFilterClick is the
        // tablet counterpart.
        if (!AppPreferences.getInstance(getContext()).isTablet()) {
            if (!isLoading) {
                transactionViewModel.postMessage(buildDateFilter());
            } else {
                showToast("Fetching Transactions");
            }
        }
    }

    private void onFilterClick(View view) {
        if (AppPreferences.getInstance(getContext()).isTablet()) {
            if (!isLoading) {
                transactionViewModel.postMessage(buildDateFilter());
            } else {
                showToast("Fetching Transactions");
            }
        }
    }

    /**
     * While loading, every touch is consumed and a toast is shown, so the field cannot be focused
     * or edited by touch.
     */
    private boolean onFilterTouch(View view, MotionEvent motionEvent) {
        if (!isLoading) {
            // Index 2 of getCompoundDrawables is the right-hand drawable, in the order left, top,
            // right, bottom.
            final int DRAWABLE_RIGHT = 2;

            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // A release within the drawable's width of the right edge clears the text; with
                // right at 600 and width 48, x of 552 or more qualifies. Clearing fires the
                // watcher, which filters with an empty string.
                if (motionEvent.getRawX() >= (productFilterText.getRight() - productFilterText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    productFilterText.setText("");
                    return true;
                }
            }
            return false;
        } else {
            showToast("Please wait while fetching product");
            return true;
        }
    }

    //utils
    private static void logError(Resource<String> messageResource) {
        String message = messageResource.getData();
    }

    public void showToast(String message) {
        KeyboardUtils.showToast(getContext(), message, Toast.LENGTH_SHORT);
    }

    public static TransactionHistoryFragment newInstance() {
        return new TransactionHistoryFragment();
    }
}
