/*
 * Drives a country's culture screens under Robolectric: the five-card overview, the see-more list
 * that each card opens, the music screen, PNG sharing and the community link. Each test launches a
 * screen with the intent its caller would send. It then idles the main looper through the Screens
 * helpers until lists hold their rows and images are drawn. setUp stores a known community link
 * first, so every community tap can be compared with that exact value. Shares are checked all the
 * way down to the PNG file written under the app's external pictures folder.
 */
package com.torteno.planyourtrip

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.AppPreferences
import com.torteno.planyourtrip.culture.CultureDetailsActivity
import com.torteno.planyourtrip.culture.CultureSeeMoreActivity
import com.torteno.planyourtrip.culture.MusicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The culture cards of a country, their lists, the music screen, sharing and the community link. */
@RunWith(RobolectricTestRunner::class)
class CultureTest {

    /**
     * setUp stores this value as the community link, and assertCommunity compares the data of
     * every opened view intent with it.
     */
    private val community = "https://discord.gg/culture-test"

    @Before
    fun setUp() {
        // Screens.server is read only for its effect, before any screen asks for its data.
        Screens.server
        Screens.forgetShareRoots()
        val prefs = AppPreferences(Screens.context)
        // apply updates the in-memory preferences at once and writes to disk later, so screens
        // launched right after this already read the link.
        prefs.editor.putString(prefs.discordLinkKey, community).apply()
    }

    /**
     * Scrolls so the row gets bound, waits until its view holder exists, and returns its item
     * view. The assertion fails if the row never binds.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        assertTrue(Screens.idleUntil { list.findViewHolderForAdapterPosition(position) != null })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * True once the image view has been given a drawable within the wait; false if the wait runs
     * out first.
     */
    private fun drawn(image: ImageView) = Screens.idleUntil { image.drawable != null }

    /** The culture screen of [country], as the travel hub's culture row starts it. */
    private fun details(country: String = "Portugal"): CultureDetailsActivity =
        Screens.launch(Intent(Screens.context, CultureDetailsActivity::class.java).putExtra("country", country))
            as CultureDetailsActivity

    /** The see-more screen as Home's culture tip (7) starts it: no list of its own, the tip's title, the home country. */
    private fun homeTip(country: String): Activity = Screens.launch(Intent(Screens.context, CultureSeeMoreActivity::class.java)
        .putExtra("position", 11).putExtra("title", "Culture").putExtra("country", country))

    /**
     * Every culture overview here shows exactly five cards: four lists and music. The list is
     * returned only once the adapter holds all five.
     */
    private fun cards(details: CultureDetailsActivity): RecyclerView =
        details.findViewById<RecyclerView>(R.id.culture_recycler_view).also { list ->
            assertTrue(Screens.idleUntil { list.adapter!!.itemCount == 5 })
        }

    /**
     * Clicks the card at that position and returns the intent the click started. A click that
     * starts nothing fails at the !!.
     */
    private fun openCard(details: CultureDetailsActivity, card: Int): Intent {
        row(cards(details), card).performClick()
        return Screens.next(details)!!
    }

    /**
     * Waits on both the adapter count and the laid-out child count, so that later getChildAt(0)
     * and getChildAt(1) calls reach real rows.
     */
    private fun seeMoreList(screen: Activity, count: Int): RecyclerView =
        screen.findViewById<RecyclerView>(R.id.recycler_see_more).also { list ->
            assertTrue(Screens.idleUntil { list.adapter?.itemCount == count && list.childCount == count })
        }

    /** Runs the clock until [screen] starts something; returns that intent. */
    private fun started(screen: Activity): Intent {
        // Each round of the wait also advances the clock by one second, so a start that comes only
        // after a delay is still caught.
        var intent: Intent? = null
        assertTrue(Screens.idleUntil { Screens.idleFor(1); intent = Screens.next(screen); intent != null })
        return intent!!
    }

    /** A chooser around a PNG share with [text] at its start, written under the app's pictures folder. */
    private fun assertPngChooser(chooser: Intent, text: String) {
        // The share is wrapped in a chooser, and the actual send intent travels inside it as
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", share.type)
        // The shared text is also used as the failure message, so a mismatch shows what was
        // actually shared.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!, share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(text))
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI must come from the content provider whose authority is the package name followed
        // by ".provider".
        assertEquals("${Screens.context.packageName}.provider", uri.authority)
        val dir = File(Screens.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "screenshots")
        // The file name is the URI's last path segment, looked up in the screenshots folder under
        // the external pictures directory. The file must exist and must not be empty.
        val png = File(dir, uri.lastPathSegment!!)
        assertTrue(png.isFile && png.length() > 0)
    }

    /**
     * Community taps are expected to start a plain view intent whose data is exactly the link
     * stored in setUp.
     */
    private fun assertCommunity(intent: Intent) {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(community, intent.data.toString())
    }

    @Test
    fun detailsShowFiveCardsWithImagesAndTexts() {
        val details = details()
        val list = cards(details)
        // Once the cards are in, the content layout is visible and the loading animation is gone.
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.main_layout).visibility)
        assertEquals(View.GONE, details.findViewById<View>(R.id.loading_animation_view).visibility)
        // Each row lists the card title and then two items. The music card instead shows its
        // description and then the country.
        val expected = listOf(
            listOf("Art festivals", "Santo António Festival", "São João Festival"),
            listOf("Theater and cinema", "Teatro Nacional D. Maria II", "Cinema São Jorge"),
            listOf("Libraries", "Biblioteca Joanina", "Mafra Palace Library"),
            listOf("Museums", "Gulbenkian Museum", "National Tile Museum"),
            listOf("Music", "Fado is Portugal's soulful traditional song, heard in Lisbon and Coimbra.", "Portugal"))
        for ((i, texts) in expected.withIndex()) {
            val card = row(list, i)
            assertEquals(texts, Screens.texts(card))
            // The card's image is checked right after its row is scrolled in, because only bound
            // rows have views to inspect.
            assertTrue("card $i image", drawn(card.findViewById(R.id.event_image_item)))
        }
    }

    @Test
    fun eachListCardOpensSeeMoreWithItsList() {
        val details = details()
        // The art-festival rows hold their image in imageView, while the other lists use
        // event_image_item. The middle value of each triple names which view to check.
        val lists = listOf(
            Triple("Art festivals", R.id.imageView, listOf("Santo António Festival", "June street party with grilled sardines.",
                "São João Festival", "Midsummer night festival with fireworks.")),
            Triple("Theater and cinema", R.id.event_image_item, listOf("Teatro Nacional D. Maria II",
                "The national theatre on Rossio square.", "Cinema São Jorge", "Historic cinema that hosts film festivals.")),
            Triple("Libraries", R.id.event_image_item, listOf("Biblioteca Joanina", "A baroque university library.",
                "Mafra Palace Library", "A rococo library with thousands of old books.")),
            Triple("Museums", R.id.event_image_item, listOf("Gulbenkian Museum", "Art from antiquity to modern times.",
                "National Tile Museum", "Five centuries of azulejos.")))
        for ((card, shown) in lists.withIndex()) {
            val intent = openCard(details, card)
            assertEquals(CultureSeeMoreActivity::class.java.name, intent.component!!.className)
            // The position extra equals the card's index, 0 to 3, for the four list cards.
            assertEquals(card, intent.getIntExtra("position", -1))
            val seeMore = Screens.launch(intent)
            val list = seeMoreList(seeMore, 2)
            assertEquals(shown.first, seeMore.findViewById<TextView>(R.id.text_view_title).text.toString())
            assertEquals(shown.third, Screens.texts(list))
            // Each list has two items, and both must end up with a drawn image.
            for (item in 0..1) assertTrue("card $card item $item", drawn(list.getChildAt(item).findViewById(shown.second)))
        }
    }

    @Test
    fun musicCardOpensMusicWithItsImageAndTextThatSharesOpensTheCommunityAndGoesBack() {
        // Card 4 is music; it opens MusicActivity instead of the see-more list.
        val intent = openCard(details(), 4)
        assertEquals(MusicActivity::class.java.name, intent.component!!.className)
        val music = Screens.launch(intent)
        assertEquals("Music", music.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Fado is Portugal's soulful traditional song, heard in Lisbon and Coimbra.",
            music.findViewById<TextView>(R.id.tv_description).text.toString())
        assertTrue(drawn(music.findViewById(R.id.iv_main)))
        // The taps below wait until the music screen's loading animation has been hidden.
        assertTrue(Screens.idleUntil { music.findViewById<View>(R.id.main_animation_view).visibility == View.GONE })
        music.findViewById<View>(R.id.iv_community).performClick()
        // The community tap starts its intent at once, so next is enough here. The share needs the
        // clock rounds that started provides.
        assertCommunity(Screens.next(music)!!)
        music.findViewById<View>(R.id.ll_share).performClick()
        assertPngChooser(started(music), "Discover Music with ")
        music.findViewById<View>(R.id.iv_back).performClick()
        // Back only finishes the screen, and no intent is checked for it.
        assertTrue(music.isFinishing)
    }

    @Test
    fun homeCultureTipLoadsTheHomeCountrysArtFestivals() {
        // homeTip is sent the stored home country, so the rows expected below are that country's
        // festivals, not Portugal's.
        val seeMore = homeTip(AppPreferences(Screens.context).getFromCountry())
        val list = seeMoreList(seeMore, 2)
        assertEquals("Culture", seeMore.findViewById<TextView>(R.id.text_view_title).text.toString())
        assertEquals(View.VISIBLE, seeMore.findViewById<View>(R.id.main_layout).visibility)
        assertEquals(listOf("Edinburgh Festival Fringe", "The world's largest arts festival.",
            "Notting Hill Carnival", "Caribbean street carnival in August."), Screens.texts(list))
        assertTrue(drawn(list.getChildAt(0).findViewById(R.id.imageView)))
    }

    @Test
    fun seeMoreRowsShareAsImageOrOpenTheCommunity() {
        val details = details()
        // Art festivals (EventAdapter) and museums (MuseumAdapter): the row shares, the button opens the community.
        for ((card, button) in listOf(0 to R.id.actionButton, 3 to R.id.favorite_button)) {
            val seeMore = Screens.launch(openCard(details, card))
            // The second row is used, so the name in the share text has to be that row's own name.
            val item = seeMoreList(seeMore, 2).getChildAt(1)
            // A row's first text is its name, which the share text must carry right after
            // "Discover ".
            val name = Screens.texts(item).first()
            item.findViewById<View>(R.id.container).performClick()
            assertPngChooser(started(seeMore), "Discover $name with ")
            item.findViewById<View>(button).performClick()
            assertCommunity(Screens.next(seeMore)!!)
        }
    }

    @Test
    fun failedResponseKeepsTheLoadingViewOrShowsTheError() {
        // With the server out of reach the culture screen keeps its loading view, and the see-more
        // screen shows the error toast and its content with no items.
        val (details, seeMore) = Screens.serverDown { details("Portugal") to homeTip("Portugal") }
        // Exactly one toast is expected across both screens, together with at least one log line
        // under the "API Error" tag.
        assertTrue(Screens.idleUntil { ShadowToast.shownToastCount() == 1 && ShadowLog.getLogsForTag("API Error").isNotEmpty() })
        assertEquals("Error loading data", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, details.findViewById<View>(R.id.main_layout).visibility)
        assertEquals(View.VISIBLE, seeMore.findViewById<View>(R.id.main_layout).visibility)
        // A list with no adapter at all counts as having zero items.
        assertEquals(0, seeMore.findViewById<RecyclerView>(R.id.recycler_see_more).adapter?.itemCount ?: 0)
    }
}
