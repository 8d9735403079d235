/*
 * Rebuilds a zzc from a SafeParcelable parcel by walking field headers up to the object's end
 * position, taking field 1 as a string and field 2 as an int.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zzc;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AppSetIdInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String appSetId = null;
        // If the parcel lacks field 2, scope stays 0, and if it lacks field 1, appSetId stays
        // null, so absent fields reach the constructor as these defaults.
        int scope = 0;
        int startPos = SafeParcelReader.validateObjectHeader(parcel);
        int flag;

        while (parcel.dataPosition() < startPos) {
            flag = parcel.readInt();
            switch ((char) flag) {
                case 1:
                    appSetId = SafeParcelReader.createString(parcel, flag);
                    break;
                case 2:
                    scope = SafeParcelReader.readInt(parcel, flag);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, flag);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, startPos);
        return new zzc(appSetId, scope);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzc[size];
    }
}
