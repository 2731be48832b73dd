/*
 * Wraps the ApiRequest constructor in an instance method callers can hold.
 */
package app.http;

import java.util.Map;

public class RequestFactory {
    public ApiRequest newRequest(HttpMethod method, String url, Map<String, String> queryParams) {
        return new ApiRequest(method, url, queryParams);
    }
}
