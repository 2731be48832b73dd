/*
 * Shows every stored customer in a searchable list, loaded from the local PosDatabase one page at
 * a time. After the views are bound, onViewCreated builds the adapter over the customers list and
 * starts a CustomerPageLoader. Each non-empty page appends to the list, increments page and starts
 * the next loader, until an empty page ends the chain. The loading flag stays true for the whole
 * chain and blocks touches on the search field. Text typed in that field filters the adapter, and
 * adapter callbacks dial a customer or update the count label.
 */
package com.dormedor.corporate.view.fragment.mpos.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.PosDatabase;
import app.pos.Customer;
import app.utils.KeyboardUtils;
import viewmodel.ChatViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.mposhelper.adapters.CustomerRecyclerAdapter;

import java.util.ArrayList;

public class CustomerListFragment extends Fragment {
    /**
     * The next page to request. It starts at 1, and only page 1 shows the progress bar and
     * replaces the list.
     */
    private int page = 1;
    /**
     * True from the first loader's start until the chain ends; onTouchCustomerEdit refuses input
     * while it is set.
     */
    private boolean loading;
    /**
     * The backing list given to the adapter. Loaders append to it, and the call action reads phone
     * numbers from it by position.
     */
    private ArrayList<Customer> customers = new ArrayList<>();

    private ChatViewModel viewModel;
    private CustomerRecyclerAdapter adapter;

    private PosDatabase salesDatabase;

    @BindView(R.id.customer_list_view_group)
    ConstraintLayout customerListViewGroup;

    @BindView(R.id.sales_logo)
    ImageView homeButton;
    @BindView(R.id.sales_title)
    TextView salesTitle;
    @BindView(R.id.sales_notification)
    ImageView salesNotification;

    @BindView(R.id.customer_list_edit)
    EditText customerEdit;
    @BindView(R.id.customer_list_count)
    TextView customerCount;

    @BindView(R.id.customer_list_recycler)
    RecyclerView customerRecycler;
    @BindView(R.id.customer_list_progress)
    ProgressBar customerProgress;

    public CustomerListFragment() {
    }

    private void initDatabase() {
        if (salesDatabase == null) {
            salesDatabase = new PosDatabase(getContext());
        }
    }

    private void setupAdapter() {
        adapter = new CustomerRecyclerAdapter(getContext(), customers, new CustomerRecyclerAdapter.CustomerActionListener() {
            @Override
            public void onAction(String type, Object object) {
                // The payload is cast to int, so the adapter must send an Integer position for
                // every action type.
                int adapterPosition = (int) object;
                if (type.equals("call")) {
                    // The adapter reports a position in the backing list, also while the list is filtered.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", customers.get(adapterPosition).getPhoneNumber(), null));
                    startActivity(intent);
                } else if (type.equals("chat")) {
                    showToast("Clicked on chat");
                }
            }

            // Receives the number of rows left after filtering. The label is not updated while the
            // fragment has no context.
            @Override
            public void onFilteredCountChanged(int totalItems) {
                if (getContext() != null) {
                    customerCount.setText("(Customers: " + totalItems + ")");
                }
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        customerRecycler.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        customerRecycler.setItemAnimator(itemAnimator);
        customerRecycler.setAdapter(adapter);
    }

    private void initViewModel() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            viewModel.triggerAck();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        homeButton.setOnClickListener(this::onHomeClick);

        customerEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including clearing through the end drawable, reruns the adapter's
                // filter with the full current text.
                adapter.getFilter().filter(editable.toString());
            }
        });

        customerEdit.setOnTouchListener(this::onTouchCustomerEdit);
    }

    /**
     * Returning true consumes the touch, so while loading the field neither takes focus nor passes
     * the event on.
     */
    private boolean onTouchCustomerEdit(View view, MotionEvent event) {
        if (loading) {
            showToast("Please wait while fetching customer");
            return true;
        }

        // Only the finger-up event is checked, so the clear happens once per tap.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        // Touch on the right-hand drawable clears the search text
        if (event.getRawX() >= (customerEdit.getRight() - customerEdit.getCompoundDrawables()[2].getBounds().width())) {
            // Index 2 of getCompoundDrawables is the right drawable, so the field must have one
            // set or the check above throws.
            customerEdit.setText("");
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding comes first because every later step uses the bound views. The loader starts
        // last so that its callbacks find the adapter already in place.
        ButterKnife.bind(this, view);

        initDatabase();

        setupTitle();

        initViewModel();

        setupListeners();

        setupAdapter();

        CustomerPageLoader customerPageLoader = new CustomerPageLoader();
        customerPageLoader.execute();
    }

    /**
     * Swaps between the progress bar and the list. Only page 1 turns loading on, so later pages
     * load without hiding rows already shown.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            customerProgress.setVisibility(View.VISIBLE);
            customerRecycler.setVisibility(View.GONE);
        } else {
            customerProgress.setVisibility(View.GONE);
            customerRecycler.setVisibility(View.VISIBLE);
        }
    }

    private void setupTitle() {
        salesTitle.setText(getString(R.string.customers_title));
    }

    private void onHomeClick(View view) {
        viewModel.closeCustomerList();
    }

    public static CustomerListFragment newInstance() {
        return new CustomerListFragment();
    }

    public void showToast(String message) {
        KeyboardUtils.show(getContext(), message, Toast.LENGTH_SHORT);
    }

    /**
     * Each instance loads one page on a background thread, then starts the next instance on the
     * main thread, so pages are fetched strictly one after another.
     */
    private class CustomerPageLoader extends AsyncTask<Void, Void, ArrayList<Customer>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (page == 1) {
                setLoading(true);
            }
            loading = true;
        }

        @Override
        protected ArrayList<Customer> doInBackground(Void... objects) {
            // Reads page at the moment it runs. page only changes on the main thread, before the
            // next loader starts.
            return salesDatabase.getCustomers(page);
        }

        @Override
        protected void onPostExecute(ArrayList<Customer> customers) {
            super.onPostExecute(customers);

            if (page == 1) {
                // The first page is rendered after a 200 ms delay through a main-thread Handler,
                // not immediately.
                new Handler().postDelayed(() -> renderCustomers(customers), 200);
            } else {
                // isVisible() is checked before touching the views, so a fragment that has gone away
                // stops the chain and resets loading.
                if (isVisible()) {
                    if (customers.size() > 0) {
                        // Example: with 50 rows shown and a page of 30 arriving, rows 50 to 79 are
                        // reported as inserted and page moves on by one.
                        int lastItemCount = CustomerListFragment.this.customers.size();
                        CustomerListFragment.this.customers.addAll(customers);
                        adapter.notifyItemRangeInserted(lastItemCount, customers.size());
                        if (getContext() != null) {
                            // The count shows "Calculating" until the empty page ends the chain
                            // and the real total is written.
                            CustomerListFragment.this.customerCount.setText("(Customers: Calculating)");
                        }
                        page += 1;
                        CustomerPageLoader customerPageLoader = new CustomerPageLoader();
                        customerPageLoader.execute();
                    } else {
                        if (getContext() != null) {
                            CustomerListFragment.this.customerCount.setText("(Customers: " + CustomerListFragment.this.customers.size() + ")");
                        }
                        loading = false;
                    }
                } else {
                    loading = false;
                }
            }
        }

        /**
         * Replaces the list with page 1 and continues the chain. An empty first page, or a
         * fragment that is no longer visible after the delay, ends loading with a count of 0.
         */
        private void renderCustomers(ArrayList<Customer> customers) {
            if (customers.size() > 0 && isVisible()) {
                CustomerListFragment.this.customers.clear();
                CustomerListFragment.this.customers.addAll(customers);
                adapter.notifyItemRangeInserted(0, customers.size());
                setLoading(false);
                if (getContext() != null) {
                    CustomerListFragment.this.customerCount.setText("(Customers: Calculating)");
                }
                page += 1;
                CustomerPageLoader customerPageLoader = new CustomerPageLoader();
                customerPageLoader.execute();
            } else {
                setLoading(false);
                if (getContext() != null) {
                    CustomerListFragment.this.customerCount.setText("(Customers: 0)");
                }
                loading = false;
            }
        }
    }
}
