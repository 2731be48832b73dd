/*
 * Lazily creates one shared instance and hands out copies of its version set, so callers never
 * hold the live set.
 */
package app.libversion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide holder of the library versions that are reported next to the injected ones.
 */
public class HeartBeatController {

  /**
   * volatile lets the double-checked creation in getInstance publish a fully built object to other
   * threads.
   */
  private static volatile HeartBeatController instance;

  private final Set<LibraryVersion> versions = new HashSet<>();

  /** Returns the one shared instance, created on first use. */
  public static HeartBeatController getInstance() {
    HeartBeatController local = instance;
    if (local == null) {
      synchronized (HeartBeatController.class) {
        local = instance;
        if (local == null) {
          instance = local = new HeartBeatController();
        }
      }
    }
    return local;
  }

  /** Returns a snapshot of the held versions. */
  Set<LibraryVersion> getRegisteredVersions() {
    synchronized (versions) {
      return Collections.unmodifiableSet(new HashSet<>(versions));
    }
  }
}
