/*
 * Subclasses supply matches, which indexIn applies from start onward; a start at or past the
 * length yields -1.
 */
package app.util2;

/**
 * Decides for each character whether it matches.
 */
abstract class CharMatcher {

  abstract boolean matches(char c);

  /** Returns the index of the first matching character at or after start, or -1 if none. */
  int indexIn(CharSequence sequence, int start) {
    for (int i = start; i < sequence.length(); i++) {
      if (matches(sequence.charAt(i))) {
        return i;
      }
    }
    return -1;
  }
}
