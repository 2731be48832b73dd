/*
 * Sends session, event, key-matching and bug-report requests to a remote API and passes the parsed
 * replies to a BugReportListener. startSession, sendEvent, sendMatchKeys and endSession build JSON
 * bodies with a "method" field and give them to a RequestSender with this object as the callback.
 * onResponse then switches on the request's tag, which matches that method name, casts the parsed
 * model and forwards it. sendBugReport instead builds a Volley multipart POST carrying device
 * details and an image or video, and its replies go to anonymous callbacks. The stored context is
 * cast to Activity before the JSON requests are sent.
 */
package app.rendaren;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.alnomex.shakebuglibrary.R;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import network2.ImageLoaderHolder;
import network2.MultipartRequest;
import network2.NetworkConfig;
import network2.PinnedHttpStack;
import network2.RequestData;
import network2.RequestSender;
import network2.ResponseListener;

import ui.RendaRenAppPreference;
import ui.RendaRenSessionManager;

import config.AppConfig;

import app.api.response.ApiResponse;
import app.api.response.ApiStatus;
import app.api.response.EndSessionResponse;
import app.api.response.EventResponse;
import app.api.response.ResponseHolder;

import org.json.JSONObject;

public class BugReportClient implements ResponseListener {

    /**
     * The constructor context serves the JSON requests, the package name and resources; the
     * listener receives every forwarded reply.
     */
    Context context;
    BugReportListener listener;
    RendaRenAppPreference preferences;

    RendaRenSessionManager utils;

    /**
     * requestSender carries all the JSON requests, while requestQueue is fetched again on each
     * sendBugReport call.
     */
    RequestSender requestSender;
    RequestQueue requestQueue;

    /**
     * Constructor need to pass the context and the listener for response handling
     */
    public BugReportClient(Context context, BugReportListener listener) {
        this.context = context;
        this.listener = listener;
        this.utils = new RendaRenSessionManager();
        requestSender = new RequestSender();
        this.preferences = new RendaRenAppPreference(context);
    }

    /**
     * Handle all network response from the common requestSender
     */
    @Override
    public void onResponse(JSONObject response, RequestData requestData) {
        // The tag passed to each RequestData is the switch key, and each case casts getResponse()
        // to the type that the sender set with setType. Cast or handler exceptions are caught here
        // and not passed on.
        switch (requestData.getUrl()) {
            case "startSession": {
                try {
                    ResponseHolder responseModel = (ResponseHolder)requestData.getResponse();
                    if (responseModel != null) {
                        handleStartSessionResponse(responseModel);
                    }
                } catch (Exception e) {
                }
            }
            break;
            case "event": {
                try {
                    EventResponse responseModel = (EventResponse)requestData.getResponse();
                    if (responseModel != null) {
                        handleEventResponse(responseModel);
                    }
                } catch (Exception e) {
                }
            }
            break;
            case "matchKeys": {
                try {
                    ApiStatus responseModel = (ApiStatus) requestData.getResponse();
                    if(responseModel != null) {
                        handleMatchKeysResponse(responseModel);
                        // In test mode the match-keys result is also stored in AppConfig as the
                        // plan.
                        if(AppConfig.getInstance().isTestMode()) {
                            AppConfig.getInstance().setPlan(responseModel.getResult());
                        }
                    }
                } catch (Exception e) {
                }
            }
            break;
            case "endSession": {
                try {
                    EndSessionResponse responseModel = (EndSessionResponse)requestData.getResponse();
                    if (responseModel != null) {
                        handleEndSessionResponse(responseModel);
                    }
                } catch (Exception e) {
                }
            }
            break;
            case "addIssue": {
                // Replies to bug reports sent by sendBugReport reach the listener through that
                // method's own callbacks, not through this case.
                try {
                    ApiResponse model = (ApiResponse)requestData.getResponse();
                } catch (Exception e) {
                }
            }
            break;
        }
    }

    /**
     * Handles match keys response from server
     */
    private void handleMatchKeysResponse(ApiStatus apiStatus) {
        listener.rendaRenInitializeResponse(apiStatus);
    }

    /**
     * Handles start session response
     */
    private void handleStartSessionResponse(ResponseHolder responseModel) {
        this.listener.startSessionAppResponse(responseModel);
    }
    /**
     * Sends the stored session id. The reply is cast to EndSessionResponse in onResponse and goes
     * to endSessionAppResponse.
     */
    public void endSession(Context activity) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", "endSession");
            jsonObject.put("sessionid", preferences.getSessionId());
            // The TypeToken keeps the generic reply type, and this type has to match the cast in
            // the "endSession" case of onResponse.
            Type type = new TypeToken<EndSessionResponse>() {}.getType();

            RequestData requestData = new RequestData("endSession", Request.Method.POST, jsonObject);
            requestData.setType(type);
            requestSender.sendRequest((Activity) context, requestData, this);
        } catch (Exception e) {
        } }

    private void handleEndSessionResponse(EndSessionResponse responseModel) {
        this.listener.endSessionAppResponse(responseModel);
    }


    /**
     * Sends the stored app id with an event name and value. The request uses the client's stored
     * context, not the context argument.
     */
    public void sendEvent(Context context, String name, String value) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", "event");
            jsonObject.put("applicationsid",preferences.getAppId());
            jsonObject.put("name",name);
            jsonObject.put("value",value);
            Type type = new TypeToken<EventResponse>() {}.getType();

            RequestData requestData = new RequestData("event", Request.Method.POST, jsonObject);
            requestData.setType(type);
            requestSender.sendRequest((Activity) this.context, requestData, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void handleEventResponse(EventResponse response) {
        this.listener.eventResponse(response);
    }

    /**
     * Sends match keys request to server
     */
    public void sendMatchKeys(String appKey) {
        // Sends the package name as the bundle id together with the app key. The ApiStatus reply
        // reaches rendaRenInitializeResponse.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", "matchKeys");
            jsonObject.put("bundleid",context.getPackageName());
            jsonObject.put("appkey",appKey);
            Type type = new TypeToken<ApiStatus>() {}.getType();

            RequestData requestData = new RequestData("matchKeys", Request.Method.POST, jsonObject);
            requestData.setType(type);
            requestSender.sendRequest((Activity) context, requestData, this);
        } catch (Exception e) {
        }
    }

    /**
     * Without a network the only result is a "network unavailable" message. Otherwise any
     * exception while building or queueing the request is printed and no request is sent.
     */
    public void sendBugReport(Bitmap bitmap, String description, String email, String bugtype, Activity activity, boolean isVideo, Uri videoUrl) {

        if (utils.isNetworkAvailable(activity)) {
            try {
                // The session manager's logs are cleared for every bug type except "crashed".
                if(!bugtype.equals("crashed")){
                    utils.clearLogs(activity);
                }

                // The debug and older-version branches use the shared request queue without a
                // pinned stack; the remaining branch passes the pinned stack.
                if (AppConfig.getInstance().isDebugMode()) {
                    ImageLoaderHolder imageLoaderHolder = ImageLoaderHolder.getInstance(context.getApplicationContext(), null);
                    requestQueue = imageLoaderHolder.getRequestQueue();
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    // With debug mode off and SDK above N, the stack gets the configured pin hash
                    // and the base URL; the queue comes from ImageLoaderHolder.
                    String pinHash = AppConfig.getInstance().getPinHash();
                    PinnedHttpStack pinnedHttpStack = new PinnedHttpStack(pinHash, NetworkConfig.baseUrl);
                    ImageLoaderHolder imageLoaderHolder = ImageLoaderHolder.getInstance(context.getApplicationContext(), pinnedHttpStack);
                    requestQueue = imageLoaderHolder.getRequestQueue();
                } else {
                    ImageLoaderHolder imageLoaderHolder = ImageLoaderHolder.getInstance(context.getApplicationContext(), null);
                    requestQueue = imageLoaderHolder.getRequestQueue();
                }

                // Posts to NetworkConfig.baseUrl. The success callback parses an ApiResponse, and
                // the error callback reports failures; both hide the loading indicator.
                Request<NetworkResponse> request = new MultipartRequest(Request.Method.POST, NetworkConfig.baseUrl, new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        try{
                            // The body is decoded with the charset from the response's
                            // Content-Type header.
                            String resultResponse = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                            try {

                                // The sending flag is cleared before JSON parsing, so a reply that
                                // fails to parse still clears it.
                                preferences.setSending(false);

                                Gson serializer = new Gson();
                                ApiResponse responseModel = serializer.fromJson(resultResponse, ApiResponse.class);

                                utils.hideLoading();

                                // On success a "crashed" report also clears the stored crash
                                // report, and then the listener gets the model and bug type. On
                                // failure the server's message is shown to the user.
                                if(responseModel.isSuccess()) {
                                    if (bugtype.equals("crashed")) {
                                        preferences.setCrashReport("");
                                    }
                                    listener.addIssueResponse(responseModel, bugtype);
                                } else {
                                    RendaRenSessionManager.showMessage(responseModel.getMessage(), activity, false);
                                }

                            } catch (Exception e) {
                                    e.printStackTrace();
                                utils.hideLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            utils.hideLoading();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try{
                            // Only a NoConnectionError without a network response reaches
                            // listener.onFailure and the toast. Every error shows the configured
                            // error message and hides the loading indicator.
                            if (error.networkResponse == null && error.getClass().equals(NoConnectionError.class)) {
                                listener.onFailure(error);
                                Toast.makeText(context, "onErrorResponse" + error.toString(), Toast.LENGTH_LONG).show();
                            }

                            RendaRenSessionManager.showMessage(AppConfig.getInstance().getErrorMessage(), activity, false);
                            utils.hideLoading();

                        } catch (Exception x) {
                            x.printStackTrace();
                            utils.hideLoading();
                        }
                        error.printStackTrace();
                    }
                }, context) {
                    @Override
                    public Map<String, String> getHeaders() {
                        // Each request carries the configured API key, plus whatever host header
                        // AppConfig adds to the map.
                        Map<String, String> headers = new HashMap<>();
                        headers.put("API-KEY", AppConfig.getInstance().getApiKey());
                        AppConfig.getInstance().putHostHeader(headers);
                        return headers;
                    }

                    @Override
                    protected Map<String, String> getParams() {
                        // Form fields: the addIssue method, description, app id, device and app
                        // details, email, bug type, and isVideo as "1" or "0". If any lookup
                        // throws, the fields added so far are still sent.
                        Map<String, String> params = new HashMap<>();
                        try {
                            //adding params
                            params.put("method", "addIssue");
                            if (bugtype.equals("crashed")) {
                                params.put("description", description);
                            } else {
                                params.put("description", description);
                            }
                            params.put("applicationsid", preferences.getAppId());
                            params.put("batteryLevel", new RendaRenSessionManager().getBatteryLevel(activity));
                            params.put("memory", new RendaRenSessionManager().getMemory(activity));
                            params.put("email", email);
                            params.put("devicemodel", new RendaRenSessionManager().getDeviceModel());
                            params.put("osversion", new RendaRenSessionManager().getOsVersion(activity));
                            if (isVideo) {
                                params.put("isVideo", "1");
                            } else {
                                params.put("isVideo", "0");
                            }
                            params.put("appversion", new RendaRenSessionManager().getAppVersion(activity));
                            params.put("internettype", new RendaRenSessionManager().getInternetType(activity));
                            params.put("bugtypes", bugtype);

                        } catch (Exception e) {
                            utils.hideLoading();
                            e.printStackTrace();
                        }
                        return params;
                    }

                    @SuppressLint("SimpleDateFormat")
                    @Override
                    protected Map<String, DataPart> getByteData() {
                        // Both attachment kinds use the part name "image". A bitmap without video
                        // becomes a JPEG named by the pattern MMddyyyyhhmmss, a 12-hour clock,
                        // plus ".jpg". A video uses the last path segment of videoUrl, and no
                        // bitmap and no video means no part at all.
                        Map<String, DataPart> params = new HashMap<String, DataPart>();
                        if (bitmap != null && !isVideo) {
                            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                            SimpleDateFormat format = new SimpleDateFormat("MMddyyyyhhmmss");
                            String formattedDate = format.format(new Date()) + ".jpg";
                            params.put("image", new DataPart(formattedDate, utils.drawableToBytes(drawable), "image/jpeg"));
                        } else if (isVideo) {
                            params.put("image", new DataPart(new File(videoUrl.getPath()).getName(), utils.videoToBytes(activity, videoUrl), "video/mp4"));
                        }
                        return params;
                    }

                };

                requestQueue.add(request);
                // The retry policy sets a 0 ms initial timeout, at most one retry and a backoff
                // multiplier of 1.
                request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            RendaRenSessionManager.showMessage(context.getString(R.string.network_unavailable), activity, false);
        }
    }

    /**
     * Sends start session request to server
     */
    public void startSession(Context activity) {
        try {
            String release = Build.VERSION.RELEASE;
            // "os" gets the name of the VERSION_CODES field at position SDK_INT in getFields().
            // Any exception while collecting these values is printed and no request is sent.
            String codeName = Build.VERSION_CODES.class.getFields()[Build.VERSION.SDK_INT].getName();
            String manufacture = Build.MANUFACTURER;
            String model = Build.MODEL;
            String phoneName = manufacture + " " + model;
            // "country" is the display name of the configuration locale's country, while
            // "language" comes from the session manager.
            String listLang = activity.getResources().getConfiguration().locale.getDisplayCountry();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", "startSession");
            jsonObject.put("uuid", new RendaRenSessionManager().getUuid(activity));
            jsonObject.put("applicationsid", preferences.getAppId());
            jsonObject.put("systemversion", release);
            jsonObject.put("os", codeName);
            jsonObject.put("language", new RendaRenSessionManager().getLanguage(activity));
            jsonObject.put("country", listLang);
            jsonObject.put("appversion", new RendaRenSessionManager().getAppVersion(activity));
            jsonObject.put("phonename", phoneName);
            jsonObject.put("devicemodel", model);
            jsonObject.put("city", new RendaRenSessionManager().getCity(activity));
            jsonObject.put("state", new RendaRenSessionManager().getState(activity));
            jsonObject.put("latitude", new RendaRenSessionManager().getLatitude(activity));
            jsonObject.put("longitude", new RendaRenSessionManager().getLongitude(activity));
            jsonObject.put("phonecarrier", new RendaRenSessionManager().getInternetType(activity));

            Type type = new TypeToken<ResponseHolder>() {}.getType();
            RequestData requestData = new RequestData("startSession", Request.Method.POST, jsonObject);
            requestData.setType(type);

            // The ResponseHolder reply is cast in the "startSession" case of onResponse and goes
            // to startSessionAppResponse.
            requestSender.sendRequest((Activity) this.context, requestData, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
