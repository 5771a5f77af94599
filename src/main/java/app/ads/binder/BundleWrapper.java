/*
 * Safe-parcelable holder for a name and a Bundle of extras. writeToParcel opens an object header,
 * writes the name as field 1 and the extras as field 2, then closes the header. CREATOR is a
 * ParcelableCreator built with 16.
 */
package app.ads.binder;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import writer.AppDataHolder;
import ads.creator.ParcelableCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class BundleWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BundleWrapper> CREATOR;
    public final Bundle extras;
    public final String name;

    static {
        CREATOR = new ParcelableCreator(16);
    }

    public BundleWrapper(Bundle extras, String name) {
        this.name = name;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel p, int flags) {
        // All fields must be written between this call and finishObjectHeader, which takes the
        // value returned here.
        int header = AppDataHolder.beginObjectHeader(p, 20293);
        AppDataHolder.writeString(p, 1, this.name);
        AppDataHolder.writeBundle(p, 2, this.extras);
        AppDataHolder.finishObjectHeader(p, header);
    }
}
