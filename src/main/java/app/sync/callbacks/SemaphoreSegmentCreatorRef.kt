/*
 * Provides a shared function reference whose invoke creates a SemaphoreSegment from a numeric id
 * and an optional predecessor, passing 0 as the third argument.
 */
package app.sync.callbacks

import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference to `createSegment`, building a segment from an id and its predecessor. */
class SemaphoreSegmentCreatorRef(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any {
        return SemaphoreSegment(
            (p1 as Number).toLong(),
            p2 as SemaphoreSegment?,
            0,
        )
    }

    companion object {
        /**
         * JvmField exposes instance as a plain static field. The flags and descriptor passed here
         * describe the reference itself, not the segment that invoke creates.
         */
        @JvmField
        val instance = SemaphoreSegmentCreatorRef(
            2,
            SemaphoreSegments::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            1,
        )
    }
}
