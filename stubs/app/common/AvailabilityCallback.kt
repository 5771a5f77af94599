// Stand-in for a Firebase components deferred handler (firebase-components), which no registry here
// serves: once the deferred value is provided, it hands the value to its holder (an
// app.holder.ResultHolder). Kinds 3 and 4 do the same.
package app.common

import app.callback.ResultCallback
import app.provider.DeferredValue
import app.provider.ProviderListener
import app.result.ResultValue

class AvailabilityCallback(@JvmField val holder: ResultCallback, @JvmField val kind: Int) : ProviderListener {
    override fun onProvided(value: DeferredValue) {
        holder.onResult(value.get() as ResultValue?)
    }
}
