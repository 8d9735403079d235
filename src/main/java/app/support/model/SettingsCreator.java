package app.support.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.zzr;

import parcel.ParcelReader;

public final class SettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean boolField1 = false;
        int end = ParcelReader.readHeader(parcel);
        String str = null;
        long longField5 = -1;
        int intField3 = 0;
        int intField4 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    boolField1 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    str = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    intField3 = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    intField4 = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    longField5 = ParcelReader.readLong(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new zzr(boolField1, str, intField3, intField4, longField5);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzr[i];
    }
}
