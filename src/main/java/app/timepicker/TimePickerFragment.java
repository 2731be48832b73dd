/*
 * Shows one time picker preset from an "hh:mm a" string and reports each change the user makes as
 * a 12-hour string through TimeSelectionListener. newInstance stores the start text both in a
 * field and in the arguments. setListener has to be called before the user changes the time,
 * because notifyTime calls the listener directly.
 */
package app.timepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dormedor.corporate.acc.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerFragment extends Fragment {

    private String timeText;
    private TimeSelectionListener listener;
    private TimePicker timePicker;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_time_picker, container, false);

        timePicker = view.findViewById(R.id.timePicker);
        // The field is lost when the system recreates the fragment, so the copy kept in the
        // arguments is read instead.
        if (timeText == null && getArguments() != null)
            timeText = getArguments().getString("timeText");

        SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.getDefault());

        try {
            Date date = format.parse(timeText);
            Calendar c = Calendar.getInstance();
            if (date != null) {
                c.setTime(date);
                timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
                timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Registered after the preset hour and minute are applied, so presetting does not report a
        // time back.
        timePicker.setOnTimeChangedListener(this::notifyTime);
        return view;
    }

    static TimePickerFragment newInstance(String timeText) {
        TimePickerFragment pickerFragment = new TimePickerFragment();
        pickerFragment.timeText = timeText;
        Bundle args = new Bundle();
        args.putString("timeText", timeText);
        pickerFragment.setArguments(args);
        return pickerFragment;
    }

    void setListener(TimeSelectionListener listener) {
        this.listener = listener;
    }

    private void notifyTime(TimePicker timePicker, int hr, int mins) {
        String hrStr = String.valueOf(hr);
        String minsStr = String.valueOf(mins);
        // Pads single digits, so hour 9 and minute 5 become "09:05" before parsing.
        if (String.valueOf(hr).length() == 1)
            hrStr = "0" + hr;
        if (String.valueOf(mins).length() == 1)
            minsStr = "0" + minsStr;

        Date date = null;
        try {
            // The picker reports the hour of day (0-23)
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            date = simpleDateFormat.parse(hrStr + ":" + minsStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Converts the 24-hour text to 12-hour form with a marker, so 14:05 becomes "02:05 PM" in
        // an English locale; the marker text depends on the default locale.
        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");
        listener.onTimeSelected(displayFormat.format(date.getTime()));

    }

    public interface TimeSelectionListener {
        void onTimeSelected(String time);
    }
}
