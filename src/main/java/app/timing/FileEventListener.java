/*
 * Callbacks for a start, a stop, and file events given as an integer code and a file name.
 */
package app.timing;

public interface FileEventListener {

    void onStart();

    void onFileEvent(int event, String file);
    void onStop();
}
