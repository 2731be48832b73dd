/*
 * Hosts a tabbed pager for a transfer order's items, with a toolbar that shows the document number
 * and offers search, camera and back actions. The transfer comes through newInstance, is saved in
 * the arguments and read back in onViewCreated; an empty OrderBundle stands in when none is given.
 * Two activity-scoped view models connect it to other screens. BookingFormViewModel receives the
 * selected tab and the search text, while ChatViewModel carries ping and refresh triggers out and
 * an alert flag in, and that flag opens an action bottom sheet. onViewCreated sets up the view
 * models before the listeners, observers and pager, because all of them use the models.
 */
package app.warehouse.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.stock.model.OrderBundle;

import com.dormedor.corporate.acc_13.app_1.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.BookingFormViewModel;

import app.utils.KeyboardUtils;

import common.Resource;

import app.ui.binding.DestructionOrderItemParentBinding;

import scanner.ActionBottomSheet;

import app.pager.DestructionPagerAdapter;

import app.ui.base.BaseDialogFragment;

public class TransferItemFragment extends BaseDialogFragment {

    private DestructionOrderItemParentBinding binding;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.UK);
    private ChatViewModel alertViewModel;
    private BookingFormViewModel tabViewModel;
    private OrderBundle transfer;

    // Required empty public constructor
    public TransferItemFragment() {
    }

    /**
     * A null first argument becomes an empty OrderBundle, so the bundle always holds a transfer.
     * An empty array throws.
     */
    private TransferItemFragment(Object[] args) {
        this.transfer = (OrderBundle) args[0];
        if (transfer == null) {
            transfer = new OrderBundle();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("transfer", transfer);
        setArguments(bundle);
    }

    /* OBSERVERS */
    private void onAlert(Resource resource) {
        // getContentIfNotHandled is used here, unlike peekContent. A null result or false leaves
        // the sheet closed; only true opens it.
        Boolean alertCommand = (Boolean) resource.getContentIfNotHandled();
        if (alertCommand != null) {
            if (alertCommand) {
                showActionDialog();
            }
        }
    }

    /* ACTION */
    private void bindHeader() {
        binding.toolbar.titleText.setText(transfer.getOrder().getDocumentNumber());
        binding.toolbar.backButton.setImageResource(R.drawable.back);

        // The edit and camera buttons are made visible only here, so the toolbar layout is shared
        // with screens that hide them.
        binding.toolbar.editButton.setVisibility(View.VISIBLE);

        binding.toolbar.actionButton.setImageResource(R.drawable.ic_icon_ionic_ios_camera);
        binding.toolbar.actionButton.setVisibility(View.VISIBLE);
    }

    /**
     * Any non-null action name from the sheet shows the same alert toast; the name itself is not
     * used.
     */
    private void onActionResult(String actionName) {
        if (actionName != null) {
            showToast(getString(R.string.wms_transfer_item_alert_1));
        }
    }

    private void onEditClick(View v) {
        binding.toolbar.titleLayout.setVisibility(View.GONE);
        binding.toolbar.editLayout.setVisibility(View.VISIBLE);

        // clear current input
        binding.toolbar.editText.setText("");
        KeyboardUtils.showKeyboard(getActivity(), binding.toolbar.editText);
    }

    private void onCancelClick(View v) {
        binding.toolbar.titleLayout.setVisibility(View.VISIBLE);
        binding.toolbar.editLayout.setVisibility(View.GONE);

        // As in onEditClick, this empties the query in the shared model through the text watcher.
        binding.toolbar.editText.setText("");
    }

    private void showActionDialog() {
        ActionBottomSheet actionBottomSheet = ActionBottomSheet.newInstance();
        // getActivity() must be non-null here, or this call throws.
        actionBottomSheet.show(getActivity().getSupportFragmentManager(), "ActionBottomDialog");

        actionBottomSheet.setActionListener(this::onActionResult);
    }

    /* ACTIONS */
    private void setupListeners() {
        // The back button calls onAcceptClick, which pings the ChatViewModel rather than closing
        // this screen.
        binding.toolbar.backButton.setOnClickListener(this::onAcceptClick);
        // The camera button asks other screens to refresh through the shared ChatViewModel.
        binding.toolbar.actionButton.setOnClickListener(this::onCameraClick);
        binding.toolbar.editButton.setOnClickListener(this::onEditClick);
        binding.toolbar.cancelButton.setOnClickListener(this::onCancelClick);

        binding.toolbar.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit is pushed to the shared model as the item search query.
                tabViewModel.setItemSearchQuery(editable.toString());
            }
        });
    }

    private void setupPager() {
        // Tab 0 is stored before the pager exists, so the shared model starts on the first tab
        // before any page change is reported.
        tabViewModel.setItemTab(0);
        DestructionPagerAdapter pagerAdapter = new DestructionPagerAdapter(getContext(), transfer, getChildFragmentManager());
        this.binding.viewPager.setAdapter(pagerAdapter);
        // 1 is TabLayout's fixed mode, which spreads the tabs across the width instead of letting
        // them scroll.
        this.binding.tabLayout.setTabMode(1);
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);

        // Keeps up to ten pages on each side alive instead of recreating them when they are swiped
        // off screen.
        this.binding.viewPager.setOffscreenPageLimit(10);
        this.binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab index is stored through setItemTab on the shared model.
                tabViewModel.setItemTab(position);
            }
        });
    }

    private void initViewModels() {
        // Without an activity both models stay null, and the listener, observer and pager setup
        // that follows would throw.
        if (getActivity() != null) {
            alertViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            tabViewModel = new ViewModelProvider(getActivity()).get(BookingFormViewModel.class);
        }
    }

    @SuppressLint({"UseCompatLoadingForDrawables"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read back from the arguments, so a fragment the system recreated through the empty
        // constructor still has its transfer; without one, an empty bundle lets the header bind.
        transfer = (OrderBundle) requireArguments().getSerializable("transfer");
        if (transfer == null) {
            transfer = new OrderBundle();
        }
        bindHeader();
        initViewModels();
        setupListeners();
        // Observing uses getViewLifecycleOwner, which is available from onViewCreated onwards.
        observeAlerts();
        // The pager is set up last because it needs tabViewModel and the restored transfer.
        setupPager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DestructionOrderItemParentBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Clears the shared item search query before closing so the next screen does not inherit it.
        tabViewModel.setItemSearchQuery("");
        super.onDestroy();
    }

    private void onAcceptClick(View v) {
        alertViewModel.triggerPing();
    }

    private void onCameraClick(View v) {
        alertViewModel.triggerRefresh();
    }

    /**
     * New instance transfer item fragment.
     *
     * @param args the args
     * @return the transfer item fragment
     */
    public static TransferItemFragment newInstance(Object[] args) {
        return new TransferItemFragment(args);
    }

    private void observeAlerts() {
        // Each value of the shared flag goes to onAlert for as long as this view exists.
        alertViewModel.getFlagB().observe(getViewLifecycleOwner(), this::onAlert);
    }
}
