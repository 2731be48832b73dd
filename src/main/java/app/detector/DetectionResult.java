package app.detector;

import gc.p_2;
import kc.b_2;

import java.util.List;

public final class DetectionResult {

    private final b_2 bitMatrix;
    private final List<p_2[]> points;

    public DetectionResult(b_2 bitMatrix, List<p_2[]> points) {
        this.bitMatrix = bitMatrix;
        this.points = points;
    }

    public b_2 getBitMatrix() {
        return bitMatrix;
    }

    public List<p_2[]> getPoints() {
        return points;
    }
}
