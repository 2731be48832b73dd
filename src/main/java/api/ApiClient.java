/*
 * Builds one OkHttp client and one Retrofit instance on the first getInstance call, then hands out
 * the two service proxies created from them. Both services share its interceptors, its 60-second
 * connect and read timeouts, and its lenient Gson converter.
 */
package api;

import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.http.ApiHost;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The e-learning Retrofit client: one OkHttp stack (auth headers, api.host rewrite) serving the
 * sync's {@link ApiService} and the lesson/event/report calls of {@link app.api.ApiService}.
 */
public class ApiClient {
    private static ApiClient instance;

    private ApiService service;
    private app.api.ApiService apiService;

    /**
     * Synchronized, so concurrent first calls still construct only one client.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    private ApiClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Application interceptors run in the order they are added, so the BASIC log line shows
        // the request before the auth and host interceptors change it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new ge.ApiClient.AuthInterceptor())
                .addInterceptor(ApiHost.interceptor())
                .connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
        // Lenient mode lets Gson accept loosely formed JSON instead of failing the call.
        Gson gson = new GsonBuilder().setLenient().create();
        // Every path is absolute, so the base URL only has to be valid.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiService.host).client(client)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        service = retrofit.create(ApiService.class);
        apiService = retrofit.create(app.api.ApiService.class);
    }

    public ApiService getService() {
        return service;
    }

    public app.api.ApiService getApiService() {
        return apiService;
    }
}
