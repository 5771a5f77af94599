// Stand-in for the Parcelable.Creator of Google Mobile Ads safe parcels (play-services-ads), which
// no registry here serves, under the name the app.ads.binder parcelables use; it is
// ads.client.ParcelCreator.
package ads.creator

class ParcelableCreator<T>(kind: Int) : ads.client.ParcelCreator<T>(kind)
