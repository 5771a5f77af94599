// Stands in for kotlinx-coroutines-android's HandlerContext (kotlinx.coroutines is not in the
// build): the dispatcher that posts to a Handler.
package dispatch

import android.os.Handler

class ViewHost(@JvmField val handler: Handler)
