/*
 * Lazy, synchronized singleton whose only job is to hand out the API service of ge.ApiClient.
 */
package app.network;

/**
 * The corporate API (ge.ApiService) for the login repository (CorporateRepository2). It hands out
 * the service of ge.ApiClient, so login calls share that client's auth headers, timeouts and the
 * api.host redirection.
 */
public class CorporateApiClient {

    private static CorporateApiClient instance;

    private CorporateApiClient() {
    }

    public static synchronized CorporateApiClient getInstance() {
        if (instance == null) {
            instance = new CorporateApiClient();
        }
        return instance;
    }

    public ge.ApiService getApi() {
        // Looks the service up on every call instead of caching it, so it follows whatever
        // getInstance().getApi() returns at that moment.
        return ge.ApiClient.getInstance().getApi();
    }
}
