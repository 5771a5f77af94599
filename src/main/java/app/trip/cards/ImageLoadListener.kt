package app.trip.cards

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.torteno.planyourtrip.R
import app.utils.ViewUtils

/**
 * A listener for Glide image loading.
 *
 * This class implements Glide's `RequestListener` to handle the success and failure
 * of an image loading request. Its primary function is to manage UI elements, such
 * as an animation view, that indicate the loading status to the user.
 *
 * @property holder The [CardViewHolder] that contains the image view and animation view.
 * This holder is used to access the UI elements that need to be updated based on the
 * loading result.
 */
class ImageLoadListener(
    private val holder: CardViewHolder,
    private val viewType: Int,
) : RequestListener<Drawable> {

    /**
     * This method is called if the image loading fails.
     *
     * It is responsible for handling the error by making the loading animation visible
     * again, logging the error, and showing a toast message to the user.
     *
     * @param e The `GlideException` that was thrown during loading.
     * @param model The model that was loaded.
     * @param target The [Target] that the load was performed on.
     * @param isFirstResource True if this is the first resource to be loaded for this target.
     * @return Returns `false` to indicate that Glide can proceed with its own
     * error callback logic.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Both branches are identical, so every viewType, 0 or any other value, handles a failure
        // the same way.
        when(viewType)
        {
            0 -> return holder.run {
                // Only the animation changes on failure. ivMain keeps whatever visibility it had
                // before the load.
                holder.mainAnimationView.visibility = View.VISIBLE
                // e may be null, and Log.e accepts a null throwable, so this line cannot throw.
                Log.e("GlideError", "Failed to load image", e)
                val context = holder.itemView.context
                ViewUtils.showToast(holder.itemView, R.string.network_error, context, Toast.LENGTH_SHORT)
                false
            }

            else -> return holder.run {
                holder.mainAnimationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                val context = holder.itemView.context
                ViewUtils.showToast(holder.itemView, R.string.network_error, context, Toast.LENGTH_SHORT)
                false
            }
        }
    }

    /**
     * This method is called when the image has been successfully loaded.
     *
     * It handles success by hiding the loading animation and logging a success message;
     * for view types other than 0 it also makes the image view visible to the user.
     *
     * @param resource The loaded [Drawable].
     * @param model The model that was loaded.
     * @param target The [Target] that the load was performed on.
     * @param dataSource The [DataSource] that the resource was loaded from.
     * @param isFirstResource True if this is the first resource to be loaded for this target.
     * @return Returns `false` to indicate that Glide can proceed with its own
     * success callback logic.
     */
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // Only viewType 0 leaves ivMain's visibility as it was. Any other value, negative ones
        // included, also makes ivMain VISIBLE, so an image hidden before loading stays hidden for
        // type 0.
        when(viewType)
        {
            0 -> return holder.run {
                // Turns off the animations view.
                holder.mainAnimationView.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
                // Returning false lets Glide still set the drawable on the target. Returning true
                // would stop Glide from putting the image into the ImageView.
                false
            }
            else -> return holder.run {
                // Turns off the animations view.
                holder.mainAnimationView.visibility = View.GONE
                // The image view is now visible to the user.
                holder.ivMain.visibility = View.VISIBLE
                // Returning false here, as in the type 0 branch, lets Glide set the drawable on
                // the target.
                Log.d("GlideSuccess", "Image loaded successfully")
                // Returning false to allow Glide to perform its own logic
                // after your custom callback is executed.
                false
            }
        }

    }
}
