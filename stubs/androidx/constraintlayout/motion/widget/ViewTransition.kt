// Stands in for ConstraintLayout's ViewTransition (constraintlayout), which the build does not have.
package androidx.constraintlayout.motion.widget

import android.view.View

class ViewTransition {
    /** Tag id stamped with the time on each view when the transition ends; -1 for none. */
    @JvmField
    var setsTag = -1

    /** Tag id cleared on each view when the transition ends; -1 for none. */
    @JvmField
    var clearsTag = -1

    /** What the transition does to its views when it ends. */
    fun updateTags(views: Array<View>) {
        if (setsTag != -1) for (view in views) view.setTag(setsTag, System.nanoTime())
        if (clearsTag != -1) for (view in views) view.setTag(clearsTag, null)
    }
}
