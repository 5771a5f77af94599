/*
 * Safe-parcelable record of three ints and a label stored in numbered fields. writeToParcel puts
 * width under 1, label under 2, height under 3 and code under 1000, and each int gets its own
 * header. CREATOR is a ParcelableCreator built with 17.
 */
package app.ads.binder;

import android.os.Parcel;
import android.os.Parcelable;

import writer.AppDataHolder;
import ads.creator.ParcelableCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ResponseMetadata extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResponseMetadata> CREATOR;
    public final int code;
    public final int width;
    public final String label;
    public final int height;


    static {
        CREATOR = new ParcelableCreator(17);
    }

    /**
     * The argument order is code, width, height, label. This differs from the field numbering, so
     * callers must follow the parameter names rather than the field numbers.
     */
    public ResponseMetadata(int code, int width, int height, String label) {
        this.code = code;
        this.width = width;
        this.label = label;
        this.height = height;
    }

    @Override
    public final void writeToParcel(Parcel p, int flags) {
        int header = AppDataHolder.beginObjectHeader(p, 20293);
        // Field 1 holds width, not code, and code travels under 1000. A reader that maps numbers
        // to values must use this pairing.
        AppDataHolder.writeHeader(p, 1, 4);
        p.writeInt(this.width);
        AppDataHolder.writeString(p, 2, this.label);

        AppDataHolder.writeHeader(p, 3, 4);
        p.writeInt(this.height);
        AppDataHolder.writeHeader(p, 1000, 4);
        p.writeInt(this.code);
        AppDataHolder.finishObjectHeader(p, header);
    }
}
