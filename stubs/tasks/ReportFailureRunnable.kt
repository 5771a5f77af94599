// Stand-in for an internal runnable of the Google Mobile Ads SDK (play-services-ads), which no
// registry here serves: kind 24 tells the initialization callback of a settings manager that could
// not be created that initialization ended, with no adapter statuses.
package tasks

import ads.client.InitCallbackStub

class ReportFailureRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (target as? InitCallbackStub)?.callback?.onListReceived(emptyList<Any>())
    }
}
