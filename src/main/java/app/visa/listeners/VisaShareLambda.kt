/*
 * Works as a two-argument function whose behaviour switchId selects. Case 0 takes a card name and
 * a bitmap, builds share text for the captured VisaTypeActivity, fills the activity's labels and
 * loads the bitmap with a listener that receives that text. Any other switchId treats the capture
 * as a SafeCollector, checks one context element of an emission against the collector's context
 * and returns a running count. The suppression lets this code reach internal coroutine classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.visa.listeners

import app.image.ImageLoadListener
import com.bumptech.glide.Glide
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.visainfo.VisaTypeActivity
import android.graphics.Bitmap
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlin.coroutines.CoroutineContext

/**
 * Lambda(2) declares an arity of two, matching the (Any?, Any?) -> Any function type.
 */
class VisaShareLambda(val capture: Any?, val switchId: Int) : Lambda<Any>(2), (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (switchId.toInt()) {
            // These casts throw ClassCastException if the arguments or the capture have other
            // types.
            0 -> { val cardName = p1 as String
                val bitmap = p2 as Bitmap
                val thisv = capture as VisaTypeActivity
                thisv.myFirebaseEvents.logAction("VisaType","VisaType_Share")
                var city = "Discover "+cardName+" with "+thisv.getString(R.string.app_name)+"! 🌍\n\n"
                city += "Traveling from "+thisv.sharePrefs.getFromCountry()+" to "+thisv.country+"? "
                city += "Get all the essential travel details at your fingertips! From visa information and "
                city += "cultural insights to weather updates and budget tips, our \"Plan Your Trip\" feature has you covered.\n\n"
                city += "Explore more about the "+cardName+" and prepare for an unforgettable journey.\n\n\n"
                city += "Download the "+thisv.getString(R.string.app_name)+" app now: \"https://play.google.com/store/apps/details?id="+thisv.packageName+"\""
                thisv.tvEventName.setText(cardName)
                thisv.tvJourneyFrom.setText("Traveling From "+thisv.sharePrefs.getFromCountry()+" To "+thisv.country)
                val imageView = thisv.ivSource
                // The accumulated share text goes to ImageLoadListener together with the loaded
                // image, and disk caching is off.
                Glide.with(thisv).load(bitmap).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(
                        ImageLoadListener(thisv, city, 7)
                    )
                    .into(imageView)
                return Unit
            }
            else -> {
                // Counts context elements and checks that an emission comes from the collecting coroutine's job
                val count = (p1 as Number).toInt()
                val element = p2 as CoroutineContext.Element
                val key = element.key
                // The same key is looked up in the collector's stored context, giving null when
                // that context does not hold it.
                val collectElement = (capture as SafeCollector<*>).collectContext.get(key)
                if (key === Job.Key) {
                    val collectJob = collectElement as Job?
                    var emissionParent: Job? = null
                    // Stop at the collector's job or at the first job that is not a ScopeCoroutine; that job
                    // counts as the emission's parent.
                    var job = element as Job?
                    while (job != null) {
                        // Example: for an emission job that is a ScopeCoroutine whose parent is
                        // collectJob, the loop climbs one step and matches; a job launched
                        // elsewhere is not a ScopeCoroutine, so it becomes emissionParent and the
                        // exception below is thrown.
                        if (job === collectJob || job !is ScopeCoroutine<*>) {
                            emissionParent = job
                            break
                        }
                        job = job.parent
                    }
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionParent + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // A Job element adds one to the count only when the collector also has a job.
                    return if (collectJob != null) count + 1 else count
                }
                // Int.MIN_VALUE marks a mismatch; when results are chained as a running count,
                // each later step adds at most one, so the total stays far below any real element
                // count.
                return if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
        }
    }
}
