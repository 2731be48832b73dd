/*
 * Adapts a VersionExtractor into a component factory. When the container builds the component, it
 * fetches the Context, runs the extractor on it and wraps the result with the stored name as a
 * LibraryVersion.
 */
package app.libversion;

import android.content.Context;

import app.libversion.LibraryVersionComponents.VersionExtractor;

/**
 * Factory that creates a {@link LibraryVersion} from the {@link Context} of a container.
 */
final class LibraryVersionComponent implements com.google.firebase.components.ComponentFactory {

  private final String libraryName;
  private final VersionExtractor<Context> versionExtractor;

  private LibraryVersionComponent(String libraryName, VersionExtractor<Context> versionExtractor) {
    this.libraryName = libraryName;
    this.versionExtractor = versionExtractor;
  }

  public static com.google.firebase.components.ComponentFactory create(String libraryName,
      VersionExtractor<Context> versionExtractor) {
    return new LibraryVersionComponent(libraryName, versionExtractor);
  }

  @Override
  public Object create(com.google.firebase.components.ComponentContainer container) {
    Context appContext = container.get(Context.class);
    return LibraryVersion.create(libraryName, versionExtractor.extractVersion(appContext));
  }
}
