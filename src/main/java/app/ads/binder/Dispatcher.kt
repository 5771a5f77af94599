/*
 * Routes many unrelated callback interfaces through one class: each Dispatcher holds a target
 * object and an integer type code. Most methods cast target to the type they need, and the code
 * chooses between branches in accept, apply, onAdEvent, onFailure, onResponse and toString. An
 * instance therefore works only for the methods whose cast matches the target it was built with;
 * any other call throws ClassCastException. Type 12 targets are consent EnumMaps that
 * fromConsentString, setConsent, setConsentFromCode and toString read and write as a compact
 * string. The session methods share the SessionController storage flag startNewSession:
 * onAppForeground and endSession set it when the session has expired, and startSession clears it
 * once the session start is logged.
 */
package app.ads.binder

import adconfig.RequestSettingsBuilder
import adevents.AdEvent
import adlisteners.AdEventListener
import ads.logging.Logger
import analytics.MeasurementEventListener
import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Environment
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import animatable.AnimatableSource
import animation.FrameAnimation
import animation.MovingFrameAnimation
import animation.TypedFrameAnimation
import binder.ParcelUtils
import checks.ConfigValidator
import com.google.android.ump.FormError
import com.google.firebase.perf.metrics.Trace
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.localcustom.QuabeViaActivity
import com.torteno.planyourtrip.model.CountryInfo
import com.torteno.planyourtrip.model.LocalCustomCardModel
import com.torteno.planyourtrip.model.WeatherData
import com.torteno.planyourtrip.ui.SplashResultHandler
import com.torteno.planyourtrip.weather.WeatherActivity
import components.ComponentCreator
import components.ComponentLookup
import disposables.ResourceHandle
import disposal.DisposalHelper
import forms.FormDismissListener
import functions.ItemConsumer
import functions.ItemFunction
import functions.PairConsumer
import functions.PairFunction
import functions.TaskAction
import json.JsonEncoder
import json.JsonEncoderContext
import keyframes.Frame
import measurement.ConfigHolder
import measurement.ConsentStatus
import measurement.ConsentType
import measurement.ErrorCallback
import measurement.EventRecorder
import measurement.InitStatus
import measurement.InitStatusUtil
import measurement.LogLevelMapping
import measurement.LoggingComponent
import measurement.MeasurementRuntime
import measurement.SessionController
import operators.CombineCoordinator
import operators.HandleSlot
import operators.SignalSink
import com.google.firebase.perf.v1.TraceMetric
import provider.ValueFactory
import provider.ValueHolder
import provider.ValueNode
import registry.RegistryEntries
import com.google.gson.Gson
import com.google.firebase.perf.session.PerfSession
import signals.Signal
import signals.ValueEmitter
import store.AppDataHolder
import tokens.TokenTypeParser
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Shared implementation of several callbacks; what each call does depends on the type code.
class Dispatcher(@JvmField var target: Any?, @JvmField val type: Int) :
    ValueFactory, Callback<Any?>, ErrorCallback, FormDismissListener, ComponentCreator, ItemFunction, AnimatableSource,
    AdEventListener, ItemConsumer, PairFunction {

    /**
     * Holds a shared nullable instance field and factory functions that build consent-map and
     * status Dispatchers from short strings.
     */
    companion object {
        @JvmField
        var instance: Dispatcher? = null

        // Creates the target held for the given type code.
        private fun initialTarget(type: Int): Any? {
            // Chooses the default target for the type-only constructor. Type 22 gets a request
            // settings builder with one device id already added, type 12 an empty consent EnumMap,
            // and type 29 null. Every other code gets AtomicBoolean(false), so
            // Dispatcher(12).toString() yields "1" followed by the UNSET code for each
            // ConsentType.
            return when (type) {
                // The device id is added before the builder is returned, so every type 22
                // Dispatcher starts with it in deviceIds.
                22 -> RequestSettingsBuilder().also { it.deviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB") }
                12 -> EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
                29 -> null
                else -> AtomicBoolean(false)
            }
        }

        /**
         * Expects a version character '1' followed by one status character per ConsentType, in
         * enum declaration order; characters past that are ignored. For example, if there were two
         * consent types, "1xy" would map the first type to the status whose code is 'x' and the
         * second to the one whose code is 'y'.
         */
        @JvmStatic
        fun fromConsentString(consentString: String): Dispatcher {
            val consentMap = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
            // Strings without a character for each ConsentType after the version character '1', or
            // not starting with '1', give a Dispatcher holding an empty consent map.
            if (consentString.length <= ConsentType.values().size || consentString[0] != '1') {
                // Falls back to the empty map from initialTarget(12); toString then reports every
                // type as UNSET.
                return Dispatcher(12)
            }
            // Starts at 1 to skip the version character checked above.
            var pos = 1
            for (consentType in ConsentType.values()) {
                // Cannot run past the end, because the length check guarantees at least
                // values().size characters after index 0.
                val ch = consentString[pos++]
                // A character that matches no ConsentStatus code leaves the type as UNSET;
                // otherwise the first status in enum order with that code wins.
                var status: ConsentStatus = ConsentStatus.UNSET
                for (value in ConsentStatus.values()) {
                    if (value.code == ch) {
                        status = value
                        break
                    }
                }
                consentMap[consentType] = status
            }
            // The map constructor copies consentMap into a new EnumMap, so later setConsent calls
            // do not touch this local map.
            return Dispatcher(consentMap)
        }

        /**
         * Decodes exactly one character into an InitStatus and wraps it with type code 13.
         */
        @JvmStatic
        fun ofStatus(statusString: String?): Dispatcher {
            // Null, empty and multi-character strings all fall to UNINITIALIZED; only a
            // single-character string is passed to InitStatusUtil.fromCode.
            val status = if (!TextUtils.isEmpty(statusString) && statusString!!.length <= 1) {
                InitStatusUtil.fromCode(statusString[0])
            } else {
                InitStatus.UNINITIALIZED
            }
            return Dispatcher(status, 13)
        }
    }

    /**
     * Lets callers pass only a code; target comes from initialTarget, so the matching methods find
     * the object type they cast to.
     */
    constructor(type: Int) : this(initialTarget(type), type) {
    }
    /**
     * Stores the holder under type 14, then hands it to ConfigValidator.validate once the fields
     * are set.
     */
    constructor(configHolder: ConfigHolder) : this(configHolder, 14) {
        ConfigValidator.validate(configHolder)
    }

    /**
     * Type 9 wraps an Activity, which shareScreenshot casts target to.
     */
    constructor(context: Activity) : this(context, 9) {
    }


    /**
     * Copies initialMap into a fresh EnumMap, so consent updates through this Dispatcher never
     * alter the caller's map.
     */
    constructor(initialMap: EnumMap<ConsentType, ConsentStatus>) : this(EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java).also {
        it.putAll(initialMap)
    }, 12)

    /**
     * Reads the target node's inner value, which must itself be a ValueNode, and wraps it in a new
     * ValueHolder on each call.
     */
    override fun provide(): Any {
        return ValueHolder((target as ValueNode).inner as ValueNode)
    }

    /**
     * Type 26 forwards obj to a SignalSink, type 21 runs a TaskAction and ignores obj, and every
     * other code attaches obj as a ResourceHandle to a HandleSlot through DisposalHelper.
     */
    override fun accept(obj: Any?) {
        when(type) {
            26 -> {
                val b = obj as Signal
                val sink = target as SignalSink
                sink.onSignal(b)
            }

            21 -> {
                (target as TaskAction).run()
            }

            else -> {
                val b = obj as ResourceHandle
                val slot = target as HandleSlot
                DisposalHelper.attach(slot, b)
            }
        }
    }

    /**
     * Type 20 unpacks a two-element array into target.applyPair. For example, arrayOf(a, b) calls
     * applyPair(a, b), while arrayOf(a) throws IllegalArgumentException. Any other code wraps obj
     * alone in a one-element array for the coordinator's combiner.
     */
    override fun apply(obj: Any?): Any? {
        when(type) {
            20 -> {
                val objArray = obj as Array<Any?>
                if (objArray.size != 2) {
                    throw IllegalArgumentException("Array of size 2 expected but got ${objArray.size}")
                } else {
                    val firstObject = objArray[0]
                    val secondObject = objArray[1]
                    val pairFunction = target as PairFunction
                    return pairFunction.applyPair(firstObject, secondObject)
                }
            }

            else -> {
                val requestBody = target as CombineCoordinator
                val objarr: Array<Any?> = arrayOf(obj)
                return requestBody.combiner.apply(objarr)
            }
        }
    }

    /**
     * Hands both values to the PairConsumer target and returns the first value unchanged; obj2
     * must be a ValueEmitter or the cast throws.
     */
    override fun applyPair(obj: Any?, obj2: Any?): Any? {
        val emitter = obj2 as ValueEmitter
        val consumer = target as PairConsumer
        consumer.accept(obj, emitter)
        return obj;
    }

    /**
     * Passes the consent form error straight to the SplashResultHandler target.
     */
    override fun onDismissed(b: FormError) {
        val physicianActivity = target as SplashResultHandler
        physicianActivity.onResult(b)
    }

    /**
     * The three branches differ only in the proxy class: type 1, type 2, or any other code. Each
     * writes the event's info into a parcel obtained from the proxy and sends it as a void
     * transaction. A RemoteException is logged and not rethrown, so the caller never sees a
     * delivery failure.
     */
    override fun onAdEvent(event: AdEvent) {
        when(type) {
            1 -> {
                try {
                    val proxy = target as PrimaryListenerProxy
                    val info = event.getInfo()
                    val parcel = proxy.obtainParcelForCall()
                    ParcelUtils.writeParcelable(parcel, info)
                    proxy.transactVoid(parcel,4)
                } catch (e: RemoteException) {
                    Logger.error("",e)
                }
            }
            2 -> {
                try {
                    val proxy = target as SecondaryListenerProxy
                    val info = event.getInfo()
                    val parcel = proxy.obtainParcelForCall()
                    ParcelUtils.writeParcelable(parcel, info)
                    proxy.transactVoid(parcel,4)
                } catch (e: RemoteException) {
                    Logger.error("",e)
                }
            }
            else -> {
                try {
                    val proxy = target as DefaultListenerProxy
                    val info = event.getInfo()
                    val parcel = proxy.obtainParcelForCall()
                    ParcelUtils.writeParcelable(parcel, info)
                    proxy.transactVoid(parcel,4)
                } catch (e: RemoteException) {
                    Logger.error("",e)
                }

            }
        }
        return
    }

    /**
     * Converts the target Trace into a TraceMetric. It sets name, start, duration and counters
     * first, then subtraces, attributes and sessions. Every read goes through the same target, so
     * the trace should not change while this runs.
     */
    fun toProto(): TraceMetric {
        val builder = TraceMetric.newBuilder()
        builder.setName((target as Trace).q)
        builder.setStartMicros((target as Trace).x.n)
        builder.setDurationMicros((target as Trace).x.b((target as Trace).y))
        // Each counter contributes its name and the count it holds at this moment.
        for (counter in (target as Trace).r.values) {
            builder.putCounter(counter.name, counter.count.get())
        }
        val subtraces = (target as Trace).u
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces) {
                // Each subtrace is converted by a new type 23 Dispatcher whose toProto repeats
                // this process, so nested subtraces become nested metrics to any depth.
                val dispatcher = Dispatcher(subtrace as Any,23)
                builder.addSubtrace(dispatcher.toProto())
            }
        }
        val attributes = (target as Trace).attributes
        // copyOnWrite makes the builder own its message instance before that instance is mutated
        // directly, which a protobuf-lite builder needs before touching the instance from outside.
        builder.copyOnWrite()
        TraceMetric.mutableAttributes(builder.instance as TraceMetric).putAll(attributes)
        val allocationInfoList =
            PerfSession.buildAndSort((target as Trace).t.let {
                Collections.unmodifiableList(
                    synchronized(it) {
                        val arrayList = ArrayList<PerfSession?>()
                        for (allocationInfo in it) {
                            if (allocationInfo != null) {
                                arrayList.add(allocationInfo)
                            }
                        }
                        arrayList
                    }
                )
            })
        // When buildAndSort returns null, no sessions are added to the proto.
        if (allocationInfoList != null) {
            // Turns the sorted array into a List for addAllSessions; copyOnWrite is called again
            // because the instance is mutated directly once more.
            val allocationInfoList = Arrays.asList(*allocationInfoList)
            builder.copyOnWrite()
            val traceMetric = builder.instance as TraceMetric
            TraceMetric.addAllSessions(traceMetric, allocationInfoList)
        }
        return builder.build() as TraceMetric
    }

    /**
     * Builds a one-off encoder context from the target JsonEncoder's encoder maps, fallback and
     * null-handling flag, and serializes value into a StringWriter. If an IOException occurs, the
     * text written up to that point is returned.
     */
    fun toJson(value: Any?): String {
        val writer = StringWriter()
        try {
            val encoderContext = JsonEncoderContext(writer, (target as JsonEncoder).objectEncoders, (target as JsonEncoder).valueEncoders, (target as JsonEncoder).fallbackEncoder, (target as JsonEncoder).ignoreNullValues)
            encoderContext.add(value)
            encoderContext.close()
            // Flushes the writer so any buffered output reaches the StringWriter before toString
            // reads it.
            encoderContext.jsonWriter.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    /**
     * Draws the layout into an ARGB_8888 bitmap at its current size and saves it as a PNG under
     * the activity's external Pictures/screenshots folder. It then shares the file with strShare
     * through a chooser. The layout must already be laid out, because Bitmap.createBitmap rejects
     * a zero width or height.
     */
    fun shareScreenshot(llWeatherDetails: LinearLayout, strShare: String) {
        var imageUri: Uri? = null

        // Capture the LinearLayout content as a bitmap
        val bitmap = Bitmap.createBitmap(llWeatherDetails.width, llWeatherDetails.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        llWeatherDetails.draw(canvas)

        val directory = (target as Activity).getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val path = File(directory, "screenshots")

        try {
            // mkdirs also succeeds silently when the folder already exists, so repeated shares
            // reuse the same directory.
            path.mkdirs()
            // The millisecond timestamp in the name keeps each capture in its own file, so earlier
            // screenshots are not overwritten.
            val file = File(path, "screenshot_${System.currentTimeMillis()}.png")
            // use closes the stream even if compress throws; the IOException is then caught below.
            FileOutputStream(file).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
            }
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared for the app whose paths cover this folder.
            imageUri = FileProvider.getUriForFile(
                (target as Activity),
                "${(target as Activity).packageName}.provider",
                file
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // imageUri stays null when writing or URI creation failed with an IOException, and then
        // nothing is shared.
        if (imageUri != null) {
            // Prepare the intent for sharing the image
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "image/png"
                putExtra(Intent.EXTRA_TEXT, strShare)
                putExtra(Intent.EXTRA_STREAM, imageUri)
                // The read grant lets the receiving app open the content URI, since it has no
                // direct access to the app's files.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // Start the sharing intent
            (target as Activity).startActivity(
                Intent.createChooser(
                    shareIntent,
                    (target as Activity).getString(R.string.share_via)
                )
            )
        }
    }

    /**
     * Reads the frame list from target. If the first frame is constant it builds a
     * TypedFrameAnimation, otherwise a MovingFrameAnimation. An empty list throws
     * IndexOutOfBoundsException at index 0.
     */
    override fun createAnimation(): FrameAnimation {
        val nonGmsServiceBrokers = target as List<Frame>
        return if (nonGmsServiceBrokers[0].isConstant()) {
            TypedFrameAnimation(nonGmsServiceBrokers,1)
        } else {
            MovingFrameAnimation(nonGmsServiceBrokers)
        }
    }

    /**
     * Registers each listener at most once. It first checks the stored pairs under their lock,
     * then wraps the listener in an EventInterceptor and records the pair. Next it tries ivar.i
     * directly and, on success, returns; otherwise it passes a RegisterInterceptorTask to ivar.f.
     */
    fun registerEventListener(listener: MeasurementEventListener) {
        val ivar = target as com.google.android.gms.internal.measurement.MeasurementClient
        val eventInterceptor: com.google.android.gms.internal.measurement.EventInterceptor
        synchronized(ivar.e) {
            for (i in 0 until ivar.e.size) {
                // Duplicates are found by equals against the first element of each stored pair; a
                // match only logs a warning and returns without adding anything.
                if (listener == (ivar.e[i] as Pair<*, *>).first) {
                    Log.w(ivar.a, "OnEventListener already registered.")
                    return
                }
            }
            eventInterceptor = com.google.android.gms.internal.measurement.EventInterceptor(listener)
            ivar.e.add(Pair(listener, eventInterceptor))
        }
        if (ivar.i != null) {
            try {
                ivar.i.registerOnMeasurementEventListener(eventInterceptor)
                // A successful direct registration returns here, so the task below runs only when
                // ivar.i is null or the call threw.
                return
            } catch (e: RemoteException) {
                Log.w(ivar.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e2: BadParcelableException) {
                Log.w(ivar.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e3: IllegalArgumentException) {
                Log.w(ivar.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e4: IllegalStateException) {
                Log.w(ivar.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e5: NetworkOnMainThreadException) {
                Log.w(ivar.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e6: NullPointerException) {
                Log.w(ivar.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e7: SecurityException) {
                Log.w(ivar.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e8: UnsupportedOperationException) {
                Log.w(ivar.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        // Reached when ivar.i is null or any of the caught exceptions was thrown; the interceptor
        // stays recorded either way.
        ivar.f(com.google.android.gms.internal.measurement.RegisterInterceptorTask(ivar, eventInterceptor, 2))
    }

    /**
     * Copies the target collection into a new list before passing it to RegistryEntries.fromList,
     * so later changes to the target collection do not reach the result. The lookup argument is
     * not consulted.
     */
    override fun create(lookup: ComponentLookup): Any {
        val clearToken = ArrayList<Any>()
        clearToken.addAll(target as Collection<Any>)
        return RegistryEntries.fromList(clearToken)
    }

    /**
     * Returns the target list itself, not a copy, so callers see and share the same frames.
     */
    override fun getFrames(): List<Any> {
        return target as List<Any>
    }

    /**
     * A null or empty s records an "_err" event in the "auto" origin, with the given bundle and
     * the current wall-clock time. A non-empty s throws IllegalStateException instead. s2 is not
     * read in either branch.
     */
    override fun onError(s: String?, s2: String, bundle: Bundle?) {
        if(TextUtils.isEmpty(s)) {
            val recorder = target as EventRecorder
            recorder.recordEvent(
                "auto",
                "_err",
                bundle,
                true,
                true,
                System.currentTimeMillis()
            )
        } else {
            val recorder = target as EventRecorder
            throw IllegalStateException("Unexpected call on client side")
        }
    }

    /**
     * True only for exactly one constant frame; an empty list returns false without touching index
     * 0.
     */
    override fun isConstant(): Boolean {
        val nonGmsServiceBrokers = target as List<Frame>
        return nonGmsServiceBrokers.size == 1 && nonGmsServiceBrokers[0].isConstant()
    }


    /**
     * When the session has expired as of now, it sets startNewSession and checks whether this
     * process is in the foreground. Importance 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND,
     * and only then does the session start here. Otherwise the flag stays set, and a later
     * endSession starts the session.
     */
    fun onAppForeground() {
        val sessionController = target as SessionController
        sessionController.checkThread()
        if (sessionController.getStorage().isSessionExpired(System.currentTimeMillis())) {
            sessionController.getStorage().startNewSession.set(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == 100) {
                sessionController.getLog().verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Type 5 brings the activity's main layout back and shows the no_matching message. Every other
     * code only logs the failure, with the throwable attached.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when(type) {
            5 -> {
                QuabeViaActivity.showMainLayout(target as QuabeViaActivity)
                Toast.makeText(
                    target as QuabeViaActivity,
                    (target as QuabeViaActivity).resources.getString(R.string.no_matching),
                    Toast.LENGTH_LONG
                ).show()
            }

            else -> {
                Log.e("Weather", "Error fetching weather data", t)
            }
        }
    }

    /**
     * Type 5 handles the country lookup for QuabeViaActivity; every other code fills
     * WeatherActivity from a WeatherData body.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when(type) {
            5 -> {
                // Success rebuilds the five cards in a fixed order: do's and don'ts, etiquette,
                // clothing, what not to say, then no-go areas under the dail_and_hour title. Each
                // card takes its photo, name and description from entry 0 and a second name from
                // entry 1. So the first AppDataHolder item needs at least two entries in each of
                // these five lists, or get throws IndexOutOfBoundsException.
                if (response.isSuccessful) {
                    // The main layout is shown first on both branches, before any card data is
                    // read.
                    QuabeViaActivity.showMainLayout(target as QuabeViaActivity)
                    // A successful response must have a non-empty body. Its first country is
                    // stored on QuabeViaActivity.
                    val listOfPlaces = response.body() as List<CountryInfo>?
                    QuabeViaActivity.countryInfo = listOfPlaces?.get(0)!!
                    (target as QuabeViaActivity).cards!!.clear()
                    (target as QuabeViaActivity).cards!!.add(
                        LocalCustomCardModel(
                            (target as QuabeViaActivity).getString(R.string.thingsebd_do_and_dont),
                            "file:///android_asset/localcustom/img_don_donts_main.webp",
                            AppDataHolder.getInstance().getQuabeViaData().get(0)
                                .dosAndDonts.get(0).photo,

                            AppDataHolder.getInstance().getQuabeViaData().get(0)
                                .dosAndDonts.get(0).name,
                            AppDataHolder.getInstance().getQuabeViaData().get(0)
                                .dosAndDonts.get(1).name,

                            AppDataHolder.getInstance().getQuabeViaData().get(0)
                                .dosAndDonts.get(0).description
                        )
                    )
                    (target as QuabeViaActivity).cards!!.add(
                        LocalCustomCardModel(
                            (target as QuabeViaActivity).getString(R.string.etiquette),
                            "file:///android_asset/localcustom/img_ettiqeters_main.webp",
                            AppDataHolder.getInstance().getQuabeViaData().get(0)
                                .etiquettes.get(0).photo,
                            AppDataHolder.getInstance().getQuabeViaData().get(0)
                                .etiquettes.get(0).name,
                            AppDataHolder.getInstance().getQuabeViaData().get(0)
                                .etiquettes.get(1).name,
                            AppDataHolder.getInstance().getQuabeViaData().get(0)
                                .etiquettes.get(0).description
                        )
                    )
                    (target as QuabeViaActivity).cards!!.add(
                        LocalCustomCardModel(
                            (target as QuabeViaActivity).getString(R.string.clothing),
                            "file:///android_asset/localcustom/img_how_to_address_main.webp",
                            AppDataHolder.getInstance().getQuabeViaData().get(0)
                                .howToDress.get(0).photo,
                            AppDataHolder.getInstance().getQuabeViaData().get(0)
                                .howToDress.get(0).name,
                            AppDataHolder.getInstance().getQuabeViaData().get(0)
                                .howToDress.get(1).name,
                            AppDataHolder.getInstance().getQuabeViaData().get(0)
                                .howToDress.get(0).description
                        )
                    )
                    (target as QuabeViaActivity).cards!!.add(
                        LocalCustomCardModel(
                            (target as QuabeViaActivity).getString(R.string.what_not_to_say),
                            "file:///android_asset/localcustom/img_why_not_say_main.webp",
                            AppDataHolder.getInstance().getQuabeViaData().get(0)
                                .whatNotToSay.get(0).photo,
                            AppDataHolder.getInstance().getQuabeViaData().get(0)
                                .whatNotToSay.get(0).name,
                            AppDataHolder.getInstance().getQuabeViaData().get(0)
                                .whatNotToSay.get(1).name,
                            AppDataHolder.getInstance().getQuabeViaData().get(0)
                                .whatNotToSay.get(0).description
                        )
                    )
                    (target as QuabeViaActivity).cards!!.add(
                        LocalCustomCardModel(
                            (target as QuabeViaActivity).getString(R.string.dail_and_hour),
                            "file:///android_asset/localcustom/img_no_go_areas_main.webp",
                            AppDataHolder.getInstance().getQuabeViaData().get(0)
                                .noGoAreas.get(0).photo,
                            AppDataHolder.getInstance().getQuabeViaData().get(0)
                                .noGoAreas.get(0).name,
                            AppDataHolder.getInstance().getQuabeViaData().get(0)
                                .noGoAreas.get(1).name,
                            AppDataHolder.getInstance().getQuabeViaData().get(0)
                                .noGoAreas.get(0).description
                        )
                    )

                    // The adapter's items are replaced wholesale by the rebuilt cards, and
                    // notifyDataSetChanged then redraws every row, since no finer change events
                    // are sent.
                    val quabeViaAdapter = (target as QuabeViaActivity).quabeViaAdapter!!
                    val cards = (target as QuabeViaActivity).cards!!
                    quabeViaAdapter.items.clear()
                    quabeViaAdapter.items.addAll(cards)
                    quabeViaAdapter.notifyDataSetChanged()
                } else {
                    // A non-successful HTTP status is treated like a network failure: the same
                    // layout restore and no_matching toast.
                    QuabeViaActivity.showMainLayout(target as QuabeViaActivity)
                    Toast.makeText(
                        target as QuabeViaActivity,
                        (target as QuabeViaActivity).resources.getString(R.string.no_matching),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            else -> {
                // The loading animation is hidden and the main layout shown on any successful
                // status, even before the body is checked.
                if (response.isSuccessful) {
                    (target as WeatherActivity).loadingAnimation.visibility = View.GONE
                    (target as WeatherActivity).mainLayout.visibility = View.VISIBLE

                    val weatherData = response.body() as WeatherData?
                    Gson().toJson(weatherData)
                    // A null body leaves the text views as they were. Otherwise each value is
                    // shown with its unit; for example, wind_kph 12.5 gives "12.5 km/h" and temp_c
                    // 21.0 gives "21.0°".
                    if (weatherData != null) {
                        (target as WeatherActivity).tvTitle.text =
                            "${weatherData.location.name}, ${weatherData.location.country}"
                        (target as WeatherActivity).tvDate.text =
                            WeatherActivity.formatDate(weatherData.location.localtime)
                        (target as WeatherActivity).tvWind.text =
                            "${weatherData.current.wind_kph} km/h"
                        (target as WeatherActivity).tvHumidity.text =
                            "${weatherData.current.humidity} %"
                        (target as WeatherActivity).tvTemp.text = "${weatherData.current.temp_c}${
                            "\u00B0"
                        }"
                        (target as WeatherActivity).tvPrecipitation.text =
                            "${weatherData.current.precip_mm} mm"
                        (target as WeatherActivity).tvCondition.text = weatherData.current.condition.text
                    }
                } else {
                    // Only the HTTP code is logged here; the loading animation stays visible
                    // because just the success branch hides it.
                    Log.e("Weather", "Failed to get weather data: ${response.code()}")
                }
            }
        }
    }

    /**
     * Maps level through TokenTypeParser.indexOf and LogLevelMapping.levels, then picks a channel.
     * isExternal takes precedence over isAuthorized, and the flags only change which error and
     * warning channels mapped values 2 and 3 use. Values 1 and 4 and all other values use the same
     * debug, verbose and info channels in every branch.
     */
    fun logEvent(level: Int, tag: String, any: List<Any>, isExternal: Boolean, isAuthorized: Boolean) {
        val logMessage = if (isExternal) {
            when (LogLevelMapping.levels[TokenTypeParser.indexOf(level)]) {
                1 -> (target as LoggingComponent).getLog().debug
                2 -> (target as LoggingComponent).getLog().externalError
                3 -> (target as LoggingComponent).getLog().externalWarning
                4 -> (target as LoggingComponent).getLog().verbose
                else -> (target as LoggingComponent).getLog().info
            }
        } else if (isAuthorized) {
            when (LogLevelMapping.levels[TokenTypeParser.indexOf(level)]) {
                1 -> (target as LoggingComponent).getLog().debug
                2 -> (target as LoggingComponent).getLog().authorizedError
                3 -> (target as LoggingComponent).getLog().authorizedWarning
                4 -> (target as LoggingComponent).getLog().verbose
                else -> (target as LoggingComponent).getLog().info
            }
        } else {
            when (LogLevelMapping.levels[TokenTypeParser.indexOf(level)]) {
                1 -> (target as LoggingComponent).getLog().debug
                2 -> (target as LoggingComponent).getLog().error
                3 -> (target as LoggingComponent).getLog().warning
                4 -> (target as LoggingComponent).getLog().verbose
                else -> (target as LoggingComponent).getLog().info
            }
        }
        // Argument counts from one to three pick a matching overload, and the tag sits in a
        // different position for each. For example, any = [a, b] calls logWithTwoArgs(a, tag, b).
        // An empty list, or more than three arguments, logs the tag alone and drops the arguments.
        when (any.size) {
            1 -> logMessage.logWithArg(any[0], tag)
            2 -> logMessage.logWithTwoArgs(any[0], tag, any[1])
            3 -> logMessage.logWithThreeArgs(tag, any[0], any[1], any[2])
            else -> logMessage.log(tag)
        }
    }

    /**
     * If the session has expired at timeStamp, it sets startNewSession and resets the runtime's
     * state store. It always stores timeStamp as the session timestamp. It then starts a session
     * whenever the flag is set, whether set just now or left set earlier by onAppForeground.
     */
    fun endSession(timeStamp: Long, isAppHasFreshStart: Boolean) {
        (target as SessionController).checkThread()
        (target as SessionController).checkInitialized()
        // The expiry check must run before the new timestamp is stored, since it compares
        // timeStamp against the stored session state.
        if ((target as SessionController).getStorage().isSessionExpired(timeStamp)) {
            (target as SessionController).getStorage().startNewSession.set(true)
            ((target as SessionController).runtime as MeasurementRuntime)
                .getStateStore().reset()
        }
        (target as SessionController).getStorage().sessionTimestamp.set(timeStamp)
        if ((target as SessionController).getStorage().startNewSession.get()) {
            startSession(timeStamp)
        }
    }

    /**
     * Maps -30 to TCF, -20 and 0 to API, -10 to MANIFEST and 30 to INITIALIZATION. Any other code,
     * such as 10, stores UNSET.
     */
    fun setConsentFromCode(policy: ConsentType, statusCode: Int) {
        var status: ConsentStatus = ConsentStatus.UNSET
        when(statusCode) {
            -30 -> status = ConsentStatus.TCF
            -20 -> status = ConsentStatus.API
            -10 -> status = ConsentStatus.MANIFEST
            30 -> status = ConsentStatus.INITIALIZATION
            0 -> status = ConsentStatus.API
        }
        setConsent(policy,status)
    }

    /**
     * Only type 12 targets are EnumMaps; put replaces any earlier status for the same type.
     */
    fun setConsent(type: ConsentType, status: ConsentStatus) {
        (target as EnumMap<ConsentType, ConsentStatus>).put(type,status)
    }

    /**
     * For type 12 it writes "1" followed by each ConsentType's status code in enum order, with
     * missing keys shown as UNSET. This is the layout fromConsentString parses, so statuses with
     * recognized codes survive a round trip. Other codes use the default Object.toString.
     */
    override fun toString(): String {
        when(type) {
            12 -> {
                val builder = StringBuilder("1")
                for (consentType in ConsentType.values()) {
                    val status = (target as EnumMap<ConsentType, ConsentStatus>)[consentType] ?: ConsentStatus.UNSET
                    builder.append(status.code)
                }
                return builder.toString()
            }

            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Returns before touching storage when the runtime is disabled, so startNewSession stays set
     * and the next endSession tries again.
     */
    fun startSession(timeStamp: Long) {
        (target as SessionController).checkThread()
        if (!((target as SessionController).runtime as MeasurementRuntime).isEnabled()) {
            return
        }
        (target as SessionController).getStorage().sessionTimestamp.set(timeStamp)
        // elapsedRealtime counts milliseconds since boot and is used only in the verbose log line;
        // it is not stored.
        val currentTimeMillis = SystemClock.elapsedRealtime()
        (target as SessionController).getLog().verbose.logWithArg(currentTimeMillis, "Session started, time")
        // The session id is the timestamp in whole seconds, rounded down; for example, 5250 ms
        // gives 5. It is used both as the "_sid" user property and as the stored sessionId.
        val seconds = timeStamp / 1000L
        (target as SessionController).getEventLogger().setUserProperty(timeStamp, seconds, "auto", "_sid")
        (target as SessionController).getStorage().sessionId.set(seconds)
        (target as SessionController).getStorage().startNewSession.set(false)
        // The "_s" session-start event carries the same "_sid" value, so the event and the user
        // property agree.
        val sessionBundle = Bundle()
        sessionBundle.putLong("_sid", seconds)
        (target as SessionController).getEventLogger()
            .logEvent(timeStamp, sessionBundle, "auto", "_s")
        val firstOpenReferrer = (target as SessionController).getStorage().referrer.get()
        // The "_ssr" event is logged only when a non-empty referrer is stored, carrying it under
        // "_ffr".
        if (!TextUtils.isEmpty(firstOpenReferrer)) {
            val bundle2 = Bundle()
            bundle2.putString("_ffr", firstOpenReferrer)
            (target as SessionController).getEventLogger()
                .logEvent(timeStamp, bundle2, "auto", "_ssr")
        }
    }

}
