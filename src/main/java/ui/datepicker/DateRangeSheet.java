/*
 * A bottom sheet that lets the user pick a single date or a from/to range and hands the result
 * back to the host context. newInstance stores the entry in a static field shared by every
 * instance, onCreateView binds the views, and onViewCreated fills the texts and builds one or two
 * date picker pages from that entry. Picks from those pages land in the start or end text through
 * onDateSelected. The button either moves to the TO page or writes the texts into the entry,
 * notifies the host and dismisses.
 */
package ui.datepicker;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc.app.R;

import app.ui.TabsPagerAdapter;
import app.pos.DateTimeEntry;

public class DateRangeSheet extends BottomSheetDialogFragment implements View.OnClickListener, DatePickerFragment.DateSelectListener
{

    private TextView startTimeText, endTimeText, headingText;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private DatePickerFragment fromDatePicker;
    private DatePickerFragment toDatePicker;
    private ImageView timingsButton;
    /**
     * Static, so a later newInstance call replaces the entry for any sheet already open; the same
     * object is mutated and handed back to the host.
     */
    private static DateTimeEntry entry;

    private RangeSelectListener callback;

    public interface RangeSelectListener
    {
        void onRangeSelected(DateTimeEntry entry);
    }

    /**
     * Opens the sheet fully expanded when it is shown; if the bottom sheet view is not found, the
     * default state stays.
     */
    private static void expandSheet(DialogInterface dialogInterface)
    {
        final BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        final FrameLayout sheet = dialog.findViewById(R.id.design_bottom_sheet);
        if(sheet != null)
        {
            final BottomSheetBehavior behaviour = BottomSheetBehavior.from(sheet);
            behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public static DateRangeSheet newInstance(DateTimeEntry ent)
    {
        entry = ent;
        return new DateRangeSheet();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // An empty label keeps the layout's own heading text.
        if(!entry.getLabel().equals(""))
        {
            headingText.setText(entry.getLabel());
        }

        startTimeText.setText(entry.getStartValue());
        endTimeText.setText(entry.getEndValue());

        // The label doubles as the picker mode; outside "Select Transaction Dates" mode, each
        // page's minimum date is the text it starts from, so the TO page cannot go before the
        // current end value.
        fromDatePicker = DatePickerFragment.newInstance(startTimeText.getText().toString().trim(), entry.getLabel());
        toDatePicker = DatePickerFragment.newInstance(endTimeText.getText().toString().trim(), entry.getLabel());

        TabsPagerAdapter pagerAdapter = new TabsPagerAdapter(getChildFragmentManager());

        pagerAdapter.addFragment("FROM", fromDatePicker);

        // A range value of 1 gives two pages with tabs and the end text shown; any other value
        // gives a single FROM page.
        if(entry.getRangeValue() == 1)
        {
            pagerAdapter.addFragment("TO", toDatePicker);
            tabLayout.setVisibility(View.VISIBLE);
            endTimeText.setVisibility(View.VISIBLE);
        }
        else
        {
            tabLayout.setVisibility(View.GONE);
            endTimeText.setVisibility(View.GONE);
        }

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The TO picker gets the listener even when its page is not added.
        fromDatePicker.setListener(this);
        toDatePicker.setListener(this);

        timingsButton.setOnClickListener(this);
    }

    @Override
    public void onDateSelected(String s)
    {
        if(entry.getRangeValue() == 1)
        {
            // Tab positions other than 0 or 1, such as -1 when none is selected, change neither
            // text.
            if(tabLayout.getSelectedTabPosition() == 0)
            {
                // from
                startTimeText.setText(s);
            }
            else if(tabLayout.getSelectedTabPosition() == 1)
            {
                // to
                endTimeText.setText(s);
            }
        }
        else
        {
            startTimeText.setText(s);
        }
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);

        // The host context must implement RangeSelectListener, or attaching throws
        // RuntimeException.
        if(context instanceof RangeSelectListener)
        {
            callback = (RangeSelectListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString()
                    + " must implement ItemClickListener");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View v = inflater.inflate(R.layout.date_picker_layout, container, false);

        // The listener expands the sheet each time the dialog is shown.
        getDialog().setOnShowListener(dialogInterface -> expandSheet(dialogInterface));
        // init views
        viewPager = v.findViewById(R.id.masterViewPager);
        tabLayout = v.findViewById(R.id.tabLayout);
        timingsButton = v.findViewById(R.id.selectTimingsButton);

        startTimeText = v.findViewById(R.id.startTimeText);
        endTimeText = v.findViewById(R.id.endTimeText);

        headingText = v.findViewById(R.id.selectFileHeading);

        return v;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cleared so the sheet holds no reference to the host after detaching.
        callback = null;
    }

    @Override
    public void onClick(View view)
    {
        if(view.getId() == R.id.selectTimingsButton)
        {
            if(entry.getRangeValue() == 1)
            {
                // In range mode the first press only moves to the TO page; a second press, made on
                // that page, completes the range.
                if(tabLayout.getSelectedTabPosition() == 0)
                {
                    // proceed to next page
                    tabLayout.selectTab(tabLayout.getTabAt(1));
                }
                else
                {
                    // dismiss sheet and complete the event
                    entry.setStartValue(startTimeText.getText().toString());
                    entry.setEndValue(endTimeText.getText().toString());
                    callback.onRangeSelected(entry);
                    dismiss();
                }
            }
            else
            {
                // Single mode stores the one picked date as both start and end, so the entry
                // covers exactly that day.
                entry.setStartValue(startTimeText.getText().toString());
                entry.setEndValue(startTimeText.getText().toString());
                callback.onRangeSelected(entry);
                dismiss();
            }
        }

    }
}
