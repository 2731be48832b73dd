/*
 * Turns ItemTouchHelper gestures on a table list into calls on a SwipeActionCallback, and
 * remembers the row being swiped so a caller can paint the action behind it. onChildDraw records
 * the swiped view and its offset on every swipe frame, onSwiped clears the view, and onDraw reads
 * both fields, so painting happens only while a swipe is under way. Moves are reported to the
 * listener and never applied to the list.
 */
package app.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe and drag handling of the restaurant table lists. A swipe on a table reports onSwiped (split
 * for a table, merge for a child table); a drag reports onDragged for tables and onMove for child
 * tables. While an item is swiped, onDraw / drawOverlay paint the action behind it.
 */
public class TableTouchCallback extends ItemTouchHelper.Callback {
    private final String tableMode;
    private final boolean child;
    private final SwipeActionCallback actionListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View swipedView;
    private float swipedX;

    public TableTouchCallback(String tableMode, boolean child, SwipeActionCallback actionListener) {
        this.tableMode = tableMode;
        this.child = child;
        this.actionListener = actionListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Rows drag up or down and swipe only leftwards; a right swipe never starts.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (child) actionListener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        else actionListener.onDragged(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // The list itself stays as it is: the listener decides what a move means.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Clearing the view first keeps onDraw from painting the action over a row that has
        // already gone.
        swipedView = null;
        actionListener.onSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // A zero offset means the row is back in place, so nothing is painted; a left swipe
            // gives a negative dX.
            swipedView = dX != 0 ? viewHolder.itemView : null;
            swipedX = dX;
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /** Paints the action ("Merge" for a child table, "Split" for a table) behind the swiped item. */
    public void onDraw(Canvas canvas) {
        if (swipedView == null) return;
        paint.setColor(child ? Color.rgb(76, 175, 80) : Color.rgb(244, 67, 54));
        // swipedX is negative, so right + swipedX is the left edge of the uncovered strip: a right
        // edge of 1080 and a dX of -300 paint from 780 to 1080.
        canvas.drawRect(swipedView.getRight() + swipedX, swipedView.getTop(), swipedView.getRight(), swipedView.getBottom(), paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(40);
        canvas.drawText(child ? "Merge" : "Split", swipedView.getRight() - 160, swipedView.getTop() + swipedView.getHeight() / 2f + 15, paint);
    }

    public void drawOverlay(Canvas canvas) {
        onDraw(canvas);
    }
}
