// Stands in for Google datatransport's runtime (transport-runtime), which no registry here serves,
// under the short names the app's TaskRunnable uses: TransportImpl (field a = its transport
// context), the context's b(priority) (= withPriority) and TransportRuntime as v_2 (a() = the
// instance, d = its uploader, whose a(context, attempt) = logAndUpdateState).
package Y

import app.priority.SendPriority

class TransportImpl(@JvmField val a: TransportContext)

class TransportContext(@JvmField val priority: SendPriority) {
    fun b(priority: SendPriority) = TransportContext(priority)
}

class v_2 {
    @JvmField
    val d = Uploader()

    companion object {
        private val instance = v_2()

        @JvmStatic
        fun a() = instance
    }
}

/** There is no backend to upload to: the uploader does nothing. */
class Uploader {
    fun a(context: TransportContext, attempt: Int) {
    }
}
