package app.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The startSession reply; its payload names the session the server opened.
 */
public class ResponseHolder {

    @SerializedName("result")
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public static class Payload {
        @SerializedName("sessionid")
        private String sessionId;

        public String getSessionId() {
            return sessionId;
        }
    }


}
