/*
 * Gson fills these fields by reflection through the @SerializedName keys, so JSON msg lands in
 * message and issueid in issueId. The class has no setters, so callers can only read the values
 * through the getters.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The addIssue reply: success, message, code and the stored issue in data.
 */
public class ApiResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("msg")
    private String message;

    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class Data {
        @SerializedName("issueid")
        private String issueId;

        public String getIssueId() {
            return issueId;
        }
    }

}
