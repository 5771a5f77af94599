// Stand-in for Google Mobile Ads SDK utilities (play-services-ads), which no registry here serves:
// its main-thread handler.
package util

import android.os.Handler
import android.os.Looper

object MainHandler {
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())
}
