/*
 * Reacts to the outcome of Glide image requests for many screens through one RequestListener,
 * choosing its action from an integer type code that is passed together with the object whose
 * views it changes. Each caller builds one listener per request, passing a view holder or activity
 * as data along with the code naming its class, and each callback casts data to that class. On
 * failure most codes make the loading animation visible, log the exception and show the
 * server_response_error message; on success every code hides the animation and logs. Both
 * callbacks return false, so Glide still delivers the outcome to the target itself.
 */
package app.actions

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.Toast
import app.clicks.EventViewHolder
import app.clicks.TheaterCinemaViewHolder
import app.clicks.LibraryViewHolder
import app.clicks.MuseumViewHolder
import app.dining.BarCafeViewHolder
import app.dining.FineDiningViewHolder
import app.dining.MenuViewHolder
import app.dining.RestaurantViewHolder
import app.dining.SnackViewHolder
import app.rallalix.DosAndDontViewHolder
import app.rallalix.EtiquetteViewHolder
import app.rallalix.HowToDressViewHolder
import app.rallalix.NoGoAreaViewHolder
import app.rallalix.WhatNotToSayViewHolder
import app.trip.cards.AverageFareViewHolder
import app.trip.cards.FoodViewHolder
import app.trip.cards.GiftShoppingViewHolder
import app.trip.cards.SightSeeingViewHolder
import app.trip.cards.TripViewHolder
import app.utils.ViewUtils
import app.visa.adapter.CardHolder
import app.visa.adapter.VisaInfoHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.culture.MusicActivity
import com.torteno.planyourtrip.visainfo.DocumentsRequiredActivity
import com.torteno.planyourtrip.visainfo.EmbassyInfoActivity

/**
 * data must be an instance of the class that type selects: 0 CountryViewHolder, 2 MusicActivity, 3
 * to 21 the imported holders in branch order, 22 DocumentsRequiredActivity, 23
 * EmbassyInfoActivity, 24 VisaInfoHolder, and any other value CardHolder. A mismatched pair throws
 * ClassCastException inside the callback; for example, type 5 with a CountryViewHolder fails at
 * the cast to LibraryViewHolder. Type 1 is cast only on success, where data must be a
 * SightViewHolder.
 */
class GlideLoadListener(val data : Any , val type : Int) : RequestListener<Drawable> {
    /**
     * Called by Glide when the request fails. e may be null, as its type allows, and is only
     * handed to Log.e.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Branches 2 to 24 and the default make the animation view visible. They differ only in
        // that view's field name and in how the message is shown.
        when (type) {
            // Types 0 and 1 only log on failure, so the row keeps whatever animation state it had
            // and no message appears.
            0->{
                Log.e("GlideError", "Failed to load image", e)
            }
            1->{
                Log.e("GlideError", "Failed to load image", e)
            }
            // MusicActivity gets its animation shown but no toast, unlike every holder type below
            // it.
            2->{
                val musicActivity = data as MusicActivity
                musicActivity.mainAnimationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
            }
            // Types 3 to 6 call the animation field animation, while types 7 to 21 call it
            // animationView. Each of them shows server_response_error through ViewUtils.showToast,
            // anchored to the holder's itemView and using that view's context.
            3->{
                val holder = data as EventViewHolder
                holder.animation.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                // Every failing row shows its own toast, so a list in which three images fail
                // raises three toasts.
                ViewUtils.showToast(holder.itemView, R.string.server_response_error, holder.itemView.context, Toast.LENGTH_SHORT)
            }
            4->{
                val holder = data as TheaterCinemaViewHolder
                holder.animation.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                ViewUtils.showToast(holder.itemView, R.string.server_response_error, holder.itemView.context, Toast.LENGTH_SHORT)
            }
            5->{
                val holder = data as LibraryViewHolder
                holder.animation.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                ViewUtils.showToast(holder.itemView, R.string.server_response_error, holder.itemView.context, Toast.LENGTH_SHORT)
            }
            6->{
                val holder = data as MuseumViewHolder
                holder.animation.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                ViewUtils.showToast(holder.itemView, R.string.server_response_error, holder.itemView.context, Toast.LENGTH_SHORT)
            }
            7 ->{
                val holder = data as BarCafeViewHolder
                holder.animationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                ViewUtils.showToast(holder.itemView, R.string.server_response_error, holder.itemView.context, Toast.LENGTH_SHORT)
            }
            8 ->{
                val holder = data as FineDiningViewHolder
                holder.animationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                ViewUtils.showToast(holder.itemView, R.string.server_response_error, holder.itemView.context, Toast.LENGTH_SHORT)
            }
            9 ->{
                val holder = data as RestaurantViewHolder
                holder.animationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                ViewUtils.showToast(holder.itemView, R.string.server_response_error, holder.itemView.context, Toast.LENGTH_SHORT)
            }
            10 ->{
                val holder = data as SnackViewHolder
                holder.animationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                ViewUtils.showToast(holder.itemView, R.string.server_response_error, holder.itemView.context, Toast.LENGTH_SHORT)
            }
            11 ->{
                val holder = data as MenuViewHolder
                holder.animationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                ViewUtils.showToast(holder.itemView, R.string.server_response_error, holder.itemView.context, Toast.LENGTH_SHORT)
            }
            12 ->{
                val holder = data as DosAndDontViewHolder
                holder.animationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                ViewUtils.showToast(holder.itemView, R.string.server_response_error, holder.itemView.context, Toast.LENGTH_SHORT)
            }
            13 ->{
                val holder = data as EtiquetteViewHolder
                holder.animationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                ViewUtils.showToast(holder.itemView, R.string.server_response_error, holder.itemView.context, Toast.LENGTH_SHORT)
            }
            14 ->{
                val holder = data as HowToDressViewHolder
                holder.animationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                ViewUtils.showToast(holder.itemView, R.string.server_response_error, holder.itemView.context, Toast.LENGTH_SHORT)
            }
            15 ->{
                val holder = data as NoGoAreaViewHolder
                holder.animationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                ViewUtils.showToast(holder.itemView, R.string.server_response_error, holder.itemView.context, Toast.LENGTH_SHORT)
            }
            16 ->{
                val holder = data as WhatNotToSayViewHolder
                holder.animationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                ViewUtils.showToast(holder.itemView, R.string.server_response_error, holder.itemView.context, Toast.LENGTH_SHORT)
            }
            17 ->{
                val holder = data as TripViewHolder
                holder.animationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                ViewUtils.showToast(holder.itemView, R.string.server_response_error, holder.itemView.context, Toast.LENGTH_SHORT)
            }
            18 ->{
                val holder = data as AverageFareViewHolder
                holder.animationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                ViewUtils.showToast(holder.itemView, R.string.server_response_error, holder.itemView.context, Toast.LENGTH_SHORT)
            }
            19 ->{
                val holder = data as FoodViewHolder
                holder.animationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                ViewUtils.showToast(holder.itemView, R.string.server_response_error, holder.itemView.context, Toast.LENGTH_SHORT)
            }
            20 ->{
                val holder = data as GiftShoppingViewHolder
                holder.animationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                ViewUtils.showToast(holder.itemView, R.string.server_response_error, holder.itemView.context, Toast.LENGTH_SHORT)
            }
            21 ->{
                val holder = data as SightSeeingViewHolder
                holder.animationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                ViewUtils.showToast(holder.itemView, R.string.server_response_error, holder.itemView.context, Toast.LENGTH_SHORT)
            }
            // The two activity types show the message with Toast.makeText, using the activity
            // itself as context, since they have no itemView. Their animation field is
            // lottieAnimationView.
            22 ->{
                 val mainActivity = data as DocumentsRequiredActivity
                 mainActivity.lottieAnimationView.visibility = View.VISIBLE
                 Log.e("GlideError", "Failed to load image", e)
                // getString turns the resource id into text here, whereas the holder branches pass
                // the id to ViewUtils.showToast.
                Toast.makeText(mainActivity, mainActivity.getString(R.string.server_response_error), Toast.LENGTH_SHORT).show()
            }
            23 ->{
                val mainActivity = data as EmbassyInfoActivity
                mainActivity.lottieAnimationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                Toast.makeText(mainActivity, mainActivity.getString(R.string.server_response_error), Toast.LENGTH_SHORT).show()
            }
            // VisaInfoHolder names its animation mainAnimationView. Its ivMain view is left
            // untouched on failure and made visible only on success.
            24 ->{
                val cardHolder = data as VisaInfoHolder
                cardHolder.mainAnimationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                ViewUtils.showToast(cardHolder.itemView, R.string.server_response_error, cardHolder.itemView.context, Toast.LENGTH_SHORT)
            }
            else ->{
                // Any code not matched above, including negative values and anything above 24,
                // falls through to CardHolder. A new code therefore needs its own branch in both
                // callbacks before it is used.
                val cardHolder = data as CardHolder
                cardHolder.animationView.visibility = View.VISIBLE
                Log.e("GlideError", "Failed to load image", e)
                ViewUtils.showToast(cardHolder.itemView, R.string.server_response_error, cardHolder.itemView.context, Toast.LENGTH_SHORT)
            }
        }

        // Returning false tells Glide the failure was not consumed here, so it goes on with its
        // own failure handling on the target, such as showing an error drawable if the request set
        // one.
        return false
    }

    /**
     * Called by Glide when the drawable is ready, before it is handed to the target. The branches
     * mirror onLoadFailed and set the animation to GONE, so it no longer takes layout space next
     * to the image.
     */
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {

        // Every branch, including the default, hides its animation view; only types 17 and 24 also
        // change a second view.
        when (type) {
            // Type 0 is the country row from CountryAdapter. Here its animation is hidden, while a
            // failed load leaves it as it was.
            0->{
                Log.d("GlideSuccess", "Image loaded successfully")
                val holder = data as CountryViewHolder
                holder.animationView.visibility = View.GONE
            }
            // Type 1 is cast only in this callback, to SightViewHolder, whose animation field is
            // named animation.
            1->{
                val holder = data as SightViewHolder
                holder.animation.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
            // This hides the same mainAnimationView that the failure branch for type 2 makes
            // visible.
            2->{
                val musicActivity = data as MusicActivity
                musicActivity.mainAnimationView.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
            3->{
                val holder = data as EventViewHolder
                holder.animation.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
            4->{
                val holder = data as TheaterCinemaViewHolder
                holder.animation.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
            5->{
                val holder = data as LibraryViewHolder
                holder.animation.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
            6->{
                val holder = data as MuseumViewHolder
                holder.animation.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
            7->{
                val holder = data as BarCafeViewHolder
                holder.animationView.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
            8->{
                val holder = data as FineDiningViewHolder
                holder.animationView.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
            9->{
                val holder = data as RestaurantViewHolder
                holder.animationView.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
            10->{
                val holder = data as SnackViewHolder
                holder.animationView.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
            11->{
                val holder = data as MenuViewHolder
                holder.animationView.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
            12->{
                val holder = data as DosAndDontViewHolder
                holder.animationView.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
            13->{
                val holder = data as EtiquetteViewHolder
                holder.animationView.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
            14->{
                val holder = data as HowToDressViewHolder
                holder.animationView.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
            15->{
                val holder = data as NoGoAreaViewHolder
                holder.animationView.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
            16->{
                val holder = data as WhatNotToSayViewHolder
                holder.animationView.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
            17->{
                val holder = data as TripViewHolder
                holder.animationView.visibility = View.GONE
                // Type 17 reveals tripImage only after a successful load, so that image view
                // depends on this callback to appear. On failure it stays as the layout or binding
                // code left it.
                holder.tripImage.visibility = View.VISIBLE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
            18->{
                val holder = data as AverageFareViewHolder
                holder.animationView.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
            19->{
                val holder = data as FoodViewHolder
                holder.animationView.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
            20->{
                val holder = data as GiftShoppingViewHolder
                holder.animationView.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
            21->{
                val holder = data as SightSeeingViewHolder
                holder.animationView.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }

            // The activity types hide lottieAnimationView, the same field their failure branches
            // make visible.
            22->{
                val mainActivity = data as DocumentsRequiredActivity
                mainActivity.lottieAnimationView.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }

            23->{
                val mainActivity = data as EmbassyInfoActivity
                mainActivity.lottieAnimationView.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")

            }

            24->{
                val cardHolder = data as VisaInfoHolder
                cardHolder.mainAnimationView.visibility = View.GONE
                // ivMain plays the same role for type 24 that tripImage plays for type 17: it
                // appears only once a drawable has arrived.
                cardHolder.ivMain.visibility = View.VISIBLE
                Log.d("GlideSuccess", "Image loaded successfully")
            }

            else->{
                // The default CardHolder branch hides animationView; every type code without its
                // own branch lands here, on both the success and the failure path.
                val cardHolder = data as CardHolder
                cardHolder.animationView.visibility = View.GONE
                Log.d("GlideSuccess", "Image loaded successfully")
            }
        }
        // Returning false lets Glide set the drawable on the target as usual. Returning true would
        // tell Glide the listener had already placed the resource itself.
        return false
    }
}
