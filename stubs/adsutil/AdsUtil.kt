// Stand-in for Google Mobile Ads SDK utilities (play-services-ads), which no registry here serves:
// the failure of a module load, and its event reporter.
package adsutil

import android.content.Context
import android.os.Bundle
import android.util.Log

class LoadFailedException(cause: Throwable?) : Exception(cause)

/** Reports an SDK event (an action bundle) for the given SDK version; here it is logged. */
class EventReporter {
    companion object {
        @JvmStatic
        fun report(context: Context?, versionName: String?, event: Bundle?) {
            Log.i("Ads", "event $event (sdk $versionName)")
        }
    }
}
