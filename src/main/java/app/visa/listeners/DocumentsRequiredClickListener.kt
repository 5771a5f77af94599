/*
 * Handles clicks on DocumentsRequiredActivity, choosing by the action code given at construction:
 * 0 goes back, 1 builds a share image and message, and any other value opens the getDiscordLink
 * URL. The share path renders cvMain into a bitmap, fills tvEventName and tvJourneyFrom, then has
 * Glide load the bitmap into ivSource through an ImageLoadListener carrying the message and 5.
 */
package app.visa.listeners

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import app.image.ImageLoadListener
import com.bumptech.glide.Glide
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.visainfo.DocumentsRequiredActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy

class DocumentsRequiredClickListener(private val activity: DocumentsRequiredActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.onBackPressed()
            1 -> {
                // The bitmap takes cvMain's current size, and createBitmap throws if the width or
                // height is zero, as it is before layout.
                val bitmap: Bitmap =
                        activity.cvMain.let { Bitmap.createBitmap(it.width, activity.cvMain.height, Bitmap.Config.ARGB_8888) }
                val canvas = Canvas(bitmap)
                // Paints the card onto the bitmap as it is drawn now.
                activity.cvMain.draw(canvas)
                val str = activity.documentTitle
                // Built from documentTitle, the saved from-country, the activity's country and the
                // package name for the store link.
                val message = "Discover " + str + " with " + activity.getString(R.string.app_name) + "! 🌍\n\n" +
                        "Traveling from " + activity.sharePrefs.getFromCountry() + " to " + activity.country + "? Get all the essential travel details at your fingertips! " +
                        "From visa information and cultural insights to weather updates and budget tips, our \"Plan Your Trip\" feature has you covered.\n\n" +
                        "Explore more about the " + str + " and prepare for an unforgettable journey.\n\n\n" +
                        "Download the " + activity.getString(R.string.app_name) + " app now: \"https://play.google.com/store/apps/details?id=" + activity.packageName + "\""
                activity.tvEventName.text = str
                activity.tvJourneyFrom.text = "Traveling From " + activity.sharePrefs.getFromCountry() + " To " + activity.country
                Glide.with(activity).load(bitmap).diskCacheStrategy(DiskCacheStrategy.ALL).listener(ImageLoadListener(activity, message, 5)).into(activity.ivSource)
            }
            else -> {
                val url = activity.sharePrefs.getDiscordLink()
                val openUrlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Started from the clicked view's context, and a URL no app can handle throws
                // ActivityNotFoundException.
                v.context.startActivity(openUrlIntent)
            }
        }
    }
}
