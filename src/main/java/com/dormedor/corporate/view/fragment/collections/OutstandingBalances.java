/*
 * Lists customers with outstanding balances, with text search, a three-way filter and a long-press
 * action that notifies a customer. onViewCreated binds views, reads the preferences, gets two
 * activity-scoped view models, builds the adapter and listeners, registers observers and only then
 * starts the customer fetch. The fetch result replaces the shared customers list in the adapter,
 * and the filter sheet derives filtered lists from it. A plain click posts the customer to the
 * other view model, and a confirmed long press sends a notify request whose result opens a timed
 * success popup.
 */
package com.dormedor.corporate.view.fragment.collections;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ge.ApiResult;
import ge.BaseResponse;

import app.ui.base.BaseDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.common.bottomsheets.ConfirmationBottomSheet;
import com.dormedor.corporate.common.bottomsheets.FilterBottomSheet;
import com.dormedor.corporate.helpers.collections.adapters.OutstandingBalancesAdapter;
import com.dormedor.corporate.helpers.collections.models.customer.CustomerModel;
import com.dormedor.corporate.helpers.collections.models.customer.CustomersResponseModel;

import java.util.ArrayList;

import app.prefs2.AppPreferences;

import common.Resource;

import app.utils.KeyboardUtils;

import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.PaymentViewModel;

public class OutstandingBalances extends BaseDialogFragment {


    @BindView(R.id.toolbar_collections_title)
    TextView toolbarTitle;

    @BindView(R.id.rv_outstanding_balaces)
    RecyclerView rv_outstanding_balances;

    @BindView(R.id.toolbar_collections_filter)
    ImageView filter;

    @BindView(R.id.toolbar_collections_menu)
    ImageView menu;

    @BindView(R.id.toolbar_collections_search)
    ImageView search;

    @BindView(R.id.toolbar_collections_search_close)
    ImageView searchClose;

    @BindView(R.id.toolbar_collections_search_et)
    EditText searchEt;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;


    @BindView(R.id.toolbar_collections_toolbar_layout)
    View toobar;

    @BindView(R.id.toolbar_collections_search_layout)
    View search_layout;

    @BindView(R.id.outstanding_balances_view_group)
    View viewGroup;


    /**
     * The full list from the last successful fetch; every filter mode works from this list.
     */
    ArrayList<CustomerModel> customers;
    /**
     * Rebuilt each time a filter is picked and passed to the adapter for modes 2 and 3.
     */
    ArrayList<CustomerModel> filteredCustomers;


    /**
     * Scoped to the activity, so the payloads and back events posted here reach whatever else
     * shares that activity's view model.
     */
    ChatViewModel balancesViewModel;

    OutstandingBalancesAdapter adapter;

    /**
     * Also activity-scoped; it runs the customer fetch and the notify request and exposes both
     * results.
     */
    PaymentViewModel customersViewModel;

    /**
     * Source of the account, business, user and apk ids sent with both requests.
     */
    private AppPreferences session;

    /**
     * Current filter choice: 1 shows all customers, 2 those with overdue amount above zero, 3
     * those with zero outstanding balance. It is passed to the filter sheet as the preselected
     * choice.
     */
    int filterMode = 1;


    public static OutstandingBalances newInstance() {
        OutstandingBalances fragment = new OutstandingBalances();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_outstanding_balances, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ButterKnife.bind(this, view);
        session = AppPreferences.getInstance(getContext());
        setupToolbar();
        initViewModels();
        setupRecyclerView();
        setupListeners();
        observeViewModels();
        // Runs last because the observers and adapter it feeds must already exist; the ids come
        // from the stored session.
        customersViewModel.fetchCustomers(viewGroup,session.getSelectedAccountId(),session.getSelectedBusinessId(), session.getInt("user_id"),session.getApkId());
    }

    void setupRecyclerView() {
        customers = new ArrayList<>();
        // The adapter starts with the same empty list instance that customers refers to.
        adapter = new OutstandingBalancesAdapter(new OutstandingBalancesAdapter.CustomerActionListener() {
            @Override
            public void onCustomerClick(CustomerModel customer) {
                customer.getOutstandingBalance().doubleValue();
                // Opening a customer resets the filter choice to show all customers.
                filterMode = 1;
                // The payload is an action string followed by the customer; receivers of the
                // shared view model read it in that order.
                balancesViewModel.postCustomerPayload(new Object[]{"view_customer_invoices", customer});
            }

            @Override
            public void onCustomerLongClick(CustomerModel customer) {
                showNotifyConfirmation(customer);
            }
        }, customers);
        rv_outstanding_balances.setAdapter(adapter);
        rv_outstanding_balances.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    void setupToolbar() {
        toolbarTitle.setText(getString(R.string.outstanding_balances));
        filter.setVisibility(View.VISIBLE);
        search.setVisibility(View.VISIBLE);
    }

    void setupListeners() {
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balancesViewModel.triggerBack();
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search mode hides the toolbar row, shows the search row, clears old text and
                // opens the keyboard.
                toobar.setVisibility(View.GONE);
                search_layout.setVisibility(View.VISIBLE);
                searchEt.setText("");
                KeyboardUtils.showKeyboard(getActivity(), searchEt);
            }
        });

        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which filters with an empty string
                // before the search row is hidden.
                searchEt.setText("");
                search_layout.setVisibility(View.GONE);
                toobar.setVisibility(View.VISIBLE);
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Search goes through the adapter's own Filter, not through filterMode.
                if (adapter != null)
                    adapter.getFilter().filter(s.toString());
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet returns the chosen mode, which is stored so the next open preselects
                // it.
                FilterBottomSheet.newInstance(n -> {
                    Log.d("NO", "NOTIFY-> " + n);
                    filteredCustomers = new ArrayList<>();
                    filterMode = n;

                    if (n == 1) {
                        adapter.setCustomers(customers);
                    }

                    // Example: with overdue amounts 0, 150 and -5, only the customer with 150 is
                    // kept.
                    if (n == 2) {
                        filteredCustomers.clear();
                        for (CustomerModel customer : customers) {
                            Double overDueAmount = customer.getOverdueAmount();
                            if (overDueAmount > 0) {
                                filteredCustomers.add(customer);
                            }
                        }
                        adapter.setCustomers(filteredCustomers);
                    }

                    // Example: with outstanding balances 0.0, 20.0 and 0.0, the first and third
                    // customers are kept.
                    if (n == 3) {
                        filteredCustomers.clear();
                        for (CustomerModel customer : customers) {
                            Double value = customer.getOutstandingBalance();
                            if (value == 0) {
                                filteredCustomers.add(customer);
                            }
                        }
                        adapter.setCustomers(filteredCustomers);
                    }
                }, filterMode).show(getChildFragmentManager(), "filter_bottom_sheet");
            }
        });


    }

    public void observeViewModels() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed and restart with
        // a new view.
        customersViewModel.getCustomersData().observe(getViewLifecycleOwner(), customersResult -> {
            handleCustomersResult(customersResult);
        });

        customersViewModel.getNotifyData().observe(getViewLifecycleOwner(), customersResult -> {
            handleNotifyResult(customersResult);
        });

    }

    private void showNotifyConfirmation(CustomerModel customerModel) {
        // notifyCustomer runs only after the user confirms in the sheet.
        ConfirmationBottomSheet.newInstance(() -> notifyCustomer(customerModel), "notify_customer").show(getChildFragmentManager(), "filter_bottom_sheet");
    }

    private void showSuccessPopup(View v, PopupWindow pw) {
        TextView leaveStatus = v.findViewById(R.id.leave_success_popup_title);
        leaveStatus.setText(getString(R.string.customer_notified));
        // The popup closes itself 2000 ms later.
        new Handler().postDelayed(() -> OutstandingBalances.dismissSuccessPopup(pw), 2000);
    }

    private static void dismissSuccessPopup(PopupWindow pw) {
        pw.dismiss();
    }

    private void initViewModels() {
        // If the fragment is not attached, both view models stay null and the later calls in onViewCreated
        // throw.
        if (getActivity() != null) {
            balancesViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            customersViewModel = new ViewModelProvider(getActivity()).get(PaymentViewModel.class);
        }
    }

    /**
     * A flagged result shows the blocking progress dialog and stops; otherwise the dialog is
     * hidden, a failed result stops silently, and the popup appears only when the payload's status
     * code is 200.
     */
    private void handleNotifyResult(Resource<ApiResult> customersResult) {
        ApiResult dashboardResult = customersResult.getData();
        if (dashboardResult != null) {
            if (dashboardResult.isFlag()) {
                toggleProgressDialog(getContext(), getString(R.string.notifying_customer), getString(R.string.progress_please_wait), true);
                return;
            }
            toggleProgressDialog(getContext(), getString(R.string.notifying_customer), getString(R.string.progress_please_wait), false);

            if (dashboardResult.isFailed()) {
                //error
                return;
            }
            // The payload is cast to BaseResponse, so the notify result must carry that type.
            BaseResponse responseData = (BaseResponse) dashboardResult.getPayload();
            if (responseData != null) {
                if (responseData.getStatusCode() == 200) {
                    showLeaveSuccessPopup();
                }
            }

        }
    }

    private void showLeaveSuccessPopup() {
        Context context = getActivity();
        // The popup is attached to the root view of this screen's view group.
        View popupLayout = viewGroup.getRootView();
        int popupViewGroup = R.id.leave_success_popup_view_group;
        int layout = R.layout.popup_leave_success;
        int gravity = 3;
        KeyboardUtils.showPopup(context, popupLayout, layout, popupViewGroup, (v, pw) -> showSuccessPopup(v, pw), gravity, true);
    }

    /**
     * Follows the same order as handleNotifyResult, but uses the inline progress bar. A null
     * customer list keeps the current one.
     */
    private void handleCustomersResult(Resource<ApiResult> customersResult) {
        ApiResult dashboardResult = customersResult.getData();
        if (dashboardResult != null) {
            if (dashboardResult.isFlag()) {
                setProgressVisible(progressBar, true);
                return;
            }
            setProgressVisible(progressBar, false);

            if (dashboardResult.isFailed()) {
                //error
                return;
            }
            CustomersResponseModel responseData = (CustomersResponseModel) dashboardResult.getPayload();
            if (responseData != null) {
                if (responseData.getCustomersDataModel().getCustomers() != null) {
                    // The new list replaces the one the filters read, and the adapter shows all of
                    // it whatever filterMode holds.
                    customers = responseData.getCustomersDataModel().getCustomers();
                    adapter.setCustomers(customers);
                }
            }
        }
    }


    private void notifyCustomer(CustomerModel customerModel) {
        // The customer ID string must parse as an int, or parseInt throws NumberFormatException.
        customersViewModel.notifyCustomer(viewGroup, Integer.parseInt(customerModel.getCustomerID()),session.getSelectedAccountId(), session.getInt("user_id"),session.getApkId(),session.getSelectedBusinessId());
    }
}
