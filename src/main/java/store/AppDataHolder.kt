// The app's data holder, under the name app.ads.binder.Dispatcher (type 5) reads the
// local-customs data through: the data of the country QuabeViaActivity loaded last.
package store

import com.torteno.planyourtrip.localcustom.QuabeViaActivity
import com.torteno.planyourtrip.model.QuabeViaData

/**
 * A single shared instance is created eagerly when the companion object loads, and getInstance
 * always returns that one object.
 */
class AppDataHolder {
    /**
     * QuabeViaActivity's static countryInfo is read on every call, so before any load, or when the
     * list is null, the caller gets an empty list rather than null.
     */
    fun getQuabeViaData(): List<QuabeViaData> = QuabeViaActivity.countryInfo?.quabeViaData ?: emptyList()

    companion object {
        private val instance = AppDataHolder()

        @JvmStatic
        fun getInstance(): AppDataHolder = instance
    }
}
