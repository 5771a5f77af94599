/*
 * Robolectric tests that reach the visa screens through the travel hub, show the weather screen
 * from the hub and from a home tip, and share a page as a PNG through a chooser. Most tests follow
 * one path: hubRow launches TravelInfoActivity for a country, waits for its data, taps a row and
 * returns the intent that row started; visaInfo launches that intent as VisaInfoActivity; openCard
 * waits for the five cards, taps one and launches the page it opens. Every wait goes through
 * Screens.idleUntil, and its Boolean is asserted, so a screen that never reaches the awaited state
 * fails the test.
 */
package com.torteno.planyourtrip

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.billing.AppPreferences
import com.torteno.planyourtrip.ui.ForumBottomSheet
import com.torteno.planyourtrip.ui.HomeActivity
import com.torteno.planyourtrip.ui.TravelInfoActivity
import com.torteno.planyourtrip.visainfo.DocumentsRequiredActivity
import com.torteno.planyourtrip.visainfo.EmbassyInfoActivity
import com.torteno.planyourtrip.visainfo.VisaInfoActivity
import com.torteno.planyourtrip.visainfo.VisaTypeActivity
import com.torteno.planyourtrip.weather.WeatherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The visa screens, the weather screen both ways, and sharing a card as an image. */
@RunWith(RobolectricTestRunner::class)
class VisaWeatherShareTest {

    @Before
    fun setUp() {
        // The property's value is thrown away, so this line counts only for what reading
        // Screens.server does; like forgetShareRoots, it runs before every test and ahead of any
        // launch.
        Screens.server
        Screens.forgetShareRoots()
    }

    /**
     * Scrolls first because a RecyclerView binds holders only for laid-out positions, so
     * findViewHolderForAdapterPosition gives null for an off-screen row until a layout pass has
     * run; the wait covers that pass, and the !! relies on it.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        assertTrue(Screens.idleUntil { list.findViewHolderForAdapterPosition(position) != null })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Clicks the row's own itemView, so only a listener on the whole row fires; a listener on a
     * child view needs that child clicked, as visaTypeCardIsSharedAsAnImage does with
     * item_container.
     */
    private fun tap(list: RecyclerView, position: Int) = row(list, position).performClick()

    /**
     * Callers wrap this in assertTrue, so an image that never gets a drawable fails the test.
     */
    private fun drawn(image: ImageView) = Screens.idleUntil { image.drawable != null }

    /** The travel hub of [country] (as the summary opens it); its rows appear once its weather arrives. */
    private fun hubRow(country: String, row: Int): Intent {
        val hub = Screens.launch(Intent(Screens.context, TravelInfoActivity::class.java).putExtra("country", country))
        // The cast is needed to read TravelInfoActivity's json field, since launch is typed as a
        // plain Activity.
        assertTrue(Screens.idleUntil { (hub as TravelInfoActivity).json != "" })
        // Row 0 opens the visa info screen and row 5 the weather screen, as visaInfo and
        // weatherFromTheHubShowsTheWeatherItPasses expect.
        tap(hub.findViewById(R.id.rvVisaInfo), row)
        return Screens.next(hub)!!
    }

    /**
     * Checking the target class and the country extra before launching makes a hub that opens the
     * wrong screen or drops the country fail here, not later in a card test.
     */
    private fun visaInfo(country: String = "Portugal"): VisaInfoActivity {
        val intent = hubRow(country, 0)
        assertEquals(VisaInfoActivity::class.java.name, intent.component!!.className)
        assertEquals(country, intent.getStringExtra("country"))
        return Screens.launch(intent) as VisaInfoActivity
    }

    /**
     * Cards follow the adapter's order: 0 Visa Type, 1 Health & Insurance, 2 Documents Required, 3
     * Embassy Information, 4 Extension & Overstay. Waiting for all five first keeps tap from
     * working on a still-empty adapter.
     */
    private fun openCard(visa: VisaInfoActivity, card: Int): Activity {
        val cards = visa.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(Screens.idleUntil { cards.adapter!!.itemCount == 5 })
        tap(cards, card)
        return Screens.launch(Screens.next(visa)!!)
    }

    @Test
    fun visaInfoShowsFiveCardsFromTheHub() {
        val visa = visaInfo()
        val cards = visa.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(Screens.idleUntil { cards.adapter!!.itemCount == 5 })
        assertEquals(View.VISIBLE, visa.findViewById<View>(R.id.visaInfoLayout).visibility)
        val titles = listOf("Visa Type", "Health & Insurance", "Documents Required", "Embassy Information", "Extension & Overstay")
        for ((i, title) in titles.withIndex()) {
            val card = row(cards, i)
            assertEquals(title, Screens.texts(card)[0])
            assertTrue(drawn(card.findViewById(R.id.sec_Image)))
        }
        // Card 0 shows exactly three texts, in this order.
        assertEquals(listOf("Visa Type", "Visa FAQ", "Know more"), Screens.texts(row(cards, 0)))
    }

    @Test
    fun visaTypeCardListsTheVisaTypes() {
        val types = openCard(visaInfo(), 0) as VisaTypeActivity
        val list = types.findViewById<RecyclerView>(R.id.visaTypeList)
        // childCount counts laid-out child views, so this waits for both visa types to be on
        // screen, not merely in the adapter.
        assertTrue(Screens.idleUntil { list.childCount == 2 })
        val texts = Screens.texts(types)
        assertTrue("Visa-free short stay" in texts && "National long-stay visa" in texts)
        assertTrue("Up to 90 days in any 180-day period for tourism." in texts)
        assertTrue(drawn(list.getChildAt(1).findViewById(R.id.sec_Image)))
    }

    /**
     * Cards 1, 2 and 4 all open DocumentsRequiredActivity and differ only in title and body; card
     * 3 opens the embassy page and is tested apart. One visa screen is reused for all three.
     */
    @Test
    fun healthDocumentsAndOverstayCardsOpenTheirPage() {
        val visa = visaInfo()
        val pages = mapOf(
            1 to ("Health & Insurance" to "Travel insurance is strongly recommended; a GHIC covers state healthcare."),
            2 to ("Documents Required" to "Passport issued within 10 years and valid 3 months after you leave."),
            4 to ("Extension & Overstay" to "Short stays cannot be extended; overstaying can bring a fine and an entry ban."))
        for ((card, page) in pages) {
            val docs = openCard(visa, card) as DocumentsRequiredActivity
            assertEquals(page.first, docs.findViewById<TextView>(R.id.tvTitle).text.toString())
            assertTrue(page.second in Screens.texts(docs))
            assertTrue(drawn(docs.findViewById(R.id.ivMain)))
        }
    }

    @Test
    fun embassyCardShowsTheEmbassy() {
        val embassy = openCard(visaInfo(), 3) as EmbassyInfoActivity
        val texts = Screens.texts(embassy)
        assertTrue("Embassy of Portugal, London" in texts)
        assertTrue("consular.pt@embassy.example" in texts && "+44 20 7946 0001" in texts)
        assertTrue(drawn(embassy.findViewById(R.id.ivMain)))
    }

    @Test
    fun failedOrEmptyVisaResponseShowsTheErrorToastOnce() {
        // After the first toast, idleUntil(2) runs out, since its condition is never true and its
        // result is ignored, so a second toast would have time to appear before the count must be
        // 1. reset clears the count so the second case starts from zero.
        fun errorOnce(visa: Activity) {
            assertTrue(Screens.idleUntil { ShadowToast.getTextOfLatestToast() != null })
            assertEquals(Screens.context.getString(R.string.error_response), ShadowToast.getTextOfLatestToast())
            Screens.idleUntil(2) { false }
            assertEquals(1, ShadowToast.shownToastCount())
            assertEquals(View.VISIBLE, visa.findViewById<View>(R.id.visaInfoLayout).visibility)
            ShadowToast.reset()
        }
        // No visa data from France to Portugal: the server answers 404.
        AppPreferences(Screens.context).run { editor.putString(fromCountryKey, "France").apply() }
        errorOnce(visaInfo())
        // From the United Kingdom to Canada it answers an empty list.
        AppPreferences(Screens.context).run { editor.putString(fromCountryKey, "United Kingdom").apply() }
        // Launched straight, skipping the hub.
        errorOnce(Screens.launch(Intent(Screens.context, VisaInfoActivity::class.java).putExtra("country", "Canada")))
    }

    /**
     * Waits until all the given texts show at the same time.
     */
    private fun assertWeather(weather: Activity, vararg shown: String) {
        assertTrue(Screens.idleUntil { shown.all { it in Screens.texts(weather) } })
    }

    @Test
    fun weatherFromTheHubShowsTheWeatherItPasses() {
        val intent = hubRow("Portugal", 5)
        assertNotNull(intent.getStringExtra("weatherData"))
        val weather = Screens.launch(intent) as WeatherActivity
        assertWeather(weather, "Lisbon, Portugal", "Monday, 10th June", "24.0°", "Sunny", "13.0 km/h", "55 %", "0.0 mm")
        weather.findViewById<View>(R.id.iv_community).performClick()
        assertTrue(Screens.idleUntil {
            (weather as AppCompatActivity).supportFragmentManager.fragments.any { it is ForumBottomSheet && it.isVisible }
        })
        weather.findViewById<View>(R.id.ll_share).performClick()
        // The chooser wraps the share intent under EXTRA_INTENT; its text carries only the country
        // name.
        assertEquals("Portugal", Screens.next(weather)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun weatherFromHomeTipLoadsTheHomeCountry() {
        val home = Screens.launch(Intent(Screens.context, HomeActivity::class.java))
        // Tip row 5 must open WeatherActivity with position 11; getIntExtra's default of 0 makes a
        // missing extra fail the check.
        tap(home.findViewById(R.id.rv_tips), 5)
        val intent = Screens.next(home)!!
        assertEquals(WeatherActivity::class.java.name, intent.component!!.className)
        assertEquals(11, intent.getIntExtra("position", 0))
        val weather = Screens.launch(intent)
        assertWeather(weather, "London, United Kingdom", "Monday, 10th June", "17.0°", "Overcast", "18.0 km/h", "72 %", "0.3 mm")
        assertEquals(View.VISIBLE, weather.findViewById<View>(R.id.main_layout).visibility)
    }

    /** Runs the share's timers until [screen] starts the chooser; checks the PNG and its content URI; the promo text. */
    private fun sharedText(screen: Activity): String {
        var chooser: Intent? = null
        // Each round advances the screen with idleFor(1) so the share's timers can fire, then
        // checks for a started intent; the loop ends at the first one, which must be the chooser.
        assertTrue(Screens.idleUntil { Screens.idleFor(1); chooser = Screens.next(screen); chooser != null })
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("${Screens.context.packageName}.provider", uri.authority)
        // The provider's root "pictures" is the app's external Pictures folder.
        val png = File(Screens.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.path!!.removePrefix("/pictures/"))
        assertTrue(png.name.endsWith(".png") && png.isFile && png.length() > 0)
        return share.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun visaTypeCardIsSharedAsAnImage() {
        val types = openCard(visaInfo(), 0) as VisaTypeActivity
        // Clicks the first visa type's item_container rather than the row itself; that click
        // starts the share.
        row(types.findViewById(R.id.visaTypeList), 0).findViewById<View>(R.id.item_container).performClick()
        val text = sharedText(types)
        assertTrue(text.startsWith("Discover Visa-free short stay with ") && "from United Kingdom to Portugal?" in text)
    }

    @Test
    fun documentsPageIsSharedAsAnImageWithItsCountry() {
        // France is the destination here, so the promo text must name it; card 2 is Documents
        // Required.
        val docs = openCard(visaInfo("France"), 2) as DocumentsRequiredActivity
        assertTrue(drawn(docs.findViewById(R.id.ivMain)))
        docs.findViewById<View>(R.id.llShare).performClick()
        val text = sharedText(docs)
        assertTrue(text.startsWith("Discover Documents Required with ") && "from United Kingdom to France?" in text)
    }
}
