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

}
