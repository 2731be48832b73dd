/*
 * A RecyclerView whose height is capped at half of the display height stored in AppPreferences.
 */
package com.dormedor.corporate.helpers.corporate.customeview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.application.BaseApplication;

import app.prefs.AppPreferences;

public class CustomRecyclerView extends RecyclerView {

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The incoming heightSpec is ignored. AT_MOST still lets the list be shorter than the cap;
        // for example, a stored height of 1920 gives a limit of 960.
        int newHeightSpec = MeasureSpec.makeMeasureSpec((int) (AppPreferences.getInstance(BaseApplication.getAppContext()).getDisplayHeight() * .50), MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, newHeightSpec);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
