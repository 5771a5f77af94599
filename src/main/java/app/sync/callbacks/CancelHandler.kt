/*
 * Runs one of three cancellation actions chosen by kind: resume the holder with the argument's
 * value, write that value through the holder's updater and then resume, or remove a posted
 * Runnable from a view host's handler.
 */
package app.sync.callbacks

import dispatch.ViewHost

/** Cancellation callbacks; [kind] selects which one runs. */
class CancelHandler(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 must be null or a Throwable, since anything else fails this cast; past the
                // cast it is never used.
                val p1Cast = p1 as Throwable?
                val owner = (argument as ValueHolder).value
                (target as ResumableHolder).resume(owner)
            }
            1 -> {
                val p1Cast = p1 as Throwable?
                val owner = (argument as ValueHolder).value
                ResumableHolder.updater.set(target as ResumableHolder, owner)
                target.resume(argument.value)
            }
            else -> {
                val p2Cast = p1 as Throwable?
                (target as ViewHost).handler.removeCallbacks(argument as Runnable)
            }
        }
        return Unit
    }
}
