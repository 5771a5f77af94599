/*
 * Runs the app's home screen. onCreate binds the views, wires the drawer and click handlers,
 * builds the fixed row of eight tip cards and stores the pool of country names. Each onResume
 * clears randomCountry and starts asynchronous Retrofit requests. One loads the destination's
 * header image through Glide, one fills the top-destinations list with sightseeing entries, and
 * five fetch randomly drawn countries for the explore list. Those callbacks append to the shared
 * randomCountry list and hand it to exploreAdapter, so explore rows appear in the order responses
 * arrive. Most clicks log an EventLogger action before starting another screen or a store or
 * browser intent, and back press shows an exit dialog.
 */
package com.torteno.planyourtrip.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.cardview.widget.CardView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.CountryAdapter
import app.actions.SightAdapter
import app.actions.TipsAdapter
import app.billing.InterstitialManager
import app.billing.EventLogger
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.api.ApiService
import com.torteno.planyourtrip.api.RetrofitClient
import com.torteno.planyourtrip.api.VisaInfoRetrofitClient
import com.torteno.planyourtrip.culture.CultureSeeMoreActivity
import com.torteno.planyourtrip.food.FoodSeeMoreActivity
import com.torteno.planyourtrip.localcustom.SeeMoreQuabeViaActivity
import com.torteno.planyourtrip.model.CountryInfo
import com.torteno.planyourtrip.model.DosAndDont
import com.torteno.planyourtrip.model.InfoDataWrapper
import com.torteno.planyourtrip.model.RandomCountryModel
import com.torteno.planyourtrip.model.SightSeeing
import com.torteno.planyourtrip.model.TipsModel
import com.torteno.planyourtrip.model.TravelModel
import com.torteno.planyourtrip.fenrilin.FenriLinSeeMoreActivity
import com.torteno.planyourtrip.weather.WeatherActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.system.exitProcess

class HomeActivity : BaseActivity() {
    private var mDrawerToggle: ActionBarDrawerToggle? = null
    private lateinit var mDrawerLayout: DrawerLayout
    private lateinit var rvExplore: RecyclerView
    private lateinit var rvTravelDestination: RecyclerView
    private lateinit var topDestinationsAdapter: SightAdapter
    private lateinit var exploreAdapter: CountryAdapter
    private lateinit var tvSearch: TextView
    private lateinit var tvTheme: TextView
    private lateinit var btnDrawer: ImageView
    private lateinit var rvTips: RecyclerView
    private lateinit var ivTheme: ImageView
    /**
     * Created first thing in onCreate, before any listener that logs through it is set. Being
     * lateinit, any use before onCreate throws.
     */
    lateinit var myFirebaseEvents: EventLogger
    private lateinit var tipsAdapter: TipsAdapter
    private lateinit var llDrawer: LinearLayout
    private lateinit var llWhereToNext: LinearLayout
    /**
     * The eight tip cards built in setListValues. Their index order must match the branches of
     * sendToNextActivity(position), which reads names back from this list by the same index.
     */
    private lateinit var arrayList: ArrayList<TipsModel>
    private lateinit var arrayListSightSeeing: ArrayList<SightSeeing>
    private lateinit var arrayListDosAndDont: ArrayList<DosAndDont>
    private lateinit var llPrivacyPolicy: LinearLayout
    private lateinit var llLanguage: LinearLayout
    private lateinit var llRateUs: LinearLayout
    private lateinit var llShareApp: LinearLayout
    private lateinit var llMoreApp: LinearLayout
    private lateinit var btnGoPremium: CardView

    private lateinit var countryImage: ImageView
    /**
     * Shown over the header until Glide reports the destination image ready. After that it is set
     * to GONE, and it stays visible if loading fails.
     */
    lateinit var mainAnimationView: LottieAnimationView

    /**
     * The pool of country names that getRandomData samples. It is filled from getCountryList in
     * onCreate.
     */
    var randomList: ArrayList<String> = arrayListOf()
    /**
     * Backing list of the explore row. onResume empties it, network callbacks append to it, and it
     * is assigned to exploreAdapter.countries. The explore click handler indexes into this same
     * list.
     */
    var randomCountry: ArrayList<RandomCountryModel> = arrayListOf()

    /**
     * Opens the destination picker from the "where to next" row.
     */
    private fun sendToNextActivity() {
        val intent = Intent(this, SelectDestinationActivity::class.java)
        startActivity(intent)
    }

    /**
     * Maps a tapped tip-card index to its screen, passing the card's title and, in most branches,
     * the stored origin country. For example, position 3 (Safety) opens FenriLinSeeMoreActivity
     * with position=13 and the title from arrayList[3], without a country extra. Only 0 and 1 pass
     * isFromHome. Indexes outside 0–7 match no branch and start nothing, and arrayList is only
     * read inside the matched branch.
     */
    private fun sendToNextActivity(position: Int) {
        when (position) {
            0 -> {
                startActivity(Intent(this, FoodSeeMoreActivity::class.java).apply {
                    putExtra("isFromHome", true)
                    putExtra("title", arrayList[position].name)
                    putExtra("country",sharePrefs.getFromCountry())
                })
                // Food
            }

            1 -> {
                // Travel Budget
                startActivity(Intent(this, FenriLinSeeMoreActivity::class.java).apply {
                    putExtra("isFromHome", true)
                    putExtra("title", arrayList[position].name)
                    putExtra("targetCountry", sharePrefs.getFromCountry())
                })
            }

            2 -> {
                // Cultural
                startActivity(Intent(this, FenriLinSeeMoreActivity::class.java).apply {
                    putExtra("position", 11)
                    putExtra("title", arrayList[position].name)
                    putExtra("targetCountry", sharePrefs.getFromCountry())
                })
            }

            3 -> {
                // Safety
                startActivity(Intent(this, FenriLinSeeMoreActivity::class.java).apply {
                    putExtra("position", 13)
                    putExtra("title", arrayList[position].name)
                })
            }

            4 -> {
                // Health
                startActivity(Intent(this, FenriLinSeeMoreActivity::class.java).apply {
                    putExtra("position", 12)
                    putExtra("title", arrayList[position].name)
                    putExtra("targetCountry", sharePrefs.getFromCountry())
                })
            }

            5 -> {
                // Weather
                startActivity(Intent(this, WeatherActivity::class.java).apply {
                    putExtra("position", 11)
                    putExtra("title", arrayList[position].name)
                    putExtra("country", sharePrefs.getFromCountry())
                })
            }

            6 -> {
                // Local Customs
                startActivity(Intent(this, SeeMoreQuabeViaActivity::class.java).apply {
                    putExtra("position", 10)
                    putExtra("title", arrayList[position].name)
                    putExtra("country", sharePrefs.getFromCountry())
                })
            }

            7 -> {
                // Culture
                startActivity(Intent(this, CultureSeeMoreActivity::class.java).apply {
                    putExtra("position", 11)
                    putExtra("title", arrayList[position].name)
                    putExtra("country", sharePrefs.getFromCountry())
                })
            }

            else -> {

            }
        }
    }

    /**
     * Exit confirmation shown in place of the normal back behaviour. Cancel or a tap outside only
     * dismisses it.
     */
    @Suppress("DEPRECATION")
    private fun showDialog() {
        // Initialize the dialog
        val dialog = Dialog(this, R.style.DialogTheme)
        dialog.setContentView(R.layout.custom_dialog) // Inflate simple dialog view
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        // Must run after setContentView so the layout already hangs in the window. The dialog
        // spans the full width and is centred.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        val btnExitApp = dialog.findViewById<TextView>(R.id.btn_exit_app)
        val btnCancel = dialog.findViewById<TextView>(R.id.btn_cancel)
        btnExitApp.setOnClickListener {
            dialog.dismiss()
            // finishAffinity closes this activity and those below it in the same task.
            // exitProcess(0) then ends the process outright.
            finishAffinity()
            exitProcess(0)
        }
        btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Reads the lateinit drawer views, so initDrawer must have run first, as it does in onCreate.
     */
    private fun drawerListener() {
        llDrawer.setOnClickListener { ignoreClick(it) }
        btnGoPremium.setOnClickListener { PremiumDialog(this, this) }
        llPrivacyPolicy.setOnClickListener { openPrivacyPolicy(it) }
        llLanguage.setOnClickListener { openLanguageScreen(it) }
        llRateUs.setOnClickListener { onRateUsClicked(it) }
        llShareApp.setOnClickListener { onShareAppClicked(it) }
        llMoreApp.setOnClickListener { openPublisherStore(it) }
    }


    // Consumes clicks on the drawer panel so they don't reach the views behind it
    fun ignoreClick(view: View?) {

    }

    /**
     * Sends a view intent with a new-task flag to whatever app handles the document link.
     */
    fun openPrivacyPolicy(view: View?) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://docs.google.com/document/d/example-document-id/edit")
        )
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Launches the language screen with the boolean extra from=true.
     */
    fun openLanguageScreen(view: View?) {
        val intent = Intent(this, LanguageActivity::class.java)
        intent.putExtra("from", true)
        startActivity(intent)
    }

    fun onRateUsClicked(view: View?) {
        rateUs()
    }

    fun onShareAppClicked(view: View?) {
        shareApp()
    }

    fun openPublisherStore(view: View?) {
        val publisherName = getString(R.string.publisher_name)

        val intent =Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:$publisherName"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:$publisherName")
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }



    /**
     * Fetches details for the given country and uses only the first result. Its image goes into
     * the header with the Glide disk cache off, so no copy is written to disk between visits. The
     * same result is appended to randomCountry, so the destination also shows up in the explore
     * row. An unsuccessful, null or empty response, and any onFailure, leave the screen unchanged.
     */
    private fun getCountryImage(country: String) {
        if (isNetworkAvailable()) {
            RetrofitClient.getInstance().getCountryDetails(country)
                .enqueue(object : Callback<List<TravelModel>> {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onResponse(
                        call: Call<List<TravelModel>>,
                        response: Response<List<TravelModel>>
                    ) {
                        if (response.isSuccessful && !response.body().isNullOrEmpty()) {
                            Glide.with(this@HomeActivity)
                                .load(response.body()!![0].image)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .listener(object : RequestListener<Drawable> {
                                    // Returning false lets Glide carry on with its normal failure
                                    // handling after the log.
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        Log.e("GlideError", "Failed to load image", e)
                                        return false
                                    }

                                    // Returning false lets Glide still put the drawable into
                                    // countryImage. Only the animation is hidden here.
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        mainAnimationView.visibility = View.GONE
                                        Log.d("GlideSuccess", "Image loaded successfully")
                                        return false
                                    }
                                })
                                .into(countryImage)

                            randomCountry.add(
                                RandomCountryModel(
                                    response.body()!![0].country,
                                    response.body()!![0].image
                                )
                            )
                            // The adapter gets the list reference itself, then a full redraw,
                            // since the row may have grown by one.
                            exploreAdapter.countries = randomCountry
                            exploreAdapter.notifyDataSetChanged()
                        }
                    }

                    override fun onFailure(call: Call<List<TravelModel>?>, t: Throwable) {
                    }
                })
        } else {
            // When offline, the no-internet dialog is skipped if the activity was started with
            // fromBase=true. The other fetchers apply the same check, so one offline onResume
            // reaches showNoInternetDialog from getCountryImage, getData and each of the five
            // getRandomCountryData calls.
            if (!intent.getBooleanExtra("fromBase", false)) {
                showNoInternetDialog()
            }
        }
    }
    /**
     * Loads the sightseeing entries for the stored destination, requested in English from the
     * VisaInfoRetrofitClient service. Only the first wrapper and its first infoData entry are
     * read. A successful response replaces the adapter's items and shows the list. A non-2xx
     * response or a transport failure hides the list.
     */
    private fun getData() {
        // Reset first, so the field holds an empty list until the response replaces it.
        arrayListSightSeeing = arrayListOf()
        if (isNetworkAvailable()) {
            val apiService: ApiService =
                VisaInfoRetrofitClient.getClient().create(ApiService::class.java)
            val call: Call<MutableList<InfoDataWrapper>> = apiService.fetchFenriLinData(
                sharePrefs.getToCountry(),
                "English"
            )

            call.enqueue(object : Callback<MutableList<InfoDataWrapper>> {
                @SuppressLint("NotifyDataSetChanged")
                override fun onResponse(
                    call: Call<MutableList<InfoDataWrapper>>,
                    response: Response<MutableList<InfoDataWrapper>>
                ) {
                    if (response.isSuccessful) {
                        val infoDataWrapperList: MutableList<InfoDataWrapper>? = response.body()
                        val infoDataWrapper: InfoDataWrapper? = infoDataWrapperList?.get(0)

                        arrayListSightSeeing =
                            infoDataWrapper!!.infoData[0].SightSeeing as ArrayList<SightSeeing>

                        // updateZones swaps the adapter's data and notifyDataSetChanged redraws
                        // it. sendToShowDetailsActivity later reads these same items by position.
                        topDestinationsAdapter.updateZones(arrayListSightSeeing)
                        topDestinationsAdapter.notifyDataSetChanged()
                        rvTravelDestination.visibility = View.VISIBLE
                    } else {
                        rvTravelDestination.visibility= View.GONE
                    }
                }

                override fun onFailure(call: Call<MutableList<InfoDataWrapper>>, t: Throwable) {
                    rvTravelDestination.visibility= View.GONE}
            })
        } else {
            if(!intent.getBooleanExtra("fromBase",false)){
            showNoInternetDialog()}
        }
    }

    /**
     * Requests local customs for the stored destination in English. On success it appends the
     * first entry's dosAndDonts to the list that was just emptied. A non-2xx response or a failure
     * hides rvExplore.
     */
    private fun getDosDontsData() {
        arrayListDosAndDont = arrayListOf()
        if (isNetworkAvailable()) {
            val apiService: ApiService =
                VisaInfoRetrofitClient.getClient().create(ApiService::class.java)
            val call: Call<MutableList<CountryInfo>> = apiService.fetchlocalcustomsdata(
                sharePrefs.getToCountry(),
                "English"
            )

            call.enqueue(object : Callback<MutableList<CountryInfo>> {

                override fun onResponse(
                    call: Call<MutableList<CountryInfo>>,
                    response: Response<MutableList<CountryInfo>>
                ) {
                    if (response.isSuccessful) {
                        val countryInfoList: MutableList<CountryInfo>? = response.body()
                        val countryInfo: CountryInfo? = countryInfoList?.get(0)

                        // The dos and don'ts are appended to the freshly emptied list. Only the
                        // first CountryInfo and its first quabeViaData entry are read.
                        arrayListDosAndDont.addAll(countryInfo!!.quabeViaData[0].dosAndDonts as ArrayList<DosAndDont>)
                    } else {
                        rvExplore.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<MutableList<CountryInfo>>, t: Throwable) {
                    rvExplore.visibility = View.GONE
                }
            })
        } else {
            if(!intent.getBooleanExtra("fromBase",false)){
            showNoInternetDialog()}
        }
    }
    /**
     * Same details request as getCountryImage, without the header image. The first result's
     * country and image are appended to randomCountry, and the adapter is redrawn. Failures and
     * empty bodies are ignored, so that country simply doesn't appear.
     */
    private fun getRandomCountryData(country: String) {
        if (isNetworkAvailable()) {
            RetrofitClient.getInstance().getCountryDetails(country)
                .enqueue(object : Callback<List<TravelModel>> {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onResponse(
                        call: Call<List<TravelModel>>,
                        response: Response<List<TravelModel>>
                    ) {
                        if (response.isSuccessful && !response.body().isNullOrEmpty()) {
                            randomCountry.add(
                                RandomCountryModel(
                                    response.body()!![0].country,
                                    response.body()!![0].image
                                )
                            )
                            exploreAdapter.countries = randomCountry
                            exploreAdapter.notifyDataSetChanged()
                        }
                    }

                    override fun onFailure(call: Call<List<TravelModel>?>, t: Throwable) {
                    }
                })
        } else {
            if(!intent.getBooleanExtra("fromBase",false)){
            showNoInternetDialog()}
        }
    }

    /**
     * shuffled returns a new list, so randomList keeps its order. For example, with the 33 names
     * from getCountryList this starts 5 parallel requests. Their callbacks finish in any order, so
     * the explore row's order varies between visits.
     */
    private fun getRandomData(){
        val shuffledList = randomList.shuffled().take(5)

        shuffledList.forEach {
            getRandomCountryData(it)
        }
    }

    /**
     * Two views are looked up through mDrawerLayout, which initViews assigns. initViews must
     * therefore run first, or the lateinit access throws.
     */
    private fun initDrawer() {
        btnGoPremium = findViewById(R.id.btn_go_premium)
        llDrawer = findViewById(R.id.ll_drawer)
        llPrivacyPolicy = mDrawerLayout.findViewById(R.id.ll_privacy_policy)
        llLanguage = mDrawerLayout.findViewById(R.id.ll_language)
        llRateUs = findViewById(R.id.ll_rate_us)
        llShareApp = findViewById(R.id.ll_share_app)
        llMoreApp = findViewById(R.id.ll_more_app)
    }

    /**
     * Binds the home views and creates both horizontal adapters before their click lambdas are
     * set. Each lambda receives the tapped row's position.
     */
    private fun initViews() {
        ivTheme = findViewById(R.id.iv_theme)
        mDrawerLayout = findViewById(R.id.drawer_layout)
        rvTravelDestination = findViewById(R.id.rv_travel_destination)
        rvExplore = findViewById(R.id.rv_explore)
        btnDrawer = findViewById(R.id.btn_drawer)
        llWhereToNext = findViewById(R.id.ll_where_to_next)
        tvSearch = findViewById(R.id.tv_search)
        tvTheme = findViewById(R.id.tv_theme)
        rvTips = findViewById(R.id.rv_tips)
        countryImage = findViewById(R.id.home_image)
        mainAnimationView = findViewById(R.id.mainAnimationView)

        rvTravelDestination.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        topDestinationsAdapter = SightAdapter()
        rvTravelDestination.adapter = topDestinationsAdapter

        rvExplore.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        exploreAdapter = CountryAdapter()
        rvExplore.adapter = exploreAdapter

        // The position is used on randomCountry, the list the callbacks assign to
        // exploreAdapter.countries. The chosen country name is passed on to TravelInfoActivity.
        exploreAdapter.itemClickListener = {
            myFirebaseEvents.logAction("Home_Screen", "Home_Explore")
            sendToTravelInfoActivity(randomCountry[it].country)
        }

        // Logs the click, then opens the sight shown at that position.
        topDestinationsAdapter.listener = {
            myFirebaseEvents.logAction("Home_Screen", "Home_TopDestinations")
            sendToShowDetailsActivity(it)
        }
    }

    private fun listeners() {
        ivTheme.setOnClickListener { onThemeClicked(it) }
        btnDrawer.setOnClickListener { onDrawerButtonClicked(it) }
        llWhereToNext.setOnClickListener { onSelectDestinationClicked(it) }
    }

    fun onThemeClicked(view: View?) {
        showThemeDialog()
    }

    /**
     * Logs the action, then slides the drawer in from the start edge, which is the left in
     * left-to-right layouts.
     */
    fun onDrawerButtonClicked(view: View?) {
        myFirebaseEvents.logAction("Home_Screen", "Drawer_Screen")
        mDrawerLayout.openDrawer(Gravity.START)
    }

    fun onSelectDestinationClicked(view: View?) {
        myFirebaseEvents.logAction("Home_Screen", "Home_SelectDestination")
        sendToNextActivity()
    }

    private fun rateUs() {
        val packageName = packageName
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    private fun sendToShowDetailsActivity(position: Int) {
        // The position comes from topDestinationsAdapter, so the sight is read from the list it
        // shows, which getData replaces only once a new one arrives.
        val sight = topDestinationsAdapter.items[position]
        // The receiving screen gets the sight's name, description and photo under the keys title,
        // description and imageUri.
        val intent = Intent(this, ShowDetailsActivity::class.java)
        intent.putExtra("title", sight.name)
        intent.putExtra("description", sight.description)
        intent.putExtra("imageUri", sight.photo)
        startActivity(intent)
    }

    /**
     * Passes the explore row's country name under the key "country".
     */
    private fun sendToTravelInfoActivity(item: String) {
        val intent = Intent(this, TravelInfoActivity::class.java)
        intent.putExtra("country", item)
        startActivity(intent)
    }

    /**
     * Builds the eight tip cards in a fixed order: Food, Travel Budget, Cultural, Safety, Health,
     * Weather, Local Customs, Culture. rvTips must already be bound by initViews. The event name
     * uses the localized card title. A tap on card 0 logs "Home_" plus the current language's food
     * string, so the event name changes with the app language.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setListValues() {
        arrayList = ArrayList()
        arrayList.add(TipsModel(getString(R.string.food), R.drawable.food_cutlery))
        arrayList.add(TipsModel(getString(R.string.travel_budget), R.drawable.travel_budget))
        arrayList.add(TipsModel(getString(R.string.cultural), R.drawable.cultural))
        arrayList.add(TipsModel(getString(R.string.safety), R.drawable.safety))
        arrayList.add(TipsModel(getString(R.string.health), R.drawable.health1))
        arrayList.add(TipsModel(getString(R.string.weather), R.drawable.weather))
        arrayList.add(TipsModel(getString(R.string.local_customs), R.drawable.local_customs))
        arrayList.add(TipsModel(getString(R.string.culture), R.drawable.culture1))
        tipsAdapter = TipsAdapter()
        rvTips.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvTips.adapter = tipsAdapter
        tipsAdapter.updateTips(arrayList)
        tipsAdapter.notifyDataSetChanged()
        tipsAdapter.listener = {
            myFirebaseEvents.logAction("Home_Screen", "Home_" + arrayList[it].name)
            sendToNextActivity(it)
            // The interstitial ad is requested after the tip screen has been started. It only happens
            // when the stored "home_tips" value is exactly 1.
            if (sharePrefs.getPreferenceInt("home_tips") == 1) {
                InterstitialManager.getInstance(this).showAd(this)
            }
        }
    }

    private fun shareApp() {
        try {
            val packageName: String = this.packageName
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            val shareBody = (getString(R.string.app_name)
                    + ": " + "https://play.google.com/store/apps/details?id=" + packageName)
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            sendIntent.type = "text/plain"
            startActivity(sendIntent)
        } catch (e: Exception) {
            Toast.makeText(this, "error: " + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns a new list of 33 names on each call. Each name is sent unchanged as the country
     * argument of getCountryDetails.
     */
    fun getCountryList(): ArrayList<String> {
        return arrayListOf(
            "Azerbaijan",
            "Bangladesh",
            "Cambodia",
            "France",
            "Georgia",
            "Germany",
            "Greece",
            "India",
            "Iran",
            "Italy",
            "Japan",
            "Kenya",
            "Malaysia",
            "Mongolia",
            "Myanmar",
            "Nepal",
            "Netherlands",
            "North Korea",
            "Pakistan",
            "Philippines",
            "Poland",
            "Portugal",
            "Romania",
            "Russia",
            "Saudi Arabia",
            "Serbia",
            "Spain",
            "Thailand",
            "Turkey",
            "United Kingdom",
            "Ukraine",
            "Uzbekistan",
            "Vietnam"
        )
    }

    /**
     * super is never called, so back never finishes this screen directly. Leaving goes through the
     * dialog's exit button.
     */
    override fun onBackPressed() {
        showDialog()
    }

    /**
     * Order matters here. The logger is created before the first event. initViews assigns
     * mDrawerLayout and rvTips before initDrawer and setListValues use them. drawerListener and
     * listeners need the views already bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        myFirebaseEvents = EventLogger(this)
        myFirebaseEvents.logAction("Home_Screen", "Home_Screen")
        initViews()
        initDrawer()
        drawerListener()
        listeners()
        setListValues()

        // This is the pool getRandomData draws from on every resume.
        randomList = getCountryList()

        // Its return value isn't kept.
        InterstitialManager.getInstance(this)
        // Check if it's the first time the home screen is shown
        // The key defaults to true, so the toast shows on the first visit. The value is then
        // stored as false, and apply writes it asynchronously.
        if (sharePrefs.preferences.getBoolean(sharePrefs.firstTimeHomeKey, true)) {
            // Code to be executed only on the first visit of the home screen
            sharePrefs.editor.putBoolean(sharePrefs.firstTimeHomeKey, false).apply()
            Toast.makeText(this, "Please select your destination", Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Refreshes every network-backed part of the screen on each return to it. randomCountry is
     * emptied before the fetches, so the explore row is rebuilt from scratch. It gets the
     * destination from getCountryImage and up to five random countries from getRandomData, in
     * whatever order responses arrive. The tip row is also scrolled back to its first card.
     */
    override fun onResume() {
        super.onResume()
        // Shows the stored destination in the search field. The same value is used for the header
        // image and the sightseeing fetch.
        tvSearch.text=sharePrefs.getToCountry()
        randomCountry.clear()
        getCountryImage(sharePrefs.getToCountry())
        getData()
        getRandomData()
        rvTips.scrollToPosition(0)
    }
}
