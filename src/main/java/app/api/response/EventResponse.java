package app.api.response;

/**
 * The reply to a logged event. Nothing of it is read: the listener only learns that it arrived.
 */
public class EventResponse {
}
