/*
 * Base for one-dimensional readers that look for a finder pattern of four run lengths. Each
 * instance owns fixed scratch arrays that subclasses reach through the getters. The static helpers
 * adjust, test and classify those counts: the index helpers nudge one count by its score,
 * isFinderRatio checks proportions, and findBestMatch picks a symbol. The getters hand out the
 * arrays themselves, so every call on one instance reuses the same storage.
 */
package app.finder;

import com.google.zxing.NotFoundException;

import com.google.zxing.oned.OneDReader;

public abstract class AbstractFinderDetector extends OneDReader {

  private final int[] stateCounts = new int[4];
  private final int[] buffer = new int[8];
  private final float[] stateScores = new float[4];
  private final float[] stateAverages = new float[4];
  /**
   * Both halves are sized from buffer, giving four entries each, the same as the state arrays.
   */
  private final int[] leftCounts = new int[buffer.length / 2];
  private final int[] rightCounts = new int[buffer.length / 2];

  protected AbstractFinderDetector() {
    super();
  }

  /**
   * Works on the first index holding the smallest score, since the test is strict;
   * incrementMaxIndex mirrors this for the largest. stateScores must be at least as long as
   * stateCounts. Example: scores {0.3, 0.1, 0.1, 0.5} decrement stateCounts[1].
   */
  protected static void decrementMinIndex(int[] stateCounts, float[] stateScores) {
    int minscoreindex = 0;
    float minScore = stateScores[0];
    for (int i = 1; i < stateCounts.length; i++) {
      if (stateScores[i] < minScore) {
        minScore = stateScores[i];
        minscoreindex = i;
      }
    }
    stateCounts[minscoreindex]--;
  }
  protected static void incrementMaxIndex(int[] stateCounts, float[] stateScores) {
    int maxscoreindex = 0;
    float maxScore = stateScores[0];
    for (int i = 1; i < stateCounts.length; i++) {
      if (stateScores[i] > maxScore) {
        maxScore = stateScores[i];
        maxscoreindex = i;
      }
    }
    stateCounts[maxscoreindex]++;
  }

  /**
   * Needs at least four counts. The first two must make up a share of the first four within the
   * fixed range, and the largest count must stay under ten times the smallest. Example: {5, 6, 1,
   * 1} gives 11/13 ≈ 0.846 and 6 < 10, so true; {10, 10, 1, 1} gives 20/22 ≈ 0.909, so false. All
   * zeros give NaN, which fails both bounds.
   */
  protected static boolean isFinderRatio(int[] stateCounts) {
    int totalmodules = stateCounts[0] + stateCounts[1];
    float ratio = totalmodules / (float) (totalmodules + stateCounts[2] + stateCounts[3]);
    if (ratio >= 0.7916667f && ratio <= 0.89285713f) {
      int min = Integer.MAX_VALUE;
      int max = Integer.MIN_VALUE;
      for (int stateCount : stateCounts) {
        if (stateCount > max) {
          max = stateCount;
        }
        if (stateCount < min) {
          min = stateCount;
        }
      }
      if (max < 10 * min) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the first index under 0.2, not the closest one, so the order of goodSymbols matters.
   * If none qualifies, it throws what NotFoundException.getNotFoundInstance() returns.
   */
  protected static int findBestMatch(int[] stateCounts, int[][] goodSymbols) throws NotFoundException {
    for(int i = 0; i < goodSymbols.length; ++i) {
      // 0.45 caps the variance allowed for any single element.
      float diff = OneDReader.patternMatchVariance(stateCounts, goodSymbols[i], 0.45F);
      if (diff < 0.2f) {
        return i;
      }
    }

    throw NotFoundException.getNotFoundInstance();
  }

  protected final int[] getBuffer() {
    return this.buffer;
  }

  protected final int[] getStateCounts() {
    return this.stateCounts;
  }

  protected final int[] getRightCounts() {
    return this.rightCounts;
  }

  protected final float[] getStateAverages() {
    return this.stateAverages;
  }

  protected final int[] getLeftCounts() {
    return this.leftCounts;
  }

  protected final float[] getStateScores() {
    return this.stateScores;
  }

}
