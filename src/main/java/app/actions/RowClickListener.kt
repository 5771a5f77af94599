/*
 * Routes a tap on a list row to the callback of the adapter that bound it. Adapters such as
 * SightAdapter and TipsAdapter build one per bind, passing themselves as data along with the bound
 * position and their code. onClick casts data back and invokes that adapter's nullable callback,
 * so a null callback makes the tap do nothing. Codes 2 and 4 also play a shrink-and-return press
 * animation on the tapped view after the callback. Codes outside 0 to 13 turn the tap into paging
 * a DotsIndicator's pager.
 */
package app.actions

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import app.clicks.LocalCustomCardAdapter
import app.dining.BarCafeAdapter
import app.dining.FineDiningAdapter
import app.dining.LocalCardAdapter
import app.dining.RestaurantAdapter
import app.dining.StreetFoodAdapter
import app.visa.adapter.VisaInfoAdapter
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/**
 * The type code picks how data is cast and which callback runs. data must match the class for that
 * code, or the cast throws ClassCastException. position is fixed when the listener is built.
 */
class RowClickListener(val data : Any , val position : Int, val type : Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The code alone picks the cast, so a mismatched data object fails when the row is tapped,
        // not when the listener is built.
        when (type) {
            0 -> {
                val adapter = data as CountryAdapter
                adapter.itemClickListener?.invoke(position)
            }
            1 -> {
                val adapter = data as CountryPickerAdapter
                // The picker's default listener turns this index into items[position] and calls
                // onCountrySelected with it.
                adapter.listener?.invoke(position)
            }
            2 -> {
                val adapter = data as TipsAdapter
                adapter.listener?.invoke(position)
                // Shrinks to 93% around the view's centre over 100 ms, and the single reverse
                // repeat brings it back to full size, so a press lasts 200 ms. The callback has
                // already run before this starts.
                val buttonClick = ScaleAnimation(
                    1f,
                    0.93f,
                    1f,
                    0.93f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                ).apply {
                    // Example: a view 200 px wide shrinks to 186 px at the low point, losing 7 px
                    // on each side because the pivot is its centre.
                    duration = 100
                    repeatCount = 1
                    // REVERSE runs the repeat from 0.93 back to 1; with RESTART the second pass
                    // would shrink again.
                    repeatMode = Animation.REVERSE
                    // PressAnimationListener ignores every event, so no work waits on the
                    // animation.
                    setAnimationListener(PressAnimationListener(0))
                }
                // A null view throws here, so this code only works for clicks that come with a
                // view.
                v!!.startAnimation(buttonClick)
            }
            3 ->{
                val adapter = data as SightAdapter
                adapter.listener?.invoke(position)
            }
            4 ->{
                val adapter = data as TravelInfoAdapter
                adapter.listener?.invoke(position)
                // Same press animation as code 2, but with a different PressAnimationListener code.
                val buttonClick = ScaleAnimation(
                    1f, 0.93f, 1f, 0.93f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                ).apply {
                    duration = 100
                    repeatCount = 1
                    repeatMode = Animation.REVERSE
                    setAnimationListener(PressAnimationListener(1))
                }
                v!!.startAnimation(buttonClick)
            }
            5 ->{
                val adapter = data as LocalCustomCardAdapter
               adapter.listener?.invoke(position)
            }
            6 ->{
                val adapter = data as BarCafeAdapter
                // Codes 6 to 9 call the dining adapters' callback property instead of listener,
                // still passing the index.
                adapter.callback?.invoke(position)
            }
            7 ->{
                val adapter = data as FineDiningAdapter
                adapter.callback?.invoke(position)
            }
            8 ->{
                val adapter = data as LocalCardAdapter
                adapter.getItemViewType(position)
                adapter.callback?.invoke(position)
            }
            9 ->{
                val adapter = data as RestaurantAdapter
                adapter.callback?.invoke(position)
            }
            10 ->{
                val adapter = data as StreetFoodAdapter
                // Unlike the other branches, this passes the item at position rather than the
                // index, so position must be inside items.
                adapter.itemCallback?.invoke(adapter.items.get(position))
            }
            11 ->{
                // This is the app.rallalix LocalCustomCardAdapter, a different class from the
                // app.clicks one used by code 5, so each code needs its own adapter type.
                val adapter = data as app.rallalix.LocalCustomCardAdapter
                adapter.itemCallback?.invoke(position)
            }
            12 ->{
                // Likewise, app.trip.cards.LocalCardAdapter is not the app.dining LocalCardAdapter
                // used by code 8.
                val adapter = data as app.trip.cards.LocalCardAdapter
                adapter.getItemViewType(position)
                adapter.clickListener?.invoke(position)
            }
            13 ->{
                val adapter = data as VisaInfoAdapter
                adapter.getItemViewType(position)
                // VisaInfoAdapter exposes clickListener, like the code 12 adapter, and receives
                // the index.
                adapter.clickListener?.invoke(position)
            }
            else ->{
                // Any code other than 0 to 13 treats data as the dots indicator.
                val dotsIndicator = data as DotsIndicator
                // Pages only when the dots are clickable and position is below the page count.
                // With no pager the count is 0, so nothing changes and the !! is never reached.
                if (dotsIndicator.dotsClickable && position < (dotsIndicator.pager?.count ?: 0)) dotsIndicator.pager!!.setCurrentItem(position, true)
            }
        }
    }
}
