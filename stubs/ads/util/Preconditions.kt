// Stand-in for Play services' Preconditions (play-services-basement), which no registry here serves,
// under the name app.ads.binder.AppEventListenerStub uses; the check is common.ConfigValidator's.
package ads.util

object Preconditions {
    @JvmStatic
    fun checkMainThread(message: String) = common.ConfigValidator.checkMainThread(message)
}
