// Stands in for Play services' dynamite-module version lookup and module loader
// (play-services-basement), which no registry here serves, and for a marker type of the same family.
package modules

import android.content.Context

interface ContextProvider {
    fun getLocalVersion(context: Context, moduleId: String): Int

    fun getRemoteVersion(context: Context, moduleId: String, forceStaging: Boolean): Int
}

interface ContextBinder

/**
 * Play services' dynamite-module loader (DynamiteModule). No module is installed here, so load
 * fails, as it does on a device without Play services.
 */
class ModuleLoader private constructor() {
    fun instantiate(className: String?): android.os.IBinder? = null

    companion object {
        @JvmField
        val LOAD_POLICY: Any = Any()

        @JvmStatic
        fun load(context: Context?, policy: Any?, moduleId: String?): ModuleLoader =
            throw IllegalStateException("No loadable module $moduleId in this build")
    }
}
