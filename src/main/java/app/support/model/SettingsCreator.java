/*
 * Rebuilds a zzr from a SafeParcel-encoded Parcel. It reads field headers until the object's end
 * offset, filling a boolean (id 1), a string (id 2), two ints (ids 3 and 4) and a long (id 5),
 * skips other ids, and checks that reading ended exactly at the end offset.
 */
package app.support.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.zzr;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean boolField1 = false;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        // Unlike the other fields, the long defaults to -1 rather than 0 when id 5 is absent from
        // the parcel.
        long longField5 = -1;
        int intField3 = 0;
        int intField4 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    boolField1 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    intField3 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    intField4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    longField5 = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzr(boolField1, str, intField3, intField4, longField5);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzr[i];
    }
}
