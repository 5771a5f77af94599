// Stands in for lifecycle-runtime-ktx's DispatchQueue, which the build's lifecycle 2.2.0 does not have.
package androidx.lifecycle

/** The runnables queued for a lifecycle owner; the queue holds them in order. */
class DispatchQueue {
    private val queue = ArrayDeque<Runnable>()

    /**
     * Only stores the runnable; lifecycle's DispatchQueue also drains its queue and runs it.
     */
    fun enqueue(runnable: Runnable) {
        queue.addLast(runnable)
    }
}
