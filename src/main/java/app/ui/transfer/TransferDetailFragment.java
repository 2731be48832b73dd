/*
 * Shows one transfer order: its document number in a toolbar, tabs built by TransferTabsAdapter
 * from the order, and a search field whose text is pushed into the shared BookingFormViewModel.
 * The order travels in the fragment arguments under "order" and is read back in onViewCreated, so
 * a fragment recreated through the no-argument constructor still gets it. onViewCreated binds the
 * header, looks up the view models, then wires listeners, the observer and the tabs; the last
 * three need the view models, so that order must hold. A true value from ChatViewModel.getFlagB
 * opens an action sheet whose result shows a toast.
 */
package app.ui.transfer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.dormedor.corporate.acc.app.R;

import app.stock.model.OrderBundle;

import java.text.SimpleDateFormat;
import java.util.Locale;

import attendance.viewmodel.BookingFormViewModel;
import attendance.viewmodel.ChatViewModel;

import common.Resource;

import app.ui.base.BaseDialogFragment;
import app.ui.binding.TransferItemParentBinding;
import scanner.ActionBottomSheet;

import transfer.tabs.TransferTabsAdapter;

import app.utils.KeyboardUtils;

public class TransferDetailFragment extends BaseDialogFragment {

    /**
     * Activity-scoped, so other fragments of the same activity that observe it, such as
     * TransferTwlFragment, see the search text and tab set here.
     */
    private BookingFormViewModel inputViewModel;
    /**
     * Separate from BaseDialogFragment's private field, but ViewModelProvider on the same activity
     * returns the same ChatViewModel instance.
     */
    private ChatViewModel sessionViewModel;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.UK);
    private OrderBundle transferDetails;
    private TransferItemParentBinding binding;

    public TransferDetailFragment() {
    }

    /**
     * args[0] must be an OrderBundle or null; null is replaced by an empty bundle so getters below
     * have an object to call on. It is kept in the arguments, so a recreated fragment has it too.
     */
    private TransferDetailFragment(Object[] args) {
        transferDetails = (OrderBundle) args[0];
        if (transferDetails == null) {
            transferDetails = new OrderBundle();
        }
        Bundle arguments = new Bundle();
        arguments.putSerializable("order", transferDetails);
        setArguments(arguments);
    }

    public static TransferDetailFragment newInstance(Object[] args) {
        return new TransferDetailFragment(args);
    }

    /**
     * Needs binding from onCreateView and transferDetails from the arguments, so it must run after
     * both.
     */
    private void bindHeader() {
        binding.toolbar.title.setText(transferDetails.getOrder().getDocumentNumber());
        binding.toolbar.backButton.setImageResource(R.drawable.back);
        binding.toolbar.searchButton.setVisibility(View.VISIBLE);
        binding.toolbar.cameraButton.setImageResource(R.drawable.ic_icon_ionic_ios_camera);
        binding.toolbar.cameraButton.setVisibility(View.VISIBLE);
    }

    /**
     * Only a Boolean true taken through getContentIfNotHandled opens the sheet; null or false does
     * nothing.
     */
    private void onActionResult(Resource result) {
        Boolean s = (Boolean) result.getContentIfNotHandled();
        if (s != null && s) {
            showActionSheet();
        }
    }

    /**
     * Any non-null result shows the same fixed alert; the item text itself is not displayed.
     */
    private void showItemAlert(String item) {
        if (item != null) {
            showToast(getString(R.string.wms_transfer_item_alert_1));
        }
    }

    /**
     * The back button only pings the session view model; no navigation happens in this class.
     */
    private void onBackClick(View view) {
        sessionViewModel.triggerPing();
    }

    private void onCameraClick(View view) {
        sessionViewModel.triggerRefresh();
    }

    private void showSearchField(View view) {
        binding.toolbar.defaultLayout.setVisibility(View.GONE);
        binding.toolbar.searchLayout.setVisibility(View.VISIBLE);
        // Setting empty text fires afterTextChanged, which resets the shared search query to "".
        binding.toolbar.searchInput.setText("");
        KeyboardUtils.showKeyboard(getActivity(), binding.toolbar.searchInput);
    }

    private void hideSearchField(View view) {
        binding.toolbar.defaultLayout.setVisibility(View.VISIBLE);
        binding.toolbar.searchLayout.setVisibility(View.GONE);
        // Clearing the text also resets the shared search query through the TextWatcher.
        binding.toolbar.searchInput.setText("");
    }

    private void showActionSheet() {
        ActionBottomSheet actionBottomSheet = ActionBottomSheet.newInstance();
        // Uses the activity's fragment manager, so getActivity() must be non-null here.
        actionBottomSheet.show(getActivity().getSupportFragmentManager(), "ActionBottomDialog");
        actionBottomSheet.setListener(this::showItemAlert);
    }

    private void bindClickListeners() {
        binding.toolbar.backButton.setOnClickListener(this::onBackClick);
        binding.toolbar.cameraButton.setOnClickListener(this::onCameraClick);
        binding.toolbar.searchButton.setOnClickListener(this::showSearchField);
        binding.toolbar.closeSearchButton.setOnClickListener(this::hideSearchField);

        binding.toolbar.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends the whole current text, not just the change, to the view model.
                inputViewModel.setItemSearchQuery(s.toString());
            }
        });
    }

    private void setupTabs() {
        // Reset to tab 0 before the pager is attached, so observers start on the first page.
        inputViewModel.setItemTab(0);
        TransferTabsAdapter pagerAdapter = new TransferTabsAdapter(getContext(), transferDetails, getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // 1 is TabLayout.MODE_FIXED, which spreads the tabs over the width instead of scrolling.
        binding.tabLayout.setTabMode(1);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Keeps up to 10 pages on each side alive, so pages keep their views and observers while
        // not shown.
        binding.viewPager.setOffscreenPageLimit(10);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int position) {
                // Publishes the selected page index as the current item tab for observers of the
                // shared view model.
                inputViewModel.setItemTab(position);
            }
        });
    }

    private void initViewModels() {
        // With getActivity() null the view models stay null, and the listeners and observer below then throw
        // when used.
        if (getActivity() != null) {
            sessionViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            inputViewModel = new ViewModelProvider(getActivity()).get(BookingFormViewModel.class);
        }
    }

    private void observeResults() {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // re-added with a new view.
        sessionViewModel.getFlagB().observe(getViewLifecycleOwner(), this::onActionResult);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces the constructor-set value with the copy from the arguments, which is the only
        // source after recreation.
        transferDetails = (OrderBundle) requireArguments().getSerializable("order");
        bindHeader();
        initViewModels();
        bindClickListeners();
        observeResults();
        setupTabs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        binding = TransferItemParentBinding.inflate(inflater, viewGroup, false);
        return binding.getRoot();
    }

    /**
     * Clears the shared search text as this fragment goes away, so a later screen starts without a
     * stale filter. A fragment restored on the back stack and destroyed before it had a view has
     * no view model, and set no text.
     */
    @Override
    public void onDestroy() {
        if (inputViewModel != null) inputViewModel.setItemSearchQuery("");
        super.onDestroy();
    }
}
