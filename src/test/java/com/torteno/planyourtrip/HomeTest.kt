/*
 * Drives the home screen, destination picker, summary, travel hub and details screens under
 * Robolectric against the shared content server, checking what each screen shows and which intent
 * each tap starts. Each test opens a screen through Screens.launch or Robolectric.buildActivity
 * and pumps the main looper with Screens.idleUntil until network and image loads land. It reads
 * started intents with Screens.next, which pops them one at a time, so every tap is checked before
 * the next one. Rows are always reached through row, which scrolls and waits for a bound holder,
 * and failures come from wrapping a launch or resume in Screens.serverDown.
 */
package com.torteno.planyourtrip

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.AppPreferences
import com.torteno.planyourtrip.ui.HomeActivity
import com.torteno.planyourtrip.ui.SelectDestinationActivity
import com.torteno.planyourtrip.ui.SummaryScreen
import com.torteno.planyourtrip.ui.TravelInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Home, SelectDestination, Summary, the travel hub and a top destination, on the content server's data. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * A getter, so it is built again on each read from the current test's application and never
     * keeps an application from an earlier test.
     */
    private val prefs get() = AppPreferences(Screens.context)
    /**
     * Package prefix of the ui screens, joined with a simple class name to compare against an
     * intent's component class name.
     */
    private val ui = "com.torteno.planyourtrip.ui."

    /**
     * Runs before every test so the server exists before any screen makes a request.
     */
    @Before
    fun server() {
        // Reading the lazy property starts the server on first use and sets the base-URL property;
        // later tests reuse that one instance.
        Screens.server
    }

    /**
     * Launches [cls] to resumed state with each pair put as a string extra, e.g. "country" to
     * "Italy" gives getStringExtra("country") == "Italy".
     */
    private fun open(cls: Class<out Activity>, vararg extras: Pair<String, String>): Activity =
        Screens.launch(Intent(Screens.context, cls).apply { extras.forEach { putExtra(it.first, it.second) } })

    /**
     * The generic findViewById infers RecyclerView from the return type.
     */
    private fun rv(a: Activity, id: Int): RecyclerView = a.findViewById(id)

    /** Row [pos] of [list] as the user sees it, scrolled into view. */
    private fun row(list: RecyclerView, pos: Int): View {
        // Scrolling only requests a layout; the holder for [pos] exists only after a layout pass,
        // which each frame in the loop below provides.
        list.scrollToPosition(pos)
        // Each poll moves the looper 20 ms and checks for a bound holder, failing the test if none
        // appears within 5 seconds, so rows off screen such as the last tip are still reached.
        assertTrue(Screens.idleUntil(5) { frame(); list.findViewHolderForAdapterPosition(pos) != null })
        // Looked up again because the polling lambda only returns a Boolean.
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /**
     * Clicks the row's item view as a tap on the card would; performClick's result is not used.
     */
    private fun tap(list: RecyclerView, pos: Int) = row(list, pos).performClick()

    /**
     * Visible non-blank texts of the row, depth-first, e.g. the first sights card gives ["Belém
     * Tower"].
     */
    private fun rowTexts(list: RecyclerView, pos: Int) = Screens.texts(row(list, pos))

    /**
     * Moves the main looper's clock 20 ms, running posted work due in that window, layout passes
     * included.
     */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Tests that need the sights loaded start here: Home is open and its sights list holds the
     * server's two cards.
     */
    private fun home(): Activity = open(HomeActivity::class.java).also { a ->
        assertTrue(Screens.idleUntil { rv(a, R.id.rv_travel_destination).adapter!!.itemCount == 2 })
    }

    /**
     * Looks the view up in the dialog's own content, not in the activity's.
     */
    private fun click(d: Dialog, id: Int) = d.findViewById<View>(id).performClick()

    @Test
    fun homeShowsTheDestinationItsPhotoSightsAndExploreRow() {
        val a = home()
        // Checked first, since any later toast would replace the latest one.
        assertEquals("Please select your destination", ShadowToast.getTextOfLatestToast())
        assertEquals("Portugal", a.findViewById<TextView>(R.id.tv_search).text.toString())
        // The loading animation goes away once the response has been handled.
        assertTrue(Screens.idleUntil { a.findViewById<View>(R.id.mainAnimationView).visibility == View.GONE })
        assertNotNull(a.findViewById<ImageView>(R.id.home_image).drawable)
        val sights = rv(a, R.id.rv_travel_destination)
        // A sights card shows exactly one text, the sight's name.
        assertEquals(listOf("Belém Tower"), rowTexts(sights, 0))
        val explore = rv(a, R.id.rv_explore)
        // The condition never holds, so this pumps the looper for the full two seconds before the
        // explore list is counted.
        Screens.idleUntil(2) { false } // the six answers arrive in any order
        // Every explore card shown must name a country from this list.
        val known = (a as HomeActivity).getCountryList()
        val shown = (0 until explore.adapter!!.itemCount).map {
            // Each card is tapped as soon as it is bound; the assertions below then wait for its
            // flag and read the intent the tap started.
            val card = row(explore, it).also { c -> c.performClick() }
            assertTrue(Screens.idleUntil { card.findViewById<ImageView>(R.id.flag).drawable != null })
            // a tap opens the travel hub for that card's country
            val hub = Screens.next(a)!!
            // The hub is named by its full class name, built from the ui prefix.
            assertEquals(ui + "TravelInfoActivity", hub.component!!.className)
            // The card's single text, its country name, is the value passed as the "country" extra
            // and becomes the map's result.
            Screens.texts(card).single().also { name -> assertEquals(name, hub.getStringExtra("country")) }
        }
        // The message prints the shown names on failure; Portugal, the chosen destination, must be
        // among at most six known countries.
        assertTrue(shown.toString(), "Portugal" in shown && known.containsAll(shown) && shown.size <= 6)
    }

    @Test
    fun aTopDestinationOpensShowDetailsWithItsNameTextAndPhoto() {
        // Stored before Home opens, so the details screen reads the link for its community button.
        prefs.editor.putString(prefs.discordLinkKey, "https://community.example/trip").apply()
        val a = home()
        // Row 1 is the second sight, whose name, text and photo are checked below.
        tap(rv(a, R.id.rv_travel_destination), 1)
        val intent = Screens.next(a)!!
        assertEquals(ui + "ShowDetailsActivity", intent.component!!.className)
        // Launching Home's own intent gives the details screen exactly the extras Home set.
        val d = Screens.launch(intent)
        assertEquals("Sintra Palaces", d.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Colourful palaces in forested hills.", d.findViewById<TextView>(R.id.tvDescription).text.toString())
        assertTrue(Screens.idleUntil { d.findViewById<ImageView>(R.id.ivMain).drawable != null })
        // The loading animation is hidden once the photo has loaded.
        assertEquals(View.GONE, d.findViewById<View>(R.id.lottieAnim).visibility)
        d.findViewById<View>(R.id.ivCommunity).performClick()
        // The community button starts a view intent whose data is the stored link.
        assertEquals("https://community.example/trip", Screens.next(d)!!.dataString)
        d.findViewById<View>(R.id.ivBack).performClick()
        // Back finishes the details screen instead of starting another.
        assertTrue(d.isFinishing)
    }

    @Test
    fun eachTipOpensTheScreenTheCodeSendsItTo() {
        val a = home()
        val tips = rv(a, R.id.rv_tips)
        // Class names after the app package, in adapter order; four tips lead to the same screen,
        // so only their title extras tell them apart.
        val targets = listOf(
            "food.FoodSeeMoreActivity", "fenrilin.FenriLinSeeMoreActivity", "fenrilin.FenriLinSeeMoreActivity",
            "fenrilin.FenriLinSeeMoreActivity", "fenrilin.FenriLinSeeMoreActivity", "weather.WeatherActivity",
            "localcustom.SeeMoreQuabeViaActivity", "culture.CultureSeeMoreActivity")
        val names = listOf("Food", "Travel Budget", "Cultural", "Safety", "Health", "Weather", "Local Customs", "Culture")
        // Eight tips, matching both lists, so indexes 0 to 7 are all valid.
        assertEquals(8, tips.adapter!!.itemCount)
        for (i in 0 until 8) {
            tap(tips, i)
            val next = Screens.next(a)!!
            assertEquals("com.torteno.planyourtrip." + targets[i], next.component!!.className)
            // The title extra must equal the row's single text and also the expected name ignoring
            // case.
            assertEquals(rowTexts(tips, i).single(), next.getStringExtra("title"))
            assertTrue(next.getStringExtra("title")!!.equals(names[i], ignoreCase = true))
        }
    }

    @Test
    fun drawerItemsStartTheirIntents() {
        val a = home()
        // Opens the drawer; its rows below are views of the same activity.
        a.findViewById<View>(R.id.btn_drawer).performClick()
        // Each drawer row maps to the data URI of the view intent it starts; the more-apps query
        // is built from the publisher_name string.
        val expected = mapOf(
            R.id.ll_privacy_policy to "https://docs.google.com/document/d/example-document-id/edit",
            R.id.ll_rate_us to "market://details?id=com.torteno.planyourtrip",
            R.id.ll_more_app to "market://search?q=pub:" + a.getString(R.string.publisher_name))
        // Each click is followed by its own next, so each pops exactly the intent that click
        // started.
        for ((id, uri) in expected) {
            a.findViewById<View>(id).performClick()
            assertEquals(uri, Screens.next(a)!!.dataString)
        }
        a.findViewById<View>(R.id.ll_language).performClick()
        // The language screen learns it was opened from the drawer through the boolean "from"
        // extra.
        Screens.next(a)!!.let { assertEquals(ui + "LanguageActivity", it.component!!.className); assertTrue(it.getBooleanExtra("from", false)) }
        a.findViewById<View>(R.id.ll_share_app).performClick()
        Screens.next(a)!!.let {
            assertEquals(Intent.ACTION_SEND, it.action)
            // Only the end of the shared text is fixed: the store link must close the message.
            assertTrue(it.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://play.google.com/store/apps/details?id=com.torteno.planyourtrip"))
        }
        a.findViewById<View>(R.id.btn_go_premium).performClick()
        // Go premium shows a dialog rather than starting a screen, so it is read from
        // ShadowDialog.
        val premium = ShadowDialog.getLatestDialog()
        assertTrue(premium.isShowing && a.getString(R.string.premium_title) in Screens.texts(premium.window!!.decorView))
    }

    @Test
    fun theThemeDialogStoresTheThemeAndHomeAndTheNextScreensUseIt() {
        // Kept as a controller so home.get() returns the rebuilt activity after the theme changes.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val a = home.get()
        a.findViewById<View>(R.id.iv_theme).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        click(dialog, R.id.green_theme)
        assertFalse(dialog.isShowing)
        // Choosing green stores theme index 1; the default read here is 0.
        assertEquals(1, prefs.preferences.getInt(prefs.themeKey, 0))
        // Resolves colorPrimary in the activity's current theme to a color int.
        fun primary(of: Activity) = TypedValue().also { of.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, it, true) }.data
        // One frame lets the pending rebuild of Home run.
        frame()
        assertTrue(a.isDestroyed) // Home is built again, in the new theme
        // home.get() now gives the new instance, whose primary color is the green one.
        assertEquals(a.getColor(R.color.green_primary), primary(home.get()))
        // A screen opened after the change also applies the stored theme.
        val next = open(SelectDestinationActivity::class.java)
        assertEquals(next.getColor(R.color.green_primary), primary(next))
    }

    @Test
    fun aResumeShowsTheSightsAgainAndATapWhileTheyReloadOpensTheCardShown() {
        // Home's first load runs while the server is unreachable; serverDown restores the address
        // as soon as setup returns.
        val home = Screens.serverDown { Robolectric.buildActivity(HomeActivity::class.java).setup() }
        val sights = rv(home.get(), R.id.rv_travel_destination)
        // A failed load hides the sights list.
        assertTrue(Screens.idleUntil { sights.visibility == View.GONE })
        home.pause().resume() // the server answers now
        // The reload on resume reaches the server and shows both cards again.
        assertTrue(Screens.idleUntil { sights.visibility == View.VISIBLE && sights.adapter!!.itemCount == 2 })
        // The card is taken now, before the next reload, so the tap hits the card already on
        // screen.
        val card = row(sights, 1)
        // This reload fails; the tap below must still open the card that was shown.
        Screens.serverDown { home.pause().resume() }
        card.performClick()
        // The title extra still names card 1's sight.
        assertEquals("Sintra Palaces", Screens.next(home.get())!!.getStringExtra("title"))
    }

    @Test
    fun backShowsTheExitDialog() {
        val a = home()
        // Back opens the exit dialog instead of finishing Home.
        a.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && !a.isFinishing)
        assertEquals("Exit", dialog.findViewById<TextView>(R.id.btn_exit_app).text.toString())
        // Cancel only closes the dialog; Home stays.
        click(dialog, R.id.btn_cancel)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun offlineHomeShowsTheNoInternetDialogAndItsTwoButtons() {
        // Clearing the active network makes the app see no connection.
        val cm = shadowOf(Screens.context.getSystemService(ConnectivityManager::class.java))
        cm.setActiveNetworkInfo(null)
        val a = open(HomeActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        click(dialog, R.id.cancel) // still offline: stays, with a toast
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        click(dialog, R.id.try_again) // opens Home again, which stays silent offline
        assertFalse(dialog.isShowing)
        val again = Screens.next(a)!!
        // The relaunched Home carries the "fromBase" extra set by try again.
        assertTrue(again.getBooleanExtra("fromBase", false))
        Screens.launch(again)
        // The relaunched Home, still offline, opens no dialog of its own: the latest is still the
        // first one.
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
        // online again: cancel closes it and reloads the screen
        val b = open(SummaryScreen::class.java)
        val second = ShadowDialog.getLatestDialog()
        assertTrue(second !== dialog && second.isShowing)
        // A connected Wi-Fi network is restored before cancel, so cancel takes its online path.
        cm.setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true))
        click(second, R.id.cancel)
        assertFalse(second.isShowing)
        // One frame lets the reload run, which destroys the old summary instance.
        frame()
        assertTrue(b.isDestroyed)
    }

    @Test
    fun selectDestinationStoresTheChoicesAndNextOpensTheSummary() {
        val a = open(SelectDestinationActivity::class.java)
        // Defaults before any choice: United Kingdom to Portugal.
        assertEquals(listOf("United Kingdom", "Portugal"), listOf(R.id.tv_from, R.id.tv_to).map { a.findViewById<TextView>(it).text.toString() })
        a.findViewById<View>(R.id.rl_from).performClick()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.country_rv), 7) // India
        a.findViewById<View>(R.id.rl_to).performClick()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.country_rv), 3) // France
        assertEquals(listOf("India", "France"), listOf(R.id.tv_from, R.id.tv_to).map { a.findViewById<TextView>(it).text.toString() })
        // Choosing France as the destination also stores French as the language to learn.
        assertEquals(listOf("India", "France", "French"), listOf(prefs.getFromCountry(), prefs.getToCountry(), prefs.preferences.getString(prefs.learnTargetLanguageKey, null)))
        a.findViewById<View>(R.id.tv_next).performClick()
        assertEquals(ui + "SummaryScreen", Screens.next(a)!!.component!!.className)
    }

    @Test
    fun summaryShowsTheDestinationInItsLanguageTogglesToEnglishAndOpensTheHub() {
        // Japan as destination with Japanese to learn, plus a community link for the ask button.
        prefs.editor.putString(prefs.toCountryKey, "Japan").putString(prefs.learnTargetLanguageKey, "Japanese")
            .putString(prefs.discordLinkKey, "https://community.example/trip").apply()
        val a = open(SummaryScreen::class.java)
        // The main layout becomes visible once the details request has been handled.
        assertTrue(Screens.idleUntil { a.findViewById<View>(R.id.mainLayout).visibility == View.VISIBLE })
        val details = a.findViewById<TextView>(R.id.tvCountryDetails)
        val toggle = a.findViewById<TextView>(R.id.btnInToEnglish)
        assertEquals("Japan", a.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Details first appear in the destination's language, and the toggle offers English.
        assertTrue(details.text.startsWith("日本は"))
        assertEquals("In English", toggle.text.toString())
        assertTrue(Screens.idleUntil { a.findViewById<ImageView>(R.id.countryImage).drawable != null })
        // Each tap swaps the text's language and the toggle's label, so two taps restore the
        // start.
        toggle.performClick()
        assertTrue(details.text.startsWith("Japan is an island country"))
        assertEquals("In Japanese", toggle.text.toString())
        toggle.performClick()
        assertTrue(details.text.startsWith("日本は"))
        assertEquals("In English", toggle.text.toString())
        a.findViewById<View>(R.id.btnContinue).performClick()
        assertEquals(ui + "TravelInfoActivity", Screens.next(a)!!.component!!.className)
        a.findViewById<View>(R.id.btnAskCommunity).performClick()
        assertEquals("https://community.example/trip", Screens.next(a)!!.dataString)
    }

    @Test
    fun summaryOfACountryWithNoDetailsShowsTheResponseError() {
        prefs.editor.putString(prefs.toCountryKey, "Canada").apply() // the server answers an empty list
        val a = open(SummaryScreen::class.java)
        assertTrue(Screens.idleUntil { a.findViewById<View>(R.id.mainLayout).visibility == View.VISIBLE })
        // An empty answer gives textResponseError, while a failed request gives textNoDataFound.
        assertEquals(a.getString(R.string.textResponseError), ShadowToast.getTextOfLatestToast())
        // With no details, the details text is hidden.
        assertEquals(View.GONE, a.findViewById<View>(R.id.tvCountryDetails).visibility)
    }

    @Test
    fun theTravelHubShowsSixRowsWithWeatherAndEachOpensTheScreenItsTitleNames() {
        // The hub takes its country from the "country" extra and passes it to every row's screen.
        val a = open(TravelInfoActivity::class.java, "country" to "Italy")
        val rows = rv(a, R.id.rvVisaInfo)
        assertEquals(6, rows.adapter!!.itemCount)
        // Row 5 is the weather row; its temperature arrives after the rows are drawn.
        assertTrue(Screens.idleUntil { "27.0 °C" in rowTexts(rows, 5) })
        assertEquals(listOf("Weather", "Sunny", "27.0 °C"), rowTexts(rows, 5))
        // Targets are keyed by the row's first text, so the check holds whatever order the rows
        // come in.
        val targets = mapOf("Visa Information" to "visainfo.VisaInfoActivity", "Culture" to "culture.CultureDetailsActivity",
            "Travel Budget" to "fenrilin.TravelingBudgetActivity", "Food Details" to "food.FoodDetailsActivity",
            "Local Customs" to "localcustom.QuabeViaActivity", "Weather" to "weather.WeatherActivity")
        for (i in 0 until 6) {
            tap(rows, i)
            val next = Screens.next(a)!!
            // An unknown title finds no entry, so the expected name ends in "null" and the check
            // fails.
            assertEquals("com.torteno.planyourtrip." + targets[rowTexts(rows, i)[0]], next.component!!.className)
            assertEquals("Italy", next.getStringExtra("country"))
        }
    }

    @Test
    fun aFailedResponseHidesTheSightsShowsTheResponseErrorAndNoWeather() {
        // With the server unreachable, Home hides the sights and keeps the loading animation
        // visible.
        val home = Screens.serverDown { open(HomeActivity::class.java) }
        assertTrue(Screens.idleUntil { rv(home, R.id.rv_travel_destination).visibility == View.GONE })
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.mainAnimationView).visibility)
        val summary = Screens.serverDown { open(SummaryScreen::class.java) }
        assertTrue(Screens.idleUntil { summary.findViewById<View>(R.id.mainLayout).visibility == View.VISIBLE })
        // A failed request toasts textNoDataFound, unlike the empty answer's textResponseError.
        assertEquals(summary.getString(R.string.textNoDataFound), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, summary.findViewById<View>(R.id.tvCountryDetails).visibility)
        val hub = Screens.serverDown { open(TravelInfoActivity::class.java) }
        // Two full seconds let the failed weather request settle.
        Screens.idleUntil(2) { false }
        assertEquals(listOf("Weather"), rowTexts(rv(hub, R.id.rvVisaInfo), 5)) // no temperature, no condition
        // Tapping the weather row with no data toasts unable_to_load_data and starts nothing.
        tap(rv(hub, R.id.rvVisaInfo), 5)
        assertEquals(hub.getString(R.string.unable_to_load_data), ShadowToast.getTextOfLatestToast())
        assertNull(Screens.next(hub))
    }
}
