package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Routes by (original host, path). Paths are compared without a trailing slash, so
 * "/v18/api/UserExist.php/" and "/v18/api/UserExist.php" are one route.
 */
public final class Router {

    /** One endpoint. Throw {@link Reply.Failure} (or return an error Reply) for HTTP errors. */
    public interface Route {
        Reply handle(Request request) throws Exception;
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();

    /** Adds an endpoint: host as the app writes it (e.g. "apis.vendor.example"), path from "/". */
    public Router add(String host, String path, Route route) {
        String key = key(host, path);
        if (routes.containsKey(key)) {
            throw new IllegalStateException("route registered twice: " + key);
        }
        routes.put(key, route);
        return this;
    }

    private static String key(String host, String path) {
        String p = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return host.toLowerCase() + p;
    }

    void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            Route route = routes.get(key(request.host(), request.path()));
            if (route == null) {
                reply = Reply.error(404, "No endpoint " + request.method() + " " + request.host() + request.path());
            } else {
                reply = route.handle(request);
            }
        } catch (Reply.Failure failure) {
            reply = failure.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e));
        }
        if (reply.sentAfter != null) {
            Reply held = reply;
            held.sentAfter.thenRun(() -> {
                try {
                    send(exchange, held);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
            return;
        }
        send(exchange, reply);
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
