package sqltypes;

import java.sql.Timestamp;
import java.util.Date;

import xb.e_2;
import xb.x_2;
import xb.y_2;

/**
 * Reuses whatever adapter is registered for java.util.Date, so Timestamp text has the same form.
 */
class TimestampAdapter extends x_2<Timestamp> {
    static final y_2 factory =
        new y_2() {
            @Override
            public <T> x_2<T> b(e_2 gson, ec.a_2<T> typeToken) {
                if (typeToken.c() != Timestamp.class) {
                    return null;
                }

                // Looked up once, when this factory first handles Timestamp.class.
                x_2<Date> dateTypeAdapter = gson.l(Date.class);
                return (x_2<T>) new TimestampAdapter(dateTypeAdapter);
            }
        };
    private final x_2<Date> dateAdapter;

    private TimestampAdapter(x_2<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp b(fc.a_2 in)  {
        Date date = dateAdapter.b(in);
        // Only milliseconds carry across, so sub-millisecond nanos are never restored; null stays
        // null.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void d(fc.c_2 out, Timestamp value)  {
        // A Timestamp is a java.util.Date, so the same writer handles it.
        dateAdapter.d(out, value);
    }
}
