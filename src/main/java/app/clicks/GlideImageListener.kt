/*
 * Reacts to the result of a Glide drawable load for an ItemViewHolder. On success it hides
 * mainAnimationView; on failure it shows that view, logs the exception and shows a short toast
 * with the checkIntConn string. Mode 0 leaves ivMain untouched, while any other mode also makes
 * ivMain visible after a successful load. Failure handling is the same in every mode. Both methods
 * return false, so Glide still delivers the drawable, or its error drawable, to the target itself.
 */
package app.clicks

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.torteno.planyourtrip.R

class GlideImageListener(
    val holder: ItemViewHolder,
    val mode: Int
) : RequestListener<Drawable> {

    /**
     * Glide calls this on the main thread before handing the drawable to the target, so changing
     * view visibility here is allowed.
     */
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        when (mode) {
            0 -> {
                holder.mainAnimationView.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
                return false
            }
            else -> {
                holder.mainAnimationView.visibility = View.GONE
                holder.ivMain.visibility = View.VISIBLE
                Log.d("GlideSuccess", "Image loaded successfully")
                return false
            }
        }

    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        when (mode) {
            0 -> {
                holder.mainAnimationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                Toast.makeText(
                    holder.itemView.context,
                    holder.itemView.context.getString(R.string.checkIntConn),
                    Toast.LENGTH_SHORT
                ).show()
                // Returning false lets Glide go on to apply the request's error or fallback
                // drawable to the target, if one is set.
                return false
            }
            else -> {
                holder.mainAnimationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                Toast.makeText(
                    holder.itemView.context,
                    holder.itemView.context.getString(R.string.checkIntConn),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }

    }
}
