// Stand-in for kotlinx.coroutines' Job (obfuscated here as s4.d0_2) and the Job context key
// (s4.c0.n), which app.visa.listeners.VisaShareLambda reads; kotlinx.coroutines is not in the build.
package s4

import kotlin.coroutines.CoroutineContext

/** A job: a context element with an optional parent job. */
interface d0_2 : CoroutineContext.Element {
    val parent: d0_2?
}

/** Holds the context key under which a job is stored. */
object c0 {
    val n: CoroutineContext.Key<d0_2> = object : CoroutineContext.Key<d0_2> {}
}
