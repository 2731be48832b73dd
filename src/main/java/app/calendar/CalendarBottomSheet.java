/*
 * Shows a bottom sheet where the user picks a date range and hands the range back through a
 * FeaturesCallback. onCreateView inflates the DatePickerSheetBinding that every later step reads,
 * so the other setup must run after it. onViewCreated then fills the header, restyles the picker's
 * inner views and wires the OK button. On OK the picker's start and end are formatted with two
 * patterns and passed to the callback, and then the sheet closes.
 */
package app.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.EventResponseModel;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.helpers.corporate.models.LocationResponseModel;
import com.dormedor.corporate.helpers.corporate.models.calenderview.CalenderFilter;

import java.util.ArrayList;
import java.util.Calendar;

import app.hrm.HrmUtils;
import app.prefs2.AppPreferences;
import app.ui.binding.DatePickerSheetBinding;
import common.ValuePair;

public class CalendarBottomSheet extends BottomSheetDialogFragment {

    /**
     * Null until onCreateView runs; every binding access below depends on that call having
     * happened first.
     */
    DatePickerSheetBinding binding;
    HrmUtils.FeaturesCallback listener = null;
    TextView dateRangeText;

    String startDateKey = "START_DATE";
    String endDateKey = "END_DATE";

    /**
     * updateRangeLabel treats a null calendar as an empty string.
     */
    Calendar startCalendar = null;
    Calendar endCalendar = null;

    ArrayList<EventResponseModel.Event> events = new ArrayList<>();
    ArrayList<EventResponseModel.EventTypesResponseModel.EventType> eventTypes = new ArrayList<>();
    ArrayList<EventResponseModel.Event> filteredEvents = new ArrayList<>();
    AppPreferences selection = null;

    ArrayList<LocationResponseModel.Location> locations = new ArrayList<>();
    CalenderFilter calendarFilter = new CalenderFilter();
    FeaturesModel features = new FeaturesModel();

    public CalendarBottomSheet(HrmUtils.FeaturesCallback callback) {
        listener = callback;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindChooseButton();
        bindHeaderViews();

        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {


                    // Without a listener the click does nothing at all, and the sheet is not
                    // dismissed either.
                    if (listener != null) {

                        // If reading either date throws, the empty catch below swallows it, so
                        // neither the callback nor dismiss runs and the sheet stays open.
                        ValuePair<Long, Long> range = new ValuePair<>(binding.calendarPicker.getStartDate().getTimeInMillis(),binding.calendarPicker.getEndDate().getTimeInMillis());

                        if (range.first() != null && range.second() != null) {

                            String fromDate = HrmUtils.formatDateMillis(range.first(), "DD/MM/YYYY");
                            String toDate = HrmUtils.formatDateMillis(range.second(), "DD/MM/YYYY");
                            // The callback receives the two YYYY-MM-DD strings first, then a
                            // display label that joins the DD/MM/YYYY forms with " - ".
                            listener.onTextResult(HrmUtils.formatDateMillis(range.first(), "YYYY-MM-DD"),
                                    HrmUtils.formatDateMillis(range.second(), "YYYY-MM-DD"),
                                    fromDate + " - " + toDate);
                        }

                        dismiss();
                    }
                }
                catch (Exception ignored)
                {

                }
            }
        });
    }

    /**
     * Looks up the picker's title, date-range label, year button and card by id on the root view.
     * A missing view throws a NullPointerException that the catch prints, and every step after it
     * is skipped, so the order here decides what still gets applied.
     */
    void bindHeaderViews() {
        try {
            TextView titleText = binding.calendarPicker.getRootView().findViewById(R.id.titleText);
            dateRangeText = binding.calendarPicker.getRootView().findViewById(R.id.dateRangeText);
            dateRangeText.setText(getString(R.string.label_date_range));
            dateRangeText.setVisibility(View.GONE);

            Button yearButton = binding.calendarPicker.getRootView().findViewById(R.id.yearButton);
            yearButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            titleText.setText(getString(R.string.label_date_range));


            CardView mCardView = binding.calendarPicker.getRootView().findViewById(R.id.calendarCardView);

            mCardView.setPadding(0, 0, 0, 0);

            // Margins are reset only when the layout params support them; requestLayout makes the
            // new zero margins take effect.
            if (mCardView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mCardView.getLayoutParams();
                params.setMargins(0, 0, 0, 0); // Adjust margins here
                mCardView.requestLayout();
            }

            mCardView.setCardElevation(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the header title, wires the close icon to dismiss and shows the picker; it reads
     * binding, so it must run after onCreateView.
     */
    void bindChooseButton() {
        binding.header.title.setText(getString(R.string.choose_date));
        binding.header.close.setOnClickListener(v -> dismiss());
        binding.calendarPicker.setVisibility(View.VISIBLE);
        updateRangeLabel();
    }

    /**
     * With both calendars null the label is empty, and with only a start it shows that date. With
     * start A and end B it shows "A  to  B"; an end with no start gives "  to  B".
     */
    void updateRangeLabel() {
        String start = (startCalendar != null) ? HrmUtils.formatDateSlash(startCalendar) : "";
        String end = (endCalendar != null) ? HrmUtils.formatDateSlash(endCalendar) : "";

        binding.dateShowView.setText(start);
        if (!end.isEmpty())
            binding.dateShowView.setText(start + "  to  " + end);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent container; the sheet's dialog hosts the returned root view.
        binding = DatePickerSheetBinding.inflate(inflater);
        return binding.getRootView();
    }

    public static CalendarBottomSheet newInstance(HrmUtils.FeaturesCallback callback) {
        return new CalendarBottomSheet(callback);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
