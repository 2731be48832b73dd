/*
 * Dialog screen that shows an order's items in a tabbed pager, under a toolbar whose title is the
 * order's document number and whose search field can take the title's place. The order bundle
 * travels in the fragment arguments under "order" and is read again in onViewCreated.
 * onViewCreated then sets up, in order, the header, two activity-scoped view models, the
 * listeners, an observer and the pager. Search text and the selected tab state go to one shared
 * view model, and toolbar buttons send triggers to the other. A true value on the second model's
 * flag B opens an action sheet, and picking an action shows a toast.
 */
package app.salesreturn.grn;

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
import app.utils.KeyboardUtils;
import app.ui.binding.SalesItemParentBinding;
import attendance.viewmodel.BookingFormViewModel;
import attendance.viewmodel.ChatViewModel;
import salesreturn.ReturnItemsPagerAdapter;
import common.Resource;
import scanner.ActionBottomSheet;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class WmsTransferFragment extends BaseDialogFragment {

    private SalesItemParentBinding binding;
    private BookingFormViewModel transferViewModel;
    private ChatViewModel scanViewModel;
    private OrderBundle transferContext;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.UK);

    /**
     * Empty constructor for framework recreation; transferContext comes back from the arguments,
     * and falls back to an empty bundle when there are none.
     */
    public WmsTransferFragment() {
        transferContext = new OrderBundle();
    }

    /**
     * data[0] must be an OrderBundle, and any other type fails the cast. A null entry becomes an
     * empty bundle. The bundle is stored in the arguments so that a recreated fragment gets it
     * back in onViewCreated.
     */
    private WmsTransferFragment(Object[] data) {
        transferContext = (OrderBundle) data[0];
        if (transferContext == null) transferContext = new OrderBundle();
        Bundle arguments = new Bundle();
        arguments.putSerializable("order", transferContext);
        setArguments(arguments);
    }

    private void bindHeader() {
        // Requires the bundle to hold an order, because a null from getOrder() throws here.
        binding.toolbar.titleText.setText(transferContext.getOrder().getDocumentNumber());
        binding.toolbar.backButton.setImageResource(R.drawable.back);
        binding.toolbar.searchButton.setVisibility(View.VISIBLE);
        binding.toolbar.cameraButton.setImageResource(R.drawable.ic_icon_ionic_ios_camera);
        binding.toolbar.cameraButton.setVisibility(View.VISIBLE);
    }

    /**
     * Only a non-null true payload opens the action sheet. The null check comes before the
     * unboxing, so null data is ignored instead of throwing.
     */
    private void onSaveChanged(Resource<Boolean> resource) {
        Boolean isSuccess = resource.getData();
        if (isSuccess != null && isSuccess) {
            showActionDialog();
        }
    }

    private void onScanClicked(View view) {
        scanViewModel.triggerPing();
    }

    private void onManualClicked(View view) {
        scanViewModel.triggerRefresh();
    }

    /**
     * Wired to the search button: it hides the title, shows an empty search field and opens the
     * keyboard on that field.
     */
    private void onClearClicked(View view) {
        binding.toolbar.titleLayout.setVisibility(View.GONE);
        binding.toolbar.searchLayout.setVisibility(View.VISIBLE);
        // setText fires the text watcher from setupListeners, so the shared search query is also
        // reset to empty.
        binding.toolbar.searchInput.setText("");
        KeyboardUtils.showKeyboard(getActivity(), binding.toolbar.searchInput);
    }

    /**
     * Wired to the close button: it restores the title, and clearing the field again resets the
     * shared query through the watcher.
     */
    private void onSearchClicked(View view) {
        binding.toolbar.titleLayout.setVisibility(View.VISIBLE);
        binding.toolbar.searchLayout.setVisibility(View.GONE);
        binding.toolbar.searchInput.setText("");
    }

    private void showActionDialog() {
        ActionBottomSheet actionDialog = ActionBottomSheet.newInstance();
        actionDialog.show(getActivity().getSupportFragmentManager(), "ActionBottomDialog");
        // The listener is set after show(). Showing commits the sheet asynchronously, so the
        // listener is in place before an action can be picked.
        actionDialog.setOnActionListener(this::showTransferAlert);
    }

    private void showTransferAlert(String action) {
        // Every non-null action gets the same toast, and the action's value is not inspected.
        if (action != null) showToast(getString(R.string.wms_transfer_item_alert_1));
    }

    private void setupListeners() {
        // The back arrow sends a ping and the camera icon sends a refresh, both to the scan view
        // model.
        binding.toolbar.backButton.setOnClickListener(this::onScanClicked);
        binding.toolbar.cameraButton.setOnClickListener(this::onManualClicked);
        binding.toolbar.searchButton.setOnClickListener(this::onClearClicked);
        binding.toolbar.closeSearchButton.setOnClickListener(this::onSearchClicked);
        binding.toolbar.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable search) {
                // Every text change forwards the full search text as the search query.
                transferViewModel.setSearchQuery(search.toString());
            }
        });
    }

    private void setupPager() {
        // Starts at state 0, because onPageSelected is not reported for the page shown first.
        transferViewModel.setSelectedTab(0);
        ReturnItemsPagerAdapter adapter = new ReturnItemsPagerAdapter(getContext(), transferContext, getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Keeps up to ten pages on each side of the current one alive, so tab fragments survive
        // switching.
        binding.viewPager.setOffscreenPageLimit(10);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Maps the page to a tab state. Page 2 gives 2. Page 1 gives 1 if the order has
                // items, otherwise 2. Page 0, and any other page, gives 0 if the order has items,
                // otherwise 1. With zero items, page 1 sets 2 and page 0 sets 1.
                int state = 0;
                if (position == 2) {
                    state = 2;
                } else if (position == 1) {
                    if (transferContext.getOrder().getItemCount() > 0) {
                        state = 1;
                    } else {
                        state = 2;
                    }
                } else {
                    if (transferContext.getOrder().getItemCount() <= 0) {
                        state = 1;
                    }
                }
                transferViewModel.setSelectedTab(state);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void initViewModels() {
        if (getActivity() != null) {
            // Both models come from the host activity, so other fragments of that activity share
            // the same instances.
            scanViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            transferViewModel = new ViewModelProvider(getActivity()).get(BookingFormViewModel.class);
        }
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces the bundle set by the constructor, including the empty one that the no-argument
        // constructor makes when the fragment is recreated.
        if (getArguments() != null) transferContext = (OrderBundle) getArguments().getSerializable("order");
        bindHeader();
        initViewModels();
        setupListeners();
        // Must follow initViewModels, because observeState reads scanViewModel.
        observeState();
        setupPager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is made here, and everything in onViewCreated depends on it.
        binding = SalesItemParentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Clears the search text kept in the shared view model so it does not carry into the next
        // screen. A fragment restored on the back stack and destroyed before it had a view has no
        // model, and set no text.
        if (transferViewModel != null) transferViewModel.setSearchQuery("");
        super.onDestroy();
    }

    public static WmsTransferFragment newInstance(Object[] data) {
        return new WmsTransferFragment(data);
    }

    private void observeState() {
        // Observes with the view's lifecycle, so the observer goes away with the view and is added
        // again when onViewCreated runs next.
        scanViewModel.getFlagB().observe(getViewLifecycleOwner(), this::onSaveChanged);
    }
}
