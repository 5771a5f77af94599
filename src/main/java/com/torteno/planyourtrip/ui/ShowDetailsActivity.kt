/*
 * Shows one destination whose title, description and image URL arrive as Intent extras, and lets
 * the user share it as an image. onCreate binds the views, fills them from the extras, then
 * attaches the click handlers, which live in the companion object and call back into the activity.
 * Sharing runs from handleShareClick, which captures cvMain as a bitmap, to shareDestination,
 * which builds the promo text, to setValuesToFrame, which fills the llScreenShot frame. When the
 * captured bitmap is ready, Dispatcher sends that frame out. The on-screen and system back actions
 * both finish the activity and may show an interstitial, depending on a stored preference.
 */
package com.torteno.planyourtrip.ui

import app.billing.InterstitialManager
import app.billing.EventLogger
import app.ads.binder.Dispatcher

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.torteno.planyourtrip.R

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.regex.Pattern

class ShowDetailsActivity : BaseActivity() {
    lateinit var ivCommunity: ImageView
    lateinit var llScreenShot: LinearLayout
    lateinit var ivMain: ImageView
    lateinit var lottieAnimationView: LottieAnimationView
    lateinit var cvMain: CardView
    /**
     * Holds the "imageUri" extra as a string and is passed straight to Glide as the load model.
     */
    lateinit var imageUri: String
    lateinit var tvDescription: TextView
    lateinit var description: String
    lateinit var ivBack: ImageView
    /**
     * Assigned from the "title" extra in setData; the companion handlers read it through the
     * activity reference.
     */
    var strTitle: String = ""
    lateinit var tvTitle: TextView
    lateinit var tvJourneyFrom: TextView
    lateinit var tvEventName: TextView
    lateinit var ivSource: ImageView
    lateinit var llShare: LinearLayout
    lateinit var myFirebaseEvents: EventLogger

    /**
     * The order matters: setData and setOnClickListener both touch lateinit views that only
     * initialization assigns, so calling them earlier would throw
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_details)
        initialization()
        setData()
        setOnClickListener()
    }

    /**
     * finish runs before the ad request, so the ad appears while this screen is already closing;
     * it is shown only when the stored value is exactly 1.
     */
    override fun onBackPressed() {
        finish()
        if (sharePrefs.getPreferenceInt("top_travel_backpress") == 1) {
            InterstitialManager.getInstance(this).showAd(this)
        }
    }

    /**
     * Draws the card at its current laid-out size; before layout the width or height is 0, and
     * createBitmap throws IllegalArgumentException.
     */
    private fun getScreenshot(view: CardView): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    private fun initialization() {
        lottieAnimationView = findViewById(R.id.lottieAnim)
        llScreenShot = findViewById(R.id.llScreenShot)
        tvEventName = findViewById(R.id.tvEventName)
        tvJourneyFrom = findViewById(R.id.tvJourneyFrom)
        ivSource = findViewById(R.id.ivSource)
        llShare = findViewById(R.id.llShare)
        tvTitle = findViewById(R.id.tvTitle)
        ivBack = findViewById(R.id.ivBack)
        cvMain = findViewById(R.id.cvMain)
        ivMain = findViewById(R.id.ivMain)
        ivCommunity = findViewById(R.id.ivCommunity)
        tvDescription = findViewById(R.id.tvDescription)
        ivBack.setOnClickListener { handleBackClick(this, it) }
        val currentLanguageCode = sharePrefs.getLocaleLanguage()
        // matches() requires the whole code to equal "ar", so a value such as "ar-EG" leaves the
        // arrow unrotated; the loop body returns on its first pass, so it acts at most once.
        val pattern = Pattern.compile("ar")
        val matcher = pattern.matcher(currentLanguageCode)
        // Mirror the back arrow for Arabic
        while (matcher.matches()) {
            ivBack.rotation = 180f
            return
        }
    }

    private fun shareDestination(strTitle: String, bitmap: Bitmap) {
        // Combines the title, app name, stored from/to countries and a store link built from
        // packageName; the text travels on to shareLayoutAsImage as its second argument.
        val strGetMainText =
            "Discover $strTitle with ${getString(R.string.app_name)}! \uD83C\uDF0D\n\nTraveling from ${sharePrefs.getFromCountry()} to ${
                sharePrefs.getToCountry()
            }? Get all the essential travel details at your fingertips! From visa information and cultural insights to weather updates and budget tips, our \"Plan Your Trip\" feature has you covered.\n\nExplore more about the $strTitle and prepare for an unforgettable journey.\n\n\nDownload the ${
                getString(
                    R.string.app_name
                )
            } app now: \"https://play.google.com/store/apps/details?id=${packageName.toString()}\""
        setValuesToFrame(strTitle, strGetMainText, bitmap)

    }

    private fun setData() {
        // getStringExtra returns null for a missing key, and toString turns that into the literal
        // text "null" instead of leaving it empty.
        strTitle = intent.getStringExtra("title").toString()
        description = intent.getStringExtra("description").toString()
        imageUri = intent.getStringExtra("imageUri").toString()

        // With DiskCacheStrategy.NONE the image is fetched again on each visit; the listener shows
        // the Lottie view on failure and hides it on success. Both callbacks return false so Glide
        // still updates ivMain itself.
        Glide.with(this).load(imageUri).diskCacheStrategy(DiskCacheStrategy.NONE).listener(
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResources: Boolean
                ): Boolean {
                    lottieAnimationView.visibility = View.VISIBLE
                    Log.e("GlideError", "Failed to load image", e)
                    Toast.makeText(
                        this@ShowDetailsActivity,
                        getString(R.string.error_community_item),
                        Toast.LENGTH_SHORT
                    ).show()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    lottieAnimationView.visibility = View.GONE
                    Log.d("GlideSuccess", "Image loaded successfully")
                    return false
                }
            }
        ).into(ivMain)
        tvDescription.text = description
        tvTitle.text = strTitle
        // Created here, after the views are filled; shareItem calls logAction on it, so it must
        // exist before any share.
        myFirebaseEvents = EventLogger(this)
    }

    private fun setOnClickListener() {
        llShare.setOnClickListener { handleShareClick(this, it) }
        ivCommunity.setOnClickListener { openCommunityLink(this, it) }
    }


    /**
     * Writes the title and route into the frame's text views and puts the card screenshot into
     * ivSource, so llScreenShot holds everything before it is captured.
     */
    private fun setValuesToFrame(strTitle: String, text: String, bitmap: Bitmap) {
        tvEventName.setText(strTitle)
        tvJourneyFrom.text =
            "Traveling From ${sharePrefs.getFromCountry()} To ${sharePrefs.getToCountry()}"

        Glide.with(this).load(bitmap).diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Glide calls this before ivSource has redrawn with the new drawable, so the
                    // 100 ms delay gives the frame time to draw before shareLayoutAsImage captures
                    // it.
                    val handler = Handler()
                        handler.postDelayed(
                            {
                                shareLayoutAsImage(this@ShowDetailsActivity, text)
                            }, 100
                        )
                    Log.d("GlideSuccess", "Image loaded successfully")
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure nothing is shared; only the error is logged.
                    Log.e("GlideError", "Failed to load image", e)
                    return false
                }
            })
            .into(ivSource)
    }

    /**
     * Logs a share event, writes the app icon to internal storage and sends it through a chooser
     * with the localized discovery text and link.
     */
    @SuppressLint("SuspiciousIndentation")
    @Throws(PackageManager.NameNotFoundException::class, FileNotFoundException::class)
    private fun shareItem(strTitle: String, mainText: String) {
        // Removes only spaces from the activity's title, so "New York" gives the event name
        // "NewYork_Share".
        val shareEvent = this.strTitle.replace(" ", "") + "_Share"
        myFirebaseEvents.logAction(strTitle, shareEvent)
        val appIconUri = copyAppIconToInternalStorage(this)
        val changedText =
            "${getString(R.string.discover_destination)}\n\n${getString(R.string.mainLink)}"

        val appName = getString(
            R.string.app_title
        )
        val packageName = packageName

        // Generate the URI for the app icon
        val imageUri = FileProvider.getUriForFile(
            this,
            applicationContext.packageName + ".provider",
            appIconUri
        )


        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "image/*"
            putExtra(
                Intent.EXTRA_TITLE, strTitle
            )
            putExtra(Intent.EXTRA_STREAM, imageUri)
            putExtra(Intent.EXTRA_TEXT, changedText)

        }

        // Verify the intent will resolve to an activity
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(Intent.createChooser(intent, getString(R.string.share_via)))
        }
    }

    @Throws(PackageManager.NameNotFoundException::class, FileNotFoundException::class)
    fun copyAppIconToInternalStorage(context: Context): File {
        // Get the application icon
        val drawable = context.packageManager.getApplicationIcon(context.packageName)
        val bitmap = (drawable as BitmapDrawable).bitmap

        // Create a file to save the bitmap
        val file = File(context.filesDir, "app_icon.png")

        // Compress the bitmap into the file
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }

        return file
    }

    companion object {
        @JvmStatic
        fun handleBackClick(activity: ShowDetailsActivity, view: View) {
            // This goes through onBackPressed so the on-screen arrow also shows the interstitial ad
            // when the preference is 1.
            activity.onBackPressed()
        }

        /**
         * Captures cvMain as it is drawn at tap time and starts the share chain with the
         * activity's current title.
         */
        @JvmStatic
        fun handleShareClick(activity: ShowDetailsActivity, view: View) {
            val screenshot = activity.getScreenshot(activity.cvMain)
            activity.shareDestination(activity.strTitle, screenshot)
        }

        @JvmStatic
        fun openCommunityLink(activity: ShowDetailsActivity, view: View) {
            // Any failure, such as no app able to open the stored link, is caught and printed, so
            // the tap leaves the screen as it was.
            try {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(activity.sharePrefs.getDiscordLink()))
                view.context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Passes the llScreenShot frame and the promo text to Dispatcher, which receives the text
         * under the parameter name strTitle.
         */
        @JvmStatic
        fun shareLayoutAsImage(activity: ShowDetailsActivity, strTitle: String) {
            val shareHandler = Dispatcher(activity)
            shareHandler.shareScreenshot(activity.llScreenShot, strTitle)
        }
    }
}
