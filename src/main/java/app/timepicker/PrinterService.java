/*
 * Lets the user pick an opening and a closing time on two tabbed pickers, checks each time as it
 * changes, and hands the chosen pair to the host. onCreateView finds the views, and onViewCreated
 * fills them from the entry stored in the arguments and wires both TimePickerFragment children to
 * report back through onTimeSelected. A time that fails its check is painted appRed. That color is
 * the error flag onClick reads before it moves from the FROM tab to the TO tab, or before it
 * writes the pair into the entry, calls the host callback and dismisses.
 */
package app.timepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.mposhelper.utility.CustomViewPager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.pos.DateTimeEntry;
import app.ui.TabsPagerAdapter;
import app.utils.KeyboardUtils;

/**
 * Bottom sheet with FROM and TO tabs that edits one start/end pair of the DateTimeEntry given to
 * newInstance, which keeps it in the arguments.
 * getValueType picks the pair: 2 is part 3, 1 is part 2, anything else is the first pair. The
 * result goes back to the host through PrinterCallback.
 */
public class PrinterService extends BottomSheetDialogFragment implements View.OnClickListener, TimePickerFragment.TimeSelectionListener {

    private PrinterCallback listener;
    private DateTimeEntry dateTimeEntry;

    private TimePickerFragment startPicker;
    private TimePickerFragment endPicker;

    private CustomViewPager viewPager;
    private TabLayout tabLayout;
    private TextView startTimeView;
    private TextView endTimeView;
    private ImageView selectButton;

    public interface PrinterCallback {
        void onRangeSelected(DateTimeEntry time);
    }

    public static PrinterService newInstance(DateTimeEntry dateTimeEntry) {
        PrinterService sheet = new PrinterService();
        Bundle args = new Bundle();
        args.putSerializable("dateTimeEntry", dateTimeEntry);
        sheet.setArguments(args);
        return sheet;
    }

    public PrinterService() {

    }

    /**
     * Returns whole hours from startTime to endTime, both in "hh:mm a" form, truncated toward
     * zero. For example, "09:00 AM" to "10:30 AM" gives 1 and "10:00 AM" to "09:30 AM" gives 0. A
     * parse failure also gives 0, which callers treat as an error.
     */
    private int hoursBetween(String startTime, String endTime) {
        int dHours = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            Date firstDate = simpleDateFormat.parse(startTime);
            Date secondDate = simpleDateFormat.parse(endTime);
            long diff = secondDate.getTime() - firstDate.getTime();
            // Whole days are stripped first; both times parse onto the same base date, so for such
            // input this part is zero and only the hour division matters.
            int diffDays = (int) (diff / (24 * 60 * 60 * 1000));
            diff -= diffDays * 86400000;
            dHours = (int) (diff / (60 * 60 * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dHours;
    }

    private void tintCompoundDrawables(TextView view, int colorID) {
        for (Drawable drawable : view.getCompoundDrawables()) {
            if (drawable != null)
                drawable.setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(view.getContext(), colorID),
                        PorterDuff.Mode.SRC_IN)
                );
        }
    }

    /**
     * Red marks the time as invalid, so the keyboard is hidden and swiping between tabs is locked,
     * and the user cannot leave the bad tab by swiping. Any other color unlocks swiping. Nothing
     * happens while the fragment has no context.
     */
    private void setTimeColor(TextView view, int colorID) {
        if (getContext() != null) {
            view.setTextColor(getContext().getColor(colorID));
            tintCompoundDrawables(view, colorID);
            if (colorID == R.color.appRed) {
                KeyboardUtils.hideKeyboard();
                viewPager.setEnableSwipe(false);
            } else {
                viewPager.setEnableSwipe(true);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The entry is kept in the arguments so it survives recreation; onCreateView has already
        // run, so the text views used below are set.
        dateTimeEntry = (DateTimeEntry) requireArguments().getSerializable("dateTimeEntry");

        if (dateTimeEntry.getValueType() == 2) {
            startTimeView.setText(dateTimeEntry.getPart3StartValue());
            endTimeView.setText(dateTimeEntry.getPart3EndValue());
        } else if (dateTimeEntry.getValueType() == 1) {
            startTimeView.setText(dateTimeEntry.getPart2StartValue());
            endTimeView.setText(dateTimeEntry.getPart2EndValue());
        } else {
            startTimeView.setText(dateTimeEntry.getStartValue());
            endTimeView.setText(dateTimeEntry.getEndValue());
        }
        // Each picker is preset from the text just shown, so it opens at the stored time.
        startPicker = TimePickerFragment.newInstance(startTimeView.getText().toString().trim());
        endPicker = TimePickerFragment.newInstance(endTimeView.getText().toString().trim());


        TabsPagerAdapter pagerAdapter = new TabsPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment("FROM", startPicker);
        pagerAdapter.addFragment("TO", endPicker);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Both pickers report to onTimeSelected, which tells them apart by the selected tab, not
        // by the sender.
        startPicker.setListener(this);
        endPicker.setListener(this);

        selectButton.setOnClickListener(this);
    }

    @Override
    public void onTimeSelected(String time) {
        // Upper-cases the am/pm marker before the time is shown and later stored.
        String finalTimeStr = time.replace("am", "AM").replace("pm", "PM");
        if (tabLayout.getSelectedTabPosition() == 0) {
            startTimeView.setText(finalTimeStr);

            // A later part has to start at least one hour after the previous part ends
            int difference = 1;
            // For the first pair the difference stays 1, so any start passes. For part 2 or 3, a
            // start of "01:30 PM" after a previous end of "01:00 PM" gives 0 and is painted red.
            if (dateTimeEntry.getValueType() == 1) {
                difference = hoursBetween(dateTimeEntry.getEndValue(), finalTimeStr);
            } else if (dateTimeEntry.getValueType() == 2) {
                difference = hoursBetween(dateTimeEntry.getPart2EndValue(), finalTimeStr);
            }
            if (difference < 1) {
                setTimeColor(startTimeView, R.color.appRed);
            } else
                setTimeColor(startTimeView, R.color.colorPrimaryDark);
        } else if (tabLayout.getSelectedTabPosition() == 1) {
            endTimeView.setText(finalTimeStr);

            if (getContext() != null) {
                // The end must be at least one whole hour after the start shown on the FROM tab,
                // so "09:00 AM" to "09:59 AM" gives 0 and is rejected.
                int difference = hoursBetween(startTimeView.getText().toString().trim(), finalTimeStr);
                if (difference < 1) {
                    setTimeColor(endTimeView, R.color.appRed);
                } else
                    setTimeColor(endTimeView, R.color.colorPrimaryDark);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only the hosting context is checked, so the host must implement PrinterCallback or
        // attaching fails with a RuntimeException.
        if (context instanceof PrinterCallback) {
            listener = (PrinterCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ItemClickListener");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.time_picker_layout, container, false);

        viewPager = view.findViewById(R.id.masterViewPager);
        tabLayout = view.findViewById(R.id.tabLayout);
        selectButton = view.findViewById(R.id.selectTimingsButton);
        startTimeView = view.findViewById(R.id.startTimeText);
        endTimeView = view.findViewById(R.id.endTimeText);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the sheet holds no reference to the host after it leaves.
        listener = null;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.selectTimingsButton) {
            if (tabLayout.getSelectedTabPosition() == 0) {
                // The FROM tab only advances to TO when setTimeColor has not painted the start
                // appRed.
                if (startTimeView.getTextColors() == ColorStateList.valueOf(getResources().getColor(R.color.appRed))) {
                    KeyboardUtils.showToast(getContext(), "Opening time error !!", Toast.LENGTH_SHORT);
                } else {
                    tabLayout.selectTab(tabLayout.getTabAt(1));
                }
            } else {
                if (endTimeView.getTextColors() == ColorStateList.valueOf(getResources().getColor(R.color.appRed))) {
                    KeyboardUtils.showToast(getContext(), "Closing time error !!", Toast.LENGTH_SHORT);
                } else {
                    // The same value type that chose which pair to show decides which pair is
                    // overwritten before the entry goes to the host.
                    if (dateTimeEntry.getValueType() == 2) {
                        dateTimeEntry.setPart3StartValue(startTimeView.getText().toString());
                        dateTimeEntry.setPart3EndValue(endTimeView.getText().toString());
                    } else if (dateTimeEntry.getValueType() == 1) {
                        dateTimeEntry.setPart2StartValue(startTimeView.getText().toString());
                        dateTimeEntry.setPart2EndValue(endTimeView.getText().toString());
                    } else {
                        dateTimeEntry.setStartValue(startTimeView.getText().toString());
                        dateTimeEntry.setEndValue(endTimeView.getText().toString());
                    }
                    // The callback runs before dismiss, while the listener set in onAttach is
                    // still present.
                    listener.onRangeSelected(dateTimeEntry);
                    dismiss();
                }
            }
        }
    }
}
