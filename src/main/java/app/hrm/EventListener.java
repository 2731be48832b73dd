/*
 * Callback carrying an event's data object, a message and an integer code.
 */
package app.hrm;

public interface EventListener {
    public void onEvent(Object data, String message, int code);
}
