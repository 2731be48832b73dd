package app.hrm;

public class ResponseState {
    /**
     * This is null until set, so unboxing it before assignment throws.
     */
    public Boolean success;
    public String message = "";
    /** Set once the scan this state belongs to has been handled. */
    public Boolean processed;

}
