/*
 * Matcher that accepts exactly one character, compared with ==.
 */
package app.util2;

/**
 * Matches one given character.
 */
final class SingleCharMatcher extends CharMatcher {

  private final char match;

  SingleCharMatcher(char match) {
    this.match = match;
  }

  @Override
  boolean matches(char c) {
    return c == match;
  }
}
