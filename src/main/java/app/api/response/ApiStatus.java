package app.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Like ApiResponse without a message; the result getter always returns null.
 */
public class ApiStatus {

    @SerializedName("success")
    private boolean success;

    @SerializedName("code")
    private int code;

    public int getCode() {
        return code;
    }

    public Result getResult() {
        return null;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class Result {

    }

 }
