/*
 * Searches a binarized image for start and stop bar patterns, each described as a table of
 * relative widths for alternating dark and light runs. detect walks the matrix through
 * collectCandidates, which repeatedly calls locateAt. locateAt finds a start run with
 * findPatternRun and then looks for the stop run from the start run's right end. findPatternRun
 * finds the first matching row with scanRuns and extends the match up and down to get top and
 * bottom corners; scanRuns scores each candidate window with matchScore. If nothing is found, the
 * whole search is repeated on a rotated copy of the matrix.
 */
package app.detector;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class FinderDetector {

    /**
     * Relative run widths, dark run first, that scanRuns matches; their totals, 17 for the start
     * run and 18 for the stop run, are the module counts used by matchScore.
     */
    private static final int[] startRunWidths = {8, 1, 1, 1, 1, 1, 1, 3};
    private static final int[] stopRunWidths = {7, 1, 1, 3, 1, 1, 1, 2, 1};
    /**
     * Map findPatternRun's four corners, ordered top-left, top-right, bottom-left, bottom-right,
     * into the eight result slots. Start corners go to 0, 4, 1 and 5, and stop corners to 6, 2, 7
     * and 3, so slots 0 and 1 hold the start run's left edge and slots 2 and 3 the stop run's
     * right edge.
     */
    private static final int[] evenSlots = {0, 4, 1, 5};
    private static final int[] oddSlots = {6, 2, 7, 3};

    /**
     * Detect finder patterns in the image.
     *
     * @param image        image
     * @param hints        hints
     * @param multiple     use multiple
     * @return {@link DetectionResult}
     */
    public static DetectionResult detect(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple) throws NotFoundException {
        final BitMatrix bitMatrix = image.getBlackMatrix();

        List<ResultPoint[]> patternInfos = collectCandidates(multiple, bitMatrix);

        // if the extraction results are empty
        if (patternInfos.isEmpty()) {

            // transform a copy of the matrix
            BitMatrix invertedBitMatrix = bitMatrix.clone();
            // The copy is rotated, not the caller's matrix, and the result carries that rotated
            // matrix so the points match the matrix they refer to; its list may still be empty.
            invertedBitMatrix.rotate180();

            // redo the extraction process
            patternInfos = collectCandidates(multiple, invertedBitMatrix);

            return new DetectionResult(invertedBitMatrix, patternInfos);
        }

        // return the pattern result
        return new DetectionResult(bitMatrix, patternInfos);
    }

    /**
     * Scans from the top of the matrix and returns one eight-slot array per hit; with multiple
     * false it stops after the first hit, and a miss before any hit returns an empty list.
     */
    private static List<ResultPoint[]> collectCandidates(boolean multiple, BitMatrix bitMatrix) {

        List<ResultPoint[]> allResultsPoints = new ArrayList<>();
        boolean foundIsMultiplePureCode = false;
        int startI = 0;
        int startJ = 0;
        while (startI < bitMatrix.getHeight()) {
            ResultPoint[] info = locateAt(bitMatrix, startI, startJ);
            if (info[0] != null || info[3] != null) {
                allResultsPoints.add(info);

                // if multiple
                if (!multiple) {
                    break;
                }

                // continue scanning from the found point
                if (info[2] != null) {
                    // Resume from the stop run's top-right corner, or from the start run's
                    // top-right end when no stop run was found. One of them is always set, because
                    // findPatternRun fills all four corners or none, and a hit means slot 0 or
                    // slot 3 is filled.
                    startJ = (int) info[2].getX();
                    startI = (int) info[2].getY();
                } else {
                    startJ = (int) info[4].getX();
                    startI = (int) info[4].getY();
                }
                foundIsMultiplePureCode = true;
            } else {
                // Two misses in a row end the scan. After a single miss the search restarts at
                // column 0, five rows below the lowest bottom edge found so far (slots 1 and 3),
                // so the same patterns are not found again.
                if (!foundIsMultiplePureCode) {
                    break;
                }
                foundIsMultiplePureCode = false;
                startJ = 0;
                for (ResultPoint[] resultPoint_array : allResultsPoints) {
                    if (resultPoint_array[1] != null) {
                        startI = (int) Math.max(startI, resultPoint_array[1].getY());
                    }
                    if (resultPoint_array[3] != null) {
                        startI = Math.max(startI, (int) resultPoint_array[3].getY());
                    }
                }
                startI += 5;
            }
        }
        return allResultsPoints;
    }

    /**
     * Locates the pattern points at the given coordinate.
     *
     * @param bitMatrix    matrix
     * @param startI       i position
     * @param startJ       j position
     * @return the pattern points
     */
    private static ResultPoint[] locateAt(BitMatrix bitMatrix, int startI, int startJ) {
        final int maximumScaledHeight = bitMatrix.getHeight();
        final int maximumScaledWidth = bitMatrix.getWidth();

        ResultPoint[] patternInfos = new ResultPoint[8];

        ResultPoint[] start = findPatternRun(bitMatrix, maximumScaledWidth,
                maximumScaledHeight, startI, startJ, startRunWidths);

        copyInto(patternInfos, start, evenSlots);

        // When a start run was found, the stop search begins at that run's top-right end;
        // otherwise it uses the caller's row and column.
        if(patternInfos[4] != null){
            startJ = (int)patternInfos[4].getX();
            startI = (int)patternInfos[4].getY();
        }

        ResultPoint[] stop = findPatternRun(bitMatrix, maximumScaledWidth, maximumScaledHeight, startI, startJ, stopRunWidths);

        copyInto(patternInfos, stop, oddSlots);

        return patternInfos;
    }

    /**
     * Writes source[i] into target[map[i]] for each i, so every map has four entries, one per
     * corner returned by findPatternRun.
     */
    private static void copyInto(ResultPoint[] target, ResultPoint[] source, int[] map) {
        for (int i = 0; i < map.length; i++) {
            target[map[i]] = source[i];
        }
    }

    /**
     * Finds the pattern of the bars.
     *
     * @param bitMatrix  matrix
     * @param maxWidth   width of the matrix
     * @param maxHeight  height of the matrix
     * @param i          i index of the scanning matrix
     * @param j          j index of the scanning matrix
     * @param widths     width
     * @return the pattern points
     */
    private static ResultPoint[] findPatternRun(BitMatrix bitMatrix, int maxWidth,
                                        int maxHeight, int i, int j, int[] widths) {
        final float MAX_COMMON_CENTER_DIFFERENCE = 5.0f;
        final int MAX_NO_PATTERN_COUNT = 25;

        boolean found = false;
        ResultPoint[] foundPatterns = new ResultPoint[4];

        int k;

        // outer loop
        for (k = i; k < maxHeight; k += foundPatterns.length + 1) {

            int[] patternPos = scanRuns(bitMatrix, j, k, maxWidth, false, widths, new int[widths.length]);

            if (patternPos != null) {
                // Walks upward one row at a time while the pattern still matches, then steps back
                // to the last matching row so that k is the top edge.
                while (k > 0) {
                    k--;
                    int[] nextPatternPos = scanRuns(bitMatrix, j, k, maxWidth, false, widths, new int[widths.length]);
                    if (nextPatternPos != null) {
                        patternPos = nextPatternPos;
                    } else {
                        k++;
                        break;
                    }

                }
                foundPatterns[0] = new ResultPoint(patternPos[0], k);
                foundPatterns[1] = new ResultPoint(patternPos[1], k);

                found = true;
                break;
            }
        }

        int n = k + 1;
        if (found) {
            int counter = 0;
            int[] arr = {(int) foundPatterns[0].getX(), (int) foundPatterns[1].getX()};
            // Tracks the pattern downward, starting each row at the previous start column. A row
            // counts only if both ends moved by less than five pixels, and the ends follow each
            // accepted row so slow drift is allowed. Twenty-six consecutive misses are tolerated
            // and the twenty-seventh ends the scan.
            for (; n < maxHeight; n++) {

                int[] nextPatternPos = scanRuns(bitMatrix, arr[0], n, maxWidth, false, widths, new int[widths.length]);

                if (nextPatternPos != null
                        && Math.abs(arr[0] - nextPatternPos[0]) < MAX_COMMON_CENTER_DIFFERENCE
                        && Math.abs(arr[1] - nextPatternPos[1]) < MAX_COMMON_CENTER_DIFFERENCE) {
                    arr = nextPatternPos;
                    counter = 0;
                } else if (counter > MAX_NO_PATTERN_COUNT) {
                    break;
                } else {
                    counter++;
                }
            }

            // Steps back over the trailing misses and the extra row so that n is the last matching
            // row: a hit at row 60 followed by misses stops the loop at n = 87 with counter 26,
            // and 87 - 27 = 60.
            n -= counter + 1;

            foundPatterns[2] = new ResultPoint(arr[0], n);
            foundPatterns[3] = new ResultPoint(arr[1], n);
        }

        // Patterns spanning fewer than ten rows are discarded: a top row of 40 and a bottom row of
        // 48 give 8 and clear all corners. When no row matched, k is already past maxHeight and n
        // - k is 1, so the array stays empty.
        if (n - k < 10) {
            Arrays.fill(foundPatterns, null);
        }

        return foundPatterns;
    }

    /**
     * Counts alternating run widths along row y from x with a window of pattern.length runs. It
     * returns the start column and the column just past the first window that scores below 0.42,
     * or null if none does. counter is caller-supplied scratch space.
     */
    private static int[] scanRuns(BitMatrix matrix, int x, int y, int maxWidth, boolean isWhite, int[] pattern, int[] counter) {
        // clears all counters
        java.util.Arrays.fill(counter, 0, counter.length, 0);

        // moves left over set pixels, up to three
        int iter = 0;
        while (matrix.get(x, y) && x > 0 && iter++ < 3) {
            x--;
        }

        int patternStart = x;
        int counterPosition = 0;
        int patternLength = pattern.length;
        while (x < maxWidth) {
            if (matrix.get(x, y) != isWhite) {
                counter[counterPosition]++;
            } else {
                // catch overflow
                if (counterPosition == (patternLength - 1)) {
                    // A colour change with every counter filled completes a window. If that window
                    // fails, it slides by one dark and one light run: patternStart skips their
                    // widths and the remaining counts shift two slots left, so the window still
                    // begins on a dark run.
                    if (matchScore(counter, pattern, 0.8f) < 0.42f) {
                        return new int[]{patternStart, x};
                    }
                    patternStart += counter[0] + counter[1];
                    System.arraycopy(counter, 2, counter, 0, counterPosition - 1);
                    counter[counterPosition - 1] = 0;
                    counter[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                // The pixel that triggered the change is the first pixel of the new run.
                counter[counterPosition] = 1;
                isWhite = !isWhite;
            }
            x++;
        }
        // A window still open at the row's end is scored too; its end column is then the row's
        // last pixel, x - 1.
        if (counterPosition == (patternLength - 1)) {
            if (matchScore(counter, pattern, 0.8f) < 0.42f) {
                return new int[]{patternStart, x - 1};
            }
        }
        return null;
    }

    // average deviation of the counted runs from the scaled pattern, or infinity if a single run deviates too much
    private static float matchScore(int[] counters, int[] pattern, float spread) {
        int size = counters.length;
        int length = 0;
        int patternTotal = 0;

        for (int i = 0; i < size; i++) {
            length += counters[i];
            patternTotal += pattern[i];
        }

        // A window narrower than one pixel per module cannot be scored.
        if (length < patternTotal) {
            return Float.POSITIVE_INFINITY;
        }

        // For example, start-run counters {15,2,3,2,2,2,2,6} total 34 pixels over 17 modules,
        // giving a multiplier of 2 and a per-run limit of 1.6. The first and third runs are each 1
        // off, so the score is 2/34, about 0.06, which scanRuns accepts.
        float multiplier = (float) length / patternTotal;
        float spreadError = spread * multiplier;
        float error = 0;

        for (int i = 0; i < size; i++) {
            int counterValue = counters[i];
            float multipliedValue = pattern[i] * multiplier;
            float length_error = (counterValue > multipliedValue) ?
                    (counterValue - multipliedValue) : (multipliedValue - counterValue);

            if (length_error > spreadError) {
                return Float.POSITIVE_INFINITY;
            }
            error += length_error;
        }
        return error / length;
    }
}
