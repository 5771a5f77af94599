// Stands in for Firebase components' Provider and its deferred handler (firebase-components),
// which no registry here serves.
package app.provider

fun interface DeferredValue {
    fun get(): Any?
}

fun interface ProviderListener {
    fun onProvided(value: DeferredValue)
}
