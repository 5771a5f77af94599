/*
 * Shows a weather screen for one country and logs analytics events when the screen opens and on
 * back, community and share actions. onCreate binds the views, flips the back arrow for the "ar"
 * locale and wires the click handlers, then picks the data source from the "position" extra. At
 * position 11 it shows a loading animation and queues an API request by country with a Dispatcher
 * callback. Otherwise it decodes a JSON "weatherData" extra with Gson and fills the text views at
 * once. The country comes from the intent, or from a stored preference if the extra is absent, and
 * getWeatherData2 hands out the weatherData field.
 */
package com.torteno.planyourtrip.weather

import app.billing.EventLogger
import app.ads.binder.Dispatcher

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.api.ApiService
import com.torteno.planyourtrip.api.VisaInfoRetrofitClient
import com.torteno.planyourtrip.model.WeatherData
import com.torteno.planyourtrip.ui.BaseActivity
import com.torteno.planyourtrip.ui.ForumBottomSheet

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class WeatherActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Turns a "yyyy-MM-dd HH:mm" local time into a label in the default locale. In an English
         * locale, a time on the 5th of March gives the weekday name followed by ", 5th March".
         * Input that does not match the pattern makes parse throw ParseException rather than
         * return the empty string.
         */
        fun formatDate(inputDate: String): String {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            val outputFormat = SimpleDateFormat("EEEE, d'th' MMMM", Locale.getDefault())
            val date: Date = inputFormat.parse(inputDate) ?: return ""
            return outputFormat.format(date)
        }
    }
    lateinit var ivBack: ImageView
    lateinit var ivCommunity: ImageView
    lateinit var mainLayout: RelativeLayout

    lateinit var loadingAnimation: LottieAnimationView

    lateinit var ivIcon: ImageView


    lateinit var llShare: LinearLayout

    /**
     * Assigned in onCreate before any click listener is set, so every handler's logAction call
     * depends on onCreate having run first.
     */
    lateinit var myFirebaseEvents: EventLogger

    lateinit var tvTitle: TextView
    lateinit var tvSubtitle: TextView
    lateinit var tvDate: TextView
    lateinit var tvDescription: TextView

    lateinit var tvCondition: TextView
    lateinit var tvTemp: TextView
    lateinit var tvPrecipitation: TextView
    lateinit var tvHumidity: TextView
    lateinit var tvWind: TextView
    lateinit var weatherData: WeatherData
    lateinit var cardDetails: CardView

    lateinit var llScreenShot: LinearLayout

    /**
     * Set in onCreate from the "country" extra or the saved destination, and sent as the query for
     * the API request.
     */
    var country = ""

    override fun onBackPressed() {
        myFirebaseEvents.logAction("Weather", "Weather_Back")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weather)
        val ivImage = findViewById<ImageView>(R.id.iv_image)
        mainLayout = findViewById(R.id.main_layout)
        loadingAnimation = findViewById(R.id.animation)
        llScreenShot = findViewById(R.id.ll_content)
        tvSubtitle = findViewById(R.id.tv_subtitle)
        tvDescription = findViewById(R.id.tv_description)
        ivIcon = findViewById(R.id.iv_icon)
        ivCommunity = findViewById(R.id.iv_community)
        val cardWeather = findViewById<CardView>(R.id.card_weather)
        cardDetails = findViewById(R.id.card_details)
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        tvDate = findViewById(R.id.tv_date)
        tvWind = findViewById(R.id.tv_wind)
        tvHumidity = findViewById(R.id.tv_humidity)
        val llWeather = findViewById<LinearLayout>(R.id.ll_weather)
        tvTemp = findViewById(R.id.tv_temp)
        tvPrecipitation = findViewById(R.id.tv_precipitation)
        val tvDay = findViewById<TextView>(R.id.tv_day)
        tvCondition = findViewById(R.id.tv_condition)
        llShare = findViewById(R.id.ll_share)


        // Mirror the back arrow for right-to-left Arabic
        val language = sharePrefs.getLocaleLanguage()
        // matches() needs the whole language string to equal "ar", so a value such as "ar-EG"
        // leaves the arrow unrotated.
        val pattern = Pattern.compile("ar")
        val matcher = pattern.matcher(language)
        if (matcher.matches()) {
            ivBack.rotation = 180f
        }


        // Logging "Weather_Screen" here sends one event for each onCreate, which includes each
        // time the activity is recreated.
        myFirebaseEvents = EventLogger(this)
        myFirebaseEvents.logAction("Weather", "Weather_Screen")
        ivBack.setOnClickListener {
            onBackPressed()
        }
        ivCommunity.setOnClickListener {
            myFirebaseEvents.logAction("Weather", "Weather_Community")
            ForumBottomSheet().show(supportFragmentManager, "")
        }
        llShare.setOnClickListener {
            myFirebaseEvents.logAction("Weather", "Weather_Share")
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                // The shared text is the "country" extra, or nothing if it is absent.
                putExtra(Intent.EXTRA_TEXT, intent.getStringExtra("country"))
            }
            // The chooser title joins the share string and the app name with a single space.
            llShare.context.startActivity(
                Intent.createChooser(
                    shareIntent,
                    "${resources.getString(R.string.share)} ${resources.getString(R.string.app_name)}"
                )
            )
        }

        // A string template turns a missing extra into the text "null", so both the empty and the
        // "null" cases fall back to the stored destination country.
        country = "${getIntent().getStringExtra("country")}"
        if(country == "" || country=="null"){
            country = sharePrefs.getToCountry()
        }

        // Position 11 loads the weather from the API; otherwise it comes with the intent
        if (getIntent().getIntExtra("position",
                DEFAULT_INDEX
            ) == 11
        ){
            // On this path the content layout is hidden, and this method does not make it visible
            // again.
            loadingAnimation.visibility = View.VISIBLE
            mainLayout.visibility = View.GONE

            val apiService =
                VisaInfoRetrofitClient.getClient().create(ApiService::class.java)

            // The request runs asynchronously through enqueue. The Dispatcher is cast to
            // Retrofit's Callback<WeatherData>, and the cast throws ClassCastException if the
            // Dispatcher does not implement that interface.
            apiService.getWeatherData(country).enqueue(Dispatcher(this, 10) as retrofit2.Callback<WeatherData>)
        }else{
            // A missing position extra reads as DEFAULT_INDEX 0 and lands here. This path
            // therefore needs a "weatherData" extra whose JSON holds location and current objects,
            // because the lines below read them directly.
            loadingAnimation.visibility = View.GONE
            mainLayout.visibility = View.VISIBLE

            weatherData = Gson().fromJson(getIntent().getStringExtra("weatherData"), WeatherData::class.java)

            tvTitle.text = "${weatherData.location.name}, ${weatherData.location.country}"
            tvDate.text = formatDate(weatherData.location.localtime)
            tvWind.text = "${weatherData.current.wind_kph} km/h"
            tvHumidity.text = "${weatherData.current.humidity} %"
            tvTemp.text = "${weatherData.current.temp_c}\u00B0"
            tvPrecipitation.text = "${weatherData.current.precip_mm} mm"
            tvCondition.text = weatherData.current.condition.text
        }


    }
    /**
     * Returns the lateinit weatherData. Reading it before anything has assigned it throws
     * UninitializedPropertyAccessException.
     */
    fun getWeatherData2(): WeatherData {
        return weatherData
    }
}
