package app.api.response;

import serialization.ColumnName;

/**
 * The data getter always returns null; only success, message and code are read from the response.
 */
public class ApiResponse {

    @ColumnName("success")
    private boolean success;

    @ColumnName("msg")
    private String message;

    @ColumnName("code")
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
