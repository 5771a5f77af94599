// Stand-in for the Parcelable.Creator of Google Mobile Ads safe parcels (play-services-ads), which
// no registry here serves; the ads.client and app.ads.binder parcelables use it.
package ads.creator

import android.os.Parcel
import android.os.Parcelable

/**
 * The Parcelable.Creator of the SDK's safe parcels; kind says which parcel it makes. This stand-in
 * has no reader for the safe-parcel format, so it makes none.
 */
class ParcelableCreator<T>(@JvmField val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T =
        throw UnsupportedOperationException("No safe-parcel reader for kind $kind in this stand-in")

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any>(size) as Array<T?>
}
