// Stand-in for the Google Mobile Ads SDK's logger (play-services-ads), which no registry here
// serves.
package ads.logging

import android.util.Log

/**
 * Forwards to Android Log under tag "Ads"; a null message logs "null".
 */
class Logger {
    companion object {
        private const val TAG = "Ads"

        @JvmStatic
        fun debug(message: String?) {
            Log.d(TAG, message.toString())
        }

        @JvmStatic
        fun warn(message: String?) {
            Log.w(TAG, message.toString())
        }

        @JvmStatic
        fun error(error: Throwable?) {
            Log.e(TAG, "", error)
        }

        @JvmStatic
        fun error(message: String?, error: Throwable?) {
            Log.e(TAG, message.toString(), error)
        }

        @JvmStatic
        fun log(error: Throwable?) {
            Log.w(TAG, "", error)
        }
    }
}
