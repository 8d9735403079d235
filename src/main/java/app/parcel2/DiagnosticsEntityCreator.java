package app.parcel2;

import P4.b_2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.FavaDiagnosticsEntity;

/**
 * Rebuilds a FavaDiagnosticsEntity from a parcel. Fields the parcel doesn't contain keep their
 * defaults: null text and zero values.
 */
public final class DiagnosticsEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.y(parcel);
        String text = null;
        int firstValue = 0;
        int secondValue = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the field id sits in the low 16 bits of the header
            char c = (char) readInt;
            // Field id 1 fills firstValue, 2 fills text and 3 fills secondValue. Any other id is
            // handed to b_2.x along with its header.
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        b_2.x(parcel, readInt);
                    } else {
                        secondValue = b_2.s(parcel, readInt);
                    }
                } else {
                    text = b_2.g(parcel, readInt);
                }
            } else {
                firstValue = b_2.s(parcel, readInt);
            }
        }
        b_2.l(parcel, end);
        // The constructor order differs from the field ids: field 1, then field 3, then the field
        // 2 string.
        return new FavaDiagnosticsEntity(firstValue, secondValue, text);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FavaDiagnosticsEntity[i];
    }
}
