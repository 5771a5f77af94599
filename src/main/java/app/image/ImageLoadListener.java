/*
 * Glide request listener that, after a successful image load, schedules a TaskRunnable for the
 * activity that started the request. Modes 0 to 7 map to TaskRunnable codes 1 to 8, and each casts
 * the stored BaseActivity to its own activity subclass. Any other mode uses code 9 with
 * WeatherActivity. Failures are only logged. Both callbacks return false, so Glide still applies
 * its own handling to the target.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import app.tasks.TaskRunnable;

import com.torteno.planyourtrip.culture.CultureSeeMoreActivity;
import com.torteno.planyourtrip.culture.MusicActivity;
import com.torteno.planyourtrip.food.FoodSeeMoreActivity;
import com.torteno.planyourtrip.localcustom.SeeMoreQuabeViaActivity;
import com.torteno.planyourtrip.fenrilin.FenriLinSeeMoreActivity;
import com.torteno.planyourtrip.ui.BaseActivity;
import com.torteno.planyourtrip.visainfo.DocumentsRequiredActivity;
import com.torteno.planyourtrip.visainfo.EmbassyInfoActivity;
import com.torteno.planyourtrip.visainfo.VisaTypeActivity;
import com.torteno.planyourtrip.weather.WeatherActivity;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

public final class ImageLoadListener implements RequestListener<Drawable> {
    /**
     * Must agree with the runtime type of activity. For example, mode 2 requires a
     * FoodSeeMoreActivity; otherwise the cast in onResourceReady throws ClassCastException when
     * the image arrives.
     */
    public final int mode;
    public final BaseActivity activity;
    /**
     * Passed unchanged to the scheduled TaskRunnable. This listener never reads it, nor the model
     * Glide reports.
     */
    public final String imageUrl;

    public ImageLoadListener(BaseActivity baseActivity, String imageUrl, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
        this.imageUrl = imageUrl;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        // Every mode logs the same GlideException under the tag "GlideError". Returning false lets
        // Glide go on with its normal failure handling, such as showing an error drawable set on
        // the request.
        switch (this.mode) {
            case 0:
                Log.e("GlideError", "Failed to load image", glideException);
                return false;
            case 1:
                Log.e("GlideError", "Failed to load image", glideException);
                return false;
            case 2:
                Log.e("GlideError", "Failed to load image", glideException);
                return false;
            case 3:
                Log.e("GlideError", "Failed to load image", glideException);
                return false;
            case 4:
                Log.e("GlideError", "Failed to load image", glideException);
                return false;
            case 5:
                Log.e("GlideError", "Failed to load image", glideException);
                return false;
            case 6:
                Log.e("GlideError", "Failed to load image", glideException);
                return false;
            case 7:
                Log.e("GlideError", "Failed to load image", glideException);
                return false;
            default:
                Log.e("GlideError", "Failed to load image", glideException);
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Each branch posts its task after a 100 ms delay. The Handler comes from the no-argument
        // constructor, which binds it to the Looper of the thread running this callback. The
        // success log line is written before the task runs.
        switch (this.mode) {
            case 0:
                new Handler().postDelayed(new TaskRunnable(1, (CultureSeeMoreActivity) this.activity, this.imageUrl), 100);
                Log.d("GlideSuccess", "Image loaded successfully");
                // Returning false leaves the drawable to be placed in the target by Glide. The
                // posted task runs 100 ms after this callback.
                return false;
            case 1:
                new Handler().postDelayed(new TaskRunnable(2, (MusicActivity) this.activity, this.imageUrl), 100);
                Log.d("GlideSuccess", "Image loaded successfully");
                return false;
            case 2:
                new Handler().postDelayed(new TaskRunnable(3, (FoodSeeMoreActivity) this.activity, this.imageUrl), 100);
                Log.d("GlideSuccess", "Image loaded successfully");
                return false;
            case 3:
                new Handler().postDelayed(new TaskRunnable(4, (SeeMoreQuabeViaActivity) this.activity, this.imageUrl), 100);
                Log.d("GlideSuccess", "Image loaded successfully");
                return false;
            case 4:
                new Handler().postDelayed(new TaskRunnable(5, (FenriLinSeeMoreActivity) this.activity, this.imageUrl), 100);
                Log.d("GlideSuccess", "Image loaded successfully");
                return false;
            case 5:
                new Handler().postDelayed(new TaskRunnable(6, (DocumentsRequiredActivity) this.activity, this.imageUrl), 100);
                Log.d("GlideSuccess", "Image loaded successfully");
                return false;
            case 6:
                new Handler().postDelayed(new TaskRunnable(7, (EmbassyInfoActivity) this.activity, this.imageUrl), 100);
                Log.d("GlideSuccess", "Image loaded successfully");
                return false;
            case 7:
                new Handler().postDelayed(new TaskRunnable(8, (VisaTypeActivity) this.activity, this.imageUrl), 100);
                Log.d("GlideSuccess", "Image loaded successfully");
                return false;
            // Covers every mode other than 0-7, negative values included, so any unexpected mode
            // ends in a cast to WeatherActivity.
            default:
                new Handler().postDelayed(new TaskRunnable(9, (WeatherActivity) this.activity, this.imageUrl), 100);
                Log.d("GlideSuccess", "Image loaded successfully");
                return false;
        }
    }
}
