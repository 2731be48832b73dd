// Stand-in for com.github.davidpizarro:autolabelui (AutoLabelUI), which no registry serves: a row of plain text labels.
package com.dpizarro.autolabel.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shows each added label as a text view in a wrapping row. */
public class AutoLabelUI extends LinearLayout {

    public AutoLabelUI(Context context) {
        super(context);
    }

    public AutoLabelUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean addLabel(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setPadding(12, 6, 12, 6);
        addView(label);
        return true;
    }

    public void clear() {
        removeAllViews();
    }
}
