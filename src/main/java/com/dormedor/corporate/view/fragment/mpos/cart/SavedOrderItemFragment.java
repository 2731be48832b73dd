/*
 * Shows the items of one saved order and starts checkout either for one unpaid item or for all
 * unpaid items. onViewCreated binds the views and loads the order's items from PosDatabase into
 * the items list. It then hands that same list to the recycler adapter, whose "pay" callbacks come
 * back to onItemAction. A single item is paid through a confirm dialog, and the pay button pays
 * the rest directly; both paths call openCheckoutCustomer on the activity-scoped ChatViewModel
 * with a {"sales", order id, item list} array. The allPaid flag is recomputed after each load and
 * decides both the pay button text and whether paying is refused.
 */
package com.dormedor.corporate.view.fragment.mpos.cart;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.database.PosDatabase;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.mposhelper.adapters.SavedOrderItemRecyclerAdapter;

import app.pos.CartItem2;
import app.pos.Sale;

import java.util.ArrayList;

import attendance.viewmodel.ChatViewModel;

import app.utils.PopupHelper;

import app.prefs.AppPreferences;

public class SavedOrderItemFragment extends Fragment {
    /**
     * Starts true and is recomputed by updatePayButton; onPayClick reads it to refuse paying an
     * order that is already fully paid.
     */
    boolean allPaid = true;
    private AppPreferences session;
    private ChatViewModel viewModel;
    private PosDatabase repository;
    /**
     * The same list instance is given to the adapter, so it is refilled in place rather than
     * replaced.
     */
    private ArrayList<CartItem2> items = new ArrayList<>();
    /**
     * Order number used only in the title; the order field below supplies the id used for queries
     * and for checkout.
     */
    private int orderId;
    private Sale order;
    /**
     * Set in onItemAction before the dialog opens, and read in onPayConfirmed once the user taps
     * Yes.
     */
    private int selectedIndex;
    @BindView(R.id.saved_order_item_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.sales_logo)
    ImageView homeButton;
    @BindView(R.id.sales_title)
    TextView salesTitle;
    @BindView(R.id.saved_order_item_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.saved_order_item_progress)
    ProgressBar searchProgress;
    @BindView(R.id.saved_order_item_pay)
    Button savedOrderPay;
    @BindView(R.id.saved_order_item_new)
    Button savedOrderNew;
    @BindView(R.id.saved_order_item_sub_layout)
    ConstraintLayout savedOrderItemSubLayout;

    /**
     * Expects params[0] to be the int order number used in the title and params[1] the Sale whose
     * id is used for queries and payloads; a wrong type fails with ClassCastException here. Both
     * are kept in the arguments, so a fragment the system recreates shows the same order.
     */
    private SavedOrderItemFragment(Object[] params) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", (int) params[0]);
        bundle.putSerializable("order", (Sale) params[1]);
        setArguments(bundle);
    }

    /**
     * Public, so the system can recreate the fragment; code uses newInstance().
     */
    public SavedOrderItemFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the fragment was built with the no-argument constructor and
        // never given arguments, so newInstance is the way to create it.
        orderId = requireArguments().getInt("orderId");
        order = (Sale) requireArguments().getSerializable("order");
    }

    private void initRepository() {
        if (repository == null)
            repository = new PosDatabase(getContext());
    }

    private void setupRecycler() {
        SavedOrderItemRecyclerAdapter adapter = new SavedOrderItemRecyclerAdapter(getContext(), items, this::onItemAction);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void initViewModel() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            viewModel.onSubScreenOpened();
        }
    }

    private void bindOrder() {
        homeButton.setImageResource(R.drawable.back);

        // Tablets get a white background and phones a light gray one, on both the outer and the
        // inner layout.
        if (session.isTablet()) {
            viewGroup.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.appWhite));
            savedOrderItemSubLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.appWhite));
        } else {
            viewGroup.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.appLightGray3));
            savedOrderItemSubLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.appLightGray3));
        }

        // The title joins the selected table's name with the order number; for example, table "T4"
        // and orderId 12 give "T4 (Order 12)".
        String title = repository.getRestaurantTable(session.getSelectedTableId()).getName() + " (Order " + orderId + ")";
        salesTitle.setText(title);

        // Clearing and refilling keeps the adapter's reference valid; updatePayButton must follow
        // so that allPaid matches the new items.
        items.clear();
        items.addAll(repository.getSavedOrderItems(order.getId()));
        updatePayButton();
    }

    private void onItemAction(String action, int index) {
        // Any action other than "pay" from the adapter is ignored.
        if (action.equals("pay")) {
            // An item counts as paid when its status is the string "Paid"; this same test
            // is used in onPayClick and updatePayButton.
            if (items.get(index).getStatus().equals("Paid")) {
                showToast("Item already paid");
            } else {
                selectedIndex = index;
                showConfirmDialog("Pay Bill", "Pay for a particular item", true);
            }
        }
    }

    private void onPayClick(View view) {
        if (allPaid) {
            showToast("Order already paid");
        } else {
            // Collects only the unpaid items; for example, three items with one marked "Paid" send
            // the other two to checkout.
            ArrayList<CartItem2> tempArray = new ArrayList<>();
            for (CartItem2 i : items) {
                if (!i.getStatus().equals("Paid")) {
                    tempArray.add(i);
                }
            }
            viewModel.openCheckoutCustomer(new Object[]{"sales", order.getId(), tempArray});
        }
    }

    private void onPayConfirmed(DialogInterface dialog, int which) {
        ArrayList<CartItem2> tempArray = new ArrayList<>();
        // Sends a one-item list, so checkout covers just the item chosen in onItemAction.
        tempArray.add(items.get(selectedIndex));
        viewModel.openCheckoutCustomer(new Object[]{"sales", order.getId(), tempArray});
        dialog.dismiss();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        homeButton.setOnClickListener(this::onHomeClick);
        savedOrderNew.setOnClickListener(this::onNewClick);
        savedOrderPay.setOnClickListener(this::onPayClick);
    }

    private void updatePayButton() {
        // An empty order leaves allPaid true, so the button shows the paid text and a tap only
        // shows the already-paid toast.
        allPaid = true;
        for (CartItem2 i : items) {
            // Stops at the first unpaid item, since one is enough to allow paying.
            if (!i.getStatus().equals("Paid")) {
                allPaid = false;
                break;
            }
        }

        if (allPaid) {
            savedOrderPay.setText(getString(R.string.saved_order_pay2));
        } else {
            savedOrderPay.setText(getString(R.string.saved_order_pay));
        }
    }

    public void showToast(String msg) {
        PopupHelper.showToast(getContext(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // session and repository are set before bindOrder, which reads both. bindOrder runs before
        // setupRecycler so the adapter starts with the loaded items. viewModel is assigned only
        // when an activity is present.
        session = AppPreferences.getInstance(getContext());
        initRepository();
        bindOrder();
        initViewModel();
        setupRecycler();
        setupListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_saved_order_item, container, false);
    }

    public void showConfirmDialog(String title, String message, boolean cancelable) {
        // The only caller passes true, which gives a Yes / Not Now dialog whose Yes runs
        // onPayConfirmed; false gives a message with a single Ok.
        if (cancelable) {
            PopupHelper.showConfirmDialog(getActivity(), title, message, "Yes", "Not Now", this::onPayConfirmed, SavedOrderItemFragment::onDialogDismissed, true);
        } else {
            PopupHelper.showMessageDialog(getActivity(), title, message, "Ok", SavedOrderItemFragment::onOkDismissed, false);
        }
    }

    private void onHomeClick(View view) {
        viewModel.navigateBack();
    }

    private void onNewClick(View view) {
        viewModel.startNewOrder();
    }

    private static void onDialogDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void onOkDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Goes through the private constructor, which keeps the order data in the fragment arguments.
     */
    public static SavedOrderItemFragment newInstance(Object[] params) {
        return new SavedOrderItemFragment(params);
    }
}
