// Stand-in for an internal event of the Google Mobile Ads SDK (play-services-ads), which no registry
// here serves: an ad event whose info travels to a remote listener as a parcelable.
package adevents

import android.os.Parcelable

interface AdEvent {
    fun getInfo(): Parcelable?
}
