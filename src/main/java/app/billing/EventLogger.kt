/*
 * Sends one Firebase Analytics event per call, named by actionName. Both strings are attached as
 * event parameters and also echoed to Logcat at error level.
 */
package app.billing

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

class EventLogger(context: Context) {

    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun logAction(actionDetail: String, actionName: String) {
        Log.e("EventLog", "actionDetail:  $actionDetail")
        Log.e("EventLog", "actionName:  $actionName")
        val params = Bundle()
        params.putString("content_type", actionDetail)
        params.putString("ACTION_TYPE", actionName)
        analytics.logEvent(actionName, params)
    }
}
