// Stand-in for com.budiyev.android:code-scanner (CodeScannerView), which no registry serves: a plain view with no camera.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The scanner's view. Instead of camera frames it takes decoded texts through decode(String). */
public class CodeScannerView extends FrameLayout {

    CodeScanner scanner;

    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands a decoded QR/bar code text to the scanner bound to this view, as a camera decode would. */
    public void decode(String text) {
        if (scanner != null) {
            scanner.onDecoded(text);
        }
    }
}
