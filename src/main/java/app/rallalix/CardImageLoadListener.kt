/*
 * Glide listener for the two image loads of a LocalCustomViewHolder card, told apart by type;
 * LocalCustomCardAdapter passes 0 for the small image and 1 for the main one. Success hides the
 * loading animation, and for any type but 0 also reveals ivMain. Failure shows the animation
 * again, logs the exception and toasts loadFail.
 */
package app.rallalix

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.torteno.planyourtrip.R

class CardImageLoadListener(
    val holder: LocalCustomViewHolder,
    val type: Int
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        holder.mainAnimationView.visibility = View.VISIBLE
        Log.e("GlideError", "Failed to load image", e)
        val context = holder.itemView.context
        Toast.makeText(context, holder.itemView.context.getString(R.string.loadFail), Toast.LENGTH_SHORT).show()


        // Returning false lets Glide go on with its normal failure handling on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        when (type) {
            0 -> {
                holder.mainAnimationView.visibility = View.GONE

                Log.d("GlideSuccess", "Image loaded successfully")
            }

            else -> {
                // The main image is shown once it has loaded
                holder.mainAnimationView.visibility = View.GONE
                holder.ivMain.visibility = View.VISIBLE

                Log.d("GlideSuccess", "Image loaded successfully")
            }
        }

        // Returning false lets Glide put the drawable into the target itself.
        return false
    }
}
