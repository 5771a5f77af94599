// Stand-in for the Google Mobile Ads SDK's request-settings builder behind AdRequest.Builder
// (play-services-ads), which no registry here serves: it holds the test-device ids of a request.
package adconfig

class RequestSettingsBuilder {
    @JvmField
    val deviceIds: MutableList<String> = ArrayList()
}
