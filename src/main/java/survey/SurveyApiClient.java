/*
 * Lazily builds one Retrofit client for the survey API and hands out its SurveyApi service.
 * getInstance uses double-checked locking on a volatile field, so the client is built at most once
 * across threads. initClient wires an OkHttp client with the platform's default trust store,
 * request logging, an authentication interceptor, a host interceptor and 60 second timeouts, and
 * uses lenient Gson for replies.
 */
package survey;

import ge.ApiClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SurveyApiClient {

    private SurveyApi service;
    private static volatile SurveyApiClient instance;

    public static SurveyApiClient getInstance(){
        if (instance == null) {
            synchronized (SurveyApiClient.class){
                if (instance == null){
                    SurveyApiClient created = new SurveyApiClient();
                    try {
                        // If setup throws, the instance is still published with service left null.
                        // getService then returns null from that point on, and setup is not
                        // attempted again.
                        created.initClient();
                    } catch (Exception e) {
                    }
                    // Assigning only after initClient means other threads never see a
                    // half-configured instance through the volatile field.
                    instance = created;
                }
            }
        }
        return instance;
    }

    private void initClient() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs each request and response line with size and timing, but no headers or
        // bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        // The same array goes to the SSL context and, through its first element, to OkHttp, so
        // both check certificates against the same default CAs.
        final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        SSLContext sslContext;
        sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, trustManagers, new SecureRandom());

        SSLSocketFactory sslFactory = sslContext.getSocketFactory();

        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(sslFactory, (X509TrustManager)trustManagers[0])
                .addInterceptor(logging)
                .addInterceptor(new ApiClient.AuthInterceptor()).addInterceptor(app.http.ApiHost.interceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Gson serializer = new GsonBuilder()
                .setLenient().create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://portal.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(serializer))
                .build();
        service = retrofit.create(SurveyApi.class);
    }

    private SurveyApiClient() {

    }

    public SurveyApi getService(){
        return service;
    }
}
