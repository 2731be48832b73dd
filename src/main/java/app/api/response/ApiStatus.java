package app.api.response;

import serialization.ColumnName;

/**
 * Like ApiResponse without a message; the result getter always returns null.
 */
public class ApiStatus {

    @ColumnName("success")
    private boolean success;

    @ColumnName("code")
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
