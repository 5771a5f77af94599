// Stands in for Firebase Performance's PerfSession protobuf message (firebase-perf), which no
// registry here serves: the report of one session.
package com.google.firebase.perf.v1

class PerfSession(@JvmField val sessionId: String?)
