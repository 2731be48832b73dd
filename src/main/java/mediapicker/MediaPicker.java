/*
 * Picks media through a MediaPickerProvider. type and limit shape the request. onResult registers
 * a one-shot result launcher and fires an ACTION_GET_CONTENT intent. When the picker returns, it
 * copies each chosen item into the cache directory and then calls back. The shared REQUESTS
 * counter keeps both registry keys and cache file names distinct across picks.
 */
package mediapicker;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Picks images or videos from the gallery and hands them back as files (copied into the cache),
 * at most limit of them.
 */
public final class MediaPicker {

    public enum MediaType {
        ImageGallery, VideoGallery
    }

    public interface ResultCallback {
        Object onResult(List<File> files);
    }

    /**
     * Incremented for registry keys and for file names alike, so the two uses interleave. Only
     * uniqueness matters.
     */
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    private MediaPicker() {
    }

    public static final class MediaPickerProvider {

        private final ComponentActivity activity;
        private MediaType type = MediaType.ImageGallery;
        private int limit = 1;

        private MediaPickerProvider(ComponentActivity activity) {
            this.activity = activity;
        }

        public static MediaPickerProvider create(ComponentActivity activity) {
            return new MediaPickerProvider(activity);
        }

        public MediaPickerProvider type(MediaType type) {
            this.type = type;
            return this;
        }

        public MediaPickerProvider limit(int limit) {
            // Zero or negative limits become 1.
            this.limit = Math.max(1, limit);
            return this;
        }

        /** Opens the gallery; the callback gets the picked files, nothing when cancelled. */
        public void onResult(ResultCallback callback) {
            // A fresh key on every call means two picks in flight never collide in the activity's
            // result registry.
            String key = "mediapicker-" + REQUESTS.incrementAndGet();
            // The one-element array lets the callback refer to the launcher before the launcher
            // has been assigned.
            ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
            // Registering without a LifecycleOwner ties the launcher to no lifecycle, so it stays
            // registered until unregister is called by hand.
            launcher[0] = activity.getActivityResultRegistry().register(key, new ActivityResultContracts.StartActivityForResult(),
                    (ActivityResult result) -> {
                        // Unregistering first makes the launcher single-use. The copying below
                        // runs inside this callback.
                        launcher[0].unregister();
                        List<File> files = files(result.getData());
                        // A cancelled pick, or one where every copy failed, yields no files, and
                        // the callback is not called.
                        if (!files.isEmpty()) {
                            callback.onResult(files);
                        }
                    });
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType(type == MediaType.VideoGallery ? "video/*" : "image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
            launcher[0].launch(intent);
        }

        private List<File> files(Intent data) {
            List<Uri> uris = new ArrayList<>();
            // A multi-select result arrives as ClipData and a single pick as the intent's data
            // URI. ClipData wins when both are present.
            if (data != null && data.getClipData() != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            List<File> files = new ArrayList<>();
            // For example, 7 items picked with a limit of 5 means only the first 5 are copied.
            for (Uri uri : uris.subList(0, Math.min(limit, uris.size()))) {
                File file = copy(activity, uri);
                if (file != null) {
                    files.add(file);
                }
            }
            return files;
        }

        private File copy(Context context, Uri uri) {
            // The suffix follows the requested type, not the item's actual format.
            String suffix = type == MediaType.VideoGallery ? ".mp4" : ".jpg";
            // Time plus a counter value keeps names distinct even for copies made in the same
            // millisecond.
            File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + REQUESTS.incrementAndGet() + suffix);
            try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                // The content resolver can return no stream for a URI, and that item is then
                // skipped.
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[65536];
                // Copies in 64 KiB chunks until read reports no more data.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return file;
            } catch (IOException e) {
                return null;
            }
        }
    }
}
