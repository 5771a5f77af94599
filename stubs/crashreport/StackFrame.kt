// Stand-in for Crashlytics' stack-frame report model (firebase-crashlytics), which no registry here
// serves: one frame of a crash report, as ads.client.TopicQueueStore builds it.
package crashreport

class StackFrame(
    @JvmField val pc: Long?,
    @JvmField val symbol: String?,
    @JvmField val file: String?,
    @JvmField val offset: Long?,
    @JvmField val importance: Int?
)
