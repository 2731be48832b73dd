/*
 * Shows one sales order as a toolbar over a set of tabs paged by SalesOrderPagerAdapter, with the
 * order's document number as the title, a search box, and camera and back buttons. The order
 * arrives as a serialized OrderBundle in the fragment arguments and is read back in onViewCreated.
 * Two view models scoped to the activity carry state out of this screen: one gets the search text
 * and selected tab, the other gets back and camera taps and sends the event that opens the action
 * bottom sheet. onViewCreated reads the order before the header needs it and creates the models
 * before listeners, observer and pager use them.
 */
package app.salesorder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc_13.app_1.R;

import app.stock.model.OrderBundle;
import app.ui.base.BaseDialogFragment;
import app.ui.binding.SalesItemParentBinding;
import app.utils.KeyboardUtils;

import attendance.viewmodel.BookingFormViewModel;
import attendance.viewmodel.ChatViewModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

import common.Resource;

import scanner.ActionBottomSheet;

import ui.salesorder.SalesOrderPagerAdapter;

public class TransferFragment extends BaseDialogFragment {

    /**
     * Created in onCreateView, which runs before onViewCreated, so every later view step can use
     * it.
     */
    private SalesItemParentBinding binding;
    private ChatViewModel transferModel;
    private BookingFormViewModel searchModel;
    /**
     * The order in use, read from the arguments in onViewCreated and given to the header and the
     * pager adapter.
     */
    private OrderBundle session;
    private SimpleDateFormat dateFormat;

    {
        dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.UK);
    }

    /**
     * The framework recreates the fragment through this no-argument constructor, and the order
     * then comes back from the arguments rather than from the private constructor.
     */
    public TransferFragment() {
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the bundle that the private constructor stored under "order", replacing the field,
        // so a recreated fragment gets the same order.
        session = (OrderBundle) requireArguments().getSerializable("order");
        showHeader();
        // Creates the models before bindListeners, observeState and setupPager, which all call
        // them.
        initViewModels();
        bindListeners();
        observeState();
        setupPager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SalesItemParentBinding.inflate(inflater, container, false);
        return binding.getRootView();
    }

    @Override
    public void onDestroy() {
        // A fragment restored on the back stack and destroyed before it had a view has no model.
        if (searchModel != null) searchModel.setSearchQuery("");
        super.onDestroy();
    }

    /**
     * args[0] must be an OrderBundle or null, and args needs at least one element; a null bundle
     * is replaced by an empty one. It is kept in the arguments, so a recreated fragment has it too.
     */
    private TransferFragment(Object[] args) {
        this.session = (OrderBundle) args[0];
        if (session == null) {
            session = new OrderBundle();
        }
        Bundle arguments = new Bundle();
        arguments.putSerializable("order", session);
        setArguments(arguments);
    }

    private void showTransferAlert(String action) {
        // A null action shows nothing, and any non-null action shows the same toast whatever its
        // value.
        if (action != null) {
            showToast(getString(R.string.wms_transfer_item_alert_1));
        }
    }

    private void onBackClick(View view) {
        // Does not leave the screen here: it only calls triggerPing on the shared model, and what
        // follows is up to that model's observers.
        transferModel.triggerPing();
    }

    private void onScanClick(View view) {
        transferModel.triggerRefresh();
    }

    private void showHeader() {
        binding.toolbar.titleText.setText(session.getOrder().getDocumentNumber());
        binding.toolbar.backButton.setImageResource(R.drawable.back);
        binding.toolbar.searchButton.setVisibility(View.VISIBLE);
        binding.toolbar.cameraButton.setImageResource(R.drawable.ic_icon_ionic_ios_camera);
        binding.toolbar.cameraButton.setVisibility(View.VISIBLE);
    }

    public static TransferFragment newInstance(Object[] args) {
        return new TransferFragment(args);
    }

    private void observeState() {
        // Tied to the view's lifecycle, so events stop reaching this fragment once its view is
        // destroyed.
        transferModel.getDialogEvent().observe(getViewLifecycleOwner(), this::handleDialogResult);
    }

    private void handleDialogResult(Resource resource) {
        // The content must be a Boolean: other content fails this cast, and null or false opens
        // nothing.
        Boolean shouldShowDialog = (Boolean) resource.getContent();
        if (shouldShowDialog != null && shouldShowDialog) {
            showActionDialog();
        }
    }

    private void showSearch(View view) {
        binding.toolbar.titleContainer.setVisibility(View.GONE);
        binding.toolbar.searchContainer.setVisibility(View.VISIBLE);
        // Setting the text fires the watcher, so the shared query is also reset to empty when
        // search opens.
        binding.toolbar.searchInput.setText("");
        KeyboardUtils.showKeyboard(getActivity(), binding.toolbar.searchInput);
    }

    private void hideSearch(View view) {
        binding.toolbar.titleContainer.setVisibility(View.VISIBLE);
        binding.toolbar.searchContainer.setVisibility(View.GONE);
        // As when search opens, clearing the box resets the shared query through the watcher.
        binding.toolbar.searchInput.setText("");
    }

    private void showActionDialog() {
        ActionBottomSheet dialog = ActionBottomSheet.newInstance();
        dialog.show(getActivity().getSupportFragmentManager(), "ActionBottomDialog");
        // The listener is attached after show, and whatever action the sheet reports is passed to
        // showTransferAlert.
        dialog.setOnActionListener(action -> {
            showTransferAlert(action);
        });
    }

    private void bindListeners() {
        binding.toolbar.backButton.setOnClickListener(v -> onBackClick(v));
        binding.toolbar.cameraButton.setOnClickListener(v -> onScanClick(v));
        binding.toolbar.searchButton.setOnClickListener(v -> showSearch(v));
        binding.toolbar.closeSearchButton.setOnClickListener(v -> hideSearch(v));
        binding.toolbar.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the clears in showSearch and hideSearch, sends the whole
                // current text to the shared query.
                searchModel.setSearchQuery(s.toString());
            }
        });
    }

    private void setupPager() {
        // Sets the model to the first tab, because a ViewPager does not call onPageSelected for
        // the page it starts on.
        searchModel.setSelectedTab(0);
        SalesOrderPagerAdapter salesOrderPagerAdapter = new SalesOrderPagerAdapter(getContext(), session, getChildFragmentManager());
        binding.viewPager.setAdapter(salesOrderPagerAdapter);
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Keeps up to ten pages on each side alive, so tab pages are not torn down while swiping
        // between tabs.
        binding.viewPager.setOffscreenPageLimit(10);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions 3 to 5 map differently when the order's count is zero
                switch (position) {
                    case 6:
                        searchModel.setSelectedTab(6);
                        break;
                    case 5:
                        // Example: position 4 with a count of 3 selects tab 4, but with a count of
                        // 0 selects tab 5; the same shift applies to positions 3 and 5.
                        if (session.getOrder().getCount() > 0) {
                            searchModel.setSelectedTab(5);
                        } else {
                            searchModel.setSelectedTab(6);
                        }
                        break;
                    case 4:
                        if (session.getOrder().getCount() > 0) {
                            searchModel.setSelectedTab(4);
                        } else {
                            searchModel.setSelectedTab(5);
                        }
                        break;
                    case 3:
                        if (session.getOrder().getCount() > 0) {
                            searchModel.setSelectedTab(3);
                        } else {
                            searchModel.setSelectedTab(4);
                        }
                        break;
                    case 2:
                        searchModel.setSelectedTab(2);
                        break;
                    case 1:
                        searchModel.setSelectedTab(1);
                        break;
                    // Covers position 0 and any position above 6, both of which select tab 0.
                    default:
                        searchModel.setSelectedTab(0);
                        break;
                }
            }
        });

    }

    private void initViewModels() {
        // Both models are scoped to the owner returned by getActivity(), so other fragments with the same
        // owner share them. If getActivity() is null, the fields stay null.
        if (getActivity() != null) transferModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        if (getActivity() != null) searchModel = new ViewModelProvider(getActivity()).get(BookingFormViewModel.class);
    }
}
