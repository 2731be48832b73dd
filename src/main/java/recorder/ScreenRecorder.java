/*
 * Holds the recorder's option setters and listener so screens can drive it. Every start attempt
 * ends at once in onFileEvent with ERROR_NOT_AVAILABLE. This class therefore never calls
 * onRecordingStarted or onRecordingComplete, and it has no file path to give.
 */
package recorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the screen recorder (a MediaProjection + MediaRecorder library), which needs a
 * device's media stack, not present here. It records nothing: starting reports through
 * onFileEvent that recording is not available, and there is no file.
 */
public class ScreenRecorder {

    /** The recorder's callbacks to its host screen. */
    public interface FileEventListener {
        void onRecordingStarted();

        void onFileEvent(int code, String message);

        void onRecordingComplete();
    }

    /**
     * The only code this class sends through onFileEvent.
     */
    public static final int ERROR_NOT_AVAILABLE = 1;

    private final FileEventListener listener;
    private boolean audioEnabled;
    private boolean hdVideoEnabled;
    private int videoBitrate;

    /**
     * Only the listener is kept; the context is not stored.
     */
    public ScreenRecorder(Context context, FileEventListener listener) {
        this.listener = listener;
    }

    public void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
    }

    public void setHdVideoEnabled(boolean enabled) {
        hdVideoEnabled = enabled;
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    /**
     * The projection data, result code and activity are ignored. The listener is called
     * synchronously, before this method returns.
     */
    public void startScreenRecording(Intent data, int resultCode, Activity activity) {
        listener.onFileEvent(ERROR_NOT_AVAILABLE, "Screen recording is not available here.");
    }

    /** The recorded file: none, since nothing is recorded. */
    public String getFilePath() {
        return null;
    }
}
