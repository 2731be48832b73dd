package app.util2;

abstract class SeparatorIterator extends AbstractIterator<String> {
  private final CharMatcher trimmer;
  private final boolean omitEmpty;
  final CharSequence input;
  private int limit;
  private int offset = 0;

  protected SeparatorIterator(Splitter splitter, CharSequence toSplit) {
    this.trimmer = splitter.trimmer;
    this.omitEmpty = splitter.omitEmptyStrings;
    this.limit = splitter.limit;
    this.input = toSplit;
  }

  @Override
  protected final String computeNext() {
    int start = offset;
    // An offset of -1 means the input is used up, so the next call ends the data.
    while (offset != -1) {
      int end;
      int separatorPosition = indexOfSeparator(offset);
      if (separatorPosition == -1) {
        end = input.length();
        offset = -1;
      } else {
        end = separatorPosition;
        offset = separatorEnd(separatorPosition);
      }
      if (offset == start) {
        // Empty separator match: step forward one character and retry.
        offset++;
        if (offset > input.length()) {
          offset = -1;
        }
        continue;
      } else {
        // Trimming moves both ends inward but start never passes end, so a piece is at worst
        // empty.
        while (start < end && trimmer.matches(input.charAt(start))) {
          start++;
        }
        while (end > start && trimmer.matches(input.charAt(end - 1))) {
          end--;
        }
        if (omitEmpty && start == end) {
          // Ignore this input.
          start = offset;
          continue;
        }
        // With a limit of n, the first n-1 pieces end at separators and the last keeps the rest,
        // separators included. For example, a limit of 2 on "a.b.c" gives "a" and "b.c".
        if (limit == 1) {
          // The last allowed piece takes the rest of the input.
          end = input.length();
          offset = -1;
          while (end > start && trimmer.matches(input.charAt(end - 1))) {
            end--;
          }
        } else {
          limit--;
        }
        return input.subSequence(start, end).toString();
      }
    }
    endOfData();
    return null;
  }

  /** Returns the index of the next separator at or after {@code start}, or -1 if none. */
  abstract int indexOfSeparator(int start);

  /** Returns the index just past the separator found at {@code separatorPosition}. */
  abstract int separatorEnd(int separatorPosition);
}
