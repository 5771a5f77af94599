/*
 * Routes one back-style click to the screen given as target, and kind chooses both the activity
 * type expected and the action taken. The cast happens at click time, so a target that does not
 * match its kind throws ClassCastException only when the view is tapped, not when the listener is
 * built. Most kinds call onBackPressed, so the screen's own back override, such as its event
 * logging, runs.
 */
package app.image

import android.view.View
import com.google.android.material.datepicker.MaterialDatePicker
import com.torteno.planyourtrip.culture.CultureDetailsActivity
import com.torteno.planyourtrip.culture.CultureSeeMoreActivity
import com.torteno.planyourtrip.food.FoodDetailsActivity
import com.torteno.planyourtrip.food.FoodSeeMoreActivity
import com.torteno.planyourtrip.localcustom.QuabeViaActivity
import com.torteno.planyourtrip.localcustom.SeeMoreQuabeViaActivity
import com.torteno.planyourtrip.fenrilin.FenriLinSeeMoreActivity
import com.torteno.planyourtrip.fenrilin.TravelingBudgetActivity
import com.torteno.planyourtrip.ui.OnBoardingActivity
import com.torteno.planyourtrip.ui.SplashActivity
import com.torteno.planyourtrip.ui.TermsAndConditionsActivity
import com.torteno.planyourtrip.ui.TravelInfoActivity
import com.torteno.planyourtrip.visainfo.VisaInfoActivity
import com.torteno.planyourtrip.visainfo.VisaTypeActivity

/**
 * One instance serves one view; CultureDetailsActivity passes (this, 0) and CultureSeeMoreActivity
 * passes (this, 1).
 */
class ActivityClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun onClick(v: View) {
        // Any kind outside 0 to 13, such as 14 or -1, falls to else and expects a
        // TravelInfoActivity.
        when (kind) {
            0 -> {
                (target as CultureDetailsActivity).onBackPressed()
            }
            1 -> {
                (target as CultureSeeMoreActivity).onBackPressed()
            }
            2 -> {
                (target as FoodDetailsActivity).onBackPressed()
            }
            3 -> {
                (target as FoodSeeMoreActivity).onBackPressed()
            }
            4 -> {
                (target as QuabeViaActivity).onBackPressed()
            }
            5 -> {
                (target as SeeMoreQuabeViaActivity).onBackPressed()
            }
            6 -> {
                (target as FenriLinSeeMoreActivity).onBackPressed()
            }
            7 -> {
                (target as TravelingBudgetActivity).onBackPressed()
            }
            8 -> {
                (target as VisaInfoActivity).onBackPressed()
            }
            9 -> {
                (target as VisaTypeActivity).onBackPressed()
            }
            10 -> {
                // The picker's own click handler is private to the library; nothing builds this kind.
                (target as MaterialDatePicker<*>)
            }
            11 -> {
                // The clicked view is passed through to the activity's static handler.
                OnBoardingActivity.onGetStartedClick((target as OnBoardingActivity), v)
            }
            12 -> {
                (target as SplashActivity).tvPrivacyPolicy.performClick()
            }
            13 -> {
                (target as TermsAndConditionsActivity).onBackPressed()
            }
            else -> {
                (target as TravelInfoActivity).onBackPressed()
            }
        }
    }
}
