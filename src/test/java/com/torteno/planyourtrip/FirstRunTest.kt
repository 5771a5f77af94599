/*
 * Runs the first-run path: the launcher's splash, then language, onboarding and location, plus the
 * branches that skip straight to Home. Most tests launch one screen with the extras its caller
 * would send, tap a view by id, and inspect the next started intent instead of following it.
 * Preferences written before a launch steer the splash and language screens, and the splash copies
 * remote-config values into those preferences. After each test, test purchases are cleared and the
 * JVM default locale is restored, so the next test starts with a free user and the original
 * locale.
 */
package com.torteno.planyourtrip

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.actions.CountryPickerAdapter
import app.billing.AppPreferences
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torteno.planyourtrip.ads.MyApp
import com.torteno.planyourtrip.ui.HomeActivity
import com.torteno.planyourtrip.ui.LanguageActivity
import com.torteno.planyourtrip.ui.LocationActivity
import com.torteno.planyourtrip.ui.OnBoardingActivity
import com.torteno.planyourtrip.ui.SplashActivity
import com.torteno.planyourtrip.ui.TermsAndConditionsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** The start and the first-run screens: splash, language, onboarding, location, terms. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    /**
     * This is a getter, so each use builds a fresh AppPreferences over the Robolectric context.
     */
    private val prefs get() = AppPreferences(Screens.context)

    /**
     * Captured when the test instance is built, so that cleanUp can put it back.
     */
    private val locale = Locale.getDefault()

    @Before fun server() { Screens.server }

    @After fun cleanUp() {
        // Removes the purchases that the premium tests added with addTestPurchase.
        BillingClient.clearTestPurchases()
        Locale.setDefault(locale) // Next sets the JVM's default locale
    }

    /**
     * Starts the activity that the manifest marks as the launcher; these tests treat it as the
     * splash.
     */
    private fun splash(): Activity = Screens.launch(
        Screens.context.packageManager.getLaunchIntentForPackage(Screens.context.packageName)!!)

    /**
     * Only boolean extras can be passed here, one extra per pair.
     */
    private fun screen(cls: Class<out Activity>, vararg extras: Pair<String, Boolean>): Activity =
        Screens.launch(Intent(Screens.context, cls).apply { extras.forEach { putExtra(it.first, it.second) } })

    /**
     * performClick returns false when the view has no click listener, so this also checks that the
     * tap is wired up.
     */
    private fun click(a: Activity, id: Int) = assertTrue(a.findViewById<View>(id).performClick())

    /** Taps the row of [country] in the countries dialog that is open. */
    private fun pick(country: String) {
        // Reads the most recently shown dialog, so it must be called right after the tap that
        // opened the countries picker.
        val dialog = ShadowDialog.getLatestDialog()
        val rv = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        // The row is found through the adapter's own items, so the order of countries does not
        // matter. A missing country gives -1, and the test then fails at the view-holder lookup.
        val at = (rv.adapter as CountryPickerAdapter).items.indexOfFirst { it.country == country }
        rv.scrollToPosition(at)
        Screens.idleUntil(2) { rv.findViewHolderForAdapterPosition(at) != null }
        rv.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        Screens.idleFor(1)
        // Picking a row must also close the picker dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun freshInstallGoesFromSplashToLanguageWithTheRemoteConfigStored() {
        val splash = splash()
        // Nothing has been started yet, before the clock moves.
        assertNull(Screens.next(splash))
        Screens.idleFor(3) // remote config is read 3 s after activate(); the app-open ad never fills
        val next = Screens.next(splash)!!
        assertEquals(LanguageActivity::class.java.name, next.component!!.className)
        // isFromSplash marks the language screen as part of first run, where its back button is
        // hidden.
        assertTrue(next.getBooleanExtra("isFromSplash", false))
        assertTrue(splash.isFinishing)
        val p = prefs.preferences
        assertEquals("https://community.example/planyourtrip", prefs.getDiscordLink())
        // Remote config turns on both the onboarding and location flags.
        assertTrue(p.getBoolean(prefs.onboardingShowKey, false) && p.getBoolean(prefs.locationShowKey, false))
        // Each monetization key is expected to hold 1 after the start; -1 would mean the key was
        // never written.
        listOf("splash", "onresume", "select_country", "localization_interstitial", "home_tips", "food_location")
            .forEach { assertEquals(it, 1, p.getInt(it, -1)) }
    }

    @Test
    fun aRemoteConfigWithoutSomeKeysStoresTheRestAndStillMovesOn() {
        val splash = splash() as SplashActivity
        // An anonymous FirebaseRemoteConfig returns a MONETIZATION JSON with only two keys, and an
        // empty string for every other key.
        splash.applyRemoteSettings(object : FirebaseRemoteConfig(Screens.context) {
            override fun getString(key: String) = if (key == "MONETIZATION") """{"splash":0,"select_country":0}""" else ""
        })
        Screens.idleFor(1)
        // The two keys present in the JSON are stored as 0, while onresume, which the JSON lacks,
        // reads 1.
        assertEquals(listOf(0, 0, 1), listOf("splash", "select_country", "onresume").map { prefs.getPreferenceInt(it) })
        assertEquals(LanguageActivity::class.java.name, Screens.next(splash)!!.component!!.className)
    }

    @Test
    fun splashPrivacyPolicyOpensTheBrowser() {
        val splash = splash()
        click(splash, R.id.tv_privacy_policy)
        val view = Screens.next(splash)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://privacy-policy.example/policy", view.dataString)
    }

    @Test
    fun languageGridPickAndNextGoToOnBoarding() {
        val lang = screen(LanguageActivity::class.java, "isFromSplash" to true)
        val rv = lang.findViewById<RecyclerView>(R.id.rv_langauge)
        // Fourteen languages are listed, and the one at position 0 starts out ticked.
        assertEquals(14, rv.adapter!!.itemCount)
        assertTrue(Screens.texts(lang).containsAll(listOf("English", "Arabic", "French")))
        assertEquals(View.GONE, lang.findViewById<View>(R.id.iv_back).visibility)
        fun tick(i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<ImageView>(R.id.ivLanguageSelected).visibility
        assertEquals(View.VISIBLE, tick(0))
        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // Czech
        // The tick moves only after the adapter rebinds, so the test waits up to two seconds for
        // it.
        Screens.idleUntil(2) { tick(2) == View.VISIBLE }
        assertEquals(View.VISIBLE, tick(2))
        assertEquals(View.GONE, tick(0))
        click(lang, R.id.tvNext)
        Screens.idleFor(1) // the 500 ms press animation
        // Position 2 must show up both as "cs" in AppPreferences and as 2 in the separate VisaInFo
        // preferences file.
        assertEquals("cs", prefs.getLocaleLanguage())
        assertFalse(prefs.preferences.getBoolean(prefs.firstTimeKey, true))
        assertEquals(2, lang.getSharedPreferences("VisaInFo", 0).getInt("language", -1))
        assertEquals(OnBoardingActivity::class.java.name, Screens.next(lang)!!.component!!.className)
    }

    @Test
    fun onBoardingSlidesAdvanceWithTheDotsAndGetStartedGoesToLocation() {
        // Built with buildActivity, so the test can later take the screen through pause, stop and
        // destroy.
        val screen = Robolectric.buildActivity(OnBoardingActivity::class.java).setup()
        val onb = screen.get()
        val pager = onb.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)
        // The first slide stays for three seconds; after the last slide, the pager wraps back to
        // 0.
        Screens.idleFor(3)
        assertEquals(1, pager.currentItem)
        Screens.idleFor(2) // then every 2 s
        assertEquals(2, pager.currentItem)
        Screens.idleFor(2)
        assertEquals(0, pager.currentItem)
        click(onb, R.id.rlGetStarted)
        assertEquals(LocationActivity::class.java.name, Screens.next(onb)!!.component!!.className)
        screen.pause().stop().destroy()
        // The test reads the screen's handler and its updateViewPager runnable directly, to check
        // that no callback is left queued after destroy.
        assertFalse(onb.handler.hasCallbacks(onb.updateViewPager)) // the slides stop with the screen
    }

    @Test
    fun locationFromThenToThenContinueOpensHome() {
        val loc = screen(LocationActivity::class.java)
        val llTo = loc.findViewById<View>(R.id.llTo)
        // The To row stays hidden until a From country has been picked.
        assertEquals(View.GONE, llTo.visibility)
        click(loc, R.id.tvFrom)
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // The countries picker lists 33 countries.
        assertEquals(33, list.adapter!!.itemCount)
        pick("France")
        assertEquals("France", loc.findViewById<TextView>(R.id.tvFrom).text.toString())
        assertEquals(View.VISIBLE, llTo.visibility)
        // No target language is stored yet. Only picking the To country sets it, and Italy gives
        // Italian below.
        assertNull(prefs.preferences.getString(prefs.learnTargetLanguageKey, null))
        click(loc, R.id.cvNext)
        // Continue with only From picked shows the str_location3 message and starts nothing.
        assertEquals(loc.getString(R.string.str_location3), ShadowToast.getTextOfLatestToast())
        assertNull(Screens.next(loc))
        click(loc, R.id.tvTo)
        pick("Italy")
        assertEquals("Italy", loc.findViewById<TextView>(R.id.tvTo).text.toString())
        assertEquals("Italy", prefs.getToCountry())
        assertEquals("Italian", prefs.preferences.getString(prefs.learnTargetLanguageKey, null))
        click(loc, R.id.cvNext)
        assertEquals(HomeActivity::class.java.name, Screens.next(loc)!!.component!!.className)
    }

    @Test
    fun locationTermsOpensTermsAndSkipOpensHomeWithItsToast() {
        val loc = screen(LocationActivity::class.java)
        click(loc, R.id.tvTerms1)
        val terms = Screens.next(loc)!!
        assertEquals(TermsAndConditionsActivity::class.java.name, terms.component!!.className)
        // The terms screen is launched only to check that it shows some text.
        assertTrue(Screens.texts(Screens.launch(terms)).isNotEmpty())
        // Skip goes Home even with nothing picked, and the location screen then finishes.
        click(loc, R.id.cvSkip)
        assertEquals(HomeActivity::class.java.name, Screens.next(loc)!!.component!!.className)
        assertEquals("Please select your destination", ShadowToast.getTextOfLatestToast())
        assertTrue(loc.isFinishing)
    }

    // The branches the jobs rest on.

    @Test
    fun locationContinueWithNothingPickedAsksForTheFromCountry() {
        val loc = screen(LocationActivity::class.java)
        click(loc, R.id.cvNext)
        // With no From country picked, Continue shows the str_location2 message instead.
        assertEquals(loc.getString(R.string.str_location2), ShadowToast.getTextOfLatestToast())
        assertNull(Screens.next(loc))
    }

    @Test
    fun languageFromHomesDrawerShowsBackAndNextGoesHome() {
        // The "from" extra marks the path from Home's drawer: the back button shows, and Next
        // returns Home instead of going on to onboarding.
        val lang = screen(LanguageActivity::class.java, "from" to true)
        assertEquals(View.VISIBLE, lang.findViewById<View>(R.id.iv_back).visibility)
        click(lang, R.id.tvNext)
        Screens.idleFor(1)
        assertEquals(HomeActivity::class.java.name, Screens.next(lang)!!.component!!.className)
    }

    @Test
    fun selectCountryShowOffSendsLanguageAndOnBoardingHome() {
        // With both show flags false, the language screen and onboarding each go straight on to
        // Home.
        prefs.editor.putBoolean(prefs.onboardingShowKey, false).putBoolean(prefs.locationShowKey, false).apply()
        val lang = screen(LanguageActivity::class.java, "isFromSplash" to true)
        click(lang, R.id.tvNext)
        Screens.idleFor(1)
        assertEquals(HomeActivity::class.java.name, Screens.next(lang)!!.component!!.className)
        val onb = screen(OnBoardingActivity::class.java)
        click(onb, R.id.rlGetStarted)
        assertEquals(HomeActivity::class.java.name, Screens.next(onb)!!.component!!.className)
    }

    @Test
    fun returningUserGoesToLocationOrHomeAsTheStoredSelectCountryShowSays() {
        // A stored first-time flag of false sends the splash past the language screen.
        prefs.editor.putBoolean(prefs.firstTimeKey, false).apply()
        val splash = splash()
        Screens.idleFor(3)
        assertEquals(LocationActivity::class.java.name, Screens.next(splash)!!.component!!.className)
        // Remote config says true above; a stored false sends the user Home.
        val again = splash() as SplashActivity
        // The flag is written after the second splash has launched, so a Home result shows that
        // sendToNextActivity reads the flag at the time it is called.
        prefs.editor.putBoolean(prefs.locationShowKey, false).apply()
        again.sendToNextActivity()
        assertEquals(HomeActivity::class.java.name, Screens.next(again)!!.component!!.className)
    }

    @Test
    fun premiumUserSkipsTheAdsAndMovesOnAfterThreeSeconds() {
        // The purchase is registered before MyApp.onCreate runs again to restore it.
        BillingClient.addTestPurchase(Purchase("premium_weekly", "token-1"))
        (Screens.context as MyApp).onCreate() // the app's start restores the owned purchase
        // The wait runs until the restored purchase makes isPurchased true.
        Screens.idleUntil { prefs.isPurchased() }
        assertTrue(prefs.isPurchased())
        val splash = splash()
        Screens.idleFor(3) // remote config stored
        // Three seconds in, the premium path has not moved on yet; it moves after three more
        // seconds.
        assertNull(Screens.next(splash))
        Screens.idleFor(3)
        assertEquals(LanguageActivity::class.java.name, Screens.next(splash)!!.component!!.className)
        // No log line under the MobileAds tag is expected on this path.
        assertTrue(ShadowLog.getLogsForTag("MobileAds").isEmpty())
    }
}
