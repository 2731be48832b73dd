/*
 * Empties the application's cache directory. clear walks the top-level entries and passes each one
 * to delete. delete removes a file at once. It removes a directory only when recursive is set, and
 * then it first empties the directory depth-first.
 */
package je;

import com.dormedor.corporate.application.BaseApplication;

import java.io.File;

/**
 * The app's cache directory, emptied at logout (ErrorHandler.logout) so nothing of the old
 * session stays on the device.
 */
public final class CacheManager {

    private CacheManager() {
    }

    /** Deletes the files in the cache directory; with recursive also its sub-directories. */
    public static void clear(boolean recursive) {
        // With no application instance there is no cache directory to reach, so clear does
        // nothing.
        if (BaseApplication.getInstance() == null) {
            return;
        }
        File[] files = BaseApplication.getInstance().getCacheDir().listFiles();
        // listFiles returns null for a missing directory or an I/O error, and that case deletes
        // nothing.
        if (files != null) {
            for (File file : files) {
                delete(file, recursive);
            }
        }
    }

    private static void delete(File file, boolean recursive) {
        if (file.isDirectory()) {
            // Without recursive, a directory and everything in it is left in place.
            if (!recursive) {
                return;
            }
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child, true);
                }
            }
        }
        // Children are removed first because File.delete fails on a non-empty directory. The
        // boolean result is not checked.
        file.delete();
    }
}
