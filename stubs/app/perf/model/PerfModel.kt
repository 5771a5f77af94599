// Stands in for Firebase Performance's session model (firebase-perf), which no registry here
// serves: a session, the app process state, and the source a session is built from.
package app.perf.model

class PerfSession(@JvmField val sessionId: String)

enum class ProcessState { APPLICATION_PROCESS_STATE_UNKNOWN, FOREGROUND, BACKGROUND, FOREGROUND_BACKGROUND }

class SessionSource(@JvmField val sessionId: String) {
    fun build(): Any = PerfSession(sessionId)
}
