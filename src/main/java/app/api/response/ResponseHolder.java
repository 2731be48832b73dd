package app.api.response;

/**
 * The payload getter always returns null.
 */
public class ResponseHolder {

    public Payload getPayload() {
        return null;
    }

    public static class Payload {

    }


}
