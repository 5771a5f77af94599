/*
 * Handles clicks on EmbassyInfoActivity by the action code given at construction: 0 goes back, 1
 * opens the getDiscordLink URL, and any other value shares. Sharing renders cvEVisa into a bitmap,
 * logs the EmbassyInfo_Share_2 event, builds a message from tvTitle's text, the two countries and
 * the package name, fills tvEventName and tvJourneyFrom, and loads the bitmap into ivSource
 * through an ImageLoadListener carrying the message and 6.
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
import com.torteno.planyourtrip.visainfo.EmbassyInfoActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy

class EmbassyInfoClickListener(private val activity: EmbassyInfoActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.onBackPressed()
            1 -> {
                val url = activity.sharePrefs.getDiscordLink()
                val openUrlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                v.context.startActivity(openUrlIntent)
            }
            else -> {
                val bitmap: Bitmap =
                        activity.cvEVisa.let { Bitmap.createBitmap(it.width, activity.cvEVisa.height, Bitmap.Config.ARGB_8888) }
                val canvas = Canvas(bitmap)
                activity.cvEVisa.draw(canvas)
                // The title is read from the text shown in tvTitle, so the share message matches
                // what is on screen.
                val str = activity.tvTitle.text.toString()

                activity.myFirebaseEvents.logAction("EmbassyInfoActivity", "EmbassyInfo_Share_2")
                val message = "Discover " + str + " with " + activity.getString(R.string.app_name) +
                        "! 🌍\n\nTraveling from " + activity.sharePrefs.getFromCountry() + " to " + activity.country +
                        "? Get all the essential travel details at your fingertips! " +
                        "From visa information and cultural insights to weather updates and budget tips, " +
                        "our \"Plan Your Trip\" feature has you covered.\n\nExplore more about the " +
                        str + " and prepare for an unforgettable journey.\n\n\n" +
                        "Download the " + activity.getString(R.string.app_name) +
                        " app now: \"https://play.google.com/store/apps/details?id=" + activity.packageName + "\""

                activity.tvEventName.text = str
                activity.tvJourneyFrom.text = "Traveling From " + activity.sharePrefs.getFromCountry() + " To " + activity.country
                // The code 6 passed here sets this share apart from the documents screen's 5.
                Glide.with(activity).load(bitmap).diskCacheStrategy(DiskCacheStrategy.ALL).listener(ImageLoadListener(activity, message, 6)).into(activity.ivSource)
            }
        }
    }
}
