/*
 * Copies an OkHttp response into a status code, body text and headers, so callers never touch the
 * OkHttp object. fromOkResponse reads the whole body with string(), which consumes and closes it,
 * and keeps a null body as null. getHeader returns null for an absent header.
 */
package app.http;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Response;

public class ApiResponse {
    private int statusCode;
    private String body;
    private Headers headers;

    ApiResponse(int statusCode, String body, Headers headers) {
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headers;
    }

    static ApiResponse fromOkResponse(Response response) throws IOException {
        String body = response.body() == null ? null : response.body().string();
        return new ApiResponse(response.code(), body, response.headers());
    }

    public String getBody() {
        return body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getHeader(String key) {
        return headers.get(key);
    }
}
