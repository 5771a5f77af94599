/*
 * Shows a list of six travel topics for one country and opens a matching detail screen when a row
 * is tapped. onCreate finds the views, builds the adapter with empty weather values, attaches
 * listeners, then requests weather for the country in the background. When a successful response
 * arrives, the list is rebuilt with the real condition and temperature, and a JSON copy is kept
 * for the weather screen. Row positions map by index to destinations, so the row order in
 * addValuesToList and the branches of sendToNextActivity must stay in step.
 */
package com.torteno.planyourtrip.ui

import app.actions.TravelInfoAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.InterstitialManager
import app.billing.EventLogger
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.api.ApiService
import com.torteno.planyourtrip.api.VisaInfoRetrofitClient
import com.torteno.planyourtrip.culture.CultureDetailsActivity
import com.torteno.planyourtrip.food.FoodDetailsActivity
import com.torteno.planyourtrip.localcustom.QuabeViaActivity
import com.torteno.planyourtrip.model.TravelInfoModel
import com.torteno.planyourtrip.model.WeatherData
import com.torteno.planyourtrip.fenrilin.TravelingBudgetActivity
import com.torteno.planyourtrip.visainfo.VisaInfoActivity
import com.torteno.planyourtrip.weather.WeatherActivity
import java.util.regex.Matcher
import java.util.regex.Pattern
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TravelInfoActivity : BaseActivity() {

    /**
     * Stays empty until a successful weather response is serialized into it; the weather row
     * checks this before opening WeatherActivity.
     */
    var json = ""
    lateinit var ivBack: ImageView
    lateinit var myFirebaseEvents: EventLogger
    lateinit var rvVisaInfo: RecyclerView
    lateinit var interstitialManager : InterstitialManager
    /**
     * Refilled from scratch by addValuesToList and handed to the adapter in setValuesInList.
     */
    var arrayList: ArrayList<TravelInfoModel> = ArrayList()
    lateinit var adapter: TravelInfoAdapter
    /**
     * Comes from the "country" extra or the saved destination, and is passed on to every detail
     * screen.
     */
    var country: String = ""

    /**
     * Clears the list before adding, so repeated calls do not duplicate rows. The index of each
     * row is what sendToNextActivity switches on: 0 visa, 1 culture, 2 budget, 3 food, 4 local
     * customs, 5 weather. Only the weather row takes its text from the arguments.
     */
    private fun addValuesToList(condition: String, tempCent: String) {
        arrayList.clear()
        arrayList.add(
            TravelInfoModel(
                getString(R.string.visa_information),
                getString(R.string.don_t_worry),
                "146",
                R.drawable.visa_information_icon
            )
        )

        arrayList.add(
            TravelInfoModel(
                getString(R.string.culture),
                getString(R.string.bring_a),
                "10",
                R.drawable.culture_icon
            )
        )

        arrayList.add(
            TravelInfoModel(
                getString(R.string.travel_budget),
                getString(R.string.a_minimum),
                "$300",
                R.drawable.travel_budget_icon
            )
        )


        arrayList.add(
            TravelInfoModel(
                getString(R.string.food_details),
                getString(R.string.enjoy),
                "10",
                R.drawable.food_icon
            )
        )

        arrayList.add(
            TravelInfoModel(
                getString(R.string.local_customs),
                getString(R.string.enjoy),
                "10",
                R.drawable.local_custom_icon
            )
        )

        arrayList.add(
            TravelInfoModel(
                getString(R.string.weather),
                condition,
                tempCent,
                R.drawable.camera_image
            )
        )

        // Needs adapter to be set already; setValuesInList creates it before the first call.
        adapter.notifyDataSetChanged()

    }

    private fun getData() {
        // A present extra wins even if it is empty; the saved destination is used only when the
        // extra is missing.
        if (intent.getStringExtra("country") != null) {
            country =
                intent.getStringExtra("country") ?: ""

        } else {
            country = sharePrefs.getToCountry()
        }
        val apiService: ApiService =
            VisaInfoRetrofitClient.getClient().create(ApiService::class.java)

        // The request runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, where addValuesToList updates the adapter.
        apiService.getWeatherData(country).enqueue(object : Callback<WeatherData> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(call: Call<WeatherData>, response: Response<WeatherData>) {
                if (response.isSuccessful) {
                    val weatherResponse = response.body()
                    val jsonConverter = Gson()
                    // Serialized before the null check and later sent to WeatherActivity as the
                    // "weatherData" extra.
                    json = jsonConverter.toJson(weatherResponse)
                    if (weatherResponse != null) {
                        val city = weatherResponse.location.name
                        val temperature = weatherResponse.current.temp_c
                        val condition = weatherResponse.current.condition.text
                        // For example, a temp_c of 21.5 becomes the text "21.5 °C".
                        addValuesToList(condition.toString(), "${temperature}" + " °C")
                        Log.d(
                            "Weather",
                            "Location: $city, Temperature: $temperature, Condition: $condition"
                        )
                    }
                } else {
                    // On an error status or a failure below, json stays empty and the weather row
                    // keeps its empty text, so tapping it only shows a toast.
                    Log.e("Weather", "Failed to get weather data: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<WeatherData>, t: Throwable) {
                Log.e("Weather", "Error fetching weather data", t)
            }
        })
    }

    private fun initViews() {
        rvVisaInfo = findViewById(R.id.rvVisaInfo)
        ivBack = findViewById(R.id.ivBackTravel)
        val language = sharePrefs.getLocaleLanguage()
        // matches() needs the whole string to match, so "ar" flips the arrow but "ar-SA" does not.
        val pattern: Pattern = Pattern.compile("ar")
        val matcher: Matcher = pattern.matcher(language)
        // Mirror the back arrow for Arabic
        if (matcher.matches()) {
            ivBack.rotation = 180f
        }
        // Must be set before any tap, because every branch that starts a screen calls
        // loadInterstitialAd.
        interstitialManager = InterstitialManager.getInstance(this)
        // Created here because onBackPressed and every row tap log through it, so initViews must
        // run first.
        myFirebaseEvents = EventLogger(this)
        myFirebaseEvents.logAction("TravelInfo","TravelInfo_Screen")
    }

    private fun listeners() {
        ivBack.setOnClickListener { onBackPressed() }
        // The adapter passes the tapped position, which goes straight to sendToNextActivity.
        adapter.listener = {
            sendToNextActivity(it)
        }

    }
    /**
     * Called only after a detail screen has been started.
     */
    private fun  loadInterstitialAd() {
       // Only setting 1 shows the interstitial ad. Any other value skips it.
       when(sharePrefs.getPreferenceInt("travel_info")){
           1 -> interstitialManager.showAd(this)
       }
    }
    private fun sendToNextActivity(position: Int) {

        // Positions must match the row order in addValuesToList; any position outside 0 to 5 does
        // nothing.
        when (position) {

            0 -> {
                myFirebaseEvents.logAction("TravelInfo","TravelInfo_VisaInfo")
                startActivity(
                    Intent(this, VisaInfoActivity::class.java).putExtra(
                        "country",
                        country
                    )
                )
                loadInterstitialAd()

            }
            1 -> {
                myFirebaseEvents.logAction("TravelInfo","TravelInfo_Culture")
                startActivity(
                    Intent(this, CultureDetailsActivity::class.java).putExtra(
                        "country",
                        country
                    )
                )
                loadInterstitialAd()

            }
            2 -> {
                myFirebaseEvents.logAction("TravelInfo","TravelInfo_FenriLin")
                startActivity(
                    Intent(this, TravelingBudgetActivity::class.java).putExtra(
                        "country",
                        country
                    )
                )
                loadInterstitialAd()

            }

            3 -> {
                myFirebaseEvents.logAction("TravelInfo","TravelInfo_Food")
                startActivity(
                    Intent(this, FoodDetailsActivity::class.java).putExtra(
                        "country",
                        country
                    )
                )
                loadInterstitialAd()

            }
            4 -> {
                myFirebaseEvents.logAction("TravelInfo","TravelInfo_QuabeVia")
                startActivity(
                    Intent(this, QuabeViaActivity::class.java).putExtra(
                        "country",
                        country
                    )
                )
                loadInterstitialAd()

            }

            5 -> {
                myFirebaseEvents.logAction("TravelInfo","TravelInfo_Weather")
                // Without a stored weather response, a toast is shown, and no screen or ad is
                // opened.
                if (json != "") {
                    val intent = Intent(this, WeatherActivity::class.java).apply {
                        putExtra("weatherData", json)
                        putExtra("country", country)
                    }
                    startActivity(intent)
                    loadInterstitialAd()
                }
                else{
                    Toast.makeText(this,getString(R.string.unable_to_load_data),Toast.LENGTH_SHORT).show()
                }

            }
        }
    }

    private fun setValuesInList() {
        // Needs rvVisaInfo from initViews and must come before listeners, which sets
        // adapter.listener.
        adapter = TravelInfoAdapter(sharePrefs)
        adapter.setItems(arrayList)
        adapter.notifyDataSetChanged()
        rvVisaInfo.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        rvVisaInfo.adapter = adapter
        // Shows all six rows at once, with empty weather text until the request returns.
        addValuesToList("", "")

    }

    /**
     * Both the back arrow and the system back button come through here, so each logs the back
     * event.
     */
    override fun onBackPressed() {
        myFirebaseEvents.logAction("TravelInfo","TravelInfo_Back")
        super.onBackPressed()
    }

    /**
     * The call order matters: initViews sets the views and the logger, setValuesInList uses
     * rvVisaInfo and creates the adapter, listeners needs the adapter, and getData runs last so
     * its callback finds the list ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_visa_info)
        initViews()
        setValuesInList()
        listeners()
        getData()
    }

}
