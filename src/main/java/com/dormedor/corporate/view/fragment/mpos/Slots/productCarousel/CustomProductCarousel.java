/*
 * Holds the settings for a product carousel view: a title text, an auto-scroll flag and interval,
 * flags for arrows, gesture scrolling, top border and title visibility, and a top padding, each
 * with a default given where it is declared. It also keeps a parent id, a FragmentManager and a
 * list of models, all handed in by callers through setters. The constructor runs readAttributes
 * only outside the layout editor, so a new instance starts with the declared defaults. Callers
 * then change values through the setters and read some of them back through the getters.
 */
package com.dormedor.corporate.view.fragment.mpos.Slots.productCarousel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class CustomProductCarousel extends FrameLayout {

    private String CAROUSEL_TITLE = "Featured Products";
    private boolean AUTO_SCROLL = true;
    private int SCROLL_TIME_INTERVAL = 4000;
    private boolean SHOW_LEFT_RIGHT_ARROWS = true;
    private boolean ENABLE_GESTURE_SCROLLING = true;
    private boolean SHOW_TOP_BORDER = true;

    private boolean IS_CAROUSEL_TITLE_VISIBLE = true;


    private int TOP_PADDING = 30;

    private int parentId;

    private FragmentManager fragmentManager;

    /**
     * Typed as Object, so any model type can be stored. The setter keeps the list reference it is
     * given and the getter returns that same reference, so it is null until
     * setCarouselModelArrayList is called.
     */
    private ArrayList<Object> carouselModelArrayList;

    public CustomProductCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // isInEditMode is true when the view is drawn by the layout editor preview, and attribute
        // reading is skipped there.
        if (!isInEditMode()) {
            readAttributes(attrs);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        // XML attributes are not read; the field defaults apply.
    }

    public String getCAROUSEL_TITLE() {
        return CAROUSEL_TITLE;
    }

    public ArrayList<Object> getCarouselModelArrayList() {
        return carouselModelArrayList;
    }

    public int getParentId() {
        return parentId;
    }

    public int getSCROLL_TIME_INTERVAL() {
        return SCROLL_TIME_INTERVAL;
    }

    public int getTOP_PADDING() {
        return TOP_PADDING;
    }

    public FragmentManager getmFragmentManager() {
        return fragmentManager;
    }

    public void setAUTO_SCROLL(boolean AUTO_SCROLL) {
        this.AUTO_SCROLL = AUTO_SCROLL;
    }

    public void setCAROUSEL_TITLE(String CAROUSEL_TITLE) {
        this.CAROUSEL_TITLE = CAROUSEL_TITLE;
    }

    public void setCarouselModelArrayList(ArrayList<Object> carouselModelArrayList) {
        this.carouselModelArrayList = carouselModelArrayList;
    }

    public void setENABLE_GESTURE_SCROLLING(boolean ENABLE_GESTURE_SCROLLING) {
        this.ENABLE_GESTURE_SCROLLING = ENABLE_GESTURE_SCROLLING;
    }

    /**
     * The parameter name differs from the field, but the value is stored in
     * IS_CAROUSEL_TITLE_VISIBLE.
     */
    public void setIS_CAROUSEL_TITLE_VISIBLE(boolean is_carousel_visibile) {
        this.IS_CAROUSEL_TITLE_VISIBLE = is_carousel_visibile;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSCROLL_TIME_INTERVAL(int SCROLL_TIME_INTERVAL) {
        this.SCROLL_TIME_INTERVAL = SCROLL_TIME_INTERVAL;
    }

    public void setSHOW_LEFT_RIGHT_ARROWS(boolean SHOW_LEFT_RIGHT_ARROWS) {
        this.SHOW_LEFT_RIGHT_ARROWS = SHOW_LEFT_RIGHT_ARROWS;
    }

    public void setSHOW_TOP_BORDER(boolean SHOW_TOP_BORDER) {
        this.SHOW_TOP_BORDER = SHOW_TOP_BORDER;
    }

    public void setTOP_PADDING(int TOP_PADDING) {
        this.TOP_PADDING = TOP_PADDING;
    }

    public void setmFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
