/*
 * Computes a value on first read without any lock or volatile field, then discards the
 * initializer.
 */
package V3

import java.io.Serializable

class UnsafeLazy : Lazy<Any?>, Serializable {
    var initializer: (() -> Any?)? = null
    var valueField: Any? = UNINITIALIZED_VALUE

    override val value: Any?
        get() {
            // initializer starts as null and must be set before the first read, otherwise !!
            // throws NullPointerException.
            if (valueField === UNINITIALIZED_VALUE) {
                valueField = initializer!!.invoke()
                initializer = null
            }
            return valueField
        }

    override fun isInitialized(): Boolean = valueField !== UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

}
