/*
 * Sends one form-encoded request through Volley and routes the outcome back to the caller. Each
 * call builds a new request queue, pinned on newer Android versions unless AppConfig disables
 * pinning, then adds a StringRequest carrying the API key and host headers, with the JSON body
 * turned into form parameters. On success the reply is parsed into the requested type and also
 * passed to the listener as a JSONObject. On a server error that has a response, a failure message
 * is shown. The queue is stopped in both callbacks, so it serves only this request.
 */
package network2;

import android.app.Activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.android.volley.ServerError;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.alnomex.shakebuglibrary.RendaRenStringRes;

import com.google.gson.reflect.TypeToken;

import ui.RendaRenSessionManager;

import com.google.gson.Gson;

import config.AppConfig;

public class RequestSender {

    public RequestSender() {
    }

    public void sendRequest(final Activity activity, final RequestData requestData, final ResponseListener listener) {

        // If the notifier refuses, nothing is sent and an unavailable message is shown instead.
        if (requestData.getNotifier().canSendRequest(activity)) {
            try {
                if (requestData.isCancelled()) {
                    requestData.getNotifier().showProgress(activity);
                }

                final RequestQueue requestQueue;

                if (AppConfig.getInstance().isPinningDisabled()) {

                    requestQueue = Volley.newRequestQueue(activity);

                } else {

                    // SDK_INT greater than N means API level 25 or later. Older devices use the
                    // default stack without pinning.
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N) {
                        String pinHash = AppConfig.getInstance().getPinHash();
                        HurlStack hurlStack = new PinnedHttpStack(pinHash, NetworkConfig.baseUrl);
                        requestQueue = Volley.newRequestQueue(activity, hurlStack);

                    } else {
                        requestQueue = Volley.newRequestQueue(activity);
                    }

                }


                final Request<String> request = new StringRequest(requestData.getMethod(), NetworkConfig.baseUrl,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Stopping here ends this queue's dispatcher threads, which
                                // matters because a new queue is created for every request.
                                requestQueue.stop();
                                try {

                                    requestData.getNotifier().hideProgress();
                                    Object object = null;

                                    // With no type set, response stays null and only the listener
                                    // sees the data.
                                    if (requestData.getType() != null) {
                                        object = (new Gson()).fromJson(response.toString(), requestData.getType());
                                        requestData.setResponse(object);
                                    }

                                    if (listener != null) {
                                        // The listener gets a JSONObject built from the raw
                                        // string. A reply that is not a JSON object throws here,
                                        // so the listener is not called and the catch below only
                                        // hides progress.
                                        listener.onResponse(new JSONObject(response), requestData);
                                    }

                                } catch (Exception e) {

                                    // Progress is hidden again because the exception may have come
                                    // from the first hideProgress call itself.
                                    try {
                                        requestData.getNotifier().hideProgress();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                requestQueue.stop();
                                requestData.getNotifier().hideProgress();

                                NetworkResponse response = error.networkResponse;


                                // Only server errors that carry a response show the failure
                                // message. Timeouts, connection failures and other errors end with
                                // progress hidden and no message.
                                if (error instanceof ServerError) {
                                    if (response != null) {

                                        try {
                                            RendaRenSessionManager.showMessage(activity.getString(RendaRenStringRes.requestFailedMessage), activity, false);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();

                                        }

                                    }
                                }

                            }
                        }) {
                    @Override
                    public Map<String, String> getHeaders() {

                        // Headers are rebuilt on each call from AppConfig: the API key, plus
                        // whatever entries putHostHeader adds to the same map.
                        Map<String, String> params = new HashMap<>();
                        params.put("API-KEY", AppConfig.getInstance().getApiKey());
                        AppConfig.getInstance().putHostHeader(params);

                        return params;
                    }

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        // The body goes through its JSON text into a String-to-String map, so each
                        // top-level value must read as a string. For example, Gson reads the
                        // number 5 as "5", but a nested object makes parsing throw.
                        Type type = new TypeToken<HashMap<String, String>>() {
                        }.getType();
                        params = (new Gson()).fromJson(requestData.getBody().toString(), type);
                        return params;
                    }
                };

                requestQueue.add(request);

                // Sets an initial timeout of 0 ms, one retry and a backoff multiplier of 1.
                // HurlStack passes the 0 ms timeout to HttpURLConnection, where zero means no time
                // limit.
                request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            RendaRenSessionManager.showMessage(activity.getString(RendaRenStringRes.requestUnavailableMessage), activity, false);
        }
    }
}
