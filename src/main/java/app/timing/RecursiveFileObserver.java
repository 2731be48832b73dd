/*
 * startWatching walks the tree below the root with a stack, creates one DirectoryObserver per
 * directory, and then starts them all. Each DirectoryObserver passes its events, with the full
 * path, to the outer onEvent, which posts the listener call to the activity's UI thread. The
 * observers list serves as both the set of watchers and the running flag. Directories created
 * after startWatching are not walked.
 */
package app.timing;

import android.app.Activity;
import android.os.FileObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * This is a FileObserver which will recursively watch all directories within the specified root
 * and notify the listener on the UI thread when a written file is closed.
 */
class RecursiveFileObserver extends FileObserver {
    /**
     * Always ALL_EVENTS; it is passed to each DirectoryObserver.
     */
    private final int mask;
    private final String path;
    private final Activity activity;
    private final ChangeListener listener;
    /**
     * Null until startWatching and set back to null by stopWatching, so a repeated start or stop
     * does nothing.
     */
    private List<DirectoryObserver> observers;


    RecursiveFileObserver(String path, Activity activity, ChangeListener listener) {
        // Only the per-directory observers are started, because the overridden startWatching never
        // calls the superclass version.
        super(path, FileObserver.ALL_EVENTS);
        this.path = path;
        this.mask = ALL_EVENTS;
        this.activity = activity;
        this.listener = listener;

    }

    @Override
    public void startWatching() {
        if (observers != null) {
            return;
        }

        observers = new ArrayList<>();
        // A stack gives a depth-first walk with no recursion, so deep trees do not grow the call
        // stack.
        Stack<String> stack = new Stack<>();
        stack.push(path);

        while (!stack.isEmpty()) {
            String parent = stack.pop();
            observers.add(new DirectoryObserver(parent, mask));

            File file = new File(parent);
            File[] files = file.listFiles();
            if (files == null) {
                // directory could not be listed
                continue;
            }

            for (File child : files) {
                // Only directories are pushed; plain files are covered by their parent directory's
                // observer.
                if (!child.isDirectory()) {
                    continue;
                }

                if (child.getName().equals(".") || child.getName().equals("..")) {
                    continue;
                }

                stack.push(child.getPath());
            }
        }

        // Watching starts only after the whole walk has finished.
        for (DirectoryObserver observer : observers) {
            observer.startWatching();
        }
    }

    @Override
    public void stopWatching() {
        if (observers == null) {
            return;
        }

        for (DirectoryObserver observer : observers) {
            observer.stopWatching();
        }
        observers.clear();
        observers = null;
    }

    @Override
    public void onEvent(int event, String path) {
        // Other event codes are ignored; a file that is created and then written gives one
        // notification, when it is closed after writing.
        if (event == FileObserver.CLOSE_WRITE) {

            // Needs a non-null activity, because listener calls always go to its UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onChanged();
                }
            });
        }

    }

    class DirectoryObserver extends FileObserver {
        final String path;

        DirectoryObserver(String path, int mask) {
            super(path, mask);
            this.path = path;
        }

        @Override
        public void onEvent(int event, String file) {
            // The file name is relative to this directory, so directory /a/b and file c.txt give
            // /a/b/c.txt.
            String newPath = path + "/" + file;
            RecursiveFileObserver.this.onEvent(event, newPath);
        }
    }
}
