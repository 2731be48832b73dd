/*
 * Shows a bottom sheet of up to three filter options, highlights the selected one and reports the
 * tapped option's number, 1 to 3, to a FilterListener. Callers use newInstance or
 * newInstanceWithType, which set the selected option, an optional type string that relabels the
 * options, and the listener. onViewCreated binds the views and applies labels, highlight and click
 * handlers. onCreateDialog adds a hook that expands the sheet on show. Each option tap calls the
 * listener before dismissing; the close icon only dismisses.
 */
package com.dormedor.corporate.common.bottomsheets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;

public class FilterBottomSheet extends BottomSheetDialogFragment {

    /**
     * Set by newInstance on the new sheet only; a sheet rebuilt by the system has none and closes.
     */
    public FilterListener listener;
    /**
     * Option number 1, 2 or 3 to highlight; any other value, including the default 0, highlights
     * none.
     */
    int selectedFilter;
    /**
     * Empty by default, which matches neither type constant and keeps the layout's own labels.
     */
    String filterType = "";
    /**
     * onViewCreated matches these type values with equals: the default type hides the third option
     * and relabels the other two, and the calendar type relabels all three.
     */
    public static String DEFAULT_FILTER_TYPE = "-wsh";
    public static String CALENDAR_FILTER_TYPE = "CALENDER_wsh";

    @BindView(R.id.all_customer_filter)
    TextView allFilter;

    @BindView(R.id.overdue_amount_filter)
    TextView overdueFilter;

    @BindView(R.id.paid_all_filter)
    TextView paidAllFilter;

    @BindView(R.id.bottomsheet_close)
    ImageView close;

    /**
     * The framework needs this constructor to recreate the fragment; such an instance has no
     * listener and closes itself.
     */
    public FilterBottomSheet(){
    }

    public FilterBottomSheet(int selectedFilter){
        this.selectedFilter = selectedFilter;
    }

    public FilterBottomSheet(int selectedFilter, String filterType){
        this.selectedFilter = selectedFilter;
        this.filterType = filterType;
    }

    /**
     * The listener goes into the field after construction instead of through a constructor.
     */
    public static FilterBottomSheet newInstance(FilterListener listener, int selectedFilter) {
        FilterBottomSheet sheetFilter = new FilterBottomSheet(selectedFilter);
        sheetFilter.listener = listener;
        return  sheetFilter;
    }

    public static FilterBottomSheet newInstanceWithType(FilterListener listener, int selectedFilter, String filterType) {
        FilterBottomSheet sheetFilter = new FilterBottomSheet(selectedFilter, filterType);
        sheetFilter.listener = listener;
        return  sheetFilter;
    }


    public interface FilterListener {
        void onFilterSelected(int filterType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returns before binding, since option taps would have no listener to report to.
        if (listener == null) {
            dismiss();
            return;
        }
        ButterKnife.bind(this, view);
        // At most one of these two branches applies, because filterType can equal only one
        // constant. Example: newInstanceWithType(l, 2, DEFAULT_FILTER_TYPE) hides the third
        // option, labels the first two as all and only me, and highlights the second.
        if (filterType.equals(CALENDAR_FILTER_TYPE)) {
            allFilter.setText(getString(R.string.byLocation));
            overdueFilter.setText(getString(R.string.startdate));
            paidAllFilter.setText(getString(R.string.enddate));
        }
        if (filterType.equals(DEFAULT_FILTER_TYPE)) {
            paidAllFilter.setVisibility(View.GONE);
            allFilter.setText(getString(R.string.all));
            overdueFilter.setText(getString(R.string.only_me));
        }
        // Only the option equal to selectedFilter gets the dark background and white text; the
        // others keep the layout's style.
        if (selectedFilter == 1) {
            allFilter.setBackground(getActivity().getDrawable(R.drawable.button_bg_primary_dark));
            allFilter.setTextColor(getActivity().getColor(R.color.appWhite));
        }

        if (selectedFilter == 2) {
            overdueFilter.setBackground(getActivity().getDrawable(R.drawable.button_bg_primary_dark));
            overdueFilter.setTextColor(getActivity().getColor(R.color.appWhite));
        }

        if (selectedFilter == 3) {
            paidAllFilter.setBackground(getActivity().getDrawable(R.drawable.button_bg_primary_dark));
            paidAllFilter.setTextColor(getActivity().getColor(R.color.appWhite));
        }

        allFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports a fixed option number whatever its label says, so what 1 to 3 mean
                // depends on the type the caller chose.
                listener.onFilterSelected(1);
                dismiss();
            }
        });

        overdueFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFilterSelected(2);
                dismiss();
            }
        });
        paidAllFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFilterSelected(3);
                dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(di -> expandOnShow(di));
        return dialog;
    }

    // Opens the sheet fully as soon as the dialog appears
    private static void expandOnShow(DialogInterface dialogInterface) {
        // Finds the Material sheet container and moves its behavior to STATE_EXPANDED, so the
        // whole option list shows instead of only the peek height.
        FrameLayout bottom_sheet = ((BottomSheetDialog) dialogInterface)
                .findViewById(R.id.design_bottom_sheet);

        BottomSheetBehavior behaviour = BottomSheetBehavior.from(bottom_sheet);
        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
