// Stands in for Fragment strict mode (fragment 1.4+), which the build's fragment 1.1.0 does not have.
package androidx.fragment.app.strictmode

open class Violation(message: String? = null) : RuntimeException(message)

object FragmentStrictMode {
    /** A strict-mode policy: the listener it tells about each violation. */
    class Policy(@JvmField val listener: OnViolationListener?)

    fun interface OnViolationListener {
        fun onViolation(violation: Violation)
    }
}
