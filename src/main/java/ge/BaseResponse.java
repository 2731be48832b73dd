/*
 * Generic reply envelope that Gson fills from JSON, and that ErrorHandler also parses out of error
 * bodies to get the message. Its getters replace missing values with defaults, so callers can
 * chain calls without null checks.
 */
package ge;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("statuscode")
    private int statusCode;
    @SerializedName("message")
    private String successMessage;
    @SerializedName("error")
    private ResponseCallback errorMessage;
    @SerializedName("dataCount")
    private int dataCount;
    private Object[] object;

    /**
     * Gson does not call this constructor when parsing, because there is no no-argument one. Keys
     * absent from the JSON leave fields at zero or null, which the getters cover.
     */
    public BaseResponse(int statusCode, String successMessage, ResponseCallback errorMessage) {
        super();
        this.statusCode = statusCode;
        this.successMessage = successMessage;
        this.errorMessage = errorMessage;
    }

    public ResponseCallback getErrorMessage() {
        return errorMessage != null ? errorMessage : new ResponseCallback();
    }

    public int getDataCount() {
        return dataCount;
    }

    public Object[] getObject() {
        return object != null ? object : new Object[]{};
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getSuccessMessage() {
        return successMessage != null ? successMessage : "";
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public void setErrorMessage(ResponseCallback errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setObject(Object[] object) {
        this.object = object;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

}
