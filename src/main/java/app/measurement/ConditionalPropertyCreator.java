/*
 * Rebuilds a zzoh from a safe-parcel Parcel by reading tagged fields until the object's end
 * position, then passing them to the zzoh constructor. Fields may arrive in any order, unknown ids
 * are skipped, and absent ones keep their defaults of null, 0L and 0.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzoh;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConditionalPropertyCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        return new zzoh[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where this object's data ends, which
        // bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int n = 0;
        long j = 0L;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1: {
                    str = SafeParcelReader.createString(parcel, header);
                }
                break;
                case 2: {
                    long value = SafeParcelReader.readLong(parcel, header);
                    j = value;
                }
                break;
                case 3: {
                    int value = SafeParcelReader.readInt(parcel, header);
                    n = value;
                }
                break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at that end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzoh(n, str, j);
    }
}
