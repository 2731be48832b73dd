package app.spans

/**
 * Base SpanWorker that stores the ExpenseToolbarBinding handed to attach.
 */
abstract class WorkerListener: SpanWorker {

    private var worker: ExpenseToolbarBinding? = null

    override fun attach(worker: ExpenseToolbarBinding) {
        this.worker = worker
    }

    override fun detach(worker: ExpenseToolbarBinding) {
        this.worker = worker
    }

}
