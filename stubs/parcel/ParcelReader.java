// Stand-in for the safe-parcel reader's size check, under the name the code uses: the served
// SafeParcelReader keeps it private.
package parcel;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelReader {
    private ParcelReader() {
    }

    /** Refuses a field whose size is not the size its type takes. */
    public static void ensureSize(Parcel parcel, int size, int required) {
        if (size != required) {
            throw new SafeParcelReader.ParseException("Expected size " + required + " got " + size
                    + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }
}
