// Stands in for Firebase components' OptionalProvider and LazySet (firebase-components), which no
// registry here serves.
package app.deferred

import app.provider.DeferredValue
import app.provider.ProviderListener

/** A value provided at most once, and the listener waiting for it. */
class DeferredHolder {
    @JvmField
    var value: Any? = EMPTY

    @JvmField
    var listener: ProviderListener? = null

    /** Tells the listener at once if the value is there, else keeps it until the value is provided. */
    fun register(listener: ProviderListener) {
        val provided = synchronized(this) {
            // A second waiting listener replaces the first, unlike Firebase's OptionalProvider,
            // which calls every waiting handler.
            if (value === EMPTY) this.listener = listener
            value
        }
        if (provided !== EMPTY) listener.onProvided(provided as DeferredValue)
    }

    companion object {
        @JvmField
        val EMPTY = Any()
    }
}

/** Items added once the set exists; until then the deferred values wait in pending. */
class PendingItemList {
    @JvmField
    var items: MutableSet<Any?>? = null

    @JvmField
    val pending: MutableSet<DeferredValue> = LinkedHashSet()
}
