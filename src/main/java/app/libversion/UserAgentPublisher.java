package app.libversion;

/**
 * Publishes the user agent string built from the registered library versions.
 */
public interface UserAgentPublisher {

  /** Returns the user agent string. */
  String getUserAgent();
}
