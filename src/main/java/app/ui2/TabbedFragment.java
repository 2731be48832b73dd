/*
 * Shows one order bundle in a dialog fragment, as a toolbar with back, camera and search controls
 * over a tab pager built from the bundle. The bundle travels in the fragment arguments and is read
 * back in onViewCreated. That method then sets the header, fetches two activity-scoped view
 * models, wires listeners, observes action events and builds the tabs, in that order because the
 * later steps use the view models. Search text and the selected page go to one view model; back
 * and camera clicks go to the other, whose action event can open an action sheet.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.transfer2.TransferPagerAdapter;
import app.ui.base.BaseDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;
import common.Resource;
import app.ui.binding.TransferItemParentBinding;
import scanner.ActionBottomSheet;
import app.stock.model.OrderBundle;
import app.utils.KeyboardUtils;

import attendance.viewmodel.BookingFormViewModel;
import viewmodel.ChatViewModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TabbedFragment extends BaseDialogFragment {

    /**
     * Set in onCreateView; every setup method reads views through it, so they run only after the
     * view exists.
     */
    private TransferItemParentBinding binding;
    private OrderBundle accountHolder;
    private BookingFormViewModel tabViewModel;
    private ChatViewModel actionViewModel;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.UK);

    /**
     * Used when the system recreates the fragment; the bundle then comes back from the saved
     * arguments.
     */
    public TabbedFragment() {
    }

    private void setupHeader() {
        binding.toolbar.title.setText(accountHolder.getOrder().getDocumentNumber());
        binding.toolbar.backButton.setImageResource(R.drawable.back);
        binding.toolbar.searchButton.setVisibility(View.VISIBLE);
        binding.toolbar.cameraButton.setImageResource(R.drawable.ic_icon_ionic_ios_camera);
        binding.toolbar.cameraButton.setVisibility(View.VISIBLE);
    }

    private void onActionResult(Resource action) {
        // The event data is cast to Boolean; null or false opens nothing.
        Boolean result = (Boolean) action.getData();
        if (result != null && result) {
            showActionDialog();
        }
    }

    private void showSearch(View view) {
        binding.toolbar.titleLayout.setVisibility(View.GONE);
        binding.toolbar.searchLayout.setVisibility(View.VISIBLE);
        // Clearing the input fires the text watcher, which resets the search query to empty.
        binding.toolbar.searchInput.setText("");
        KeyboardUtils.showKeyboard(getActivity(), binding.toolbar.searchInput);
    }

    private void hideSearch(View view) {
        binding.toolbar.titleLayout.setVisibility(View.VISIBLE);
        binding.toolbar.searchLayout.setVisibility(View.GONE);
        // As in showSearch, this empty text reaches the view model as an empty query, so closing
        // search clears the query.
        binding.toolbar.searchInput.setText("");
    }

    // a missing first argument falls back to an empty bundle; it is kept in the arguments, so a
    // recreated fragment has it too
    private TabbedFragment (Object[] args) {
        // args must hold at least one element; only args[0] is read.
        if (args[0] == null)
            accountHolder = new OrderBundle();
        else
            accountHolder = (OrderBundle) args[0];
        Bundle arguments = new Bundle();
        arguments.putSerializable("transfer", accountHolder);
        setArguments(arguments);
    }

    private void showActionDialog() {
        ActionBottomSheet dialog = ActionBottomSheet.newInstance();
        dialog.show(getActivity().getSupportFragmentManager(), "ActionBottomDialog");
        dialog.setOnActionSelectedListener(this::onActionSelected);
    }

    private void onActionSelected(String action) {
        if (action != null) {
            // The chosen action's value is not used; any non-null choice shows the same alert
            // text.
            showToast(getString(R.string.wms_transfer_item_alert_1));
        }
    }

    private void setupListeners() {
        binding.toolbar.backButton.setOnClickListener(this::onBackClick);
        binding.toolbar.cameraButton.setOnClickListener(this::onCameraClick);
        binding.toolbar.searchButton.setOnClickListener(this::showSearch);
        binding.toolbar.closeSearchButton.setOnClickListener(this::hideSearch);
        binding.toolbar.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Nothing to be done
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing to be done
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so the query follows each keystroke.
                tabViewModel.setSearchQuery(s.toString());
            }
        });
    }

    private void onBackClick(View view) {
        actionViewModel.onBackClicked();
    }

    private void onCameraClick(View view) {
        actionViewModel.onCameraClicked();
    }

    private void observeActions() {
        // Bound to the view lifecycle, so the observer is dropped with the view and a recreated
        // view does not register a second one.
        actionViewModel.getActionEvent().observe(getViewLifecycleOwner(), this::onActionResult);
    }

    private void setupTabs() {
        // The tab view model is shared by the activity and may still hold an earlier index, so it
        // is reset to match the pager's first page.
        tabViewModel.setSelectedTab(0);
        TransferPagerAdapter pagerAdapter = new TransferPagerAdapter(getContext(), accountHolder, getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setTabMode(0);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Keeps up to ten pages on each side of the current one alive, so tab fragments are not
        // rebuilt while swiping.
        binding.viewPager.setOffscreenPageLimit(10);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                //Nothing for now
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                //Nothing for now
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the view model's tab index equal to the visible page.
                tabViewModel.setSelectedTab(i);
            }
        });
    }

    private void initViewModels() {
        if (getActivity() == null)
            return;
        // Scoped to the activity, so these instances are shared with other fragments of the same
        // activity and outlive this one.
        actionViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        tabViewModel = new ViewModelProvider(getActivity()).get(BookingFormViewModel.class);
    }

    public static TabbedFragment newInstance(Object[] args) {
        return new TabbedFragment(args);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read from the arguments rather than the constructor's field, so a fragment built by the
        // no-argument constructor gets the bundle too.
        accountHolder = (OrderBundle) requireArguments().getSerializable("transfer");
        setupHeader();
        initViewModels();
        setupListeners();
        observeActions();
        setupTabs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned root.
        binding = TransferItemParentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The search query lives in the host-scoped view model, so it is cleared here or it would
        // persist after this fragment goes away. A fragment restored on the back stack and
        // destroyed before it had a view has no view model, and set no query.
        if (tabViewModel != null) tabViewModel.setSearchQuery("");
        super.onDestroy();
    }
}
