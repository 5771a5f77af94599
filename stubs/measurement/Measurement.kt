// Stand-in for internals of the measurement SDK (play-services-measurement), which no registry here
// serves: consent types and statuses, the init status, its log, its session controller and event
// recorder, as app.ads.binder.Dispatcher uses them.
package measurement

import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

enum class ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

/** Where a consent setting came from; code is its character in the consent string. */
enum class ConsentStatus(@JvmField val code: Char) {
    UNSET('0'), MANIFEST('3'), INITIALIZATION('4'), API('5'), TCF('7')
}

enum class InitStatus(@JvmField val code: Char) { UNINITIALIZED('0') }

object InitStatusUtil {
    /** The status with the given code; an unknown code is UNINITIALIZED. */
    @JvmStatic
    fun fromCode(code: Char): InitStatus = InitStatus.values().firstOrNull { it.code == code } ?: InitStatus.UNINITIALIZED
}

/** Log type code to log channel: 1 debug, 2 error, 3 warning, 4 verbose, anything else info. */
object LogLevelMapping {
    @JvmField
    val levels = intArrayOf(0, 1, 2, 3, 4)
}

/** The measurement configuration a component is made with. */
interface ConfigHolder

interface ErrorCallback {
    fun onError(s: String?, s2: String, bundle: Bundle?)
}

interface EventRecorder {
    fun recordEvent(origin: String, name: String, params: Bundle?, b1: Boolean, b2: Boolean, timestamp: Long)
}

/** One channel of the measurement log; args are formatted into the message. */
interface LogChannel {
    fun log(message: String)
    fun logWithArg(arg: Any?, message: String)
    fun logWithTwoArgs(arg: Any?, message: String, arg2: Any?)
    fun logWithThreeArgs(message: String, arg: Any?, arg2: Any?, arg3: Any?)
}

interface MeasurementLog {
    val debug: LogChannel
    val info: LogChannel
    val verbose: LogChannel
    val error: LogChannel
    val warning: LogChannel
    val externalError: LogChannel
    val externalWarning: LogChannel
    val authorizedError: LogChannel
    val authorizedWarning: LogChannel
}

interface LoggingComponent {
    fun getLog(): MeasurementLog
}

interface StateStore {
    fun reset()
}

interface MeasurementRuntime {
    fun isEnabled(): Boolean
    fun getStateStore(): StateStore
}

/** The stored session state. */
interface SessionStorage {
    val startNewSession: AtomicBoolean
    val sessionTimestamp: AtomicLong
    val sessionId: AtomicLong
    val referrer: AtomicReference<String?>
    fun isSessionExpired(now: Long): Boolean
}

interface SessionEventLogger {
    fun setUserProperty(timestamp: Long, value: Any?, origin: String, name: String)
    fun logEvent(timestamp: Long, params: Bundle, origin: String, name: String)
}

interface SessionController : LoggingComponent {
    val runtime: Any?
    fun checkThread()
    fun checkInitialized()
    fun getStorage(): SessionStorage
    fun getEventLogger(): SessionEventLogger
}
