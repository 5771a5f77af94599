// Stand-in for kotlinx.coroutines' ScopeCoroutine (obfuscated here as x4.t_2), which
// app.visa.listeners.VisaShareLambda tests a job against; kotlinx.coroutines is not in the build.
package x4

import s4.d0_2

/** A job that runs a coroutine scope. */
abstract class t_2 : d0_2
