/*
 * Static null check that returns its argument, so it can be used inline in assignments.
 */
package app.util2;

/**
 * Argument checks.
 */
final class Checks {

  /** Returns the reference, or throws NullPointerException if it is null. */
  static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  private Checks() {}
}
