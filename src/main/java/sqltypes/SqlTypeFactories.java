/*
 * At class load, checks whether java.sql.Date can be loaded. If it can, publishes Gson date types
 * and adapter factories for the three SQL date-time classes; if not, every published field is
 * null. Callers must check sqlAvailable before using any other field.
 */
package sqltypes;

import java.sql.Date;
import java.sql.Timestamp;

import com.google.gson.TypeAdapterFactory;

public final class SqlTypeFactories {
    /**
     * True if {@code java.sql.Date} is available in the current runtime.
     */
    public static final boolean sqlAvailable;

    public static com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType<? extends java.util.Date> sqlDateType;
    public static com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType<? extends java.util.Date> sqlTimestampType;
    /**
     * The adapter factory of {@code java.sql.Date}.
     */
    public static TypeAdapterFactory dateAdapterFactory;
    /**
     * The adapter factory of {@code java.sql.Time}.
     */
    public static TypeAdapterFactory timeAdapterFactory;
    /**
     * The adapter factory of {@code java.sql.Timestamp}.
     */
    public static TypeAdapterFactory timestampAdapterFactory;

    static {
        // A local flag is needed because the final field may be assigned only once, and the try
        // and catch paths could not both assign it.
        boolean sqlAvailableTemp = false;

        try {
            Class.forName("java.sql.Date");
            sqlAvailableTemp = true;
        } catch (ClassNotFoundException ignored) {
        }

        sqlAvailable = sqlAvailableTemp;

        if (sqlAvailable) {
            // Each DateType rebuilds its SQL class from the epoch milliseconds of the
            // java.util.Date that Gson parsed, so no precision finer than a millisecond is carried
            // over.
            sqlDateType =
                new com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType<Date>(Date.class) {
                    @Override
                    protected Date deserialize(java.util.Date date) {
                        return new Date(date.getTime());
                    }
                };
            sqlTimestampType =
                new com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType<Timestamp>(Timestamp.class) {
                    @Override
                    protected Timestamp deserialize(java.util.Date date) {
                        return new Timestamp(date.getTime());
                    }
                };

            // These factories are single shared instances; the Date and Time factories build a
            // fresh adapter on each create call.
            dateAdapterFactory = DateAdapter.factory;
            timeAdapterFactory = TimeAdapter.factory;
            timestampAdapterFactory = TimestampAdapter.factory;
        } else {
            sqlDateType = null;
            sqlTimestampType = null;

            dateAdapterFactory = null;
            timeAdapterFactory = null;
            timestampAdapterFactory = null;
        }
    }
}
