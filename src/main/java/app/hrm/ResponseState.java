package app.hrm;

public class ResponseState {
    /**
     * This is null until set, so unboxing it before assignment throws.
     */
    public Boolean success;
    public String message = "";

}
