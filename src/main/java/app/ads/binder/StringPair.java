/*
 * Safe-parcelable key-value pair of strings, written as field 1 (key) and field 2 (value) inside
 * one object header. CREATOR is a ParcelableCreator built with 19.
 */
package app.ads.binder;

import android.os.Parcel;
import android.os.Parcelable;

import writer.AppDataHolder;
import ads.creator.ParcelableCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StringPair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringPair> CREATOR;
    public final String key;
    public final String value;

    static {
        CREATOR = new ParcelableCreator(19);
    }

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel p, int flags) {
        // Both strings must be written before finishObjectHeader receives this returned value, and
        // in this order: key under 1, then value under 2.
        int header = AppDataHolder.beginObjectHeader(p, 20293);
        AppDataHolder.writeString(p, 1, this.key);
        AppDataHolder.writeString(p, 2, this.value);
        AppDataHolder.finishObjectHeader(p, header);
    }
}
