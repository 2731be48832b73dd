/*
 * Carries no state or behaviour, so any instance is interchangeable with any other.
 */
package ge;

/**
 * The "error" object of a server reply (BaseResponse.errorMessage). The app only checks that it is
 * there; the fields it carries are not read.
 */
public class ResponseCallback {

    public ResponseCallback() {
    }
}
