// Stands in for Firebase Performance's event pair and recorder (firebase-perf), which no registry
// here serves: the pair holds two values, and the recorder drops what it is given.
package app.perf.events

class PerfEventPair(val first: Any?, val second: Any?)

class PerfRecorder {
    fun record(first: Any?, second: Any?) {
    }
}
