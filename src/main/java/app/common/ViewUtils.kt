/*
 * Two static helpers, marked JvmStatic so Java code can call them on ViewUtils directly. One opens
 * a SharedPreferences file through a view's context; the other turns a stored string into a Uri.
 */
package app.common

import android.content.SharedPreferences
import android.net.Uri
import android.view.View

/**
 * Helpers for app.clicks.ClickHandler, which reads a stored link and opens it. The String
 * arguments ending in "(...)" only name the call each step makes; they change nothing.
 */
object ViewUtils {

    /** The SharedPreferences file [name], opened with [mode] through the view's context. */
    @JvmStatic
    fun getPreferences(
        view: View,
        contextCall: String,
        name: String,
        mode: Int,
        preferencesCall: String
    ): SharedPreferences {
        return view.context.getSharedPreferences(name, mode)
    }

    /** The link stored under [key], or [defaultValue] when nothing is stored, as a Uri. */
    @JvmStatic
    fun getStoredUri(
        preferences: SharedPreferences,
        editCall: String,
        key: String,
        defaultValue: String
    ): Uri {
        // The elvis covers a stored null, and Uri.parse does no validation, so any stored text
        // gives a Uri.
        return Uri.parse(preferences.getString(key, defaultValue) ?: defaultValue)
    }
}
