/*
 * Carries one request's URL, HTTP method and JSON body to the sender, and afterwards holds the
 * parsed response object. A caller sets type before sending, and the sender then fills response
 * with the reply parsed into that type.
 */
package network2;

import java.lang.reflect.Type;

import org.json.JSONObject;

import ui.RendaRenSessionManager;

public class RequestData {
    private String url;
    private int method;
    private JSONObject body;
    private int timeoutMs = 30000;
    private boolean cancelled = false;
    private Type type;
    private Object response;
    private int retries = 0;
    private int attempts = 0;
    private JSONObject extras = null;
    private boolean silent = false;
    /**
     * Each request gets its own notifier, which the sender uses to decide whether the request may
     * be sent and to show and hide progress.
     */
    private RendaRenSessionManager notifier = new RendaRenSessionManager();

    public RequestData(String url, int method, JSONObject body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public RendaRenSessionManager getNotifier() {
        return notifier;
    }

    public JSONObject getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public int getMethod() {
        return method;
    }

    public Object getResponse() {
        return response;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

}
