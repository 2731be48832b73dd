/*
 * Shows one customer's invoices in one of several modes, chosen by a type string: the full
 * statement with ageing buckets and pay-now, a customer info panel, the invoices of one ageing
 * bucket, the invoices allocated to one statement, or a list of invoices to exclude from a
 * payment. The constructor packs its params into the arguments, and onCreate reads them back.
 * onViewCreated then binds views, gets activity-scoped view models, builds the adapters,
 * configures the screen for the type (which starts any fetch), observes the results and wires
 * listeners. Every load replaces the shared statements list and both adapters, while search and
 * date range filter what the adapters show.
 */
package com.dormedor.corporate.view.fragment.collections;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.common.bottomsheets.ConfirmationBottomSheet;
import com.dormedor.corporate.helpers.collections.adapters.AgeAnalysisAdapter;
import com.dormedor.corporate.helpers.collections.adapters.InvoicesGridAdapter;
import com.dormedor.corporate.helpers.collections.adapters.InvoicesListAdapter;
import com.dormedor.corporate.helpers.collections.models.customer.CustomerModel;
import com.dormedor.corporate.helpers.collections.models.statements.AgeAnalysis;
import com.dormedor.corporate.helpers.collections.models.statements.AgeAnalysisModel;
import com.dormedor.corporate.helpers.collections.models.statements.AgeingInvoicesResponseModel;
import com.dormedor.corporate.helpers.collections.models.statements.StatementModel;
import com.dormedor.corporate.helpers.collections.models.statements.StatementResponseModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import ge.ApiResult;
import ge.ErrorPresenter;

import app.prefs2.AppPreferences;

import app.ui.base.BaseDialogFragment;
import app.statements.StatementUtils;
import app.hrm.HrmUtils;
import app.decoration.StickyHeaderDecoration;
import app.utils.KeyboardUtils;

import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.PaymentViewModel;

import okhttp3.ResponseBody;

import common.Resource;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * setProgressVisible and toggleProgressDialog, used by the result handlers below, come from
 * BaseDialogFragment.
 */
public class InvoiceDetailsView extends BaseDialogFragment {

    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.et_search)
    EditText searchEt;
    @BindView(R.id.search_close)
    ImageView searchClose;
    @BindView(R.id.viewGrdStatements)
    ImageView viewGridStatements;
    @BindView(R.id.rv_statements_grid)
    RecyclerView rv_statemetns_grid;
    @BindView(R.id.rv_statements_list)
    RecyclerView rv_statemetns_list;
    @BindView(R.id.viewListStatements)
    ImageView viewListStatements;
    @BindView(R.id.viewGroup)
    View viewGroup;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.search_layout)
    View search_layout;
    @BindView(R.id.toolbar)
    View toobar;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.menu)
    ImageView menu;
    @BindView(R.id.filter)
    ImageView filter;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.customerName)
    TextView customerName;
    @BindView(R.id.paynow)
    TextView paynow;
    @BindView(R.id.invoicesLayout)
    View invoicesLayout;
    @BindView(R.id.payNowLayout)
    View payNowLayout;
    @BindView(R.id.customer_detail_layout)
    View customerDetailLayout;
    @BindView(R.id.customerInfoLayout)
    View customerInfoLayout;
    @BindView(R.id.ageingAnalysisLayout)
    View ageingAnalysisLayout;
    @BindView(R.id.exclude_invoices_layout)
    View excludeInvoicesLayout;
    @BindView(R.id.exclude_invoices)
    TextView excludeInvoices;
    @BindView(R.id.cancel_exclude_invoices)
    TextView cancelExcludeInvoices;

    @BindView(R.id.customer_name_info)
    TextView customerNameInfo;
    @BindView(R.id.customer_address)
    TextView customerAddress;
    @BindView(R.id.customer_profession)
    TextView customerProfession;
    @BindView(R.id.customer_payment_terms)
    TextView customerPaymentTerms;
    @BindView(R.id.customer_telephone)
    TextView customerTelephone;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.rv_ageing_analysis)
    RecyclerView rvAgeingAnalysis;
    /**
     * Set only by onStatementsLoaded; until then setupAgeAnalysis does nothing, so the ageing
     * strip appears only after a full statement response.
     */
    AgeAnalysisModel ageAnalysisModel;

    /**
     * Both adapters are always given the same list, so switching between grid and list shows the
     * same invoices.
     */
    InvoicesGridAdapter gridAdapter = null;
    InvoicesListAdapter listAdapter = null;
    /**
     * Shared by loading, pay-now, date filtering and exclusion, and reassigned on every successful
     * load; the empty initial list is what the constructor stores in the arguments when no list is
     * passed.
     */
    List<StatementModel>statements= new ArrayList<>();

    /**
     * Activity-scoped, so navigation requests and pings go through a view model the host and other
     * fragments in the same activity can observe.
     */
    ChatViewModel navigator;
    PaymentViewModel statementViewModel;
    private AppPreferences userSession;
    CustomerModel customer = null;
    String type;
    AgeAnalysisAdapter ageAnalysisAdapter = null;
    /**
     * Lets the full-statement branch fetch on the first configuration, and afterwards only when
     * the kept list is empty, e.g. when the view is rebuilt after returning from the back stack.
     */
    boolean firstLoad = true;
    AgeAnalysis ageAnalysis = null;
    StatementModel allocatedStatement = null;
    /**
     * Empty when no range is chosen, "Y-M-D" after the first pick and "Y-M-D+Y-M-D" after the
     * second; sent as the date argument of the PDF export.
     */
    String dateFilter = "";
    /**
     * Not stored in the arguments, so it is null whenever the fragment is rebuilt through the
     * no-argument constructor.
     */
    SelectPaymentAmount.RefreshCallback excludeListener;

    public InvoiceDetailsView() {
    }

    /**
     * params layout depends on type: index 1 is always a CustomerModel for the known types, index
     * 2 is an AgeAnalysis or StatementModel or statement list, index 3 only exists for
     * "exclude_invoices". A type not matched here leaves customer null, and configureForType then
     * dereferences it in the default branch. All but the listener are kept in the arguments, so a
     * screen recreated by the system has them too; an exclude screen, without its listener, closes.
     */
    public InvoiceDetailsView(Object[] params) {
        type = (String) params[0];
        if (type.equalsIgnoreCase("view_customer_invoices") || type.equalsIgnoreCase("view_customer_info")) {
            customer = (CustomerModel) params[1];
        }
        if (type.equalsIgnoreCase("exclude_invoices")) {
            customer = (CustomerModel) params[1];
            statements = (ArrayList<StatementModel>) params[2];
            excludeListener = (SelectPaymentAmount.RefreshCallback) params[3];
        }
        if (type.equalsIgnoreCase("view_age_invoices") || type.equalsIgnoreCase("view_unmatched_invoices") || type.equalsIgnoreCase("view_paid_invoices")) {
            customer = (CustomerModel) params[1];
            ageAnalysis = (AgeAnalysis) params[2];
        }
        if (type.equalsIgnoreCase("view_allocated_invoices")) {
            customer = (CustomerModel) params[1];
            allocatedStatement = (StatementModel) params[2];
        }
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        arguments.putSerializable("customer", customer);
        arguments.putSerializable("statements", (ArrayList<StatementModel>) statements);
        arguments.putSerializable("age_analysis", ageAnalysis);
        arguments.putSerializable("allocated_statement", allocatedStatement);
        setArguments(arguments);
    }

    /**
     * Same as the constructor; all arguments are stored so the result can be recreated.
     */
    public static InvoiceDetailsView newInstance(Object[] params) {
        return new InvoiceDetailsView(params);
    }

    /**
     * Asks the payment view model to download the statement PDF for this customer and date string;
     * the body arrives through getDownloadData and is handled by onPdfDownloaded.
     */
    public void fetchStatements(String date_time) {
        statementViewModel.downloadStatements(viewGroup, customer.getCustomerID(), date_time);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are read back from the arguments here because a system-recreated fragment is
        // built with the no-argument constructor and starts with them unset.
        type = requireArguments().getString("type");
        customer = (CustomerModel) requireArguments().getSerializable("customer");
        statements = (List<StatementModel>) requireArguments().getSerializable("statements");
        ageAnalysis = (AgeAnalysis) requireArguments().getSerializable("age_analysis");
        allocatedStatement = (StatementModel) requireArguments().getSerializable("allocated_statement");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statement_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The return comes before ButterKnife.bind, so no view field is touched on this path.
        if (type.equalsIgnoreCase("exclude_invoices") && excludeListener == null) {
            getParentFragmentManager().popBackStack();
            return;
        }
        // Binding must come first, because every later step touches bound views.
        ButterKnife.bind(this, view);
        userSession = AppPreferences.getInstance(getContext());
        // View models are fetched before configureForType, which starts fetches on
        // statementViewModel, and before setupAdapters, whose click handlers use navigator.
        initViewModels();
        // Adapters must exist before configureForType, since the exclude branch fills gridAdapter
        // straight away.
        setupAdapters();
        // Gives the grid RecyclerView its layout manager; without one it would lay out nothing.
        showGridView();
        configureForType();
        // Observers are added after the fetch call; LiveData delivers its latest value to a new
        // active observer, so a result already posted still reaches the handlers.
        observeViewModels();
        setupListeners();
    }

    void setupAdapters() {
        // Tapping the info part of a card opens the invoice bottom sheet, and tapping the card
        // asks the navigator to open the allocated-invoices mode for that statement with the same
        // customer.
        gridAdapter = new InvoicesGridAdapter(type,statements, new InvoicesGridAdapter.InvoiceActionListener() {
            @Override
            public void onInfoClick(StatementModel model) {
                showInvoiceDetails(model);
            }

            @Override
            public void onItemClick(StatementModel statemntModel) {
                navigator.navigate(new Object[]{"view_allocated_invoices",customer, statemntModel});
            }
        });
        rv_statemetns_grid.setAdapter(gridAdapter);
        // The list adapter gets no click listener, so rows in list view only display.
        listAdapter = new InvoicesListAdapter(type,statements);
        rv_statemetns_list.setAdapter(listAdapter);
    }

    void setupAgeAnalysis() {
        if (ageAnalysisModel != null) {
            // A new adapter is built on each call, and only when an ageing model exists; it is
            // laid out horizontally below.
            ageAnalysisAdapter = new AgeAnalysisAdapter(ageAnalysisModel, customer, new AgeAnalysisAdapter.AgeClickListener() {
                @Override
                public void onAgeItemClick(AgeAnalysis ageAnalysis) {
                    // The bucket's dueDays picks the mode: "unmatched" and "paid" get their own
                    // types and any other value opens the age-bucket mode; configureForType later
                    // sends the same dueDays to the server as the bucket key.
                    if (ageAnalysis.dueDays.equals("unmatched"))
                        navigator.navigate(new Object[]{"view_unmatched_invoices", customer, ageAnalysis});
                    else if (ageAnalysis.dueDays.equals("paid"))
                        navigator.navigate(new Object[]{"view_paid_invoices", customer, ageAnalysis});
                    else
                        navigator.navigate(new Object[]{"view_age_invoices", customer, ageAnalysis});
                }
            });
            rvAgeingAnalysis.setAdapter(ageAnalysisAdapter);
            rvAgeingAnalysis.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        }
    }

    void configureForType() {
        // Shown in every mode, because setupListeners turns it into the back button.
        menu.setVisibility(View.VISIBLE);
        // Exclude mode shows the list handed in by the caller without fetching, and hides date,
        // ageing, customer details and pay-now in favour of the confirm and cancel buttons.
        if (type.equalsIgnoreCase("exclude_invoices")){
            toolbarTitle.setText(getString(R.string.exclude_selected_invoices));
            date.setVisibility(View.GONE);
            ageingAnalysisLayout.setVisibility(View.GONE);
            customerDetailLayout.setVisibility(View.GONE);
            payNowLayout.setVisibility(View.GONE);
            excludeInvoicesLayout.setVisibility(View.VISIBLE);
            if (statements != null)
                gridAdapter.replaceItems(statements);
        } else if (type.equalsIgnoreCase("view_customer_info")) {
            toolbarTitle.setText(customer.getCustomerName());
            date.setVisibility(View.GONE);
            filter.setVisibility(View.GONE);
            invoicesLayout.setVisibility(View.GONE);
            customerInfoLayout.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
            payNowLayout.setVisibility(View.GONE);
            showCustomerInfo();
        } else if (type.equals("view_age_invoices") || type.equals("view_unmatched_invoices") || type.equals("view_paid_invoices")) {
            filter.setVisibility(View.GONE);
            ageingAnalysisLayout.setVisibility(View.GONE);
            customerDetailLayout.setVisibility(View.GONE);
            payNowLayout.setVisibility(View.GONE);
            toolbarTitle.setText(ageAnalysis.ageDate);
            statementViewModel.fetchAgeingInvoices(viewGroup,Integer.parseInt(customer.getCustomerID()),userSession.getSelectedAccountId(),userSession.getInt("user_id"),userSession.getApkId(),userSession.getSelectedBusinessId(),ageAnalysis.dueDays);
        }else if (type.equals("view_allocated_invoices")) {
            filter.setVisibility(View.GONE);
            ageingAnalysisLayout.setVisibility(View.GONE);
            customerDetailLayout.setVisibility(View.GONE);
            payNowLayout.setVisibility(View.GONE);
            toolbarTitle.setText(allocatedStatement.getDocumentNo());
            statementViewModel.fetchAllocatedInvoices(viewGroup,Integer.parseInt(customer.getCustomerID()),userSession.getSelectedAccountId(),userSession.getInt("user_id"),userSession.getApkId(),userSession.getSelectedBusinessId(),allocatedStatement.getDocId().toString());
        }else {

            // This branch handles the full statement, including "view_customer_invoices"; here the
            // filter icon becomes the dotted menu that starts the PDF export.
            filter.setVisibility(View.VISIBLE);
            filter.setImageResource(R.drawable.ic_menu_dot);
            search.setVisibility(View.VISIBLE);
            date.setVisibility(View.VISIBLE);
            toolbarTitle.setText(getString(R.string.statements));
            payNowLayout.setVisibility(View.VISIBLE);
            customerName.setText(customer.getCustomerName());
            // On the first configuration it always fetches; on a later rebuild with, say, 12 kept
            // statements it skips the request and shows what the adapters were given from the kept
            // list.
            if (firstLoad || statements.size() <= 0) {
                statementViewModel.fetchStatement(viewGroup, Integer.parseInt(customer.getCustomerID()), userSession.getSelectedAccountId(), userSession.getInt("user_id"), userSession.getApkId(), userSession.getSelectedBusinessId());
            }
            firstLoad = false;
            // On a rebuilt view this restores the ageing strip from the model kept from an earlier
            // load; on the first load the model is still null and the strip waits for
            // onStatementsLoaded.
            setupAgeAnalysis();
        }
    }

    void setupListeners() {
        // The menu icon is replaced with a back arrow, and its click only pings the shared
        // navigator, leaving the reaction to whoever observes it.
        menu.setImageDrawable(getActivity().getDrawable(R.drawable.back));
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.triggerPing();
            }
        });
        // Opening search swaps the toolbar for the search field and clears it; clearing fires the
        // text watcher with an empty query, which resets both adapter filters.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toobar.setVisibility(View.GONE);
                search_layout.setVisibility(View.VISIBLE);
                searchEt.setText("");
                KeyboardUtils.showKeyboard(getActivity(), searchEt);
            }
        });
        // Clearing the text on close likewise sends an empty query to both filters, so the full
        // list comes back.
        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_layout.setVisibility(View.GONE);
                toobar.setVisibility(View.VISIBLE);
                searchEt.setText("");
            }
        });
        paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pay-now does nothing unless there is at least one statement and the outstanding
                // balance is above zero; it hands the current statements list to the payment flow.
                if (statements.size()>0 && customer.getOutstandingBalance()>0)
                navigator.navigateToPayment(new Object[]{customer,statements});
            }
        });
        viewGridStatements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGridView();
            }
        });
        viewListStatements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showListView();
            }
        });
        // Tapping the customer header opens this same view in customer-info mode through the
        // navigator.
        customerDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.navigate(new Object[]{"view_customer_info", customer});
            }
        });
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDateClicked();
            }
        });
        // Both adapters are filtered on every change, so the hidden view already matches the query
        // when the user switches views.
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (gridAdapter != null && listAdapter != null) {
                    gridAdapter.getFilter().filter(s.toString());
                    listAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // Confirm closes this screen and then tells the caller to refresh through the callback it
        // passed in.
        excludeInvoices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
                excludeListener.onRefresh();
            }
        });
        cancelExcludeInvoices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // In the full-statement mode this is the dotted menu, and it opens the export
        // confirmation.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExportConfirmation();
            }
        });
    }

    private void observeViewModels() {
        // All four observers are bound to the view lifecycle, so they are dropped when the view is
        // destroyed and added again on the next onViewCreated. Allocated results go to
        // onInvoicesLoaded, while ageing results go to onFilteredInvoicesLoaded.
        statementViewModel.getStatementData().observe(getViewLifecycleOwner(), objectResource -> onStatementsLoaded(objectResource));
        statementViewModel.getAgeingInvoicesData().observe(getViewLifecycleOwner(), objectResource -> onFilteredInvoicesLoaded(objectResource));
        statementViewModel.getAllocatedInvoicesData().observe(getViewLifecycleOwner(), objectResource -> onInvoicesLoaded(objectResource));
        statementViewModel.getDownloadData().observe(getViewLifecycleOwner(), objectResource -> onPdfDownloaded(objectResource));
    }

    private void initViewModels() {
        if (getActivity() != null) {
            // Scoped to the activity, so these instances and their LiveData outlive this fragment
            // and are shared with other fragments of the same activity.
            navigator = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            statementViewModel = new ViewModelProvider(getActivity()).get(PaymentViewModel.class);
        }
    }

    private void onStatementsLoaded(Resource resource) {
        // isFlag true means the request is still running and only shows the progress bar; once it
        // is false the bar is hidden, and a failed result changes nothing else.
        ApiResult result = (ApiResult) resource.getData();
        if (result != null) {
            if (result.isFlag()) {
                setProgressVisible(progressBar, true);
            } else {
                setProgressVisible(progressBar, false);
                if (!result.isFailed()) {
                    StatementResponseModel response = (StatementResponseModel) result.getPayload();
                    if (response != null) {
                        // Kept in the field so pay-now, date filtering and the next rebuild all
                        // work on the newest list.
                        statements = response.getStatementDataModel().getStatements();
                        ageAnalysisModel = response.getStatementDataModel().getAgeAnalaysis();
                        gridAdapter.replaceItems(statements);
                        listAdapter.replaceItems(statements);
                        // Rebuilds the ageing strip from the model that came with this response.
                        setupAgeAnalysis();
                    }
                }
            }
        }
    }

    private void onInvoicesLoaded(Resource resource) {
        ApiResult result = (ApiResult) resource.getData();
        if (result != null) {
            if (result.isFlag()) {
                setProgressVisible(progressBar, true);
            } else {
                setProgressVisible(progressBar, false);
                if (!result.isFailed()) {
                    AgeingInvoicesResponseModel response = (AgeingInvoicesResponseModel) result.getPayload();
                    if (response != null) {
                        // Allocated invoices are shown as returned, with no extra processing,
                        // unlike the ageing path.
                        statements = response.getStatements();
                        gridAdapter.replaceItems(statements);
                        listAdapter.replaceItems(statements);
                    }
                }
            }
        }
    }

    private void onFilteredInvoicesLoaded(Resource resource) {
        ApiResult result = (ApiResult) resource.getData();
        if (result != null) {
            if (result.isFlag()) {
                setProgressVisible(progressBar, true);
            } else {
                setProgressVisible(progressBar, false);
                if (!result.isFailed()) {
                    AgeingInvoicesResponseModel response = (AgeingInvoicesResponseModel) result.getPayload();
                    if (response != null) {
                        statements = response.getStatements();
                        // Ageing results are run through StatementUtils.processStatements with the
                        // screen type, and the adapters are refreshed only if processing reports
                        // success. runOnUiThread makes the adapter update happen on the UI thread
                        // whichever thread calls back.
                        StatementUtils.processStatements(statements, new StatementUtils.CompletionCallback() {
                            @Override
                            public void onOperationDone(boolean isProcessed) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isProcessed) {
                                            gridAdapter.replaceItems(statements);
                                            listAdapter.replaceItems(statements);
                                        }
                                    }
                                });
                            }

                        },type);

                    }
                }
            }
        }
    }

    private void onPdfDownloaded(Resource resource) {
        ApiResult result = (ApiResult) resource.getData();
        if (result != null) {
            if (result.isFlag()) {
                // A blocking progress dialog is shown while the PDF request runs; on failure the
                // server's text is shown as an error in the view group.
                toggleProgressDialog(getContext(), "Downloading", "Please Wait...", true);
            } else {
                toggleProgressDialog(getContext(), "Downloading", "Please Wait...", false);
                if (result.isFailed()) {
                    ErrorPresenter.showStatusError(getActivity(), viewGroup, result.getText(), 500);
                } else {
                    ResponseBody statementsModel = (ResponseBody) result.getPayload();
                    if (statementsModel != null) {
                        // The response body is written to a file named "Collection_statement.pdf",
                        // and the viewer is opened only when the helper reports success.
                        HrmUtils.downloadFile(getContext(), "Collection_statement.pdf", statementsModel, new HrmUtils.FileDownloadListener() {
                            @Override
                            public void onDownloadFinished(File dest, Boolean isSuccess) {
                                Log.e("file", "FILE DOWNLOADED");
                                if (isSuccess) {
                                    // FileProvider turns the file into a content Uri under the
                                    // given authority; it throws IllegalArgumentException if the
                                    // file lies outside that provider's configured paths.
                                    Uri uri = FileProvider.getUriForFile(getContext(), "com.dormedor.corporate.acc_13.app_1.provider", dest);
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(uri, "application/pdf");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    // A chooser lets the user pick a PDF app; any exception from
                                    // startActivity, such as no app handling PDFs, is swallowed,
                                    // and nothing opens.
                                    Intent pdfIntent = Intent.createChooser(intent, getString(R.string.open_statement));
                                    try {
                                        startActivity(pdfIntent);
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    private void showInvoiceDetails(StatementModel model) {
        // The bottom sheet receives the screen type along with the invoice, so it can show the
        // invoice in the context of this mode.
        InvoiceDetailBottomSheet.newInstance(model,type).show(getChildFragmentManager(), "");
    }

    private void onDateClicked() {
        // The date label doubles as a toggle. With text, a tap clears the range: it restores the
        // calendar icon, resets both adapter filters and empties dateFilter. With no text, a tap
        // starts picking the from date.
        if (date.getText().length() > 0) {
            date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hrm_calendar, 0);
            date.setCompoundDrawableTintList(ContextCompat.getColorStateList(getContext(), R.color.grey_drawable));
            date.setCompoundDrawablePadding(6);
            if (gridAdapter != null && listAdapter != null) {
                gridAdapter.resetFilter();
                listAdapter.resetFilter();
            }
            date.setText("");
            dateFilter = "";
        } else {
            final Calendar calendar = Calendar.getInstance();
            DatePickerDialog datePickerDialog =
                    DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> onFromDateSet(calendar,view, year, monthOfYear, dayOfMonth));
            datePickerDialog.setTitle("Select Date");
            datePickerDialog.show(getChildFragmentManager(), "DatePicker");
        }
    }

    private void onFromDateSet(Calendar calendar,DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Calendar.set takes the picker's zero-based month as is, and only the displayed values
        // get +1. For example, day 7 of zero-based month 2 in year Y gives the label "7-3-Y" and
        // dateFilter "Y-3-7".
        calendar.set(year, monthOfYear, dayOfMonth);
        monthOfYear = monthOfYear + 1;
        try {
            date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close__black, 0);
            date.setCompoundDrawablePadding(20);
            date.setCompoundDrawableTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));
            date.setText("" + dayOfMonth + "-" + monthOfYear + "-" + year);
            dateFilter = "" + year + "-" + monthOfYear + "-" + dayOfMonth;
            // The to-date picker opens immediately, so a range is always chosen as a from/to pair.
            showToDatePicker(calendar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showToDatePicker(Calendar minDateCalendar) {
        // A fresh Calendar holds the end date, while the from date is passed along unchanged as
        // the start of the range.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog =
                DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> onToDateSet(calendar,minDateCalendar,view, year, monthOfYear, dayOfMonth));
        datePickerDialog.setTitle("Select To Date");
        datePickerDialog.show(getChildFragmentManager(), "DatePicker");
    }

    private void onToDateSet(Calendar calendar,Calendar minDateCalendar,DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(year, monthOfYear, dayOfMonth);
        try {
        // Filters the current statements between the two dates and shows only the matches in both
        // adapters, without changing the statements list.
        StatementUtils.filterInvoicesByDate(statements,minDateCalendar,calendar, new StatementUtils.InvoicesCallback() {
            @Override
            public void onInvoicesFiltered(List<StatementModel> invoices,Double totalInvoice, boolean successfull) {
                gridAdapter.setVisibleItems(invoices);
                listAdapter.setVisibleItems(invoices);
            }
        });
            monthOfYear = monthOfYear + 1;
            date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close__black, 0);
            date.setCompoundDrawablePadding(20);
            date.setCompoundDrawableTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));
            // Appends the end date to the label and to dateFilter. Continuing the earlier example,
            // with day 9 picked in the same month the label becomes "7-3-Y-9-3-Y" and dateFilter
            // "Y-3-7+Y-3-9".
            date.setText(date.getText() + "-" + dayOfMonth + "-" + monthOfYear + "-" + year);
            dateFilter = dateFilter + "+" + year + "-" + monthOfYear + "-" + dayOfMonth;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private StickyHeaderDecoration.HeaderChecker createItemFilter() {
        return new StickyHeaderDecoration.HeaderChecker() {
            @Override
            public boolean isHeaderPosition(int itemPosition) {
                // Returns true for every position except the first, 0.
                return itemPosition > 0;
            }
        };
    }

    void showCustomerInfo() {
        customerNameInfo.setText(customer.getCustomerName());
        customerAddress.setText(customer.getAddress());
        customerProfession.setText(customer.getCategoryName());
        // Payment terms are the credit limit in days with " Days" appended, e.g. 30 becomes "30
        // Days".
        customerPaymentTerms.setText(customer.getCreditLimitInDays() + " Days");
        // Concatenating with "" turns the mobile value into text whatever its type.
        customerTelephone.setText(customer.getCustomerMobile() + "");


    }


    /**
     * Swaps the toggle icons and shows the grid; a new layout manager is set on each call.
     */
    void showGridView() {

        viewListStatements.setImageDrawable(getActivity().getDrawable(R.drawable.icon_list_collection));
        viewGridStatements.setImageDrawable(getActivity().getDrawable(R.drawable.icon_grid_active));
        rv_statemetns_grid.setVisibility(View.VISIBLE);
        rv_statemetns_list.setVisibility(View.GONE);

        rv_statemetns_grid.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Shows the list with a sticky header decoration sized from dimen_16sp and given the screen
     * type, so headers can depend on the mode.
     */
    void showListView() {

        viewListStatements.setImageDrawable(getActivity().getDrawable(R.drawable.icon_list_active));
        viewGridStatements.setImageDrawable(getActivity().getDrawable(R.drawable.icon_grid_collection));
        rv_statemetns_grid.setVisibility(View.GONE);
        rv_statemetns_list.setVisibility(View.VISIBLE);

        rv_statemetns_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(
                this.getResources().getDimensionPixelSize(R.dimen.dimen_16sp), true, createItemFilter(), type);
        rv_statemetns_list.addItemDecoration(decoration);
    }

    private void refetchForDateRange() {
        // Without a chosen range, today's date is sent as both ends of the range.
        if (dateFilter.isEmpty()) {
            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // The trailing "+" means the doubled string reads "Y-M-D+Y-M-D+", with today's date as
            // both ends of the range.
            String date = "" + year + "-" + month + "-" + day + "+";
            fetchStatements(date + date);
        } else {
            fetchStatements(dateFilter);
        }
    }

    private void showExportConfirmation() {
        // The confirmation sheet is given refetchForDateRange as the action to run when confirmed;
        // the download then flows back through onPdfDownloaded.
        ConfirmationBottomSheet.newInstance(this::refetchForDateRange,"export_statements").show(getChildFragmentManager(), "DRT");
    }
}
