package vision.geometry;

import gc.j_2;
import gc.p_2;

import kc.b_2;

/**
 * Grows a rectangle outward from a start square, then searches each of its corners along
 * diagonals; any failure throws j_2.a().
 */
public final class MarkerLocator {
    private final b_2 matrix;
    private final int top;
    private final int bottom;
    private final int left;
    private final int right;
    private final int height;
    private final int width;

    public MarkerLocator(b_2 matrix) throws j_2 {
        // Starts with a square of size 10 centred on (n()/2, j()/2).
        this(matrix, 10, matrix.n() / 2, matrix.j() / 2);
    }

    /**
     * Parameters arrive bottom-right first, but the result is ordered top-left, bottom-left,
     * top-right, bottom-right, each moved by one unit.
     */
    private p_2[] computeCorners(p_2 bottomR, p_2 bottomL, p_2 topR, p_2 topL) {
        float fBottomRX = bottomR.c();
        float fBottomRY = bottomR.d();
        float fBottomLX = bottomL.c();
        float fBottomLY = bottomL.d();
        float fTopRX = topR.c();
        float fTopRY = topR.d();
        float fTopLX = topL.c();
        float fTopLY = topL.d();
        // Compares against the full width from n(), not the rectangle width; the offset signs
        // differ on each side of that midpoint.
        if (fBottomRX < width / 2.0F) {
            return new p_2[]{
                    new p_2(fTopLX - 1.0F, fTopLY + 1.0F),
                    new p_2(fBottomLX + 1.0F, fBottomLY + 1.0F),
                    new p_2(fTopRX - 1.0F, fTopRY - 1.0F),
                    new p_2(fBottomRX + 1.0F, fBottomRY - 1.0F)};
        } else {
            return new p_2[]{
                    new p_2(fTopLX + 1.0F, fTopLY + 1.0F),
                    new p_2(fBottomLX + 1.0F, fBottomLY - 1.0F),
                    new p_2(fTopRX - 1.0F, fTopRY + 1.0F),
                    new p_2(fBottomRX - 1.0F, fBottomRY - 1.0F)};
        }
    }

    /**
     * Both bounds are inclusive, and the scan returns at the first e() hit.
     */
    private boolean containsDarkRun(int start, int end, int fixed, boolean horizontal) {
        if (horizontal) {
            for (int x = start; x <= end; ++x) {
                if (matrix.e(x, fixed)) {
                    return true;
                }
            }
        } else {
            for (int y = start; y <= end; ++y) {
                if (matrix.e(fixed, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes round(distance) samples and excludes the end point; (0,3) to (3,0) gives 4 samples
     * spaced 0.75 apart.
     */
    private p_2 findBlackPointOnSegment(float x1, float y1, float x2, float y2) {
        int dist = PointMath.round(PointMath.distance(x1, y1, x2, y2));
        float xStep = (x2 - x1) / dist;
        float yStep = (y2 - y1) / dist;
        for (int i = 0; i < dist; ++i) {
            int x = PointMath.round(x1 + i * xStep);
            int y = PointMath.round(y1 + i * yStep);
            if (matrix.e(x, y)) {
                return new p_2(x, y);
            }
        }
        return null;
    }

    public p_2[] detect() throws j_2 {
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        boolean containsRun = true;
        boolean foundOnRight = false;
        boolean foundOnBottom = false;
        boolean foundOnLeft = false;
        boolean foundOnTop = false;
        boolean foundOnBorder = false;
        boolean exit = false;
        // Grow the rectangle outwards while any of its sides still touches a dark pixel
        while (containsRun) {
            containsRun = false;
            boolean toRight = true;
            // Until a side first hits, it keeps moving even on clear lines; once it has hit, it
            // stops at the first clear line.
            while ((toRight || !foundOnRight) && right < width) {
                toRight = containsDarkRun(top, bottom, right, false);
                if (toRight) {
                    ++right;
                    foundOnRight = true;
                    containsRun = true;
                } else if (!foundOnRight) {
                    ++right;
                }
            }
            // Reaching any edge ends detection with an exception, even after growth.
            if (right >= width) {
                exit = true;
                break;
            }
            boolean toBottom = true;
            while ((toBottom || !foundOnBottom) && bottom < height) {
                toBottom = containsDarkRun(left, right, bottom, true);
                if (toBottom) {
                    ++bottom;
                    foundOnBottom = true;
                    containsRun = true;
                } else if (!foundOnBottom) {
                    ++bottom;
                }
            }
            if (bottom >= height) {
                exit = true;
                break;
            }
            boolean toLeft = true;
            while ((toLeft || !foundOnLeft) && left >= 0) {
                toLeft = containsDarkRun(top, bottom, left, false);
                if (toLeft) {
                    --left;
                    foundOnLeft = true;
                    containsRun = true;
                } else if (!foundOnLeft) {
                    --left;
                }
            }
            if (left < 0) {
                exit = true;
                break;
            }
            boolean toTop = true;
            while ((toTop || !foundOnTop) && top >= 0) {
                toTop = containsDarkRun(left, right, top, true);
                if (toTop) {
                    --top;
                    containsRun = true;
                    foundOnTop = true;
                } else if (!foundOnTop) {
                    --top;
                }
            }
            if (top < 0) {
                exit = true;
                break;
            }
            // The outer loop ends only after a full round grows no side.
            if (containsRun) {
                foundOnBorder = true;
            }
        }

        if (exit || !foundOnBorder) {
            throw j_2.a();
        }
        // Shadows the field; this is the rectangle width, and it bounds each diagonal search.
        int width = right - left;
        p_2 pointBottomLeft = null;
        // Diagonals of growing length i are cut off the corner; the first sample that hits wins.
        for (int i = 1; pointBottomLeft == null && i < width; ++i) {
            pointBottomLeft = findBlackPointOnSegment(left, bottom - i, left + i, bottom);
        }
        if (pointBottomLeft == null) {
            throw j_2.a();
        }
        p_2 pointTopLeft = null;
        for (int i = 1; pointTopLeft == null && i < width; ++i) {
            pointTopLeft = findBlackPointOnSegment(left, top + i, left + i, top);
        }
        if (pointTopLeft == null) {
            throw j_2.a();
        }
        p_2 pointTopRight = null;
        for (int i = 1; pointTopRight == null && i < width; ++i) {
            pointTopRight = findBlackPointOnSegment(right, top + i, right - i, top);
        }
        if (pointTopRight == null) {
            throw j_2.a();
        }
        p_2 pointBottomRight = null;
        for (int i = 1; pointBottomRight == null && i < width; ++i) {
            pointBottomRight = findBlackPointOnSegment(right, bottom - i, right - i, bottom);
        }
        if (pointBottomRight == null) {
            throw j_2.a();
        }
        // The argument order must match computeCorners' parameter order.
        return computeCorners(pointBottomRight, pointBottomLeft, pointTopRight, pointTopLeft);
    }

    /**
     * With initialSize 10 at (50,40): left 45, right 55, top 35, bottom 45. The square must sit
     * strictly inside the bounds.
     */
    public MarkerLocator(b_2 matrix, int initialSize, int x, int y) throws j_2 {
        this.matrix = matrix;
        height = matrix.j();
        width = matrix.n();
        int halfSize = initialSize / 2;
        left = x - halfSize;
        right = x + halfSize;
        top = y - halfSize;
        bottom = y + halfSize;
        if (top < 0 || left < 0 || bottom >= height || right >= width) {
            throw j_2.a();
        }
    }
}
