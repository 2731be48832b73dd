/*
 * Builds one shared Retrofit ApiService on first use and hands it out through a lazily created
 * singleton. getInstance creates the client under a class lock, runs initService to wire OkHttp,
 * Gson and Retrofit together, then publishes it, and getApiService returns the stored service.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.http.ApiHost;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Set only by initService; if that method throws, getInstance swallows the exception and still
     * publishes the instance, so this stays null.
     */
    private ApiService apiService;
    private static volatile ApiClient instance;


    public static ApiClient getInstance() {
        // Double-checked locking. instance is volatile and only published after initService has run.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    ApiClient created = new ApiClient();
                    try {
                        created.initService();
                    } catch (Exception e) {

                    }
                    instance = created;
                }
            }
        }
        return instance;
    }
    private void initService() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC level logs only request lines and response codes, not bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Application interceptors run in the order they are added, so the logger sees each
        // request before the two later interceptors handle it; connect and read timeouts are both
        // 60 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new ge.ApiClient.AuthInterceptor()).addInterceptor(ApiHost.interceptor()).connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).build();
        // Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted names
        // or single-quoted strings.
        Gson jsonSerializer = new GsonBuilder().setLenient().create();

        // Retrofit requires the base URL to end in a slash; each endpoint in ApiService gives an
        // absolute URL, which replaces it.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://apis.backend.example/v18/")
                .client(client).addConverterFactory(GsonConverterFactory.create(jsonSerializer)).build();

        apiService = retrofit.create(ApiService.class);
    }

    private ApiClient() {
    }
    public ApiService getApiService() {
        return apiService;
    }
}
