// Stand-in for kotlinx.coroutines' SafeCollector (obfuscated here as w4.v_2), whose collect context
// app.visa.listeners.VisaShareLambda reads as o; kotlinx.coroutines is not in the build.
package w4

import kotlin.coroutines.CoroutineContext

/** A flow collector that remembers the context it collects in. */
class v_2(val o: CoroutineContext)
