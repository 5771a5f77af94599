// Stand-in for Play services' AbstractSafeParcelable (play-services-basement), which no registry
// here serves, under the name the app.ads.binder parcelables use; it is safeparcel.SafeParcelBase.
package ads.parcel

abstract class ParcelableBase : safeparcel.SafeParcelBase()
