/*
 * Marker view that shows the highlighted entry's value in the tvContent text view as a number with
 * no decimal places, and places itself centred horizontally just above the touched point.
 * refreshContent sets the text before handing over to the base class. getOffset supplies the shift
 * that the chart applies when it draws the marker.
 */
package app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.dormedor.corporate.acc_13.app_1.R;

/**
 * Marker view that displays the value of the selected chart entry.
 */
@SuppressLint("ViewConstructor")
public class ChartMarkerView extends com.github.mikephil.charting.components.MarkerView {

    private final TextView contentView;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The lookup happens once, after the super constructor has inflated the layout, so the
        // layout resource passed in must contain a view with the id tvContent.
        contentView = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(com.github.mikephil.charting.data.Entry e, com.github.mikephil.charting.highlight.Highlight highlight)
    {

        if (e instanceof com.github.mikephil.charting.data.CandleEntry) {

            com.github.mikephil.charting.data.CandleEntry ce = (com.github.mikephil.charting.data.CandleEntry) e;
            // Entries of type CandleEntry show their getHigh() value; all other entries show getY().
            contentView.setText(com.github.mikephil.charting.utils.Utils.formatNumber(ce.getHigh(),0,true));
        } else {
            contentView.setText(com.github.mikephil.charting.utils.Utils.formatNumber(e.getY(),0,true));
        }

        // The base call comes after the text is set, so the base class works with the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public com.github.mikephil.charting.utils.MPPointF getOffset() {
        // Shifting by minus half the width centres the marker on the point, and shifting by minus
        // the height puts its bottom edge on the point. For example, width 120 and height 50 give
        // an offset of (-60, -50). Integer division truncates, so width 101 gives -50.
        return new com.github.mikephil.charting.utils.MPPointF(-(getWidth() / 2), -getHeight());
    }
}
