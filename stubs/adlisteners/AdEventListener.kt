// Stand-in for an internal listener of the Google Mobile Ads SDK (play-services-ads), which no
// registry here serves: it is told of each ad event.
package adlisteners

import adevents.AdEvent

interface AdEventListener {
    fun onAdEvent(event: AdEvent)
}
