// Stand-in for Firebase Performance's TraceMetric protobuf message and its builder (firebase-perf),
// which no registry here serves: a trace's report, with its counters, subtraces, attributes and
// sessions. A builder copies its message on write once it has been built, as protobuf builders do.
package perfproto

class PerfSession {
    @JvmField var name: String? = null
    @JvmField var startMicros: Long = 0
    @JvmField var durationMicros: Long = 0
    @JvmField val counters = LinkedHashMap<String, Long>()
    @JvmField val subtraces = ArrayList<PerfSession>()
    @JvmField val attributes = LinkedHashMap<String, String>()
    @JvmField val sessions = ArrayList<Any?>()

    private fun copy(): PerfSession = PerfSession().also {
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
        var instance: Any = PerfSession()
        private var built = false

        fun copyOnWrite() {
            if (built) {
                instance = (instance as PerfSession).copy()
                built = false
            }
        }

        private fun message(): PerfSession {
            copyOnWrite()
            return instance as PerfSession
        }

        fun setName(name: String?): Builder = apply { message().name = name }
        fun setStartMicros(micros: Long): Builder = apply { message().startMicros = micros }
        fun setDurationMicros(micros: Long): Builder = apply { message().durationMicros = micros }
        fun putCounter(name: String, count: Long): Builder = apply { message().counters[name] = count }
        fun addSubtrace(subtrace: PerfSession): Builder = apply { message().subtraces.add(subtrace) }

        fun build(): Any {
            built = true
            return instance
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()

        @JvmStatic
        fun mutableAttributes(message: PerfSession): MutableMap<String, String> = message.attributes

        @JvmStatic
        fun addAllSessions(message: PerfSession, sessions: List<*>) {
            message.sessions.addAll(sessions)
        }
    }
}
