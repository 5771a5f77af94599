/*
 * Holds the helpers every test shares: a content server started once per JVM whose address reaches
 * the app through a system property, and a way to point that property elsewhere for the length of
 * a block. idleUntil and idleFor run Robolectric's main looper, by real time or by its own clock,
 * until work from other threads lands. Screens come up resumed through
 * Robolectric.buildActivity(...).setup(), started intents are popped one at a time with next, and
 * texts flattens a view tree into the visible strings the assertions compare.
 */
package com.torteno.planyourtrip

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import contentserver.ContentServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the tests and the start share: the content server stand-in, the main looper, the screens. */
object Screens {
    /** The content server stand-in, started once in this JVM; the app's base URL points at it. */
    val server: ContentServer by lazy {
        // Port 0 lets the server pick a free port; the property set here is how the app finds its
        // base URL.
        ContentServer.start(0).also { System.setProperty("planyourtrip.baseUrl", it.baseUrl()) }
    }

    /** Runs [block] with the app's server out of reach, so that each request started in it fails. */
    fun <T> serverDown(block: () -> T): T {
        System.setProperty("planyourtrip.baseUrl", "http://127.0.0.1:9/")
        // The finally restores the real address even if the block throws, so later requests reach
        // the server again.
        try { return block() } finally { System.setProperty("planyourtrip.baseUrl", server.baseUrl()) }
    }

    /**
     * Robolectric's application for the current test.
     */
    val context: android.app.Application get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [done] holds (network answers and Glide come from other threads). */
    fun idleUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        // Wall-clock deadline, e.g. the default 10 gives now plus 10000 ms.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            // Runs tasks already due on the main looper without moving its clock.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            // Sleeps 10 ms so other threads can post their results.
            Thread.sleep(10)
        }
        // A final check at the deadline, so a condition met during the last sleep still counts.
        return done()
    }

    /** Moves the main looper's clock on, running every timer due on the way. */
    fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Starts the activity that [intent] names, as Android would, and returns it once resumed. */
    fun launch(intent: Intent): Activity {
        // The intent must name a component; its class is loaded by name and must be an Activity.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup drives create, start, post-create, resume and visible.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The activity that [from] started last, or null. */
    fun next(from: Activity): Intent? = shadowOf(from).nextStartedActivity

    /** The texts that a user sees on [activity] (or any view tree), top to bottom. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> {
        // isShown is false if this view or any ancestor is not visible, so a hidden subtree adds
        // nothing.
        if (!view.isShown) return emptyList()
        // Blank texts are dropped, e.g. an empty label or one of spaces.
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        if (view !is ViewGroup) return own
        // Parent first, then children in index order, giving top-to-bottom reading order for
        // linear layouts.
        return own + (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }

    /** FileProvider keeps the roots of the first files folder it saw; each test has its own. */
    fun forgetShareRoots() {
        // Reflection into FileProvider's static cache; clearing it makes the next share build its
        // roots from this test's files folder.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /**
     * One line for logging: the screen's simple class name, then its visible texts joined with " |
     * ".
     */
    fun describe(activity: Activity) = "== ${activity.javaClass.simpleName}: " + texts(activity).joinToString(" | ")
}
