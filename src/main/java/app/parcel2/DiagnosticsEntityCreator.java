/*
 * Rebuilds a FavaDiagnosticsEntity from a safe-parcel. It reads the object header to find where
 * the object ends, then consumes one tagged field at a time until that end. Fields absent from the
 * parcel keep their defaults: null text and zero for both integers.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;

public final class DiagnosticsEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String text = null;
        int firstValue = 0;
        int secondValue = 0;
        // Looping on the data position rather than on a field count lets fields arrive in any
        // order, and a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the field id sits in the low 16 bits of the header
            char c = (char) readInt;
            // Field id 1 fills firstValue, 2 fills text and 3 fills secondValue. Any other id is
            // skipped along with its header.
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        secondValue = SafeParcelReader.readInt(parcel, readInt);
                    }
                } else {
                    text = SafeParcelReader.createString(parcel, readInt);
                }
            } else {
                firstValue = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        // Checks that parsing stopped exactly at the end taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FavaDiagnosticsEntity(firstValue, text, secondValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FavaDiagnosticsEntity[i];
    }
}
