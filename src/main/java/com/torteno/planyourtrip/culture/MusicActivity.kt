/*
 * Shows one music card from intent extras and shares it as a picture. onCreate binds the views,
 * reads the extras, starts the picture load and wires the back, community and share buttons.
 * shareMusic draws cvMusic into a bitmap, writes the title and route into the share frame and
 * hands the bitmap to Glide, whose ImageLoadListener finishes the share.
 */
package com.torteno.planyourtrip.culture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.ui.BaseActivity

import app.actions.GlideLoadListener
import app.billing.EventLogger
import app.image.ImageLoadListener
import app.image.MusicClickListener

import java.util.regex.Pattern

/**
 * The music card of CultureDetailsActivity: picture, title and text from the "imageUrl", "title"
 * and "description" extras. The share button shares the card as an image, the community icon opens
 * the community link.
 */
class MusicActivity : BaseActivity() {

    /**
     * These start empty and are set once in onCreate; shareMusic reads musicTitle for both the
     * frame and the share text.
     */
    var musicTitle = ""
    var description = ""
    var imageUrl = ""

    lateinit var mainAnimationView: LottieAnimationView
    lateinit var llScreenShot: LinearLayout
    lateinit var tvEventName: TextView
    lateinit var tvJourneyFrom: TextView
    lateinit var ivSource: ImageView
    lateinit var ivBack: ImageView
    lateinit var tvTitle: TextView
    lateinit var llShare: LinearLayout
    lateinit var ivCommunity: ImageView
    lateinit var cvMusic: CardView
    lateinit var ivMain: ImageView
    lateinit var tvDescription: TextView
    lateinit var myFirebaseEvents: EventLogger

    override fun onBackPressed() {
        myFirebaseEvents.logAction("MusicActivity", "Music_Back")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_culture_music)

        llScreenShot = findViewById(R.id.ll_screen_shot)
        tvEventName = findViewById(R.id.tv_event_name)
        tvJourneyFrom = findViewById(R.id.tv_journey_from)
        ivSource = findViewById(R.id.iv_source)
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        llShare = findViewById(R.id.ll_share)
        ivCommunity = findViewById(R.id.iv_community)
        cvMusic = findViewById(R.id.cv_music)
        ivMain = findViewById(R.id.iv_main)
        mainAnimationView = findViewById(R.id.main_animation_view)
        tvDescription = findViewById(R.id.tv_description)

        val language = sharePrefs.getLocaleLanguage()
        val languageArabicPattern = Pattern.compile("ar")
        // This is a whole-string match: only "ar" rotates the arrow, and "ar-MA" does not.
        if (languageArabicPattern.matcher(language).matches()) {
            ivBack.rotation = 180f
        }

        myFirebaseEvents = EventLogger(this)
        myFirebaseEvents.logAction("MusicActivity", "Music_Screen")

        // An absent extra becomes the text "null" through toString().
        musicTitle = intent.getStringExtra("title").toString()
        description = intent.getStringExtra("description").toString()
        imageUrl = intent.getStringExtra("imageUrl").toString()

        tvTitle.text = musicTitle
        tvDescription.text = description
        // GlideLoadListener code 2 hides mainAnimationView once the picture is in.
        Glide.with(this).load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .listener(GlideLoadListener(this, 2))
            .into(ivMain)

        // MusicClickListener kind 1 is the back arrow and kind 0 the community icon; the kind
        // picks the action at click time.
        ivBack.setOnClickListener(MusicClickListener(this, 1))
        ivCommunity.setOnClickListener(MusicClickListener(this, 0))
        // Each tap draws a fresh bitmap, so a share made after the picture loads includes the
        // picture.
        llShare.setOnClickListener {
            shareMusic()
        }
    }

    /**
     * Draws the music card into a bitmap, fills the share frame and loads the bitmap into it;
     * ImageLoadListener mode 1 then shares the frame with the text built here. Bitmap.createBitmap
     * throws while the card has no size, for example before it is laid out.
     */
    fun shareMusic() {
        myFirebaseEvents.logAction("MusicActivity", "Music_Share")
        // ARGB_8888 takes 4 bytes per pixel, so a 1000 by 1200 card needs 4,800,000 bytes.
        val bitmap: Bitmap = Bitmap.createBitmap(cvMusic.width, cvMusic.height, Bitmap.Config.ARGB_8888)
        // Renders the card as it looks right now; if the picture is still loading, the capture
        // shows that state.
        cvMusic.draw(Canvas(bitmap))

        val source = getString(R.string.app_name)
        val journeyFrom = sharePrefs.getFromCountry()
        // Both ends of the route come from saved preferences, unlike CultureSeeMoreActivity, which
        // uses its own country as the destination.
        val destination = sharePrefs.getToCountry()
        val share = "Discover $musicTitle with $source! \uD83C\uDF0D\n" +
                "\n" +
                "Traveling from $journeyFrom to $destination? Get all the essential travel details at your fingertips! From visa information and cultural insights to weather updates and budget tips, our \"Plan Your Trip\" feature has you covered.\n" +
                "\n" +
                "Explore more about the $musicTitle and prepare for an unforgettable journey.\n" +
                "\n" +
                "\n" +
                "Download the $source app now: \"https://play.google.com/store/apps/details?id=$packageName\""
        // Set before the load so the frame already shows these texts when ImageLoadListener fires.
        tvEventName.text = musicTitle
        tvJourneyFrom.text = "Traveling From $journeyFrom To $destination"
        // DiskCacheStrategy.NONE keeps this one-off bitmap out of the disk cache.
        Glide.with(this)
            .load(bitmap)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(ImageLoadListener(this, share, 1))
            .into(ivSource)
    }
}
