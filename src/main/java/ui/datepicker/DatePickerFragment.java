/*
 * Shows an inline date picker and reports each date the user picks as dd/MM/yyyy text to a
 * listener. newInstance stores a minimum date and a mode. onCreateView applies either a maximum of
 * today or that minimum and starts the picker on today, and every change then goes through
 * onDateSet. setListener must be called before the user changes the date.
 */
package ui.datepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;

import com.dormedor.corporate.acc.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerFragment extends Fragment
{
    private String minDate;
    private String mode;
    private DateSelectListener listener;
    private DatePicker datePicker;

    public interface DateSelectListener
    {
        void onDateSelected(String date);
    }

    /**
     * The values are kept in fields, not in the arguments Bundle.
     */
    static DatePickerFragment newInstance(String minDate, String mode)
    {
        final DatePickerFragment datePickerFragment = new DatePickerFragment();

        datePickerFragment.minDate = minDate;
        datePickerFragment.mode = mode;


        return datePickerFragment;
    }

    /**
     * Pads day and month to two digits; month is zero-based, so day 5 with month 2 becomes
     * "05/03/" followed by the year.
     */
    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
    {
        String day = String.valueOf(dayOfMonth);

        if(day.length() == 1)
        {
            day = "0" + day;
        }
        String monthP = String.valueOf(month + 1);

        if(monthP.length() == 1)
        {
            monthP = "0" + monthP;
        }

        listener.onDateSelected(day + "/" + monthP + "/" + String.valueOf(year));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.layout_date_picker, container, false);
        datePicker = v.findViewById(R.id.datePicker);
        try {
            // transaction dates end today, other modes start at the given minimum date
            if(mode.equals("Select Transaction Dates"))
            {
                datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
            }
            else
            {
                // minDate must be dd/MM/yyyy; text that does not parse is caught below and leaves
                // no minimum applied.
                datePicker.setMinDate(new SimpleDateFormat("dd/MM/yyyy", Locale.UK).parse(minDate).getTime());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        final Calendar c = Calendar.getInstance();
        // initialise day month year
        final int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH);
        final int day = c.get(Calendar.DAY_OF_MONTH);
        // The listener fires on every change of date, not just once.
        datePicker.init(year, month, day, this::onDateSet);
        return v;
    }

    void setListener(DateSelectListener listener)
    {
        this.listener = listener;
    }

}
