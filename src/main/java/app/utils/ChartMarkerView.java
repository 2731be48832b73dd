package app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.dormedor.corporate.acc_13.app_1.R;

/**
 * Marker view that displays the value of the selected chart entry.
 */
@SuppressLint("ViewConstructor")
public class ChartMarkerView extends q4.h_2 {

    private final TextView contentView;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentView = findViewById(R.id.tvContent);
    }

    @Override
    public void b(r4.k_2 e, t4.c_2 highlight)
    {

        if (e instanceof r4.h_2) {

            r4.h_2 ce = (r4.h_2) e;
            // Entries of type r4.h_2 show their g() value; all other entries show c().
            contentView.setText(z4.i_2.h(ce.g(),0,true));
        } else {
            contentView.setText(z4.i_2.h(e.c(),0,true));
        }

        super.b(e, highlight);
    }

    @Override
    public z4.e_2 getOffset() {
        // Centres the marker horizontally over the point and lifts it by its full height. A 100 by
        // 40 marker is offset by (-50, -40).
        return new z4.e_2(-(getWidth() / 2), -getHeight());
    }
}
