/*
 * Holds shared matcher constants, and the class cannot be instantiated.
 */
package app.util2;

/**
 * Shared matchers.
 */
final class CharMatchers {

  /** Matches no character. */
  static final CharMatcher NONE = new CharMatcher() {
    @Override
    boolean matches(char c) {
      return false;
    }

    // Returns -1 at once instead of scanning.
    @Override
    int indexIn(CharSequence sequence, int start) {
      return -1;
    }
  };

  private CharMatchers() {}
}
