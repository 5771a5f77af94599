// Stand-in for Play services' AbstractSafeParcelable (play-services-basement), which no registry
// here serves: the base of the "safe parcel" values, which write themselves field by field.
package com.google.android.gms.common.internal.safeparcel

import android.os.Parcelable

abstract class AbstractSafeParcelable : Parcelable {
    override fun describeContents(): Int = 0
}
