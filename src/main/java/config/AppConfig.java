/*
 * Holds the bug reporter's process-wide settings in one eager singleton, reached through
 * getInstance() or get(). The server address is fixed and passes through ApiHost.rewrite on every
 * read. When ApiHost has a host set, putHostHeader adds the real host name. Colours, titles and
 * the error text are constants. The API key and the three plan flags are the only state that
 * changes: setApiKey and setPlan write them, and readers see whatever the last call wrote.
 */
package config;

import android.graphics.Color;

import java.util.Map;

import app.api.response.ApiStatus;
import app.http.ApiHost;

/**
 * The bug reporter's settings: its server (through app.http.ApiHost like every other client), the
 * key the host app started it with, the screen colours and titles, and the plan the key check
 * returned. Until a key check succeeds there is no plan, so isPlanActive() and the plan flags are
 * false.
 */
public final class AppConfig {

    /** The bug-report server as the tool writes it; ApiHost points it at api.host when set. */
    private static final String SERVER_URL = "https://api.bugreporter.example/api/";

    /**
     * Created when the class loads, so both accessors return the same object without any locking.
     */
    private static final AppConfig INSTANCE = new AppConfig();

    /**
     * Starts empty and never becomes null, because setApiKey turns a null argument into an empty
     * string.
     */
    private String apiKey = "";
    /**
     * All three are false until setPlan copies them from a key-check result, and nothing resets
     * them afterwards.
     */
    private boolean planActive, shakePlan, screenshotPlan;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public static AppConfig get() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        // Computed on each call rather than cached, so the URL is whatever ApiHost.rewrite returns
        // at that moment.
        return ApiHost.rewrite(SERVER_URL);
    }

    /** Adds the original host for the api.host stand-in when requests are redirected there. */
    public void putHostHeader(Map<String, String> headers) {
        if (ApiHost.host() != null) {
            // The value is the host part of the fixed server URL, taken from java.net.URI. The map
            // is changed in place, and nothing is added while ApiHost.host() is null.
            headers.put(ApiHost.HEADER, java.net.URI.create(SERVER_URL).getHost());
        }
    }

    /** No certificate pin is configured here, so pinning is off. */
    public boolean isPinningDisabled() {
        return getPinHash() == null;
    }

    public String getPinHash() {
        return null;
    }

    /** The application key the host app passed to RendaRenSDK, sent as API-KEY. */
    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey == null ? "" : apiKey;
    }

    public boolean isTestMode() {
        return false;
    }

    public boolean isDebugMode() {
        return false;
    }

    public String getErrorMessage() {
        return "The report could not be sent. Please try again.";
    }

    public int getThemeColor() {
        return Color.parseColor("#3F51B5");
    }

    public int getAccentColor() {
        return Color.parseColor("#3F51B5");
    }

    public String getTitle() {
        return "Report a bug";
    }

    public String getTitleText() {
        return "Describe the bug";
    }

    /** Takes the plan from a successful key check. */
    public void setPlan(ApiStatus.Result result) {
        // The result must not be null. All three flags are copied together, so they always come
        // from the same key check.
        planActive = result.isPlanActive();
        shakePlan = result.hasShakePlan();
        screenshotPlan = result.hasScreenshotPlan();
    }

    public boolean isPlanActive() {
        return planActive;
    }

    public boolean hasShakePlan() {
        return shakePlan;
    }

    public boolean hasScreenshotPlan() {
        return screenshotPlan;
    }
}
