// Stand-in for com.budiyev.android:code-scanner (CodeScanner), which no registry serves: no camera; texts come from CodeScannerView.decode.
package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Passes each decoded text to the decode callback while the preview runs; SINGLE mode stops after one. */
public class CodeScanner {

    public static final List<BarcodeFormat> ALL_FORMATS = Collections.unmodifiableList(Arrays.asList(BarcodeFormat.values()));

    private ScanMode scanMode = ScanMode.SINGLE;
    private DecodeCallback decodeCallback;
    /** Camera errors cannot happen without a camera, so this is never called. */
    private ErrorCallback errorCallback;
    private boolean previewActive;

    public CodeScanner(Context context, CodeScannerView view) {
        view.scanner = this;
    }

    /**
     * Empty, like the autofocus, flash and format setters: with no camera these are ignored,
     * unlike the library, which applies them to the preview.
     */
    public void setCamera(int cameraId) {
    }

    public void setFormats(List<BarcodeFormat> formats) {
    }

    public void setScanMode(ScanMode scanMode) {
        this.scanMode = scanMode;
    }

    public void setAutoFocusEnabled(boolean enabled) {
    }

    public void setFlashEnabled(boolean enabled) {
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void releaseResources() {
        previewActive = false;
    }

    void onDecoded(String text) {
        if (!previewActive || decodeCallback == null) {
            return;
        }
        if (scanMode == ScanMode.SINGLE) {
            previewActive = false;
        }
        // Always reports QR_CODE, unlike the library, which gives the format it actually decoded.
        decodeCallback.onDecoded(new Result(text, text.getBytes(), null, BarcodeFormat.QR_CODE));
    }
}
