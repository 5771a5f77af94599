// Stands in for Firebase Performance's device-cache holder (firebase-perf), which no registry here
// serves: it holds the shared preferences once they are loaded.
package app.perf

import android.content.SharedPreferences

class PerfPrefsHolder {
    @JvmField
    var sharedPreferences: SharedPreferences? = null
}
