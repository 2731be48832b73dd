/*
 * Snaps a RecyclerView laid out by a LinearLayoutManager so that an item lines up with the edge
 * named by the gravity, and reports the settled position to a listener. The LinearSnapHelper base
 * calls findSnapView to choose a target by how much of the edge item is showing, then
 * calculateDistanceToFinalSnap to measure how far to scroll it into place. attachToRecyclerView
 * must run first, because it reads the layout direction into isRtl, which the distance and find
 * methods use to mirror horizontal edges. When the list comes to rest, the scroll listener asks
 * getSnapPosition for the fully visible item at that edge and passes it on.
 */
package app.widget;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snap helper to snap to views based on the gravity of the RecyclerView. Only START, END, TOP
 * and BOTTOM are accepted.
 */

public class GravitySnapHelper extends LinearSnapHelper {
    /**
     * Holds exactly one of Gravity.START, END, TOP or BOTTOM, as enforced by the constructor.
     */
    private int gravity;
    private SnapListener snapListener;
    /**
     * Set only for START and END gravity in attachToRecyclerView; it stays false for TOP and
     * BOTTOM, so vertical snapping is not mirrored.
     */
    private boolean isRtl;
    private boolean isSnapping;
    /**
     * Created from the layout manager passed on first use and reused for every later call.
     */
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;
    /**
     * Added only when a listener is given; on SCROLL_STATE_IDLE it reports the snap position,
     * skipping NO_POSITION so the listener never receives -1.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                isSnapping = false;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE && snapListener != null) {
                int position = getSnapPosition(recyclerView);
                if (position != RecyclerView.NO_POSITION) {
                    snapListener.onSnapPositionChanged(position);
                }
                isSnapping = false;
            }
        }
    };

    public GravitySnapHelper(int gravity, SnapListener snapListener) {
        // Each constant is compared on its own, so a combined value such as START | BOTTOM matches
        // none of them and throws.
        if (gravity == Gravity.START ||
                gravity == Gravity.END ||
                gravity == Gravity.BOTTOM ||
                gravity == Gravity.TOP) {
            this.gravity = gravity;
            this.snapListener = snapListener;
        } else
            throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP constants");
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    /**
     * Despite the name, returns how far the view's decorated end sits from the padded end edge; an
     * end at 980 with the padded end at 1064 gives -84, a scroll of 84 back. In RTL it swaps to
     * distanceToEnd with true, so that call cannot swap back and the pair never recurses
     * endlessly.
     */
    private int distanceToStart(View targetView, OrientationHelper helper, boolean forceDistanceTillStart) {
        if (isRtl && !forceDistanceTillStart) {
            return distanceToEnd(targetView, helper, true);
        }
        return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }

    /**
     * Returns how far the view's decorated start sits past the padded start edge: a start at 120
     * with 16 padding gives 104, a forward scroll of 104 that aligns it. The flag guards against
     * mutual recursion as in distanceToStart.
     */
    private int distanceToEnd(View targetView, OrientationHelper helper, boolean forceDistanceTillEnd) {
        if (isRtl && !forceDistanceTillEnd) {
            return distanceToStart(targetView, helper, true);
        }
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    /**
     * Returns the last visible view when its ratio is above 0.5. Otherwise returns the view one
     * position earlier, unless the findFirstCompletelyVisibleItemPosition() == 0 check holds, in
     * which case it returns null. Returns
     * null for layouts other than LinearLayoutManager.
     */
    private View findEndSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (lastVisiblePosition == RecyclerView.NO_POSITION) {
                return null;
            }

            View lastVisibleView = layoutManager.findViewByPosition(lastVisiblePosition);
            float visibleWidthPercentage;
            if (isRtl) {
                // In RTL the last item sits at the left, so its visible part is measured by its
                // decorated end.
                visibleWidthPercentage = (float) helper.getDecoratedEnd(lastVisibleView) / helper.getDecoratedMeasurement(lastVisibleView);
            } else {
                // With total space 1000, a start at 800 and width 300, 200 / 300 is about 0.67, so
                // the last view is chosen; a start at 900 gives 0.33 and the view one position
                // earlier is used.
                visibleWidthPercentage = (float) (helper.getTotalSpace() - helper.getDecoratedStart(lastVisibleView)) / helper.getDecoratedMeasurement(lastVisibleView);
            }
            // Despite the name, this is true when the first item is fully visible, meaning the
            // list rests at its beginning.
            boolean lastViewCompletelyVisible = (((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition()) == 0;
            if (visibleWidthPercentage > 0.5f && !lastViewCompletelyVisible) {
                return lastVisibleView;
            } else if (lastViewCompletelyVisible) {
                return null;
            } else {
                return layoutManager.findViewByPosition(lastVisiblePosition - 1);
            }
        }
        return null;
    }

    /**
     * Mirrors findEndSnapView: above 0.5 returns the first visible view, otherwise the next
     * position. Returns null when findLastCompletelyVisibleItemPosition() equals the last item
     * index.
     */
    private View findStartSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (firstVisiblePosition == RecyclerView.NO_POSITION) {
                return null;
            }

            View firstVisibleView = layoutManager.findViewByPosition(firstVisiblePosition);
            float visibleWidthPercentage;
            if (isRtl) {
                // In RTL the first item sits at the right, so its visible part runs from its
                // decorated start to the total space.
                visibleWidthPercentage = (float) (helper.getTotalSpace() - helper.getDecoratedStart(firstVisibleView)) / helper.getDecoratedMeasurement(firstVisibleView);
            } else {
                // A first view whose end is at 120 with width 300 shows 0.4 of itself, so the next
                // position becomes the target; an end at 240 gives 0.8 and the first view is kept.
                visibleWidthPercentage = (float) helper.getDecoratedEnd(firstVisibleView) / helper.getDecoratedMeasurement(firstVisibleView);
            }
            // True when the last item is fully visible, meaning the list already rests at its end.
            boolean firstViewCompletelyVisible = (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition()) == layoutManager.getItemCount() - 1;
            if (visibleWidthPercentage > 0.5f && !firstViewCompletelyVisible) {
                return firstVisibleView;
            } else if (firstViewCompletelyVisible) {
                return null;
            } else {
                return layoutManager.findViewByPosition(firstVisiblePosition + 1);
            }
        }
        return null;
    }

    /**
     * START and TOP report findFirstCompletelyVisibleItemPosition(), END and BOTTOM report
     * findLastCompletelyVisibleItemPosition(). Layouts other than
     * LinearLayoutManager give NO_POSITION.
     */
    private int getSnapPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            if (gravity == Gravity.START || gravity == Gravity.TOP) {
                return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            } else if (gravity == Gravity.END || gravity == Gravity.BOTTOM) {
                return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        // A null RecyclerView skips this setup but still reaches super, which detaches the helper.
        if (recyclerView != null) {
            if (gravity == Gravity.START || gravity == Gravity.END) {
                // Read only here, so a later change of layout direction takes effect only after
                // attaching again.
                isRtl = recyclerView.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            }
            if (snapListener != null) {
                recyclerView.addOnScrollListener(scrollListener);
            }
        }

        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Index 0 is the horizontal distance and index 1 the vertical. An axis that the
        // canScrollHorizontally() or canScrollVertically() check rejects stays at 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // START aligns the view's leading edge: in LTR this measures from the start padding,
            // and in RTL the call flips to the right-hand end edge.
            if (gravity == Gravity.START) {
                out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
            } else {
                // Reached for END, and also for TOP or BOTTOM on a horizontal layout, aligning the
                // view's trailing edge.
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
            }
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            if (gravity == Gravity.TOP) {
                // TOP aligns the view's top with the top padding; isRtl is false for vertical
                // gravities, so nothing is mirrored.
                out[1] = distanceToEnd(targetView, getVerticalHelper(layoutManager), false);
            } else {
                // Reached for BOTTOM, and for START or END on a vertical layout, measuring the
                // bottom edge unless isRtl flips the measure to the top.
                out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager), false);
            }
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView = null;
        // Any other layout manager leaves snapView null, so no target is chosen.
        if (layoutManager instanceof LinearLayoutManager) {
            if (gravity == Gravity.TOP) {
                snapView = findStartSnapView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.BOTTOM) {
                snapView = findEndSnapView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.START) {
                snapView = findStartSnapView(layoutManager, getHorizontalHelper(layoutManager));
            } else if (gravity == Gravity.END) {
                snapView = findEndSnapView(layoutManager, getHorizontalHelper(layoutManager));
            }
        }
        isSnapping = snapView != null;
        return snapView;
    }

    /**
     * Callback interface to notify when snap position changes
     */
    public interface SnapListener {
        void onSnapPositionChanged(int position);
    }
}
