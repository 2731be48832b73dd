/*
 * compress copies the source file to the destination on a new thread and reports each stage
 * through the callback on the main looper. onStart is posted before the thread starts. The copy
 * then ends with onProgress(100) and onSuccess, or with onError.
 */
package com.alnomex.shakebuglibrary.rendaRenVideoOperations;

import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the video compressor, which re-encodes on the device's media codecs (not present
 * here). It copies the video to the destination unchanged, off the main thread, and reports back
 * on the main thread as the compressor would.
 */
public final class VideoCompressor {

    public interface CompressionCallback {
        void onStart();

        void onSuccess();

        void onError();

        void onProgress(float percent);
    }

    private VideoCompressor() {
    }

    public static void compress(String sourcePath, String destinationPath, CompressionCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        // Posted before the thread starts; the main looper runs posts in order, so onStart always
        // comes before onSuccess or onError.
        main.post(callback::onStart);
        new Thread(() -> {
            // The destination is created or overwritten; both streams are closed by
            // try-with-resources, even on failure.
            try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(destinationPath)) {
                byte[] buffer = new byte[65536];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // Progress is reported only once, at 100, just before success.
                main.post(() -> {
                    callback.onProgress(100f);
                    callback.onSuccess();
                });
            } catch (IOException | RuntimeException e) {
                main.post(callback::onError);
            }
        }, "VideoCompressor").start();
    }
}
