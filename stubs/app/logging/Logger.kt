// Stand-in for Firebase's internal logger (firebase-common), which no registry here serves.
package app.logging

import android.util.Log

object Logger {
    @JvmStatic
    fun e(tag: String?, message: String?, error: Throwable?) {
        Log.e(tag, message.toString(), error)
    }
}
