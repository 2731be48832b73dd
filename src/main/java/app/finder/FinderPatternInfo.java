package app.finder;

import gc.p_2;

/**
 * A finder pattern: its index, its counts and the two points it spans on its row.
 */
public final class FinderPatternInfo {

  private final int index;
  private final p_2[] points;
  private final int[] counts;

  public FinderPatternInfo(int index, int[] counts, int centerX, int maxX, int rowNumber) {
    this.index = index;
    // The array is kept as passed, and getCounts returns that same array.
    this.counts = counts;
    // Both points lie on rowNumber: the first at centerX, the second at maxX.
    float y = rowNumber;
    this.points = new p_2[]{
        new p_2(centerX, y),
        new p_2(maxX, y)
    };
  }

  public int getIndex() {
    return index;
  }

  public p_2[] getPoints() {
    return points;
  }

  public int[] getCounts() {
    return counts;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof FinderPatternInfo)) {
      return false;
    }
    FinderPatternInfo that = (FinderPatternInfo) obj;
    // Equality and hashCode use only index. Patterns that differ in counts or points still compare
    // equal.
    return index == that.index;
  }

  @Override
  public int hashCode() {
    return index;
  }
}
