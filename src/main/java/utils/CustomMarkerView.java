/*
 * Only forwards the context and layout resource to ChartMarkerView. The lint suppression is there
 * because the view lacks the standard view constructors.
 */
package utils;

import android.annotation.SuppressLint;
import android.content.Context;

import app.utils.ChartMarkerView;

/**
 * Marker of the report charts: shows the value of the selected entry (see ChartMarkerView).
 */
@SuppressLint("ViewConstructor")
public class CustomMarkerView extends ChartMarkerView {

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
