// Stand-in for com.budiyev.android:code-scanner (ErrorCallback), which no registry serves.
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Throwable thrown);
}
