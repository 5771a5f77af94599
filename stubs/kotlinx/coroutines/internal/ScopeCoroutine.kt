// Stand-in for kotlinx.coroutines' ScopeCoroutine, which app.visa.listeners.VisaShareLambda tests a
// job against; kotlinx.coroutines is not in the build.
package kotlinx.coroutines.internal

import kotlinx.coroutines.Job

/** A job that runs a coroutine scope. */
abstract class ScopeCoroutine : Job
