// Stand-in for Play services' SafeParcelWriter (play-services-basement), which no registry here
// serves, under the name the app.ads.binder parcelables use; it is writer.AppDataHolder.
package ads.common

class AppDataHolder : writer.AppDataHolder()
