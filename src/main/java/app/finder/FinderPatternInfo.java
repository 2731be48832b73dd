/*
 * Holds one detected finder pattern: a symbol index, its counts, and two points on one row, the
 * center and the far edge, with the row number as y.
 */
package app.finder;

import com.google.zxing.ResultPoint;

/**
 * A finder pattern: its index, its counts and the two points it spans on its row.
 */
public final class FinderPatternInfo {

  private final int index;
  private final ResultPoint[] points;
  private final int[] counts;

  public FinderPatternInfo(int index, int[] counts, int centerX, int maxX, int rowNumber) {
    this.index = index;
    this.counts = counts;
    float y = rowNumber;
    this.points = new ResultPoint[]{
        new ResultPoint(centerX, y),
        new ResultPoint(maxX, y)
    };
  }

  public int getIndex() {
    return index;
  }

  public ResultPoint[] getPoints() {
    return points;
  }

  public int[] getCounts() {
    return counts;
  }

  /**
   * Equality and hash use the index alone, so patterns with the same index but different counts or
   * rows are equal.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof FinderPatternInfo)) {
      return false;
    }
    FinderPatternInfo that = (FinderPatternInfo) obj;
    return index == that.index;
  }

  @Override
  public int hashCode() {
    return index;
  }
}
