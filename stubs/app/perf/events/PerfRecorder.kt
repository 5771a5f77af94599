// Stands in for Firebase Performance's event pair and recorder (firebase-perf), which no registry
// here serves: the pair is a kotlin Pair, and the recorder keeps what it was given.
package app.perf.events

typealias PerfEventPair = Pair<Any?, Any?>

class PerfRecorder {
    val recorded = ArrayList<Pair<Any?, Any?>>()

    fun record(first: Any?, second: Any?) {
        recorded.add(Pair(first, second))
    }
}
