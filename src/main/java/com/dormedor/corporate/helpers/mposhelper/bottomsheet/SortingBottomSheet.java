/*
 * Shows a bottom sheet with two spinners, one for sort order and one for sort field, preselected
 * from the strings given to newInstance, and reports the user's choice through a SortListener.
 * After onViewCreated binds the views, restoreSelections runs before setupListeners, turning the
 * stored strings into spinner positions. The spinner callbacks then overwrite sortOrder and sortBy
 * with the text for the chosen position. Apply passes those two fields to the listener, Reset
 * clears them and passes two empty strings, and the close icon dismisses without calling the
 * listener.
 */
package com.dormedor.corporate.helpers.mposhelper.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;

public class SortingBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.sort_bottomsheet_close)
    ImageView sortClose;
    @BindView(R.id.sort_bottomsheet_order_spinner)
    Spinner sortOrderSpinner;
    @BindView(R.id.sort_bottomsheet_sortby_spinner)
    Spinner sortBySpinner;
    @BindView(R.id.sort_bottomsheet_apply_button)
    Button sortApply;
    @BindView(R.id.sort_bottomsheet_reset_button)
    Button sortReset;

    /**
     * Set only by the private constructor. It stays null for an instance made with the no-argument
     * constructor.
     */
    private SortListener listener;
    /**
     * Holds "Ascending" or "Descending" once a spinner callback has run, the passed-in value
     * before that, and "" after a reset.
     */
    private String sortOrder;
    private String sortBy;

    /**
     * Used through newInstance; both strings must be non-null because restoreSelections
     * dereferences them. One rebuilt by the system gets no listener and closes.
     */
    private SortingBottomSheet(String sortOrder, String sortBy, SortListener listener) {
        this.listener = listener;
        this.sortOrder = sortOrder;
        this.sortBy = sortBy;

    }

    public SortingBottomSheet() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottomsheet_sort, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a listener, Apply and Reset would have nothing to report to, so the sheet closes
        // before binding any view.
        if (listener == null) {
            dismiss();
            return;
        }
        ButterKnife.bind(this, view);
        restoreSelections();
        setupListeners();
    }

    private void restoreSelections() {
        // Restore Sort Order Selection
        if (sortOrder.equals("Descending")) {
            sortOrderSpinner.setSelection(1);
        } else {
            sortOrderSpinner.setSelection(0);
        }

        // Restore Sort By Selection
        switch (sortBy) {
            case "Product Description":
                sortBySpinner.setSelection(1);
                break;
            case "Price":
                sortBySpinner.setSelection(2);
                break;
            case "Brand":
            // "Brand", an empty string after a reset, and any unknown value all select position 0.
            default:
                sortBySpinner.setSelection(0);
                break;
        }
    }

    private void onApplyClicked(View v) {
        // Reports whatever the spinner callbacks last stored, or the strings passed to newInstance
        // if no callback has fired.
        listener.onSortChanged(sortOrder, sortBy);
        dismiss();
    }

    private void onResetClicked(View v) {
        sortOrder = "";
        sortBy = "";
        // Empty strings for both values tell the listener the sort was reset rather than chosen.
        listener.onSortChanged("", "");
        dismiss();
    }

    private void setupListeners() {
        sortOrderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions map 0 to "Ascending" and 1 to "Descending". Any other position leaves
                // sortOrder unchanged.
                switch (position) {
                    case 0:
                        sortOrder = "Ascending";
                        break;
                    case 1:
                        sortOrder = "Descending";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sortBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        sortBy = "Brand";
                        break;
                    case 1:
                        sortBy = "Product Description";
                        break;
                    case 2:
                        sortBy = "Price";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sortApply.setOnClickListener(v -> onApplyClicked(v));
        sortReset.setOnClickListener(v -> onResetClicked(v));
        sortClose.setOnClickListener(v -> dismiss());
    }

    public static SortingBottomSheet newInstance(String selectedOrder, String selectedSortBy, SortListener listener) {
        return new SortingBottomSheet(selectedOrder, selectedSortBy, listener);

    }

    public interface SortListener {
        void onSortChanged(String order, String sortBy);
    }

}
