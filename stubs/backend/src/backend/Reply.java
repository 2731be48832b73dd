package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

/** An HTTP reply: status, content type and body text. */
public final class Reply {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final int status;
    final String contentType;
    final String body;
    /** For tests only: when set, the reply is sent once this completes (Router); the work is done at once. */
    java.util.concurrent.CompletableFuture<Void> sentAfter;

    private Reply(int status, String contentType, String body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** 200 with the object as JSON. */
    public static Reply json(Object body) {
        return json(200, body);
    }

    public static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body));
    }

    public static Reply text(int status, String body) {
        return new Reply(status, "text/plain; charset=utf-8", body);
    }

    /**
     * The envelope most app APIs read (ge.BaseResponse): {"statuscode", "message", "data"} with
     * data left out when null.
     */
    public static Reply ok(String message, Object data) {
        JsonObject body = envelope(200, message);
        if (data != null) {
            body.add("data", GSON.toJsonTree(data));
        }
        return json(200, body);
    }

    /** The same envelope with an error code as HTTP status and statuscode, plus "error". */
    public static Reply error(int status, String message) {
        JsonObject body = envelope(status, message);
        JsonObject error = new JsonObject();
        error.addProperty("code", status);
        error.addProperty("message", message);
        body.add("error", error);
        return json(status, body);
    }

    public static JsonObject envelope(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("statuscode", status);
        body.addProperty("message", message);
        return body;
    }

    /** Thrown by handlers (e.g. Request.require) to answer with an error at once. */
    public static final class Failure extends RuntimeException {
        final Reply reply;

        public Failure(int status, String message) {
            super(message);
            this.reply = error(status, message);
        }
    }
}
