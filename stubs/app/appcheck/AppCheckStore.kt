// Stands in for Firebase App Check internals (firebase-appcheck), which no registry here serves:
// its logger, its token store (whose prefsHolder supplies the SharedPreferences) and the future a
// background task completes.
package app.appcheck

import app.provider.DeferredValue
import app.threads.TaskFuture

object AppCheckLog {
    @JvmField
    val logger = Logger("FirebaseAppCheck")
}

class Logger(@JvmField val tag: String)

class AppCheckStore(@JvmField val tokenStorage: TokenStorage)

class TokenStorage(@JvmField val prefsHolder: DeferredValue)

class ResultFuture(@JvmField val future: TaskFuture<Any?>)
