/*
 * Holds configuration for a category grid view through plain setters and getters. The
 * configuration covers four padding values, a carousel title and its visibility flag, a list of
 * category items typed as Object, a FragmentManager and a parent id. Nothing in this class applies
 * these values to the view or lays out children, so any effect depends on code that reads them
 * through the getters.
 */
package com.dormedor.corporate.view.fragment.mpos.Slots.categoryGrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class CustomCategoryGrid extends FrameLayout {
    /**
     * Defaults of 30, 10, 10 and 4 for top, left, right and bottom stay until a setter replaces
     * them; values are stored as given, with no unit conversion here.
     */
    private int topPadding = 30;
    private int leftPadding = 10;
    private int rightPadding = 10;
    private int bottomPadding = 4;
    private String carouselTitle = "Featured Products";
    private boolean isCarouselTitleVisible = true;
    /**
     * Null until setSlotCategoryModelArrayList is called; the getter returns the very list that
     * was passed in, so callers share it.
     */
    private ArrayList<Object> slotCategoryModels;
    private FragmentManager fragmentManager;
    private int parentId;

    public int getBOTTOM_PADDING() {
        return bottomPadding;
    }

    public String getCAROUSEL_TITLE() {
        return carouselTitle;
    }

    public int getLEFT_PADDING() {
        return leftPadding;
    }

    public int getParentId() {
        return parentId;
    }

    public int getRIGHT_PADDING() {
        return rightPadding;
    }

    public ArrayList<Object> getSlotCategoryModelArrayList() {
        return slotCategoryModels;
    }

    public int getTOP_PADDING() {
        return topPadding;
    }

    public FragmentManager getmFragmentManager() {
        return fragmentManager;
    }

    public void setBOTTOM_PADDING(int bOTTOM_PADDING) {
        bottomPadding = bOTTOM_PADDING;
    }

    public void setCAROUSEL_TITLE(String cAROUSEL_TITLE) {
        carouselTitle = cAROUSEL_TITLE;
    }

    public void setIS_CAROUSEL_TITLE_VISIBLE(boolean iS_CAROUSEL_TITLE_VISIBLE) {
        isCarouselTitleVisible = iS_CAROUSEL_TITLE_VISIBLE;
    }


    public void setLEFT_PADDING(int lEFT_PADDING) {
        leftPadding = lEFT_PADDING;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setRIGHT_PADDING(int rIGHT_PADDING) {
        rightPadding = rIGHT_PADDING;
    }

    public void setSlotCategoryModelArrayList(ArrayList<Object> slotCategoryModels) {
        this.slotCategoryModels = slotCategoryModels;
    }

    public void setTOP_PADDING(int tOP_PADDING) {
        topPadding = tOP_PADDING;
    }


    public void setmFragmentManager(FragmentManager mFragmentManager) {
        this.fragmentManager = mFragmentManager;
    }

    public CustomCategoryGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        // isInEditMode is true in a layout editor preview, so attribute handling is skipped there.
        // At runtime, initAttributes receives the XML attributes, which may be null when the view
        // is built from code.
        if (!isInEditMode()) {
            initAttributes(attrs);
        }
    }

    private void initAttributes(AttributeSet attrs) {

    }
}
