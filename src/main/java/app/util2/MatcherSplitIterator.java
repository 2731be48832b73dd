/*
 * Finds split points for SeparatorIterator using the strategy's character matcher. Each separator
 * is one character wide, so the next piece resumes just after it.
 */
package app.util2;

final class MatcherSplitIterator extends SeparatorIterator {
  private final MatcherSplitStrategy strategy;

  MatcherSplitIterator(MatcherSplitStrategy strategy, Splitter splitter, CharSequence toSplit) {
    super(splitter, toSplit);
    this.strategy = strategy;
  }

  @Override
  int indexOfSeparator(int start) {
    return strategy.matcher.indexIn(input, start);
  }

  @Override
  int separatorEnd(int separatorPosition) {
    return separatorPosition + 1;
  }
}
