package app.libversion;

/**
 * Factory that creates {@link UserAgentPublisherImpl} instances.
 */
final class UserAgentPublisherComponent implements w9.h_2 {

  /**
   * The factory holds no state, so one shared instance serves every container.
   */
  private static final UserAgentPublisherComponent INSTANCE = new UserAgentPublisherComponent();

  private UserAgentPublisherComponent() {}

  public static w9.h_2 getInstance() {
    return INSTANCE;
  }

  /**
   * Each call builds a new publisher from the set of library versions the container yields.
   */
  @Override
  public Object a(w9.e_2 container) {
    return new UserAgentPublisherImpl(
        container.d(LibraryVersion.class),
        HeartBeatController.a());
  }
}
