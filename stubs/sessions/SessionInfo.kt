// Stand-in for Firebase Performance's PerfSession (firebase-perf), which no registry here serves:
// a session a trace ran in; toProtoArray gives the sessions to put in a trace's report, or null
// when there are none.
package sessions

class SessionInfo(@JvmField val sessionId: String?) {
    companion object {
        @JvmStatic
        fun toProtoArray(sessions: List<SessionInfo?>): Array<SessionInfo>? =
            sessions.filterNotNull().takeIf { it.isNotEmpty() }?.toTypedArray()
    }
}
