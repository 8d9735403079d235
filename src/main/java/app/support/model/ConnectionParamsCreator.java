/*
 * Rebuilds a zzp from a SafeParcel-encoded Parcel. createFromParcel reads the object header to
 * learn where the object ends, then reads field headers until that offset, storing each recognised
 * field id in a local and skipping any other id. ensureAtEnd then checks that reading stopped
 * exactly at the end. Fields absent from the parcel keep their defaults of null or false when they
 * are passed to the zzp constructor.
 */
package app.support.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.zzp;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        IBinder binder = null;
        boolean boolField2 = false;
        boolean boolField3 = false;
        boolean boolField5 = false;
        boolean boolField6 = false;
        boolean boolField8 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the header's low 16 bits, which hold the field id; ids 1 to 6
            // and 8 are read, and 7 or any other id falls to the skip.
            switch ((char) header) {
                case 1:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    boolField2 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    boolField3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 5:
                    boolField5 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    boolField6 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                // '\b' is char 8, so this case reads field 8.
                case '\b':
                    boolField8 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzp(str, boolField2, boolField3, binder, boolField5, boolField6, boolField8);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzp[i];
    }
}
