package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The in-memory data: tables of JSON rows named "area.table" (e.g. "corporate.users"), seeded from
 * stubs/backend/seed.json ({"corporate": {"users": [...]}, ...}; system property backend.seed
 * names another file). Rows use the field names the app's models read, so a handler can answer
 * with stored rows. Requests are handled one at a time (BackendServer), so no locking is needed.
 */
public final class Store {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject root;

    private Store(JsonObject root) {
        this.root = root;
    }

    static Store fromSeed() throws IOException {
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        if (!Files.exists(seed)) {
            throw new IOException("seed file not found: " + seed.toAbsolutePath());
        }
        Store store = new Store(JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject());
        for (String area : store.root.keySet()) {
            for (String table : store.root.getAsJsonObject(area).keySet()) datesFromToday(store.rows(area + "." + table));
        }
        return store;
    }

    /** The rows of a table (created empty when missing); changes to the array are kept. */
    public JsonArray table(String name) {
        int dot = name.indexOf('.');
        String area = dot < 0 ? "" : name.substring(0, dot);
        String table = name.substring(dot + 1);
        JsonObject areaObject = area.isEmpty() ? root : root.getAsJsonObject(area);
        if (areaObject == null) {
            areaObject = new JsonObject();
            root.add(area, areaObject);
        }
        JsonArray rows = areaObject.getAsJsonArray(table);
        if (rows == null) {
            rows = new JsonArray();
            areaObject.add(table, rows);
        }
        return rows;
    }

    public List<JsonObject> rows(String table) {
        return where(table, row -> true);
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (e.isJsonObject() && filter.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        }
        return found;
    }

    public JsonObject first(String table, Predicate<JsonObject> filter) {
        List<JsonObject> found = where(table, filter);
        return found.isEmpty() ? null : found.get(0);
    }

    public JsonObject insert(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    public int remove(String table, Predicate<JsonObject> filter) {
        JsonArray rows = table(table);
        int removed = 0;
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).isJsonObject() && filter.test(rows.get(i).getAsJsonObject())) {
                rows.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /** One more than the highest value of the numeric field in the table. */
    public int nextId(String table, String field) {
        int max = 0;
        for (JsonObject row : rows(table)) {
            if (row.has(field) && !row.get(field).isJsonNull()) max = Math.max(max, row.get(field).getAsInt());
        }
        return max + 1;
    }

    /* ---------- sessions (shared by every area) ---------- */

    /** A new session token for the user (sent back by the app as header Authtoken). */
    public String issueToken(int userId, String deviceId) {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        JsonObject session = new JsonObject();
        session.addProperty("Token", token.toString());
        session.addProperty("UserID", userId);
        session.addProperty("DeviceID", deviceId);
        insert("sessions.tokens", session);
        return token.toString();
    }

    /** The user id of the request's Authtoken, or 401. */
    public int requireUser(Request request) {
        String token = request.header("Authtoken");
        JsonObject session = token == null ? null : first("sessions.tokens", row -> token.equals(str(row, "Token")));
        if (session == null) {
            throw new Reply.Failure(401, "Session expired");
        }
        return session.get("UserID").getAsInt();
    }

    /* ---------- row helpers ---------- */

    public static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null;
    }

    public static int num(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsInt() : 0;
    }

    /**
     * An area's own seed file beside seed.json (seed-hrm.json, ...): each of its tables goes into
     * "area.table", dated as {@link #datesFromToday} says. Nothing when the file is not there.
     */
    public void seedArea(String area, String fileName) {
        Path file = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")).resolveSibling(fileName);
        if (!Files.exists(file)) return;
        try {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
            for (String table : seed.keySet()) {
                for (JsonElement row : seed.getAsJsonArray(table)) insert(area + "." + table, row.getAsJsonObject());
                datesFromToday(rows(area + "." + table));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    private static final java.util.regex.Pattern TODAY = java.util.regex.Pattern.compile("today([+-]\\d+)?( .*)?");

    /**
     * Seed rows dated from the day the server starts: a text "today", "today+N" or "today-N"
     * (optionally followed by a time, "today+1 10:00:00") becomes that date (yyyy-MM-dd ...); in a
     * "Year" field it becomes that date's year. Objects within a row (an attendance's in/out details) as well.
     */
    public static void datesFromToday(Iterable<JsonObject> rows) {
        for (JsonObject row : rows) {
            for (String field : new ArrayList<>(row.keySet())) {
                if (row.get(field).isJsonObject()) datesFromToday(java.util.Collections.singletonList(row.getAsJsonObject(field)));
                java.util.regex.Matcher m = TODAY.matcher(
                        row.get(field).isJsonPrimitive() ? row.get(field).getAsString() : "");
                if (!m.matches()) continue;
                java.time.LocalDate day = java.time.LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", "")));
                if (field.equals("Year")) row.addProperty(field, day.getYear());
                else if (field.equals("ReportingMonth")) row.addProperty(field, day.toString().substring(0, 7));
                else row.addProperty(field, day + (m.group(2) == null ? "" : m.group(2)));
            }
        }
    }

    /** The row's fields, less the named ones (for answering without link fields). */
    public static JsonObject without(JsonObject row, String... fields) {
        JsonObject copy = row.deepCopy();
        for (String f : fields) copy.remove(f);
        return copy;
    }
}
