/*
 * One shared factory that builds a UserAgentPublisherImpl from every LibraryVersion in the
 * container and the HeartBeatController instance.
 */
package app.libversion;

/**
 * Factory that creates {@link UserAgentPublisherImpl} instances.
 */
final class UserAgentPublisherComponent implements com.google.firebase.components.ComponentFactory {

  private static final UserAgentPublisherComponent INSTANCE = new UserAgentPublisherComponent();

  private UserAgentPublisherComponent() {}

  public static com.google.firebase.components.ComponentFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public Object create(com.google.firebase.components.ComponentContainer container) {
    // setOf gathers the versions contributed by all set components when this runs.
    return new UserAgentPublisherImpl(
        container.setOf(LibraryVersion.class),
        HeartBeatController.getInstance());
  }
}
