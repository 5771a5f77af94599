// Stands in for Play services' dynamite-module version policy (play-services-basement), which no
// registry here serves.
package lookup

import android.content.Context
import common.HashResult
import modules.ContextProvider

interface LookupHelper {
    fun selectModule(context: Context, moduleId: String, versions: ContextProvider): HashResult
}
