/*
 * Runs the sales shortcut screen: a tabbed product pager, a cart button that shows the cart size,
 * and header icons for home, sync, search and barcode scanning. onViewCreated builds the
 * PosDatabase, sets up the header from preferences, then gets the activity-scoped ChatViewModel,
 * which the listeners, the pager and the observers all use. Cart changes and scanned barcodes
 * arrive through view-model LiveData and are observed for the life of the view. A scanned barcode
 * adds the matching product to the cart, and the cart count is re-read from the database whenever
 * the view model reports a change or the fragment resumes.
 */
package com.dormedor.corporate.view.fragment.mpos.shortcuts;

import app.ui.ProductPagerAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.database.PosDatabase;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc.app.R;

import app.pos.ProductModel;

import app.prefs.AppPreferences;

import attendance.viewmodel.ChatViewModel;

import app.utils.PopupHelper;

import common.Resource;

public class ShortcutFragment extends Fragment {
    /**
     * The bound fields must stay non-private, because ShortcutFragment_ViewBinding assigns them
     * directly.
     */
    @BindView(R.id.sales_barcode)
    ImageView salesBarcode;
    @BindView(R.id.cart_button_image)
    ImageView cartButtonImage;
    @BindView(R.id.sales_logo)
    ImageView homeButton;
    @BindView(R.id.sales_notification)
    ImageView salesNotification;
    @BindView(R.id.sales_search)
    ImageView salesSearch;
    @BindView(R.id.sales_sync)
    ImageView salesSync;
    @BindView(R.id.sales_title)
    TextView salesTitle;
    @BindView(R.id.shortcut_cart_button)
    ConstraintLayout cartButton;
    @BindView(R.id.shortcut_tab_layout)
    TabLayout shortcutTabLayout;
    @BindView(R.id.shortcut_view_group)
    ConstraintLayout shortcutViewGroup;
    @BindView(R.id.shortcut_view_pager)
    ViewPager shortcutViewPager;
    @BindView(R.id.cart_button_title)
    TextView cartCount;

    private ChatViewModel viewModel;
    private AppPreferences preferences;

    /**
     * Created lazily, once per fragment instance, and read on the main thread by refreshCartButton
     * and onProductScanned.
     */
    private PosDatabase cartRepository;

    private void initCartRepository() {
        if (cartRepository == null) {
            cartRepository = new PosDatabase(getContext());
        }
    }

    private void initViewModel() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            viewModel.prepareScreen();
        }
    }

    /**
     * Uses only preferences and cartRepository, so it can run before initViewModel. In restaurant
     * mode the home icon becomes a back arrow and the cart icon a table cart, and the barcode icon
     * is not enabled.
     */
    private void updateUi() {
        PopupHelper.setViewState(salesSearch, true);
        if (preferences.isRestaurantModeEnable()) {
            cartRepository.getRestaurantTable(preferences.getSelectedTableId());
            homeButton.setImageResource(R.drawable.back);
            cartButtonImage.setImageResource(R.drawable.ic_table_cart);
        } else {
            PopupHelper.setViewState(salesBarcode, true);
            cartButtonImage.setImageResource(R.drawable.ic_cart);
        }
        if (preferences.isSyncStatus()) {
            // The fade runs from opaque to transparent in 600 ms and then reverses, without end,
            // so each full blink takes 1.2 s until clearAnimation is called.
            AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration((long) 600);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);
            salesSync.setVisibility(View.VISIBLE);
            salesSync.startAnimation(anim);
        } else {
            salesSync.clearAnimation();
            salesSync.setVisibility(View.GONE);
        }
    }

    private void onCartClick(View view) {
        viewModel.openCart(new Object[]{"sales"});
    }

    /**
     * Serves both flagT and cartUpdated. Any non-null payload triggers a refresh, whatever its
     * boolean value.
     */
    private void onCartUpdated(Resource<Boolean> booleanResource) {
        if (booleanResource.getData() != null) {
            refreshCartButton(250);
        }
    }

    private void onProductScanned(Resource<String> stringResource) {
        String barcode = stringResource.getData();
        if (barcode != null) {
            ProductModel product = cartRepository.getProductByBarcode(barcode);
            // Products that are not found, or whose store item id is 0 or below, are ignored
            // without any message.
            if (product != null && product.getStoreItemId() > 0) {
                // A product already in the cart is not added again, and its existing quantity is
                // left unchanged. A new product is inserted with quantity 1, and the remaining
                // fixed arguments are passed as given.
                if (!cartRepository.hasCartItemForProduct(product.getStoreItemId())) {
                    cartRepository.insertCartItem(
                            null,
                            product.getStoreItemId(),
                            1,
                            product.getVatAmount(),
                            product.getDescription(),
                            "0",
                            100,
                            0.0
                    );
                }
            }
        }
    }

    /**
     * In restaurant mode this matches the back arrow set in updateUi: the view model is pinged
     * instead of being sent home.
     */
    private void onHomeClick(View view) {
        if (preferences.isRestaurantModeEnable()) {
            viewModel.triggerPing();
        } else {
            viewModel.navigateHome();
        }
    }

    /**
     * Receives the changed preference key. Only these two keys are handled, and every other key is
     * ignored.
     */
    private void onSettingChanged(String key) {
        if (key.equals("sync_status")) {
            if (preferences.isSyncStatus()) {
                AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
                anim.setDuration((long) 600);
                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(Animation.INFINITE);
                anim.setRepeatMode(Animation.REVERSE);
                salesSync.setVisibility(View.VISIBLE);
                salesSync.startAnimation(anim);
            } else {
                salesSync.clearAnimation();
                salesSync.setVisibility(View.GONE);
            }
        }
        if (key.equals("category_db_end_time")) {
            // A value of -1 does nothing. Any other value sets countS to 1, the same LiveData that
            // page selection writes.
            if (preferences.getCategoryDbEndTime() != -1) {
                viewModel.countS.setValue(1);
            }
        }
    }

    /**
     * On tablets the cart pane is shown and the floating button is always slid out of view. On
     * phones the button slides in only when the cart is not empty. For example, 3 items show "3"
     * and 12 items show "9+". The slide distance is the button's height plus 20 pixels.
     */
    private void animateCartButton(int duration, int cartCount) {
        if (preferences.isTablet()) {
            viewModel.showCartPane();
            cartButton.clearAnimation();
            cartButton.animate()
                    .translationX((cartButton.getHeight() + 20))
                    .setDuration(duration);
        } else {
            if (cartCount > 0) {
                cartButton.clearAnimation();
                cartButton.animate()
                        .translationX(0)
                        .setDuration(duration);
                String count = cartCount > 9 ? "9+" : cartCount + "";
                this.cartCount.setText(count);
            } else {
                cartButton.clearAnimation();
                cartButton.animate()
                        .translationX((cartButton.getHeight() + 20))
                        .setDuration(duration);
            }
        }
    }

    private void observeViewModel() {
        // getViewLifecycleOwner removes these observers when the view is destroyed, so a recreated
        // view does not collect duplicate observers.
        viewModel.flagT.observe(getViewLifecycleOwner(), this::onCartUpdated);
        viewModel.cartUpdated.observe(getViewLifecycleOwner(), this::onCartUpdated);
        viewModel.getScannedCodeLive().observe(getViewLifecycleOwner(), this::onProductScanned);
    }

    private void setListeners() {
        cartButton.setOnClickListener(this::onCartClick);
        homeButton.setOnClickListener(this::onHomeClick);
        salesSync.setOnClickListener(this::onSyncClick);
        salesSearch.setOnClickListener(this::onSearchClick);
        salesBarcode.setOnClickListener(this::onBarcodeClick);
        preferences.setKeyChangeListener(this::onSettingChanged);
    }

    /**
     * Each page change writes its index to countS, so the view model learns which tab is selected.
     */
    private void setupViewPager() {
        ProductPagerAdapter pagerAdapter = new ProductPagerAdapter(getContext(), getChildFragmentManager());
        shortcutViewPager.setAdapter(pagerAdapter);
        shortcutTabLayout.setupWithViewPager(shortcutViewPager);
        shortcutViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                viewModel.countS.setValue(position);
            }
        });
    }

    /**
     * The count is read at once, but the animation is posted to the button's queue, so it runs
     * later on the UI thread rather than inside the current callback.
     */
    private void refreshCartButton(int duration) {
        int cartCount = cartRepository.getCartItems("sales").size();
        cartButton.post(() -> animateCartButton(duration, cartCount));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        preferences = AppPreferences.getInstance(getContext());
        // The repository must exist before updateUi, which may query a restaurant table.
        initCartRepository();
        updateUi();
        // Runs before setListeners, setupViewPager and observeViewModel, because all three use
        // viewModel.
        initViewModel();
        setListeners();
        setupViewPager();
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A duration of 0 places the button at once when the user returns to the screen, whereas
        // the view-model updates animate over 250 ms.
        refreshCartButton(0);
    }

    private void onSyncClick(View view) {
        viewModel.startSync();
    }

    private void onSearchClick(View view) {
        viewModel.openSearch(new Object[]{"sales"});
    }

    private void onBarcodeClick(View view) {
        viewModel.openPosScanner(new Object[]{"Product"});
    }

    public static ShortcutFragment newInstance() {
        return new ShortcutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shortcuts, container, false);
    }
}
