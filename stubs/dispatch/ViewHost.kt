// Stands in for kotlinx-coroutines-android's HandlerContext (internal to that library, its handler
// private): the dispatcher that posts to a Handler.
package dispatch

import android.os.Handler

class ViewHost(@JvmField val handler: Handler)
