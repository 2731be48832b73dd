package com.dormedor.corporate.view.fragment.mpos.cart;

import android.graphics.Canvas;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.mposhelper.adapters.AddOnCategoryRecyclerAdapter;
import com.dormedor.corporate.helpers.mposhelper.adapters.CartProductListAdapter;
import com.dormedor.corporate.helpers.mposhelper.bottomsheet.CartMenuBottomSheet;
import com.dormedor.corporate.helpers.mposhelper.bottomsheet.ProductMenuBottomSheet;
import com.dormedor.corporate.helpers.mposhelper.utility.CustomKeyboard;

import common.Resource;
import app.database.PosDatabase;
import app.pos.CartProduct;
import app.pos.LineGroup;
import app.pos.ProductModel;
import app.pos.ProductOption;
import app.pos.WeightEntry;
import app.prefs.AppPreferences;
import app.utils.CommonUtils;
import app.utils.ItemSwipeHelper;
import app.utils.KeyboardUtils;
import app.utils.SwipeActionCallback;
import viewmodel.ChatViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Fragment that shows the cart for one mode and saves it, places it as an order or submits it as
 * stock, depending on the mode and on restaurant mode.
 */
public class SalesFragment extends Fragment {

    @BindView(R.id.sales_view_group)
    ConstraintLayout salesViewGroup;
    @BindView(R.id.cart_sub_layout)
    ConstraintLayout cartSubLayout;
    @BindView(R.id.sales_home)
    ImageView homeButton;
    @BindView(R.id.sales_title)
    TextView salesTitle;
    @BindView(R.id.sales_notification)
    ImageView salesNotification;
    @BindView(R.id.sales_search)
    ImageView salesSearch;
    @BindView(R.id.sales_barcode)
    ImageView salesBarcode;
    @BindView(R.id.sales_sync)
    ImageView salesSync;
    @BindView(R.id.sales_empty)
    ImageView salesEmpty;
    @BindView(R.id.sales_empty_title)
    TextView salesEmptyTitle;
    @BindView(R.id.sales_empty_description)
    TextView salesEmptyDescription;
    @BindView(R.id.cart_recycler)
    RecyclerView cartRecycler;
    @BindView(R.id.cart_save)
    Button cartSave;
    @BindView(R.id.cart_charge)
    Button cartCharge;
    @BindView(R.id.bill_layout)
    ConstraintLayout billLayout;
    @BindView(R.id.bill_title)
    TextView billTitle;
    @BindView(R.id.bill_price)
    TextView billPrice;
    @BindView(R.id.bill_discount)
    TextView billDiscount;
    @BindView(R.id.bill_remark)
    TextView billRemark;
    @BindView(R.id.bill_final_price)
    TextView billFinal;

    /**
     * This is the view model shared with the activity.
     */
    private ChatViewModel salesViewModel;
    /**
     * This is the cart product list adapter used to populate cart items to the recycler view.
     */
    private CartProductListAdapter cartAdapter;
    AddOnCategoryRecyclerAdapter addOnAdapter;
    /**
     * This list of cart products to display at the recycler view.
     */
    private ArrayList<CartProduct> cartItems = new ArrayList<>();
    /**
     * This is the session manager object used to store data in shared preferences.
     */
    private AppPreferences session;
    /**
     * This is the database object used to perform db functions like insert, update, delete etc.
     */
    private PosDatabase cartDatabase;
    /**
     * This is the mode of the cart, e.g. "transfer" or "inventory".
     */
    private String mode;
    /**
     * This flag is set when the cart total is negative.
     */
    private boolean negativeTotal;

    /**
     * Used through newInstance. args[0] must be a String, because the mode is compared with equals
     * throughout and a null mode would throw.
     */
    private SalesFragment(Object[] args) {
        // The mode is kept in the arguments, so a fragment the system recreates has it too.
        Bundle bundle = new Bundle();
        bundle.putString("mode", (String) args[0]);
        setArguments(bundle);
    }

    /**
     * Public, so the system can recreate the fragment; code uses newInstance().
     */
    public SalesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = requireArguments().getString("mode");
    }

    /**
     * This method is called once the view of the fragment has been created.
     *
     * @param view               This is the view object.
     * @param savedInstanceState This bundle has the saved instance values of a fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The session has to exist before the database, toolbar and listeners, since each of them
        // reads it.
        session = AppPreferences.getInstance(getContext());
        initDatabase();
        updateToolbar();
        // The view model has to be set before observeViewModel, reloadCart and the listeners use
        // it. If getActivity() is null it stays null, and those later calls will throw.
        initViewModel();
        observeViewModel();
        // reloadCart runs before setListeners, so the recycler and totals are already in place
        // before any click can arrive.
        reloadCart();
        setListeners();
    }

    /**
     * This method sets the click listeners of the buttons and the preference change listener.
     */
    private void setListeners() {
        homeButton.setOnClickListener(view -> onHomeClick(view));
        salesBarcode.setOnClickListener(view -> onBarcodeClick(view));
        cartCharge.setOnClickListener(view -> onCheckoutClick(view));
        cartSave.setOnClickListener(view -> onSaveClick(view));
        salesSync.setOnClickListener(view -> onSyncClick(view));
        // Any preference key change comes through here; onSyncStatus acts only on the
        // "sync_status" key.
        session.setKeyChangeListener(status -> onSyncStatus(status));
    }

    /**
     * This method observes the view model inside the fragment.
     */
    private void observeViewModel() {
        // observing the text z live data object to update scanned barcode of the product.
        salesViewModel.getScannedCodeLive().observe(getViewLifecycleOwner(), resource -> onProductScanned(resource));
        // observing the cart live data object to reload the products in the cart.
        salesViewModel.getCartUpdateLive().observe(getViewLifecycleOwner(), resource -> onCartUpdated(resource));
    }

    /**
     * This method is called every time when the barcode button is clicked on the fragment.
     *
     * @param view View object of the fragment.
     */
    private void onBarcodeClick(View view) {
        // In restaurant mode the barcode button does nothing. Otherwise it opens an anchored popup
        // on tablets and a bottom sheet on phones.
        if (!session.isRestaurantModeEnable()) {
            if (session.isTablet()) {
                showCartMenuPopup();
            } else {
                showCartMenu();
            }
        }
    }

    /**
     * This method shows the cart menu popup while in tablet form factor.
     */
    private void showCartMenuPopup() {
        KeyboardUtils.showAnchoredPopup(getActivity(), salesBarcode, R.layout.popup_cart_menu, R.id.cart_menu_popup_view_group, (view, window) -> setupCartMenuPopup(view, window), Gravity.BOTTOM, false);
    }

    /**
     * This method is called every time when the home button is clicked on the fragment.
     *
     * @param view View object of the fragment.
     */
    private void onHomeClick(View view) {
        // back is disabled for the tablet form factor.
        if (!session.isTablet()) {
            salesViewModel.triggerPing();
        }
    }

    /**
     * This method calls to perform a checkout on the cart system.
     *
     * @param view View object of the fragment.
     */
    private void onCheckoutClick(View view) {
        // Restaurant mode takes priority over the mode string, so placeOrder runs even when the
        // mode is "inventory" or "transfer".
        if (session.isRestaurantModeEnable())
            placeOrder();
        else if (mode.equals("transfer")) {
            // nothing happens on checkout in transfer mode
        } else if (mode.equals("inventory")) {
            // The inventory row is written with fixed ids, and the client id comes from the first
            // store returned for a fixed key. An empty store list throws here.
            long id = cartDatabase.insertInventory(12345, cartDatabase.getStores(2332).get(0).getClientId(), cartItems);
            // An id of -1 is treated as a failed insert. In that case the cart is kept so the user
            // can try again.
            if (id != -1) {
                // The cart is cleared only after the insert has succeeded, so stock is never lost
                // without being recorded.
                cartDatabase.clearCartForMode("inventory");
                salesViewModel.triggerCartUpdate();
                showToast("STOCK ADDED SUCCESSFULLY !!");
                if (getActivity() != null)
                    getActivity().getSupportFragmentManager().popBackStack();
            } else {
                showToast("Failed To Add Data !!");
            }
        } else
            salesViewModel.openCheckoutCustomer(new Object[]{mode});
    }

    /**
     * This method places the order at the restaurant table
     */
    private void placeOrder() {
        // Each line's price is its base price plus the prices of its selected add-ons. Status "1"
        // lines count negatively. For example, price 10, add-ons 2, quantity 3, discount 10 gives
        // 36 - 3.6 = 32.4, while status "1" gives 3.6 - 36 = -32.4.
        double total = 0;
        for (int j = 0; j < cartItems.size(); j++) {
            CartProduct cart = cartItems.get(j);
            StringBuilder variants = new StringBuilder();
            double addOnPrice = 0.0;
            for (LineGroup group : cart.getProduct().getVariants()) {
                for (ProductOption item : group.getItems()) {
                    if (item.isAvailable()) {
                        if (variants.length() == 0)
                            variants.append(item.getName());
                        else {
                            variants.append("+ ");
                            variants.append(item.getName());
                        }
                        addOnPrice = addOnPrice + item.getPrice();
                    }
                }
            }
            // The remark is changed on the in-memory item before it is stored. With remark "x" and
            // variants "A", "B" it becomes "x, A+ B". An empty variant list still adds ", ".
            cart.setRemark(cart.getRemark() + ", " + variants.toString());
            cartItems.set(j, cart);
            // Variable-price products use the cart total in place of the product price.
            double finalPrice = (cart.getProduct().isVariablePrice() ? cart.getVariablePrice() : cart.getProduct().getPrice()) + addOnPrice;
            if (cart.getStatus().trim().equalsIgnoreCase("1"))
                total += finalPrice * cart.getQuantity() * cart.getDiscount() / 100 -
                        finalPrice * cart.getQuantity();
            else
                total += finalPrice * cart.getQuantity() -
                        finalPrice * cart.getQuantity() * cart.getDiscount() / 100;
        }
        // The order row is inserted first because its id is the link between the order and every
        // item row written below.
        long orderId = cartDatabase.insertSavedOrder(Calendar.getInstance().getTimeInMillis(), "", "", total, "Placed", session.getSelectedTableId());
        for (CartProduct c : cartItems) {
            StringBuilder addOns = new StringBuilder();
            for (LineGroup group : c.getProduct().getVariants()) {
                for (ProductOption item : group.getItems()) {
                    if (item.isAvailable()) {
                        if (addOns.length() == 0)
                            addOns.append(item.getCode());
                        else {
                            addOns.append(",");
                            addOns.append(item.getCode());
                        }
                    }
                }
            }
            // The long order id is cast to int before use, so ids above the int range would wrap
            // around.
            cartDatabase.insertSavedOrderItem((int) orderId, c.getProduct().getRowNumber(), c.getQuantity(), c.getDiscount(), c.getRemark(), c.getStatus(), "Placed", session.getSelectedTableId(), addOns.toString(), c.getVariablePrice());
        }
        // The "sales" cart is cleared and the table is updated only after all items are written.
        // The fixed mode name "sales" is used even though the cart was read with the current mode.
        cartDatabase.clearCartForMode("sales");
        cartDatabase.updateRestaurantTable(session.getSelectedTableId(), 0, true, false);
        reloadCart();
        salesViewModel.triggerCartUpdate();
        salesViewModel.onOrderPlaced();
    }

    /**
     * This method is called every time when the save button is clicked on the fragment.
     *
     * @param view View object of the fragment.
     */
    private void onSaveClick(View view) {
        // In restaurant mode the save button acts as "add more order" and only pings the view
        // model.
        if (session.isRestaurantModeEnable())
            salesViewModel.triggerPing();
        else
            saveCart();
    }

    /**
     * This method calls to save the cart as a saved order in the cart system.
     */
    private void saveCart() {
        // An alpha of 1.0 is the marker that refreshCartTotals found a non-empty cart, so an empty
        // cart is never saved.
        if (cartSubLayout.getAlpha() == 1.0f) {
            double total = 0;
            // This total uses no add-on prices, so it can come out different from the total shown
            // on screen.
            for (CartProduct c : cartItems) {
                if (c.getStatus().trim().equalsIgnoreCase("1"))
                    total += ((c.getProduct().isVariablePrice() ? c.getVariablePrice() : c.getProduct().getPrice()) * c.getQuantity() * c.getDiscount() / 100) -
                            (c.getProduct().isVariablePrice() ? c.getVariablePrice() : c.getProduct().getPrice()) * c.getQuantity();
                else
                    total += (c.getProduct().isVariablePrice() ? c.getVariablePrice() : c.getProduct().getPrice()) * c.getQuantity() -
                            (c.getProduct().isVariablePrice() ? c.getVariablePrice() : c.getProduct().getPrice()) * c.getQuantity() * c.getDiscount() / 100;
            }
            // The saved order has no table (0) and an empty status.
            long orderId = cartDatabase.insertSavedOrder(Calendar.getInstance().getTimeInMillis(), "", "", total, "", 0);
            for (CartProduct c : cartItems) {
                StringBuilder addOns = new StringBuilder();
                for (LineGroup group : c.getProduct().getVariants()) {
                    for (ProductOption item : group.getItems()) {
                        if (item.isAvailable()) {
                            if (addOns.length() == 0)
                                addOns.append(item.getCode());
                            else {
                                addOns.append(",");
                                addOns.append(item.getCode());
                            }
                        }
                    }
                }
                // The item status is passed twice, in both status fields.
                cartDatabase.insertSavedOrderItem((int) orderId, c.getProduct().getRowNumber(), c.getQuantity(), c.getDiscount(), c.getRemark(), c.getStatus(), c.getStatus(), 0, addOns.toString(), c.getVariablePrice());
            }
            cartDatabase.clearCartForMode("sales");
            reloadCart();
            salesViewModel.triggerCartUpdate();
        }
    }

    /**
     * This method is called every time when the sync button is clicked on the fragment.
     *
     * @param view This is the view object.
     */
    private void onSyncClick(View view) {
        salesViewModel.triggerSync();
    }

    /**
     * This method is called when a preference key changes and updates the sync indicator.
     *
     * @param status This is the changed key.
     */
    private void onSyncStatus(String status) {
        // Only the "sync_status" key changes the indicator; all other keys are ignored.
        if (status.equals("sync_status")) {
            if (session.isSyncStatus()) {
                // Fades from fully visible to invisible over 600 ms and back again, repeating
                // until the sync flag clears.
                AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(600);
                animation.setInterpolator(new LinearInterpolator());
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.REVERSE);
                salesSync.setVisibility(View.VISIBLE);
                salesSync.startAnimation(animation);
            } else {
                salesSync.clearAnimation();
                salesSync.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This method is called when a barcode has been scanned and adds the matching product to the cart.
     *
     * @param resource This is an object of the resource containing the scanned barcode.
     */
    private void onProductScanned(Resource resource) {
        // A null barcode is ignored. The cast assumes the resource always carries a String.
        String barcode = (String) resource.getData();
        if (barcode != null) {
            ProductModel product = cartDatabase.getProductByBarcode(barcode);
            if (product != null && product.getStoreItemId() > 0) {
                // A product is added only once. Scanning it again only shows a toast and leaves
                // the quantity as it is.
                if (!cartDatabase.hasCartItemForProduct(product.getStoreItemId())) {
                    // New lines start at quantity 1, status "0" and a limit of 100, with the
                    // product's VAT amount passed as the discount.
                    cartDatabase.insertCartItem(null, product.getStoreItemId(), 1, product.getVatAmount(), product.getDescription(), "0", 100, 0.0);
                    KeyboardUtils.hideKeyboard();
                    showToast("Added To Cart");
                    reloadCart();
                } else {
                    showToast("Already In Cart");
                }
            } else {
                showToast("PRODUCT DOESN'T EXISTS !!");
            }
        }
    }

    /**
     * This method is called when there is a change in the cart.
     *
     * @param resource This is an object of the resource containing the update status.
     */
    private void onCartUpdated(Resource resource) {
        // Any non-null Boolean reloads the cart, false included. A null value is ignored.
        if ((Boolean) resource.getData() != null)
            reloadCart();
    }

    /**
     * This method creates the database object if it does not exist yet.
     */
    private void initDatabase() {
        // The database is created only once, so when the view is created again the same instance
        // is reused.
        if (cartDatabase == null)
            cartDatabase = new PosDatabase(getContext());
    }

    /**
     * This method gets the view model shared with the activity.
     */
    private void initViewModel() {
        if (getActivity() != null) {
            salesViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            // triggerAck is called before the mode is posted, so observers get the acknowledgement
            // first.
            salesViewModel.triggerAck();
            salesViewModel.postSalesMode(mode);
        }
    }

    /**
     * This method refresh the cart items at the recycler view in the fragment.
     */
    private void reloadCart() {
        // Cart rows without a product are dropped, so every later getProduct() call can assume it
        // is not null.
        ArrayList<CartProduct> products = cartDatabase.getCartItems(mode);
        cartItems.clear();
        for (CartProduct cartProduct : products)
            if (cartProduct.getProduct() != null)
                cartItems.add(cartProduct);
        // Totals are refreshed before the recycler is rebuilt, so empty and filled views switch in
        // the same pass.
        refreshCartTotals();
        setupCartRecycler();
    }

    /**
     * This method set data to the cart recycler in the fragment.
     */
    private void setupCartRecycler() {
        // A new adapter, swipe helper and decoration are built on each reload. Each reload
        // attaches one more decoration to the recycler.
        cartAdapter = new CartProductListAdapter(getContext(), cartItems, mode, (action, value) -> onProductAction(action, value));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        cartRecycler.setLayoutManager(layoutManager);
        cartRecycler.setItemAnimator(new DefaultItemAnimator());
        cartRecycler.setAdapter(cartAdapter);
        ItemSwipeHelper itemTouchHelperCallback = new ItemSwipeHelper(mode, new SwipeActionCallback() {
            @Override
            public void onButtonClicked(int position, int direction) {
                super.onButtonClicked(position, direction);
                // Direction 0 opens the discount popup and direction 1 opens the single-item
                // remark popup.
                if (direction == 0)
                    if (!cartItems.get(position).getStatus().trim().equalsIgnoreCase("1") && !cartItems.get(position).isActive())
                        showDiscountInsertPopup(position, cartItems.get(position).getProduct().getPrice() * cartItems.get(position).getQuantity());
                    else
                        showToast("Can't add discount !!");
                else if (direction == 1)
                    showItemRemarkPopup(position);
            }

            @Override
            public void onDeleteClicked(int position) {
                super.onDeleteClicked(position);
                // The database row is deleted before the list entry is removed, because the row is
                // looked up by the item at that position.
                cartDatabase.deleteCartItem(cartItems.get(position));
                cartItems.remove(position);
                refreshCartTotals();
                salesViewModel.triggerCartUpdate();
                cartAdapter.notifyItemRemoved(position);
                // The range change after the removal rebinds the rows that moved up, so their
                // positions match the list again.
                cartAdapter.notifyItemRangeChanged(position, cartAdapter.getItemCount());
            }
        });
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(cartRecycler);
        cartRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // The swipe helper draws its own actions on the recycler canvas each frame.
                itemTouchHelperCallback.drawOnCanvas(c);
            }
        });
    }

    /**
     * This method is called when an action of the product occurs on the cart.
     *
     * @param action The action tag on which the callback is performed.
     * @param value  The value associated with this action.
     */
    private void onProductAction(String action, Object value) {
        View productView = null;
        int position;
        // Only "add_on" passes an array holding the position and the row view; every other action
        // passes the position alone.
        if (action.equals("add_on")) {
            Object[] values = (Object[]) value;
            position = (int) values[0];
            productView = (View) values[1];
        } else {
            position = (int) value;
        }
        int qty = cartItems.get(position).getQuantity();
        switch (action) {
            case "plus":
                // Quantity stays between 1 and the line's max limit. The database is patched
                // first, then the in-memory item.
                if (qty < cartItems.get(position).getMaxLimit()) {
                    qty++;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("product_quantity", qty);
                    cartDatabase.patchCart(String.valueOf(cartItems.get(position).getCartId()), map);
                    cartItems.get(position).setQuantity(qty);
                    cartAdapter.notifyDataSetChanged();
                    refreshCartTotals();
                } else
                    showToast("Quantity cannot be more than " + cartItems.get(position).getMaxLimit());
                break;
            case "minus":
                if (qty > 1) {
                    qty--;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("product_quantity", qty);
                    cartDatabase.patchCart(String.valueOf(cartItems.get(position).getCartId()), map);
                    cartItems.get(position).setQuantity(qty);
                    cartAdapter.notifyDataSetChanged();
                    refreshCartTotals();
                } else
                    showToast("Quantity cannot be 0");
                break;
            case "add_on":
                if (AppPreferences.getInstance(getContext()).isTablet())
                    openProductMenuSheet(cartItems.get(position), position, productView);
                else
                    openProductMenu(cartItems.get(position), position);
                break;
            case "remark":
                // The remark action only toggles the lock flag on the line; nothing is saved to
                // the database.
                cartItems.get(position).setLocked(!cartItems.get(position).isLocked());
                cartAdapter.notifyItemChanged(position);
                break;
        }
    }

    /**
     * This method is called to show cart menu bottomsheet on the cart view.
     */
    private void showCartMenu() {
        DialogFragment cartMenuBottomSheet = CartMenuBottomSheet.newInstance((action, args) -> onCartMenuAction(action, args));
        // The sheet is shown only while the fragment is in a state where that is allowed.
        if (isAdded()) {
            cartMenuBottomSheet.show(getChildFragmentManager(), "CartMenuBottomSheet");
        }
    }

    /**
     * This method is called when an action is clicked on the cart menu bottomsheet.
     *
     * @param action The action tag on which the callback is performed.
     * @param args   The value associated with this action.
     */
    private void onCartMenuAction(String action, Object[] args) {
        switch (action) {
            case "discount":
                showDiscountMenu();
                break;
            case "quantity":
                showAllQuantityPopup();
                break;
            case "remark":
                showAllRemarkPopup();
                break;
            case "saved_order":
                salesViewModel.openSavedOrders();
                break;
            case "delete_product":
                // The cart of the current mode is cleared: in inventory mode only the lines it shows.
                cartDatabase.clearCartForMode(mode);
                reloadCart();
                salesViewModel.triggerCartUpdate();
                break;
        }
    }

    /**
     * This method is called to show the discount popup for the complete cart.
     */
    private void showDiscountMenu() {
        // Type 3 with true is the full-screen popup variant used for the edit-text popups.
        KeyboardUtils.showPopup(getActivity(), salesViewGroup, R.layout.discount_popup, R.id.discount_popup_view_group, (view, window) -> setupDiscountPopup(view, window), 3, true);
    }

    /**
     * This method is called to show the discount popup for a single cart item.
     *
     * @param position The position of the cart item in the cart.
     * @param price    The total price of the cart item.
     */
    private void showDiscountInsertPopup(int position, double price) {
        KeyboardUtils.showPopup(getActivity(), salesViewGroup, R.layout.quantity_insert_popup, R.id.quantity_insert_popup_view_group, (view, window) -> setupDiscountInsertPopup(position, price, view, window), 2, false);
    }

    /**
     * This method inflates the layout of the sales fragment.
     *
     * @param inflater           This is the inflater object.
     * @param group              This is the view group object.
     * @param savedInstanceState This bundle has the saved instance values of a fragment.
     * @return The view to be displayed for the fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sales_pos, group, false);
    }

    /**
     * This method is used to update the toolbar of the sales fragment.
     */
    private void updateToolbar() {
        if (session.isTablet()) {
            homeButton.setVisibility(View.INVISIBLE);
            salesTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            salesViewGroup.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.appWhite));
            cartSubLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.appWhite));
            billLayout.setBackgroundResource(R.drawable.button_bg_blue_light);
        } else {
            homeButton.setImageResource(R.drawable.back);
        }
        if (!session.isRestaurantModeEnable()) {
            KeyboardUtils.setViewEnabled(salesBarcode, true);
            salesBarcode.setImageResource(R.drawable.ic_menu_horizontal);
        }
        // Any mode other than "transfer" or "inventory" gets the sales title.
        if (mode.equals("transfer"))
            salesTitle.setText(getString(R.string.transfer_title));
        else if (mode.equals("inventory"))
            salesTitle.setText(getString(R.string.inventory_title));
        else
            salesTitle.setText(getString(R.string.sales_title));
        // In restaurant mode the buttons read "add more order" and "place order". Save is hidden
        // on tablets.
        if (session.isRestaurantModeEnable()) {
            if (session.isTablet())
                cartSave.setVisibility(View.GONE);
            else
                cartSave.setVisibility(View.VISIBLE);
            cartSave.setText(getString(R.string.add_more_order));
            cartCharge.setText(getString(R.string.place_order));
        }
        if (session.isSyncStatus()) {
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(600);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            salesSync.setVisibility(View.VISIBLE);
            salesSync.startAnimation(animation);
        } else {
            salesSync.clearAnimation();
            salesSync.setVisibility(View.GONE);
        }
    }

    /**
     * This method is used get the instance of the sales fragment by passing arguments to it.
     *
     * @param args These are the arguments required to activate the fragment.
     * @return The instance of this fragment after passing arguments to it.
     */
    public static SalesFragment newInstance(Object[] args) {
        return new SalesFragment(args);
    }

    /**
     * This method is used to show a toast on the screen of the application.
     *
     * @param text This is the text or string to be displayed to the user.
     */
    public void showToast(String text) {
        KeyboardUtils.showToast(getContext(), text, Toast.LENGTH_SHORT);
    }

    /**
     * This method is called when an action is performed on the product menu bottomsheet.
     *
     * @param position The position of the cart item in the list.
     * @param product  The cart product object.
     * @param action   The action tag on which the callback is performed.
     * @param args     The value associated with this action.
     */
    private void onProductMenuAction(int position, CartProduct product, String action, Object[] args) {
        // Only "add_to_cart" is handled; other actions from the sheet are ignored.
        if (action.equals("add_to_cart")) {
            ProductModel productModel = (ProductModel) args[0];
            // Add-on codes are joined with commas in variant order, for example "A,C". The same
            // string is the key for finding a matching cart line.
            StringBuilder addOns = new StringBuilder();
            for (LineGroup group : productModel.getVariants()) {
                for (ProductOption item : group.getItems()) {
                    if (item.isAvailable()) {
                        if (addOns.length() == 0)
                            addOns.append(item.getCode());
                        else {
                            addOns.append(",");
                            addOns.append(item.getCode());
                        }
                    }
                }
            }
            // A matching line with add-ons blocks the update unless that line is this item itself.
            // Products with no variants always update.
            if (cartDatabase.hasCartItem(productModel.getRowNumber(), addOns.toString()) && productModel.getVariants().size() != 0) {
                int addOnCartId = cartDatabase.getCartId(productModel.getRowNumber(), addOns.toString());
                if (product.getCartId() == addOnCartId) {
                    // A VAT amount below 1 falls back to the base price as the discount. The menu
                    // stores the entered discount in these two fields.
                    double discount = productModel.getVatAmount();
                    if (discount < 1)
                        discount = productModel.getBasePrice();
                    HashMap<String, Object> map = new HashMap<>();
                    // In the menu, stock quantity carries the chosen quantity and product kind
                    // carries the remark, as set up in openProductMenu.
                    map.put("product_quantity", productModel.getStockQuantity());
                    map.put("product_discount", discount);
                    map.put("product_remark", productModel.getProductKind());
                    map.put("selected_addon", addOns.toString());
                    cartDatabase.patchCart(String.valueOf(cartItems.get(position).getCartId()), map);
                    product.setProduct(productModel);
                    product.setDiscount(discount);
                    product.setQuantity(productModel.getStockQuantity());
                    product.setRemark(productModel.getProductKind());
                    cartItems.set(position, product);
                    cartAdapter.notifyItemChanged(position);
                    refreshCartTotals();
                } else {
                    showToast("PRODUCT ALREADY IN CART");
                }
            } else {
                double discount = productModel.getVatAmount();
                if (discount < 1)
                    discount = productModel.getBasePrice();
                HashMap<String, Object> map = new HashMap<>();
                map.put("product_quantity", productModel.getStockQuantity());
                map.put("product_discount", discount);
                map.put("product_remark", productModel.getProductKind());
                map.put("selected_addon", addOns.toString());
                cartDatabase.patchCart(String.valueOf(cartItems.get(position).getCartId()), map);
                product.setProduct(productModel);
                product.setDiscount(discount);
                product.setQuantity(productModel.getStockQuantity());
                product.setRemark(productModel.getProductKind());
                cartItems.set(position, product);
                cartAdapter.notifyItemChanged(position);
                refreshCartTotals();
            }
        }
    }

    /**
     * This method is called to show product menu bottomsheet on the cart view.
     *
     * @param cartProduct The cart product object.
     * @param position    The position of the cart item in the list.
     */
    private void openProductMenu(CartProduct cartProduct, int position) {
        // These lines change the cart's own ProductModel. Quantity, remark and discount are copied
        // into model fields so the menu can edit them.
        ProductModel model = cartProduct.getProduct();
        model.setStockQuantity(cartProduct.getQuantity());
        model.setProductKind(cartProduct.getRemark());
        if (!cartProduct.isActive())
            model.setVatAmount(cartProduct.getDiscount());
        // Status "1" lines are marked as favorite. This hides add-ons and discount and sets the
        // quantity cap at its current value.
        if (cartProduct.getStatus().equalsIgnoreCase("1"))
            model.setFavorite(true);
        DialogFragment productMenuBottomSheet = ProductMenuBottomSheet.newInstance(model, cartProduct.getVariablePrice(), (action, args) -> onProductMenuAction(position, cartProduct, action, args));
        if (isAdded()) {
            productMenuBottomSheet.show(getChildFragmentManager(), "ProductMenuBottomSheet");
        }
    }

    /**
     * This method is called to show the product menu popup on the cart view.
     *
     * @param cartProduct The cart product object.
     * @param position    The position of the cart item in the list.
     * @param view        The view of the cart item.
     */
    private void openProductMenuSheet(CartProduct cartProduct, int position, View view) {
        // The ready flag highlights the row while its popup is open, and onProductMenuClose clears
        // it.
        cartItems.get(position).setReady(true);
        cartAdapter.notifyItemChanged(position);
        ProductModel productModel = cartProduct.getProduct();
        productModel.setStockQuantity(cartProduct.getQuantity());
        productModel.setProductKind(cartProduct.getRemark());
        if (!cartProduct.isActive())
            productModel.setVatAmount(cartProduct.getDiscount());
        if (cartProduct.getStatus().equalsIgnoreCase("1"))
            productModel.setFavorite(true);
        KeyboardUtils.showPopup(getActivity(), salesViewGroup, R.layout.bottomsheet_product_popup, R.id.product_menu_bottomsheet_view_group, (view1, window) -> setupProductMenu(position, productModel, cartProduct, view1, window), 3, true);
    }

    /**
     * This method is used to close the product menu popup.
     *
     * @param view View object of the popup.
     */
    private void onProductMenuClose(int position, PopupWindow window, View view) {
        // The flag is cleared before the dismiss so the row highlight goes away along with the
        // popup.
        cartItems.get(position).setReady(false);
        cartAdapter.notifyItemChanged(position);
        window.dismiss();
    }

    /**
     * This method decrease the ordered quantity count if it is more than 1.
     *
     * @param view View object of the button.
     */
    private void decreaseQuantity(ProductModel productModel, TextView quantity, View view) {
        int qty = productModel.getStockQuantity();
        if (qty > 1) {
            qty--;
            productModel.setStockQuantity(qty);
            quantity.setText(String.valueOf(qty));
        } else {
            KeyboardUtils.showToast(getContext(), "Quantity cannot be 0", Toast.LENGTH_SHORT);
        }
    }

    /**
     * This method increase the ordered quantity count if it is less than the allowed limit.
     *
     * @param view View object of the button.
     */
    private void increaseQuantity(ProductModel productModel, TextView quantity, View view) {
        int qty = productModel.getStockQuantity();
        int limit;
        // For favorite products the limit equals the current quantity, so that quantity can never
        // be raised. Others are capped at 100.
        if (productModel.isFavorite())
            limit = productModel.getStockQuantity();
        else
            limit = 100;
        if (qty < limit) {
            qty++;
            productModel.setStockQuantity(qty);
            quantity.setText(String.valueOf(qty));
        } else {
            KeyboardUtils.showToast(getContext(), "Quantity cannot be more than " + limit, Toast.LENGTH_SHORT);
        }
    }

    /**
     * This method is called to show the discount popup to the user.
     *
     * @param productModel This is the product model object.
     * @param totalView    This is the text view for displaying the product discount.
     * @param cartProduct  This is the cart product object added to cart.
     */
    private void onDiscountClick(ProductModel productModel, TextView totalView, CartProduct cartProduct, View view) {
        // A discount can be entered only when none is set yet; a nonzero VAT amount means one was
        // already applied.
        if (productModel.getVatAmount() == 0) {
            KeyboardUtils.showPopup(getActivity(), salesViewGroup, R.layout.discount_popup, R.id.discount_popup_view_group, (view1, window) -> setupItemDiscountPopup(productModel, totalView, cartProduct, view1, window), 3, true);
        } else {
            KeyboardUtils.showToast(getContext(), "Discount Pre-Applied", Toast.LENGTH_SHORT);
        }
    }

    /**
     * This method is called every time when the exchange voucher is selected.
     *
     * @param v The view object.
     */
    private void exchangeVoucherClicked(View v) {
        KeyboardUtils.showToast(getContext(), "Exchange Voucher Clicked", Toast.LENGTH_SHORT);
    }

    /**
     * This method is called every time when the remark field of the product menu is clicked by the user.
     *
     * @param editText This is the edit text view reference.
     * @param product  This is the product object.
     * @param view     This is the view object.
     */
    private void openRemarkPopup(EditText editText, ProductModel product, View view) {
        KeyboardUtils.showPopup(getActivity(), salesViewGroup, R.layout.discount_popup, R.id.discount_popup_view_group, (view1, window) -> setupRemarkPopup(editText, product, view1, window), 3, true);
    }

    /**
     * This method dismisses the product menu popup when the cancel button is clicked.
     *
     * @param window This is a popup window which can also be dismissed.
     * @param view   This is the view object.
     */
    private static void closeProductMenuPopup(PopupWindow window, View view) {
        window.dismiss();
    }

    /**
     * This method dismisses the product menu popup when the close area is clicked.
     *
     * @param window This is a popup window which can also be dismissed.
     * @param view   This is the view object.
     */
    private static void dismissProductMenuPopup(PopupWindow window, View view) {
        window.dismiss();
    }

    /**
     * This method dismisses the item discount popup when the back button is clicked.
     *
     * @param window This is a popup window which can also be dismissed.
     * @param view   This is the view object.
     */
    private static void dismissItemDiscountPopup(PopupWindow window, View view) {
        window.dismiss();
    }

    /**
     * This method dismisses the item discount popup when its layout is clicked.
     *
     * @param window This is a popup window which can also be dismissed.
     * @param view   This is the view object.
     */
    private static void closeItemDiscountPopup(PopupWindow window, View view) {
        window.dismiss();
    }

    /**
     * This method dismisses the cart discount popup when its layout is clicked.
     *
     * @param window This is a popup window which can also be dismissed.
     * @param view   This is the view object.
     */
    private static void dismissDiscountPopup(PopupWindow window, View view) {
        window.dismiss();
    }

    /**
     * This method dismisses the cart discount popup when the back button is clicked.
     *
     * @param window This is a popup window which can also be dismissed.
     * @param view   This is the view object.
     */
    private static void closeDiscountPopup(PopupWindow window, View view) {
        window.dismiss();
    }

    /**
     * This method dismisses the cart quantity popup when its layout is clicked.
     *
     * @param window This is a popup window which can also be dismissed.
     * @param view   This is the view object.
     */
    private static void dismissQuantityPopup(PopupWindow window, View view) {
        window.dismiss();
    }

    /**
     * This method dismisses the cart quantity popup when the back button is clicked.
     *
     * @param window This is a popup window which can also be dismissed.
     * @param view   This is the view object.
     */
    private static void closeQuantityPopup(PopupWindow window, View view) {
        window.dismiss();
    }

    /**
     * This method is called to set up the discount popup for the complete cart.
     *
     * @param view   View object of the popup layout.
     * @param window This is a popup window which can also be dismissed.
     */
    private void setupDiscountPopup(View view, PopupWindow window) {
        ConstraintLayout popupLayout = view.findViewById(R.id.discount_popup_view_group);
        ImageView closeButton = view.findViewById(R.id.sales_logo);
        TextView popupToolbarTitle = view.findViewById(R.id.sales_title);
        TextView title = view.findViewById(R.id.discount_popup_title);
        TextView titlePercentage = view.findViewById(R.id.discount_popup_percentage);
        TextView titleAmount = view.findViewById(R.id.discount_popup_amount);
        EditText discount = view.findViewById(R.id.discount_popup_edit);
        Button discountInsert = view.findViewById(R.id.discount_popup_submit);
        if (session.isTablet()) {
            CustomKeyboard customKeyboard = view.findViewById(R.id.custom_keyboard);
            discount.setTextIsSelectable(true);
            InputConnection ic = discount.onCreateInputConnection(new EditorInfo());
            customKeyboard.setInputConnection(ic);
        }
        // A one-element array lets the lambdas share the tab state. false means a percentage and
        // true means an amount.
        final boolean[] flag = new boolean[1];
        flag[0] = false;
        popupLayout.setOnClickListener(view1 -> dismissDiscountPopup(window, view1));
        closeButton.setImageResource(R.drawable.back);
        closeButton.setOnClickListener(view1 -> closeDiscountPopup(window, view1));
        popupToolbarTitle.setText("Add Discount");
        title.setVisibility(View.GONE);
        titlePercentage.setVisibility(View.VISIBLE);
        titleAmount.setVisibility(View.VISIBLE);
        discount.setHint("Enter Discount");
        titlePercentage.setOnClickListener(view1 -> selectPercentTab(flag, titlePercentage, titleAmount, view1));
        titleAmount.setOnClickListener(view1 -> selectAmountTab(flag, titlePercentage, titleAmount, view1));
        discountInsert.setOnClickListener(view1 -> applyDiscount(discount, flag, window, view1));
    }

    /**
     * This method is called to setup the discount field popup inside the product menu popup.
     *
     * @param view   View object of the popup layout.
     * @param window This is a popup window which can also be dismissed.
     */
    private void setupItemDiscountPopup(ProductModel productModel, TextView totalView, CartProduct cartProduct, View view, PopupWindow window) {
        ConstraintLayout popupLayout = view.findViewById(R.id.discount_popup_view_group);
        ImageView closeButton = view.findViewById(R.id.sales_logo);
        TextView popupToolbarTitle = view.findViewById(R.id.sales_title);
        TextView title = view.findViewById(R.id.discount_popup_title);
        TextView titlePercentage = view.findViewById(R.id.discount_popup_percentage);
        TextView titleAmount = view.findViewById(R.id.discount_popup_amount);
        EditText discount = view.findViewById(R.id.discount_popup_edit);
        Button discountInsert = view.findViewById(R.id.discount_popup_submit);
        CustomKeyboard customKeyboard = view.findViewById(R.id.custom_keyboard);
        discount.setTextIsSelectable(true);
        InputConnection ic = discount.onCreateInputConnection(new EditorInfo());
        customKeyboard.setInputConnection(ic);
        final boolean[] flag = new boolean[1];
        flag[0] = false;
        // A base price above zero is shown as the starting discount to edit.
        if (productModel.getBasePrice() > 0)
            discount.setText(String.valueOf(productModel.getBasePrice()));
        popupLayout.setOnClickListener(view1 -> closeItemDiscountPopup(window, view1));
        closeButton.setImageResource(R.drawable.back);
        closeButton.setOnClickListener(view1 -> dismissItemDiscountPopup(window, view1));
        popupToolbarTitle.setText("Add Discount");
        title.setVisibility(View.GONE);
        titlePercentage.setVisibility(View.VISIBLE);
        titleAmount.setVisibility(View.VISIBLE);
        discount.setHint("Enter Discount");
        titlePercentage.setOnClickListener(view1 -> selectPercentTabForEdit(flag, titlePercentage, titleAmount, view1));
        titleAmount.setOnClickListener(view1 -> selectAmountTabForEdit(flag, titlePercentage, titleAmount, view1));
        discountInsert.setOnClickListener(view1 -> applyItemDiscountInSheet(discount, flag, totalView, productModel, window, cartProduct, view1));
    }

    /**
     * This method is called to setup the remark popup for the product inside the product menu popup.
     *
     * @param view   View object of the popup layout.
     * @param window This is a popup window which can also be dismissed.
     */
    private void setupRemarkPopup(EditText editText, ProductModel product, View view, PopupWindow window) {
        ConstraintLayout popupLayout = view.findViewById(R.id.discount_popup_view_group);
        ImageView closeButton = view.findViewById(R.id.sales_logo);
        TextView popupToolbarTitle = view.findViewById(R.id.sales_title);
        TextView title = view.findViewById(R.id.discount_popup_title);
        EditText remark = view.findViewById(R.id.discount_popup_edit);
        Button remarkInsert = view.findViewById(R.id.discount_popup_submit);
        CustomKeyboard customKeyboard = view.findViewById(R.id.custom_keyboard);
        // The remark popup always hides the number keypad and uses the system keyboard for free
        // text.
        customKeyboard.setVisibility(View.GONE);
        remark.setText(editText.getText().toString());
        popupLayout.setOnClickListener(view1 -> dismissRemarkPopup(window, view1));
        closeButton.setImageResource(R.drawable.back);
        closeButton.setOnClickListener(view1 -> closeRemarkPopup(window, view1));
        title.setText("Add remark to item of the cart");
        popupToolbarTitle.setText("Add Remark");
        remark.setHint("Enter Remark");
        remark.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE);
        remark.setSingleLine(false);
        remark.setMinLines(3);
        remark.setMaxLines(3);
        remarkInsert.setOnClickListener(view1 -> applyRemark(remark, editText, product, window, view1));
    }

    /**
     * This method is called every time to setup the product menu popup view to the user.
     *
     * @param position    This is the position of the cart item in the list.
     * @param product     This is the product object associated with the cart item.
     * @param cartProduct This is the cart product object.
     * @param view        This is the product menu view object.
     * @param window      This is the popup window object.
     */
    private void setupProductMenu(int position, ProductModel product, CartProduct cartProduct, View view, PopupWindow window) {
        Button apply = view.findViewById(R.id.product_menu_bottomsheet_apply);
        TextView title = view.findViewById(R.id.product_menu_bottomsheet_title);
        Button delete = view.findViewById(R.id.product_menu_bottomsheet_cancel);
        RecyclerView recyclerView = view.findViewById(R.id.addon_popup_recycler);
        TextView quantity = view.findViewById(R.id.product_menu_bottomsheet_qty);
        EditText remark = view.findViewById(R.id.product_menu_bottomsheet_remark);
        View close = view.findViewById(R.id.product_menu_bottomsheet_close_helper_view);
        TextView addOn = view.findViewById(R.id.product_menu_bottomsheet_addon_price);
        View plus = view.findViewById(R.id.product_menu_bottomsheet_qty_plus_helper_view);
        View minus = view.findViewById(R.id.product_menu_bottomsheet_qty_minus_helper_view);
        TextView discount = view.findViewById(R.id.product_menu_bottomsheet_discount_price);
        ConstraintLayout popupLayout = view.findViewById(R.id.product_menu_bottomsheet_view_group);
        ConstraintLayout addOnLayout = view.findViewById(R.id.product_menu_bottomsheet_addon_layout);
        ConstraintLayout discountLayout = view.findViewById(R.id.product_menu_bottomsheet_discount_layout);
        ConstraintLayout exVoucherLayout = view.findViewById(R.id.product_menu_bottomsheet_ex_voucher_layout);
        popupLayout.setOnClickListener(view1 -> onProductMenuClose(position, window, view1));
        title.setText(product.getName());
        // A quantity of 0 is shown and handled as 1.
        if (product.getStockQuantity() == 0)
            product.setStockQuantity(1);
        quantity.setText(String.valueOf(product.getStockQuantity()));
        remark.setText(product.getProductKind());
        if (!product.isFavorite()) {
            double dis = product.getVatAmount();
            if (dis < 1)
                dis = product.getBasePrice();
            if (dis > 0)
                discount.setText(CommonUtils.formatDouble(dis) + "%");
            double total = 0;
            for (LineGroup group : product.getVariants()) {
                for (ProductOption option : group.getItems()) {
                    if (option.isAvailable())
                        total += option.getPrice();
                }
            }
            if (total > 0) {
                apply.setText(getString(R.string.product_menu_bottomsheet_apply) + " (" + getString(R.string.euro_symbol) + CommonUtils.formatDouble(total) + ")");
            } else {
                apply.setText(getString(R.string.product_menu_bottomsheet_apply));
            }
            // -1 means no add-on category is open yet; the listener uses it to keep only one open.
            final int[] selectedIndex = new int[1];
            selectedIndex[0] = -1;
            addOnAdapter = new AddOnCategoryRecyclerAdapter(getContext(), product.getVariants(), new AddOnSelectionListener(this, selectedIndex, product, apply, addOn));
            LinearLayoutManager addOnLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(addOnLayoutManager);
            recyclerView.setAdapter(addOnAdapter);
        } else {
            addOnLayout.setVisibility(View.GONE);
            discountLayout.setVisibility(View.GONE);
        }
        close.setOnClickListener(view1 -> dismissProductMenuPopup(window, view1));
        delete.setOnClickListener(view1 -> closeProductMenuPopup(window, view1));
        minus.setOnClickListener(view1 -> decreaseQuantity(product, quantity, view1));
        plus.setOnClickListener(view1 -> increaseQuantity(product, quantity, view1));
        discountLayout.setOnClickListener(view1 -> onDiscountClick(product, discount, cartProduct, view1));
        exVoucherLayout.setOnClickListener(view1 -> exchangeVoucherClicked(view1));
        remark.setOnClickListener(view1 -> openRemarkPopup(remark, product, view1));
        apply.setOnClickListener(view1 -> confirmAddOnSelection(product, window, position, cartProduct, view1));
    }

    /**
     * This method is called to set up the cart menu popup.
     *
     * @param view   View object of the popup layout.
     * @param window This is a popup window which can also be dismissed.
     */
    private void setupCartMenuPopup(View view, PopupWindow window) {
        TextView discount = view.findViewById(R.id.cart_menu_popup_discount);
        TextView quantity = view.findViewById(R.id.cart_menu_popup_quantity);
        TextView remark = view.findViewById(R.id.cart_menu_popup_remark);
        TextView exVoucher = view.findViewById(R.id.cart_menu_popup_ex_voucher);
        TextView savedOrders = view.findViewById(R.id.cart_menu_popup_saved_orders);
        TextView deleteProduct = view.findViewById(R.id.cart_menu_popup_delete_product);
        discount.setOnClickListener(view1 -> onDiscountMenuItem(window, view1));
        quantity.setOnClickListener(view1 -> onQuantityMenuItem(window, view1));
        remark.setOnClickListener(view1 -> onRemarkMenuItem(window, view1));
        savedOrders.setOnClickListener(view1 -> onSavedOrdersItem(window, view1));
        deleteProduct.setOnClickListener(view1 -> onDeleteProductItem(window, view1));
    }

    /**
     * This method is called when discount menu item is clicked at the popup of cart menu.
     *
     * @param window This is a popup window which can also be dismissed.
     * @param view   This is the view object.
     */
    private void onDiscountMenuItem(PopupWindow window, View view) {
        showDiscountMenu();
        window.dismiss();
    }

    /**
     * This method is called when quantity menu item is clicked at the popup of cart menu.
     *
     * @param window This is a popup window which can also be dismissed.
     * @param view   This is the view object.
     */
    private void onQuantityMenuItem(PopupWindow window, View view) {
        showAllQuantityPopup();
        window.dismiss();
    }

    /**
     * This method is called when remark menu item is clicked at the popup of cart menu.
     *
     * @param window This is a popup window which can also be dismissed.
     * @param view   This is the view object.
     */
    private void onRemarkMenuItem(PopupWindow window, View view) {
        showAllRemarkPopup();
        window.dismiss();
    }

    /**
     * This method is called when saved orders menu item is clicked at the popup of cart menu.
     *
     * @param window This is a popup window which can also be dismissed.
     * @param view   This is the view object.
     */
    private void onSavedOrdersItem(PopupWindow window, View view) {
        salesViewModel.openSavedOrders();
        window.dismiss();
    }

    /**
     * This method is called when delete product menu item is clicked at the popup of cart menu.
     *
     * @param window This is a popup window which can also be dismissed.
     * @param view   This is the view object.
     */
    private void onDeleteProductItem(PopupWindow window, View view) {
        cartDatabase.clearCartForMode(mode);
        reloadCart();
        salesViewModel.triggerCartUpdate();
        window.dismiss();
    }

    /**
     * This method is called for updating the cart items total and cart view.
     */
    private void refreshCartTotals() {
        // With fewer than 1 item the cart is dimmed to 0.3 alpha; saveCart checks for that alpha.
        if (cartItems.size() < 1) {
            cartSubLayout.setAlpha(0.3f);
            billLayout.setVisibility(View.GONE);
            cartRecycler.setVisibility(View.GONE);
            salesEmpty.setVisibility(View.VISIBLE);
            salesEmptyTitle.setVisibility(View.VISIBLE);
            salesEmptyDescription.setVisibility(View.VISIBLE);
            if (mode.equals("transfer"))
                salesEmptyTitle.setText(getString(R.string.transfer_empty_title));
            else
                salesEmptyTitle.setText(getString(R.string.sales_empty_title));
            if (!session.isRestaurantModeEnable())
                cartCharge.setText(getString(R.string.cart_charge));
            else
                cartCharge.setText(getString(R.string.place_order));
        } else {
            // Transfer mode shows no totals or charge amount.
            if (!mode.equals("transfer")) {
                double total = 0;
                for (CartProduct cart : cartItems) {
                    double addOnPrice = 0.0;
                    for (LineGroup group : cart.getProduct().getVariants()) {
                        for (ProductOption item : group.getItems()) {
                            if (item.isAvailable())
                                addOnPrice = addOnPrice + item.getPrice();
                        }
                    }
                    double finalPrice = (cart.getProduct().isVariablePrice() ? cart.getVariablePrice() : cart.getProduct().getPrice()) + addOnPrice;
                    if (cart.getStatus().trim().equalsIgnoreCase("1"))
                        total += finalPrice * cart.getQuantity() * cart.getDiscount() / 100 -
                                finalPrice * cart.getQuantity();
                    else
                        total += finalPrice * cart.getQuantity() -
                                finalPrice * cart.getQuantity() * cart.getDiscount() / 100;
                }
                if (mode.trim().equalsIgnoreCase("inventory")) {
                    cartSave.setVisibility(View.GONE);
                    if (!session.isRestaurantModeEnable())
                        cartCharge.setText(getString(R.string.submit_stock_count));
                } else {
                    // The bill summary shows only when a cart extra exists for the table and the
                    // total is positive.
                    if (cartDatabase.hasCartExtra(session.getSelectedTableId()) && total > 0) {
                        billLayout.setVisibility(View.VISIBLE);
                        WeightEntry entry = cartDatabase.getCartExtra(session.getSelectedTableId());
                        if (entry.getRemark().equals(""))
                            billRemark.setVisibility(View.GONE);
                        else {
                            billRemark.setVisibility(View.VISIBLE);
                            billRemark.setText(entry.getRemark());
                        }
                        billTitle.setText(getString(R.string.bill_title) + "(" + cartItems.size() + " item)");
                        billPrice.setText(getString(R.string.euro_symbol) + CommonUtils.formatDouble(total));
                        billDiscount.setText(entry.getDiscount() + "%");
                        // The order discount comes off the item total, for example 50 minus 10%
                        // gives 45.
                        total = total - entry.getDiscount() * total / 100;
                        billFinal.setText(getString(R.string.euro_symbol) + CommonUtils.formatDouble(total));
                    } else {
                        billLayout.setVisibility(View.GONE);
                    }
                    // negativeTotal is set only here, so it is not updated in transfer or
                    // inventory mode.
                    negativeTotal = !(total >= 0);
                    if (session.isRestaurantModeEnable())
                        cartCharge.setText(getString(R.string.place_order) + " " + getString(R.string.euro_symbol) + CommonUtils.formatDouble(total));
                    else
                        cartCharge.setText(getString(R.string.cart_charge) + " " + getString(R.string.euro_symbol) + CommonUtils.formatDouble(total));
                }
            }
            cartSubLayout.setAlpha(1.0f);
            cartRecycler.setVisibility(View.VISIBLE);
            salesEmpty.setVisibility(View.GONE);
            salesEmptyTitle.setVisibility(View.GONE);
            salesEmptyDescription.setVisibility(View.GONE);
        }
    }

    /**
     * This method select the percentage tab on the discount popup.
     *
     * @param flag            This is the flag which is the state of tab.
     * @param titlePercentage This is the percentage tab.
     * @param titleAmount     This is the amount tab.
     * @param id              This is the view object.
     */
    private void selectPercentTab(boolean[] flag, TextView titlePercentage, TextView titleAmount, View id) {
        if (flag[0]) {
            flag[0] = false;
            titlePercentage.setTextColor(ContextCompat.getColor(getContext(), R.color.appWhite));
            titleAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.title));
            titlePercentage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_primary_dark));
            titleAmount.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_light_gray));
        }
    }

    /**
     * This method select the amount tab on the discount popup.
     *
     * @param flag            This is the flag which is the state of tab.
     * @param titlePercentage This is the percentage tab.
     * @param titleAmount     This is the amount tab.
     * @param id              This is the view object.
     */
    private void selectAmountTab(boolean[] flag, TextView titlePercentage, TextView titleAmount, View id) {
        if (!flag[0]) {
            flag[0] = true;
            titlePercentage.setTextColor(ContextCompat.getColor(getContext(), R.color.title));
            titleAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.appWhite));
            titlePercentage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_light_gray));
            titleAmount.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_primary_dark));
        }
    }

    /**
     * This method select the percentage tab on the item discount popup.
     *
     * @param flag            This is the flag which is the state of tab.
     * @param titlePercentage This is the percentage tab.
     * @param titleAmount     This is the amount tab.
     * @param id              This is the view object.
     */
    private void selectPercentTabForEdit(boolean[] flag, TextView titlePercentage, TextView titleAmount, View id) {
        if (flag[0]) {
            flag[0] = false;
            titlePercentage.setTextColor(ContextCompat.getColor(getContext(), R.color.appWhite));
            titleAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.title));
            titlePercentage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_primary_dark));
            titleAmount.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_light_gray));
        }
    }

    /**
     * This method select the amount tab on the item discount popup.
     *
     * @param flag            This is the flag which is the state of tab.
     * @param titlePercentage This is the percentage tab.
     * @param titleAmount     This is the amount tab.
     * @param id              This is the view object.
     */
    private void selectAmountTabForEdit(boolean[] flag, TextView titlePercentage, TextView titleAmount, View id) {
        if (!flag[0]) {
            flag[0] = true;
            titlePercentage.setTextColor(ContextCompat.getColor(getContext(), R.color.title));
            titleAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.appWhite));
            titlePercentage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_light_gray));
            titleAmount.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_primary_dark));
        }
    }

    /**
     * This method is called to apply discount to the complete cart.
     *
     * @param edit   This is the number text view to be entered.
     * @param flag   This is the current status of the tab.
     * @param window This is the window popup.
     * @param view   This is the button view.
     */
    private void applyDiscount(EditText edit, boolean[] flag, PopupWindow window, View view) {
        if (edit.getText().toString().equals("")) {
            showToast(getString(R.string.discount_empty));
        } else {
            double discountEntry;
            try {
                discountEntry = Double.parseDouble(edit.getText().toString());
            } catch (NumberFormatException e) {
                showToast(getString(R.string.discount_empty));
                return;
            }
            if (!flag[0]) {
                // Percentages above 100 are refused, but the popup still closes.
                if (discountEntry > 100) {
                    showToast(String.format(getString(R.string.discount_alert), 100));
                } else {
                    if (cartDatabase.hasCartExtra(session.getSelectedTableId()))
                        cartDatabase.updateCartExtra(discountEntry, null, session.getSelectedTableId());
                    else
                        cartDatabase.insertCartExtra(discountEntry, "", session.getSelectedTableId());
                }
                window.dismiss();
                refreshCartTotals();
            } else {
                double total = 0;
                for (CartProduct cart : cartItems) {
                    double addOnPrice = 0.0;
                    for (LineGroup group : cart.getProduct().getVariants()) {
                        for (ProductOption item : group.getItems()) {
                            if (item.isAvailable())
                                addOnPrice = addOnPrice + item.getPrice();
                        }
                    }
                    double finalPrice = (cart.getProduct().isVariablePrice() ? cart.getVariablePrice() : cart.getProduct().getPrice()) + addOnPrice;
                    if (cart.getStatus().trim().equalsIgnoreCase("1"))
                        total += finalPrice * cart.getQuantity() * cart.getDiscount() / 100 -
                                finalPrice * cart.getQuantity();
                    else
                        total += finalPrice * cart.getQuantity() -
                                finalPrice * cart.getQuantity() * cart.getDiscount() / 100;
                }
                if (discountEntry > total) {
                    showToast(String.format(getString(R.string.discount_alert2), total));
                } else {
                    // An amount is stored as a percentage of the cart total, for example 5 off 20
                    // gives 25. A total of 0 gives infinity or NaN.
                    discountEntry = discountEntry * 100 / total;
                    if (cartDatabase.hasCartExtra(session.getSelectedTableId()))
                        cartDatabase.updateCartExtra(discountEntry, null, session.getSelectedTableId());
                    else
                        cartDatabase.insertCartExtra(discountEntry, "", session.getSelectedTableId());
                }
                window.dismiss();
                refreshCartTotals();
            }
        }
    }

    /**
     * This method is called to apply discount for a particular cart item.
     *
     * @param edit     This is the number text view to be entered.
     * @param flag     This is the current status of the tab.
     * @param textView This is the view showing the discount of the cart item.
     * @param product  This is the product model object of the cart item.
     * @param window   This is the window popup.
     * @param cart     This is the product object of the product in the cart.
     * @param view     This is the button view.
     */
    private void applyItemDiscountInSheet(EditText edit, boolean[] flag, TextView textView, ProductModel product, PopupWindow window, CartProduct cart, View view) {
        if (edit.getText().toString().equals("")) {
            showToast(getString(R.string.discount_empty));
        } else {
            double discountEntry;
            try {
                discountEntry = Double.parseDouble(edit.getText().toString());
            } catch (NumberFormatException e) {
                showToast(getString(R.string.discount_empty));
                return;
            }
            if (!flag[0]) {
                if (discountEntry > 100) {
                    showToast(String.format(getString(R.string.discount_alert), 100));
                } else {
                    textView.setText(CommonUtils.formatDouble(discountEntry) + "%");
                    product.setVatAmount(discountEntry);
                }
                window.dismiss();
            } else {
                // The amount is turned into a percentage of the line price with its selected
                // add-ons, times the quantity.
                double total = ((product.isVariablePrice() ? cart.getVariablePrice() : product.getPrice()) + product.selectedAddOnPrice()) * product.getStockQuantity();
                if (discountEntry > total) {
                    showToast(String.format(getString(R.string.discount_alert2), total));
                } else {
                    discountEntry = discountEntry * 100 / total;
                    textView.setText(CommonUtils.formatDouble(discountEntry) + "%");
                    product.setVatAmount(discountEntry);
                }
                window.dismiss();
            }
        }
    }

    /**
     * This method is called to set up the quantity popup for all cart items.
     *
     * @param view   View object of the popup layout.
     * @param window This is a popup window which can also be dismissed.
     */
    private void setupQuantityPopup(View view, PopupWindow window) {
        ConstraintLayout popupLayout = view.findViewById(R.id.discount_popup_view_group);
        ImageView closeButton = view.findViewById(R.id.sales_logo);
        TextView popupToolbarTitle = view.findViewById(R.id.sales_title);
        TextView title = view.findViewById(R.id.discount_popup_title);
        EditText quantity = view.findViewById(R.id.discount_popup_edit);
        Button quantityInsert = view.findViewById(R.id.discount_popup_submit);
        if (session.isTablet()) {
            CustomKeyboard customKeyboard = view.findViewById(R.id.custom_keyboard);
            quantity.setTextIsSelectable(true);
            InputConnection ic = quantity.onCreateInputConnection(new EditorInfo());
            customKeyboard.setInputConnection(ic);
        }
        popupLayout.setOnClickListener(view1 -> dismissQuantityPopup(window, view1));
        closeButton.setImageResource(R.drawable.back);
        closeButton.setOnClickListener(view1 -> closeQuantityPopup(window, view1));
        title.setText("Add quantity to all items of the cart");
        popupToolbarTitle.setText("Add Quantity");
        quantity.setHint("Enter Quantity");
        quantityInsert.setOnClickListener(view1 -> applyQuantity(quantity, window, view1));
    }

    /**
     * This method is called to apply a quantity to all items of the cart.
     *
     * @param edit   This is the number text view to be entered.
     * @param window This is the window popup.
     * @param view   This is the button view.
     */
    private void applyQuantity(EditText edit, PopupWindow window, View view) {
        if (edit.getText().toString().equals("")) {
            showToast(getString(R.string.cart_quantity_empty));
        } else {
            // Input is checked against each line's own limit. The popup is dismissed and totals
            // refreshed inside the loop, so both happen once for each item.
            for (int i = 0; i < cartItems.size(); i++) {
                if (Integer.parseInt(edit.getText().toString()) > cartItems.get(i).getMaxLimit())
                    showToast(String.format(getString(R.string.cart_quantity_alert), cartItems.get(i).getMaxLimit()));
                else if (Integer.parseInt(edit.getText().toString()) < 1)
                    showToast(String.format(getString(R.string.cart_quantity_alert_2), 1));
                else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("product_quantity", Integer.parseInt(edit.getText().toString()));
                    cartDatabase.patchCart(String.valueOf(cartItems.get(i).getCartId()), map);
                    cartItems.get(i).setQuantity(Integer.parseInt(edit.getText().toString()));
                    cartAdapter.notifyItemChanged(i);
                }
                window.dismiss();
                refreshCartTotals();
            }
        }
    }

    /**
     * This method is called to set up the remark popup for all cart items.
     *
     * @param view   View object of the popup layout.
     * @param window This is a popup window which can also be dismissed.
     */
    private void setupRemarkAllPopup(View view, PopupWindow window) {
        ConstraintLayout popupLayout = view.findViewById(R.id.discount_popup_view_group);
        ImageView closeButton = view.findViewById(R.id.sales_logo);
        TextView popupToolbarTitle = view.findViewById(R.id.sales_title);
        TextView title = view.findViewById(R.id.discount_popup_title);
        EditText remark = view.findViewById(R.id.discount_popup_edit);
        Button remarkInsert = view.findViewById(R.id.discount_popup_submit);
        if (session.isTablet()) {
            CustomKeyboard customKeyboard = view.findViewById(R.id.custom_keyboard);
            customKeyboard.setVisibility(View.GONE);
        }
        popupLayout.setOnClickListener(view1 -> dismissRemarkAllPopup(window, view1));
        closeButton.setImageResource(R.drawable.back);
        closeButton.setOnClickListener(view1 -> closeRemarkAllPopup(window, view1));
        title.setText("Add remark to all items of the cart");
        popupToolbarTitle.setText("Add Remark");
        remark.setHint("Enter Remark");
        remark.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE);
        remark.setSingleLine(false);
        remark.setMinLines(3);
        remark.setMaxLines(3);
        remarkInsert.setOnClickListener(view1 -> applyOrderRemark(remark, window, view1));
    }

    /**
     * This method dismisses the order remark popup when the back button is clicked.
     *
     * @param window This is a popup window which can also be dismissed.
     * @param view   This is the view object.
     */
    private static void closeRemarkAllPopup(PopupWindow window, View view) {
        window.dismiss();
    }

    /**
     * This method dismisses the order remark popup when its layout is clicked.
     *
     * @param window This is a popup window which can also be dismissed.
     * @param view   This is the view object.
     */
    private static void dismissRemarkAllPopup(PopupWindow window, View view) {
        window.dismiss();
    }

    /**
     * This method dismisses the product remark popup when the back button is clicked.
     *
     * @param window This is a popup window which can also be dismissed.
     * @param view   This is the view object.
     */
    private static void closeRemarkPopup(PopupWindow window, View view) {
        window.dismiss();
    }

    /**
     * This method dismisses the product remark popup when its layout is clicked.
     *
     * @param window This is a popup window which can also be dismissed.
     * @param view   This is the view object.
     */
    private static void dismissRemarkPopup(PopupWindow window, View view) {
        window.dismiss();
    }

    /**
     * This method is called to show the quantity popup for all cart items.
     */
    private void showAllQuantityPopup() {
        KeyboardUtils.showPopup(getActivity(), salesViewGroup, R.layout.discount_popup, R.id.discount_popup_view_group, (view, window) -> setupQuantityPopup(view, window), 3, true);
    }

    /**
     * This method is called to show the remark popup for all cart items.
     */
    private void showAllRemarkPopup() {
        KeyboardUtils.showPopup(getActivity(), salesViewGroup, R.layout.discount_popup, R.id.discount_popup_view_group, (view, window) -> setupRemarkAllPopup(view, window), 3, true);
    }

    /**
     * This method is called to apply a remark to the complete order.
     *
     * @param edit   This is the edit text where the remark is entered.
     * @param window This is the window popup.
     * @param view   This is the button view.
     */
    private void applyOrderRemark(EditText edit, PopupWindow window, View view) {
        if (edit.getText().toString().equals("")) {
            showToast(getString(R.string.remark_empty));
        } else {
            // -1.0 with a remark updates only the remark text. A new extra starts with a 0%
            // discount.
            if (cartDatabase.hasCartExtra(session.getSelectedTableId()))
                cartDatabase.updateCartExtra(-1.0, edit.getText().toString(), session.getSelectedTableId());
            else
                cartDatabase.insertCartExtra(0.0, edit.getText().toString(), session.getSelectedTableId());
            window.dismiss();
        }
    }

    /**
     * This method is called to apply the remark to the product in the product menu.
     *
     * @param remark      This is the remark view.
     * @param editText    This is the remark field of the product menu.
     * @param cartProduct This is the product object on which the remark is applied.
     * @param window      This is a popup window which can also be dismissed.
     * @param view        This is the view object.
     */
    private void applyRemark(EditText remark, EditText editText, ProductModel cartProduct, PopupWindow window, View view) {
        if (remark.getText().toString().equals("")) {
            showToast(getString(R.string.remark_empty));
        } else {
            editText.setText(remark.getText().toString());
            cartProduct.setProductKind(remark.getText().toString());
            window.dismiss();
        }
    }

    /**
     * This method is called to show the remark popup for a single cart item.
     *
     * @param position The position of the cart item in the cart.
     */
    private void showItemRemarkPopup(int position) {
        KeyboardUtils.showPopup(getActivity(), salesViewGroup, R.layout.quantity_insert_popup, R.id.quantity_insert_popup_view_group, (view, window) -> setupItemRemarkPopup(position, view, window), 2, false);
    }

    /**
     * This method is called to set up the remark popup for a single cart item.
     *
     * @param view   View object of the popup layout.
     * @param window This is a popup window which can also be dismissed.
     */
    private void setupItemRemarkPopup(int position, View view, PopupWindow window) {
        TextView title = view.findViewById(R.id.quantity_insert_popup_title);
        EditText quantity = view.findViewById(R.id.quantity_insert_popup_quantity);
        Button quantityInsert = view.findViewById(R.id.quantity_insert_popup_submit);
        title.setText(R.string.remark_title);
        quantity.setHint(R.string.enter_remark);
        quantityInsert.setText(R.string.add_remark);
        quantity.setInputType(InputType.TYPE_CLASS_TEXT);
        quantityInsert.setOnClickListener(view1 -> applyItemRemark(quantity, position, window, view1));
    }

    /**
     * This method is called to set up the discount popup for a single cart item.
     *
     * @param view   View object of the popup layout.
     * @param window This is a popup window which can also be dismissed.
     */
    private void setupDiscountInsertPopup(int position, double price, View view, PopupWindow window) {
        TextView popupToolbarTitle = view.findViewById(R.id.quantity_insert_popup_title);
        EditText discount = view.findViewById(R.id.quantity_insert_popup_quantity);
        Button discountInsert = view.findViewById(R.id.quantity_insert_popup_submit);
        RadioGroup radioGroup = view.findViewById(R.id.quantity_insert_popup_radio_group);
        popupToolbarTitle.setText(R.string.discount_title);
        discount.setHint(R.string.enter_discount);
        discountInsert.setText(R.string.add_discount);
        discount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        radioGroup.setVisibility(View.VISIBLE);
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> onDiscountTypeChanged(popupToolbarTitle, discount, radioGroup1, i));
        discountInsert.setOnClickListener(view1 -> applyItemDiscount(discount, radioGroup, position, window, price, view1));
    }

    /**
     * This method is called when the discount type is changed in the discount insert popup.
     *
     * @param popupToolbarTitle This is the title of the popup.
     * @param discount          This is the edit text used to enter discount value.
     * @param group             This is the group of radio buttons.
     * @param id                This is the checked id of the button selected in the group.
     */
    private static void onDiscountTypeChanged(TextView popupToolbarTitle, EditText discount, RadioGroup group, int id) {
        if (id == R.id.quantity_insert_popup_radio_amount) {
            popupToolbarTitle.setText(R.string.discount_title2);
            discount.setText("");
        } else if (id == R.id.quantity_insert_popup_radio_percentage) {
            popupToolbarTitle.setText(R.string.discount_title);
            discount.setText("");
        }
    }

    /**
     * This method is called to apply discount to a single cart item.
     *
     * @param edit   This is the number text view to be entered.
     * @param group  This is the group of radio buttons with the discount type.
     * @param window This is the window popup.
     * @param view   This is the button view.
     */
    private void applyItemDiscount(EditText edit, RadioGroup group, int position, PopupWindow window, double price, View view) {
        if (edit.getText().toString().equals("")) {
            showToast(getString(R.string.discount_empty));
        } else {
            double discountEntry;
            try {
                discountEntry = Double.parseDouble(edit.getText().toString());
            } catch (NumberFormatException e) {
                showToast(getString(R.string.discount_empty));
                return;
            }
            int id = group.getCheckedRadioButtonId();
            if (id == R.id.quantity_insert_popup_radio_amount) {
                // Amounts are turned into a percentage of the price given plus the line's selected
                // add-ons, for example 3 off 12 gives 25. This branch does not refresh the totals.
                price += cartItems.get(position).getProduct().selectedAddOnPrice() * cartItems.get(position).getQuantity();
                if (discountEntry > price) {
                    showToast(String.format(getString(R.string.discount_alert2), price));
                } else {
                    discountEntry = discountEntry * 100 / price;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("product_discount", discountEntry);
                    cartDatabase.patchCart(String.valueOf(cartItems.get(position).getCartId()), map);
                    cartItems.get(position).setDiscount(discountEntry);
                    cartAdapter.notifyItemChanged(position);
                    window.dismiss();
                }
            } else if (id == R.id.quantity_insert_popup_radio_percentage) {
                if (discountEntry > 100) {
                    showToast(String.format(getString(R.string.discount_alert), 100));
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("product_discount", discountEntry);
                    cartDatabase.patchCart(String.valueOf(cartItems.get(position).getCartId()), map);
                    cartItems.get(position).setDiscount(discountEntry);
                    cartAdapter.notifyItemChanged(position);
                    window.dismiss();
                    refreshCartTotals();
                }
            }
        }
    }

    /**
     * This method is called to apply the remark to a single cart item of the sales cart recycler view.
     *
     * @param remark   This is the remark edit view.
     * @param position The position of the item in the cart item list.
     * @param window   This is the popup window.
     * @param view     This is the button view.
     */
    private void applyItemRemark(EditText remark, int position, PopupWindow window, View view) {
        if (remark.getText().toString().equals("")) {
            showToast(getString(R.string.remark_empty));
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("product_remark", remark.getText().toString());
            cartDatabase.patchCart(String.valueOf(cartItems.get(position).getCartId()), map);
            cartItems.get(position).setRemark(remark.getText().toString());
            cartAdapter.notifyItemChanged(position);
            window.dismiss();
        }
    }

    /**
     * This method checks that every add-on group has a selection and then updates the cart item.
     */
    private void confirmAddOnSelection(ProductModel product, PopupWindow window, int position, CartProduct cart, View view) {
        boolean isSelected = true;
        // Every variant group needs at least one selected option. The toast names the first group
        // that has none.
        for (int k = 0; k < product.getVariants().size(); k++) {
            LineGroup group = product.getVariants().get(k);
            boolean found = false;
            for (ProductOption item : group.getItems()) {
                if (item.isAvailable()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                isSelected = false;
                KeyboardUtils.showToast(getContext(), "Select " + group.getTitle(), Toast.LENGTH_SHORT);
                break;
            }
        }
        if (isSelected) {
            // The popup closes before the duplicate check, so a "PRODUCT ALREADY IN CART" result
            // also closes it.
            window.dismiss();
            StringBuilder addOns = new StringBuilder();
            for (LineGroup group : product.getVariants()) {
                for (ProductOption item : group.getItems()) {
                    if (item.isAvailable()) {
                        if (addOns.length() == 0)
                            addOns.append(item.getCode());
                        else {
                            addOns.append(",");
                            addOns.append(item.getCode());
                        }
                    }
                }
            }
            // Same duplicate rule as onProductMenuAction, but the ready flag is also cleared here.
            if (cartDatabase.hasCartItem(product.getRowNumber(), addOns.toString()) && product.getVariants().size() != 0) {
                int addOnCartId = cartDatabase.getCartId(product.getRowNumber(), addOns.toString());
                if (cart.getCartId() == addOnCartId) {
                    double discount = product.getVatAmount();
                    if (discount < 1)
                        discount = product.getBasePrice();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("product_quantity", product.getStockQuantity());
                    map.put("product_discount", discount);
                    map.put("product_remark", product.getProductKind());
                    map.put("selected_addon", addOns.toString());
                    cartDatabase.patchCart(String.valueOf(cartItems.get(position).getCartId()), map);
                    cart.setProduct(product);
                    cart.setDiscount(discount);
                    cart.setQuantity(product.getStockQuantity());
                    cart.setRemark(product.getProductKind());
                    cart.setReady(false);
                    cartItems.set(position, cart);
                    cartAdapter.notifyItemChanged(position);
                    refreshCartTotals();
                } else {
                    showToast("PRODUCT ALREADY IN CART");
                }
            } else {
                double discount = product.getVatAmount();
                if (discount < 1)
                    discount = product.getBasePrice();
                HashMap<String, Object> map = new HashMap<>();
                map.put("product_quantity", product.getStockQuantity());
                map.put("product_discount", discount);
                map.put("product_remark", product.getProductKind());
                map.put("selected_addon", addOns.toString());
                cartDatabase.patchCart(String.valueOf(cartItems.get(position).getCartId()), map);
                cart.setProduct(product);
                cart.setDiscount(discount);
                cart.setQuantity(product.getStockQuantity());
                cart.setRemark(product.getProductKind());
                cart.setReady(false);
                cartItems.set(position, cart);
                cartAdapter.notifyItemChanged(position);
                refreshCartTotals();
            }
        }
    }
}
