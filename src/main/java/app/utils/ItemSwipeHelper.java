/*
 * ItemTouchHelper callback that holds a swiped RecyclerView item open to reveal buttons instead of
 * removing it. Swiping right shows discount and remark buttons, or remark alone for the modules
 * "transfer" and "inventory"; swiping left shows delete. onChildDraw records the swiped holder,
 * and the owner calls drawOnCanvas to paint the buttons and record their tap areas. Touch input
 * runs through a chain of RecyclerView touch listeners, each replacing the last: release decides
 * whether the item stays open, the next touch down arms the button handler, and the following
 * touch up reports the click to SwipeActionCallback and closes the item.
 */
package app.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;

public class ItemSwipeHelper extends ItemTouchHelper.Callback{
    /**
     * Set true by a release or cancel event. While it is true, convertToAbsoluteDirection reports
     * no direction, so ItemTouchHelper does not finish the swipe.
     */
    private boolean swiping =false;
    /**
     * Tap area of the visible side, written by drawButtons and tested in handleButtonClick. It
     * stays null while no side is open.
     */
    private RectF activeRect = null;
    private SwipeState swipeState = SwipeState.GONE;
    /**
     * The holder last passed to onChildDraw. drawOnCanvas paints nothing while it is null.
     */
    private RecyclerView.ViewHolder swipedViewHolder = null;
    /**
     * Left-half rectangle of the two-button layout, and null for the single remark layout. It is
     * only written when the left side is open.
     */
    private RectF discountRect = null;
    private RectF remarkRect = null;
    /**
     * Compared by equals, so it must not be null. "transfer" and "inventory" select the
     * single-button layout.
     */
    private String module;
    /**
     * May be null, in which case clicks are not reported.
     */
    private SwipeActionCallback actionListener;

    public ItemSwipeHelper(String module,SwipeActionCallback actionListener){
        this.module = module;
        this.actionListener = actionListener;
    }

    /**
     * draws the buttons behind the swiped item and remembers the rectangles that can be tapped
     */
    private void drawButtons(Canvas canvas, RecyclerView.ViewHolder viewHolder) {
        // Widths in pixels match the open thresholds used in onChildDraw and onActionUp: 320 for
        // the two left buttons, 160 for a single button, and 0 when closed.
        final float buttonWidth ;
        if(swipeState ==SwipeState.LEFT_VISIBLE) {
            if(module.equals("transfer") || module.equals("inventory")){
                buttonWidth=160;
            }else{
                buttonWidth=320;
            }

        }else if(swipeState ==SwipeState.RIGHT_VISIBLE){
            buttonWidth=160;
        }else{
            buttonWidth=0;
        }
        View itemView = viewHolder.itemView;
        Paint p = new Paint();

        // Spans the whole left button area and becomes activeRect when the left side is open; the
        // sub-rectangles below then pick the button.
        final RectF buttonLeftRect = new RectF(itemView.getLeft(), itemView.getTop(),
                itemView.getLeft() + buttonWidth, itemView.getBottom());
        final RectF buttonRemarkRect ;
        final RectF buttonDiscountRect;
        if(module.equals("transfer") || module.equals("inventory")) {
            buttonRemarkRect = new RectF(itemView.getLeft(), itemView.getTop(),
                    itemView.getLeft() + buttonWidth, itemView.getBottom());
            buttonDiscountRect = null;
            p.setColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.appViolet));
            canvas.drawRoundRect(buttonRemarkRect, 0, 0, p);//draws rectangular filled area on canvas
            drawIcon(R.drawable.remark,canvas,buttonRemarkRect,p,40); //draws icon on the remark button
        }else {
            // The width is split in half. For example, with the item's left at 0 and width 320,
            // discount spans 0 to 160 and remark spans 160 to 320.
            buttonDiscountRect = new RectF(itemView.getLeft(), itemView.getTop(),
                    itemView.getLeft() + buttonWidth / 2, itemView.getBottom());
            p.setColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.appGreen));
            canvas.drawRoundRect(buttonDiscountRect, 0, 0, p);
            drawIcon(R.drawable.discount, canvas, buttonDiscountRect, p, 40);

            buttonRemarkRect = new RectF(itemView.getLeft() + buttonWidth / 2, itemView.getTop(),
                    itemView.getLeft() + buttonWidth, itemView.getBottom());
            p.setColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.appViolet));
            canvas.drawRoundRect(buttonRemarkRect, 0, 0, p);//draws rectangular filled area on canvas
            drawIcon(R.drawable.remark,canvas,buttonRemarkRect,p,40); //draws icon on the remark button
        }


        // Both sides are painted on every call. Only the side matching swipeState is kept as
        // tappable below.
        final RectF buttonRightRect = new RectF(itemView.getRight()- buttonWidth, itemView.getTop(),
                itemView.getRight(), itemView.getBottom());
        p.setColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.appRed));
        canvas.drawRoundRect(buttonRightRect, 0, 0, p);
        drawIcon(R.drawable.delete,canvas,buttonRightRect,p,30);

        // Reset first, so in the GONE state a later tap reports nothing.
        activeRect = null;
        if(swipeState==SwipeState.LEFT_VISIBLE){
            activeRect =  buttonLeftRect;
            discountRect = buttonDiscountRect;
            remarkRect=buttonRemarkRect;
        }
        else if(swipeState==SwipeState.RIGHT_VISIBLE) {
            activeRect = buttonRightRect;
        }
    }

    /**
     * draws the icon centered in the given button rectangle
     * @param size half of the icon's edge length
     */
    private void drawIcon(int iconId,Canvas canvas,RectF buttonRect,Paint p,int size) {
        // The bitmap is loaded again on every draw.
        Bitmap iconDel = CommonUtils.loadBitmapResource(BaseApplication.getAppContext(), iconId);
        // A null source rectangle scales the whole bitmap into a square of edge 2 × size. For
        // example, size 40 gives an 80 by 80 pixel icon.
        canvas.drawBitmap(iconDel, null,
                new RectF(
                        buttonRect.centerX() - size,
                        buttonRect.centerY() - size,
                        buttonRect.centerX() + size,
                        buttonRect.centerY() + size
                ), null);
    }

    @Override
    public int convertToAbsoluteDirection(int dragFlags, int swipeFlags) {
        // Returning 0 stops the release from counting as a completed swipe, so the item is not
        // swiped away. The flag then stays true only while an item is held open.
        if(swiping) {
            swiping = swipeState !=SwipeState.GONE;
            return 0;
        }else return super.convertToAbsoluteDirection(dragFlags, swipeFlags);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // LEFT and RIGHT swipe flags are set and no drag flags, so items cannot be dragged.
        return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // No reordering is done, since drag flags are 0.
        return false;
    }

    @Override
    public void onChildDraw(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // Only swipe gestures are clamped or given a release listener.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (swipeState!=SwipeState.GONE) {
                if (swipeState==SwipeState.LEFT_VISIBLE) {
                    // Keeps an open item at least as far out as its buttons. For example, dX 50
                    // becomes 320 on the left side, and dX -20 becomes -160 on the right side.
                    dX = Math.max(dX, 320);
                }
                if (swipeState==SwipeState.RIGHT_VISIBLE) {
                    dX = Math.min(dX, -160);
                }

                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            } else { //to setup swipe listener
                // Re-attached on every frame, so the listener holds the latest dX. The dX at
                // release decides whether the item opens.
                attachUpListener(canvas,recyclerView, viewHolder,dX, dY, actionState, isCurrentlyActive);
            }
        }
        // Covers closed items in any action state, including the case where the release listener
        // was just attached.
        if (swipeState==SwipeState.GONE) {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
        // Recorded on every call, even when not swiping, so drawOnCanvas uses the most recent
        // holder.
        swipedViewHolder = viewHolder;
    }

    /**
     * touch listener that never consumes the event
     */
    private static boolean ignoreTouch(View view, MotionEvent event) {
        return false;
    }

    /**
     * on touch down, switches the RecyclerView to the listener that handles button clicks
     */
    @SuppressLint("ClickableViewAccessibility")
    private boolean onDownTouch(Canvas canvas, RecyclerView rv, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive, View view, MotionEvent event){
        // Returning false leaves the event to RecyclerView. The captured values are passed on to
        // the button stage.
        if(event.getAction()==MotionEvent.ACTION_DOWN) attachButtonListener(canvas,rv,viewHolder,dX,dY,actionState,isCurrentlyActive);
        return false;
    }


    /**
     * when the gesture ends, keeps the item open if it was swiped far enough
     * @param dX horizontal extent of the swipe
     * @param event motion event used to determine type of event performed by user
     */
    private boolean onActionUp(float dX, Canvas canvas, RecyclerView rv, RecyclerView.ViewHolder viewHolder, float dY, int actionState, boolean isCurrentlyActive, View view, MotionEvent event) {
        // Any other action, such as a move, sets swiping false and leaves the state unchanged.
        swiping = (event.getAction()==MotionEvent.ACTION_CANCEL || event.getAction()==MotionEvent.ACTION_UP);
        if(swiping) {
            // dX -200 opens the right side and dX 400 opens the left side. dX 100 leaves the item
            // closed, with no listener change.
            if (dX < -160)
                swipeState = SwipeState.RIGHT_VISIBLE;
            else if (dX > 320)
                swipeState = SwipeState.LEFT_VISIBLE;
            // Children are made unclickable so the next tap on a button does not also click the
            // row under it.
            if(swipeState!=SwipeState.GONE){
                attachDownListener(canvas,rv,viewHolder,dX,dY,actionState,isCurrentlyActive);//to setup down touch for swiped item
                setChildrenClickable(rv,false);
            }
        }
        return false;
    }

    /**
     * on touch up, closes the item and reports a click on the button under the finger
     */
    private boolean handleButtonClick(Canvas canvas, RecyclerView rv, RecyclerView.ViewHolder viewHolder, float dY, int actionState, boolean isCurrentlyActive, View view, MotionEvent event) {
        // Only the touch up acts; a down or move passes through unchanged.
        if (event.getAction()==MotionEvent.ACTION_UP) {
            // Drawing with dX 0 slides the item back to closed before any callback runs.
            super.onChildDraw(canvas, rv, viewHolder, 0, dY, actionState, isCurrentlyActive);
            // Swaps in a listener that lets every event through, ending the listener chain.
            rv.setOnTouchListener((v,e)->ignoreTouch(v,e));
            setChildrenClickable(rv,true);
            swiping = false;
            if(actionListener!=null && activeRect!=null) {
                // The tap must fall inside the open side's area. For a tap on the right side this
                // is the delete button.
                if(activeRect.contains(event.getX(), event.getY())) {
                    if(swipeState==SwipeState.LEFT_VISIBLE) {
                        if(module.equals("transfer") || module.equals("inventory")){
                            actionListener.onButtonClicked(viewHolder.getAdapterPosition(),1);
                        }else{
                            // The halves split the left area, giving type 0 for discount and type
                            // 1 for remark. The single-button modules always report type 1.
                            if (discountRect.contains(event.getX(), event.getY())) {
                                actionListener.onButtonClicked(viewHolder.getAdapterPosition(),0);
                            }else if(remarkRect.contains(event.getX(),event.getY())){
                                actionListener.onButtonClicked(viewHolder.getAdapterPosition(),1);
                            }
                        }
                    }
                    else if (swipeState==SwipeState.RIGHT_VISIBLE) {
                        actionListener.onDeleteClicked(viewHolder.getAdapterPosition());
                    }
                }

            }
            // Reset even if the tap missed every button, so any tap closes the item.
            swipeState=SwipeState.GONE;
            swipedViewHolder = null;
        }
        return false;
    }

    /**
     * enables or disables clicks on the children of the RecyclerView
     * @param rv the RecyclerView
     * @param clickable whether the children are clickable
     */
    private void setChildrenClickable(RecyclerView rv, boolean clickable) {
        // Only views currently attached to the RecyclerView are changed.
        for(int index=0;index<rv.getChildCount();index++){
            rv.getChildAt(index).setClickable(clickable);
        }
    }

    /**
     * draws the buttons of the currently swiped item, if any
     * @param c Canvas on which the swipe buttons are drawn
     */
    public void drawOnCanvas(Canvas c) {
        // Meant to be called by the owner while drawing, after onChildDraw has recorded a holder.
        if(swipedViewHolder!=null) {
            drawButtons(c, swipedViewHolder);
        }
    }


    /**
     * sets a touch listener on the RecyclerView that waits for a touch down on the swiped item
     */
    @SuppressLint("ClickableViewAccessibility")
    private void attachDownListener(final Canvas canvas, final RecyclerView rv, final RecyclerView.ViewHolder holder, final float dX, final float dY, final int actionState, final boolean isActive) {
        // setOnTouchListener replaces the previous listener, so only one stage is active at a
        // time. The captured arguments are fixed when the listener is attached.
        rv.setOnTouchListener((v, event) -> onDownTouch(canvas, rv, holder, dX, dY, actionState, isActive, v, event));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attachUpListener(final Canvas canvas, final RecyclerView rv, final RecyclerView.ViewHolder holder, final float dX, final float dY, final int actionState, final boolean isActive) {
        // Reads the dX captured at this frame when the gesture ends.
        rv.setOnTouchListener((v, e) -> onActionUp(dX, canvas,rv, holder, dY, actionState, isActive, v, e));
    }
    @SuppressLint("ClickableViewAccessibility")
    private void attachButtonListener(final Canvas canvas, final RecyclerView rv, final RecyclerView.ViewHolder holder, final float dX, final float dY, final int actionState, final boolean isActive) {
        // Does not take dX, because the click stage always draws the item back at 0.
        rv.setOnTouchListener((v, e) -> handleButtonClick(canvas, rv, holder, dY, actionState, isActive, v, e));
    }


}
