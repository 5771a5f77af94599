/*
 * Holds a width and a height and writes them in the safe-parcel layout as fields 1 and 2.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import ads.creator.ParcelableCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import writer.AppDataHolder;

public final class SizeParcelable extends AbstractSafeParcelable {

    /**
     * Uses the shared ParcelableCreator with 4; InitCallbackStub's code 14 reads through this
     * CREATOR.
     */
    public static final Parcelable.Creator<SizeParcelable> CREATOR = new ParcelableCreator(4);

    public final int width;

    public final int height;

    public SizeParcelable(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Both ints sit between the begin and finish calls; SizeParcelable(320, 50) writes header
        // 1 size 4 then 320, and header 2 size 4 then 50.
        int headerPos = AppDataHolder.beginObjectHeader(dest, 20293);

        AppDataHolder.writeHeader(dest, 1, 4);
        dest.writeInt(width);

        AppDataHolder.writeHeader(dest, 2, 4);
        dest.writeInt(height);

        AppDataHolder.finishObjectHeader(dest, headerPos);
    }
}
