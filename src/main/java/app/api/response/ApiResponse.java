package app.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The data getter always returns null; only success, message and code are read from the response.
 */
public class ApiResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("msg")
    private String message;

    @SerializedName("code")
    private int code;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return null;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class Data {
    }

}
