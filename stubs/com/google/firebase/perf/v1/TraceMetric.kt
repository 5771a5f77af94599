// Stand-in for Firebase Performance's TraceMetric protobuf message and its builder (firebase-perf),
// which no registry here serves: a trace's report, with its counters, subtraces, attributes and
// sessions. A builder copies its message on write once it has been built, as protobuf builders do.
package com.google.firebase.perf.v1

class TraceMetric {
    @JvmField var name: String? = null
    @JvmField var startMicros: Long = 0
    @JvmField var durationMicros: Long = 0
    @JvmField val counters = LinkedHashMap<String, Long>()
    @JvmField val subtraces = ArrayList<TraceMetric>()
    @JvmField val attributes = LinkedHashMap<String, String>()
    @JvmField val sessions = ArrayList<Any?>()

    private fun copy(): TraceMetric = TraceMetric().also {
        it.name = name
        it.startMicros = startMicros
        it.durationMicros = durationMicros
        it.counters.putAll(counters)
        it.subtraces.addAll(subtraces)
        it.attributes.putAll(attributes)
        it.sessions.addAll(sessions)
    }

    class Builder {
        @JvmField
        var instance: Any = TraceMetric()
        private var built = false

        fun copyOnWrite() {
            if (built) {
                instance = (instance as TraceMetric).copy()
                built = false
            }
        }

        private fun message(): TraceMetric {
            copyOnWrite()
            return instance as TraceMetric
        }

        fun setName(name: String?): Builder = apply { message().name = name }
        fun setStartMicros(micros: Long): Builder = apply { message().startMicros = micros }
        fun setDurationMicros(micros: Long): Builder = apply { message().durationMicros = micros }
        fun putCounter(name: String, count: Long): Builder = apply { message().counters[name] = count }
        fun addSubtrace(subtrace: TraceMetric): Builder = apply { message().subtraces.add(subtrace) }

        fun build(): Any {
            built = true
            return instance
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()

        @JvmStatic
        fun mutableAttributes(message: TraceMetric): MutableMap<String, String> = message.attributes

        @JvmStatic
        fun addAllSessions(message: TraceMetric, sessions: List<*>) {
            message.sessions.addAll(sessions)
        }
    }
}
