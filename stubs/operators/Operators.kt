// Stand-in for RxJava 2 operator internals, which this build does not have (it has RxJava 1): the
// coordinator of a combine (its combiner function), a slot for a subscription handle, and a sink of
// signals.
package operators

import disposables.ResourceHandle
import functions.ItemFunction
import signals.Signal
import java.util.concurrent.atomic.AtomicReference

class CombineCoordinator(@JvmField val combiner: ItemFunction)

open class HandleSlot : AtomicReference<ResourceHandle?>()

interface SignalSink {
    fun onSignal(signal: Signal)
}
