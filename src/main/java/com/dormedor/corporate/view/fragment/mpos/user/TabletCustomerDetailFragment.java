/*
 * Shows the customer detail screen in its empty state. onViewCreated binds the views of
 * fragment_customer_detail, opens the local PosDatabase once, switches the screen to the empty
 * message and then fetches the ChatViewModel shared with the host. The back button is made
 * invisible, and the detail area and transaction history list are removed from the layout, leaving
 * only the empty title and description.
 */
package com.dormedor.corporate.view.fragment.mpos.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.database.PosDatabase;
import viewmodel.ChatViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;

public class TabletCustomerDetailFragment extends Fragment {
    private PosDatabase salesDatabase;

    private ChatViewModel viewModel;

    private int page = 1;

    @BindView(R.id.customer_list_view_group)
    ConstraintLayout customerListViewGroup;
    @BindView(R.id.sales_logo)
    ImageView homeButton;
    @BindView(R.id.sub_layout)
    ConstraintLayout subLayout;
    @BindView(R.id.transaction_history_recycler)
    RecyclerView transactionHistoryRecycler;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.empty_description)
    TextView emptyDescription;

    private TabletCustomerDetailFragment(Object[] args) {
    }

    public TabletCustomerDetailFragment() {
    }

    /**
     * Creates the database object once per instance and keeps it if the view is recreated.
     */
    private void initDatabase() {
        if (salesDatabase == null) {
            salesDatabase = new PosDatabase(getContext());
        }
    }

    /**
     * Unlike the other customer screens, this one does not call triggerAck; viewModel stays null
     * when getActivity() is null.
     */
    private void initViewModel() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        }
    }

    /**
     * INVISIBLE keeps the back button's space in the header so nearby views keep their place,
     * while GONE removes the sub layout and history list from the layout entirely.
     */
    private void setupEmptyState() {
        homeButton.setVisibility(View.INVISIBLE);

        subLayout.setVisibility(View.GONE);
        transactionHistoryRecycler.setVisibility(View.GONE);
        emptyTitle.setVisibility(View.VISIBLE);
        emptyDescription.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListeners() {

    }

    private void setupPlaceholder() {

    }

    public static TabletCustomerDetailFragment newInstance(Object[] args) {
        return new TabletCustomerDetailFragment(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_detail, container, false);
    }

    /**
     * Binding must run first because setupEmptyState writes to the bound views; the view model is
     * fetched only after the empty state is shown.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        initDatabase();
        setupEmptyState();
        initViewModel();
        setupTouchListeners();
        setupPlaceholder();
    }
}
