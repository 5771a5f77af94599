// Stands in for a Play services task continuation (play-services-tasks), which no registry here
// serves: it is given a task's result, and its completion source (callback) is failed instead
// when the result cannot be had.
package app.callbacks

open class ResultCallback(@JvmField val callback: CompletionSource) {
    open fun onResult(result: Any?) {}
}

/** Holds the failure a task was completed with. */
class CompletionSource {
    var failure: Exception? = null

    fun fail(e: Exception) {
        failure = e
    }
}
