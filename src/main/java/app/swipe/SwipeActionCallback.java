/*
 * Turns the list's swipe gesture into swipe-to-reveal buttons instead of swipe-to-dismiss. While
 * an item is being dragged, onChildDraw re-attaches a touch listener that holds the latest offset.
 * If the release is past a threshold, the state becomes LEFT_VISIBLE or RIGHT_VISIBLE, the item is
 * held open and child clicks are disabled. The next down and up on the list then close the item,
 * and if the up lands inside the revealed button's rectangle, the listener is called. The owner
 * must call drawPending while drawing, because that is where the buttons are painted and
 * activeRect is set for the hit test.
 */
package app.swipe;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;

import app.chat.holder.ChannelViewHolder;
import app.chat.holder.ChatListItem;
import app.utils.CommonUtils;
import utils.SwipeActionListener;

public class SwipeActionCallback extends ItemTouchHelper.Callback {

    /**
     * Pixel distance a rightward drag must pass to reveal the left button; while that button is
     * shown, the item is kept translated at least this far.
     */
    private static final float leftThreshold = CommonUtils.dpToPx(70);
    /**
     * The same distance for a leftward drag and the right button, compared against a negative dX.
     */
    private static final float rightThreshold = CommonUtils.dpToPx(80);

    /**
     * Set when the swipe gesture ends with UP or CANCEL; while it is true,
     * convertToAbsoluteDirection reports no direction, so the item is not swiped away.
     */
    private boolean released = false;
    /**
     * Bounds of the revealed button as last painted by drawSwipeActions, or null when no button is
     * shown; onTouchRelease hit-tests the tap against it.
     */
    private RectF activeRect = null;

    private SwipeState swipeState = SwipeState.GONE;
    private SwipeActionListener actionListener;

    /**
     * Last item passed to onChildDraw, behind which drawPending paints the buttons; it is cleared
     * when a revealed button is closed.
     */
    private RecyclerView.ViewHolder currentViewHolder = null;
    private String title;
    private boolean swipeEnabled;

    public SwipeActionCallback(String title, boolean swipeEnabled, SwipeActionListener actionListener) {
        this.title = title;
        this.swipeEnabled = swipeEnabled;
        this.actionListener = actionListener;

    }

    private void drawSwipeActions(Canvas c, RecyclerView.ViewHolder viewHolder) {
        // Each button is the threshold less 20 px wide, so the item, held at least one threshold
        // away, leaves a gap beside the button; in the GONE state both rectangles have zero width
        // and activeRect ends up null.
        float maxTranslationX = 0f;
        if (swipeState == SwipeState.LEFT_VISIBLE) {
            maxTranslationX = leftThreshold - 20;
        } else if (swipeState == SwipeState.RIGHT_VISIBLE) {
            maxTranslationX = rightThreshold - 20;
        }

        View itemView = viewHolder.itemView;
        Paint paint = new Paint();
        RectF leftRect = new RectF(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + maxTranslationX, itemView.getBottom());

        // The left button is a red Close when the item is active and a primary-coloured Open
        // otherwise; for any other holder type no left button is drawn.
        if (viewHolder instanceof ChatListItem) {
            if (((ChatListItem) viewHolder).isActive()) {
                paint.setColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.appRed));
                c.drawRoundRect(leftRect, 20, 20, paint);
                drawLabel("Close", c, leftRect, paint, 14);
            } else {
                paint.setColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.colorPrimary));
                c.drawRoundRect(leftRect, 20, 20, paint);
                drawLabel("Open", c, leftRect, paint, 14);
            }
        } else if (viewHolder instanceof ChannelViewHolder) {
            if (((ChannelViewHolder) viewHolder).isActive()) {
                paint.setColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.appRed));
                c.drawRoundRect(leftRect, 20, 20, paint);
                drawLabel("Close", c, leftRect, paint, 14);
            } else {
                paint.setColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.colorPrimary));
                c.drawRoundRect(leftRect, 20, 20, paint);
                drawLabel("Open", c, leftRect, paint, 14);

            }
        }

        RectF rightRect = new RectF(itemView.getRight() - maxTranslationX, itemView.getTop(), itemView.getRight(), itemView.getBottom());

        // drawLabel left the paint white, so the colour must be set again before filling the right
        // button, which is always primary-coloured with an Archive or Unarchive label.
        paint.setColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.colorPrimary));
        c.drawRoundRect(rightRect, 20, 20, paint);

        if (viewHolder instanceof ChatListItem) {
            if (((ChatListItem) viewHolder).isArchived()) {
                drawLabel("Unarchive", c, rightRect, paint, 14);
            } else {
                drawLabel("Archive", c, rightRect, paint, 14);
            }
        } else if (viewHolder instanceof ChannelViewHolder) {
            if (((ChannelViewHolder) viewHolder).isArchived()) {
                drawLabel("Unarchive", c, rightRect, paint, 14);
            } else {
                drawLabel("Archive", c, rightRect, paint, 14);
            }
        }

        // Only the button that matches the current state becomes the hit area.
        activeRect = null;
        if (swipeState == SwipeState.LEFT_VISIBLE) activeRect = leftRect;
        else if (swipeState == SwipeState.RIGHT_VISIBLE) activeRect = rightRect;
    }

    private void drawLabel(String label, Canvas c, RectF rect, Paint paint, float textSize) {
        // The size is given in dp and converted once, so the same pixel value sets the paint size
        // and the vertical offset.
        float textSizePx = CommonUtils.dpToPx(textSize);


        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextSize(textSizePx);
        paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));

        float textWidth = paint.measureText(label);
        // The text is centred horizontally by its measured width, and the baseline sits half the
        // text size below the centre. For example, in a rectangle from 0 to 100 px with text 40 px
        // wide, x = 50 - 20 = 30.
        c.drawText(label, rect.centerX() - (textWidth / 2), rect.centerY() + (textSizePx / 2), paint);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Drag reordering is off, and getMovementFlags never grants drag flags either.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    // Keeps the swiped item in place while its action buttons are shown
    @Override
    public int convertToAbsoluteDirection(int actionState, int direction) {
        // Here released is cleared once the state is back to GONE, so the default direction
        // applies on the next gesture; it stays true while a button is shown.
        if (released) {
            released = swipeState != SwipeState.GONE;
            return 0;
        }
        return super.convertToAbsoluteDirection(actionState, direction);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // While a button is shown, the offset is clamped so the item cannot slide back past
            // the threshold: with LEFT_VISIBLE and a dX 30 px below leftThreshold, dX becomes
            // leftThreshold.
            if (swipeState != SwipeState.GONE) {
                if (swipeState == SwipeState.LEFT_VISIBLE)
                    dX = Math.max(dX, leftThreshold);
                if (swipeState == SwipeState.RIGHT_VISIBLE)
                    dX = Math.min(dX, -rightThreshold);
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            } else {
                // The listener is re-attached on every frame so it captures the latest dX, which
                // onTouchSwipe compares against the thresholds on release.
                attachSwipeListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }

        // This also covers non-swipe action states and the frame in which the swipe listener was
        // just attached.
        if (swipeState == SwipeState.GONE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        // Remembered for drawPending on every call, whatever the action state.
        currentViewHolder = viewHolder;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                 RecyclerView.ViewHolder viewHolder) {
        // Expanded channels and items that cannot be managed get no swipe. Manageable items swipe
        // both ways only on the chats tab; elsewhere they swipe only LEFT, whose negative dX can
        // reveal only the right (Archive/Unarchive) button. No drag flag is ever set.
        if (viewHolder instanceof ChannelViewHolder) {
            ChannelViewHolder channelViewHolder = (ChannelViewHolder) viewHolder;
            if (channelViewHolder.isExpanded()) {
                return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
            }
            if (channelViewHolder.canManage()) {
                // Both directions only on the chats tab
                if (BaseApplication.getAppContext().getString(R.string.chats_title).equals(title))
                    return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
                return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT);
            }
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
        } else if (viewHolder instanceof ChatListItem) {
            ChatListItem chatListItem = (ChatListItem) viewHolder;
            if (chatListItem.canManage())
            {
                if (BaseApplication.getAppContext().getString(R.string.chats_title).equals(title))
                    return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
                return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT);

            }
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
        } else
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
    }

    private boolean onTouchDown(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive, View v, MotionEvent event) {
        // The first down after a button was revealed arms the release listener, so the closing tap
        // is handled on its up.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            attachReleaseListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
        // Returning false leaves the event for RecyclerView to process as usual.
        return false;
    }

    private boolean onTouchSwipe(float dX, Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dY, int actionState, boolean isCurrentlyActive, View v, MotionEvent event) {

        // Any other action, such as MOVE, clears released.
        released = event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP;
        if (released) {
            // The right side is checked first. If, say, rightThreshold comes to 240 px, a release
            // at dX -250 reveals the right button, while a release at -200 leaves the state GONE.
            if (dX < -rightThreshold) swipeState = SwipeState.RIGHT_VISIBLE;
            else if (dX > leftThreshold) swipeState = SwipeState.LEFT_VISIBLE;

            if (swipeState != SwipeState.GONE) {
                attachDownListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                // Item clicks are disabled so that the tap which closes the button does not also
                // act on the item underneath.
                setChildrenClickable(recyclerView, false);
            }
        }
        return false;
    }

    /**
     * Handles nothing; it replaces the release listener once a reveal is closed, leaving touches
     * to RecyclerView.
     */
    private static boolean ignoreTouch(View v, MotionEvent event) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attachDownListener(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        recyclerView.setOnTouchListener((v, event) -> onTouchDown(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive, v, event));
    }


    @SuppressLint("ClickableViewAccessibility")
    private void attachSwipeListener(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        recyclerView.setOnTouchListener((v, event) -> onTouchSwipe(dX, c, recyclerView, viewHolder, dY, actionState, isCurrentlyActive, v, event));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attachReleaseListener(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        recyclerView.setOnTouchListener((v, event) -> onTouchRelease(c, recyclerView, viewHolder, dY, actionState, isCurrentlyActive, v, event));
    }

    private boolean onTouchRelease(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dY, int actionState, boolean isCurrentlyActive, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Drawing with dX 0 slides the item back to its resting place before the state is
            // reset.
            super.onChildDraw(c, recyclerView, viewHolder, 0f, dY, actionState, isCurrentlyActive);
            recyclerView.setOnTouchListener(SwipeActionCallback::ignoreTouch);
            setChildrenClickable(recyclerView, true);
            released = false;

            if (actionListener != null) {
                // Both the event coordinates and activeRect, built from itemView bounds, are in
                // RecyclerView space; an up outside the button only closes it.
                if (activeRect != null && activeRect.contains(event.getX(), event.getY())) {

                    if (swipeState == SwipeState.LEFT_VISIBLE) {
                        // The position is read from the adapter at the moment of the tap.
                        actionListener.onLeftActionClicked(viewHolder.getAdapterPosition(), 0);
                    } else if (swipeState == SwipeState.RIGHT_VISIBLE) {
                        actionListener.onRightActionClicked(viewHolder.getAdapterPosition());
                    }
                }
            }

            // With the state back to GONE and no current holder, drawPending stops painting
            // buttons and the next drag attaches a fresh swipe listener.
            swipeState = SwipeState.GONE;
            currentViewHolder = null;
        }
        return false;
    }

    private void setChildrenClickable(RecyclerView recyclerView, boolean clickable) {
        // Only the child views attached at this moment are changed.
        for (int j = 0; j < recyclerView.getChildCount(); j++) {
            recyclerView.getChildAt(j).setClickable(clickable);
        }
    }

    // Draws the action buttons behind the last swiped item
    public void drawPending(Canvas c) {
        // Draws nothing until onChildDraw has seen an item, and again after a reveal is closed.
        if (currentViewHolder != null)
            drawSwipeActions(c, currentViewHolder);
    }
}
