// Stand-in for es.voghdev.pdfviewpager (not served): a click listener that does nothing.
package es.voghdev.pdfviewpager.library.util;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
