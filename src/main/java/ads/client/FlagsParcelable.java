/*
 * Carries three boolean flags across binder in the safe-parcel layout, built either from a
 * FeatureFlags object or from the raw values.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import ads.creator.ParcelableCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import config.FeatureFlags;
import writer.AppDataHolder;

public final class FlagsParcelable extends AbstractSafeParcelable {

    /**
     * The shared ParcelableCreator gets 6 here, while SizeParcelable and TextParcelable pass 4 and
     * 5.
     */
    public static final Parcelable.Creator<FlagsParcelable> CREATOR = new ParcelableCreator(6);

    public final boolean enabled;

    public final boolean autoPlay;

    public final boolean muted;

    public FlagsParcelable(FeatureFlags featureFlags) {
        this(featureFlags.enabled, featureFlags.autoPlay, featureFlags.muted);
    }

    public FlagsParcelable(boolean enabled, boolean autoPlay, boolean muted) {
        this.enabled = enabled;
        this.autoPlay = autoPlay;
        this.muted = muted;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position is what finishObjectHeader needs to complete the object, so every
        // field write must sit between the two calls.
        int headerPos = AppDataHolder.beginObjectHeader(dest, 20293);

        // Each field gets a header with its id (2, 3, 4) and size 4, then the boolean as an int;
        // FlagsParcelable(true, false, true) writes 1, 0, 1.
        AppDataHolder.writeHeader(dest, 2, 4);
        dest.writeInt(enabled ? 1 : 0);

        AppDataHolder.writeHeader(dest, 3, 4);
        dest.writeInt(autoPlay ? 1 : 0);

        AppDataHolder.writeHeader(dest, 4, 4);
        dest.writeInt(muted ? 1 : 0);

        AppDataHolder.finishObjectHeader(dest, headerPos);
    }
}
