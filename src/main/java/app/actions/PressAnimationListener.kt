/*
 * All three callbacks are empty, so attaching this listener changes nothing about the animation,
 * and nothing in this class reads type.
 */
package app.actions

import android.view.animation.Animation

/**
 * Listener of the press animation that RowClickListener plays on a tapped row: code 0 for a
 * TipsAdapter row, 1 for a TravelInfoAdapter row. The row's callback has already run, so nothing
 * is left to do when the animation starts, repeats or ends.
 */
class PressAnimationListener(val type: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
