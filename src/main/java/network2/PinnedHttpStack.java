/*
 * A Volley HTTP stack that adds public-key pinning to HTTPS connections aimed at the API base URL.
 * createConnection tests each URL against NetworkConfig.baseUrl. For a match, it installs a socket
 * factory whose trust manager first runs the platform's normal chain validation and then requires
 * some certificate in the chain to have a SHA-256 public-key hash equal to the configured pin.
 * Other HTTPS URLs keep the default socket factory and get the default hostname verifier. URLs
 * pass through rewriteUrl unchanged.
 */
package network2;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PinnedHttpStack extends HurlStack implements HurlStack.UrlRewriter {

    private String pinHash;
    private String apiKey;

    public PinnedHttpStack(String pinHash, String apiKey) {
        this.pinHash = pinHash;
        this.apiKey = apiKey;
    }

    /**
     * Hashes the given bytes with SHA-256 and returns standard Base64, which is the form the pin
     * string must take to ever match.
     */
    private String sha256Base64(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        byte[] digest = messageDigest.digest(data);
        return Base64.getEncoder().encodeToString(digest);
    }

    /**
     * Initialising with a null KeyStore makes the factory use the system's default trusted CAs.
     * The first X509TrustManager it offers is returned. A KeyStoreException is rewrapped so
     * callers handle one exception type.
     */
    private X509TrustManager defaultTrustManager() throws KeyManagementException, NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            factory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new KeyManagementException(e.getMessage(), e);
        }
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new KeyManagementException("No X509TrustManager available");
    }

    private SSLSocketFactory pinnedSocketFactory(String pin) throws KeyManagementException, NoSuchAlgorithmException {
        final X509TrustManager defaultTrustManager = defaultTrustManager();
        TrustManager[] trustManagers = new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        // The normal chain and validity checks run first, so a chain the platform
                        // rejects fails before the pin is looked at. The pin only narrows what the
                        // platform already accepts.
                        defaultTrustManager.checkServerTrusted(chain, authType);
                        // A chain the platform trusts is still refused unless one of its public
                        // keys hashes to the pin.
                        if (!matchesPin(chain, pin)) {
                            throw new CertificateException("SSL pinning validation failed");
                        }
                    }

                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                        // nothing to do
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[]{};
                    }
                }
        };


        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a null random source means
        // the default SecureRandom is used.
        sslContext.init(null, trustManagers, null);
        return sslContext.getSocketFactory();
    }


    /**
     * Wraps the single configured pin in a new list on each call, so matchesPin always compares
     * against exactly one hash.
     */
    private List<String> pinnedHashes() {

        List<String> list = new ArrayList<>();
        list.add(pinHash);

        return list;
    }

    /**
     * Walks the whole chain and returns true at the first certificate whose public-key hash
     * matches. For example, in a three-certificate chain where only the intermediate matches, the
     * loop stops at index 1 with true. Any exception while hashing is printed and leaves the
     * result false, which makes checkServerTrusted reject the chain.
     */
    private boolean matchesPin(X509Certificate[] chain, String hosts) {
        boolean result = false;
        try {
            for (X509Certificate cert : chain) {
                String certificateHash = sha256Base64(cert.getPublicKey().getEncoded());
                if (pinnedHashes().contains(certificateHash)) {
                    result = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return result;
    }


    @Override
    protected HttpURLConnection createConnection(final URL url) throws IOException {
        HttpURLConnection connection = super.createConnection(url);

        // Plain HTTP connections have no TLS layer and are returned as created.
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;

            try {
                if (isPinnedUrl(url)) {
                    // A fresh SSL context and trust manager are built for every pinned connection.
                    SSLSocketFactory sslSocketFactory = pinnedSocketFactory(pinHash);
                    httpsConnection.setSSLSocketFactory(sslSocketFactory);

                    httpsConnection.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
                } else {
                    httpsConnection.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
                }
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
            }

        }

        return connection;
    }

    @Override
    public String rewriteUrl(String url) {
        // Identity rewrite: every URL is returned unchanged.
        return url;
    }

    /**
     * A plain string prefix test on the full URL, so any path under baseUrl matches, while a URL
     * spelled with a different scheme or host form does not.
     */
    private boolean isPinnedUrl(URL url) {
        // here we only enable pinning for our API server; for other target URLs,
// we leave them untouched.
        return url.toString().startsWith(NetworkConfig.baseUrl);
    }
}
