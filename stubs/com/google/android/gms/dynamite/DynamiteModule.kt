// Stands in for Play services' dynamite-module loader and its version policy
// (play-services-basement), which no registry here serves.
package com.google.android.gms.dynamite

import android.content.Context
import android.os.IBinder

/**
 * A loaded dynamite module. No module is installed here, so load fails, as it does on a device
 * without Play services.
 */
class DynamiteModule private constructor() {
    fun instantiate(className: String?): IBinder? = null

    /** Chooses between the local and the remote version of a module. */
    interface VersionPolicy {
        fun selectModule(context: Context, moduleId: String, versions: IVersions): SelectionResult

        interface IVersions {
            fun getLocalVersion(context: Context, moduleId: String): Int

            fun getRemoteVersion(context: Context, moduleId: String, forceStaging: Boolean): Int
        }

        class SelectionResult {
            @JvmField
            var localVersion = 0

            @JvmField
            var remoteVersion = 0

            @JvmField
            var selection = 0
        }
    }

    companion object {
        /** The version policy the app's ads code loads its module with. */
        @JvmField
        val LOAD_POLICY: Any = Any()

        /**
         * The library throws its checked DynamiteModule.LoadingException when no module loads;
         * this throws IllegalStateException, so a catch of LoadingException would not take it.
         */
        @JvmStatic
        fun load(context: Context?, policy: Any?, moduleId: String?): DynamiteModule =
            throw IllegalStateException("No loadable module $moduleId in this build")
    }
}
