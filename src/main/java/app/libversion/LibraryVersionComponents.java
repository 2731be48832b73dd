package app.libversion;

import android.content.Context;

import com.google.firebase.components.Dependency;

/**
 * Utility class for creating components that provide a {@link LibraryVersion}.
 */
public class LibraryVersionComponents {

  /**
   * Creates a component that provides a {@link LibraryVersion} when {@link Context} is provided.
   *
   * @param libraryName the name of the library the component provides.
   * @param versionExtractor the way to extract the version string from the {@link Context}
   * @return a component that provides a {@link LibraryVersion} when {@link Context} is provided.
   */
  public static com.google.firebase.components.Component<?> contextComponent(
      String libraryName,
      VersionExtractor<Context> versionExtractor) {
    // The version is not read here. The extractor reads it from the Context later, when
    // LibraryVersionComponent produces the value.
    return com.google.firebase.components.Component.intoSetBuilder(LibraryVersion.class).add(Dependency.required(Context.class)).factory(LibraryVersionComponent
        .create(libraryName, versionExtractor)).build();
  }

  /**
   * Create a component that provides a {@link LibraryVersion} without any dependencies.
   *
   * @param libraryName the name of the library the component provides.
   * @param version the version string of the library
   * @return a component that provides a {@link LibraryVersion}
   */
  public static com.google.firebase.components.Component<?> libraryComponent(
      String libraryName, String version) {
    // Unlike contextComponent, name and version are passed to LibraryVersion.create at once, so the
    // version is fixed when this method runs.
    return com.google.firebase.components.Component.intoSet(LibraryVersion.create(libraryName, version),
        LibraryVersion.class);
  }

  /**
   * Functional interface that extracts version information from a value such as a
   * {@link Context}.
   */
  public interface VersionExtractor<T> {
    /**
     * Extracts the version string from the given value
     *
     * @param t the value provided into version extractor
     * @return version of a library
     */
    public String extractVersion(T t);
  }
}
