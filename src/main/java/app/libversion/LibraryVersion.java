/*
 * Abstract name-and-version value; create is the package's factory and returns the
 * LibraryVersionValue subclass.
 */
package app.libversion;

/**
 * The name and version of one library, as collected for the user agent.
 */
public abstract class LibraryVersion {

  /** Creates the value for the given library name and version; neither may be null. */
  static LibraryVersion create(String libraryName, String version) {
    return new LibraryVersionValue(libraryName, version);
  }

  public abstract String getLibraryName();

  public abstract String getVersion();
}
