// Stands in for Firebase Performance's ApplicationProcessState protobuf enum (firebase-perf), which
// no registry here serves.
package com.google.firebase.perf.v1

enum class ApplicationProcessState { APPLICATION_PROCESS_STATE_UNKNOWN, FOREGROUND, BACKGROUND, FOREGROUND_BACKGROUND }
