/*
 * Rebuilds a zza from a SafeParcelable parcel. It reads field headers up to the end position that
 * validateObjectHeader returns, keeps fields 1 and 2 as strings, and skips any other field. It
 * then checks that reading stopped exactly at that end.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zza;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AppSetIdCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String appSetId = null;
        String appSetIdScope = null;
        int header = SafeParcelReader.validateObjectHeader(parcel);
        int flag;
        int fieldId;

        while (parcel.dataPosition() < header) {
            flag = parcel.readInt();
            // The char cast keeps the low 16 bits of the header int, which are the field id; for
            // example 0x00080002 gives id 2, and the upper bits carry the field size 8.
            fieldId = (char) flag;
            switch (fieldId) {
                case 1:
                    appSetId = SafeParcelReader.createString(parcel, flag);
                    break;
                case 2:
                    appSetIdScope = SafeParcelReader.createString(parcel, flag);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, flag);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, header);
        return new zza(appSetId, appSetIdScope);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zza[size];
    }
}
