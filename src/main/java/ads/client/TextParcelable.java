/*
 * Wraps a single string and writes it as safe-parcel field 15.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import ads.creator.ParcelableCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import writer.AppDataHolder;

public final class TextParcelable extends AbstractSafeParcelable {

    public static final Parcelable.Creator<TextParcelable> CREATOR = new ParcelableCreator(5);

    public final String text;

    public TextParcelable(String str) {
        this.text = str;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int beginObjectHeader = AppDataHolder.beginObjectHeader(dest, 20293);
        // The string helper takes the field id itself, so no separate writeHeader call comes
        // before it, unlike the int fields elsewhere.
        AppDataHolder.writeString(dest, 15, this.text);
        AppDataHolder.finishObjectHeader(dest, beginObjectHeader);
    }
}
