/*
 * Checks the premium flow under Robolectric: the plan dialog's prices and purchase, restoring
 * purchases when the app object is created again, the app-open ad when a resume finds no ad, and
 * the toast for each acknowledge code. Purchases are queued on BillingClient's test store with
 * addTestPurchase, and premium is read back through AppPreferences.isPurchased. AppOpenManager
 * keeps its flags in static fields and the test store keeps purchases across tests, so
 * freshProcess resets both before and after every test, and no test sees another's purchase or ad
 * state.
 */
package com.torteno.planyourtrip

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.billing.AppPreferences
import app.billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.torteno.planyourtrip.ads.AppOpenManager
import com.torteno.planyourtrip.ads.MyApp
import com.torteno.planyourtrip.ui.HomeActivity
import com.torteno.planyourtrip.ui.LanguageActivity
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

/** Premium: the plan picker and its purchase, restore at start, the app-open ad on resume, the billing results. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    /**
     * Read on each use, so it is always the current test's application.
     */
    private val context get() = Screens.context
    private val prefs get() = AppPreferences(context)

    /** No purchase, and the app-open flags as a new process has them. */
    @Before @After
    fun freshProcess() {
        // Starts the shared content server if no earlier test did, so screens opened here have
        // their base URL.
        Screens.server
        // Empties the store so each test begins unpurchased.
        BillingClient.clearTestPurchases()
        // Both flags on, as a new process starts; the ad test expects both off after the fetch
        // with no fill.
        AppOpenManager.isAdEnabled = true
        AppOpenManager.shouldLoadAd = true
    }

    /**
     * Shortcut for a TextView inside the dialog.
     */
    private fun Dialog.text(id: Int) = findViewById<TextView>(id)

    @Test
    fun premiumDialogFromHomeDrawer_unpaidTapStaysFree_purchaseBuysTheSelectedYearlyPlan() {
        val home = Screens.launch(Intent(context, HomeActivity::class.java))
        home.findViewById<View>(R.id.btn_go_premium).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Weekly, monthly and yearly prices, compared as the dialog shows them.
        assertEquals(listOf("$2.99", "$5.49", "$10.99"),
            listOf(R.id.tvWeeklyPrice, R.id.tvMonthlyPrice, R.id.tvYearlyPrice).map { dialog.text(it).text.toString() })

        // A tap selects the plan and starts its purchase; the user backs out (stand-in: unpaid).
        ShadowToast.reset()
        // The store holds no purchase yet, so this flow ends unpaid.
        dialog.findViewById<View>(R.id.btnYearly).performClick()
        // Pumps two full seconds for the billing callbacks.
        Screens.idleUntil(2) { false }
        assertNull("a cancelled flow gives no toast in the code", ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.isPurchased())

        // The store now holds the yearly plan for this user: Purchase (yearly selected) must buy
        // that product; the acknowledged purchase makes the app premium.
        BillingClient.addTestPurchase(Purchase(context.getString(R.string.product_yearly), "token-yearly"))
        // The store holds only the yearly product, so premium is reached only if the selected
        // yearly plan is the one bought.
        dialog.findViewById<View>(R.id.tvPurchase).performClick()
        assertTrue("Purchase with yearly selected bought another product",
            Screens.idleUntil(5) { prefs.isPurchased() })
        assertTrue(prefs.isPurchased())
        // A successful acknowledge shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast())

        dialog.findViewById<View>(R.id.tvTermsAndConditions).performClick()
        // Terms opens a screen in the app; privacy starts a view intent with a URL.
        assertEquals(TermsAndConditionsActivity::class.java.name, Screens.next(home)!!.component!!.className)
        dialog.findViewById<View>(R.id.tvPrivacyPolicy).performClick()
        assertEquals("https://privacy-policy.example/document", Screens.next(home)!!.dataString)
        // The cross closes the dialog.
        dialog.findViewById<View>(R.id.ivCross).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun startRestoresAnOwnedPurchase_notAPendingOne() {
        // Marked pending through its JSON purchase state; restore must neither acknowledge it nor
        // grant premium.
        val pending = Purchase(context.getString(R.string.product_weekly), "token-pending").apply { parsedJson.put("purchaseState", 4) }
        BillingClient.addTestPurchase(pending)
        // The next start of the process: MyApp's billing setup listener hands the owned purchases to PurchaseHandler.
        MyApp.instance.onCreate()
        // Two full seconds let billing setup and the restore run.
        Screens.idleUntil(2) { false }
        assertFalse(pending.isAcknowledged)
        assertFalse(prefs.isPurchased())

        // A purchase left at its default state is treated as owned: the next onCreate acknowledges
        // it and grants premium.
        val owned = Purchase(context.getString(R.string.product_monthly), "token-owned")
        BillingClient.addTestPurchase(owned)
        MyApp.instance.onCreate()
        assertTrue(Screens.idleUntil(5) { prefs.isPurchased() })
        assertTrue(owned.isAcknowledged)
        assertTrue(prefs.isPurchased())
    }

    @Test
    fun appOpenAdOnResume_noFill_theScreenCarriesOn() {
        // Splash starts with the package's launch intent, as the launcher would start it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        // Language is built from the intent Splash started, after waitForNext has run Splash's
        // timers.
        val language = Robolectric.buildActivity(LanguageActivity::class.java, waitForNext(splash.get())).setup()
        // Splash is torn down, leaving Language as the only live screen.
        splash.pause().stop().destroy()
        // Splash's "onresume" switch (on in the app's remote-config defaults) fetched the resume ad: no fill.
        assertFalse(AppOpenManager.isAdEnabled || AppOpenManager.shouldLoadAd)
        // The user leaves the app and comes back: the process lifecycle stops and starts again.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // The process lifecycle is driven by hand through its registry, as leaving and coming back
        // to the app would drive it.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // Cleared so only the logs from the return are checked.
        ShadowLog.clear()
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        Screens.idleUntil(1) { false }
        // With no ad loaded, the manager logs that it cannot show one.
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").any { it.msg == "Can not show ad." })
        assertTrue(ShadowLog.getLogsForTag("Error").isNotEmpty())
        // No screen is started and Language stays open.
        assertNull(Screens.next(language.get()))
        assertFalse(language.get().isFinishing)
    }

    @Test
    fun onAcknowledgePurchaseResponse_eachCodeItsToastAndOnlyOkOrOwnedMakePremium() {
        // A bare activity is enough for the manager's toasts.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Billing response code mapped to its expected toast, null meaning none; the check below
        // expects premium only for codes 0 and 7.
        val expected = mapOf(
            0 to null, 7 to R.string.already_owned, 1 to R.string.user_canceled, 3 to R.string.billing_unavailable,
            8 to R.string.item_not_owned, -1 to R.string.service_disconnected, -3 to R.string.service_timeout,
            2 to R.string.service_unavailable, 4 to null, 5 to null, 6 to null, -2 to null,
        )
        for ((code, toast) in expected) {
            // Clears preferences so one code's premium flag cannot carry into the next.
            prefs.editor.clear().commit()
            ShadowToast.reset()
            // A new manager for each code, given the activity and preferences before its handler
            // is used.
            val manager = BillingManager().apply { this.activity = activity; preferences = AppPreferences(activity) }
            manager.purchaseHandler.onAcknowledgePurchaseResponse(BillingResult(code, ""))
            // The message names the code whose entry failed.
            assertEquals("code $code", toast?.let { context.getString(it) }, ShadowToast.getTextOfLatestToast())
            assertEquals("code $code", code == 0 || code == 7, prefs.isPurchased())
        }
    }

    /** Runs the main looper and its clock until [from] has started the next screen. */
    private fun waitForNext(from: Activity): Intent {
        // At most 30 rounds: check for a started screen, move the looper's clock one second, then
        // spend one real second pumping it for work from other threads.
        for (second in 0 until 30) {
            Screens.next(from)?.let { return it }
            Screens.idleFor(1)
            Screens.idleUntil(1) { false }
        }
        // One last check; the !! throws if nothing was started.
        return Screens.next(from)!!
    }
}
