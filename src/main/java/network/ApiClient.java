/*
 * Builds one shared, Retrofit-generated ApiService and hands it out through a lazily created
 * singleton. getInstance constructs the object once and runs initClient before publishing it.
 * initClient puts together an OkHttpClient with the platform's default trust managers, request
 * logging, two more interceptors and 60-second connect and read timeouts, plus a lenient Gson
 * converter with a fixed date pattern. Callers reach the endpoints through getInstance().getApi().
 */
package network;

import app.http.ApiHost;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * volatile orders the write of instance after initClient has set api, so a thread that sees a
     * non-null instance outside the lock also sees api.
     */
    private static volatile ApiClient instance;
    private ApiService api;

    /**
     * Lazily creates the single client with double-checked locking; the instance is published only
     * after initClient has run. If initClient throws, the instance is still stored and getApi
     * returns null from then on.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    ApiClient created = new ApiClient();
                    try {
                        created.initClient();
                    } catch (Exception ignored) {}
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * Interceptors run in the order they are added, so the logger sees each request before the
     * other two interceptors handle it.
     */
    private void initClient() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
        // Logging interceptor
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC level logs only request lines and response codes, not bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Platform default trust managers
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The cast picks the KeyStore overload of init; a null store makes the factory use the
        // platform's default trusted certificates.
        trustManagerFactory.init((KeyStore) null);
        // OkHttp takes the trust manager itself next to the socket factory; the cast in the
        // builder expects the first manager to be an X509TrustManager, and a ClassCastException
        // there ends in getInstance's catch.
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, trustManagers, new SecureRandom());

        // OkHttp client
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0])
                .addInterceptor(logging)
                .addInterceptor(new ge.ApiClient.AuthInterceptor()).addInterceptor(ApiHost.interceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        // Gson
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .setLenient()
                .create();

        // Retrofit
        api = new Retrofit.Builder()
                .baseUrl("https://backend.example/v18/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ApiService.class);
    }

    /**
     * Private, so every instance comes from getInstance.
     */
    private ApiClient() {}

    public ApiService getApi() {
        return api;
    }
}
