/*
 * Lazily builds one shared Retrofit service for the HR endpoints and hands it out. getInstance
 * creates the object under a class lock on first use and runs initClient to assemble the OkHttp
 * stack, TLS setup and Gson converter. It then publishes the object through a volatile field, and
 * getApi returns the service that initClient stored.
 */
package app.api;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.http.ApiHost;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private HrmApi api;
    /**
     * Volatile, so a thread that reads a non-null value without the lock also sees the api field
     * written before publication.
     */
    private static volatile ApiClient instance;

    public static ApiClient getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building a client.
        if(instance == null) {
            synchronized (ApiClient.class) {
                if(instance == null) {
                    ApiClient created = new ApiClient();
                    try {
                        created.initClient();
                    } catch (Exception exp) {}
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * Builds the HTTP stack once: request-line logging (no bodies), the auth interceptor, 60-second connect and
     * read timeouts and lenient Gson parsing.
     */
    private void initClient() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // server certificates are checked against the platform's trusted authorities
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

        final SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, trustManagers, new java.security.SecureRandom());

        // The factory's trust managers go into the socket factory and, as the first entry, to
        // OkHttp, so both apply the same certificate checks. Application interceptors run in the
        // order they are added, so logging records each request before the two later interceptors
        // change it.
        OkHttpClient client =
                new OkHttpClient.Builder().sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager)trustManagers[0])
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new ge.ApiClient.AuthInterceptor()).addInterceptor(ApiHost.interceptor())
                .connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();

        final Gson gson = new GsonBuilder().setLenient().create();
        String url = "https://apis.corpsuite.example/v18/";
        // Relative endpoint paths resolve against this base; HrmApi methods whose annotations hold
        // a full URL bypass it.
        api = new Retrofit.Builder().baseUrl(url).client(client)
                .addConverterFactory(GsonConverterFactory.create(gson)).build()
                .create(HrmApi.class);
    }

    private ApiClient() {}

    public HrmApi getApi() {
        return api;
    }
}
