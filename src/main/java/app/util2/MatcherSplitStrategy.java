/*
 * Splitting strategy that separates input at characters found by its CharMatcher, creating a fresh
 * MatcherSplitIterator for each input.
 */
package app.util2;

import java.util.Iterator;

final class MatcherSplitStrategy implements SplitStrategy {

  final CharMatcher matcher;

  MatcherSplitStrategy(CharMatcher matcher) {
    this.matcher = matcher;
  }

  @Override
  public Iterator<String> iterator(Splitter splitter, final CharSequence toSplit) {
    return new MatcherSplitIterator(this, splitter, toSplit);
  }
}
