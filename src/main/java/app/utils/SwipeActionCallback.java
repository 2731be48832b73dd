package app.utils;

/**
 * Callbacks for the buttons shown when a RecyclerView item is swiped
 */
public abstract class SwipeActionCallback {

    /**
     * performs action corresponding to the type of the clicked button
     * @param position position of item in the RecylerView
     * @param typeOfButton 0 is discount, 1 is remark
     */
    public void onButtonClicked(int position, int typeOfButton){};

    /**
     * delete RecyclerView item at given position
     * @param position position of item in the RecyclerView
     */
    public void onDeleteClicked(int position){};

    /**
     * a RecyclerView item was swiped away
     * @param position position of item in the RecyclerView
     */
    public void onSwiped(int position){};

    /**
     * a RecyclerView item was dragged over another one
     */
    public void onMove(int fromPosition, int toPosition){};

    /**
     * a top-level RecyclerView item was dragged over another one
     */
    public void onDragged(int previousPosition, int actualPosition){};

}
