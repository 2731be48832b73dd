/*
 * Reads and writes java.sql.Timestamp by delegating to whatever adapter Gson has for
 * java.util.Date, and converts the result back to Timestamp on read.
 */
package sqltypes;

import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

class TimestampAdapter extends TypeAdapter<Timestamp> {
    static final TypeAdapterFactory factory =
        new TypeAdapterFactory() {
            @Override
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
                if (typeToken.getRawType() != Timestamp.class) {
                    return null;
                }

                // Looked up on each create call, so the Date adapter registered on that Gson
                // instance decides the JSON format.
                TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(Date.class);
                return (TypeAdapter<T>) new TimestampAdapter(dateTypeAdapter);
            }
        };
    private final TypeAdapter<Date> dateAdapter;

    private TimestampAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp read(JsonReader in) throws IOException {
        Date date = dateAdapter.read(in);
        // Only the milliseconds from getTime carry over, and a null date stays null.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonWriter out, Timestamp value) throws IOException {
        // Timestamp extends java.util.Date, so the value passes to the Date adapter unchanged.
        dateAdapter.write(out, value);
    }
}
