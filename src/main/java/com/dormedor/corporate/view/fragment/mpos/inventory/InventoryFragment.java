/*
 * Lists inventory bills from PosDatabase in a filterable RecyclerView and reloads the list
 * whenever the activity-scoped ChatViewModel publishes a bill number. onViewCreated binds views,
 * sets the toolbar title and shows the add-stock row when attached to an activity, then ensures
 * the database helper, loads with a null bill number and wires clicks and touches. loadProducts
 * builds a new adapter over the fetched list and feeds filter-text changes to that adapter's
 * filter. It also subscribes onResultChanged to the bill-number LiveData, which calls loadProducts
 * again for each non-null number.
 */
package com.dormedor.corporate.view.fragment.mpos.inventory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.database.PosDatabase;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.mposhelper.adapters.InventoryListAdapter;

import app.pos.Inventory;

import java.util.ArrayList;

import attendance.viewmodel.ChatViewModel;

import common.Resource;

public class InventoryFragment extends Fragment implements View.OnClickListener {
    /**
     * Replaced by the result of getInventoryBills on every load, and the adapter is built over
     * this list.
     */
    private ArrayList<Inventory> products;

    @BindView(R.id.previousTransactionList)
    RecyclerView inventoryList;

    @BindView(R.id.productFilterText)
    EditText productFilterText;
    @BindView(R.id.addNewStockLayout)
    LinearLayout addNewStockLayout;

    @BindView(R.id.homeIcon)
    ImageView homeIcon;

    @BindView(R.id.sales_title)
    TextView toolBarTitle;

    private ChatViewModel viewModel;

    /**
     * Created lazily by ensureProductHelper, so one instance lasts across view recreation for as
     * long as the fragment object lives.
     */
    private PosDatabase productHelper;
    private InventoryListAdapter productAdapter;

    /**
     * Both the null from onViewCreated and a real bill number from the LiveData go straight to
     * getInventoryBills. The result must not be null, because its size is logged at once.
     */
    private void loadProducts(String billNo) {

        products = productHelper.getInventoryBills(billNo);

        Log.e("TransactionHistoryFragm", String.valueOf(products.size()));

        // The layout manager and adapter are set fresh on each call, replacing whatever the list
        // showed before.
        inventoryList.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
        inventoryList.setLayoutManager(manager);

        productAdapter=new InventoryListAdapter(products, getContext());
        inventoryList.setAdapter(productAdapter);

        productFilterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Each keystroke hands the whole current text to the adapter's Filter, which does
                // its filtering on a worker thread before publishing results.
                productAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        // LiveData also delivers its current value on registration if it holds one.
        viewModel.getBillNumberLiveData().observe(getViewLifecycleOwner(),this::onResultChanged);
    }

    /**
     * A null data value leaves the current list as it is; any other value reloads the list for
     * that bill.
     */
    private void onResultChanged(Resource<String> resource) {
        String billNumber= resource.getData();

        if (billNumber != null)
            loadProducts(billNumber);
    }

    // Clears the filter text when the right-hand drawable is tapped
    private boolean onFilterTouch(View v1, MotionEvent event) {
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand
        // drawable.
        final int DRAWABLE_RIGHT=2;

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A lift counts as a tap on the icon when it is at or beyond the view's right edge
            // minus the drawable width. With a right edge of 1000 px and a 60 px icon, any lift at
            // x ≥ 940 clears the text. Returning true consumes that event, and returning false
            // leaves other touches to the EditText.
            if (event.getRawX() >= (productFilterText.getRight() - productFilterText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                productFilterText.setText("");
                return true;
            }
        }

        return false;
    }

    private void ensureProductHelper() {
        if (productHelper == null)
            productHelper=new PosDatabase(getContext());
    }


    /**
     * The suppression covers the touch listener, which never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this,view);

        // The title and the add-stock row are set only when an activity is attached, in the same
        // block that fetches the view model.
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            viewModel = new ViewModelProvider(activity).get(ChatViewModel.class);

            viewModel.triggerAck();

            toolBarTitle.setText("Stock Taking");
            addNewStockLayout.setVisibility(View.VISIBLE);


        }

        products = new ArrayList<>();

        ensureProductHelper();

        // Initial load with no bill number; later loads come from the bill-number LiveData.
        loadProducts(null);

        homeIcon.setOnClickListener(this);
        addNewStockLayout.setOnClickListener(this);
        productFilterText.setOnTouchListener(this::onFilterTouch);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_transaction_history, container, false);
    }

    public static InventoryFragment newInstance() {
        return new InventoryFragment();
    }

    @Override
    public void onClick(View v) {
        // "+" opens the stock cart; its charge saves the bill this list shows
        if (v == addNewStockLayout) viewModel.openCart(new Object[]{"inventory"});

    }
}
