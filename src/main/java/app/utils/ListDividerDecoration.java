package app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    /** 0 for a horizontal list, 1 for a vertical list */
    private int orientation;

    private Context context;

    private int padding;

    /**
     * Creates a divider {@link RecyclerView.ItemDecoration} that can be attached to a RecyclerView.
     *
     * @param context the context
     * @param orientation the list orientation: 0 for a horizontal list, 1 for a vertical list
     * @param padding the inset in dp: from the left in a vertical list, from top and bottom in a horizontal list
     */
    public ListDividerDecoration(Context context, int orientation, int padding) {
        this.context = context;
        this.padding = padding;
        // The divider comes from the theme's listDivider attribute. The TypedArray is recycled
        // right after reading.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        // Any value other than 0 or 1 throws IllegalArgumentException, so a bad orientation fails
        // at construction.
        setOrientation(orientation);
    }

    /**
     * helps to get the pixel value for dp
     *
     */
    private int dpToPx(int padding) {
        Resources r = context.getResources();
        // Rounded to whole pixels. For example, 16 dp at density 2.0 gives 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,padding, r.getDisplayMetrics()));
    }

    /**
     * Sets the orientation for this divider.
     *
     * @param orientation the orientation: 0 for a horizontal list, 1 for a vertical list
     */
    public void setOrientation(int orientation) {
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves room after each item for the divider: below it in a vertical list, to its right
        // in a horizontal one.
        if (orientation == 1) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // A vertical list (1) is separated by horizontal lines, a horizontal list (0) by vertical
        // ones.
        if (orientation == 1) {
            drawHorizontal(canvas, parent);
        } else {
            drawVertical(canvas, parent);
        }
    }

    /**draws vertical divider
     */
    public void drawVertical(Canvas canvas, RecyclerView parent) {
            final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each line starts past the child's right margin. The cast assumes
            // RecyclerView.LayoutParams on every child.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicHeight();
            // The dp padding shortens the line at both the top and the bottom.
            divider.setBounds(left, top + dpToPx(padding), right, bottom - dpToPx(padding));
            divider.draw(canvas);
        }
    }

    /**draws horizontal divider
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            // Only the left end is inset; the line runs to the right padding edge.
            divider.setBounds(left + dpToPx(padding), top, right, bottom);
            divider.draw(canvas);
        }
    }
}
