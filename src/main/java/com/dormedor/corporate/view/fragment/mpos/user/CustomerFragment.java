/*
 * Lets the user attach a customer to the current sale by phone number, or save the cart as a
 * pending order. Typing exactly 8 characters into the phone field searches the local PosDatabase
 * and fills the name fields from the first match. The submit button then builds or updates a
 * Customer, writes it into slot 0 of the args array given to newInstance and posts that array to
 * the shared ChatViewModel. The save button, hidden in restaurant mode, copies the sales cart into
 * a saved order with its items and then clears the cart. onViewCreated must bind the views, load
 * preferences, open the database and obtain the view model before any listener can fire.
 */
package com.dormedor.corporate.view.fragment.mpos.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.database.PosDatabase;
import app.pos.CartProduct;
import app.pos.Customer;
import app.pos.LineGroup;
import app.pos.ProductOption;
import app.prefs.AppPreferences;
import viewmodel.ChatViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;

import java.util.ArrayList;
import java.util.Calendar;

public class CustomerFragment extends Fragment {
    /**
     * Set only in onCreate, so it is null before then; submitCustomer needs it to be set.
     */
    private Object[] args;

    private AppPreferences session;
    private ChatViewModel viewModel;
    private PosDatabase salesDatabase;

    /**
     * Null means the phone field does not hold 8 characters or no stored customer matched. The
     * phone watcher sets it, and submitCustomer replaces a null value with a new Customer.
     */
    private Customer selectedCustomer;

    @BindView(R.id.customer_view_group)
    ConstraintLayout customerViewGroup;

    @BindView(R.id.sales_logo)
    ImageView homeButton;
    @BindView(R.id.sales_title)
    TextView salesTitle;
    @BindView(R.id.sales_search)
    ImageView salesSearch;
    @BindView(R.id.sales_barcode)
    ImageView salesBarcode;
    @BindView(R.id.sales_notification)
    ImageView salesNotification;

    @BindView(R.id.customer_detail_layout)
    ConstraintLayout customerDetailLayout;
    @BindView(R.id.customer_phone_title)
    TextView customerPhoneTitle;
    @BindView(R.id.customer_phone)
    EditText customerPhone;
    @BindView(R.id.customer_name_title)
    TextView customerNameTitle;
    @BindView(R.id.customer_name)
    EditText customerName;
    @BindView(R.id.customer_sur_name_title)
    TextView customerSurNameTitle;
    @BindView(R.id.customer_sur_name)
    EditText customerSurName;

    @BindView(R.id.customer_sub_layout)
    ConstraintLayout customerSubLayout;

    @BindView(R.id.customer_card_edit)
    EditText customerCardEdit;
    @BindView(R.id.customer_card_expiry_edit)
    EditText customerCardExpiryEdit;
    @BindView(R.id.customer_points_edit)
    EditText customerPointsEdit;
    @BindView(R.id.customer_monthly_purchase_edit)
    EditText customerMonthlyPurchaseEdit;
    @BindView(R.id.customer_target_edit)
    EditText customerTargetEdit;
    @BindView(R.id.customer_outstanding_edit)
    EditText customerOutstandingEdit;

    @BindView(R.id.customer_save)
    Button customerSave;
    @BindView(R.id.customer_submit)
    Button customerSubmit;

    /**
     * The args array is kept as given, in the arguments too, so a fragment the system recreates has
     * it; submitCustomer writes the chosen customer into slot 0 and posts the same array, so callers
     * must pass an array with at least one element.
     */
    private CustomerFragment(Object[] args) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("args", args);
        setArguments(bundle);
    }

    /**
     * Public, so the system can recreate the fragment; code uses newInstance().
     */
    public CustomerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments were set, so a fragment built with the public
        // no-argument constructor and given no Bundle fails here. newInstance supplies the Bundle,
        // and the system restores it on recreation.
        this.args = (Object[]) requireArguments().getSerializable("args");
    }

    /**
     * Creates the database object once per fragment instance; if the view is recreated, the
     * existing object is kept.
     */
    private void initDatabase() {
        if (salesDatabase == null) {
            salesDatabase = new PosDatabase(getContext());
        }
    }

    /**
     * The view model is scoped to the host returned by getActivity(), so sibling fragments with the same
     * host share it; when getActivity() is null the field stays null and later clicks that use it will
     * throw.
     */
    private void initViewModel() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            viewModel.triggerAck();
        }
    }

    private void setupViews() {
        homeButton.setImageResource(R.drawable.back);
        salesTitle.setText(getString(R.string.customer_title));

        setDetailsVisible(false);
        setSubmitVisible(false);

        // In restaurant mode the save button is hidden, so saveSale can only be reached outside
        // that mode.
        if (session.isRestaurantModeEnable()) {
            customerSave.setVisibility(View.GONE);
        } else {
            customerSave.setVisibility(View.VISIBLE);
        }
    }

    private void setupListeners() {
        homeButton.setOnClickListener(this::onHomeClick);
        customerSave.setOnClickListener(this::onSaveClick);

        customerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an input of exactly 8 characters triggers a lookup. Any other length,
                // including 9 or more, clears the selection and collapses the details, so editing
                // a found number drops the match.
                if (editable.length() == 8) {
                    ArrayList<Customer> searchResults = salesDatabase.searchCustomers(editable.toString());
                    if (searchResults.size() > 0) {
                        // When several customers match, only the first result is used.
                        selectedCustomer = searchResults.get(0);
                        setDetailsVisible(true);
                        setSubmitVisible(false);
                    } else {
                        // With no match, the name fields are shown empty so that a new customer
                        // can be typed in.
                        selectedCustomer = null;
                        setDetailsVisible(true);
                        setSubmitVisible(false);
                    }
                } else {
                    selectedCustomer = null;
                    setDetailsVisible(false);
                    setSubmitVisible(false);
                }
            }
        });

        customerSubmit.setOnClickListener(this::submitCustomer);
    }

    /**
     * Expands or collapses the name section, and when expanding fills the fields from
     * selectedCustomer. Callers must therefore set selectedCustomer before calling it with true.
     */
    private void setDetailsVisible(boolean visible) {
        if (visible) {
            customerDetailLayout.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.appLightGray3));
            customerNameTitle.setVisibility(View.VISIBLE);
            customerName.setVisibility(View.VISIBLE);
            customerSurNameTitle.setVisibility(View.VISIBLE);
            customerSurName.setVisibility(View.VISIBLE);

            if (selectedCustomer != null) {
                customerName.setText(selectedCustomer.getFirstName());
                customerSurName.setText(selectedCustomer.getSurname());
            } else {
                customerName.setText("");
                customerSurName.setText("");
            }
        } else {
            customerDetailLayout.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.appWhite));
            customerNameTitle.setVisibility(View.GONE);
            customerName.setVisibility(View.GONE);
            customerSurNameTitle.setVisibility(View.GONE);
            customerSurName.setVisibility(View.GONE);
        }
    }

    /**
     * With true, it reads the loyalty card, expiry and points from selectedCustomer, which must
     * then be non-null.
     */
    private void setSubmitVisible(boolean visible) {
        if (visible) {
            customerSubLayout.setVisibility(View.VISIBLE);
            customerSubmit.setText(getString(R.string.customer_submit_2));

            customerCardEdit.setText(selectedCustomer.getLoyaltyCardNo());
            customerCardExpiryEdit.setText(selectedCustomer.getLoyaltyExpiry());

            customerPointsEdit.setText(String.valueOf(selectedCustomer.getRewardPoints()));
        } else {
            customerSubLayout.setVisibility(View.GONE);
            customerSubmit.setText(getString(R.string.customer_submit_2));
        }
    }

    /**
     * Edits to a found customer's name or surname mark that customer approved, and a new customer
     * is always approved. In both cases the typed names then overwrite the customer's, so the
     * record matches the fields even when nothing changed.
     */
    private void submitCustomer(View view) {
        if (selectedCustomer != null) {
            if (!selectedCustomer.getFirstName().equals(customerName.getText().toString())) {
                selectedCustomer.setApproved(true);
            }
            if (!selectedCustomer.getSurname().equals(customerSurName.getText().toString())) {
                selectedCustomer.setApproved(true);
            }
        } else {
            selectedCustomer = new Customer();
            selectedCustomer.setApproved(true);
            if (customerPhone.getText().toString().length() == 8) {
                selectedCustomer.setPhoneNumber(customerPhone.getText().toString());
            } else {
                // Any phone text that is not exactly 8 characters is replaced by the fixed "NLC"
                // value.
                selectedCustomer.setPhoneNumber("NLC");
            }
        }
        selectedCustomer.setFirstName(customerName.getText().toString());
        selectedCustomer.setSurname(customerSurName.getText().toString());

        // The args array from newInstance is changed in place, so whoever holds that array also
        // sees the customer.
        args[0] = selectedCustomer;
        viewModel.openSelectPayment(args);
    }

    /**
     * Turns the sales cart into a saved order in a fixed order: keep lines that have a product,
     * total them, insert the order header, insert one row per line, clear the cart, then notify
     * the view model.
     */
    private void saveSale() {
        ArrayList<CartProduct> sales = salesDatabase.getCartItems("sales");
        ArrayList<CartProduct> verifiedSales = new ArrayList<>();
        // Lines with a null product are left out of both the total and the saved items.
        for (CartProduct cartProduct : sales) {
            if (cartProduct.getProduct() != null) {
                verifiedSales.add(cartProduct);
            }
        }

        // Each line's value is price times quantity, less its discount percent. Example: price 10,
        // quantity 2 and discount 25 give 20 - 5 = 15, which is added as +15, or as -15 when the
        // status is "1".
        double netAmount = 0.0;
        for (CartProduct sale : verifiedSales) {
            double totalPrice = 0.0;
            double totalDiscount = 0.0;
            // Lines with status "1" are subtracted from the net amount
            if (sale.getStatus().trim().equalsIgnoreCase("1")) {
                double originalPrice = sale.getProduct().getPrice() * sale.getQuantity();
                totalPrice = originalPrice - (originalPrice * sale.getDiscount() / 100);
            } else {
                double originalPrice = sale.getProduct().getPrice() * sale.getQuantity();
                totalDiscount = originalPrice - (originalPrice * sale.getDiscount() / 100);
            }
            netAmount += (totalDiscount - totalPrice);
        }

        String customerName = "";
        String customerPhoneNo = "";

        // The customer name and phone are stored only when the phone has 8 characters. The name is
        // first name, a space, then surname, so "Ann" and "Lee" give "Ann Lee"; otherwise both are
        // saved as empty strings.
        if (this.customerPhone.getText().toString().length() == 8) {
            customerPhoneNo = this.customerPhone.getText().toString();
            customerName = this.customerName.getText().toString() + " " + this.customerSurName.getText().toString();
        }
        // The order is stamped with the current time in milliseconds. Its returned row id, cast to
        // int, links every item row inserted below.
        long savedOrderId = salesDatabase.insertSavedOrder(Calendar.getInstance().getTimeInMillis(), customerName, customerPhoneNo, netAmount, "", 0);
        for (CartProduct saleAlt : verifiedSales) {
            StringBuilder modifiers = new StringBuilder();
            // Modifiers are the codes of available options across all variant groups, joined with
            // commas in order. For example, options A (available), B (not available) and C
            // (available) give "A,C".
            for (LineGroup lineGroup : saleAlt.getProduct().getVariants()) {
                for (ProductOption productOption : lineGroup.getItems()) {
                    if (productOption.isAvailable()) {
                        if (modifiers.length() == 0) {
                            modifiers.append(productOption.getCode());
                        } else {
                            modifiers.append(",").append(productOption.getCode());
                        }
                    }
                }
            }
            salesDatabase.insertSavedOrderItem((int) savedOrderId, saleAlt.getProduct().getStoreItemId(), saleAlt.getQuantity(), saleAlt.getDiscount(), saleAlt.getRemark(), saleAlt.getStatus(), "", 0, modifiers.toString(), saleAlt.getVariablePrice());
        }
        // The cart is cleared only after every item row is inserted, so onOrderSaved runs with the
        // cart already empty.
        salesDatabase.clearCartForMode("sales");
        viewModel.onOrderSaved();
    }

    private void onHomeClick(View view) {
        viewModel.triggerPing();
    }

    private void onSaveClick(View view) {
        saveSale();
    }

    /**
     * The only path that gives the fragment its args; the array reaches the field through the
     * arguments Bundle in onCreate.
     */
    public static CustomerFragment newInstance(Object[] args) {
        return new CustomerFragment(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer, container, false);
    }

    /**
     * Order matters here. Views must be bound before setupViews, session must be set before
     * setupViews reads restaurant mode, and the database and view model must be ready before
     * setupListeners lets the watcher and buttons use them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        session = AppPreferences.getInstance(getContext());

        setupViews();

        initDatabase();

        initViewModel();

        setupListeners();
    }
}
