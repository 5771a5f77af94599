/*
 * Tests a country's food, travel-budget and local-customs screens: each five-card overview, the
 * see-more list each card opens, the see-more screens that Home opens directly with a title and
 * position, and what each screen shows when the server cannot be reached. Screens are launched
 * with the extras their callers send. list waits for a row count, row scrolls a row into binding,
 * and tap clicks a row and launches whatever it starts. The food location button goes through a
 * rewarded-ad progress dialog unless food_location is 0 or the user owns a purchase. Test
 * purchases are cleared after each test.
 */
package com.torteno.planyourtrip

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.AppPreferences
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.torteno.planyourtrip.ads.MyApp
import com.torteno.planyourtrip.fenrilin.FenriLinSeeMoreActivity
import com.torteno.planyourtrip.fenrilin.TravelingBudgetActivity
import com.torteno.planyourtrip.food.FoodDetailsActivity
import com.torteno.planyourtrip.food.FoodSeeMoreActivity
import com.torteno.planyourtrip.localcustom.QuabeViaActivity
import com.torteno.planyourtrip.localcustom.SeeMoreQuabeViaActivity
import com.torteno.planyourtrip.model.LocalCustomCardModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Food, travel budget and local customs: overviews, their lists, the place dialog. */
@RunWith(RobolectricTestRunner::class)
class FoodBudgetCustomsTest {
    private val ctx get() = Screens.context
    private val prefs get() = AppPreferences(ctx)

    @Before fun server() { Screens.server }
    @After fun noPurchases() = BillingClient.clearTestPurchases()

    /**
     * Int values become Int extras and everything else is cast to String, so a value of any other
     * type throws ClassCastException.
     */
    private fun open(cls: Class<out Activity>, vararg extras: Pair<String, Any>): Activity =
        Screens.launch(Intent(ctx, cls).apply {
            extras.forEach { (k, v) -> if (v is Int) putExtra(k, v) else putExtra(k, v as String) }
        })

    /** The list [id] of [a] once it holds [count] rows. */
    private fun list(a: Activity, id: Int, count: Int): RecyclerView = a.findViewById<RecyclerView>(id).also { rv ->
        assertTrue("${a.javaClass.simpleName} list", Screens.idleUntil { rv.adapter?.itemCount == count })
    }

    /** Row [pos] of [rv], scrolled into view as a user would. */
    private fun row(rv: RecyclerView, pos: Int): View {
        rv.scrollToPosition(pos)
        // The wait is capped at two seconds and its result is ignored, so a row that is still
        // unbound fails at the !! below.
        Screens.idleUntil(2) { rv.findViewHolderForAdapterPosition(pos) != null }
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /**
     * Scrolls to every row in turn, so that the texts of rows off screen are collected too, in
     * adapter order.
     */
    private fun texts(rv: RecyclerView) = (0 until rv.adapter!!.itemCount).flatMap { Screens.texts(row(rv, it)) }

    /** Taps the row [pos] (or its view [id]) and launches the screen it starts. */
    private fun tap(from: Activity, rv: RecyclerView, pos: Int, id: Int = View.NO_ID): Activity {
        // With no id the whole row is clicked; otherwise the row's child with that id is clicked.
        row(rv, pos).let { if (id == View.NO_ID) it else it.findViewById(id) }.performClick()
        // Fails if the click started nothing.
        return Screens.launch(Screens.next(from)!!)
    }

    private fun title(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun foodCardsEachOpenTheirList() {
        val food = open(FoodDetailsActivity::class.java, "country" to "Portugal") // as TravelInfoActivity
        val cards = list(food, R.id.food_recycler_view, 5)
        val names = listOf("Bars & Cafés", "Street Food", "Fine Dining", "Snacks", "Restaurants")
        // The card texts include every card name plus some of each card's places, such as the
        // bars' A Brasileira and Majestic Café.
        assertTrue(texts(cards).containsAll(names + listOf("A Brasileira", "Majestic Café", "Bifana")))
        // first[i] is the first place in card i's list, in the same order as the card names.
        val first = listOf("A Brasileira", "Bifana", "Belcanto", "Pastel de nata", "Cervejaria Ramiro")
        names.forEachIndexed { i, name ->
            val more = tap(food, cards, i, R.id.container)
            // Each card passes its index as the position extra and passes the country on
            // unchanged.
            assertEquals(i, more.intent.getIntExtra("position", -1))
            assertEquals("Portugal", more.intent.getStringExtra("country"))
            assertEquals(name, title(more, R.id.text_view_title))
            val places = list(more, R.id.recycler_see_more, 2)
            assertEquals(first[i], row(places, 0).findViewById<TextView>(R.id.cardName).text)
            assertTrue(row(places, 0).findViewById<TextView>(R.id.cardDescription).text.isNotEmpty())
        }
    }

    @Test
    fun foodTipLoadsStreetFoodItself() {
        val more = open(FoodSeeMoreActivity::class.java, "title" to "Food", "country" to "United Kingdom") // as Home
        assertEquals("Food", title(more, R.id.text_view_title))
        // Only the two known texts are kept, so the rows' other texts do not affect the check. The
        // order must still be the market first, then the bagel.
        assertEquals(listOf("Borough Market", "Salt beef bagel"),
            texts(list(more, R.id.recycler_see_more, 2)).filter { it == "Borough Market" || it == "Salt beef bagel" })
    }

    /** Opens the bars list of Portugal and taps the first place's location icon. */
    private fun tapLocation(): Activity {
        val food = open(FoodDetailsActivity::class.java, "country" to "Portugal")
        val more = tap(food, list(food, R.id.food_recycler_view, 5), 0, R.id.container)
        // In this row, the location icon has the id share.
        row(list(more, R.id.recycler_see_more, 2), 0).findViewById<View>(R.id.share).performClick()
        return more
    }

    /**
     * The place dialog is the latest shown dialog when it is not the progress dialog. It is null
     * while only the progress dialog is showing.
     */
    private fun placeDialog() = ShadowDialog.getLatestDialog().takeIf { it.isShowing && it !is ProgressDialog }

    @Test
    fun locationGoesThroughTheRewardedAdThenSharesTheLocation() {
        // With food_location set to 1, a free user first sees a progress dialog while the rewarded
        // ad loads.
        prefs.editor.putInt("food_location", 1).apply()
        val more = tapLocation()
        val progress = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(progress.isShowing)
        Screens.idleUntil { placeDialog() != null } // the ad never fills: the failure path opens the dialog
        assertFalse(progress.isShowing)
        val dialog = placeDialog()!!
        assertEquals("Chiado, Lisbon", dialog.findViewById<TextView>(R.id.text_view_name).text)
        assertEquals("A Brasileira", dialog.findViewById<TextView>(R.id.text_view_title).text)
        // The dialog's share icon starts a chooser from the see-more screen, with "Check out: "
        // followed by the place's location.
        dialog.findViewById<View>(R.id.image_view_share).performClick()
        val chooser = Screens.next(more)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Check out: Chiado, Lisbon", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun locationOpensAtOnceWithFoodLocationZeroOrForPremium() {
        // A value of zero skips the ad: the place dialog shows at once and no ProgressDialog is
        // ever shown.
        prefs.editor.putInt("food_location", 0).apply()
        tapLocation()
        assertEquals("Chiado, Lisbon", placeDialog()!!.findViewById<TextView>(R.id.text_view_name).text)
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressDialog })

        prefs.editor.putInt("food_location", 1).apply()
        // A purchase also skips the ad, even with food_location back at 1.
        BillingClient.addTestPurchase(Purchase("premium_weekly", "token-11"))
        (Screens.context as MyApp).onCreate() // the app's start restores the owned purchase
        assertTrue(Screens.idleUntil { prefs.isPurchased() })
        // Clears the first half's dialogs, so the second check sees only new ones.
        ShadowDialog.reset()
        tapLocation()
        assertEquals("Chiado, Lisbon", placeDialog()!!.findViewById<TextView>(R.id.text_view_name).text)
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressDialog })
    }

    @Test
    fun budgetCardsEachOpenTheirList() {
        val budget = open(TravelingBudgetActivity::class.java, "country" to "Portugal") as TravelingBudgetActivity
        val cards = list(budget, R.id.budget_recycler, 5)
        val names = listOf("Airfare", "Sightseeing", "Food", "Gift & Shopping", "Average Auto Rickshaw Cost")
        assertTrue(texts(cards).containsAll(names + listOf("Round trip", "Per head expense", "Belém Tower", "Sintra Palaces")))
        // the airfare card carries "<one-way fare>$" as its description, which the card row doesn't show
        assertEquals("120$", (budget.budgetAdapter.cards[0] as LocalCustomCardModel).cardDescription)
        // first[i] must appear in the first row of card i's list.
        val first = listOf("One Way", "Belém Tower", "Meal at a tasca", "Azulejo tiles", "Metro ticket")
        names.forEachIndexed { i, name ->
            val more = tap(budget, cards, i)
            assertEquals(i, more.intent.getIntExtra("position", -1))
            // Budget cards pass the country on as targetCountry, not as country.
            assertEquals("Portugal", more.intent.getStringExtra("targetCountry"))
            assertEquals(name, title(more, R.id.card_title))
            assertTrue(Screens.texts(row(list(more, R.id.see_more_recycler, 2), 0)).contains(first[i]))
        }
        val fares = list(tap(budget, cards, 0), R.id.see_more_recycler, 2) // one way, round trip
        // The 120$ one-way fare in row 0 matches the airfare card's description checked above.
        assertTrue(Screens.texts(row(fares, 0)).containsAll(listOf("One Way", "120$", "United Kingdom", "Portugal")))
        assertTrue(Screens.texts(row(fares, 1)).containsAll(listOf("Round Trip", "210$")))
    }

    @Test
    fun budgetWithFaresButNoInfoStopsLoadingWithTheError() {
        val budget = open(TravelingBudgetActivity::class.java, "country" to "Canada") as TravelingBudgetActivity
        // Canada yields a single card before the error toast appears; afterwards loading has
        // stopped and the content is shown.
        assertTrue(Screens.idleUntil { budget.cardList.size == 1 && ShadowToast.getTextOfLatestToast() != null })
        assertEquals(ctx.getString(R.string.general_error_msg), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, budget.findViewById<View>(R.id.content_layout).visibility)
        assertEquals(View.GONE, budget.findViewById<View>(R.id.loading_animation).visibility)
    }

    @Test
    fun budgetTipsLoadTheirOwnListByPosition() {
        // As Home sends them: "Travel budget" (no position), "Cultural" 11, "Health" 12 for the home country;
        // "Safety" 13 with no country: the fares from home to the chosen country
        val expected = mapOf(null to "Tower of London", 11 to "Tube ride", 12 to "Tea selection", 13 to "Portugal")
        // listOfNotNull drops the missing position and, for position 13, the country, so each case
        // sends exactly the extras listed above.
        expected.forEach { (position, first) ->
            val extras = listOfNotNull("title" to "Tip", position?.let { "position" to it },
                ("targetCountry" to "United Kingdom").takeIf { position != 13 })
            val more = open(FenriLinSeeMoreActivity::class.java, *extras.toTypedArray())
            assertEquals("Tip", title(more, R.id.card_title))
            // The position is put in the failure message, so a failing case is named.
            assertTrue("position $position", Screens.texts(row(list(more, R.id.see_more_recycler, 2), 0)).contains(first))
        }
    }

    @Test
    fun customsCardsEachOpenTheirList() {
        val customs = open(QuabeViaActivity::class.java, "country" to "Portugal")
        // Customs cards are in recycler_View, and their lists are in rv_e_visa.
        val cards = list(customs, R.id.recycler_View, 5)
        val names = listOf("Do's and Don'ts", "Etiquette", "How to Dress", "What Not to Say", "No-Go Areas")
        assertTrue(texts(cards).containsAll(names))
        val first = listOf("Do greet with a handshake", "Tipping", "Churches", "Calling it Spain", "Intendente late at night")
        names.forEachIndexed { i, name ->
            val more = tap(customs, cards, i)
            assertEquals(i, more.intent.getIntExtra("position", -1))
            // Here the title is read from title, where food uses text_view_title and budget uses
            // card_title.
            assertEquals(name, title(more, R.id.title))
            assertTrue(Screens.texts(row(list(more, R.id.rv_e_visa, 2), 0)).contains(first[i]))
        }
    }

    @Test
    fun aRowsCommunityButtonOpensTheStoredLink() {
        val link = "https://community.example/t11"
        prefs.editor.putString(prefs.discordLinkKey, link).apply()
        val screen = open(FoodSeeMoreActivity::class.java, "country" to "Portugal")
        // The row's favorite button opens the link this test stored just before launching the
        // screen.
        row(list(screen, R.id.recycler_see_more, 2), 0).findViewById<View>(R.id.favorite).performClick()
        val view = Screens.next(screen)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(link, view.dataString)
    }

    @Test
    fun customsTipLoadsItsListAndARowTapReachesTheShare() {
        // Home's customs tip loads the dos and don'ts itself; a row tap draws the card for the share
        val more = open(SeeMoreQuabeViaActivity::class.java, "position" to 10, "title" to "Tip", "country" to "Portugal") as SeeMoreQuabeViaActivity
        row(list(more, R.id.rv_e_visa, 2), 0).findViewById<View>(R.id.container).performClick()
        // The tap's effect is checked through the screen's tvEventName field, which holds the name
        // of the tapped row.
        assertEquals("Do greet with a handshake", more.tvEventName.text)
    }

    @Test
    fun failedResponseEndsInTheScreensError() {
        val food = Screens.serverDown { open(FoodDetailsActivity::class.java, "country" to "Portugal") }
        // The condition is never true, so this waits the full three seconds before checking the
        // food overview.
        Screens.idleUntil(3) { false }
        // No cards arrive, and the food overview shows no error of its own.
        assertEquals(0, food.findViewById<RecyclerView>(R.id.food_recycler_view).adapter!!.itemCount)
        assertEquals(View.VISIBLE, food.findViewById<View>(R.id.loading_animation_view).visibility) // keeps loading
        // Each of the remaining screens has its own error string for a failed load.
        val errors = listOf(
            Intent(ctx, FoodSeeMoreActivity::class.java).putExtra("country", "Portugal") to R.string.connection_fail,
            Intent(ctx, TravelingBudgetActivity::class.java).putExtra("country", "Portugal") to R.string.general_error_msg,
            Intent(ctx, FenriLinSeeMoreActivity::class.java).putExtra("targetCountry", "Portugal") to R.string.travel_budget_load_error,
            Intent(ctx, SeeMoreQuabeViaActivity::class.java).putExtra("position", 10).putExtra("country", "Portugal") to R.string.noInternet)
        errors.forEach { (intent, error) ->
            ShadowToast.reset()
            Screens.serverDown { Screens.launch(intent) }
            // The short class name labels a failure, so it is clear which screen missed its
            // message.
            assertTrue(intent.component!!.shortClassName, Screens.idleUntil { ShadowToast.getTextOfLatestToast() == ctx.getString(error) })
        }
    }

    @Test
    fun failedCustomsResponseShowsNoMatching() {
        // When its load fails, the customs overview shows the no_matching string.
        Screens.serverDown { Screens.launch(Intent(ctx, QuabeViaActivity::class.java).putExtra("country", "Portugal")) }
        assertTrue(Screens.idleUntil { ShadowToast.getTextOfLatestToast() == ctx.getString(R.string.no_matching) })
    }
}
