/*
 * Converts java.sql.Time to and from JSON strings for Gson. It uses a 12-hour clock with seconds
 * and an AM/PM marker in the default locale, so no date part is written. Reads and writes map JSON
 * null to Java null, and the factory answers only for the exact Time class.
 */
package sqltypes;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class TimeAdapter extends TypeAdapter<Time> {
    static final TypeAdapterFactory factory =
        new TypeAdapterFactory() {
            @Override
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
                return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new TimeAdapter() : null;
            }
        };
    /**
     * The same formatter serves reads and writes; the synchronized blocks let only one call use it
     * at a time.
     */
    private final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

    private TimeAdapter() {
    }

    @Override
    public Time read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        try {
            synchronized (this) {
                Date date = format.parse(s);
                // The Time is built from the parsed milliseconds, whose date part comes from the
                // formatter's defaults rather than from the input.
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + in.getPreviousPath(), e);
        }
    }

    @Override
    public void write(JsonWriter out, Time value) throws IOException {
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
