/*
 * Finds the corners of a dark region in a BitMatrix. The constructor fixes a start square that
 * must lie inside the image; detect() grows copies of its edges in the order right, bottom, left,
 * top until no edge touches a set bit, then sweeps diagonals across each corner for the nearest
 * set bit and hands the four hits to computeCorners, which shifts each by one pixel. Because
 * detect works on local copies, repeated calls start from the same square.
 */
package vision.geometry;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

/**
 * Grows a rectangle outward from a start square, then searches each of its corners along
 * diagonals; any failure throws NotFoundException.getNotFoundInstance().
 */
public final class MarkerLocator {
    private final BitMatrix matrix;
    /**
     * Edges of the starting square in inclusive pixel coordinates; detect never changes them.
     */
    private final int top;
    private final int bottom;
    private final int left;
    private final int right;
    /**
     * Image size, cached from the matrix.
     */
    private final int height;
    private final int width;

    /**
     * With size 10 the square spans the centre plus or minus 5, so each dimension needs at least
     * 11 pixels: a width of 10 puts right at 10 and construction throws.
     */
    public MarkerLocator(BitMatrix matrix) throws NotFoundException {
        // Starts with a square of size 10 centred on (getWidth()/2, getHeight()/2).
        this(matrix, 10, matrix.getWidth() / 2, matrix.getHeight() / 2);
    }

    /**
     * Takes points in bottom-right, bottom-left, top-right, top-left order but returns them as
     * top-left, bottom-left, top-right, bottom-right.
     */
    private ResultPoint[] computeCorners(ResultPoint bottomR, ResultPoint bottomL, ResultPoint topR, ResultPoint topL) {
        float fBottomRX = bottomR.getX();
        float fBottomRY = bottomR.getY();
        float fBottomLX = bottomL.getX();
        float fBottomLY = bottomL.getY();
        float fTopRX = topR.getX();
        float fTopRY = topR.getY();
        float fTopLX = topL.getX();
        float fTopLY = topL.getY();
        // Compares against the full width from getWidth(), not the rectangle width; the offset signs
        // differ on each side of that midpoint.
        if (fBottomRX < width / 2.0F) {
            // For an image 100 wide and a bottom-right x of 40, this branch is taken.
            return new ResultPoint[]{
                    new ResultPoint(fTopLX - 1.0F, fTopLY + 1.0F),
                    new ResultPoint(fBottomLX + 1.0F, fBottomLY + 1.0F),
                    new ResultPoint(fTopRX - 1.0F, fTopRY - 1.0F),
                    new ResultPoint(fBottomRX + 1.0F, fBottomRY - 1.0F)};
        } else {
            // Each point moves one pixel toward the rectangle's interior: top-left right and down,
            // bottom-left right and up, top-right left and down, bottom-right left and up.
            return new ResultPoint[]{
                    new ResultPoint(fTopLX + 1.0F, fTopLY + 1.0F),
                    new ResultPoint(fBottomLX + 1.0F, fBottomLY - 1.0F),
                    new ResultPoint(fTopRX - 1.0F, fTopRY + 1.0F),
                    new ResultPoint(fBottomRX - 1.0F, fBottomRY - 1.0F)};
        }
    }

    /**
     * Both bounds are inclusive, and the scan returns at the first get() hit.
     */
    private boolean containsDarkRun(int start, int end, int fixed, boolean horizontal) {
        // Horizontal scans row fixed across columns start to end; otherwise column fixed across
        // rows start to end.
        if (horizontal) {
            for (int x = start; x <= end; ++x) {
                if (matrix.get(x, fixed)) {
                    return true;
                }
            }
        } else {
            for (int y = start; y <= end; ++y) {
                if (matrix.get(fixed, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Samples round(distance) evenly spaced points from the first end toward the second, leaving
     * out the second: (0,10) to (5,15) gives 7 samples, the last at (4,14). Returns null if none
     * is set.
     */
    private ResultPoint findBlackPointOnSegment(float x1, float y1, float x2, float y2) {
        int dist = PointMath.round(PointMath.distance(x1, y1, x2, y2));
        float xStep = (x2 - x1) / dist;
        float yStep = (y2 - y1) / dist;
        for (int i = 0; i < dist; ++i) {
            int x = PointMath.round(x1 + i * xStep);
            int y = PointMath.round(y1 + i * yStep);
            if (matrix.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }

    public ResultPoint[] detect() throws NotFoundException {
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        // The foundOn flags persist across passes: until a side first meets a set bit it keeps
        // stepping outward over clear lines; afterwards it stops at the first clear line.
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
            // An edge reaching the image border means the region cannot be enclosed, so detection
            // fails below.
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
            // Set once any pass moved a side because of a set bit.
            if (containsRun) {
                foundOnBorder = true;
            }
        }

        if (exit || !foundOnBorder) {
            throw NotFoundException.getNotFoundInstance();
        }
        // This local width shadows the image-width field and bounds the corner sweeps below.
        int width = right - left;
        ResultPoint pointBottomLeft = null;
        // Each step cuts the bottom-left corner with a diagonal from (left, bottom-i) to (left+i,
        // bottom); with left 20 and bottom 80, i=3 tests (20,77) to (23,80). Larger i moves
        // inward, so the first hit is the set bit nearest that corner.
        for (int i = 1; pointBottomLeft == null && i < width; ++i) {
            pointBottomLeft = findBlackPointOnSegment(left, bottom - i, left + i, bottom);
        }
        if (pointBottomLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint pointTopLeft = null;
        // The other three corners are swept the same way, mirrored from their own edges.
        for (int i = 1; pointTopLeft == null && i < width; ++i) {
            pointTopLeft = findBlackPointOnSegment(left, top + i, left + i, top);
        }
        if (pointTopLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint pointTopRight = null;
        for (int i = 1; pointTopRight == null && i < width; ++i) {
            pointTopRight = findBlackPointOnSegment(right, top + i, right - i, top);
        }
        if (pointTopRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint pointBottomRight = null;
        for (int i = 1; pointBottomRight == null && i < width; ++i) {
            pointBottomRight = findBlackPointOnSegment(right, bottom - i, right - i, bottom);
        }
        if (pointBottomRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return computeCorners(pointBottomRight, pointBottomLeft, pointTopRight, pointTopLeft);
    }

    /**
     * Integer halving: initialSize 10 at x 50 gives left 45 and right 55, an 11-pixel span; the
     * square must sit strictly inside the image or this throws.
     */
    public MarkerLocator(BitMatrix matrix, int initialSize, int x, int y) throws NotFoundException {
        this.matrix = matrix;
        height = matrix.getHeight();
        width = matrix.getWidth();
        int halfSize = initialSize / 2;
        left = x - halfSize;
        right = x + halfSize;
        top = y - halfSize;
        bottom = y + halfSize;
        if (top < 0 || left < 0 || bottom >= height || right >= width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }
}
