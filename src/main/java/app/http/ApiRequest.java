/*
 * Builds and runs one blocking HTTP call through a single shared OkHttp client. Callers construct
 * it with method, URL and query map, chain addFormField, addFile or addBodyField, then call
 * execute, which assembles the Request in buildRequest and wraps the reply as an ApiResponse.
 * Fields and parts persist, so a second execute resends them.
 */
package app.http;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ApiRequest {

    /**
     * One client serves every request, sharing its connections and interceptor; callTimeout caps
     * the whole call, from connecting to reading the response, at 10000 ms.
     */
    private final static OkHttpClient CLIENT = new OkHttpClient().newBuilder()
            .callTimeout(10000, TimeUnit.MILLISECONDS).addInterceptor(ApiHost.interceptor())
            .build();

    private final HttpMethod method;
    private final String url;
    /**
     * queryParams is the caller's own map, read only at build time, so it must be non-null;
     * formFields become headers, and a repeated name keeps only its last value.
     */
    private final Map<String, String> queryParams, formFields;
    private MultipartBody.Builder bodyBuilder = null;

    public ApiRequest(HttpMethod method, String url, Map<String, String> queryParams) {
        this.method = method;
        this.url = url;
        this.queryParams = queryParams;
        this.formFields = new HashMap<>();
    }

    private Request buildRequest(){
        Request.Builder requestBuilder = new Request.Builder()
                .cacheControl(new CacheControl.Builder().noCache().build());
        // HttpUrl.get throws IllegalArgumentException on a malformed http or https URL, so a bad
        // url fails at execute time, not in the constructor.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();

        for (Map.Entry<String, String> entry : queryParams.entrySet())
            urlBuilder = urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());

        requestBuilder = requestBuilder.url(urlBuilder.build());

        // form fields are sent as request headers
        for (Map.Entry<String, String> entry : formFields.entrySet())
            requestBuilder = requestBuilder.header(entry.getKey(), entry.getValue());

        // With no file or body field added the body is null, so GET and DELETE carry no body; POST
        // and PUT in that case get an empty body.
        RequestBody requestBody = bodyBuilder == null ? null : bodyBuilder.build();
        // OkHttp's method() rejects a null body for POST and PUT, hence the zero-length body.
        if (requestBody == null && ("POST".equals(method.name()) || "PUT".equals(method.name())))
            requestBody = RequestBody.create((MediaType) null, new byte[0]);
        // OkHttp rejects any body on GET, so adding a file or body field to a GET request makes
        // this line throw IllegalArgumentException.
        requestBuilder = requestBuilder.method(method.name(), requestBody);

        return requestBuilder.build();
    }

    private MultipartBody.Builder getBodyBuilder() {
        if (bodyBuilder == null)
            bodyBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
        return bodyBuilder;
    }

    public ApiResponse execute() throws IOException {
        Request request = buildRequest();
        return ApiResponse.fromOkResponse(CLIENT.newCall(request).execute());
    }

    public ApiRequest addFile(String name, String fileName, String mediaType, File file) {
        RequestBody fileBody = RequestBody.create(MediaType.get(mediaType), file);
        bodyBuilder = getBodyBuilder().addFormDataPart(name, fileName, fileBody);
        return this;
    }

    public ApiRequest addFormField(String name, String value) {
        formFields.put(name, value);
        return this;
    }

    public ApiRequest addFormEntry(Map.Entry<String, String> entry) {
        return addFormField(entry.getKey(), entry.getValue());
    }

    public String methodName() {
        return method.name();
    }

    public ApiRequest addBodyField(String key, String value) {
        bodyBuilder =  getBodyBuilder().addFormDataPart(key, value);

        return this;
    }
}
