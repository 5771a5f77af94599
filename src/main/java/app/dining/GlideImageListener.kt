/*
 * Reacts to Glide load results for a LocalCardViewHolder. On success it hides the holder's
 * progress animation and, for the main image, shows ivMain. On failure it shows the animation
 * again, logs the error and shows a short toast built from the holder's context.
 */
package app.dining

import com.bumptech.glide.request.target.Target
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.request.RequestListener
import com.torteno.planyourtrip.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

class GlideImageListener internal constructor(
    private val holder: LocalCardViewHolder,
    // 0 for the small image; any other value for the main image, which also reveals ivMain
    private val mode: Int
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        holder.mainAnimationView.visibility = View.GONE
        if (mode != 0) {
            holder.ivMain.visibility = View.VISIBLE
        }
        Log.d("GlideSuccess", "Image loaded successfully")
        // Returning false lets Glide go on to put the drawable into the target itself.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        holder.mainAnimationView.visibility = View.VISIBLE
        Log.e("GlideError", "Failed to load image", e)
        Toast.makeText(
            holder.itemView.context,
            holder.itemView.context.getString(R.string.something_went_wrong),
            Toast.LENGTH_SHORT
        ).show()
        // Returning false here too leaves the target's failure handling to Glide, which runs after
        // the toast is shown.
        return false
    }
}
