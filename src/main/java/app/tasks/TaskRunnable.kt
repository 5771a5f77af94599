/*
 * Runs one small task per instance, chosen by an integer action code. run() casts target and
 * argument to the types that action expects, then forces a transport upload, shares a screenshot
 * from one of several screens, forwards a value to a callback, reads a stored App Check token, or
 * runs a callable into a future. The code and its two inputs are fixed at construction, and they
 * must agree, because a mismatch shows up only as a ClassCastException when run() executes.
 * Branches 25 and 26 update shared holders under the holder's own lock, and branch 27 changes
 * settings of the thread that runs it.
 */
package app.tasks

import app.json.JsonMapper

import app.ads.binder.Dispatcher

import com.google.android.datatransport.runtime.TransportImpl
import com.google.android.datatransport.runtime.TransportRuntime

import com.google.android.datatransport.Priority

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.net.Uri
import android.os.Environment
import android.os.StrictMode
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View

import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer

import com.google.android.gms.tasks.Task

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.perf.metrics.AppStartTrace
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.culture.CultureSeeMoreActivity
import com.torteno.planyourtrip.culture.MusicActivity
import com.torteno.planyourtrip.food.FoodSeeMoreActivity
import com.torteno.planyourtrip.localcustom.SeeMoreQuabeViaActivity
import com.torteno.planyourtrip.fenrilin.FenriLinSeeMoreActivity
import com.torteno.planyourtrip.ui.ShowDetailsActivity
import com.torteno.planyourtrip.ui.SplashActivity
import com.torteno.planyourtrip.ui.SummaryScreen
import com.torteno.planyourtrip.visainfo.DocumentsRequiredActivity
import com.torteno.planyourtrip.visainfo.EmbassyInfoActivity
import com.torteno.planyourtrip.visainfo.VisaTypeActivity
import com.torteno.planyourtrip.weather.WeatherActivity

import app.callbacks.ResultCallback

import app.perf.PerfPrefsHolder

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

import app.perf.events.PerfEventPair
import app.perf.events.PerfRecorder

import org.json.JSONObject

import app.appcheck.AppCheckLog
import app.appcheck.AppCheckStore
import app.appcheck.ResultFuture
import com.google.firebase.perf.v1.PerfSession
import com.google.firebase.perf.v1.ApplicationProcessState

import app.splash.SplashCallback

import app.deferred.DeferredHolder
import app.deferred.PendingItemList

import app.threads.TaskFuture
import app.threads.ThreadConfig

import app.provider.DeferredValue
import app.provider.ProviderListener

import app.appcheck.token.AppCheckToken

import com.google.android.gms.common.internal.Preconditions

import app.tokentype.Base64Codec

import app.enums.TokenTypeParser

// Runs one of several small tasks; action selects the task, target and argument are its inputs.
class TaskRunnable(val action: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        // Any code not listed, including anything above 27, falls through to else, which treats
        // the inputs as a Callable and a ResultFuture.
        when (action) {
            // Sends the queued events at the highest priority, then releases the waiting latch.
            0 -> {
                val sender = target as TransportSender
                // The try covers only the upload, so the latch countdown after it runs whether or
                // not sending throws. A thread waiting on the latch is therefore never left
                // blocked by a failed send.
                try {
                    val transport = sender.transport
                    if (transport is TransportImpl) {
                        // The transport's own context is rebuilt at HIGHEST priority before being
                        // handed to the runtime's uploader.
                        val event = transport.transportContext.withPriority(Priority.HIGHEST)
                        TransportRuntime.getInstance().uploader.logAndUpdateState(event, 1)
                    } else {
                        val logTag = "TRuntime."
                        val tag = logTag + "ForcedSender"
                        // The mismatch is logged only when the tag is enabled at WARN level, so a
                        // transport of another type is otherwise skipped without any output.
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, "Expected instance of `TransportImpl`, got `$transport`.")
                        }
                    }
                } catch (e: Exception) {
                    // Sending is best effort; failures are ignored.
                }
                (argument as CountDownLatch).countDown()
            }

            // Saves a screenshot of the content and shares it together with the text.
            1 -> run {
                val activity = target as CultureSeeMoreActivity
                val strShare = argument as String

                // The bitmap takes the view's current width and height, so the view must already
                // be laid out. A zero width or height makes createBitmap throw before the try is
                // reached.
                val screenshotView: View = activity.llScreenShot
                val bitmap = Bitmap.createBitmap(screenshotView.width, screenshotView.height, Bitmap.Config.ARGB_8888)
                screenshotView.draw(Canvas(bitmap))
                // Images go to a screenshots folder inside the app-specific external Pictures
                // directory. Calling mkdirs inside the try is harmless when the folder already
                // exists.
                val screenshotDir = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "screenshots")
                var fileUri: Uri? = null
                try {
                    screenshotDir.mkdirs()
                    // The current time in milliseconds in the name keeps repeated shares writing
                    // separate files rather than replacing one.
                    val imageFile = File(screenshotDir, "screenshot_" + System.currentTimeMillis() + ".png")
                    // use closes the stream even if compress throws. PNG is lossless, so the
                    // quality value of 100 has no effect on the output.
                    FileOutputStream(imageFile).use { stream ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        stream.flush()
                    }
                    // The authority is the package name followed by .provider, and it must match a
                    // FileProvider authority declared for the app for a content URI to be
                    // produced.
                    fileUri = FileProvider.getUriForFile(
                        activity,
                        activity.applicationContext.packageName + ".provider",
                        imageFile
                    )
                } catch (e: IOException) {
                    // After an I/O failure fileUri stays null, so the check below skips the share
                    // and the user sees nothing.
                    e.printStackTrace()
                }
                if (fileUri != null) {
                    // One intent carries both the text and the image stream. The read-URI flag
                    // lets whichever app is picked in the chooser open the content URI.
                    val sharingIntent = Intent()
                    sharingIntent.action = Intent.ACTION_SEND
                    sharingIntent.type = "image/png"
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, strShare)
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.share_image)))
                }
            }

            // Shares a screenshot of the content layout.
            2 -> run {
                val activity = target as MusicActivity
                val strShare = argument as String
                // Dispatcher is built around the activity and does the capture and share itself.
                // Codes 3 through 9 repeat this pattern and differ only in the activity type cast
                // from target.
                val dispatcher = Dispatcher(activity)
                dispatcher.shareScreenshot(activity.llScreenShot, strShare)
            }

            // Shares a screenshot of the content layout.
            3 -> run {
                val activity = target as FoodSeeMoreActivity
                val strShare = argument as String
                val dispatcher = Dispatcher(activity)
                dispatcher.shareScreenshot(activity.llScreenShot, strShare)
            }

            // Shares a screenshot of the content layout.
            4 -> run {
                val activity = target as SeeMoreQuabeViaActivity
                val strShare = argument as String
                val dispatcher = Dispatcher(activity)
                dispatcher.shareScreenshot(activity.llScreenShot, strShare)
            }

            // Shares a screenshot of the content layout.
            5 -> run {
                val activity = target as FenriLinSeeMoreActivity
                val strShare = argument as String
                val dispatcher = Dispatcher(activity)
                dispatcher.shareScreenshot(activity.llScreenShot, strShare)
            }

            // Shares a screenshot of the content layout.
            6 -> run {
                val activity = target as DocumentsRequiredActivity
                val strShare = argument as String
                val dispatcher = Dispatcher(activity)
                dispatcher.shareScreenshot(activity.llScreenShot, strShare)
            }

            // Shares a screenshot of the content layout.
            7 -> run {
                val activity = target as EmbassyInfoActivity
                val strShare = argument as String
                val dispatcher = Dispatcher(activity)
                dispatcher.shareScreenshot(activity.llScreenShot, strShare)
            }

            // Shares a screenshot of the content layout.
            8 -> run {
                val activity = target as VisaTypeActivity
                val strShare = argument as String
                val dispatcher = Dispatcher(activity)
                dispatcher.shareScreenshot(activity.llScreenShot, strShare)
            }

            // Shares a screenshot of the content layout.
            9 -> run {
                val activity = target as WeatherActivity
                val strShare = argument as String
                val dispatcher = Dispatcher(activity)
                dispatcher.shareScreenshot(activity.llScreenShot, strShare)
            }

            // argument must be an Array of View, because any other collection type fails the cast
            // before updateTags runs.
            10 -> {
                val transition = target as ViewTransition
                val viewsToChange = argument as Array<View>
                transition.updateTags(viewsToChange)
            }

            // The typeface reaches the font callback on whichever thread executes this runnable.
            11 -> {
                val callback = target as ResourcesCompat.FontCallback
                val typeface = argument as Typeface
                callback.onFontRetrieved(typeface)
            }

            // Only enqueues the runnable, and the queue decides when it runs.
            12 -> {
                val dispatchQueue = target as DispatchQueue
                val runnable = argument as Runnable
                dispatchQueue.enqueue(runnable)
            }

            // Starts the initializer's delayed install with the supplied context.
            13 -> {
                val initializer = target as ProfileInstallerInitializer
                val context = argument as Context
                initializer.installAfterDelay(context)
            }

            // Delivers the task result, or its failure, to the callback.
            14 -> {
                val pendingTask = target as Task<*>
                val callback = argument as ResultCallback
                // Reading result throws if the task failed or has not completed, and the catch
                // routes those cases to fail. An exception thrown by onResult itself is also
                // caught and passed to fail.
                try {
                    callback.onResult(pendingTask.result)
                } catch (e: Exception) {
                    callback.callback.fail(e)
                }
            }

            // Runs the share task set up by setValuesToFrame.
            15 -> run {
                val activity = target as ShowDetailsActivity
                val strShare = argument as String
                ShowDetailsActivity.shareLayoutAsImage(activity, strShare)
            }

            16 -> {
                val callback = target as SplashCallback
                val activity = argument as SplashActivity
                // The remote settings come from the callback, while the activity that applies them
                // is the argument, the reverse of the usual target/argument roles.
                activity.applyRemoteSettings(callback.remoteConfig)
            }

            // Runs the share task set up by setValuesToFrame.
            17 -> run {
                val screen = target as SummaryScreen
                val strShare = argument as String
                Dispatcher(screen).shareScreenshot(screen.llScreenShot, strShare)
            }

            18 -> {
                val policy = target as FragmentStrictMode.Policy
                val violation = argument as Violation
                // The !! throws NullPointerException when the policy has no listener set.
                policy.listener!!.onViolation(violation)
            }

            19 -> {
                val message = target as String
                val violation = argument as Violation
                // The violation is logged and then rethrown, so the thread running this task fails
                // with it.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $message", violation); throw violation
            }

            20 -> {
                val jobInfoSchedulerService = target as JobInfoSchedulerService
                val jobParameters = argument as JobParameters
                // false tells the job scheduler that the job does not need to be rescheduled.
                jobInfoSchedulerService.jobFinished(jobParameters, false)
            }

            // Loads the shared preferences once, as soon as a context is available.
            21 -> {
                val perfPrefsHolder = target as PerfPrefsHolder
                val context = argument as Context?
                if (perfPrefsHolder.sharedPreferences == null && context != null) {
                    perfPrefsHolder.sharedPreferences = context.getSharedPreferences(
                        "FirebasePerfSharedPrefs",
                        Context.MODE_PRIVATE
                    )
                }
            }

            22 -> {
                val appStartTrace = target as AppStartTrace
                val sessionSource = argument as com.google.firebase.perf.session.PerfSession
                val startAndEnd = ApplicationProcessState.FOREGROUND_BACKGROUND
                // The session built from the argument is cast to the proto PerfSession type and
                // passed along with the FOREGROUND_BACKGROUND state.
                appStartTrace.o.updateSession(sessionSource.build() as PerfSession, startAndEnd)
            }

            23 -> {
                val recorder = target as PerfRecorder
                val eventPair = argument as PerfEventPair
                // The pair is unpacked so that its two parts reach the recorder as separate
                // arguments.
                recorder.record(eventPair.first, eventPair.second)
            }

            // Reads the persisted App Check token from shared preferences; unparseable entries are removed.
            24 -> {
                val store = target as AppCheckStore
                val callback = argument as ResultCallback
                val TAG = "FirebaseAppCheck"
                val logTag = AppCheckLog.logger.tag

                // The type and the value are read from the same preferences, and both must be
                // present. If either is missing, token stays null and the callback receives null.
                val prefsHolder = store.tokenStorage.prefsHolder
                val persistedTokenTypeRaw = (prefsHolder.get() as SharedPreferences)
                    .getString("com.google.firebase.appcheck.TOKEN_TYPE", null)
                val persistedTokenValue = (prefsHolder.get() as SharedPreferences)
                    .getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null)

                var token: AppCheckToken? = null
                if (persistedTokenTypeRaw != null && persistedTokenValue != null) {
                    try {
                        // The stored type string becomes a token type and then an ordinal. Ordinal
                        // 0 parses the value directly and ordinal 1 builds the token from the
                        // value's claims. Any other ordinal only logs, and the as? cast turns the
                        // log call's Int result into null.
                        token = when (TokenTypeParser.ordinalOf(Base64Codec.tokenTypeOf(persistedTokenTypeRaw))) {
                            0 -> AppCheckToken.parse(persistedTokenValue)
                            1 -> {
                                Preconditions.checkNotEmpty(persistedTokenValue)
                                // With a value such as a.b.c, sections[1] is b, which is decoded
                                // as URL-safe Base64 without padding or line wraps.
                                val sections = persistedTokenValue.split(".")
                                // The claims are the JSON payload in the second section of the token.
                                val claims: Map<String, Any?> = if (sections.size < 2) {
                                    Log.e(TAG, "Invalid token (too few subsections):\n$persistedTokenValue")
                                    emptyMap()
                                } else {
                                    try {
                                        val payload = String(
                                            Base64.decode(
                                                sections[1],
                                                Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
                                            ),
                                            Charsets.UTF_8
                                        )
                                        // An empty payload yields null, which the elvis below
                                        // turns into an empty map. JSON that fails to parse also
                                        // yields an empty map, so claims is never null.
                                        val parsed: Map<String, Any?>? = if (TextUtils.isEmpty(payload)) {
                                            null
                                        } else {
                                            try {
                                                val json = JSONObject(payload)
                                                if (json !== JSONObject.NULL) JsonMapper.toMap(json) else null
                                            } catch (e: Exception) {
                                                if (Log.isLoggable(TAG, Log.DEBUG)) {
                                                    Log.d(TAG, "Failed to parse JSONObject into Map:\n$e")
                                                }
                                                emptyMap()
                                            }
                                        }
                                        parsed ?: emptyMap()
                                    } catch (e: UnsupportedEncodingException) {
                                        Log.e(TAG, "Unable to decode token (charset unknown):\n$e")
                                        emptyMap()
                                    }
                                }
                                Preconditions.checkNotNull(claims)
                                Preconditions.checkNotEmpty("iat")
                                // Missing claims default to 0. For example, iat 1000 and exp 4600
                                // produce a token whose second argument is 3,600,000 and whose
                                // third is 1,000,000, both scaled by 1000.
                                val issuedAt = (claims["iat"] as Int?)?.toLong() ?: 0L
                                Preconditions.checkNotEmpty("exp")
                                val expiresAt = (claims["exp"] as Int?)?.toLong() ?: 0L
                                AppCheckToken(persistedTokenValue, (expiresAt - issuedAt) * 1000L, issuedAt * 1000L)
                            }
                            else -> Log.e(logTag, "Reached unreachable section in #retrieveAppCheckToken()")
                        } as? AppCheckToken
                    } catch (e: IllegalArgumentException) {
                        // This catch handles any IllegalArgumentException raised in the try, such
                        // as checkNotEmpty on an empty stored value. It clears both keys so the
                        // entry is not read again, and apply writes the change asynchronously.
                        Log.e(logTag, "Failed to parse TokenType of stored token  with type [$persistedTokenTypeRaw] with exception: " +
                                e.message)
                        (prefsHolder.get() as SharedPreferences)
                            .edit()
                            .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                            .remove("com.google.firebase.appcheck.TOKEN_TYPE")
                            .apply()
                    }
                }

                // Reached whether a token was parsed, absent or removed; only a parsed one is passed.
                callback.onResult(token)
            }

            // Provides the value once and hands it to the waiting listener.
            25 -> {
                val holder = target as DeferredHolder
                val value = argument as DeferredValue
                // A run that finds a value already set throws IllegalStateException before
                // changing anything.
                if (holder.value !== DeferredHolder.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }

                val listener: ProviderListener?
                synchronized(holder) {
                    // Under the holder's lock the listener is taken and cleared while the value is
                    // stored, so each listener is handed a value once. onProvided is called after
                    // the lock is released.
                    listener = holder.listener
                    holder.value = value
                    holder.listener = null
                }
                // The !! throws NullPointerException when no listener was registered, and by then
                // the value has already been stored.
                listener!!.onProvided(value)
            }

            // Adds the item, or keeps it pending while the item set does not exist yet.
            26 -> {
                val pendingList = target as PendingItemList
                val item = argument as DeferredValue
                synchronized(pendingList) {
                    val items = pendingList.items
                    // While items is null, the DeferredValue itself is queued in pending. Once
                    // items exists, get() unwraps the value and it is added directly.
                    if (items == null) {
                        pendingList.pending.add(item)
                    } else {
                        items.add(item.get())
                    }
                }
            }

            // Applies the thread priority and policy before running the task.
            27 -> run {
                val threadConfig = target as ThreadConfig
                val runnable = argument as Runnable
                // Priority and policy are set on the thread running this task and are not restored
                // afterwards, so they remain in effect for later work on that same thread.
                android.os.Process.setThreadPriority(threadConfig.priority)

                val threadPolicy = threadConfig.policy
                // A null policy leaves the thread's current StrictMode policy unchanged.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                runnable.run()
            }

            // Runs the callable and completes the future with its result or failure.
            else -> {
                val task = target as Callable<*>
                val parent = argument as ResultFuture
                try {
                    // A checked exception from call() is delivered through setException instead of
                    // being thrown. Throwables that are not Exceptions, such as Errors, are not
                    // caught and leave the future unset.
                    val result = task.call()
                    (parent.future as TaskFuture<Any?>).set(result)
                } catch (e: Exception) {
                    (parent.future as TaskFuture<Any?>).setException(e)
                }
            }
        }
    }
}
