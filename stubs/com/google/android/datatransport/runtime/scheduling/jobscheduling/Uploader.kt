// Stands in for Google datatransport's uploader (transport-runtime), which no registry here serves.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import com.google.android.datatransport.runtime.TransportContext

/** There is no backend to upload to: the uploader does nothing. */
class Uploader {
    fun logAndUpdateState(context: TransportContext, attempt: Int) {
    }
}
