// Stands in for kotlinx.coroutines internals that the app's merged lambdas in app.sync.callbacks
// reach, in shapes that are not the library's public API: something cancellable, a value holder,
// a resumable owner (Mutex-like, with its field updater) and the semaphore's segments.
package app.sync.callbacks

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

fun interface Cancellable {
    fun cancel()
}

class ValueHolder(@JvmField val value: Any?)

/** Holds the owner it was last resumed with. */
class ResumableHolder {
    @Volatile
    @JvmField
    var owner: Any? = null

    fun resume(value: Any?) {
        owner = value
    }

    companion object {
        @JvmField
        val updater: AtomicReferenceFieldUpdater<ResumableHolder, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(ResumableHolder::class.java, Any::class.java, "owner")
    }
}

/** One segment of a semaphore's queue: its id, the segment before it and its pointer count. */
class SemaphoreSegment(@JvmField val id: Long, @JvmField val prev: SemaphoreSegment?, @JvmField val pointers: Int)

/** The owner of createSegment, named by the function references SemaphoreSegmentCreator(Ref). */
object SemaphoreSegments {
    @JvmStatic
    fun createSegment(id: Long, prev: SemaphoreSegment?) = SemaphoreSegment(id, prev, 0)
}
