package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's JSON helper: turns objects (transaction lines, packages, statements) into the JSON
 * text the APIs take in form fields, and reads JSON text back. Field names follow the models'
 * {@code @SerializedName} annotations.
 */
public class JsonSerializer {

    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    /** Same as {@link #toJson(Object)}. */
    public String serialize(Object value) {
        return toJson(value);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
