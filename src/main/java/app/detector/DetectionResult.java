/*
 * Immutable pair returned by FinderDetector.detect: the bit matrix that was actually scanned,
 * possibly a rotated copy, and one eight-slot point array per detected pattern.
 */
package app.detector;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.List;

public final class DetectionResult {

    private final BitMatrix bitMatrix;
    private final List<ResultPoint[]> points;

    public DetectionResult(BitMatrix bitMatrix, List<ResultPoint[]> points) {
        this.bitMatrix = bitMatrix;
        this.points = points;
    }

    public BitMatrix getBitMatrix() {
        return bitMatrix;
    }

    public List<ResultPoint[]> getPoints() {
        return points;
    }
}
