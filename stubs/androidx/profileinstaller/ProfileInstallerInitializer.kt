// Stands in for androidx.profileinstaller's initializer, which the build does not have.
package androidx.profileinstaller

import android.content.Context

/** The host runs no ART, so there is no profile to install and installing does nothing. */
class ProfileInstallerInitializer {
    fun installAfterDelay(context: Context) {}
}
