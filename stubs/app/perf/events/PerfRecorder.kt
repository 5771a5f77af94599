// Stands in for Firebase Performance's event pair and recorder (firebase-perf), which no registry
// here serves: the pair is a kotlin Pair, and the recorder drops what it is given.
package app.perf.events

typealias PerfEventPair = Pair<Any?, Any?>

class PerfRecorder {
    fun record(first: Any?, second: Any?) {
    }
}
