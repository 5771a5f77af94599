// Stands in for Google datatransport's runtime (transport-runtime), which no registry here serves,
// with the members the app's TaskRunnable uses: a TransportImpl's transport context, the context's
// withPriority, and the TransportRuntime instance's uploader.
package com.google.android.datatransport.runtime

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader

class TransportImpl(val transportContext: TransportContext)

class TransportContext(@JvmField val priority: Priority) {
    fun withPriority(priority: Priority) = TransportContext(priority)
}

class TransportRuntime {
    val uploader = Uploader()

    companion object {
        private val instance = TransportRuntime()

        // The library's getInstance throws until initialize(context) has run; this stub never
        // throws.
        @JvmStatic
        fun getInstance() = instance
    }
}
