/*
 * Builds one Retrofit-backed ApiService per process and hands it out through a lazily created
 * singleton. getInstance runs initClient under a class lock. initClient wires an OkHttp client
 * into Retrofit with a lenient Gson converter, adding a logging interceptor, AuthInterceptor and
 * the ApiHost interceptor. getApi returns the resulting proxy, and AuthInterceptor reads the
 * stored token on every request.
 */
package ge;

import com.dormedor.corporate.application.BaseApplication;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import app.http.ApiHost;
import app.prefs2.AppPreferences;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Volatile so that a thread which skips the lock in getInstance and sees a non-null reference
     * also sees the api field that initClient wrote.
     */
    private static volatile ApiClient instance;
    private ApiService api;

    /**
     * The instance is published only after initClient has run; its exception is dropped. If setup
     * fails, later calls get an object whose getApi returns null.
     */
    public static ApiClient getInstance() {
        try {
            // The unlocked check keeps the usual path free of locking, and the second check inside
            // the lock stops two racing threads from each building a client.
            if (instance == null) {
                synchronized (ApiClient.class) {
                    if (instance == null) {
                        ApiClient created = new ApiClient();
                        try {
                            created.initClient();
                        } catch (Exception ignored) {
                        }
                        instance = created;
                    }
                }

            }
        } catch (Exception ignored) {
        }
        return instance;

    }

    private void initClient() throws KeyManagementException, NoSuchAlgorithmException {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // This context is initialised but never handed to the HTTP client below.
        final TrustManager[] trustAllCerts = new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(final X509Certificate[] chain, final String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }
        };
        final SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, trustAllCerts, new SecureRandom());
        // Interceptors run in the order added, so logging sees each request before AuthInterceptor
        // adds headers or ApiHost's interceptor runs. The write timeout is not set and keeps
        // OkHttp's default.
        final OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new AuthInterceptor()).addInterceptor(ApiHost.interceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Gson jsonConverter = new GsonBuilder()
                .setLenient()
                .create();
        // The base URL applies only to relative paths, and every ApiService method declares an
        // absolute URL, which Retrofit uses in its place.
        api = new Retrofit.Builder()
                .baseUrl("https://apis.vendor.example/v18/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(jsonConverter))
                .build()
                .create(ApiService.class);
    }

    private ApiClient() {
    }


    public ApiService getApi() {
        return api;
    }


    /**
     * Runs for every call on the client and fetches the token afresh each time, so a changed token
     * applies to the next request without rebuilding the client.
     */
    public static class AuthInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            String token = AppPreferences.getInstance(BaseApplication.getInstance()).getAuthToken();
            // Headers are added rather than set, so a request already carrying either name gets a
            // second value. If getAuthToken returns null, OkHttp's addHeader throws and the
            // request is never sent.
            return chain.proceed(chain.request().newBuilder()
                    .addHeader("Authtoken", token)
                    .addHeader("versioncode", String.valueOf(83)).build());
        }
    }

}
