/*
 * Builds the chat Retrofit service once per process and hands it out through getInstance. Every
 * request passes through logging, the shared auth interceptor and ApiHost, with 60-second connect
 * and read timeouts. Responses are parsed by a lenient Gson and delivered on the main thread.
 */
package chat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import app.http.ApiHost;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily created, process-wide holder of the chat Retrofit service. It shares the corporate auth
 * headers and sends every request through ApiHost, like the other clients.
 */
public class ChatApiClient {

    private static volatile ChatApiClient instance;
    private ChatApi api;

    public static ChatApiClient getInstance() {
        if (instance == null) {
            synchronized (ChatApiClient.class) {
                if (instance == null) {
                    // Fully initialised before it is published to the volatile field, so no thread
                    // can see an instance whose api is still null.
                    ChatApiClient created = new ChatApiClient();
                    created.initClient();
                    instance = created;
                }
            }
        }
        return instance;
    }

    private void initClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs only request and response lines, not headers or bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Application interceptors run in the order they are added, so logging sees the request
        // before the auth headers are attached.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor(new ge.ApiClient.AuthInterceptor())
                .addInterceptor(ApiHost.interceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        // Lenient parsing accepts JSON that strict Gson would reject.
        Gson gson = new GsonBuilder().setLenient().create();

        api = new Retrofit.Builder()
                .baseUrl(ChatApi.host)
                .client(client)
                // Answers reach the repository on the main thread, where it sets its LiveData.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ChatApi.class);
    }

    private ChatApiClient() {
    }

    public ChatApi getApiService() {
        return api;
    }
}
