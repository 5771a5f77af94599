// Stands in for a Play services task continuation (play-services-tasks), which no registry here
// serves: it is given a task's result, and its completion source (callback) is failed instead
// when the result cannot be had.
package app.callbacks

open class ResultCallback(@JvmField val callback: CompletionSource) {
    open fun onResult(result: Any?) {}
}

/** The source a task is completed with; failing it does nothing more here. */
class CompletionSource {
    fun fail(e: Exception) {
    }
}
