/*
 * Sends the app's HTTP requests to another host when the api.host system property is set, for
 * HttpURLConnection callers through open and for OkHttp clients through interceptor. Both go
 * through rewrite, which reads the property afresh on every call. A request counts as redirected
 * only when rewrite changed its text, and only then is the original host added as a header.
 */
package app.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The one place that reads the system property {@code api.host} (e.g. http://127.0.0.1:8080).
 * Unset, every URL stands as the app wrote it. Set, each request goes to api.host with the
 * original path and query, and the original host travels in the {@link #HEADER} header.
 */
public final class ApiHost {

    public static final String HEADER = "X-Original-Host";

    private ApiHost() {
    }

    /** The configured host without a trailing slash, or null when unset. */
    public static String host() {
        String host = System.getProperty("api.host");
        if (host == null || host.trim().isEmpty()) {
            return null;
        }
        host = host.trim();
        // Removes every trailing slash, so appending a path that starts with "/" never doubles it.
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }

    /** api.host + the URL's path and query; the URL unchanged when api.host is unset. */
    public static String rewrite(String url) {
        String host = host();
        if (host == null || url == null) {
            return url;
        }
        try {
            URL original = new URL(url);
            // getFile is the path plus the query, without the fragment; a bare host gives "",
            // which is sent as "/".
            String file = original.getFile();
            return host + (file.isEmpty() ? "/" : file);
        } catch (MalformedURLException e) {
            return url;
        }
    }

    /** Opens a connection to the rewritten URL, carrying the original host in {@link #HEADER}. */
    public static HttpURLConnection open(URL url) throws IOException {
        String rewritten = rewrite(url.toString());
        HttpURLConnection connection = (HttpURLConnection) new URL(rewritten).openConnection();
        if (!rewritten.equals(url.toString())) {
            connection.setRequestProperty(HEADER, url.getHost());
        }
        return connection;
    }

    /** OkHttp interceptor doing the same rewrite for Retrofit clients. */
    public static Interceptor interceptor() {
        return chain -> {
            Request request = chain.request();
            String rewritten = rewrite(request.url().toString());
            if (rewritten.equals(request.url().toString())) {
                return chain.proceed(request);
            }
            // HttpUrl.get throws IllegalArgumentException if the rewritten text is not an http or
            // https URL, such as an api.host given without a scheme.
            HttpUrl target = HttpUrl.get(rewritten);
            return chain.proceed(request.newBuilder()
                    .url(target)
                    .header(HEADER, request.url().host())
                    .build());
        };
    }
}
