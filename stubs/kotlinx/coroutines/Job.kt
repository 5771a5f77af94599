// Stand-in for kotlinx.coroutines' Job and its context key (Job.Key), which
// app.visa.listeners.VisaShareLambda reads; kotlinx.coroutines is not in the build.
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

/** A job: a context element with an optional parent job. */
interface Job : CoroutineContext.Element {
    val parent: Job?

    /** The context key under which a job is stored. */
    companion object Key : CoroutineContext.Key<Job>
}
