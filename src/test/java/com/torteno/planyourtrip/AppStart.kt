/*
 * Walks the app from its launcher intent through every screen that each screen starts on its own,
 * printing a description of each one. The walk stops when a screen starts nothing, or starts an
 * intent with no component.
 */
package com.torteno.planyourtrip

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: `mvn -B test -Dtest=AppStart` launches the app as Android would (the manifest's
 * Application, then its launcher activity) on the content server stand-in, runs the main looper
 * through the splash's timers, follows each activity that is started, and prints each screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        println("content server: " + Screens.server.baseUrl())
        val context = Screens.context
        var screen: Activity = Screens.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        println(Screens.describe(screen))
        while (true) {
            var intent = Screens.next(screen)
            // Each screen gets up to 30 rounds, each advancing the clock one second and then
            // idling, before the walk decides it starts nothing.
            for (step in 0 until 30) {
                if (intent != null) break
                Screens.idleFor(1)
                Screens.idleUntil(1) { false }
                intent = Screens.next(screen)
            }
            // An intent with no component, such as a view intent for a link, ends the walk after
            // its action and data are printed. A null intent ends the walk without printing
            // anything.
            if (intent == null || intent.component == null) {
                if (intent != null) println("-> ${intent.action} ${intent.data ?: ""}")
                break
            }
            screen = Screens.launch(intent)
            // The condition is never true, so this always waits out the full three-second limit
            // before describing the new screen.
            Screens.idleUntil(3) { false }
            println(Screens.describe(screen))
        }
    }
}
