/*
 * Result holder filled by one of six constructors, each setting a different subset of fields, with
 * no setters afterwards. getMessage and getText turn null into an empty string, while getDetail,
 * getError and getPayload can return null.
 */
package ge;

import com.android.volley.VolleyError;

public class ApiResult {
    private String text;
    private boolean flag;
    private boolean failed;
    private String detail;
    private int code;
    private VolleyError error;
    private String message;
    private Object payload;
    public ApiResult(boolean flag ,String message) {
        this.flag=flag;
        this.message=message;
    }
    public ApiResult(boolean flag) {
        this.flag=flag;
    }
    public ApiResult(Object p) {
        payload=p;
        failed=false;
    }
    public ApiResult(VolleyError error) {
        failed=true;
        this.error=error;
    }
    /**
     * Overload choice matters: new ApiResult("x") picks this constructor and records a failure, so
     * a String payload must be cast to Object to reach the success constructor. A bare null
     * argument matches String and VolleyError equally and does not compile.
     */
    public ApiResult(String msg) {
        failed=true;
        text=msg;
    }
    public ApiResult(boolean failed,int code,String detail) {
        this.failed=failed;
        this.code=code;
        this.detail=detail;
    }

    public String getMessage() {
        return message != null ? message:"";
    }

    public int getCode() {
        return code;
    }

    public VolleyError getError() {
        return error;
    }

    public String getText() {
        return text != null ? text : "";
    }

    public String getDetail() {
        return detail;
    }

    public Object getPayload() {
        return payload;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isFlag() {
        return flag;
    }
}
