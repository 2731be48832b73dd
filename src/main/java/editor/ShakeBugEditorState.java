/*
 * A plain mutable holder with one public flag, false until something sets it.
 */
package editor;

/**
 * Whether the recording overlay is in highlight (draw) mode.
 */
public final class ShakeBugEditorState {
    public boolean highlighting;
}
