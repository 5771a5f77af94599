// Stand-in for Firebase Performance's PerfSession (firebase-perf), which no registry here serves:
// a session a trace ran in. build() gives its report; buildAndSort gives the reports of the
// sessions to put in a trace's report, or null when there are none.
package com.google.firebase.perf.session

class PerfSession(@JvmField val sessionId: String?) {
    fun build(): Any = com.google.firebase.perf.v1.PerfSession(sessionId)

    companion object {
        @JvmStatic
        fun buildAndSort(sessions: List<PerfSession?>): Array<com.google.firebase.perf.v1.PerfSession>? =
            sessions.filterNotNull().takeIf { it.isNotEmpty() }
                ?.map { it.build() as com.google.firebase.perf.v1.PerfSession }?.toTypedArray()
    }
}
