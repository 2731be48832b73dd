package app.libversion;

/**
 * Provides the runtime version string.
 */
public final class VersionInfo {
  /**
   * Returns the runtime version string.
   *
   * @return version information or null if the runtime class is not available
   */
  public static String getVersion() {
    String cxaVersion = null;
    try {
      // Reading this field needs the runtime class, which may be absent at run time.
      cxaVersion = kotlin.KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError e) {
      cxaVersion = null;
    }

    return cxaVersion;
  }
}
