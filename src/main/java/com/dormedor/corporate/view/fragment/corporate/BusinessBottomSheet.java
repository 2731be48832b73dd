/*
 * Shows a list of businesses in a bottom sheet that opens fully expanded and hands the tapped
 * business to a listener. newInstance copies the businesses into the sheet's own list and keeps
 * the listener, and onViewCreated binds the close view and builds the adapter. A tap marks the row
 * selected and redraws that row. After 250 ms the sheet passes the BusinessModel to the listener
 * and dismisses itself.
 */
package com.dormedor.corporate.view.fragment.corporate;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.adapters.BusinessRecyclerAdapter;
import com.dormedor.corporate.helpers.corporate.models.BusinessModel;

import java.util.ArrayList;

public class BusinessBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.business_bottomsheet_close_helper_view)
    View close;

    @BindView(R.id.business_bottomsheet_recycler)
    RecyclerView recycler;

    /**
     * The sheet's own list; the constructor copies the caller's items into it, so later additions
     * or removals in the caller's list leave it unchanged.
     */
    private ArrayList<BusinessModel> businesses = new ArrayList<>();
    private BusinessSelectionListener selectionListener;
    private BusinessRecyclerAdapter businessAdapter;

    /**
     * Public no-argument constructor the fragment framework uses when it recreates the sheet; such
     * an instance holds no businesses and no listener.
     */
    public BusinessBottomSheet() {
    }

    private void setupRecycler() {
        businessAdapter = new BusinessRecyclerAdapter(businesses, (k, v) -> onItemClicked(k, v));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(businessAdapter);
    }

    private void selectBusiness(int position) {
        // The business argument is always an empty string, and the chosen BusinessModel is sent as
        // businessData.
        selectionListener.onSelect("", businesses.get(position));
        dismiss();
    }

    /**
     * The position arrives as an Integer in object, and any other type throws ClassCastException.
     * For example, tapping the first row gives 0, marks businesses.get(0) selected and redraws
     * only that row.
     */
    private void onItemClicked(String action, Object object) {
        int position = (Integer) object;
        businesses.get(position).setSelected(true);
        businessAdapter.notifyItemChanged(position);
        // The 250 ms delay lets the selected row be drawn before the sheet closes; Handler() posts
        // to the looper of the current thread, the main thread here.
        new Handler().postDelayed(() -> selectBusiness(position), 250);
    }

    // Opens the sheet fully expanded as soon as it is shown
    private static void expandSheet(final DialogInterface dialog) {
        BottomSheetDialog bottomSheet = (BottomSheetDialog) dialog;
        FrameLayout frameLayout = bottomSheet.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must precede the close listener and recycler setup, since both read bound
        // fields.
        ButterKnife.bind(this, view);
        setupCloseListener();
        setupRecycler();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // BottomSheetDialogFragment builds a BottomSheetDialog here, so the cast on the next line
        // holds.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        ((BottomSheetDialog) dialog).setOnShowListener(BusinessBottomSheet::expandSheet);

        return dialog;
    }

    private BusinessBottomSheet(ArrayList<BusinessModel> businesses, BusinessSelectionListener businessSelectionListener) {
        this.businesses.clear();
        this.businesses.addAll(businesses);
        this.selectionListener = businessSelectionListener;
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    public static BusinessBottomSheet newInstance(ArrayList<BusinessModel> businesses, BusinessSelectionListener businessSelectionListener) {
        return new BusinessBottomSheet(businesses, businessSelectionListener);
    }

    private void setupCloseListener() {
        close.setOnClickListener(this::onCloseClicked);
    }

    public interface BusinessSelectionListener {
        void onSelect(String business, Object businessData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_business, container, false);
    }
}
