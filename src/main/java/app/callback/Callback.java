/*
 * Declares four hooks for reporting on a task: start, text messages, finish and cancel.
 */
package app.callback;

public interface Callback {

    void onStart();

    void onMessage(String message);

    void onFinish();

    void onCancel();
}
