/*
 * Shows, in a read-only dialog, the product entries carried by one chat message, sorted with
 * PosProductComparator. The back button leaves through the activity-scoped ChatViewModel.
 * onViewCreated binds views, sets the toolbar, wires the back button and the adapter, then loads
 * products. That order means the adapter exists before loadProducts notifies it.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.chat.DiscountProductAdapter;
import chat.ui.NoOpCallback;
import app.ui.base.BaseDialogFragment;
import viewmodel.ChatViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.MessageModel;
import com.dormedor.corporate.helpers.chat.models.PosProductComparator;
import com.dormedor.corporate.helpers.chat.models.PosProductModel;

import java.util.ArrayList;

public class MessageDiscountItemView extends BaseDialogFragment {

    @BindView(R.id.toolbar_elearning_back)
    ImageView back;
    @BindView(R.id.message_discount_item_patient_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_elearning_title)
    TextView title;
    @BindView(R.id.message_discount_item_view_group)
    ConstraintLayout viewGroup;
    private DiscountProductAdapter productAdapter;
    /**
     * The adapter holds this same list, so it is refilled in place and never replaced.
     */
    private final ArrayList<PosProductModel> products = new ArrayList<>();
    private ChatViewModel navigationViewModel;
    /**
     * Read from params[0]. It is null when the empty constructor is used, and then an empty list
     * is shown.
     */
    private MessageModel message;

    public MessageDiscountItemView() {}

    private MessageDiscountItemView(Object[] params) {
        this.message = (MessageModel) params[0];
    }

    private void onBackClick(View view) {
        this.navigationViewModel.triggerPing();
    }

    private void initViewModels() {
        if (getActivity() != null) {
            navigationViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        }
    }

    private void setupRecyclerView() {
        productAdapter = new DiscountProductAdapter(getContext(), products, NoOpCallback.INSTANCE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(productAdapter);
    }

    private void setupClickListeners() {
        back.setOnClickListener(this::onBackClick);
    }

    private void populateViews() {
        back.setImageResource(R.drawable.back);
        // The toolbar title is fixed text, not a string resource.
        title.setText("Cart Items");
    }

    public static MessageDiscountItemView newInstance(Object[] params) {
        return new MessageDiscountItemView(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_discount_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        populateViews();
        initViewModels();
        setupClickListeners();
        setupRecyclerView();
        loadProducts();
    }

    private void loadProducts() {
        // Clearing first means creating the view again does not list items twice. With no message
        // it still notifies, so an empty list is drawn.
        products.clear();
        if (message == null) {
            productAdapter.notifyDataSetChanged();
            return;
        }
        // Taken from the values of the message's product map and then sorted, so the shown order
        // comes from the comparator, not from the map.
        products.addAll(message.getProducts().values());
        products.sort(new PosProductComparator(""));
        productAdapter.notifyDataSetChanged();
    }
}
