/*
 * Computes a value once, on first read, with double-checked locking on itself, then keeps it in a
 * volatile field and drops the initializer so its captures can be released.
 */
package V3

import java.io.Serializable

class SynchronizedLazy(initializer: () -> Any?) : Lazy<Any?>, Serializable {
    var initializer: (() -> Any?)? = initializer
    @Volatile var valueField: Any? = UNINITIALIZED_VALUE
    val lock: Any = this

    override val value: Any?
        get() {
            // Fast path: a volatile read without the lock returns a value that any thread has
            // already published.
            val _v1 = valueField
            if (_v1 !== UNINITIALIZED_VALUE) {
                return _v1
            }

            return synchronized(lock) {
                // Checked again under the lock, because another thread may have initialized the
                // value between the first check and taking the lock.
                val _v2 = valueField
                if (_v2 !== UNINITIALIZED_VALUE) {
                    _v2
                } else {
                    // If this throws, valueField keeps the sentinel and the initializer stays set,
                    // so the next read tries again.
                    val typedValue = initializer!!.invoke()
                    valueField = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = valueField !== UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

}
