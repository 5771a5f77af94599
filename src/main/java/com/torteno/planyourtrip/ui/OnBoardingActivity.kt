/*
 * Shows three onboarding images in an auto-advancing ViewPager with a dots indicator, plus a
 * get-started button that routes to the location or home screen. onCreate creates the event
 * logger, then calls initViews, which starts the slide timer, and listeners, which wires the
 * button. onDestroy stops the timer.
 */
package com.torteno.planyourtrip.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import app.billing.EventLogger
import app.image.ActivityClickListener
import app.ui.pager.ImagePagerAdapter
import com.torteno.planyourtrip.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class OnBoardingActivity : BaseActivity() {
    lateinit var rlGetStarted: RelativeLayout
    lateinit var myFirebaseEvents: EventLogger
    lateinit var viewPager: ViewPager
    lateinit var dotsIndicator: DotsIndicator
    lateinit var adapter: ImagePagerAdapter
    var currentPage = 0
    var handler = Handler(Looper.getMainLooper())
    /**
     * Advances one page and reschedules itself every 2000 ms. After page 2 it wraps to 0, so the
     * cycle runs 0, 1, 2, 0. The hard-coded 2 has to match the number of images given to the
     * adapter.
     */
    var updateViewPager: Runnable = object : Runnable {
        override fun run() {
            currentPage = if (viewPager.currentItem == 2) 0 else viewPager.currentItem + 1
            viewPager.currentItem = currentPage
            handler.postDelayed(this, 2000) // Change page every 2 seconds
        }
    }
    private fun initViews() {
        rlGetStarted=findViewById(R.id.rlGetStarted)
        viewPager = findViewById(R.id.viewPager)
        dotsIndicator = findViewById(R.id.dotsIndicator)
        adapter =ImagePagerAdapter(this, listOf(R.drawable.image_translator,R.drawable.image_holiday,R.drawable.image_booking))
        viewPager.adapter = adapter
        dotsIndicator.setViewPager(viewPager)
        // The first advance comes after 3000 ms; each later one comes 2000 ms after the previous.
        handler.postDelayed(updateViewPager, 3000) // Start auto-sliding
    }
    private fun setValues() {
    }
    private fun listeners(){
        rlGetStarted.setOnClickListener(ActivityClickListener(this,11))
    }
    companion object{
        fun onGetStartedClick(openTestActivity: OnBoardingActivity, view: View) {
            openTestActivity.myFirebaseEvents.logAction("OnBoarding_Screen", "OnBoarding_GetStarted")
            // showLocation decides the route: true opens LocationActivity, false goes straight to
            // HomeActivity. Either way this activity finishes, so going back does not return to
            // onboarding.
            if(openTestActivity.sharePrefs.showLocation) {
                openTestActivity.startActivity(Intent(openTestActivity, LocationActivity::class.java))
                openTestActivity.finish()
            }
            else{
                openTestActivity.startActivity(Intent(openTestActivity, HomeActivity::class.java))
                openTestActivity.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)
        myFirebaseEvents = EventLogger(this)
        myFirebaseEvents.logAction("OnBoarding_Screen", "OnBoarding_Screen")

        initViews()
        setValues()
        listeners()
    }

    override fun onDestroy() {
        // Without removing the callback, the runnable would keep rescheduling itself on the main
        // looper and touching viewPager after the activity is gone.
        handler.removeCallbacks(updateViewPager)
        super.onDestroy()
    }
}
