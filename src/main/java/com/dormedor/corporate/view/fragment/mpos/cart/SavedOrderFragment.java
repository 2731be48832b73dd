/*
 * Lists saved orders read from PosDatabase for the current table and lets the user act on them,
 * with behaviour split on the restaurant-mode setting from AppPreferences. onViewCreated binds the
 * views and sets up the store, the header, the activity-scoped ChatViewModel, the adapter and the
 * listeners, then starts LoadOrdersTask. That task reads in the background and refills orders on
 * the main thread. Outside restaurant mode one order is chosen at a time, tracked by selectedIndex
 * together with that order's paid flag, and the bottom bar copies its items into the cart. In
 * restaurant mode the pay button either clears the table's orders or opens checkout with every
 * unpaid item.
 */
package com.dormedor.corporate.view.fragment.mpos.cart;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.mposhelper.adapters.SavedOrderRecyclerAdapter;

import app.pos.CategoryNode;
import app.pos.CartItem2;
import app.pos.Sale;

import java.util.ArrayList;

import attendance.viewmodel.ChatViewModel;

import app.utils.CommonUtils;
import app.utils.KeyboardUtils;

import app.prefs.AppPreferences;

public class SavedOrderFragment extends Fragment {
    @BindView(R.id.sales_logo)
    ImageView homeButton;
    @BindView(R.id.sales_title)
    TextView salesTitle;
    @BindView(R.id.sales_search)
    ImageView salesSearch;
    @BindView(R.id.saved_order_edit)
    EditText searchProductEdit;
    @BindView(R.id.saved_order_progress)
    ProgressBar searchProgress;
    @BindView(R.id.saved_order_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.saved_order_bottom_bar)
    ConstraintLayout salesCheckout;
    @BindView(R.id.checkout_item)
    TextView checkOutItem;
    @BindView(R.id.checkout_price)
    TextView checkOutPrice;
    @BindView(R.id.checkout_view)
    TextView checkOutView;
    @BindView(R.id.saved_order_pay)
    Button savedOrderPay;
    @BindView(R.id.saved_order_new)
    Button savedOrderNew;
    @BindView(R.id.saved_order_sub_layout)
    ConstraintLayout savedOrderSubLayout;
    @BindView(R.id.saved_order_empty_title)
    TextView savedOrderEmptyTitle;
    @BindView(R.id.saved_order_empty_description)
    TextView savedOrderEmptyDescription;
    @BindView(R.id.saved_order_view_1)
    View view1;
    @BindView(R.id.saved_order_view_group)
    ConstraintLayout viewGroup;

    /**
     * Created once by initOrderStore and used by refreshHeader, the click handlers and the
     * background load, so it must exist before any of them run.
     */
    private PosDatabase orderStore;
    private SavedOrderRecyclerAdapter adapter;
    /**
     * Never reassigned: the adapter is built from this list, and every change is made in place and
     * followed by an adapter notify call.
     */
    private ArrayList<Sale> orders;
    /**
     * Index into orders of the chosen row; -1 means none, and it can point past the end after a
     * reload.
     */
    private int selectedIndex = 0;
    /**
     * Obtained from the activity's ViewModelProvider, so fragments of the same activity that ask
     * for ChatViewModel get this same instance. Navigation, cart refresh and checkout requests go
     * through it.
     */
    private ChatViewModel viewModel;
    /**
     * Recomputed only by updateCheckout in restaurant mode, and read by onPayClick to choose
     * between clearing the table and opening checkout.
     */
    boolean allPaid = true;
    private AppPreferences session;
    /**
     * True from LoadOrdersTask's onPreExecute until its onPostExecute; onSearchTouch consumes
     * touches while it is set.
     */
    private boolean loading;

    public static SavedOrderFragment newInstance() {
        return new SavedOrderFragment();
    }

    /**
     * Public, so the system can recreate the fragment; code uses newInstance().
     */
    public SavedOrderFragment() {
        orders = new ArrayList<>();
    }

    private void initOrderStore() {
        if (orderStore == null)
            orderStore = new PosDatabase(getContext());
    }

    private void setupRecycler() {
        // The adapter reports row events back through onItemAction as an action string and the row
        // position.
        adapter = new SavedOrderRecyclerAdapter(getContext(), orders, this::onItemAction);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void initViewModel() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            viewModel.triggerAck();
        }
    }

    /**
     * In restaurant mode this hides the search field and shows the table's name, or shows the
     * empty texts when the store returns a table with id 0. Outside restaurant mode it shows the
     * fixed title and the search field. It needs session and orderStore to be set first.
     */
    private void refreshHeader() {
        homeButton.setImageResource(R.drawable.back);
        if (session.isRestaurantModeEnable()) {
            CategoryNode table = orderStore.getRestaurantTable(session.getSelectedTableId());
            searchProductEdit.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            if (table.getId() == 0) {
                salesTitle.setText(R.string.no_table_selected);
                savedOrderSubLayout.setVisibility(View.GONE);
                savedOrderEmptyTitle.setVisibility(View.VISIBLE);
                savedOrderEmptyDescription.setVisibility(View.VISIBLE);
            } else {
                salesTitle.setText(table.getName());
                savedOrderSubLayout.setVisibility(View.VISIBLE);
                savedOrderEmptyTitle.setVisibility(View.GONE);
                savedOrderEmptyDescription.setVisibility(View.GONE);
            }
            if (session.isTablet()) {
                // INVISIBLE keeps the button's space in the layout, and onHomeClick also ignores
                // taps in this mode on tablets.
                homeButton.setVisibility(View.INVISIBLE);
                viewGroup.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.appWhite));
            } else
                viewGroup.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.appLightGray3));
        } else {
            salesTitle.setText(getString(R.string.save_order_title));
            searchProductEdit.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            savedOrderSubLayout.setVisibility(View.GONE);
            savedOrderEmptyTitle.setVisibility(View.GONE);
            savedOrderEmptyDescription.setVisibility(View.GONE);
            viewGroup.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.appWhite));
        }

    }

    /**
     * Only "selected" and "view" are handled. With selectedIndex -1, a tap on row 2 makes the
     * first branch mark row 2, and the second branch is skipped because the indices now match.
     * With selectedIndex 1, a tap on row 3 unmarks row 1 and marks row 3. Tapping the row that is
     * already marked changes nothing.
     */
    private void onItemAction(String action, int index) {
        if (action.equals("selected")) {
            if (selectedIndex == -1) {
                selectedIndex = index;
                orders.get(index).setPaid(true);
                adapter.notifyItemChanged(selectedIndex);
                updateCheckout(orders.get(selectedIndex));
            }
            if (selectedIndex != index) {
                // The old index may be out of range after a reload; then only the new row is
                // marked.
                if (selectedIndex < orders.size()) {
                    orders.get(selectedIndex).setPaid(false);
                    adapter.notifyItemChanged(selectedIndex);
                    selectedIndex = index;
                    orders.get(index).setPaid(true);
                    adapter.notifyItemChanged(selectedIndex);
                    updateCheckout(orders.get(selectedIndex));
                } else {
                    selectedIndex = index;
                    orders.get(index).setPaid(true);
                    adapter.notifyItemChanged(selectedIndex);
                    updateCheckout(orders.get(selectedIndex));
                }
            }
        } else if (action.equals("view")) {
            // The position passed on is 1-based, so row 0 is sent as 1, together with the sale
            // itself.
            viewModel.showSavedOrder(new Object[]{index + 1, orders.get(index)});
        }
    }

    /**
     * In restaurant mode on a tablet the home tap does nothing; in every other case it asks the
     * view model to go back.
     */
    private void onHomeClick(View view) {
        if (session.isRestaurantModeEnable()) {
            if (!session.isTablet()) {
                viewModel.navigateBack();
            }
        } else viewModel.navigateBack();
    }

    /**
     * Acts only when a row is selected. Each item of that sale is written to the cart store, then
     * the saved order and its items are removed from the store and from the list, and the cart is
     * refreshed.
     */
    private void onCheckoutClick(View view) {
        if (selectedIndex >= 0) {
            Sale sale = orders.get(selectedIndex);
            for (CartItem2 item : sale.getItems()) {
                // A cart status of "1" takes the item's quantity as serve quantity; any
                // other cart status uses 100.
                int serveQty = item.getCartStatus().equals("1") ? item.getQuantity() : 100;
                orderStore.insertCartItemWithAddon(null,
                        item.getProductId(),
                        item.getQuantity(),
                        item.getDiscount(),
                        item.getNotes(),
                        item.getCartStatus(),
                        serveQty,
                        item.getSelectedAddons(),
                        item.getVariablePrice());
            }
            orderStore.deleteSavedOrder(sale.getId());
            orderStore.deleteSavedOrderItems(sale.getId());
            updateCheckout(null);
            // The selection is cleared, since the removal shifts later orders into this index.
            orders.remove(selectedIndex);
            selectedIndex = -1;
            adapter.notifyDataSetChanged();
            viewModel.refreshCart();
            showToast("Order Added To Cart");
        }
    }

    /**
     * When allPaid is true, every saved order and item for the selected table is deleted and the
     * table is reset through updateRestaurantTable(id, 0, false, false); tablets then reload in
     * place and phones go back. Otherwise every item of every order whose status is not exactly
     * "Paid" is collected and handed to checkout.
     */
    private void onPayClick(View view) {
        if (allPaid) {
            orderStore.deleteSavedOrdersByTable(session.getSelectedTableId());
            orderStore.deleteSavedOrderItemsByTable(session.getSelectedTableId());
            orderStore.updateRestaurantTable(session.getSelectedTableId(), 0, false, false);
            if (session.isTablet()) {
                refreshHeader();
                new LoadOrdersTask().execute();
                // countW is set to 0 and then to 1, so it ends at 1 after passing through 0.
                viewModel.countW.setValue(0);
                viewModel.countW.setValue(1);
            } else {
                viewModel.navigateBack();
            }
        } else {
            ArrayList<CartItem2> unpaidOrders = new ArrayList<>();
            for (Sale sale : orders) {
                for (CartItem2 item : sale.getItems()) {
                    if (!item.getStatus().equals("Paid")) {
                        unpaidOrders.add(item);
                    }
                }
            }
            // The array holds the tag "sales", then -1, then the unpaid items, in the order
            // openCheckout receives them.
            viewModel.openCheckout(new Object[]{"sales", -1, unpaidOrders});
        }
    }

    /**
     * While a load runs, every touch is consumed and a toast is shown. Otherwise only a lift
     * within the right drawable's width of the field's right edge is consumed. For example, with
     * getRight() at 1000 and a drawable 48 wide, a getRawX() of 952 or more clears the text and
     * hides the keyboard.
     */
    private boolean onSearchTouch(View view, MotionEvent event) {
        if (!loading) {
            // getCompoundDrawables returns the left, top, right and bottom drawables in that
            // order, so index 2 is the right one.
            final int DRAWABLE_RIGHT = 2;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getRawX() >= (searchProductEdit.getRight() - searchProductEdit.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    // Clearing the text fires afterTextChanged, which drops any selection and
                    // refilters with an empty string.
                    searchProductEdit.setText("");
                    KeyboardUtils.hideKeyboard(getActivity(), viewGroup.getRootView());
                    return true;
                }
            }
            return false;
        } else {
            showToast("Please wait while fetching orders");
            return true;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        homeButton.setOnClickListener(this::onHomeClick);
        salesCheckout.setOnClickListener(this::onCheckoutClick);
        savedOrderPay.setOnClickListener(this::onPayClick);
        savedOrderNew.setOnClickListener(this::onNewClick);
        searchProductEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any selection is dropped before filtering. Its paid flag is cleared only when
                // the index is still in range, and updateCheckout(null) hides the bottom bar
                // outside restaurant mode.
                if (selectedIndex != -1) {
                    if (selectedIndex < orders.size())
                        orders.get(selectedIndex).setPaid(false);
                    selectedIndex = -1;
                    updateCheckout(null);
                }
                adapter.getFilter().filter(editable.toString());
            }
        });
        searchProductEdit.setOnTouchListener(this::onSearchTouch);
    }

    private void onNewClick(View view) {
        viewModel.startNewOrder();
    }

    /**
     * In restaurant mode the sale argument is ignored: allPaid is recomputed, tablets switch
     * between the list and the empty texts, the pay button text follows allPaid and the bottom bar
     * is hidden. Outside restaurant mode a null sale hides the bar, and any other sale fills it
     * with its item count and amount.
     */
    private void updateCheckout(Sale sale) {
        if (session.isRestaurantModeEnable()) {
            allPaid = true;
            // All orders count as paid when each status equals "Paid"; an empty list counts
            // as paid.
            for (Sale order : orders) {
                if (!order.getStatus().equals("Paid")) {
                    allPaid = false;
                    break;
                }
            }
            if (session.isTablet()) {
                if (orders.size() > 0) {
                    savedOrderSubLayout.setVisibility(View.VISIBLE);
                    savedOrderEmptyTitle.setVisibility(View.GONE);
                    savedOrderEmptyDescription.setVisibility(View.GONE);
                } else {
                    savedOrderSubLayout.setVisibility(View.GONE);
                    savedOrderEmptyTitle.setText("No order available");
                    savedOrderEmptyTitle.setVisibility(View.VISIBLE);
                    savedOrderEmptyDescription.setText("Place some order by adding items to cart");
                    savedOrderEmptyDescription.setVisibility(View.VISIBLE);
                }
            }
            if (allPaid) {
                savedOrderPay.setText(getString(R.string.saved_order_pay2));
            } else {
                savedOrderPay.setText(getString(R.string.saved_order_pay));
            }
            salesCheckout.setVisibility(View.GONE);
        } else {
            if (sale == null) {
                salesCheckout.setVisibility(View.GONE);
            } else {
                int count = 0;
                for (CartItem2 item : sale.getItems()) {
                    // The count sums each item's quantity.
                    count += item.getQuantity();
                }
                // For items with quantities 2 and 3 this gives "5 item". The price line joins the
                // euro symbol, a space and CommonUtils' formatting of the sale amount.
                String itemString = count + " item";
                checkOutItem.setText(itemString);
                String priceString = getString(R.string.euro_symbol) + " " + CommonUtils.formatAmount(sale.getAmount());
                checkOutPrice.setText(priceString);
                checkOutView.setText("Add To Cart");
                salesCheckout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        session = AppPreferences.getInstance(getContext());
        // The order matters. refreshHeader needs session, refreshHeader and the load task need the
        // store, and the search watcher and the load task need the adapter made in setupRecycler,
        // so loading starts last.
        initOrderStore();
        refreshHeader();
        initViewModel();
        setupRecycler();
        bindListeners();
        new LoadOrdersTask().execute();
    }

    public void setLoading(boolean load) {
        if (load) {
            searchProgress.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            searchProgress.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void showToast(String message) {
        KeyboardUtils.showToast(getContext(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_saved_order, container, false);
    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
     * worker thread. The list and the views are therefore touched only on the main thread, while
     * the store read happens off it.
     */
    private class LoadOrdersTask extends AsyncTask<Void, Void, ArrayList<Sale>> {

        @Override
        protected void onPostExecute(ArrayList<Sale> sales) {
            super.onPostExecute(sales);
            // The old contents are cleared with a removal notice; the inserted range is reported
            // below.
            int removed = orders.size();
            orders.clear();
            adapter.notifyItemRangeRemoved(0, removed);
            orders.addAll(sales);
            // A non-empty result passes the first order to updateCheckout and, outside restaurant
            // mode, marks it through setPaid; selectedIndex is left unchanged here.
            if (orders.size() > 0) {
                if (!session.isRestaurantModeEnable())
                    orders.get(0).setPaid(true);
                updateCheckout(orders.get(0));
                adapter.notifyItemRangeInserted(0, sales.size());
            } else {
                updateCheckout(null);
            }
            setLoading(false);
            loading = false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setLoading(true);
            loading = true;
        }

        @Override
        protected ArrayList<Sale> doInBackground(Void... voids) {
            return orderStore.getSavedOrdersForCurrentTable();
        }
    }
}
