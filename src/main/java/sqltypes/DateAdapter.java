package sqltypes;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import xb.e_2;
import xb.t_2;
import xb.x_2;
import xb.y_2;

/**
 * Converts between java.sql.Date and text in the "MMM d, yyyy" pattern.
 */
final class DateAdapter extends x_2<Date> {
    static final y_2 factory =
        new y_2() {
            @Override
            public <T> x_2<T> b(e_2 gson, ec.a_2<T> typeToken) {
                // Only the exact Date.class is matched, so subclasses get null here.
                return typeToken.c() == Date.class ? (x_2<T>) new DateAdapter() : null;
            }
        };
    /**
     * Month names follow the default locale, so the text read must match it.
     */
    private final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    private DateAdapter() {
    }

    @Override
    public Date b(fc.a_2 in)  {
        if (in.B0() == fc.b_2.NULL) {
            in.j0();
            return null;
        }
        // A NULL reading never reaches here; it yields null above.
        String s = in.w0();
        try {
            // SimpleDateFormat keeps mutable state, so the one shared instance is locked.
            synchronized (this) {
                java.util.Date date = format.parse(s);
                return new Date(date.getTime());
            }
        } catch (ParseException e) {
            // The message includes the raw text and the reader's path.
            throw new t_2("Failed parsing '" + s + "' as SQL Date; at path " + in.p(), e);
        }
    }

    @Override
    public void d(fc.c_2 out, Date value)  {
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
