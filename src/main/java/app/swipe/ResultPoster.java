/*
 * Delivers a finished task's document list to the task's callback when run.
 */
package app.swipe;

class ResultPoster implements Runnable {
    final LeaveDocumentTask task;

    ResultPoster(LeaveDocumentTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onDataReceived(task.documents);
    }
}
