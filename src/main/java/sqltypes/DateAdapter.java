/*
 * Converts java.sql.Date values to and from JSON strings for Gson, using one pattern in the
 * default locale: abbreviated month, day, then four-digit year. The factory hands out a new
 * adapter only for the exact Date class. JSON null maps to Java null in both directions.
 */
package sqltypes;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class DateAdapter extends TypeAdapter<Date> {
    /**
     * The raw type must equal java.sql.Date exactly, so subclasses get null here and fall through
     * to other factories.
     */
    static final TypeAdapterFactory factory =
        new TypeAdapterFactory() {
            @Override
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
                return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new DateAdapter() : null;
            }
        };
    /**
     * SimpleDateFormat keeps internal state while it parses and formats, so each use below holds
     * this adapter's lock.
     */
    private final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    private DateAdapter() {
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        try {
            synchronized (this) {
                java.util.Date date = format.parse(s);
                return new Date(date.getTime());
            }
        } catch (ParseException e) {
            // A parse failure becomes Gson's syntax exception, quoting the input and the JSON path
            // just read.
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + in.getPreviousPath(), e);
        }
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        String s;
        synchronized (this) {
            s = format.format(value);
        }
        out.value(s);
    }
}
