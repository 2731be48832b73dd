/*
 * Callbacks that a BugReportClient user implements to receive parsed replies: session start and
 * end, events, key matching, bug reports with their bug type, and bug-report connection failures.
 */
package app.rendaren;

import com.android.volley.VolleyError;

import app.api.response.ApiResponse;
import app.api.response.ApiStatus;
import app.api.response.EndSessionResponse;
import app.api.response.EventResponse;
import app.api.response.ResponseHolder;

public interface BugReportListener {

    void startSessionAppResponse(ResponseHolder responseModel);
    void addIssueResponse(ApiResponse response, String bugType);
    void onFailure(VolleyError error);
    void rendaRenInitializeResponse(ApiStatus apiStatus);
    void eventResponse(EventResponse responseModel);
    void endSessionAppResponse(EndSessionResponse responseModel);

}
