package app.util2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** Splits character sequences into substrings at separator characters. */
public final class Splitter {

  /** Returns a splitter that splits on the given separator character. */
  public static Splitter on(char separator) {
    SingleCharMatcher separatorMatcher = new SingleCharMatcher(separator);
    Checks.checkNotNull(separatorMatcher);
    return new Splitter(new MatcherSplitStrategy(separatorMatcher));
  }

  /** Splits {@code sequence} into an unmodifiable list of its pieces. */
  public List<String> splitToList(CharSequence sequence) {
    // A null input fails here, before any splitting starts.
    Checks.checkNotNull(sequence);

    Iterator<String> iterator = strategy.iterator(this, sequence);

    List<String> result = new ArrayList<String>();

    while (iterator.hasNext()) {
      result.add(iterator.next());
    }

    // The list is read-only, so callers that need to edit it must copy it.
    return Collections.unmodifiableList(result);
  }

  private final SplitStrategy strategy;
  final boolean omitEmptyStrings;
  final CharMatcher trimmer;
  final int limit;

  private Splitter(SplitStrategy strategy) {
    // Defaults keep empty pieces and allow any number of pieces. For example, "a..b" gives three
    // pieces with the middle one empty, and "" gives one empty piece.
    this(strategy, false, CharMatchers.NONE, Integer.MAX_VALUE);
  }

  private Splitter(
      SplitStrategy strategy, boolean omitEmptyStrings, CharMatcher trimmer, int limit) {
    this.strategy = strategy;
    this.omitEmptyStrings = omitEmptyStrings;
    this.trimmer = trimmer;
    this.limit = limit;
  }
}
