package app.libversion;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Dependency;

/**
 * User agent implementation exposed to components using it through the UserAgentPublisher
 * interface. The instances of this class are created in {@link UserAgentPublisherComponent}.
 */
public class UserAgentPublisherImpl implements UserAgentPublisher {
  private final String userAgent;
  private final HeartBeatController heartBeatController;

  UserAgentPublisherImpl(Set<LibraryVersion> libraryVersions,
      HeartBeatController heartBeatController) {
    // The part from injected versions is built once here. Heartbeat versions are read again on
    // every call.
    this.userAgent = buildUserAgent(libraryVersions);
    this.heartBeatController = heartBeatController;
  }

  public static com.google.firebase.components.Component<UserAgentPublisher> getComponent() {
    return com.google.firebase.components.Component.builder(UserAgentPublisher.class)
        .add(Dependency.setOf(LibraryVersion.class))
        .factory(UserAgentPublisherComponent.getInstance())
        .build();
  }

  /**
   * Joins entries as "name/version" separated by single spaces, in the set's iteration order. For
   * example, a 1.0 and b 2.1 give "a/1.0 b/2.1". An empty set gives "".
   */
  private static String buildUserAgent(Set<LibraryVersion> libraryVersions) {
    StringBuilder userAgent = new StringBuilder();

    Iterator<LibraryVersion> iterator = libraryVersions.iterator();
    while(iterator.hasNext()) {
      LibraryVersion libraryVersion = iterator.next();
      userAgent.append(libraryVersion.getLibraryName());
      userAgent.append('/');
      userAgent.append(libraryVersion.getVersion());
      if (iterator.hasNext()) {
        userAgent.append(' ');
      }
    }
    return userAgent.toString();
  }

  /**
   * Returns the user agent string built from the injected library versions, followed by the
   * versions held by the {@link HeartBeatController} when there are any.
   */
  @Override
  public String getUserAgent() {
    Set<LibraryVersion> heartBeats = heartBeatController.getRegisteredVersions();
    // With no heartbeat versions the cached string is returned as is, so no trailing space is
    // added.
    if (heartBeats.isEmpty()) {
      return userAgent;
    } else {
      // The single space separates the two parts, e.g. "a/1.0" + ' ' + "c/3" gives "a/1.0 c/3".
      return userAgent + ' ' + buildUserAgent(heartBeatController.getRegisteredVersions());
    }
  }
}
