// Stands in for executor helpers of Play services / Firebase, which no registry here serves: a
// settable future and the thread settings a task runs with.
package app.threads

import android.os.StrictMode

/** Completes once; only the first completion counts. */
class TaskFuture<T> {
    var isDone = false

    @Synchronized
    fun set(value: T): Boolean {
        if (isDone) return false
        isDone = true
        return true
    }

    @Synchronized
    fun setException(failure: Throwable): Boolean {
        if (isDone) return false
        isDone = true
        return true
    }
}

class ThreadConfig(@JvmField val priority: Int, @JvmField val policy: StrictMode.ThreadPolicy?)
