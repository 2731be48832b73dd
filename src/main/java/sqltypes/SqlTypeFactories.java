package sqltypes;

import java.sql.Date;
import java.sql.Timestamp;

import xb.y_2;

/**
 * Holds the java.sql helpers only when that package can be loaded at runtime.
 */
public final class SqlTypeFactories {
    /**
     * True if {@code java.sql.Date} is available in the current runtime.
     */
    public static final boolean sqlAvailable;

    /**
     * Both type fields, and the three factories, are null when sqlAvailable is false, so callers
     * must check it first.
     */
    public static ac.d_2.b_2<? extends java.util.Date> sqlDateType;
    public static ac.d_2.b_2<? extends java.util.Date> sqlTimestampType;
    /**
     * The adapter factory of {@code java.sql.Date}.
     */
    public static y_2 dateAdapterFactory;
    /**
     * The adapter factory of {@code java.sql.Time}.
     */
    public static y_2 timeAdapterFactory;
    /**
     * The adapter factory of {@code java.sql.Timestamp}.
     */
    public static y_2 timestampAdapterFactory;

    static {
        // A temporary is needed because a static final may be assigned only once, and assigning it
        // inside the try would break definite assignment.
        boolean sqlAvailableTemp = false;

        try {
            // Loading by name means a missing class ends up in the catch instead of failing class
            // initialisation.
            Class.forName("java.sql.Date");
            sqlAvailableTemp = true;
        } catch (ClassNotFoundException ignored) {
        }

        sqlAvailable = sqlAvailableTemp;

        if (sqlAvailable) {
            sqlDateType =
                new ac.d_2.b_2<Date>(Date.class) {
                    @Override
                    protected Date d(java.util.Date date) {
                        // Keeps the millisecond value and drops the java.util.Date identity.
                        return new Date(date.getTime());
                    }
                };
            sqlTimestampType =
                new ac.d_2.b_2<Timestamp>(Timestamp.class) {
                    @Override
                    protected Timestamp d(java.util.Date date) {
                        // Only milliseconds carry across, so the nanos field is whole
                        // milliseconds.
                        return new Timestamp(date.getTime());
                    }
                };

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
