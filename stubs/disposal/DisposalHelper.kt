// Stand-in for RxJava 2's DisposableHelper, which this build does not have (it has RxJava 1): a
// slot takes the first handle attached to it and keeps it.
package disposal

import disposables.ResourceHandle
import operators.HandleSlot

object DisposalHelper {
    @JvmStatic
    fun attach(slot: HandleSlot, handle: ResourceHandle): Boolean = slot.compareAndSet(null, handle)
}
