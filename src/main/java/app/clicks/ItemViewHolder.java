/*
 * Holds the views of one card row for a LocalCustomCardAdapter list, along with the adapter that
 * created it.
 */
package app.clicks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final LocalCustomCardAdapter adapter;
    /**
     * The constructor assigns none of the view fields, so they stay null until they are set
     * elsewhere.
     */
    public TextView tvCardHead;
    public ImageView ivMain;
    public TextView tvTitle;
    public TextView tvBody;
    public LottieAnimationView mainAnimationView;

    public ItemViewHolder(LocalCustomCardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
