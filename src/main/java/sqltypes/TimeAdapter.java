package sqltypes;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import xb.e_2;
import xb.t_2;
import xb.x_2;
import xb.y_2;

/**
 * Converts between java.sql.Time and 12-hour text in the "hh:mm:ss a" pattern.
 */
final class TimeAdapter extends x_2<Time> {
    static final y_2 factory =
        new y_2() {
            @Override
            public <T> x_2<T> b(e_2 gson, ec.a_2<T> typeToken) {
                // Only the exact Time.class is matched, so subclasses get null here.
                return typeToken.c() == Time.class ? (x_2<T>) new TimeAdapter() : null;
            }
        };
    /**
     * The AM/PM marker follows the default locale, and parsed values carry no date of their own.
     */
    private final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

    private TimeAdapter() {
    }

    @Override
    public Time b(fc.a_2 in)  {
        if (in.B0() == fc.b_2.NULL) {
            in.j0();
            return null;
        }
        String s = in.w0();
        try {
            // SimpleDateFormat keeps mutable state, so the one shared instance is locked.
            synchronized (this) {
                Date date = format.parse(s);
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            // The message includes the raw text and the reader's path.
            throw new t_2("Failed parsing '" + s + "' as SQL Time; at path " + in.p(), e);
        }
    }

    @Override
    public void d(fc.c_2 out, Time value)  {
        if (value == null) {
            out.M();
            return;
        }
        String s;
        synchronized (this) {
            s = format.format(value);
        }
        out.N0(s);
    }
}
