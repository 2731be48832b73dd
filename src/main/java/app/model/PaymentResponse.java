/*
 * Copies the Flag, ReferenceNo and ReturnText keys of a JSON object into fields read back as
 * status, transaction id and message. Each key is read in its own try, so a missing or mistyped
 * key leaves only that field at 0 or null.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentResponse {
    private int flag;
    private String referenceNo, returnText;

    public PaymentResponse(JSONObject jsonObject) {
        try {
            flag = jsonObject.getInt("Flag");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            referenceNo = jsonObject.getString("ReferenceNo");
        } catch (Exception ignored) {
        }
        try {
            returnText = jsonObject.getString("ReturnText");
        } catch (Exception ignored) {
        }
    }

    public int getStatus() {
        return flag;
    }

    public String getTransactionId() {
        return referenceNo;
    }

    public String getMessage() {
        return returnText;
    }
}
