// Stand-in for two internal classes of Google Mobile Ads (obfuscated P0.W0 and P0.f1_2), which no
// registry here serves. Only app/food/callbacks/ServiceBindTask.kt uses them.
package P0

import N0.b

/** The remote side of a rewarded ad: a0 sets its full-screen callback, x0 shows it. */
interface W0 {
    fun a0(callback: Any)
    fun x0(activity: b)
}

/** A loaded rewarded ad: its remote side (a) and its full-screen callback (c). */
class f1_2(@JvmField val a: W0?, @JvmField val c: Any)
