package app.api.response;

/**
 * The endSession reply. Nothing of it is read: the listener only learns that the session closed.
 */
public class EndSessionResponse {
}
