/*
 * Binds one Task and Callback pair so that a later error reaches TaskDispatcher.handleError
 * together with both.
 */
package app.tasks;

import handlers.ErrorHandler;

import callbacks.Callback;

import work.Task;

final class TaskErrorHandler implements ErrorHandler {
    private final Task request;
    private final Callback callback;

    private TaskErrorHandler(Task request, Callback callback) {
        this.request = request;
        this.callback = callback;
    }

    /**
     * A new handler per task keeps each error tied to its own request and callback.
     */
    public static ErrorHandler create(Task request, Callback callback) {
        return new TaskErrorHandler(request, callback);
    }

    @Override
    public void onError(Exception e) {
        TaskDispatcher.handleError(this.request, this.callback, e);
    }
}
