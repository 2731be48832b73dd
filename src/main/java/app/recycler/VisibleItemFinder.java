/*
 * Finds which child of a RecyclerView lies inside its padded visible area. The area is measured
 * along the vertical axis if the layout manager can scroll vertically, and along the horizontal
 * axis otherwise. findFirstVisiblePosition scans the children in layout order and maps the first
 * overlapping child to its adapter position. The layout manager is read once at construction, so a
 * layout manager set on the view later is not seen.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class VisibleItemFinder {

    final RecyclerView recyclerView;
    final RecyclerView.LayoutManager layoutManager;

    VisibleItemFinder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.layoutManager = recyclerView.getLayoutManager();
    }

    public static VisibleItemFinder create(RecyclerView rv) {
        Objects.requireNonNull(rv, "Recycler View is null");
        return new VisibleItemFinder(rv);
    }

    public int findFirstVisiblePosition(){
        // Complete visibility is not required, so the first child that overlaps the area at all is
        // chosen. NO_POSITION is returned when there are no children.
        View v = findVisibleChild(0, layoutManager.getChildCount(), false, true);
        return v==null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(v);
    }

    // Walks the children from fromIndex towards toIndex and returns the first one inside the visible area.
    // When completelyVisible is set, only a fully visible child is returned at once; the first partially
    // visible child is the fallback if acceptPartiallyVisible is set.
    View findVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
        OrientationHelper helper;
        if (layoutManager.canScrollVertically() ) {
            helper = OrientationHelper.createVerticalHelper(layoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        final int start = helper.getStartAfterPadding();
        final int end = helper.getEndAfterPadding();
        // A step of +1 or -1 lets the scan run backwards, for example from childCount - 1 down to
        // -1. Equal indices scan nothing and return null.
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = layoutManager.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);
            // The overlap test uses decorated bounds. With start 0 and end 100, a child at 90..130
            // overlaps the area but is not completely inside it, so it is only kept as the partial
            // fallback.
            if (childStart < end && childEnd > start) {
                if (completelyVisible) {
                    if (childStart >= start && childEnd <= end) {
                        return child;
                    } else if (acceptPartiallyVisible && partiallyVisible == null) {
                        partiallyVisible = child;
                    }
                } else {
                    return child;
                }
            }
        }
        return partiallyVisible;
    }

}
