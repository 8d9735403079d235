/*
 * Rebuilds a zzt from a SafeParcel-encoded Parcel: a string (id 1), a binder (id 2) and two
 * booleans (ids 3 and 4), each left null or false when absent. Other ids are skipped, and
 * ensureAtEnd confirms that reading ended at the object's end.
 */
package app.support.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.zzt;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TokenCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder binder = null;
        String str = null;
        boolean boolField3 = false;
        boolean boolField4 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char) header;
            if (field == 1) {
                str = SafeParcelReader.createString(parcel, header);
            } else if (field == 2) {
                binder = SafeParcelReader.readIBinder(parcel, header);
            } else if (field == 3) {
                boolField3 = SafeParcelReader.readBoolean(parcel, header);
            } else if (field != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                boolField4 = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzt(str, binder, boolField3, boolField4);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzt[i];
    }
}
