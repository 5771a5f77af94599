// Stand-in for kotlinx.coroutines' SafeCollector, whose collect context
// app.visa.listeners.VisaShareLambda reads; kotlinx.coroutines is not in the build.
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.CoroutineContext

/** A flow collector that remembers the context it collects in. */
class SafeCollector(@JvmField val collectContext: CoroutineContext)
