// Stand-in for the Google Mobile Ads logger (obfuscated s0.e_2), which no registry here serves.
// Only app/food/callbacks/ServiceBindTask.kt uses it.
package s0

import android.util.Log

object e_2 {
    /** Logs an error of a remote ad call. */
    @JvmStatic
    fun g(e: Throwable) {
        Log.w("Ads", e)
    }
}
