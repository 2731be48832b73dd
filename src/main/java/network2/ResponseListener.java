/*
 * Callback that receives a successful reply as JSON, together with the request that produced it.
 */
package network2;

import org.json.JSONObject;

public interface ResponseListener {

    void onResponse(JSONObject response, RequestData requestData);

}
